/*
 * Invoking this wrapper, or calling runAction, runs the stored action once per call.
 */
package com.syrodex.innovation.connect.view.connections

class VoidActionWrapperAlt(val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        action.invoke()
    }
}
