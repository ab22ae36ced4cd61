/*
 * Runs the wrapped action when invoked and adds no behaviour of its own.
 */
package com.syrodex.innovation.connect.view.connections

class DelegatingAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
