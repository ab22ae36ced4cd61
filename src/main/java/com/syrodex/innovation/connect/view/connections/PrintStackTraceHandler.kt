/*
 * Error callback that prints each Throwable's stack trace and does not rethrow it.
 */
package com.syrodex.innovation.connect.view.connections

object PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
