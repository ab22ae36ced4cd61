/*
 * Handles a Throwable only by printing its stack trace to standard error.
 */
package com.syrodex.innovation.connect.view.todo

internal object PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
