/*
 * Declares a private function with an empty body that does nothing.
 */
package com.syrodex.innovation.connect.base

private fun doNothing(){

}
