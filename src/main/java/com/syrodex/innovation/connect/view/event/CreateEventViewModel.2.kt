package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.appendSeparator
import com.syrodex.innovation.connect.base.appendWithNewline
import com.syrodex.innovation.connect.base.getJsonStringOrDefault
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import java.util.Date

class CreateEventViewModel : SummaryShareViewModel() {

    var summaryArray: JsonArray? = null

    private val summaryBox by lazy { PrefsData.summaryBox }

    fun saveEvent(event: BoxEventDetailBean): String {
        val summaryJson = summaryTitleArray[0]

        // If the JSON carries a localId that yields no stored summary, a new one is built with a
        // fresh localId. That id is written back into the JSON so the returned string and later
        // saves refer to it.
        val summaryEntity = if (summaryJson.asJsonObject.has("localId")) {
            summaryBox.f(summaryJson.asJsonObject.getNonEmptyLong("localId"))?.also { local ->
                local.title = jsonElementToString(summaryJson.asJsonObject.get("title"))
                local.htmlTitle = jsonElementToString(summaryJson.asJsonObject.get("htmlTitle"))
            } ?: SummaryBean().apply {
                localId = EventCalendarUtil.generateLocalId()
                this.title = jsonElementToString(summaryJson.asJsonObject.get("title"))
                this.htmlTitle = jsonElementToString(summaryJson.asJsonObject.get("htmlTitle"))
                summaryJson.asJsonObject.addProperty("localId", localId)
            }
        } else {
            SummaryBean().apply {
                localId = EventCalendarUtil.generateLocalId()
                this.title = jsonElementToString(summaryJson.asJsonObject.get("title"))
                this.htmlTitle = jsonElementToString(summaryJson.asJsonObject.get("htmlTitle"))
                summaryJson.asJsonObject.addProperty("localId", localId)
            }
        }


        // Old records are dropped so each save rebuilds modifyRecordArray from this save's changes
        // only.
        summaryJson.asJsonObject.apply {
            if (has("modifyRecordArray")) {
                remove("modifyRecordArray")
            }
        }
        summaryEntity.isStar = summaryJson.asJsonObject.getJsonStringOrDefault("isStar", "F")
        summaryEntity.images = summaryJson.asJsonObject.getJsonStringOrDefault("images", "[]")

        val olderArray = ArrayList<ToDoBean>()
        if (initBean.summariesStr.isNotEmpty() && initBean.summariesStr.length > 5){
            initBean.summaries = JsonParser.parseString(initBean.summariesStr).toJsonArray()
            if (initBean.summaries!![0].asJsonObject.has("todoArray")) {
                olderArray.addAll(
                    GsonUtil.buildGson().fromJson<ArrayList<ToDoBean>>(
                        initBean.summaries!![0].asJsonObject.getJsonTextOrEmpty("todoArray"),
                        object : TypeToken<ArrayList<ToDoBean>>() {}.type
                    )
                )
            }
        }



        var createdSummary = false//标记纪要是否是新建的
        val modifySummaryStr = StringBuilder()
        if (summary2 == null || summary2?.localId != summaryEntity.localId) {
            summaryJson.asJsonObject.add(
                "modifyRecordArray",
                JsonArray().apply {
                    add(
                        buildModifyRecord(
                            "创建了纪要“${summaryEntity.htmlTitle ?: summaryEntity.title}”。",
                            summaryEntity.localId,
                            Date()
                        )
                    )
                }
            )
            createdSummary = true
        } else {
            // An eventLocalId of 0 marks a summary not yet tied to an event, so linking it is
            // logged as adding the event. An empty event title is shown with a placeholder name.
            if (summary2!!.eventLocalId == 0L) {
                modifySummaryStr.appendSeparator("\n").append(
                    "添加了事件“${
                        event.title.ifEmpty { "未命名事件" }
                    }”。"
                )
            }
            // isPinned forces an "updated" record even when the title is unchanged.
            if (summary2!!.title != summaryEntity.title || isPinned) {
                modifySummaryStr.appendSeparator("\n").append(
                    "更新了纪要“${
                        summaryEntity.htmlTitle ?: summaryEntity.title
                    }”。"
                )
            }
        }
        summaryJson.asJsonObject.addProperty("id", summaryEntity.id)
        if (summaryJson.asJsonObject.has("todoArray") && summaryJson.asJsonObject.get("todoArray")
                .toString().length > 5
        ) {
            summaryJson.asJsonObject.get("todoArray")
                .asJsonArray.forEach { todoItem ->
                    if (todoItem.asJsonObject.has("modifyRecordArray")) {
                        todoItem.asJsonObject.remove("modifyRecordArray")
                    }


                    val localCreate =
                        toDoBox.f(
                            if (todoItem.asJsonObject.has("localId")) todoItem.asJsonObject.getNonEmptyLong(
                                "localId"
                            ) else EventCalendarUtil.generateLocalId()
                        )
                    if (localCreate != null) {
                        todoItem.asJsonObject.addProperty(
                            "localCreateTime",
                            DateUtils.date2String(localCreate.localCreateTime)
                        )
                    }


                    val todoEntity = ToDoBean().apply {
                        localId =
                            if (todoItem.asJsonObject.has("localId")) todoItem.asJsonObject.getNonEmptyLong(
                                "localId"
                            ) else EventCalendarUtil.generateLocalId()
                        title = jsonElementToString(todoItem.asJsonObject.get("title"))
                        isDone = if (todoItem.asJsonObject.has("isDone")) {
                            jsonElementToString(todoItem.asJsonObject.get("isDone"))
                        } else {
                            "F"
                        }
                        if (this.isDone == "T" && (!todoItem.asJsonObject.has("finishTime") || todoItem.asJsonObject.getJsonStringOrDefault(
                                "finishTime",
                                ""
                            ) == "") && (localCreate == null || localCreate.finishTime.isNullOrEmpty())
                        ) {
                            finishTime = DateUtils.date2String(Date())
                            todoItem.asJsonObject.addProperty("finishTime", finishTime)
                        }
                        toDoBox.f(localId).let { storedToDo ->
                            createTime = storedToDo?.createTime ?: sdf6.format(updateTime)
                            intro = storedToDo?.intro ?: ""
                        }
                        if (localCreate != null) {
                            localCreateTime = localCreate.localCreateTime
                            advanceMinute = localCreate.advanceMinute
                            deadline = localCreate.deadline
                        }
                        summaryLocalId = summaryEntity.localId
                        eId = event.id
                        eventName = event.title
                        eventLocalId = event.localId
                        summary.m(summaryEntity)
                    }
                    summaryBox.a(summaryEntity)
                    if (!summaryEntity.todo.p { isSameToDo(todoEntity, it) }) {
                        summaryEntity.todo.add(todoEntity)
                    }

                    todoItem.asJsonObject.apply {
                        // The id is filled only when it is missing or "0" and a stored copy was
                        // found, so a real id is never overwritten.
                        if (!has("id") || getJsonStringOrDefault(
                                "id",
                                "0"
                            ) == "0"
                        ) {
                            if (localCreate != null) {
                                addProperty("id", toDoBox.f(todoEntity.localId).id)
                            }
                        }
                        addProperty("localId", todoEntity.localId)
                        if (!has("isDone")) {
                            addProperty("isDone", "F")
                        }
                        addProperty("eventId", eventId2)
                        addProperty("eventName", event.title)
                    }

                    if (createdSummary) {
                        todoItem.asJsonObject.add(
                            "modifyRecordArray",
                            JsonArray().apply {
                                add(
                                    buildModifyRecord(
                                        "创建了待办“${todoEntity.title}”。${
                                            if (todoEntity.isDone == "T") "\n完成了待办“${todoEntity.title}”。" else ""
                                        }", todoEntity.localId, todoEntity.localCreateTime
                                    )
                                )
                            }
                        )

                    } else {
                        if (olderArray.size > 0) {//存在之前的todo
                            val sameLocalId = olderArray.find {
                                it.localId == todoEntity.localId && it.title != todoEntity.title
                            }
                            if (sameLocalId != null) {//同一localId的todo修改了title
                                todoItem.asJsonObject.add(
                                    "modifyRecordArray",
                                    JsonArray().apply {
                                        add(
                                            buildModifyRecord(
                                                "更新了待办“${todoEntity.title}”。",
                                                todoEntity.localId,
                                                todoEntity.localUpdateTime
                                            )
                                        )
                                    }
                                )
                                modifySummaryStr.appendWithNewline("更新了待办“${todoEntity.title}”。")
                            } else {
                                val sameDiffLocalId =
                                    olderArray.find { it.localId == todoEntity.localId }
                                if (sameDiffLocalId == null) {//之前不存在这个todo
                                    todoItem.asJsonObject.add(
                                        "modifyRecordArray",
                                        JsonArray().apply {
                                            add(
                                                buildModifyRecord(
                                                    "创建了待办“${todoEntity.title}”。${
                                                        if (todoEntity.isDone == "T") "\n完成了待办“${todoEntity.title}”。" else ""
                                                    }", todoEntity.localId, todoEntity.localCreateTime
                                                )
                                            )
                                        }
                                    )
                                    modifySummaryStr.appendWithNewline("添加了待办“${todoEntity.title}”。")
                                }
                            }
                        } else {//之前没有全部的todo
                            todoItem.asJsonObject.add(
                                "modifyRecordArray",
                                JsonArray().apply {
                                    add(
                                        buildModifyRecord(
                                            "创建了待办“${todoEntity.title}”。${
                                                if (todoEntity.isDone == "T") "\n完成了待办“${todoEntity.title}”。" else ""
                                            }", todoEntity.localId, todoEntity.localCreateTime
                                        )
                                    )
                                }
                            )
                            modifySummaryStr.appendWithNewline("添加了待办“${todoEntity.title}”。")
                        }
                    }


                    saveToDo(toDoBox, todoEntity)

                }
        } else {
            summaryBox.a(summaryEntity)
        }

        if (olderArray.size > 0 && !createdSummary) {
            val summaryArray = summaryJson.asJsonObject.getJsonTextOrEmpty("todoArray")
            olderArray.forEach { todo ->
                if (!summaryArray.contains(todo.localId.toString()))//根据localId判断是否删除该todo
                    modifySummaryStr.appendWithNewline("删除了待办“${todo.title}”。")
            }
        }

        // Reset on each call so the property only ever holds this save's summary record, or null
        // when there is none.
        summaryArray = null
        // A summary record is written only for an existing summary with at least one change line,
        // and localUpdateTime is set to now.
        if (modifySummaryStr.isNotEmpty() && !createdSummary) {
            summaryEntity.localUpdateTime = Date()
            summaryArray = JsonArray().apply {
                add(
                    buildModifyRecord(
                        modifySummaryStr.toString(),
                        summaryEntity.localId,
                        summaryEntity.localUpdateTime
                    )
                )
            }
            summaryJson.asJsonObject.add("modifyRecordArray", summaryArray)
        }
        // Records already built for this save come first; reminder records are appended only when
        // their moduleLocalId equals this summary's localId, and others are left out.
        remindJson?.let {
            if (it.size() > 0) {
                summaryJson.asJsonObject.add(
                    "modifyRecordArray",
                    JsonArray().apply {
                        if (summaryJson.asJsonObject.hasMeaningfulValue("modifyRecordArray")) {
                            this.addAll(summaryJson.asJsonObject.get("modifyRecordArray").toJsonArray())
                        }
                        it.forEach { jsonElement ->
                            if (jsonElement.asJsonObject.getNonEmptyLong("moduleLocalId") == summaryEntity.localId) {
                                add(jsonElement)
                            }
                        }
                    }.asJsonArray
                )
            }
        }
        // The event takes the final record list as a string, or "" when there are no records.
        event.summaryModifyRecordArray = if (summaryJson.asJsonObject.hasMeaningfulValue("modifyRecordArray")) {
            summaryJson.asJsonObject.get("modifyRecordArray").toJsonArray().toString()
        } else {
            ""
        }
        setSelectedId(summaryEntity.localId)
        summaryEntity.eventName = event.title
        summaryEntity.eId = event.id
        summaryEntity.eventLocalId = event.localId
        if (summaryEntity.createTime.isEmpty())
            summaryEntity.createTime = DateUtils.date2String(summaryEntity.localCreateTime)
        summaryEntity.todoCount = summaryEntity.todo.size //事件内纪要的todo数量
        val x = "todoCount ${summaryEntity.todoCount} 1108"
        event.toDoCount = summaryEntity.todo.size

        summaryBox.r(summaryEntity)
        if (event.summary.m(summaryEntity.localId) == null) {
            eventStore.a(event)
            event.summary.add(summaryEntity)
        }
        // The next save compares against this state to decide between "created" and "updated".
        setSummary2(
            summaryEntity.copy()
        )
        trimSummaryList()
        return summaryTitleArray.toString()
    }

}
