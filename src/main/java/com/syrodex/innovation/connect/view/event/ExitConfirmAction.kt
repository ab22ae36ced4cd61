/*
 * Given to showExitDialog by BackPressAction; when invoked, it calls vm.updateEvent with
 * CloseActivityAction as the follow-up.
 */
package com.syrodex.innovation.connect.view.event

class ExitConfirmAction(private val activity: CreateEventActivity) : () -> Unit {

    override fun invoke() {
        requestExitConfirm()
    }

    fun requestExitConfirm() {
        activity.vm.updateEvent(CloseActivityAction(activity))
    }
}
