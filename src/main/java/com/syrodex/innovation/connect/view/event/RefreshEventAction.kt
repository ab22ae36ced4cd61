/*
 * Zero-argument callback that asks the activity's companion to redraw the event view.
 */
package com.syrodex.innovation.connect.view.event

class RefreshEventAction(private val activity: CreateEventActivity) : () -> Unit {
    override fun invoke() {
        CreateEventActivity.Companion.refreshEventView(activity)
    }
}
