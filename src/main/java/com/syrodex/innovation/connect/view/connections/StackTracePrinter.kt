/*
 * Prints the stack trace of the given Throwable to standard error.
 */
package com.syrodex.innovation.connect.view.connections

private val StackTracePrinter: (Throwable) -> Unit = { it: Throwable ->
    it.printStackTrace()
}
