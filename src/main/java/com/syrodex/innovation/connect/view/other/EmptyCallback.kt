/*
 * Do-nothing () -> Unit singleton; invoking it has no effect.
 */
package com.syrodex.innovation.connect.view.other

object EmptyCallback : () -> Unit {
    fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}
