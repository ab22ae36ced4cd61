/*
 * Passed to vm.updateEvent by ExitConfirmAction as the follow-up; when run, it calls the
 * activity's onBackPressed.
 */
package com.syrodex.innovation.connect.view.event

class CloseActivityAction(private val activity: CreateEventActivity) : () -> Unit {

    override fun invoke() {
        closeActivity()
    }

    fun closeActivity() {
        activity.onBackPressed()
    }
}
