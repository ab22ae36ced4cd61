/*
 * Singleton action that does nothing when invoked, holding no state.
 */
package com.syrodex.innovation.connect.view.event

private object NoOpActionM1 : () -> Unit {

    private fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
