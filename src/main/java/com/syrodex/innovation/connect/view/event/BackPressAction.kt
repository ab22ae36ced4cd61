/*
 * Handles a back press: at save step 3 it shows the exit dialog with ExitConfirmAction, and at any
 * other step it calls vm.updateEvent with ExitCloseAction as the follow-up.
 */
package com.syrodex.innovation.connect.view.event

class BackPressAction(private val activity: CreateEventActivity) : () -> Unit {

    override fun invoke() {
        handleBackPress()
    }

    fun handleBackPress() {
        val saveStep = activity.vm.saveStep
        if (saveStep == 3) {
            CreateEventActivity.showExitDialog(activity, ExitConfirmAction(activity))
        } else {
            activity.vm.updateEvent(ExitCloseAction(activity))
        }
    }
}
