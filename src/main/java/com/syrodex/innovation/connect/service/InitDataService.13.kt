package com.syrodex.innovation.connect.service

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.ArrangerBean_
import com.syrodex.innovation.connect.base.BoxEventData
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.BoxMassBean_
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_
import com.syrodex.innovation.connect.base.EventColorBean
import com.syrodex.innovation.connect.base.GestureBean
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.encryptParams
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.linkEventLabels
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import kh.p_2
import java.util.ArrayList
import java.util.Date

// Merges data synced from the server into the local boxes and sets the
// matching refresh flags.
class InitDataService : JobIntentService() {

    /**
     * Cutoff for pruning after a sync: arranger, mass and filter rows whose getAllDataDate is
     * strictly below it are removed.
     */
    var lastSyncTime2 = 0L

    lateinit var needRefreshBean: NeedRefreshBean


    fun mergeEventData(data: BoxEventData) {
        if (data.rows.isNotEmpty()) {
            data.rows.forEach { body ->
                val eventBean = eventBox.get(body.localId)
                // A null or "-1" advanceMinute leaves the reminder flag as it is; any other value
                // requests a reminder refresh.
                if (body.advanceMinute != null && body.advanceMinute != "-1") {
                    needRefreshBean.remind = true
                }
                // An unknown localId is stored as is; a known one gets its fields overwritten
                // below, so the stored id and relations are kept.
                if (eventBean == null) {
                    eventBox.put(body)
                    // This is a string length check, so label strings of five characters or fewer
                    // are treated as holding no labels.
                    if (body.eventLabelItems.length > 5) {
                        linkEventLabels(body, elBox, eventBox)
                        needRefreshBean.eventLabel = true
                    }
                    if (body.summaries.length > 5) {
                        linkSummaries(body)
                        needRefreshBean.summary = true
                    }
                    if (body.eventConnectionItems.isNotEmpty()) {
                        needRefreshBean.connection = true
                    }
                } else {
                    // Title and connection items are copied later, because they must first be
                    // compared with the stored values.
                    eventBean.finishRepeatTime = body.finishRepeatTime
                    eventBean.dataFrom = body.dataFrom
                    eventBean.calId = body.calId
                    eventBean.repeatType = body.repeatType
                    eventBean.images = body.images
                    eventBean.startTime = body.startTime
                    eventBean.endTime = body.endTime
                    eventBean.intro = body.intro
                    eventBean.color = body.color
                    eventBean.advanceMinute = body.advanceMinute
                    eventBean.isAllDay = body.isAllDay
                    eventBean.place = body.place
                    eventBean.localUpdateTime = body.localUpdateTime
                    eventBean.hideDays = body.hideDays

                    // This must run before the title is overwritten, or a title change could not
                    // be detected. A rename counts only when the event has connections.
                    if (eventBean.eventConnectionItems != body.eventConnectionItems || ((eventBean.title) != body.title && body.eventConnectionItems.isNotEmpty())) {
                        needRefreshBean.connection = true
                    }
                    eventBean. title = body.title
                    eventBean.eventConnectionItems = body.eventConnectionItems

                    if (body.summaries != eventBean.summaries) {
                        // The summary relation is cleared and refilled below, so the entity is
                        // attached to eventBox first.
                        eventBox.attach(eventBean)
                        eventBean.summaries = body.summaries

                        // Summaries were removed: detach their to-dos
                        if (eventBean.summaries.length < 5 && eventBean.summary.isNotEmpty()) {
                            eventBean.summary.forEach { summary ->
                                summary.todo.forEach { toDo ->
                                    toDo.deadlineLong = 0L
                                    toDo.summaryLocalId = 0L
                                    toDo.time = ""
                                    toDoBox.put(toDo)
                                    needRefreshBean.todo = true
                                }
                            }
                        }

                        // Old links are always dropped when summaries changed; they are rebuilt
                        // only if the new string is long enough.
                        eventBean.summary.clear()

                        if (eventBean.summaries.length > 5) {
                            linkSummaries(eventBean)
                            needRefreshBean.summary = true
                        }

                    } else {
                        // Unchanged but non-empty summaries still trigger a summary refresh.
                        if (body.summaries.isNotEmpty()) {
                            needRefreshBean.summary = true
                        }
                    }

                    // The old label links are cleared even when the new label string is too short
                    // to relink.
                    if (body.eventLabelItems != eventBean.eventLabelItems) {
                        eventBean.eventLabelItems = body.eventLabelItems
                        eventBox.attach(eventBean)
                        eventBean.label.clear()

                        if (eventBean.eventLabelItems.isNotEmpty() && eventBean.eventLabelItems.length > 5) {
                            linkEventLabels(eventBean, elBox, eventBox)
                            needRefreshBean.eventLabel = true
                        }
                    }
                    // A single put saves both the copied fields and the relation changes made
                    // above.
                    eventBox.put(eventBean)
                }
            }
            // Set whenever the batch is non-empty, even if no stored event changed.
            needRefreshBean.event = true
        }
    }

    fun processLabels(rows: ArrayList<BoxEventLabelBean>) {
        if (rows.isNotEmpty()) {
            rows.forEach { body ->
                val eventLabelBean = elBox.get(body.localId)
                if (eventLabelBean == null) {
                    elBox.put(body)
                } else {
                    eventLabelBean.localUpdateTime = body.localUpdateTime
                    eventLabelBean.name = body.name
                    elBox.put(eventLabelBean)
                    // Rename the label inside the events that carry it
                    if (eventLabelBean.event.size > 0) {
                        eventLabelBean.event.forEach { element ->
                            val parser = JsonParser.parseString(element.eventLabelItems).asJsonArray
                            parser.forEach { sub ->
                                if (sub.asJsonObject.has("id") && sub.asJsonObject.getNonEmptyLong("id") == body.id) {
                                    sub.asJsonObject.addProperty("name", eventLabelBean.name)
                                    sub.asJsonObject.addProperty("labelName", eventLabelBean.name)
                                } else if (sub.asJsonObject.has("labelId") && sub.asJsonObject.getNonEmptyLong("labelId") == body.id) {
                                    sub.asJsonObject.addProperty("name", eventLabelBean.name)
                                    sub.asJsonObject.addProperty("labelName", eventLabelBean.name)
                                }
                            }
                            element.eventLabelItems = parser.toString()
                            eventBox.put(element)
                        }
                        needRefreshBean.event = true
                    }
                }
            }
            needRefreshBean.eventLabel = true
        }
    }

    fun mergeContactFilters(rows: ArrayList<ContactCommonFilterBean>) {
        if (rows.isNotEmpty()) {
            rows.forEach { row ->
                if (row.conditionFieldArray.isNotEmpty() && row.conditionFieldArray.length > 0) {
                    contactCommonFilterBox.put(row)
                } else {
                    val bean = contactCommonFilterBox.get(row.id)
                    if (null != bean) {
                        bean.name = row.name
                        contactCommonFilterBox.put(bean)
                    }
                }
            }
        }
    }

    fun saveGesture(data: GestureBean) {
        // An id of 0 or less is ignored. Otherwise the stored gesture, or a default one, is
        // updated field by field and written back.
        if (data.id > 0) {
            val gesture = mmkv.decodeParcelable(
                "gesture_bean",
                GestureBean::class.java,
                GestureBean()
            )!!
            gesture.id = data.id
            gesture.isTrajectory = data.isTrajectory
            gesture.gesture = data.gesture
            gesture.type = data.type
            gesture.localUpdateTime = data.localUpdateTime
            mmkv.encode("gesture_bean", gesture)
            needRefreshBean.gesture = true
        }
    }

    fun syncOfflineData2() {
        try {
            val parseDate = p_2.n("/api/trunk/limitDataOffline/list")
            val putResponse = parseDate
                .addCommonParams()
                .execute()
            val body = putResponse.body
            if (body != null) {
                val jsonObject = JsonParser.parseString(body.string()).asJsonObject
                if (jsonObject.has("data")) {
                    val data = jsonObject.get("data")
                    var enCodeData = data.jsonElementToString()
                    // Returns before any box is touched when the payload is null or empty.
                    if (enCodeData.isNullOrEmpty()) {
                        return
                    }
                    enCodeData = jsonObject.get("data").jsonElementToString()
                    // The payload is decoded with the serialized response body as key
                    val key = gson.toJson(body)
                    val deCodeData = encryptParams(enCodeData, key)
                    val responseData = JsonParser.parseString(deCodeData).asJsonObject
                    val summaryArranger: ArrayList<ArrangerBean> =
                        gson.fromJson(
                            responseData.get("summaryArranger"),
                            object : TypeToken<ArrayList<ArrangerBean>>() {}.type
                        )
                    if (summaryArranger.isNotEmpty()) {
                        arrangerBox.put(summaryArranger)
                    }

                    // Drop entries older than the last sync once newer data is present
                    var syncTime = arrangerBox.query()
                        .greater(ArrangerBean_.getAllDataDate, lastSyncTime2)
                        .build().use { it.findFirst() }
                    // A match in the query implies the box is non-empty, so pruning runs whenever
                    // the box holds any row. With lastSyncTime2 = 0, nothing is removed.
                    if (syncTime != null || !arrangerBox.isEmpty) {
                        val deleteData = arrangerBox.query()
                            .less(ArrangerBean_.getAllDataDate, lastSyncTime2)
                            .build().use { it.find() }
                        arrangerBox.remove(deleteData)
                    }

                    val smsList: ArrayList<BoxMassBean> =
                        gson.fromJson(
                            responseData.get("smsList"),
                            object : TypeToken<ArrayList<BoxMassBean>>() {}.type
                        )
                    if (smsList.isNotEmpty()) {
                        massBox.put(smsList)
                    }
                    syncTime = massBox.query()
                        .greater(BoxMassBean_.getAllDataDate, lastSyncTime2)
                        .build().use { it.findFirst() }
                    if (syncTime != null || !massBox.isEmpty) {
                        val deleteData = massBox.query()
                            .less(BoxMassBean_.getAllDataDate, lastSyncTime2)
                            .build().use { it.find() }
                        massBox.remove(deleteData)
                    }

                    val connectionConditionList: ArrayList<ContactCommonFilterBean> =
                        gson.fromJson(
                            responseData.get("connectionConditionList"),
                            object : TypeToken<ArrayList<ContactCommonFilterBean>>() {}.type
                        )
                    if (connectionConditionList.isNotEmpty()) {
                        contactCommonFilterBox.put(connectionConditionList)
                    }
                    syncTime = contactCommonFilterBox.query()
                        .greater(ContactCommonFilterBean_.getAllDataDate, lastSyncTime2)
                        .build().use { it.findFirst() }
                    if (syncTime != null || !contactCommonFilterBox.isEmpty) {
                        val deleteData = contactCommonFilterBox.query()
                            .less(ContactCommonFilterBean_.getAllDataDate, lastSyncTime2)
                            .build().use { it.find() }
                        contactCommonFilterBox.remove(deleteData)
                    }

                    val eventColorArray: ArrayList<EventColorBean> =
                        gson.fromJson(
                            responseData.get("eventColorArray"),
                            object : TypeToken<ArrayList<EventColorBean>>() {}.type
                        )

                    // These eight fixed colours are written on every sync, before the server's
                    // list.
                    eventColorBox.put(EventColorBean(color = "#FF4D6FE3"))
                    eventColorBox.put(EventColorBean(color = "#FF9459F6"))
                    eventColorBox.put(EventColorBean(color = "#FF16C0FF"))
                    eventColorBox.put(EventColorBean(color = "#FF00D5B8"))
                    eventColorBox.put(EventColorBean(color = "#FFF94545"))
                    eventColorBox.put(EventColorBean(color = "#FFFF8802"))
                    eventColorBox.put(EventColorBean(color = "#FFFFC60C"))
                    eventColorBox.put(EventColorBean(color = "#FFB4B7BD"))

                    if (eventColorArray.isNotEmpty()) {
                        eventColorBox.put(eventColorArray)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveMemorialDays(list: ArrayList<BoxMemorialDayBean>) {
        if (list.isNotEmpty()) {
            list.forEach { item ->
                val dateType = item.dateType ?: "1"
                if (dateType == "2") {
                    // A fixed noon time is appended so parseDate receives a full date-time string.
                    item.date = Date(DateUtils.parseDate(LunarCalendar.lunarToSolar(item.commemorationDate) + " 12:00:00"))
                    item.lunarDate = LunarCalendar.getLunarToMemorialLunarStr(item.commemorationDate)
                } else {
                    item.date = Date(DateUtils.parseDate(item.commemorationDate + " 12:00:00"))
                    item.lunarDate = LunarCalendar.getSolarToMemorialLunarStr(item.commemorationDate)
                }
                memorialDayBox.put(item)
            }
            needRefreshBean.commemoration = true
        }
    }

    fun linkSummaries(event: BoxEventDetailBean) {
        // Summaries are matched by eId against event.id, not by the contents of each array entry.
        // The query repeats once per entry in the array.
        for (item in JsonParser.parseString(event.summaries).toJsonArray()) {
            summaryBox.query().equal(SummaryBean_.eId, event.id)
                .build().find().forEach {
                    eventBox.attach(event)
                    event.todoCount = it.todoCount
                    it.event.target = event
                    summaryBox.put(it)
                    event.summary.add(it)
                    eventBox.put(event)
                }
        }
    }
}
