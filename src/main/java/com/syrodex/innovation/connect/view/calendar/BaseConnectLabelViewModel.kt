/*
 * Keeps a contact book's labels, groups, companies, posts and gift occasions in the local
 * ObjectBox store and queues each change as an operation for the server. A typical edit changes a
 * box row, then rewrites the matching entry of each affected person's JSON fieldList (names joined
 * by § in "val", ids in "newVal"). It then stores that value as a filter row through
 * saveFilterItem, re-runs parsePersonFilters, updates the person–label or person–group relation
 * rows and posts "contact_list_update". Most create, modify and delete methods talk to the server
 * in the same order: build the operation JSON, save it as an operation log, send it on an IO
 * coroutine, and delete the log only when the send does not throw. Screen state is shared through
 * fields such as labelTypeKey, currentLabel, participantSelectList and the name lists, so callers
 * set labelTypeKey and currentLabel before creating, moving or loading items.
 */
package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.parsePersonFilters
import io.objectbox.query.QueryBuilder
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.buildRequestHead
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.BoxStore
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.toPinyin
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.buildConnectionRequest
import io.objectbox.Box
import androidx.lifecycle.rxLifeScope
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.OptSuccessData
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.submitOperation
import com.syrodex.innovation.connect.util.DateUtils
import io.objectbox.kotlin.equal
import java.util.Date
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxOccasionBean_
import com.syrodex.innovation.connect.base.buildOptJson
import com.syrodex.innovation.connect.base.buildOptJsonWithId
import com.syrodex.innovation.connect.base.getFirstLetter
import com.syrodex.innovation.connect.base.getPinyin
import com.syrodex.innovation.connect.base.postOptJson
import com.syrodex.innovation.connect.base.updateContactListItem
import com.syrodex.innovation.connect.base.updatePersonFilter
import java.text.SimpleDateFormat
import com.syrodex.innovation.connect.base.BoxPostBean_
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.buildOperationRequest
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.sendRequest
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.buildOptLog
import com.syrodex.innovation.connect.base.updateContactCommonFilterBean
import com.syrodex.innovation.connect.base.uploadOptLog
import com.syrodex.innovation.connect.base.buildOptLogJson
import com.syrodex.innovation.connect.base.syncOptLog
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.createOperationJson
import com.syrodex.innovation.connect.base.sendOperation
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.buildRequestJson
import com.syrodex.innovation.connect.base.createRequestJson
import com.syrodex.innovation.connect.base.asStringNotNull
import com.syrodex.innovation.connect.base.toJsonElementList
import com.syrodex.innovation.connect.base.replaceFilterValue
import com.syrodex.innovation.connect.base.getLongNotNull
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.buildConnectOperation
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.google.gson.JsonElement
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.buildOperationJson
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import java.util.Calendar
import com.chad.library.adapter.base.entity.node.BaseNode
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.runAsyncWithResult
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.PersonBirthdayBean_
import com.syrodex.innovation.connect.base.StrListData
import com.syrodex.innovation.connect.base.addCommonHeader
import com.syrodex.innovation.connect.base.createOperation
import com.syrodex.innovation.connect.base.getLongValue
import com.syrodex.innovation.connect.base.paramsOf
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.syncOperation
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import java.text.DateFormatSymbols

open class BaseConnectLabelViewModel : ParticipantViewModel() {

    // Stored template of the person field list, as JSON text
    val fieldArrayStr: String by lazy {
        // Read from cacheKv once, on first use, so later changes to the stored template are not
        // seen by this instance. Throughout the class, a person whose fieldList is null, empty or
        // under 5 characters is given this text before the list is parsed.
        cacheKv.getString("default_template_data", "[]")
    }

    /**
     * Parsed once from fieldArrayStr. findTemplateField returns elements of this array itself, so
     * the "val" that ensureKeywordField clears and the object it adds to a person's array are
     * these shared template objects, not copies.
     */
    val connectionFieldArr: JsonArray by lazy {
        JsonParser.parseString(fieldArrayStr).toJsonArray()
    }

    /**
     * Binds the given persons, whose localIds arrive as JSON numbers, to one group. For each
     * person found in personBox, the group's name is appended to the connectionGroup field's val
     * and the field is stored through saveFilterItem. The person is then saved and re-parsed, a
     * PersonGroupRelation row is added and the list row is rebuilt. Ids with no person are
     * skipped. bindPersonsToLabel calls this for people who were newly chosen.
     */
    fun addGroupsToPersons(contactJsonArray: JsonArray, label: BaseContactLabelBean) {
    if (contactJsonArray.isEmpty) {
        return // 如果没有选择联系人，直接返回
    }
    // label.localId is used as a key into the group box. The group row is read once here and put
    // back after the loop.
    val groupBean = contactGroupBox.get(label.localId)

    val sb = StringBuilder()

    contactJsonArray.forEach {
        val personBean = personBox.get(it.asLong)
        if (personBean == null) return@forEach

        // A list under 5 characters cannot hold a usable field entry, so the template replaces it
        // before parsing.
        if (personBean.fieldList.isNullOrEmpty() || personBean.fieldList!!.length < 5) {
            personBean.fieldList = fieldArrayStr
        }

        // Cleared so that, after ensureKeywordField, it tells only whether this person's list
        // lacked the connectionGroup field.
        fieldAdded = false
        val temp = JsonParser.parseString(personBean.fieldList).toJsonArray()
        // Adds the template's connectionGroup field when the person has none, so the loop below
        // has an entry to fill. If the template also lacks it, the person is saved without a group
        // value.
        ensureKeywordField(temp, "connectionGroup")

        temp.forEach { item ->
            if(item.asJsonObject.getJsonStringOrEmpty("keyword") == "connectionGroup") {
                val val1 = item.asJsonObject.getJsonStringOrEmpty("val")
                if (val1.isNotEmpty()) {
                    // sb is shared by all persons and is emptied before each rebuild of newVal.
                    sb.clear()
                    // The group name is appended with § to what is already stored, so val "A" and
                    // group "B" give "A§B". newVal is then rebuilt from every name in the new val
                    // that matches a group row, appending each match's name after
                    // appendIfAbsent("§").
                    item.asJsonObject.addProperty("val", "${val1}§${groupBean.name}")

                    val tips = item.asJsonObject.getJsonStringOrEmpty("val")
                    tips.split("§").forEach { name ->
                        val labelBean = contactGroupBox.query().equal(BoxContactGroupBean_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                        if (labelBean != null) {
                            sb.appendIfAbsent("§").append(labelBean.name)
                        }
                    }
                    item.asJsonObject.addProperty("newVal", sb.toString())
                } else {
                    // An empty val takes the group alone: val gets its name and newVal gets its
                    // localId.
                    item.asJsonObject.addProperty("val", groupBean.name)
                    item.asJsonObject.addProperty("newVal", groupBean.localId)
                }
                // Stores the §-wrapped val as this person's filter row for the connectionGroup
                // keyword, replacing any older row.
                saveFilterItem(personBean, item.asJsonObject)
            }
        }

        // The edited objects live inside temp, so its text is written back to the bean before the
        // person is put.
        personBean.fieldList = temp.toString()
        personBox.put(personBean)
        // Re-derives the person's filter data from the updated fieldList, using the boxes and the
        // two calendars passed in.
        relationshipBox.parsePersonFilters(
            personBean, StringBuilder(), dateFormat, companyBox, birthdayBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
        )

        // The third argument is the two localIds written one after the other, so person 12 and
        // group 34 give "1234".
        val pgRelationBean = PersonGroupRelation(
            personBean.localId,
            groupBean.localId,
            "${personBean.localId}${groupBean.localId}",
            EventCalendarUtil.newLocalId()
        )
        pgRelationBox.put(pgRelationBean)

        refreshPerson(personBean)
    }

    // The group row is put once, after every person has been handled.
    contactGroupBox.put(groupBean)
}

    /**
     * Copies a stored group row into a display bean, taking createTime from the row's
     * localCreateTime. Used by loadLabel and createNewGroup.
     */
    fun copyGroupFields(bb: BaseContactLabelBean, lb: BoxContactGroupBean) {
        bb.id = lb.id
        bb.localId = lb.localId
        bb.pid = lb.pid
        bb.pLocalId = lb.pLocalId
        bb.name = lb.name
        bb.createTime = lb.localCreateTime
        bb.connectionCount = lb.connectionCount
        bb.lev = lb.lev
    }

    /**
     * Same steps as addGroupsToPersons, but on the connectionLabel field, the label box and
     * PersonLabelRelation rows. Here label.localId is read as a label key.
     */
    fun addLabelsToPersons(contactJsonArray: JsonArray, label: BaseContactLabelBean) {
        if (contactJsonArray.isEmpty) {
            return // 如果没有选择联系人，直接返回
        }
        val labelBean = contactLabelBox.get(label.localId)

        val sb = StringBuilder()

        contactJsonArray.forEach {
            val personBean = personBox.get(it.asLong)
            if (personBean == null) return@forEach

            if (personBean.fieldList.isNullOrEmpty() || (personBean.fieldList ?: "").length < 5) {
                personBean.fieldList = fieldArrayStr
            }

            fieldAdded = false
            val temp = JsonParser.parseString(personBean.fieldList).toJsonArray()
            ensureKeywordField(temp, "connectionLabel")

            temp.forEach { item ->
                if(item.asJsonObject.getJsonStringOrEmpty("keyword") == "connectionLabel") {
                    val val1 = item.asJsonObject.getJsonStringOrEmpty("val")
                    if (val1.isNotEmpty()) {
                        sb.clear()
                        // Val "A" and label "B" give the new val "A§B". newVal is then rebuilt
                        // from the names in it that match a label row.
                        item.asJsonObject.addProperty("val", "${val1}§${labelBean.name}")

                        val tips = item.asJsonObject.getJsonStringOrEmpty("val")
                        tips.split("§").forEach { name ->
                            val namedBean = contactLabelBox.query().equal(BoxContactLabelBean_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                            if (namedBean != null) {
                                sb.appendIfAbsent("§").append(namedBean.name)
                            }
                        }
                        item.asJsonObject.addProperty("newVal", sb.toString())
                    } else {
                        // An empty val takes the label alone, with its name in val and its localId
                        // in newVal.
                        item.asJsonObject.addProperty("val", labelBean.name)
                        item.asJsonObject.addProperty("newVal", labelBean.localId)
                    }
                    saveFilterItem(personBean, item.asJsonObject)
                }
            }

            personBean.fieldList = temp.toString()
            personBox.put(personBean)
            relationshipBox.parsePersonFilters(
                personBean, StringBuilder(), dateFormat, companyBox, birthdayBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
            )

            // The relation key joins the two localIds as text, for example 12 and 34 as "1234".
            val plRelationBean = PersonLabelRelation(
                personBean.localId,
                labelBean.localId,
                "${personBean.localId}${labelBean.localId}",
                EventCalendarUtil.newLocalId()
            )
            plRelationBox.put(plRelationBean)

            refreshPerson(personBean)
        }

        // The label row is put back once, after all persons.
        contactLabelBox.put(labelBean)
    }

    /**
     * Copies a stored label row into a display bean, taking createTime from localCreateTime. The
     * overload further down, whose source is a BaseContactLabelBean, is picked when the source is
     * already a display bean.
     */
    fun copyLabelFields(bean: BaseContactLabelBean, bb: BoxContactLabelBean) {
        bean.id = bb.id
        bean.localId = bb.localId
        bean.pid = bb.pid
        bean.pLocalId = bb.pLocalId
        bean.name = bb.name
        bean.createTime = bb.localCreateTime
        bean.connectionCount = bb.connectionCount
        bean.lev = bb.lev
    }

    /**
     * Adds every group named in groupNameList2 to every person in participantSelectList off the
     * main thread, then calls function on the main thread. A person who already holds a group
     * keeps that field unchanged. Changed persons are saved, re-parsed and given a relation row.
     * When at least one name matched a group, one bindBatch request with operateType 1 goes out
     * for all selected persons and matched groups.
     */
    fun bindGroupsToContacts(function: () -> Unit) {
        // Reset for each contact, so it shows whether that contact changed.
        var isModify = false
        runAsyncThenMain({
            val connectLocalIdList = JsonArray()
            val groupLocalIdList = JsonArray()
            val groupStrBuilder = StringBuilder()
            // This is a set, so a person reached under several groups is sent only once in
            // connectionLocalIdArray.
            val connectionIdSet = HashSet<Long>()
            groupNameList2.forEach { groupName ->
                val groupBean = contactGroupBox.query().equal(BoxContactGroupBean_.name, groupName, QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { it.findFirst() }
                if (groupBean != null) {
                    participantSelectList.forEach { personBean ->
                        var modifyVal = ""
                        isModify = false
                        if (personBean.fieldList.isNullOrEmpty() || personBean.fieldList!!.length < 5) {
                            personBean.fieldList = fieldArrayStr
                        }
                        val fieldArray = JsonParser.parseString(personBean.fieldList).toJsonArray()
                        ensureKeywordField(fieldArray, "connectionGroup")
                        fieldArray.forEach {
                            if (it.asJsonObject.getStrNotNull("keyword") == "connectionGroup") {
                                // "val" holds group names joined by "\u00a7"; "newVal" gets the matching group ids
                                val existVal = it.asJsonObject.getStrNotNull("val")
                                // Wrapping both sides in § matches whole names only. With existVal
                                // "A§B", group "B" finds "§B§" in "§A§B§" and gives "", meaning no
                                // change. Group "C" gives "A§B§C", and an empty existVal gives
                                // just the group name.
                                modifyVal = if (existVal.isEmpty()) {
                                    groupBean.name
                                } else if(existVal.isNotEmpty()) {
                                    if (StringBuilder().append("\u00a7").append(existVal).append("\u00a7").toString().contains(StringBuilder().append("\u00a7").append(groupBean.name).append("\u00a7").toString())) {
                                        ""
                                    } else {
                                        StringBuilder().append(existVal).append("\u00a7").append(groupBean.name).toString()
                                    }
                                } else ""

                                // An empty modifyVal means the group was already there, so the
                                // field, the filter row and isModify are left alone.
                                if (modifyVal.isNotEmpty()) {
                                    groupStrBuilder.clear()
                                    it.asJsonObject.addProperty("val", modifyVal)
                                    // With several names, each one found in the group box adds its
                                    // localId to newVal and names without a row are dropped. A
                                    // single name gives just its localId.
                                    if (modifyVal.contains("\u00a7")) {
                                        val groupNameArray = modifyVal.split("\u00a7")
                                        groupNameArray.forEach {
                                            val groupName2 = contactGroupBox.query().equal(BoxContactGroupBean_.name, it, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                                            if (groupName2 != null) {
                                                groupStrBuilder.appendIfAbsent("\u00a7").append(groupName2.localId)
                                            }
                                        }
                                    } else {
                                        val groupName2 = contactGroupBox.query().equal(BoxContactGroupBean_.name, modifyVal, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                                        if (groupName2 != null) {
                                            groupStrBuilder.append(groupName2.localId)
                                        }
                                    }
                                    it.asJsonObject.addProperty("newVal", groupStrBuilder.toString())
                                    saveFilterItem(personBean, it.asJsonObject)
                                    isModify = true
                                }

                            }

                        }
                        // fieldList is rewritten on the in-memory bean every time, but the box is
                        // written only below, when something changed.
                        personBean.fieldList = fieldArray.toString()
                        // Only a contact that changed is saved, re-parsed and given a group
                        // relation.
                        if (isModify) {
                            personBox.put(personBean)
                            parsePersonFilters(relationshipBox, personBean, StringBuilder(), dateFormat, companyBox, birthdayBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox)
                            pgRelationBox.put(PersonGroupRelation(personBean.localId, groupBean.localId, personBean.localId.toString() + groupBean.localId.toString(), EventCalendarUtil.newLocalId()))
                        }
                        // Every selected person goes into the request, whether changed or not.
                        connectionIdSet.add(personBean.localId)
                    }
                    contactGroupBox.put(groupBean)
                    groupLocalIdList.add(groupBean.localId)
                }

            }
            connectionIdSet.forEach {
                connectLocalIdList.add(it)
            }
            // No request is made when no name in groupNameList2 matched a group.
            if (!groupLocalIdList.isEmpty) {
                val currentTime = System.currentTimeMillis()
                // randomId goes both into the request head and, with currentTime, to
                // BindPeopleToLabelsCoroutine.
                val randomId = EventCalendarUtil.instance.generateRandomId()
                val url = buildRequestHead("api/connection/bindBatch", "connect", "modify", randomId, currentTime)
                val jsonObject = JsonObject().apply {
                    // type 2 is the group kind, as in bindPersonsToLabel (1 labels, 2 groups, 3
                    // companies). The methods that add send operateType 1. bindContactGroups and
                    // bindContactLabels, which remove, send 2.
                    addProperty("type", 2)
                    addProperty("operateType", 1)
                    add("connectionLocalIdArray", connectLocalIdList)
                    add("localIdArray", groupLocalIdList)
                }
                url.add("interfaceParam", jsonObject)
                // GlobalScope is not tied to viewModelScope, so clearing the view model does not
                // cancel this send.
                GlobalScope.launch(Dispatchers.IO) {
                    BindPeopleToLabelsCoroutine(this@BaseConnectLabelViewModel, url, currentTime, randomId).run()
                }
                // Tells listeners of contact_list_update to refresh. The post happens as soon as
                // the request is scheduled, not when it ends.
                LiveEventBus.get<Any>("contact_list_update").post(false)
            }
        }, { function.invoke() })
    }
    val labelBoxLazy = lazy { ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java) }

    /**
     * An id above 0 is looked up by that id, otherwise by localId. A labelTypeKey other than
     * "connectionLabel" reads groups into the same label bean classes. lev 3 and 2 pick their own
     * bean, and any other lev uses the first-level bean.
     */
    fun loadLabel(id: Long, localId: Long) {
        // When no row matches, currentLabel is not touched and keeps the bean from an earlier
        // call.
        if (labelTypeKey == "connectionLabel") {
            if (id > 0L) {
                // Server ids are found with a query. localIds are the box keys, so the else branch
                // uses get.
                val lb = contactLabelBox.query().equal(BoxContactLabelBean_.id, id).build().findFirst()
                if (lb != null) {
                    when (lb.lev) {
                        3 -> {
                            currentLabel = ThirdContactLabelBean()
                        }

                        2 -> {
                            currentLabel = SecondContactLabelBean()
                        }

                        else -> {
                            currentLabel = FirstContactLabelBean()
                        }
                    }
                    // copyLabelFields also copies lev, so the bean's lev is the row's own even
                    // when the else branch picked the first-level class.
                    copyLabelFields(currentLabel!!, lb)
                }
            } else {
                val lb = contactLabelBox.get(localId)
                if (lb != null) {
                    when (lb.lev) {
                        3 -> {
                            currentLabel = ThirdContactLabelBean()
                        }

                        2 -> {
                            currentLabel = SecondContactLabelBean()
                        }

                        else -> {
                            currentLabel = FirstContactLabelBean()
                        }
                    }
                    copyLabelFields(currentLabel!!, lb)

                }
            }
        } else {
            if (id > 0L) {
                // Group mode mirrors the label branch: it reads the group box and copies with
                // copyGroupFields.
                val lb = contactGroupBox.query().equal(BoxContactGroupBean_.id, id).build().findFirst()
                if (lb != null) {
                    when (lb.lev) {
                        3 -> {
                            currentLabel = ThirdContactLabelBean()
                        }

                        2 -> {
                            currentLabel = SecondContactLabelBean()
                        }

                        else -> {
                            currentLabel = FirstContactLabelBean()
                        }
                    }
                    copyGroupFields(currentLabel!!, lb)
                }
            } else {
                val lb = contactGroupBox.get(localId)
                if (lb != null) {
                    when (lb.lev) {
                        3 -> {
                            currentLabel = ThirdContactLabelBean()
                        }

                        2 -> {
                            currentLabel = SecondContactLabelBean()
                        }

                        else -> {
                            currentLabel = FirstContactLabelBean()
                        }
                    }
                    copyGroupFields(currentLabel!!, lb)

                }
            }

        }
    }

    var lastSyncTime: Long = 0L

    var hasPendingChanges: Boolean = false
    var isEditing: Boolean = false
    var lastUpdateTime: Long = 0L

    val defaultFilterCache: Lazy<Box<BoxContactGroupBean>> =
        lazy { contactGroupBox }

    val recordBoxLazy: Lazy<Box<InteractionRecordBean>> = lazy { ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java) }

    // endregion

    var pendingSearchText: String = ""

    //region 日程筛选标签 连接人绑定标签
    fun bindConnectionLabels(function: () -> Unit) {
        // Label counterpart of bindGroupsToContacts. Every label named in filterNameList is added
        // to the connectionLabel field of every selected participant, off the main thread. One
        // bindBatch request with type 1 and operateType 1 follows when any name matched.
        // GroupCallbackInvoker(function) is handed to runAsyncThenMain as the finishing step.
        var isBind = false
        // This local holds the matched label row and shadows the contactLabelBox property, so
        // label queries in this method go through clBox.
        var contactLabelBox: BoxContactLabelBean? = null
        var jsonArray = JsonArray()
        var fieldValue: String? = ""
        var dbUpdateFinalValue: String? = ""
        runAsyncThenMain(this, {
            val personIdJsonArray = JsonArray()
            val labelIdJsonArray = JsonArray()
            var dbUpdateStr = StringBuilder()
            // 收集所有参与连接人的ID（用于API调用）
            val dbUpdatedPersonIds = mutableSetOf<Long>()
            for (labelName in filterNameList) {
                // Exact, case-sensitive lookup. A name with no row is skipped.
                contactLabelBox = clBox.query()
                    .equal(BoxContactLabelBean_.name, labelName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().use { query -> query.findFirst() }
                if (contactLabelBox != null) {
                    for (personBean in participantSelectList) {
                        // Reset per person, so it tells whether this person's field changed for
                        // this label.
                        isBind = false
                        if (personBean.fieldList.isNullOrEmpty()) {
                            personBean.fieldList = fieldArrayStr
                        } else {
                            if (personBean.fieldList!!.length < 5) {
                                personBean.fieldList = fieldArrayStr
                            }
                        }
                        jsonArray = JsonParser.parseString(personBean.fieldList).toJsonArray()
                        ensureKeywordField(jsonArray, "connectionLabel")
                        jsonArray.forEach { jsonElement ->
                            val dicName = jsonElement.asJsonObject.getStrNotNull("keyword")
                            if (dicName == "connectionLabel") {
                                fieldValue = jsonElement.asJsonObject.getStrNotNull("val")
                                // 合并多选：以\u00A7分隔
                                val dbUpdateValue = when {
                                    fieldValue!!.isEmpty() -> contactLabelBox!!.name
                                    fieldValue!!.isNotEmpty() -> {
                                        // 前后加\u00A7以整项匹配标签名
                                        val nameWithDelimiters = "\u00A7${fieldValue}\u00A7"
                                        val nameMarker = "\u00A7${contactLabelBox!!.name}\u00A7"
                                        // With val "A§B" and label "B", "§A§B§" already contains
                                        // "§B§", so the result is "" and the person is left
                                        // unchanged. Label "C" gives "A§B§C".
                                        if (!nameWithDelimiters.contains(nameMarker)) {
                                            fieldValue + "\u00A7" + contactLabelBox!!.name
                                        } else ""
                                    }

                                    else -> ""
                                }
                                dbUpdateFinalValue = dbUpdateValue
                                // Only a non-empty result is written. Writing it also sets isBind,
                                // which decides whether the person is saved.
                                if (dbUpdateValue!!.isNotEmpty()) {
                                    jsonElement.asJsonObject.addProperty("val", dbUpdateValue)
                                    // 为数据库更新构建id字符串：包含新标签及由val名称重建的现有标签id
                                    dbUpdateStr.clear()
                                    if (dbUpdateValue.contains("\u00A7")) {
                                        val dbUpdateValueArray = dbUpdateValue.split("\u00A7")
                                        for (name in dbUpdateValueArray) {
                                            val labelBean = clBox.query()
                                                .equal(
                                                    BoxContactLabelBean_.name, name,
                                                    QueryBuilder.StringOrder.CASE_SENSITIVE
                                                )
                                                .build()
                                                .findFirst()
                                            if (labelBean != null) {
                                                dbUpdateStr.appendIfAbsent("\u00A7").append(labelBean.localId)
                                            }
                                        }
                                    } else {
                                        val labelBean = clBox.query()
                                            .equal(
                                                BoxContactLabelBean_.name, dbUpdateValue,
                                                QueryBuilder.StringOrder.CASE_SENSITIVE
                                            )
                                            .build().findFirst()
                                        if (labelBean != null) {
                                            dbUpdateStr.append(labelBean.localId)
                                        }
                                    }
                                    // 设置newVal为标签id字符串
                                    jsonElement.asJsonObject.addProperty("newVal", dbUpdateStr.toString())
                                    saveFilterItem(personBean, jsonElement.asJsonObject)
                                    isBind = true
                                }
                            }
                        }
                        personBean.fieldList = jsonArray.toString()
                        // Unchanged persons are not written and get no new relation row.
                        if (isBind) {
                            personBox.put(personBean)
                            parsePersonFilters(
                                relationshipBox, personBean,
                                StringBuilder(),
                                dateFormat, companyBox, birthdayBox,
                                todayCal, tempCal, pFilterBox,
                                postBox, personBox, clBox, cgBox, pgRelationBox, plRelationBox
                            )
                            plRelationBox.put(
                                PersonLabelRelation(
                                    personBean.localId,
                                    contactLabelBox!!.localId,
                                    personBean.localId.toString() + contactLabelBox!!.localId,
                                    EventCalendarUtil.newLocalId()
                                )
                            )
                        }

                        // Every selected person is sent in the request, changed or not. The set
                        // drops repeats across labels.
                        dbUpdatedPersonIds.add(personBean.localId)
                    }
                    clBox.put(contactLabelBox!!)
                    labelIdJsonArray.add(contactLabelBox!!.localId)
                }
            }
            dbUpdatedPersonIds.forEach { emailIds -> personIdJsonArray.add(emailIds) }
            if (!labelIdJsonArray.isEmpty()) {
                val timestampMillis = System.currentTimeMillis()
                // The current user id fills the slot that the other bind methods give to a random
                // id, both in the request head and for BindPeopleToLabelsCoroutine.
                val userId = EventCalendarUtil.instance.currentUserId()
                val jsonTask =
                    buildConnectionRequest(
                        SYNC_CALL_CALLBACK,
                        SYNC_CALL_FUNCTION,
                        SYNC_CALL_OPERATE,
                        userId,
                        timestampMillis
                    )
                val params = JsonObject().apply {
                    // type 1 marks labels and operateType 1 marks adding, matching
                    // bindPersonsToLabel and bindGroupsToContacts.
                    addProperty(INTERFACE_PARAM_TYPE, 1)
                    addProperty(INTERFACE_PARAM_OPERATE, 1)
                    add("connectionLocalIdArray", personIdJsonArray)
                    add("localIdArray", labelIdJsonArray)
                }
                jsonTask.add(SYNC_CALL_PARAM, params)
                GlobalScope.launch(Dispatchers.IO) {
                    BindPeopleToLabelsCoroutine(
                        this@BaseConnectLabelViewModel,
                        jsonTask,
                        timestampMillis,
                        userId
                    ).run()
                }
                // Same key as the "contact_list_update" literal used by the other methods.
                LiveEventBus.get<Any>(BUS_CONTACT_LIST_UPDATE).post(false)
            }
        }, GroupCallbackInvoker(function))
    }

    //endregion

    //region 标签树加载
    fun loadLabelTree(success: () -> Unit) {
        // A once-only guard. The first call sets hasPendingChanges, and any call that finds it
        // already true returns without loading. Nothing in this method clears it.
        if (!hasPendingChanges) {
            hasPendingChanges = true
        } else return
        runAsyncThenMain(this, {
            // Top-level labels are those at lev 1 with no parent by either id, listed newest
            // first.
            val selectedLabels = clBox.query()
                .equal(BoxContactLabelBean_.lev, 1)
                .equal(BoxContactLabelBean_.pid, 0)
                .equal(BoxContactLabelBean_.pLocalId, 0)
                .order(BoxContactLabelBean_.localCreateTime, QueryBuilder.DESCENDING)
                .build().find()
            // labelTree is cleared and refilled inside this first block, so it is empty until the
            // rebuild below ends.
            labelTree.clear()
            selectedLabels.forEach { labelBean ->
                if (labelBean.pid == 0L) {
                    val parentNode = FirstContactLabelBean().also {
                        it.id = labelBean.id
                        it.localId = labelBean.localId
                        it.name = labelBean.name
                        it.createTime = labelBean.localCreateTime
                        it.pid = labelBean.pid
                        it.pLocalId = labelBean.pLocalId
                        // Counts come from the relation rows each time, not from the stored
                        // connectionCount.
                        it.connectionCount =
                            plRelationBox.query()
                                .equal(PersonLabelRelation_.labelLocalId, labelBean.localId).build().count()
                        // isSelect follows filterNameList by name, and isExpanded follows idList
                        // by localId.
                        it.isSelect = filterNameList.contains(labelBean.name)
                        it.isExpanded = idList.contains(labelBean.localId)
                    }
                    val secondLevelLabels = clBox.query()
                        .equal(BoxContactLabelBean_.pLocalId, labelBean.localId)
                        .order(BoxContactLabelBean_.localCreateTime, QueryBuilder.DESCENDING)
                        .build().find()
                    // secondAllCount sums the people of every second- and third-level label under
                    // this parent.
                    var secondAllCount: Long = 0L
                    // 各二级标签的子级数量之和
                    var secondChildCount = 0
                    if (secondLevelLabels.isNotEmpty()) {
                        secondLevelLabels.forEach { secondLabelBean ->
                            (parentNode.childNode as MutableList<BaseNode>).add(SecondContactLabelBean().also {
                                it.id = secondLabelBean.id
                                it.lev = 2
                                it.localId = secondLabelBean.localId
                                it.name = secondLabelBean.name
                                it.createTime = secondLabelBean.localCreateTime
                                it.pid = secondLabelBean.pid
                                it.pLocalId = secondLabelBean.pLocalId
                                it.connectionCount =
                                    plRelationBox.query()
                                        .equal(PersonLabelRelation_.labelLocalId, secondLabelBean.localId).build()
                                        .count()
                                it.isSelect = filterNameList.contains(secondLabelBean.name)
                                it.isExpanded = idList.contains(secondLabelBean.localId)
                                secondAllCount += it.connectionCount!!
                                // Third-level labels hang under the second-level one. Each adds
                                // its people both to this label's total and to the parent's.
                                val thirdLevelLabels = clBox.query()
                                    .equal(BoxContactLabelBean_.pLocalId, secondLabelBean.localId)
                                    .order(BoxContactLabelBean_.localCreateTime, QueryBuilder.DESCENDING)
                                    .build().find()
                                if (thirdLevelLabels.isNotEmpty()) {
                                    var allThirdPersonCount: Long = 0L
                                    thirdLevelLabels.forEach { thirdLabelBean ->
                                        (it.childNode as MutableList<BaseNode>).add(ThirdContactLabelBean().also { third ->
                                            third.id = thirdLabelBean.id
                                            third.lev = 3
                                            third.localId = thirdLabelBean.localId
                                            third.name = thirdLabelBean.name
                                            third.createTime = thirdLabelBean.localCreateTime
                                            third.pid = thirdLabelBean.pid
                                            third.pLocalId = thirdLabelBean.pLocalId
                                            third.connectionCount =
                                                plRelationBox.query()
                                                    .equal(PersonLabelRelation_.labelLocalId, thirdLabelBean.localId)
                                                    .build()
                                                    .count()
                                            third.isSelect = filterNameList.contains(thirdLabelBean.name)
                                            secondAllCount += third.connectionCount!!
                                            allThirdPersonCount += third.connectionCount!!
                                        })
                                    }
                                    // Example: a second-level label with 4 people and children
                                    // holding 2 and 3 gets "4 含子级共9" and childConnectionCount 5.
                                    // Labels without children keep their default text.
                                    it.allConnectionCountStr =
                                        it.connectionCount.toString() + " 含子级共" + (it.connectionCount!! + allThirdPersonCount)
                                    it.childConnectionCount = allThirdPersonCount
                                }
                                // childCount is the number of third-level nodes just added.
                                it.childCount = it.childNode?.size ?: 0
                                secondChildCount += it.childCount
                            })
                        }
                        // Counts the second-level labels plus all their children, so 2
                        // second-level labels with 3 and 1 children give 6.
                        parentNode.childCount = secondLevelLabels.size + secondChildCount
                        // Same format for the top label: 10 own people and 12 below read "10
                        // 含子级共22".
                        parentNode.allConnectionCountStr =
                            parentNode.connectionCount.toString() + " 含子级共" + (parentNode.connectionCount!! + secondAllCount)
                        parentNode.childConnectionCount = secondAllCount
                    }
                    labelTree.add(parentNode)
                }
            }
        }, CallbackThenHideAction(success, this))
    }
    //endregion

    //region 清除脏数据
    fun clearErrorData() {
        // hasErrorData decides whether the clean-up runs at all. The work itself happens on the IO
        // dispatcher.
        if (EventCalendarUtil.instance.hasErrorData()) {
            viewModelScope.launch(Dispatchers.IO) {
                // Groups whose parent localId names no stored group are deleted through
                // deleteGroup, which also queues the delete for the server.
                cgBox.query()
                    .notEqual(BoxContactGroupBean_.pLocalId, 0L)
                    .build().use {
                        it.find()
                    }.forEach { group ->
                        if (cgBox.get(group.pLocalId) == null) {
                            // Only id and localId are filled in. deleteGroup looks the id up in
                            // the box when it is 0.
                            deleteGroup(FirstContactLabelBean().also {
                                it.id = group.id
                                it.localId = group.localId
                            }, {})
                        }

                    }
                // Labels with a missing parent are handled the same way, through deleteLabel.
                clBox.query()
                    .notEqual(BoxContactLabelBean_.pLocalId, 0L)
                    .build().use {
                        it.find()
                    }.forEach { label ->
                        if (clBox.get(label.pLocalId) == null) {
                            deleteLabel(FirstContactLabelBean().also {
                                it.id = label.id
                                it.localId = label.localId
                            }, {})
                        }
                    }
            }
        }
    }

    //endregion

    companion object {
        /**
         * Request keys for the bindBatch call in bindConnectionLabels. The other bind methods
         * write the same strings inline.
         */
        private const val SYNC_CALL_CALLBACK = "api/connection/bindBatch"
        private const val SYNC_CALL_FUNCTION = "connect"
        private const val SYNC_CALL_OPERATE = "modify"
        private const val SYNC_CALL_PARAM = "interfaceParam"
        private const val INTERFACE_PARAM_TYPE = "type"
        private const val INTERFACE_PARAM_OPERATE = "operateType"
        private const val BUS_CONTACT_LIST_UPDATE = "contact_list_update"
    }

    /**
     * Display-bean overload. createTime is copied as it is, because the source already holds a
     * display time.
     */
    fun copyLabelFields(bb: BaseContactLabelBean, lb: BaseContactLabelBean) {
        bb.id = lb.id
        bb.localId = lb.localId
        bb.pid = lb.pid
        bb.pLocalId = lb.pLocalId
        bb.name = lb.name
        bb.createTime = lb.createTime
        bb.connectionCount = lb.connectionCount
        bb.lev = lb.lev
    }

// Creates companies, groups, labels and persons, and checks whether a label has child labels.
    var labelTypeKey: String = "connectionLabel"
    /**
     * Display bean for the item that createNewGroup or createNewLabel has just built. It is filled
     * even when the name check then fails.
     */
    var currentLabel2: BaseContactLabelBean? = null


    private val companyBoxLazy: Lazy<Box<BoxCompanyBean>> = lazy {
        MyApplication.instance.boxStore.boxFor(BoxCompanyBean::class.java)
    }
    private val groupBoxLazy: Lazy<Box<BoxContactGroupBean>> = lazy {
        MyApplication.instance.boxStore.boxFor(BoxContactGroupBean::class.java)
    }


    /**
     * Adds a company called name. An empty or already used name goes to failed with a message.
     * Otherwise the row is put with id 0 and success runs at once. On the IO dispatcher, the add
     * operation is then logged, submitted and its log deleted. A returned server id is written to
     * the row and also cached under the localId.
     */
    fun createNewCompany(name:String, success: ()->Unit, failed:(msg: String)->Unit) {
        if(name.isEmpty()){
            failed("公司/组织名称不可为空")
        }else{
            // Any company with exactly this name blocks the add.
            val exists=  companyBox.query(BoxCompanyBean_.name equal name).build().use{
                it.findFirst()
            }
            if(exists!=null){
                failed("公司/组织名称已存在")
            }else {

                // Saved locally first with server id 0. The server id is filled in after the
                // reply.
                val bean = BoxCompanyBean(EventCalendarUtil.newLocalId(), 0L, name, Date(), Date(), Date(), null)
                companyBox.put(bean)
                val localCreateTime = System.currentTimeMillis()
                val addRequest = buildOperation( "api/connectionCompany/add","connectCompany","add", bean.localId,localCreateTime)
                val params = JsonObject().apply {
                    addProperty("name", bean.name)
                    addProperty("localId", bean.localId)
                    addProperty("localCreateTime", DateUtils.millis2String(bean.createTime.time))
                    addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
                }
                addRequest.add("interfaceParam",params)
                viewModelScope.launch(Dispatchers.IO) {
                    // Kept as a pending operation until the server confirms it
                    try {
                        saveOptLog(BoxOperationLogBean(addRequest.toString(), localCreateTime, "connectCompany", "add",
                            bean.localId, bean.id.toString()))
                        // A reply of another type fails this cast and lands in the catch, which
                        // keeps the log.
                        val addResult = submitOperation(addRequest) as OptSuccessBean
                        if (addResult.code == 0) {
                            val dataList = addResult.data
                            // Only the first data item is read for the new id.
                            if (dataList != null && dataList.isNotEmpty()) {
                                val optData = dataList[0] as OptSuccessData
                                bean.id = optData.dataId
                                companyBox.put(bean)
                                // As for a new post: the id is kept under the localId for list copies made before it came.
                                cacheKv.encode(bean.localId.toString(), optData.dataId)
                            }
                        }
                        // Runs after any reply that did not throw, whatever its code.
                        deleteOptLogById(bean.localId)
                    } catch (ex: Exception) {
                        saveOptLog(BoxOperationLogBean(addRequest.toString(), localCreateTime, "connectCompany", "add",
                            bean.localId, bean.id.toString()))
                    }
                }
                // Called before the coroutine has sent anything, so the caller sees only the local
                // row.
                success()
            }
        }
    }

    /**
     * Builds a group under currentLabel, or at the top when it is null, then checks the name. If
     * the name is free, it puts the group, calls success and sends the add on a GlobalScope IO
     * coroutine. A used name calls failed(1001) and nothing is stored. Example: with currentLabel
     * at lev 2 and localId 7, the new group gets lev 3 and pLocalId 7.
     */
    fun createNewGroup(name:String,success:()->Unit, failed:(code: Int)->Unit) {
                val bean = BoxContactGroupBean().apply {
                    this.localId = EventCalendarUtil.newLocalId()
                    this.id = 0
                    this.name = name
                    this.createTime = Date()
                    this.updateTime = Date()
                }
                // currentLabel is the parent, and its lev plus one gives the new level.
                if(this@BaseConnectLabelViewModel.currentLabel!=null) {
                    bean.pLocalId=this.currentLabel!!.localId
                    bean.pid=  this.currentLabel!!.id
                    bean.lev = this.currentLabel!!.lev+1
                }else{
                    bean.lev = 1
                }

    // Levels above 3 fall back to the first-level bean class.
    currentLabel2 = when (bean.lev) {
        1 -> FirstContactLabelBean()
        2 -> SecondContactLabelBean()
        3 -> ThirdContactLabelBean()
        else -> {
            FirstContactLabelBean()
        }
    }
    copyGroupFields(currentLabel2!!, bean)

                // The name check runs after currentLabel2 is set, so a rejected name still leaves
                // currentLabel2 describing the rejected group.
                val nameExist=  contactGroupBox.query(BoxContactGroupBean_.name equal name).build().findFirst()
                if(nameExist!=null){
                    // 1001: the name is already taken
                    failed(1001)
                }else {
                    contactGroupBox.put(bean)
                    val localCreateTime = System.currentTimeMillis()
                    val addRequest = buildOperation("api/connectionGroup/add", "connectGroup", "add", bean.localId, localCreateTime)
                    val params = JsonObject().apply() {
                        // Parent ids are sent only when positive, so a top-level group sends
                        // neither.
                        if(bean.pid>0){
                            addProperty("pid",bean.pid)
                        }
                        if(bean.pLocalId>0){
                            addProperty("pLocalId",bean.pLocalId)
                        }
                        addProperty("localId",bean.localId)
                        addProperty("lev",bean.lev)
                        addProperty("name", name)

                        addProperty("localUpdateTime", DateUtils.millis2String(bean.updateTime.time))
                        addProperty("localCreateTime", DateUtils.millis2String(bean.createTime.time))
                    }

                    addRequest.add("interfaceParam",params)
                    // success runs before the send starts.
                    success()
                    GlobalScope.launch(Dispatchers.IO) {
                        // Kept as a pending operation until the server confirms it
                        try {
                            val logBean = BoxOperationLogBean(addRequest.toString(),localCreateTime,"connectGroup","add",bean.localId,
                                bean.id.toString())
                            saveOptLog(logBean)
                            val addResp = submitOperation(addRequest)
                            val addResult = addResp as OptSuccessBean
                            if (addResult.code == 0) {

                                val dataList = addResult.data
                                if (dataList == null || dataList.isEmpty()) {

                                } else {
                                    val optData = dataList[0] as OptSuccessData
                                    bean.id = optData.dataId

                                    // selectedCompanyLabel, when set, also takes the new server
                                    // id.
                                    val parent = selectedCompanyLabel
                                    parent?.id = bean.id
                                    contactGroupBox
                                        .put(bean)
                                }
                            }
                            // The log is removed after any reply that did not throw.
                            deleteOptLogById(bean.localId)
                        } catch (ex: Exception) {
                            val logBean = BoxOperationLogBean(addRequest.toString(),localCreateTime,"connectGroup","add",bean.localId,
                                bean.id.toString())
                            saveOptLog(logBean)

                        }
                    }
                }
    }

    /**
     * Returns true only when some direct child of labelId has a child of its own, that is, when
     * labelId has a grandchild. With labels 1 → 2 → 3 it is true for 1 and false for 2 and 3.
     * labelTypeKey picks labels or groups.
     */
    fun hasChildLabels(labelId: Long): Boolean{
        if(labelTypeKey=="connectionLabel"){
            val groupLabels = contactLabelBox.query().equal(BoxContactLabelBean_.pLocalId,labelId).build().find()
            for(gp in groupLabels){
                val childCount = contactLabelBox.query().equal(BoxContactLabelBean_.pLocalId,gp.localId).build().findFirst()
                if(childCount!= null){
                    return true
                }
            }
            return false
        }else {
            val groupLabels = contactGroupBox.query().equal(BoxContactGroupBean_.pLocalId,labelId).build().find()
            for(gp in groupLabels){
                val childCount = contactGroupBox.query().equal(BoxContactGroupBean_.pLocalId,gp.localId).build().findFirst()
                if(childCount!= null){
                    return true
                }
            }
            return false
        }
    }

    /**
     * Label counterpart of createNewGroup. The parent comes from currentLabel and the level from
     * its lev plus one. A used name calls failed(1001). Otherwise an add operation is sent on a
     * GlobalScope IO coroutine after success.
     */
    fun createNewLabel(name:String,success:()->Unit, failed:(code: Int)->Unit) {
            val bean = BoxContactLabelBean().apply {
                this.localId = EventCalendarUtil.newLocalId()
                this.id = 0
                this.name = name
                this.createTime = Date()
                this.updateTime = Date()
            }
            if (this.currentLabel != null) {
                bean.pLocalId = this.currentLabel!!.localId
                bean.pid = this.currentLabel!!.id
                bean.lev = this.currentLabel!!.lev + 1
            } else {
                bean.lev = 1
            }

            currentLabel2 = when (bean.lev) {
                1 -> FirstContactLabelBean()
                2 -> SecondContactLabelBean()
                3 -> ThirdContactLabelBean()
                else -> {
                    FirstContactLabelBean()
                }
            }
            copyLabelFields(currentLabel2!!, bean)

            val nameExist =
                contactLabelBox.query(BoxContactLabelBean_.name equal name)
                    .build().use {
                        it.findFirst()
                    }
            if (nameExist != null) {
                // 1001: the name is already taken
                failed(1001)
            } else {
                contactLabelBox.put(bean)
                val localCreateTime = System.currentTimeMillis()
                val addRequest = buildOperation(
                    "api/connectionLabel/add",
                    "connectLabel",
                    "add",
                    bean.localId,
                    localCreateTime
                )
                val params = JsonObject().apply() {
                    if (bean.pid > 0) {
                        addProperty("pid", bean.pid)
                    }
                    if (bean.pLocalId > 0) {
                        addProperty("pLocalId", bean.pLocalId)
                    }
                    addProperty("localId", bean.localId)
                    addProperty("lev", bean.lev)
                    addProperty("name", name)

                    addProperty("localUpdateTime", DateUtils.millis2String(bean.updateTime.time))
                    addProperty("localCreateTime", DateUtils.millis2String(bean.createTime.time))
                }

                addRequest.add("interfaceParam", params)

                success()
                GlobalScope.launch(Dispatchers.IO) {
                    // Kept as a pending operation until the server confirms it
                    try {
                        val logBean = BoxOperationLogBean(
                            addRequest.toString(),
                            localCreateTime,
                            "connectLabel",
                            "add",
                            bean.localId,
                            bean.id.toString()
                        )
                        saveOptLog(logBean)
                        val addResp = submitOperation(addRequest)
                        val addResult = addResp as OptSuccessBean
                        if (addResult.code == 0) {

                            val dataList = addResult.data
                            if (dataList == null || dataList.isEmpty()) {

                            } else {
                                val optData = dataList[0] as OptSuccessData
                                bean.id = optData.dataId

                                // As in createNewGroup, selectedCompanyLabel also takes the new
                                // id.
                                selectedCompanyLabel?.id = bean.id
                                contactLabelBox
                                    .put(bean)
                            }
                        }
                        deleteOptLogById(bean.localId)
                    } catch (ex: Exception) {
                        val logBean = BoxOperationLogBean(
                            addRequest.toString(),
                            localCreateTime,
                            "connectLabel",
                            "add",
                            bean.localId,
                            bean.id.toString()
                        )
                        saveOptLog(logBean)
                    }
                }
            }
    }
    
    /**
     * Creates a person from a name and reports it through success. A name that is blank after
     * trimming gives success(null). Otherwise createPersonByName saves the person at once, an
     * analytics event is sent and the add operation is logged. The submit then runs in
     * rxLifeScope, and success gets the new person both after the reply and after an error.
     */
    fun createNewPerson(name: String, success: (PersonBean?)->Unit){ //创建联系人 名称
        if (name.trim().isEmpty()){
            success(null)
        }else {
                val newPerson = createPersonByName(name) //用名称创建联系人
                val createTime = System.currentTimeMillis()
                val addRequest = buildOperation(
                    "api/connection/add", "connect", "add",
                    newPerson.localId, createTime
                )

                val applicationContext = MyApplication.instance.applicationContext
                // clickMap is emptied first, so only this event's key goes with it.
                var map = clickMap
                map.clear()
                map["whether_create_contacts"] = "是"
                MobclickAgent.onEventObject(

                    applicationContext,

                    "app_contacts_establish",

                    map
                )


                // The add carries only the name, localId and times. Picture, mobile and template
                // fields are sent empty, and dataFrom is 1.
                val params = JsonObject().apply() {
                    addProperty("headImg", "")
                    addProperty("name", name)
                    addProperty("mobile", "")
                    addProperty("dataFrom", 1)
                    addProperty("localId", newPerson.localId)
                    addProperty("templateFieldArray", "")
                    addProperty("localUpdateTime", DateUtils.millis2String(newPerson.localUpdateTime.time))
                    addProperty("localCreateTime", DateUtils.millis2String(newPerson.localCreateTime.time))
                }

                addRequest.add("interfaceParam", params)
                val logBean1 = BoxOperationLogBean(
                    addRequest.toString(), createTime,
                    "connect",
                    "add",
                    newPerson.localId,  newPerson.id.toString()
                )
                // The log is saved before the request, so the add is still recorded if the submit
                // fails.
                this.saveOptLog(logBean1)

                // rxLifeScope.launch takes the block, then onError, onStart and onFinally. Only
                // the first two do any work here.
                this.rxLifeScope.launch(
                    {
                        val addResp = submitOperation(addRequest)
                        val addResult = addResp as OptSuccessBean
                        if (addResult.code == 0) {
                            val dataList = addResult.data
                            if (dataList != null && dataList.isNotEmpty()) {
                                val optData = dataList[0] as OptSuccessData
                                // The server id is set on the returned bean only. This method does
                                // not put the person again.
                                newPerson.id = optData.dataId
                            }
                        }
                        // Deleted after any reply that did not throw.
                        deleteOptLogById(newPerson.localId)
                        success(newPerson)
                    },
                    {
                        val logBean = BoxOperationLogBean(
                            addRequest.toString(), createTime,
                            "connect",
                            "add",
                            newPerson.localId,  newPerson.id.toString()
                        )
                        this.saveOptLog(logBean)
                        success(newPerson)
                    },
                    {},
                    {}
                )
        }
    }

    var selectedLocalId = 0L
    var selectedType = 0
    /**
     * Shared by every parsePersonFilters and updatePersonFilter call in this class.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Renames a company. An empty name, or a name used by another company, goes to failed.
     * Otherwise the row is updated and renameCompanyInFilters pushes the new name into filters and
     * person fields. success then runs, and the modify operation is logged and posted on a
     * GlobalScope IO coroutine.
     */
    fun modifyCompany(
        bean: BoxCompanyBean,
        name: String,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {
        if (name.isEmpty()) {
            failed("公司/组织名称不可为空")
            return
        }

        // The duplicate check is skipped when the name is unchanged, so saving the same non-empty
        // name always passes.
        if (bean.name != name) {
            // check if company already exists
            val companies =
                companyBox.query(BoxCompanyBean_.name.equal(name)).build().use { query ->
                    query.findFirst()
                }
            if (companies != null) {
                failed("公司/组织名称已存在")
                return
            }
        }
        val originalName = bean.name

        bean.localUpdateTime = Date()
        bean.name = name

        // A company created offline has id 0 in its row, and createNewCompany caches its server id
        // under the localId. Example: localId 55 with 900 cached sets id 900 here and removes key
        // "55".
        if (bean.id == 0L && bean.localId > 0L) {
            //uid
            bean.id = cacheKv.decodeLong(bean.localId.toString(), 0L)
            cacheKv.removeValueForKey(bean.localId.toString())
        }

        // Keeps the selected company name in step when this company is the matched one.
        if (matchedCompanyId == bean.localId) {
            selectedCompanyName = bean.name
        }
        companyBox.put(bean)
        // Uses the name from before the change, saved above, to find the values to replace.
        renameCompanyInFilters(bean, originalName, name, false)

        val updateTime = System.currentTimeMillis()
        val json = buildOptJson(
            "api/connectionCompany/modify",
            "connectCompany",
            "modify",
            bean.localId,
            updateTime
        )
        val params = JsonObject()
        params.addProperty("name", bean.name)
        params.addProperty("id", bean.id)
        params.addProperty("localId", bean.localId)
        params.addProperty("localCreateTime", DateUtils.millis2String(bean.localCreateTime.time))
        params.addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
        json.add("interfaceParam", params)
        success()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // logCompanyOperation stores an add rather than a modify while the id is still 0.
                logCompanyOperation(bean, updateTime, json)
                postOptJson(json)
                deleteOptLogById(bean.localId)
            } catch (e: Exception) {
                logCompanyOperation(bean, updateTime, json)
            }
        }
    }

    /**
     * Adds a gift occasion. An empty or used name goes to failed. Otherwise the row is put with id
     * 0, and the add operation is built, logged and posted on the view model's IO scope.
     */
    fun addOccasion(name: String, success: () -> Unit, failed: (String) -> Unit) {
        if (name.isEmpty()) {
            failed("场合名称不可为空")
            return
        }

        // check if occasion already exists
        val occasions =
            occasionBox.query(BoxOccasionBean_.name.equal(name)).build().use { query ->
                query.findFirst()
            }
        if (occasions != null) {
            failed("场合名称已存在")
            return
        }
        // Stored locally with server id 0 and the current time in all four dates.
        val occasion = BoxOccasionBean(
            EventCalendarUtil.instance.generateLocalId(),
            0,
            name,
            Date(),
            Date(),
            Date(),
            Date(),
            null
        )
        occasionBox.put(occasion)
        val updateTime = System.currentTimeMillis()
        val json = buildOptJson(
            "api/connectionGiftOccasion/add",
            "connectionGiftOccasion",
            "add",
            occasion.localId,
            updateTime
        )
        val params = JsonObject()
        params.addProperty("name", occasion.name)
        params.addProperty("localId", occasion.localId)
        params.addProperty("localCreateTime", DateUtils.millis2String(occasion.localCreateTime.time))
        params.addProperty("localUpdateTime", DateUtils.millis2String(occasion.localUpdateTime.time))
        json.add("interfaceParam", params)

        // A failed post keeps its operation log; success below does not wait for the post.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                saveOptLog(BoxOperationLogBean(json.toString(), updateTime, "connectionGiftOccasion", "add", occasion.localId, occasion.id.toString()))
                postOptJson(json)
                deleteOptLogById(occasion.localId)
            } catch (e: Exception) {
                saveOptLog(BoxOperationLogBean(json.toString(), updateTime, "connectionGiftOccasion", "add", occasion.localId, occasion.id.toString()))
            }
        }
        // success does not wait for the coroutine above.
        success()
    }


    /**
     * Renames a group and moves it under currentLabel, or to the top when currentLabel is null. A
     * name used by another group calls failed(1001). The row is found by b.localId when positive,
     * otherwise by b.id; if none is found nothing happens and success is not called. After saving,
     * b is updated, success runs and the name lists change. The modify is then logged and posted
     * on a GlobalScope IO coroutine, followed by renameGroupInFilters.
     */
    fun modifyGroup(
        b: BaseContactLabelBean,
        name: String, success: () -> Unit,
        failed: (code: Int) -> Unit
    ) {
        if (name != b.name) {
            // check if group already exists
            val groups = cgBox.query(BoxContactGroupBean_.name.equal(name)).build().findFirst()
            if (groups != null) {
                failed(1001)
                return
            }
        }
        val preName = b.name
        val updateTime = System.currentTimeMillis()
        // modify name
        val groupBean = if (b.localId > 0){
            cgBox.get(b.localId)
        } else {
            cgBox.query().equal(BoxContactGroupBean_.id, b.id).build().findFirst()
        }
        if (groupBean != null) {
            groupBean.localUpdateTime = Date()
            // The parent is always taken from currentLabel, so a rename also moves the group when
            // currentLabel differs from its old parent.
            groupBean.pLocalId = currentLabel?.localId ?: 0
            groupBean.pid = currentLabel?.id ?: 0
            if (currentLabel == null) {
                groupBean.lev = 1
            } else {
                groupBean.lev = currentLabel!!.lev + 1
            }
            // A parent bean with both ids 0 would leave a level above 1 with no parent, so such a
            // group is put back at level 1.
            if (groupBean.pLocalId == 0L && groupBean.pid == 0L && groupBean.lev > 1){
                groupBean.lev = 1
            }
            // When the level changes, the group's direct children are re-levelled: to 3 when it
            // went deeper, to 2 when it went up. A lev 1 group placed under a lev 1 parent becomes
            // lev 2 and its children lev 3. A lev 2 group moved to the top becomes lev 1 and its
            // children lev 2. Children of children are not touched.
            if (b != null && groupBean.lev != b!!.lev) {
                cgBox.query().equal(
                    BoxContactGroupBean_.pLocalId,
                    b.localId
                ).build().find().forEach {
                    it.lev = if (groupBean.lev > b!!.lev) {
                        3
                    } else {
                        2
                    }
                    cgBox.put(it)
                }
                if (b!!.lev != groupBean.lev) {
                    // A new localCreateTime puts the moved group first in the newest-first trees.
                    groupBean.localCreateTime = Date()
                }
            }
            // b mirrors the saved name, parent and level.
            b?.name = name
            b?.pid = groupBean.pid
            b?.pLocalId = groupBean.pLocalId
            b?.lev = groupBean.lev
            groupBean.name = name

            cgBox.put(groupBean)
            val json = buildOptJsonWithId(
                "api/connectionGroup/modify",
                "connectGroup",
                "modify",
                groupBean.localId,
                updateTime, groupBean.id
            )
            val params = JsonObject()
            params.addProperty("name", name)
            params.addProperty("id", groupBean.id)
            params.addProperty("localId", groupBean.localId)
            params.addProperty("pLocalId", groupBean.pLocalId)
            params.addProperty("pid", groupBean.pid)
            params.addProperty("lev", groupBean.lev)
            params.addProperty("localUpdateTime", DateUtils.millis2String(groupBean.localUpdateTime.time))
            params.addProperty("localCreateTime", DateUtils.millis2String(groupBean.localCreateTime.time))
            json.add("interfaceParam", params)
            success()
            // remove followed by add moves the renamed name to the end of the list.
            if (groupNameList2.contains(preName)){
                groupNameList2.remove(preName)
                groupNameList2.add(groupBean.name)
            }
            if (companyNameList.contains(preName)){
                companyNameList.remove(preName)
                companyNameList.add(groupBean.name)
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // For a group still without a server id, logGroupOperation rewrites json in
                    // place into an add, so the post below sends the add form too.
                    logGroupOperation(groupBean, json, updateTime)
                    postOptJson(json)
                    deleteOptLogById(groupBean.localId)
                } catch (e: Exception) {
                    logGroupOperation(groupBean, json, updateTime)
                }
                // Runs after the post, whether or not the post worked.
                renameGroupInFilters(preName, name, groupBean)
            }
        }
    }
    /**
     * Builds, stores and lists a person that has only a name. The initial comes from
     * getFirstLetter and is kept only when it is one of the 26 letters in initials; anything else
     * files the person under "#". The pinyin text goes into lastTwo. updatePersonFilter and
     * updateContactListItem then build the person's filter data and list row.
     */
    fun createPersonByName(name: String) : PersonBean {
        val initial = getFirstLetter(name)
        val pid = EventCalendarUtil.instance.generateLocalId()
        val pinyinS = getPinyin(name)
        val initials = initials
        val initialS = if (initials.indexOf(initial) >= 0) {
            initial
        } else {
            "#"
        }
        val bean = PersonBean().apply {
            this.localId = pid
            this.name = name
            this.lastTwo = pinyinS
            this.initials = initialS
            this.connectionName = name
            // userId is read from kv and is 0 when nothing is stored.
            this.userId = kv.decodeLong("userId", 0L)
        }
        personBox.put(bean)
        updatePersonFilter(
            relationshipBox, bean, StringBuilder(), dateFormat, companyBox, birthdayBox, todayCal,
            tempCal, pFilterBox, postBox, personBox, contactLabelBox, cgBox, pgRelationBox, plRelationBox
        )
        updateContactListItem(
            bean, contactListBox, giftBox, templateConnectionBox, eventDetailBox,
            personBox, interactionBox, relationshipBox
        )
        return bean
    }

    val birthdayCache by lazy {
        // MMKV store named by MMKVManager.COMPANY_BIRTHDAY_BEAN. modifyOccasion reads pending
        // server ids from it, keyed by localId.
        MMKV.mmkvWithID(MMKVManager.COMPANY_BIRTHDAY_BEAN)
    }


    val contactLabelBox by lazy {
        ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java)
    }

    /**
     * Renames a label and moves it under currentLabel, or to the top when currentLabel is null,
     * the same way modifyGroup does for groups. A name used by another label calls failed(1001).
     * If no row is found by localId or by id, nothing happens and success is not called.
     */
    fun modifyLabel(origin: BaseContactLabelBean, name: String, success: () -> Unit, failed: (errCode: Int) -> Unit) {
        if (name != origin.name) {
            //校验name
            val sameName = contactLabelBox
                .query(BoxContactLabelBean_.name.equal(name))
                .build()
                .findFirst()
            if (sameName != null) {
                failed(1001)
                return
            }
        }
        val timeMillis = System.currentTimeMillis()
        // Inside with, this is the Boolean. A positive localId is used as a box key; otherwise the
        // server id is queried.
        var standardBean = with(origin.localId > 0) {
            if (this) {
                contactLabelBox.get(origin.localId)
            } else {
                contactLabelBox.query().equal(BoxContactLabelBean_.id, origin.id)
                    .build()
                    .findFirst()
            }
        }
        standardBean?.run {
            val oldName = origin.name
            this@run.localUpdateTime = Date()
            // The parent always comes from currentLabel, so the label moves whenever that differs
            // from its old parent.
            this@run.pLocalId = currentLabel?.localId ?: 0L
            this@run.pid = currentLabel?.id ?: 0L
            this@run.lev = if (currentLabel != null) currentLabel!!.lev + 1 else 1
            //若父label已删除处理
            if (this@run.pLocalId == 0L && this@run.pid == 0L && this@run.lev > 1) {
                this@run.lev = 1
            }
            // Children are found by the label's local id. If the label moved deeper than before,
            // they go to level 3. If it moved up, they go to level 2.
            if (origin != null && this@run.lev > origin!!.lev) {
                val children =
                    contactLabelBox.query().equal(BoxContactLabelBean_.pLocalId, origin.localId)
                        .build().find()
                children.forEach {
                    it.lev = 3
                    contactLabelBox.put(it)
                }
            } else if (origin != null && this@run.lev < origin!!.lev) {
                //是否有下级？
                val children =
                    contactLabelBox.query().equal(BoxContactLabelBean_.pLocalId, origin.localId)
                        .build().find()
                children.forEach {
                    it.lev =  2
                    contactLabelBox.put(it)
                }
            }

            if (origin != null && origin!!.lev != this@run.lev) {
                // A new creation time puts the moved label first in the newest-first trees.
                this@run.localCreateTime = Date()
            }
            origin?.name = name
            origin?.pid = this@run.pid
            origin?.pLocalId = this@run.pLocalId
            origin?.lev = this@run.lev

            val opLog = buildOperationRequest(
                "api/connectionLabel/modify", "connectLabel", "modify",
                this@run.localId, timeMillis, this@run.id
            )
            val interfaceParam = JsonObject().apply {
                addProperty("name", name)
                addProperty("id", this@run.id)
                addProperty("localId", this@run.localId)
                addProperty("pLocalId", this@run.pLocalId)
                addProperty("pid", this@run.pid)
                addProperty("lev", this@run.lev)
                addProperty("localUpdateTime", DateUtils.millis2String(this@run.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(this@run.localCreateTime.time))
            }
            opLog.add("interfaceParam", interfaceParam)
            // The row's name changes only here, after the JSON is built. oldName, read from origin
            // before origin was renamed, is what the lists and updateLabelValues search for.
            this@run.name = name
            contactLabelBox.put(this@run)
            success()
            // remove followed by add moves the renamed entry to the end of filterNameList.
            if (filterNameList.contains(oldName)) {
                filterNameList.remove(oldName)
                filterNameList.add(this@run.name)
            }
            if (labelNameList.contains(oldName)) {
                labelNameList.remove(oldName)
                labelNameList.add(this@run.name)
            }
            GlobalScope.launch(Dispatchers.IO) {
                // the operation log is stored before sending and removed only once the request succeeds
                try {
                    logLabelOperation(this@run, opLog, timeMillis)
                    sendRequest(opLog)
                    deleteOptLogById(this@run.localId)
                } catch (e: Exception) {
                    logLabelOperation(this@run, opLog, timeMillis)
                }
                // Runs on the same coroutine after the send, whether or not the send worked.
                updateLabelValues(oldName, name, this@run)
            }

        }
    }

    fun addPost(name: String, success: () -> Unit, failed: (errMsg: String) -> Unit) {
        if (name.isEmpty()) {
            failed("职位名称不可为空")
        } else {
            val sameName = postBox.query(BoxPostBean_.name.equal(name)).build().use { q ->
                q.findFirst()
            }
            if (sameName != null) {
                failed("职位名称已存在")
            } else {
                // nextLocalId gives the key, and the server id starts at 0.
                val bean = BoxPostBean(EventCalendarUtil.nextLocalId(), 0L, name, Date(), Date(), Date(), Date(), null)
                postBox.put(bean)
                val timeMillis = System.currentTimeMillis()
                val opLog = buildOperationRequest(
                    "api/connectionPost/add", "connectPost", "add",
                    bean.localId, timeMillis
                )
                val interfaceParam = JsonObject().apply {
                    addProperty("name", bean.name)
                    addProperty("localId", bean.localId)
                    addProperty("localCreateTime", DateUtils.millis2String(bean.localCreateTime.time))
                    addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
                }
                opLog.add("interfaceParam", interfaceParam)
                // The log entry is deleted only after a successful send. On failure the exception
                // is printed and the log entry is kept.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        saveOptLog(BoxOperationLogBean(opLog.toString(), timeMillis, "connectPost", "add", bean.localId, bean.id.toString()))
                        // The server's id is kept under the localId: modifyPost and removePost read it there.
                        sendRequest(opLog).data?.firstOrNull()?.let { cacheKv.encode(bean.localId.toString(), it.dataId) }
                        deleteOptLogById(bean.localId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        saveOptLog(BoxOperationLogBean(opLog.toString(), timeMillis, "connectPost", "add", bean.localId, bean.id.toString()))
                    }
                }
                success()
            }
        }
    }

    fun modifyOccasion(bean: BoxOccasionBean, name: String, success: () -> Unit, failed: (errMsg: String) -> Unit) {
        if (name.isEmpty()) {
            failed("场合名称不可为空")
        } else {
            if (bean.name != name) {
                val sameName = occasionBox
                    .query(BoxOccasionBean_.name.equal(name))
                    .build()
                    .use { q ->
                        q.findFirst()
                    }
                if (sameName != null) {
                    failed("场合名称已存在")
                    return
                }
            }

            // Replacing by index keeps the entry's place in the list.
            if (categoryList.contains(bean.name)) {
                val indexOf = categoryList.indexOfFirst {
                    it == bean.name
                }
                if (indexOf > -1) {
                    categoryList[indexOf] = name
                }
            }

            bean.localUpdateTime = Date()
            bean.name = name

            // An occasion created offline takes the server id kept in birthdayCache under its
            // localId, and the key is then removed.
            if (bean.id == 0L && bean.localId > 0) {
                bean.id = birthdayCache.decodeLong(bean.localId.toString(), 0L)
                birthdayCache.removeValueForKey(bean.localId.toString())

            }
            occasionBox.put(bean)
            val timeMillis = System.currentTimeMillis()
            val opLog = buildOperationRequest(
                "api/connectionGiftOccasion/modify", "connectionGiftOccasion", "modify",
                bean.localId, timeMillis
            )
            val interfaceParam = JsonObject().apply {
                addProperty("name", bean.name)
                addProperty("id", bean.id)
                addProperty("localId", bean.localId)
                // Unlike the other modify requests, this one sends no localCreateTime.
                addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
            }
            opLog.add("interfaceParam", interfaceParam)
            success()
            GlobalScope.launch(Dispatchers.IO) {
                // the operation log is stored before sending and removed only once the request succeeds
                try {
                    // timeMillis is passed in as logOccasionOperation's userId argument, which
                    // that method uses as the log time.
                    logOccasionOperation(bean, timeMillis, opLog)
                    sendRequest(opLog)
                    deleteOptLogById(bean.localId)
                } catch (e: Exception) {
                    logOccasionOperation(bean, timeMillis, opLog)
                }
            }

        }
    }

    /**
     * Removes value as a whole item from the stored filter rows of field. Person rows
     * (personLocalId not 0) are kept §-wrapped by saveFilterItem: "§A§B§" without "A" becomes
     * "§B§", and "§A§" becomes "§", which is stored as "". Common rows (personLocalId 0) hold a
     * list split by full-width commas: "A，B" is wrapped to "§A§B§", the item is cut, and "B" is
     * stored. The same cut is then made in every saved contact filter condition that points at the
     * common row.
     */
    fun removeFilterValue(value: String, sb: StringBuilder, field: String) {
        // Fetches the isSys "T" rows of this keyword whose value contains value as a substring.
        // The § wrap below removes only whole items, so "AB" survives when value is "A".
        val list = pFilterBox
            .query()
            .equal(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(PersonFilterBean1_.keyword, field, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .contains(PersonFilterBean1_.value, value, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .find()
        list.forEach { filter ->
            sb.clear()
            if (filter.personLocalId != 0L) {
                sb.append(filter.value.replace("\uff0c", "\u00A7"))
                if (sb.contains(value)) {
                    val value1 = sb.toString().replace("\u00A7$value\u00A7", "\u00A7")
                    if (value1.length > 1) {
                        val substring = value1
                        filter.value = substring
                    } else {
                        filter.value = ""
                    }
                    pFilterBox.put(filter)
                }
            } else {
                // Wrapping in § lets the first and last items match as well.
                sb.append("\u00A7")
                sb.append(filter.value.replace("\uff0c", "\u00A7"))
                sb.append("\u00A7")
                if (sb.contains(value)) {
                    val value1 = sb.toString().replace("\u00A7$value\u00A7", "\u00A7")
                    if (value1.length > 1) {
                        filter.value = value1.substring(1, value1.length - 1).replace("\u00A7", "\uff0c")
                    } else {
                        filter.value = ""
                    }
                    pFilterBox.put(filter)
                }
            }
        }

        // The common row of this keyword (personLocalId 0) is the one that saved contact filters
        // refer to by its localId.
        val conditionCacheBean = pFilterBox
            .query(PersonFilterBean1_.keyword.equal(field).and(PersonFilterBean1_.personLocalId.equal(0L)))
            .build()
            .use { q ->
                q.findFirst()
            }
        conditionCacheBean?.let { filterBean ->
            contactFilterBox
                .query(
                    ContactCommonFilterBean_.conditionFieldArray.contains(value)
                        .and(ContactCommonFilterBean_.conditionFieldArray.contains(filterBean.localId.toString()))
                )
                .build()
                .use { q ->
                    q.find()
                }
                .forEach {
                    // The two contains tests above search the stored JSON text. Here each element
                    // is checked for value in its val and for a conditionFieldLocalId equal to the
                    // common row's localId.
                    val parseString = JsonParser.parseString(it.conditionFieldArray)
                    val jsonArray = parseString.toJsonArray()
                    jsonArray.forEach { jsonEle ->
                        if (jsonEle.asJsonObject.get("val").jsonElementToString().contains(value)) {
                            if (jsonEle.asJsonObject.getNonEmptyLong("conditionFieldLocalId") == filterBean.localId) {
                                sb.clear()
                                sb.append("\u00A7")
                                sb.append(jsonEle.asJsonObject.get("val").jsonElementToString().replace("\uff0c", "\u00A7"))
                                sb.append("\u00A7")
                                val value1 = sb.toString().replace("\u00A7$value\u00A7", "\u00A7")
                                if (value1.length > 1) {
                                    val trimStr = value1.substring(1, value1.length - 1).replace("\u00A7", "\uff0c")
                                    jsonEle.asJsonObject.addProperty(
                                        "val", trimStr
                                    )
                                } else {
                                    jsonEle.asJsonObject.addProperty(
                                        "val", ""
                                    )
                                }
                            }
                        }

                    }
                    // Every fetched filter is written back, changed or not.
                    it.conditionFieldArray = jsonArray.toString()
                    contactFilterBox.put(it)
                }
        }
    }

    /**
     * hasUnnamedEntry needs a non-empty name here before it runs any check.
     */
    var currentPostJson: JsonObject? = null

    /**
     * 编辑岗位
     */
    fun modifyPost(
        c: BoxPostBean,
        name: String,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {
        // Same shape as modifyOccasion, for posts. An empty or used name fails with a message.
        // Otherwise the option list, the persons' fields, the row and the server are updated in
        // that order.
        if (name.isEmpty()) {
            failed.invoke("职位名称不可为空")
        } else {
            if (c.name != name) {
                val bean = postBox.query().equal(BoxPostBean_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE).build().use {
                    it.findFirst()
                }
                if (null != bean) {
                    failed.invoke("职位名称已存在")
                    return
                }
            }
            // Replaced by index, so the option keeps its place.
            if (optionList.contains(c.name)) {
                val index = optionList.indexOf(c.name)
                if (index > -1) {
                    optionList[index] = name
                }
            }
            c.localUpdateTime = Date()
            // Must run before c.name changes, because updatePostNames finds the post in the
            // persons' fields by its current name.
            updatePostNames(c, name)
            c.name = name
            if (c.id == 0L && c.localId > 0) {
                // id 尚未回填时，取本地缓存中的 id 并清除该缓存
                c.id = cacheKv.decodeLong(c.localId.toString(), 0L)
                cacheKv.removeValueForKey(c.localId.toString())
            }
            postBox.put(c)
            //记录编辑log
            val operateTime = System.currentTimeMillis()
            val optLog = buildOptLog(
                "api/connectionPost/modify",
                "connectPost",
                "modify",
                c.localId,
                operateTime
            )
            val jsonInterfaceParam = JsonObject()
            jsonInterfaceParam.addProperty("name", c.name)
            jsonInterfaceParam.addProperty("id", c.id)
            jsonInterfaceParam.addProperty("localId", c.localId)
            jsonInterfaceParam.addProperty("localCreateTime", DateUtils.millis2String(c.localCreateTime.time))
            jsonInterfaceParam.addProperty("localUpdateTime", DateUtils.millis2String(c.localUpdateTime.time))
            optLog.add("interfaceParam", jsonInterfaceParam)
            success.invoke()

            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // logPostOperation stores an add rather than a modify while the id is still 0.
                    logPostOperation(c, operateTime, optLog)
                    uploadOptLog(optLog)
                    deleteOptLogById(c.localId)
                } catch (e: Exception) {
                    logPostOperation(c, operateTime, optLog)
                }
            }
        }
    }

    private var personArray: JsonArray? = null

    private var endTime = 0L

    private var pageSize = 0

    /**
     * 取消所有分组关联，更新关联人物的本地缓存
     * @param bean BaseContactLabelBean
     */
    fun removeContactGroup(bean: BaseContactLabelBean) {
        // Saved contact filters that hold this group name get "" instead.
        updateContactCommonFilterBean(
            contactFilterBox,
            "connectionGroup",
            null,
            bean.name,
            ""
        )
        // Each person tied to the group by a relation row has the group removed from its
        // connectionGroup field.
        val relationList = pgRelationBox.query()
            .equal(PersonGroupRelation_.groupLocalId, bean.localId)
            .build().use {
                it.find()
            }
        if (relationList.isNotEmpty()) {
            for (relation in relationList) {
                val person = personBox.get(relation.personLocalId)
                person?.let {
                    if (it.fieldList.isNullOrEmpty()) {
                        it.fieldList = fieldArrayStr
                    } else {
                        if ((it.fieldList ?: "").length < 5)
                            it.fieldList = fieldArrayStr
                    }
                    val filterArray = JsonParser.parseString(it.fieldList).asJsonArray
                    val filterJsonElement = filterArray.firstOrNull {
                        it.asJsonObject.has("keyword") &&
                                jsonElementToString(it.asJsonObject["keyword"]) == "connectionGroup"
                    }
                    filterJsonElement?.let { _ ->
                        val jsonObject = filterArray[filterArray.indexOf(filterJsonElement)].asJsonObject
                        val valString = getJsonStringOrEmpty(jsonObject, "val")
                        val newValString = getJsonStringOrEmpty(jsonObject,"newVal")
                        // With several names: when val starts with the group name, "name§" is
                        // removed, otherwise "§name". So "A§B§C" loses "A" as "B§C" and loses "C"
                        // as "A§B". A val with no § is cleared outright.
                        val newValue: String = if (valString.contains("§")) {
                            if (valString.startsWith(bean.name))
                                valString.replace((bean.name + "§"), "")
                            else
                                valString.replace(("§" + bean.name), "")
                        } else {
                            ""
                        }
                        // newVal is cut the same way, using the group's localId.
                        val newNewValue: String = if (newValString.contains("§")) {
                            if (newValString.startsWith(bean.localId.toString()))
                                newValString.replace((bean.localId.toString() + "§"), "")
                            else
                                newValString.replace(("§" + bean.localId), "")
                        } else {
                            ""
                        }
                        if (newValue.isNotEmpty()) {
                            jsonObject.addProperty("val", newValue)
                            jsonObject.addProperty("newVal", newNewValue)
                        } else {
                            // When nothing is left, both keys are removed from the field instead
                            // of being set to empty.
                            jsonObject.remove("val")
                            jsonObject.remove("newVal")
                        }
                        filterArray[filterArray.indexOf(filterJsonElement)] = jsonObject
                        it.fieldList = filterArray.toString()
                    }
                    personBox.put(it)
                    // This method passes the private calendar where the add methods pass tempCal.
                    parsePersonFilters(
                        relationshipBox,
                        it,
                        StringBuilder(),
                        dateFormat,
                        companyBox,
                        birthdayBox,
                        todayCal,
                        calendar,
                        pFilterBox,
                        postBox,
                        personBox,
                        contactLabelBox,
                        contactGroupBox,
                        pgRelationBox,
                        plRelationBox
                    )
                }
            }
        }
        // Clears the name from the system filter rows and conditions after the persons are done.
        removeFilterValue(bean.name, StringBuilder(), "connectionGroup")
        // Drops any operation still queued under this group's localId.
        deleteOptLogById(bean.localId)
        //清理关联关系
        pgRelationBox.query()
            .equal(PersonGroupRelation_.groupLocalId, bean.localId)
            .build()
            .use {
                it.remove()
            }
        LiveEventBus.get<Any>("contact_list_update").post(false)
    }

    /**
     * 判断列表中（选中项除外）是否已有与当前名称相同且不是“未命名”的条目
     * @return Boolean
     */
    fun hasUnnamedEntry(): Boolean {
        // Both checks need endTime 0 and a non-empty personArray; otherwise the result is false.
        if (selectedIndex > -1 && endTime == 0L && null != personArray && (personArray?.size() ?: 0) > 0) {
            val currentPostName = currentPostJson?.let { getJsonStringOrEmpty(it, "name") }
            if (!currentPostName.isNullOrEmpty()) {
                // The deep copy is what gets cut, so personArray itself keeps the selected entry.
                // Example: entries "X" and "Y", selectedIndex 0 and an extraJson name of "X" leave
                // only "Y", so the result is false.
                val cacheArray = personArray!!.deepCopy()
                cacheArray.remove(selectedIndex)
                return cacheArray.any {
                    // The comparison is made against the name in extraJson. currentPostName
                    // only decides whether any check runs, and entries named "未命名" never count.
                    getJsonStringOrEmpty(it.asJsonObject, "name") == extraJson?.let { extra -> getJsonStringOrEmpty(extra, "name") } &&
                            getJsonStringOrEmpty(it.asJsonObject, "name") != "未命名"
                }
            }
        }
        // Reached with a non-empty currentPostName only when selectedIndex is below 0, because the
        // first block returns whenever that name is non-empty. Here every entry is compared.
        if (endTime == 0L && null != personArray && (personArray?.size() ?: 0) > 0) {
            val currentPostName = currentPostJson?.let { getJsonStringOrEmpty(it, "name") }
            if (!currentPostName.isNullOrEmpty()) {
                return personArray!!.any {
                    getJsonStringOrEmpty(it.asJsonObject, "name") == extraJson?.let { extra -> getJsonStringOrEmpty(extra, "name") } &&
                            getJsonStringOrEmpty(it.asJsonObject, "name") != "未命名"
                }
            }
        }
        return false
    }

    /**
     * 取消所有标签关联，更新关联人物的本地缓存
     * @param bean BaseContactLabelBean
     */
    fun removeContactLabel(bean: BaseContactLabelBean) {
        // Label counterpart of removeContactGroup, with the same cutting of val and newVal in the
        // connectionLabel field.
        updateContactCommonFilterBean(
            contactFilterBox,
            "connectionLabel",
            null,
            bean.name,
            ""
        )
        val relationList = plRelationBox.query()
            .equal(PersonLabelRelation_.labelLocalId, bean.localId)
            .build().use {
                it.find()
            }
        if (relationList.isNotEmpty()) {
            for (relation in relationList) {
                val person = personBox.get(relation.personLocalId)
                person?.let {
                    if (it.fieldList.isNullOrEmpty()) {
                        it.fieldList = fieldArrayStr
                    } else {
                        if ((it.fieldList ?: "").length < 5)
                            it.fieldList = fieldArrayStr
                    }
                    val filterArray = JsonParser.parseString(it.fieldList).asJsonArray
                    val filterJsonElement = filterArray.firstOrNull {
                        it.asJsonObject.has("keyword") &&
                                jsonElementToString(it.asJsonObject["keyword"]) == "connectionLabel"
                    }
                    filterJsonElement?.let { _ ->
                        val jsonObject = filterArray[filterArray.indexOf(filterJsonElement)].asJsonObject
                        val valString = getJsonStringOrEmpty(jsonObject, "val")
                        val newValString = getJsonStringOrEmpty(jsonObject, "newVal")
                        // With several names, a leading name loses "name§" and any other name
                        // loses "§name", so "A§B" minus "B" gives "A". A val without § is cleared.
                        val newValue: String = if (valString.contains("§")) {
                            if (valString.startsWith(bean.name))
                                valString.replace((bean.name + "§"), "")
                            else
                                valString.replace(("§" + bean.name), "")
                        } else {
                            ""
                        }
                        val newNewValue: String = if (newValString.contains("§")) {
                            if (newValString.startsWith(bean.localId.toString()))
                                newValString.replace((bean.localId.toString() + "§"), "")
                            else
                                newValString.replace(("§" + bean.localId), "")
                        } else {
                            ""
                        }
                        if (newValue.isNotEmpty()) {
                            jsonObject.addProperty("val", newValue)
                            jsonObject.addProperty("newVal", newNewValue)
                        } else {
                            jsonObject.remove("val")
                            jsonObject.remove("newVal")
                        }
                        filterArray[filterArray.indexOf(filterJsonElement)] = jsonObject
                        it.fieldList = filterArray.toString()
                    }
                    personBox.put(it)
                    parsePersonFilters(
                        relationshipBox,
                        it,
                        StringBuilder(),
                        dateFormat,
                        companyBox,
                        birthdayBox,
                        todayCal,
                        calendar,
                        pFilterBox,
                        postBox,
                        personBox,
                        contactLabelBox,
                        contactGroupBox,
                        pgRelationBox,
                        plRelationBox
                    )
                }
            }
        }
        // Removes the name from filter rows and conditions and drops any operation still queued
        // for the label.
        removeFilterValue(bean.name, StringBuilder(), "connectionLabel")
        deleteOptLogById(bean.localId)
        //清理关联关系
        plRelationBox.query()
            .equal(PersonLabelRelation_.labelLocalId, bean.localId)
            .build()
            .use {
                it.remove()
            }
        LiveEventBus.get<Any>("contact_list_update").post(false)
    }

    /**
     * Lazy handles to the group and label boxes. contactLabelTagBox reaches the same label entity
     * as contactLabelBox.
     */
    val contactGroupBox: Box<BoxContactGroupBean> by lazy { ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java) }
    val contactLabelTagBox: Box<BoxContactLabelBean> by lazy { ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java) }
    /**
     * The label or group being edited, which also acts as the parent of new items. The pickers
     * leave out its name, and loadLabel fills it.
     */
    @JvmField
    var currentLabel : BaseContactLabelBean? = null
    /**
     * Substring that loadLabels, loadGroups and the reload methods require in names.
     */
    @JvmField
    var searchKeyword: String = ""

    /**
     * Deletes a company locally and, when it has a server id, on the server as well.
     * renameCompanyInFilters with isRemove true first takes the company out of person fields and
     * filters, and the matched selection is cleared when it is this company.
     */
    fun removeCompany(bean: BoxCompanyBean, success: () -> Unit) {
        // A list copy made before the server id came takes the id cached under its localId (as modifyCompany does).
        if (bean.id == 0L) bean.id = cacheKv.decodeLong(bean.localId.toString(), 0L)
        renameCompanyInFilters(bean, bean.name, "", true)
        if (matchedCompanyId == bean.localId) {
            matchedCompanyId = 0L
            selectedCompanyName = ""
        }
        // With a server id, the row is removed by a query on id and listeners of
        // contact_company_list_remove get its localId. Otherwise the row is removed by localId.
        if (bean.id > 0) {
            val box = companyBox
            box.query().equal(BoxCompanyBean_.id, bean.id).build().remove()
            LiveEventBus.get<Long>("contact_company_list_remove")
                .post(bean.localId)
        } else {
            companyBox.remove(bean.localId)
        }
        val enId = System.currentTimeMillis()
        val operationJson = buildOptLogJson(
            "api/connectionCompany/delete",
            "connectCompany",
            "delete",
            bean.localId,
            enId
        )
        val paramsObj = JsonObject().apply {
            addProperty("id", bean.id)
        }
        operationJson.add(
            "interfaceParam",
            paramsObj
        )
        success.invoke()
        // A company that was never synced gets no delete operation.
        if (bean.id > 0) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    saveOptLog(
                        BoxOperationLogBean(
                            operationJson.toString(),
                            enId,
                            "connectCompany",
                            "delete",
                            bean.localId,
                            bean.id.toString()
                        )
                    )
                    syncOptLog(operationJson)
                    deleteOptLogById(bean.localId)
                } catch (e: Exception) {
                    saveOptLog(
                        BoxOperationLogBean(
                            operationJson.toString(),
                            enId,
                            "connectCompany",
                            "delete",
                            bean.localId,
                            bean.id.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Fills contactLabelList from the label box, then calls function on the calling thread. style
     * 1 lists level-1 labels, style 2 lists levels 1 and 2, and any other style lists all labels;
     * styles 1 and 2 leave out currentLabel by name. Every style keeps only names containing
     * searchKeyword. updateLabelCounts fills in the counts, but only when labelTree is not empty.
     */
    fun loadLabels(style: Int, function: () -> Unit) {
        contactLabelList.clear()
        val box = contactLabelTagBox
        when (style) {
            1 -> {
                val query = box.query(
                    BoxContactLabelBean_.lev.equal(1).and(BoxContactLabelBean_.name.notEqual(currentLabel?.name ?: "")).and(BoxContactLabelBean_.name.contains(searchKeyword))
                ).build()
                val list = query.use { it.find() }
                updateLabelCounts(list)
                if (list.isNotEmpty()) contactLabelList.addAll(list)
            }
            2 -> {
                val list = box.query(
                    BoxContactLabelBean_.lev.less(3).and(BoxContactLabelBean_.name.notEqual(currentLabel?.name ?: "")).and(BoxContactLabelBean_.name.contains(searchKeyword))
                ).build().find()
                updateLabelCounts(list)
                if (list.isNotEmpty()) contactLabelList.addAll(list)
            }
            else -> {
                val query = box.query(
                    BoxContactLabelBean_.name.contains(searchKeyword)
                ).build()
                val list = query.use { it.find() }
                updateLabelCounts(list)
                if (list.isNotEmpty()) contactLabelList.addAll(list)
            }
        }
        function()
    }

    /**
     * Replaces occasionFilterList with all occasions, ordered by OccasionTimeComparator.
     */
    fun loadOccasions(function : ()->Unit){
        occasionFilterList.clear()
        occasionFilterList.addAll(occasionBox.all.sortedWith(OccasionTimeComparator()))
        function()
    }

    /**
     * Deletes a group row at once and queues its delete. A bean without a server id takes the id
     * of the stored row. The name leaves groupNameList and is added to companyNameList. success
     * runs before the send, which logs the request with the time from getServerTimeMillis, syncs
     * it and deletes its log.
     */
    fun deleteGroup(bean: BaseContactLabelBean, success: () -> Unit) {
        val enId = System.currentTimeMillis()
        val operationJson = buildOptLogJson(
            "api/connectionGroup/delete",
            "connectGroup",
            "delete",
            bean.localId,
            enId
        )
        // Read before the row is removed below, because afterwards the id could not be found.
        if (bean.id == 0L) {
            bean.id = contactGroupBox[bean.localId]?.id ?: 0L
        }
        val paramsObj = JsonObject().apply {
            addProperty("id", bean.id)
        }
        operationJson.add("interfaceParam", paramsObj)
        val optTime = EventCalendarUtil.instance.getServerTimeMillis()
        if (groupNameList.contains(bean.name)) {
            groupNameList.remove(bean.name)
        }
        if (!companyNameList.contains(bean.name)) {
            companyNameList.add(bean.name)
        }
        contactGroupBox.remove(bean.localId)
        success.invoke()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                saveOptLog(
                    BoxOperationLogBean(
                        operationJson.toString(),
                        enId,
                        "connectGroup",
                        "delete",
                        bean.localId,
                        bean.id.toString(),
                        optTime
                    )
                )
                syncOptLog(operationJson)
                // A failure here is swallowed, so it cannot reach the outer catch and store the
                // log again after the sync worked.
                try {
                    deleteOptLogById(bean.localId)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                saveOptLog(
                    BoxOperationLogBean(
                        operationJson.toString(),
                        enId,
                        "connectGroup",
                        "delete",
                        bean.localId,
                        bean.id.toString(),
                        optTime
                    )
                )
            }
        }
    }


    /**
     * Group counterpart of loadLabels. It fills contactGroupList using the same three styles.
     */
    fun loadGroups(style: Int, function: () -> Unit) {
        contactGroupList.clear()
        val box = contactGroupBox
        when (style) {
            1 -> {
                val query = box.query(
                    BoxContactGroupBean_.lev.equal(1).and(BoxContactGroupBean_.name.notEqual(currentLabel?.name ?: "")).and(BoxContactGroupBean_.name.contains(searchKeyword))
                ).build()
                val list = query.use { it.find() }
                updateGroupCounts(list)
                if (list.isNotEmpty()) contactGroupList.addAll(list)
            }
            2 -> {
                val query = box.query(
                    BoxContactGroupBean_.lev.less(3).and(BoxContactGroupBean_.name.notEqual(currentLabel?.name ?: "")).and(BoxContactGroupBean_.name.contains(searchKeyword))
                ).build()
                val list = query.use { it.find() }
                updateGroupCounts(list)
                if (list.isNotEmpty()) contactGroupList.addAll(list)
            }
            else -> {
                val query = box.query(
                    BoxContactGroupBean_.name.contains(searchKeyword)
                ).build()
                val list = query.use { it.find() }
                updateGroupCounts(list)
                if (list.isNotEmpty()) contactGroupList.addAll(list)
            }
        }
        function()
    }

    /**
     * Returns occasion names, ordered by OccasionTimeReverseComparator.
     */
    fun getOccasionIds() : List<String> {
        return occasionBox.all.sortedWith(OccasionTimeReverseComparator()).map { it.name }.toMutableList()
    }

    /**
     * Label counterpart of deleteGroup. It fills a missing id from the stored row, takes the name
     * out of filterNameList and adds it to labelNameList, removes the row, calls success, then
     * logs and syncs the delete.
     */
    fun deleteLabel(bean: BaseContactLabelBean, success: () -> Unit) {
        val enId = System.currentTimeMillis()
        val operationJson = buildOptLogJson(
            "api/connectionLabel/delete",
            "connectLabel",
            "delete",
            bean.localId,
            enId
        )
        if (bean.id == 0L) {
            bean.id = contactLabelTagBox[bean.localId]?.id ?: 0L
        }
        val paramsObj = JsonObject().apply {
            addProperty("id", bean.id)
        }
        operationJson.add("interfaceParam", paramsObj)
        if (filterNameList.contains(bean.name)) {
            filterNameList.remove(bean.name)
        }
        if (!labelNameList.contains(bean.name)) {
            labelNameList.add(bean.name)
        }
        val optTime = EventCalendarUtil.instance.getServerTimeMillis()
        contactLabelTagBox.remove(bean.localId)
        success.invoke()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                saveOptLog(
                    BoxOperationLogBean(
                        operationJson.toString(),
                        enId,
                        "connectLabel",
                        "delete",
                        bean.localId,
                        bean.id.toString(),
                        optTime
                    )
                )
                syncOptLog(operationJson)
                // As in deleteGroup, a failed log deletion does not reach the outer catch.
                try {
                    deleteOptLogById(bean.localId)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                saveOptLog(
                    BoxOperationLogBean(
                        operationJson.toString(),
                        enId,
                        "connectLabel",
                        "delete",
                        bean.localId,
                        bean.id.toString(),
                        optTime
                    )
                )
            }
        }
    }

    /**
     * Renames a group inside saved filters and in the fields of every person related to it. A null
     * group does nothing. Only val is changed, not newVal, because the group's localId stays the
     * same.
     */
    fun renameGroupInFilters(oldName: String, newName: String, group: BoxContactGroupBean?) {
        if (group == null) return
        updateContactCommonFilterBean(contactFilterBox, "connectionGroup", null, oldName, newName)
        val plRelations = pgRelationBox.query()
            .equal(PersonGroupRelation_.groupLocalId, group.localId)
            .build().use { it.find() }
        if (plRelations.isNotEmpty()) {
            for (r in plRelations) {
                val contact = personBox[r.personLocalId] ?: continue
                if (contact.fieldList.isNullOrEmpty() || (contact.fieldList ?: "").length < 5) {
                    contact.fieldList = fieldArrayStr
                }
                val oriStr = StringBuilder()
                val fieldArray: JsonArray = JsonParser.parseString(contact.fieldList).asJsonArray
                val mostArrayIndex = fieldArray.indexOfFirst { obj ->
                    val e = obj.asJsonObject
                    e.has("keyword") && e.get("keyword").jsonElementToString() == "connectionGroup"
                }
                if (mostArrayIndex > -1) {
                    val targetJsonObject: JsonObject = fieldArray.get(mostArrayIndex).asJsonObject
                    if (targetJsonObject.has("val")) {
                        val valStr = targetJsonObject.getStrNotNull("val")
                        // several group names are joined with "§"; the first one has no leading separator
                        val newVal = when {
                            valStr.contains("§") -> {
                                // Wrap, replace the whole name, then strip: "A§B§C" with "B" → "X"
                                // gives "A§X§C", while "AB§C" is left as it was. A single-name val
                                // is replaced by newName outright.
                                stripDelimiters("§$valStr§".replace("§$oldName§", "§$newName§"))
                            }
                            else -> newName
                        }
                        targetJsonObject.addProperty("val", newVal)
                        fieldArray[mostArrayIndex] = targetJsonObject
                        contact.fieldList = fieldArray.toString()
                    }
                }
                // Every related person is written and re-parsed, even when its field had no val.
                personBox.put(contact)
                parsePersonFilters(
                    relationshipBox, contact, oriStr, dateFormat,
                    companyBox, birthdayBox, todayCal, tempCal,
                    pFilterBox, postBox, personBox, contactLabelTagBox,
                    contactGroupBox, pgRelationBox, plRelationBox
                )
            }
        }
        // Updates the system filter rows and saved conditions that hold the old name.
        replaceKeywordInFilters(oldName, StringBuilder(), newName, "connectionGroup")
        LiveEventBus.get<Boolean>("contact_list_update").post(false)
    }

    val contactLabelBoxLazy by lazy { ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java) }

    var pendingCount: Int = 0
    /**
     * The item whose parent and grandparent reloadLabels marks as selected.
     */
    var selectedLabel: BaseContactLabelBean? = null

    /** Group names picked in the group pickers (the label pickers use filterNameList). */
    val groupNameList2: MutableList<String> by lazy { mutableListOf() }

    /** localIds of the label/group tree nodes shown expanded. */
    val idList: MutableList<Long> by lazy { mutableListOf() }

    /** Scratch calendar handed to the filter parsers next to todayCal. */
    val tempCal: Calendar by lazy { Calendar.getInstance() }

    /** Letters that a contact's initial may take; any other first letter files it under "#". */
    private val initials: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"

    /** Collects the error text of uploadLocalMedia. */
    private val stringBuilder: StringBuilder by lazy { StringBuilder() }

    /** Rebuilds the contact-list row of a person after its labels, groups or company changed. */
    fun refreshPerson(person: PersonBean) {
        updateContactListItem(
            person, contactListBox, giftBox, templateConnectionBox, eventDetailBox,
            personBox, interactionBox, relationshipBox
        )
    }

    /**
     * Renames (or, with [isRemove], clears) a company inside the companyPosition field of every
     * person linked to it, and stores each person's filter row again.
     */
    private fun updateCompanyInPersons(company: BoxCompanyBean, isRemove: Boolean, oldName: String, newName: String) {
        // attach binds the company to its box so that personBeanList can be read.
        companyBox.attach(company)
        // Persons whose field list is under 5 characters are skipped, since nothing usable can be
        // in it.
        company.personBeanList.forEach { person ->
            if ((person.fieldList ?: "").length < 5) return@forEach
            val fieldArray = JsonParser.parseString(person.fieldList).toJsonArray()
            var changed = false
            fieldArray.forEach { field ->
                val obj = field.asJsonObject
                // Only a companyPosition val stored as a JSON array is edited. Each entry whose
                // company equals oldName gets newName, or "" when removing.
                if (obj.getStrNotNull("keyword") == "companyPosition" && obj.has("val") && obj.get("val").isJsonArray) {
                    obj.get("val").asJsonArray.forEach { item ->
                        val entry = item.asJsonObject
                        if (entry.getStrNotNull("company") == oldName) {
                            entry.addProperty("company", if (isRemove) "" else newName)
                            changed = true
                        }
                    }
                    // saveFilterItem rebuilds the filter row from the company names now in the
                    // array.
                    if (changed) saveFilterItem(person, obj)
                }
            }
            if (changed) {
                person.fieldList = fieldArray.toString()
                personBox.put(person)
                refreshPerson(person)
            }
        }
    }

    /**
     * Deletes an occasion locally and, when it has a server id, queues its delete. The name also
     * leaves categoryList.
     */
    fun removeOccasion(bean: BoxOccasionBean, success: () -> Unit) {
        if(categoryList.contains(bean.name))
            categoryList.remove(bean.name)

        if (bean.id > 0)
            occasionBox.query().equal(BoxOccasionBean_.id, bean.id).build().remove()
        else
            occasionBox.remove(bean.localId)
        val currentTime = System.currentTimeMillis()
        val jsonObject =
            createOperationJson(
                "api/connectionGiftOccasion/delete",
                "connectionGiftOccasion",
                "delete",
                bean.localId,
                currentTime
            )
        val send = JsonObject().apply {
            addProperty("id", bean.id)
            addProperty("localId", bean.localId)
        }
        jsonObject.add("interfaceParam", send)
        success()
        // An occasion that never reached the server gets no delete operation.
        if (bean.id > 0) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    saveOptLog(
                        BoxOperationLogBean(
                            jsonObject.toString(), currentTime,
                            "connectionGiftOccasion", "delete", bean.localId, "${bean.id}"
                        )
                    )
                    sendOperation(jsonObject)
                    deleteOptLogById(bean.localId)
                } catch (e: Exception) {
                    saveOptLog(
                        BoxOperationLogBean(
                            jsonObject.toString(), currentTime,
                            "connectionGiftOccasion", "delete", bean.localId, "${bean.id}"
                        )
                    )

                }
            }
        }
    }

    /**
     * 删除标签时（修改名称，不同的标签组合），
     * 联系人搜索栏已经选中的标签，用逗号隔开的字符串和当前搜索条件对比，更新标签的场景
     * @param oldLabelName 原先标签名称
     * @param newLabelName 新的标签名称
     * @param currentLabelBean 当前操作的标签信息
     */
    fun updateLabelValues(
        oldLabelName: String,
        newLabelName: String,
        currentLabelBean: BoxContactLabelBean?
    ) {
        // A null label row means nothing is updated and no event is posted.
        if (null == currentLabelBean) return
        // 更新筛选内容联系人标签条件
        updateContactCommonFilterBean(
            contactFilterBox,
            "connectionLabel", null, oldLabelName, newLabelName
        )

        // Persons are found through their relation rows to the label.
        val allLabelRelationList = plRelationBox.query()
            .equal(PersonLabelRelation_.labelLocalId, currentLabelBean.localId).build().use { it.find() }
        if (allLabelRelationList.isNotEmpty()) {
            allLabelRelationList.forEach {
                // 查找是否有这个联系人
                val tempPerson = personBox.get(it.personLocalId)
                if (null != tempPerson) {
                    // 更新fieldList
                    if (tempPerson.fieldList.isNullOrEmpty() || (tempPerson.fieldList ?: "").length < 5) {
                        tempPerson.fieldList = fieldArrayStr
                    }
                    // 更新联系人的标签名称
                    val fieldList = tempPerson.fieldList
                    val jsonArray = JsonParser.parseString(fieldList).asJsonArray
                    val connectLabelIndex = jsonArray.indexOfFirst {
                        it.asJsonObject.has("keyword")
                                && jsonElementToString(it.asJsonObject["keyword"]) == "connectionLabel"
                    }
                    if (connectLabelIndex > -1) {
                        val jsonObj = jsonArray[connectLabelIndex].asJsonObject
                        if (jsonObj.has("val")) {
                            // val值
                            val msgStr = jsonObj.getJsonStringOrEmpty("val")
                            // 更新后的val值
                            var newVal = ""
                            // A val holding several labels is joined by §. Only a whole name
                            // between separators is replaced, so "A§B" with old "B" and new
                            // "C" gives "A§C".
                            if (msgStr.contains("§")) {
                                if (msgStr.startsWith(oldLabelName)) {
                                    newVal = stripDelimiters("§$msgStr§".replace("§$oldLabelName§", "§$newLabelName§"))
                                } else {
                                    // §隔开的字符串
                                    newVal = stripDelimiters("§$msgStr§".replace("§$oldLabelName§", "§$newLabelName§"))
                                }
                            } else {
                                // A single name is replaced by the new name outright.
                                newVal = newLabelName
                            }
                            jsonObj.addProperty("val", newVal)
                            jsonArray[connectLabelIndex] = jsonObj
                            tempPerson.fieldList = jsonArray.toString()
                        }
                    }
                    // Every related person is written and re-parsed, changed or not.
                    personBox.put(tempPerson)
                    // 重新计算
                    parsePersonFilters(
                        relationshipBox,
                        tempPerson,
                        StringBuilder(),
                        dateFormat,
                        companyBox,
                        birthdayBox,
                        todayCal,
                        calendar,
                        pFilterBox,
                        postBox, personBox, contactLabelBox,
                        contactGroupBox, pgRelationBox, plRelationBox
                    )
                }
            }
        }
        // Saved filters are matched on oldLabelName.
        replaceKeywordInFilters(
            oldLabelName,
            StringBuilder(), newLabelName, "connectionLabel"
        )
        LiveEventBus.get<Any>("contact_list_update").post(false)
    }

    fun removePost(bean: BoxPostBean, success: () -> Unit) {
        // A post whose server id has not been filled in takes the one kept under its localId (as modifyPost does).
        if (bean.id == 0L) bean.id = cacheKv.decodeLong(bean.localId.toString(), 0L)
        // With remove true, the post is cut out of every linked person's companyPosition entries
        // and out of cachedPosts before the rows are deleted.
        updatePostNames(bean, "", true)
        if (optionList.contains(bean.name))
            optionList.remove(bean.name)
        if (bean.id > 0) {
            postBox.query().equal(BoxPostBean_.id, bean.id).build().remove()
            // A post that took its server id from the cache above keeps id 0 in its row, which the query by id misses.
            postBox.remove(bean.localId)
            LiveEventBus.get<Any>("contact_company_list_remove").post(bean.localId)
        } else
            postBox.remove(bean.localId)

        val currentTime = System.currentTimeMillis()
        val jsonObject =
            createOperationJson("api/connectionPost/delete", "connectPost", "delete", bean.localId, currentTime)
        val send = JsonObject().apply {
            addProperty("id", bean.id)
            addProperty("localId", bean.localId)
        }
        jsonObject.add("interfaceParam", send)
        success()
        // A post without a server id sends nothing.
        if (bean.id > 0) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    saveOptLog(
                        BoxOperationLogBean(
                            jsonObject.toString(), currentTime,
                            "connectPost", "delete", bean.localId, "${bean.id}"
                        )
                    )
                    sendOperation(jsonObject)
                    deleteOptLogById(bean.localId)
                } catch (e: Exception) {
                    saveOptLog(
                        BoxOperationLogBean(
                            jsonObject.toString(), currentTime,
                            "connectPost", "delete", bean.localId, "${bean.id}"
                        )
                    )

                }
            }
        }
    }


    /**
     * 去掉§符号
     * 例如
     * §测试一§§§§§§§阿斯蒂§§ name 为 测试一§§§§§§§阿斯蒂§
     * @param string 需要操作的字符串
     * 1.去掉首位开头的§
     * 2.去掉末尾结尾的§
     */
    fun stripDelimiters(string: String): String {
        var newString = string
        // Only one § is removed from each end: "§A§B§" gives "A§B", and "§§A§" gives "§A". Text
        // without § is returned as it is.
        if (string.isNotEmpty() && string.contains("§")) {
            var from = 0
            // 去掉首位§
            if (newString.startsWith("§")) from = 1
            var to = newString.length
            // 去掉结尾§
            if (newString.endsWith("§")) to = newString.length - 1
            // 截取字符串
            newString = newString.substring(from, to)
        }
        return newString
    }


    /**
     * Replaces companyList with the companies whose name contains searchKeyword, then calls
     * function.
     */
    fun reloadCompanies(function: () -> Unit) {
        val collection =
            companyBox.query(BoxCompanyBean_.name.contains(searchKeyword)).build().find()
        companyList.clear()
        if (collection.isNotEmpty()) companyList.addAll(collection)
        function()
    }

    /**
     * 加载标签和分组
     * 1. 加载所有children(取第一层的添加到列表中，并标记有子项)
     */
    fun reloadLabels(success: () -> Unit) {
        // -1 when there is no current label, so no row is left out on its account.
        val currentLabelLocalId = currentLabel?.localId ?: -1L
        // Group mode; the else branch reads labels instead.
        if (labelTypeKey == "connectionGroup") {
            // The selected item's parent and grandparent localIds are added to selectedIdList so
            // they show as selected. The list is not cleared here, so ids add up over calls.
            selectedLabel?.apply {
                if (pLocalId > 0) {
                    selectedIdList.add(pLocalId)
                    val pLabel = contactGroupBox.get(pLocalId)
                    if (pLabel != null && pLabel.pLocalId > 0)
                        selectedIdList.add(pLabel.pLocalId)
                }
            }
            // Top-level groups, newest first. currentLabel itself is left out below.
            val children = contactGroupBox.query().equal(BoxContactGroupBean_.lev, 1L)
                    .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING).build().find()
            linkList.clear()
            children.forEach { item ->
                if (item.pid == 0L && item.localId != currentLabelLocalId) {
                    val one = FirstContactLabelBean().apply {
                        setId(item.id)
                        setLocalId(item.localId)
                        setName(item.name)
                        setCreateTime(item.localCreateTime)
                        setPid(item.pid)
                        setPLocalId(item.pLocalId)
                        setConnectionCount(item.connectionCount)
                        isSelect = selectedIdList.contains(item.localId)
                    }
                    // isEnabled is the value last set by refreshLabelState. When currentLabel has
                    // children, only top-level entries are offered.
                    if (isEnabled) {
                        val grandson = contactGroupBox.query().equal(BoxContactGroupBean_.pLocalId, item.localId)
                                .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING).build().find()
                        if (grandson.isNotEmpty()) {
                            grandson.forEach { children ->
                                if (children.localId != currentLabelLocalId)
                                    one.childNode?.add(SecondContactLabelBean().apply {
                                        setId(children.id)
                                        setLev(2)
                                        setLocalId(children.localId)
                                        setName(children.name)
                                        setCreateTime(children.localCreateTime)
                                        setPid(children.pid)
                                        setPLocalId(children.pLocalId)
                                        setConnectionCount(children.connectionCount)
                                        isSelect = selectedIdList.contains(children.localId)
                                    })
                            }
                            // childCount is the number of children returned, which counts
                            // currentLabel even when it was left out above.
                            one.setChildCount(grandson.size)
                        }
                    }
                    linkList.add(one)
                }
            }
            success()
        } else {
            // Any labelTypeKey other than "connectionGroup" reads the contact label box.
            selectedLabel?.apply {
                // Same steps on the label box: the parent and grandparent are marked, then
                // top-level labels are listed with their second-level children.
                if (pLocalId > 0) {
                    selectedIdList.add(pLocalId)
                    val pLabel = contactLabelBox.get(pLocalId)
                    if (pLabel.pLocalId > 0)
                        selectedIdList.add(pLabel.pLocalId)
                }
            }
            val children = contactLabelBox.query().equal(BoxContactLabelBean_.lev, 1L)
                    .order(BoxContactLabelBean_.localCreateTime, QueryBuilder.DESCENDING).build().find()
            linkList.clear()
            children.forEach { item ->
                if (item.pid == 0L && item.localId != currentLabelLocalId) {
                    val one = FirstContactLabelBean().apply {
                        setId(item.id)
                        setLocalId(item.localId)
                        setName(item.name)
                        setCreateTime(item.localCreateTime)
                        setPid(item.pid)
                        setPLocalId(item.pLocalId)
                        setConnectionCount(item.connectionCount)
                        isSelect = selectedIdList.contains(item.localId)
                    }
                    if (isEnabled) {
                        val grandson = contactLabelBox.query().equal(BoxContactLabelBean_.pLocalId, item.localId)
                                .order(BoxContactLabelBean_.localCreateTime, QueryBuilder.DESCENDING).build().find()
                        if (grandson.isNotEmpty()) {
                            grandson.forEach { children ->
                                if (children.localId != currentLabelLocalId)
                                    one.childNode?.add(SecondContactLabelBean().apply {
                                        setId(children.id)
                                        setLev(2)
                                        setLocalId(children.localId)
                                        setName(children.name)
                                        setCreateTime(children.localCreateTime)
                                        setPid(children.pid)
                                        setPLocalId(children.pLocalId)
                                        setConnectionCount(children.connectionCount)
                                        isSelect = selectedIdList.contains(children.localId)
                                    })
                            }
                            one.setChildCount(grandson.size)
                        }
                    }
                    linkList.add(one)
                }
            }
            success()
        }
    }


    /**
     * Replaces occasionList with the occasions whose name contains searchKeyword.
     */
    fun reloadOccasions(function: () -> Unit) {
        val collection = occasionBox.query(BoxOccasionBean_.name.contains(searchKeyword)).build().find()
        occasionList.clear()
        if (collection.isNotEmpty()) occasionList.addAll(collection)
        function()
    }

    /**
     * Unbinds persons from a company. For each person found, the first companyPosition entry
     * naming the company is removed and the filter row is rebuilt. The links on both sides are
     * then cut, and the person is saved and re-parsed. The company row is put once at the end. An
     * empty id list does nothing.
     */
    fun removeCompanyFromPersons(personIdList: JsonArray, delCompanies: BoxCompanyBean) {
        if (personIdList.isEmpty()) return
        // attach so the company's relations can be changed before it is put again
        companyBox.attach(delCompanies)
        personIdList.forEach {
            val personId = it.asLong
            val personBean = personBox[personId] ?: return@forEach
            // fieldList is parsed as it stands; this method does not replace short lists with the
            // template.
            val p = JsonParser.parseString(personBean.fieldList).toJsonArray()
            p.forEach { item ->
                val itemObj = item.asJsonObject
                if (itemObj.getStrNotNull("keyword") == "companyPosition") {
                    // val is read as text and parsed into the array of company and post entries.
                    val valueJson = JsonParser.parseString(item.asJsonObject.getJsonStringOrEmpty("val"))
                    val value = valueJson.toJsonArray()
                    // Only the first entry with the company's name is removed, so if a person has
                    // two, one stays.
                    val index = value.indexOfFirst { v ->
                        v.toJsonObject().getStrNotNull("company") == delCompanies.name
                    }
                    if (index > -1) value.remove(index)
                    item.asJsonObject.add("val", value)
                    saveFilterItem(personBean, itemObj)
                }
            }
            personBean.fieldList = p.toString()
            // Both sides of the to-many link are cut, so the company's personBeanList and the
            // person's personCompanies agree.
            delCompanies.personBeanList.removeById(personBean.localId)
            personBean.personCompanies.removeById(delCompanies.localId)
            personBox.put(personBean)
            parsePersonFilters(
                relationshipBox,
                personBean,
                StringBuilder(),
                dateFormat,
                companyBox,
                birthdayBox,
                todayCal,
                tempCal,
                pFilterBox,
                postBox,
                personBox,
                contactLabelBox,
                contactGroupBox,
                pgRelationBox,
                plRelationBox
            )
        }
        companyBox.put(delCompanies)
    }

    /**
     * Replaces postList with the posts whose name contains searchKeyword.
     */
    fun reloadPostsByKeyword(function: () -> Unit) {
        val posts = postBox.query(BoxPostBean_.name.contains(searchKeyword)).build().find()
        postList.clear()
        if (posts.isNotEmpty()) {
            postList.addAll(posts)
        }
        function()
    }

    /**
     * Unbinds persons from a group. The group's name leaves their connectionGroup val, newVal is
     * rebuilt and the filter row is stored. Their relation row is then deleted, and they are saved
     * and re-parsed. The group is read by contactLabels.localId and put again at the end.
     */
    fun updatePersonsConnectionGroup(
        personIdList: JsonArray,
        contactLabels: BaseContactLabelBean
    ) {
        if (personIdList.isEmpty()) return
        val sb = StringBuilder()
        val delGroupBean = contactGroupBox[contactLabels.localId]
        personIdList.forEach {
            val personBean = personBox[it.asLong] ?: return@forEach
            val p = JsonParser.parseString(personBean.fieldList).toJsonArray()
            p.forEach { item ->
                val itemObj = item.asJsonObject
                if (itemObj.getStrNotNull("keyword") == "connectionGroup") {
                    val connectionGroup = item.asJsonObject.getStrNotNull("val")
                    if (connectionGroup.contains("§")) {
                        sb.clear()
                        // drop the deleted group's name from the §-separated names
                        val replaced = "§${connectionGroup}§".replace("§${delGroupBean.name}§", "§")
                        // The wrap is cut off again. "A§B§C" without "B" ends as "A§C". "A§B"
                        // without "B" ends as "A", which falls to the single-name lookup below.
                        item.asJsonObject.addProperty("val", replaced.substring(1, replaced.length - 1))
                        if (item.asJsonObject.getStrNotNull("val").contains("§")) {
                            item.asJsonObject.getStrNotNull("val").split("§").forEach { group ->
                                val bean = contactGroupBox.query()
                                    .equal(BoxContactGroupBean_.name, group, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .build()
                                    .findFirst()
                                    ?: return@forEach
                                // newVal lists the localIds of the remaining names that still have
                                // a group row.
                                sb.appendIfAbsent("§").append(bean.localId)
                            }
                        } else {
                            val bean = contactGroupBox.query()
                                .equal(
                                    BoxContactGroupBean_.name,
                                    item.asJsonObject.getStrNotNull("val"),
                                    QueryBuilder.StringOrder.CASE_SENSITIVE
                                )
                                .build()
                                .findFirst()
                            if (bean != null) {
                                sb.append(bean.localId)
                            }
                        }
                        item.asJsonObject.addProperty("newVal", sb.toString())
                    } else {
                        // A val with no § is cleared and newVal is dropped, whatever name it held.
                        item.asJsonObject.addProperty("val", "")
                        item.asJsonObject.remove("newVal")
                    }
                    saveFilterItem(personBean, itemObj)
                }
            }
            personBean.fieldList = p.toString()
            pgRelationBox.query()
                .equal(PersonGroupRelation_.personLocalId, personBean.localId)
                .equal(PersonGroupRelation_.groupLocalId, delGroupBean.localId)
                .build()
                .use { it.remove() }
            personBox.put(personBean)
            parsePersonFilters(
                relationshipBox,
                personBean,
                StringBuilder(),
                dateFormat,
                companyBox,
                birthdayBox,
                todayCal,
                tempCal,
                pFilterBox,
                postBox,
                personBox,
                contactLabelBox,
                contactGroupBox,
                pgRelationBox,
                plRelationBox
            )
        }
        contactGroupBox.put(delGroupBean)
    }

    /**
     * Label counterpart of updatePersonsConnectionGroup, working on the connectionLabel field and
     * PersonLabelRelation rows.
     */
    fun updatePersonsConnectionLabel(
        personIdList: JsonArray,
        contactLabels: BaseContactLabelBean
    ) {
        if (personIdList.isEmpty()) return
        val sb = StringBuilder()
        val delLabelBean = contactLabelBox[contactLabels.localId]
        personIdList.forEach {
            val personBean = personBox[it.asLong] ?: return@forEach
            val p = JsonParser.parseString(personBean.fieldList).toJsonArray()
            p.forEach { item ->
                val itemObj = item.asJsonObject
                if (itemObj.getStrNotNull("keyword") == "connectionLabel") {
                    val connectionLabel = item.asJsonObject.getStrNotNull("val")
                    if (connectionLabel.contains("§")) {
                        sb.clear()
                        // drop the deleted label's name from the §-separated names
                        val replaced = "§${connectionLabel}§".replace("§${delLabelBean.name}§", "§")
                        // The § wrap is removed again, so "§A§C§" is stored as "A§C".
                        item.asJsonObject.addProperty("val", replaced.substring(1, replaced.length - 1))
                        if (item.asJsonObject.getStrNotNull("val").contains("§")) {
                            item.asJsonObject.getStrNotNull("val").split("§").forEach { label ->
                                val bean = contactLabelBox.query()
                                    .equal(BoxContactLabelBean_.name, label, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .build()
                                    .findFirst()
                                    ?: return@forEach
                                sb.appendIfAbsent("§").append(bean.localId)
                            }
                        } else {
                            val bean = contactLabelBox.query()
                                .equal(
                                    BoxContactLabelBean_.name,
                                    item.asJsonObject.getStrNotNull("val"),
                                    QueryBuilder.StringOrder.CASE_SENSITIVE
                                )
                                .build()
                                .findFirst()
                            if (bean != null) {
                                sb.append(bean.localId)
                            }
                        }
                        item.asJsonObject.addProperty("newVal", sb.toString())
                    } else {
                        item.asJsonObject.addProperty("val", "")
                        item.asJsonObject.remove("newVal")
                    }
                    saveFilterItem(personBean, itemObj)
                }
            }
            personBean.fieldList = p.toString()
            plRelationBox.query()
                .equal(PersonLabelRelation_.personLocalId, personBean.localId)
                .equal(PersonLabelRelation_.labelLocalId, delLabelBean.localId)
                .build()
                .use { it.remove() }
            personBox.put(personBean)
            parsePersonFilters(
                relationshipBox,
                personBean,
                StringBuilder(),
                dateFormat,
                companyBox,
                birthdayBox,
                todayCal,
                tempCal,
                pFilterBox,
                postBox,
                personBox,
                contactLabelBox,
                contactGroupBox,
                pgRelationBox,
                plRelationBox
            )
        }
        contactLabelBox.put(delLabelBean)
    }

    /**
     * Lazy wrappers over the person, filter and post boxes.
     */
    val personLazy = lazy { personBox }
    val personFilterBoxLazy = lazy { pFilterBox }
    val postBoxLazy = lazy { postBox }


    /**
     * Removes the selected groups from the field lists and group relations of the selected
     * participants, then sends the change as a batch bind request.
     * Field values hold several names separated by "§".
     */
    fun bindContactGroups(function: () -> Unit) {
        var myScale = false
        runAsyncThenMain(this, {
            val groupIdArray = JsonArray()
            val localIdArray = JsonArray()
            val sb = StringBuilder()
            val idList = HashSet<Long>()
            groupNameList2.forEach {
                val contactGroupB = contactGroupBox.query().equal(BoxContactGroupBean_.name, it, QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { query -> query.findFirst() }
                contactGroupB?.let { group ->
                    participantSelectList.forEach { bean ->
                        val fieldList = bean.fieldList

                        // Persons whose field list is 5 characters or shorter are skipped and are
                        // not sent in connectionLocalIdArray.
                        if (!fieldList.isNullOrEmpty() && fieldList.length > 5) {
                            val fieldListJson = JsonParser.parseString(fieldList)
                            val fieldListArray = fieldListJson.toJsonArray()

                            fieldListArray.forEach { item ->
                                if (item.asJsonObject.getStrNotNull("keyword") == "connectionGroup") {
                                    var dispose = ""
                                    var resultStr = item.asJsonObject.getStrNotNull("val")
                                    // A val equal to the group name becomes "", which clears the
                                    // field. Otherwise the name is cut as a whole item, so "A§B"
                                    // minus "B" gives "A". If the name is not there, "§" is used
                                    // as a marker that nothing changed.
                                    if (resultStr == group.name) {
                                        resultStr = dispose
                                    } else {
                                        resultStr = "§$resultStr§"
                                        if (resultStr.contains("§${group.name}§")) {
                                            resultStr = resultStr.replace("§${group.name}§", "§", false)
                                            resultStr = resultStr.substring(1, resultStr.length - 1)
                                        } else {
                                            resultStr = "§"
                                        }
                                    }
                                    // The "§" marker skips the field. An empty result is still
                                    // written, giving val "" and newVal "".
                                    if ("§" != resultStr) {
                                        item.asJsonObject.addProperty("val", resultStr)
                                        sb.clear()
                                        if (resultStr.contains("§")) {
                                            val split = resultStr.split("§")
                                            for (s in split) {
                                                val b1 = contactGroupBox.query().equal(BoxContactGroupBean_.name, s, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                                                b1?.let { b2 ->
                                                    sb.appendIfAbsent("§").append(b2.localId)
                                                }
                                            }
                                        } else {
                                            if (resultStr.isNotEmpty()) {
                                                val b1 = contactGroupBox.query().equal(BoxContactGroupBean_.name, resultStr, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                                                b1?.let { b2 ->
                                                    sb.append(b2.localId)
                                                }
                                            }
                                        }
                                        item.asJsonObject.addProperty("newVal", sb.toString())
                                        saveFilterItem(bean, item.asJsonObject)
                                        myScale = true
                                    }
                                }
                                // The id is added once per field of the person, and the set keeps
                                // one copy, so every person that passed the length check goes into
                                // the request.
                                idList.add(bean.localId)
                            }
                            bean.fieldList = fieldListArray.toString()
                            if (myScale) {
                                personBox.put(bean)
                                parsePersonFilters(relationshipBox, bean, StringBuilder(), dateFormat, companyBox, birthdayBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox)
                                // Deletes this person's relation row to the group.
                                val rsb = pgRelationBox.query().equal(PersonGroupRelation_.personLocalId, bean.localId)
                                rsb.equal(PersonGroupRelation_.groupLocalId, group.localId).build().use { query -> query.remove() }
                            }
                        }
                    }
                    contactGroupBox.put(group)
                    localIdArray.add(group.localId)
                }
            }
            idList.forEach {
                groupIdArray.add(it)
            }
            if (!localIdArray.isEmpty) {
                val currentTimeMillis = System.currentTimeMillis()
                val uuid = EventCalendarUtil.generateUuid()
                val bindJson = buildRequestJson("api/connection/bindBatch", "connect", "modify", uuid, currentTimeMillis)
                val params = JsonObject()
                // type 2 marks groups and operateType 2 marks removing.
                params.addProperty("type", 2)
                params.addProperty("operateType", 2)
                params.add("connectionLocalIdArray", groupIdArray)
                params.add("localIdArray", localIdArray)
                bindJson.add("interfaceParam", params)
                GlobalScope.launch(Dispatchers.IO) {
                    BindPeopleToLabelsCoroutine(this@BaseConnectLabelViewModel, bindJson, currentTimeMillis, uuid).run()
                }
                LiveEventBus.get<Boolean>("contact_list_update").post(false)
            }
        }, {
            function()
        })
    }

    /**
     * Removes the selected labels from the field lists and label relations of the selected
     * participants, then sends the change as a batch bind request.
     * Field values hold several names separated by "§".
     */
    fun bindContactLabels(function: () -> Unit) {
        var isUpdate = false
        runAsyncThenMain(this, {
            val groupIdArray = JsonArray()
            val localIdArray = JsonArray()
            val sb = StringBuilder()
            val idList = HashSet<Long>()
            filterNameList.forEach {
                val contactLabelB = contactLabelBox.query().equal(BoxContactLabelBean_.name, it, QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { query -> query.findFirst() }
                contactLabelB?.let { label ->
                    participantSelectList.forEach { bean ->
                        val fieldList = bean.fieldList
                        // Persons whose field list is 5 characters or shorter are skipped here,
                        // but unlike in bindContactGroups they are still sent in
                        // connectionLocalIdArray.
                        if (!fieldList.isNullOrEmpty() && fieldList.length > 5) {
                            val fieldListJson = JsonParser.parseString(fieldList)
                            val fieldListArray = fieldListJson.toJsonArray()

                            fieldListArray.forEach { item ->
                                if (item.asJsonObject.getStrNotNull("keyword") == "connectionLabel") {
                                    var dispose = ""
                                    var resultStr = item.asJsonObject.getStrNotNull("val")
                                    // A val equal to the label name is cleared. Otherwise the name
                                    // is cut as a whole item, or "§" marks that it was absent.
                                    if (resultStr == label.name) {
                                        resultStr = dispose
                                    } else {
                                        resultStr = "§$resultStr§"
                                        if (resultStr.contains("§${label.name}§")) {
                                            resultStr = resultStr.replace("§${label.name}§", "§", false)
                                            resultStr = resultStr.substring(1, resultStr.length - 1)
                                        } else {
                                            resultStr = "§"
                                        }
                                    }
                                    if ("§" != resultStr) {
                                        item.asJsonObject.addProperty("val", resultStr)
                                        sb.clear()
                                        if (resultStr.contains("§")) {
                                            val split = resultStr.split("§")
                                            for (s in split) {
                                                val b1 = contactLabelBox.query().equal(BoxContactLabelBean_.name, s, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                                                b1?.let { b2 ->
                                                    sb.appendIfAbsent("§").append(b2.localId)
                                                }
                                            }
                                        } else {
                                            if (resultStr.isNotEmpty()) {
                                                val b1 = contactLabelBox.query().equal(BoxContactLabelBean_.name, resultStr, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                                                b1?.let { b2 ->
                                                    sb.append(b2.localId)
                                                }
                                            }
                                        }
                                        item.asJsonObject.addProperty("newVal", sb.toString())
                                        saveFilterItem(bean, item.asJsonObject)
                                        isUpdate = true
                                    }
                                }
                            }
                            bean.fieldList = fieldListArray.toString()
                            if (isUpdate) {
                                personBox.put(bean)
                                parsePersonFilters(relationshipBox, bean, StringBuilder(), dateFormat, companyBox, birthdayBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox)
                                val rsb = plRelationBox.query().equal(PersonLabelRelation_.personLocalId, bean.localId)
                                rsb.equal(PersonLabelRelation_.labelLocalId, label.localId).build().use { query -> query.remove() }
                            }
                        }
                        idList.add(bean.localId)
                    }
                    contactLabelBox.put(label)
                    localIdArray.add(label.localId)
                }
            }
            idList.forEach {
                groupIdArray.add(it)
            }
            if (!localIdArray.isEmpty) {
                val currentTimeMillis = System.currentTimeMillis()
                val uuid = EventCalendarUtil.generateUuid()
                val bindJson = buildRequestJson("api/connection/bindBatch", "connect", "modify", uuid, currentTimeMillis)
                val params = JsonObject()
                // type 1 marks labels and operateType 2 marks removing.
                params.addProperty("type", 1)
                params.addProperty("operateType", 2)
                params.add("connectionLocalIdArray", groupIdArray)
                params.add("localIdArray", localIdArray)
                bindJson.add("interfaceParam", params)
                GlobalScope.launch(Dispatchers.IO) {
                    BindPeopleToLabelsCoroutine(this@BaseConnectLabelViewModel, bindJson, currentTimeMillis, uuid).run()
                }
                LiveEventBus.get<Boolean>("contact_list_update").post(false)
            }
        }, {
            function()
        })
    }

    /**
     * 提交标签、分组或公司与联系人的绑定变化，完成后回调提示文字
     */
    fun bindPersonsToLabel(company: BoxCompanyBean?, label: BaseContactLabelBean?, list: MutableList<PersonBean>, callback : (String)->Unit) {
        // The success text starts as the add message. It becomes the removal message when there
        // are only removals, and the change message when there are both adds and removals.
        var s = "添加成功"
        runAsyncThenMain({
            val array = JsonArray()
            val arrayUn = JsonArray()

            // list holds the members before editing, and participantSelectList holds the new
            // choice. With members 1 and 2 and a choice of 2 and 3, array gets 3 to bind and
            // arrayUn gets 1 to unbind.
            participantSelectList.forEach {
                if (!list.any { p -> p.localId == it.localId }) {
                    array.add(it.localId)
                }
            }

            list.forEach {
                if (!participantSelectList.any { p -> p.localId == it.localId }) {
                    arrayUn.add(it.localId)
                }
            }

            var localId = 0L
            var type = 1
            // A label wins over a company. labelTypeKey decides whether the label is a label (type
            // 1) or a group (type 2), and a company is type 3. With neither, nothing changes
            // locally, but the request still goes out with localId 0 and type 1.
            if (label != null) {
                localId = label.localId
                if (labelTypeKey == "connectionLabel") {
                    type = 1
                    addLabelsToPersons(array, label)
                    updatePersonsConnectionLabel(arrayUn, label)
                } else {
                    type = 2
                    addGroupsToPersons(array, label)
                    updatePersonsConnectionGroup(arrayUn, label)
                }
            } else if (company != null) {
                localId = company.localId
                type = 3
                addCompanyInfo(array, company)
                removeCompanyFromPersons(arrayUn, company)
            }

            val timestamp = System.currentTimeMillis()
            val v = EventCalendarUtil.generateLocalId()
            val obj = createRequestJson("api/connection/bind", "connect", "modify", v, timestamp)
            obj.add("interfaceParam", JsonObject().apply {
                addProperty("type", type)
                addProperty("localId", localId)
                add("bindConnectionLocalIdArray", array)
                add("unbindConnectionLocalIdArray", arrayUn)
            })
            // Only removals give the removal text and both kinds give the change text. Otherwise
            // the add text stays, even when both arrays are empty.
            if(array.isEmpty && !arrayUn.isEmpty){
                s = "移除成功"
            }else if(!array.isEmpty && !arrayUn.isEmpty){
                s = "修改成功"
            }
            GlobalScope.launch(Dispatchers.IO) {
                BindPeopleToLabelsCoroutine(this@BaseConnectLabelViewModel, obj, timestamp, v).run()
            }

        }, { callback(s) })
    }

    /**
     * 重新加载postBox里的列表并排序
     */
    fun resetPostList(callback: () -> Unit) {
        // Replaces postFilterList with all posts, oldest createTime first.
        postFilterList.clear()
        postFilterList.addAll(postBox.all.sortedBy { it.createTime })
        callback()
    }

    /**
     * 把筛选条件中的值oldValue替换为newValue
     */
    fun replaceKeywordInFilters(oldValue: String, buffer: StringBuilder, newValue: String, keyword: String) {

        // Fetches the isSys "T" rows of the keyword whose value contains oldValue as text.
        val filterList = pFilterBox.query().equal(PersonFilterBean1_.isSys,  "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(PersonFilterBean1_.keyword , keyword , QueryBuilder.StringOrder.CASE_SENSITIVE)
            .contains(PersonFilterBean1_.value, oldValue, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().use { it.find() }
        // buffer is the caller's scratch buffer. It is cleared before each use, and its contents after
        // return mean nothing.
        filterList.forEach {
            buffer.setLength(0)
            if (it.personLocalId != 0L) {
                // Person rows already carry § around each item from saveFilterItem, so "§A§B§"
                // with A → X gives "§X§B§" and stays wrapped.
                buffer.append(it.value.replace("，", "§"))
                it.value = buffer.toString().replace("§$oldValue§", "§$newValue§")
            } else {
                // Wrapping in § lets the first and last items match too. "A，B，AB" with oldValue="A",
                // newValue="X" becomes "§X§B§AB§", then "X，B，AB"; "AB" stays because a match needs § on
                // both sides.
                buffer.append("§")
                buffer.append(it.value.replace("，", "§"))
                buffer.append("§")
                val r = buffer.toString().replace("§$oldValue§", "§$newValue§")
                it.value = r.substring(1, r.length - 1).replace("§", "，")
            }
            pFilterBox.put(it)
        }

        // As in removeFilterValue, saved conditions refer to the keyword's common row
        // (personLocalId 0) by its localId.
        val filterValueListJsonArrayFromE = pFilterBox.query(PersonFilterBean1_.keyword.equal(keyword).and(
            PersonFilterBean1_.personLocalId.equal(0L))).build().use { it.findFirst() }
        if (filterValueListJsonArrayFromE != null) {
            val items = contactFilterBox.query(ContactCommonFilterBean_.conditionFieldArray.contains(oldValue)
                    .and(ContactCommonFilterBean_.conditionFieldArray.contains(filterValueListJsonArrayFromE.localId.toString()))).build().use { it.find() }
            items.forEach {
                val array = JsonParser.parseString(it.conditionFieldArray).toJsonElementList()
                array.forEach { itt ->
                    if (itt.asJsonObject.get("val").asStringNotNull().contains(oldValue)) {
                        if(itt.asJsonObject.getLongNotNull("conditionFieldLocalId") == filterValueListJsonArrayFromE.localId) {
                            buffer.setLength(0)
                            buffer.append("§")
                            buffer.append(
                                (itt.asJsonObject.get("val").asStringNotNull())
                                    .replace("，", "§")
                            )
                            buffer.append("§")
                            val r = buffer.toString().replace("§$oldValue§", "§$newValue§")
                            itt.asJsonObject.addProperty("val", r.substring(1, r.length - 1).replace("§", "，"))
                        }
                    }
                }
                // Every fetched filter is written back, changed or not.
                it.conditionFieldArray = array.toString()
                contactFilterBox.put(it)
            }
        }

    }

    /**
     * 保存筛选条件
     */
    fun saveFilterItem(person: PersonBean, tempFilterValItem: JsonObject) {
        // All filter rows of this person and keyword.
        val filters = pFilterBox.query()
            .equal(PersonFilterBean1_.personLocalId, person.localId)
            .equal(PersonFilterBean1_.keyword, tempFilterValItem.getStrNotNull("keyword"), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().find()
        // For companyPosition, each entry's company is stored between two § marks, so companies A
        // and B give "§A§§B§"; this needs val to be an array. Other keywords wrap the whole val,
        // so "A§B" gives "§A§B§".
        val valS = if (tempFilterValItem.getStrNotNull("keyword") == "companyPosition") {

            val temp = StringBuilder()
            for (i in tempFilterValItem.get("val").toJsonElementList()) {
                temp.append("§${i.asJsonObject.getStrNotNull("company")}§")
            }
            temp.toString()
        } else {
            "§${tempFilterValItem.getStrNotNull("val")}§"
        }
        //创建多条件筛选，如果已经有一个，将其他的删除
        if (filters.isEmpty()) {
            // The new row takes its field data from the JSON item; the remaining arguments are
            // fixed defaults.
            pFilterBox.put(
                PersonFilterBean1(EventCalendarUtil.generateLocalId(),
                    valS,
                    person.localId,
                    tempFilterValItem.getLongNotNull("localId"),
                    person.id,
                    tempFilterValItem.getStrNotNull("isEnable"),
                    tempFilterValItem.getStrNotNull("isSibling"),
                    tempFilterValItem.getStrNotNull("name"),
                    tempFilterValItem.getStrNotNull("options"),
                    tempFilterValItem.getStrNotNull("keyword"),
                    tempFilterValItem.getStrNotNull("isEnable"),
                    tempFilterValItem.getStrNotNull("attribute1"),
                    "", "", "", Date(), Date(), 0L, 0L, 0, 0, 0, "", false, "", "")
            )
        } else {
            // The first row is kept and given the new value; any extra rows are removed.
            var i = 0
            filters.forEach {
                if (i++ > 0) {
                    pFilterBox.remove(it.localId)
                }
            }
            filters[0].value = valS
            pFilterBox.put(filters[0])
        }
    }

    /**
     * 当前标签没有子标签（或子分组）时才可用
     */
    fun refreshLabelState() {
        isEnabled = if(currentLabel == null) {
            true
        }else if (labelTypeKey == "connectionLabel") {
            contactLabelBox.query()
                    .equal(BoxContactLabelBean_.pLocalId, currentLabel!!.localId).build().findFirst() == null
        } else {
            contactGroupBox.query().equal(BoxContactGroupBean_.pLocalId, currentLabel!!.localId).build().findFirst() == null
        }
    }

    /**
     * 如果此公司有设置筛选条件，修改此筛选条件中的公司内容
     * isRemove为true的时候为移除
     */
    fun renameCompanyInFilters(company: BoxCompanyBean, oldName: String, newName: String, isRemove: Boolean) {
        // Saved contact filters on companyPosition get the new name, or the empty one when
        // removing.
        contactFilterBox.replaceFilterValue("companyPosition", oldValue = oldName, newValue = newName)
        // Person fields are updated on a GlobalScope IO coroutine, and this method returns before
        // that work ends.
        GlobalScope.launch(Dispatchers.IO) {
            updateCompanyInPersons(company, isRemove, oldName, newName)
        }
        //更改当前已加载的列表
        cachedPosts?.let {
            val array = JsonArray()
            // Entries are edited in place, so a rename changes cachedPosts directly. With
            // isRemove, entries left with no company and no post are dropped, and cachedPosts is
            // replaced by the rest.
            it.forEach {  e ->
                if(e.asJsonObject.getStrNotNull("company") == oldName) {
                    e.asJsonObject.addProperty("company", if(isRemove) "" else newName)
                }
                if(!isRemove || (e.asJsonObject.getStrNotNull("company").isNotEmpty() || e.asJsonObject.getStrNotNull("post").isNotEmpty())) {
                    //移除时公司职位均为空的去掉
                    array.add(e)
                }
            }
            if(isRemove) {
                cachedPosts = array.deepCopy()
            }
        }
    }

    /**
     * In-memory company and post entries that renameCompanyInFilters and updatePostNames keep in
     * step with renames and removals.
     */
    private var cachedPosts : JsonArray? = null
    private val relationshipBoxLazy: Lazy<Box<BoxRelationshipBean>> = lazy { ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java) }
    private  val birthdayLazy = lazy {  ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java) }
    private val filterBoxLazy = lazy { ObjectBox.boxStore.boxFor(PersonFilterBean1::class.java) }


    /**
     * Replaces companyFilterList with all companies, ordered by the pinyin of their names.
     */
    fun reloadCompanyList(function: () -> Unit){
        companyFilterList.clear()
        companyFilterList.addAll(
            companyBox.all.sortedWith(compareBy<BoxCompanyBean> {  it.name.toPinyin() })
        )
        function()
    }

    /**
     * Renames a post, or with remove cuts it out, in the companyPosition entries of every person
     * linked to it and in cachedPosts. An entry's post may hold several names joined by §.
     * Renaming "B" to "C" turns "A§B" into "A§C", and removing "B" turns it into "A". A post that
     * is just "B" becomes "C" or "". When removing, entries with neither a company nor a post are
     * dropped. Every linked person is saved and re-parsed.
     */
    fun updatePostNames(boxPostBean : BoxPostBean, nextName: String?, remove:Boolean = false){
        if(boxPostBean.personBeanList.size > 0){
            var matchArray = JsonArray()
            boxPostBean.personBeanList.forEach { personBean ->
                if(personBean.fieldList.isNullOrEmpty() || (personBean.fieldList ?: "").length < 5){
                    personBean.fieldList = fieldArrayStr
                }
                var fieldArray = JsonParser.parseString(personBean.fieldList).asJsonArray
                val index = fieldArray.indexOfFirst { it ->
                    it.asJsonObject.has("keyword") && jsonElementToString(it.asJsonObject["keyword"]) == "companyPosition"
                }

                if(index>-1){
                    val companyPositionField = fieldArray[index].asJsonObject
                    // Only a val that has a meaningful value and is not an empty array is edited.
                    if(hasMeaningfulValue(companyPositionField, "val")){
                        val companyPositionValue = companyPositionField["val"].toString()

                        if(!companyPositionValue.contains("[]")){
                            if(remove) {
                                // When removing, the array is reset for each person, so entries
                                // kept for one person do not carry over to the next.
                                matchArray = JsonArray()
                            }
                            val positionArray = toJsonArray(companyPositionField["val"])
                            positionArray.forEach{
                                // A post may hold several names joined by "§"
                                val postName = it.asJsonObject.getStrNotNull("post")
                                if(postName.contains("§") && "§${postName}§".contains("§${boxPostBean.name}§")){
                                    if(remove){
                                        it.asJsonObject.addProperty("post",
                                            stripDelimiters("§${postName}§".replace("§${boxPostBean.name}§", "§")))
                                        // postLocalId is cut the same way using the post's
                                        // localId, but only when it holds several ids. A single
                                        // postLocalId is removed only in the single-name branch
                                        // below.
                                        val postLocalId = it.asJsonObject.getStrNotNull("postLocalId")
                                        if(postLocalId.contains("§") && "§${postLocalId}§".contains("§${boxPostBean.localId}§")){
                                            it.asJsonObject.addProperty("postLocalId",
                                                stripDelimiters("§${postLocalId}§".replace("§${boxPostBean.localId}§", "§")))

                                        }
                                    }
                                    else {
                                        it.asJsonObject.addProperty("post",
                                            stripDelimiters("§${postName}§".replace("§${boxPostBean.name}§", "§${nextName}§")))

                                    }

                                }
                                else if (postName == boxPostBean.name){

                                    it.asJsonObject.addProperty("post", if(remove) {""} else nextName)
                                    if(remove && it.asJsonObject.has("postLocalId")) it.asJsonObject.remove("postLocalId")

                                }

                                if(remove &&
                                    (it.asJsonObject.getStrNotNull("company").isNotEmpty() ||
                                            it.asJsonObject.getStrNotNull("post").isNotEmpty())
                                ){
                                    matchArray.add(it)
                                }
                            }
                            if(remove){
                                // val is written back here as JSON text, whereas addCompanyInfo
                                // stores it as an array element.
                                companyPositionField.addProperty("val", matchArray.toString())
                            }

                            else {
                                companyPositionField.addProperty("val", positionArray.toString())
                            }
                            fieldArray[index] = companyPositionField
                            personBean.fieldList = fieldArray.toString()
                        }
                    }
                }
                // Every linked person is written and re-parsed, changed or not.
                personBox.put(personBean)
                parsePersonFilters(
                    relationshipBox,
                    personBean,
                    StringBuilder(),
                    dateFormat,
                    companyBox,
                    birthdayBox,
                    todayCal,
                    tempCal,
                    pFilterBox,
                    postBox,
                    personBox,
                    clBox,
                    contactGroupBox,
                    pgRelationBox,
                    plRelationBox
                )
            }
        }
        // Makes the same rename or removal in cachedPosts; when removing, the kept entries replace
        // it.
        cachedPosts?.let {

            var matchArray = JsonArray()
            it.forEach { post ->
                val postName = post.asJsonObject.getStrNotNull("post")
                if(postName.contains("§") && "§${postName}§".contains("§${boxPostBean.name}§")){
                    if(remove){
                        post.asJsonObject.addProperty("post",
                            stripDelimiters("§${postName}§".replace("§${boxPostBean.name}§", "§")))

                    }
                    else {
                        post.asJsonObject.addProperty("post",
                            stripDelimiters("§${postName}§".replace("§${boxPostBean.name}§", "§${nextName}§")))

                    }
                }
                else if (postName == boxPostBean.name){
                    post.asJsonObject.addProperty("post", if(remove) {""} else nextName)

                }
                if(remove &&
                    (post.asJsonObject.getStrNotNull("company").isNotEmpty() ||
                            post.asJsonObject.getStrNotNull("post").isNotEmpty())
                ){
                    matchArray.add(post)
                }
            }
            if(remove){
                cachedPosts = matchArray.deepCopy()
            }
        }

    }



    /**
     * Sets connectionCount on each label from its relation rows. For labels below level 3 that
     * have children, it also sets the totals of their descendants. Nothing is done while labelTree
     * is empty. Example: a level-1 label with 5 people and one level-2 child with 2 people, whose
     * own children hold 1 and 3, gets childConnectionCount 6 and "5 含子级共11".
     */
    protected fun updateLabelCounts(labels: List<BoxContactLabelBean>) {
        val labelTree = this.labelTree
        if(labelTree.isNotEmpty()) {
            labels.forEach { parentLabel: BoxContactLabelBean ->
                var labelSQ = plRelationBox.query()
                labelSQ.equal(PersonLabelRelation_.labelLocalId, parentLabel.localId)
                var count = labelSQ.build().use { it.count() }
                if (parentLabel.lev <3){
                    val sList = clBox.query()
                        .equal(BoxContactLabelBean_.pLocalId, parentLabel.localId)
                        .build().use { it.find() }
                    // -1 marks a label with no children, which leaves its total fields as they
                    // were. With children, the sum starts at 0.
                    var seqCount = if(sList.isNotEmpty()) 0.toLong() else -1.toLong()
                    sList.forEach { label2 ->
                            if(label2.lev==2){
                                // Grandchildren are counted only through a child at level 2.
                                clBox.query().equal(BoxContactLabelBean_.pLocalId, label2.localId).build().use { it.find() }.forEach { label3 ->
                                    val q3 = plRelationBox.query()
                                    q3.equal(PersonLabelRelation_.labelLocalId, label3.localId)
                                    q3.build().use{
                                        seqCount+=(it.count())
                                    }
                                }
                            }
                            val q2 = plRelationBox.query()
                            q2.equal(PersonLabelRelation_.labelLocalId, label2.localId)
                            val seq = q2.build().use{
                                it.count()
                            }
                            seqCount+=seq
                        }

                    if(seqCount > -1){
                        parentLabel.childConnectionCount = seqCount.toInt()
                        parentLabel.allConnectionCountStr = "$count 含子级共${count+ seqCount}"
                    }
                }

                parentLabel.connectionCount = count
            }
        }
    }


    /**
     * Group counterpart of updateLabelCounts, working on the group box and PersonGroupRelation
     * rows.
     */
    protected fun updateGroupCounts(groups: List<BoxContactGroupBean>) {
        val labelTree = this.labelTree
        if(labelTree.isNotEmpty()) {
            groups.forEach { parentGroup: BoxContactGroupBean ->
                var labelSQ = pgRelationBox.query()
                labelSQ.equal(PersonGroupRelation_.groupLocalId, parentGroup.localId)
                var count = labelSQ.build().use { it.count()
                }
                if (parentGroup.lev <3){
                    val sList = contactGroupBox.query()
                        .equal(BoxContactGroupBean_.pLocalId, parentGroup.localId)
                        .build().use { it.find() }
                    var seqCount = if(sList.isNotEmpty()) 0.toLong() else -1.toLong()
                    sList.forEach { group2 ->
                            if(group2.lev==2){
                                contactGroupBox.query().equal(BoxContactGroupBean_.pLocalId, group2.localId).build().use { it.find() }.forEach { group3 ->
                                    val q3 = pgRelationBox.query()
                                    q3.equal(PersonGroupRelation_.groupLocalId, group3.localId)
                                    q3.build().use{
                                        seqCount+=(it.count())
                                    }
                                }
                            }
                            val q2 = pgRelationBox.query()
                            q2.equal(PersonGroupRelation_.groupLocalId, group2.localId)
                            val seq = q2.build().use{
                                it.count()
                            }
                            seqCount+=seq
                        }

                    if(seqCount > -1){
                        parentGroup.childConnectionCount = seqCount.toInt()
                        parentGroup.allConnectionCountStr = "$count 含子级共${count+ seqCount}"
                    }
                }

                parentGroup.connectionCount = count
            }
        }
    }



    fun uploadLocalMedia(lm: LocalMedia, update:(value: JsonObject)->Unit, onFinally:(message:String)->Unit) {
        stringBuilder.clear()
        rxLifeScope.launch (
            block = {
            },
            onError = {
                stringBuilder.append(getErrorMessage(it));it.printStackTrace()
            },
            onStart = {
            },
            onFinally = {
                onFinally(stringBuilder.toString())
            }
        )
    }

    /**
     * Stores the log for a company edit. While the id is 0, a fresh add operation carrying the
     * current name is stored in place of the modify in optLog, so the server gets an add.
     * Otherwise optLog is stored as a modify.
     */
    fun logCompanyOperation( bean: BoxCompanyBean,currentTime: Long,optLog: JsonObject){
        if(bean.id == 0L){
            val logMessage = buildConnectOperation("api/connectionCompany/add","connectCompany","add", bean.localId, currentTime)
            val params = JsonObject()
            params.addProperty("name", bean.name)
            params.addProperty("localId", bean.localId)
            params.addProperty("localCreateTime", DateUtils.millis2String(bean.localCreateTime.time))
            params.addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
            logMessage.add("interfaceParam", params)

            saveOptLog(BoxOperationLogBean(logMessage.toString(),
                currentTime, "connectCompany", "add", bean.localId, "${bean.id}"))
        }
        else {

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectCompany", "modify", bean.localId, "${bean.id}"))
        }
    }


    /**
     * Stores the log for a group edit. Without a server id, the given optLog is rewritten in place
     * into an add: the interface name, operation type and packageId change, and id is taken out of
     * interfaceParam. Because the caller's object is changed, anything sent from it afterwards is
     * in the add form.
     */
    fun logGroupOperation( bean: BoxContactGroupBean,optLog: JsonObject,currentTime: Long){
        if(bean.id <=0 ){
            optLog.addProperty("interfaceName","api/connectionGroup/add")
            optLog.addProperty("optType","add")
            optLog.addProperty("packageId", packageId)
            optLog["interfaceParam"].asJsonObject.remove("id")

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectGroup", "add", bean.localId, "${bean.id}"))
        }
        else {

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectGroup", "modify",bean.localId, "${bean.id}"))
        }

    }

    /**
     * Label counterpart of logGroupOperation, with the same in-place change to an add for a label
     * that has no server id.
     */
    fun logLabelOperation( bean: BoxContactLabelBean,optLog: JsonObject,currentTime: Long){
        if(bean.id <=0 ){
            optLog.addProperty("interfaceName","api/connectionLabel/add")
            optLog.addProperty("optType","add")
            optLog.addProperty("packageId", packageId)
            optLog["interfaceParam"].asJsonObject.remove("id")

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectLabel", "add", bean.localId, "${bean.id}"))
        }
        else {

            saveOptLog(BoxOperationLogBean(
                optLog.toString(),
                currentTime, "connectLabel", "modify", bean.localId, "${bean.id}"))
        }
    }

    /**
     * Opened from the store of personBox.
     */
    private val interactionBox: Box<InteractionRecordBean> by lazy {
        personBox.store.boxFor(InteractionRecordBean::class.java)
    }

    var currentLocalId: Long = 0L
    var isLoadingGroups: Boolean = false
    var editMode: Boolean = false
    /**
     * Set by ensureKeywordField when a keyword field was missing. The add methods clear it before
     * each person.
     */
    var fieldAdded: Boolean = false
    var targetLocalId: Long = 0L
    var selectMode: Boolean = false
    var currentPosition: Int = 0
    var singleChoice: Boolean = false
    var showAll: Boolean = false
    private var selectedName: String = ""
    /**
     * Tree nodes built by loadLabelTree or loadGroupTree. updateLabelCounts and updateGroupCounts
     * do nothing while it is empty.
     */
    val labelTree: MutableList<BaseNode> by lazy { ArrayList<BaseNode>() }
    var firstLabelName: String = ""
    var secondLabelName: String = ""
    var thirdLabelName: String = ""
    /**
     * Created on first use and then reused for every parser call.
     */
    val todayCal: Calendar by lazy { Calendar.getInstance() }

    /**
     * Binds persons to a company. For each person found, the companyPosition field is added from
     * the template when missing, and a new entry with the company's name and localId and an empty
     * post is appended to it. The filter row is then stored and the company and person are linked
     * both ways. Finally the person is saved and re-parsed and its list row is rebuilt. An empty
     * list does nothing.
     */
    fun addCompanyInfo(personIdList: JsonArray, companyBeanBox: BoxCompanyBean) {
        if (personIdList.size() != 0) {
            // attach is needed before the company's personBeanList can be changed.
            companyBox.attach(companyBeanBox)

            var personBean: PersonBean?
            personIdList.forEach {
                personBean = personBox[it.asLong]
                if (personBean == null) return@forEach

                if (personBean!!.fieldList.isNullOrEmpty() || personBean!!.fieldList!!.length < 5) {
                    personBean!!.fieldList = fieldArrayStr
                }
                fieldAdded = false

                val fieldArray: JsonArray =
                    JsonParser.parseString(personBean!!.fieldList).toJsonArray()
                ensureKeywordField(fieldArray, "companyPosition")
                fieldArray.forEach { fieldItem ->

                    if (fieldItem.asJsonObject.getJsonStringOrEmpty("keyword") == "companyPosition") {
                        val originValueStr = fieldItem.asJsonObject.getJsonTextOrEmpty("val")
                        val originArrayNode: JsonArray =
                            if (originValueStr.length > 5) {
                                JsonParser.parseString(originValueStr).toJsonArray()
                            } else {
                                JsonArray()
                            }
                        originArrayNode.add(
                            JsonObject().apply {
                                addProperty("company", companyBeanBox.name)
                                addProperty("companyLocalId", companyBeanBox.localId)
                                addProperty("post", "")
                            })
                        // val is stored as a JSON array element. saveFilterItem reads its entries
                        // through toJsonElementList, and updateCompanyInPersons requires an array.
                        fieldItem.asJsonObject.add("val", originArrayNode)
                        saveFilterItem(personBean!!, fieldItem.asJsonObject)
                    }
                }
                personBean!!.fieldList = fieldArray.toString()
                companyBeanBox.personBeanList.add(personBean!!)
                personBean!!.personCompanies.add(companyBeanBox)
                personBox.put(personBean)
                parsePersonFilters(
                    relationshipBox,
                    personBean!!,
                    StringBuilder(),
                    dateFormat,
                    companyBox,
                    birthdayBox,
                    todayCal,
                    tempCal,
                    pFilterBox,
                    postBox,
                    personBox,
                    contactLabelBox,
                    cgBox,
                    pgRelationBox,
                    plRelationBox
                )

                refreshPerson(personBean!!)
            }


            // The company row is put once, after all persons, which saves its new links.
            companyBox.put(companyBeanBox)
        }
    }

    /**
     * Switches the view model to groups. Methods that test labelTypeKey for "connectionLabel" then
     * use the group boxes, and reloadLabels, which tests for "connectionGroup", reads the group
     * box. editMode is set as well.
     */
    fun switchToGroup() {
        labelTypeKey = "connectionGroup"    //公共变量
        editMode = true
    }

    fun isCurrentBoxEmpty(): Boolean {
        // Any labelTypeKey other than "connectionLabel" is treated as the group box.
        return if (labelTypeKey == "connectionLabel")  contactLabelBox.isEmpty
        else cgBox.isEmpty
    }

    // Collects the label and its ancestors so the tree opens on it; a third-level label is a leaf.
    fun expandLabelPath(name: String) {
        // Example: a level-2 label 8 under label 3 adds 8 and 3. A level-3 label under 8 adds 8
        // and the parent of 8. A level-1 label adds only itself. idList is a list, so repeated
        // calls add repeats.
        val bean = contactLabelBox.query(BoxContactLabelBean_.name.equal(name)).build().findFirst()
        if (bean != null) {
            if (bean.lev < 3) {
                idList.add(bean.localId)
                if (bean.lev == 2) {
                    idList.add(bean.pLocalId)
                }
            } else if (bean.pLocalId > 0L) {
                idList.add(bean.pLocalId)
                idList.add(contactLabelBox[bean.pLocalId].pLocalId)
            }
        }
    }

    fun findTemplateField(keyword: String): JsonElement? {
        // Returns null when the template has no field with that keyword.
        return connectionFieldArr.firstOrNull {
            it.asJsonObject.getJsonStringOrEmpty("keyword") == keyword
        }
    }

    // Collects the group and its ancestors so the tree opens on it; a third-level group is a leaf.
    fun expandGroupPath(name: String) {
        val bean = cgBox.query(BoxContactGroupBean_.name.equal(name)).build().findFirst()
        if (bean != null) {
            if (bean.lev < 3) {
                idList.add(bean.localId)
                if (bean.lev == 2) {
                    idList.add(bean.pLocalId)
                }
            } else if (bean.pLocalId > 0L) {
                idList.add(bean.pLocalId)
                idList.add(cgBox[bean.pLocalId].pLocalId)
            }
        }
    }

    // Adds the template field for the keyword when the person's field list lacks it.
    fun ensureKeywordField(fieldArray: JsonArray, keyword: String) {
        val field = fieldArray.firstOrNull { f ->
            f.asJsonObject.getJsonStringOrEmpty("keyword") == keyword
        }
        // fieldAdded becomes true whenever the field was missing, even when the template lacks it
        // and nothing is added.
        if (field == null) {
            val template = findTemplateField(keyword)
            if (template != null) {
                // The template's own object is cleared and added, so the same object can sit both
                // in the template and in a person's array.
                template.asJsonObject.addProperty("val", "")
                fieldArray.add(template.asJsonObject)
            }
            fieldAdded = true
        }
    }

    /**
     * Group counterpart of loadLabelTree, using groupNameList2 for selection. isLoadingGroups
     * blocks overlapping calls and is cleared on the main thread when the load ends, just before
     * success.
     */
    fun loadGroupTree(success: () -> Unit) {
        if (isLoadingGroups) {
            return
        }
        isLoadingGroups = true
        runAsyncThenMain({
            // Top-level groups (lev 1, no parent), newest first.
            val firstGroups = cgBox.query()
                .equal(BoxContactGroupBean_.lev, 1L).equal(BoxContactGroupBean_.pid, 0L)
                .equal(BoxContactGroupBean_.pLocalId, 0L)
                .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING)
                .build().use { it.find() }
            labelTree.clear()
            for (group in firstGroups) {
                if (group.pid == 0L) {
                    val firstNode = FirstContactLabelBean()
                    firstNode.id = group.id
                    firstNode.localId = group.localId
                    firstNode.name = group.name
                    firstNode.createTime = group.localCreateTime
                    firstNode.pid = group.pid
                    firstNode.pLocalId = group.pLocalId
                    firstNode.connectionCount = pgRelationBox.query()
                        .equal(PersonGroupRelation_.groupLocalId, group.localId).build().count()
                    firstNode.isSelect = groupNameList2.contains(group.name)
                    firstNode.isExpanded = idList.contains(group.localId)
                    val secondLb = cgBox.query().equal(BoxContactGroupBean_.pLocalId, group.localId)
                        .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING).build().find()
                    if (secondLb.isNotEmpty()) {
                        var totalPersonCount = 0L
                        var grandChildCount = 0
                        for (second in secondLb) {
                            val children = (firstNode.childNode as MutableList<BaseNode>?)
                            if (children != null) {
                                val secondNode = SecondContactLabelBean()
                                secondNode.id = second.id
                                secondNode.lev = 2
                                secondNode.localId = second.localId
                                secondNode.name = second.name
                                secondNode.createTime = second.localCreateTime
                                secondNode.pid = second.pid
                                secondNode.pLocalId = second.pLocalId
                                secondNode.connectionCount = pgRelationBox.query()
                                    .equal(PersonGroupRelation_.groupLocalId, second.localId).build().count()
                                secondNode.isSelect = groupNameList2.contains(second.name)
                                secondNode.isExpanded = idList.contains(second.localId)
                                // totalPersonCount adds up the second- and third-level people
                                // under the top group.
                                totalPersonCount += secondNode.connectionCount
                                val thirdLb = cgBox.query()
                                    .equal(BoxContactGroupBean_.pLocalId, second.localId)
                                    .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING)
                                    .build().find()
                                if (thirdLb.isNotEmpty()) {
                                    var subPersonCount = 0L
                                    for (third in thirdLb) {
                                        val thirdChildren = (secondNode.childNode as MutableList<BaseNode>?)
                                        if (thirdChildren != null) {
                                            val thirdNode = ThirdContactLabelBean()
                                            thirdNode.id = third.id
                                            thirdNode.lev = 3
                                            thirdNode.localId = third.localId
                                            thirdNode.name = third.name
                                            thirdNode.createTime = third.localCreateTime
                                            thirdNode.pid = third.pid
                                            thirdNode.pLocalId = third.pLocalId
                                            thirdNode.connectionCount = pgRelationBox.query()
                                                .equal(PersonGroupRelation_.groupLocalId, third.localId)
                                                .build().count()
                                            thirdNode.isSelect = groupNameList2.contains(third.name)
                                            totalPersonCount += thirdNode.connectionCount
                                            subPersonCount += thirdNode.connectionCount
                                            thirdChildren.add(thirdNode)
                                        }
                                    }
                                    // Example: 4 own people and children with 2 and 3 give "4
                                    // 含子级共9".
                                    secondNode.allConnectionCountStr =
                                        "${secondNode.connectionCount} 含子级共${secondNode.connectionCount + subPersonCount}"
                                    secondNode.childConnectionCount = subPersonCount
                                }
                                secondNode.childCount = (secondNode.childNode as MutableList<BaseNode>?)?.size ?: 0
                                grandChildCount += secondNode.childCount
                                children.add(secondNode)
                            }
                        }
                        // The number of second-level groups plus all of their children.
                        firstNode.childCount = secondLb.size + grandChildCount
                        firstNode.allConnectionCountStr =
                            "${firstNode.connectionCount} 含子级共${firstNode.connectionCount + totalPersonCount}"
                        firstNode.childConnectionCount = totalPersonCount
                    }
                    labelTree.add(firstNode)
                }
            }
        }, {
            isLoadingGroups = false
            success()
        })
    }

    /**
     * Stores the log for an occasion edit. While the id is 0, an add operation rebuilt from the
     * row is stored; otherwise interfaceParam is stored as a modify. userId is used as the log
     * time and as buildOperationJson's last argument, and modifyOccasion passes its timeMillis
     * here.
     */
    fun logOccasionOperation(
        oBean: BoxOccasionBean,
        userId: Long,
        interfaceParam: JsonObject,
    ) {

        if (oBean.id == 0L) {
            val operation1 = buildOperationJson(
                "api/connectionGiftOccasion/add",
                "connectionGiftOccasion",
                "add",
                oBean.localId,
                userId
            )
            val interFaceParamData = JsonObject()
            interFaceParamData.addProperty("name", oBean.name)
            interFaceParamData.addProperty("localId", oBean.localId)
            interFaceParamData.addProperty(
                "localCreateTime",
                DateUtils.millis2String(oBean.localCreateTime.time)
            )
            interFaceParamData.addProperty(
                "localUpdateTime",
                DateUtils.millis2String(oBean.localUpdateTime.time)
            )
            operation1.add("interfaceParam", interFaceParamData)
            saveOptLog(
                BoxOperationLogBean(operation1.toString(), userId, "connectionGiftOccasion", "add", oBean.localId, oBean.id.toString())
            )
        } else {
            saveOptLog(
                BoxOperationLogBean(interfaceParam.toString(), userId, "connectionGiftOccasion", "modify", oBean.localId, oBean.id.toString())
            )
        }

    }

    /**
     * Same as logOccasionOperation, for posts: an add rebuilt from the row while the id is 0,
     * otherwise interfaceParam as a modify, with userId used as the time.
     */
    fun logPostOperation(postBeanBox: BoxPostBean, userId: Long, interfaceParam: JsonObject) {
        if (postBeanBox.id == 0L) {
            val operation1 = buildOperationJson(
                "api/connectionPost/add",
                "connectPost",
                "add",
                postBeanBox.localId,
                userId
            )
            val interFaceParamData = JsonObject()
            interFaceParamData.addProperty("name", postBeanBox.name)
            interFaceParamData.addProperty("localId", postBeanBox.localId)
            interFaceParamData.addProperty(
                "localCreateTime",
                DateUtils.millis2String(postBeanBox.localCreateTime.time)
            )
            interFaceParamData.addProperty(
                "localUpdateTime",
                DateUtils.millis2String(postBeanBox.localUpdateTime.time)
            )
            operation1.add("interfaceParam", interFaceParamData)
            saveOptLog(
                BoxOperationLogBean(operation1.toString(), userId, "connectPost", "add", postBeanBox.localId, postBeanBox.id.toString())
            )
        } else {
            saveOptLog(
                BoxOperationLogBean(interfaceParam.toString(), userId, "connectPost", "modify", postBeanBox.localId, postBeanBox.id.toString())
            )
        }
    }

    val postBox: Box<BoxPostBean> by lazy { ObjectBox.boxStore.boxFor(BoxPostBean::class.java) }
    val occasionBox: Box<BoxOccasionBean> by lazy { ObjectBox.boxStore.boxFor(BoxOccasionBean::class.java) }
    val birthdayBox: Box<PersonBirthdayBean> by lazy { ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java) }
    private val templateConnectionBox: Box<TemplateConnectionBean> by lazy { ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java) }
    val contactFilterBox: Box<ContactCommonFilterBean> by lazy { ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java) }
    private val eventDetailBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }

    var companyKeyword: String = "company" // 公司类型
    /** Which list the company screens show: "company" or "post". */
    var companyTypeKey: String = "company"
    /** "giftOccasion" when the company picker lists gift occasions instead of companies or posts. */
    var postTypeKey: String = ""
    /** localId of the company the company pickers mark as chosen. */
    var companyLocalId: Long = 0L
    var companyPostKeyword: String = "companyPost" // 公司岗位类型
    var defaultTab: Int = 1

    var loadedCount: Int = 0

    /**
     * Nodes built by reloadLabels for the parent picker.
     */
    val linkList: MutableList<BaseNode> by lazy { mutableListOf() }
    val contactLabelList: MutableList<BoxContactLabelBean> by lazy { mutableListOf() }
    val contactGroupList: MutableList<BoxContactGroupBean> by lazy { mutableListOf() }
    var selectedPostLabel: BaseContactLabelBean? = null
    var selectedCompany: BoxCompanyBean? = null
    /**
     * createNewGroup and createNewLabel copy a new server id into this bean when it is set.
     */
    var selectedCompanyLabel: BaseContactLabelBean? = null
    var selectedCompanyId: Long = 0L
    var selectedPostId: Long = 0L

    /**
     * Set by refreshLabelState. reloadLabels lists second-level items only while it is true.
     */
    var isEnabled = true
    var isSearchMode = false
    var isRefreshNeeded = false

    /**
     * localIds that reloadLabels marks as selected. reloadLabels never clears this list.
     */
    val selectedIdList: MutableList<Long> by lazy { mutableListOf() }
    val filterIdList: MutableList<Long> by lazy { mutableListOf() }

    var groupLocalId: Long = 0L

    var selectedCount: Int = 0
    var totalCount: Int = 0
    var tabIndex: Int = 0
    var sortMode: Int = 0

    /**
     * Label names that modifyLabel renames and deleteLabel adds to.
     */
    val labelNameList: MutableList<String> by lazy { mutableListOf() }
    /**
     * Label names chosen in the label pickers. bindConnectionLabels, bindContactLabels and
     * loadLabelTree read it, and renames and deletes keep it in step.
     */
    val filterNameList: MutableList<String> by lazy { mutableListOf() }
    val groupNameList: MutableList<String> by lazy { mutableListOf() }
    /**
     * modifyGroup renames entries here, and deleteGroup adds the deleted group's name.
     */
    val companyNameList: MutableList<String> by lazy { mutableListOf() }
    val postNameList: MutableList<String> by lazy { mutableListOf() }
    val companyList: MutableList<BoxCompanyBean> by lazy { mutableListOf() }
    val postList: MutableList<BoxPostBean> by lazy { mutableListOf() }
    val occasionList: MutableList<BoxOccasionBean> by lazy { mutableListOf() }
    val companyFilterList: MutableList<BoxCompanyBean> by lazy { mutableListOf() }
    val postFilterList: MutableList<BoxPostBean> by lazy { mutableListOf() }
    val occasionFilterList: MutableList<BoxOccasionBean> by lazy { mutableListOf() }
    /**
     * Occasion names. modifyOccasion renames entries in place and removeOccasion removes them.
     */
    val categoryList: MutableList<String> by lazy { mutableListOf() }
    /**
     * Post names. modifyPost renames entries in place and removePost removes them.
     */
    val optionList: MutableList<String> by lazy { mutableListOf() }

    var selectedCompanyName: String = ""

    /**
     * localId that matchCompanyId finds for selectedCompanyName, or 0 when there is none.
     * modifyCompany and removeCompany keep the two in step.
     */
    var matchedCompanyId: Long = 0L

    var isLoaded = false

    var infoText: String = ""

    var selectTitle: String = "选择人脉" // 弹框标题

    private val fieldArrayLazy: Lazy<JsonArray> = lazy { JsonParser.parseString(fieldArrayStr).toJsonArray() }

    var labelJson: JsonArray? = null

    var lastSearchKeyword: String = ""

    /**
     * hasUnnamedEntry compares the entry names with the name in this object.
     */
    var extraJson: JsonObject? = null

    var groupJson: JsonArray? = null

    var postJson: JsonArray? = null

    private var selectedIndex: Int = 0

    var pendingSearchKeyword: String = ""

    var selectionText: String = ""

    private var currentText: String = ""

    var isFiltered = false

    var companyState: Int = 0

    var isSelectAll = false

    // selections inside the current filtered list of the contact picker
    var selectedTypeCount: Int = 0

    // the side-bar letter of the first visible row in the contact picker
    open var currentLetter: String = ""

    /** The page the label and company pickers load first. */
    var page = 1

    private val contentBuilderLazy: Lazy<StringBuilder> = lazy { StringBuilder() }

    /**
     * Parsed separately from connectionFieldArr, so edits to one array do not show in the other.
     */
    open val fieldArray: JsonArray
        get() = fieldArrayLazy.value

    val contentBuilder: StringBuilder
        get() = contentBuilderLazy.value

    /**
     * Counts the whole person box on every read.
     */
    val personCount: Long
        get() = personBox.count()

    // 在给定的人脉中按关键词搜索
    fun searchInList(gList: List<PersonBean>, kw: String, function: (List<PersonBean>) -> Unit) {
        // Runs the filter through runAsyncWithResult and hands the matches to function. Matching
        // is case-sensitive.
        runAsyncWithResult({
            gList.filter { it.name.contains(kw) }
        }) { function(it) }
    }

    // 在全部人脉中按关键词搜索
    fun searchPersons(kw: String, function: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            // Same search, over participantList.
            participantList.filter { it.name.contains(kw) }
        }) { function(it) }
    }

    fun onPersonSelected(bean: PersonBean) {}

    // 按公司名称（忽略大小写）查找公司并记录其 id，找不到时为 0
    fun matchCompanyId() {
        val bean = companyBox.query()
            .equal(BoxCompanyBean_.name, selectedCompanyName, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .use { query -> query.findFirst() }
        matchedCompanyId = bean?.localId ?: 0L
    }

    // 选中标签或分组下的人脉
    fun selectLabelPersons(bclBean: BaseContactLabelBean, function: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            val list = ArrayList<Long>()
            // Only the exact value "connectionLabel" reads person-label relations. Any other
            // labelTypeKey, including companyKeyword or companyPostKeyword, is treated as a group id
            // here.
            if (labelTypeKey == "connectionLabel") {
                // findLongs returns the personLocalId of each relation row. Example: relation ids
                // 3, 5 and 9, with only 3 and 5 in participantList, select those two.
                val ids = plRelationBox.query().equal(PersonLabelRelation_.labelLocalId, bclBean.localId).build()
                    .property(PersonLabelRelation_.personLocalId).findLongs()
                list.addAll(ids.toList())
            } else {
                val ids = pgRelationBox.query().equal(PersonGroupRelation_.groupLocalId, bclBean.localId).build()
                    .property(PersonGroupRelation_.personLocalId).findLongs()
                list.addAll(ids.toList())
            }
            // The shared participantSelectList list is rebuilt from scratch, and every
            // participant's isSelected is rewritten. Afterwards the selection matches the label's
            // members exactly. Ids from the relation that are not in participantList are dropped.
            participantSelectList.clear()
            for (bean in participantList) {
                if (list.contains(bean.localId)) {
                    bean.isSelect = true
                    participantSelectList.add(bean)
                    continue
                }
                bean.isSelect = false
            }
            // The callback gets participantSelectList itself, not a copy. Later selections clear
            // and refill the same list.
            participantSelectList
        }) { function(it) }
    }

    // 选中公司下的人脉
    fun selectCompanyPersons(companyBean: BoxCompanyBean, function: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            // attach binds the company so personBeanList can be read. The selection is then
            // rebuilt as in selectLabelPersons.
            companyBox.attach(companyBean)
            val list = ArrayList<Long>()
            for (person in companyBean.personBeanList) {
                list.add(person.localId)
            }
            participantSelectList.clear()
            for (bean in participantList) {
                if (list.contains(bean.localId)) {
                    bean.isSelect = true
                    participantSelectList.add(bean)
                    continue
                }
                bean.isSelect = false
            }
            participantSelectList
        }) { function(it) }
    }

    // 选中岗位下的人脉
    fun selectPostPersons(postBean: BoxPostBean, function: (List<PersonBean>) -> Unit) {
        runAsyncWithResult({
            // Same as selectCompanyPersons, for a post's linked persons.
            postBox.attach(postBean)
            val list = ArrayList<Long>()
            for (person in postBean.personBeanList) {
                list.add(person.localId)
            }
            participantSelectList.clear()
            for (bean in participantList) {
                if (list.contains(bean.localId)) {
                    bean.isSelect = true
                    participantSelectList.add(bean)
                    continue
                }
                bean.isSelect = false
            }
            participantSelectList
        }) { function(it) }
    }

    var startTime = 0L
    var currentOffset = 0

    val refreshLiveData by lazy { MutableLiveData<Boolean>() }
    val loadMoreLiveData by lazy { MutableLiveData<Boolean>() }
    val deleteLiveData by lazy { MutableLiveData<Boolean>() }

    var hasMoreData = true

    val selectLiveData by lazy { MutableLiveData<Boolean>() }
    val emptyLiveData by lazy { MutableLiveData<Boolean>() }
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val errorLiveData by lazy { MutableLiveData<Boolean>() }

    private val calendar: Calendar by lazy { Calendar.getInstance() }

    /**
     * Indexed by Calendar.SUNDAY through Calendar.SATURDAY, so index 0 is not a weekday.
     */
    val weekdayNames: Array<String> by lazy { DateFormatSymbols.getInstance().shortWeekdays }

    /**
     * Runs on the IO dispatcher. It removes every selected contact with its relationships,
     * birthdays, event references, labels and groups, then rebuilds the list of kept contacts. A server
     * report is made only when at least one removed contact has a server id.
     */
    fun batchDeleteContact(success: () -> Unit) {
        // The IO coroutine does all the box work, and success is posted back to the main thread at
        // the end.
        viewModelScope.launch(Dispatchers.IO) {
            val currentTimeMillis = System.currentTimeMillis()
            val operation = createOperation(
                "api/connection/batchDelete", "connect", "batchDelete", 0L, currentTimeMillis
            )
            val idArray = JsonArray()
            val keepList = ArrayList<PersonBean>()
            var colorIndex = 0
            // The batch popup empties participantList on each contact list update; a reload marks the
            // contacts of participantSelectList as selected again.
            updateParticipantList()
            initialsList.clear()
            // Selected persons are removed; the rest are kept and renumbered.
            participantList.forEach { bean ->
                if (bean.isSelect) {
                    // Relationships are matched on either side, by the localId as text.
                    relationshipBox.query()
                        .equal(
                            BoxRelationshipBean_.connectionLocalId,
                            bean.localId.toString(),
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .or()
                        .equal(
                            BoxRelationshipBean_.myLocalId,
                            bean.localId.toString(),
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .build().use { it.remove() }
                    val list = birthdayBox.query().equal(PersonBirthdayBean_.pId, bean.localId).build().use { it.find() }
                    list.forEach { birthdayBox.remove(it) }
                    // contains finds events whose item text mentions the id. Each item is then
                    // compared as a number, so only the exact contact leaves the array.
                    eventDetailBox.query(BoxEventDetailBean_.eventConnectionItems.contains(bean.localId.toString()))
                        .build().use { it.find() }
                        .forEach { event ->
                            // drop the deleted contact from the event's connection items
                            val eventArray = JsonArray()
                            parseJsonArray(event.eventConnectionItems).forEach { je ->
                                if (getLongValue(je.asJsonObject, "localId") != bean.localId) {
                                    eventArray.add(je)
                                }
                            }
                            event.eventConnectionItems = eventArray.toString()
                            eventDetailBox.put(event)
                        }
                    plRelationBox.query(PersonLabelRelation_.personLocalId.equal(bean.localId)).build().use { it.remove() }
                    pgRelationBox.query(PersonGroupRelation_.personLocalId.equal(bean.localId)).build().use { it.remove() }
                    personBox.remove(bean)
                    // Only persons with a server id are reported. Persons that exist only locally
                    // are just deleted.
                    if (bean.id > 0L) {
                        idArray.add(bean.id)
                    }
                } else {
                    bean.isSelect = false
                    // Kept rows get color indexes 0, 1, 2, 0, 1, and so on, in list order.
                    bean.colorIndex = colorIndex
                    // color index cycles through 0, 1, 2
                    if (++colorIndex == 3) {
                        colorIndex = 0
                    }
                    // initialsList keeps each initial once, in order of first appearance, and is
                    // cached under "initials_list".
                    if (!initialsList.contains(bean.initials)) {
                        initialsList.add(bean.initials)
                    }
                    keepList.add(bean)
                }
            }
            participantList.clear()
            participantList.addAll(keepList)
            cacheKv.encode("initials_list", StrListData(initialsList))
            // With no server ids, nothing is sent.
            if (idArray.size() > 0) {
                operation.add("interfaceParam", JsonObject().apply { add("idArray", idArray) })
                // The batch delete is logged under a new localId, which is deleted once the report
                // below succeeds.
                val localId = EventCalendarUtil.generateLocalId()
                saveOptLog(
                    BoxOperationLogBean(operation.toString(), currentTimeMillis, "connect", "batchDelete", localId, "")
                )
                try {
                    // When no id is stored, a new one is made for this call. It is not saved back
                    // here.
                    val watchLocalId = cacheKv.decodeLong("watchLocalIdsLocalId", EventCalendarUtil.generateLocalId())
                    val watchIds = ArrayList<String>()
                    toJsonArray(JsonParser.parseString(cacheKv.decodeString("watchLocalIds", "[]"))).forEach { i ->
                        watchIds.add(i.asString)
                    }
                    val validIds = ArrayList<String>()
                    if (watchIds.isNotEmpty()) {
                        // keep only watch ids of contacts that still exist
                        watchIds.forEach {
                            // Watch ids that are not all digits, or that name no remaining person,
                            // are dropped.
                            if (TextUtils.isDigitsOnly(it) && personBox.get(it.toLong()) != null) {
                                validIds.add(it)
                            }
                        }
                        watchIds.clear()
                        watchIds.addAll(validIds)
                        val watchArray = JsonArray().apply {
                            watchIds.forEach { add(it) }
                        }.toString()
                        // Before the report, the cleaned watch list is logged, cached and synced,
                        // and its log deleted. A failure here skips the report, and the catch
                        // stores the batch log again.
                        val operationWatch = createOperation(
                            "api/connection/watch/localIds", "connect", "watch",
                            watchLocalId, System.currentTimeMillis(), 0L
                        )
                        operationWatch.add("interfaceParam", JsonObject().apply {
                            addProperty("watchLocalIds", watchArray)
                            addProperty("isUpdate", "F")
                        })
                        saveOptLog(
                            BoxOperationLogBean(
                                operationWatch.toString(), System.currentTimeMillis(), "connect", "watch", watchLocalId
                            )
                        )
                        cacheKv.encode("watchLocalIds", watchArray)
                        syncOperation(operationWatch)
                        deleteOptLogById(watchLocalId)
                    }
                    // The batch delete is reported inside an operationLogArray with 20-second
                    // timeouts. The await suspends this IO coroutine until the reply arrives.
                    addCommonHeader(RxHttp.postJson("/api/operationLog/report"))
                        .addAll(paramsOf("operationLogArray" to JsonArray().apply { add(operation) }))
                        .connectTimeout(20000)
                        .writeTimeout(20000)
                        .readTimeout(20000)
                        .toResponse<Any>()
                        .await()
                    deleteOptLogById(localId)
                } catch (e: Exception) {
                    // on failure the batch delete operation is stored again
                    saveOptLog(
                        BoxOperationLogBean(operation.toString(), currentTimeMillis, "connect", "batchDelete", localId, "")
                    )
                }
            }
            // viewModelScope runs this on the main thread.
            viewModelScope.launch { success() }
        }
    }
}
