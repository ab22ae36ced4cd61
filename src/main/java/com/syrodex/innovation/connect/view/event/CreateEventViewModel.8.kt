package com.syrodex.innovation.connect.view.event

import bh.b
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildLabelArray
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.getSurnameInitial
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.runOnMainDispatcher
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import io.objectbox.exception.DbDetachedException
import java.util.Calendar
import java.util.Date
import kh.p_2
import oa.a_2
import x4.e_2

class CreateEventViewModel : SummaryShareViewModel() {
    var eventServerId = 0L
    var eventBoxId = 0L
    var currentMode = 0
    lateinit var cachedJsonArray: JsonArray
    var hasChanges = false
    var isLoading = false
    var isSaving = false
    var createTime2 = 0L
    var boxEventDetail: BoxEventDetailBean? = null
    var titleText = ""
    var startTimeText = ""
    var endTimeText = ""
    var placeText = ""
    var remarkText = ""
    var selectedIndex = -1
    var autoSave = true
    var firstLoad = true
    var needRefresh = true
    var labelArray = JsonArray()

    val relationshipBoxLazy: Lazy<a_2<BoxRelationshipBean>>
    val giftBoxLazy: Lazy<a_2<ContactGiftBean>>
    val summaryBox2: Lazy<a_2<SummaryBean>>
    val calendar: Lazy<Calendar>

    fun createPerson(name: String): PersonBean {
        val surnameInitial = getSurnameInitial(name)
        val contactId = EventCalendarUtil.nextSnowflakeId()
        val surnameAbbreviation = lastTwoChars(name)

        val isInGroup = optionNames.contains(surnameInitial)
        //首字母
        val contactGroup = if (isInGroup) {
            surnameInitial
        } else {
            "#"
        }

        val userLocalId: Long? = kv.f<Long?>("userId", 0L)
        val p = PersonBean(
            contactId,
            name,
            "",
            surnameAbbreviation,
            contactGroup,
            0,
            false,
            name,
            0,
            "",
            "",
            userLocalId,
            Date(), Date()
        )
        personBox.r(p)
        fillContactListItem(
            p,
            contactListBox,
            giftBox,
            tcBox,
            eventBox,
            personBox,
            interactionBox,
            relationshipBox
        )
        return p

    }

    fun extractTitle(summariesStr: String): String {
        //提取标题
        val titleStr = if (summariesStr.length > 5) {
            val jsonElement = JsonParser.parseString(summariesStr)
            val jsonArray = jsonElement.toJsonArray()
            val firstElem = jsonArray[0].asJsonObject
            getJsonStringOrEmpty(firstElem, "title")
        } else {
            ""
        }
        return titleStr
    }

    fun updateEvent(success: () -> Unit) {
        // A known local box id is looked up directly; otherwise the query matches the id field
        // against eventServerId.
        var be = if (eventBoxId > 0) {
            eventBox.f(eventBoxId)
        } else {
            eventBox.u().k(
                BoxEventDetailBean_.id, eventServerId
            ).c().K()
        }
        // Falls back to the in-memory detail when neither lookup finds a row. If that is also
        // null, nothing runs and success is not called.
        if (be == null) {
            be = boxEventDetail
        }
        be?.let {
            if (startDateTime.isEmpty()) {
                startDateTime = "${year2}-${month2}-${padZero(day2)}"
            }
            when (saveStep) {
                1
                -> {
                    if (remark.isEmpty()) {
                        // The first 10 characters are the date part of startDateTime. This throws
                        // if startDateTime is shorter than 10.
                        remark = startDateTime.substring(0, 10)
                    } else {
                        // Appends the date to the stored bean's remark, comma-separated, not to
                        // the current remark.
                        remark = it.remark + "," + startDateTime.substring(0, 10)
                    }
                    bindEventDefault(it)
                    remoteMode=true
                }

                2
                -> {
                    // The repetition now ends on the day before the selected date
                    val calendar = Calendar.getInstance()
                    calendar.time = DateUtils.parseDate(startDateTime)
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    // Fixed 24-hour step back from 23:59:59 of the selected day. Selecting day D
                    // gives D-1 at 23:59:59 as the new repeat end, stored in title2.
                    calendar.timeInMillis = calendar.timeInMillis - 24 * 60 * 60 * 1000
                    title2 =
                        DateUtils.date2String(calendar.time)
                    // If that end falls before the event's own start, no occurrence is left, so
                    // the whole event is deleted instead.
                    if ((calendar.timeInMillis < it.startTime.time)) {
                        deleteWhole=true
                    }
                    bindEventDefault(it)
                    remoteMode=true
                }


                else
                -> {
                    deleteWhole=true
                }
            }
            // Reset so a later call does not repeat the same step.
            saveStep = 0
            success()
        }
    }

    // Removes the stored summaries and to-dos listed in summaryTitleArray
    fun removeSyncedItems(){
        if (summaryTitleArray.size() > 0) {
            for (item in summaryTitleArray) {
                if (item.asJsonObject.has("todoArray")) {
                    // Skips short arrays such as "[]", which serialise to 5 characters or fewer.
                    if (item.asJsonObject.get("todoArray").toString().length > 5) {
                        val todoArray = item.asJsonObject.get("todoArray").asJsonArray
                        for (todoItem in todoArray) {
                            if (todoItem.asJsonObject.has("localId")) {
                                val todoLocalId = getNonEmptyLong(todoItem.asJsonObject, "localId")

                                todoBox.A(todoLocalId)

                            }
                        }
                    }
                }
                if (item.asJsonObject.has("localId")) {
                    val summaryLocalId = getNonEmptyLong(item.asJsonObject, "localId")

                    summaryBox.A(summaryLocalId)
                }
            }
        }
    }
    suspend fun doCreate(startText: String?, titleText: String?, placeText:String?, callback: () -> Unit) {

        // Keeps an existing eventId3, so a repeated create reuses the same id.
        if (eventId3 == 0L) {
            eventId3 = EventCalendarUtil.nextSnowflakeId()
        }
        detailViewData.setEventId(eventId3)
        listViewData.setEventId(eventId3)
        setEditingDefault()
        // For repeating events other than type "1" with rule "T", a differing day2 replaces
        // dayType.
        if (repeatType != ""
            && repeatType != "1"
            && repeatRuleText == "T"
            && day2 != day
        ) {
            dayType = day2
        }
        val beanEvent = BoxEventDetailBean(
            0,
            eventId3,
            repeatType,
            if (title2.isEmpty()) {
                null
            } else {
                dateFormat.parse(title2) ?: Date()
            },
            Date(),
            dateFormat.parse(this.eventDateTime) ?: Date(),
            dateFormat.parse(formatDateTime()) ?: Date(),
            if (startText.isNullOrEmpty()) "" else startText,
            if (titleText.isNullOrEmpty()) "未命名事件" else titleText,
            remindTypeCode,
            repeatRuleText,
            null,
            if (placeText.isNullOrEmpty()) "" else placeText,
            if (sLabelList.size > 0) {
                val jsonArray = JsonArray()
                for (item in sLabelList) {
                    jsonArray.add(item)
                }
                jsonArray.toString()
            } else {
                ""
            },
            personsJson(),
            if (summaryTitleArray.size() > 0) {
                summaryTitleArray.toString()
            } else {
                ""
            },
            colorHex,
            operations = operations.toString()
        )
        eventId3 = beanEvent.localId
        setStartTime(beanEvent.localId)

        if (beanEvent.summaries.contains("todoArray")) {
            allDay = true
        }
        saveSummaryWithRecords(beanEvent)
        // The bean is not put into eventBox until later, so reading its summary relation can throw
        // DbDetachedException; the count then falls back to 0.
        try {
            beanEvent.toDoCount =
                if (beanEvent.summary.isEmpty()) 0 else beanEvent.summary[0].todo.size
        } catch (e: DbDetachedException) {
            beanEvent.toDoCount = 0
        }
        syncSummaryElements(beanEvent, eventDetailBean.summaryArray)
        updateLabels(beanEvent)
        if (!isSubscribed) {
            trackCreateEvent(beanEvent)
            runOnMainDispatcher {}
        }
        val currentTime = System.currentTimeMillis()
        val obj = buildOperation("api/event/add", "event", "add", beanEvent.localId, currentTime)
        obj.add("interfaceParam", buildJsonParams(
            "localId" to beanEvent.localId,
            "title" to (if (titleText.isNullOrEmpty()) "未命名事件" else titleText),
            "startTime" to this.eventDateTime,
            "endTime" to formatDateTime(),
            "intro" to (if (startText.isNullOrEmpty()) "" else startText),
            "place" to (if (placeText.isNullOrEmpty()) "" else placeText),
            "isAllDay" to repeatRuleText,
            "color" to colorHex,
            "advanceMinute" to remindTypeCode,
            "repeatType" to repeatType,
            "images" to operations.toString(),
            "connectionArray" to personsJson()
                .replace("connectionId", "id")
                .replace("connectionName", "name"),
            "eventLabelArray" to buildLabelArray(
                if (sLabelList.size > 0) {
                    val jsonArray = JsonArray()
                    for (item in sLabelList) {
                        jsonArray.add(item)
                    }
                    jsonArray.toString()
                } else {
                    ""
                }
            ),
            "summaryArray" to if (summaryTitleArray.size() > 0) {
                summaryTitleArray.toString()
            } else {
                ""
            },
            "finishRepeatTime" to (if (title2.isEmpty()) null else title2),
            "localCreateTime" to DateUtils.formatTimestamp(beanEvent.localCreateTime.time),
            "localUpdateTime" to DateUtils.formatTimestamp(beanEvent.localUpdateTime.time),
            "modifyRecordArray" to JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("localId", EventCalendarUtil.nextSnowflakeId());
                    addProperty(
                        "content",
                        "创建了事件“${if (titleText.isNullOrEmpty()) "未命名事件" else titleText}”。"
                    );
                    addProperty(
                        "moduleLocalId",
                        beanEvent.localId
                    );
                    addProperty(
                        "localCreateTime",
                        DateUtils.formatTimestamp(beanEvent.localCreateTime.time)
                    )
                })
            }.also {
                // The record is kept on the bean as well, so it survives locally if the report
                // fails.
                beanEvent.modifyRecordArray = it.toString()
            }
        ))

        cacheKv.m("last_opt_time", currentTime)

        // && binds tighter than ||. This posts when a reminder is set (non-empty, not "-1"), or
        // when a previous reminder is now "-1".
        if (remindTypeCode.length>0&&remindTypeCode!="-1"||eventDetailBean.advanceMinute!="-1"&&remindTypeCode=="-1") {
            LiveEventBus.get<Boolean>("need_update_main_view_remind_data").post(false)
        }
        // The event and its operation log are saved locally before any network call. The log is
        // deleted only after the report succeeds.
        eventBox.r(beanEvent)
        saveOptLog(BoxOperationLogBean(obj.toString(), currentTime, "event", "add", beanEvent.localId, beanEvent.id.toString()))
        e_2.e("TimerTaskRun").v("event doCreate 本地保存成功")
        // Subscribed users with reminderType below 2 stop here, after the local save, with no
        // callback and no report.
        val isHrServiceBool = (isSubscribed && reminderType < 2)
        if (isHrServiceBool ) {
            return
        }
        // The callback runs before the report. It runs a second time below when birthdays are
        // shown.
        callback()
        try {
            val reportUrl = p_2.n("/api/operationLog/report")
            val reportParams = reportUrl.addCommonParams().y(buildSignedParams("operationLogArray" to JsonArray().apply { add(obj) }.toString()))
            val bean = reportParams.b(OperationReportCallback()).a()
            // The server's dataId from the first result becomes the bean id, endMillis and
            // pendingId.
            beanEvent.id = bean.data[0].dataId
            endMillis = bean.data[0].dataId
            pendingId = bean.data[0].dataId

            detailViewData.setEventId(getEventId2())
            listViewData.setEventId(getEventId2())

            // The server now holds the modify records, so the local copies are cleared before
            // saving again.
            beanEvent.summaryModifyRecordArray=""
            beanEvent.modifyRecordArray=""
            eventBox.r(beanEvent)

            fillEventDetail(titleText, placeText, startText, beanEvent)
            updateLabels(beanEvent)
            applyExtendData(bean, beanEvent)
            deleteOptLogById(beanEvent.localId)
            // A status starting with "notify" removes the local event right after it was saved.
            if ( bean.data[0].status.startsWith("notify")) {
                eventBox.A(beanEvent.localId)
            }
            saveState.postValue(3)
            e_2.e("TimerTaskRun").v("event doCreate 联网保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (EventCalendarUtil.isShowBirthdays()) {
            callback()
        }
        beanEvent.localId.toString()
    }




}
