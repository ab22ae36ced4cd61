/*
 * Zero-argument callback whose empty body makes every invocation a no-op.
 */
package com.syrodex.innovation.connect.view.connections

object EmptyTask : () -> Unit {
    override fun invoke() {

    }
}
