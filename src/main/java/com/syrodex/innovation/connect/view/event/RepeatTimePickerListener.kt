package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.view.View

import com.lxj.xpopupext.listener.EndRepeatTimePickerListener

import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

/**
 * timeText is a shared reference, so the text written here is also visible to whoever created this
 * listener.
 */
class RepeatTimePickerListener(private val timeText: Ref.ObjectRef<String>, private val activity: CreateEventActivity) : EndRepeatTimePickerListener {
    private val calendar: Calendar = Calendar.getInstance()
    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun onTimeConfirm(date: Date?, view: View?) {
        // A null date means the repeat has no end. The text becomes the fixed "无限重复" label and
        // finishRepeatTimeText is cleared.
        if (date == null) {
            this.timeText.element = "无限重复"
            (this.activity.vm as CreateEventViewModel).finishRepeatTimeText = ""
        } else {
            this.calendar.timeInMillis = date.time
            // The single calendar instance is reused for each confirmation and set to the picked
            // instant. The activity then formats the end text into timeText.
            this.activity.updateRepeatEndText(this.timeText, calendar)
        }
        this.activity.viewBinding.startTimeLabel.text = this.timeText.element
    }

    override fun onTimeChanged(date: Date?) {}
}
