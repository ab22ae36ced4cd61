/*
 * Empty action: a () -> Unit function object whose invoke does nothing.
 */
package com.syrodex.innovation.connect.view.other

internal object NoOpActionC0 : () -> Unit {
    override fun invoke() {
    }
}
