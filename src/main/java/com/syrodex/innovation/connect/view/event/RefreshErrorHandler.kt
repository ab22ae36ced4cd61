package com.syrodex.innovation.connect.view.event

/**
 * Discards refresh errors silently, so the list keeps its current state.
 */
object RefreshErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // no-op
    }
}
