/*
 * Do-nothing () -> Unit singleton; invoking it has no effect.
 */
package com.syrodex.innovation.connect.view.other

object BlankCallback : () -> Unit {
    fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}
