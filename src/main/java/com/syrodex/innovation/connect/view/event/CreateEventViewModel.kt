/*
 * Backs the event editor: it holds the form state (dates, times, repeat type, reminder codes,
 * colour, labels, participants and the summary JSON in customFields) and turns it into ObjectBox
 * rows for events, summaries, to-dos, labels and people, plus operation-log JSON for the server. A
 * save enters through editEvent or editEventByTimerTask and runs under saveLock. With no server id
 * (eventId2 of 0), createEvent runs doCreate. Otherwise eventStatus picks doEdit for the whole
 * event or doEditOnlyOnceOrAfterAll for one occurrence or a split series. Each path puts the rows,
 * queues an operation with saveOptLog, posts it to /api/operationLog/report, and deletes the log
 * only when the server answers; otherwise the log stays queued. eventDetailBean is the snapshot of
 * the last loaded or saved state, and buildChangeLog, editEvent and fillEventDetail compare
 * against it or refresh it, while summary2, subtasks, recordsJson and attachmentsJson carry modify
 * records from one save to the next.
 */
package com.syrodex.innovation.connect.view.event

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ContactDetailBean
import com.syrodex.innovation.connect.base.EventDetailBean
import com.syrodex.innovation.connect.base.EventViewData
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import java.util.HashMap
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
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
import com.syrodex.innovation.connect.util.GsonUtil
import java.util.Date
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import io.objectbox.Box
import io.objectbox.query.Query
import java.util.Calendar
import androidx.lifecycle.rxLifeScope
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.EventColorBean_
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.clearJsonArray
import com.syrodex.innovation.connect.base.getLongOrZero
import com.syrodex.innovation.connect.base.sendOperation
import com.syrodex.innovation.connect.customize.calendar.CalendarProviderManager
import com.philjay.RRule
import io.objectbox.exception.UniqueViolationException
import io.objectbox.query.QueryBuilder
import java.util.ArrayList
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.getDaysInMonthString
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.getLongField
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.parseJsonArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ModifyRecordBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.jeGetStr
import com.syrodex.innovation.connect.base.buildOperationJson
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildLabelArray
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.postOperation
import com.syrodex.innovation.connect.base.getSurnameInitial
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.runOnMainDispatcher
import io.objectbox.exception.DbDetachedException
import com.elvishew.xlog.XLog
import com.syrodex.innovation.connect.base.SummaryRecordBean
import com.syrodex.innovation.connect.base.buildParamMap
import com.syrodex.innovation.connect.base.getLongValue
import com.syrodex.innovation.connect.base.loadModifyRecords
import com.syrodex.innovation.connect.base.optAsString
import com.syrodex.innovation.connect.base.optLong
import com.syrodex.innovation.connect.base.optString
import com.syrodex.innovation.connect.base.parseLabelArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.toStringElement
import com.syrodex.innovation.connect.base.withCommonParams
import java.text.SimpleDateFormat
import java.util.Locale
import com.syrodex.innovation.connect.base.containsKey
import com.syrodex.innovation.connect.base.jsonObjectOf
import com.syrodex.innovation.connect.base.jsonParamsOf
import com.syrodex.innovation.connect.base.strToJsonArray
import com.syrodex.innovation.connect.base.toLabelArray
import com.syrodex.innovation.connect.base.withCommonHeaders
import com.syrodex.innovation.connect.base.EventColorBean
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.view.other.SettingsViewModel
import rxhttp.wrapper.parse.SimpleParser
import android.annotation.SuppressLint
import android.util.ArrayMap
import android.util.SparseArray
import android.widget.ProgressBar
import com.syrodex.innovation.connect.base.addToken
import com.syrodex.innovation.connect.base.handleRequestError
import com.syrodex.innovation.connect.base.safePut
import com.syrodex.innovation.connect.base.uploadOperation
import rxhttp.wrapper.param.toResponse
import rxhttp.wrapper.param.RxHttp
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.submitOperation
import kotlinx.coroutines.runBlocking
import rxhttp.toClass
import com.syrodex.innovation.connect.base.BoxEventLabelBean_
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.handleErrorOrRun
import rxhttp.toAwait
import com.syrodex.innovation.connect.base.ResponseParser

class CreateEventViewModel : SummaryShareViewModel() {
    var startTimeMillis: Long = 0L
    var endTimeMillis: Long = 0L
    var originStartMillis: Long = 0L
    var originEndMillis: Long = 0L
    var reminderTimeMillis: Long = 0L
    var repeatIndex: Int = 0
    var contactDetail: ContactDetailBean? = null
    var memberArray: JsonArray? = null
    var isEditMode: Boolean = false
    var isAllDay: Boolean = false
    var sourceText: String? = null
    var eventDetail: EventDetailBean? = null
    var isFirstSave: Boolean = false
    var sourceId: String? = null
    var isInvite: Boolean = false
    var startHour: Int = 0
    var isCopyMode: Boolean = false
    var startMinute: Int = 0
    var contactCount: Int = 0
    var isFromSummary: Boolean = false
    var endHour: Int = 0
    var isFromContact: Boolean = false
    var endMinute: Int = 0
    var isFromBox: Boolean = false
    var pendingEventId: Long = 0L
    var reminderIndex: Int = 0
    var colorIndex: Int = 0
    var visibilityIndex: Int = 0
    var isRepeat: Boolean = false
    var sourceType: Int = 0
    var isLunar: Boolean = false
    var editEventId: Long = 0L
    var hasReminder: Boolean = false
    var isSaving: Boolean = false
    var hasLocation: Boolean = false
    var isDeleted: Boolean = false
    var hasNote: Boolean = false
    var completedType: Int = 0
    var hasAttachment: Boolean = false
    var hasMembers: Boolean = false
    var hasLabel: Boolean = false
    var isColorChanged: Boolean = false
    var isTimeChanged: Boolean = false
    var isTitleChanged: Boolean = false
    var selectedDateMillis: Long = 0L
    var repeatEndMillis: Long = 0L
    /**
     * Server ids of summaries to delete. removeSummary sends them as the batchDelete idArray and
     * stores the first one with the log; when it is empty, only local rows are removed.
     */
    var attachments = JsonArray()
    var avatarJsonArray: JsonArray? = null
    /**
     * The stored event being edited. getEventDetail, doEdit, bindEventDefault and the split fill
     * it, and doEdit, updateEvent and doEditOnlyOnceOrAfterAll fall back to it when no stored row
     * matches their ids.
     */
    var boxEventDetail: BoxEventDetailBean? = null
    var summaryBean: SummaryBean? = null
    var locationJson: JsonObject? = null
    var isShared: Boolean = false
    var isPinned: Boolean = false
    var isLoaded: Boolean = false

    var titleText = ""
    var locationText = ""
    var noteText = ""
    var startDateText = ""
    var endDateText = ""
    // the "HH:mm" of the start and end that the pickers set and the save reads
    var startTimeText by this::startTime
    var endTimeText by this::endTime
    var repeatText = ""
    var contactIds = ""
    var selectedPosition = -1
    var showTime = true
    var showLocation = true
    var showNote = true
    var showMembers = true
    var showReminder = true
    var aiText = ""
    var repeatMode = "-1"
    var privacyType = "1"
    var subtaskArray = JsonArray()
    var coverUrl = ""
    var colorValue = "#FF4D6FE3"
    val displayTitle by lazy { MutableLiveData("") }
    val contactBean by lazy { MutableLiveData<PersonBean?>(null) }
    val location by lazy { MutableLiveData("") }
    val note by lazy { MutableLiveData("") }
    val vipPro by lazy { MutableLiveData(false) }
    val date by lazy { MutableLiveData("") }
    val attachCount by lazy { MutableLiveData(0) }
    val reminderText by lazy { MutableLiveData("") }

    // The current user comes first, followed by the selected people
    val members by lazy {
        // The list is built once, on first access. Later changes to participantSelectList are not picked
        // up, so callers must edit this list directly.
        val list = mutableListOf<PersonBean>()
        // The entry for the user is built here, not loaded. It gets a fresh snowflake localId on
        // each first access and no server id, so matching by id never finds it in
        // updatePersonInLists unless the default id happens to match.
        list.add(PersonBean().apply {
            localId = EventCalendarUtil.instance.nextSnowflakeId()
            name = "自己"
            headImg = ""
            nickname = "自己"
            mobile = ""
            remindCycle = 0L
            isSelect = false
        })
        // Copies participantSelectList as it is at first access. updatePersonInLists later swaps
        // entries in by server id.
        list.addAll(participantSelectList)
        list
    }
    val endTimeStr by lazy { MutableLiveData("") }
    val visibility by lazy { MutableLiveData("公开") }
    var pendingCountLive = MutableLiveData(0)
    /**
     * doCreate writes the new local id into eventViewData and detailViewData, and writes the
     * server id once the add is answered.
     */
    val eventViewData = EventViewData()
    val draftViewData = EventViewData()
    val originViewData = EventViewData()
    val showRawText by lazy { MutableLiveData<List<LocalMedia>?>(null) }
    /**
     * Read once from the kv store under "vip_info_data". An empty VipInfoBean is the default when
     * nothing is stored.
     */
    val vipInfoBean by lazy {
        kv.decodeParcelable(
            "vip_info_data",
            VipInfoBean::class.java,
            VipInfoBean()
        )
    }
    val reminderMinutes by lazy { MutableLiveData<Int?>(null) }
    val memberChips by lazy { MutableLiveData<MutableList<PersonBean>?>(null) }
    val spacesList by lazy { MutableLiveData<List<PersonBean>?>(null) }
    val guideCompleted by lazy { MutableLiveData(false) }
    val localMediaLazy by lazy {
        // The list always starts with one entry from addNewLocalMediaBean, so an empty
        // selection still has size 1.
        mutableListOf<LocalMedia>().apply { add(addNewLocalMediaBean) }
    }
    val membersList by lazy { MutableLiveData<MutableList<PersonBean>?>(null) }
    val memberLive by lazy { MutableLiveData<PersonBean?>(null) }
    val avatarPath by lazy { MutableLiveData("") }
    val liveboxPage by lazy { MutableLiveData<String?>(null) }
    val selectTip by lazy { MutableLiveData<String?>(null) }
    val avatarUri by lazy { MutableLiveData<String?>(null) }
    val selectAllText by lazy { MutableLiveData("") }
    val rawBoxes = HashMap<String, String>()
    var statusCode = "F"
    val loadingText by lazy { MutableLiveData("") }
    val conflictLive by lazy { MutableLiveData<String?>(null) }
    val boxSourceLabel by lazy { MutableLiveData("") }
    val voiceUri by lazy { MutableLiveData<String?>(null) }
    val isExpanded by lazy { MutableLiveData(false) }
    val myName by lazy { MutableLiveData("") }
    val ownerTitle by lazy { MutableLiveData("") }
    var currentPage = 1
    val enableAction by lazy { MutableLiveData(false) }

    /**
     * Set by saveEvent to the one-record array holding the combined change text of the summary, or
     * null when that save made none.
     */
    var summaryArray: JsonArray? = null


    fun saveEvent(event: BoxEventDetailBean): String {
        // Requires customFields to hold at least one entry. doEdit calls this only when its size
        // is above 0.
        val summaryJson = customFields[0]

        // A localId that is present but has no stored row falls through to a new SummaryBean. The
        // new id is written into the JSON, so the row, the returned string and the server all use
        // the same id.
        val summaryEntity = if (summaryJson.asJsonObject.has("localId")) {
            summaryBox.get(summaryJson.asJsonObject.getNonEmptyLong("localId"))?.also { local ->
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


        // Modify records already in the JSON are dropped first. Only records built in this call
        // are attached below.
        summaryJson.asJsonObject.apply {
            if (has("modifyRecordArray")) {
                remove("modifyRecordArray")
            }
        }
        // A JSON without isStar counts as "F" and one without images as "[]".
        summaryEntity.isStar = summaryJson.asJsonObject.getJsonStringOrDefault("isStar", "F")
        summaryEntity.images = summaryJson.asJsonObject.getJsonStringOrDefault("images", "[]")

        // olderArray holds the to-dos of the summary as last loaded or saved, taken from
        // eventDetailBean.summariesStr. Later steps compare against it to find to-dos that were
        // added, renamed or deleted.
        val olderArray = ArrayList<ToDoBean>()
        // A string of five characters or fewer, such as "" or "[]", counts as no previous summary.
        // The parsed array is also kept on eventDetailBean.summaries.
        if (eventDetailBean.summariesStr.isNotEmpty() && eventDetailBean.summariesStr.length > 5){
            eventDetailBean.summaries = JsonParser.parseString(eventDetailBean.summariesStr).toJsonArray()
            if (eventDetailBean.summaries!![0].asJsonObject.has("todoArray")) {
                olderArray.addAll(
                    GsonUtil.buildGson().fromJson<ArrayList<ToDoBean>>(
                        eventDetailBean.summaries!![0].asJsonObject.getJsonTextOrEmpty("todoArray"),
                        object : TypeToken<ArrayList<ToDoBean>>() {}.type
                    )
                )
            }
        }



        var createdSummary = false//标记纪要是否是新建的
        val modifySummaryStr = StringBuilder()
        // The summary counts as new when no summary2 is kept from an earlier save or summary2 has
        // another localId. Then one 创建了纪要 record (htmlTitle, else title) is attached and no change
        // text is built.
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
            // eventLocalId 0 means the kept summary was not yet tied to an event. This save notes
            // that it was added to event, and an empty event title shows as 未命名事件.
            if (summary2!!.eventLocalId == 0L) {
                modifySummaryStr.appendSeparator("\n").append(
                    "添加了事件“${
                        event.title.ifEmpty { "未命名事件" }
                    }”。"
                )
            }
            // isPinned forces the 更新了纪要 line even when the title is unchanged.
            if (summary2!!.title != summaryEntity.title || isPinned) {
                modifySummaryStr.appendSeparator("\n").append(
                    "更新了纪要“${
                        summaryEntity.htmlTitle ?: summaryEntity.title
                    }”。"
                )
            }
        }
        // The JSON gets the row's server id, so a reused summary keeps its id in the string
        // returned and sent.
        summaryJson.asJsonObject.addProperty("id", summaryEntity.id)
        if (summaryJson.asJsonObject.has("todoArray") && summaryJson.asJsonObject.get("todoArray")
                .toString().length > 5
        ) {
            summaryJson.asJsonObject.get("todoArray")
                .asJsonArray.forEach { todoItem ->
                    if (todoItem.asJsonObject.has("modifyRecordArray")) {
                        todoItem.asJsonObject.remove("modifyRecordArray")
                    }


                    // localCreate is the stored to-do with this item's localId, or null. An item
                    // without a localId is looked up under a newly generated id instead.
                    val localCreate =
                        toDoBox.get(
                            if (todoItem.asJsonObject.has("localId")) todoItem.asJsonObject.getNonEmptyLong(
                                "localId"
                            ) else EventCalendarUtil.generateLocalId()
                        )
                    if (localCreate != null) {
                        // A stored to-do's creation time is written into the JSON so the original
                        // time goes to the server.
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
                        // The finish time is stamped with now only for a done item that has no
                        // finish time in its JSON or in the stored row. The same value is written
                        // back into the JSON so both agree.
                        if (this.isDone == "T" && (!todoItem.asJsonObject.has("finishTime") || todoItem.asJsonObject.getJsonStringOrDefault(
                                "finishTime",
                                ""
                            ) == "") && (localCreate == null || localCreate.finishTime.isNullOrEmpty())
                        ) {
                            finishTime = DateUtils.date2String(Date())
                            todoItem.asJsonObject.addProperty("finishTime", finishTime)
                        }
                        // A to-do not stored yet takes its createTime from its own updateTime,
                        // formatted as yyyy-MM-dd HH:mm:ss, and an empty intro.
                        toDoBox.get(localId).let { storedToDo ->
                            createTime = storedToDo?.createTime ?: dateFormat.format(updateTime)
                            intro = storedToDo?.intro ?: ""
                        }
                        if (localCreate != null) {
                            localCreateTime = localCreate.localCreateTime
                            advanceMinute = localCreate.advanceMinute
                            deadline = localCreate.deadline
                        }
                        summaryLocalId = summaryEntity.localId
                        eventId = event.id
                        eventName = event.title
                        eventLocalId = event.localId
                        summary.setTarget(summaryEntity)
                    }
                    summaryBox.attach(summaryEntity)
                    // The to-do joins the summary's relation only when no entry has its localId,
                    // so saving the same summary twice does not duplicate it.
                    if (!summaryEntity.todo.any { it.localId == todoEntity.localId }) {
                        summaryEntity.todo.add(todoEntity)
                    }

                    todoItem.asJsonObject.apply {
                        if (!has("id") || getJsonStringOrDefault(
                                "id",
                                "0"
                            ) == "0"
                        ) {
                            if (localCreate != null) {
                                addProperty("id", toDoBox.get(todoEntity.localId).id)
                            }
                        }
                        // localId, a default isDone of "F", eventId2 (the event's server id) and
                        // the event title are written back, so the JSON sent matches what is
                        // stored.
                        addProperty("localId", todoEntity.localId)
                        if (!has("isDone")) {
                            addProperty("isDone", "F")
                        }
                        addProperty("eventId", eventId2)
                        addProperty("eventName", event.title)
                    }

                    // For a new summary each to-do gets one 创建了待办 record, plus a 完成了待办 line when
                    // it is already done. Nothing goes into the summary's change text.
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
                        // With a previous list, a to-do with a known localId but a new title gets
                        // an update record and an update line. One whose localId is not in the
                        // list gets a creation record and an 添加了待办 line. An unchanged to-do gets
                        // nothing.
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
                            // With no previous to-dos, every to-do counts as created. It gets a
                            // creation record and an 添加了待办 line in the summary text.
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


                    // Each to-do is persisted with saveToDo once its relation and JSON are set.
                    saveToDo(toDoBox, todoEntity)

                }
        } else {
            // Without to-dos the summary is still attached, so its relations can be used before
            // the put below.
            summaryBox.attach(summaryEntity)
        }

        if (olderArray.size > 0 && !createdSummary) {
            val summaryArray = summaryJson.asJsonObject.getJsonTextOrEmpty("todoArray")
            olderArray.forEach { todo ->
                if (!summaryArray.contains(todo.localId.toString()))//根据localId判断是否删除该todo
                    modifySummaryStr.appendWithNewline("删除了待办“${todo.title}”。")
            }
        }

        // Reset on every call. It stays null unless this save builds a combined change record.
        summaryArray = null
        // One combined record carries all lines. For example, renaming to-do A and adding B gives
        // one record whose content holds 更新了待办“A”。 and 添加了待办“B”。, stamped with the summary's new
        // localUpdateTime.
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
        // subtasks holds pending summary records restored from the stored event
        // (restoreJsonArrays). Those whose moduleLocalId is this summary's are appended after any
        // record made here, and the merged array replaces modifyRecordArray.
        subtasks?.let {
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
        // The summary's records ride on the event as a string, or "" when there are none.
        // applyExtendData and doEdit clear it once the server has them.
        event.summaryModifyRecordArray = if (summaryJson.asJsonObject.hasMeaningfulValue("modifyRecordArray")) {
            summaryJson.asJsonObject.get("modifyRecordArray").toJsonArray().toString()
        } else {
            ""
        }
        // selectedId keeps the summary's localId.
        selectedId = summaryEntity.localId
        summaryEntity.eventName = event.title
        summaryEntity.eId = event.id
        summaryEntity.eventLocalId = event.localId
        if (summaryEntity.createTime.isEmpty())
            summaryEntity.createTime = DateUtils.date2String(summaryEntity.localCreateTime)
        summaryEntity.todoCount = summaryEntity.todo.size //事件内纪要的todo数量
        val x = "todoCount ${summaryEntity.todoCount} 1108"
        event.toDoCount = summaryEntity.todo.size

        // The summary is put before it joins event.summary. The event is attached only when the
        // relation lacks the summary, so repeated saves add it once.
        summaryBox.put(summaryEntity)
        if (event.summary.getById(summaryEntity.localId) == null) {
            eventStore.attach(event)
            event.summary.add(summaryEntity)
        }
        // summary2 becomes a copy of the saved summary and is the baseline of the next save: the
        // same localId then means an update, not a creation.
        summary2 = with(summaryEntity) {
            copy(localId, id, title, localCreateTime, localUpdateTime, createTime, updateTime, eventName, todoCount, eventLocalId, eId, shareDesc, refSummaryId, refArrangerId, refType, startTime, endTime, repeatType, isAllDay, time, isDel, todoArray, isStar, images, imagesCount, modifyRecordArray, htmlTitle, getAllDataDate)
        }
        // customFields is cut to one entry before it becomes the event's summaries string.
        trimSummaryList()
        return customFields.toString()
    }

	/**
	 * Server id of the event being edited, 0 until the server answers an add. editEvent picks edit
	 * over create by it, doCreate hands over to doEdit when it is set, and the split resets it to
	 * 0.
	 */
	var eventId2 :Long = 0

	/**
	 * One modify record with a fresh local id, the text, moduleLocalId (the summary or to-do it
	 * belongs to) and the time as a date string. Other code selects records by moduleLocalId.
	 */
	fun buildModifyRecord(content: String, moduleLocalId: Long, localCreateTime: Date) = JsonObject().apply {
		addProperty("localId", EventCalendarUtil.newLocalId())
		addProperty("content", content)
		addProperty("moduleLocalId", moduleLocalId)
		addProperty("localCreateTime", DateUtils.date2String(localCreateTime))
	}

	/**
	 * Start date parts. month is 1-based (Calendar.MONTH + 1), and getEventDateTime, doEdit and
	 * editEvent build "yyyy-MM-dd HH:mm:ss" from them.
	 */
	var year: Int = 0
	var month: Int = 0
	var day: Int = 0
	var endYear: Int = 0
	var endMonth: Int = 0
	var endDay: Int = 0
	/**
	 * "HH:mm" of the start and end. All-day events ignore them and use 00:00 and 23:59:59.
	 */
	var startTime: String = ""
	var endTime: String = ""

	/**
	 * Sets both dates to the date held by thisYear, a Calendar created once on first use, with a
	 * 01:00 to 02:00 slot. A screen left open past midnight keeps the earlier date.
	 */
	fun initDefaultTimes() {
		year = thisYear.get(Calendar.YEAR)
		month = thisYear.get(Calendar.MONTH) + 1
		day = thisYear.get(Calendar.DAY_OF_MONTH)
		startTime = "01:00"

		endYear = thisYear.get(Calendar.YEAR)
		endMonth = thisYear.get(Calendar.MONTH) + 1
		endDay = thisYear.get(Calendar.DAY_OF_MONTH)
		endTime = "02:00"
	}

	/**
	 * Finds the stored event for eventId2, first as a box key and then by its server id
	 * eventServerId. It returns null at once when eventId2 is 0, even if eventServerId is set.
	 */
	fun findEventDetail(): BoxEventDetailBean? {
		if (eventId2 == 0L) {
			return null
		}

		var eventDetailBean: BoxEventDetailBean? = eventStore.get(eventId2)
		if (eventDetailBean == null) {
			if (eventServerId > 0) {
				// Not stored under the local id: look the event up by its server id
				val query: Query<BoxEventDetailBean> = eventStore.query().equal(BoxEventDetailBean_.id, eventServerId).build()
				// use closes the query after findFirst.
				query.use { q ->
					eventDetailBean = q.findFirst()
				}
			}
		}

		return eventDetailBean
	}

	/**
	 * Turns a comma list of reminder codes into text joined by full-width commas. For example,
	 * "5,60" gives 提前5分钟，提前1小时 and "0" gives 准时. Codes outside appendReminderText's table add no
	 * text.
	 */
	fun joinLabels(text: String): String {
		val sb = StringBuilder()
		if (text.contains(",")) {
			val element: List<String> = text.split(",")
			for (ele in element) {
				if (sb.isNotEmpty()) {
					sb.append("，")
				}
				sb.appendReminderText(ele)
			}
		} else {
			sb.appendReminderText(text)
		}
		return sb.toString()
	}

	/**
	 * Rebuilds the event's label relation from eventLabelItems, a JSON array of objects with
	 * localId. With no items, a non-empty relation is cleared. Otherwise the relation is cleared
	 * and each listed label is added. A label that did not yet list this event gains it in its own
	 * relation, and its eventCount rises by one. The final put persists the event and its
	 * relation.
	 */
	fun updateLabels(eventDetailBean: BoxEventDetailBean) {
		eventStore.attach(eventDetailBean)
		if (eventDetailBean.eventLabelItems.isEmpty() && eventDetailBean.label.isNotEmpty()) {
			eventDetailBean.label.clear()
		} else if (eventDetailBean.eventLabelItems.isNotEmpty()) {
			val jsonArray = JsonParser.parseString(eventDetailBean.eventLabelItems).asJsonArray
			eventDetailBean.label.clear()
			for (ele in jsonArray) {
				if (ele.asJsonObject.has("localId").not()) {
					continue
				}
				eventStore.attach(eventDetailBean)
				val label = eventDetailBean.label
				val boxEventLabelBean = labelBox.get(ele.asJsonObject.getNonEmptyLong("localId"))
				labelBox.attach(boxEventLabelBean)
				if (boxEventLabelBean.event.any { boxEventDetailBean -> boxEventDetailBean.localId == eventDetailBean.localId }.not()) {
					boxEventLabelBean.event.add(eventDetailBean)
					// eventCount counts the events linked to the label, and null counts as 0. It
					// rises only when the event was not already linked, so re-saving does not
					// inflate it.
					boxEventLabelBean.eventCount = (boxEventLabelBean.eventCount ?: 0) + 1
					labelBox.put(boxEventLabelBean)
				}
				label.add(boxEventLabelBean)
			}
		}
		eventStore.put(eventDetailBean)
	}

	/**
	 * True when any of the listed fields of the two view snapshots differ. Fields not listed here
	 * never count as a change.
	 */
	fun isDifferent(nd: EventViewData, ld: EventViewData): Boolean {
		return (nd.title != ld.title) ||
			(nd.startTime != ld.startTime) ||
			(nd.endTime != ld.endTime) ||
			(nd.isAllDay != ld.isAllDay) ||
			(nd.eventConnectionItems != ld.eventConnectionItems) ||
			(nd.summaries != ld.summaries) ||
			(nd.eventLabelItems != ld.eventLabelItems) ||
			(nd.advanceMinute != ld.advanceMinute) ||
			(nd.repeatType != ld.repeatType) ||
			(nd.finishRepeatTime != ld.finishRepeatTime) ||
			(nd.color != ld.color) ||
			(nd.place != ld.place) ||
			(nd.images != ld.images) ||
			(nd.intro != ld.intro)
	}

	fun applyExtendData(optSuccessBean: OptSuccessBean, eventDetailBean: BoxEventDetailBean) {
		// Text of five characters or fewer holds no summary, so nothing is changed.
		if (optSuccessBean.data[0].returnExtendData.length > 0) {
			if (optSuccessBean.data[0].returnExtendData.length > 5) {
				val jsonObject = JsonParser.parseString(optSuccessBean.data[0].returnExtendData).asJsonObject
				// summaryArray may arrive as a string or an array. It is turned into text and
				// parsed again, and a JSON null leaves the event untouched.
				val dataArray = JsonParser.parseString(jsonObject.get("summaryArray").jsonElementToString())
				if (!dataArray.isJsonNull) {
					for (ele in dataArray.asJsonArray) {
						// 更新
						val jsonArray = toJsonArray(JsonParser.parseString(eventDetailBean.summaries))
						jsonArray[0].asJsonObject.addProperty("id", ele.asJsonObject.getNonEmptyLong("id"))
						eventDetailBean.summaries = jsonArray.toString()
						val summaryBean: SummaryBean? = summaryBox.get(ele.asJsonObject.getNonEmptyLong("localId"))
						if (summaryBean != null) {
							summaryBean.id = ele.asJsonObject.getNonEmptyLong("id")
							summaryBean.todoCount = summaryBean.todo.size
							summaryBean.eId = eventDetailBean.id
							summaryBox.put(summaryBean)
							eventDetailBean.toDoCount = summaryBean.todo.size
							eventDetailBean.summary[0].id = ele.asJsonObject.getNonEmptyLong("id")
							// summaryDetailBean is replaced by the updated row when it is the same
							// summary, so the screen holds the server id.
							if (summaryDetailBean?.localId == summaryBean.localId) summaryDetailBean = summaryBean
						}
						// 同步summary下的todo
						if ((ele.asJsonObject.has("todoArray")) && (ele.asJsonObject.get("todoArray").toString().length > 5)) {
							for (todod in ele.asJsonObject.get("todoArray").asJsonArray) {
								// Returned to-dos that are not in the local box are skipped.
								val todoBean: ToDoBean = toDoBox.get(todod.asJsonObject.getNonEmptyLong("localId")) ?: continue
								todoBean.id = todod.asJsonObject.getNonEmptyLong("id")
								todoBean.sId = ele.asJsonObject.getNonEmptyLong("id")
								todoBean.summaryLocalId = ele.asJsonObject.getNonEmptyLong("localId")
								// 数据库里的数据覆盖掉请求来的数据
								val ifToDoBean: ToDoBean? = toDoBox.get(todoBean.localId)
								if (ifToDoBean != null) {
									todoBean.advanceMinute = ifToDoBean.advanceMinute
									todoBean.deadline = ifToDoBean.deadline
									todoBean.intro = ifToDoBean.intro
								}
								toDoBox.saveToDo(todoBean)
								// indexOfId finds the to-do in the first summary's ToMany by its
								// box id, the localId. The in-memory relation entry gets sId and
								// id too, so the event object matches the store.
								val return_data = eventDetailBean.summary[0].todo[eventDetailBean.summary[0].todo.indexOfId(todod.asJsonObject.getNonEmptyLong("localId"))]
								return_data.sId = ele.asJsonObject.getNonEmptyLong("id")
								eventDetailBean.summary[0].todo[eventDetailBean.summary[0].todo.indexOfId(todod.asJsonObject.getNonEmptyLong("localId"))].id = todod.asJsonObject.getNonEmptyLong("id")
							}
						}
					}

					eventStore.put(eventDetailBean)
				}
			}
		}
	}

	@Suppress("DEPRECATION")
	fun saveSummaryWithRecords(eventDetailBean: BoxEventDetailBean) {
		if (customFields.size() <= 0) {
			return
		}
		val element = customFields[0]
		// The stored row's records are kept, because the JSON's own modifyRecordArray is replaced
		// further down.
		val summaryBean: SummaryBean = gson.fromJson(element.asJsonObject, SummaryBean::class.java)
		val oldSummaryX: SummaryBean? = summaryBox.get(summaryBean.localId)
		if (oldSummaryX != null) {
			summaryBean.modifyRecordArray = oldSummaryX.modifyRecordArray
		}

		val modifyRecordArray = JsonArray()
		// Pending records restored into subtasks start the array, so they are sent along with the
		// new ones.
		subtasks?.let {
			if (!it.isEmpty()) {
				modifyRecordArray.addAll(it)
			}
		}

		val summaryModifyRecordContent = StringBuilder()

		element.asJsonObject.addProperty("localId", summaryBean.localId)
		element.asJsonObject.addProperty("isStar", summaryBean.isStar)
		element.asJsonObject.addProperty("images", summaryBean.images)
		val currentSummary = summary2
		// The same localId as summary2 means a summary kept from an earlier save, so only the
		// added-to-event and updated text is built. Any other summary gets a 创建了纪要 record built
		// from the JSON's htmlTitle.
		if (currentSummary != null && currentSummary.localId == summaryBean.localId) {
			if (currentSummary.eventLocalId == 0L) {
				summaryModifyRecordContent.appendIfAbsent("\n").append("添加了事件“${eventDetailBean.title.ifEmpty { "未命名事件" }}”。")
			}

			if (currentSummary.title != summaryBean.title || isPinned) {
				summaryModifyRecordContent.appendIfAbsent("\n").append("更新了纪要“${summaryBean.htmlTitle ?: summaryBean.title}”。")
			}
		} else {
			modifyRecordArray.add(
				JsonObject().apply {
					addProperty("localId", EventCalendarUtil.newLocalId())
					addProperty("content", "创建了纪要“${element.asJsonObject.getJsonStringOrEmpty("htmlTitle")}”。")
					addProperty("moduleLocalId", summaryBean.localId)
					addProperty("localCreateTime", DateUtils.millis2String(System.currentTimeMillis()))
				},
			)
		}

		// 同步summary下的todo
		with(element.asJsonObject) {
			if ((has("todoArray")) && (get("todoArray").toString().length > 5)) {
				for (todo in get("todoArray").asJsonArray) {
					val todoBean = gson.fromJson(todo, ToDoBean::class.java)
					todo.asJsonObject.addProperty("localId", todoBean.localId)
					todoBean.summary.setTarget(summaryBean)
					if (todoBean.createTime.isEmpty()) {
						todoBean.createTime = dateFormat.format(todoBean.updateTime)
					}
					todoBean.eventId = eventDetailBean.id
					todoBean.eventName = eventDetailBean.title
					todoBean.eventLocalId = eventDetailBean.localId
					todoBean.summaryLocalId = summaryBean.localId

					// This reads localCreateTime of the summary element, not of the to-do. So
					// to-dos get fresh creation and update times only when the summary JSON has no
					// creation time.
					if (element.asJsonObject.getJsonStringOrEmpty("localCreateTime").isNullOrEmpty()) {
						todoBean.localCreateTime = Date()
						todoBean.localUpdateTime = Date()
					}

					with(todo.asJsonObject) {
						// A done to-do gets a finish time of now only if it is already stored
						// without one. A done to-do not stored yet keeps what the JSON gave.
						if (getJsonStringOrDefault("isDone", "F") == "T") {
							val bean: ToDoBean? = toDoBox.get(todoBean.localId)
							if (bean != null) {
								if (bean.finishTime.isNullOrEmpty()) {
									todoBean.finishTime = DateUtils.millis2String(System.currentTimeMillis())
								}
							}
						}
					}

					with(todoBean) {
						// id 0 means the server has not seen the to-do, so it is listed as added
						// in the summary's change text.
						if (this.id == 0L) {
							summaryModifyRecordContent.appendIfAbsent("\n").append("添加了待办“${this.title}”。")
						}
					}

					with(todo.asJsonObject) {
						// Each to-do gets one fresh creation record (plus a 完成了待办 line when done),
						// which replaces any records in its JSON.
						val todoModifyRecordArray = JsonArray()

						todoModifyRecordArray.add(
							JsonObject().apply {
								addProperty("localId", EventCalendarUtil.newLocalId())
								addProperty("content", "创建了待办“${todoBean.title}”。${if (todoBean.isDone == "T") "\n完成了待办“${todoBean.title}”。" else ""}")
								addProperty("moduleLocalId", todoBean.localId)
								addProperty("localCreateTime", DateUtils.millis2String(todoBean.localCreateTime.time))
							},
						)

						add("modifyRecordArray", todoModifyRecordArray)
					}

					// 数据库里的数据覆盖掉请求来的数据
					val ifToDoBean: ToDoBean? = toDoBox.get(todoBean.localId)
					if (ifToDoBean != null) {
						todoBean.advanceMinute = ifToDoBean.advanceMinute
						todoBean.deadline = ifToDoBean.deadline
						todoBean.intro = ifToDoBean.intro
					}
					toDoBox.saveToDo(todoBean)
					summaryBox.attach(summaryBean)
					summaryBean.todo.add(todoBean)
				}

				summaryBean.todoCount = get("todoArray").asJsonArray.size()
				eventDetailBean.toDoCount = summaryBean.todoCount
			} else {

				summaryBox.attach(summaryBean)
				summaryBean.todoCount = 0
				eventDetailBean.toDoCount = 0
			}
			// The merged record array replaces the summary JSON's own records.
			add("modifyRecordArray", modifyRecordArray)
		}

		summaryBean.title = element.asJsonObject.getJsonStringOrEmpty("title")
		summaryBean.htmlTitle = element.asJsonObject.getJsonStringOrEmpty("htmlTitle")

		// A stored summary keeps its creation time, and a new one is stamped now.
		oldSummaryX?.let {
			summaryBean.localCreateTime = it.localCreateTime
		} ?: run {
			//new
			summaryBean.localCreateTime = Date()
		}

		// The combined change text is stamped one second after now, so its time comes after the
		// creation records stamped at now in this call.
		if (summaryModifyRecordContent.isNotEmpty()) {

			with(modifyRecordArray) {
				add(
					JsonObject().apply {
						addProperty("localId", EventCalendarUtil.newLocalId())
						addProperty("content", summaryModifyRecordContent.toString())
						addProperty("moduleLocalId", summaryBean.localId)
						addProperty("localCreateTime", DateUtils.millis2String(System.currentTimeMillis() + 1000))
					},
				)
			}
		}

		// With no records, summaryModifyRecordArray keeps its previous value.
		if (modifyRecordArray.isEmpty().not()) {
			eventDetailBean.summaryModifyRecordArray = modifyRecordArray.toString()
		}

		summaryBean.localUpdateTime = Date()

		element.asJsonObject.addProperty("localUpdateTime", DateUtils.date2String(summaryBean.localUpdateTime))
		element.asJsonObject.addProperty("localCreateTime", DateUtils.date2String(summaryBean.localCreateTime))

		// The ToOne to the event is set, and the event is attached before the summary joins its
		// ToMany. The event itself is not put here, so the caller's put persists the relation.
		summaryBean.event.setTarget(eventDetailBean)
		if (summaryBean.createTime.isEmpty()) {
			summaryBean.createTime = DateUtils.date2String(summaryBean.localCreateTime)
		}
		summaryBean.eventLocalId = eventDetailBean.localId
		summaryBean.eventName = eventDetailBean.title

		summaryBox.put(summaryBean)

		eventStore.attach(eventDetailBean)
		eventDetailBean.summary.add(summaryBean)

		trimSummaryList()
	}

    /**
     * Local id (box key) of the event being edited. doCreate gives it a snowflake id when it is 0,
     * and the split sets it to the new event's id.
     */
    var eventId3: Long = 0

    var editing2: Boolean = false

    /**
     * syncCalendar reads this as the weekday of a weekly rule: 1 is MO through 6 SA, and any other
     * value SU.
     */
    var durationMinutes = 0

    /**
     * syncCalendar subtracts this from endTimeMillis to get the rule's duration in seconds.
     */
    var lastSyncTime: Long = 0

    /**
     * Id of the system-calendar event the edit came from. When it is positive, saves go to the
     * calendar provider instead of the server, and the event is looked up by calEventId.
     */
    var calendarEventId: Long = 0

    /**
     * buildChangeLog treats endDate equal to this as the same summary being updated.
     */
    var createTime2: Long = 0

    /**
     * Describes the label made by the last addLabel call: name, id and localId as text.
     */
    var extraJson: JsonObject? = null

    var enabled = true

    var labelArray = JsonArray()

    /**
     * 添加标签
     */
    fun addLabel(
        name: String, error: (error: Int) -> Unit,
    ): BoxEventLabelBean? {
        val bean = BoxEventLabelBean().apply {
            this.localId = EventCalendarUtil.nextSnowflakeId()
            this.name = name
            this.createTime = Date()
        }
        // Built before the put, so it describes the label even when the put then fails. id is
        // still the bean's default because the server has not answered.
        extraJson = JsonObject().apply {
            addProperty("name", bean.name)
            addProperty("id", bean.id)
            addProperty("localId", bean.localId.toString())
        }
        return try {
            labelBox.put(bean)
            bean
        } catch (e: UniqueViolationException) {
            error(1001)
            null
        }
    }

    /**
     * 拼接参与者名称
     */
    fun joinNames(arrayStr: String): String {
        var joinStr = ""
        if (arrayStr.length > 5) {
            val customFieldAllFilter = toJsonArray(JsonParser.parseString(arrayStr))
            val iterator = customFieldAllFilter.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (joinStr.isNotEmpty()) {
                    joinStr += "，"
                }
                val name = item.asJsonObject.getJsonStringOrEmpty("name")
                    .takeIf { it.isNotEmpty() } ?: item.asJsonObject.getJsonStringOrEmpty("connectionName")
                joinStr += name
            }
        }
        return joinStr
    }

    /**
     * Serialises participantSelectList as [{id, name, localId, headImg}]. id is the person's
     * server id, else that of the stored row with the same localId, and it is left out when
     * neither is positive. A headImg of "null" or empty becomes "". No participants gives ""
     * rather than "[]", which matches the length checks elsewhere.
     */
    fun personsJson(): String {
        val personArray = JsonArray()
        if (this.participantSelectList.size > 0) {
            for (system in this.participantSelectList) {
                val filterObj = JsonObject()
                if (system.id > 0) {
                    filterObj.addProperty("id", system.id)
                } else {
                    val connId = personBox.get(system.localId)?.id ?: 0
                    if (connId > 0) {
                        filterObj.addProperty("id", connId)
                    }
                }
                filterObj.addProperty("name", system.name)
                filterObj.addProperty("localId", system.localId)
                if (system.headImg.isNullOrEmpty() || system.headImg == "null") {
                    filterObj.addProperty("headImg", "")
                } else {
                    filterObj.addProperty("headImg", system.headImg)
                }

                personArray.add(filterObj)
            }
            return personArray.toString()
        }

        return ""
    }

    /**
     * Gives the summary in customFields and each of its to-dos a local id when missing. With edit,
     * every one gets a new id and loses its server id, so the split saves them as new rows rather
     * than changing the original's. Every to-do is tagged with the summary's localId, and done
     * ones get a finish time.
     */
    fun assignLocalIds(edit: Boolean) {
        if (customFields.size() > 0) {
            /**
             * 摘要模板数据
             */
            val first = this.customFields[0]
            if (!first.asJsonObject.has("localId")) {
                first.asJsonObject.addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                first.asJsonObject.remove("id")
            } else if (edit) {
                first.asJsonObject.addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                first.asJsonObject.remove("id")
            }
            if (first.asJsonObject.has("todoArray") && first.asJsonObject["todoArray"].toString().length > 5) {
                /**
                 * 循环摘要中每一条数据
                 */
                val jsonArray = first.asJsonObject["todoArray"].asJsonArray
                for (customField in jsonArray) {
                    if (!customField.asJsonObject.has("localId")) {
                        customField.asJsonObject.addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                        customField.asJsonObject.remove("id")
                    } else if (edit) {
                        customField.asJsonObject.addProperty(
                            "localId",
                            EventCalendarUtil.nextSnowflakeId()
                        )
                        customField.asJsonObject.remove("id")
                    }
                    //为每一条设置所属摘要的localId
                    customField.asJsonObject.addProperty(
                        "summaryLocalId",
                        first.asJsonObject.getLongOrZero("localId")
                    )
                    // Done to-dos get finishTime set to now, replacing any earlier finish time in
                    // the JSON.
                    val complete = customField.asJsonObject.getJsonStringOrDefault("isDone","F")
                    if (complete == "T") {
                        customField.asJsonObject.addProperty(
                            "finishTime",
                            DateUtils.millis2String(System.currentTimeMillis())
                        )
                    }
                }
            }
            // With edit, summary2 and editTimestamp are cleared, so the next save treats the
            // summary as newly created.
            if (edit) {
                editTimestamp = 0L
                summary2 = null
            }
            trimSummaryList()
        }
    }

    /**
     * Copies names from colorMap onto stored EventColorBean rows whose colorValue matches exactly
     * and whose name differs, and collects each changed row. When any changed, an eventColor
     * addOrEdit operation is logged, sent and its log deleted, then function runs. If the block
     * fails, the error handler still runs function when rows changed, and the stored log is not
     * deleted.
     */
    fun updateColorName(function: () -> Unit) {
        val colorArray = JsonArray()
        rxLifeScope.launch({
            colorMap.forEach { (key, value) ->
                val colorBuilder = colorBox.query()
                    .equal(EventColorBean_.colorValue, key, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                // use closes each query after findFirst.
                val eventColorBean = colorBuilder.use { it.findFirst() }
                if (eventColorBean != null) {
                    if (eventColorBean.colorName != value) {
                        eventColorBean.colorName = value
                        eventColorBean.localUpdateTime = Date()
                        colorBox.put(eventColorBean)
                        colorArray.add(JsonObject().apply {
                            addProperty("localId", eventColorBean.localId)
                            addProperty("colorValue", eventColorBean.colorValue)
                            addProperty("colorName", eventColorBean.colorName)
                            addProperty(
                                "localUpdateTime",
                                DateUtils.date2String(eventColorBean.localUpdateTime ?: Date())
                            )
                            addProperty(
                                "localCreateTime",
                                DateUtils.date2String(eventColorBean.localCreateTime ?: Date())
                            )
                        })
                    }
                }
            }
            if (!colorArray.isEmpty()) {
                val opCreateTime = System.currentTimeMillis()
                val logId = EventCalendarUtil.nextSnowflakeId()
                // 记录操作日志
                val interfaceParam =
                    JsonObject().apply { add("eventColorArray", colorArray) }
                val optObj = buildOperation(
                    "api/eventColor/addOrEdit",
                    "eventColor",
                    "addOrEdit",
                    logId,
                    createTime = opCreateTime
                ).apply {
                    add("interfaceParam", interfaceParam)
                }
                val optJson = optObj.toString()

                saveOptLog(
                    BoxOperationLogBean(
                        optJson,
                        opCreateTime,
                        "eventColor",
                        "addOrEdit",
                        logId
                    )
                )
                // The log is deleted only after sendOperation returns. If it fails, control goes
                // to the error handler and the log remains queued.
                sendOperation(optObj)
                deleteOptLogById(logId)
                function()
            }
        }, {
            if (!colorArray.isEmpty()) {
                function()
            }
        }, {
        }, {
        })
    }

    /**
     * 同步系统日历
     */
    fun syncCalendar(newEventDetailBean: BoxEventDetailBean) {
        // 重复类型改变时重新生成rRule
        if (newEventDetailBean.repeatType != this.eventDetailBean.repeatType) {
            // Repeat codes: 2 is weekdays MO to FR, 3 daily, 4 weekly on the day from
            // durationMinutes, 5 monthly on day, and 6 yearly. Any other code clears the rule.
            when (newEventDetailBean.repeatType) {
                "2" -> newEventDetailBean.rRule =
                    "FREQ=WEEKLY;WKST=SU;BYDAY=MO,TU,WE,TH,FR"

                "3" -> newEventDetailBean.rRule =
                    "FREQ=DAILY;WKST=SU"

                "4" -> {
                    val newGiftBox =
                        when (this.durationMinutes) {
                            1 -> "MO"
                            2 -> "TU"
                            3 -> "WE"
                            4 -> "TH"
                            5 -> "FR"
                            6 -> "SA"
                            else -> "SU"
                        }
                    newEventDetailBean.rRule =
                        "FREQ=WEEKLY;WKST=SU;BYDAY=$newGiftBox"
                }

                "5" -> newEventDetailBean.rRule =
                    "FREQ=MONTHLY;WKST=SU;BYMONTHDAY=" + this.day

                "6" -> newEventDetailBean.rRule =
                    "FREQ=YEARLY;WKST=SU"
                else ->{
                    newEventDetailBean.rRule =
                        null
                }
            }
        }
        if (!newEventDetailBean.repeatType.isNullOrEmpty() && newEventDetailBean.repeatType != "1") {
            // Any repeating type gets a duration in whole seconds. Example: endTimeMillis one hour
            // after lastSyncTime gives 3600000 / 1000, so "P3600S".
            val duration = (this.endTimeMillis - this.lastSyncTime) / 1000
            newEventDetailBean.rRuleStr = "P" + duration + "S"
        }
        val finishRepeatTime = newEventDetailBean.finishRepeatTime
        val rRule = newEventDetailBean.rRule
        // The rule's end is written only when the finish date differs from the snapshot's,
        // compared as "yyyy-MM-dd HH:mm:ss" text. An unchanged date keeps the rule as it is.
        if (finishRepeatTime != null && rRule != null
            && DateUtils.date2String(finishRepeatTime) != this.eventDetailBean.finishRepeatTime
        ) {
            val rRuleObj = RRule(rRule)
            rRuleObj.until = finishRepeatTime
            newEventDetailBean.rRule = rRuleObj.toRFC5545String()
        }
        val appCtx = MyApplication.instance.applicationContext
        // 更新日历事件
        CalendarProviderManager.updateCalendarEvent(
            appCtx,
            this.calendarEventId,
                newEventDetailBean
        )
        // && binds before ||: reminders are rewritten when advanceMinute changed, or when the
        // all-day flag changed and the event is now not all-day.
        if (this.eventDetailBean.advanceMinute != newEventDetailBean.advanceMinute || this.eventDetailBean.isAllDay != newEventDetailBean.isAllDay && newEventDetailBean.isAllDay == "F") {
            // A null reminder becomes "-1", which yields an empty list and so no reminders.
            if (newEventDetailBean.advanceMinute == null) {
                newEventDetailBean.advanceMinute = "-1"
            }
            CalendarProviderManager.updateCalendarEventReminder(
                MyApplication.instance,
                newEventDetailBean.calEventId,
                ArrayList<Long>().apply {
                    // 多个提醒时间以逗号分隔
                    if (newEventDetailBean.advanceMinute!!.contains(",")) {
                        // Example: "5,60" gives [5, 60], while "-1" or "" gives an empty list.
                        for (minute in newEventDetailBean.advanceMinute!!.split(",")) {
                            add(minute.toLong())
                        }
                    } else if (!newEventDetailBean.advanceMinute.isNullOrEmpty() && newEventDetailBean.advanceMinute != "-1") {
                        add(newEventDetailBean.advanceMinute!!.toLong())
                    }
                }
            )
        }
    }

    /**
     * 检查数组是否发生改变
     */
    fun hasChanged(
        oldTagStr: String,
        newTagArray: JsonArray?,
    ): Boolean {
        // 检查数组是否发生变化
        if ((oldTagStr.isEmpty() || oldTagStr == "[]" || oldTagStr == "null") && (newTagArray == null || newTagArray.isJsonNull || newTagArray.size() == 0)) {
            // "", "[]" or "null" on the old side with a null or empty new array counts as
            // unchanged.
            return false
        }
        // An empty old string with any new label is a change.
        if (oldTagStr.isEmpty() && (newTagArray?.size() ?: 0) > 0) {
            return true
        }
        val oldTagArray = JsonParser.parseString(oldTagStr).asJsonArray
        // JsonArray equality compares elements deeply, so the labelId and labelName that editEvent
        // adds to each new item make the arrays unequal. Those cases fall through to the count and
        // name checks.
        if (oldTagArray == newTagArray) {
            return false
        }
        // A different count is a change. For example, one stored label against two picked ones
        // gives true.
        if (oldTagArray.size() != (newTagArray?.size() ?: 0)) {
            return true
        }

        var flag = false
        newTagArray?.forEach {
            val name = it.asJsonObject["name"]
            // Names are matched as substrings of the old text. A new name that is part of an old
            // one, like 会 inside 开会, counts as already present.
            if (!oldTagStr.contains(jsonElementToString(name))) {
                flag = true
            }
        }
        return flag
    }

    /**
     * 加载远程服务器Id
     */
    fun loadRemoteId() {
        if (eventId3 > 0 && eventStore != null) {
            // The stored event of the local id eventId3 gives its server id; any lookup failure leaves eventId2 as it was.
            try {
                val eventDetail = eventStore.get(eventId3)
                this.eventId2 = eventDetail.id
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    // ========== 媒体文件 ==========

    fun fillMediaArray() {
        // Rebuilds operations, the images array saved on the event and sent as "images", from
        // mediaList. Each media contributes its uploaded URL from uploadUrlMap, or its local path
        // when not yet uploaded. Entries whose fileName is "§" are left out.
        operations.clearJsonArray()
        if (mediaList.isNotEmpty()) {
            for (media in mediaList) {
                if (media.fileName != "§") {
                    operations.add(
                        uploadUrlMap[media.path] ?: media.path)
                }
            }
        }
    }


    /**
     * Makes buildChangeLog and applySummaryJson record a summary update even when the title is
     * unchanged.
     */
    var forceRepeatUpdate = false
    /**
     * The day the monthly repeat wants. adjustMonthDay sets it again after each month step.
     */
    var dayOfMonth = 0
    var labelText = ""
    /**
     * Reminder minutes as a comma list, "-1" for none. It is saved as the event's advanceMinute.
     */
    var remindTypeCode = "-1"
    /**
     * Raised by advanceRepeatDate when a date is missing from colorText. updateRepeatDates reads 0
     * as no such date found.
     */
    var conflictCount = 0
    /**
     * "T" for an all-day event, "F" otherwise.
     */
    var allDayMark: String = "F"
    /**
     * localId of the summary in customFields, set by fillEventDetail. buildChangeLog uses it to
     * tell a detached summary from a deleted one.
     */
    var endDate = 0L

    /**
     * Compared with the event's hideDays in editEvent, and searched for "yyyy-MM-dd" dates by
     * advanceRepeatDate.
     */
    var colorText = ""

    /**
     * ARGB hex of the chosen colour, saved as the event's color.
     */
    var colorHex = "#FF4D6FE3"

    var maxAttendees = 0

    var autoSave = true

    /**
     * Compares bean, the event as now saved, with the snapshot eventDetailBean. It writes all
     * changes as one modify record into modifyRecords, which is cleared first, with one sentence
     * per changed field (title, time, participants, summary, labels, reminder, repeat, repeat end,
     * place, description). fromList skips the time-range line. An empty snapshot title is first
     * set to 未命名事件, so an unnamed event compares under that name.
     */
    fun buildChangeLog(bean: BoxEventDetailBean, fromList: Boolean) {
        this.modifyRecords.clear()
        val sb = java.lang.StringBuilder()
        if (eventDetailBean.title.isEmpty()) eventDetailBean.title = "未命名事件"
        if (eventDetailBean.title != bean.title) {
            sb.append("更新了事件标题内容“${bean.title}”。")
        }
        // st and et are the new start and end as "yyyy-MM-dd HH:mm:ss". substring(0, 10) is the
        // date and substring(11, 16) is "HH:mm".
        val st = getEventDateTimeText(bean)
        val et = formatBeanDateTime(bean)
        // Switching to all-day writes the new date with its weekday name from toChineseWeekday.
        if (eventDetailBean.isAllDay != bean.isAllDay && bean.isAllDay == "T") {
            calendar3.time = bean.startTime
            val dt = st.substring(0, 10)
            sb.appendLine("更新了时间为全天${dt}(周${calendar3.get(Calendar.DAY_OF_WEEK).toChineseWeekday()})。")
        }
        // The range line is built only for timed events, and only when not called from a list.
        if (!(eventDetailBean.startTime == st && eventDetailBean.endTime == et)) {
            if (bean.isAllDay != "T") {
                if (!fromList) {
                    calendar3.time = bean.startTime
                    val calendar2 = Calendar.getInstance()
                    calendar2.time = bean.endTime
                    val sd = st.substring(0, 10)
                    val sw = calendar3.get(Calendar.DAY_OF_WEEK).toChineseWeekday()
                    val ss = st.substring(11, 16)
                    val ed = et.substring(0, 10)
                    val ew = calendar2.get(Calendar.DAY_OF_WEEK).toChineseWeekday()
                    val es = et.substring(11, 16)
                    sb.appendLine("更新了时间$sd(周${sw})${ss}至$ed(周${ew})${es}。")
                }
            }
        }
        if (eventDetailBean.eventConnectionItemsStr != bean.eventConnectionItems) {
            val oldParticipants = joinNames(eventDetailBean.eventConnectionItemsStr)
            val newParticipants = joinNames(bean.eventConnectionItems)
            if (oldParticipants != newParticipants) {
                when {
                    // A previous list shorter than five characters, "" or "[]", means participants
                    // were added. A new list that short means all were removed, and anything else
                    // is an update.
                    eventDetailBean.eventConnectionItemsStr.length < 5 -> {
                        sb.appendLine("添加了参与者“${newParticipants}”。")
                    }
                    bean.eventConnectionItems.length < 5 -> {
                        sb.appendLine("移除了全部参与者“${oldParticipants}”。")
                    }
                    else -> {
                        sb.appendLine("更新了参与者“${newParticipants}”。")
                    }
                }
            }
        }
        if (eventDetailBean.summariesStr != bean.summaries) {
            val oldTitle = extractTitle(eventDetailBean.summariesStr)
            var oldDisplayTitle = extractHtmlTitle(eventDetailBean.summariesStr)
            val newTitle = extractTitle(bean.summaries)
            var newDisplayTitle = extractHtmlTitle(bean.summaries)
            if (oldDisplayTitle.isEmpty()) {
                oldDisplayTitle = oldTitle
            }
            if (newDisplayTitle.isEmpty()) {
                newDisplayTitle = newTitle
            }
            // A summary change counts only when the plain title differs, or with
            // forceRepeatUpdate. htmlTitle is used just for the text and falls back to title.
            if (oldTitle != newTitle || forceRepeatUpdate) {
                when {
                    eventDetailBean.summariesStr.length < 5 -> {
                        sb.appendLine("添加了纪要“${newDisplayTitle}”。")
                    }
                    bean.summaries.length < 5 -> { // delete
                        // For a cleared summary, endDate still present in summaryBox means it was
                        // only detached from the event (移除), otherwise it was deleted (删除).
                        if (endDate > 0 && summaryBox.get(endDate) != null) {
                            sb.appendLine("移除了纪要“${newDisplayTitle.ifEmpty { oldDisplayTitle }}”。")
                        } else {
                            sb.appendLine("删除了纪要“${oldDisplayTitle}”。")
                        }
                    }
                    // endDate equal to createTime2 marks the same summary updated. Any other case
                    // reads as one summary replaced by another.
                    endDate == createTime2 -> {
                        sb.appendLine("更新了纪要“${newDisplayTitle}”。")
                    } // update
                    else -> { // updateNew
                        if (endDate > 0 && summaryBox.get(endDate) == null) {
                            sb.appendLine("删除了纪要“${oldTitle}”。\n添加了纪要“${newDisplayTitle}”。")
                        } else {
                            sb.appendLine("移除了纪要“${oldTitle}”。\n添加了纪要“${newDisplayTitle}”。")
                        }
                    }
                }
            }
        }
        if (eventDetailBean.eventLabelItemsStr != bean.eventLabelItems) {
            val oldLabels = joinNames(eventDetailBean.eventLabelItemsStr)
            val newLabels = joinNames(bean.eventLabelItems)
            if (oldLabels != newLabels) {
                // An empty new list, or one that yields no names, is read as removing all labels.
                // Only after that is an empty old list read as adding.
                if (bean.eventLabelItems.length < 5 || newLabels.isEmpty()) {
                    sb.appendLine("移除了全部标签“${oldLabels}”。")
                } else if (eventDetailBean.eventLabelItemsStr.length < 5) {
                    sb.appendLine("添加了标签“${newLabels}”。")
                } else {
                    sb.appendLine("更新了标签“${newLabels}”。")
                }
            }
        }
        if (eventDetailBean.advanceMinute != bean.advanceMinute) {
            // An empty new code is set to "-1" first, so clearing reads as removal. Example: "-1"
            // to "15" gives 添加了提前15分钟提醒。
            if ((bean.advanceMinute ?: "").isEmpty()) {
                bean.advanceMinute = "-1"
            }
            if (eventDetailBean.advanceMinute == "-1") { //add
                sb.appendLine("添加了${joinLabels(bean.advanceMinute!!)}提醒。")
            } else if (bean.advanceMinute == "-1") { //delete
                sb.appendLine("移除了${joinLabels(eventDetailBean.advanceMinute)}提醒。")
            } else { // update
                sb.appendLine("更新了${joinLabels(bean.advanceMinute!!)}提醒。")
            }
        }
        // repeatType "1" means no repeat, and getRepeatLabel supplies the label, for example "5"
        // gives 每月.
        if (eventDetailBean.repeatType != bean.repeatType) {
            if (eventDetailBean.repeatType == "1") {
                sb.appendLine("设置了按${getRepeatLabel(bean.repeatType!!)}重复。")
            } else {
                if (bean.repeatType == "1") {
                    sb.appendLine("更新重复为不重复。")
                } else {
                    sb.appendLine("更新重复为按${getRepeatLabel(bean.repeatType!!)}重复。")
                }
            }
        }
        // Repeat ends are compared as "yyyy-MM-dd HH:mm:ss" text, and only the date part is shown.
        val fi = if (bean.finishRepeatTime == null) "" else DateUtils.date2String(bean.finishRepeatTime)
        if (eventDetailBean.finishRepeatTime != fi) {
            if (fi.isNotEmpty() && eventDetailBean.finishRepeatTime.isEmpty()) {
                sb.appendLine("设置了结束重复日期${fi.substring(0, 10)}。")
            } else if (fi.isNotEmpty() && eventDetailBean.finishRepeatTime.isNotEmpty()) {
                sb.appendLine("更新了结束重复日期${fi.substring(0, 10)}。")
            } else if (eventDetailBean.finishRepeatTime.isNotEmpty()) {
                sb.appendLine("取消了结束重复日期${eventDetailBean.finishRepeatTime.substring(0, 10)}。")
            }
        }
        if (eventDetailBean.place != bean.place) {
            if (eventDetailBean.place.isNullOrEmpty()) {
                sb.appendLine("添加了地点“${bean.place}”。")
            } else if (bean.place.isNullOrEmpty()) {
                sb.appendLine("清空了地点“${eventDetailBean.place}”。")
            } else {
                sb.appendLine("更新了地点“${bean.place}”。")
            }
        }
        if (eventDetailBean.intro != bean.intro) {
            if (eventDetailBean.intro.isNullOrEmpty()) {
                sb.appendLine("添加了描述“${bean.intro}”。")
            } else if (bean.intro.isNullOrEmpty()) {
                sb.appendLine("清空了描述“${eventDetailBean.intro}”。")
            } else {
                sb.appendLine("更新了描述“${bean.intro}”。")
            }
        }

        if (sb.isNotEmpty()) {

            // All changes go into one record for bean's localId, stamped now.
            // doEditOnlyOnceOrAfterAll then moves modifyRecords into the event.
            this.addModifyRecord(sb.toString(), bean.localId, DateUtils.millis2String(System.currentTimeMillis()))

        }
    }

    /**
     * Refreshes the snapshot eventDetailBean from the form after a save, so the next save and
     * buildChangeLog compare against what was just stored. With a bean, a repeating event's dates
     * come from the bean and its times from the form. Without one, both come from the form.
     */
    fun fillEventDetail(name: String?, place: String?, intro: String?, bean: BoxEventDetailBean?) {
        eventDetailBean.title = name ?: ""
        eventDetailBean.intro = intro ?: ""
        eventDetailBean.place = place ?: ""

        eventDetailBean.startTime = if (bean != null) getEventDateTimeText(bean) else getEventDateTime()
        eventDetailBean.endTime = if (bean != null) formatBeanDateTime(bean) else formatDateTime()
        eventDetailBean.isAllDay = allDayMark
        eventDetailBean.advanceMinute = remindTypeCode
        eventDetailBean.repeatType = repeatType
        // (the colour's name is kept in colorText; the snapshot has no field for it)
        eventDetailBean.color = colorHex
        eventDetailBean.images = operations.toString()
        // (a stored bean keeps its own state)
        eventDetailBean.setCreateTime(bean?.createTime?.let { DateUtils.date2String(it) } ?: "")
        // (labelText is only shown, not kept in the snapshot)
        eventDetailBean.eventConnectionItemsStr = personsJson()
        // The summaries string is "" when there is no summary. With one, endDate keeps its localId
        // for the next change log.
        eventDetailBean.summariesStr = if (customFields.size() > 0) customFields.toString() else ""
        if (customFields.size() > 0) {
            val summaryJson = customFields[0].asJsonObject
            endDate = summaryJson.getLongOrZero("localId")
            selectedIndex = 0
        }
        // Labels are kept as the JSON text of personJsonList, or "" when none are picked.
        eventDetailBean.eventLabelItemsStr =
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
     * The end as "yyyy-MM-dd HH:mm:ss". For a repeating event the date comes from bean.endTime and
     * the time from the form's endTime; all-day gives 23:59:59. Example: stored end date d with
     * endTime "18:30" gives "d 18:30:00". Non-repeating events use formatDateTime.
     */
    fun formatBeanDateTime(bean: BoxEventDetailBean): String {
        return if (repeatType.isNotEmpty() && repeatType != "1") {
            calendar3.timeInMillis = bean.endTime.time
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

    /**
     * Stores op as the event's pending log, looked up by bean.localId. If an earlier pending log
     * was an add, or the event has no server id, op becomes an add (optType and api/event/add), so
     * the server gets an add rather than a modify of an event it never saw. The stored type is
     * "add" only when bean.id is 0.
     */
    fun recordOperationLog(
        op: com.google.gson.JsonObject,
        optTime: Long,
        bean: BoxEventDetailBean
    ) {
        val log = operationLogBox.get(bean.localId)
        if (log != null) {
            // The stored operation is parsed to read its optType.
            val json = JsonParser.parseString((log as BoxOperationLogBean).operationLogArray)
            val type = json.asJsonObject.get("optType").jsonElementToString()
            if (type == "add" || bean.id == 0L) {
                op.addProperty("optType", "add")
                op.addProperty("interfaceName", "api/event/add")
            }
            saveOptLog(
                BoxOperationLogBean(
                    op.toString(),
                    optTime,
                    "event",
                    if (bean.id == 0L) "add" else "modify",
                    bean.localId,
                    bean.id.toString()
                )
            )
        } else {
            if (bean.id == 0L) {
                op.addProperty("optType", "add")
                op.addProperty("interfaceName", "api/event/add")
            }
            saveOptLog(
                BoxOperationLogBean(
                    op.toString(),
                    optTime,
                    "event",
                    if (bean.id == 0L) "add" else "modify",
                    bean.localId,
                    bean.id.toString()
                )
            )
        }

    }

    /**
     * Reloads participantList and, for the person with server id newId, replaces the matching
     * entry in participantSelectList, members and participants with the reloaded one. A null, zero
     * or negative id returns before anything changes. An id missing from the reloaded list leaves
     * the three lists as they were.
     */
    fun updatePersonInLists(newId: Long?) {
        if (newId == null || newId <= 0L) return

        participantList.clear()
        updateParticipantList(participantList)

        val newItem = participantList.firstOrNull { it.id == newId } ?: return

        participantSelectList.indexOfFirst { it.id == newItem.id }.let {
            if (it > -1) {
                participantSelectList[it] = newItem
            }
        }

        members.indexOfFirst { it.id == newItem.id }.let {
            if (it > -1) {
                members[it] = newItem
            }
        }

        participants.indexOfFirst { it.id == newItem.id }.let {
            if (it > -1) {
                participants[it] = newItem
            }
        }
    }

    /**
     * Moves calendar2 to dayOfMonth in its month, stepping forward a month at a time while the
     * month is too short. Example: dayOfMonth 31 in a 30-day month moves on to the next month and
     * sets day 31 there if it has 31 days. Days up to 28 are set at once.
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
     * Steps calendar2 to the next occurrence for bean's repeat type and repeats while it is still
     * before calendar. Before each step, the current date must appear in colorText as
     * "yyyy-MM-dd". If it does not, conflictCount rises and the walk stops.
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
                    // Calendar.add on DAY_OF_WEEK moves the date by whole days. A weekday series
                    // jumps from Friday to Monday (+3) and otherwise moves one day.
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
                adjustMonthDay()
            }

            "6" -> {
                calendar2.add(Calendar.YEAR, 1)
            }
        }
        if (calendar2.timeInMillis < calendar.timeInMillis) advanceRepeatDate(bean)
    }

    /**
     * With this set and a summary on the event, applySummaryJson adds the line noting the
     * summary's removal from the event.
     */
    var isLocated = false
    var pendingFlag = false
    /**
     * Pending modify records of the event. doEdit puts them before this edit's records, and
     * applySummaryJson takes those that belong to the summary.
     */
    var attachmentsJson: JsonArray? = null
    /**
     * Copy of the summary from the last save. saveEvent, saveSummaryWithRecords and
     * applySummaryJson compare with it to tell a creation from an update.
     */
    var summary2: SummaryBean? = null
    var enabledFlag = true

    /**
     * Detaches a summary from its event and saves it on its own. The stored row loses its event
     * link, and the event's summary relation is cleared. A summary not stored yet is copied from
     * the JSON. Title, star, images and to-dos are copied, with every to-do's event reset. A
     * summary add or modify log is stored, listeners are notified, and the operation is sent in
     * GlobalScope.
     */
    fun applySummaryJson(summaryJe: JsonObject) {
        val summary = GsonUtil.buildGson().fromJson<SummaryBean>(summaryJe, object :
            TypeToken<SummaryBean>() {}.type)

        getSummary = summaryBox.get(summary.localId)
        // A constant 0: every event link of the summary and its to-dos is set to it.
        val eventId = 0L
        if (getSummary != null) {
            // A stored summary that is not linked to an event is left untouched
            if (getSummary!!.eventLocalId <= 0L) return

            val event =
                eventStore.get(getSummary!!.eventLocalId)
            //清除antitity中summary的关联
            event.summary.clear()
            eventStore.put(event)
            summaryBox.attach(getSummary!!)
            getSummary!!.event.setTarget(null)

            getSummary!!.eventName = ""
            getSummary!!.eventLocalId = eventId
            getSummary!!.eId = eventId
        }
        if (getSummary == null)
            getSummary = with(summary) { copy(localId, id, title, localCreateTime, localUpdateTime, createTime, updateTime, eventName, todoCount, eventLocalId, eId, shareDesc, refSummaryId, refArrangerId, refType, startTime, endTime, repeatType, isAllDay, time, isDel, todoArray, isStar, images, imagesCount, modifyRecordArray, htmlTitle, getAllDataDate) }

        getSummary?.apply {
            title = summary.title
            htmlTitle = summary.htmlTitle
            isStar = summary.isStar
            images = summary.images
            todoArray = summary.todoArray
            // Five characters or fewer means no to-dos, so the to-do rows are left alone.
            if (summary.todoArray.length > 5) {
                //更新或者新建的待办
                val jsonArray = JsonParser.parseString(summary.todoArray).toJsonArray()
                jsonArray.forEach { je ->
                    je.asJsonObject.addProperty("eventId", eventId)
                    je.asJsonObject.addProperty("eventLocalId", eventId)
                    je.asJsonObject.addProperty("eventName", "")
                    // Done to-dos without a finish time get now.
                    if (je.asJsonObject.getStrNotNull("isDone") == "T") {
                        if (je.asJsonObject.getStrNotNull("finishTime").isEmpty()) {
                            je.asJsonObject.addProperty(
                                "finishTime",
                                DateUtils.date2String(Date())
                            )
                        }
                    }
                    // A to-do without localId is looked up under 1L.
                    val todoItemInBox =
                        toDoBox.get(
                            je.asJsonObject.getLongOrDefault(
                                "localId",
                                1L
                            )
                        )
                    // A to-do whose server id is 0 and that is not stored yet gets one 创建了待办
                    // record.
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
                                        addProperty("localCreateTime", DateUtils.date2String(Date()))
                                    }
                                )
                            }
                        )
                    }
                    // The stored to-do is reused when present. It keeps its intro, and every other
                    // field comes from the JSON with the event fields reset.
                    val new = todoItemInBox ?: ToDoBean()
                    new.localId = je.asJsonObject.getNonEmptyLong("localId")
                    new.id = je.asJsonObject.getNonEmptyLong("id")
                    new.summaryLocalId = localId
                    new.sId = id
                    new.summaryName = title
                    new.eventLocalId = eventId
                    new.eventId = eventId
                    new.eventName = ""
                    new.title = je.asJsonObject.getStrNotNull("title")
                    new.isDone = je.asJsonObject.getStrNotNull("isDone")
                    new.finishTime = je.asJsonObject.getStrNotNull("finishTime")
                    new.intro = todoItemInBox?.intro ?: ""
                    toDoBox.put(new)
                }
                todoArray = jsonArray.toString()

            }
            summaryBox.put(this)


            val now = System.currentTimeMillis()
            val summaryRecordArray = JsonArray()
            getSummary!!.localUpdateTime = Date()
            // A summary with a server id is sent as api/summary/modify, otherwise as
            // api/summary/add.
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

            // The list sent is the stored records followed by this summary's pending ones from
            // attachmentsJson.
            if (getSummary!!.modifyRecordArray != null && getSummary!!.modifyRecordArray!!.length > 5) {
                summaryRecordArray.addAll(getSummary!!.modifyRecordArray!!.parseJsonArray())
            }
            attachmentsJson?.let {
                if (!it.isEmpty) {
                    it.forEach { je ->
                        if (je.asJsonObject.getNonEmptyLong("moduleLocalId") == getSummary!!.localId) {
                            summaryRecordArray.add(je)
                        }
                    }
                }
            }

            // With no summary2, or a never-sent summary that has no records, a summary without a
            // server id gets a 创建了纪要 record. A summary the server knows gets none in this branch.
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
                                    DateUtils.date2String(getSummary!!.localCreateTime)
                                )
                            }
                        )
                    }
                }
            } else {
                // Otherwise one combined record notes a title change of the kept summary (or
                // forceRepeatUpdate). With isLocated and a summary on the event, it also notes the
                // removal from the event.
                val content = buildString {
                    if (getSummary!!.localId == summary2!!.localId && (getSummary!!.title != summary2!!.title || forceRepeatUpdate)) {
                        append("更新了纪要“${getSummary!!.htmlTitle ?: getSummary!!.title}”。")
                    }
                    if (isLocated && eventDetailBean.summariesStr.length > 5) {
                        appendIfAbsent("\n")
                            .append("更新了纪要从“${eventDetailBean.title.ifEmpty { "未命名事件" }}”事件中移除。")
                    }
                }
                if (content.isNotEmpty()) {
                    summaryRecordArray.add(
                        JsonObject().apply {
                            addProperty("localId", EventCalendarUtil.generateLocalId())
                            addProperty("content", content)
                            addProperty("moduleLocalId", getSummary!!.localId)
                            addProperty(
                                "localCreateTime",
                                DateUtils.millis2String(System.currentTimeMillis())
                            )
                        }
                    )
                }
            }


            operation.add(
                "interfaceParam",
                JsonObject().apply {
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
                    addProperty("localUpdateTime", DateUtils.date2String(getSummary!!.localUpdateTime))
                    addProperty("localCreateTime", DateUtils.date2String(getSummary!!.localCreateTime))
                    addProperty("images", getSummary!!.images)
                    if (getSummary!!.todoArray.length > 5) {
                        addProperty("todoArray", getSummary!!.todoArray)
                    }
                    add("modifyRecordArray", summaryRecordArray)
                }
            )

            // The stored records become the full list just sent, so they accumulate across saves
            // until the server answers.
            getSummary!!.modifyRecordArray = summaryRecordArray.toString()
            summaryBox.put(getSummary!!)
            // Summary list and detail screens refresh. To-do lists refresh only when the summary
            // has to-dos.
            LiveEventBus.get<Any>("summary_list_update").post(false)
            LiveEventBus.get<Any>("summary_detail_update").post("event")
            if (getSummary!!.todoArray.length > 5) {
                LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
            }
            // The log is keyed by the summary's localId, which is the id the upload below deletes
            // on success.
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
            // cleared. Once answered, the summary takes the server's id and the log is dropped.
            val sentLocalId = getSummary!!.localId
            GlobalScope.launch(Dispatchers.IO) {
                runCatching { sendOperation(operation) }.onSuccess { result ->
                    val dataId = result.data?.firstOrNull { it.localId == sentLocalId }?.dataId ?: 0L
                    if (dataId > 0L) {
                        summaryBox.get(sentLocalId)?.let { it.id = dataId; summaryBox.put(it) }
                        deleteOptLogById(sentLocalId)
                    }
                }
            }
        }

    }




    /**
     * Submits [summaryDetailBean] with the event [eventLocalId] ([eventName], [eventTime]) to the
     * server now: its add (no server id yet) or modify log is queued and sent, the server id from the
     * answer becomes the summary's id, then [success] runs; [failed] runs when nothing came back.
     */
    fun uploadSummary(eventLocalId: Long, eventName: String?, eventTime: String?, success: () -> Unit, failed: () -> Unit) {
        val summary = summaryDetailBean ?: return failed()
        // eId takes the server id of the stored event, or eventId2 when no event row is found.
        val event = if (eventLocalId > 0) eventStore.get(eventLocalId) else null
        summary.eventLocalId = eventLocalId
        summary.eId = event?.id ?: eventId2
        summary.eventName = eventName ?: ""
        summary.time = eventTime ?: ""
        summaryBox.put(summary)
        val time = System.currentTimeMillis()
        // An id of 0 or below means the server has not seen the summary yet.
        val add = summary.id <= 0L
        val operation = buildOperation(
            if (add) "api/summary/add" else "api/summary/modify", "summary", if (add) "add" else "modify",
            summary.localId, time, summary.id
        )
        operation.add("interfaceParam", JsonObject().apply {
            if (!add) addProperty("id", summary.id)
            addProperty("localId", summary.localId)
            addProperty("title", summary.title)
            addProperty("htmlTitle", summary.htmlTitle ?: "")
            addProperty("isStar", summary.isStar ?: "F")
            addProperty("eventId", summary.eId)
            addProperty("eventLocalId", eventLocalId)
            addProperty("eventName", summary.eventName)
            addProperty("images", summary.images)
            if (summary.todoArray.length > 5) addProperty("todoArray", summary.todoArray)
            addProperty("localUpdateTime", DateUtils.date2String(summary.localUpdateTime))
            addProperty("localCreateTime", DateUtils.date2String(summary.localCreateTime))
        })
        // The log is keyed by the summary's localId and deleted only after the answer carries a
        // dataId.
        val log = BoxOperationLogBean(operation.toString(), time, "summary", if (add) "add" else "modify", summary.localId, summary.id.toString())
        saveOptLog(log)
        rxLifeScope.launch({
            val result = sendOperation(operation)
            val dataId = result.data?.firstOrNull { it.localId == summary.localId }?.dataId ?: 0L
            if (dataId > 0L) {
                summary.id = dataId
                summaryBox.put(summary)
                deleteOptLog(log)
                success()
            } else {
                failed()
            }
        }, { failed() }, {}, {})
    }

    /**
     * Adds eventDetailBean to a person's events relation and refreshes that person's contact-list
     * entry with fillContactListItem. The person is found by localId when the element has one,
     * otherwise by server id. A person not found is skipped.
     */
    fun linkEventToPerson(
        element: JsonElement,
        eventDetailBean: BoxEventDetailBean
    ) {
        val id = element.getLongField("localId")
        if (id > 0) {
            val person = personBox.get(id)
            if (person != null) {
                personBox.attach(person)
                person.personEvents.add(eventDetailBean)
                personBox.put(person)
                person.fillContactListItem(
                    contactListBox,
                    giftBox,
                    templateConnectionBox,
                    eventStore,
                    personBox,
                    interactionRecordBox,
                    relationshipBox
                )
            }
        } else {
            val person = personBox.query().equal(PersonBean_.id, element.getLongField("id")).build().findFirst()
            if (person != null) {
                personBox.attach(person)
                person.personEvents.add(eventDetailBean)
                personBox.put(person)
                person.fillContactListItem(
                    contactListBox,
                    giftBox,
                    templateConnectionBox,
                    eventStore,
                    personBox,
                    interactionRecordBox,
                    relationshipBox
                )
            }
        }
    }

    var dateEdited = false
    var isInvalid = false
    var isBusy = false
    /**
     * 0 or 3 edits the whole event, 1 only this occurrence, 2 this and later ones (editEvent's
     * dispatch). Any non-zero value also makes editEvent save, and postUpdateEvents posts the item
     * refresh.
     */
    var eventStatus = 0
    var flagged = false
    var hasChanges = false
    /**
     * Set by saves. postUpdateEvents sends the refresh events once and clears it.
     */
    var hasPendingNotify = false
    var isDataLoaded = false
    var contactListChanged = false
    var dateChanged = false
    /**
     * Set by doCreate when the summary holds to-dos. postUpdateEvents then posts the to-do refresh
     * without checking the JSON.
     */
    var allDay3 = false
    /**
     * A second box for SummaryBean, opened on first use from ObjectBox.boxStore.
     */
    val summaryBox2 by lazy { ObjectBox.boxStore.boxFor(SummaryBean::class.java) }
    /**
     * A Lazy holding a Lazy. Reading the property yields the inner Lazy, and its value runs the
     * query once for the summary with localId summaryLocalId on event eventId3.
     */
    val currentSummaryLazy2 by lazy {
        lazy {
            summaryBox.query()
                .equal(SummaryBean_.eventLocalId, eventId3)
                .equal(SummaryBean_.localId, summaryLocalId)
                .build()
                .findFirst()
        }
    }
    val relationshipBoxLazy by lazy { lazy { relationshipBox } }
    val contactGiftBox by lazy { ObjectBox.boxStore.boxFor(ContactGiftBean::class.java) }
    val currentSummaryLazy by lazy {
        lazy {
            summaryBox2
                .query()
                .equal(SummaryBean_.eventLocalId, eventId3)
                .equal(SummaryBean_.localId, summaryLocalId)
                .build()
                .findFirst()
        }
    }

    fun trackCreateEvent(event: BoxEventDetailBean) {
        val ctx = MyApplication.instance.applicationContext
        clickMap.clear()
        clickMap["whether_create_event"] = "是"
        MobclickAgent.onEventObject(ctx, "app_event_establish", clickMap)
        if (event.summaries.length > 0) {
            val minutesCtx = MyApplication.instance.applicationContext
            clickMap.clear()
            clickMap["whether_create_minutes"] = "是"
            MobclickAgent.onEventObject(minutesCtx, "app_minutes_establish", clickMap)
            val count = event.toDoCount
            for (i in 0..<count) {
                val todoCtx = MyApplication.instance.applicationContext
                clickMap.clear()
                clickMap["whether_create_todo"] = "是"
                MobclickAgent.onEventObject(todoCtx, "app_todo_establish", clickMap)
            }
        }
    }

    /**
     * 保证 summary 数组最多一条
     */
    fun trimSummaryList() {
        // Removes the second entry until one is left, so customFields of size 3 loses index 1
        // twice.
        if (customFields.size() > 1) {
            customFields.remove(1)
            trimSummaryList()
        }
    }

    /**
     * 添加修改记录
     */
    fun addModifyRecord(content: String, localId: Long, time: String) {
        // Each record gets a fresh snowflake id next to the given time, module localId and text.
        modifyRecords.add(
            ModifyRecordBean(
                time,
                localId,
                EventCalendarUtil.nextSnowflakeId(),
                content
            )
        )
    }

    /**
     * 将 Summary 数据写入 customFields
     */
    fun buildSummaryJson() {
        clearJsonArray(customFields)
        summaryDetailBean = summaryBox.get(summaryLocalId)
        if (summaryDetailBean != null) {
            val target = customFields
            val obj = JsonObject()
            obj.addProperty("localId", summaryDetailBean!!.localId)
            obj.addProperty("title", summaryDetailBean!!.title)
            obj.addProperty("htmlTitle", summaryDetailBean!!.htmlTitle ?: "")
            obj.addProperty("isStar", summaryDetailBean!!.isStar)
            obj.addProperty("localCreateTime", DateUtils.date2String(summaryDetailBean!!.localCreateTime))
            obj.addProperty("localUpdateTime", DateUtils.date2String(summaryDetailBean!!.localUpdateTime))
            obj.addProperty("images", summaryDetailBean!!.images)
            // Images of more than five characters are parsed, and each entry is added to
            // selectedTitles as a string.
            if ((summaryDetailBean!!.images ?: "").length > 5) {
                selectedTitles.clear()
                val arr = JsonParser.parseString(summaryDetailBean!!.images).toJsonArray()
                for (i in arr) {
                    selectedTitles.add(i.asString)
                }
            }
            obj.addProperty("shareDesc", summaryDetailBean!!.shareDesc)
            obj.addProperty("id", summaryDetailBean!!.id)
            if (summaryDetailBean!!.todoArray.length > 5) {
                val arr = JsonParser.parseString(summaryDetailBean!!.todoArray)
                obj.add("todoArray", arr.toJsonArray())
            } else if (summaryDetailBean!!.todoCount > 0) {
                // 所有待办放进同一个数组
                val todoArr = JsonArray()
                for (todo in summaryDetailBean!!.todo) {
                    val todoObj = JsonObject()
                    todoObj.addProperty("id", todo.id)
                    todoObj.addProperty("localId", todo.localId)
                    todoObj.addProperty("isDone", todo.isDone)
                    todoObj.addProperty("title", todo.title)
                    todoObj.addProperty("eventId", todo.eventId)
                    todoObj.addProperty("eventName", todo.eventName)
                    todoObj.addProperty("localCreateTime", DateUtils.date2String(todo.localCreateTime))
                    todoArr.add(todoObj)
                    obj.add("todoArray", todoArr)
                }
            }
            target.add(obj)
        }
    }

    fun StringBuilder.appendReminderText(reminder: String) {
        // Maps reminder minutes to text: 60 is 提前1小时, 1440 提前1天, 10080 提前1周, and 0 准时. Any other
        // code appends nothing.
        when (reminder) {
            "5" -> append("提前5分钟")
            "15" -> append("提前15分钟")
            "30" -> append("提前30分钟")
            "60" -> append("提前1小时")
            "1440" -> append("提前1天")
            "2880" -> append("提前2天")
            "10080" -> append("提前1周")
            "0" -> append("准时")
        }
    }

    fun StringBuilder.appendLine(line: String) {
        // The newline goes only between entries, so the text never starts with one.
        if (this.isNotEmpty()) {
            append("\n")
        }
        append(line)
    }

    /**
     * The start as "yyyy-MM-dd HH:mm:ss". A repeating event takes the date of event.startTime and
     * the form's startTime, with all-day giving 00:00:00. Other events use getEventDateTime.
     */
    fun getEventDateTimeText(event: BoxEventDetailBean): String {
        return if (repeatType.isNotEmpty() && repeatType != "1") {
            calendar3.timeInMillis = event.startTime.time
            "${calendar3[Calendar.YEAR]}-${(calendar3[Calendar.MONTH] + 1).padZero()}-${calendar3[Calendar.DATE].padZero()} ${if (allDayMark == "T") "00:00" else startTime}:00"
        } else {
            getEventDateTime()
        }
    }

    /**
     * 发送待处理的刷新通知
     */
    fun postUpdateEvents() {
        // Runs only with a pending notice, loaded data, a valid edit and no busy save. The pending
        // flag is cleared first, so each save posts one set of refresh events.
        if (!hasPendingNotify || !isDataLoaded || isInvalid || isBusy) return
        hasPendingNotify = false
        if (eventStatus != 0) {
            LiveEventBus.get<Any>("event_list_update_item_info").post(eventId2)
        }
        if (contactDetail != null) {
            LiveEventBus.get<Any>("update_link_event_list").post(false)
        }
        if (contactListChanged) {
            LiveEventBus.get<Any>("contact_list_update").post(false)
        }
        LiveEventBus.get<Any>("event_list_update_search").post(false)
        LiveEventBus.get<Any>("event_list_update_by_time").post(eventId2)
        // A repeating event, differing start and end days of the month, a changed date or flagged
        // refreshes the repeat dates. Everything else refreshes the day view.
        if (repeatType != "1" || day != endDay || dateChanged || flagged) {
            LiveEventBus.get<Any>("repeat_date_update_from_event")
                .post(JsonObject().apply { addProperty("title", "") }.toString())
        } else {
            LiveEventBus.get<Any>("update_event_from_days").post("")
        }
        if (!allDay3) {
            val jsonStr = customFields.toString()
            if (jsonStr.contains("todo")) {
                LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
                LiveEventBus.get<Any>("to_do_detail_update").post("event")
            }
        } else {
            LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
            LiveEventBus.get<Any>("to_do_detail_update").post("event")
        }
        // Summary screens refresh whenever the event has a summary.
        if (customFields.size() > 0) {
            LiveEventBus.get<Any>("summary_list_update").post(false)
            LiveEventBus.get<Any>("summary_detail_update").post("event")
        }
    }

    /**
     * 更新重复日期
     */
    fun updateRepeatDates(event: BoxEventDetailBean, selectedMillisStr: String) {
        // Sets dateEdited first, even when the checks below return early. It marks the edit
        // invalid when the selected date leaves no occurrence: the series starts on or after the
        // selected moment, or the walk through colorText found no missing date.
        dateEdited = true
        if (isInvalid || selectedMillisStr.isEmpty()) return
        calendar.timeInMillis = event.startTime.time
        selectedCalendar.timeInMillis = DateUtils.string2Millis(selectedMillisStr)
        if (repeatType == "2") {
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                // A weekday series starting on Sunday counts from one day later, and on Saturday
                // from two days later (86400000 ms is one day), so both land on Monday.
                Calendar.SUNDAY -> calendar.timeInMillis += 86400000L
                Calendar.SATURDAY -> calendar.timeInMillis += 172800000L
            }
        }
        if (calendar.timeInMillis < selectedCalendar.timeInMillis) {
            if (colorText.isNotEmpty()) {
                conflictCount = 0
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                advanceRepeatDate(event)
                if (conflictCount == 0) {
                    isInvalid = true
                }
            }
        } else {
            isInvalid = true
        }
    }

    /**
     * 同步开启时，从本地库补全联系人的名称与头像信息
     */
    fun fillPersonIfNeeded(person: PersonBean): Boolean {
        // With sync on and not blocked, the person's name, connectionName, lastTwo, initials and
        // headImg are replaced by the stored ones. The stored person is found by localId, else by
        // server id. It returns true in every case.
        if (EventCalendarUtil.isSyncEnabled() && !EventCalendarUtil.isSyncBlocked()) {
            val existing = if (person.localId > 0) {
                personBox.get(person.localId)
            } else {
                val query = personBox.query().equal(PersonBean_.id, person.id).build()
                query.findFirst()
            }
            if (existing != null) {
                person.name = existing.name
                person.connectionName = existing.name
                person.lastTwo = existing.lastTwo
                person.initials = existing.initials
                person.headImg = existing.headImg
            }
        }
        return true
    }

    /**
     * 同步联系人关联（逐条 diff）
     */
    fun syncSummaryElements(event: BoxEventDetailBean, items: String) {
        // Brings each person's events relation in line with the participant list. items is the
        // previous list, eventDetailBean.eventConnectionItemsStr, and event.eventConnectionItems
        // is the new one. With no previous list every new participant is linked. Otherwise people
        // only in the new list are linked, and people only in the old list are unlinked.
        // Membership is tested by finding the localId text in the other string.
        if (items.isEmpty() && event.eventConnectionItems.isNotEmpty()) {
            event.eventConnectionItems.parseJsonArray().forEach { linkEventToPerson(it, event) }
        } else if (items != event.eventConnectionItems) {
            if (event.eventConnectionItems.isNotEmpty()) {
                event.eventConnectionItems.parseJsonArray().forEach {
                    if (!items.contains(jeGetStr(it, "localId"))) {
                        linkEventToPerson(it, event)
                    }
                }
            }
            if (items.isNotEmpty()) {
                items.parseJsonArray().forEach {
                    if (!event.eventConnectionItems.contains(jeGetStr(it, "localId"))) {
                        syncPersonFromElement(it, event)
                    }
                }
            }
        }
    }

    /**
     * 从JsonElement同步联系人到box
     */
    fun syncPersonFromElement(item: JsonElement, event: BoxEventDetailBean) {
        // Removes event from the person's events relation and refreshes their contact-list entry.
        // The person is found by localId, else by server id.
        val localId = item.getLongField("localId")
        if (localId > 0) {
            val person = personBox.get(localId)
            if (person != null) {
                // The person is attached before its relation is changed, then put persists the new
                // state.
                personBox.attach(person)
                person.personEvents.removeById(event.localId)
                personBox.put(person)
                person.fillContactListItem(contactListBox, giftBox, templateConnectionBox, eventStore, personBox, interactionRecordBox, relationshipBox)
            }
        } else {
            val id = item.getLongField("id")
            var person = personBox.query().equal(PersonBean_.id, id).build().findFirst()
            if (person != null) {
                personBox.attach(person)
                person.personEvents.removeById(event.localId)
                personBox.put(person)
                person.fillContactListItem(contactListBox, giftBox, templateConnectionBox, eventStore, personBox, interactionRecordBox, relationshipBox)
            }
        }
    }

    /**
     * 添加联系人
     */
    fun addContact(name: String, success: (PersonBean?) -> Unit) {
        // A blank name reports success(null) and stores nothing. Otherwise the contact is stored,
        // an analytics event is sent, and a connect add log is queued before
        // createNewPersonCoroutine runs. On error the log is saved again and success still gets
        // the stored person.
        if (name.trim().isEmpty()) {
            success(null)
            return
        }

        // createPerson already puts the person, so the local row exists whether or not the upload
        // works.
        val newPerson = createPerson(name)

        // 构建新联系人的 operation log
        val createTimestamp = System.currentTimeMillis()
        val operation = buildOperationJson(
            path = "api/connection/add",
            field = "connect",
            type = "add",
            localId = newPerson.localId,
            timestamp = createTimestamp
        )

        val ctx = MyApplication.instance.applicationContext
        clickMap.clear()
        clickMap["whether_create_contacts"] = "是"
        MobclickAgent.onEventObject(ctx, "app_contacts_establish", clickMap)
        val updates = JsonObject()
        updates.addProperty("headImg", "")
        updates.addProperty("name", name)
        updates.addProperty("mobile", "")
        updates.addProperty("dataFrom", 1)
        updates.addProperty("localId", newPerson.localId)
        updates.addProperty("templateFieldArray", "")
        updates.addProperty("localUpdateTime", DateUtils.millis2String(newPerson.localUpdateTime.time))
        updates.addProperty("localCreateTime", DateUtils.millis2String(newPerson.localCreateTime.time))

        operation.add("interfaceParam", updates)
        saveOptLog(BoxOperationLogBean(
            operation.toString(), createTimestamp, "connect", "add",
            newPerson.localId, newPerson.id.toString()
        ))

        rxLifeScope.launch(
            {
                createNewPersonCoroutine(success, newPerson, operation, createTimestamp)
                
            },
            onError = { _ ->
                saveOptLog(BoxOperationLogBean(
                    operation.toString(), createTimestamp, "connect", "add",
                    newPerson.localId, newPerson.id.toString()
                ))
                success(newPerson)
            },
            onStart = {},
            onFinally = {}
        )
    }

    /**
     * htmlTitle of the first summary in the JSON, or "" for text of five characters or fewer.
     */
    fun extractHtmlTitle(summariesStr: String): String {
        return if (summariesStr.length > 5) {
            val json = JsonParser.parseString(summariesStr).toJsonArray()
            json[0].asJsonObject.getJsonStringOrEmpty("htmlTitle")
        } else ""
    }

    /**
     * Server id and box id of the opened event. updateEvent and getEventDetail try the box id
     * first.
     */
    var eventServerId = 0L
    var eventBoxId = 0L
    var currentMode = 0
    lateinit var cachedJsonArray: JsonArray
    // isLoading comes from BaseViewModel
    var placeText = ""
    var remarkText = ""
    var needRefresh = true
    val giftBoxLazy: Lazy<Box<ContactGiftBean>> = lazy { giftBox }
    /** Letters that a new contact's initial may take (as createPersonByName's); any other files it under "#". */
    private val optionNames = ('A'..'Z').map { it.toString() }

    /**
     * Builds and puts a new contact: a snowflake localId, server id 0, lastTwo from lastTwoChars,
     * and userId from kv "userId" (0 when absent). The initial is its surname letter when that is
     * in A to Z, otherwise "#", so a name starting with a digit is filed under "#". Its
     * contact-list entry is then filled.
     */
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

        val userLocalId: Long? = kv.decodeLong("userId", 0L)
        val p = PersonBean().apply {
            localId = contactId
            this.name = name
            headImg = ""
            lastTwo = surnameAbbreviation
            initials = contactGroup
            id = 0
            isSelect = false
            connectionName = name
            connectionId = 0
            mobile = ""
            fieldList = ""
            userId = userLocalId
            localUpdateTime = Date()
        }
        personBox.put(p)
        fillContactListItem(
            p,
            contactListBox,
            giftBox,
            templateConnectionBox,
            eventStore,
            personBox,
            interactionRecordBox,
            relationshipBox
        )
        return p

    }

    /**
     * title of the first summary in the JSON, or "" for text of five characters or fewer.
     */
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

    /**
     * Prepares a save of a repeating event's occurrence. The event is found by eventBoxId, else by
     * server id eventServerId, else boxEventDetail is used. saveStep 1 hides the occurrence's
     * date, 2 ends the series the day before it, and any other value deletes the whole event.
     * saveStep is then reset to 0 and success runs. Nothing runs when no event is found.
     */
    fun updateEvent(success: () -> Unit) {
        var be = if (eventBoxId > 0) {
            eventStore.get(eventBoxId)
        } else {
            eventStore.query().equal(
                BoxEventDetailBean_.id, eventServerId
            ).build().findFirst()
        }
        if (be == null) {
            be = boxEventDetail
        }
        be?.let {
            if (startDateTime.isEmpty()) {
                // Without a chosen occurrence, the form's start date "yyyy-MM-dd" is used.
                startDateTime = "${year}-${padZero(month)}-${padZero(day)}"
            }
            when (saveStep) {
                1
                -> {
                    if (remark.isEmpty()) {
                        remark = startDateTime.substring(0, 10)
                    } else {
                        // remark becomes the event's own hideDays plus this date, comma-separated.
                        // For example, hideDays "d1" and date d2 give "d1,d2".
                        remark = it.hideDays + "," + startDateTime.substring(0, 10)
                    }
                    bindEventDefault(it)
                    remoteMode=true
                }

                2
                -> {
                    // The repetition now ends on the day before the selected date
                    val calendar = Calendar.getInstance()
                    calendar.time = DateUtils.string2Date(startDateTime)
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    // Fixed 24-hour step back from 23:59:59 of the selected day. Selecting day D
                    // gives D-1 at 23:59:59 as the new repeat end, stored in finishRepeatTime.
                    calendar.timeInMillis = calendar.timeInMillis - 24 * 60 * 60 * 1000
                    finishRepeatTimeText =
                        DateUtils.date2String(calendar.time)
                    // When the new end falls before the series start, no occurrence is left and
                    // the whole event is deleted.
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
            saveStep = 0
            success()
        }
    }

    // Removes the stored summaries and to-dos listed in customFields
    fun removeSyncedItems(){
        if (customFields.size() > 0) {
            for (item in customFields) {
                if (item.asJsonObject.has("todoArray")) {
                    if (item.asJsonObject.get("todoArray").toString().length > 5) {
                        val todoArray = item.asJsonObject.get("todoArray").asJsonArray
                        for (todoItem in todoArray) {
                            if (todoItem.asJsonObject.has("localId")) {
                                val todoLocalId = getNonEmptyLong(todoItem.asJsonObject, "localId")

                                // Rows are removed by box id. A localId with no row is simply not
                                // found.
                                toDoBox.remove(todoLocalId)

                            }
                        }
                    }
                }
                if (item.asJsonObject.has("localId")) {
                    val summaryLocalId = getNonEmptyLong(item.asJsonObject, "localId")

                    summaryBox.remove(summaryLocalId)
                }
            }
        }
    }
    /**
     * Creates the event from the form, or hands over to doEdit once eventId2 is set. It builds the
     * row under local id eventId3, stores the summary, participant and label links, and queues an
     * api/event/add operation carrying one 创建了事件 record. Then it runs callback and reports the
     * add. On an answer, the server id becomes the row's id and eventId2, the pending records are
     * cleared, the snapshot is refreshed and the log is deleted. A failed report leaves the log
     * queued.
     */
    suspend fun doCreate(startText: String?, titleText: String?, placeText:String?, callback: () -> Unit) {
        // An event the server knows already (an auto-save's add answered with eventId2) is edited, not added again
        if (eventId2 > 0) return doEdit(titleText, startText, placeText, callback)

        if (eventId3 == 0L) {
            // A new event gets its local id here, and that id keys the row, its log and its view
            // data.
            eventId3 = EventCalendarUtil.nextSnowflakeId()
        }
        detailViewData.setLocalId(eventId3)
        eventViewData.setLocalId(eventId3)
        isEditing = false
        // For repeating events other than type "1" with rule "T", a differing day replaces
        // dayType.
        if (repeatType != ""
            && repeatType != "1"
            && allDayMark == "T"
            && day != day
        ) {
            dayOfMonth = day
        }
        // Positional constructor. Note the mapping: startText (doCreate's first argument, the
        // description from createEvent) becomes the intro, and an empty title becomes 未命名事件.
        val beanEvent = BoxEventDetailBean(
            0,
            eventId3,
            repeatType,
            if (finishRepeatTimeText.isEmpty()) {
                null
            } else {
                dateFormat.parse(finishRepeatTimeText) ?: Date()
            },
            Date(),
            dateFormat.parse(getEventDateTime()) ?: Date(),
            dateFormat.parse(formatDateTime()) ?: Date(),
            if (startText.isNullOrEmpty()) "" else startText,
            if (titleText.isNullOrEmpty()) "未命名事件" else titleText,
            remindTypeCode,
            allDayMark,
            null,
            if (placeText.isNullOrEmpty()) "" else placeText,
            if (personJsonList.size > 0) {
                val jsonArray = JsonArray()
                for (item in personJsonList) {
                    jsonArray.add(item)
                }
                jsonArray.toString()
            } else {
                ""
            },
            personsJson(),
            if (customFields.size() > 0) {
                customFields.toString()
            } else {
                ""
            },
            colorHex,
            Date(), Date(), "", 0, EventCalendarUtil.currentUserId(), "F", "", 0L, 0L, null, null, 1, "", "", null, operations.toString(), colorText
        )
        eventId3 = beanEvent.localId
        localEventId = beanEvent.localId

        // allDay3 tells postUpdateEvents to refresh to-do screens.
        if (beanEvent.summaries.contains("todoArray")) {
            allDay3 = true
        }
        saveSummaryWithRecords(beanEvent)
        // The bean is not put into eventStore until later, so reading its summary relation can throw
        // DbDetachedException; the count then falls back to 0.
        try {
            beanEvent.toDoCount =
                if (beanEvent.summary.isEmpty()) 0 else beanEvent.summary[0].todo.size
        } catch (e: DbDetachedException) {
            beanEvent.toDoCount = 0
        }
        // eventDetailBean holds the previous participants, so every participant of the new event
        // is linked to it.
        syncSummaryElements(beanEvent, eventDetailBean.eventConnectionItemsStr)
        updateLabels(beanEvent)
        if (!isReadOnly) {
            trackCreateEvent(beanEvent)
            runOnMainDispatcher {}
        }
        val currentTime = System.currentTimeMillis()
        val obj = buildOperation("api/event/add", "event", "add", beanEvent.localId, currentTime)
        // connectionArray renames connectionId and connectionName to id and name by plain text
        // replacement.
        obj.add("interfaceParam", buildJsonParams(
            "localId" to beanEvent.localId,
            "title" to (if (titleText.isNullOrEmpty()) "未命名事件" else titleText),
            "startTime" to getEventDateTime(),
            "endTime" to formatDateTime(),
            "intro" to (if (startText.isNullOrEmpty()) "" else startText),
            "place" to (if (placeText.isNullOrEmpty()) "" else placeText),
            "isAllDay" to allDayMark,
            "color" to colorHex,
            "advanceMinute" to remindTypeCode,
            "repeatType" to repeatType,
            "images" to operations.toString(),
            "connectionArray" to personsJson()
                .replace("connectionId", "id")
                .replace("connectionName", "name"),
            "eventLabelArray" to buildLabelArray(
                if (personJsonList.size > 0) {
                    val jsonArray = JsonArray()
                    for (item in personJsonList) {
                        jsonArray.add(item)
                    }
                    jsonArray.toString()
                } else {
                    ""
                }
            ),
            "summaryArray" to if (customFields.size() > 0) {
                customFields.toString()
            } else {
                ""
            },
            "finishRepeatTimeText" to (if (finishRepeatTimeText.isEmpty()) null else finishRepeatTimeText),
            "localCreateTime" to DateUtils.millis2String(beanEvent.localCreateTime.time),
            "localUpdateTime" to DateUtils.millis2String(beanEvent.localUpdateTime.time),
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
                        DateUtils.millis2String(beanEvent.localCreateTime.time)
                    )
                })
            }.also {
                // The creation record is also kept on the row until the server answers.
                beanEvent.modifyRecordArray = it.toString()
            }
        ))

        // The time of the last local operation is kept in cacheKv.
        cacheKv.encode("last_opt_time", currentTime)

        // && binds before ||: the main view reloads reminders when one is set now, or when the
        // snapshot had one and it is cleared.
        if (remindTypeCode.length>0&&remindTypeCode!="-1"||eventDetailBean.advanceMinute!="-1"&&remindTypeCode=="-1") {
            LiveEventBus.get<Boolean>("need_update_main_view_remind_data").post(false)
        }
        // The row is put before its log is saved, so the queued log refers to a stored row.
        eventStore.put(beanEvent)
        saveOptLog(BoxOperationLogBean(obj.toString(), currentTime, "event", "add", beanEvent.localId, beanEvent.id.toString()))
        XLog.tag("TimerTaskRun").v("event doCreate 本地保存成功")
        // Subscribed users with eventType below 2 stop here, after the local save, with no
        // callback and no report.
        val isHrServiceBool = (isReadOnly && eventType < 2)
        if (isHrServiceBool ) {
            return
        }
        // callback runs before the network call, so the screen does not wait for the report.
        callback()
        try {
            val reportUrl = RxHttp.postJson("/api/operationLog/report")
            val reportParams = reportUrl.addCommonParams().addAll(buildSignedParams("operationLogArray" to JsonArray().apply { add(obj) }.toString()))
            val bean = reportParams.toAwait(object : SimpleParser<OptSuccessBean>() {}).await()
            // The server's dataId from the first result becomes the bean id, eventId2 (so later saves edit it) and
            // pendingId.
            beanEvent.id = bean.data[0].dataId
            eventId2 = bean.data[0].dataId
            pendingId = bean.data[0].dataId

            detailViewData.setId(beanEvent.id)
            eventViewData.setId(beanEvent.id)

            // Records now held by the server are cleared locally, so a later modify does not send
            // them again.
            beanEvent.summaryModifyRecordArray=""
            beanEvent.modifyRecordArray=""
            eventStore.put(beanEvent)

            fillEventDetail(titleText, placeText, startText, beanEvent)
            updateLabels(beanEvent)
            applyExtendData(bean, beanEvent)
            deleteOptLogById(beanEvent.localId)
            // A status starting with "notify" removes the local row after the report.
            if ( bean.data[0].status.startsWith("notify")) {
                eventStore.remove(beanEvent.localId)
            }
            // saveState 3 tells observers that the server has the event.
            saveState.postValue(3)
            XLog.tag("TimerTaskRun").v("event doCreate 联网保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // callback runs a second time when isShowBirthdays is true.
        if (EventCalendarUtil.isShowBirthdays()) {
            callback()
        }
        beanEvent.localId.toString()
    }

    var comeFrom: Int = 0
    var endTwoDay: Boolean = false
    var buttonVisible: Boolean = false
    var secondNumber: Int = 0
    var isRemindChanged: Boolean = false
    var isRepeatChanged: Boolean = false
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
    /**
     * Pattern of every stored date string here, in Locale.CHINA.
     */
    val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }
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
        // Looks up the stored event by the calendar id when calendarEventId is positive, else
        // by eventId3, else by eventId2. If none is found, originalEvent is used instead.
        if (calendarEventId > 0) {
            originalBean2 = eventStore.query()
                .equal(BoxEventDetailBean_.calEventId, calendarEventId)
                .build()
                .use { query -> return@use query.findFirst() }
        } else if (eventId3 > 0) {
            originalBean2 = eventStore.get(eventId3)
        } else {
            originalBean2 = eventStore.query()
                .equal(BoxEventDetailBean_.id, eventId2)
                .build()
                .use { query -> return@use query.findFirst() }
        }
        val originalBean = originalBean2 ?: boxEventDetail
        // For a repeating all-endDay event whose start and end days differ, setEndHour2 runs with the
        // start endDay. This happens before the null check, so it runs even when no event is found.
        if (repeatType != "" && repeatType != "1") {
            if (allDayMark == "T") {
                if (day != endDay) {
                    endDay = day
                }
            }
        }
        if (originalBean == null)
            return
        // changeLog is emptied at the start of every edit.
        changeLog.clear()
        originalBean.localUpdateTime = Date(System.currentTimeMillis())
        // The row takes eventId2 as its server id. With eventId2 of 0 it has none, and the report
        // is turned into a pending add further down.
        originalBean.id = eventId2
        originalBean.color = colorHex
        originalBean.title = if (title.isNullOrEmpty()) "未命名事件" else title
        val eventStartDate =
            "$year-${month.padZero()}-${day.padZero()} $startTime:00"
        val eventEndDate =
            "$endYear-${endMonth.padZero()}-${endDay.padZero()} $endTime:00"
        // && binds before ||. Dates are rebuilt only when the start differs from both the snapshot
        // and the chosen occurrence, or the end differs from both.
        if (eventDetailBean.startTime != eventStartDate && startDateTime != eventStartDate ||
            eventDetailBean.endTime != eventEndDate && endDateTime != eventEndDate
        ) {
            // Within the same endYear and endMonth, an end endDay earlier than the start endDay is moved with
            // setEndHour2 before the end time is parsed.
            if (year == endYear && month == endMonth) {
                if (endDay < day) {
                    endDay = day
                }
            }
            originalBean.startTime =
                dateFormat.parse("$year-${month.padZero()}-${day.padZero()} $startTime:00") ?: Date()
            // the end endDay may have just been moved, so the end date is built again
            originalBean.endTime =
                dateFormat.parse("$endYear-${endMonth.padZero()}-${endDay.padZero()} $endTime:00") ?: Date()
        }
        originalBean.intro = if (intro.isNullOrEmpty()) "" else intro
        originalBean.place = if (place.isNullOrEmpty()) "" else place
        originalBean.isAllDay = allDayMark
        // (the description is the intro set above)
        originalBean.advanceMinute = remindTypeCode
        originalBean.repeatType = repeatType
        originalBean.images = operations.toString()
        originalBean.eventConnectionItems = personsJson()
        // saveEvent stores the summary and returns the customFields text. Without a summary the
        // event keeps "".
        originalBean.summaries = if (customFields.size() > 0) saveEvent(originalBean) else ""
        // The to-do count is read from the summary relation that saveEvent just filled.
        originalBean.toDoCount =
            if (originalBean.summary.isEmpty()) 0 else originalBean.summary[0].todo.size
        var labelJsonArray = ""
        if (personJsonList.isNotEmpty()) {
            val jsonArray = JsonArray()
            personJsonList.forEach { jsonObject ->
                jsonArray.add(jsonObject)
            }
            labelJsonArray = jsonArray.toString()
        }
        originalBean.eventLabelItems = labelJsonArray
        // An empty finishRepeatTimeText means the series repeats without an end.
        originalBean.finishRepeatTime =
            if (finishRepeatTimeText.isNotEmpty()) dateFormat.parse(finishRepeatTimeText) else null
        // The snapshot's participants are the previous list, and the row's new list decides who is
        // linked and unlinked.
        syncSummaryElements(originalBean, eventDetailBean.eventConnectionItemsStr)
        updateLabels(originalBean)
        // The row becomes boxEventDetail, and its fields refresh detailViewData before the record
        // lists are built.
        bindEventDefault(originalBean)
        updateDetailDefault(originalBean)
        if (originalBean.summaries.isEmpty()) {
            originalBean.summaryModifyRecordArray = ""
        }
        // earlier modify records of the event followed by the ones made in this edit
        originalBean.modifyRecordArray =
            if (modifyRecords.isEmpty() && (attachmentsJson == null || attachmentsJson!!.isEmpty())) {
                ""
            } else {
                JsonArray().apply {
                    if (attachmentsJson != null && !attachmentsJson!!.isEmpty()) {
                        addAll(attachmentsJson!!)
                    }
                    if (modifyRecords.isNotEmpty()) {
                        addAll(GsonUtil.gson.toJsonTree(ArrayList<ModifyRecordBean>().apply { addAll(modifyRecords) }).asJsonArray)
                    }
                }.toString()
            }
        // A locked event is only stored. A calendar-bound one goes to the system calendar. Any
        // other event builds and reports a modify operation.
        if (isLocked) {
            if (!isReadOnly) {
                bindEventDetailDefault(originalBean)
            }
        } else if (calendarEventId > 0) {
            // syncCalendar compares with the snapshot before fillEventDetail refreshes it.
            syncCalendar(originalBean)
            if (!isReadOnly) {
                callBack()
                fillEventDetail(title, place, intro, originalBean)
            }
        } else {
            val currentTime = System.currentTimeMillis()
            val optLogJObj = buildOperationLog(
                "api/event/modify",
                "event",
                "modify",
                originalBean.localId,
                currentTime,
                originalBean.id
            )
            val paramsJObj = buildJsonParams(
                Pair("id", originalBean.id),
                Pair("localId", originalBean.localId),
                Pair("title", if (title.isNullOrEmpty()) "未命名事件" else title),
                Pair("startTime", getEventDateTimeText(originalBean)),
                Pair("endTime", formatBeanDateTime(originalBean)),
                Pair("intro", if (intro.isNullOrEmpty()) "" else intro),
                Pair("place", if (place.isNullOrEmpty()) "" else place),
                Pair("color", colorHex),
                Pair("isAllDay", allDayMark),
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
                Pair("finishRepeatTimeText", finishRepeatTimeText.ifEmpty { null }),
                Pair("localCreateTime", DateUtils.millis2String(originalBean.localCreateTime.time)),
                Pair("localUpdateTime", DateUtils.millis2String(originalBean.localUpdateTime.time)),
                Pair("modifyRecordArray", originalBean.modifyRecordArray),
            )
            optLogJObj.add("interfaceParam", paramsJObj)
            // The row is put, and boxEventDetail set, before anything is reported.
            eventStore.put(originalBean)
            boxEventDetail = originalBean
            XLog.tag("TimerTaskRun").v("event doEdit 本地保存成功")
            // Only an unsubscribed event, or one with eventType of 2 or more, is reported right
            // away. Otherwise the operation is only stored as pending.
            if (!isReadOnly || eventType >= 2) {
                if (!isReadOnly) {
                    // && binds before ||: the main view reloads reminders when one is set, or the
                    // snapshot's reminder is cleared.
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
                        // Throwing here skips the report and goes to the catch path, which stores
                        // the operation as a pending add because the id is 0.
                        throw NullPointerException()
                    }
                    // The log is saved before the report and deleted only after an answer.
                    saveOptLog(
                        BoxOperationLogBean(
                            optLogJObj.toString(),
                            currentTime,
                            "event",
                            "modify",
                            originalBean.localId,
                            originalBean.id.toString()
                        )
                    )
                    val optSuccessBean = RxHttp.postJson("/api/operationLog/report").withCommonParams()
                            .addAll(
                                buildParamMap(
                                    Pair("operationLogArray", JsonArray().apply { add(optLogJObj) }.toString())
                                )
                            ).toAwait(
                        object : SimpleParser<OptSuccessBean>() {}
                    ).await()
                    if (!isReadOnly) {
                        LiveEventBus.get<Boolean>("modify_record_add").post(false)
                    }
                    // The server has the records now, so they are cleared from the row.
                    originalBean.summaryModifyRecordArray = ""
                    originalBean.modifyRecordArray = ""
                    eventStore.put(originalBean)
                    boxEventDetail = originalBean
                    applyExtendData(optSuccessBean, originalBean)
                    deleteOptLogById(originalBean.localId)
                    fillEventDetail(title, place, intro, originalBean)
                    saveState.postValue(3)
                    XLog.tag("TimerTaskRun").v("event doEdit 联网保存成功")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A pending log for this event means an earlier report failed. Its summary and
                    // to-do records are merged into this operation before the new log is saved, so
                    // they are still sent.
                    val oldLog = operationLogBox.get(originalBean.localId)
                    if (oldLog != null) {
                        val oldOperation = JsonParser.parseString(oldLog.operationLogArray).toJsonObject()
                        // carry the modify records of the pending summaries and todos over into this operation
                        if (oldOperation.get("interfaceParam").asJsonObject.optString("summaryArray").length > 5) {
                            if (optLogJObj.get("interfaceParam").asJsonObject.optString("summaryArray").length > 5) {
                                val oldSummary = GsonUtil.buildGson().fromJson(
                                    oldOperation.get("interfaceParam").asJsonObject.get("summaryArray")
                                        .toJsonArray().get(0),
                                    SummaryRecordBean::class.java
                                )
                                val summaryArray = JsonArray()
                                for (je in optLogJObj.get("interfaceParam").asJsonObject.get("summaryArray")
                                    .toJsonArray()) {
                                    // Only the summary with the pending summary's localId is
                                    // merged: its old records come first, followed by the ones of
                                    // this edit.
                                    if (je.asJsonObject.getLongValue("localId") == oldSummary.localId) {
                                        if (!oldSummary.modifyRecordArray.isJsonNull && oldSummary.modifyRecordArray.size() > 0) {
                                            if (je.asJsonObject.optString("modifyRecordArray").length > 5) {
                                                oldSummary.modifyRecordArray.addAll(
                                                    je.asJsonObject.get("modifyRecordArray").toJsonArray()
                                                )
                                            }
                                            je.asJsonObject.addProperty(
                                                "modifyRecordArray",
                                                oldSummary.modifyRecordArray.toStringElement()
                                            )
                                        }
                                        if (je.asJsonObject.optString("todoArray").length > 5) {
                                            for (tdje in je.asJsonObject.get("todoArray").toJsonArray()) {
                                                // A to-do found in the pending summary gets its old
                                                // records followed by its new ones. A to-do not
                                                // found there keeps only its new records.
                                                if (oldSummary.todoArray.any { it.localId == tdje.asJsonObject.optLong("localId") }) {
                                                    if (tdje.asJsonObject.optString("modifyRecordArray").length > 5) {
                                                        val todoRecords = oldSummary.todoArray
                                                            .first { it.localId == tdje.asJsonObject.optLong("localId") }
                                                            .modifyRecordArray
                                                        if (tdje.asJsonObject.optString("modifyRecordArray").length > 5) {
                                                            todoRecords.addAll(
                                                                tdje.asJsonObject.get("modifyRecordArray").toJsonArray()
                                                            )
                                                        }
                                                        tdje.asJsonObject.addProperty(
                                                            "modifyRecordArray",
                                                            todoRecords.toStringElement()
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    summaryArray.add(je)
                                }
                                if (summaryArray.size() > 0) {
                                    optLogJObj.get("interfaceParam").asJsonObject.add("summaryArray", summaryArray)
                                }
                            }
                        }
                        if (modifyRecords.isNotEmpty()) {
                            val interfaceParam = optLogJObj.get("interfaceParam").asJsonObject
                            // The event's records are those of the pending log for eventId3
                            // followed by this edit's.
                            val records = loadModifyRecords(operationLogBox, eventId3)
                            for (record in modifyRecords) {
                                records.add(GsonUtil.gson.toJsonTree(record))
                            }
                            interfaceParam.addProperty("modifyRecordArray", records.toStringElement())
                        }
                        // A pending add, or an event without server id, keeps the operation an
                        // add.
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
                                originalBean.localId,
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
                                originalBean.localId,
                                originalBean.id.toString()
                            )
                        )
                    }
                }
                // callBack runs again when sync is enabled.
                if (EventCalendarUtil.isSyncEnabled()) {
                    callBack()
                }
            } else {
                // Read-only with eventType below 2: the operation is only stored as pending, an
                // add when the row has no server id.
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
                        originalBean.localId,
                        originalBean.id.toString()
                    )
                )
            }
        }
        // modifyRecords is emptied after every path that gets this far.
        modifyRecords.clear()
    }

    var allDay2 = false
    var hasChanged2 = false
    var isFinished = false
    var holidayMode = false
    var advanceMinuteText = ""
    var repeatTypeText = ""
    var editable = true
    var creatorName = ""
    var colorText2 = ""
    /**
     * Scratch calendar for adjustMonthDay and advanceRepeatDate.
     */
    val calendar2: Calendar by lazy { Calendar.getInstance() }

    /**
     * 仅修改本次或修改此后全部：结束或排除原事件的重复，再以当前内容新建一个事件。
     */
    suspend fun doEditOnlyOnceOrAfterAll(
        title: String?, description: String?,
        location: String?, triggerTime: String?,
        // false only ends or thins the series (a delete of 此项事件 or 当前和以后全部事件): no new event follows
        split: Boolean = true, callback: () -> Unit
    ) {
        // A read-only event changes nothing, and callback does not run.
        if (isReadOnly) {
            return
        }

        // 检查事件ID
        val event = (if (calendarEventId > 0)
            eventStore.query()
                .equal(BoxEventDetailBean_.calEventId, calendarEventId)
                .build().use { it.findFirst() }
        else if (eventId > 0)
            eventStore.get(eventId)
        else
            eventStore.query()
                .equal(BoxEventDetailBean_.id, eventId2)
                .build().findFirst())
            ?: boxEventDetail

        // 如果事件存在
        if (event != null) {
            // summaryId2 first holds the original event's localId, and later the new event's.
            summaryId2 = event.localId
            // No triggerTime means this and later occurrences. If the series starts on the chosen
            // day, the whole event is edited instead. Otherwise the series is ended before the
            // chosen day.
            if (triggerTime == null) {
                // 开始日期与所选日期一致时直接修改
                val startDate = dateFormat.format(event.startTime)
                // An empty startDateTime matches any start, so the whole event is edited.
                if (startDate.startsWith(startDateTime)) {
                    doEdit(title, description, location, callback)
                    return
                }
                // 否则排除当天日期并更新结束时间
                val calendar = Calendar.getInstance().apply {
                    val splitStart = startDateTime.ifEmpty { eventDetailBean.startTime }
                    // The chosen start minus 24 hours, set to 23:59:59. Choosing day D ends the
                    // series at D-1 23:59:59.
                    timeInMillis = DateUtils.string2Millis(splitStart) - (24 * 60 * 60 * 1000)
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
                    // A single occurrence: triggerTime, a "yyyy-MM-dd" date, joins hideDays
                    // comma-separated unless already there, and remark mirrors the new list.
                    triggerTime
                } else {
                    event.hideDays + "," + triggerTime
                }
                remark = event.hideDays
            }

            // 更新事件数据
            event.localUpdateTime = Date()
            // The original is stored with its shortened or thinned repetition before anything is
            // reported.
            eventStore.put(event)
            // updateRepeatDates gets the new finish time as text, or finishRepeatTimeText when the
            // event has none.
            updateRepeatDates(
                event, event.finishRepeatTime?.let { time ->
                    DateUtils.date2String(time)
                } ?: finishRepeatTimeText
            )
            if (isLocked) {
                bindEventDetailDefault(event)
            }

            // 系统日历事件的保存
            if (calendarEventId > 0) {
                // For calendar events the finish time moves back one more day before syncCalendar
                // runs.
                event.finishRepeatTime?.let {
                    val startDateTime = it.time - 24 * 60 * 60 * 1000
                    event.finishRepeatTime = Date(startDateTime)
                }
                syncCalendar(event)
            }

            // 更新列表数据
            buildChangeLog(event, true)

            // 原事件已经是json类型，直接装载
            if (recordsJson != null && !recordsJson!!.isEmpty()) {
                // Pending event records get this edit's records appended and become the row's
                // modifyRecordArray. recordsJson is then cleared.
                val modifySummary = recordsJson!!
                if (!modifyRecords.isEmpty()) {
                    modifySummary.addAll(
                        GsonUtil.gson.toJsonTree(modifyRecords).asJsonArray
                    )
                }
                event.modifyRecordArray = modifySummary.toString()
                recordsJson = null
            }

            // 修改记录为空时写入当前的修改记录
            if (event.modifyRecordArray?.isEmpty() != false) {
                event.modifyRecordArray =
                    GsonUtil.gson.toJson(
                        modifyRecords
                    )
            }

            // 从摘要中移除旧的修改记录
            if (event.summaries.length > 5) {
                // Old records are dropped from the summary JSON before pending ones are put back.
                val summaries = strToJsonArray(event.summaries)
                val modifySummary = summaries[0].asJsonObject
                if (modifySummary.containsKey("modifyRecordArray")) {
                    modifySummary.remove("modifyRecordArray")
                    summaries[0] = modifySummary
                }
                event.summaries = summaries.toString()
            }

            // 把属于摘要的修改记录装载到摘要中
            if (event.summaries.length > 5 && subtasks != null) {
                if (!subtasks!!.isEmpty()) {
                    val summaries = strToJsonArray(event.summaries)
                    val modifySummary2 = summaries[0].asJsonObject
                    val modifyRecord = JsonArray()
                    subtasks!!.forEach {
                        val remind = it.asJsonObject
                        if (remind.optLong("moduleLocalId") == modifySummary2.optLong("localId")) {
                            modifyRecord.add(it)
                        }
                    }
                    modifySummary2.add("modifyRecordArray", modifyRecord)
                    summaries[0] = modifySummary2
                    event.summaries = summaries.toString()
                    subtasks = null
                }
            }
            // The images follow the form's media list.
            event.images = operations.toString()

            // A locked event gets no operation.
            if (!isLocked) {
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
                        "id" to (if (event.id == 0L) eventId2 else event.id),
                        "localId" to event.localId,
                        "title" to event.title,
                        "startTime" to DateUtils.millis2String(event.startTime.time),
                        "endTime" to DateUtils.millis2String(event.endTime.time),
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
                            DateUtils.millis2String(
                                this
                            )
                        },
                        "localCreateTime" to DateUtils.millis2String(event.localCreateTime.time),
                        "localUpdateTime" to DateUtils.millis2String(event.localUpdateTime.time),
                        "modifyRecordArray" to event.modifyRecordArray,
                    )
                )

                try {
                    // The log is stored first. Only an event with a server id is reported, and its
                    // log is deleted after the answer. On failure the log is stored again.
                    recordOperationLog(eventOpt, time, event)
                    if (event.id > 0L) {
                        val finalOperationLogUrl =
                            RxHttp.postJson("/api/operationLog/report")
                        val responseCallback = finalOperationLogUrl.withCommonHeaders()
                            .addAll(
                                jsonParamsOf(
                                    "operationLogArray" to JsonArray().apply {
                                        add(eventOpt)
                                    }.toString()
                                )
                            )
                            .toAwait(object : SimpleParser<OptSuccessBean>() {})
                        responseCallback.await()
                        deleteOptLogById(event.localId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    recordOperationLog(eventOpt, time, event)
                }
                modifyRecords.clear()
            }
        }

        // split false only ends or thins the series, and no new event is made.
        if (!split) return
        // 删除数据并创建新的
        remark = ""
        // From here on, a new event takes the form's content. The old ids are cleared so that
        // later saves on this screen apply to it.
        enabledFlag = false
        isInvalid = false
        val newEvent = BoxEventDetailBean().apply { id = 0L }
        eventId = 0
        // the same for the save's own names (editEvent reads the server id as eventId2, doCreate
        // and doEdit the local id as eventId3): the screen's later saves are of the new event; eventId2 = 0 is set
        // below together with eventId3

        // 检查事件ID
        if (lastEventId == 0L) {
            // lastEventId is created once and used as the new event's local id.
            lastEventId = EventCalendarUtil.nextSnowflakeId()
        }
        eventId3 = lastEventId; eventId2 = 0

        // 如果是系统日历事件，复制重复规则等字段
        if (calendarEventId > 0) {
            // A calendar event's copy keeps the rule, duration and calendar ids of the original.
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
            localId = lastEventId
            // 记录summary id
            summaryId2 = localId
            // 不论你是否是系统事件统一修改时间
            localCreateTime = Date()
            localUpdateTime = Date()
            this.title = title.orEmpty().ifEmpty { "未命名事件" }
            startTime = dateFormat.parse(getEventDateTime()) ?: Date()
            endTime = dateFormat.parse(formatDateTime()) ?: Date()
            this.intro = description.orEmpty()
            this.place = location.orEmpty()
            color = colorHex
            isAllDay = allDayMark
            hideDays = remark
            images = operations.toString()
            advanceMinute = remindTypeCode
            // 默认一次性
            repeatType = this@CreateEventViewModel.repeatType
            if (repeatType == "1") {
                this@CreateEventViewModel.finishRepeatTimeText = ""
            }
            this.finishRepeatTime =
                if (this@CreateEventViewModel.finishRepeatTimeText.isNotEmpty())
                    dateFormat.parse(this@CreateEventViewModel.finishRepeatTimeText)
                else
                    null

            eventConnectionItems = personsJson()
            // assignLocalIds(true) gives the summary and to-dos new ids without server ids, so the
            // copy's rows do not overwrite the original's.
            assignLocalIds(true)

            // 额外的任务添加
            this.summaries = if (customFields.size() > 0) {
                customFields.toString()
            } else {
                ""
            }
            eventLabelItems = if (personJsonList.size > 0) {
                JsonArray().apply {
                    personJsonList.forEach { add(it) }
                }.toString()
            } else {
                ""
            }
            saveSummaryWithRecords(newEvent)
            syncSummaryElements(newEvent, eventDetailBean.eventConnectionItemsStr)
            updateLabels(newEvent)
            // 保存数据并刷新列表
            isLocked = true
            // isLocked was set just before this. Later saves on this screen then only store
            // locally, and doEditOnlyOnceOrAfterAll builds no operation.
            fillEventDetail(this.title, this.place, this.intro, newEvent)
            // 记录summary id
            summaryId2 = localId
        }

        // 包含日历事件的新加
        val time = System.currentTimeMillis()
        // The add operation carries one 创建了事件 record for the new event.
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
                    "isAllDay" to allDayMark,
                    "color" to colorHex,
                    "advanceMinute" to remindTypeCode,
                    "repeatType" to repeatType,
                    "images" to operations.toString(),
                    "connectionArray" to personsJson()
                        .replace("connectionId", "id")
                        .replace("connectionName", "name"),
                    "eventLabelArray" to (if (personJsonList.size > 0)
                        JsonArray().apply {
                            personJsonList.forEach { add(it) }
                        }.toString()
                    else
                        "").toLabelArray(),
                    "summaryArray" to if (customFields.size() > 0) {
                        customFields.toString()
                    } else {
                        ""
                    },
                    "finishRepeatTimeText" to finishRepeatTimeText.ifEmpty { null },
                    "localCreateTime" to DateUtils.millis2String(newEvent.localCreateTime.time),
                    "localUpdateTime" to DateUtils.millis2String(newEvent.localUpdateTime.time),
                    "modifyRecordArray" to JsonArray().apply {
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
                            DateUtils.millis2String(newEvent.localCreateTime.time)
                        )
                        add(optObject)
                    }
                )
            )
        }
        // 记录最后操作时间
        cacheKv.encode("last_opt_time", time)
        trackCreateEvent(newEvent)
        // 提醒设置有效或有变化时通知主界面刷新提醒数据
        if ((remindTypeCode.isNotEmpty() && remindTypeCode != "-1") ||
            (eventDetailBean.advanceMinute != "-1" && remindTypeCode == "-1")
        ) {
            LiveEventBus.get<Any>("need_update_main_view_remind_data")
                .post(false)
        }

        // 保存数据并更新主界面
        eventStatus = 0
        // eventStatus of 0 makes later saves whole-event edits of the new event.
        boxEventDetail = newEvent
        // callback runs now and again at the end.
        callback.invoke()
        try {
            // A calendar-bound series writes the copy into the system calendar, with the rule
            // built as in syncCalendar.
            if (calendarEventId > 0) { // 编辑模式直接记录日历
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
                        stringBuilder.append(day)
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
                        // DAY_OF_WEEK is 1 for Sunday, so minus one indexes weekArrays. An index
                        // out of range falls back to SU.
                        stringBuilder.append(weekArrays.getOrElse((calendar.get(Calendar.DAY_OF_WEEK) - 1)) { "SU" })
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
                if (repeatType?.isNotEmpty() == true && repeatType != "1") {
                    // Example: a one-hour event gives "P3600S".
                    newEvent.rRuleStr =
                        "P" + (newEvent.endTime.time - newEvent.startTime.time) / 1000 + "S"
                }

                if (newEvent.finishRepeatTime != null &&
                    null != newEvent.rRule
                ) {
                    // 重复规则中写入结束时间
                    newEvent.rRule = RRule(newEvent.rRule!!).apply {
                        until = newEvent.finishRepeatTime
                    }.toRFC5545String()
                }

                // A positive id from the insert is kept as calEventId and the row is put again.
                val insertEventDetail =
                    CalendarProviderManager.addCalendarBoxEvent(
                        MyApplication.instance.applicationContext, newEvent
                    )
                if (insertEventDetail > 0) {
                    newEvent.calEventId = insertEventDetail
                    eventStore.put(newEvent)
                }
            } else {
                // 记录操作日志以便之后同步
                BoxOperationLogBean(
                    eventAdd.toString(), time,
                    "event", "add",
                    newEvent.localId,
                    newEvent.id.toString()
                ).also { saveOptLog(it) }
                // and reported as doCreate does: stored with the server's id (later saves modify it), the log deleted
                try { val added = postOperation(eventAdd)
                // The server's dataId becomes the row's id and eventId2, so later saves modify it,
                // and the log is deleted.
                newEvent.id = added.data[0].dataId; eventId2 = newEvent.id; eventStore.put(newEvent); deleteOptLogById(newEvent.localId)
                } catch (e: Exception) { e.printStackTrace() } // unanswered, the add stays queued once
            }
        } catch (e: Exception) {
            // Any failure in the calendar or report steps stores the add operation as pending.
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

    var editTimestamp: Long = 0

    /**
     * Box id read by editEvent, restoreJsonArrays and doEditOnlyOnceOrAfterAll. loadLocalEventId
     * instead queries it as a server id, and the split sets it to 0.
     */
    var eventId: Long = 0

    var savedEventDetail: EventDetailBean? = null

    // an event that is stored already is open: the same flag as isEditMode
    var isEditing by this::isEditMode

    var startTimestamp: Long = 0

    var isLocated2: Boolean = false

    var labelCount: Int = 0

    var endTimestamp: Long = 0

    var isFromShare: Boolean = false

    /**
     * Read-only events skip the callbacks and doEditOnlyOnceOrAfterAll. With eventType below 2
     * their saves are only stored, not reported.
     */
    var isReadOnly: Boolean = false

    var isFromTemplate: Boolean = false

    var hasChanged3 = false

    var hasChanged4: Boolean = false

    var isLabelChanged: Boolean = false

    var baseTimestamp: Long = 0

    /**
     * Pending summary records restored from the stored event. saveEvent, saveSummaryWithRecords
     * and doEditOnlyOnceOrAfterAll fold them into what is sent.
     */
    var subtasks: JsonArray? = null

    var isSummaryExpanded: Boolean = false


    /**
     * The hide-days list (comma-separated dates) built by updateEvent and the single-occurrence
     * edit.
     */
    var remark = ""

    var showSummary: Boolean = true

    var canEdit: Boolean = true

    val contactJsonList: MutableList<JsonObject> by lazy { mutableListOf<JsonObject>() }

    val draftBoxEvent: BoxEventDetailBean by lazy { BoxEventDetailBean() }

    val detailViewData = EventViewData()

    /**
     * Records of the current edit. buildChangeLog fills it, and doEdit and
     * doEditOnlyOnceOrAfterAll empty it after use.
     */
    val modifyRecords: MutableList<ModifyRecordBean> by lazy { mutableListOf<ModifyRecordBean>() }

    val changeLog: StringBuilder by lazy { StringBuilder() }

    val colorBox: Box<EventColorBean> by lazy {
        ObjectBox.boxStore.boxFor(EventColorBean::class.java)
    }

    val remindList: MutableList<RemindData> by lazy { SettingsViewModel.DefaultRemindList().toMutableList() }

    val selectedRemindList: MutableList<RemindData> by lazy { mutableListOf<RemindData>() }

    /**
     * colorValue mapped to colorName. fillColorMap loads it from the box, and updateColorName
     * writes changed names back.
     */
    val colorMap = HashMap<String, String>()

    val eventStore: Box<BoxEventDetailBean> by lazy {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }

    /**
     * With canEdit it only expands the summary. Otherwise it marks a refresh pending and posts it
     * at once, and postUpdateEvents still checks its own conditions.
     */
    fun requestSave() {
        if (canEdit) {
            isSummaryExpanded = true
        } else {
            hasPendingNotify = true
            postUpdateEvents()
        }
    }

    fun fillColorMap() {
        for (color in colorBox.getAll()) {
            colorMap[color.colorValue] = color.colorName
        }
    }

    /**
     * Saves the form when it differs from the snapshot eventDetailBean: fields, participants,
     * summary, labels, eventStatus or hasChanged2. The save is launched in GlobalScope on IO under
     * saveLock. With a server id, eventStatus 1 edits only the occurrence on coverUrl's date, 2
     * this and later ones, and 0 or 3 the whole event; other values do nothing. Without a server
     * id the event is created. removeSyncedItems is the callback.
     */
    fun editEvent(title: String?, place: String?, intro: String?) {
        trimSummaryList()
        val customFieldsString = if (customFields.size() > 0) customFields.toString() else ""
        // This local shadows the labelArray property; the images are compared below with
        // operations. Each person object gets labelId and labelName copied from id and name
        // in place, so the source list changes too. With no persons the result is null.
        val labelArray = if (personJsonList.size > 0) {
            val bodyArray = JsonArray()
            personJsonList.forEach {
                it.add("labelId", it.get("id"))
                it.add("labelName", it.get("name"))
                bodyArray.add(it)
            }
            bodyArray
        } else null
        val personString = personsJson()

        // A pending log keyed by eventId is deleted before the save writes a new one.
        val eventId = this.eventId
        if (eventId > 0) {
            deleteOptLogById(eventId)
        }

        try {
            // 检查是否需要更新事件详情
            var needsUpdate = false
            // title ?: "" binds before !=, so a null title compares as "". Start and end also
            // count as unchanged when they match coverUrl or placeText.
            if (eventDetailBean.title != title ?: "" ||
                (eventDetailBean.startTime != "$year-${padZero(month)}-${padZero(day)} $startTime:00" &&
                        coverUrl != "$year-${padZero(month)}-${padZero(day)} $startTime:00") ||
                (eventDetailBean.endTime != "$endYear-${padZero(endMonth)}-${padZero(endDay)} $endTime:00" &&
                        placeText != "$endYear-${padZero(endMonth)}-${padZero(endDay)} $endTime:00") ||
                eventDetailBean.intro != intro ?: "" ||
                eventDetailBean.place != place ?: "" ||
                eventDetailBean.isAllDay != allDayMark ||
                eventDetailBean.advanceMinute != remindTypeCode ||
                eventDetailBean.repeatType != repeatType ||
                eventDetailBean.images != operations.toString() ||
                eventDetailBean.hideDays != colorText ||
                eventDetailBean.color != colorHex ||
                eventDetailBean.finishRepeatTime != colorText2 ||

                eventDetailBean.eventConnectionItemsStr != personString ||
                eventDetailBean.summariesStr != customFieldsString ||
                hasChanged(eventDetailBean.eventLabelItemsStr, labelArray) ||

                eventStatus != 0 ||
                hasChanged2
            ) {
                needsUpdate = true
            }
            if (needsUpdate) {
                // 仅在需要时更新事件详情
                GlobalScope.launch(Dispatchers.IO) { saveLock.withLock {
                    if (eventId2 > 0) {
                        hasPendingNotify = true
                        when (eventStatus) {
                            1 -> {
                                if (coverUrl.isEmpty()) {
                                    coverUrl = eventDetailBean.startTime
                                }
                                // coverUrl holds the occurrence as "yyyy-MM-dd HH:mm:ss",
                                // defaulting to the snapshot's start, and its first ten characters
                                // are the date to hide.
                                val oldDate = coverUrl.substring(0, 10)
                                doEditOnlyOnceOrAfterAll(title, intro, place, oldDate) {
                                    removeSyncedItems()
                                }
                            }
                            2 -> {
                                doEditOnlyOnceOrAfterAll(title, intro, place, null) {
                                    removeSyncedItems()
                                }
                            }
                            0, 3 -> {
                                doEdit(title, intro, place) {
                                    removeSyncedItems()
                                }
                            }
                        }
                    } else {
                        createEvent(title, place, intro, {
                            removeSyncedItems()
                        }, {})
                    }
                } }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same dispatch as editEvent, but it saves without the change check.
     */
    fun editEventByTimerTask(title: String?, place: String?, intro: String?) {
        trimSummaryList()
        val oldEvent = eventId
        if (oldEvent > 0) {
            deleteOptLogById(oldEvent)
        }
        try {
            GlobalScope.launch(Dispatchers.IO) { saveLock.withLock {
                if (eventId2 > 0) {
                    hasPendingNotify = true
                    when (eventStatus) {
                        1 -> {
                            if (coverUrl.isEmpty()) {
                                coverUrl = eventDetailBean.startTime
                            }
                            val extractedDate = coverUrl.substring(0, 10)
                            doEditOnlyOnceOrAfterAll(title, intro, place, extractedDate) {
                                removeSyncedItems()
                            }
                        }
                        2 -> {
                            doEditOnlyOnceOrAfterAll(title, intro, place, null) {
                                removeSyncedItems()
                            }
                        }
                        0, 3 -> {
                            doEdit(title, intro, place) {
                                removeSyncedItems()
                            }
                        }
                    }

                } else {
                    createEvent(title, place, intro, {
                        removeSyncedItems()
                    }, {})
                }
            } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the stored event's pending summary records into subtasks and its own records into
     * recordsJson. Text of five characters or fewer leaves them as they are.
     */
    fun restoreJsonArrays() {
        if (eventId > 0) {
            val eventDetails = eventStore.get(eventId)
            if (eventDetails != null) {
                if (eventDetails.summaryModifyRecordArray != null && eventDetails.summaryModifyRecordArray!!.length > 5) {
                    subtasks = parseJsonArray(eventDetails.summaryModifyRecordArray!!)
                }
                if (eventDetails.modifyRecordArray != null && eventDetails.modifyRecordArray!!.length > 5) {
                    recordsJson = parseJsonArray(eventDetails.modifyRecordArray!!)
                }
            }
        }
    }

    var eventType = 0
    var localEventId = 0L
    var isModified = false
    lateinit var selectHour: String
    lateinit var selectMinute: String
    var selectYear = 0
    var selectMonth = 0
    var selectDay = 0
    var isCopy = false
    var isFromTodo = false
    /**
     * Set after a split. doEdit then only stores, and doEditOnlyOnceOrAfterAll builds no
     * operation.
     */
    var isLocked = false
    // the editor's saves (the split, the tick's, the leave's, 保存's) run one at a time
    val saveLock = kotlinx.coroutines.sync.Mutex()
    var attachmentArray: JsonArray? = null
    var summary: SummaryBean? = null
    var selectTime = ""
    var eventLocation = ""
    var eventRemark = ""
    var eventContent = ""
    var isFirstLoad = true
    var isNotify = true
    var isVisible = true
    var labelName = ""

    //1不重复 2工作日 3每天 4每周 5每月 6每年
    var repeatType: String = "1"
    val remindArray: JsonArray by lazy { JsonArray() }
    // the participants shown on the editor: the ones picked (participantSelectList) that the save sends
    val selectedPersons: MutableList<PersonBean> by lazy { participantSelectList }
    val repeatOptions: MutableList<JsonObject> by lazy { ArrayList<JsonObject>() }

    private val participantsLazy: Lazy<MutableList<PersonBean>> = lazy { mutableListOf<PersonBean>() }
    private val progressBarsLazy: Lazy<SparseArray<ProgressBar>> = lazy { SparseArray<ProgressBar>() }
    /**
     * Local media path mapped to uploaded URL, read by fillMediaArray.
     */
    private val uploadUrlMapLazy: Lazy<ArrayMap<String, String>> = lazy { ArrayMap<String, String>() }
    private val mediaListLazy: Lazy<MutableList<LocalMedia>> = lazy { mutableListOf(addNewLocalMediaBean) }
    private val selectedMediaLazy: Lazy<ArrayList<LocalMedia>> = lazy { ArrayList<LocalMedia>() }
    private val labelBoxLazy: Lazy<Box<BoxEventLabelBean>> = lazy { ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java) }

    val labelBox: Box<BoxEventLabelBean>
        get() = labelBoxLazy.value

    /**
     * Finds the event whose server id is eventId and keeps its localId, or 0 when none matches. A
     * failed query leaves localEventId as it was.
     */
    fun loadLocalEventId() {
        try {
            val bean: BoxEventDetailBean? = eventStore.query().equal(BoxEventDetailBean_.id, eventId)
                .build().findFirst()
            localEventId = bean?.localId ?: 0L
        } catch (e: Exception) {
        }
    }

    // yyyy-MM-dd HH:mm:ss of the selected date and time
    fun getSelectDateTime(): String {
        // All-day gives 23:59:59. Otherwise selectTime is used with ":00", for example "09:30"
        // gives "… 09:30:00".
        return "$selectYear-${padZero(selectMonth)}-${padZero(selectDay)} " +
                "${if (allDayMark == "T") "23:59" else selectTime}:${if (allDayMark == "T") "59" else "00"}"
    }

    fun getRepeatLabel(type: String): String {
        return when (type) {
            "2" -> "工作日"
            "3" -> "每天"
            "4" -> "每周"
            "5" -> "每月"
            "6" -> "每年"
            else -> "不重复"
        }
    }

    // Loads the detail from the local box when possible, otherwise from the server
    fun getEventDetail(success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            // Local data is used with useLocalData, a known id and no snapshot. A snapshotId loads
            // that copy. Otherwise /api/event/detail is asked with the server id.
            eventDetail = if (EventCalendarUtil.useLocalData() && (eventBoxId > 0L || eventId > 0L) && snapshotId == 0L) {
                EventCalendarUtil.getLocalEventDetail(eventStore, eventId, eventBoxId)
            } else if (snapshotId > 0L) {
                EventCalendarUtil.getLocalEventDetail(eventStore, eventId, eventBoxId, snapshotId)
            } else {
                RxHttp.postJson("/api/event/detail").addToken()
                    .addAll(toJsonObject("id" to eventId))
                    .toResponse<EventDetailBean>().await()
            }
            // A null detail resets creatorId and labelId to 0 rather than keeping earlier values.
            // (the detail carries no creator or label of its own)

            if (eventBoxId > 0L) {
                // boxEventDetail is refreshed from the box whenever a box id is known.
                boxEventDetail = eventStore.get(eventBoxId)
            }
            success()
        }, { failed(it) }, {}, {})
    }

    fun uploadMedia(lm: LocalMedia, position: Int) {
        // Upload errors are ignored here.
        rxLifeScope.launch({ uploadImg(lm, position) }, {}, {}, {})
    }

    val uploadUrlMap: ArrayMap<String, String>
        get() = uploadUrlMapLazy.value

    // Marks the to-do as finished locally, then syncs the change and keeps an operation log
    @SuppressLint("SimpleDateFormat")
    fun overToDo(position: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            // The stored to-do is updated, keeps the list entry's isSelect, and replaces that
            // entry. A to-do not stored leaves bean null.
            val bean = toDoBox.get(toDoList[position].localId)?.apply {
                isDone = "T"
                finishTime = DateUtils.getNowString()
                localUpdateTime = Date()
                isSelect = toDoList[position].isSelect
                toDoList[position] = this
                toDoBox.safePut(this)
            }
            success()
            // Only a to-do the server knows is reported. Its log stays when the upload fails.
            if (toDoList[position].id > 0L) {
                val optTime = System.currentTimeMillis()
                cacheKv.putLong("last_opt_time", optTime)
                val operation = buildOperation(
                    "api/todo/finish", "todo", "complete",
                    toDoList[position].localId, optTime, toDoList[position].id
                )
                operation.add("interfaceParam", JsonObject().apply {
                    addProperty("id", toDoList[position].id)
                    addProperty("localId", toDoList[position].localId)
                    addProperty("finishTime", bean!!.finishTime)
                    addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
                    addProperty("localCreateTime", DateUtils.millis2String(bean.localCreateTime.time))
                })
                try {
                    saveOptLog(
                        BoxOperationLogBean(
                            operation.toString(), optTime, "todo", "complete",
                            toDoList[position].localId, toDoList[position].id.toString()
                        )
                    )
                    uploadOperation(operation)
                    deleteOptLogById(toDoList[position].localId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    saveOptLog(
                        BoxOperationLogBean(
                            operation.toString(), optTime, "todo", "complete",
                            toDoList[position].localId, toDoList[position].id.toString()
                        )
                    )
                }
            }
        }, { handleRequestError(it, success, failed) }, {}, {})
    }

    val mediaList: MutableList<LocalMedia>
        get() = mediaListLazy.value

    val selectedMedia: ArrayList<LocalMedia>
        get() = selectedMediaLazy.value

    val progressBars: SparseArray<ProgressBar>
        get() = progressBarsLazy.value

    val participants: MutableList<PersonBean>
        get() = participantsLazy.value

    val eventDetailBean: EventDetailBean by lazy { EventDetailBean() }

    val gson: Gson by lazy { GsonUtil.buildGson() }

    val calendar: Calendar by lazy { Calendar.getInstance() }

    // the start date label, "yyyy-MM-dd (周X)" and then its time
    var name by this::startDateText
    var remindTime = ""
    var description = ""
    var place = ""
    var keyNews = ""
    var isInvite2 = true
    var isEdit = true
    var isSent = false
    var isTodoChanged = false
    var remindType = "-1"
    // "T" marks an all-day event; the one flag that the save reads
    var allDay by this::allDayMark
    var operations = JsonArray()
    var summaryId2 = 0L
    var pendingId = 0L
    var selectedId = 0L
    var targetId = 0L
    var lastEventId = 0L
    var summaryType = 0

    /**
     * Stores the label through addLabel, which reports 1001 and stops the flow when the box
     * rejects it. Then success runs, an eventLabel add log is queued, and the label is reported. A
     * returned dataId becomes the label's server id. The log is deleted once the call returns,
     * even when data is empty.
     */
    fun addNewLabel(name: String, success: () -> Unit, failed: (Int) -> Unit) {
        rxLifeScope.launch({
            val model2 = addLabel(name, failed) ?: return@launch
            val currentTime = System.currentTimeMillis()
            val optLogSingle = buildOperationLog("api/eventLabel/add", "eventLabel", "add", model2.localId, currentTime)
            val jsonObject11 = buildJsonParams(
                "name" to name,
                "localId" to model2.localId.toString(),
                "localCreateTime" to DateUtils.millis2String(model2.localCreateTime.time),
                "localUpdateTime" to DateUtils.millis2String(model2.localUpdateTime.time)
            )
            optLogSingle.add("interfaceParam", jsonObject11)
            cacheKv.putLong("last_opt_time", currentTime)
            success()
            saveOptLog(BoxOperationLogBean(optLogSingle.toString(), currentTime, "eventLabel", "add", model2.localId, ""))

            try {
                val request = RxHttp.postJson("/api/operationLog/report").addCommonParams()
                val operationArray = JsonArray()
                operationArray.add(optLogSingle)
                val res = request.addAll(buildSignedParams("operationLogArray" to operationArray.toString()))
                    .toClass<OptSuccessBean>()
                    .await()
                if (res.data.isNotEmpty()) {
                    model2.id = res.data[0].dataId
                    labelBox.put(model2)
                }
                deleteOptLogById(model2.localId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { failed(-1) }, {}, {})
    }

    fun removeSummary(success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            // Each localId in subtaskArray removes that summary with all its to-dos. Ids with no
            // stored summary are skipped.
            subtaskArray.forEach { item ->
                val todoInfo = summaryBox.get(item.asLong) ?: return@forEach
                todoInfo.todo.forEach {
                    toDoBox.remove(it)
                    isTodoChanged = true
                }
                summaryBox.remove(todoInfo)
            }
            subtaskArray.clearJsonArray()
            if (isSent) {
                LiveEventBus.get<Any>("to_do_detail_update").post("remove")
            }
            if (isEdit) {
                LiveEventBus.get<Any>("summary_detail_update").post("remove")
            }
            LiveEventBus.get<Any>("summary_list_update").post(false)
            // Local rows are removed and listeners are notified even when attachments is empty. Only the
            // server-side operation log depends on it.
            if (attachments.size() > 0) {
                val currentTime = System.currentTimeMillis()
                cacheKv.putLong("last_opt_time", currentTime)
                val operationId = EventCalendarUtil.nextSnowflakeId()
                val optLogSingle = buildOperationLog(
                    "api/summary/batchDelete",
                    "event",
                    "batchDeleteSummary",
                    0,
                    currentTime,
                    summaryId2
                )
                val reqJson = JsonObject()
                reqJson.addProperty("idArray", attachments.toString())
                optLogSingle.add("interfaceParam", reqJson)
                // The log is keyed by a fresh snowflake id rather than a local row id, because a
                // batch delete has no single local record. Only the first id of attachments is kept with
                // it.
                saveOptLog(BoxOperationLogBean(optLogSingle.toString(), currentTime, "event", "batchDeleteSummary", operationId, attachments[0].toString()))
                success()
                this@CreateEventViewModel.runAsync {
                    runBlocking { submitOperation(optLogSingle) }
                    deleteOptLogById(operationId)
                }
            } else success()
        }, { failed(it) }, {}, {})
    }

    /**
     * The start as "yyyy-MM-dd HH:mm:ss", with all-day using 00:00. Example: month 3, day 7 and
     * startTime "09:30" give "…-03-07 09:30:00".
     */
    fun getEventDateTime(): String {
        return "$year-${month.padZero()}-${day.padZero()} ${if (allDayMark == "T") "00:00" else startTime}:00"
    }

    /**
     * Runs doCreate under saveLock. description goes to doCreate's first argument, which becomes
     * the intro, and lable becomes the place.
     */
    fun createEvent(title: String?, lable: String?, description: String?, success: () -> Unit = {}, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            saveLock.withLock { doCreate(description, title, lable, success) }
        }, { failed(it) }, {}, {})
    }

    /**
     * Loads the summary with localId id into summary.
     */
    fun fetchSummary(id: Long, eventId: Long, creatTime: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            summary = summaryBox.get(id)
            success()
        }, { handleErrorWithFallback(it, success, failed) }, {}, {})
    }

    /**
     * Reads the summary stored under creatTime into summary on IO.
     */
    fun syncSummary(creatTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            summary = summaryBox.get(creatTime)
        }
    }

    /**
     * Marks the to-do not done and runs success. For a to-do the server knows it queues and
     * submits a cancel and deletes the log when that returns. success runs again at the end.
     */
    fun revertToDo(index: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val successBean = toDoBox.get(toDoList[index].localId)?.apply {
                isDone = "F"
                toDoBox.saveToDo(this)
            }
            success()
            if (toDoList[index].id > 0) {
                val currentTime = System.currentTimeMillis()
                cacheKv.putLong("last_opt_time", currentTime)
                val optLogSingle =
                    buildOperationLog(
                        "api/todo/revert",
                        "todo",
                        "cancel",
                        toDoList[index].localId,
                        currentTime,
                        toDoList[index].id
                    )
                val interfaceParam = buildJsonParams(
                    "id" to toDoList[index].id,
                    "localId" to toDoList[index].localId,
                    "localCreateTime" to DateUtils.millis2String(successBean!!.localCreateTime.time),
                    "localUpdateTime" to DateUtils.millis2String(successBean.localUpdateTime.time)
                )
                optLogSingle.add("interfaceParam", interfaceParam)
                try {
                    saveOptLog(BoxOperationLogBean(optLogSingle.toString(), currentTime, "todo", "cancel", toDoList[index].localId, toDoList[index].id.toString()))
                    submitOperation(optLogSingle)
                    deleteOptLogById(toDoList[index].localId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            success()
        }, { handleErrorWithFallback(it, success, failed) }, {}, {})
    }

    /**
     * Deletes the to-do [localId] of the summary being edited from the store, then, for a to-do the
     * server knows ([id] > 0), queues and sends its batchDelete. [success] runs once it is gone locally.
     */
    fun deleteTodo(id: Long, localId: Long, position: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            if (localId > 0) toDoBox.remove(localId)
            success()
            if (id > 0) {
                val currentTime = System.currentTimeMillis()
                cacheKv.putLong("last_opt_time", currentTime)
                val optLog = buildOperationLog("api/todo/batchDelete", "todo", "batchDelete", localId, currentTime, id)
                // idArray is sent as JSON text holding the one server id.
                optLog.add("interfaceParam", buildJsonParams("idArray" to JsonArray().apply { add(id) }.toString()))
                try {
                    saveOptLog(BoxOperationLogBean(optLog.toString(), currentTime, "todo", "batchDelete", localId, id.toString()))
                    submitOperation(optLog)
                    deleteOptLogById(localId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, { handleErrorWithFallback(it, success, failed) }, {}, {})
    }

    val viewData:EventViewData = EventViewData()

    // ==================== 事件状态 ====================

    var labelIndex: Int = 0

    lateinit var remindRule: String

    lateinit var startTimeStr: String

    var dayOffset: Int = 0

    var submitting: Boolean = false

    /** The initial of the first participant on screen in the picker, kept in step with its side bar. */
    var currentLetter = ""

    /** localIds of the people checked in the participant picker, following participantSelectList. */
    val postLocalIds: MutableList<Long> by lazy { mutableListOf() }

    /** The initial last tapped on the participant picker's side bar. */
    var sideBarLetter = ""

    /** Whether the participant search found nobody. */
    var isSearchEmpty = false

    var weekday: Int = 0

    var isFetching: Boolean = false

    var ownerName: String = ""

    var repeatRule: String = ""

    val labelJsonArray: JsonArray by lazy { JsonArray() }

    val toDoList: MutableList<ToDoBean> by lazy { ArrayList<ToDoBean>() }

    val labelList: MutableList<JsonObject> by lazy { ArrayList<JsonObject>() }

    var yearOffset: Int = 0

    val reminderOptions: Array<Int> by lazy { emptyArray<Int>() }

    val reminderValues: Array<Int> by lazy { emptyArray<Int>() }

    /**
     * Created once on first use. initDefaultTimes takes today's date from it.
     */
    val thisYear: Calendar by lazy { Calendar.getInstance() }

    val interactionRecordBox: Box<InteractionRecordBean> by lazy {
        // Both boxes come from the store behind labelBox and are opened only on first use.
        labelBox.store.boxFor(InteractionRecordBean::class.java)
    }

    val templateConnectionBox: Box<TemplateConnectionBean> by lazy {
        labelBox.store.boxFor(TemplateConnectionBean::class.java)
    }

    val weekdays: Array<String> by lazy { emptyArray<String>() }

    // ==================== Loading Functions ====================

    fun syncEventDetail(bean: BoxEventDetailBean?, refresh: Boolean) {
        if (bean != null) {
            GlobalScope.launch(Dispatchers.IO) {
            }
        }
    }

    /**
     * 加载标签列表：本地模式读本地库，否则请求服务端
     */
    fun getLabelList(success: () -> Unit) {
        rxLifeScope.launch({
            val list: List<JsonObject> = if (EventCalendarUtil.isLocalMode()) {
                val jsonList = ArrayList<JsonObject>()
                // 按本地创建时间倒序
                val dataList = labelBox.query().order(BoxEventLabelBean_.localCreateTime, 1).build().find()
                for (bean in dataList) {
                    val json = JsonObject()
                    json.addProperty("id", bean.id)
                    json.addProperty("localId", bean.localId)
                    json.addProperty("name", bean.name)
                    jsonList.add(json)
                }
                jsonList
            } else {
                RxHttp.postJson("/api/eventLabel/list").addCommonParams()
                    .toResponse<List<JsonObject>>().await()
            }
            // labelList and labelJsonList both get the same objects.
            labelList.clear()
            labelList.addAll(list)
            labelJsonList.clear()
            labelJsonList.addAll(list)
            success()
        }, {
            this.handleErrorOrRun(it, success)
        }, {}, {})
    }

    /** The event's summary as JSON, at most one entry: localId, title, htmlTitle, todoArray, images, isStar. */
    var customFields = JsonArray()




    /** The stored summary that applySummaryJson unlinks from its event. */
    private var getSummary: SummaryBean? = null

    /** End of the repetition as "yyyy-MM-dd HH:mm:ss"; "" repeats without end. */
    var finishRepeatTimeText = ""

    /** "yyyy-MM-dd" of the occurrence being edited (a repeating event); "" for the event itself. */
    var startDateTime = ""

    /** The labels picked for the event, as {id, localId, name}. */
    val personJsonList: MutableList<JsonObject> by lazy { mutableListOf<JsonObject>() }

    /** All event labels, as {id, localId, name}. */
    val labelJsonList: MutableList<JsonObject> by lazy { mutableListOf<JsonObject>() }

    /**
     * Scratch calendar shared by buildChangeLog, formatBeanDateTime and getEventDateTimeText. Each
     * sets its time before reading it.
     */
    val calendar3: Calendar by lazy { Calendar.getInstance() }


    /**
     * Scratch calendar holding the selected moment in updateRepeatDates.
     */
    val selectedCalendar: Calendar by lazy { Calendar.getInstance() }

    /** The end as "yyyy-MM-dd HH:mm:ss": 23:59:59 of the end day for an all-day event. */
    fun formatDateTime(): String =
        "$endYear-${endMonth.padZero()}-${endDay.padZero()} ${if (allDayMark == "T") "23:59" else endTime}:${if (allDayMark == "T") "59" else "00"}"

    /** 1 only this occurrence, 2 this and later ones, else the whole event; used by updateEvent. */
    var saveStep = 0

    /** Set by updateEvent when the edit must be reported to the server as a modify of the series. */
    var remoteMode = false

    /** Set by updateEvent when no occurrence is left, so the whole event is deleted. */
    var deleteWhole = false

    /** "yyyy-MM-dd HH:mm:ss" of the occurrence's end when one occurrence of a repeating event is edited. */
    var endDateTime = ""

    /** 3 once the event has been saved and reported to the server. */
    val saveState: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /** Keeps [bean] as the event being edited. */
    private fun bindEventDefault(bean: BoxEventDetailBean) {
        boxEventDetail = bean
    }

    /** Shows the saved [bean] in the detail view data, the state later edits are compared with. */
    private fun updateDetailDefault(bean: BoxEventDetailBean) {
        detailViewData.setLocalId(bean.localId)
        detailViewData.setId(bean.id)
        detailViewData.title = bean.title
        detailViewData.startTime = dateFormat.format(bean.startTime)
        detailViewData.endTime = dateFormat.format(bean.endTime)
        detailViewData.setAllDay(bean.isAllDay)
        detailViewData.intro = bean.intro ?: ""
        detailViewData.place = bean.place ?: ""
    }

    /** A locked event is only kept locally, as edited. */
    private fun bindEventDetailDefault(bean: BoxEventDetailBean) {
        eventStore.put(bean)
        boxEventDetail = bean
    }

    /** The pending modify records of the event itself, kept until they are reported. */
    var recordsJson: JsonArray? = null

    /** localId of an earlier saved copy (snapshot) of the event to open; 0 opens the event itself. */
    var snapshotId = 0L

    /** The repeat options ("不重复", "工作日", "每天", "每周", "每月", "每年") with the chosen one selected. */
    val remindList2: MutableList<RemindData> by lazy { (1..6).map { RemindData(getRepeatLabel("$it"), it.toLong(), it == 1) }.toMutableList() }

    /** True when the event's summary holds to-dos (deleting the event removes them too). */
    var isRecurring = false

    /** The participant list has been loaded. */
    var personsLoaded = false

    /** The participant whose detail was opened last. */
    var selectedPersonId: Long? = null

    /** Id of the draft the auto-save writes to; "" before the first auto-save. */
    var draftId = ""

    /** The save from the top-right button, a finish and the picture picker stop the auto-save. */
    var isTopRight = false
    var isFinish = false
    var isShowPictureSelector = false

    /** Day of the week of the start and of the end, 0 is Sunday. */
    var startWeekday = 0
    var endWeekday = 0

    /** localId of the contact the event was opened from. */
    var connectionLocalId = 0L

    /** The chosen time overlaps another event. */
    var isOverlapping = false

    var notAllDay = false

    /** The time picker is setting the start (true) or the end (false). */
    var isPickingStart = false

    /** A participant of a stored event is shown again when it is still a known contact. */
    fun shouldAddParticipant(person: PersonBean): Boolean =
        person.connectionName != null && (person.connectionId > 0L || person.localId > 0L)

    /** A new all-day event had its times moved to the whole day once. */
    var allDayTimeReset = false

    /** Text colours of the label tags, used in turn. */
    val labelColors: Array<Int> by lazy { arrayOf(-13461766, -39168, -21484) }

    /** Backgrounds of the label tags, used in turn with [labelColors]. */
    val labelBackgrounds: Array<Int> by lazy { arrayOf(2131230919, 2131230981, 2131230985) }
}
