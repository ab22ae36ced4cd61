/*
 * Sets vm.isInvalid to true and then calls the activity's onBackPressed, so the flag is already
 * set when back handling runs.
 */
package com.syrodex.innovation.connect.view.event

class DiscardExitAction(private val activity: CreateEventActivity) : () -> Unit {

    override fun invoke() {
        discardAndClose()
    }

    fun discardAndClose() {
        activity.vm.isInvalid = true
        activity.onBackPressed()
    }
}
