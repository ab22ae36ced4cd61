package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxPostBean_
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.buildOptLog
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.updateContactCommonFilterBean
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.uploadOptLog
import com.syrodex.innovation.connect.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

open class BaseConnectLabelViewModel : ParticipantViewModel() {
    private val birthdayLazy = lazy {
        PostBoxProvider.instance
    }
    private val birthdayCache = lazy {
        BirthdayCacheFactory.instance
    }
    private val groupBoxLazy = lazy {
        PostListFactory.instance
    }
    private val labelBoxLazy = lazy {
        CompanyBoxFactory.instance
    }
    private val companyBoxLazy = lazy {
        CompanyEntryFactory.instance
    }
    var selectedIndex = 0
    protected val relationshipBoxLazy = lazy {
        RelationshipBoxFactory.instance
    }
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
        if (name.isEmpty()) {
            failed.invoke("职位名称不可为空")
        } else {
            // The duplicate check runs only when the name actually changes, so saving a post under
            // its own name never fails against itself.
            if (c.name != name) {
                val bean = postBox.query().equal(BoxPostBean_.name, name).build().use {
                    it.findFirst()
                }
                if (null != bean) {
                    failed.invoke("职位名称已存在")
                    return
                }
            }
            // The renamed entry keeps its original position in optionList instead of being
            // appended.
            if (optionList.contains(c.name)) {
                val index = optionList.indexOf(c.name)
                if (index > -1) {
                    optionList[index] = name
                }
            }
            c.localUpdateTime = Date()
            // This call comes before c.name is overwritten, so c still carries the old name while
            // it runs.
            updatePostNames(c, name)
            c.name = name
            // If the server id has not been filled in yet, it is taken from cacheKv (0 when
            // absent), and the key is dropped so it is read only once.
            if (c.id == 0L && c.localId > 0) {
                // id 尚未回填时，取本地缓存中的 id 并清除该缓存
                c.id = cacheKv.get(c.localId.toString(), 0L)
                cacheKv.remove(c.localId.toString())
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
            jsonInterfaceParam.addProperty("localCreateTime", DateUtils.formatTime(c.localCreateTime.time))
            jsonInterfaceParam.addProperty("localUpdateTime", DateUtils.formatTime(c.localUpdateTime.time))
            optLog.add("interfaceParam", jsonInterfaceParam)
            // The caller is notified once the local save is done; the upload below runs afterwards
            // and its outcome never reaches the callback.
            success.invoke()

            // GlobalScope is not tied to this ViewModel, so the upload continues after the screen
            // is gone. The log is saved first and deleted by localId only after a successful
            // upload.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    saveModifyPostLog(c, operateTime, optLog)
                    uploadOptLog(optLog)
                    deleteOptLogById(c.localId)
                } catch (e: Exception) {
                    // If the upload or the delete throws, the log is saved again so it remains
                    // stored locally.
                    saveModifyPostLog(c, operateTime, optLog)
                }
            }
        }
    }

    private var personArray: JsonArray? = null

    private var endTime = 0L

    private var pendingCount = 0

    private var pageSize = 0

    /**
     * 取消所有分组关联，更新关联人物的本地缓存
     * @param bean BaseContactLabelBean
     */
    fun removeContactGroup(bean: BaseContactLabelBean) {
        updateContactCommonFilterBean(
            contactFilterBox,
            "connectionGroup",
            null,
            bean.name,
            ""
        )
        // Relations are read before they are deleted at the end, because each one supplies the
        // personLocalId of a person whose filters must be rewritten.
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
                        it.fieldList = getFieldArrayStr()
                    } else {
                        // A fieldList shorter than 5 characters, such as "[]", is replaced by the
                        // default field array before parsing.
                        if ((it.fieldList ?: "").length < 5)
                            it.fieldList = getFieldArrayStr()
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
                        // val holds names joined by "§". Removing "A" from "A§B§C" gives "B§C",
                        // and removing "B" gives "A§C". A value without "§" holds a single name,
                        // so the result is empty.
                        val newValue: String = if (valString.contains("§")) {
                            if (valString.startsWith(bean.name))
                                valString.replace((bean.name + "§"), "")
                            else
                                valString.replace(("§" + bean.name), "")
                        } else {
                            ""
                        }
                        // newVal holds local ids joined the same way as val, and removing one
                        // follows the same rule.
                        val newNewValue: String = if (newValString.contains("§")) {
                            if (newValString.startsWith(bean.localId.toString()))
                                newValString.replace((bean.localId.toString() + "§"), "")
                            else
                                newValString.replace(("§" + bean.localId), "")
                        } else {
                            ""
                        }
                        // Whether val is empty decides the outcome: once val is empty, both keys
                        // are removed, even if newVal still has content.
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
                        todayCalendar,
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
        // The group's remaining filter values and logs are cleared only after every related person
        // has been rewritten.
        removeFilterValue(bean.name, StringBuilder(), "connectionGroup")
        deleteOptLogById(bean.localId)
        //清理关联关系
        pgRelationBox.query()
            .equal(PersonGroupRelation_.groupLocalId, bean.localId)
            .build()
            .use {
                it.remove()
            }
        // All listeners on "contact_list_update" receive false after the relations are gone.
        LiveEventBus.get("contact_list_update").post(false)
    }

    /**
     * 判断列表中（选中项除外）是否已有与当前名称相同且不是“未命名”的条目
     * @return Boolean
     */
    fun hasUnnamedEntry(): Boolean {
        // This branch applies only while endTime is 0 and personArray has entries. It skips the
        // selected entry so that entry cannot match itself.
        if (selectedIndex > -1 && endTime == 0L && null != personArray && (personArray?.size() ?: 0) > 0) {
            val currentPostName = currentPostJson?.let { getJsonStringOrEmpty(it, "name") }
            if (!currentPostName.isNullOrEmpty()) {
                // The copy is taken so that removing the selected entry leaves personArray
                // unchanged. selectedIndex must be smaller than the array size, because
                // JsonArray.remove(int) throws otherwise.
                val cacheArray = personArray!!.deepCopy()
                cacheArray.remove(selectedIndex)
                return cacheArray.any {
                    // The comparison is made against the name in getExtraJson(). currentPostName
                    // only decides whether any check runs, and entries named "未命名" never count.
                    getJsonStringOrEmpty(it.asJsonObject, "name") == getExtraJson()?.let { extra -> getJsonStringOrEmpty(extra, "name") } &&
                            getJsonStringOrEmpty(it.asJsonObject, "name") != "未命名"
                }
            }
        }
        // In practice this branch is reached when selectedIndex is negative, and it then checks
        // the whole array without excluding anything.
        if (endTime == 0L && null != personArray && (personArray?.size() ?: 0) > 0) {
            val currentPostName = currentPostJson?.let { getJsonStringOrEmpty(it, "name") }
            if (!currentPostName.isNullOrEmpty()) {
                return personArray!!.any {
                    getJsonStringOrEmpty(it.asJsonObject, "name") == getExtraJson()?.let { extra -> getJsonStringOrEmpty(extra, "name") } &&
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
        // This follows the same steps as removeContactGroup, using the "connectionLabel" keyword
        // and the label relation box.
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
                        it.fieldList = getFieldArrayStr()
                    } else {
                        if ((it.fieldList ?: "").length < 5)
                            it.fieldList = getFieldArrayStr()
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
                        // For example, removing label "A" from val "A§B" leaves "B", while a val
                        // holding only "A" becomes empty and both keys are removed.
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
                        todayCalendar,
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
        removeFilterValue(bean.name, StringBuilder(), "connectionLabel")
        deleteOptLogById(bean.localId)
        //清理关联关系
        plRelationBox.query()
            .equal(PersonLabelRelation_.labelLocalId, bean.localId)
            .build()
            .use {
                it.remove()
            }
        LiveEventBus.get("contact_list_update").post(false)
    }
}
