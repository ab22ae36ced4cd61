package com.syrodex.innovation.connect.view.todo

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.ToDoBean_
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.postOperation
import com.syrodex.innovation.connect.base.refreshMainPage
import com.syrodex.innovation.connect.base.runOnMainDispatcher
import com.syrodex.innovation.connect.base.saveToDoBean
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateToDoViewModel : BaseToDoViewModel() {
    /**
     * 服务端唯一id
     */
    var todoId: Long = 0

    /**
     * 客户端唯一id
     */
    var localId: Long = 0

    /**
     * 事项的服务端id
     */
    var summaryId: Long = 0

    /**
     * 正在请求
     */
    var requestPending = false

    /**
     * 是否来自总结界面
     */
    var fromSummary = false
    /**
     * When set, createLocalToDo files the to-do under summary[0] of this event. When the event's
     * id is not positive, the to-do is instead appended to the event's pending operation log. Both
     * paths dereference it with !!, and the first path needs a non-empty summary list.
     */
    var eventDetail: BoxEventDetailBean? = null

    /**
     * doCreate and doEdit post to the server right away only when this is false, when retryCount
     * is at least 2, or when fromSummary is true. In every other case only the operation log is
     * written.
     */
    var syncEnabled = false

    /**
     * 重试次数
     */
    var retryCount = 0

    var autoRefresh = true

    //原始数据
    var originalTitle = ""
    /**
     * Snapshot of the last saved values. saveToDo compares against it to skip saves that change
     * nothing, and doEdit compares against it to decide whether to write a log and which change
     * lines to record.
     */
    var originalIntro = ""
    /**
     * "-1" means no reminder. It is the value stored whenever remindOptions[0] is selected or
     * editMode is off.
     */
    var originalAdvanceMinute = "-1"
    var originalDeadline = ""
    /**
     * saveToDo compares these with the original values, so a change to only the deadline or the
     * reminder still triggers a save.
     */
    var pendingAdvanceMinute = "-1"
    var pendingDeadline = ""

    val cacheStore by lazy {
        MMKV.mmkvWithID("cache")
    }
    /**
     * Entries are read by passing a localId as the box key (operationLogBox[localId]), so a log's
     * box id matches the local id of the item it describes.
     */
    val operationLogBox by lazy {
        ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
    }
    val eventDetailBox by lazy {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
    val summaryBox by lazy {
        ObjectBox.boxStore.boxFor(SummaryBean::class.java)
    }

    /**
     * Adds the to-do to the summaryArray inside the event's pending operation log. The log is
     * looked up by the event's localId, and nothing happens when no log exists. The JSON is
     * parsed, extended and saved back through saveOptLog.
     */
    fun appendSummaryEntry(bean: ToDoBean) {
        val currentOptLog = operationLogBox[eventDetail!!.localId]
        if (currentOptLog != null) {
            val jsonObj = JsonParser.parseString(currentOptLog.operationLogArray).toJsonObject()
            val interfaceParamObj = jsonObj.getAsJsonObject("interfaceParam")
            val summaryArray = interfaceParamObj.get("summaryArray").toJsonArray()
            val jo = JsonObject().apply {
                addProperty("localId", bean.localId)
                addProperty("title", bean.title)
                addProperty("intro", bean.intro)
                addProperty("isDone", bean.isDone)
                addProperty("localCreateTime", DateUtils.millis2String(bean.localCreateTime.time))
                addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
            }
            summaryArray.add(jo)
            // summaryArray is written back as a JSON string property, not as a nested array.
            interfaceParamObj.addProperty("summaryArray", summaryArray.toString())
            jsonObj.add("interfaceParam", interfaceParamObj)
            currentOptLog.operationLogArray = jsonObj.toString()
            saveOptLog(currentOptLog)
        }
    }


    /**
     * The sId argument becomes the bean's id, not its sId, and doCreate passes 0. The bean's key
     * is the view model's localId, so that id must be assigned before this call. There are three
     * cases. An event with a server id gives summary and event fields from summary[0]. An event
     * without one sends the bean into the event's pending log and leaves sId unset here. No event
     * means sId comes from summaryId.
     */
    fun createLocalToDo(sId: Long, title: String, intro: String): ToDoBean {
        val currentTime = EventCalendarUtil.dateTimeFormat.format(Date())
        val bean = ToDoBean().apply {
            this.localId = this@CreateToDoViewModel.localId
            this.id = sId
            this.isDone = "F"
            this.createTime = currentTime
            this.intro = intro
            this.title = title
        }
        if (eventDetail != null) {
            if (eventDetail!!.id > 0) {
                bean.sId = eventDetail!!.summary[0].id
                bean.eventName = eventDetail!!.title
                bean.eventLocalId = eventDetail!!.localId
                bean.eventId = eventDetail!!.id
            } else {
                appendSummaryEntry(bean)
            }
        } else {
            bean.sId = summaryId
        }
        // deadlineDate is derived from the deadline string and becomes null when that string is
        // empty.
        bean.deadlineDate = when {
            bean.deadline.isNotEmpty() -> DateUtils.string2Date(bean.deadline)
            else -> null
        }
        // The bean is saved before it is linked, then saved again after the summary target and
        // names are set.
        toDoBox.saveToDoBean(bean)
        // Relations are set only for a positive sId. Otherwise the to-do stays unlinked locally.
        if (bean.sId > 0) {
            if (eventDetail != null) {
                bean.summary.target = eventDetail!!.summary[0]
                bean.summaryName = eventDetail!!.summary[0].title
                bean.summaryLocalId = eventDetail!!.summary[0].localId
                toDoBox.saveToDoBean(bean)
                eventDetailBox.attach(eventDetail!!)
                summaryBox.attach(eventDetail!!.summary[0])
                eventDetail!!.summary[0].todo.add(bean)
                summaryBox.put(eventDetail!!.summary[0])
                eventDetailBox.put(eventDetail!!)
            } else {
                // Looks up the summary by server id. If no row matches, the bean keeps its sId but
                // gets no relation target.
                val summary =
                    summaryBox.query().equal(SummaryBean_.id, bean.sId).build().findFirst()
                if (summary != null) {
                    bean.summary.target = summary
                    bean.summaryName = summary.title
                    bean.summaryLocalId = summary.localId
                    toDoBox.saveToDoBean(bean)
                    summaryBox.attach(summary)
                    summary.todo.add(bean)
                    // The count follows the relation size after the add. For example, a summary
                    // with 3 to-dos becomes 4.
                    summary.todoCount = summary.todo.size
                    summaryBox.put(summary)
                }
            }
        }
        return bean
    }

    fun updateLocalToDo(title: String, intro: String): ToDoBean {
        val todoBean = toDoBox.query().equal(
            ToDoBean_.id, todoId
        ).build().findFirst()
        return if (todoBean == null) {
            ToDoBean()
        } else {
            todoBean.title = title
            todoBean.intro = intro
            todoBean.localUpdateTime = Date()
            toDoBox.saveToDoBean(todoBean)
            todoBean
        }
    }

    /**
     * 新建待办
     * @param title String
     * @param intro String
     * @param success Function0<Unit>
     * @param showGif Function0<Unit>
     */
    suspend fun doCreate(
        title: String,
        intro: String,
        success: () -> Unit,
        showGif: () -> Unit
    ) {
        // The localId is assigned only once, so a repeated create overwrites the same local record
        // and log key instead of making a new one.
        if (localId == 0L) {
            localId = EventCalendarUtil.nextId()
        }
        val toDoBean = createLocalToDo(0, title, intro)
        // The placeholder title is persisted by the saveToDoBean call in whichever branch below
        // runs.
        if (toDoBean.title.isEmpty()) {
            toDoBean.title = "未命名待办"
        }
        val optTime = System.currentTimeMillis()
        // Unlike doEdit, no server id is passed, since the item has none yet.
        val jsonObj = buildOperationLog(
            "api/todo/add",
            "todo",
            "add",
            toDoBean.localId,
            optTime
        )
        val interfaceParamObj = JsonObject().apply {
            addProperty("title", toDoBean.title)
            addProperty("intro", intro)
        }

        // With editMode on, the deadline comes from startCalendar, cut to whole minutes. The
        // reminder is "-1" when the first option is selected. Otherwise the minute of each
        // selected option is collected into logBuilder, with appendIfAbsent(",") called before
        // each one.
        if (editMode) {
            startCalendar.set(Calendar.SECOND, 0)
            startCalendar.set(Calendar.MILLISECOND, 0)
            interfaceParamObj.addProperty(
                "deadline",
                DateUtils.date2String(startCalendar.time)
            )
            if (remindOptions[0].isSelect) {
                interfaceParamObj.addProperty("advanceMinute", "-1")
            } else {
                logBuilder.clear()
                for (data in remindOptions) {
                    if (data.isSelect) {
                        logBuilder.appendIfAbsent(",").append(data.minute)
                    }
                }
                interfaceParamObj.addProperty("advanceMinute", logBuilder.toString())
            }

            toDoBean.deadline = DateUtils.date2String(startCalendar.time)
            // This reuses the logBuilder content filled in just above, so it has to stay after
            // that loop.
            toDoBean.advanceMinute = if (remindOptions[0].isSelect) "-1" else logBuilder.toString()
            toDoBox.saveToDoBean(toDoBean)
        } else {
            interfaceParamObj.addProperty("deadline", "")
            interfaceParamObj.addProperty("advanceMinute", "-1")
            toDoBean.deadline = ""
            toDoBean.advanceMinute = "-1"
            toDoBox.saveToDoBean(toDoBean)
        }

        // summaryId is sent only when the to-do is linked to a summary.
        if (toDoBean.sId > 0) {
            interfaceParamObj.addProperty("summaryId", toDoBean.sId)
        }
        interfaceParamObj.addProperty(
            "localId",
            toDoBean.localId
        )
        interfaceParamObj.addProperty(
            "localUpdateTime",
            DateUtils.millis2String(toDoBean.localUpdateTime.time)
        )
        interfaceParamObj.addProperty(
            "localCreateTime",
            DateUtils.millis2String(toDoBean.localCreateTime.time)
        )

        // A create always carries exactly one modify record, with its own fresh local id.
        val modifyRecordArray = JsonArray()
        val modifyRecordObj = JsonObject().apply {
            addProperty("localId", EventCalendarUtil.nextId())
            addProperty("content", "创建了待办“${toDoBean.title}”。")
            addProperty("moduleLocalId", toDoBean.localId)
            addProperty(
                "localCreateTime",
                DateUtils.millis2String(toDoBean.localCreateTime.time)
            )
        }
        modifyRecordArray.add(modifyRecordObj)
        interfaceParamObj.add("modifyRecordArray", modifyRecordArray)
        jsonObj.add("interfaceParam", interfaceParamObj)
        requestPending = true
        val currentOptLog = jsonObj.toString()
        // The log is keyed by the to-do's localId. The last argument is the bean id, which is
        // still 0 at this point.
        val opt =
            BoxOperationLogBean(
                currentOptLog,
                optTime,
                "todo",
                "add",
                toDoBean.localId,
                toDoBean.id.toString()
            )
        saveOptLog(opt)
        // When this condition fails, the saved log is the only result and the original snapshot
        // stays unchanged.
        if (!syncEnabled || retryCount >= 2 || fromSummary) {
            // The snapshot is updated before the network call, so calling saveToDo again with the
            // same input will not run a second create.
            originalTitle = toDoBean.title
            originalIntro = intro
            originalAdvanceMinute = toDoBean.advanceMinute
            originalDeadline = toDoBean.deadline
            runOnMainDispatcher {
                refreshMainPage(
                    MyApplication.instance.applicationContext,
                    refreshTodo = true
                )
            }
            clickMap.clear()
            clickMap["whether_create_todo"] = "是"
            MobclickAgent.onEventObject(
                MyApplication.instance.applicationContext,
                "app_todo_establish",
                clickMap
            )
            // The main view's reminder data is refreshed only when a real reminder was set.
            if (toDoBean.advanceMinute.isNotEmpty() && toDoBean.advanceMinute != "-1") {
                LiveEventBus.get<Boolean>("need_update_main_view_remind_data").post(false)
            }
            // success runs before the server call, so the caller does not wait on the network.
            success()
            try {
                val resultBean = postOperation(jsonObj)
                if (resultBean.code == 0) {
                    if (resultBean.data[0].status == "success") {
                        todoId = resultBean.data[0].dataId
                        toDoBean.id = todoId
                        // If the local row has disappeared by the time the server replies, the
                        // server copy is removed through removeToDoData. Otherwise the server id
                        // is stored on the local bean.
                        if (toDoBox[localId] == null) {
                            removeToDoData(todoId, localId)
                        } else {
                            if (!fromSummary) {
                                showGif()
                            }
                            toDoBox.saveToDoBean(toDoBean)
                        }
                    }
                }
                // The log is deleted after any reply that does not throw, including a non-zero
                // code or a non-success status.
                deleteOptLogById(localId)
            } catch (e: Exception) {
                // On failure the add log is saved again only for to-dos that are not linked to a
                // summary.
                if (toDoBean.sId == 0L) {
                    val opt =
                        BoxOperationLogBean(
                            currentOptLog,
                            optTime,
                            "todo",
                            "add",
                            toDoBean.localId,
                            toDoBean.id.toString()
                        )
                    saveOptLog(opt)
                }
            }
        }
    }

    /**
     * 编辑待办
     * @param title String
     * @param intro String
     * @param id Long
     * @param success Function0<Unit>
     * @param showGif Function0<Unit>
     */
    suspend fun doEdit(
        title: String,
        intro: String,
        id: Long,
        success: () -> Unit,
        showGif: () -> Unit
    ) {
        // The local row is updated first, so the title and intro are saved even if no log is
        // written.
        val toDoBean = updateLocalToDo(title, intro)
        if (toDoBean.title.isEmpty()) {
            toDoBean.title = "未命名待办"
        }
        val optTime = System.currentTimeMillis()
        val jsonObj = buildOperationLog(
            "api/todo/modify",
            "todo",
            "modify",
            toDoBean.localId,
            optTime,
            id
        )
        val interfaceParamObj = JsonObject().apply {
            addProperty("title", toDoBean.title)
            addProperty("intro", intro)
        }
        // The server id is included only when it is positive.
        if (id > 0) {
            interfaceParamObj.addProperty("id", id)
        }
        if (editMode) {
            startCalendar.set(Calendar.SECOND, 0)
            startCalendar.set(Calendar.MILLISECOND, 0)
            interfaceParamObj.addProperty(
                "deadline",
                DateUtils.date2String(startCalendar.time)
            )
            if (remindOptions[0].isSelect) {
                interfaceParamObj.addProperty("advanceMinute", "-1")
            } else {
                logBuilder.clear()
                for (data in remindOptions) {
                    if (data.isSelect) {
                        logBuilder.appendIfAbsent(",").append(data.minute)
                    }
                }
                interfaceParamObj.addProperty("advanceMinute", logBuilder.toString())
            }
            toDoBean.deadline = DateUtils.date2String(startCalendar.time)
            toDoBean.advanceMinute = if (remindOptions[0].isSelect) "-1" else logBuilder.toString()
            toDoBox.saveToDoBean(toDoBean)
        } else {
            interfaceParamObj.addProperty("deadline", "")
            interfaceParamObj.addProperty("advanceMinute", "-1")
            toDoBean.deadline = ""
            toDoBean.advanceMinute = "-1"
            toDoBox.saveToDoBean(toDoBean)
        }

        interfaceParamObj.addProperty(
            "localUpdateTime",
            DateUtils.millis2String(toDoBean.localUpdateTime.time)
        )
        interfaceParamObj.addProperty(
            "localCreateTime",
            DateUtils.millis2String(toDoBean.localCreateTime.time)
        )
        // This uses the view model's localId, while doCreate sends the bean's localId.
        interfaceParamObj.addProperty(
            "localId",
            localId
        )
        // Each changed field adds one line, joined by line breaks. For example, a new title plus a
        // first deadline gives "更新了待办“B”。" and then "添加了截止时间“<deadline>”。" on the next line.
        val modifyRecord = StringBuilder()
        if (originalTitle != toDoBean.title) {
            modifyRecord.append("更新了待办“${toDoBean.title}”。")
        }
        if (originalDeadline != toDoBean.deadline) {
            modifyRecord.appendIfAbsent("\n")
            when {
                originalDeadline.isEmpty() -> {
                    modifyRecord.append("添加了截止时间“${toDoBean.deadline}”。")
                }

                toDoBean.deadline.isEmpty() -> {
                    modifyRecord.append("清空了截止时间“${originalDeadline}”。")
                }

                else -> {
                    modifyRecord.append("更新了截止时间“${toDoBean.deadline}”。")
                }
            }
        }

        if (originalAdvanceMinute != toDoBean.advanceMinute) {
            modifyRecord.appendIfAbsent("\n")
            when {
                // An empty value and "-1" both count as having no reminder, so this wording
                // applies to the first reminder added.
                originalAdvanceMinute.isEmpty() || originalAdvanceMinute == "-1" -> {
                    modifyRecord.append("添加了“${searchText}”提醒。")
                }

                toDoBean.advanceMinute == "-1" -> {
                    modifyRecord.append("移除了“${searchText}”提醒。")
                }

                else -> {
                    modifyRecord.append("更新了“${searchText}”提醒。")
                }
            }
        }
        // The description line uses an explicit isNotEmpty check to decide on a line break, while
        // the lines above use appendIfAbsent.
        if (originalIntro != intro) {
            if (modifyRecord.isNotEmpty()) {
                modifyRecord.append("\n")
            }
            if (originalIntro.isEmpty()) {
                modifyRecord.append("添加了描述“${intro}”。")
            } else if (intro.isEmpty()) {
                modifyRecord.append("清空了描述。")
            } else {
                modifyRecord.append("更新了描述“${intro}”。")
            }
        }
        // A modify record is attached only when some line was produced, and it is dated with the
        // bean's local update time.
        if (modifyRecord.isNotEmpty()) {
            val modifyRecordArray = JsonArray()
            val modifyRecordObj = JsonObject().apply {
                addProperty("localId", EventCalendarUtil.nextId())
                addProperty("content", modifyRecord.toString())
                addProperty("moduleLocalId", toDoBean.localId)
                addProperty(
                    "localCreateTime",
                    DateUtils.millis2String(toDoBean.localUpdateTime.time)
                )
            }
            modifyRecordArray.add(modifyRecordObj)
            interfaceParamObj.add("modifyRecordArray", modifyRecordArray)
        }
        jsonObj.add("interfaceParam", interfaceParamObj)
        try {
            // A modify log is written when any field differs from the snapshot, or always when
            // fromSummary is true.
            if (originalTitle != toDoBean.title
                || originalIntro != intro
                || originalAdvanceMinute != toDoBean.advanceMinute
                || originalDeadline != toDoBean.deadline || fromSummary
            ) {
                val currentOptLog = jsonObj.toString()
                val opt =
                    BoxOperationLogBean(currentOptLog, optTime, "todo", "modify", localId, todoId.toString())
                saveOptLog(opt)
                // This uses the same immediate-post rule as doCreate. The server reply is not
                // checked, and the log is deleted once postOperation returns.
                if (fromSummary || retryCount >= 2 || !syncEnabled) {
                    originalTitle = toDoBean.title
                    originalIntro = intro
                    originalAdvanceMinute = toDoBean.advanceMinute
                    originalDeadline = toDoBean.deadline
                    success()
                    postOperation(jsonObj)
                    deleteOptLogById(localId)
                    if (!fromSummary) {
                        showGif()
                    }
                }
            }
        } catch (e: Exception) {
            val currentOptLog = operationLogBox[localId]
            if (currentOptLog != null) {
                if (currentOptLog.id > 0) {
                    val crtOptLog = jsonObj.toString()
                    val opt =
                        BoxOperationLogBean(crtOptLog, optTime, "todo", "modify", localId, todoId.toString())
                    saveOptLog(opt)
                } else {
                    jsonObj.addProperty("interfaceName", "api/todo/add")
                    jsonObj.addProperty("optType", "add")
                    currentOptLog.operationLogArray = jsonObj.toString()
                    currentOptLog.optTime = optTime
                    saveOptLog(currentOptLog)
                }
            }
        }
    }

    /**
     * 新建或编辑保存待办
     * @param title String
     * @param intro String
     * @param success Function0<Unit>
     * @param showGif Function0<Unit>
     */
    fun saveToDo(title: String, intro: String, success: () -> Unit, showGif: () -> Unit) {
        if (title != originalTitle
            || intro != originalIntro
            || pendingAdvanceMinute != originalAdvanceMinute
            || pendingDeadline != originalDeadline
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                if (todoId <= 0) {
                    doCreate(title, intro, success = success, showGif = showGif)
                } else {
                    doEdit(title, intro, todoId, success = success, showGif = showGif)
                }
                // The summary list is notified after a create or an edit, but only when the screen
                // was opened from a summary with a known id.
                if (fromSummary && summaryId > 0) {
                    LiveEventBus.get<Boolean>("summary_list_update").post(false)
                }
            }
        }
    }
}
