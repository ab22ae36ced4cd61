/*
 * Manages contact labels and event labels. Each add, edit or delete changes the local ObjectBox
 * boxes first, then sends an operation JSON built by buildOperationLog to the server. When that
 * request fails, the same JSON is stored through saveOptLog as a BoxOperationLogBean. After every
 * successful send, the operation time is written to the MMKV key "last_opt_time". Add and edit
 * reject a name that is already in use with failed(1001) before anything is written. Renaming a
 * contact label also rewrites the connectionLabel field of each linked person, and the search
 * methods filter on the shared keyword field.
 */
package com.syrodex.innovation.connect.view.other

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.uploadOperation
import io.objectbox.Box
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.prepareRequest
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.base.sendJsonRequest
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.kotlin.contains
import io.objectbox.kotlin.equal
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import java.util.Date

open class SearchLabelViewModel : BaseViewModel() {

    // 各实体对应的 Box 获取
    private object PersonBoxFactory : () -> Box<PersonBean> {
        /**
         * Looks up the PersonBean box from the shared ObjectBox store on each invoke. The sibling
         * factory objects below follow the same pattern for their own entity types.
         */
        override fun invoke(): Box<PersonBean> {
            return ObjectBox.boxStore.boxFor(PersonBean::class.java)
        }
    }

    private object PersonGroupRelationBoxFactory : () -> Box<PersonGroupRelation> {
        override fun invoke(): Box<PersonGroupRelation> {
            return ObjectBox.boxStore.boxFor(PersonGroupRelation::class.java)
        }
    }

    private object PersonLabelRelationBoxFactory : () -> Box<PersonLabelRelation> {
        override fun invoke(): Box<PersonLabelRelation> {
            return ObjectBox.boxStore.boxFor(PersonLabelRelation::class.java)
        }
    }

    private object BoxRelationshipBoxFactory : () -> Box<BoxRelationshipBean> {
        override fun invoke(): Box<BoxRelationshipBean> {
            return ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java)
        }
    }

    private object TemplateConnectionBoxFactory : () -> Box<TemplateConnectionBean> {
        override fun invoke(): Box<TemplateConnectionBean> {
            return ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
        }
    }

    // 编辑事件标签
    suspend fun editEventLabel(bean: BoxEventLabelBean?, callback: () -> Unit, operation: JsonObject, model: SearchLabelViewModel, optTime: Long, name: String, id: Long) {
        // Renames the label. Inside each attached event detail, it also rewrites the matching
        // entry of the eventLabelItems JSON, so stored details carry the new name. If bean is
        // null, nothing is written, but the callback, the upload and the time stamp still run.
        bean?.apply {
            this.name = name
            if (event.size > 0) {
                event.forEach { detail ->
                    val arrayEventLabel = JsonParser.parseString(detail.eventLabelItems).asJsonArray
                    arrayEventLabel.forEach { labelItem ->
                        if (getNonEmptyLong(labelItem.asJsonObject, "id") == id) {
                            labelItem.asJsonObject.addProperty("name", name)
                            labelItem.asJsonObject.addProperty("labelName", name)
                        }
                    }
                    // The parsed array is a detached copy, so it has to be serialised back and
                    // each detail saved on its own.
                    detail.eventLabelItems = arrayEventLabel.toString()
                    model.eventDetailBox.put(detail)
                }
            }
            model.elBox.put(this)
        }
        // The callback fires before uploadOperation, so the UI updates without waiting for the
        // network. last_opt_time is written only after uploadOperation returns without throwing.
        callback()
        uploadOperation(operation)
        model.mmkv.encode("last_opt_time", optTime)
    }

    // 联系人标签请求失败时记录操作日志
    fun connectLabelErrorReport(bean: BoxContactLabelBean?, operation: JsonObject, model: SearchLabelViewModel, optTime: Long, localId: Long, id: Long): (Throwable) -> Unit {
        // Builds an error handler for a failed contact label request. A label with id 0 has no
        // server id yet, so the logged operation is rewritten into an add: interface, packageId
        // and optType are replaced and "id" is dropped from interfaceParam. Any other label is
        // logged as a modify under its own localId and id.
        return {
            bean?.let {
                if (it.id == 0L) {
                    operation.addProperty("interfaceName", "api/connectionLabel/add")
                    operation.addProperty("packageId", model.packageId)
                    operation.addProperty("optType", "add")
                    operation.get("interfaceParam").asJsonObject.remove("id")
                    model.saveOptLog(BoxOperationLogBean(operation.toString(), optTime, CONNECT_LABEL, ADD, localId, id.toString()))
                } else {
                    model.saveOptLog(BoxOperationLogBean(operation.toString(), optTime, CONNECT_LABEL, MODIFY, it.localId, it.id.toString()))
                }
            }
        }
    }

    // 事件标签请求失败时记录操作日志
    fun eventLabelErrorReport(bean: BoxEventLabelBean?, operation: JsonObject, model: SearchLabelViewModel, localId: Long, optTime: Long, id: Long): (Throwable) -> Unit {
        return {
            bean?.let {
                if (it.id == 0L) {
                    operation.addProperty("interfaceName", "api/eventLabel/add")
                    operation.addProperty("packageId", model.packageId)
                    operation.addProperty("optType", "add")
                    operation.get("interfaceParam").asJsonObject.remove("id")
                    // Unlike the contact variant, the event add also carries localId inside
                    // interfaceParam.
                    operation.get("interfaceParam").asJsonObject.addProperty("localId", localId)
                    model.saveOptLog(BoxOperationLogBean(operation.toString(), optTime, EVENT_LABEL, ADD, localId, id.toString()))
                } else {
                    model.saveOptLog(BoxOperationLogBean(operation.toString(), optTime, EVENT_LABEL, MODIFY, it.localId, it.id.toString()))
                }
            }
        }
    }

    // 联系人标签获取
    private fun connectLabelOf(callback: (List<BoxContactLabelBean>) -> Unit): (List<BoxContactLabelBean>) -> Unit {
        // Returns a wrapper that passes the list to callback unchanged.
        return { labels: List<BoxContactLabelBean> ->
            callback(labels)
        }
    }

    // 事件标签获取
    private fun eventLabelOf(callback: (List<BoxEventLabelBean>) -> Unit): (List<BoxEventLabelBean>) -> Unit {
        return { labels: List<BoxEventLabelBean> ->
            callback(labels)
        }
    }

    companion object {
        /**
         * Module and operation-type strings stored in BoxOperationLogBean. The add, edit and
         * delete methods below pass the same values as literals.
         */
        const val CONNECT_LABEL = "connectLabel"
        const val EVENT_LABEL = "eventLabel"
        const val ADD = "add"
        const val MODIFY = "modify"
    }

    var index = 0
    /**
     * Substring that searchContactLabels and searchEventLabels match against label names.
     */
    var keyword: String = ""
    internal val elBox: Box<BoxEventLabelBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java) }
    internal val eventDetailBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }
    val clBox: Box<BoxContactLabelBean> by lazy { ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java) }
    private val personBox: Box<PersonBean> by lazy { ObjectBox.boxStore.boxFor(PersonBean::class.java) }
    /**
     * Default MMKV instance holding "last_opt_time".
     */
    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
    /**
     * Read once, on first use, from the "cache" MMKV instance, falling back to "[]". Later changes
     * to the cached template are not seen by this view model.
     */
    private val fieldArrayStr: String by lazy { MMKV.mmkvWithID("cache").decodeString("default_template_data", "[]") }
    private val plRelationBox: Box<PersonLabelRelation> by lazy { ObjectBox.boxStore.boxFor(PersonLabelRelation::class.java) }

    //**********************************************************
    //新增通讯录标签
    fun addContactLabel(name : String, success : () -> Unit, failed : (Int) -> Unit){
        //先添加到内存跟数据库
        val box = BoxContactLabelBean()
        // A new local id is given before the duplicate check. On a duplicate name the object is
        // simply dropped, and nothing is stored.
        box.localId = EventCalendarUtil.newLocalId()
        box.name = name
        box.createTime = Date()
        box.updateTime = Date()
        // The name must match exactly. Any existing label with the same name rejects the add.
        val bean = clBox.query(BoxContactLabelBean_.name equal name).build().use {
            it.findFirst()
        }
        if(bean != null){
            failed(1001)
            return
        }
        clBox.put(box)
        //添加到服务端,记日志

        val time = System.currentTimeMillis()
        val jsonObj = buildOperationLog(
            url = "api/connectionLabel/add",
            module = "connectLabel",optType = "add",
            localId = box.localId, timeStamp = time
        )
        val jsonInObj = JsonObject()
        jsonInObj.addProperty("name",name)
        jsonInObj.addProperty("localId",box.localId)
        // Both timestamps are read from the new entity as they stand after the fields above are
        // set.
        jsonInObj.addProperty("localUpdateTime", DateUtils.millis2String(box.localUpdateTime.time))
        jsonInObj.addProperty("localCreateTime", DateUtils.millis2String(box.localCreateTime.time))
        jsonObj.add("interfaceParam",jsonInObj)

        // success runs synchronously, before the request is launched, so the caller sees the label
        // even if the network call later fails.
        success()
        // The first lambda sends the request and records the time. The second runs on failure and
        // keeps the operation as a log entry keyed by the label's localId.
        rxLifeScope.launch({
            sendJsonRequest(jsonObj)
            mmkv.encode("last_opt_time", time)
        },{
            saveOptLog(BoxOperationLogBean(jsonObj.toString(), time, "connectLabel", "add", box.localId, box.id.toString()))
        },{
        },{})
    }
    //**********************************************************
    //新增事件标签
    fun addEventLabel(name : String, success : () -> Unit, failed : (Int) -> Unit){
        //先添加到内存跟数据库
        val box = BoxEventLabelBean()
        box.localId = EventCalendarUtil.newLocalId()
        box.name = name
        // A new event label starts with no events counted.
        box.eventCount = 0
        box.createTime = Date()
        val bean = elBox.query(BoxEventLabelBean_.name equal name).build().use {
            it.findFirst()
        }
        if(bean != null){
            failed(1001)
            return
        }
        elBox.put(box)
        val time = System.currentTimeMillis()
        //添加到服务端,记日志
        val jsonObj = buildOperationLog(
            url = "api/eventLabel/add",
            module = "eventLabel",optType = "add",
            localId = box.localId, timeStamp = time
        )
        val jsonInObj = JsonObject()
        jsonInObj.addProperty("name",name)
        jsonInObj.addProperty("localId",box.localId)
        jsonInObj.addProperty("localUpdateTime", DateUtils.millis2String(box.localUpdateTime.time))
        jsonInObj.addProperty("localCreateTime", DateUtils.millis2String(box.localCreateTime.time))
        jsonObj.add("interfaceParam",jsonInObj)

        // Here success is called inside the launched block, not before it as in addContactLabel.
        rxLifeScope.launch({
            success()
            sendJsonRequest(jsonObj)
            mmkv.encode("last_opt_time", time)
        },{
            //记日志
            saveOptLog(BoxOperationLogBean(jsonObj.toString(), time, "eventLabel", "add", box.localId, box.id.toString()))
        },{
        },{})
    }
    //**********************************************************
    //删除通讯录标签
    private fun removeContactLabel(localId : Long, boxId : Long){
        //本地删除
        val bean = if(boxId == 0L) {
            clBox.get(localId)
        }else {
            clBox.query().equal(BoxContactLabelBean_.id, boxId).build().use { it.findFirst() }
        }
        if(bean != null){
            // The person links are removed before the label, so no relation is left pointing at a
            // deleted label.
            deleteLocalContactLabel(bean.localId)
            clBox.remove(bean)
        }
    }
    //**********************************************************
    /**
     * 删除通讯录标签
     */
    fun deleteContactLabel(localId : Long, id : Long, success : () -> Unit ,failed : (Throwable) -> Unit) {
        //接口部分添加
        val time = System.currentTimeMillis()
        // The log carries localId 0. The id is wrapped in a JsonArray and then stored as a string,
        // so id 42 gives idArray "[42]", not a JSON array.
        val jsonObj = buildOperationLog(
            url = "api/connectionLabel/batchDelete",
            module = "connectLabel",optType = "batchDelete",
            localId = 0L, timeStamp = time
        )
        val optDiffJson = JsonArray()
        optDiffJson.add(id)
        val jsonInObj = JsonObject()
        jsonInObj.addProperty("idArray",optDiffJson.toString())
        jsonObj.add("interfaceParam",jsonInObj)
        rxLifeScope.launch({
            // The local removal and success come first. The server call is made only for id > 0,
            // that is, for labels the server knows.
            removeContactLabel(localId, id)
            success()
            if(id > 0){
                sendJsonRequest(jsonObj)
                mmkv.encode("last_opt_time", time)
            }
        },{
            // The person links are removed again on failure. A batch delete is logged under a
            // fresh local id and "0" only when a server id exists. The error is then passed with
            // both callbacks to handleErrorWithFallback.
            deleteLocalContactLabel(localId)
            if(id > 0){
                saveOptLog(BoxOperationLogBean(jsonObj.toString(), time, "connectLabel", "batchDelete", EventCalendarUtil.newLocalId(), "0"))
            }
            handleErrorWithFallback(it, success, failed)
        },{
        },{})
    }
    //**********************************************************
    /**
     * 删除事件标签
     */
    fun deleteLabel(localId : Long, objectId : Long, success : () -> Unit ,failed : (Throwable) -> Unit) {
        //接口部分添加
        val time = System.currentTimeMillis()
        val jsonObj = buildOperationLog(
            url = "api/eventLabel/batchDelete",
            module = "eventLabel",optType = "batchDelete",
            localId = 0L, timeStamp = time
        )
        val optDiffJson = JsonArray()
        optDiffJson.add(objectId)
        val jsonInObj = JsonObject()
        jsonInObj.addProperty("idArray",optDiffJson.toString())
        jsonObj.add("interfaceParam",jsonInObj)
        rxLifeScope.launch({
            // An objectId of 0 selects lookup by localId as the box key. Otherwise the label is
            // looked up by its server id.
            runAsync {
                val bean = if(objectId == 0L) {
                    elBox.get(localId)
                }else {
                    elBox.query().equal(BoxEventLabelBean_.id, objectId).build().use { it.findFirst() }
                }
                if(bean != null){
                    elBox.remove(bean)
                }
            }
            success()
            if(objectId > 0){
                sendJsonRequest(jsonObj)
                mmkv.encode("last_opt_time", time)
            }
        },{
            // On failure, the label is removed directly by localId as the box key, and failed
            // receives the error unchanged.
            elBox.remove(localId)
            if(objectId > 0){
                saveOptLog(BoxOperationLogBean(jsonObj.toString(), time, "eventLabel", "batchDelete", EventCalendarUtil.newLocalId(), "0"))
            }
            failed(it)
        },{
        },{})
    }
    //**********************************************************
    /**
     * 编辑通讯录标签
     */
    fun editContactLabel(localId : Long, objectId : Long, name : String, success : () -> Unit, failed : (Int) -> Unit) {
        // The check runs on the new name, so renaming a label to its current name also hits
        // failed(1001).
        val bean = clBox.query(BoxContactLabelBean_.name equal name).build().use {
            it.findFirst()
        }
        if(bean != null){
            failed(1001)
            return
        }

        val time = System.currentTimeMillis()
        // Example: objectId 0 and localId 7 give clBox.get(7). Any positive objectId queries by
        // the server id instead.
        val dbLabelBean: BoxContactLabelBean? = if(objectId == 0L && localId > 0){
            clBox.get(localId)
        }else{
            clBox.query().equal(BoxContactLabelBean_.id, objectId).build().use { it.findFirst() }
        }
        // This change lives only in memory until replaceLabelNameInPersons saves the bean.
        dbLabelBean?.localUpdateTime = Date()
        // The fallback "1" is used only when no label was found. In that case
        // replaceLabelNameInPersons ignores it anyway.
        val lastName = dbLabelBean?.name ?: "1"
        // Without a positive objectId, the stored server id is sent, or 0 if the label is missing.
        val id = if(objectId < 1){
            dbLabelBean?.id ?: 0L
        }else{
            objectId
        }

        val jsonObj = buildOperationLog(
            url = "api/connectionLabel/modify",
            module = "connectLabel",optType = "modify",
            localId = localId, timeStamp = time, id = id
        )
        val jsonInObj = JsonObject()
        jsonInObj.addProperty("name",name)
        jsonInObj.addProperty("id",id)
        jsonInObj.addProperty("localId",localId)
        // The timestamps are added only when the label exists locally.
        if(dbLabelBean != null){
            jsonInObj.addProperty("localUpdateTime",DateUtils.millis2String(dbLabelBean.localUpdateTime.time))
            jsonInObj.addProperty("localCreateTime",DateUtils.millis2String(dbLabelBean.localCreateTime.time))
        }
        jsonObj.add("interfaceParam",jsonInObj)

        rxLifeScope.launch({
            // Persons and the label are renamed locally before success and before the request, so
            // the local state changes even if the upload fails.
            replaceLabelNameInPersons(lastName, name, dbLabelBean)
            success()
            sendJsonRequest(jsonObj)
            mmkv.encode("last_opt_time", time)
        },{
            //如果接口调用失败存储至日志
            saveOptLog(BoxOperationLogBean(jsonObj.toString(), time, "connectLabel", "modify", localId, (dbLabelBean?.id ?: objectId).toString()))
        },{
        },{})
    }
    //**********************************************************
    /**
     * 编辑事件标签
     */
    fun editEventLabel(localId : Long, objectId : Long, name : String, success : () -> Unit ,failed : (Int) -> Unit) {
        val bean = elBox.query(BoxEventLabelBean_.name equal name).build().use {
            it.findFirst()
        }
        if(bean != null){
            failed(1001)
            return
        }

        val time = System.currentTimeMillis()
        // Uses objectId < 1 here, where editContactLabel tests objectId == 0.
        val dbLabelBean: BoxEventLabelBean? = if(objectId < 1 && localId > 0){
            elBox.get(localId)
        }else{
            elBox.query().equal(BoxEventLabelBean_.id, objectId).build().use { it.findFirst() }
        }
        dbLabelBean?.localUpdateTime = Date()
        val id = if(objectId < 1){
            dbLabelBean?.id ?: 0L
        }else{
            objectId
        }

        val jsonObj = buildOperationLog(
            url = "api/eventLabel/modify",
            module = "eventLabel",optType = "modify",
            localId = localId, timeStamp = time, id = id
        )
        val jsonInObj = JsonObject()
        jsonInObj.addProperty("name",name)
        jsonInObj.addProperty("id",id)
        jsonInObj.addProperty("localId",localId)
        if(dbLabelBean != null){
            jsonInObj.addProperty("localUpdateTime",DateUtils.millis2String(dbLabelBean.localUpdateTime.time))
            jsonInObj.addProperty("localCreateTime",DateUtils.millis2String(dbLabelBean.localCreateTime.time))
        }
        jsonObj.add("interfaceParam",jsonInObj)

        rxLifeScope.launch({
            // When the label is not found locally, only the request is sent and no local rename
            // happens.
            if(dbLabelBean != null){
                dbLabelBean.name = name
                elBox.put(dbLabelBean)
            }
            success()
            sendJsonRequest(jsonObj)
            mmkv.encode("last_opt_time", time)
        },{
            //如果接口调用失败存储至日志
            saveOptLog(BoxOperationLogBean(jsonObj.toString(), time, "eventLabel", "modify", localId, (dbLabelBean?.id ?: objectId).toString()))
        },{
        },{})
    }

    /** 遍历使用该标签的联系人，更新其 fieldList 中 connectionLabel 的 val 为新标签名，再保存标签的新名称 */
    private fun replaceLabelNameInPersons(lastName: String, newName: String, dbLabelBean: BoxContactLabelBean?) {
        // Does nothing if the label was not found, including the final rename.
        if(dbLabelBean != null){
            // Persons are reached through their relations, matched on the label's localId.
            val list = plRelationBox.query().equal(PersonLabelRelation_.labelLocalId, dbLabelBean.localId).build().use {
                it.find()
            }
            if(list.isNotEmpty()){
                for(relation in list){
                    val pb = personBox.get(relation.personLocalId)
                    if(pb != null){
                        //字段列表为空或过短时使用默认模板
                        if(!pb.fieldList.isNullOrEmpty()){
                            if((pb.fieldList ?: "").length < 5){
                                pb.fieldList = fieldArrayStr
                            }
                        }else{
                            pb.fieldList = fieldArrayStr
                        }
                        val array = JsonParser.parseString(pb.fieldList).asJsonArray
                        // Only the first field whose keyword is "connectionLabel" is updated.
                        val fieldIndex = array.indexOfFirst { j ->
                            j.asJsonObject.has("keyword") && jsonElementToString(j.asJsonObject.get("keyword")) == "connectionLabel"
                        }
                        if(fieldIndex > -1){
                            val json = array[fieldIndex].asJsonObject
                            if(json.has("val")){
                                val value = getJsonStringOrEmpty(json, "val")
                                //多个标签以 § 分隔
                                val newValue = if(value.contains("§")){
                                    value.split("§").joinToString("§") { part ->
                                        if(part == lastName) newName else part
                                    }
                                }else{
                                    newName
                                }
                                json.addProperty("val", newValue)
                                array.set(fieldIndex, json)
                                pb.fieldList = array.toString()
                            }
                        }
                        // Each found person is saved even when no field matched, so a substituted
                        // template is persisted too.
                        personBox.put(pb)
                    }
                }
            }
            // The label's new name is stored only after all linked persons are updated.
            dbLabelBean.name = newName
            clBox.put(dbLabelBean)
        }
    }
    /** Removes the person links of the contact label [localId] from the local store. */
    private fun deleteLocalContactLabel(localId: Long) {
        // Finds and removes every relation for this label inside use, so the query is closed
        // afterwards.
        plRelationBox.query().equal(PersonLabelRelation_.labelLocalId, localId).build().use {
            plRelationBox.remove(it.find())
        }
    }
    //**********************************************************
    //查询通讯录标签
    fun initContactLabelData(){
        // Fetches from the server only while the local box is empty. Request errors are ignored by
        // the empty handlers.
        if(clBox.count() == 0L){
            rxLifeScope.launch({
                val list = prepareRequest(RxHttp.postJson("/api/connectionLabel/list")).toClass<List<BoxContactLabelBean>>().await()
                if(list.isNotEmpty()){
                    runAsync {
                        clBox.put(list)
                    }
                }
            },{
            },{
            },{})
        }
    }
    //**********************************************************
    //查询事件标签
    fun initEventLabelData(){
        if(elBox.count() == 0L){
            rxLifeScope.launch({
                // In local-only mode the fetch is skipped. The contact label fetch has no such
                // check.
                if(EventCalendarUtil.isLocalOnly()) return@launch
                val list = prepareRequest(RxHttp.postJson("/api/eventLabel/list")).toClass<List<BoxEventLabelBean>>().await()
                if(list.isNotEmpty()){
                    runAsync {
                        elBox.put(list)
                    }
                }
            },{
            },{
            },{})
        }
    }
    //**********************************************************
    //按关键字查询通讯录标签
    fun searchContactLabels(success : (List<BoxContactLabelBean>) -> Unit){
        runAsyncWithResult({
            // Sort flag 1 is ObjectBox's descending order, so the newest labels by localCreateTime
            // come first.
            clBox.query(BoxContactLabelBean_.name contains keyword).order(BoxContactLabelBean_.localCreateTime,1).build().use {
                it.find()
            }
        }) {
            success(it)
        }
    }
    //**********************************************************
    //按关键字查询事件标签
    fun searchEventLabels(success : (List<BoxEventLabelBean>) -> Unit){
        runAsyncWithResult({
            // Same filter and descending order as searchContactLabels, applied to event labels.
            elBox.query(BoxEventLabelBean_.name contains keyword).order(BoxEventLabelBean_.localCreateTime,1).build().use {
                it.find()
            }
        }) {
            success(it)
        }
    }
}
