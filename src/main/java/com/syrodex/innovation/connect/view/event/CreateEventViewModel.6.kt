package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.getLongField
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateEventViewModel : SummaryShareViewModel() {
    var isLocated = false
    var forceRepeatUpdate = false
    var pendingFlag = false
    var attachmentsJson: JsonArray? = null
    var summary2: SummaryBean? = null
    var enabledFlag = true

    /**
     * Detaches the summary from any event and stores the parsed summary's fields. It then queues
     * an "add" or "modify" upload whose history includes a new creation or update record where one
     * applies.
     */
    fun applySummaryJson(summaryJe: JsonObject) {
        val summary = GsonUtil.buildGson2().fromJson<SummaryBean>(summaryJe, object :
            TypeToken<SummaryBean>() {}.type)

        getSummary = summaryBoxLazy.f(summary.localId)
        val eventId = 0L
        if (getSummary != null) {
            // A stored summary that is not linked to an event is left untouched
            if (getSummary!!.eventLocalId <= 0L) return

            val event =
                eventBoxLazy.f(getSummary!!.eventLocalId)
            //清除antitity中summary的关联
            event.summary.clear()
            eventBoxLazy.r(event)
            summaryBoxLazy.a(getSummary!!)
            getSummary!!.event.m(null)

            getSummary!!.eventName = ""
            getSummary!!.eventLocalId = eventId
            getSummary!!.eId = eventId
        }
        // With no stored copy, the parsed summary itself is saved. Otherwise the stored one keeps
        // its identity and history, and takes the parsed fields below.
        if (getSummary == null)
            getSummary = summary.copy()

        getSummary?.apply {
            title = summary.title
            htmlTitle = summary.htmlTitle
            isStar = summary.isStar
            images = summary.images
            todoArray = summary.todoArray
            if (summary.todoArray.length > 5) {
                //更新或者新建的待办
                val jsonArray = JsonParser.parseString(summary.todoArray).toJsonArray()
                jsonArray.forEach { je ->
                    je.asJsonObject.addProperty("eventId", eventId)
                    je.asJsonObject.addProperty("eventLocalId", eventId)
                    je.asJsonObject.addProperty("eventName", "")
                    if (je.asJsonObject.getStrNotNull("isDone") == "T") {
                        if (je.asJsonObject.getStrNotNull("finishTime").isEmpty()) {
                            je.asJsonObject.addProperty(
                                "finishTime",
                                DateUtils.formatDate(Date())
                            )
                        }
                    }
                    val todoItemInBox =
                        toDoBoxLazy.f(
                            je.asJsonObject.getLongOrDefault(
                                "localId",
                                1L
                            )
                        )
                    if (je.asJsonObject.getNonEmptyLong("id") == eventId
                        && todoItemInBox == null
                    ) {
                        je.asJsonObject.add(
                            "modifyRecordArray", JsonArray().apply {
                                add(
                                    JsonObject().apply {
                                        addProperty("localId", EventCalendarUtil.generateLocalId())
                                        addProperty(
                                            "content",
                                            "创建了待办“${je.asJsonObject.getStrNotNull("title")}”。"
                                        )
                                        addProperty("moduleLocalId", je.asJsonObject.getNonEmptyLong("localId"))
                                        addProperty("localCreateTime", DateUtils.formatDate(Date()))
                                    }
                                )
                            }
                        )
                    }
                    val new = todoItemInBox ?: ToDoBean()
                    new.localId = je.asJsonObject.getNonEmptyLong("localId")
                    new.id = je.asJsonObject.getNonEmptyLong("id")
                    new.summaryLocalId = localId
                    new.sId = id
                    new.summaryName = title
                    new.eventLocalId = eventId
                    new.eId = eventId
                    new.eventName = ""
                    new.title = je.asJsonObject.getStrNotNull("title")
                    new.isDone = je.asJsonObject.getStrNotNull("isDone")
                    new.finishTime = je.asJsonObject.getStrNotNull("finishTime")
                    new.intro = todoItemInBox?.intro ?: ""
                    toDoBoxLazy.r(new)
                }
                // Written back so the saved summary and the upload carry the zeroed event fields
                // and the added finish times.
                todoArray = jsonArray.toString()

            }
            summaryBoxLazy.r(this)


            val now = System.currentTimeMillis()
            val summaryRecordArray = JsonArray()
            getSummary!!.localUpdateTime = Date()
            // A positive id means the server already knows the summary, so it is modified.
            // Otherwise it is added with id 0.
            val operation = if (getSummary!!.id > 0) buildOperationLog(
                "api/summary/modify",
                "summary",
                "modify",
                getSummary!!.localId,
                now,
                getSummary!!.id
            ) else buildOperationLog(
                "api/summary/add",
                "summary",
                "add",
                getSummary!!.localId,
                now,
                0L
            )

            if (getSummary!!.modifyRecordArray != null && getSummary!!.modifyRecordArray!!.length > 5) {
                summaryRecordArray.addAll(getSummary!!.modifyRecordArray!!.parseJsonArray())
            }
            // Only attachment records whose moduleLocalId is this summary's localId join its
            // history.
            attachmentsJson?.let {
                if (!it.isEmpty) {
                    it.forEach { je ->
                        if (je.asJsonObject.getNonEmptyLong("moduleLocalId") == getSummary!!.localId) {
                            summaryRecordArray.add(je)
                        }
                    }
                }
            }

            // A creation record is only ever added for a summary with id 0. When summary2 is null
            // and the id is positive, no record is added.
            if ((getSummary!!.id == 0L && summaryRecordArray.isEmpty) || summary2 == null) {
                if (summary2 == null || getSummary!!.modifyRecordArray.isNullOrEmpty()) {
                    if (getSummary!!.id == 0L) {
                        summaryRecordArray.add(
                            JsonObject().apply {
                                addProperty("localId", EventCalendarUtil.generateLocalId())
                                addProperty("content", "创建了纪要“${getSummary!!.htmlTitle ?: getSummary!!.title}”。")
                                addProperty("moduleLocalId", getSummary!!.localId)
                                addProperty(
                                    "localCreateTime",
                                    DateUtils.formatDate(getSummary!!.localCreateTime)
                                )
                            }
                        )
                    }
                }
            } else {
                val content = buildString {
                    // An update record needs summary2 to be the same summary, with a changed title
                    // or forceRepeatUpdate set.
                    if (getSummary!!.localId == summary2!!.localId && (getSummary!!.title != summary2!!.title || forceRepeatUpdate)) {
                        append("更新了纪要“${getSummary!!.htmlTitle ?: getSummary!!.title}”。")
                    }
                    if (isLocated && eventDetailBean.summaryArray.length > 5) {
                        appendIfAbsent("\n")
                            .append("更新了纪要从“${templateEvent.title.ifEmpty { "未命名事件" }}”事件中移除。")
                    }
                }
                // With neither an update nor a removal to report, no record is added.
                if (content.isNotEmpty()) {
                    summaryRecordArray.add(
                        JsonObject().apply {
                            addProperty("localId", EventCalendarUtil.generateLocalId())
                            addProperty("content", content)
                            addProperty("moduleLocalId", getSummary!!.localId)
                            // Update records use the current time, while creation records use the
                            // summary's own creation time.
                            addProperty(
                                "localCreateTime",
                                DateUtils.formatMillis(System.currentTimeMillis())
                            )
                        }
                    )
                }
            }


            operation.add(
                "interfaceParam",
                JsonObject().apply {
                    // The id is sent only once assigned, matching the add/modify choice above.
                    if (getSummary!!.id > 0) {
                        addProperty("id", getSummary!!.id)
                    }
                    addProperty("localId", getSummary!!.localId)
                    addProperty("htmlTitle", getSummary!!.htmlTitle)
                    addProperty("title", getSummary!!.title)
                    addProperty("eventLocalId", eventId)
                    addProperty("eventId", eventId)
                    addProperty("eventName", getSummary!!.eventName)
                    addProperty("isStar", getSummary!!.isStar)
                    addProperty("localUpdateTime", DateUtils.formatDate(getSummary!!.localUpdateTime))
                    addProperty("localCreateTime", DateUtils.formatDate(getSummary!!.localCreateTime))
                    addProperty("images", getSummary!!.images)
                    if (getSummary!!.todoArray.length > 5) {
                        addProperty("todoArray", getSummary!!.todoArray)
                    }
                    // The whole history is sent, not just the record added here.
                    add("modifyRecordArray", summaryRecordArray)
                }
            )

            getSummary!!.modifyRecordArray = summaryRecordArray.toString()
            LiveEventBus.get("summary_list_update").post(false)
            LiveEventBus.get("summary_detail_update").post("event")
            if (getSummary!!.todoArray.length > 5) {
                LiveEventBus.get("to_do_list_update_from_event").post(false)
            }
            // The log type is picked by the same id test as the operation, so the two always
            // agree.
            saveOptLog(
                BoxOperationLogBean(
                    operation.toString(),
                    now,
                    "summary",
                    if (getSummary!!.id > 0) "modify" else "add",
                    getSummary!!.localId,
                    ""
                )
            )
            // GlobalScope is not tied to this ViewModel, so the upload continues after it is
            // cleared.
            GlobalScope.launch(Dispatchers.IO) {
                personAddAndUploadCoroutine.addWithQueryBest(operation)
            }
        }

    }




    /**
     * A positive localId finds the person by local key. Otherwise the person is found by server
     * id. If no person is found, nothing changes.
     */
    fun linkEventToPerson(
        element: JsonElement,
        eventDetailBean: BoxEventDetailBean
    ) {
        val id = element.getLongField("localId")
        if (id > 0) {
            val person = personBoxLazy.f(id)
            if (person != null) {
                personBoxLazy.a(person)
                person.personEvents.add(eventDetailBean)
                personBoxLazy.r(person)
                person.fillContactListItem(
                    contactListBoxLazySingle,
                    giftBoxLazy,
                    templateConnection,
                    eventBoxLazy,
                    personBoxLazy,
                    interactionRecordsLazy,
                    relationship
                )
            }
        } else {
            val person = personBoxLazy.u().k(PersonBean_.id, element.getLongField("id")).c().K()
            if (person != null) {
                personBoxLazy.a(person)
                person.personEvents.add(eventDetailBean)
                personBoxLazy.r(person)
                person.fillContactListItem(
                    contactListBoxLazySingle,
                    giftBoxLazy,
                    templateConnection,
                    eventBoxLazy,
                    personBoxLazy,
                    interactionRecordsLazy,
                    relationship
                )
            }
        }
    }
}
