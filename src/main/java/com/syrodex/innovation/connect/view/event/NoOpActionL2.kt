/*
 * Stateless singleton action; calling it has no effect at all.
 */
package com.syrodex.innovation.connect.view.event

private object NoOpActionL2 : () -> Unit {

    private fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
