package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.view.View
import androidx.transition.TransitionManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopupext.popup.EndRepeatTimePickerPopup
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.showToastWithDefaults
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import java.util.Calendar
import kotlin.jvm.internal.Ref
import logging.Logger

// This file shows part of the class CreateEventActivity. This part holds the lifecycle
// callbacks, the default start and end time setup, and the reminder and repeat text updates.
// Members used here that are declared elsewhere in the class:
//   fun applyHourOffset(calendar: Calendar, hourOffset: Int)
//   fun appendRemindData(index: Int, builder: StringBuilder, builder1: StringBuilder, selected: Boolean)
//   fun autoSave()
//   fun cancelAutoSave()
//   fun cancelTimer()
//   fun fillEventData(data: EventViewData)
//   fun refreshPersonTags()
//   fun showEventDetail(bean: EventDetailBean)
//   fun startTimer()
//   fun updateTextSizes()
//   val calendar: Calendar
//   val eventId: String
//   val reminderMillis: Long
//   val repeatPopup: BasePopupView
//   val scheduleMillis: Long
//   val startTimeMillis: Long
@SuppressLint("SimpleDateFormat")
class CreateEventActivity :
    BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {

    var summaryFragment: SummaryFragment2? = null

    var isEditing = false

    override fun onBackPressed() {
        vm.isAutoSaveEnabled = false
        vm.hasTodo = false
        cancelAutoSave()
        // With a summary fragment present or the event pinned, nothing is saved and no edit event
        // is posted. Only the auto-save flags above are cleared before the activity finishes.
        if (summaryFragment != null || vm.isPinned2) {
        } else {
            vm.isFinishing = true
            fillEventData(vm.currentViewData)

            // Difference found, execute save action
            val isDifferent = vm.isDifferent(vm.currentViewData, vm.detailViewData)
            // Saves when the view data differs, when a non-zero eventId3 has an entry in optBox,
            // or in holiday mode. A pending sync without changes only requests a save.
            if (isDifferent || (vm.eventId3 != 0L && vm.optBox[vm.eventId3] != null) || vm.isHolidayMode) {
                autoSave()
            } else if (vm.isSyncPending) {
                // No difference but sync pending
                vm.requestSave()
            }
            // Posts only when the record has at least one entry. A null or empty record posts
            // nothing.
            if (vm.modifyRecordJson != null) {
                if (vm.modifyRecordJson!!.size() > 0) {
                    LiveEventBus.get("is_need_show_edit_new_person").post("")
                    Logger.tag("NEED_SHOW_EDIT_NEW_PERSON").v(vm.modifyRecordJson.toString())

                }
            }
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        vm.isTimerRunning = true
        vm.postUpdateEvents()
        if (isDestroyed) {
            LiveEventBus.get("the_reminder_popup_pops_up_again").post("")
        }
        cancelTimer()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        vm.hasTodo = true
        startTimer()
    }

    override fun onStop() {
        // Rebuilds the reminder labels so vm.reminder matches the current selection whenever the
        // screen stops.
        updateRemindText()
        super.onStop()
    }

    @SuppressLint("SetTextI18n")
    fun initDefaultTime() {
        // 初始化时间
        calendar.apply {
            set(Calendar.SECOND, 0)          // 重置秒为 0
            set(Calendar.MILLISECOND, 0)      // 重置毫秒为 0
        }
        // 1. 获取当前时间戳（毫秒）
        val timeMillis = calendar.timeInMillis
        // 2. 获取当前分钟数（0-59）
        val currentMinute = calendar.get(Calendar.MINUTE)
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        kotlin.run {
            // 分支1：当前时间在 1~30 分钟之间
            if (currentMinute in 1..<31) {
                // 3. 设置开始时间为当前整点 + 30 分钟
                vm.title2 ="${padZero(currentHour)}:30"
                vm.title3 ="${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${calendar.get(Calendar.DAY_OF_WEEK)
                    .toChineseWeekday()})"
                calendar.set(Calendar.MINUTE, 30)
                // Start fields are written at :30 before the calendar is moved for the end time.
                setDateTimeFields(true, calendar)
                // 特殊处理：如果当前小时是 23 点，结束时间跨天到次日 0 点

                if (currentHour == 23) {
                    // At 23:xx, adding 30 minutes to 23:30 lands on 00:00 of the next day, so the
                    // end date rolls over. For example, 23:10 gives a start of 23:30 and an end of
                    // next day 00:00.
                    calendar.add(Calendar.MINUTE, 30)
                    vm.setLocation("${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${calendar.get(Calendar.DAY_OF_WEEK)
                        .toChineseWeekday()}) 00:00")
                    vm.description3 ="00:00"
                } else {
                    // 结束时间为下一小时的 00 分
                    vm.description3 ="${padZero(currentHour + 1)}:00"
                    vm.setLocation("${vm.name} ${vm.hour}")
                }

                setDateTimeFields(false, calendar)
                vm.title3 ="${vm.name} ${vm.startTime2}"
            }
            // 分支2：当前时间在 31~59 分钟之间
            else if (currentMinute in 31..59) {
                // 特殊处理：如果当前小时是 23 点，开始时间跨天到次日 00:00
                if (currentHour == 23) {
                    // Any minute from 31 to 59 plus 30 minutes crosses midnight, so the date
                    // fields read the next day before hour and minute are zeroed. For example,
                    // 23:45 becomes 00:15 and then 00:00, giving a next-day span of 00:00 to
                    // 00:30.
                    calendar.setTimeInMillis(timeMillis + 30 * 60 * 1000)
                    vm.title3 ="${calendar.get(Calendar.YEAR)}-${(padZero(calendar.get(Calendar.MONTH) + 1))}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${(calendar.get(Calendar.DAY_OF_WEEK)
                        .toChineseWeekday())})"
                    vm.title2 ="00:00"
                    vm.description3 ="00:30"
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                } else {
                    // 正常情况：设置时间为下一小时的 00-30 分
                    vm.title2 ="${padZero(currentHour + 1)}:00"
                    vm.description3 ="${padZero(currentHour + 1)}:30"
                    vm.title3 ="${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${calendar.get(Calendar.DAY_OF_WEEK)
                        .toChineseWeekday()})"
                    calendar.set(Calendar.HOUR_OF_DAY, currentHour + 1)
                    calendar.set(Calendar.MINUTE, 0)
                }
                // 更新界面显示（开始时间 + 结束时间）
                vm.setLocation("${vm.name} ${vm.hour}")
                vm.title3 ="${vm.name} ${vm.startTime2}"
                // 写入开始/结束日期字段
                setDateTimeFields(true, calendar)
                // Start and end get the same instant. setDateTimeFields moves the end by 30
                // minutes only when it equals vm.optTime.
                setDateTimeFields(false, calendar)
            }
            // 分支3：当前分钟为 0
            else {
                // 开始时间为当前整点，结束时间为当前小时的 30 分
                calendar.set(Calendar.MINUTE, 0)
                // At minute 0, for example 14:00, the span is 14:00 to 14:30.
                vm.title2 ="${padZero(currentHour)}:00"
                vm.description3 ="${padZero(currentHour)}:30"
                vm.title3 ="${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${calendar.get(Calendar.DAY_OF_WEEK)
                    .toChineseWeekday()})"

                // 更新界面显示（开始时间 + 结束时间）
                vm.setLocation("${vm.name} ${vm.hour}")
                vm.title3 ="${vm.name} ${vm.startTime2}"

                // 写入开始/结束日期字段
                setDateTimeFields(true, calendar)
                setDateTimeFields(false, calendar)
            }
        }

        if (vm.reminderInfo.hourOffset != 0) applyHourOffset(
            calendar,
            vm.reminderInfo.hourOffset
        )
        // A positive scheduleMillis replaces only the end date and time. The start stays as
        // computed above.
        if (scheduleMillis > 0) {
            calendar.setTimeInMillis(scheduleMillis)
            setDateTimeFields(false, calendar)
            vm.description3 = "${padZero(calendar.get(Calendar.HOUR_OF_DAY))}:${
                padZero(
                    calendar.get(Calendar.MINUTE)
                )
            }"
            vm.setLocation("${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${
                padZero(
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            } (周${calendar.get(Calendar.DAY_OF_WEEK).toChineseWeekday()}) ${vm.hour}")
        }

        // Expects vm.name as "date (周X) time". split[1] throws if the text has no ") ".
        var split = vm.name.split(") ")
        binding.startTimeLabel6.text = split[0] + ")"
        binding.endTimeLabel7.text = split[1]
        // startTime2 must be "HH:mm". Characters 0–1 are the hour and 3–4 are the minute.
        vm.startHourText = vm.startTime2.substring(0, 2)
        vm.startMinuteText = vm.startTime2.substring(3, 5)
        split = vm.endDateTime.split(") ")
        binding.startTimeLabel5.text = split[0] + ")"
        binding.endTimeLabel5.text = split[1]

        updateTextSizes()
    }


    /**
     * Only seconds are zeroed here; milliseconds are left as they are. DAY_OF_WEEK − 1 gives 0 for
     * Sunday through 6 for Saturday.
     */
    fun setDateTimeFields(isStart: Boolean, cal: Calendar) {
        cal.set(Calendar.SECOND, 0)
        if (isStart) {
            vm.year = cal.get(Calendar.YEAR)
            vm.month = cal.get(Calendar.MONTH) + 1
            vm.duration = cal.get(Calendar.DAY_OF_MONTH)
            vm.endHour = cal.get(Calendar.DAY_OF_WEEK) - 1
            vm.startMillis = cal.timeInMillis

        } else {
            vm.endYear = cal.get(Calendar.YEAR)
            vm.startHour = cal.get(Calendar.MONTH) + 1
            vm.endHour2 = cal.get(Calendar.DAY_OF_MONTH)
            vm.repeatType = cal.get(Calendar.DAY_OF_WEEK) - 1
            val checkTime = vm.optTime
            // Also shifts the caller's calendar, so later reads of `cal` see the moved time.
            if (checkTime == cal.timeInMillis) {
                cal.timeInMillis = cal.timeInMillis + 30 * 60 * 1000
            }
            vm.lastSyncMillis = cal.timeInMillis
        }
    }

    fun updateRemindText() {
        binding.imageView21.isEnabled = true
        val startLabel = StringBuilder()
        val advanceLabel = StringBuilder()
        vm.remindList.forEach {
            if (it.isSelect()) {
                when (it.getText()) {
                    "不提醒" -> {
                        // "不提醒" empties the display text gathered so far and adds -1 to the
                        // advance values.
                        startLabel.delete(0, startLabel.length)
                        startLabel.append("")
                        vm.reminder ="-1"
                        advanceLabel.append("-1")
                    }

                    "准时" -> {
                        startLabel.append("准时")
                        advanceLabel.append("0")
                    }

                    else -> {
                        startLabel.appendIfAbsent(",").append(it.getText())
                        advanceLabel.appendIfAbsent(",").append(it.getValue())
                    }
                }
            }
        }

        // Extra reminder entries are added only when a start time is set.
        if (startTimeMillis > 0) {
            vm.remindDataList.forEachIndexed { index, data ->
                appendRemindData(index, startLabel, advanceLabel, data.isSelect())
            }
        }
        // Overwrites the value assigned in the "不提醒" branch with the joined advance values.
        vm.reminder = advanceLabel.toString()
        binding.startLabel.text = startLabel.toString()
    }

    /**
     * For example, [1, 3] with suffix "日" appends "1日、3日". An empty list appends nothing.
     */
    fun appendJoinedNumbers(
        numbers: List<Int>,
        builder: StringBuilder,
        suffix: String
    ) {
        numbers.forEachIndexed { index, num ->
            if (index > 0) builder.append("、")
            builder.append("$num$suffix")
        }
    }


    fun updateRepeatText() {
        binding.imageView21.isEnabled = true
        var item: RemindData? = null
        // If several items are selected, the last one wins. With none selected, frequency becomes
        // the string "null".
        vm.remindList2.forEach {
            if (it.isSelect()) {
                item = it
            }
        }
        vm.frequency = item?.getValue().toString()
        // Changing the frequency clears the chosen end date and resets the end to unlimited
        // repeats.
        if (binding.startTimeLabel4.text != item?.getText()) {
            vm.description ="" // 如果频率发生变化，取消日期选择
            binding.repeatEndLabel.text = "无限重复"
            (repeatPopup as EndRepeatTimePickerPopup).isNeedShowEnd =false
        }
        binding.startTimeLabel4.text = item?.getText()
        // "不重复" hides the repeat-end rows. Any other choice shows them.
        if (item?.getText() == "不重复") {
            binding.startIcon2.visibility = View.GONE
            binding.startIcon6.visibility = View.VISIBLE
            binding.view3.visibility = View.GONE
            binding.repeatEndTitleLabel.visibility = View.GONE
            binding.endIcon2.visibility = View.GONE
            binding.repeatEndLabel.visibility = View.GONE
        } else {
            binding.startIcon2.visibility = View.VISIBLE
            binding.startIcon6.visibility = View.GONE
            binding.view3.visibility = View.VISIBLE
            binding.repeatEndTitleLabel.visibility = View.VISIBLE
            binding.endIcon2.visibility = View.VISIBLE
            binding.repeatEndLabel.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

        // Records a statistic only for a positive widgetType.
        if(intent.getIntExtra("widgetType", 0) > 0){
            vm.addStatistic(3, null, intent.getIntExtra("widgetType", 0))
        }
        // from_page 1 enables reminders and 0 enables repeat. When the extra is absent, -1 enables
        // neither.
        vm.isReminderEnabled = intent.getIntExtra("from_page", -1) == 1
        vm.isRepeatEnabled = intent.getIntExtra("from_page", -1) == 0
        if (vm.isRepeating) {
            binding.imageView23.isFocusable = true
            binding.imageView23.isFocusableInTouchMode = true
            binding.imageView23.requestFocus()
            binding.imageView23.text = "事件详情"

            binding.bottomMoreTv.visibility = View.VISIBLE
            binding.bottomMoreTv.setClickListener {
                TransitionManager.beginDelayedTransition(binding.scrollContainer)
                // Shared between the memorial click action and the memorial list observer
                val isUpdate = Ref.BooleanRef()
                val isDismiss = Ref.BooleanRef()
                binding.bottomMoreTv.visibility = View.GONE
                binding.memorialAddTv.visibility = View.VISIBLE
                binding.memorialArrowIv.visibility = View.VISIBLE
                binding.memorialTv.visibility = View.VISIBLE
                binding.memorialTipTv.visibility = View.VISIBLE
                binding.memorialTv.setClickListener(
                    MemorialDetailClickAction(
                        this,
                        isDismiss,
                        isUpdate
                    )
                )
                LiveEventBus.get("update_memorial_time_list", String::class.java)
                    .observe(this) { localIdStr ->
                        if (localIdStr.isNotEmpty()) {
                            // The success toast appears only once a non-empty id has arrived and
                            // isDismiss is set. Both flags are then reset.
                            isUpdate.element = true
                            if (isDismiss.element) {
                                showToast("创建纪念日成功")
                                isDismiss.element = false
                                isUpdate.element = false
                            }
                        }
                    }
            }
            // Failures are ignored. When the detail has an empty start time or title, nothing is
            // shown and no toast appears.
            vm.fetchEventDetail({
                if (vm.eventDetail == null) {
                    this@CreateEventActivity.showToastWithDefaults("该事件不存在")
                } else if (vm.eventDetail!!.startTime.isNotEmpty() && vm.eventDetail!!.title.isNotEmpty()) {
                    vm.eventDetail?.let {
                        showEventDetail(it)
                        vm.restoreJsonArrays()
                        vm.saveEventDefault(
                            binding.editText.text.toString().trim(),
                            binding.editText2.text.toString().trim(),
                            binding.editText3.text.toString().trim()
                        )
                        fillEventData(vm.listViewData)
                        fillEventData(vm.detailViewData)
                    }
                }
            }, { _, _ -> })
        } else {
            binding.button8.visibility = View.GONE
            binding.startIcon5.visibility = View.GONE
            binding.editOnlyView.visibility = View.GONE

            // Default times must be set before the defaults below are saved.
            initDefaultTime() //需要处理原始时间数据

            vm.date = eventId

            //首次处理荷载数据
            vm.saveEventDefault(
                binding.editText.text.toString().trim(),
                binding.editText2.text.toString().trim(),
                binding.editText3.text.toString().trim()
            )

            // "T" turns switch4 on.
            if (vm.repeatRuleText == "T") {
                binding.switch4.toggle()
                binding.switch4.requestLayout()
            }

            if (reminderMillis > 0) {
                vm.personBox[reminderMillis]?.let {
                    vm.participantSelectList.add(it)
                    refreshPersonTags()
                    vm.eventDetailBean.eventConnectionItemsStr = vm.personsJson
                }
            }

            if (vm.reminderInfo.remindValue.isNotEmpty() && vm.reminderInfo.remindValue != "-1") {
                // Requires a numeric value; toLong throws otherwise. A match at index 0 is not
                // selected.
                var index = -1
                if (!vm.reminderInfo.remindValue.contains(",")) {
                    for ((i, data) in vm.remindList.withIndex()) {
                        if (data.getValue() == vm.reminderInfo.remindValue.toLong()) {
                            index = i
                            break
                        }
                    }
                    if (index > 0) {
                        vm.remindList[index].setSelect(true)
                    }
                } else {
                    vm.reminderInfo.remindValue.split(",").forEach {
                        // Minute values map to fixed positions 1 to 10, so remindList needs at
                        // least 11 entries. Unlisted values are ignored.
                        when (it.toLong()) {
                            //is in minutes
                            0L -> {
                                vm.remindList[1].setSelect(true)
                            }

                            5L -> {
                                vm.remindList[2].setSelect(true)
                            }

                            10L -> {
                                vm.remindList[3].setSelect(true)
                            }

                            15L -> {
                                vm.remindList[4].setSelect(true)
                            }

                            30L -> {
                                vm.remindList[5].setSelect(true)
                            }

                            60L -> {
                                vm.remindList[6].setSelect(true)
                            }

                            120L -> {
                                vm.remindList[7].setSelect(true)
                            }

                            1440L -> {
                                vm.remindList[8].setSelect(true)
                            }

                            2880L -> {
                                vm.remindList[9].setSelect(true)
                            }

                            10080L -> {
                                vm.remindList[10].setSelect(true)
                            }
                        }
                    }
                }
                // Index 0 is cleared after restoring, so it never stays selected alongside the
                // restored entries.
                vm.remindList[0].setSelect(false)
                updateRemindText()
                vm.eventDetailBean.advanceMinute = vm.remindTypeCode
            }
            fillEventData(vm.listViewData)
            fillEventData(vm.detailViewData)
            val colorHex = "#FF4D6FE3"
            // A color missing from colorMap shows as "  null".
            binding.nameLabel.text = "  ${vm.colorMap[colorHex]}"
            binding.nameLabel.setTextColor(colorHex.parseHexColor())
        }
    }
}
