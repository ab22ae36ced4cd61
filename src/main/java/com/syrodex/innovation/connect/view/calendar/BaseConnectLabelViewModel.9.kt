package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxOccasionBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxPostBean_
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.createOperationJson
import com.syrodex.innovation.connect.base.sendOperation
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.updateContactCommonFilterBean
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseConnectLabelViewModel : ParticipantViewModel() {

    val groupBoxLazy by lazy { boxFor<BoxContactGroupBean>() }

    var lastSyncTime = 0L

    val birthdayLazy by lazy { boxFor<PersonBirthdayBean>() }
    val filterBoxLazy by lazy { boxFor<ContactCommonFilterBean>() }
    val contactLabelBoxLazy by lazy { boxFor<BoxContactLabelBean>() }
    val companyBoxLazy by lazy { boxFor<BoxCompanyBean>() }
    val relationshipBoxLazy by lazy { boxFor<BoxRelationshipBean>() }

    var pendingCount: Int = 0
    var searchKeyword = ""
    var labelType = "connectionLabel"
    var currentLabel: BaseContactLabelBean? = null
    var selectedLabel: BaseContactLabelBean? = null

    fun removeOccasion(bean: BoxOccasionBean, success: () -> Unit) {
        if(categoryList.contains(bean.name))
            categoryList.remove(bean.name)

        if (bean.id > 0)
            // Removes by server id, so every local row carrying that id goes, not just
            // bean.localId.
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
        // success() runs right after the local removal and before any network call, so the caller
        // never waits on or sees the server result.
        success()
        // Only items the server knows (id > 0) are logged and sent. Local-only items are removed
        // by localId and never reported.
        if (bean.id > 0) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The log is written before sending, so a failure or crash mid-send still
                    // leaves a record keyed by localId. It is deleted only after sendOperation
                    // returns.
                    saveOptLog(
                        BoxOperationLogBean(
                            jsonObject.toString(), currentTime,
                            "connectionGiftOccasion", "delete", bean.localId, "${bean.id}"
                        )
                    )
                    sendOperation(jsonObject)
                    deleteOptLogById(bean.localId)
                } catch (e: Exception) {
                    // On any exception the log is written again under the same localId, so the
                    // delete can be retried later.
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
        if (null == currentLabelBean) return
        // 更新筛选内容联系人标签条件
        updateContactCommonFilterBean(
            contactFilterBox,
            "connectionLabel", null, oldLabelName, newLabelName
        )

        val allLabelRelationList = pLabelRelationBox.query()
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
                    // A fieldList shorter than five characters is replaced by fieldArrayStr before
                    // parsing, so a value such as "[]" is reset to the full field array and the
                    // label entry can still be found.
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
                            // A val holding several labels is joined by §. If it starts with the
                            // old name, every occurrence of the old name is replaced. Otherwise
                            // only occurrences right after a § are, so "A§B" with old "B" and new
                            // "C" gives "A§C".
                            if (msgStr.contains("§")) {
                                if (msgStr.startsWith(oldLabelName)) {
                                    newVal = msgStr.replace(oldLabelName, newLabelName)
                                } else {
                                    // §隔开的字符串
                                    newVal = msgStr.replace("§$oldLabelName", "§$newLabelName")
                                }
                            } else {
                                // With no §, the whole val becomes the new name, whatever it held
                                // before.
                                newVal = newLabelName
                            }
                            jsonObj.addProperty("val", newVal)
                            jsonArray[connectLabelIndex] = jsonObj
                            tempPerson.fieldList = jsonArray.toString()
                        }
                    }
                    // The person is saved even when no connectionLabel entry was found, because
                    // fieldList may have been reset to fieldArrayStr above.
                    personBox.put(tempPerson)
                    // 重新计算
                    parsePersonFilters(
                        relationshipBox,
                        tempPerson,
                        StringBuilder(),
                        dateFormat,
                        companyBox,
                        birthdayBox,
                        todayCalendar,
                        calendar,
                        pFilterBox,
                        postBox, personBox, contactLabelBox,
                        contactGroupBox, pgRelationBox, pLabelRelationBox
                    )
                }
            }
        }
        // Saved filters are matched on currentLabelBean.name, not on oldLabelName.
        replaceKeywordInFilters(
            currentLabelBean.name,
            StringBuilder(), newLabelName, "connectionLabel"
        )
        // Posts false on contact_list_update once every linked person has been rewritten and
        // recomputed.
        LiveEventBus.get("contact_list_update").post(false)
    }

    fun removePost(bean: BoxPostBean, success: () -> Unit) {
        // Post names are updated while the post row still exists, before any removal.
        updatePostNames(bean, "", true)
        if (optionList.contains(bean.name))
            optionList.remove(bean.name)
        if (bean.id > 0) {
            postBox.query().equal(BoxPostBean_.id, bean.id).build().remove()
            // The removal event is posted only for server-known posts and carries the localId.
            LiveEventBus.get("contact_company_list_remove").post(bean.localId)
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
        // Only one § is cut from each end, so "§a§§b§§" becomes "a§§b§". Inner § separators stay.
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


    fun reloadCompanies(function: () -> Unit) {
        val collection =
            companyBox.query(BoxCompanyBean_.name.contains(searchKeyword)).build().find()
        // The list is cleared even when nothing matches, so no stale entries remain. The callback
        // always runs.
        companyList.clear()
        if (collection.isNotEmpty()) companyList.addAll(collection)
        function()
    }

    /**
     * 加载标签和分组
     * 1. 加载所有children(取第一层的添加到列表中，并标记有子项)
     */
    fun reloadLabels(success: () -> Unit) {
        // -1 means there is no current label. Otherwise the current label is left out of both the
        // top level and the child level.
        val currentLabelLocalId = currentLabel?.localId ?: -1L
        if (labelType == "connectionGroup") {
            selectedLabel?.apply {
                // The selected label's parent and grandparent ids are added, so its ancestors show
                // as selected. selectedIdList is only added to here and keeps ids from earlier
                // calls.
                if (pLocalId > 0) {
                    selectedIdList.add(pLocalId)
                    val pLabel = contactGroupBox.get(pLocalId)
                    if (pLabel.pLocalId > 0)
                        selectedIdList.add(pLabel.pLocalId)
                }
            }
            val children = contactGroupBox.query().equal(BoxContactGroupBean_.lev, 1L)
                    .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING).build().find()
            linkList.clear()
            children.forEach { item ->
                if (item.pid == 0L && item.localId != currentLabelLocalId) {
                    val one = FirstContactLabelBean().apply {
                        setId(item.id)
                        setLocalId(item.localId)
                        setName(item.name)
                        setLocalCreateTime(item.localCreateTime)
                        setPId(item.pid)
                        setPLocalId(item.pLocalId)
                        setSource(item.connectionCount)
                        isSelected = selectedIdList.contains(item.localId)
                    }
                    // Children are loaded only when isEnabled. Otherwise each top-level node is
                    // added with no children and no child count.
                    if (isEnabled) {
                        val grandson = contactGroupBox.query().equal(BoxContactGroupBean_.pLocalId, item.localId)
                                .order(BoxContactGroupBean_.localCreateTime, QueryBuilder.DESCENDING).build().find()
                        if (grandson.isNotEmpty()) {
                            grandson.forEach { children ->
                                if (children.localId != currentLabelLocalId)
                                    one.childNode?.add(SecondContactLabelBean().apply {
                                        setId(children.id)
                                        setType(2)
                                        setLocalId(children.localId)
                                        setName(children.name)
                                        setLocalCreateTime(children.localCreateTime)
                                        setPId(children.pid)
                                        setPLocalId(children.pLocalId)
                                        setSource(children.connectionCount)
                                        isSelected = selectedIdList.contains(children.localId)
                                    })
                            }
                            one.setChildCount(grandson.size)
                        }
                    }
                    linkList.add(one)
                }
            }
            success()
        } else {
            // Any labelType other than "connectionGroup" reads the contact label box.
            selectedLabel?.apply {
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
                        setLocalCreateTime(item.localCreateTime)
                        setPId(item.pid)
                        setPLocalId(item.pLocalId)
                        setSource(item.connectionCount)
                        isSelected = selectedIdList.contains(item.localId)
                    }
                    if (isEnabled) {
                        val grandson = contactLabelBox.query().equal(BoxContactLabelBean_.pLocalId, item.localId)
                                .order(BoxContactLabelBean_.localCreateTime, QueryBuilder.DESCENDING).build().find()
                        if (grandson.isNotEmpty()) {
                            grandson.forEach { children ->
                                if (children.localId != currentLabelLocalId)
                                    one.childNode?.add(SecondContactLabelBean().apply {
                                        setId(children.id)
                                        setType(2)
                                        setLocalId(children.localId)
                                        setName(children.name)
                                        setLocalCreateTime(children.localCreateTime)
                                        setPId(children.pid)
                                        setPLocalId(children.pLocalId)
                                        setSource(children.connectionCount)
                                        isSelected = selectedIdList.contains(children.localId)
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


    fun reloadOccasions(function: () -> Unit) {
        val collection = occasionBox.query(BoxOccasionBean_.name.contains(searchKeyword)).build().find()
        // Same as reloadCompanies: cleared on no match, and the callback always runs.
        occasionList.clear()
        if (collection.isNotEmpty()) occasionList.addAll(collection)
        function()
    }

}
