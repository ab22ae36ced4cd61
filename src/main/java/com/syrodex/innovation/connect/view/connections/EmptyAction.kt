/*
 * Zero-argument callback with an empty body that has no effect when called.
 */
package com.syrodex.innovation.connect.view.connections

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
