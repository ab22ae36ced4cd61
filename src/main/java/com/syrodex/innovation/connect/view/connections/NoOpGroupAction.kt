/*
 * Zero-argument callback whose body is empty, so invoking it does nothing.
 */
package com.syrodex.innovation.connect.view.connections

object NoOpGroupAction : () -> Unit {
    override fun invoke() {

    }
}
