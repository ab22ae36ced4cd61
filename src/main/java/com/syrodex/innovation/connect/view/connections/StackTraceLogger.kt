/*
 * Throwable handler that prints the stack trace to standard error.
 */
package com.syrodex.innovation.connect.view.connections

object StackTraceLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
