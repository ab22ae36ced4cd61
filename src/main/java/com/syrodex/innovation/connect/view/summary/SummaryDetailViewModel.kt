/*
 * Backs the summary detail and editor screen: it loads a summary from the local ObjectBox store
 * or, failing that, from the server detail endpoint. It keeps two baselines of title, star, images
 * and to-dos: the init* values from load time and the last* values from the last save. On a save
 * it writes the summary and its to-dos locally and builds an operation JSON with change-record
 * text. That operation is either stored as a pending operation log (offline) or sent on a
 * background coroutine; the log is deleted on success or rewritten, with records merged, on
 * failure. The usual call order is initSummaryBean, then edits, then doFinish or saveNewSummary,
 * which calls doCreateOffline or doModifyOffline, followed by LiveEventBus notifications to the
 * list screens.
 */
package com.syrodex.innovation.connect.view.summary

import android.annotation.SuppressLint
import androidx.collection.LongSparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ModifyRecordBean
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.ToDoRecordBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.addCommonHeaders
import com.syrodex.innovation.connect.base.asArray
import com.syrodex.innovation.connect.base.asObject
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.initDate
import com.syrodex.innovation.connect.base.jsonBodyOf
import com.syrodex.innovation.connect.base.jsonObjectOf
import com.syrodex.innovation.connect.base.onRequestError
import com.syrodex.innovation.connect.base.optLong
import com.syrodex.innovation.connect.base.optString
import com.syrodex.innovation.connect.base.pendingModifyRecords
import com.syrodex.innovation.connect.base.putToDo
import com.syrodex.innovation.connect.base.requestOperation
import com.syrodex.innovation.connect.base.stringValue
import com.syrodex.innovation.connect.base.toAddOperation
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.GsonUtil
import io.objectbox.Box
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import widemouthlibrary.wmview.WMToolItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class SummaryDetailViewModel : SummaryShareViewModel() {

    var page: Int = 1

    var pageCount: Int = 1

    var pageSize: Long = 10L

    /**
     * Event details are read and rewritten so that each event's embedded summaries JSON stays in
     * step with this summary: removeSummary blanks it and doFinish rebuilds it.
     */
    private val eventDetailBox: Box<BoxEventDetailBean> by lazy { MyApplication.instance.boxStore.boxFor(BoxEventDetailBean::class.java) }

    val addedToDoList: MutableList<ToDoBean> by lazy { mutableListOf<ToDoBean>() }

    /**
     * Editable to-do rows shown on the screen. On save, rows with an empty title are skipped, or
     * removed when they already have a server id. overToDo and revertToDo address rows by index.
     */
    val toDoList: MutableList<ToDoBean> by lazy { mutableListOf<ToDoBean>() }

    val initToDoList: MutableList<ToDoBean> by lazy { mutableListOf<ToDoBean>() }

    /**
     * Title at load, or after the last online save. doCreateOffline treats a non-empty value with
     * isCreate false as an already-stored summary, and both submit paths write an "updated" record
     * when the current title differs from it.
     */
    var initTitle: String = ""

    var initStar: String = "F"

    var initImages: String? = ""

    /**
     * Copies of the to-dos as last saved. isToDoChanged compares against them, and buildToDoArray
     * uses them to tell existing to-dos (only title changes are recorded) from new ones.
     */
    val lastToDoList: MutableList<ToDoBean> by lazy { mutableListOf<ToDoBean>() }

    /**
     * lastTitle, lastHtmlTitle, lastStar and lastImages are the baseline for hasChanged and are
     * all refreshed together by recordLastState.
     */
    var lastTitle: String = ""

    var lastHtmlTitle: String = ""

    var lastStar: String = "F"

    var lastImages: String? = ""

    /**
     * Read lazily from kv under "vip_info_data"; a fresh VipInfoBean is the default when nothing
     * is stored.
     */
    val vipInfo by lazy { kv.decodeParcelable("vip_info_data", VipInfoBean::class.java, VipInfoBean()) }

    // Offline when the screen opens without a network; otherwise saves are sent.
    var isOffline: Boolean = !com.syrodex.innovation.connect.util.NetworkUtils.isNetworkAvailable()

    /**
     * While isOffline is true and this is below 2, submits only store the operation log; at 2 or
     * above they are sent even when offline.
     */
    var syncLevel: Int = 0

    /**
     * Set to 3 by postValue from the IO coroutine after a create or modify request succeeds.
     */
    var syncState: MutableLiveData<Int> = MutableLiveData(0)

    val localIdMap: LongSparseArray<Long> by lazy { LongSparseArray<Long>() }

    /**
     * Evaluated once, on first access, from the bean's modifyRecordArray string, and only when
     * that string is longer than 5 chars, so "" or "[]" give an empty array. Because it is lazy,
     * later assignments to the bean's modifyRecordArray are not reflected here.
     */
    val lastModifyRecordArray: JsonArray by lazy {
        if (summaryDetailBean != null && summaryDetailBean!!.modifyRecordArray != null && summaryDetailBean!!.modifyRecordArray!!.length > 5) summaryDetailBean!!.modifyRecordArray!!.toJsonArray()
        else JsonArray()
    }

    /**
     * New change records for the save in progress, serialized with Gson into modifyRecordArray.
     * Both submit paths clear it before building.
     */
    val modifyRecords: MutableList<ModifyRecordBean> by lazy { mutableListOf<ModifyRecordBean>() }

    val opQueue: LinkedList<JsonObject> by lazy { LinkedList<JsonObject>() }

    var dataFlag: String = ""

    /**
     * Summary-level change text for the current save. It is filled by the submit paths and by
     * buildToDoArray, and on failure it decides whether stored to-do records are merged (it must
     * contain "待办").
     */
    val modifyRecordSb: StringBuilder by lazy { StringBuilder() }

    /**
     * Record text accumulated outside these methods. A save appends it after the summary's own
     * lines, and the background send then removes only the prefix that existed when the save
     * began.
     */
    val recordSb: StringBuilder by lazy { StringBuilder() }

    // 防止重复保存
    private var isSaving: Boolean = false

    /**
     * Forces an "updated summary" record even when the title still equals initTitle.
     */
    var contentChanged: Boolean = false

    /**
     * Set when a to-do is saved, finished or reverted here. doFinish then posts "modify" to
     * to_do_detail_update, unless fromToDoDetail is set.
     */
    var toDoEdited: Boolean = false

    /**
     * When set, doFinish and removeSummary post "remove" to to_do_detail_update.
     */
    var fromToDoDetail: Boolean = false

    /**
     * When set, a successful modify request posts modify_record_add.
     */
    var fromEvent: Boolean = false

    var selectedTime: Long = 0


    /**
     * Server id used by initSummaryBean to fetch the detail when no local summary is found.
     */
    var dataId: Long = 0

    /** localId of the to-do whose detail screen opened this summary (extra "to_do_id"). */
    var cachedTime: Long = 0

    /**
     * Event link captured at load. The unchanged branch of doFinish compares it with the current
     * link to refresh lists when only the link changed.
     */
    var initEventLocalId: Long = 0

    var isDeleted: Boolean = false

    /**
     * True when the screen opened with neither a local nor a server id; doCreateOffline then
     * writes a "created" record instead of update records.
     */
    var isCreate: Boolean = false

    /**
     * Together with isSynced, makes doFinish post refresh notifications even when nothing local
     * changed. isSynced is set after a modify request succeeds.
     */
    var needRefresh: Boolean = false

    var isSynced: Boolean = false

    // ---- editor state kept for the detail screen ----

    /** Local cache saves in the current cycle (1 or 2). */
    var cacheSaveCount: Int = 0

    /** True while the periodic local cache save runs. */
    var localCacheEnabled: Boolean = false

    var isSubmitting: Boolean = false

    /** Time of the last save the user started. */
    var lastSaveTime: Long = 0

    var isManualSave: Boolean = false

    /** Set when the screen is left through its back action. */
    var isExiting: Boolean = false

    var isForeground: Boolean = true

    /**
     * Returns true when any of title, star, images or htmlTitle differs from its last* baseline,
     * or when the to-do list differs. A null bean counts as unchanged. Example: lastTitle "A" with
     * a current title of "B" gives true.
     */
    fun hasChanged(): Boolean {
        if (summaryDetailBean == null) return false
        return !(lastTitle == summaryDetailBean!!.title
                && lastStar == summaryDetailBean!!.isStar
                && lastImages == summaryDetailBean!!.images
                && lastHtmlTitle == summaryDetailBean!!.htmlTitle
                && !isToDoChanged())
    }

    /**
     * Blank rows that were never stored (empty title, id 0, not in the box) are ignored before the
     * comparison. The lists must then match in size and, index by index, in title, isDone and
     * localId. Example: last [a,b] against current [a,b,blank] gives false; [b,a] gives true,
     * because order matters.
     */
    fun isToDoChanged(): Boolean {
        val list = ArrayList<ToDoBean>()
        toDoList.forEach {
            if (it.title.isEmpty() && it.id == 0L && toDoBox.get(it.localId) == null) return@forEach
            list.add(it)
        }
        if (list.size == lastToDoList.size) {
            list.forEachIndexed { index, bean ->
                if (lastToDoList[index].title != bean.title || lastToDoList[index].isDone != bean.isDone
                    || lastToDoList[index].localId != bean.localId) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Deletes the summary locally first: its to-dos and their op logs, the summary, and the linked
     * event's summaries text. Only a summary with a server id also sends a batchDelete.
     * Notifications are posted immediately, before that request finishes. success runs once the
     * request returns, or at once for a local-only summary.
     */
    fun removeSummary(success: () -> Unit) {
        isDeleted = true
        if (summaryDetailBean!!.todoCount > 0) {
            summaryDetailBean!!.todo.forEach {
                deleteOptLogById(it.localId)
                toDoBox.remove(it.localId)
            }
        }
        summaryBox.remove(summaryDetailBean!!.localId)
        if (summaryDetailBean!!.eventLocalId > 0) {
            val eventBean = eventDetailBox.get(summaryDetailBean!!.eventLocalId)
            if (eventBean != null) {
                eventBean.summaries = ""
                eventDetailBox.put(eventBean)
            }
        }
        if (summaryDetailBean!!.id > 0) {
            val timeStamp = System.currentTimeMillis()
            // The log is saved before the request, so the delete stays pending if the request
            // never completes.
            val operation = buildOperation("api/summary/batchDelete", "summary", "batchDelete", summaryDetailBean!!.localId, timeStamp, summaryDetailBean!!.id)
            operation.add("interfaceParam", JsonObject().apply {
                addProperty("idArray", JsonArray().apply { add(summaryDetailBean!!.id) }.toString())
            })
            saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "event", "batchDelete", summaryDetailBean!!.localId, summaryDetailBean!!.id.toString()))
            rxLifeScope.launch({
                requestOperation(operation)
                // The log is removed only after the request returns. On an error the log is saved
                // again, which keeps the delete pending.
                deleteOptLogById(summaryDetailBean!!.localId)
                success()
            }, {
                saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "event", "batchDelete", summaryDetailBean!!.localId, summaryDetailBean!!.id.toString()))
            }, {}, {})
        } else {
            deleteOptLogById(summaryDetailBean!!.localId)
            success()
        }

        LiveEventBus.get<Any>("summary_list_update").post(false)
        LiveEventBus.get<Any>("summary_search_update_item").post(summaryDetailBean!!.localId)
        if (lastToDoList.isNotEmpty()) LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
        if (fromToDoDetail) LiveEventBus.get<Any>("to_do_detail_update").post("remove")

        // The event list and repeat-date notifications are sent only when the summary is linked to
        // an event by server or local id.
        if (summaryDetailBean!!.eId <= 0 && summaryDetailBean!!.eventLocalId <= 0) return
        LiveEventBus.get<Any>("event_list_update").post(summaryDetailBean!!.localCreateTime.time)
        LiveEventBus.get<Any>("repeat_date_update_from_event").post(JsonObject().apply {
            addProperty("title", "")
        }.toString())
    }

    /**
     * The default localId is a fresh snowflake id, and an explicit 0 is also replaced by one. The
     * time defaults to now, formatted by DateUtils.
     */
    fun addModifyRecord(content: String, localId: Long = EventCalendarUtil.nextSnowflakeId(), time: String = DateUtils.millis2String(System.currentTimeMillis())) {
        modifyRecords.add(ModifyRecordBean(time, summaryDetailBean!!.localId, if (localId == 0L) EventCalendarUtil.nextSnowflakeId() else localId, content))
    }

    fun recordLastState() {
        lastTitle = summaryDetailBean!!.title
        lastHtmlTitle = summaryDetailBean!!.htmlTitle ?: ""
        lastImages = summaryDetailBean!!.images
        lastStar = summaryDetailBean!!.isStar ?: "F"

        if (summaryDetailBean!!.todoCount > 0) {
            lastToDoList.clear()
            summaryDetailBean!!.todo.forEach {
                lastToDoList.add(it.copy())
            }
        }
    }

    /**
     * 创建纪要数据
     */
    @SuppressLint("SimpleDateFormat")
    fun createSummaryBean() {
        // The new bean's createTime and updateTime strings come from its own localCreateTime and
        // localUpdateTime, and initDate receives today's calendar with a day-only format.
        summaryDetailBean = SummaryBean()
        summaryDetailBean!!.createTime = DateUtils.date2String(summaryDetailBean!!.localCreateTime)
        summaryDetailBean!!.updateTime = DateUtils.date2String(summaryDetailBean!!.localUpdateTime)
        summaryDetailBean!!.initDate(Calendar.getInstance(), SimpleDateFormat("yyyy-MM-dd"))
    }

    /**
     * Persists a newly created summary only when it has content: a non-blank title, at least one
     * titled to-do, or an images string longer than 5 chars (so "[]" does not count). Otherwise
     * the local bean and its op log are deleted. A kept summary gets a placeholder title if it is
     * blank, and its titled to-dos are linked and stored; then doCreateOffline builds the add
     * operation.
     */
    fun saveNewSummary() {
        var hasTodo = false
        toDoList.forEach {
            if (it.title.isNotEmpty()) hasTodo = true
        }
        syncInput()
        if (summaryDetailBean != null && (summaryDetailBean!!.title.trim().isNotEmpty() || hasTodo || (summaryDetailBean!!.images ?: "").length > 5)) {

            /* 防空值 */
            if (summaryDetailBean!!.title.trim().isEmpty()) {
                summaryDetailBean!!.title = "未命名纪要"
                summaryDetailBean!!.htmlTitle = "<html><body><p dir=\"ltr\">&#26410;&#21629;&#21517;&#32426;&#35201;</p>\n</body></html>"
            }
            summaryBox.put(summaryDetailBean!!)
            summaryBox.attach(summaryDetailBean!!)
            summaryDetailBean!!.todo.clear()
            if (!isOffline) {
                //友盟统计新建纪要：是否保存
                val info = eventParams
                info.clear()
                info["whether_create_minutes"] = "是"
                MobclickAgent.onEventObject(MyApplication.instance.applicationContext, "app_minutes_establish", info)
            }

            toDoList.forEach {
                if (it.title.isNotEmpty()) {
                    it.summary.targetId = summaryDetailBean!!.localId
                    if (it.createTime.isNullOrEmpty()) it.createTime = DateUtils.date2String(it.localCreateTime)
                    it.summaryName = summaryDetailBean!!.title
                    it.sId = summaryDetailBean!!.id
                    it.summaryLocalId = summaryDetailBean!!.localId
                    if (it.isDone == "T") it.finishTime = DateUtils.millis2String(System.currentTimeMillis())
                    toDoBox.putToDo(it)
                    summaryDetailBean!!.todo.add(it)

                    if (!isOffline) {
                        //友盟统计新建待办：是否保存
                        val info = eventParams
                        info.clear()
                        info["whether_todo_minutes"] = "是"
                        MobclickAgent.onEventObject(MyApplication.instance.applicationContext, "app_todo_establish", info)
                    }
                } else if (it.title.isEmpty() && it.id > 0) {
                    val dbItem = toDoBox.get(it.localId) ?: return@forEach
                    summaryDetailBean!!.todo.add(dbItem)
                }
            }

            summaryDetailBean!!.todoCount = summaryDetailBean!!.todo.size
            summaryBox.put(summaryDetailBean!!)

            doCreateOffline()

            LiveEventBus.get<Any>("summary_list_update").post(false)
            LiveEventBus.get<Any>("summary_search_update_item").post(summaryDetailBean!!.localId)
            if (isToDoChanged()) LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)

            // Online, the to-do baseline is refreshed here; doCreateOffline has already called
            // recordLastState in both cases.
            if (!isOffline && summaryDetailBean!!.todoCount > 0) {
                lastToDoList.clear()
                summaryDetailBean!!.todo.forEach {
                    lastToDoList.add(it.copy())
                }
            }

        } else if (summaryDetailBean != null) {
            deleteOptLogById(summaryDetailBean!!.localId)
            summaryBox.remove(summaryDetailBean!!.localId)
        }
    }

    /**
     * Save path used on leaving the screen, with three branches. When something changed, it
     * persists the summary and its to-dos, rewrites the linked event's JSON and submits a modify
     * or create. When nothing changed but the summary was synced and needRefresh is set, it only
     * posts notifications. Otherwise it notifies only if the event link changed. The isSaving flag
     * rejects a second call that overlaps.
     */
    fun doFinish() {
        syncInput()
        if (isSaving) return

        // 防空值
        if (summaryDetailBean!!.title.isEmpty()) {
            summaryDetailBean!!.title = "未命名纪要"
            summaryDetailBean!!.htmlTitle = "<html><body><p dir=\"ltr\">&#26410;&#21629;&#21517;&#32426;&#35201;</p>\n</body></html>"
        }

        if (hasChanged()) {
            isSaving = true

            summaryBox.attach(summaryDetailBean!!)

            toDoList.forEach {
                if (it.id == 0L) {
                    it.id = todoIdMmkv.decodeLong(it.localId.toString(), 0L)
                    todoIdMmkv.removeValueForKey(it.localId.toString())
                }

                if (it.title.isNotEmpty()) {
                    it.summary.targetId = summaryDetailBean!!.localId
                    if (it.createTime.isNullOrEmpty()) it.createTime = DateUtils.date2String(it.localCreateTime)
                    if (summaryDetailBean!!.eventLocalId > 0) {
                        it.eventId = summaryDetailBean!!.eId
                        it.eventLocalId = summaryDetailBean!!.eventLocalId
                        it.eventName = summaryDetailBean!!.eventName
                    }
                    if (it.isDone == "T") it.finishTime = DateUtils.millis2String(System.currentTimeMillis())
                    it.summaryName = summaryDetailBean!!.title
                    it.sId = summaryDetailBean!!.id
                    it.summaryLocalId = summaryDetailBean!!.localId
                    it.localUpdateTime = Date()
                    toDoBox.putToDo(it)

                    toDoEdited = true

                    // A row is added to the relation only if no entry has its localId, so repeated
                    // saves do not duplicate it; applyChangesToDb then writes the relation.
                    if (!summaryDetailBean!!.todo.hasA { tdb -> tdb.localId == it.localId }) {
                        summaryDetailBean!!.todo.add(it)
                    }

                    summaryDetailBean!!.todo.applyChangesToDb()
                } else if (it.title.isEmpty() && it.id > 0) {
                    if (it.id == 0L) {
                        toDoBox.remove(it.localId)
                    } else removeToDo(it.id, it.localId, {}, {})
                }
            }

            summaryDetailBean!!.localUpdateTime = Date()
            summaryDetailBean!!.todoCount = summaryDetailBean!!.todo.size
            if (summaryDetailBean!!.title.isEmpty()) {
                summaryDetailBean!!.title = "未命名纪要"
                summaryDetailBean!!.htmlTitle = "<html><body><p dir=\"ltr\">&#26410;&#21629;&#21517;&#32426;&#35201;</p>\n</body></html>"
            }
            summaryBox.put(summaryDetailBean!!)

            // 同步关联事件中的纪要数据
            if (summaryDetailBean!!.eventLocalId > 0) {
                val bean = eventDetailBox.get(summaryDetailBean!!.eventLocalId)
                if (bean != null) {
                    val eventSummaryJA = if (bean.summaries.length > 5) {
                        JsonParser.parseString(bean.summaries).asArray()
                    } else JsonArray().apply { add(JsonObject()) }

                    eventSummaryJA.forEach {
                        it.asJsonObject.apply {
                            addProperty("id", summaryDetailBean!!.id)
                            addProperty("localId", summaryDetailBean!!.localId)
                            addProperty("eventId", summaryDetailBean!!.eId)
                            addProperty("eventLocalId", summaryDetailBean!!.eventLocalId)
                            addProperty("title", summaryDetailBean!!.title)
                            addProperty("htmlTitle", summaryDetailBean!!.htmlTitle)
                            addProperty("isStar", summaryDetailBean!!.isStar)
                            addProperty("images", summaryDetailBean!!.images ?: "[]")
                        }

                        val todoJA = JsonArray()
                        summaryDetailBean!!.todo.forEach { tdb ->
                            val todoJO = JsonObject().apply {
                                addProperty("title", tdb.title)
                                if (tdb.id > 0) addProperty("id", tdb.id)
                                addProperty("localId", tdb.localId)
                                addProperty("isDone", tdb.isDone)
                                addProperty("localCreateTime", DateUtils.date2String(tdb.localCreateTime))
                                addProperty("localUpdateTime", DateUtils.date2String(tdb.localUpdateTime))
                                addProperty("eventName", bean.title)
                                if (bean.id > 0) addProperty("eventId", bean.id)
                            }
                            todoJA.add(todoJO)
                        }

                        it.asJsonObject.add("todoArray", todoJA)
                    }

                    bean.summaries = eventSummaryJA.toString()
                    eventDetailBox.put(bean)
                }
            }

            // A summary with a server id is submitted as a modify; otherwise it is created, unless
            // it is only the placeholder with no to-dos and no images.
            if (summaryDetailBean!!.id > 0) {
                doModifyOffline()
            } else {
                // An unnamed summary with no to-dos and images shorter than 5 chars is
                // dropped locally and not submitted. The return also skips the notifications
                // below.
                if (summaryDetailBean!!.title == "未命名纪要" && summaryDetailBean!!.todoCount == 0 && (summaryDetailBean!!.images ?: "").length < 5) {
                    summaryBox.remove(summaryDetailBean!!.localId)
                    return
                }
                doCreateOffline()
            }

            // Notifications are sent only when online. An offline save stays local and queued in
            // the log.
            if (!isOffline) {
                LiveEventBus.get<Any>("summary_list_update").post(false)

                LiveEventBus.get<Any>("summary_search_update_item").post(summaryDetailBean!!.localId)

                /* 待办 */
                if (toDoList.isNotEmpty() || isToDoChanged()) LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
                if (fromToDoDetail) LiveEventBus.get<Any>("to_do_detail_update").post("remove")
                else if (toDoEdited) LiveEventBus.get<Any>("to_do_detail_update").post("modify")

                if (summaryDetailBean!!.eId > 0 || summaryDetailBean!!.eventLocalId > 0) {
                    // Event lists refresh only when the to-dos went from none to some or from some
                    // to none. Example: init 0 and now 2 refreshes; init 1 and now 3 does not.
                    if (toDoList.isEmpty() && initToDoList.isNotEmpty() || toDoList.isNotEmpty() && initToDoList.isEmpty()) {
                        LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
                        LiveEventBus.get<Any>("repeat_date_update_from_event").post(JsonObject().apply {
                            addProperty("title", "")
                        }.toString())
                    }
                }

                // The load-time copies are re-taken, so the next doFinish compares against this
                // save.
                initToDoList.clear()
                toDoList.forEach {
                    initToDoList.add(it.copy())
                }
            }

        } else if (isSynced && needRefresh) {
            LiveEventBus.get<Any>("summary_list_update").post(false)
            LiveEventBus.get<Any>("summary_search_update_item").post(summaryDetailBean!!.localId)

            if (toDoList.isNotEmpty() || isToDoChanged()) LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
            if (fromToDoDetail) LiveEventBus.get<Any>("to_do_detail_update").post("remove")
            else if (toDoEdited) LiveEventBus.get<Any>("to_do_detail_update").post("modify")

            if (summaryDetailBean!!.eId > 0 || summaryDetailBean!!.eventLocalId > 0) {
                if (toDoList.isEmpty() && initToDoList.isNotEmpty() || toDoList.isNotEmpty() && initToDoList.isEmpty()) {
                    LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
                    LiveEventBus.get<Any>("repeat_date_update_from_event").post(JsonObject().apply {
                        addProperty("title", "")
                    }.toString())
                }
            }

        } else {
            // With a null bean the fallback is summaryLocalId. A difference means the event link
            // changed, so summary and event lists are refreshed.
            if (initEventLocalId != (summaryDetailBean?.eventLocalId ?: summaryLocalId)) {
                LiveEventBus.get<Any>("summary_list_update").post(false)
                LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
                LiveEventBus.get<Any>("repeat_date_update_from_event").post(JsonObject().apply {
                    addProperty("title", "")
                }.toString())
            }
        }
        isSaving = false
    }

    /**
     * 提交新建纪要
     */
    fun doCreateOffline() {
        val timeStamp = System.currentTimeMillis()
        val operation = buildOperation("api/summary/add", "summary", "add", summaryDetailBean!!.localId, timeStamp, 0L)
        kv.encode("tipAssociateEvent", true)

        val optDataJO = JsonObject().apply {
            addProperty("localId", summaryDetailBean!!.localId)
            addProperty("title", summaryDetailBean!!.title)
            addProperty("eventLocalId", summaryDetailBean!!.eventLocalId)
            addProperty("eventId", summaryDetailBean!!.eId)
            addProperty("isStar", summaryDetailBean!!.isStar ?: "F")
            addProperty("htmlTitle", summaryDetailBean!!.htmlTitle ?: "")
            add("images", JsonParser.parseString(summaryDetailBean!!.images ?: "[]").asArray())
            addProperty("localUpdateTime", DateUtils.date2String(summaryDetailBean!!.localUpdateTime))
            addProperty("localCreateTime", DateUtils.date2String(summaryDetailBean!!.localCreateTime))
        }

        if (initTitle.isNotEmpty() && !isCreate) {

            if (!isOffline) {
                modifyRecordSb.clear()
                modifyRecords.clear()

                if (summaryDetailBean!!.title != initTitle || contentChanged) modifyRecordSb.append("更新了纪要“${summaryDetailBean!!.htmlTitle}”。")
                // buildToDoArray also appends to-do lines to modifyRecordSb, so it must run before
                // the record text is finalized. The resulting order is the summary line, then the
                // to-do lines, then a newline and recordSb. Example: "更新了纪要“X”。\n添加了待办“Y”。\n"
                // followed by the recordSb text.
                if (summaryDetailBean!!.todoCount > 0) optDataJO.addProperty("todoArray", buildToDoArray())
                if (recordSb.isNotEmpty()) {
                    if (modifyRecordSb.isNotEmpty()) modifyRecordSb.append("\n")
                    modifyRecordSb.append(recordSb.toString())
                }
                if (modifyRecordSb.isNotEmpty()) addModifyRecord(modifyRecordSb.toString())

                val modifyRecordJA = JsonArray()
                // Earlier records are kept and the new ones appended, and the combined array is
                // also stored on the bean as a JSON string.
                if (!lastModifyRecordArray.isEmpty()) modifyRecordJA.addAll(lastModifyRecordArray)
                if (modifyRecords.isNotEmpty()) modifyRecordJA.addAll(GsonUtil.buildGson().toJsonTree(modifyRecords).asJsonArray)

                optDataJO.add("modifyRecordArray", modifyRecordJA)
                summaryDetailBean!!.modifyRecordArray = optDataJO.get("modifyRecordArray").toString()
            }

        } else {

            // Create branch: to-do records come from buildToDoArray, and the summary gets one
            // "created" record stamped with its localCreateTime.
            if (summaryDetailBean!!.todoCount > 0) optDataJO.addProperty("todoArray", buildToDoArray())

            val modifyRecordJA = JsonArray()
            val mrJO1 = JsonObject().apply {
                addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                addProperty("content", "创建了纪要“${summaryDetailBean!!.htmlTitle}”。")
                addProperty("moduleLocalId", summaryDetailBean!!.localId)
                addProperty("localCreateTime", DateUtils.millis2String(summaryDetailBean!!.localCreateTime.time))
            }
            modifyRecordJA.add(mrJO1)

            optDataJO.add("modifyRecordArray", modifyRecordJA)
            summaryDetailBean!!.modifyRecordArray = optDataJO.get("modifyRecordArray").toString()
        }

        operation.add("interfaceParam", optDataJO)

        summaryBox.put(summaryDetailBean!!)

        recordLastState()

        if (isOffline && syncLevel < 2) {
            saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "summary", "add", summaryDetailBean!!.localId, ""))
        } else {
            // The length is captured now, so the cleanup after the request removes only record
            // text that existed when this save began; text appended during the request is kept.
            val recordLen = recordSb.length
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The log is saved before the request so the operation survives if the request
                    // never completes.
                    saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "summary", "add", summaryDetailBean!!.localId, ""))
                    val bean = requestOperation(operation) as OptSuccessBean

                    // If the summary was removed locally while the request was in flight,
                    // removeSummary is run instead of storing the server id.
                    if (summaryBox.get(summaryDetailBean!!.localId) == null) {
                        removeSummary {}
                    } else {

                        // Only the first result item is read for the server id.
                        summaryDetailBean!!.id = bean.data[0].dataId  // 将服务器数据的ID赋予本地数据
                        summaryDetailBean!!.modifyRecordArray = ""

                        if (summaryDetailBean!!.todoCount > 0) {
                            val itemJO = JsonParser.parseString(bean.data[0].returnExtendData).asObject().get("todoArray").asArray()
                            itemJO.forEach { json ->
                                if (json.asJsonObject.has("localId") && json.asJsonObject.has("id")) {
                                    val tdb = toDoBox.get(json.asJsonObject.optLong("localId")) ?: return@forEach
                                    tdb.id = json.asJsonObject.optLong("id")
                                    todoIdMmkv.putLong(tdb.localId.toString(), tdb.id)

                                    // 补充todo的相关本地数据
                                    tdb.sId = summaryDetailBean!!.id
                                    tdb.summaryName = summaryDetailBean!!.title
                                    tdb.summaryLocalId = summaryDetailBean!!.localId
                                    toDoBox.putToDo(tdb)
                                }
                            }
                        }

                        summaryBox.put(summaryDetailBean!!)
                        // The list reloads, so that its rows carry the server id for their star, event link and share.
                        LiveEventBus.get<Any>("summary_list_update").post(false)

                        if (!isOffline) {
                            initTitle = summaryDetailBean!!.title
                            initStar = summaryDetailBean!!.isStar ?: "F"

                            if (summaryDetailBean!!.todoCount > 0) {
                                lastToDoList.clear()
                                summaryDetailBean!!.todo.forEach {
                                    lastToDoList.add(it.copy())
                                }
                            }
                        }

                        syncState.postValue(3)
                        deleteOptLogById(summaryDetailBean!!.localId)
                    }

                } catch (e: Exception) {
                    deleteOptLogById(summaryDetailBean!!.localId)
                    e.printStackTrace()

                    val todoItemJO = operationLogBox.get(summaryDetailBean!!.localId)
                    if (modifyRecordSb.isNotEmpty() && todoItemJO != null) {
                        val interfaceParam = operation.get("interfaceParam").asJsonObject
                        val recordJA = operationLogBox.pendingModifyRecords(summaryDetailBean!!.localId)
                        recordJA.add(JsonObject().apply {
                            addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                            addProperty("content", modifyRecordSb.toString())
                            addProperty("moduleLocalId", summaryDetailBean!!.localId)
                            addProperty("localCreateTime", DateUtils.millis2String(summaryDetailBean!!.localUpdateTime.time))
                        })
                        interfaceParam.add("modifyRecordArray", recordJA)

                        // 合并未提交的待办修改记录
                        if (summaryDetailBean!!.todoCount > 0) {
                            val operationLogArray = if (modifyRecordSb.contains("待办")) operationLogBox.get(summaryDetailBean!!.localId)?.operationLogArray else null

                            if (operationLogArray != null) {
                                val je = JsonParser.parseString(operationLogArray).asObject().get("interfaceParam").asJsonObject
                                if (je.optString("todoArray").length > 5) {

                                    if (operation.get("interfaceParam").asJsonObject.optString("todoArray").length > 5) {
                                        val todoArray = GsonUtil.buildGson().fromJson<MutableList<ToDoRecordBean>>(je.get("todoArray").stringValue(), object : TypeToken<MutableList<ToDoRecordBean>>() {}.type)

                                        val forceEndAL = JsonArray()
                                        operation.get("interfaceParam").asJsonObject.get("todoArray").asArray().forEach { tdje ->
                                            val fdb = todoArray.any { item -> item.localId == tdje.asJsonObject.optLong("localId") }
                                            if (fdb) {
                                                if (tdje.asJsonObject.optString("modifyRecordArray").length > 5) {
                                                    val trList = todoArray.first { item -> item.localId == tdje.asJsonObject.optLong("localId") }
                                                    val mlJA = trList.modifyRecordArray
                                                    if (tdje.asJsonObject.optString("modifyRecordArray").length > 5) mlJA.addAll(tdje.asJsonObject.get("modifyRecordArray").asArray())
                                                    tdje.asJsonObject.add("modifyRecordArray", mlJA)
                                                }
                                            }
                                            forceEndAL.add(tdje)
                                        }
                                        if (forceEndAL.size() > 0) operation.get("interfaceParam").asJsonObject.add("todoArray", forceEndAL)
                                    }
                                }
                            }
                        }
                    }

                    saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "summary", "add", summaryDetailBean!!.localId, ""))
                }

                // Online, only initTitle and initStar are advanced; offline, the whole last*
                // baseline is refreshed instead.
                if (!isOffline) {
                    initTitle = summaryDetailBean!!.title
                    initStar = summaryDetailBean!!.isStar ?: "F"
                } else {
                    recordLastState()
                }

                // Consumed record text is removed so the next save starts without it.
                modifyRecordSb.clear()
                recordSb.delete(0, minOf(recordLen, recordSb.length))
                // Removing a consumed prefix leaves the newline that separated it from later text.
                // Example: recordSb "a\nb" with recordLen 1 becomes "\nb" and then "b".
                if (recordSb.startsWith("\n")) recordSb.deleteCharAt(0)
            }
        }
    }

    /**
     * 提交修改纪要
     */
    fun doModifyOffline() {
        modifyRecordSb.clear()
        val timeStamp = System.currentTimeMillis()
        val operation = buildOperation("api/summary/modify", "summary", "modify", summaryDetailBean!!.localId, timeStamp, summaryDetailBean!!.id)

        val upData = JsonObject().apply {
            addProperty("id", summaryDetailBean!!.id)
            addProperty("localId", summaryDetailBean!!.localId)
            addProperty("title", summaryDetailBean!!.title)
            addProperty("eventLocalId", summaryDetailBean!!.eventLocalId)
            addProperty("eventId", summaryDetailBean!!.eId)
            addProperty("isStar", summaryDetailBean!!.isStar ?: "F")
            addProperty("htmlTitle", summaryDetailBean!!.htmlTitle ?: "")
            addProperty("localUpdateTime", DateUtils.date2String(summaryDetailBean!!.localUpdateTime))
            addProperty("localCreateTime", DateUtils.date2String(summaryDetailBean!!.localCreateTime))
            add("images", JsonParser.parseString(summaryDetailBean!!.images ?: "[]").asArray())
        }

        modifyRecordSb.clear()
        modifyRecords.clear()
        if (summaryDetailBean!!.title != initTitle || contentChanged) modifyRecordSb.append("更新了纪要“${summaryDetailBean!!.htmlTitle}”。")
        if (summaryDetailBean!!.todoCount > 0) {
            upData.addProperty("todoArray", buildToDoArray())
        }

        if (recordSb.isNotEmpty()) {
            if (modifyRecordSb.isNotEmpty()) modifyRecordSb.append("\n")
            modifyRecordSb.append(recordSb.toString())
        }
        if (modifyRecordSb.isNotEmpty()) addModifyRecord(modifyRecordSb.toString())

        val mrAllJA = JsonArray().apply {
            if (!lastModifyRecordArray.isEmpty()) addAll(lastModifyRecordArray)
            // The serialized new records are appended even when empty; modifyRecords is cleared
            // right after, so it does not leak into the next save.
            addAll(GsonUtil.buildGson().toJsonTree(modifyRecords).asJsonArray)
        }
        summaryDetailBean!!.modifyRecordArray = mrAllJA.toString()

        upData.add("modifyRecordArray", mrAllJA)
        modifyRecords.clear()
        operation.add("interfaceParam", upData)

        summaryBox.put(summaryDetailBean!!)

        recordLastState()

        if (isOffline && syncLevel < 2) {
            saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "summary", "modify", summaryDetailBean!!.localId, ""))
        } else {
            val recordLen = recordSb.length
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The log is saved before the request only when the summary has a server id.
                    if (summaryDetailBean!!.id > 0) {
                        saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "summary", "modify", summaryDetailBean!!.localId, ""))
                    }
                    val bean = requestOperation(operation) as OptSuccessBean

                    // isSynced lets a later unchanged doFinish still post refresh notifications.
                    isSynced = true
                    summaryDetailBean!!.modifyRecordArray = ""

                    // 加载待办的远程数据id
                    if (summaryDetailBean!!.todoCount > 0) {
                        val itemJO = JsonParser.parseString(bean.data[0].returnExtendData).asObject().get("todoArray").asArray()
                        itemJO.forEach { json ->
                            if (json.asJsonObject.has("localId") && json.asJsonObject.has("id")) {
                                val tdb = toDoBox.get(json.asJsonObject.optLong("localId")) ?: return@forEach
                                tdb.id = json.asJsonObject.optLong("id")

                                // 补充todo的相关本地数据
                                tdb.sId = summaryDetailBean!!.id
                                tdb.summaryName = summaryDetailBean!!.title
                                tdb.summaryLocalId = summaryDetailBean!!.localId
                                toDoBox.putToDo(tdb)
                            }
                        }
                    }

                    syncState.postValue(3)

                    if (fromEvent) {
                        LiveEventBus.get<Any>("modify_record_add").post(false)
                    }

                    deleteOptLogById(summaryDetailBean!!.localId)

                    summaryBox.put(summaryDetailBean!!)
                } catch (e: Exception) {
                    e.printStackTrace()

                    if (modifyRecordSb.isNotEmpty()) {

                        // 合并未提交的待办修改记录
                        if (summaryDetailBean!!.todoCount > 0) {
                            val operationLogArray = if (modifyRecordSb.contains("待办")) operationLogBox.get(summaryDetailBean!!.localId)?.operationLogArray else null

                            if (operationLogArray != null) {
                                val je = JsonParser.parseString(operationLogArray).asObject().get("interfaceParam").asJsonObject
                                if (je.optString("todoArray").length > 5) {

                                    if (operation.get("interfaceParam").asJsonObject.optString("todoArray").length > 5) {
                                        val todoArray = GsonUtil.buildGson().fromJson<MutableList<ToDoRecordBean>>(je.get("todoArray").stringValue(), object : TypeToken<MutableList<ToDoRecordBean>>() {}.type)

                                        val forceEndAL = JsonArray()
                                        operation.get("interfaceParam").asJsonObject.get("todoArray").asArray().forEach { tdje ->
                                            val fdb = todoArray.any { item -> item.localId == tdje.asJsonObject.optLong("localId") }
                                            if (fdb) {
                                                if (tdje.asJsonObject.optString("modifyRecordArray").length > 5) {
                                                    val trList = todoArray.first { item -> item.localId == tdje.asJsonObject.optLong("localId") }
                                                    val mlJA = trList.modifyRecordArray
                                                    if (tdje.asJsonObject.optString("modifyRecordArray").length > 5) mlJA.addAll(tdje.asJsonObject.get("modifyRecordArray").asArray())
                                                    tdje.asJsonObject.add("modifyRecordArray", mlJA)
                                                }
                                            }
                                            forceEndAL.add(tdje)
                                        }
                                        if (forceEndAL.size() > 0) operation.get("interfaceParam").asJsonObject.add("todoArray", forceEndAL)
                                    }
                                }
                            }
                        }

                    }

                    // 未提交的新建记录仍按新建提交
                    val currentOp = operationLogBox.get(summaryDetailBean!!.localId)
                    // If the stored log is still a pending "add", the operation is relabelled as
                    // an add, so the summary's creation is not replaced by a modify the server
                    // cannot apply.
                    if (currentOp != null && currentOp.optType == "add") {
                        operation.addProperty("optType", "add")
                        operation.addProperty("interfaceName", "api/summary/add")
                    }

                    saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "summary", "modify", summaryDetailBean!!.localId, ""))
                }

                if (!isOffline) {
                    initTitle = summaryDetailBean!!.title
                    initStar = summaryDetailBean!!.isStar ?: "F"
                }

                // Unlike the create path, the last* baseline is refreshed whether online or
                // offline.
                recordLastState()

                modifyRecordSb.clear()
                recordSb.delete(0, minOf(recordLen, recordSb.length))
                if (recordSb.startsWith("\n")) recordSb.deleteCharAt(0)
            }
        }
    }

    fun buildToDoArray(ignoreRecord: Boolean = false): String {
        return JsonArray().apply {
            summaryDetailBean!!.todo.forEach {
                val tdbJO = JsonObject().apply {
                    addProperty("localId", it.localId)
                    if (it.id > 0) addProperty("id", it.id)
                    else {
                        // The to-do must be in the box here; a missing row throws on !!.
                        val id = toDoBox.get(it.localId)!!.id
                        if (id > 0) addProperty("id", id)
                    }
                    addProperty("title", it.title)
                    addProperty("isDone", it.isDone)
                    if (it.isDone == "T") addProperty("finishTime", it.finishTime)
                    addProperty("localUpdateTime", DateUtils.date2String(it.localUpdateTime))
                    addProperty("localCreateTime", DateUtils.date2String(it.localCreateTime))
                }

                // return@lit leaves the run block early for existing to-dos, so they skip the "new
                // to-do" records.
                run lit@ {
                    // 已存在的待办只记录标题的更新
                    if (!ignoreRecord && lastToDoList.firstOrNull { item -> item.localId == it.localId } != null) {
                        val dbModifyBean = lastToDoList.firstOrNull { item -> item.localId == it.localId && item.title != it.title }
                        if (dbModifyBean != null) {
                            val todoJAA = JsonArray().apply {
                                add(JsonObject().apply {
                                    addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                                    addProperty("content", "更新了待办“${it.title}”。")
                                    addProperty("moduleLocalId", it.localId)
                                    addProperty("localCreateTime", DateUtils.millis2String(it.localUpdateTime.time))
                                })
                            }

                            tdbJO.add("modifyRecordArray", todoJAA)

                            if (!modifyRecordSb.contains("更新了待办“${it.title}”。")) {
                                if (modifyRecordSb.isNotEmpty()) modifyRecordSb.append("\n")
                                modifyRecordSb.append("更新了待办“${it.title}”。")
                            }
                        }

                        return@lit
                    }

                    // A new to-do gets a "created" record, plus a "completed" line when it is
                    // already done. With ignoreRecord true, every to-do takes this path and no
                    // summary lines are written.
                    val todoJA = JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                            addProperty("content", "创建了待办“${it.title}”。" + (if (it.isDone == "T") "\n完成了待办“${it.title}”。" else ""))
                            addProperty("moduleLocalId", it.localId)
                            addProperty("localCreateTime", DateUtils.millis2String(it.localCreateTime.time))
                        })
                    }

                    tdbJO.add("modifyRecordArray", todoJA)

                    if (!ignoreRecord && !modifyRecordSb.contains("添加了待办“${it.title}”。")) {
                        if (modifyRecordSb.isNotEmpty()) modifyRecordSb.append("\n")
                        modifyRecordSb.append("添加了待办“${it.title}”。")
                    }
                }

                add(tdbJO)
            }
        }.toString()
    }

    /**
     * 构建详情查看页面的待办列表数据
     */
    fun initState() {
        initTitle = summaryDetailBean!!.title
        initImages = summaryDetailBean!!.images
        initStar = summaryDetailBean!!.isStar ?: "F"

        initToDoList.clear()

        if (summaryDetailBean!!.todoCount > 0) {
            summaryDetailBean!!.todo.forEach {
                initToDoList.add(it.copy())
            }
        }
        recordLastState()
    }

    /**
     * 加载纪要数据：本地优先，否则从服务器获取
     */
    fun initSummaryBean(success: () -> Unit) {
        if (summaryLocalId <= 0 && dataId <= 0) {
            isCreate = true
            summaryDetailBean = null
            success()
        } else {
            isCreate = false
            if (summaryLocalId > 0) {
                val query = summaryBox.query().equal(SummaryBean_.localId, summaryLocalId).build()
                summaryDetailBean = query.use { it.findFirst() }
            }
            if (summaryDetailBean != null) {
                initEventLocalId = summaryDetailBean!!.eventLocalId
                initState()
            } else if (dataId > 0) {
                rxLifeScope.launch({
                    summaryDetailBean = RxHttp.postJson("/api/summary/detail")
                        .addCommonHeaders()
                        .addAll(jsonBodyOf("id" to dataId))
                        .toParser(object : SimpleParser<BaseNetDataBean<SummaryBean>>() {})
                        .await()
                        .data
                    summaryDetailBean.toString()
                    // attach binds the fetched entity to the box so that its to-do relation can be
                    // read in initState.
                    summaryBox.attach(summaryDetailBean!!)
                    initState()
                    success()
                }, {}, {}, {})
                return
            }
            // Reached only when no fetch was started; a server fetch calls success itself
            // after initState.
            success()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun overToDo(index: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val bean = toDoBox.get(toDoList[index].localId)
            if (bean != null) {
                bean.isDone = "T"
                bean.finishTime = DateUtils.getNowString()
                bean.localUpdateTime = Date()
                bean.title = toDoList[index].title
                toDoBox.putToDo(bean)
                toDoList[index] = bean
            }
            toDoEdited = true
            success()
            val timeStamp = System.currentTimeMillis()
            if (toDoList[index].id <= 0) {
                if (toDoList[index].localId > 0) {
                    val dbItem = toDoBox.get(toDoList[index].localId)
                    if (dbItem != null) {
                        saveOptLog(BoxOperationLogBean(dbItem.toAddOperation(timeStamp), timeStamp, "todo", "add", dbItem.localId, "", dbItem.localId))
                    }
                }
                return@launch
            }
            val operation = buildOperation("api/todo/finish", "todo", "complete", toDoList[index].localId, timeStamp, toDoList[index].id)
            operation.add("interfaceParam", JsonObject().apply {
                addProperty("id", toDoList[index].id)
                addProperty("localId", toDoList[index].localId)
                // bean!! assumes the to-do was found in the box at the start.
                addProperty("finishTime", bean!!.finishTime)
                addProperty("localUpdateTime", DateUtils.date2String(bean.localUpdateTime))
                addProperty("localCreateTime", DateUtils.date2String(bean.localCreateTime))
            })
            try {
                saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "todo", "complete", toDoList[index].localId, toDoList[index].id.toString()))
                requestOperation(operation)
                deleteOptLogById(toDoList[index].localId)
            } catch (e: Exception) {
                saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "todo", "complete", toDoList[index].localId, toDoList[index].id.toString()))
            }
        }, {
            onRequestError(it, success, failed)
        }, {}, {})
    }

    /**
     * Removes the to-do from the box by localId and calls success; no request is sent from here.
     */
    fun removeToDo(id: Long, localId: Long, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            toDoBox.remove(localId)
            success()
        }, {
            onRequestError(it, success, failed)
        }, {}, {})
    }

    fun clearOperationLog(localId: Long) {
        // Runs on the IO dispatcher in viewModelScope, so the deletion is cancelled with the
        // ViewModel.
        viewModelScope.launch(Dispatchers.IO) {
            deleteOptLogById(localId)
        }
    }

    fun revertToDo(index: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val bean = toDoBox.get(toDoList[index].localId)
            if (bean != null) {
                bean.isDone = "F"
                toDoBox.putToDo(bean)
            }
            toDoEdited = true
            success()
            val timeStamp = System.currentTimeMillis()
            if (toDoList[index].id <= 0) {
                if (toDoList[index].localId > 0) {
                    val dbItem = toDoBox.get(toDoList[index].localId)
                    if (dbItem != null) {
                        saveOptLog(BoxOperationLogBean(dbItem.toAddOperation(timeStamp), timeStamp, "todo", "add", dbItem.localId, "", dbItem.localId))
                    }
                }
            } else {
                val operation = buildOperation("api/todo/revert", "todo", "cancel", toDoList[index].localId, timeStamp, toDoList[index].id)
                operation.add("interfaceParam", jsonObjectOf(
                    "id" to toDoList[index].id,
                    "localId" to toDoList[index].localId,
                    "localCreateTime" to DateUtils.date2String(bean!!.localCreateTime),
                    "localUpdateTime" to DateUtils.date2String(bean.localUpdateTime)
                ))
                try {
                    saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "todo", "cancel", toDoList[index].localId, toDoList[index].id.toString()))
                    requestOperation(operation)
                    deleteOptLogById(toDoList[index].localId)
                } catch (e: Exception) {
                    saveOptLog(BoxOperationLogBean(operation.toString(), timeStamp, "todo", "cancel", toDoList[index].localId, toDoList[index].id.toString()))
                }
            }
            success()
        }, {
            onRequestError(it, success, failed)
        }, {}, {})
    }

}
