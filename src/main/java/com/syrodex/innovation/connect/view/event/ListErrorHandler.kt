package com.syrodex.innovation.connect.view.event

/**
 * Discards list errors silently, with no retry, log or user message.
 */
object ListErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // no-op
    }
}
