package com.syrodex.innovation.connect.view.event

/**
 * Discards scroll errors silently, with no retry, log or message.
 */
object ScrollErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // no-op
    }
}
