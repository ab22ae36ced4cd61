package com.syrodex.innovation.connect.view.connections

/**
 * A callback that does nothing, for callers that require a () -> Unit.
 */
internal object NoOpCallbackFirst : () -> Unit {
    private fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}
