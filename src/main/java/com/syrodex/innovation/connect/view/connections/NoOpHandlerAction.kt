/*
 * Empty zero-argument callback, so invoking it performs no work at all.
 */
package com.syrodex.innovation.connect.view.connections

object NoOpHandlerAction : () -> Unit {
    override fun invoke() {

    }
}
