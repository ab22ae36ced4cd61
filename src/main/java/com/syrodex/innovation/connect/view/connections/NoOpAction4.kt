/*
 * Action whose invocation does nothing, for places that need a () -> Unit.
 */
package com.syrodex.innovation.connect.view.connections

object NoOpAction4 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
