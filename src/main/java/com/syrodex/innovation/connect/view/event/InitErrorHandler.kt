package com.syrodex.innovation.connect.view.event

/**
 * Discards initialization errors silently, with no retry, log or message.
 */
object InitErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // no-op
    }
}
