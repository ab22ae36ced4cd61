/*
 * Keeps connection templates in a local ObjectBox store and filters them by name for a search
 * screen. Add, rename and delete change the local record first, then build an operation log with
 * buildOperationLog and send it with sendOptJson inside rxLifeScope. A successful send writes its
 * timestamp under "last_opt_time" in the MMKV "cache". A failed send keeps the log as a
 * BoxOperationLogBean through saveOptLog. Field lists come from the local box in local mode and
 * from the fieldList endpoint otherwise.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean_
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.base.sendOptJson
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.Box
import io.objectbox.kotlin.and
import io.objectbox.kotlin.equal
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import java.util.Date

class ModelSearchViewModel : BaseViewModel() {
    private val templateBox: Box<TemplateConnectionBean> by lazy {
        ObjectBox.boxStore.boxFor(
            TemplateConnectionBean::class.java
        )
    }
    /**
     * Holds the result of the latest searchModels call and is cleared and refilled in place, so
     * any adapter holding this list sees the change.
     */
    val filteredList: MutableList<TemplateConnectionBean> by lazy {
        ArrayList<TemplateConnectionBean>()
    }
    private val operationLogBox: Box<BoxOperationLogBean> by lazy { ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java) }
    var keyword = ""
    /**
     * Loaded from templateBox on first access, then refreshed in place by loadDataList so existing
     * references to the list stay valid.
     */
    val allTemplates: MutableList<TemplateConnectionBean> by lazy { templateBox.all }
    private val cache: MMKV by lazy { MMKV.mmkvWithID("cache") }

    fun loadDataList(
        success: () -> Unit,
        failed: (Throwable) -> Unit
    ) {
        // Failures go to handleErrorWithFallback, which gets both callbacks and decides which one
        // runs.
        rxLifeScope.launch({
            allTemplates.clear()
            allTemplates.addAll(templateBox.all)
            success()
        }, { e ->
            handleErrorWithFallback(e, success, failed)
        }, {}, {})
    }

    /**
     * Matching is a case-sensitive substring test over allTemplates, so templates "Team" and
     * "team" with str "Te" keep only "Team", and an empty str keeps every template.
     */
    fun searchModels(str: String, success: () -> Unit) {
        val kFilteredList = allTemplates.filter { it.name.contains(str) }
        filteredList.clear()
        if (kFilteredList.isNotEmpty()) {
            filteredList.addAll(kFilteredList)
        }
        success()
    }

    fun deleteModel(localId: Long, id: Long,success: () -> Unit, failed: (Throwable) -> Unit) {
        // An id of 0 marks a template the server has no id for, so it is found by its box key
        // localId; otherwise it is found by server id.
        val deleteModel = if (id == 0L) templateBox.get(localId) else
            templateBox.query().equal(TemplateConnectionBean_.id, id).build().use { it.findFirst() }
        // When no template matches, neither callback runs.
        if (deleteModel == null) {
            return
        }
        // The local delete and success() come before any network work, so the screen updates even
        // if the request later fails.
        templateBox.remove(deleteModel)
        success()
        if (deleteModel.id == 0L) {
            val optLogs = operationLogBox.query().equal(BoxOperationLogBean_.toDoLocalId, deleteModel.localId).build().use { it.find() }
            deleteOptLogs(optLogs)
            deleteOptLogById(deleteModel.localId)
            return
        }
        val timeStamp = System.currentTimeMillis()
        val operationLog = buildOperationLog(
            url = "api/connectionTemplate/batchDelete",
            module = "connectTemplate",
            optType = "batchDelete",
            localId = deleteModel.localId,
            timeStamp = timeStamp
        )
        val interfaceParam = JsonObject()
        val arr = JsonArray()
        arr.add(deleteModel.id)
        // idArray is sent as the text of a JSON array, so server id 42 becomes the string "[42]".
        interfaceParam.addProperty("idArray", arr.toString())
        operationLog.add("interfaceParam", interfaceParam)

        rxLifeScope.launch({
            sendOptJson(operationLog)
            // 更新缓存时间
            cache.encode("last_opt_time", timeStamp)
        }, { e ->
            val saveOpt = BoxOperationLogBean(operationLog.toString(), timeStamp, "connectTemplate", "batchDelete", deleteModel.localId, deleteModel.id.toString())
            saveOptLog(saveOpt)
            failed(e)
        }, {}, {})
    }

    fun renameModel(
        localId: Long,
        id: Long,
        name: String,
        success: (name: String) -> Unit,
        failed: (Throwable) -> Unit
    ) {
        val event = if (id == 0L) templateBox.get(localId) else
            templateBox.query().equal(TemplateConnectionBean_.id, id).build().use { it.findFirst() }
        if (event == null) {
            return
        }
        // The new name and update time are saved locally before the request is built, so the log
        // reads the stored values.
        event.name = name
        event.localUpdateTime = Date()
        templateBox.put(event)
        val timeStamp = System.currentTimeMillis()
        val operationLog = buildOperationLog(
            url = "api/connectionTemplate/rename",
            module = "connectTemplate",
            optType = "modify",
            localId = event.localId,
            timeStamp = timeStamp,
            id = event.id,
        )
        val interfaceParam = JsonObject()
        interfaceParam.addProperty("name", name)
        interfaceParam.addProperty("id", event.id)
        interfaceParam.addProperty("localId", event.localId)
        interfaceParam.addProperty("localUpdateTime", DateUtils.millis2String(event.localUpdateTime.time))
        interfaceParam.addProperty("localCreateTime", DateUtils.millis2String(event.localCreateTime.time))
        // Gson's addProperty replaces the numeric localId added above, so the log carries localId
        // as a string.
        interfaceParam.addProperty("localId", event.localId.toString())
        operationLog.add("interfaceParam", interfaceParam)
        rxLifeScope.launch({
            // success(name) runs before the send, so the caller sees the rename whether or not the
            // request succeeds.
            success(name)
            sendOptJson(operationLog)
            // 更新缓存时间
            cache.encode("last_opt_time", timeStamp)
        }, { e ->
            if (event.id == 0L) {
                // 不存在云端,需要新增
                operationLog["interfaceParam"].asJsonObject.remove("id")
                // fieldArray is attached only when its text is longer than five characters.
                if (event.fieldArray.length > 5) {
                    operationLog["interfaceParam"].asJsonObject.addProperty("fieldArray", event.fieldArray)
                }
                operationLog["interfaceParam"].asJsonObject.addProperty("name", event.name)
                operationLog.addProperty("interfaceName", "api/connectionTemplate/add")
                operationLog.addProperty("packageId", packageId)
                operationLog.addProperty("optType", "add")
                saveOptLog(
                    BoxOperationLogBean(operationLog.toString(), timeStamp, "connectTemplate", "add", event.localId, event.id.toString())
                )
            } else {
                // For a synced template, an existing queued "modify" log for the same localId is
                // overwritten with the newest payload and time, so only one modify entry per
                // template is kept.
                val optLog = operationLogBox.query(
                    (BoxOperationLogBean_.module equal "connectTemplate") and
                        (BoxOperationLogBean_.optType equal "modify") and
                        (BoxOperationLogBean_.toDoLocalId equal event.localId)
                ).build().use { query ->
                    query.findFirst()
                }
                if (optLog != null) {
                    optLog.operationLogArray = operationLog.toString()
                    optLog.optTime = timeStamp
                    saveOptLog(optLog)
                } else {
                    // With no queued modify log, a new entry gets a fresh id from nextSnowflakeId
                    // and carries localId as its last argument.
                    saveOptLog(
                        BoxOperationLogBean(operationLog.toString(), timeStamp, "connectTemplate", "modify", EventCalendarUtil.instance.nextSnowflakeId(), event.id.toString(), event.localId)
                    )
                }
            }
            failed(e)
        }, {}, {})
    }

    fun addNewModelName(
        name: String,
        success: () -> Unit,
        failed: (Throwable) -> Unit
    ) {
        // localId is read right after put, because elsewhere templateBox.get(localId) treats it as
        // the box key.
        val newEvent = TemplateConnectionBean().apply {
            this.name = name
            localUpdateTime = Date()
        }
        templateBox.put(newEvent)
        val timeStamp = System.currentTimeMillis()
        val operationLog = buildOperationLog(
            url = "api/connectionTemplate/add",
            module = "connectTemplate",
            optType = "add",
            localId = newEvent.localId,
            timeStamp = timeStamp,
        )
        val interfaceParam = JsonObject()
        interfaceParam.addProperty("name", name)
        interfaceParam.addProperty("localId", newEvent.localId.toString())
        interfaceParam.addProperty("localUpdateTime", DateUtils.millis2String(newEvent.localUpdateTime.time))
        interfaceParam.addProperty("localCreateTime", DateUtils.millis2String(newEvent.localCreateTime.time))
        operationLog.add("interfaceParam", interfaceParam)

        rxLifeScope.launch({
            // success() runs before the send, as in renameModel.
            success()
            sendOptJson(operationLog).let { baseResponse ->
                // 更新缓存时间
                cache.encode("last_opt_time", timeStamp)
                // With code 0 and a non-empty data list, the first dataId becomes the template's
                // server id and is stored, linking the local record to the server one.
                if (baseResponse.code == 0) {
                    baseResponse.data?.let {
                        if (it.isNotEmpty()) {
                            newEvent.id = it[0].dataId
                            templateBox.put(newEvent)
                        }
                    }
                }
            }
        }, { e ->
            val saveOpt = BoxOperationLogBean(operationLog.toString(), timeStamp, "connectTemplate", "add", newEvent.localId, newEvent.id.toString())
            saveOptLog(saveOpt)
            failed(e)
        }, {}, {})
    }



    fun getFieldsOf(
        localId: Long,
        id: Long,
        success: (fieldArray: String) -> Unit,
        failed: (Throwable) -> Unit
    ) {
        rxLifeScope.launch({
            // In local mode the fields come from the box: a positive localId reads by key,
            // otherwise the first template with that server id is used; a missing template makes
            // the cast throw, which goes to the error handler.
            val fieldArray = if (EventCalendarUtil.instance.isLocalMode()) {
                if (localId > 0L) {
                    (templateBox[localId] as TemplateConnectionBean).fieldArray
                } else {
                    (templateBox.query().equal(TemplateConnectionBean_.id, id).build()
                        .use { it.findFirst() } as TemplateConnectionBean).fieldArray
                }
            } else {
                // Otherwise the list is fetched by server id only, with the common and signed
                // parameters added, and parsed as a String.
                RxHttp.postJson("/api/connectionTemplateField/fieldList")
                    .addCommonParams()
                    .addAll(buildSignedParams(
                        "templateId" to id
                    ))
                    .toParser(object : ResponseParser<String>() {})
                    .await()
            }
            success(fieldArray)
        }, { e ->
            if (getErrorCode(e) == 0) {
                success("")
            } else {
                failed(e)
            }
        }, {}, {})
    }


}
