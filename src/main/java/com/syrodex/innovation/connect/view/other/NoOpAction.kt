/*
 * Shared action that does nothing when it is invoked.
 */
package com.syrodex.innovation.connect.view.other

object NoOpAction : () -> Unit {
    fun doNothing() {}

    override fun invoke() {
        doNothing()
    }
}
