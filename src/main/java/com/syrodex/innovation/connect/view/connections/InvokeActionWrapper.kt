/*
 * Calls the wrapped action once per invocation and does nothing else.
 */
package com.syrodex.innovation.connect.view.connections

class InvokeActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
