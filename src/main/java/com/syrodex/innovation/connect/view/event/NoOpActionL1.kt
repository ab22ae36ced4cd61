/*
 * Singleton no-argument action whose invoke does nothing and returns Unit.
 */
package com.syrodex.innovation.connect.view.event

private object NoOpActionL1 : () -> Unit {

    private fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
