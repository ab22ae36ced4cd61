/*
 * Zero-argument callback that does nothing, for places that require an action.
 */
package com.syrodex.innovation.connect.view.event

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
