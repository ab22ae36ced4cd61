/*
 * Declares a private function whose empty body performs no work.
 */
package com.syrodex.innovation.connect.base

private fun doNothing(){

}
