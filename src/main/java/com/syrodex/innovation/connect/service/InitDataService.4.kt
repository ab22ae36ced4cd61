package com.syrodex.innovation.connect.service

import android.annotation.SuppressLint
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxSummaryData
import com.syrodex.innovation.connect.base.BoxToDoData
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.getSafeAsString
import com.syrodex.innovation.connect.base.paramsOf
import com.syrodex.innovation.connect.base.refreshPersonData
import com.syrodex.innovation.connect.base.resolveData
import com.syrodex.innovation.connect.base.safeAsJsonArray
import com.syrodex.innovation.connect.base.safeAsString
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.updateByKeyword
import com.syrodex.innovation.connect.base.withCommonParams
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.query.QueryBuilder
import java.util.ArrayList
import kh.p_2
import x4.e_2

class InitDataService : JobIntentService() {
    lateinit var needRefreshBean: NeedRefreshBean

    var defaultFieldList: String? = null
    var lastSyncTime2 = 0L
    var batchIndex = 0


    // 联系人组改变
    fun renameContactGroup(newName: String, groupBean: BoxContactGroupBean?) {
        groupBean ?: return
        ccFilterBox.updateByKeyword("connectionGroup", oldValue = groupBean.name, newValue = newName)
        val list = personGroupRelationBox.query().equal(PersonGroupRelation_.groupLocalId, groupBean.localId).build()
            .use { it.find() }
        if (list.isNotEmpty()) {
            for (relation in list) {
                val bean = personBeanBox.f(relation.personLocalId) ?: continue
                // A field list that is missing or shorter than 5 characters falls back to the
                // default list, so that the JSON parse below has an array to work on.
                if (bean.fieldList.isNullOrEmpty() || (bean.fieldList ?: "").length < 5) {
                    bean.fieldList = defaultFieldList
                }
                val array = JsonParser.parseString(bean.fieldList).asJsonArray
                val index = array.indexOfFirst {
                    if (it.asJsonObject.has("keyword")) {
                        val keyword = it.asJsonObject.get("keyword")
                        keyword.safeAsString() == "connectionGroup"
                    } else {
                        false
                    }
                }
                if (index > -1) {
                    val obj = array[index].asJsonObject
                    if (obj.has("val")) {
                        val str = obj.getSafeAsString("val")
                        // A value without § holds a single group, so it is replaced outright. In a
                        // §-separated list, the first entry has no leading §, so it is matched as
                        // a prefix. Later entries are matched together with their preceding §.
                        val newStr = if (str.contains("§")) {
                            if (str.startsWith(groupBean.name)) {
                                str.replaceFirst(groupBean.name, newName)
                            } else {
                                str.replaceFirst("§${groupBean.name}", "§$newName")
                            }
                        } else {
                            newName
                        }
                        obj.addProperty("val", newStr)
                        array[index] = obj
                        bean.fieldList = array.toString()
                    }
                }
                // The person is saved before the derived data is rebuilt from it.
                personBeanBox.r(bean)
                refreshPersonData(
                    relationshipBeanBox,
                    bean,
                    StringBuilder(),
                    sdf,
                    boxCompanyBeanBox,
                    personBirthdayBeanBox,
                    todayCal,
                    weekLimitCal,
                    contactsFilterBeanBox,
                    boxPostBeanBox,
                    personBeanBox,
                    boxContactLabelBeanBox,
                    boxContactGroupBeanBox,
                    personGroupRelationBox,
                    personLabelRelationBox
                )
            }
        }
        val q = contactsFilterBeanBox.query()
            .l(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .l(PersonFilterBean1_.keyword, "connectionGroup", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .m(PersonFilterBean1_.isSelect, true)
            .E(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .K()
        if (q != null) {
            // The stored filter value separates names with a full-width comma. It is switched to §
            // and a trailing § is added so that every name, including the last, ends in §. That
            // lets "old§" match whole entries only.
            val sb = StringBuilder(q.value.replace("，", "§"))
            sb.append("§")
            if (sb.contains(groupBean.name)) {
                var newValue = sb.toString().replace("${groupBean.name}§", "$newName§")
                // Drops the trailing § added above before the commas are restored. Example: "A，B"
                // becomes "A§B§", renaming B to C gives "A§C§", then "A§C", then "A，C".
                newValue = newValue.substring(0, newValue.length.minus(1))
                newValue = newValue.replace("§", "，")
                q.value = newValue
                contactsFilterBeanBox.r(q)
            }
        }
        // The name is updated last because every step above matches on the old name.
        groupBean.name = newName
        boxContactGroupBeanBox.r(groupBean)
    }

    @SuppressLint("SimpleDateFormat")
    fun loadSummaryData() {
        try {
            e_2.e("INTI_DATA_SERVICE").v("getSummaryData")
            val url = p_2.n("/api/summary/offline/page/list")
            val message = withCommonParams(url)
                .y(paramsOf("current" to batchIndex, "rows" to 2000))
                .x(20 * 1000)
                .f(20 * 1000)
                .o(20 * 1000)
                .h()
                .a()
                ?: return
            val result = JsonParser.parseString(message.string()).asJsonObject
            val dataBean = gson.fromJson(result["data"].safeAsString().resolveData(gson.toJson(message)), BoxSummaryData::class.java)
            summaryList.addAll(dataBean.records)
            // Pages are fetched recursively, up to 2000 rows each, until the current page reaches
            // the page count. Records pile up in summaryList and are stored in one batch after the
            // last page.
            if (dataBean.current < dataBean.pages) {
                batchIndex++
                loadSummaryData()
            } else {
                summaryBeanBox.s(summaryList)
                // The buffer is cleared only after a successful final page. An exception on any
                // page leaves it as it is.
                summaryList.clear()
                val isSame = EventCalendarUtil.isSameDay()
                // If the day has changed, only the refresh flag is set, and the clean-up below is
                // skipped.
                if (!isSame) {
                    needRefreshBean.refreshSummary = true
                    return
                }

                val f2 = summaryBeanBox.query().q(SummaryBean_.getAllDataDate, lastSyncTime2).build()
                    .use { it.K() }
                if (f2 == null && summaryBeanBox.q()) {
                    needRefreshBean.refreshSummary = true
                    return
                }
                val list = summaryBeanBox.query().w(SummaryBean_.getAllDataDate, lastSyncTime2).build()
                    .use { it.find() }
                summaryBeanBox.z(list)
                needRefreshBean.refreshSummary = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleTemplateConnections(connectList: ArrayList<TemplateConnectionBean>) {
        // An empty list stores nothing and leaves the template refresh flag unchanged.
        if (connectList.isNotEmpty()) {
            saveTemplateConnections(connectList)
            needRefreshBean.refreshTemplate = true
        }
    }

    // 标签组改变
    fun renameContactLabel(newName: String, groupBean: BoxContactLabelBean?) {
        groupBean ?: return
        // Same flow as renameContactGroup, but keyed on "connectionLabel" and on the label
        // relations.
        ccFilterBox.updateByKeyword("connectionLabel", oldValue = groupBean.name, newValue = newName)
        val list = personLabelRelationBox.query().equal(PersonLabelRelation_.labelLocalId, groupBean.localId).build()
            .use { it.find() }
        if (list.isNotEmpty()) {
            for (relation in list) {
                val bean = personBeanBox.f(relation.personLocalId) ?: continue
                if (bean.fieldList.isNullOrEmpty() || (bean.fieldList ?: "").length < 5) {
                    bean.fieldList = defaultFieldList
                }
                val array = JsonParser.parseString(bean.fieldList).asJsonArray
                val index = array.indexOfFirst {
                    if (it.asJsonObject.has("keyword")) {
                        val keyword = it.asJsonObject.get("keyword")
                        keyword.safeAsString() == "connectionLabel"
                    } else {
                        false
                    }
                }
                if (index > -1) {
                    val obj = array[index].asJsonObject
                    if (obj.has("val")) {
                        val str = obj.getSafeAsString("val")
                        val newStr = if (str.contains("§")) {
                            if (str.startsWith(groupBean.name)) {
                                str.replaceFirst(groupBean.name, newName)
                            } else {
                                str.replaceFirst("§${groupBean.name}", "§$newName")
                            }
                        } else {
                            newName
                        }
                        obj.addProperty("val", newStr)
                        array[index] = obj
                        bean.fieldList = array.toString()
                    }
                }
                personBeanBox.r(bean)
                refreshPersonData(
                    relationshipBeanBox,
                    bean,
                    StringBuilder(),
                    sdf,
                    boxCompanyBeanBox,
                    personBirthdayBeanBox,
                    todayCal,
                    weekLimitCal,
                    contactsFilterBeanBox,
                    boxPostBeanBox,
                    personBeanBox,
                    boxContactLabelBeanBox,
                    boxContactGroupBeanBox,
                    personGroupRelationBox,
                    personLabelRelationBox
                )
            }
        }

        val q = contactsFilterBeanBox.query()
            .l(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .l(PersonFilterBean1_.keyword, "connectionLabel", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .m(PersonFilterBean1_.isSelect, true)
            .E(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .K()
        if (q != null) {
            val sb = StringBuilder(q.value.replace("，", "§"))
            sb.append("§")
            if (sb.contains(groupBean.name)) {
                // Marks the end of every entry with § so that only whole label names are replaced.
                // The trailing § is removed again on the next line.
                var newValue = sb.toString().replace("${groupBean.name}§", "$newName§")
                newValue = newValue.substring(0, newValue.length.minus(1))
                newValue = newValue.replace("§", "，")
                q.value = newValue
                contactsFilterBeanBox.r(q)
            }
        }

        // The old name is kept until here because the lookups above depend on it.
        groupBean.name = newName
        boxContactLabelBeanBox.r(groupBean)
    }

    fun saveToDoData(data: BoxToDoData) {
        if (data.records.isNotEmpty()) {
            for (entity in data.records) {
                // A record with a positive local id that is not stored yet is saved as it is. Any
                // other record has its fields copied onto the stored row with the same local id,
                // which keeps that row's own relations.
                if (entity.localId > 0L && toDoBeanBox.f(entity.localId) == null) {
                    toDoBeanBox.saveToDo(entity)
                } else {
                    val oldData = toDoBeanBox.f(entity.localId)
                    oldData.title = entity.title
                    oldData.priority = entity.priority
                    oldData.content = entity.content
                    oldData.connectionIds = entity.connectionIds
                    oldData.completed = entity.completed
                    oldData.startTime = entity.startTime
                    oldData.endTime = entity.endTime
                    oldData.finishTime = entity.finishTime
                    oldData.status = entity.status
                    oldData.remindTime = entity.remindTime
                    oldData.remindType = entity.remindType
                    oldData.updateTime = entity.updateTime
                    oldData.summaryLocalId = entity.summaryLocalId
                    oldData.summaryId = entity.summaryId
                    toDoBeanBox.saveToDo(oldData)
                }

                // 搜索关联的summaryBean
                if (entity.summaryId > 0L || entity.summaryLocalId > 0L) {
                    // The local summary id takes precedence. The server id is used only when no
                    // local id is set.
                    val summaryBean = if (entity.summaryLocalId > 0L) {
                        summaryBeanBox.f(entity.summaryLocalId)
                    } else {
                        summaryBeanBox.query().equal(SummaryBean_.id, entity.summaryId).build().K()
                    }
                    if (summaryBean != null) {
                        val toDo = toDoBeanBox.f(entity.localId)
                        toDo.summary.m(summaryBean)
                        toDoBeanBox.saveToDo(toDo)
                        summaryBeanBox.a(summaryBean)
                        // The count is reset from the list size, and it is bumped only when this
                        // to-do is not already in the list, so repeated syncs do not add
                        // duplicates.
                        summaryBean.toDoCount = summaryBean.toDoList.size
                        if (!summaryBean.toDoList.p { isSameToDo(toDo, it) }) {
                            summaryBean.toDoList.add(toDo)
                            summaryBean.toDoCount = summaryBean.toDoCount + 1
                        }
                        summaryBeanBox.r(summaryBean)
                    }
                    // The summary refresh flag is set whenever the record names a summary, even if
                    // none was found locally.
                    needRefreshBean.refreshSummary = true
                }

                // An empty string or "-1" means no linked connection, so neither sets the
                // connection refresh flag.
                if (entity.connectionIds.isNotEmpty() && entity.connectionIds != "-1") {
                    needRefreshBean.refreshConnection = true
                }
            }
            // Set once per non-empty batch. An empty batch sets no flags at all.
            needRefreshBean.refreshToDo = true
        }
    }

    //新增关联的联系人数据
    fun linkEventConnections(bean: BoxEventDetailBean) {
        val element = JsonParser.parseString(bean.eventConnectionItems)
        val jsonArray = element.safeAsJsonArray()
        for (obj in jsonArray) {
            // Keys are tried in order: "connectionId", then "id", both matched against the server
            // id, and finally "localId". Entries with none of these keys, or with no matching
            // person, are skipped.
            if (obj.asJsonObject.has("connectionId")) {
                val query = personBeanBox.query()
                    .equal(PersonBean_.id, obj.asJsonObject.get("connectionId").asLong).build()
                val personBean = query.K() ?: continue
                // Writes the local id back into the entry so that the stored item list can point
                // at the local record.
                obj.asJsonObject.addProperty("localId", personBean.localId)
                personBeanBox.a(personBean)
                personBean.events.add(bean)
                personBeanBox.r(personBean)
            } else if (obj.asJsonObject.has("id")) {
                val query = personBeanBox.query()
                    .equal(PersonBean_.id, obj.asJsonObject.get("id").asLong).build()
                val personBean = query.K() ?: continue
                obj.asJsonObject.addProperty("localId", personBean.localId)
                personBeanBox.a(personBean)
                personBean.events.add(bean)
                personBeanBox.r(personBean)
            } else if (obj.asJsonObject.has("localId")) {
                val query = personBeanBox.query()
                    .equal(PersonBean_.localId, obj.asJsonObject.get("localId").asLong).build()
                val personBean = query.K() ?: continue
                obj.asJsonObject.addProperty("localId", personBean.localId)
                personBeanBox.a(personBean)
                personBean.events.add(bean)
                personBeanBox.r(personBean)
            }
        }

        // The enriched array replaces the original text. Entries that were skipped are kept
        // without a local id.
        bean.eventConnectionItems = jsonArray.toString()
    }

}
