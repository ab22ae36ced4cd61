/*
 * Singleton action whose invocation performs no work and returns Unit.
 */
package com.syrodex.innovation.connect.view.event

private object NoOpActionN : () -> Unit {

    private fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
