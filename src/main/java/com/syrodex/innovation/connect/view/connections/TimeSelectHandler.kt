/*
 * Stores a picked reminder cycle on the contact; zero or a negative value clears it.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.util.DateUtils

class TimeSelectHandler(private val activity: AddContactActivity) : (Long) -> Unit {
    private fun setSelectedTime(it: Long) {
        activity.vm.apply {
            if (it > 0) {
                // The start date resets only when the cycle changes, using the first 10 characters
                // of the formatted current time.
                if (contactDetail.remindCycle != it) {
                    contactDetail.remindCycle = it
                    contactDetail.remindInitDate = DateUtils.millis2String(System.currentTimeMillis()).substring(0, 10)
                }
            } else {
                contactDetail.remindCycle = -1
                contactDetail.remindInitDate = ""
            }
        }
    }

    override fun invoke(p1: Long) {
        setSelectedTime(p1)
    }
}
