/*
 * A shared no-op callback for any place that takes a () -> Unit.
 */
package com.syrodex.innovation.connect.view.event

internal object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
