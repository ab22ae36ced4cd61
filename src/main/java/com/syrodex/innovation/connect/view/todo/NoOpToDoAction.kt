/*
 * An empty () -> Unit; calling it has no effect.
 */
package com.syrodex.innovation.connect.view.todo

internal object NoOpToDoAction : () -> Unit {
    override fun invoke() {
    }
}
