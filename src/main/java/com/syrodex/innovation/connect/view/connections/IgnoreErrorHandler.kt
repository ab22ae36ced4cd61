/*
 * Error callback that swallows every Throwable without logging or rethrowing it.
 */
package com.syrodex.innovation.connect.view.connections

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // ignore
    }
}
