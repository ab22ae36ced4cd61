package com.syrodex.innovation.connect.view.event

import bh.f_2
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ModifyRecordBean
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.SummaryRecordBean
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildParamMap
import com.syrodex.innovation.connect.base.getLongValue
import com.syrodex.innovation.connect.base.loadModifyRecords
import com.syrodex.innovation.connect.base.optAsString
import com.syrodex.innovation.connect.base.optLong
import com.syrodex.innovation.connect.base.optString
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.parseLabelArray
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.toStringElement
import com.syrodex.innovation.connect.base.withCommonParams
import com.syrodex.innovation.connect.util.AppUtil
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kh.p_2
import x4.e_2

class CreateEventViewModel : SummaryShareViewModel() {

    var comeFrom: Int = 0
    var summary: JsonArray? = null
    var isEditMode: Boolean = false
    var isCopyMode: Boolean = false
    var endTwoDay: Boolean = false
    var startTimeText: Long = 0
    var buttonVisible: Boolean = false
    var isDateChanged: Boolean = false
    var secondNumber: Int = 0
    var isTimeChanged: Boolean = false
    var isRemindChanged: Boolean = false
    var isRepeatChanged: Boolean = false
    var isSaving: Boolean = false
    var endTimeMillis: Long = 0
    var editEventIntro: String = ""
    var editEventPlace: String = ""
    var eventTitle: String = ""
    var eventIntro: String = ""
    var selectedIndex: Int = -1
    var updateLockState: Boolean = true
    var remindVisible: Boolean = true
    var labelVisible: Boolean = true
    var lastSelectedDate: String = ""
    var connectionArray: JsonArray = JsonArray()
    var summaryJson = ""

    protected val calendar by lazy { Calendar.getInstance() }
    protected val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }
    protected val dateFormat2: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "yyyy年M月d日",
            Locale.CHINA
        )
    }

    /**
     * Saves the edited event locally and, for an event that is not locked or bound to the system
     * calendar, reports the modify operation. When the report fails, the operation is merged with
     * the pending operation log and kept for a later upload.
     */
    suspend fun doEdit(
        title: String?,
        intro: String?,
        place: String?,
        callBack: () -> Unit
    ) {
        var originalBean2: BoxEventDetailBean? = null
        // Looks up the stored event by the calendar id when eventServerVersion is positive, else
        // by eventId3, else by eventId2. If none is found, originalEvent is used instead.
        if (eventServerVersion > 0) {
            originalBean2 = eventStore.u()
                .k(BoxEventDetailBean_.calEventId, eventServerVersion)
                .c()
                .use { query -> return@use query.K() }
        } else if (eventId3 > 0) {
            originalBean2 = eventStore.f(eventId3)
        } else {
            originalBean2 = eventStore.u()
                .k(BoxEventDetailBean_.id, eventId2)
                .c()
                .use { query -> return@use query.K() }
        }
        val originalBean = originalBean2 ?: originalEvent
        // For a repeating all-day event whose start and end days differ, setEndHour2 runs with the
        // start day. This happens before the null check, so it runs even when no event is found.
        if (repeatType != "" && repeatType != "1") {
            if (repeatRuleText == "T") {
                if (day2 != day) {
                    setEndHour2(day2)
                }
            }
        }
        if (originalBean == null)
            return
        logBuilder.clear()
        // This timestamp is also sent as localUpdateTime in the request.
        originalBean.localUpdateTime = Date(System.currentTimeMillis())
        originalBean.id = eventId2
        originalBean.color = colorHex
        originalBean.title = if (title.isNullOrEmpty()) "未命名事件" else title
        val eventStartDate =
            "$year2-${month2.padZero()}-${day2.padZero()} $startTime2:00"
        val eventEndDate =
            "$year-${month.padZero()}-${day.padZero()} $hour:00"
        // Times are rewritten only when the new start or end differs both from eventDetailBean and
        // from startDateTime or endDateTime. Otherwise the stored times are kept.
        if (eventDetailBean.startDate != eventStartDate && startDateTime != eventStartDate ||
            eventDetailBean.endDate != eventEndDate && endDateTime != eventEndDate
        ) {
            // Within the same year and month, an end day earlier than the start day is moved with
            // setEndHour2 before the end time is parsed.
            if (year2 == year && month2 == month) {
                if (day < day2) {
                    setEndHour2(day2)
                }
            }
            originalBean.startTime =
                dateFormat.parse("$year2-${month2.padZero()}-${day2.padZero()} $startTime2:00") ?: Date()
            // the end day may have just been moved, so the end date is built again
            originalBean.endTime =
                dateFormat.parse("$year-${month.padZero()}-${day.padZero()} $hour:00") ?: Date()
        }
        originalBean.intro = if (intro.isNullOrEmpty()) "" else intro
        originalBean.place = if (place.isNullOrEmpty()) "" else place
        originalBean.isAllDay = repeatRuleText
        originalBean.description = description
        originalBean.advanceMinute = remindTypeCode
        originalBean.repeatType = repeatType
        originalBean.images = operations.toString()
        originalBean.eventConnectionItems = personsJson()
        // Summaries are rebuilt only when customFields has entries. Otherwise they are stored as
        // an empty string.
        originalBean.summaries = if (customFields.size() > 0) addSummaries(originalBean) else ""
        originalBean.toDoCount =
            if (originalBean.summaryList.isEmpty()) 0 else originalBean.summaryList[0].todoList.size
        var labelJsonArray = ""
        if (personSelectList.isNotEmpty()) {
            val jsonArray = JsonArray()
            personSelectList.forEach { jsonObject ->
                jsonArray.add(jsonObject)
            }
            labelJsonArray = jsonArray.toString()
        }
        originalBean.eventLabelItems = labelJsonArray
        originalBean.finishRepeatTime =
            if (finishRepeatTime.isNotEmpty()) dateFormat.parse(finishRepeatTime) else null
        syncSummaryElements(originalBean, eventDetailBean.summaryText)
        updateLabels(originalBean)
        bindEventDefault(originalBean)
        updateDetailDefault(originalBean)
        // With no summaries left, their pending modify records are dropped too.
        if (originalBean.summaryArray.isEmpty()) {
            originalBean.summaryModifyRecordArray = ""
        }
        // earlier modify records of the event followed by the ones made in this edit
        originalBean.modifyRecordArray =
            if (modifyRecords.isEmpty() && (attachments2 == null || attachments2!!.isEmpty())) {
                ""
            } else {
                JsonArray().apply {
                    if (attachments2 != null && !attachments2!!.isEmpty()) {
                        addAll(attachments2!!)
                    }
                    if (modifyRecords.isNotEmpty()) {
                        // modifyRecords is copied into an ArrayList before serialization, so the
                        // later clear does not affect the stored JSON.
                        addAll(GsonUtil.toJsonArray(ArrayList<ModifyRecordBean>().apply { addAll(modifyRecords) }))
                    }
                }.toString()
            }
        // A locked event only has its detail defaults bound. No operation is logged or reported
        // for it.
        if (isLocked) {
            if (!isSubscribed) {
                bindEventDetailDefault(originalBean)
            }
        } else if (eventServerVersion > 0) {
            syncCalendar(originalBean)
            if (!isSubscribed) {
                callBack()
                fillEventDetail(title, place, intro, originalBean)
            }
        } else {
            val currentTime = System.currentTimeMillis()
            val optLogJObj = buildOperationLog(
                "api/event/modify",
                "event",
                "modify",
                originalBean.eventLocalId,
                currentTime,
                originalBean.id
            )
            val paramsJObj = buildJsonParams(
                Pair("id", originalBean.id),
                Pair("localId", originalBean.eventLocalId),
                Pair("title", if (title.isNullOrEmpty()) "未命名事件" else title),
                Pair("startTime", getEventDateTimeText(originalBean)),
                Pair("endTime", formatBeanDateTime(originalBean)),
                Pair("intro", if (intro.isNullOrEmpty()) "" else intro),
                Pair("place", if (place.isNullOrEmpty()) "" else place),
                Pair("color", colorHex),
                Pair("isAllDay", repeatRuleText),
                Pair("hideDays", originalBean.hideDays),
                Pair("advanceMinute", remindTypeCode),
                Pair("dataFrom", originalBean.dataFrom ?: 1),
                Pair("repeatType", repeatType),
                Pair("images", operations.toString()),
                Pair(
                    "connectionArray",
                    originalBean.eventConnectionItems
                        .replace("connectionId", "id")
                        .replace("connectionName", "name")
                ),
                Pair("eventLabelArray", labelJsonArray.parseLabelArray()),
                Pair(
                    "summaryArray",
                    if (customFields.size() > 0) customFields.toString() else ""
                ),
                Pair("finishRepeatTime", finishRepeatTime.ifEmpty { null }),
                Pair("localCreateTime", DateUtils.formatTimestamp(originalBean.localCreateTime.time)),
                Pair("localUpdateTime", DateUtils.formatTimestamp(originalBean.localUpdateTime.time)),
                Pair("modifyRecordArray", originalBean.modifyRecordArray),
            )
            optLogJObj.add("interfaceParam", paramsJObj)
            eventStore.r(originalBean)
            setEventDetail(originalBean)
            e_2.e("TimerTaskRun").v("event doEdit 本地保存成功")
            // Only an unsubscribed event, or one with reminderType of 2 or more, is reported right
            // away. Otherwise the operation is only stored as pending.
            if (!isSubscribed || reminderType >= 2) {
                if (!isSubscribed) {
                    // The main view's reminders are refreshed when a reminder is set, or when one
                    // existed before and this edit sets it to "-1".
                    if (remindTypeCode.isNotEmpty() && remindTypeCode != "-1" ||
                        eventDetailBean.advanceMinute != "-1" && remindTypeCode == "-1"
                    ) {
                        LiveEventBus.get<Boolean>("need_update_main_view_remind_data")
                            .post(false)
                    }
                    callBack()
                    fillEventDetail(title, place, intro, originalBean)
                }
                try {
                    // an event without a server id is kept as a pending add by the failure path
                    if (originalBean.id <= 0L) {
                        throw NullPointerException()
                    }
                    // The operation is stored before the report is sent. If the request throws, a
                    // pending copy already exists, and after a successful report it is removed.
                    saveOptLog(
                        BoxOperationLogBean(
                            optLogJObj.toString(),
                            currentTime,
                            "event",
                            "modify",
                            originalBean.eventLocalId,
                            originalBean.id.toString()
                        )
                    )
                    val optSuccessBean = f_2.b(
                        p_2.n("/api/operationLog/report").withCommonParams()
                            .y(
                                buildParamMap(
                                    Pair("operationLogArray", JsonArray().apply { add(optLogJObj) }.toString())
                                )
                            ),
                        object : ResponseParser<OptSuccessBean>() {}
                    ).a()
                    if (!isSubscribed) {
                        LiveEventBus.get<Boolean>("modify_record_add").post(false)
                    }
                    // The server now holds these records, so they are cleared from the bean and
                    // the bean is stored again.
                    originalBean.summaryModifyRecordArray = ""
                    originalBean.modifyRecordArray = ""
                    eventStore.r(originalBean)
                    setEventDetail(originalBean)
                    applyExtendData(optSuccessBean, originalBean)
                    // After a successful report, the pending log for this event is dropped.
                    removeOperationLog(originalBean.eventLocalId)
                    fillEventDetail(title, place, intro, originalBean)
                    saveState.postValue(3)
                    e_2.e("TimerTaskRun").v("event doEdit 联网保存成功")
                } catch (e: Exception) {
                    e.printStackTrace()
                    val oldLog = operationLogBox.f(originalBean.eventLocalId)
                    if (oldLog != null) {
                        val oldOperation = JsonParser.parseString(oldLog.operationLogArray).toJsonObject()
                        // carry the modify records of the pending summaries and todos over into this operation
                        if (oldOperation.get("interfaceParam").asJsonObject.optString("summaryArray").length > 5) {
                            if (optLogJObj.get("interfaceParam").asJsonObject.optString("summaryArray").length > 5) {
                                val oldSummary = GsonUtil.newGson().fromJson(
                                    oldOperation.get("interfaceParam").asJsonObject.get("summaryArray")
                                        .toJsonArray().get(0),
                                    SummaryRecordBean::class.java
                                )
                                val summaryArray = JsonArray()
                                for (je in optLogJObj.get("interfaceParam").asJsonObject.get("summaryArray")
                                    .toJsonArray()) {
                                    if (je.asJsonObject.getLongValue("localId") == oldSummary.localId) {
                                        // Old records come first and this edit's records are
                                        // appended. The merged array is written back as a string
                                        // element, the same form the request uses.
                                        if (!oldSummary.modifyRecordArray.isJsonNull && oldSummary.modifyRecordArray.size() > 0) {
                                            if (je.asJsonObject.optString("modifyRecordArray").length > 5) {
                                                oldSummary.modifyRecordArray.addAll(
                                                    je.asJsonObject.get("modifyRecordArray").toJsonArray()
                                                )
                                            }
                                            je.asJsonObject.add(
                                                "modifyRecordArray",
                                                oldSummary.modifyRecordArray.toStringElement()
                                            )
                                        }
                                        if (je.asJsonObject.optString("todoArray").length > 5) {
                                            for (tdje in je.asJsonObject.get("todoArray").toJsonArray()) {
                                                if (oldSummary.todoList.any { it.localId == tdje.asJsonObject.optLong("localId") }) {
                                                    if (tdje.asJsonObject.optString("modifyRecordArray").length > 5) {
                                                        val todoRecords = oldSummary.todoList
                                                            .first { it.localId == tdje.asJsonObject.optLong("localId") }
                                                            .modifyRecordArray
                                                        if (tdje.asJsonObject.optString("modifyRecordArray").length > 5) {
                                                            todoRecords.addAll(
                                                                tdje.asJsonObject.get("modifyRecordArray").toJsonArray()
                                                            )
                                                        }
                                                        tdje.asJsonObject.add(
                                                            "modifyRecordArray",
                                                            todoRecords.toStringElement()
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Every summary of this edit is kept, whether or not it
                                    // matched the pending one.
                                    summaryArray.add(je)
                                }
                                // An empty result leaves the summaryArray field as built.
                                if (summaryArray.size() > 0) {
                                    optLogJObj.get("interfaceParam").asJsonObject.add("summaryArray", summaryArray)
                                }
                            }
                        }
                        if (modifyRecords.isNotEmpty()) {
                            val interfaceParam = optLogJObj.get("interfaceParam").asJsonObject
                            // Records still pending for this event are loaded first, then the ones
                            // made in this edit are appended after them.
                            val records = loadModifyRecords(operationLogBox, eventId3)
                            for (record in modifyRecords) {
                                records.add(GsonUtil.gson.toJsonTree(record))
                            }
                            interfaceParam.add("modifyRecordArray", records.toStringElement())
                        }
                        // If the pending log was an add, or the event still has id 0, the event
                        // has not reached the server yet. The retried operation is sent through
                        // the add interface instead of modify.
                        if (JsonParser.parseString(oldLog.operationLogArray).asJsonObject.get("optType")
                                .optAsString() == "add" || originalBean.id == 0L
                        ) {
                            optLogJObj.addProperty("optType", "add")
                            optLogJObj.addProperty("interfaceName", "api/event/add")
                        }
                        saveOptLog(
                            BoxOperationLogBean(
                                optLogJObj.toString(),
                                currentTime,
                                "event",
                                if (originalBean.id == 0L) "add" else "modify",
                                originalBean.eventLocalId,
                                originalBean.id.toString()
                            )
                        )
                    } else {
                        if (originalBean.id == 0L) {
                            optLogJObj.addProperty("optType", "add")
                            optLogJObj.addProperty("interfaceName", "api/event/add")
                        }
                        saveOptLog(
                            BoxOperationLogBean(
                                optLogJObj.toString(),
                                currentTime,
                                "event",
                                if (originalBean.id == 0L) "add" else "modify",
                                originalBean.eventLocalId,
                                originalBean.id.toString()
                            )
                        )
                    }
                }
                // For an unsubscribed event, callBack may already have run above.
                if (AppUtil.isEnabled()) {
                    callBack()
                }
            } else {
                // Stored without a report. An event still at id 0 is recorded as an add.
                val optType = if (originalBean.id != 0L) "modify" else "add"
                if (originalBean.id == 0L) {
                    optLogJObj.addProperty("optType", "add")
                    optLogJObj.addProperty("interfaceName", "api/event/add")
                }
                saveOptLog(
                    BoxOperationLogBean(
                        optLogJObj.toString(),
                        currentTime,
                        "event",
                        optType,
                        originalBean.eventLocalId,
                        originalBean.id.toString()
                    )
                )
            }
        }
        // Not reached after the early return for a missing event, so modifyRecords then keeps its
        // entries for a later call.
        modifyRecords.clear()
    }

}
