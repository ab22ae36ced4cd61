/*
 * Holds a private helper that prints a throwable's stack trace.
 */
package com.syrodex.innovation.connect.base

private fun printError(it:Throwable){
    it.printStackTrace()
}
