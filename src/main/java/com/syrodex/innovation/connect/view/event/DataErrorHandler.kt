/*
 * Error callback that drops every Throwable it receives without reporting it.
 */
package com.syrodex.innovation.connect.view.event

object DataErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // no-op
    }
}
