/*
 * Keeps the state of the contact-label list screen and applies label add, list, rename and batch
 * delete, first to the local ObjectBox store and then to the server through operation logs. Rename
 * and delete reach further: each person linked to the label through PersonLabelRelation has the
 * "connectionLabel" entry in its fieldList JSON rewritten, and saved person filters and common
 * filter conditions that name the label are rewritten too. Names are joined by "§" in person
 * fields and by "，" in template filters, and the helpers pad values with "§" so that only whole
 * names match. Each write builds an operation log first, and if the block in rxLifeScope fails,
 * that log goes to saveOptLog instead. The caller fills selectedIds and removeIds before
 * deleteLabel, and both are reset afterwards.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toOptSuccess
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Date
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class ContactLabelListViewModel : BaseViewModel() {
    var refreshing = false
    val labelList by lazy { ArrayList<BoxContactLabelBean>() }
    var editMode = false
    /**
     * Server ids of the labels picked for deletion, with 0 for a label that has no server id yet.
     * removeSelectedLabels pairs each 0 with the entry at the same index in removeIds.
     */
    var selectedIds = JsonArray()
    var selectedIndex = -1
    var listPosition = 0
    /**
     * Local ids read by position alongside selectedIds, so both lists must be filled in the same
     * order. Cleared after each delete.
     */
    val removeIds by lazy { ArrayList<Long>() }
    /**
     * Named MMKV store that holds the default field template and last_opt_time.
     */
    private val cacheStore: MMKV by lazy { MMKV.mmkvWithID("cache") }

    /**
     * Each box below is opened from the shared ObjectBox store on first use.
     */
    private val operationLogBox by lazy {
        ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
    }

    private val personBox by lazy {
        ObjectBox.boxStore.boxFor(PersonBean::class.java)
    }

    private val personFilterBox by lazy {
        ObjectBox.boxStore.boxFor(PersonFilterBean1::class.java)
    }

    private val commonFilterBox by lazy {
        ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java)
    }

    private val giftBox by lazy {
        ObjectBox.boxStore.boxFor(ContactGiftBean::class.java)
    }

    private val interactionRecordBox by lazy {
        ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }

    private val relationshipBox by lazy {
        ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java)
    }

    private val contactListItemBox by lazy {
        ObjectBox.boxStore.boxFor(ContactListItemBean::class.java)
    }

    private val templateConnectionBox by lazy {
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }

    private val eventDetailBox by lazy {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }

    private val personGroupRelationBox by lazy {
        ObjectBox.boxStore.boxFor(PersonGroupRelation::class.java)
    }

    private val personLabelRelationBox by lazy {
        ObjectBox.boxStore.boxFor(PersonLabelRelation::class.java)
    }

    private val contactLabelBox by lazy {
        ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java)
    }

    /**
     * Strips filterName from the first system person filter with this keyword and from the common
     * filter conditions tied to the keyword's template field (personLocalId 0). queryBuilder must
     * arrive empty, because the first branch appends to it without clearing.
     */
    private fun removeLabelFromFilters(filterName: String, queryBuilder: StringBuilder, keyword: String) {
        val bean = personFilterBox.query(
            PersonFilterBean1_.isSys.equal("T").and(PersonFilterBean1_.keyword.equal(keyword)).and(PersonFilterBean1_.value.notEqual(""))
        ).build().findFirst()
        if (bean != null) {
            // Template-level filters join names with "，". Padding with "§" on both sides lets
            // "§name§" match only whole names: "A，B，C" minus "B" becomes "§A§B§C§", then "§A§C§",
            // is trimmed to "A§C" and is saved as "A，C".
            if (bean.personLocalId == 0L) {
                queryBuilder.append("§")
                queryBuilder.append(bean.value.replace("，", "§"))
                queryBuilder.append("§")
                // This is a substring test, so a name that only appears inside a longer name
                // passes it, but the padded replace then leaves the value as it was.
                if (queryBuilder.contains(filterName)) {
                    var newValue = queryBuilder.toString().replace("§$filterName§", "§")
                    // Removing the only name leaves just "§" (length 1), so the value is emptied
                    // instead of trimmed.
                    if (newValue.length > 1) {
                        newValue = newValue.substring(1, newValue.length - 1)

                        bean.value = newValue.replace("§", "，")
                    } else {
                        bean.value = ""
                    }
                    personFilterBox.put(bean)
                }
            } else {
                // Per-person filters keep the value joined by "§" and are written back in that
                // form, without padding or trimming.
                queryBuilder.append(bean.value.replace("，", "§"))
                if (queryBuilder.contains(filterName)) {
                    var newValue = queryBuilder.toString().replace("§$filterName§", "§")
                    if (newValue.length > 1) {
                        bean.value = newValue
                    } else {
                        bean.value = ""
                    }
                    personFilterBox.put(bean)
                }
            }
        }
        // The template-level field for this keyword. Its localId is what common filter conditions
        // store as conditionFieldLocalId.
        val templateField = personFilterBox.query(
            PersonFilterBean1_.keyword.equal(keyword).and(PersonFilterBean1_.personLocalId.equal(0L))
        ).build().use { it.findFirst() }
        if (templateField != null) {
            // The box query is only a rough text match on the stored JSON string; the loop below
            // checks each condition's field id and val.
            val mPersonFilterList = commonFilterBox.query(
                ContactCommonFilterBean_.conditionFieldArray.contains(filterName).and(ContactCommonFilterBean_.conditionFieldArray.contains(templateField.localId.toString()))
            ).build().use { it.find() }

            for (item in mPersonFilterList) {
                val valJsonArray = JsonParser.parseString(item.conditionFieldArray).toJsonArray()
                for (element in valJsonArray) {
                    // Only conditions on this field whose val mentions the name are rewritten,
                    // using the same pad, replace and trim as above, and val keeps its "，"
                    // separators.
                    if (element.asJsonObject["val"].jsonElementToString().contains(filterName) && element.asJsonObject.getNonEmptyLong("conditionFieldLocalId") == templateField.localId) {
                        queryBuilder.clear()
                        queryBuilder.append("§")
                        queryBuilder.append(element.asJsonObject["val"].jsonElementToString().replace("，", "§"))
                        queryBuilder.append("§")
                        var valJson = queryBuilder.toString().replace("§$filterName§", "§")
                        if (valJson.length > 1) {
                            valJson = valJson.substring(1, valJson.length - 1)

                            element.asJsonObject.addProperty("val", valJson.replace("§", "，"))
                        } else {
                            element.asJsonObject.addProperty("val", "")
                        }
                    }
                }
                // Every matched filter is written back, even when none of its conditions changed.
                item.conditionFieldArray = valJsonArray.toString()
                commonFilterBox.put(item)
            }
        }
    }

    /**
     * Renames a label in three places: the "connectionLabel" value of each linked person, the
     * filters through renameLabelInFilters, and the label row itself. A null label changes
     * nothing. Filters are searched by the stored label.name before that name is overwritten.
     */
    private fun replaceLabelName(name: String, newName: String, originalLabelBean: BoxContactLabelBean?) {
        val label = if (originalLabelBean == null) null else originalLabelBean
        if (label != null) {
            val labelRelationList = personLabelRelationBox.query().equal(PersonLabelRelation_.labelLocalId, label.localId).build().use { it.find() }
            if (labelRelationList.isNotEmpty()) {
                for (item in labelRelationList) {
                    val personBean = personBox.get(item.personLocalId)
                    if (personBean != null) {
                        // A fieldList shorter than five characters counts as unset and is replaced
                        // with the cached default template, so the connectionLabel entry can be
                        // found and the person is saved with the full template.
                        if (personBean.fieldList.isNullOrEmpty() || (personBean.fieldList ?: "").length < 5) {
                            //未初始化过，则直接添加
                            personBean.fieldList = fieldArrayStr
                        }
                        val jsonArray: JsonArray = JsonParser.parseString(personBean.fieldList).asJsonArray
                        val index = jsonArray.indexOfFirst {
                            it.asJsonObject.has("keyword") &&
                                    it.asJsonObject["keyword"].jsonElementToString() == "connectionLabel"
                        }
                        // A person whose fields lack a connectionLabel entry, or whose entry has
                        // no val, is still saved, but with that entry unchanged.
                        if (index > -1) {
                            val fObj = jsonArray[index].asJsonObject
                            if (fObj.has("val")) {
                                val valStr = fObj.getJsonStringOrEmpty("val")
                                // With several names, only the first occurrence is replaced:
                                // "Work§Home" with "Home" renamed to "Family" becomes
                                // "Work§Family". A value with a single name is replaced outright
                                // by newName.
                                val newStr =
                                    if (valStr.contains("§")) {
                                        if (valStr.startsWith(name)) {
                                            valStr.replaceFirst(name, newName)
                                        } else {
                                            valStr.replaceFirst("§$name", "§$newName")
                                        }
                                    } else newName

                                fObj.addProperty("val", newStr)
                                jsonArray[index] = fObj
                                personBean.fieldList = jsonArray.toString()
                            }
                        }
                        personBox.put(personBean)
                    }
                }
            }
            renameLabelInFilters(label.name, StringBuilder(), newName, "connectionLabel")
            label.name = newName
            contactLabelBox.put(label)
        }
    }

    //查找调用本接口，传递过来的过滤名称
    private fun renameLabelInFilters(name: String, queryBuilder: StringBuilder, newName: String, keyword: String) {

        // Works like removeLabelFromFilters but swaps the whole name for newName, and it checks
        // every system filter with this keyword, not only the first. queryBuilder is cleared for
        // each bean.
        val filterList = personFilterBox.query(
            PersonFilterBean1_.isSys.equal("T").and(PersonFilterBean1_.keyword.equal(keyword)).and(PersonFilterBean1_.value.notEqual(""))
        ).build().use { it.find() }
        for (bean in filterList) {
            if(bean.value.contains(name)) {
                queryBuilder.clear()
                // Template value "A，B" with "B" renamed to "X" is padded to "§A§B§", becomes
                // "§A§X§", is trimmed to "A§X" and is saved as "A，X".
                if (bean.personLocalId == 0L) {
                    queryBuilder.append("§")
                    queryBuilder.append(bean.value.replace("，", "§"))
                    queryBuilder.append("§")
                    var valJson = queryBuilder.toString().replace("§$name§", "§$newName§")

                    // The trim expects the padded form and always drops one character from each
                    // end.
                    valJson = valJson.substring(1, valJson.length - 1)
                    bean.value = valJson.replace("§", "，")
                } else {
                    queryBuilder.append(bean.value.replace("，", "§"))

                    // Per-person values stay joined by "§" and unpadded.
                    bean.value = queryBuilder.toString().replace("§$name§", "§$newName§")
                }
                personFilterBox.put(bean)
            }
        }
        // The template-level field whose localId links common filter conditions to this keyword.
        val mPersonFromField = personFilterBox.query(
            PersonFilterBean1_.keyword.equal(keyword).and(PersonFilterBean1_.personLocalId.equal(0L))
        ).build().use { it.findFirst() }
        if (mPersonFromField != null) {
            val personFilterList = commonFilterBox.query(
                ContactCommonFilterBean_.conditionFieldArray.contains(name).and(ContactCommonFilterBean_.conditionFieldArray.contains(mPersonFromField.localId.toString()))
            ).build().use { it.find() }

            for (filterItem in personFilterList) {
                val jConditionArray = JsonParser.parseString(filterItem.conditionFieldArray).toJsonArray()
                for (eachItem in jConditionArray) {
                    // Only conditions on that field whose val contains the old name are rewritten,
                    // and each is padded, replaced and trimmed as in the template branch.
                    if (eachItem.asJsonObject["val"].jsonElementToString().contains(name) && eachItem.asJsonObject.getNonEmptyLong("conditionFieldLocalId") == mPersonFromField.localId) {
                        queryBuilder.clear()
                        queryBuilder.append("§")
                        queryBuilder.append(eachItem.asJsonObject["val"].jsonElementToString().replace("，", "§"))
                        queryBuilder.append("§")
                        var valJson = queryBuilder.toString().replace("§$name§", "§$newName§")

                        valJson = valJson.substring(1, valJson.length - 1)

                        eachItem.asJsonObject.addProperty("val", valJson.replace("§", "，"))
                    }
                }
                // Each matched common filter is saved with its re-serialised condition array.
                filterItem.conditionFieldArray = jConditionArray.toString()
                commonFilterBox.put(filterItem)
            }
        }
    }

    /**
     * Decoded from kv under "settings", with a fresh AppSettingBean as the default when nothing is
     * stored.
     */
    val settingBean: AppSettingBean by lazy {
        val bean = AppSettingBean()
        kv.decodeParcelable("settings", AppSettingBean::class.java, bean)

    }
    /**
     * The default field template JSON, or "[]" when the cache has none. It seeds any person whose
     * fieldList is unset before label edits.
     */
    val fieldArrayStr: String by lazy {
        cacheStore.decodeString("default_template_data", "[]")
    }

    /**
     * Fails with code 1001 if any label already has this name, before anything is stored.
     * Otherwise the label is saved locally with a new snowflake id and put at the head of
     * labelList, and success runs before the server call, so the screen updates without waiting.
     */
    fun addNewLabel(name: String, success: () -> Unit, failed: (code: Int) -> Unit) {
        val labelBean = BoxContactLabelBean()
        labelBean.localId = EventCalendarUtil.nextSnowflakeId()
        labelBean.name = name
        labelBean.createTime = Date()
        labelBean.updateTime = Date()
        if (contactLabelBox.query(
            BoxContactLabelBean_.name.equal(name)
        ).build().use {
            it.findFirst()
        } != null
        ) {
            failed(1001)
        } else {
            contactLabelBox.put(labelBean)
            // lastTime is both the log's timestamp and the value stored as last_opt_time after the
            // call.
            val lastTime: Long = System.currentTimeMillis()
            val postUrl = "api/connectionLabel/add"
            val tableName = "connectLabel"
            val opType = "add"
            val jsonObj = buildOperationLog(
                postUrl, tableName,
                opType, labelBean.localId, lastTime
            )
            jsonObj.add("interfaceParam", JsonObject().apply {
                addProperty("name", name)
                addProperty("localId", labelBean.localId)
                addProperty("localUpdateTime", DateUtils.millis2String(labelBean.updateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(labelBean.createTime.time))
            })
            labelList.add(0, labelBean)

            success()

            // rxLifeScope.launch takes the block, then an error handler, then start and finally
            // handlers, which are empty here.
            rxLifeScope.launch({
                val resultObj = jsonObj.toOptSuccess()
                cacheStore.encode(
                    "last_opt_time",
                    lastTime
                )
                // On code 0 with returned data, the first entry's dataId becomes the server id.
                // labelList[0] is taken to still be this label.
                if (resultObj.code == 0 && resultObj.data.isNotEmpty()) {
                    labelBean.id = resultObj.data[0].dataId
                    labelList[0].id = labelBean.id
                    contactLabelBox.put(labelBean)
                }
            }, {
                // A failure anywhere in the block stores the prepared add log with the label's id
                // as it stands at that moment.
                saveOptLog(
                    BoxOperationLogBean(
                        jsonObj.toString(),
                        lastTime,
                        tableName,
                        opType,
                        labelBean.localId,
                        labelBean.id.toString()
                    )
                )
            }, {}, {})
        }
    }

    /**
     * Local mode reads labels from ObjectBox ordered by localCreateTime with flag 1, ObjectBox's
     * descending order, so the newest come first. Otherwise it posts to the list endpoint with the
     * common params and parses the reply into labels.
     */
    fun getDataList(success: () -> Unit, failed: (t: Throwable) -> Unit) {
        rxLifeScope.launch({
            val dataList: List<BoxContactLabelBean> = if (EventCalendarUtil.isLocalMode()) {
                contactLabelBox.query().order(BoxContactLabelBean_.localCreateTime, 1)
                    .build().find()
            } else {
                RxHttp.postJson("/api/connectionLabel/list").addCommonParams().toAwait(
                    object : ResponseParser<List<BoxContactLabelBean>>() {}
                ).await()
            }
            // An empty result leaves the current labelList as it is, so an empty reply never
            // clears what the screen shows.
            if (dataList.isNotEmpty()) {
                labelList.clear()
            }
            labelList.addAll(dataList)
            success()
        }, {
            // Errors go to handleErrorWithFallback, which receives both callbacks.
            handleErrorWithFallback(it, success, failed)
        }, {}, {})
    }

    /**
     * For each selected entry, the label is found by the local id at the same index in removeIds
     * when the server id is 0, and otherwise by server id. Missing labels are skipped. For each
     * label found, its name is cleared from linked persons and filters, and then its relations and
     * the label row are deleted.
     */
    private fun removeSelectedLabels() {
        selectedIds.forEachIndexed { index, it ->
            val labelBean = if (it.asLong == 0L) {
                contactLabelBox.get(removeIds[index])
            } else
                contactLabelBox.query().equal(
                    BoxContactLabelBean_.id, it.asLong
                ).build()
                    .findFirst()

            if (labelBean != null) {
                val personLabelList =
                    personLabelRelationBox.query().equal(
                        PersonLabelRelation_.labelLocalId, labelBean.localId
                    ).build().use {
                        it.find()
                    }
                for (relation in personLabelList) {
                    personBox.get(relation.personLocalId)?.let { rBean ->
                        if (rBean.fieldList.isNullOrEmpty() || (rBean.fieldList ?: "").length < 5) {
                            //未初始化过，则直接添加
                            rBean.fieldList = fieldArrayStr
                        }
                        val jsonArray: JsonArray = JsonParser.parseString(rBean.fieldList).asJsonArray
                        val index = jsonArray.indexOfFirst { it.asJsonObject.has("keyword") &&
                                it.asJsonObject["keyword"].jsonElementToString() == "connectionLabel" }
                        if (index > -1) {
                            val fObj = jsonArray[index].asJsonObject
                            val valText = fObj.getJsonStringOrEmpty("val")

                            // "A§B§C" minus "A" becomes "B§C", and minus "B" becomes "A§C". Any
                            // value without "§" becomes empty, and an empty result removes the val
                            // key entirely.
                            val newTags = if (valText.contains("§")) {
                                if (valText.startsWith(labelBean.name)) {
                                    valText.replaceFirst(labelBean.name + "§", "")
                                } else {
                                    valText.replaceFirst("§" + labelBean.name, "")
                                }
                            } else ""

                            if(newTags.isNotEmpty()) fObj.addProperty("val", newTags)
                            else fObj.remove("val")
                            jsonArray[index] = fObj
                            rBean.fieldList = jsonArray.toString()

                        }
                        personBox.put(rBean)
                    }
                }
                // Filters are cleaned by label name, so this must run while labelBean still holds
                // its name.
                removeLabelFromFilters(labelBean.name, StringBuilder(), "connectionLabel")

                personLabelRelationBox.query().equal(
                    PersonLabelRelation_.labelLocalId, labelBean.localId
                ).build().use { it.remove() }

                removeLabelLinks(labelBean.localId)

                contactLabelBox.remove(labelBean)

            }
        }
        // Both selection lists are reset even if some selected labels were not found.
        removeIds.clear()
        selectedIds = JsonArray()
    }

    /** Drops the remaining person links of a removed label. */
    private fun removeLabelLinks(labelLocalId: Long) {
        personLabelRelationBox.query().equal(
            PersonLabelRelation_.labelLocalId, labelLocalId
        ).build().use { it.remove() }
    }

    /**
     * idArray is built before launching because removeSelectedLabels resets selectedIds. Only
     * positive server ids go into it, so labels that were never synced are removed locally only.
     * With no server ids, no request is made and no log is kept.
     */
    fun deleteLabel(success: () -> Unit, failed: (t: Throwable) -> Unit) {
        val lastTime: Long = System.currentTimeMillis()
        val tableName = "connectLabel"
        val opType = "batchDelete"

        val postUrl = "api/connectionLabel/$opType"
        val jsonObj = buildOperationLog(postUrl, tableName, opType, 0L, lastTime)
        val idArray = JsonArray()
        selectedIds.forEach {
            if (it.asLong > 0L) idArray.add(it)
        }
        jsonObj.add("interfaceParam", JsonObject().apply {
            addProperty("idArray", idArray.toString())
        })
        rxLifeScope.launch({
            // Local deletion and success run before the request, so a failed request does not
            // bring the labels back.
            removeSelectedLabels()
            success()
            if (idArray.size() > 0) {
                jsonObj.toOptSuccess()
                cacheStore.encode(
                    "last_opt_time",
                    lastTime
                )
            }
        }, {
            // The failure log uses a new snowflake id as its local id and "0" as its id, since a
            // batch covers several labels.
            if (idArray.size() > 0) {
                saveOptLog(
                    BoxOperationLogBean(
                        jsonObj.toString(),
                        lastTime,
                        tableName,
                        opType,
                        EventCalendarUtil.nextSnowflakeId(),
                        "0"

                    )
                )
            }
            handleErrorWithFallback(it, success, failed)
            // removeIds is cleared again here, because removeSelectedLabels may have thrown before
            // it reached its own clear.
            removeIds.clear()
        }, {}, {})

    }

    /**
     * Fails with 1001 when any label already has the new name, so saving a label under its current
     * name also fails. The label is looked up by local id aid when id is 0 and aid is positive,
     * and otherwise by server id.
     */
    fun editLabel(
        aid: Long, id: Long, name: String, success: () -> Unit,
        failed: (code: Int) -> Unit
    ) {
        if (contactLabelBox.query(
                BoxContactLabelBean_.name.equal(name)
            ).build().use {
                it.findFirst()
            } != null
        ) {
            failed(1001)
        } else {
            val currentLastTime = System.currentTimeMillis()

            val labelBean: BoxContactLabelBean? = if (id == 0L && aid > 0L) {
                contactLabelBox.get(aid)
            } else {
                contactLabelBox.query().equal(
                    BoxContactLabelBean_.id, id
                ).build().findFirst()
            }
            // The passed id is used when it is at least 1; otherwise the stored label's id, or 0
            // when the label is not found.
            val originId = if (id < 1L) {
                labelBean?.id ?: 0L
            } else {
                id
            }
            // The update time is stamped before the payload is built, so localUpdateTime carries
            // the new time.
            if(labelBean != null) labelBean.updateTime = Date()
            val jsonObj =
                buildOperationLog(
                    "api/connectionLabel/modify",
                    "connectLabel",
                    "modify",
                    aid,
                    currentLastTime,
                    originId
                )
            jsonObj.add("interfaceParam", JsonObject().apply {
                addProperty("name", name)
                addProperty("id", originId)
                addProperty("localId", aid)
                if (labelBean != null) {
                    addProperty("localUpdateTime", DateUtils.millis2String(labelBean.updateTime.time))
                    addProperty("localCreateTime", DateUtils.millis2String(labelBean.createTime.time))
                }
            })
            // The local rename and success run before the request, so the change stays even if the
            // request fails.
            rxLifeScope.launch({
                replaceLabelName(labelBean!!.name, name, labelBean)
                success()
                jsonObj.toOptSuccess()
                cacheStore.encode(
                    "last_opt_time",
                    currentLastTime
                )
            }, {
                // If the label still has no server id, the queued log is rewritten as an add: the
                // interface and optType change, packageId is attached and id is removed from
                // interfaceParam. Otherwise the modify log is stored under the label's own ids.
                if (labelBean != null) {
                    if (labelBean.id == 0L) {
                        jsonObj.addProperty("interfaceName", "api/connectionLabel/add")
                        jsonObj.addProperty("optType", "add")
                        jsonObj.addProperty(
                            "packageId",
                            packageId
                        )
                        jsonObj["interfaceParam"].asJsonObject.remove("id")
                        saveOptLog(
                            BoxOperationLogBean(
                                jsonObj.toString(),
                                currentLastTime,
                                "connectLabel",
                                "add",
                                aid,
                                id.toString()
                            )
                        )
                    } else {
                        saveOptLog(
                            BoxOperationLogBean(
                                jsonObj.toString(),
                                currentLastTime,
                                "connectLabel",
                                "modify",
                                labelBean.localId,
                                labelBean.id.toString()
                            )
                        )
                    }
                }


            }, {}, {})
        }
    }

}
