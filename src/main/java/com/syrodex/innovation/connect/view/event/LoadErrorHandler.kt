package com.syrodex.innovation.connect.view.event

/**
 * Discards load errors silently, with nothing logged and nothing shown.
 */
object LoadErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // no-op
    }
}
