package com.syrodex.innovation.connect.view.other

/**
 * Shared object whose invoke does nothing; keeps no state at all.
 */
object NoOpAction : () -> Unit {
    fun doNothing() {}

    override fun invoke() {
        doNothing()
    }
}
