/*
 * Zero-argument callback with an empty body, so calling it changes nothing.
 */
package com.syrodex.innovation.connect.view.connections

object NoOpUnitAction : () -> Unit {
    override fun invoke() {

    }
}
