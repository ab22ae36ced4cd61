/*
 * Declares a private no-argument function with an empty, inert body.
 */
package com.syrodex.innovation.connect.base

private fun doNothing(){

}
