/*
 * Wraps a no-argument action, and both invoke and runAction just run it.
 */
package com.syrodex.innovation.connect.view.connections

class VoidActionWrapper(val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        action.invoke()
    }
}
