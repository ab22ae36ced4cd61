package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.transition.TransitionManager
import com.lxj.xpopupext.popup.EventDatePickerPopup
import com.lxj.xpopupext.popup.EventTimePickerPopup
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.EventViewData
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.base.toDayStartMillis
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import log.Logger
import java.text.ParseException
import java.util.Calendar
import java.util.Date

@SuppressLint("SimpleDateFormat")
class CreateEventActivity : BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {

    @JvmField
    val connectionLocalId: Lazy<*>

    @JvmField
    val alertPopup: Lazy<*>

    @JvmField
    val descriptionLazy: Lazy<*>

    fun fillEventData(model: EventViewData) {
        val sb = StringBuilder()
        model.localId = vm.eventId3
        model.id = vm.eventId2
        model.title = vb.descriptionInput.getText().toString().trim()
        // The stored start is the date label text followed directly by the time label text. The
        // end below is built the same way.
        model.startTime = vb.tagButtonThree.getText().toString() + vb.eventStartTimeTv.getText().toString()
        model.endTime = vb.tagButtonOne.getText().toString() + vb.eventEndTimeTv.getText().toString()
        // "T"/"F" are the same flags that vm.allDay uses.
        model.isAllDay = if (vb.switchToggle.isChecked) "T" else "F"
        // One builder is reused for several fields and cleared before each. Values are appended
        // back to back with no separator.
        sb.clear()
        for (personBean in vm.selectedPersons()) {
            sb.append(personBean.name)
            sb.append(personBean.localId)
        }
        model.eventConnectionItems = sb.toString()
        sb.clear()
        for (je in vm.customFields) {
            sb.append(
                getJsonStringOrEmpty(
                    je.asJsonObject, "title"
                )
            )
            sb.append(
                getJsonStringOrEmpty(
                    je.asJsonObject, "htmlTitle"
                )
            )
            sb.append(
                getJsonStringOrEmpty(
                    je.asJsonObject, "isStar"
                )
            )
            sb.append(
                getJsonTextOrEmpty(
                    je.asJsonObject, "images"
                )
            )
            if (hasMeaningfulValue(je.asJsonObject, "todoArray")) {
                val todoArray = je.asJsonObject["todoArray"]
                for (todoJe in toJsonArray(todoArray)) {
                    sb.append(
                        getJsonStringOrEmpty(
                            todoJe.asJsonObject, "title"
                        )
                    )
                    sb.append(
                        getJsonStringOrEmpty(
                            todoJe.asJsonObject, "isDone"
                        )
                    )
                }
            }
        }
        model.summaries = sb.toString()
        model.advanceMinute = vb.startLabel.getText().toString()
        model.repeatType = vb.hintLabelOne.getText().toString()
        model.finishRepeatTime = vb.startTimeLabel.getText().toString()
        sb.clear()
        for (je in vm.personJsonList) {
            sb.append(
                getJsonStringOrEmpty(
                    je.asJsonObject, "labelName"
                )
            )
            sb.append(
                getJsonStringOrEmpty(je.asJsonObject, "name")
            )
        }
        model.eventLabelItems = sb.toString()
        // The cast throws unless the cover background is a ColorDrawable.
        model.color = (vb.coverImage.background as ColorDrawable).color
        model.place = vb.addressInput.getText().toString()
        sb.clear()
        for (localMedia in mediaAdapter.data) {
            // "§" marks the add-picture placeholder item
            if (localMedia.path != "§") {
                sb.append(localMedia.path)
            }
        }
        model.images = sb.toString()
        model.intro = vb.titleInput.getText().toString()
    }

    fun onAllDayChanged(isChecked: Boolean) {
        vm.isPickingStart = isChecked
        if (isChecked) {
            // startTimeText must be "HH:mm". Characters 0–2 are the hour and 3–5 the minutes, and
            // a shorter text throws.
            vm.month = vm.startTimeText.substring(0, 2)
            vm.minute = vm.startTimeText.substring(3, 5)
            permissionPopup.show()
            return
        }
        // Same "HH:mm" layout as the start branch, read from the end time.
        vm.month = vm.endTimeText.substring(0, 2)
        vm.minute = vm.endTimeText.substring(3, 5)
        colorPopup.show()
    }

    fun autoSaveDraft() {
        // The current event id is used only when no draft id is set yet.
        if (vm.draftId.length == 0) {
            vm.draftId = vm.currentEvent.id
        }
        Logger.tag("autoSave").v("isDel = " + vm.isDel)
        Logger.tag("autoSave").v("isTopRight = " + vm.isTopRight)
        Logger.tag("autoSave").v("isFinish = " + vm.isFinish)
        Logger.tag("autoSave").v("isShowPictureSelector = " + vm.isShowPictureSelector)
        // This runs on every call, even when editEvent is skipped below.
        prepareAutoSave()
        // Nothing is saved while deleting, on the top-right action, when finishing, or while the
        // picture selector is open.
        if (!vm.isDel && !vm.isTopRight && !vm.isFinish && !vm.isShowPictureSelector) {
            vm.editEvent(
                vb.descriptionInput.getText().toString().trim(),
                vb.addressInput.getText().toString().trim(),
                vb.titleInput.getText().toString().trim()
            )
        }
        // The picture-selector flag is cleared after each call, so it suppresses only one save.
        vm.isShowPictureSelector = false
    }

    // Sets the end time to the start time plus the given number of hours
    fun applyEventDuration(calendar: Calendar, hours: Int) {
        // Example: a start of 09:30 with hours = 2 gives an end of 11:30.
        calendar.setTimeInMillis(vm.startTimeMillis + hours * 3600000)
        setDateTimeFields(false, calendar)
        // Calendar index 11 is HOUR_OF_DAY and 12 is MINUTE.
        vm.endTimeText = padZero(calendar[11]) + ":" + padZero(calendar[12])
        // Index 2 is the 0-based MONTH, hence the +1. Index 5 is DAY_OF_MONTH and 7 is
        // DAY_OF_WEEK. The result reads "yyyy-MM-dd (周X) HH:mm".
        vm.endDateTimeText =
            calendar[1].toString() + "-" + padZero(calendar[2] + 1) + "-" + padZero(calendar[5]) +
                    " (周" + toChineseWeekday(calendar[7]) + ") " + vm.endTimeText
    }

    fun setExtraFieldsVisible(visible: Boolean) {
        if (visible) {
            vb.twentySecondSeparator.setVisibility(View.VISIBLE)
            vb.moreLabel.setVisibility(View.VISIBLE)
            vb.infoIcon.setVisibility(View.VISIBLE)
            vb.twentyFirstSeparator.setVisibility(View.VISIBLE)
            return
        }
        vb.twentySecondSeparator.setVisibility(View.GONE)
        vb.moreLabel.setVisibility(View.GONE)
        vb.infoIcon.setVisibility(View.GONE)
        vb.twentyFirstSeparator.setVisibility(View.GONE)
    }

    fun refreshPersonTags() {
        // With no selected persons, the placeholder text replaces the tag layout.
        if (vm.selectedPersons().isEmpty()) {
            vb.tagLayoutTwo.setVisibility(View.GONE)
            vb.tagTextThree.setVisibility(View.VISIBLE)
            return
        }
        vb.tagTextThree.setVisibility(View.GONE)
        vb.tagLayoutTwo.setVisibility(View.VISIBLE)
        vb.tagLayoutTwo.setOnTagClickListener { view, position, parent ->
            onPersonTagClick(view, position, parent)
        }
        // The adapter is rebuilt from the current selection on each refresh.
        vb.tagLayoutTwo.setAdapter(object : TagAdapter<PersonBean?>(vm.selectedPersons()) {
            override fun getView(
                parent: FlowLayout, position: Int, bean: PersonBean?
            ): View? {
                val textView = TextView(this@CreateEventActivity)
                textView.setTextSize(2, 14.0f)
                textView.setTextColor(-13421773)
                textView.setText(bean?.name)
                textView.setBackgroundResource(2131231741)
                // Gravity 17 is Gravity.CENTER.
                textView.setGravity(17)
                // dayOffset pads left and right, and yearOffset pads top and bottom.
                textView.setPadding(
                    vm.dayOffset,
                    vm.yearOffset,
                    vm.dayOffset,
                    vm.yearOffset
                )
                textView.setFocusable(true)
                textView.setFocusableInTouchMode(true)
                return textView
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun updateTimeViews(allDay: Boolean) {
        // This must run before the visibility changes below, or they won't animate.
        TransitionManager.beginDelayedTransition(vb.headerFrame)
        vb.eventStartTimeTv.setVisibility(if (allDay) View.GONE else View.VISIBLE)
        vb.eventEndTimeTv.setVisibility(if (allDay) View.GONE else View.VISIBLE)
        if (allDay) {
            // The text must contain ") ". Part 0 plus ")" is the date with its weekday and part 1
            // is the time. Without the separator, index 1 throws.
            val startParts = vm.startDateTimeText.split(") ")
            vb.tagButtonThree.setText(startParts[0] + ")")
            vb.eventStartTimeTv.setText(startParts[1])
            val endParts = vm.endDateTimeText.split(") ")
            vb.tagButtonOne.setText(endParts[0] + ")")
            vb.eventEndTimeTv.setText(endParts[1])
            vm.allDay = "T"
        } else {
            val startParts = vm.startDateTimeText.split(") ")
            vb.tagButtonThree.setText(startParts[0] + ")")
            vb.eventStartTimeTv.setText(startParts[1])
            val endParts = vm.endDateTimeText.split(") ")
            vb.tagButtonOne.setText(endParts[0] + ")")
            vb.eventEndTimeTv.setText(endParts[1])
            vm.allDay = "F"
        }
        updateTextSizes()
    }

    // Dates that show a year take more room, so the labels get a smaller text size
    fun updateTextSizes() {
        // The smaller size applies only when the event is not all-day and either date text
        // contains "年".
        if (!vb.switchToggle.isChecked &&
            (vm.startDateTimeText.contains("年") || vm.endDateTimeText.contains("年"))
        ) {
            // Text size unit 2 is TypedValue.COMPLEX_UNIT_SP.
            vb.eventTimeLabelTv.setTextSize(2, 13.0f)
            vb.eventStartTimeTv.setTextSize(2, 13.0f)
            vb.tagButtonThree.setTextSize(2, 13.0f)
            vb.eventTimeDividerTv.setTextSize(2, 13.0f)
            vb.eventEndTimeTv.setTextSize(2, 13.0f)
            vb.tagButtonOne.setTextSize(2, 13.0f)
        } else {
            vb.eventTimeLabelTv.setTextSize(2, 15.0f)
            vb.eventStartTimeTv.setTextSize(2, 15.0f)
            vb.tagButtonThree.setTextSize(2, 15.0f)
            vb.eventTimeDividerTv.setTextSize(2, 15.0f)
            vb.eventEndTimeTv.setTextSize(2, 15.0f)
            vb.tagButtonOne.setTextSize(2, 15.0f)
        }
    }

    @Throws(ParseException::class)
    fun validateTimeSelection(selectedTime: Date, isStartTime: Boolean) {
        // Current event duration, kept when the start time is moved
        val offsetMs = vm.endTimeMillis - vm.startTimeMillis
        // startCalendar holds the candidate end time: the selected time plus the current duration
        // when the start was picked, or the selected time itself when the end was picked.
        val startCalendar = Calendar.getInstance()
        if (isStartTime) {
            startCalendar.setTimeInMillis(selectedTime.time + offsetMs)
        } else {
            startCalendar.setTimeInMillis(selectedTime.time)
        }
        // Minutes are snapped to 5-minute steps
        if (startCalendar[Calendar.MINUTE] % 5 != 0) {
            startCalendar[Calendar.MINUTE] = roundMinute(startCalendar[Calendar.MINUTE])
        }
        // endCalendar holds the candidate start time: the selected time when the start was picked,
        // or the selected time minus the current duration when the end was picked.
        val endCalendar = Calendar.getInstance()
        if (isStartTime) {
            endCalendar.setTimeInMillis(selectedTime.time)
        } else {
            endCalendar.setTimeInMillis(selectedTime.time - offsetMs)
        }
        if (endCalendar[Calendar.MINUTE] % 5 != 0) {
            endCalendar[Calendar.MINUTE] = roundMinute(endCalendar[Calendar.MINUTE])
        }
        val referenceCalendar = Calendar.getInstance()
        if (vm.repeatEndDate.length > 0) {
            referenceCalendar.setTime(vm.dateFormat.parse(vm.repeatEndDate) ?: Date())
        }
        // A new start past the repeat end date is rejected, and both start pickers are reset to
        // the stored start so they don't keep showing the rejected value.
        if (vm.repeatEndDate.length > 0 && isStartTime && endCalendar.getTimeInMillis() > referenceCalendar.getTimeInMillis()) {
            showToast("开始时间不能晚于结束重复时间")
            (startTimePickerPopup as EventTimePickerPopup).setTime(vm.startTimeMillis)
            (startDatePickerPopup as EventDatePickerPopup).setTime(vm.startTimeMillis)
        } else if (!isStartTime && startCalendar.getTimeInMillis() <= vm.startTimeMillis) {
            showToast("结束时间不能早于开始时间")
            (endTimePickerPopup as EventTimePickerPopup).setTime(vm.endTimeMillis)
            (endDatePickerPopup as EventDatePickerPopup).setTime(vm.endTimeMillis)
        } else if (vm.repeatType != "1" && !isStartTime && (startCalendar.getTimeInMillis() - vm.startTimeMillis > 86400000L || vm.allDay == "T" && vm.startDay != vm.endDay)) {
            XPopup.Builder(this).asConfirm(
                "仅支持24小时内的事件重复",
                "",
                "取消",
                "确定",
                { onRepeatCancel() }, {
                    onRepeatConfirm()
                },
                false,
                2131493121
            ).show()
            (endTimePickerPopup as EventTimePickerPopup).setTime(vm.endTimeMillis)
            (endDatePickerPopup as EventDatePickerPopup).setTime(vm.endTimeMillis)
        } else if (!isStartTime && toDayStartMillis(
                startCalendar.getTimeInMillis()
            ) - toDayStartMillis(vm.startTimeMillis) >= 31536000000L
        ) {
            showToast("仅支持创建1年内的事件")
            (endTimePickerPopup as EventTimePickerPopup).setTime(vm.endTimeMillis)
            (endDatePickerPopup as EventDatePickerPopup).setTime(vm.endTimeMillis)
        } else {
            // An end pick only reaches this branch when the new end is after the stored start, so
            // the start fields change only when the start was picked.
            if (isStartTime || startCalendar.getTimeInMillis() < vm.startTimeMillis) {
                vm.startDateTimeText =
                    endCalendar[1].toString() + "-" + padZero(endCalendar[2] + 1) + "-" + padZero(
                        endCalendar[5]
                    ) + " (周" + toChineseWeekday(
                        endCalendar[7]
                    ) + ") " + padZero(endCalendar[11]) + ":" + padZero(endCalendar[12])
                vm.startTimeText =
                    padZero(endCalendar[11]) + ":" + padZero(endCalendar[12])
            }
            vm.endDateTimeText =
                startCalendar[1].toString() + "-" + padZero(startCalendar[2] + 1) + "-" + padZero(
                    startCalendar[5]
                ) + " (周" + toChineseWeekday(
                    startCalendar[7]
                ) + ") " + padZero(startCalendar[11]) + ":" + padZero(startCalendar[12])
            vm.endTimeText =
                padZero(startCalendar[11]) + ":" + padZero(startCalendar[12])
            if (isStartTime || startCalendar.getTimeInMillis() < vm.startTimeMillis) {
                vm.startYear = endCalendar[1]
                vm.startMonth = endCalendar[2] + 1
                vm.startDay = endCalendar[5]
                // DAY_OF_WEEK runs 1 (Sunday) to 7, so the stored weekday runs 0 to 6.
                vm.startWeekday = endCalendar[7] - 1
            }
            vm.endYear = startCalendar[1]
            vm.endMonth = startCalendar[2] + 1
            vm.endDay = startCalendar[5]
            vm.endWeekday = startCalendar[7] - 1
            // The end is stored first. The start is then derived from it minus offsetMs, so the
            // stored duration stays offsetMs.
            vm.endTimeMillis = startCalendar.getTimeInMillis()
            if (isStartTime || startCalendar.getTimeInMillis() < vm.startTimeMillis) {
                vm.startTimeMillis = startCalendar.getTimeInMillis() - offsetMs
            }
        }
    }

    fun clearSelectedStates() {
        // Only labels that are currently selected are reset, each to the same unselected color.
        if (vb.eventStartTimeTv.isSelected()) {
            vb.eventStartTimeTv.setSelected(false)
            vb.eventStartTimeTv.setTextColor(-11702301)
        }
        if (vb.eventEndTimeTv.isSelected()) {
            vb.eventEndTimeTv.setSelected(false)
            vb.eventEndTimeTv.setTextColor(-11702301)
        }
        if (vb.tagButtonThree.isSelected()) {
            vb.tagButtonThree.setSelected(false)
            vb.tagButtonThree.setTextColor(-11702301)
        }
        if (vb.tagButtonOne.isSelected()) {
            vb.tagButtonOne.setSelected(false)
            vb.tagButtonOne.setTextColor(-11702301)
        }
    }

}
