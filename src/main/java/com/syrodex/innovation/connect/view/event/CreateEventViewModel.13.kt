package com.syrodex.innovation.connect.view.event

import androidx.lifecycle.rxLifeScope
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.EventDetailBean
import com.syrodex.innovation.connect.base.EventViewData
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.clearJsonArray
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.submitOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

class CreateEventViewModel :SummaryShareViewModel() {

    val eventDetailBean: EventDetailBean by lazy { EventDetailBean() }

    val gson: Gson by lazy { Gson() }

    val calendar: Calendar by lazy { Calendar.getInstance() }

    var name = ""
    var remindTime = ""
    var description = ""
    var place = ""
    var remark = ""
    var keyNews = ""
    var year = 0
    var month = 0
    var day = 0
    var isAutoSave = true
    var isInvite2 = true
    var isEdit = true
    var isExpanded = true
    var isSent = false
    var isTodoChanged = false
    var isModified = false
    var isLoading = false
    var remindType = "-1"
    // "T" marks an all-day event
    var allDay = "F"
    var operations = JsonArray()
    var labelArray: JsonArray? = null
    var summaryId2 = 0L
    var eventId2 = 0L
    var pendingId = 0L
    var selectedId = 0L
    var targetId = 0L
    var lastEventId = 0L
    var eventStatus = 0
    var summaryType = 0
    var boxEventDetail: BoxEventDetailBean? = null
    var summary: SummaryBean? = null

    fun addNewLabel(name: String, success: () -> Unit, failed: (Int) -> Unit) {
        rxLifeScope.launch({
            val model2 = findLabelOf(name, failed) ?: return@launch
            val currentTime = System.currentTimeMillis()
            val optLogSingle = buildOperationLog("api/eventLabel/add", "eventLabel", "add", model2.localId, currentTime)
            val jsonObject11 = buildJsonParams(
                "name" to name,
                "localId" to model2.localId.toString(),
                "localCreateTime" to DateUtils.formatTime(model2.localCreateTime.time),
                "localUpdateTime" to DateUtils.formatTime(model2.localUpdateTime.time)
            )
            optLogSingle.add("interfaceParam", jsonObject11)
            // last_opt_time is updated before the operation log is saved or sent.
            cacheKv.putLong("last_opt_time", currentTime)
            success()
            saveOptLog(BoxOperationLogBean(optLogSingle.toString(), currentTime, "eventLabel", "add", model2.localId, ""))

            // The log is saved before the report is sent and deleted only after the report call
            // returns, so a failed upload leaves it stored. The failure is swallowed here, so the
            // caller has already seen success().
            try {
                val request = RxHttp.postJson("/api/operationLog/report").addCommonParams()
                val operationArray = JsonArray()
                operationArray.add(optLogSingle)
                val res = request.addAll(buildSignedParams("operationLogArray" to operationArray.toString()))
                    .toClass<OptSuccessBean>()
                    .await()
                // The server id is copied only when the response carries data. The stored log is
                // deleted either way once the call returns.
                if (res.data.isNotEmpty()) {
                    model2.id = res.data[0].dataId
                    labelFlowOf.put(model2)
                }
                deleteOptLogById(model2.localId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { failed(-1) }, {}, {})
    }

    fun removeSummary(success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            superLike.forEach { item ->
                val todoInfo = summaryBox.get(item.asLong) ?: return@forEach
                todoInfo.todo.forEach {
                    toDoBox.remove(it)
                    isTodoChanged = true
                }
                summaryBox.remove(todoInfo)
            }
            superLike.clearJsonArray()
            if (isSent) {
                LiveEventBus.get("to_do_detail_update").post("remove")
            }
            if (isEdit) {
                LiveEventBus.get("summary_detail_update").post("remove")
            }
            LiveEventBus.get("summary_list_update").post(false)
            // Local rows are removed and listeners are notified even when type is empty. Only the
            // server-side operation log depends on it.
            if (type.size() > 0) {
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
                reqJson.addProperty("idArray", type.toString())
                optLogSingle.add("interfaceParam", reqJson)
                // The log is keyed by a fresh snowflake id rather than a local row id, because a
                // batch delete has no single local record. Only the first id of type is kept with
                // it.
                saveOptLog(BoxOperationLogBean(optLogSingle.toString(), currentTime, "event", "batchDeleteSummary", operationId, type[0].toString()))
                success()
                this@CreateEventViewModel.runAsync {
                    // This blocks the thread runAsync runs on until the submit finishes, so the
                    // log is deleted only after submitOperation has returned.
                    runBlocking { submitOperation(optLogSingle) }
                    deleteOptLogById(operationId)
                }
            }
        }, { failed(it) }, {}, {})
    }

    fun getEventDateTime(): String {
        // remindTime is expected as "HH:mm", and the seconds are appended. For example, remindTime
        // "09:30" yields a time part of "09:30:00", while an all-day event always uses "00:00:00".
        return "$year-${month.padZero()}-${day.padZero()} ${if (allDay == "T") "00:00" else remindTime}:00"
    }

    fun createEvent(title: String?, lable: String?, description: String?, success: () -> Unit = {}, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            launchCreateSave(description, title, lable, success)
        }, { failed(it) }, {}, {})
    }

    fun fetchSummary(id: Long, eventId: Long, creatTime: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            summary = summaryBox.get(id)
            success()
        }, { handleErrorWithFallback(it, success, failed) }, {}, {})
    }

    fun syncSummary(creatTime: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            summary = summaryBox.get(creatTime)
        }
    }

    fun revertToDo(index: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val successBean = toDoBox.get(todoList[index].localId)?.apply {
                isDone = "F"
                toDoBox.saveToDo(this)
            }
            success()
            if (todoList[index].id > 0) {
                val currentTime = System.currentTimeMillis()
                cacheKv.putLong("last_opt_time", currentTime)
                val optLogSingle =
                    buildOperationLog(
                        "api/todo/revert",
                        "todo",
                        "cancel",
                        todoList[index].localId,
                        currentTime,
                        todoList[index].id
                    )
                val interfaceParam = buildJsonParams(
                    "id" to todoList[index].id,
                    "localId" to todoList[index].localId,
                    "localCreateTime" to DateUtils.formatTime(successBean!!.localCreateTime.time),
                    "localUpdateTime" to DateUtils.formatTime(successBean.localUpdateTime.time)
                )
                optLogSingle.add("interfaceParam", interfaceParam)
                try {
                    saveOptLog(BoxOperationLogBean(optLogSingle.toString(), currentTime, "todo", "cancel", todoList[index].localId, todoList[index].id.toString()))
                    submitOperation(optLogSingle)
                    deleteOptLogById(todoList[index].localId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            success()
        }, { handleErrorWithFallback(it, success, failed) }, {}, {})
    }

    val viewData:EventViewData = EventViewData(lifecycleKt = viewModelScope)
}
