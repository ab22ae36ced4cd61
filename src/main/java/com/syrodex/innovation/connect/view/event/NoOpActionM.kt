/*
 * Singleton Unit function whose invoke only calls an empty helper.
 */
package com.syrodex.innovation.connect.view.event

private object NoOpActionM : () -> Unit {

    private fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
