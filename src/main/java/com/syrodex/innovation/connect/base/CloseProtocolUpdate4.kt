/*
 * Declares a private no-argument function that returns without acting.
 */
package com.syrodex.innovation.connect.base

private fun doNothing(){

}
