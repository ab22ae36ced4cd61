/*
 * Declares a private no-argument function that returns at once, doing nothing.
 */
package com.syrodex.innovation.connect.base

private fun doNothing(){

}
