/*
 * Keeps a list of connection templates in step between a local ObjectBox store and a server. Each
 * add, rename or delete is written locally first, then posted as an operation record through
 * postOperation inside rxLifeScope. If that coroutine fails, the same record is kept locally as a
 * BoxOperationLogBean through saveOptLog. A failed rename of a template that has no server id is
 * rewritten as an add. getDataList fills templates, and delModel reads templates[selectedIndex],
 * so the list must be loaded and the index valid before a delete.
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
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildOperationLogNoId
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.base.postOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.kotlin.and
import io.objectbox.kotlin.equal
import io.objectbox.query.QueryBuilder
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import java.util.Date

/**
 * 模型列表ViewModel
 *
 * 管理模型的列表数据和CRUD操作，支持在线/离线模式切换。
 * 数据保存在本地ObjectBox并通过API提交到服务器；
 * 提交失败时记录操作日志。
 */
class ModelListViewModel : BaseViewModel() {
    /** 是否正在同步数据 */
    var syncing = false

    /** MMKV实例，用于持久化轻量级键值对（如上次操作时间） */
    private val mmkv by lazy { MMKV.mmkvWithID("cache") }

    /** 当前选中模板的索引 */
    var selectedIndex = 0

    /** 模板列表数据，UI层直接观察此列表 */
    val templates = mutableListOf<TemplateConnectionBean>()

    /** 模板连接数据的 ObjectBox 本地存储 Box */
    private val templateBox by lazy {
        // Lazy, so the box is opened on first use rather than when the ViewModel is built.
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }

    /** 操作日志的 ObjectBox Box，提交失败的操作记录在本地 */
    private val operationLogBox by lazy {
        ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
    }

    /**
     * 添加新的模型名称
     *
     * 流程：检查名称是否已存在 -> 创建本地模板记录 -> 异步提交到服务器 ->
     * 提交失败时保存到本地操作日志。
     *
     * @param name 新模型名称
     * @param success 成功回调
     * @param failed 失败回调（1001表示名称重复）
     */
    fun addNewModelName(name: String, success: () -> Unit, failed: (Int) -> Unit) {
        // Matches the exact name against every local template; ObjectBox's findUnique throws if
        // more than one row matches.
        val nameQuery = templateBox.query(
            TemplateConnectionBean_.name.equal(name)
        ).build()
        // use closes the query after the lookup.
        if (nameQuery.use { it.findUnique() } != null) {
            failed(1001) // 名称重复
            return
        }
        val data = TemplateConnectionBean().apply { this.name = name }
        // Saved before the record is built so that data.localId is set and can be sent as the
        // template's local key.
        templateBox.put(data)

        // One timestamp is shared by the record, any failure log and the last_opt_time value, so
        // all three agree.
        var time = System.currentTimeMillis()
        val postData = buildOperationLogNoId(
            url = "api/connectionTemplate/add",
            module = "connectTemplate",
            optType = "add",
            localId = data.localId,
            optTime = time
        )
        val postDataObj = JsonObject()
        postDataObj.addProperty("name", name)
        postDataObj.addProperty("localId", data.localId.toString())
        postDataObj.addProperty("localCreateTime", DateUtils.millis2String(data.localCreateTime.time))
        postDataObj.addProperty("localUpdateTime", DateUtils.millis2String(data.localUpdateTime.time))
        postData.add("interfaceParam", postDataObj)
        // success() runs before the post, so the caller sees success even if the server rejects
        // it; the failure path only logs and never calls failed.
        rxLifeScope.launch({
            success()
            val optSuccess = postOperation(postData)
            mmkv.encode("last_opt_time", time)
            // When the server answers with a dataId, the template is saved again with that server
            // id, and later lookups find it by id instead of localId.
            if (optSuccess.code == 0 && !optSuccess.data.isNullOrEmpty()) {
                data.id = optSuccess.data!![0].dataId
                templateBox.put(data)
            }
        }, {
            // 提交失败：保存操作日志到本地
            val log = BoxOperationLogBean(postData.toString(), time, "connectTemplate", "add", data.localId, data.id.toString(), data.localId)
            saveOptLog(log)
        }, { }, { })
    }

    /**
     * 删除指定索引的模型
     *
     * 流程：从本地删除 -> 已上传的数据调用删除API，失败时保存操作日志 ->
     * 未上传的数据删除其本地操作日志。
     *
     * @param success 成功回调
     * @param failed 失败回调
     */
    fun delModel(success: () -> Unit, failed: (Throwable) -> Unit) {
        // Throws if selectedIndex is outside templates, for example after the list was cleared.
        val model = templates[selectedIndex]
        // An id of 0 marks a template that never reached the server, so it can only be found by
        // localId.
        val data = if (model.id == 0L) {
            templateBox.get(model.localId)
        } else {
            val query =
                templateBox.query().equal(TemplateConnectionBean_.id, model.id).build()
            query.use { it.findUnique() }
        }
        if (data != null) {
            templateBox.remove(data)
            // Success is reported as soon as the local row is gone, before any server call.
            success()
        } else {
            // A template missing from the store ends the call without either callback.
            return
        }
        if (data.id != 0L) {
            val time = System.currentTimeMillis()
            val postData = buildOperationLog(
                url = "api/connectionTemplate/batchDelete",
                module = "connectTemplate",
                optType = "batchDelete",
                localId = data.localId,
                id = data.id,
                timeStamp = time
            )
            val postDataObj = JsonObject()
            val ids = JsonArray()
            ids.add(data.id)
            // idArray is sent as a string holding JSON, so server id 42 gives the text "[42]"
            // rather than a nested array.
            postDataObj.addProperty("idArray", ids.toString())
            postData.add("interfaceParam", postDataObj)
            rxLifeScope.launch({
                postOperation(postData)
                mmkv.encode("last_opt_time", time)
            }, {
                val log = BoxOperationLogBean(postData.toString(), time, "connectTemplate", "batchDelete", data.localId, data.id.toString(), data.localId)
                saveOptLog(log)
                // failed is called only here, after the row was already removed locally and
                // success had already run.
                failed(it)
            }, { }, { })
        } else {
            // 该数据尚未上传至服务器，删除关联的操作日志，忽略上传记录
            val logQuery = operationLogBox.query()
                .equal(BoxOperationLogBean_.toDoLocalId, data.localId)
                .build()
            // The server never had this template, so pending logs tied to its localId are dropped
            // instead of queuing a delete.
            val logsToDelete = logQuery.find()
            deleteOptLogs(logsToDelete)
            deleteOptLogById(data.localId)
        }
    }

    /**
     * 获取模板ID列表的JSON字符串
     *
     * 远程模板使用服务器ID，本地模板使用"-localId"标识。
     *
     * @return JSON数组字符串，如"[1, 2, -999]"
     */
    fun getTemplateIdsJson(): String {
        // An empty list yields an empty string rather than "[]".
        return if (templates.isNotEmpty()) {
            val data = JsonArray()
            templates.forEach {
                // JsonArray.add(String) stores strings, so server id 7 and unsent localId 3 give
                // ["7","-3"].
                val id = if (it.id == 0L) "-${it.localId}" else it.id.toString()
                data.add(id)
            }
            data.toString()
        } else ""
    }

    /**
     * 更新模型名称
     *
     * 在本地更新名称后异步提交重命名请求，提交失败时合并操作日志。
     *
     * @param localId 本地ID
     * @param id 远程服务器ID（0表示本地创建的模板）
     * @param name 新名称
     * @param success 成功回调（传入新名称）
     * @param failed 失败回调（1001表示名称重复）
     */
    fun updateNewModelName(
        localId: Long, id: Long,
        name: String, success: (String) -> Unit, failed: (Int) -> Unit
    ) {
        // Renaming a template to its current name also finds a match and fails with 1001.
        val nameQuery = templateBox.query(
            TemplateConnectionBean_.name.equal(name)
        ).build()
        if (nameQuery.use { it.findUnique() } != null) {
            failed(1001)
            return
        }
        // The lookup works like delModel's: by localId when id is 0, otherwise by server id.
        val data = if (id == 0L) {
            templateBox.get(localId)
        } else {
            val query =
                templateBox.query().equal(TemplateConnectionBean_.id, id).build()
            query.use { it.findUnique() }
        }
        if (data != null) {
            data.name = name
            // The fresh update time is saved locally and sent in the record.
            data.localUpdateTime = Date()
            templateBox.put(data)
        } else {
            return
        }

        var time = System.currentTimeMillis()
        val postData = buildOperationLog(
            url = "api/connectionTemplate/rename",
            module = "connectTemplate",
            optType = "modify",
            localId = data.localId,
            id = data.id,
            timeStamp = time
        )
        val postDataObj = JsonObject()
        postDataObj.addProperty("name", name)
        postDataObj.addProperty("id", data.id)
        postDataObj.addProperty("localUpdateTime", DateUtils.millis2String(data.localUpdateTime.time))
        postDataObj.addProperty("localCreateTime", DateUtils.millis2String(data.localCreateTime.time))
        postDataObj.addProperty("localId", data.localId.toString())
        postData.add("interfaceParam", postDataObj)
        // As in the add, success(name) is reported before the server answers.
        rxLifeScope.launch({
            success(name)
            postOperation(postData)
            mmkv.encode("last_opt_time", time)
        }, {
            // A template that was never uploaded has no server row to rename, so the saved log
            // becomes a full add carrying the new name.
            if (data.id == 0L) {
                // 新添加的数据，未上传至服务器，修改操作日志为新增
                postData.get("interfaceParam").asJsonObject.remove("id")
                // fieldArray is copied only when its text is longer than five characters, so short
                // values are left out of the add.
                if (data.fieldArray.length > 5) {
                    postData.get("interfaceParam").asJsonObject
                        .addProperty("fieldArray", data.fieldArray)
                }
                postData.get("interfaceParam").asJsonObject
                    .addProperty("name", data.name)
                postData.addProperty("interfaceName", "api/connectionTemplate/add")
                postData.addProperty("optType", "add")
                postData.addProperty("packageId", packageId)

                val log = BoxOperationLogBean(postData.toString(), time, "connectTemplate", "add", data.localId, data.id.toString(), data.localId)
                saveOptLog(log)
            } else {
                // 若已存在该模板的修改操作日志则更新，否则新增
                val existingLog = operationLogBox.query(
                    (BoxOperationLogBean_.module.equal("connectTemplate")
                            and BoxOperationLogBean_.optType.equal("modify"))
                            and BoxOperationLogBean_.toDoLocalId.equal(data.localId)
                ).build().use { it.findUnique() }
                if (existingLog == null) {
                    // 不存在相同记录，新增操作日志
                    val log = BoxOperationLogBean(postData.toString(), time, "connectTemplate", "modify", EventCalendarUtil.nextSnowflakeId(), data.id.toString(), data.localId)
                    saveOptLog(log)
                } else {
                    // Only the latest payload and time are kept, so a later replay sends the last
                    // rename only.
                    existingLog.operationLogArray = postData.toString()
                    existingLog.optTime = time
                    saveOptLog(existingLog)
                }
            }
        }, { }, { })
    }

    /**
     * 获取模板列表
     *
     * 在线模式从服务器获取，离线模式从本地 ObjectBox 读取。
     *
     * @param success 成功回调
     * @param failed 失败回调
     */
    fun getDataList(success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val list: List<TemplateConnectionBean>
            // Offline, the list is read from the store with the newest created templates first.
            if (EventCalendarUtil.isOfflineMode()) {
                val query = templateBox.query()
                    .order(TemplateConnectionBean_.localCreateTime, QueryBuilder.DESCENDING)
                    .build()
                list = query.use { it.find() }
            } else {
                // Online, the list comes from the server through addCommonParams, and the shared
                // ResponseParser unwraps it.
                val data = RxHttp.postJson("/api/connectionTemplate/list")
                list = data.addCommonParams()
                    .toParser(object : ResponseParser<List<TemplateConnectionBean>>() {})
                    .await()
            }
            // The shown list is replaced by the result, even when it is empty.
            // success() is still called.
            templates.clear()
            templates.addAll(list)
            // On error, handleErrorWithFallback gets both callbacks, so a failed load may still
            // end in success.
            success()
        }, { ex -> handleErrorWithFallback(ex, success, failed) }, { }, { })
    }

    /**
     * 获取模板字段列表
     *
     * 在线模式从服务器获取，离线模式从本地 ObjectBox 读取。
     *
     * @param localId 本地模板ID（仅离线模式使用）
     * @param id 远程服务器ID
     * @param success 成功回调（传入字段数组JSON字符串）
     * @param failed 失败回调
     */
    fun getFields(localId: Long, id: Long, success: (String) -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val fieldArray: String
            if (EventCalendarUtil.isOfflineMode()) {
                // 离线模式，从本地获取模版字段
                fieldArray = if (localId > 0) {
                    templateBox.get(localId).fieldArray
                } else {
                    val query = templateBox.query()
                        .equal(TemplateConnectionBean_.id, id).build()
                    query.findUnique().fieldArray
                }
            } else {
                val data = RxHttp.postJson("/api/connectionTemplateField/fieldList")
                    .addCommonParams()
                    .addAll(buildSignedParams("templateId" to id))
                fieldArray = data.toParser(object : ResponseParser<String>() {}).await()
            }
            // The field list is handed on as the raw string from either source.
            success(fieldArray)
        }, { ex ->
            if (getErrorCode(ex) == 0) {
                // 错误码为0时返回空字段
                success("")
            } else failed(ex)
        }, { }, { })
    }

}
