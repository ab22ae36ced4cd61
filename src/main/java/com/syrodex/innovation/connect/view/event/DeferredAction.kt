/*
 * Zero-argument callback that simply runs the action it wraps.
 */
package com.syrodex.innovation.connect.view.event

class DeferredAction(private val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        this.action.invoke()
    }
}
