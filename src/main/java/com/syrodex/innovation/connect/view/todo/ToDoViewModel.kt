package com.syrodex.innovation.connect.view.todo

import android.annotation.SuppressLint
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.ToDoBean_
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildToDoAddJson
import com.syrodex.innovation.connect.base.formatDateOffset
import com.syrodex.innovation.connect.base.getJsonString
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.handleErrorOrRun
import com.syrodex.innovation.connect.base.onRequestError
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.sendOperation
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.kotlin.and
import io.objectbox.kotlin.equal
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the paging cursors, tab lists and sort choices that the loaders and actions below read and
 * change in place, so they persist across the screen's configuration changes.
 */
class ToDoViewModel : BaseViewModel() {

    /**
     * 0 selects the unfinished tab and any other value the finished tab, as loadToDoList branches
     * on it.
     */
    var listMode = 0
    var isOffline = false
    /**
     * Start index of the next unfinished page. 0 means the next getToDoList call replaces the
     * list, and -1 means the last page has been read.
     */
    var pageOffset = 0L
    /**
     * Set by batchDelete to the start time of a summary whose to-do count drops to zero.
     */
    var lastDeadlineTime = 0L
    var loadCount = 0
    var buttonPosition = 0
    /**
     * Finished-tab counterpart of pageOffset. It is stepped by donePageSize and uses the same 0
     * and -1 meanings.
     */
    var donePageOffset = 0L
    var swipeMode = 0
    var isListLoaded = false
    var boosterView = 0
    var isRefreshing = false
    /**
     * Restricts the unfinished queries to items created between startCalendar and endCalendar
     * whose deadline text also contains todayDateString.
     */
    var isTodayOnly = false
    var sortIndex = 0
    /** True while every row is selected in batch mode. */
    var isAllSelected = false
    /** Set when the list changed while the other tab was shown, so the cached rows are reloaded. */
    var listChanged = false
    /** Top margin, in px, of the batch-mode bar. */
    var top = 0
    val store = MMKV.mmkvWithID("cache")

    /**
     * Lazily opened box of to-do rows. The list queries filter on isDel "F", so rows marked
     * deleted stay out of both tabs.
     */
    private val toDoBox by lazy { ObjectBox.boxStore.boxFor(ToDoBean::class.java) }
    val summaryBox by lazy { ObjectBox.boxStore.boxFor(SummaryBean::class.java) }
    val eventDetailBox by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }
    /**
     * Queue of operations waiting for the server. Rows are keyed by a generated log id, or by the
     * to-do's own localId when the row is a pending add.
     */
    private val operationLogBox by lazy { ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java) }
    /**
     * Rows the adapter shows for the current tab. Every position passed to an action method
     * indexes into this list.
     */
    val toDoList by lazy { mutableListOf<ToDoBean>() }
    val undoneList by lazy { mutableListOf<ToDoBean>() }
    val doneList by lazy { mutableListOf<ToDoBean>() }
    var pageNumber = 1
    var pageSize = 20L
    var doneListMode = 1
    var donePageSize = 20L
    var listSortOption = "按创建时间"
    /**
     * Finished sort label. 按完成时间 (by finish time) and any label not matched in the queries sort by
     * finishTime descending.
     */
    var doneSortOption = "按完成时间"
    var settings = kv.decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean())
    /**
     * Midnight at the start of the day this property is first read. Because it is lazy, it is
     * computed once and does not move forward if the view model outlives that day.
     */
    private val startCalendar by lazy { Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) } }
    /**
     * A clone of startCalendar moved one day forward and back one millisecond, giving 23:59:59.999
     * of the same day. This lets between() cover the whole day without touching the next midnight.
     */
    private val endCalendar by lazy { (startCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1); add(Calendar.MILLISECOND, -1) } }
    /**
     * The yyyy-MM-dd text of that same day, with month and day passed through padZero. The
     * today-only filter matches it as a substring of deadline.
     */
    private val todayDateString by lazy { "${startCalendar.get(Calendar.YEAR)}-${(startCalendar.get(Calendar.MONTH) + 1).padZero()}-${startCalendar.get(Calendar.DAY_OF_MONTH).padZero()}" }
    /**
     * Shared minute-precision format used by formatDates to write createTime and to parse every
     * time text. SimpleDateFormat keeps parse state, so this instance must not be used from two
     * threads at once.
     */
    val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }
    /**
     * Local ids picked in batch mode. batchDelete removes and reports exactly these ids.
     */
    val idList by lazy { mutableListOf<Long>() }

    /**
     * Appends the next page of the current tab. success receives true when no more pages remain,
     * so the caller can stop paging. The query branches run only when data is synced or stored and
     * the offset is above zero. The first page must therefore come from getToDoList or
     * getOverList; until then this method returns without invoking either callback.
     */
    fun loadToDoList(success: (Boolean) -> Unit, failed: (Throwable) -> Unit) {
        // The shown list is complete once its offset is -1; the caller then ends paging.
        if ((listMode == 0 && pageOffset == -1L) || (listMode != 0 && donePageOffset == -1L)) {
            success(true)
            return
        }
        if (listMode == 0) {
            if ((EventCalendarUtil.isDataSynced() || !toDoBox.isEmpty()) && pageOffset > 0L) {
                // Pinned rows (istop not 0) are left out here because getToDoList puts all of them
                // at the top of the first page. Each label picks a sort order, and the creation
                // time is the tie-breaker.
                val newList: MutableList<ToDoBean> = when (listSortOption) {
                    "按创建时间" -> if (isTodayOnly) {
                        toDoBox.query(
                            (ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F") and
                                ToDoBean_.localCreateTime.between(startCalendar.time, endCalendar.time)
                                    .and(ToDoBean_.deadline.contains(todayDateString))
                        ).equal(ToDoBean_.istop, 0L)
                            .orderDesc(ToDoBean_.localCreateTime)
                            .build().use { it.find(pageOffset, pageSize) }
                    } else {
                        toDoBox.query((ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F"))
                            .equal(ToDoBean_.istop, 0L)
                            .orderDesc(ToDoBean_.localCreateTime)
                            .build().use { it.find(pageOffset, pageSize) }
                    }
                    "按截止时间正序" -> if (isTodayOnly) {
                        toDoBox.query(
                            (ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F") and
                                ToDoBean_.localCreateTime.between(startCalendar.time, endCalendar.time)
                                    .and(ToDoBean_.deadline.contains(todayDateString))
                        ).equal(ToDoBean_.istop, 0L)
                            .order(ToDoBean_.deadlineDate, QueryBuilder.NULLS_LAST)
                            .orderDesc(ToDoBean_.localCreateTime)
                            .build().use { it.find(pageOffset, pageSize) }
                    } else {
                        toDoBox.query((ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F"))
                            .equal(ToDoBean_.istop, 0L)
                            .order(ToDoBean_.deadlineDate, QueryBuilder.NULLS_LAST)
                            .orderDesc(ToDoBean_.localCreateTime)
                            .build().use { it.find(pageOffset, pageSize) }
                    }
                    else -> if (isTodayOnly) {
                        toDoBox.query(
                            (ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F") and
                                ToDoBean_.localCreateTime.between(startCalendar.time, endCalendar.time)
                                    .and(ToDoBean_.deadline.contains(todayDateString))
                        ).equal(ToDoBean_.istop, 0L)
                            .orderDesc(ToDoBean_.deadline)
                            .orderDesc(ToDoBean_.localCreateTime)
                            .build().use { it.find(pageOffset, pageSize) }
                    } else {
                        toDoBox.query((ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F"))
                            .equal(ToDoBean_.istop, 0L)
                            .orderDesc(ToDoBean_.deadline)
                            .orderDesc(ToDoBean_.localCreateTime)
                            .build().use { it.find(pageOffset, pageSize) }
                    }
                }
                // Worked example with pageSize 20 and pageOffset 40. If 20 rows come back, the
                // offset becomes 60 and paging continues. If 13 rows come back, the offset is set
                // to 60 and then to -1, and success(true) ends paging.
                pageOffset = pageOffset + pageSize
                if (newList.size < pageSize) pageOffset = -1L
                addUndoneList(newList)
                success(pageOffset == -1L)
            }
        } else if ((EventCalendarUtil.isDataSynced() || !toDoBox.isEmpty()) && donePageOffset > 0L) {
            // Finished rows are never pinned-filtered. A deadline sort falls back to finishTime as
            // the tie-breaker.
            val newList: MutableList<ToDoBean> = when (doneSortOption) {
                "按创建时间" -> toDoBox.query((ToDoBean_.isDone equal "T") and (ToDoBean_.isDel equal "F"))
                    .orderDesc(ToDoBean_.localCreateTime)
                    .build().use { it.find(donePageOffset, donePageSize) }
                "按截止时间正序" -> toDoBox.query((ToDoBean_.isDone equal "T") and (ToDoBean_.isDel equal "F"))
                    .order(ToDoBean_.deadlineDate, QueryBuilder.NULLS_LAST)
                    .orderDesc(ToDoBean_.finishTime)
                    .build().use { it.find(donePageOffset, donePageSize) }
                "按截止时间倒序" -> toDoBox.query((ToDoBean_.isDone equal "T") and (ToDoBean_.isDel equal "F"))
                    .orderDesc(ToDoBean_.deadline)
                    .orderDesc(ToDoBean_.finishTime)
                    .build().use { it.find(donePageOffset, donePageSize) }
                else -> toDoBox.query((ToDoBean_.isDone equal "T") and (ToDoBean_.isDel equal "F"))
                    .orderDesc(ToDoBean_.finishTime)
                    .build().use { it.find(donePageOffset, donePageSize) }
            }
            // Same short-page rule as the unfinished branch, applied with donePageSize.
            donePageOffset = donePageOffset + donePageSize
            if (newList.size < donePageSize) donePageOffset = -1L
            addDoneList(newList)
            success(donePageOffset == -1L)
        }
    }

    /**
     * Marks the item at position as done, reports success at once, then queues and sends a
     * complete operation. syncToDoId runs first so the list entry carries any server id the store
     * already knows, because that id goes into the log header.
     */
    @SuppressLint("SimpleDateFormat")
    fun finishToDo(position: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        val currentTime = System.currentTimeMillis()
        syncToDoId(position)
        formatDates(toDoList[position], Calendar.getInstance(), System.currentTimeMillis())
        // The stored row, not the list entry, receives isDone "T" and a finishTime taken from the
        // same localUpdateTime, so the two times agree. If no row exists for this localId, nothing
        // is saved and no operation is queued.
        val toDoBean = toDoBox.get(toDoList[position].localId)?.also {
            it.isDone = "T"
            it.localUpdateTime = Date()
            it.finishTime = DateUtils.millis2String(it.localUpdateTime.time)
            toDoBox.saveToDo(it)
        }
        // Copies a server id the stored row already has into a list entry that still holds 0.
        if (toDoList[position].id == 0L && toDoBean != null) {
            toDoList[position].id = toDoBean.id
        }
        // The header is built from the list entry's ids, and the request body is attached below
        // only when the stored row was found.
        val operation = buildOperationLog(
            "api/todo/finish", "todo", "complete", toDoList[position].localId,
            currentTime, toDoList[position].id
        )
        if (toDoBean != null) {
            val param = JsonObject().apply {
                addProperty("id", toDoBean.id)
                addProperty("localId", toDoBean.localId)
                addProperty("finishTime", DateUtils.millis2String(toDoBean.localUpdateTime.time))
                addProperty("localUpdateTime", DateUtils.millis2String(toDoBean.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(toDoBean.localCreateTime.time))
            }
            operation.add("interfaceParam", param)
            // success runs before any log write or network call, so the UI updates even when the
            // send later fails.
            success()
            // An id of 0 means the server has never received this item. Instead of a complete
            // call, an add log keyed by the item's localId stores the whole item, already marked
            // done, and nothing is sent here.
            if (toDoBean.id == 0L) {
                saveOptLog(
                    BoxOperationLogBean(
                        buildToDoAddJson(toDoBean, currentTime, DateUtils.millis2String(currentTime)),
                        currentTime, "todo", "add", toDoBean.localId, "", toDoBean.localId
                    )
                )
            } else {
                // A fresh log id keys this row so the send can delete exactly this row when it
                // succeeds. If the send fails, the row stays queued and failed is invoked.
                val logId = EventCalendarUtil.generateId()
                saveOptLog(
                    BoxOperationLogBean(
                        operation.toString(), currentTime, "todo", "complete", logId,
                        toDoBean.id.toString(), toDoBean.localId
                    )
                )
                rxLifeScope.launch(
                    {
                        sendOperation(operation)
                        deleteOptLogById(logId)
                    },
                    { failed(it) },
                    {},
                    {}
                )
            }
        }
    }

    /**
     * Looks for queued logs of this item whose optType is the opposite action. If any are found,
     * they are deleted and callback is skipped, so a pin and an unpin that never reached the
     * server cancel out. Only when none are queued does callback store the new operation.
     */
    private fun clearPendingOperations(toDoLocalId: Long, optType: String, callback: () -> Unit) {
        val bolbList = operationLogBox.query(
            (BoxOperationLogBean_.toDoLocalId equal toDoLocalId) and (BoxOperationLogBean_.optType equal optType)
        ).build().find()
        if (bolbList.isNotEmpty()) {
            deleteOptLogs(bolbList)
        } else {
            callback()
        }
    }

    /**
     * Deletes every to-do in idList locally and lowers the counts of the summaries and events they
     * belong to. It then strips the items from those summaries' pending logs, and finally queues
     * and sends one batchDelete request carrying the local ids.
     */
    fun batchDelete(array: JsonArray, success: () -> Unit, failed: (Throwable) -> Unit) {
        val localIdArray = JsonArray()
        for (id in idList) {
            localIdArray.add(id)
        }
        val currentTime = System.currentTimeMillis()
        val operation = buildOperationLog(
            "api/todo/local/logic/batchDelete", "todo", "batchDelete", 0L, currentTime, 0L
        )
        // Each item runs in its own try, so one broken row does not stop the count fixes for the
        // rest.
        for (localId in idList) {
            try {
                val toDoBean = toDoBox.get(localId)
                // An item linked to no summary, by either local or server id, needs no count
                // change or log cleanup.
                if (toDoBean == null || toDoBean.summaryLocalId <= 0L && toDoBean.sId <= 0L) {
                    continue
                }
                val summaryBean = summaryBox.get(toDoBean.summary.target.localId) ?: continue
                summaryBean.todoCount = summaryBean.todoCount - 1
                summaryBox.put(summaryBean)
                if (summaryBean.eventLocalId > 0L) {
                    if (summaryBean.todoCount == 0) {
                        lastDeadlineTime = summaryBean.startTime.time
                    }
                    // The event detail keeps its own copy of the count, which is overwritten with
                    // the summary's new value.
                    val eventBean = eventDetailBox.get(summaryBean.eventLocalId)
                    if (eventBean != null) {
                        eventBean.toDoCount = summaryBean.todoCount
                        eventDetailBox.put(eventBean)
                    }
                }
                // Removes the item from the pending logs of its summary and its event, so a later
                // send of those logs no longer carries it.
                removeFromOperationLog(summaryBean, localId)
                removeFromSummaryLog(summaryBean, localId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The rows are removed only after the loop, because the loop still reads their summary
        // links.
        toDoBox.removeByIds(idList)
        // localIdArray mirrors idList, so this is false only for an empty selection. In that case
        // the else branch has nothing to clean up and just reports success.
        if (localIdArray.size() > 0) {
            operation.add("interfaceParam", JsonObject().apply { add("localIdArray", localIdArray) })
            // The batchDelete row is keyed by a fresh log id and deleted only after its own send
            // succeeds.
            val logId = EventCalendarUtil.generateId()
            saveOptLog(
                BoxOperationLogBean(operation.toString(), currentTime, "todo", "batchDelete", logId, "0")
            )
            rxLifeScope.launch(
                {
                    sendOperation(operation)
                    deleteOptLogById(logId)
                    success()
                },
                {
                    for (localId in idList) {
                        val bolb = operationLogBox.get(localId)
                        if (bolb != null) {
                            deleteOptLog(bolb)
                        }
                        val list = operationLogBox.query()
                            .equal(BoxOperationLogBean_.toDoLocalId, localId).build().find()
                        if (list.isNotEmpty()) {
                            deleteOptLogs(list)
                        }
                    }
                    onRequestError(it, success, failed)
                },
                {},
                {}
            )
        } else {
            for (localId in idList) {
                val bolb = operationLogBox.get(localId)
                if (bolb != null) {
                    deleteOptLog(bolb)
                }
                val list = operationLogBox.query()
                    .equal(BoxOperationLogBean_.toDoLocalId, localId).build().find()
                if (list.isNotEmpty()) {
                    deleteOptLogs(list)
                }
            }
            success()
        }
    }

    /**
     * Mirror of finishToDo. It sets isDone back to "F" and queues a cancel operation, while the
     * stored finishTime is left as it was.
     */
    fun revertToDo(position: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        val currentTime = System.currentTimeMillis()
        syncToDoId(position)
        formatDates(toDoList[position], Calendar.getInstance(), System.currentTimeMillis())
        val toDoBean = toDoBox.get(toDoList[position].localId)?.also {
            it.isDone = "F"
            it.localUpdateTime = Date()
            toDoBox.saveToDo(it)
        }
        if (toDoList[position].id == 0L && toDoBean != null) {
            toDoList[position].id = toDoBean.id
        }
        val operation = buildOperationLog(
            "api/todo/revert", "todo", "cancel", toDoList[position].localId,
            currentTime, toDoList[position].id
        )
        if (toDoBean != null) {
            val param = JsonObject().apply {
                addProperty("id", toDoList[position].id)
                addProperty("localId", toDoList[position].localId)
                addProperty("localUpdateTime", DateUtils.millis2String(toDoBean.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(toDoBean.localCreateTime.time))
            }
            operation.add("interfaceParam", param)
            success()
            // An unsynced item again gets an add log keyed by its localId instead of a cancel
            // call. Unlike finishToDo, no formatted time string is passed to buildToDoAddJson
            // here.
            if (toDoBean.id == 0L) {
                saveOptLog(
                    BoxOperationLogBean(
                        buildToDoAddJson(toDoBean, currentTime),
                        currentTime, "todo", "add", toDoBean.localId, "", toDoBean.localId
                    )
                )
            } else {
                // Same keying as in finishToDo: the row is removed only when the cancel send
                // succeeds.
                val logId = EventCalendarUtil.generateId()
                saveOptLog(
                    BoxOperationLogBean(
                        operation.toString(), currentTime, "todo", "cancel", logId,
                        toDoBean.id.toString(), toDoBean.localId
                    )
                )
                rxLifeScope.launch(
                    {
                        sendOperation(operation)
                        deleteOptLogById(logId)
                    },
                    { failed(it) },
                    {},
                    {}
                )
            }
        }
    }

    /**
     * Fills the display fields of bean: createTime and timeLong from localCreateTime, deadlineLong
     * and deadlineTime from deadline, and overTime from finishTime. Each text drops the year when
     * it matches the year of currentTime. cal is reused and overwritten, so callers can share one
     * instance across a whole page.
     */
    fun formatDates(bean: ToDoBean, cal: Calendar, currentTime: Long) {
        bean.createTime = dateFormat.format(bean.localCreateTime)
        // The round trip through the minute format drops seconds, so timeLong is localCreateTime
        // truncated to the minute.
        val date = dateFormat.parse(bean.createTime)
        bean.timeLong = date?.time ?: 0L
        cal.timeInMillis = currentTime
        // Characters 5 to 10 of a yyyy-MM-dd HH:mm text are MM-dd, and characters 5 to 16 are
        // MM-dd HH:mm. When MM-dd equals formatDateOffset(0) or formatDateOffset(-1), the dotted
        // MM.dd HH:mm text gets the prefix 今天 (today) or 昨天 (yesterday).
        val createTimeText = if (bean.createTime.startsWith(cal.get(Calendar.YEAR).toString())) {
            when (bean.createTime.substring(5, 10)) {
                formatDateOffset(-1) -> "昨天 " + bean.createTime.substring(5, 16).replace("-", ".")
                formatDateOffset(0) -> "今天 " + bean.createTime.substring(5, 16).replace("-", ".")
                else -> bean.createTime.substring(5, 16).replace("-", ".")
            }
        } else {
            // Other years show yyyy.MM.dd HH:mm. cal is moved to that date as a side effect, and
            // is reset from currentTime before the next field is read.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            cal.time = format.parse(bean.createTime.substring(0, 16)) ?: Date()
            bean.createTime.substring(0, 16).replace("-", ".")
        }
        bean.time = createTimeText

        // deadline must be empty or start with yyyy-MM-dd HH:mm. A shorter non-empty text makes
        // substring throw, and unparseable text makes dateFormat.parse throw ParseException.
        if (bean.deadline.isNotEmpty()) {
            val deadlineDate = dateFormat.parse(bean.deadline)
            bean.deadlineLong = deadlineDate?.time ?: 0L
            cal.timeInMillis = currentTime
            val deadlineText = if (bean.deadline.startsWith(cal.get(Calendar.YEAR).toString())) {
                when (bean.deadline.substring(5, 10)) {
                    formatDateOffset(-1) -> "昨天 " + bean.deadline.substring(5, 16).replace("-", ".")
                    formatDateOffset(0) -> "今天 " + bean.deadline.substring(5, 16).replace("-", ".")
                    else -> bean.deadline.substring(5, 16).replace("-", ".")
                }
            } else {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                cal.time = format.parse(bean.deadline.substring(0, 16)) ?: Date()
                bean.deadline.substring(0, 16).replace("-", ".")
            }
            bean.deadlineTime = deadlineText
        }

        // finishTime comes from DateUtils.millis2String, and the slicing below requires that text
        // to begin with yyyy-MM-dd HH:mm.
        if (!bean.finishTime.isNullOrEmpty()) {
            cal.timeInMillis = currentTime
            val finishTimeText = if (bean.finishTime!!.startsWith(cal.get(Calendar.YEAR).toString())) {
                when (bean.finishTime!!.substring(5, 10)) {
                    formatDateOffset(-1) -> "昨天 " + bean.finishTime!!.substring(5, 16).replace("-", ".")
                    formatDateOffset(0) -> "今天 " + bean.finishTime!!.substring(5, 16).replace("-", ".")
                    else -> bean.finishTime!!.substring(5, 16).replace("-", ".")
                }
            } else {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                cal.time = format.parse(bean.finishTime!!.substring(0, 16)) ?: Date()
                bean.finishTime!!.substring(0, 16).replace("-", ".")
            }
            bean.overTime = finishTimeText
        }
    }

    fun addDoneList(list: List<ToDoBean>): Boolean {
        val cal = Calendar.getInstance()
        val currentTime = System.currentTimeMillis()
        for (bean in list) {
            formatDates(bean, cal, currentTime)
        }
        toDoList.addAll(list)
        return doneList.addAll(list)
    }

    /**
     * Unfinished-tab counterpart of addDoneList, used by loadToDoList for pages after the first.
     */
    fun addUndoneList(list: List<ToDoBean>): Boolean {
        val cal = Calendar.getInstance()
        val currentTime = System.currentTimeMillis()
        for (bean in list) {
            formatDates(bean, cal, currentTime)
        }
        toDoList.addAll(list)
        return undoneList.addAll(list)
    }

    private fun refreshUndoneList(list: List<ToDoBean>) {
        val cal = Calendar.getInstance()
        val currentTime = System.currentTimeMillis()
        for (bean in list) {
            formatDates(bean, cal, currentTime)
        }
        undoneList.addAll(list)
        toDoList.clear()
        toDoList.addAll(undoneList)
    }

    /**
     * Unpins the item at position. istop 0 is stored locally and success is reported at once,
     * while the send runs in rxLifeScope.
     */
    fun cancelTop(position: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        val currentTime = System.currentTimeMillis()
        syncToDoId(position)
        val toDoBean = toDoBox.get(toDoList[position].localId)?.also {
            it.istop = 0L
            it.updateTime = Date()
            it.localUpdateTime = it.updateTime
            toDoBox.saveToDo(it)
        }
        if (toDoList[position].id == 0L && toDoBean != null) {
            toDoList[position].id = toDoBean.id
        }
        val operation = buildOperationLog(
            "api/todo/cancelIstop", "todo", "cancelIstop", toDoList[position].localId,
            currentTime, toDoList[position].id
        )
        // The body carries the list entry's ids, plus the two time fields only when the stored row
        // was found.
        val param = JsonObject().apply {
            addProperty("id", toDoList[position].id)
            addProperty("localId", toDoList[position].localId)
            if (toDoBean != null) {
                addProperty("localUpdateTime", DateUtils.millis2String(toDoBean.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(toDoBean.localCreateTime.time))
            }
        }
        operation.add("interfaceParam", param)
        success()
        val logId = EventCalendarUtil.generateId()
        // position is read again inside both blocks, so they act on whatever entry sits at that
        // index when they run.
        rxLifeScope.launch(
            {
                // items without a server id are handled in the error branch
                if (toDoList[position].id <= 0L) throw NullPointerException()
                saveOptLog(
                    BoxOperationLogBean(
                        operation.toString(), currentTime, "todo", "cancelIstop", logId,
                        toDoList[position].id.toString(), toDoList[position].localId
                    )
                )
                sendOperation(operation)
                deleteOptLogById(logId)
            },
            {
                // With a server id, the unpin is queued unless a pin is still queued, in which
                // case clearPendingOperations discards both.
                if (toDoList[position].id > 0L) {
                    clearPendingOperations(toDoList[position].localId, "istop") {
                        saveOptLog(
                            BoxOperationLogBean(
                                operation.toString(), currentTime, "todo", "cancelIstop", logId,
                                toDoList[position].id.toString(), toDoList[position].localId
                            )
                        )
                    }
                } else {
                    // Without a server id, the item exists for the server only through its pending
                    // add log keyed by localId. Removing istop from that log's body makes the
                    // eventual add create the item unpinned.
                    val bolb = operationLogBox.get(toDoList[position].localId)
                    if (bolb != null) {
                        val operationLogArray = JsonParser.parseString(bolb.operationLogArray).asJsonObject
                        val interfaceParam = operationLogArray.get("interfaceParam").asJsonObject
                        if (interfaceParam.has("istop")) {
                            interfaceParam.remove("istop")
                        }
                        operationLogArray.add("interfaceParam", interfaceParam)
                        bolb.operationLogArray = operationLogArray.toString()
                        saveOptLog(bolb)
                    }
                }
                failed(it)
            },
            {},
            {}
        )
    }

    /**
     * Pins the item at position with the next istop rank. Unlike cancelTop, it does not call
     * syncToDoId first.
     */
    fun setTop(position: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        val currentTime = System.currentTimeMillis()
        val toDoBean = toDoBox.get(toDoList[position].localId)?.also {
            // Worked example: live istop values 0, 2 and 5 give a new rank of 6. getToDoList
            // orders pinned rows by istop descending, so the most recent pin shows first.
            it.istop = toDoBox.query(ToDoBean_.isDel equal "F").build().property(ToDoBean_.istop).max() + 1L
            it.updateTime = Date()
            it.localUpdateTime = it.updateTime
            toDoBox.saveToDo(it)
        }
        if (toDoList[position].id == 0L && toDoBean != null) {
            toDoList[position].id = toDoBean.id
        }
        val operation = buildOperationLog(
            "api/todo/istop", "todo", "istop", toDoList[position].localId,
            currentTime, toDoList[position].id
        )
        val param = JsonObject().apply {
            addProperty("id", toDoList[position].id)
            addProperty("localId", toDoList[position].localId)
            if (toDoBean != null) {
                addProperty("localUpdateTime", DateUtils.millis2String(toDoBean.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(toDoBean.localCreateTime.time))
            }
        }
        operation.add("interfaceParam", param)
        success()
        val logId = EventCalendarUtil.generateId()
        rxLifeScope.launch(
            {
                // items without a server id are handled in the error branch
                if (toDoList[position].id <= 0L) throw NullPointerException()
                saveOptLog(
                    BoxOperationLogBean(
                        operation.toString(), currentTime, "todo", "istop", logId,
                        toDoList[position].id.toString(), toDoList[position].localId
                    )
                )
                sendOperation(operation)
                deleteOptLogById(logId)
            },
            {
                if (toDoList[position].id > 0L) {
                    // With a server id, an unpin still queued for this item cancels against this
                    // pin instead of both being sent.
                    clearPendingOperations(toDoList[position].localId, "cancelIstop") {
                        saveOptLog(
                            BoxOperationLogBean(
                                operation.toString(), currentTime, "todo", "istop", logId,
                                toDoList[position].id.toString(), toDoList[position].localId
                            )
                        )
                    }
                } else {
                    // The pending add log gets istop set to the current maximum. After the save
                    // above, that maximum is this item's own rank, so the later add creates the
                    // item already pinned.
                    val bolb = operationLogBox.get(toDoList[position].localId)
                    if (bolb != null) {
                        val operationLogArray = JsonParser.parseString(bolb.operationLogArray).asJsonObject
                        val interfaceParam = operationLogArray.get("interfaceParam").asJsonObject
                        interfaceParam.addProperty(
                            "istop",
                            toDoBox.query(ToDoBean_.isDel equal "F").build().property(ToDoBean_.istop).max()
                        )
                        operationLogArray.add("interfaceParam", interfaceParam)
                        bolb.operationLogArray = operationLogArray.toString()
                        saveOptLog(bolb)
                    }
                }
                failed(it)
            },
            {},
            {}
        )
    }

    /**
     * Reconciles the two ids of the entry at position with the store. A missing server id is
     * copied from the row found by localId, or set to 0 if there is none. An entry with a server
     * id but no localId is replaced by the stored row that has that server id.
     */
    fun syncToDoId(position: Int) {
        if (toDoList[position].id == 0L && toDoList[position].localId != 0L) {
            toDoList[position].id = toDoBox.get(toDoList[position].localId)?.id ?: 0L
        }
        if (toDoList[position].id != 0L && toDoList[position].localId == 0L) {
            val bean = toDoBox.query().equal(ToDoBean_.id, toDoList[position].id).build().findFirst()
            if (bean != null) {
                toDoList[position] = bean
            }
        }
    }

    fun removeFromSummaryLog(summaryBean: SummaryBean, localId: Long) {
        if (!summaryBean.event.isNull) {
            val bolb = operationLogBox.get(summaryBean.event.target.localId)
            // A plain text search first skips logs whose text cannot mention this id, so they are
            // never parsed.
            if (bolb != null && bolb.operationLogArray.contains(localId.toString())) {
                val operation = JsonParser.parseString(bolb.operationLogArray).toJsonObject()
                // interfaceParam and summaryArray are parsed only when their string forms are
                // longer than 15 and 10 characters respectively.
                if (operation.has("interfaceParam") && operation.getJsonString("interfaceParam").length > 15) {
                    val interfaceParam = operation.get("interfaceParam").toJsonObject()
                    if (interfaceParam.has("summaryArray") && interfaceParam.getJsonString("summaryArray").length > 10) {
                        val summaryArray = interfaceParam.get("summaryArray").toJsonArray()
                        for (summaryObject in summaryArray) {
                            if (summaryObject.asJsonObject.has("todoArray")) {
                                val todoArray = JsonArray()
                                for (je in summaryObject.asJsonObject.get("todoArray").toJsonArray()) {
                                    if (je.asJsonObject.getJsonStringOrEmpty("localId") != localId.toString()) {
                                        todoArray.add(je)
                                    }
                                }
                                if (todoArray.size() == 0) {
                                    summaryObject.asJsonObject.remove("todoArray")
                                    continue
                                }
                                summaryObject.asJsonObject.addProperty("todoArray", todoArray.toString())
                            }
                        }
                        interfaceParam.add("summaryArray", summaryArray)
                        operation.add("interfaceParam", interfaceParam)
                        bolb.operationLogArray = operation.toString()
                        saveOptLog(bolb)
                    }
                }
            }
        }
    }

    fun removeFromOperationLog(summaryBean: SummaryBean, localId: Long) {
        val bolb = operationLogBox.get(summaryBean.localId)
        if (bolb != null && bolb.operationLogArray.contains(localId.toString())) {
            val operation = JsonParser.parseString(bolb.operationLogArray).toJsonObject()
            if (operation.has("interfaceParam") && operation.getJsonString("interfaceParam").length > 15) {
                val interfaceParam = operation.get("interfaceParam").toJsonObject()
                if (interfaceParam.has("todoArray")) {
                    val todoArray = JsonArray()
                    for (je in interfaceParam.get("todoArray").toJsonArray()) {
                        if (je.asJsonObject.getJsonStringOrEmpty("localId") != localId.toString()) {
                            todoArray.add(je)
                        }
                    }
                    if (todoArray.size() == 0) {
                        interfaceParam.remove("todoArray")
                    } else {
                        interfaceParam.addProperty("todoArray", todoArray.toString())
                    }
                    operation.add("interfaceParam", interfaceParam)
                    bolb.operationLogArray = operation.toString()
                    saveOptLog(bolb)
                }
            }
        }
    }

    /**
     * Reloads the saved settings, writes the two current sort choices into them and saves them. It
     * then queues and sends an addOrEditSetting request with the full settings body on an IO
     * thread.
     */
    fun updateSettings() {
        settings = kv.decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean())
        settings.todoListSort = when (listSortOption) {
            "按截止时间正序" -> 1
            "按截止时间倒序" -> 2
            else -> 0
        }
        // Worked example: 按完成时间 gives doneListSort 1. The creation-time label matches no case here
        // and gives 0.
        settings.doneListSort = when (doneSortOption) {
            "按完成时间" -> 1
            "按截止时间正序" -> 2
            "按截止时间倒序" -> 3
            else -> 0
        }
        kv.encode("settings", settings)
        // GlobalScope keeps the send running after the view model is cleared. A failure is only
        // printed, and the saved log row stays queued.
        GlobalScope.launch(Dispatchers.IO) {
            val currentTime = System.currentTimeMillis()
            // The operation carries its log row's id as localId, by which a sync or restore answer finds the row.
            val logId = EventCalendarUtil.generateId()
            val operation = buildOperationLog("api/setting/addOrEdit", "setting", "addOrEditSetting", logId, 0L)
            operation.add(
                "interfaceParam",
                buildJsonParams(
                    "boosterView" to settings.boosterView,
                    "intervalEvent" to settings.intervalEvent,
                    "buttonPosition" to settings.buttonPosition,
                    "startTimeDayView" to settings.startTimeDayView,
                    "day1WeekMonthView" to settings.day1WeekMonthView,
                    "advanceMinuteEvent" to settings.advanceMinuteEvent,
                    "isShowHoliday" to settings.isShowHoliday,
                    "fieldNumShowConnection" to settings.fieldNumShowConnection,
                    "connectionFunctionSort" to (settings.connectionFunctionSort ?: "1,3,4,6,7,8,9,11,12"),
                    "isShowConnectionFunctionIcon" to (settings.isShowConnectionFunctionIcon ?: "T"),
                    "bottomNavigationSort" to (settings.bottomNavigationSort ?: "1,2,3,4"),
                    "todoListSort" to settings.todoListSort,
                    "doneListSort" to settings.doneListSort
                )
            )
            try {
                saveOptLog(
                    BoxOperationLogBean(
                        operation.toString(), currentTime, "setting", "addOrEditSetting",
                        logId, "", 0L
                    )
                )
                sendOperation(operation)
                // Setting logs queued up to this one are superseded by it; later ones still wait
                // for their own send.
                val list = operationLogBox.query()
                    .equal(BoxOperationLogBean_.module, "setting", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()
                    .find()
                for (bolb in list) {
                    if (bolb.optTime <= currentTime) deleteOptLog(bolb)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the local id of the linked summary, or 0 when the item has none.
     */
    fun getSummaryId(tdb: ToDoBean): Long {
        if (!tdb.summary.isNull) {
            return tdb.summary.target.localId
        }
        return 0L
    }

    @SuppressLint("SimpleDateFormat")
    fun getToDoList(success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch(
            {
                if (EventCalendarUtil.isDataSynced() || !toDoBox.isEmpty()) {
                    val topList: MutableList<ToDoBean>
                    // Today-only pinned items use the same created-today and deadline-today filter
                    // as the paged queries.
                    if (isTodayOnly) {
                        topList = ArrayList()
                        val list = toDoBox.query(
                            ToDoBean_.isDone.equal("F") and ToDoBean_.isDel.equal("F") and
                                ToDoBean_.istop.notEqual(0) and
                                ToDoBean_.localCreateTime.between(startCalendar.time, endCalendar.time)
                                    .and(ToDoBean_.deadline.contains(todayDateString))
                        ).orderDesc(ToDoBean_.istop).build().find()
                        topList.addAll(list)
                    } else {
                        // These matches are case-insensitive, so "f" also counts as unfinished
                        // here, unlike the paged queries.
                        topList = toDoBox.query()
                            .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .notEqual(ToDoBean_.istop, 0L)
                            .orderDesc(ToDoBean_.istop)
                            .build()
                            .find()
                    }
                    val newList: MutableList<ToDoBean> = when (listSortOption) {
                        "按创建时间" -> if (isTodayOnly) {
                            toDoBox.query(
                                (ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F") and
                                    ToDoBean_.localCreateTime.between(startCalendar.time, endCalendar.time)
                                        .and(ToDoBean_.deadline.contains(todayDateString))
                            ).equal(ToDoBean_.istop, 0L)
                                .orderDesc(ToDoBean_.localCreateTime)
                                .build().use { it.find(pageOffset, pageSize) }
                        } else {
                            toDoBox.query((ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F"))
                                .equal(ToDoBean_.istop, 0L)
                                .orderDesc(ToDoBean_.localCreateTime)
                                .build().use { it.find(pageOffset, pageSize) }
                        }
                        "按截止时间正序" -> if (isTodayOnly) {
                            toDoBox.query(
                                (ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F") and
                                    ToDoBean_.localCreateTime.between(startCalendar.time, endCalendar.time)
                                        .and(ToDoBean_.deadline.contains(todayDateString))
                            ).equal(ToDoBean_.istop, 0L)
                                .order(ToDoBean_.deadlineDate, QueryBuilder.NULLS_LAST)
                                .orderDesc(ToDoBean_.localCreateTime)
                                .build().use { it.find(pageOffset, pageSize) }
                        } else {
                            toDoBox.query((ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F"))
                                .equal(ToDoBean_.istop, 0L)
                                .order(ToDoBean_.deadlineDate, QueryBuilder.NULLS_LAST)
                                .orderDesc(ToDoBean_.localCreateTime)
                                .build().use { it.find(pageOffset, pageSize) }
                        }
                        else -> if (isTodayOnly) {
                            toDoBox.query(
                                (ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F") and
                                    ToDoBean_.localCreateTime.between(startCalendar.time, endCalendar.time)
                                        .and(ToDoBean_.deadline.contains(todayDateString))
                            ).equal(ToDoBean_.istop, 0L)
                                .orderDesc(ToDoBean_.deadline)
                                .orderDesc(ToDoBean_.localCreateTime)
                                .build().use { it.find(pageOffset, pageSize) }
                        } else {
                            toDoBox.query((ToDoBean_.isDone equal "F") and (ToDoBean_.isDel equal "F"))
                                .equal(ToDoBean_.istop, 0L)
                                .orderDesc(ToDoBean_.deadline)
                                .orderDesc(ToDoBean_.localCreateTime)
                                .build().use { it.find(pageOffset, pageSize) }
                        }
                    }
                    // An offset of 0 means a reload, so the old pages are dropped before the new
                    // one is appended.
                    if (pageOffset == 0L) {
                        undoneList.clear()
                    }
                    if (newList.isNotEmpty() || topList.isNotEmpty()) {
                        pageOffset = pageOffset + pageSize
                        if (newList.size < pageSize) {
                            pageOffset = -1L
                        }
                        if (topList.isNotEmpty()) {
                            newList.addAll(0, topList)
                        }
                    }
                    refreshUndoneList(newList)
                    success()
                }
            },
            { failed(it) },
            {},
            {}
        )
    }

    /**
     * Server id of the stored row for this item, or 0 when no row exists.
     */
    fun getServerId(toDoBean: ToDoBean): Long {
        return toDoBox.get(toDoBean.localId)?.id ?: 0L
    }

    fun getOverList(success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch(
            {
                if (EventCalendarUtil.isDataSynced() || !toDoBox.isEmpty()) {
                    val newList: MutableList<ToDoBean> = when (doneSortOption) {
                        "按创建时间" -> toDoBox.query((ToDoBean_.isDone equal "T") and (ToDoBean_.isDel equal "F"))
                            .orderDesc(ToDoBean_.localCreateTime)
                            .build().use { it.find(donePageOffset, donePageSize) }
                        "按截止时间正序" -> toDoBox.query((ToDoBean_.isDone equal "T") and (ToDoBean_.isDel equal "F"))
                            .order(ToDoBean_.deadlineDate, QueryBuilder.NULLS_LAST)
                            .orderDesc(ToDoBean_.finishTime)
                            .build().use { it.find(donePageOffset, donePageSize) }
                        "按截止时间倒序" -> toDoBox.query((ToDoBean_.isDone equal "T") and (ToDoBean_.isDel equal "F"))
                            .orderDesc(ToDoBean_.deadline)
                            .orderDesc(ToDoBean_.finishTime)
                            .build().use { it.find(donePageOffset, donePageSize) }
                        else -> toDoBox.query((ToDoBean_.isDone equal "T") and (ToDoBean_.isDel equal "F"))
                            .orderDesc(ToDoBean_.finishTime)
                            .build().use { it.find(donePageOffset, donePageSize) }
                    }
                    if (donePageOffset == 0L) {
                        doneList.clear()
                    }
                    // The same short-page rule as loadToDoList sets donePageOffset to -1 after the
                    // last page.
                    if (newList.isNotEmpty()) {
                        donePageOffset = donePageOffset + donePageSize
                        if (newList.size < donePageSize) {
                            donePageOffset = -1L
                        }
                        val cal = Calendar.getInstance()
                        val currentTime = System.currentTimeMillis()
                        for (bean in newList) {
                            formatDates(bean, cal, currentTime)
                        }
                        doneList.addAll(0, newList)
                    }
                    toDoList.clear()
                    if (doneList.isNotEmpty()) {
                        toDoList.addAll(doneList)
                    }
                    success()
                }
            },
            { onRequestError(it, success, failed) },
            {},
            {}
        )
    }

    /**
     * Reads the server id of the stored row with this local id, so that row must exist.
     */
    fun getServerIdOf(localId: Long): Long {
        return toDoBox.get(localId).id
    }
}
