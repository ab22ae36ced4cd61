package com.syrodex.innovation.connect.view.connections

/**
 * A second do-nothing () -> Unit callback with the same behaviour.
 */
internal object NoOpCallbackSecond : () -> Unit {
    private fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}
