/*
 * Applies a confirmed start time. A non-null date is stored as the start date-time, passing false
 * as the third flag. All-day mode is then reapplied from the current state of the toggle switch.
 * Live changes while scrolling the picker are ignored.
 */
package com.syrodex.innovation.connect.view.event

import android.view.View

import com.lxj.xpopupext.listener.TimePickerListener

import java.text.ParseException
import java.util.Date

class StartTimePickerListener(private val activity: CreateEventActivity) : TimePickerListener {
    override fun onTimeChanged(date: Date?) {}

    @Throws(ParseException::class)
    override fun onTimeConfirm(date: Date?, view: View?) {
        if (date != null) {
            // setStartDateTime has to run first, so that setAllDay then works on the newly stored
            // start value.
            CreateEventActivity.Companion.setStartDateTime(this.activity, date, false)
            CreateEventActivity.Companion.setAllDay(this.activity, this.activity.viewBinding.switchToggle.isChecked)
        }
    }
}
