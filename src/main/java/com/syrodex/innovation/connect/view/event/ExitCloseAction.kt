/*
 * Passed to vm.updateEvent by BackPressAction as the follow-up; when run, it calls the activity's
 * onBackPressed.
 */
package com.syrodex.innovation.connect.view.event

class ExitCloseAction(private val activity: CreateEventActivity) : () -> Unit {

    override fun invoke() {
        closeActivity()
    }

    fun closeActivity() {
        activity.onBackPressed()
    }
}
