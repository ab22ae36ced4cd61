package com.syrodex.innovation.connect.view.event

import bh.b
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.containsKey
import com.syrodex.innovation.connect.base.jsonObjectOf
import com.syrodex.innovation.connect.base.jsonParamsOf
import com.syrodex.innovation.connect.base.optLong
import com.syrodex.innovation.connect.base.strToJsonArray
import com.syrodex.innovation.connect.base.toLabelArray
import com.syrodex.innovation.connect.base.withCommonHeaders
import com.syrodex.innovation.connect.customize.calendar.CalendarProviderManager
import com.syrodex.innovation.connect.customize.calendar.RRule
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import java.util.Calendar
import java.util.Date
import kh.p_2

class CreateEventViewModel : SummaryShareViewModel() {

    var isLoaded = false
    var dateEdited = false
    var allDay2 = false
    var isLoading = false
    var isDeleted = false
    var flagged = false
    var isInvalid = false
    var isBusy = false
    var hasChanged2 = false
    var isFinished = false
    var hasChanges = false
    var holidayMode = false
    var createTime2 = 0L
    var extraJson: JsonObject? = null
    var titleText = ""
    var endTimeText = ""
    var placeText = ""
    var colorText = ""
    var advanceMinuteText = ""
    var repeatTypeText = ""
    var locationText = ""
    var remarkText = ""
    var selectedIndex = -1
    var allDay = true
    var autoSave = true
    var visible = true
    var editable = true
    var creatorName = ""
    var labelArray = JsonArray()
    var colorText2 = ""
    val dayOffset = lazy { HashMap<Long, Int>() }
    val giftBox = lazy { HashMap<Int, MutableList<Long>>() }
    val calendar2 = lazy { Calendar.getInstance() }

    /**
     * 仅修改本次或修改此后全部：结束或排除原事件的重复，再以当前内容新建一个事件。
     */
    suspend fun doEditOnlyOnceOrAfterAll(
        title: String?, description: String?,
        location: String?, triggerTime: String?, callback: () -> Unit
    ) {
        // Subscribed events are left untouched: nothing is stored, logged or created for them.
        if (isSubscribed()) {
            return
        }

        // 检查事件ID
        val event = (if (getServerVersion() > 0)
            eventStore.u()
                .k(BoxEventDetailBean_.calEventId, getServerVersion())
                .c().use { it.K() }
        else if (eventId > 0)
            eventStore.f(eventId)
        else
            eventStore.u()
                .k(BoxEventDetailBean_.id, getEventId2())
                .c().K())
            ?: originalEventDetail

        // 如果事件存在
        if (event != null) {
            setSummaryId2(event.localId)
            // A null triggerTime ends the repeat before the selected day. A non-empty one hides
            // only that single day.
            if (triggerTime == null) {
                // 开始日期与所选日期一致时直接修改
                val startDate = dateFormat.format(event.startTime)
                // If the stored start already falls on the selected date, nothing is split. The
                // event is edited in place and no new event is created.
                if (startDate.startsWith(getStartDateTime())) {
                    doEdit(title, description, location, callback)
                    return
                }
                // 否则排除当天日期并更新结束时间
                val calendar = Calendar.getInstance().apply {
                    val s6 = getStartDateTime().ifEmpty { eventDetailBean.startTime }
                    // Steps back one fixed day of 86,400,000 ms, then moves to 23:59:59. Selecting
                    // day D therefore ends the repeat at the last second of D-1, so D and later
                    // belong to the new event.
                    timeInMillis = DateUtils.parseToMillis(s6) - (24 * 60 * 60 * 1000)
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
                event.finishRepeatTime = calendar.getTime()
            } else if (!triggerTime.isEmpty() &&
                !event.hideDays.contains(triggerTime)
            ) {
                // 仅单次编辑，是否已判断排除这一天
                // 没有则排除后直接更新
                event.hideDays = if (event.hideDays.isEmpty()) {
                    triggerTime
                } else {
                    event.hideDays + "," + triggerTime
                }
                setRemark(event.hideDays)
            }

            // 更新事件数据
            event.localUpdateTime = Date()
            // The event is stored here, before the calendar-only shift below. The stored row keeps
            // this finishRepeatTime, while the later steps on this object see the shifted one.
            eventStore.r(event)
            updateRepeatDates(
                event, event.finishRepeatTime?.let { time ->
                    DateUtils.formatDate(time)
                } ?: getTitle2()
            )
            // The locked path saves the detail directly. The unlocked path below builds a modify
            // operation instead, and the two never run together.
            if (isLocked()) {
                saveEventDetail(event, true)
            }

            // 系统日历事件的保存
            if (getServerVersion() > 0) {
                // For system calendar events only, finishRepeatTime moves back one more day before
                // syncCalendar.
                event.finishRepeatTime?.let {
                    val startDateTime = it.time - 24 * 60 * 60 * 1000
                    event.finishRepeatTime = Date(startDateTime)
                }
                syncCalendar(event)
            }

            // 更新列表数据
            buildChangeLog(event, true)

            // 原事件已经是json类型，直接装载
            if (modifyRecordJson != null && !modifyRecordJson!!.isEmpty) {
                val modifySummary = modifyRecordJson!!
                if (!getModifyRecords().isEmpty()) {
                    modifySummary.addAll(
                        GsonUtil.toJsonArray(getModifyRecords())
                    )
                }
                event.modifyRecordArray = modifySummary.toString()
                modifyRecordJson = null
            }

            // 修改记录为空时写入当前的修改记录
            if (event.modifyRecordArray?.isEmpty() != false) {
                event.modifyRecordArray =
                    GsonUtil.toExposeJsonString(
                        getModifyRecords()
                    )
            }

            // 从摘要中移除旧的修改记录
            if (event.summaries.length > 5) {
                val summaries = strToJsonArray(event.summaries)
                val modifySummary = summaries[0].asJsonObject
                if (modifySummary.containsKey("modifyRecordArray")) {
                    modifySummary.remove("modifyRecordArray")
                    summaries[0] = modifySummary
                }
                event.summaries = summaries.toString()
            }

            // 把属于摘要的修改记录装载到摘要中
            if (event.summaries.length > 5 && remindJson != null) {
                if (!remindJson!!.isEmpty) {
                    val summaries = strToJsonArray(event.summaries)
                    val modifySummary2 = summaries[0].asJsonObject
                    val modifyRecord = JsonArray()
                    remindJson!!.forEach {
                        val remind = it.asJsonObject
                        // A record goes to the first summary only when its moduleLocalId equals
                        // that summary's localId.
                        if (remind.optLong("moduleLocalId") == modifySummary2.optLong("localId")) {
                            modifyRecord.add(it)
                        }
                    }
                    modifySummary2.add("modifyRecordArray", modifyRecord)
                    summaries[0] = modifySummary2
                    event.summaries = summaries.toString()
                    setSubtasks(null)
                }
            }
            event.images = getOperations().toString()

            if (!isLocked()) {
                val time = System.currentTimeMillis()
                val eventOpt =
                    buildOperation(
                        "api/event/modify",
                        "event",
                        "modify", event.localId, time,
                        event.id
                    )
                eventOpt.add(
                    "interfaceParam", jsonObjectOf(
                        "id" to (if (event.id == 0L) getEventId2() else event.id),
                        "localId" to event.localId,
                        "title" to event.title,
                        "startTime" to DateUtils.formatMillis(event.startTime.time),
                        "endTime" to DateUtils.formatMillis(event.endTime.time),
                        "intro" to event.intro,
                        "place" to event.place,
                        "color" to event.color,
                        "isAllDay" to event.isAllDay,
                        "dataFrom" to (event.dataFrom ?: 1),
                        "advanceMinute" to event.advanceMinute,
                        "repeatType" to event.repeatType,
                        "images" to event.images,
                        "connectionArray" to event.eventConnectionItems
                            .replace("connectionId", "id")
                            .replace("connectionName", "name"),
                        "eventLabelArray" to event.eventLabelItems.toLabelArray(),
                        "summaryArray" to event.summaries,
                        "hideDays" to event.hideDays,
                        "finishRepeatTime" to event.finishRepeatTime?.time?.run {
                            DateUtils.formatMillis(
                                this
                            )
                        },
                        "localCreateTime" to DateUtils.formatMillis(event.localCreateTime.time),
                        "localUpdateTime" to DateUtils.formatMillis(event.localUpdateTime.time),
                        "modifyRecordArray" to event.modifyRecordArray,
                    )
                )

                try {
                    // The operation is logged before reporting. It is reported straight away only
                    // when the event has a server id, otherwise it stays queued.
                    recordOperationLog(eventOpt, time, event)
                    if (event.id > 0L) {
                        val finalOperationLogUrl =
                            p_2.n("/api/operationLog/report")
                        val responseCallback = finalOperationLogUrl.withCommonHeaders()
                            .y(
                                jsonParamsOf(
                                    "operationLogArray" to JsonArray().apply {
                                        add(eventOpt)
                                    }.toString()
                                )
                            )
                            .b(OperationLogCallback())
                        responseCallback.a()
                        // The local log entry is removed right after the report call is issued.
                        deleteOptLogById(event.localId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure the operation is logged again so it can be sent later.
                    recordOperationLog(eventOpt, time, event)
                }
                // Cleared so these records are not carried into the new event.
                getModifyRecords().clear()
            }
        }

        // 删除数据并创建新的
        setRemark("")
        setSyncEnabled(false)
        setValid(false)
        // id 0 and eventId 0 make what follows an add, not a modify.
        val newEvent = BoxEventDetailBean().apply { id = 0L }
        eventId = 0

        // 检查事件ID
        if (getLastEditMillis() == 0L) {
            // A new snowflake id is drawn only when getLastEditMillis() is 0. localId below is
            // read from getLastEditMillis().
            setLastEventId(EventCalendarUtil.nextSnowflakeId())
        }

        // 如果是系统日历事件，复制重复规则等字段
        if (getServerVersion() > 0) {
            // The calendar identity and rule are copied so the new event can be written back to
            // the same system calendar.
            val originalEvent = event
            if (originalEvent != null) {
                newEvent.apply {
                    rRule = originalEvent.rRule
                    rRuleStr = originalEvent.rRuleStr
                    calEventId = originalEvent.calEventId
                    calId = originalEvent.calId
                }
            }
        }

        // 更新新事件数据
        newEvent.apply {
            localId = getLastEditMillis()
            // 记录summary id
            setSummaryId2(localId)
            // 不论你是否是系统事件统一修改时间
            localCreateTime = Date()
            localUpdateTime = Date()
            // The same default title is used in the add operation and its creation record, so all
            // three must match.
            this.title = title.orEmpty().ifEmpty { "未命名事件" }
            startTime = dateFormat.parse(getEventDateTime()) ?: Date()
            endTime = dateFormat.parse(formatDateTime()) ?: Date()
            this.intro = description.orEmpty()
            this.place = location.orEmpty()
            color = getColorHex()
            isAllDay = getRepeatRuleText()
            hideDays = getDescription()
            images = getOperations().toString()
            advanceMinute = getRemindTypeCode()
            // 默认一次性
            repeatType = getRepeatType()
            // Repeat type "1" is one-time, so the finish-repeat text is cleared.
            if (getRepeatType() == "1") {
                setFinishRepeatTimeText("")
            }
            this.finishRepeatTime =
                if (getTitle2().isNotEmpty())
                    // parse may return null, which leaves finishRepeatTime unset.
                    dateFormat.parse(getTitle2())
                else
                    null

            eventConnectionItems = personsJson()
            newId(true)

            // 额外的任务添加
            this.summaries = if (getCustomFields().size() > 0) {
                getCustomFields().toString()
            } else {
                ""
            }
            eventLabelItems = if (getPersonJsonList().size > 0) {
                JsonArray().apply {
                    getPersonJsonList().forEach { add(it) }
                }.toString()
            } else {
                ""
            }
            summarySource(newEvent)
            executeAfterSummary(newEvent, eventDetailBean.detailData)
            assignLabels(newEvent)
            // 保存数据并刷新列表
            setLocked2(true)
            fillEventDetail(this.title, this.place, this.intro, newEvent)
            // 记录summary id
            setSummaryId2(localId)
        }

        // 包含日历事件的新加
        val time = System.currentTimeMillis()
        // Unlike the modify operation, no server id is passed, because the event does not exist
        // remotely yet.
        val eventAdd = buildOperation(
            "api/event/add",
            "event", "add", newEvent.localId,
            time
        ).apply {
            add(
                "interfaceParam", jsonObjectOf(
                    "localId" to newEvent.localId,
                    "title" to (title.orEmpty().ifEmpty { "未命名事件" }),
                    "startTime" to getEventDateTime(),
                    "endTime" to formatDateTime(),
                    "intro" to description.orEmpty(),
                    "place" to location.orEmpty(),
                    "isAllDay" to getRepeatRuleText(),
                    "color" to getColorHex(),
                    "advanceMinute" to getRemindTypeCode(),
                    "repeatType" to getRepeatType(),
                    "images" to getOperations().toString(),
                    "connectionArray" to personsJson()
                        .replace("connectionId", "id")
                        .replace("connectionName", "name"),
                    "eventLabelArray" to (if (getPersonJsonList().size > 0)
                        JsonArray().apply {
                            getPersonJsonList().forEach { add(it) }
                        }.toString()
                    else
                        "").toLabelArray(),
                    "summaryArray" to if (getCustomFields().size() > 0) {
                        getCustomFields().toString()
                    } else {
                        ""
                    },
                    "finishRepeatTime" to getTitle2().ifEmpty { null },
                    "localCreateTime" to DateUtils.formatMillis(newEvent.localCreateTime.time),
                    "localUpdateTime" to DateUtils.formatMillis(newEvent.localUpdateTime.time),
                    "modifyRecordArray" to JsonArray().apply {
                        // The creation record gets its own snowflake id. Its moduleLocalId ties it
                        // to the new event.
                        val optObject = JsonObject()
                        optObject.addProperty(
                            "localId",
                            EventCalendarUtil.nextSnowflakeId()
                        )
                        optObject.addProperty(
                            "content",
                            "创建了事件“${(title.orEmpty().ifEmpty { "未命名事件" })}”。"
                        )
                        optObject.addProperty("moduleLocalId", newEvent.localId)
                        optObject.addProperty(
                            "localCreateTime",
                            DateUtils.formatMillis(newEvent.localCreateTime.time)
                        )
                        add(optObject)
                    }
                )
            )
        }
        // 记录最后操作时间
        getPreferences().putLong("last_opt_time", time)
        collectCreateEvent(newEvent)
        // 提醒设置有效或有变化时通知主界面刷新提醒数据
        if ((getRemindTypeCode().isNotEmpty() && getRemindTypeCode() != "-1") ||
            (eventDetailBean.advanceMinute != "-1" && getRemindTypeCode() == "-1")
        ) {
            LiveEventBus.get<Any>("need_update_main_view_remind_data")
                .post(false)
        }

        // 保存数据并更新主界面
        setEditState(0)
        setEventDetail(newEvent)
        // Runs before the calendar provider write below.
        callback.invoke()
        try {
            if (getServerVersion() > 0) { // 编辑模式直接记录日历
                // RFC 5545 RRULE strings, all with weeks starting on Sunday.
                newEvent.rRule = when (newEvent.repeatType) {
                    "6" -> {
                        // 每年
                        "FREQ=YEARLY;WKST=SU"
                    }

                    "5" -> {
                        // 每月
                        val stringBuilder = StringBuilder()
                        stringBuilder.append("FREQ=MONTHLY;WKST=SU")
                        stringBuilder.append(";BYMONTHDAY=")
                        stringBuilder.append(getDay2())
                        stringBuilder.toString()
                    }

                    "4" -> {
                        // 每周
                        val stringBuilder = StringBuilder()
                        val weekArrays = arrayOf(
                            "SU",
                            "MO",
                            "TU",
                            "WE",
                            "TH",
                            "FR",
                            "SA"
                        )
                        stringBuilder.append("FREQ=WEEKLY;WKST=SU")
                        stringBuilder.append(";BYDAY=")
                        // Index 0 maps to SU through 6 to SA. Any index outside 0..6 falls back to
                        // SU.
                        stringBuilder.append(weekArrays.getOrElse(getRemindMinutes()) { "SU" })
                        stringBuilder.toString()
                    }

                    "3" -> {
                        // 每天
                        "FREQ=DAILY;WKST=SU"
                    }

                    "2" -> {
                        // 工作日
                        "FREQ=WEEKLY;WKST=SU;BYDAY=MO,TU,WE,TH,FR"
                    }

                    "1" -> {
                        // 一次性
                        null
                    }

                    else -> null
                }
                // 重复事件记录持续时间
                val repeatType = newEvent.repeatType
                // Duration in RFC 5545 form, in whole seconds with milliseconds truncated. A
                // difference of 5,400,000 ms gives "P5400S". One-time events get none.
                if (repeatType?.isNotEmpty() == true && repeatType != "1") {
                    newEvent.rRuleStr =
                        "P" + (getStartTime() - getOptTime()) / 1000 + "S"
                }

                if (newEvent.finishRepeatTime != null &&
                    null != newEvent.rRule
                ) {
                    // 重复规则中写入结束时间
                    newEvent.rRule = RRule(newEvent.rRule!!).apply {
                        until = newEvent.finishRepeatTime
                    }.toRFC5545String()
                }

                val insertEventDetail =
                    CalendarProviderManager.addCalendarBoxEvent(
                        MyApplication.context.applicationContext, newEvent
                    )
                // Only a positive row id from the provider is stored as calEventId, and the event
                // is saved again with it.
                if (insertEventDetail > 0) {
                    newEvent.calEventId = insertEventDetail
                    eventStore.r(newEvent)
                }
            } else {
                // 记录操作日志以便之后同步
                BoxOperationLogBean(
                    eventAdd.toString(), time,
                    "event", "add",
                    newEvent.localId,
                    newEvent.id.toString()
                ).also { saveOptLog(it) }
            }
        } catch (e: Exception) {
            // Any failure in the calendar path also queues the add, so the new event still reaches
            // the server.
            BoxOperationLogBean(
                eventAdd.toString(), time,
                "event", "add",
                newEvent.localId,
                newEvent.id.toString()
            ).also { saveOptLog(it) }
            e.printStackTrace()
        }
        callback.invoke()
    }
}
