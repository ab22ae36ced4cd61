/*
 * Time-picker listener that ignores live changes. On confirm with a non-null date, it checks the
 * date through validateTimeSelection with false, then refreshes the date display using the switch
 * toggle's checked state.
 */
package com.syrodex.innovation.connect.view.event

import android.view.View
import com.lxj.xpopupext.listener.TimePickerListener
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import java.util.Date

class TimeConfirmListener(private val activity: CreateEventActivity) : TimePickerListener {
    override fun onTimeChanged(date: Date?) {}
    override fun onTimeConfirm(date: Date?, view: View?) {
        // A confirm with a null date does nothing and leaves the display as it was.
        if (date != null) {
            activity.validateTimeSelection(date, false)
            val binding = activity.viewBinding as ActivityCreateEventBinding
            CreateEventActivity.refreshDateDisplay(activity, binding.switchToggle.isChecked)
        }
    }
}
