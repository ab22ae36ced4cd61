package com.syrodex.innovation.connect.view.calendar

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxContactRecordBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.buildConnectionRequest
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseConnectLabelViewModel : ParticipantViewModel() {
    var lastSyncTime: Long = 0L

    var hasPendingChanges: Boolean = false
    var isEditing: Boolean = false
    var lastUpdateTime: Long = 0L

    var pageSize: Int = 0

    // region Lazy 属性
    val birthdayLazy: Lazy<Box<PersonBirthdayBean>> = lazy(PostBoxProvider.instance)

    val defaultFilterCache: Lazy<Box<BoxContactGroupBean>> =
        lazy(ContactGroupBoxFactory.instance)

    val filterBoxLazy: Lazy<MutableList<String>> = lazy(EmptyStringListSupplier.INSTANCE)

    val recordBoxLazy: Lazy<Box<BoxContactRecordBean>> = lazy(ContactBoxFactory.instance)


    val groupBoxLazy: Lazy<Box<BoxPostBean>> = lazy(PostListFactory.instance)


    val contactLabelBox: Lazy<Box<BoxContactLabelBean>> = lazy(
        CompanyBoxFactory.instance
    )

    val companyBoxLazy: Lazy<Box<BoxCompanyBean>> = lazy(CompanyEntryFactory.instance)

    // endregion

    var pendingSearchText: String = ""

    lateinit var relationshipBoxLazy: Lazy<Box<BoxRelationshipBean>>

    //region 日程筛选标签 连接人绑定标签
    fun bindConnectionLabels(function: () -> Unit) {
        var isBind = false
        // This local has the same name as the contactLabelBox property and hides it, so inside
        // this method the name refers to the label that was found.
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
            // A name with no exact, case-sensitive label match is skipped. It adds nothing to the
            // request and saves nothing.
            for (labelName in filterNameList) {
                contactLabelBox = clBox.query()
                    .equal(BoxContactLabelBean_.name, labelName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().use { query -> query.findFirst() }
                if (contactLabelBox != null) {
                    for (personBean in participantSelectList) {
                        if (personBean.fieldList.isNullOrEmpty()) {
                            personBean.fieldList = fieldArrayStr
                        } else {
                            // A null, empty or under-five-character fieldList is replaced with
                            // fieldArrayStr before it is parsed.
                            if (personBean.fieldList!!.length < 5) {
                                personBean.fieldList = fieldArrayStr
                            }
                        }
                        jsonArray = JsonParser.parseString(personBean.fieldList).toJsonArray()
                        jsonArray.addKeywordElement("connectionLabel")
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
                                        if (!nameWithDelimiters.contains(nameMarker)) {
                                            fieldValue + "\u00A7" + contactLabelBox!!.name
                                        } else ""
                                    }

                                    else -> ""
                                }
                                // If the label is already in val, dbUpdateValue is "". Then this
                                // element is not rewritten, newVal is not set and
                                // updateConnectionLabel is not called.
                                dbUpdateFinalValue = dbUpdateValue
                                if (dbUpdateValue!!.isNotEmpty()) {
                                    jsonElement.asJsonObject.addProperty("val", dbUpdateValue)
                                    // 为数据库更新构建id字符串：包含新标签及由val名称重建的现有标签id
                                    dbUpdateStr.clear()
                                    // newVal is rebuilt by looking up every name in val. A name
                                    // with no matching label adds no id.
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
                                    updateConnectionLabel(personBean, jsonElement.asJsonObject)
                                    isBind = true
                                }
                            }
                        }
                        // fieldList is always written back on the object, but it is saved to
                        // personBox only when isBind is set.
                        personBean.fieldList = jsonArray.toString()
                        if (isBind) {
                            personBox.put(personBean)
                            parsePersonFilters(
                                relationshipBox, personBean,
                                StringBuilder(),
                                dateFormat, companyBox, birthBox,
                                todayCal, tempCal, pFilterBox,
                                postBox, personBox, clBox, cgBox, pgRelationBox, plRelationBox
                            )
                            // The relation id is the two local ids joined as text. Example: person
                            // 12 and label 3 give "123".
                            plRelationBox.put(
                                PersonLabelRelation(
                                    connectionLocalId = personBean.localId,
                                    labelLocalId = contactLabelBox!!.localId,
                                    personLabelRelationId = personBean.localId.toString() + contactLabelBox!!.localId
                                )
                            )
                        }

                        // A set, so a person bound to several labels is sent once in
                        // connectionLocalIdArray.
                        dbUpdatedPersonIds.add(personBean.localId)
                    }
                    // The label is saved once per matched name, after all selected participants
                    // have been processed.
                    clBox.put(contactLabelBox!!)
                    labelIdJsonArray.add(contactLabelBox!!.localId)
                }
            }
            dbUpdatedPersonIds.forEach { emailIds -> personIdJsonArray.add(emailIds) }
            // No request is sent and no list update is posted when none of the filter names
            // matched a label.
            if (!labelIdJsonArray.isEmpty()) {
                val timestampMillis = System.currentTimeMillis()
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
                    addProperty(INTERFACE_PARAM_TYPE, 1)
                    addProperty(INTERFACE_PARAM_OPERATE, 1)
                    add("connectionLocalIdArray", personIdJsonArray)
                    add("localIdArray", labelIdJsonArray)
                }
                jsonTask.add(SYNC_CALL_PARAM, params)
                // The request runs in GlobalScope, so it is not cancelled when this ViewModel is
                // cleared.
                GlobalScope.launch(Dispatchers.IO) {
                    BindPeopleToLabelsCoroutine(
                        this@BaseConnectLabelViewModel,
                        jsonTask,
                        timestampMillis,
                        userId
                    ).invoke()
                }
                // Posted right after the request is launched, without waiting for it to finish.
                LiveEventBus.get(BUS_CONTACT_LIST_UPDATE).post(false)
            }
        }, GroupCallbackInvoker(function))
    }

    //endregion

    //region 标签树加载
    fun loadLabelTree(success: () -> Unit) {
        // Re-entry guard: while hasPendingChanges is true, a second call returns at once without
        // loading the tree or running success.
        if (!hasPendingChanges) {
            hasPendingChanges = true
        } else return
        // The whole tree is rebuilt on the worker side of runAsyncThenMain, and success runs only
        // after labelTree has been filled.
        runAsyncThenMain(this, {
            // Roots are level-1 labels with no parent by either id (pid 0, pLocalId 0), newest
            // first. Lower levels are found through pLocalId alone.
            val selectedLabels = clBox.query()
                .equal(BoxContactLabelBean_.lev, 1)
                .equal(BoxContactLabelBean_.pid, 0)
                .equal(BoxContactLabelBean_.pLocalId, 0)
                .order(BoxContactLabelBean_.localCreateTime, QueryBuilder.DESCENDING)
                .build().find()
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
                        it.connectionCount =
                            plRelationBox.query()
                                .equal(PersonLabelRelation_.labelLocalId, labelBean.localId).build().count()
                        it.isSelect = filterNameList.contains(labelBean.name)
                        it.isChecked = idList.contains(labelBean.localId)
                    }
                    val secondLevelLabels = clBox.query()
                        .equal(BoxContactLabelBean_.pLocalId, labelBean.localId)
                        .order(BoxContactLabelBean_.localCreateTime, QueryBuilder.DESCENDING)
                        .build().find()
                    // secondAllCount adds up the second-level counts and every third-level count
                    // under this root, so the root's total covers both levels.
                    var secondAllCount: Long = 0L
                    // 各二级标签的子级数量之和
                    var secondChildCount = 0
                    if (secondLevelLabels.isNotEmpty()) {
                        secondLevelLabels.forEach { secondLabelBean ->
                            parentNode.children?.add(SecondContactLabelBean().also {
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
                                it.isChecked = idList.contains(secondLabelBean.localId)
                                secondAllCount += it.connectionCount!!
                                val thirdLevelLabels = clBox.query()
                                    .equal(BoxContactLabelBean_.pLocalId, secondLabelBean.localId)
                                    .order(BoxContactLabelBean_.localCreateTime, QueryBuilder.DESCENDING)
                                    .build().find()
                                if (thirdLevelLabels.isNotEmpty()) {
                                    var allThirdPersonCount: Long = 0L
                                    thirdLevelLabels.forEach { thirdLabelBean ->
                                        it.children?.add(ThirdContactLabelBean().also { third ->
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
                                    // Example: a second-level label with 3 connections and
                                    // third-level children with 2 and 4 gives "3 含子级共9" and
                                    // childConnectionCount 6.
                                    it.allConnectionCountStr =
                                        it.connectionCount.toString() + " 含子级共" + (it.connectionCount!! + allThirdPersonCount)
                                    it.childConnectionCount = allThirdPersonCount
                                }
                                // childCount is set for every second-level node, including 0 when
                                // it has no third-level labels.
                                it.childCount = it.children?.size ?: 0
                                secondChildCount += it.childCount
                            })
                        }
                        // Counts second-level labels plus all their children. Example: 2
                        // second-level labels with 1 and 3 children gives 6.
                        parentNode.childCount = secondLevelLabels.size + secondChildCount
                        // Example: a root with 2 connections, second-level labels with 3 and 4,
                        // and one third-level label with 5 gives "2 含子级共14".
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
        // Cleanup runs only when EventCalendarUtil reports error data. Otherwise nothing is
        // queried.
        if (EventCalendarUtil.instance.hasErrorData()) {
            // viewModelScope cancels this work if the ViewModel is cleared before it finishes.
            viewModelScope.launch(Dispatchers.IO) {
                // A group whose pLocalId points to a group that no longer exists is an orphan.
                // Top-level groups (pLocalId 0) are never checked.
                cgBox.query()
                    .notEqual(BoxContactGroupBean_.pLocalId, 0L)
                    .build().use {
                        it.find()
                    }.forEach { group ->
                        if (cgBox.get(group.pLocalId) == null) {
                            // deleteGroup gets a bean that carries only id and localId. Its other
                            // fields are left at their defaults.
                            deleteGroup(FirstContactLabelBean().also {
                                it.id = group.id
                                it.localId = group.localId
                            }, ClearGroupCallback)
                        }

                    }
                // Labels are checked the same way after groups, using their own box.
                clBox.query()
                    .notEqual(BoxContactLabelBean_.pLocalId, 0L)
                    .build().use {
                        it.find()
                    }.forEach { label ->
                        if (clBox.get(label.pLocalId) == null) {
                            deleteLabel(FirstContactLabelBean().also {
                                it.id = label.id
                                it.localId = label.localId
                            }, ClearLabelCallback)
                        }
                    }
            }
        }
    }

    //endregion

    companion object {
        private const val SYNC_CALL_CALLBACK = "api/connection/bindBatch"
        private const val SYNC_CALL_FUNCTION = "connect"
        private const val SYNC_CALL_OPERATE = "modify"
        private const val SYNC_CALL_PARAM = "interfaceParam"
        private const val INTERFACE_PARAM_TYPE = "type"
        private const val INTERFACE_PARAM_OPERATE = "operateType"
        private const val BUS_CONTACT_LIST_UPDATE = "contact_list_update"
    }

    /**
     * Copies into bb from lb. children, isSelect, isChecked, childCount and the count strings are
     * not copied.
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
}
