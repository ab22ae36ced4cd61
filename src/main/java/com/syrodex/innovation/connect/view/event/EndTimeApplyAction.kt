/*
 * Reapplies all-day mode, passing true only when allDayMark is "T", and then re-enables
 * footerTextFour.
 */
package com.syrodex.innovation.connect.view.event

class EndTimeApplyAction(private val activity: CreateEventActivity) : () -> Unit {
    override fun invoke() {
        CreateEventActivity.Companion.setAllDay(this.activity, this.activity.vm.allDayMark == "T")
        this.activity.viewBinding.footerTextFour.isEnabled = true
    }
}
