package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopupext.popup.EndRepeatTimePickerPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.EventDetailBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonStringOrDefault
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getIntOrZero
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.getSurnameInitial
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.calendar.RRule
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import com.syrodex.innovation.connect.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import rrule.Freq

/**
 * Screen for creating or editing an event. Most state lives in the view model `vm`, and this class
 * binds it to `viewBinding`.
 */
@SuppressLint("SimpleDateFormat")
class CreateEventActivity : BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {
    var summaryFragment: SummaryFragment2? = null
    var flag = false

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun bindEventDetail(eventBean: EventDetailBean) {
        // A positive calEventId stores the ids, turns footerTextTwo into the repeat-end entry and
        // hides the participant, summary, label, colour, record and image rows.
        if (eventBean.calEventId > 0) {
            vm.summaryId2 = eventBean.localId
            vm.eventId2 = eventBean.calEventId
            viewBinding.footerTextTwo.setOnClickListener { onRepeatEndClick(this, it) }
            val drawable = resources.getDrawable(R.drawable.icon_right, theme)
            // The bounds are left 0, top 1dp, right 12dp, bottom 16dp, so the icon is 12dp wide
            // and 15dp tall.
            drawable.setBounds(0, dpToPx(1), dpToPx(12), dpToPx(16))
            viewBinding.footerTextTwo.setCompoundDrawables(null, null, drawable, null)
            viewBinding.participantsLayout.visibility = View.GONE
            viewBinding.participantsClick.visibility = View.GONE
            viewBinding.summaryBg.visibility = View.GONE
            viewBinding.summaryTv.visibility = View.GONE
            viewBinding.summaryAddIv.visibility = View.GONE
            viewBinding.labelBg.visibility = View.GONE
            viewBinding.labelTv.visibility = View.GONE
            viewBinding.space4.visibility = View.GONE
            viewBinding.labelAddTv.visibility = View.GONE
            viewBinding.labelAddIv.visibility = View.GONE
            viewBinding.space5.visibility = View.GONE
            viewBinding.colorTv.visibility = View.GONE
            viewBinding.colorSelectIv.visibility = View.GONE
            viewBinding.colorArrowIv.visibility = View.GONE
            viewBinding.recordImg.visibility = View.GONE
            viewBinding.recordText.visibility = View.GONE
            viewBinding.recordArrow.visibility = View.GONE
            viewBinding.imgBg.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.space8.visibility = View.GONE
        }
        viewBinding.fromWeChatTv.visibility = if (eventBean.source == 2) View.VISIBLE else View.GONE
        viewBinding.titleInput.setText(eventBean.title)
        vm.themeColor = eventBean.color
        // An empty colour falls back to "#FF4D6FE3". The colorMap lookup uses the same key so the
        // label text matches the swatch.
        viewBinding.colorSelectIv.setBackgroundColor(parseHexColor(eventBean.color.ifEmpty { "#FF4D6FE3" }))
        viewBinding.nameLabel.setTextColor(parseHexColor(eventBean.color.ifEmpty { "#FF4D6FE3" }))
        viewBinding.nameLabel.text = "  ${vm.colorMap[eventBean.color.ifEmpty { "#FF4D6FE3" }]}"
        vm.remark = eventBean.remark
        if (!vm.isRepeating) {
            viewBinding.titleInput.setSelection(
                eventBean.title.length
            )
        }
        // With no start time, default times are used and the summary views are not bound.
        if (eventBean.startTime.isNotEmpty()) {
            bindSummaryViews(eventBean)
        } else {
            initDefaultTime()
        }
        // "T" marks all-day. `toggle()` flips the switch, so this relies on it starting unchecked.
        if (eventBean.isAllDay == "T") {
            viewBinding.switchToggle.toggle()
            viewBinding.switchToggle.requestLayout()
            vm.allDay2 = true
        } else {
            vm.notAllDay = true
        }
        if (eventBean.repeatType != "1") {
            // Requires startTime to have at least 10 characters (the yyyy-MM-dd prefix), or
            // substring throws.
            if (vm.name.startsWith(eventBean.startTime.substring(0, 10))) vm.hasChanged2 = true
        }
        if (eventBean.repeatType == "1") {
            vm.hasChanged2 = true
        }
        // Runs after the toggle so the time views follow the final switch state.
        updateTimeViews(viewBinding.switchToggle.isChecked)

        if ((eventBean.eventConnectionItems?.size ?: 0) > 0) {
            if (vm.isRepeating) {
                eventBean.eventConnectionItems?.forEach {
                    // For repeating events only accepted participants are added, with display
                    // fields derived from connectionName, which must be non-null.
                    if (vm.shouldAddParticipant(it)) {
                        it.isSelect = true
                        it.lastTwo = lastTwoChars(it.connectionName!!)
                        it.initials = getSurnameInitial(it.connectionName!!)
                        it.name = it.connectionName!!
                        it.id = it.connectionId
                        vm.participantSelectList.add(it)
                    }
                }
            } else {
                vm.participantSelectList.addAll(eventBean.eventConnectionItems!!)
            }
            // Posted so selection syncs after participantsList has been laid out.
            viewBinding.participantsList.post { syncPersonSelection(this) }
        }
        refreshPersonTags()

        if (!vm.isRepeating) {
            // Strings of 5 characters or fewer, such as "[]" or "null", are not parsed and the
            // existing value is kept.
            if (eventBean.summariesStr.length > 5) {
                eventBean.summaries = JsonParser.parseString(eventBean.summariesStr).asJsonArray
            }
            if (eventBean.eventLabelItemsStr.length > 5) {
                eventBean.eventLabelItems = JsonParser.parseString(eventBean.eventLabelItemsStr).asJsonArray
            }
        }
        // Only the first summary is used.
        if ((eventBean.summaries?.size() ?: 0) > 0) {
            val jsonElement = eventBean.summaries!![0]
            if (vm.isRepeating) {
                val element = vm.customFields
                val newJsonObject = JsonObject()
                if (jsonElement.asJsonObject.has("localId")) {
                    newJsonObject.addProperty("localId", jsonElement.asJsonObject.getNonEmptyLong("localId"))
                    vm.setSummary(vm.summaryBox2[jsonElement.asJsonObject.getNonEmptyLong("localId")!!])
                }
                // localId is required here. The `!!` throws if it is absent even though the lines
                // above check `has`.
                vm.finishTime = jsonElement.asJsonObject.getNonEmptyLong("localId")!!
                vm.selectedId = jsonElement.asJsonObject.getNonEmptyLong("localId")!!
                newJsonObject.addProperty("title", jsonElement.asJsonObject["title"].jsonElementToString())
                newJsonObject.addProperty("htmlTitle", jsonElement.asJsonObject.getJsonStringOrEmpty("htmlTitle"))
                newJsonObject.addProperty("isStar", jsonElement.asJsonObject.getJsonStringOrDefault("isStar", "F"))
                // Missing timestamps default to the current time.
                newJsonObject.addProperty("localCreateTime", jsonElement.asJsonObject.getJsonStringOrDefault("localCreateTime", DateUtils.millis2String(System.currentTimeMillis())))
                newJsonObject.addProperty("localUpdateTime", jsonElement.asJsonObject.getJsonStringOrDefault("localUpdateTime", DateUtils.millis2String(System.currentTimeMillis())))
                // Images of the loaded summary take precedence over the JSON field.
                val image = if (vm.summary != null) {
                    vm.summary!!.images!!
                } else {
                    jsonElement.asJsonObject.getJsonStringOrDefault("images", "[]")
                }
                newJsonObject.addProperty("images", image)
                if (image.length > 5) {
                    vm.imagePaths.clear()
                    JsonParser.parseString(image).toJsonArray().forEach { vm.imagePaths.add(it.asString) }
                }
                newJsonObject.addProperty("shareDesc", jsonElement.asJsonObject.getJsonStringOrEmpty("shareDesc"))
                newJsonObject.addProperty("id", jsonElement.asJsonObject.getNonEmptyLong("id"))

                if (jsonElement.asJsonObject.has("todoArray") &&
                    jsonElement.asJsonObject["todoArray"].isJsonArray &&
                    jsonElement.asJsonObject["todoArray"].asJsonArray.size() > 0
                ) {
                    newJsonObject.add("todoArray", jsonElement.asJsonObject["todoArray"].asJsonArray)
                }
                element.add(newJsonObject)
            } else {
                vm.customFields.add(jsonElement.asJsonObject)
            }
            addSummaryView()
        }
        if (eventBean.images.isNullOrEmpty() == false && eventBean.images!!.length > 5) {
            vm.mediaList.clear()
            vm.imagePaths2 = JsonParser.parseString(eventBean.images!!).toJsonArray()
            vm.operations.forEach {
                val localMedia = LocalMedia()
                localMedia.fileName = it.asString
                localMedia.path = it.asString
                vm.mediaList.add(localMedia)
                vm.labelMap[it.asString] = it.asString
            }
            // At most 3 media slots. With 2 images, an add tile fills the third.
            if (vm.mediaList.size < 3) {
                vm.mediaList.add(vm.addNewLocalMediaBean)
            }
            mediaAdapter.notifyDataSetChanged()
        }
        if ((eventBean.eventLabelItems?.size() ?: 0) > 0) {
            vm.personJsonList.clear()
            eventBean.eventLabelItems?.forEach {
                if (vm.isRepeating) {
                    // Repeating events carry labelName/labelId, copied to name/id. A missing
                    // labelId becomes 0.
                    it.asJsonObject.addProperty("name", it.asJsonObject["labelName"].jsonElementToString())
                    it.asJsonObject.addProperty("id", it.asJsonObject.getIntOrZero("labelId"))
                }
                vm.personJsonList.add(it.asJsonObject)
            }
            viewBinding.labelFlow.visibility = View.VISIBLE
            vm.yearOffset = 0
            bindLabelFlow(viewBinding.labelFlow, vm.personJsonList)
        }
        if (eventBean.repeatType != "1" && eventBean.repeatType.isNotEmpty()) {
            // A numeric repeatType n selects remindList2[n - 1]; for example, "3" selects index 2.
            // Index 0 matches "1", which is the value an empty type is set to below.
            vm.remindList2[0].isSelect = false
            if (TextUtils.isDigitsOnly(eventBean.repeatType)) {
                vm.remindList2[eventBean.repeatType.toInt() - 1].isSelect = true
                updateRepeatText()
            }
            if (eventBean.finishRepeatTime.isNotEmpty()) {
                vm.finishRepeatTime = eventBean.finishRepeatTime
                val c = Calendar.getInstance()
                // Only the first 10 characters are parsed as yyyy-MM-dd. The `?: Date()` covers
                // only a null result.
                c.time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(eventBean.finishRepeatTime.substring(0, 10)) ?: Date()
                // The year is left out when it equals `vm.thisYear[1]`, giving for example
                // "直到03月05日结束重复".
                if (c[Calendar.YEAR] == vm.thisYear[1]) {
                    viewBinding.startTimeLabel.text = "直到" + (c[Calendar.MONTH] + 1).padZero() + "月" + c[Calendar.DAY_OF_MONTH].padZero() + "日结束重复"
                } else {
                    viewBinding.startTimeLabel.text = "直到" + c[Calendar.YEAR].padZero() + "年" + (c[Calendar.MONTH] + 1).padZero() + "月" + c[Calendar.DAY_OF_MONTH].padZero() + "日结束重复"
                }
                (repeatPopup as EndRepeatTimePickerPopup).isNeedShowEnd = true
                (repeatPopup as EndRepeatTimePickerPopup).setDefaultDate(c)
            }
        } else {
            eventBean.repeatType = "1"
        }
        // An empty value or "-1" means no reminder. A comma-separated value holds several minute
        // offsets.
        if (eventBean.advanceMinute.isNotEmpty() && eventBean.advanceMinute != "-1") {
            //单选
            if (!eventBean.advanceMinute.contains(",")) {
                //先为系统给定的时间选中状态
                var remindPosition = vm.remindList.indexOfFirst {
                    it.minutes == eventBean.advanceMinute.toLong()
                }
                // `> 0` leaves index 0 unselected and also skips the not-found result -1.
                if (remindPosition > 0) {
                    vm.remindList[remindPosition].isSelect = true
                }
                // The custom reminder list is consulted only when a start time is known.
                if (startTimeMillis > 0L) {
                    //自定义
                    remindPosition = vm.remindDataList.indexOfFirst {
                        it.minutes == eventBean.advanceMinute.toLong()
                    }
                    if (remindPosition > -1) {
                        vm.remindDataList[remindPosition].isSelect = true
                    }
                }
            } else {
                //多选
                eventBean.advanceMinute.split(",").forEach {
                    val min = it.toLong()
                    when {
                        // Fixed offsets map to remindList indexes 1–10; for example, 1440 minutes
                        // (one day) maps to index 8. Other values go to the custom list. A
                        // non-numeric segment makes toLong throw.
                        min == 0L -> vm.remindList[1].isSelect = true
                        min == 5L -> vm.remindList[2].isSelect = true
                        min == 10L -> vm.remindList[3].isSelect = true
                        min == 15L -> vm.remindList[4].isSelect = true
                        min == 30L -> vm.remindList[5].isSelect = true
                        min == 60L -> vm.remindList[6].isSelect = true
                        min == 120L -> vm.remindList[7].isSelect = true
                        min == 1440L -> vm.remindList[8].isSelect = true
                        min == 2880L -> vm.remindList[9].isSelect = true
                        min == 10080L -> vm.remindList[10].isSelect = true
                        startTimeMillis > 0L -> {
                            val remindPosition2 = vm.remindDataList.indexOfFirst { data ->
                                data.minutes == it.toLong()
                            }
                            if (remindPosition2 > -1) {
                                vm.remindDataList[remindPosition2].isSelect = true
                            }
                        }
                    }
                }
            }
            // Index 0 is cleared whenever any reminder was read.
            vm.remindList[0].isSelect = false
            updateRemindText()
        }
        viewBinding.addressInput.setText(eventBean.place ?: "")
        viewBinding.descriptionInput.setText(eventBean.intro ?: "")
        vm.closed = false
        // For an unsaved repeating occurrence the inputs are disabled and the separators become
        // click targets that open the pickers.
        if (vm.isRepeating && vm.repeatType != "1" && vm.saveStep == 0 && !vm.isOverlapping) {
            viewBinding.topDivider.visibility = View.VISIBLE
            viewBinding.switchToggle.isEnabled = false
            viewBinding.topDivider.setOnClickListener { openDatePicker(this, it) }
            viewBinding.thirdSeparator.visibility = View.VISIBLE
            viewBinding.titleInput.isEnabled = false
            viewBinding.thirdSeparator.setOnClickListener { openTimePicker(this, it) }
            viewBinding.seventhSeparator.visibility = View.VISIBLE
            viewBinding.addressInput.isEnabled = false
            viewBinding.seventhSeparator.setOnClickListener { openLocationPicker(this, it) }
            viewBinding.secondSeparator.visibility = View.VISIBLE
            viewBinding.descriptionInput.isEnabled = false
            viewBinding.secondSeparator.setOnClickListener { openRemindPicker(this, it) }
        }
        // Recurrence text is built from rRule only for events with a positive calEventId whose
        // repeatType is "1" or empty.
        if (eventBean.calEventId > 0 && eventBean.rRule.isNullOrEmpty() == false && (eventBean.repeatType == "1" || eventBean.repeatType.isEmpty())) {
            val sb = StringBuilder()
            val rrule = RRule(eventBean.rRule!!)

            val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            when (rrule.freq) {
                Freq.Daily -> {
                    //每天(interval=1时 daily = 每,可省略)
                    sb.append("每${if (rrule.interval > 1) (rrule.interval).toString() else ""}天")
                }

                Freq.Weekly -> {
                    //每周(interval=1时 weekly = 每一周,可省略)
                    sb.append("每${if (rrule.interval > 1) (rrule.interval).toString() else ""}周的")
                    // Weekdays are joined with "、", for example "每周的周一、周三".
                    rrule.byDay.forEachIndexed { index, d ->
                        if (index > 0) sb.append("、")
                        sb.append(toChineseWeekday(d.weekday.code))
                    }
                }

                Freq.Monthly -> {
                    sb.append("每${if (rrule.interval > 1) (rrule.interval).toString() else ""}月的")
                    if (rrule.byMonthDay.isNotEmpty()) {
                        appendJoinedNumbers(rrule.byMonthDay, sb, "日")
                    } else if (rrule.byDay.isNotEmpty()) {
                        // A negative ordinal reads as the last one and a positive one as "第n个"; 0
                        // adds nothing. BYDAY=2MO yields "每月的第2个周一".
                        if (rrule.byDay[0].num < 0) {
                            sb.append("最后1个")
                        } else if (rrule.byDay[0].num > 0) {
                            sb.append("第${rrule.byDay[0].num}个")
                        }
                        // The wording depends only on how many days are listed: 2, 5 and 7 give
                        // fixed phrases; otherwise only the first weekday is shown.
                        when (rrule.byDay.size) {
                            2 -> {
                                sb.append("周末")
                            }

                            5 -> {
                                sb.append("周一至周五")
                            }

                            7 -> {
                                sb.append("整周")
                            }

                            else -> {
                                sb.append(toChineseWeekday(rrule.byDay[0].weekday.code))
                            }
                        }
                    }
                }

                Freq.Yearly -> {
                    //每年
                    sb.append("每${if (rrule.interval > 1) (rrule.interval).toString() else ""}年的")
                    appendJoinedNumbers(rrule.byMonth, sb, "月")//月
                    appendJoinedNumbers(rrule.byMonthDay, sb, "日")//日
                }

                else -> {}
            }
            // An until date takes precedence over a count, and the end row is shown but disabled.
            if (rrule.until != null) {
                //结束条件
                viewBinding.endTimeLabel.isEnabled = false
                viewBinding.twelfthSeparator.visibility = View.VISIBLE
                viewBinding.endTimeLabel.visibility = View.VISIBLE
                viewBinding.endIcon.visibility = View.VISIBLE
                viewBinding.startTimeLabel.visibility = View.VISIBLE
                val c = Calendar.getInstance()
                c.time = rrule.until!!
                viewBinding.startTimeLabel.text = if (c[Calendar.YEAR] != vm.thisYear[1]) {
                    "直到" + dateFormat.format(rrule.until!!) + "结束重复"
                } else {
                    "直到" + (c[Calendar.MONTH] + 1).padZero() + "月" + c[Calendar.DAY_OF_MONTH].padZero() + "日结束重复"
                }
            } else if (rrule.count > 0) {
                // For example, a daily rule with COUNT=5 reads "每天，次数5次".
                sb.appendIfAbsent("，").append("次数${rrule.count}次")
            }
            viewBinding.hintLabelTwo.setOnClickListener { onRepeatRuleClick(this, it) }
            // Frequencies that produce no text show the unsupported-rule message.
            viewBinding.hintLabelOne.text = if (sb.isNotEmpty()) sb.toString() else "暂不支持此重复规则"
        }
    }

}
