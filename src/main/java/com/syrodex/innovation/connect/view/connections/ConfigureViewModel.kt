/*
 * Keeps a connection template's field list in memory, turns it into JSON, saves it on the local
 * ObjectBox template record and sends or queues a server operation for it. autoSaveFields runs on
 * the IO dispatcher: it loads the template, stops when the new JSON equals fieldsJson, stores the
 * fields, then calls requestOperation and, if that throws, saves an operation-log entry instead.
 * getFields loads fields from local storage or the fieldList endpoint and stores them in
 * fieldsJson, so a later autoSaveFields with unchanged fields writes nothing. usePrebuiltJson
 * makes serialization use jsonArray instead of jsonObjects.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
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
import com.syrodex.innovation.connect.base.requestOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import io.objectbox.Box
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class ConfigureViewModel : BaseViewModel() {
    /**
     * Field objects edited in memory; buildFieldsJson adds templateId and localId to these same
     * objects, so they keep those ids afterwards.
     */
    val jsonObjects = mutableListOf<JsonObject>()
    // 字段数量
    var fieldCount = 0
    // 从模板中心拿到的字段
    var usePrebuiltJson = false
    //用户是否有操作过
    var dirty = false

    /**
     * Sent unchanged by buildFieldsJson while usePrebuiltJson is true.
     */
    var jsonArray = JsonArray()
    /**
     * Last field JSON that was loaded or saved; autoSaveFields compares against it to skip
     * unchanged saves.
     */
    var fieldsJson = ""

    private val templateBox: Box<TemplateConnectionBean> by lazy {
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }

    private val operationLogBox: Box<BoxOperationLogBean> by lazy {
        ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
    }

    private val kvStore: MMKV by lazy { MMKV.mmkvWithID("cache") }

    /**
     * An id of zero or less adds nothing, so with newTemplateId 0 each object keeps whatever
     * templateId it had; with both ids positive every object gets both properties before being
     * appended.
     */
    fun buildFieldsJson(oldLocalId: Long = 0L, newTemplateId: Long = 0L) = if (usePrebuiltJson) jsonArray.toString() else {
        JsonArray().also { json ->
            if (jsonObjects.isNotEmpty()) {
                jsonObjects.forEach {
                    if (newTemplateId > 0) it.addProperty("templateId", newTemplateId)
                    if (oldLocalId > 0) it.addProperty("localId", oldLocalId)
                    json.add(it)
                }
            }
        }.toString()
    }

    fun autoSaveFields(localId: Long, templateId: Long, from: String) {
        // Launched in GlobalScope, so the save is not cancelled with the ViewModel, and fieldsJson
        // and usePrebuiltJson are written from an IO thread.
        GlobalScope.launch(Dispatchers.IO) {
            val templateBean =
                if (templateId == 0L) templateBox.get(localId) else {
                    templateBox.query().equal(TemplateConnectionBean_.id, templateId)
                        .build().findFirst()
                }

            // With no matching template nothing is stored and no operation is sent or logged.
            templateBean ?: return@launch

            val fields = buildFieldsJson(localId, templateBean.id)
            if (fieldsJson == fields) {
                return@launch
            }
            fieldsJson = fields
            templateBean.fieldArray = buildFieldsJson(localId, templateBean.id)
            templateBean.localUpdateTime = Date()
            templateBox.put(templateBean) // 本地
            // A save from "center" switches later builds back to jsonObjects and posts the new
            // field JSON on the "model_field_update" event.
            if (from == "center") {
                usePrebuiltJson = false
                LiveEventBus.get<Any>("model_field_update").post(templateBean.fieldArray)
            }

            val now = System.currentTimeMillis()
            val operation = buildOperationLog(
                "api/connectionTemplateField/addOrEdit",
                "connectTemplate", "addOrEditField", templateBean.localId, now, templateBean.id
            )

            val interfaceParam = JsonObject()
            // Only a fieldArray longer than five characters is sent as it is; an empty array "[]"
            // (two characters) takes the else branch.
            interfaceParam.addProperty("fieldArray",
                if (templateBean.fieldArray.length > 5) templateBean.fieldArray else {
                    JsonArray().also { _ ->
                        JsonObject().also {
                            it.addProperty("templateId", templateBean.id)
                            it.addProperty("localId", localId)
                        }
                    }.toString()
                })
            interfaceParam.addProperty("localUpdateTime", DateUtils.millis2String(templateBean.localUpdateTime.time))
            interfaceParam.addProperty("localCreateTime", DateUtils.millis2String(templateBean.localCreateTime.time))
            operation.add("interfaceParam", interfaceParam)

            // The last_opt_time entry in the "cache" MMKV store is written only after the request
            // returns without throwing.
            try {
                operation.requestOperation()
                kvStore.encode("last_opt_time", now)
            } catch (e: Exception) {

                // A server id of 0 means the template does not yet exist remotely, so the failed
                // request is rewritten as an "add" call to api/connectionTemplate/add carrying the
                // name, and logged under optType "add".
                if (templateBean.id == 0L) {
                    operation.get("interfaceParam").asJsonObject.remove("id")
                    if (templateBean.fieldArray.length > 5)operation.get("interfaceParam").asJsonObject.addProperty("fieldArray", templateBean.fieldArray)
                    operation.get("interfaceParam").asJsonObject.addProperty("name", templateBean.name)
                    operation.addProperty("interfaceName", "api/connectionTemplate/add")
                    operation.addProperty("optType", "add")
                    saveOptLog(BoxOperationLogBean(
                        operation.toString(), now, "connectTemplate", "add",
                        templateBean.localId, templateBean.id.toString()
                    ))
                } else {
                    // At most one pending addOrEditField entry is kept per template localId: an
                    // existing one gets the newest payload and time, otherwise a new entry is
                    // created with a snowflake id.
                    val existing = operationLogBox.query(
                        BoxOperationLogBean_.module.equal("connectTemplate")
                            .and(BoxOperationLogBean_.optType.equal("addOrEditField"))
                            .and(BoxOperationLogBean_.toDoLocalId.equal(templateBean.localId))
                    ).build().use { it.findFirst() }
                    if (existing == null) {
                        saveOptLog(BoxOperationLogBean(
                            operation.toString(), now, "connectTemplate", "addOrEditField",
                            EventCalendarUtil.instance.nextSnowflakeId(), templateBean.id.toString(),
                            templateBean.localId
                        ))
                    } else {
                        existing.operationLogArray = operation.toString()
                        existing.optTime = now
                        saveOptLog(existing)
                    }
                }
            }
        }
    }

    /**
     * With useLocalData, localId > 0 reads the record by key, otherwise by server id; if no record
     * is found the cast throws and the error branch handles it. A failure whose getErrorCode is 0
     * is reported as success with an empty string.
     */
    fun getFields(localId: Long, templateId: Long, success: (String) -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val fields = if (EventCalendarUtil.instance.useLocalData()) {
                if (localId > 0) (templateBox.get(localId) as TemplateConnectionBean).fieldArray else (templateBox.query().equal(TemplateConnectionBean_.id, templateId)
                    .build().findFirst() as TemplateConnectionBean).fieldArray
            } else RxHttp.postJson("/api/connectionTemplateField/fieldList")
                .addCommonParams().addAll(buildSignedParams("templateId" to templateId)).toAwait(object : ResponseParser<String>() {}).await()
            // Storing the loaded JSON here lets autoSaveFields see a first save with untouched
            // fields as unchanged.
            fieldsJson = fields
            success(fields)
        }, { throwable ->
            if (getErrorCode(throwable) == 0) success("")
            else failed(throwable)
        }, {}, {})
    }
}
