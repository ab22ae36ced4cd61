/*
 * Prints the stack trace of each error it receives and does nothing else.
 */
package com.syrodex.innovation.connect.view.connections

object PrintStackTraceHandler2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
