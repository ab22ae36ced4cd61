package com.syrodex.innovation.connect.view.todo

import android.annotation.SuppressLint
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.ToDoBean_
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildToDoLog
import com.syrodex.innovation.connect.base.formatDateOffset
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.syncOperationLog
import com.syrodex.innovation.connect.util.DateUtils
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SearchToDoViewModel : BaseViewModel() {
    var selectedIndex = 0
    var flag = false
    /**
     * Holds the current search results, unfinished items first; the index passed to finishToDo,
     * revertToDo and recordOptLog refers to positions in this list.
     */
    val toDoList: MutableList<ToDoBean> by lazy { ArrayList() }
    var pageIndex = 1
    var pageSize = 1
    var keyword = ""
    /**
     * Scratch calendar handed to formatBeanDates, which overwrites its time on every call.
     */
    val startCalendar = Calendar.getInstance()
    /**
     * Captured once when the view model is created, so "current year" in formatBeanDates is the
     * year at creation time.
     */
    val initTime = System.currentTimeMillis()
    val toDoBox by lazy { ObjectBox.boxStore.boxFor(ToDoBean::class.java) }
    /**
     * Receives last_opt_time only after a sync call returns without throwing.
     */
    val cacheKv by lazy { MMKV.mmkvWithID("cache") }
    val optLogBox by lazy { ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java) }
    /**
     * createTime strings are produced with this pattern, so the fixed substring offsets in
     * formatBeanDates depend on it: 5..10 is MM-dd and 5..16 is MM-dd HH:mm.
     */
    val dateTimeFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }
    val summaryBox by lazy { ObjectBox.boxStore.boxFor(SummaryBean::class.java) }

    /**
     * Tries three sources in order: the stored summaryLocalId, then the linked summary's localId,
     * then a lookup of SummaryBean by the server id sId. Returns 0 when none of them yields a
     * value.
     */
    fun resolveEventLocalId(tdb: ToDoBean): Long {
        return if (tdb.summaryLocalId > 0) {
            tdb.summaryLocalId
        } else if (!tdb.summary.isNull()) {
            tdb.summary.target.localId
        } else if (tdb.sId > 0) {
            // use closes the query after findFirst; when no summary has that id, the result falls
            // back to 0.
            summaryBox.query().equal(
                SummaryBean_.id, tdb.sId
            ).build().use { it.findFirst() }?.localId ?: 0L
        } else 0L
    }

    /**
     * Marks the item at index as done and stamps localUpdateTime and finishTime with the same
     * instant. If the record is no longer in the box, nothing happens and neither callback runs.
     */
    @SuppressLint("SimpleDateFormat")
    fun finishToDo(index: Int, success: () -> Unit, failed: (Throwable?) -> Unit) {
        val currentTime = System.currentTimeMillis()
        // Built from the list element's localId and id before the stored record is reloaded.
        val operationLog = buildOperationLog(
            "api/todo/finish", "todo", "complete", toDoList[index].localId, currentTime, toDoList[index].id
        )
        // Reloads the record by localId, so the changes are saved on the stored copy, not on the
        // list element.
        val todoDb = toDoBox.get(toDoList[index].localId)
        todoDb?.let { todo ->
            todo.isDone = "T"
            todo.localUpdateTime = Date()
            todo.finishTime = DateUtils.millis2String(todo.localUpdateTime.time)
            saveToDo(toDoBox, todo)
            val operationParam = JsonObject().apply {
                addProperty("id", todo.id)
                addProperty("localId", todo.localId)
                addProperty("finishTime", todo.finishTime)
                addProperty("localUpdateTime", DateUtils.millis2String(todo.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(todo.localCreateTime.time))
            }
            operationLog.add("interfaceParam", operationParam)
            // Called before any network work, so the caller updates its UI whatever the sync
            // outcome.
            success()
            // With an id of 0, no request is sent; an "add" log carrying the whole record is
            // queued instead, so the done state travels with that add.
            if (todo.id == 0L) {
                saveOptLog(
                    BoxOperationLogBean(
                        buildToDoLog(todo, currentTime),
                        currentTime, "todo", "add", todo.localId, "", todo.localId
                    )
                )
            } else {
                // Runs in the view model's lifecycle scope; last_opt_time is written only if
                // syncOperationLog completes without throwing.
                rxLifeScope.launch({
                    syncOperationLog(operationLog)
                    cacheKv.encode(
                        "last_opt_time", currentTime
                    )
                }, { throwable ->
                    // Sync failed: keep the operation locally so it can be sent later
                    if (todo.id == 0L) {
                        saveOptLog(
                            BoxOperationLogBean(
                                buildToDoLog(todo, currentTime),
                                currentTime,
                                "todo",
                                "add",
                                todo.localId,
                                "",
                                todo.localId
                            )
                        )
                    } else {
                        // Falls back to recordOptLog with "complete". Example: if a revert already
                        // failed and left a "cancel" log, that log is deleted and nothing new is
                        // queued.
                        recordOptLog(operationLog, currentTime, index, "complete")
                    }
                    // Passes both callbacks to the shared error handler.
                    handleErrorWithFallback(
                        this@SearchToDoViewModel,
                        throwable,
                        success, failed
                    )
                }, {}, {})
            }
        }
    }

    // A pending log of the opposite operation cancels out with this one; otherwise this one is queued
    fun recordOptLog(
        operationLog: JsonObject,
        currentTime: Long,
        index: Int,
        status: String
    ) {
        // Selects logs for the same local id whose optType is the opposite of status. "cancel"
        // looks for "complete", and any other status looks for "cancel".
        val optLogList = optLogBox
            .query(
                BoxOperationLogBean_.toDoLocalId.equal(toDoList[index].localId).and(
                    BoxOperationLogBean_.optType.equal(
                        if (status == "cancel") "complete"
                        else "cancel"
                    )
                )
            ).build()
            .use { it.find() }
        if (optLogList.isNotEmpty()) {
            // Deletes every matching log, and the new operation is not saved. Example: complete
            // fails offline and queues a log; a later failed revert finds it, and both drop out.
            deleteOptLogs(optLogList)
        } else {
            // Stores the serialized operation and the server id as text under the given status.
            saveOptLog(
                BoxOperationLogBean(
                    operationLog.toString(),
                    currentTime,
                    "todo",
                    status,
                    toDoList[index].localId,
                    toDoList[index].id.toString()
                )
            )
        }
    }

    /**
     * Mirror of finishToDo that sets isDone to "F". It leaves localUpdateTime and finishTime
     * untouched, so the parameters carry the stored update time and no finishTime.
     */
    fun revertToDo(index: Int, success: () -> Unit, failed: (Throwable?) -> Unit) {
        val currentTime = System.currentTimeMillis()
        val operationLog = buildOperationLog(
            "api/todo/revert", "todo", "cancel", toDoList[index].localId, currentTime, toDoList[index].id
        )
        val todoDb = toDoBox.get(toDoList[index].localId)
        todoDb?.let { todo ->
            todo.isDone = "F"
            saveToDo(toDoBox, todo)
            val operationParam = JsonObject().apply {
                addProperty("id", todo.id)
                addProperty("localId", todo.localId)
                addProperty("localUpdateTime", DateUtils.millis2String(todo.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(todo.localCreateTime.time))
            }
            operationLog.add("interfaceParam", operationParam)
            success()
            if (todo.id == 0L) {
                saveOptLog(
                    BoxOperationLogBean(
                        buildToDoLog(todo, currentTime),
                        currentTime,
                        "todo",
                        "add",
                        todo.localId,
                        "",
                        todo.localId
                    )
                )
            } else {
                rxLifeScope.launch({
                    syncOperationLog(operationLog)
                    cacheKv.encode(
                        "last_opt_time", currentTime
                    )
                }, { throwable ->
                    // Sync failed: keep the operation locally so it can be sent later
                    if (todo.id == 0L) {
                        saveOptLog(
                            BoxOperationLogBean(
                                buildToDoLog(todo, currentTime),
                                currentTime,
                                "todo",
                                "add",
                                todo.localId,
                                "",
                                todo.localId
                            )
                        )
                    } else {
                        // On failure, a "cancel" either removes a pending "complete" log or is
                        // queued itself.
                        recordOptLog(operationLog, currentTime, index, "cancel")
                    }
                    handleErrorWithFallback(
                        this@SearchToDoViewModel,
                        throwable,
                        success, failed
                    )
                }, {}, {})
            }
        }
    }

    // Fills the display texts: "yesterday"/"today" prefix within the current year, full date otherwise
    fun formatBeanDates(bean: ToDoBean, calendar: Calendar, initTime: Long) {
        // createTime is rebuilt from localCreateTime on each call. timeLong reparses it, so
        // milliseconds are dropped: a creation at 12:30:45.678 gives a timeLong ending in 45000.
        bean.createTime = dateTimeFormat.format(bean.localCreateTime)
        bean.timeLong = dateTimeFormat.parse(bean.createTime)?.time ?: 0L

        // Reset before reading YEAR, because the else branch below overwrites the calendar's time.
        calendar.timeInMillis = initTime
        bean.time = if (bean.createTime.contains(calendar[Calendar.YEAR].toString())) {
            // The MM-dd part is compared with formatDateOffset(-1) and formatDateOffset(0); other
            // same-year entries show as "MM.dd HH:mm".
            when (bean.createTime.substring(5, 10)) {
                formatDateOffset(-1) -> "昨天 ${
                    bean.createTime.substring(5, 16).replace("-", ".")
                }"
                formatDateOffset(0) -> "今天 ${
                    bean.createTime.substring(5, 16).replace("-", ".")
                }"
                else -> bean.createTime.substring(5, 16).replace("-", ".")
            }
        } else {
            // Parses only the date part of the first 16 characters, and falls back to the current
            // time if parsing returns null; the displayed text becomes "yyyy.MM.dd HH:mm".
            calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                bean.createTime.substring(0, 16)
            ) ?: Date()
            bean.createTime.substring(0, 16).replace("-", ".")
        }
        // overTime is set only when finishTime is non-empty. The substring calls need finishTime
        // to hold at least 16 characters in yyyy-MM-dd HH:mm form.
        if (!bean.finishTime.isNullOrEmpty()) {
            // Reset again because the createTime branch may have moved the calendar.
            calendar.timeInMillis = initTime
            bean.overTime = if (bean.finishTime!!.contains(calendar[Calendar.YEAR].toString())) {
                when (bean.finishTime!!.substring(5, 10)) {
                    formatDateOffset(-1) -> "昨天 ${
                        bean.finishTime!!.substring(5, 16).replace("-", ".")
                    }"
                    formatDateOffset(0) -> "今天 ${
                        bean.finishTime!!.substring(5, 16).replace("-", ".")
                    }"
                    else -> bean.finishTime!!.substring(5, 16).replace("-", ".")
                }
            } else {
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                    bean.finishTime!!.substring(0, 16)
                ) ?: Date()
                bean.finishTime!!.substring(0, 16).replace("-", ".")
            }
        }
    }

    /**
     * Runs both title queries off the main thread and calls success on the main thread. Results
     * are unfinished items, then finished items, each newest first by localCreateTime; deleted
     * items are excluded.
     */
    fun search(word: String, success: () -> Unit, failed: (Throwable?) -> Unit) {
        rxLifeScope.launch({
            runAsyncThenMain({
                // Cleared before querying, so earlier results are gone even if a query then fails.
                toDoList.clear()
                val subList = toDoBox.query(
                    ToDoBean_.title.contains(word)
                        .and(ToDoBean_.isDone.equal("F"))
                        .and(ToDoBean_.isDel.equal("F")))
                    .order(ToDoBean_.localCreateTime, QueryBuilder.DESCENDING)
                    .build()
                    .use { it.find() }
                if (subList.isNotEmpty()) {
                    // Fills only the display fields on the loaded entities; nothing is written
                    // back to the box.
                    subList.forEach { bean ->
                        formatBeanDates(bean, startCalendar, initTime)
                    }
                    toDoList.addAll(subList)
                }
                // Finished matches are appended after the unfinished ones, so list positions
                // follow that order.
                val subFinishList = toDoBox.query(
                    ToDoBean_.title.contains(word)
                        .and(ToDoBean_.isDone.equal("T"))
                        .and(ToDoBean_.isDel.equal("F")))
                    .order(ToDoBean_.localCreateTime, QueryBuilder.DESCENDING)
                    .build()
                    .use { it.find() }
                if (subFinishList.isNotEmpty()) {
                    subFinishList.forEach { bean ->
                        formatBeanDates(bean, startCalendar, initTime)
                    }
                    toDoList.addAll(subFinishList)
                }
            }, {
                success()
            })
        }, { throwable ->
            handleErrorWithFallback(
                this@SearchToDoViewModel,
                throwable,
                success,
                failed
            )
        }, {}, {})
    }
}
