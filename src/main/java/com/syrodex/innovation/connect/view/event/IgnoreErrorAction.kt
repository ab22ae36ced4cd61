package com.syrodex.innovation.connect.view.event

/**
 * Swallows the throwable. Callers get no retry, no log and no message.
 */
object IgnoreErrorAction : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // no-op
    }
}
