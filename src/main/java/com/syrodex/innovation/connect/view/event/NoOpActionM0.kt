/*
 * No-op singleton action for places that need a callback.
 */
package com.syrodex.innovation.connect.view.event

private object NoOpActionM0 : () -> Unit {

    private fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
