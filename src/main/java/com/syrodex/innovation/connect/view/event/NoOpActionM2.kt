/*
 * Singleton no-argument callback with an empty body and no state.
 */
package com.syrodex.innovation.connect.view.event

private object NoOpActionM2 : () -> Unit {

    private fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
