package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.getLongOrZero
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.getDaysInMonthString
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import java.util.Calendar

/**
 * Keeps the form state for creating or editing an event, and turns the differences between the
 * saved snapshot and a new bean into a readable change log.
 */
class CreateEventViewModel: SummaryShareViewModel() {

    var forceRepeatUpdate = false
    var createTime2 = 0L
    var dayOfMonth = 0
    var labelText = ""
    /**
     * "-1" means no reminder; buildChangeLog reads it that way.
     */
    var remindTypeCode = "-1"
    var labelArray = JsonArray()
    var conflictCount = 0
    var allDayMark: String? = null
    /**
     * localId of the first linked summary, set in fillEventDetail; 0 means no summary is linked.
     */
    var endDate = 0L

    val summaryBox2: Lazy<*>


    var endTime: String = ""

    var colorText = ""

    var colorHex = "#FF4D6FE3"
    var selectedIndex = -1

    var maxAttendees = 0

    var autoSave = true

    /**
     * "1" means the event does not repeat; buildChangeLog logs a switch to "1" as no longer
     * repeating.
     */
    var repeatType = "1"

    /**
     * eventDetailBean is the earlier snapshot and bean is the new state. Each changed field adds
     * one line. If no field changed, no record is added.
     */
    fun buildChangeLog(bean: BoxEventDetailBean, fromList: Boolean) {
        this.modifyRecords.clear()
        val sb = java.lang.StringBuilder()
        // The default title is set before comparing. An untitled snapshot and a bean holding the
        // default title then compare equal, so no title change is logged.
        if (eventDetailBean.title.isEmpty()) eventDetailBean.title = "未命名事件"
        if (eventDetailBean.title != bean.title) {
            sb.append("更新了事件标题内容“${bean.title}”。")
        }
        val st = getEventDateTimeText(bean)
        val et = formatBeanDateTime(bean)
        // Only a switch into all-day is logged here. A switch out of all-day is covered by the
        // time check below.
        if (eventDetailBean.allDay != bean.allDay && bean.allDay == "T") {
            calendar3.time = bean.startDate
            // The date-time text is expected as "yyyy-MM-dd HH:mm...". Characters 0–10 are the
            // date and 11–16 are HH:mm.
            val dt = st.substring(0, 10)
            appendChangeLine(sb, "更新了时间为全天${dt}(周${calendar3.get(Calendar.DAY_OF_WEEK).toChineseWeekday()})。")
        }
        if (!(eventDetailBean.startTime == st && eventDetailBean.endTime == et)) {
            if (bean.allDay != "T") {
                // Edits made from the list view log no time line.
                if (!fromList) {
                    calendar3.time = bean.startDate
                    val calendar2 = Calendar.getInstance()
                    calendar2.time = bean.endDate
                    val sd = st.substring(0, 10)
                    val sw = calendar3.get(Calendar.DAY_OF_WEEK).toChineseWeekday()
                    val ss = st.substring(11, 16)
                    val ed = et.substring(0, 10)
                    val ew = calendar2.get(Calendar.DAY_OF_WEEK).toChineseWeekday()
                    val es = et.substring(11, 16)
                    appendChangeLine(sb, "更新了时间$sd(周${sw})${ss}至$ed(周${ew})${es}。")
                }
            }
        }
        if (eventDetailBean.participants != bean.participants) {
            val o1 = joinOptionNames(eventDetailBean.participants)
            val o2 = joinOptionNames(bean.participants)
            if (o1 != o2) {
                when {
                    // A JSON string shorter than five characters counts as holding no entries. An
                    // empty snapshot is logged as an addition and an empty bean as removing
                    // everyone.
                    eventDetailBean.participants.length < 5 -> {
                        appendChangeLine(sb, "添加了参与者“${o2}”。")
                    }
                    bean.participants.length < 5 -> {
                        appendChangeLine(sb, "移除了全部参与者“${o1}”。")
                    }
                    else -> {
                        appendChangeLine(sb, "更新了参与者“${o2}”。")
                    }
                }
            }
        }
        if (eventDetailBean.summary != bean.summary) {
            val r1 = extractTitle(eventDetailBean.summary)
            var r1fa = extractHtmlTitle(eventDetailBean.summary)
            val r2 = extractTitle(bean.summary)
            var r2fa = extractHtmlTitle(bean.summary)
            if (r1fa.isEmpty()) {
                r1fa = r1
            }
            if (r2fa.isEmpty()) {
                r2fa = r2
            }
            // forceRepeatUpdate logs the summary line even when the extracted titles match.
            if (r1 != r2 || forceRepeatUpdate) {
                when {
                    eventDetailBean.summary.length < 5 -> {
                        appendChangeLine(sb, "添加了纪要“${r2fa}”。")
                    }
                    bean.summary.length < 5 -> { // delete
                        // If the summary entry is still stored, it was only unlinked ("移除").
                        // Otherwise it was deleted ("删除").
                        if (endDate > 0 && summaryBox.get(endDate) != null) {
                            appendChangeLine(sb, "移除了纪要“${r2fa.ifEmpty { r1fa }}”。")
                        } else {
                            appendChangeLine(sb, "删除了纪要“${r1fa}”。")
                        }
                    }
                    // The linked summary is the one created in this session, so it is logged as an
                    // update, not a swap.
                    endDate == createTime2 -> {
                        appendChangeLine(sb, "更新了纪要“${r2fa}”。")
                    } // update
                    else -> { // updateNew
                        // The old entry is gone from summaryBox, so the swap is logged as delete
                        // plus add. Otherwise it is logged as unlink plus add.
                        if (endDate > 0 && summaryBox.get(endDate) == null) {
                            appendChangeLine(sb, "删除了纪要“${r1}”。\n添加了纪要“${r2fa}”。")
                        } else {
                            appendChangeLine(sb, "移除了纪要“${r1}”。\n添加了纪要“${r2fa}”。")
                        }
                    }
                }
            }
        }
        if (eventDetailBean.labels != bean.labels) {
            val l1 = joinOptionNames(eventDetailBean.labels)
            val l2 = joinOptionNames(bean.labels)
            if (l1 != l2) {
                // Unlike participants, removal is checked first. A non-empty array whose names
                // join to an empty string also counts as removing all labels.
                if (bean.labels.length < 5 || l2.isEmpty()) {
                    appendChangeLine(sb, "移除了全部标签“${l1}”。")
                } else if (eventDetailBean.labels.length < 5) {
                    appendChangeLine(sb, "添加了标签“${l2}”。")
                } else {
                    appendChangeLine(sb, "更新了标签“${l2}”。")
                }
            }
        }
        if (eventDetailBean.reminder != bean.reminder) {
            // An empty reminder is stored back into bean as "-1" before the add, remove or update
            // choice is made.
            if ((bean.reminder ?: "").isEmpty()) {
                bean.reminder = "-1"
            }
            if (eventDetailBean.reminder == "-1") { //add
                appendChangeLine(sb, "添加了${joinLabels(bean.reminder!!)}提醒。")
            } else if (bean.reminder == "-1") { //delete
                appendChangeLine(sb, "移除了${joinLabels(eventDetailBean.reminder)}提醒。")
            } else { // update
                appendChangeLine(sb, "更新了${joinLabels(bean.reminder!!)}提醒。")
            }
        }
        if (eventDetailBean.repeatType != bean.repeatType) {
            if (eventDetailBean.repeatType == "1") {
                appendChangeLine(sb, "设置了按${getRepeatLabel(bean.repeatType!!)}重复。")
            } else {
                if (bean.repeatType == "1") {
                    appendChangeLine(sb, "更新重复为不重复。")
                } else {
                    appendChangeLine(sb, "更新重复为按${getRepeatLabel(bean.repeatType!!)}重复。")
                }
            }
        }
        val fi = if (bean.finishRepeatDate == null) "" else DateUtils.date2String(bean.finishRepeatDate)
        if (eventDetailBean.finishRepeatTime != fi) {
            // Only the date part of the finish-repeat time is shown. If both sides are empty they
            // are equal, so nothing is logged.
            if (fi.isNotEmpty() && eventDetailBean.finishRepeatTime.isEmpty()) {
                appendChangeLine(sb, "设置了结束重复日期${fi.substring(0, 10)}。")
            } else if (fi.isNotEmpty() && eventDetailBean.finishRepeatTime.isNotEmpty()) {
                appendChangeLine(sb, "更新了结束重复日期${fi.substring(0, 10)}。")
            } else if (eventDetailBean.finishRepeatTime.isNotEmpty()) {
                appendChangeLine(sb, "取消了结束重复日期${eventDetailBean.finishRepeatTime.substring(0, 10)}。")
            }
        }
        if (eventDetailBean.location != bean.location) {
            if (eventDetailBean.location.isNullOrEmpty()) {
                appendChangeLine(sb, "添加了地点“${bean.location}”。")
            } else if (bean.location.isNullOrEmpty()) {
                appendChangeLine(sb, "清空了地点“${eventDetailBean.location}”。")
            } else {
                appendChangeLine(sb, "更新了地点“${bean.location}”。")
            }
        }
        if (eventDetailBean.description != bean.description) {
            if (eventDetailBean.description.isNullOrEmpty()) {
                appendChangeLine(sb, "添加了描述“${bean.description}”。")
            } else if (bean.description.isNullOrEmpty()) {
                appendChangeLine(sb, "清空了描述“${eventDetailBean.description}”。")
            } else {
                appendChangeLine(sb, "更新了描述“${bean.description}”。")
            }
        }

        if (sb.isNotEmpty()) {

            this.addModifyRecord(sb.toString(), bean.localId, DateUtils.millis2String(System.currentTimeMillis()))

        }
    }

    /**
     * Copies the current form state into eventDetailBean so that buildChangeLog can compare it
     * later. Null texts become "".
     */
    fun fillEventDetail(name: String?, place: String?, intro: String?, bean: BoxEventDetailBean?) {
        eventDetailBean.title = name ?: ""
        eventDetailBean.description = intro ?: ""
        eventDetailBean.location = place ?: ""

        eventDetailBean.startTime = if (bean != null) getEventDateTimeText(bean) else getEventDateTime()
        eventDetailBean.endTime = if (bean != null) formatBeanDateTime(bean) else formatDateTime()
        eventDetailBean.allDay = allDayMark
        eventDetailBean.reminder = remindTypeCode
        eventDetailBean.repeatType = repeatType
        eventDetailBean.colorText = colorText
        eventDetailBean.color = colorHex
        eventDetailBean.labelArray = labelArray.toString()
        eventDetailBean.state = bean?.state ?: 1
        eventDetailBean.createTime = bean?.createTime ?: 0L
        eventDetailBean.labelText = labelText
        eventDetailBean.participants = getPersonDataText()
        eventDetailBean.summary = if (summaryTitleArray.size() > 0) summaryTitleArray.toString() else ""
        // Only the first summary entry sets endDate and selectedIndex.
        if (summaryTitleArray.size() > 0) {
            val summaryJson = summaryTitleArray[0].asJsonObject
            endDate = summaryJson.getLongOrZero("localId")
            selectedIndex = 0
        }
        eventDetailBean.personJson =
            if (personJsonList.size > 0) {
                JsonArray().apply {
                    personJsonList.forEach {
                        add(it)
                    }
                }.toString()
            } else {
                ""
            }
    }

    /**
     * A repeating event takes its date from bean.endDate and its time from endTime. For example,
     * endTime "18:30" gives "…18:30:00", and all-day gives "…23:59:59". A non-repeating event uses
     * formatDateTime().
     */
    fun formatBeanDateTime(bean: BoxEventDetailBean): String {
        return if (repeatType.isNotEmpty() && repeatType != "1") {
            calendar3.timeInMillis = bean.endDate.time
            val st =
                "${calendar3.get(Calendar.YEAR)}-${(calendar3.get(Calendar.MONTH) + 1).padZero()}-${
                    calendar3.get(
                        Calendar.DAY_OF_MONTH
                    ).padZero()
                } ${if (allDayMark == "T") "23:59" else endTime}:${if (allDayMark == "T") "59" else "00"}"
            st
        } else {
            formatDateTime()
        }
    }

    fun recordOperationLog(
        op: com.google.gson.JsonObject,
        optTime: Long,
        bean: BoxEventDetailBean
    ) {
        val log = operationLogBox.get(bean.localId)
        if (log != null) {
            val json = JsonParser.parseString((log as BoxOperationLogBean).operation)
            val type = json.asJsonObject.get("optType").jsonElementToString()
            // While the server has not assigned an id, or an earlier pending log is still an add,
            // the operation is sent as an add. Otherwise the server would get a modify for a
            // record it does not have.
            if (type == "add" || bean.serverId == 0L) {
                op.addProperty("optType", "add")
                op.addProperty("interfaceName", "api/event/add")
            }
            saveOptLog(
                BoxOperationLogBean(
                    operation = op.toString(),
                    optTime = optTime,
                    module = "event",
                    optType = if (bean.serverId == 0L) "add" else "modify",
                    calId = bean.localId,
                    idNumber = bean.serverId.toString()
                )
            )
        } else {
            if (bean.serverId == 0L) {
                op.addProperty("optType", "add")
                op.addProperty("interfaceName", "api/event/add")
            }
            saveOptLog(
                BoxOperationLogBean(
                    operation = op.toString(),
                    optTime = optTime,
                    module = "event",
                    optType = if (bean.serverId == 0L) "add" else "modify",
                    calId = bean.localId,
                    idNumber = bean.serverId.toString()
                )
            )
        }

    }

    /**
     * Reloads persons and puts the fresh entry for newId into every list that holds it. Nothing
     * happens for a null or non-positive id, or for an id not found.
     */
    fun updatePersonInLists(newId: Long?) {
        if (newId == null || newId <= 0L) return

        persons.clear()
        updateParticipantList(persons)

        val newItem = persons.firstOrNull { it.id == newId } ?: return

        personSelectList.indexOfFirst { it.id == newItem.id }.let {
            if (it > -1) {
                personSelectList[it] = newItem
            }
        }

        members.indexOfFirst { it.id == newItem.id }.let {
            if (it > -1) {
                members[it] = newItem
            }
        }

        attendees.indexOfFirst { it.id == newItem.id }.let {
            if (it > -1) {
                attendees[it] = newItem
            }
        }
    }

    /**
     * Days 29–31 skip months that are too short. For example, day 31 steps past a 30-day month
     * into the next one. The recursion ends because every day up to 31 exists within two months.
     */
    fun adjustMonthDay() {
        if (dayOfMonth > 28 && getDaysInMonthString(
                calendar2.get(Calendar.YEAR),
                calendar2.get(Calendar.MONTH) + 1
            ).toInt() < dayOfMonth
        ) {
            calendar2.add(Calendar.MONTH, 1)
            adjustMonthDay()
        } else {
            calendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
    }

    /**
     * Steps calendar2 forward by the repeat rule until it reaches calendar. A date missing from
     * colorText counts as a conflict and stops the walk without moving.
     */
    fun advanceRepeatDate(bean: BoxEventDetailBean) {
        if (!colorText.contains(
                "${calendar2.get(Calendar.YEAR)}-${(calendar2.get(Calendar.MONTH) + 1).padZero()}-${
                    calendar2.get(
                        Calendar.DAY_OF_MONTH
                    ).padZero()
                }"
            )
        ) {
            conflictCount++
            return
        }
        when (bean.repeatType) {
            "2" -> {
                calendar2.let {
                    // "2" repeats on weekdays, so Friday jumps three days to Monday.
                    if (it.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                        it.add(Calendar.DAY_OF_WEEK, 3)
                    } else {
                        it.add(Calendar.DAY_OF_WEEK, 1)
                    }
                }
            }

            "3" -> {
                calendar2.add(Calendar.DAY_OF_WEEK, 1)
            }

            "4" -> {
                calendar2.add(Calendar.DAY_OF_WEEK, 7)
            }

            "5" -> {
                calendar2.add(Calendar.MONTH, 1)
                // Calendar.add clamps to the month's last day, so the wanted dayOfMonth is put
                // back here.
                adjustMonthDay()
            }

            "6" -> {
                calendar2.add(Calendar.YEAR, 1)
            }
        }
        if (calendar2.timeInMillis < calendar.timeInMillis) advanceRepeatDate(bean)
    }

}
