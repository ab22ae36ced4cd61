/*
 * Declares a private function whose empty body does nothing at all.
 */
package com.syrodex.innovation.connect.base

private fun doNothing(){

}
