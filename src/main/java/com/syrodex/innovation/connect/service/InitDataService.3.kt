package com.syrodex.innovation.connect.service

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.OptSuccessData
import com.syrodex.innovation.connect.base.TemplateOptionBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.combineJsonStrings
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.getIntOrZero
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getLongOrZero
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.reportOperationLogs
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.EventCalendarUtil
import http.HttpClient
import io.objectbox.query.QueryBuilder
import log.Logger

class InitDataService : JobIntentService() {

    val mmkv: MMKV
    var eventChanged = false
    /**
     * This is assigned only when the cached category list is non-empty.
     */
    lateinit var defaultFieldList: String
    /**
     * Must be assigned before either method runs. Both write to it, including from the catch block
     * in uploadOperationLogs.
     */
    lateinit var needRefreshBean: NeedRefreshBean

    // Applies the results the server reports for uploaded operations to the local boxes.
    fun uploadOperationLogs(array: JsonArray) {
        val startTime = System.currentTimeMillis()
        try {
            reportOperationLogs(array)
            // A missing body returns quietly, without marking the operation round unfinished.
            val result = HttpClient.postJson("/api/operationLog/report").addCommonParams()
                .addAll(buildSignedParams("operationLogArray" to array)).connectTimeout(20*1000).readTimeout(20*1000)
                .writeTimeout(20*1000).execute().body() ?: return
            val json = JsonParser.parseString(result.string()).asJsonObject
            val code = json.getIntOrZero("code")
            // With a non-zero code the method returns without touching any box, so every operation
            // log stays stored.
            if (code == 0) {
                // Gson needs a TypeToken to keep the element type of the generic list.
                val type = object : TypeToken<ArrayList<OptSuccessData>>(){}.type
                val resultList = gson.fromJson<ArrayList<OptSuccessData>>(
                    json.get("data").asString.combineJsonStrings(gson.toJson(result)), type)
                resultList.forEach {
                    try {
                        if (it.status == "success") {
                            when (it.module) {
                                "summary" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        val b = getSummaryBox().get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            b.modifyRecordArray = ""
                                            getSummaryBox().put(b)
                                            if (b.todoCount > 0) {
                                                val msg = JsonParser.parseString(it.returnExtendData)
                                                //更新待办的ID
                                                for (data in msg.toJsonObject().get("todoArray").toJsonArray()) {
                                                    if (data.asJsonObject.has("localId") && data.asJsonObject.has("id")) {
                                                        val d = toDoBox.get(data.asJsonObject.getLongOrZero("localId")) ?: continue
                                                        d.id = data.asJsonObject.getLongOrZero("id")
                                                        d.sId = b.id
                                                        d.summaryName = b.title
                                                        d.summaryLocalId = b.localId
                                                        saveToDo(toDoBox, d)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                "sms" -> {
                                    if (it.optType == "addOrEdit") {
                                        val b = getMassBox().get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            getMassBox().put(b)
                                        }
                                    }
                                }
                                "todo" -> {
                                    if (it.optType == "add") {
                                        val b = toDoBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            saveToDo(toDoBox,b)
                                        }
                                    }
                                }
                                "connectionInteractionRecord" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        val b = interactionBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            interactionBox.put(b)
                                        }
                                    }
                                }
                                "event" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        val b = eventBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            // summaryArray is read as a JSON string, not an array.
                                            // Event summaries are saved only when that string is
                                            // non-empty, and this happens before the event itself
                                            // is stored.
                                            b.summaries = JsonParser.parseString(it.returnExtendData).asJsonObject.get("summaryArray").asString
                                            if (b.summaries.isNotEmpty()){
                                                saveEventSummaries(b)
                                            }
                                            eventBox.put(b)
                                        }
                                        // This is set even when the event is not found locally, so
                                        // callers see a change for every successful event add or
                                        // modify.
                                        eventChanged = true
                                    }
                                }
                                "connect" -> {
                                    if (it.optType == "add") {
                                        // A connect add with dataId 0 is a batch. Its
                                        // returnExtendData holds an array of {localId, id} pairs,
                                        // and pairs whose person is not stored locally are
                                        // skipped.
                                        if (it.dataId == 0L){
                                            val ids = JsonParser.parseString(it.returnExtendData).toJsonArray()
                                            ids.forEach {data->
                                                val oldPerson = personBox.get(data.asJsonObject.getLongOrZero("localId")) ?: return@forEach
                                                oldPerson.id = data.asJsonObject.getLongOrZero("id")
                                                personBox.put(oldPerson)
                                                fillContactListItem(oldPerson,contactListBox,giftBox,tcBox,eventBox,personBox,interactionBox,relationshipBox)

                                            }
                                        }else{
                                            val b = personBox.get(it.localId)
                                            if (b != null) {
                                                b.id = it.dataId
                                                personBox.put(b)
                                                fillContactListItem(b,contactListBox,giftBox,tcBox,eventBox,personBox,interactionBox,relationshipBox)
                                            }
                                        }

                                        // The connection refresh is flagged for every successful
                                        // connect add, even when no person was found locally.
                                        needRefreshBean.connection = true
                                    }
                                }
                                "eventLabel" -> {
                                    if (it.optType == "add") {
                                        val b = getEventLabelBox().get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            getEventLabelBox().put(b)
                                        }
                                    }
                                }
                                "connectionGift" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        val b =
                                            giftBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            giftBox.put(b)
                                        }
                                    }
                                }
                                "connectPost" -> {
                                    if (it.optType == "add") {
                                        val b = getPostBox().get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            getPostBox().put(b)
                                        }
                                    }
                                }
                                "summaryArranger" -> {
                                    if (it.optType == "add") {
                                        val b = getArrangerBox().get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            getArrangerBox().put(b)
                                        }
                                    }
                                }
                                "commemoration" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        val b =
                                            getMemorialDayBox().get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            getMemorialDayBox().put(b)
                                        }
                                    }
                                }
                                "connectGroup" -> {
                                    if (it.optType == "add") {
                                        val b = getContactGroupBox().get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            getContactGroupBox().put(b)
                                        }
                                    }
                                }
                                "connectLabel" -> {
                                    if (it.optType == "add") {
                                        val b = getContactLabelBox().get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            getContactLabelBox().put(b)
                                        }
                                    }
                                }
                                "connectCompany" -> {
                                    if (it.optType == "add") {
                                        val b = getCompanyBox().get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            getCompanyBox().put(b)
                                        }
                                    }
                                }
                                "setting"->{
                                    //直接删除所有设置操作记录
                                    optBox.query().equal(
                                        BoxOperationLogBean_.module,"settings",
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find().forEach { log->
                                         optBox.remove(log)
                                    }
                                }
                                else -> {}
                            }
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    //移除操作记录
                    if (it.localId > 0) {
                        optBox.remove(it.localId)
                    }
                    //将备份中状态为-1的操作记录重置为0
                    val query = getBackupOperationLogBox().query().equal(
                        BoxBackupOperationLogBean_.id, it.localId
                    ).equal(BoxBackupOperationLogBean_.state, -1L).build()
                    // Only backups whose id equals this result's localId and whose state is -1 are
                    // reset to 0.
                    val backups = query.use { q -> q.find() }
                    backups.forEach { log ->
                        log.state = 0
                        // The backup gets its own localId as text, e.g. localId 42 gives "42".
                        log.uniqueStr = log.localId.toString()
                        getBackupOperationLogBox().put(log)
                    }
                    query.close()
                }
                return
            }
        } catch (e: java.lang.Exception) {
            // This logs the elapsed time for any failure, including parse errors, not only
            // timeouts.
            Logger.tag("doOperationOnePage_timeout").v("${System.currentTimeMillis() - startTime}ms")
            needRefreshBean.operationOver = false
            e.printStackTrace()
        }
    }


    // Merges the template category data received from the server into the cached template list.
    fun mergeTemplateCategories(categories: ArrayList<JsonObject>) {
        // Empty input writes nothing and does not flag a refresh.
        if (categories.isEmpty()){
            return
        }
        //更新分组选项数据，重新插入关联关系
        val innovator = tcBox.all?.firstOrNull()
        val innovatorId = innovator?.localId ?: 0L
        val categoryList = JsonParser.parseString(mmkv.decodeString("default_template_category_data","[]")).toJsonArray()
        for (i in categories.indices) {
            // Categories are matched on localId as a string. Incoming categories that are absent
            // from the cache are ignored, not appended, and only the first cached match is
            // updated.
            val index = categoryList.indexOfFirst {
                it.asJsonObject.getStrNotNull("localId") == categories[i].getStrNotNull("localId")
            }
            if (index > -1) {
                // Only these four fields are replaced. All other cached fields are kept.
                val categoryItem = categoryList.get(index).asJsonObject
                categoryItem.add("optionLocalIds", categories[i].get("optionLocalIds"))
                categoryItem.add("isEnable", categories[i].get("isEnable"))
                categoryItem.add("isSibling", categories[i].get("isSibling"))
                categoryItem.add("options", categories[i].get("options"))
                categoryList[index] = categoryItem
            }
        }
        // Options are re-put for every enabled cached category, not just the incoming ones.
        // isEnable must be exactly "T".
        categoryList.forEach {
            if (!it.asJsonObject.hasMeaningfulValue("optionLocalIds") || it.asJsonObject.getStrNotNull("isEnable") != "T") {
                return@forEach
            }
            it.asJsonObject.get("optionLocalIds").toJsonArray().forEach { optionId->
                getTemplateOptionBox().put(
                    TemplateOptionBean(
                    optionId.asJsonObject.getLongOrDefault("localId",EventCalendarUtil.getDefaultLong()),
                    it.asJsonObject.getLongOrDefault("localId",EventCalendarUtil.getDefaultLong()),
                        optionId.asJsonObject.getStrNotNull("name"),it.asJsonObject.getStrNotNull("name"),innovatorId
                    )
                )
            }
        }
        // An empty list is never written back, so an empty cache stays unsaved.
        if (categoryList.size() > 0) {
            defaultFieldList = categoryList.toString()
            mmkv.encode("default_template_category_data", defaultFieldList)
        }
        // A refresh is flagged whenever the input is non-empty, even if no category matched.
        needRefreshBean.connection = true
    }
}
