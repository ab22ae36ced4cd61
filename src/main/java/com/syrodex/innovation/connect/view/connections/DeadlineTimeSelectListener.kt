/*
 * Receives the confirmed date from the deadline picker and writes it into the field's views. The
 * tag keeps the raw string in the same pattern that DeadlinePickerFactory parses for that type2,
 * while the text shows the weekday-formatted form. The contact draft is then backed up.
 */
package com.syrodex.innovation.connect.view.connections

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.lxj.xpopupext.listener.TimePickerListener
import com.syrodex.innovation.connect.base.formatDateWithWeekday
import com.syrodex.innovation.connect.base.hasStringValue
import com.syrodex.innovation.connect.base.setViewHidden
import java.text.SimpleDateFormat
import java.util.Date

class DeadlineTimeSelectListener(
    private val activity: AddContactActivity,
    private val valueView: TextView,
    private val item: JsonObject,
    private val hintView: View,
    private val clearView: View
) : TimePickerListener {
    @SuppressLint("SimpleDateFormat")
    override fun onTimeConfirm(date: Date?, v: View?) {
        // A null date skips all view updates and the backup, but the tag label below is re-enabled
        // either way.
        date?.let {
            valueView.setTextColor(0xFF414349.toInt())
            valueView.tag = SimpleDateFormat(
                if (item.hasStringValue("type2", "1")) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd"
            ).format(it)
            valueView.text = (valueView.tag as String).formatDateWithWeekday()
            hintView.setViewHidden(false)
            valueView.setViewHidden(false)
            clearView.setViewHidden(false)
            activity.vm.backupSaveContact(
                activity.vb.nameInput.text.toString().trim()
            )
        }
        activity.vb.tagLabel.isEnabled = true
    }

    override fun onTimeChanged(date: Date?) = Unit
}
