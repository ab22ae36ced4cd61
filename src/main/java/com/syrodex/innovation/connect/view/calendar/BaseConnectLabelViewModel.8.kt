package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.buildOptLogJson
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.syncOptLog
import com.syrodex.innovation.connect.base.updateContactCommonFilterBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.Box
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseConnectLabelViewModel : ParticipantViewModel() {

    val contactGroupBox: Box<BoxContactGroupBean> by lazy { boxStore.boxFor(BoxContactGroupBean::class.java) }
    val contactLabelTagBox: Box<BoxContactLabelBean> by lazy { boxStore.boxFor(BoxContactLabelBean::class.java) }
    val companyBox: Box<BoxCompanyBean> by lazy { boxStore.boxFor(BoxCompanyBean::class.java) }
    private val filterBoxLazy = lazy { ccFilterBox }
    @JvmField
    var selectedCompanyName = ""
    private val birthdayLazy = lazy { birthBox }
    val relationshipBox: Box<BoxRelationshipBean> by lazy { boxStore.boxFor(BoxRelationshipBean::class.java) }
    @JvmField
    var matchedCompanyId = 0L
    @JvmField
    var pendingCount = 0
    @JvmField
    var lastSyncTime = 0L
    @JvmField
    var currentLabel : BaseContactLabelBean? = null
    @JvmField
    var searchKeyword: String = ""

    /**
     * Renaming the company to an empty name drops it from the saved filters before the record
     * itself is removed.
     */
    fun removeCompany(bean: BoxCompanyBean, success: () -> Unit) {
        renameCompanyInFilters(bean, bean.name, "", true)
        // Clears the current selection only when it points at the company being removed.
        if (matchedCompanyId == bean.localId) {
            matchedCompanyId = 0L
            selectedCompanyName = ""
        }
        // A positive id means the server knows this company: the row is removed by server id and
        // the removal is broadcast. Otherwise only the local row goes, and no operation log is
        // sent.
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
        // The caller is notified before any network work, so the screen updates without waiting
        // for the sync.
        success.invoke()
        if (bean.id > 0) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The log entry is written before the network call, so a failed or interrupted
                    // sync leaves a pending entry. It is deleted only after syncOptLog returns.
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
                    // Any failure, including one from deleteOptLogById, saves the entry again so
                    // the delete can still be sent later.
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

    fun loadLabels(style: Int, function: () -> Unit) {
        // The list is emptied first, so an empty result leaves it empty and the callback still
        // runs.
        contactLabelList.clear()
        val box = contactLabelTagBox
        // Styles 1 and 2 differ only in their lev condition, and both also filter by the current
        // label's name. Any other style filters by the search keyword alone.
        when (style) {
            1 -> {
                val query = box.query(
                    ra.b.a(
                        ra.b.a(
                            ra.a_2.b(BoxContactLabelBean_.lev, 1),
                            ra.a_2.g(BoxContactLabelBean_.name, currentLabel?.name ?: "")
                        ),
                        ra.a_2.a(BoxContactLabelBean_.name, searchKeyword)
                    )
                ).build()
                val list = query.use { it.find() }
                // Counts are filled in on the found beans before they are shown.
                updateLabelCounts(list)
                if (list.isNotEmpty()) contactLabelList.addAll(list)
            }
            2 -> {
                val list = box.query(
                    ra.b.a(
                        ra.b.a(
                            ra.a_2.e(BoxContactLabelBean_.lev, 3),
                            ra.a_2.g(BoxContactLabelBean_.name, currentLabel?.name ?: "")
                        ),
                        ra.a_2.a(BoxContactLabelBean_.name, searchKeyword)
                    )
                ).build().find()
                updateLabelCounts(list)
                if (list.isNotEmpty()) contactLabelList.addAll(list)
            }
            else -> {
                val query = box.query(
                    ra.a_2.a(BoxContactLabelBean_.name, searchKeyword)
                ).build()
                val list = query.use { it.find() }
                updateLabelCounts(list)
                if (list.isNotEmpty()) contactLabelList.addAll(list)
            }
        }
        function()
    }

    fun loadOccasions(function : ()->Unit){
        myOccasionList.clear()
        // Rebuilt from every stored occasion on each call, ordered by OccasionTimeComparator.
        myOccasionList.addAll(occasionBox.all.sortedWith(OccasionTimeComparator()))
        function()
    }

    fun deleteGroup(bean: BaseContactLabelBean, success: () -> Unit) {
        // enId comes from the device clock, while optTime below comes from EventCalendarUtil's
        // server time.
        val enId = System.currentTimeMillis()
        val operationJson = buildOptLogJson(
            "api/connectionGroup/delete",
            "connectGroup",
            "delete",
            bean.localId,
            enId
        )
        // The server id must be looked up before the local row is removed below, or the lookup
        // finds nothing. If no stored group has this localId, the id stays 0.
        if (bean.id == 0L) {
            bean.id = contactGroupBox[bean.localId]?.id ?: 0L
        }
        val paramsObj = JsonObject().apply {
            addProperty("id", bean.id)
        }
        operationJson.add("interfaceParam", paramsObj)
        val optTime = EventCalendarUtil.instance.getServerTimeMillis()
        // The name leaves groupNameList and is added to companyNameList at most once.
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
                // A failure here is swallowed so it does not reach the outer catch and save again
                // a log that was already synced.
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


    fun loadGroups(style: Int, function: () -> Unit) {
        contactGroupList.clear()
        val box = contactGroupBox
        when (style) {
            1 -> {
                val query = box.query(
                    ra.b.a(
                        ra.b.a(
                            ra.a_2.b(BoxContactGroupBean_.lev, 1),
                            ra.a_2.g(BoxContactGroupBean_.name, currentLabel?.name ?: "")
                        ),
                        ra.a_2.a(BoxContactGroupBean_.name, searchKeyword)
                    )
                ).build()
                val list = query.use { it.find() }
                updateGroupCounts(list)
                if (list.isNotEmpty()) contactGroupList.addAll(list)
            }
            2 -> {
                val query = box.query(
                    ra.b.a(
                        ra.b.a(
                            ra.a_2.e(BoxContactGroupBean_.lev, 3),
                            ra.a_2.g(BoxContactGroupBean_.name, currentLabel?.name ?: "")
                        ),
                        ra.a_2.a(BoxContactGroupBean_.name, searchKeyword)
                    )
                ).build()
                val list = query.use { it.find() }
                updateGroupCounts(list)
                if (list.isNotEmpty()) contactGroupList.addAll(list)
            }
            else -> {
                val query = box.query(
                    ra.a_2.a(BoxContactGroupBean_.name, searchKeyword)
                ).build()
                val list = query.use { it.find() }
                updateGroupCounts(list)
                if (list.isNotEmpty()) contactGroupList.addAll(list)
            }
        }
        function()
    }

    fun getOccasionIds() : List<String> {
        // Same source as loadOccasions but in reverse order, and only the names are returned.
        return occasionBox.all.sortedWith(OccasionTimeReverseComparator()).map { it.name }.toMutableList()
    }

    fun deleteLabel(bean: BaseContactLabelBean, success: () -> Unit) {
        val enId = System.currentTimeMillis()
        val operationJson = buildOptLogJson(
            "api/connectionLabel/delete",
            "connectLabel",
            "delete",
            bean.localId,
            enId
        )
        // As in deleteGroup, the id is resolved before contactLabelTagBox.remove, because the row
        // cannot be read afterwards.
        if (bean.id == 0L) {
            bean.id = contactLabelTagBox[bean.localId]?.id ?: 0L
        }
        val paramsObj = JsonObject().apply {
            addProperty("id", bean.id)
        }
        operationJson.add("interfaceParam", paramsObj)
        // The name moves from filterNameList to labelNameList without adding a duplicate.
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

    fun renameGroupInFilters(oldName: String, newName: String, group: BoxContactGroupBean?) {
        // A null group returns before any filter or contact is touched.
        if (group == null) return
        updateContactCommonFilterBean(ccFilterBox, "connectionGroup", null, oldName, newName)
        val plRelations = pgRelationBox.query()
            .equal(PersonGroupRelation_.groupLocalId, group.localId)
            .build().use { it.find() }
        if (plRelations.isNotEmpty()) {
            for (r in plRelations) {
                val contact = personBox[r.personLocalId] ?: continue
                // A field list shorter than 5 characters, such as "[]", is replaced with
                // fieldArrayStr so the parse below gets a full array.
                if (contact.fieldList.isNullOrEmpty() || (contact.fieldList ?: "").length < 5) {
                    contact.fieldList = fieldArrayStr
                }
                val oriStr = StringBuilder()
                val fieldArray: JsonArray = JsonParser.parseString(contact.fieldList).asJsonArray
                // Only the first field whose keyword is "connectionGroup" is updated.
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
                                if (valStr.startsWith(oldName)) valStr.replace(oldName, newName) else valStr.replace("§$oldName", "§$newName")
                            }
                            else -> newName
                        }
                        targetJsonObject.addProperty("val", newVal)
                        fieldArray[mostArrayIndex] = targetJsonObject
                        contact.fieldList = fieldArray.toString()
                    }
                }
                // The contact is saved even when it has no group field, and its filters are then
                // rebuilt from the stored boxes.
                personBox.put(contact)
                parsePersonFilters(
                    relationshipBox, contact, oriStr, dateFormat,
                    companyBox, birthBox, todayCal, tempCal,
                    pFilterBox, postBox, personBox, contactLabelTagBox,
                    contactGroupBox, pgRelationBox, plRelationBox
                )
            }
        }
        // After the per-contact updates, the old name is replaced in the "connectionGroup"
        // filters.
        replaceKeywordInFilters(oldName, StringBuilder(), newName, "connectionGroup")
        // Posts false on "contact_list_update" once all contacts are updated.
        LiveEventBus.get<Boolean>("contact_list_update").post(false)
    }
}
