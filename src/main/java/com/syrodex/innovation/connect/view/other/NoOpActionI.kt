/*
 * Empty action: a () -> Unit function object whose invoke does nothing.
 */
package com.syrodex.innovation.connect.view.other

internal object NoOpActionI : () -> Unit {
    override fun invoke() {
    }
}
