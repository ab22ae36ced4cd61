/*
 * A no-argument callback whose invoke does nothing; instance is a shared object.
 */
package com.syrodex.innovation.connect.view.summary

class NoOpAction3 : () -> Unit {
    fun doNothing() { /* no op */
    }

    override fun invoke() {
        doNothing()
    }
    companion object {
        val instance = NoOpAction3()
    }
}
