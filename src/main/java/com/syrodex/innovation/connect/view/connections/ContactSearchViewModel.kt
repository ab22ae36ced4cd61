/*
 * Narrows contacts by a list of filter conditions, matches a typed keyword against several person
 * fields, and fills contactListItems with display rows built from each person's template fields.
 * search is the entry point. On reload it sends each condition through applyFilterByKeyword or
 * applyFilterByType, and these funnel their matches into setSelectedPersonIds, so successive
 * conditions intersect in selectedPersonLocalIds. Keyword matches on named fields are unioned into
 * searchIdList through mergeEventIds, and addPersonToList turns each surviving PersonBean into a
 * row. initFilterList prepares selectedFilterList for the filter dialog, and the common-filter
 * methods store buildConditionArray's output before launching follow-up jobs.
 */
package com.syrodex.innovation.connect.view.connections

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.rxLifeScope
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.BoxAreaBean_
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_
import com.syrodex.innovation.connect.base.ContactListItemData
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.collectMatchedPersonIds
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonString
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.hasKnownKeywordField
import com.syrodex.innovation.connect.base.hasStringValue
import com.syrodex.innovation.connect.base.isSystemKeyword
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.toRawString
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.LocalDataUtils
import com.syrodex.innovation.connect.util.SearchTextUtil
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import crypto.CryptoUtils
import com.elvishew.xlog.XLog

/**
 * Search state lives in plain mutable fields with no synchronization; search writes them from an
 * IO coroutine and only posts success back through viewModelScope.
 */
class ContactSearchViewModel : BaseConnectLabelViewModel() {

    /** 搜索结果的联系人数据项列表 */
    val contactListItems: MutableList<ContactListItemData> by lazy {
        // Cleared and refilled by each search; rows are sorted by isDel, then name, then localId.
        mutableListOf()
    }

    /** 按筛选条件匹配到的人物局部ID列表，为 null 时表示未按条件筛选 */
    var selectedPersonLocalIds: List<Long>? = null

    /** 按筛选条件查出的人物列表 */
    private val selectedPersonsList: MutableList<PersonBean> = ArrayList()

    /** 按字段名称匹配关键字的筛选字段列表 */
    val keywordFilterList: MutableList<PersonFilterBean1> by lazy {
        // For each entry, search matches its name exactly against stored filter rows and requires
        // the row's value to contain the normalized keyword, ignoring case.
        mutableListOf()
    }

    /** 参与搜索的筛选条件列表 */
    val conditionFilterList: MutableList<PersonFilterBean1> by lazy {
        // When non-empty, search requires every shown person to be in selectedPersonLocalIds; when
        // empty, keyword searches let every match through.
        mutableListOf()
    }

    /** 多值筛选时累积的人物局部ID列表 */
    val selectedIdsList: MutableList<Long> by lazy {
        // Shared scratch list. Each multi-value branch clears it, adds the IDs found for every
        // part (duplicates kept) and passes it to setSelectedPersonIds, which stores a new list,
        // so reusing this one later does not alter the stored selection.
        mutableListOf()
    }

    /** 用于构建筛选条件描述的 StringBuilder */
    val searchTextBuilder: StringBuilder by lazy {
        // initFilterList fills it with 筛选条件：姓名，电话 followed by the name of each selected condition,
        // and cuts it back to 筛选条件： when nothing was added.
        StringBuilder()
    }

    /** 筛选条件列表 */
    val selectedFilterList: MutableList<PersonFilterBean1> by lazy {
        // Built once by initFilterList; buildConditionArray saves only its entries whose isSelect
        // is set.
        mutableListOf()
    }

    var lastFocusTime: Long = 0L

    var selectedIndex: Int = 0

    var displayText: String = ""

    /** 关键字匹配到的人物局部ID列表 */
    var searchIdList: List<Long>? = null

    /** 地区列表缓存 */
    val areaListCache: MutableList<BoxAreaBean> by lazy {
        mutableListOf()
    }

    /** 地区Box缓存 */
    val areaBoxCache: Box<BoxAreaBean> by lazy {
        // Queried by searchByCity; the Box is obtained once, on first use.
        ObjectBox.boxStore.boxFor(BoxAreaBean::class.java)
    }

    /**
     * Six density-independent units converted to pixels once, on first access.
     */
    val defaultCountCache: Int by lazy {
        6.dpToPx()
    }

    /**
     * Three density-independent units converted to pixels once, on first access.
     */
    val secondaryCountCache: Int by lazy {
        3.dpToPx()
    }

    val primaryValues: Array<Int> by lazy {
        arrayOf(-13461766, -39168, -21484)
    }

    val secondaryValues: Array<Int> by lazy {
        arrayOf(2131230919, 2131230981, 2131230985)
    }

    /** 人物ID与名称映射缓存 */
    val idsMapCache: ArrayMap<Long, String> by lazy {
        ArrayMap()
    }

    val currentCalendar: Calendar by lazy {
        // Created on first access and holding the time of that moment.
        Calendar.getInstance()
    }

    /** 日历实例缓存 */
    val calendarCache: Calendar by lazy {
        // applyFilterByKeyword zeroes its hour, minute and second for the birth window, but
        // nothing in this class moves its date, so the window starts on the day the calendar was
        // first read.
        Calendar.getInstance()
    }

    /** 是否正在搜索 */
    var isSearching: Boolean = false

    var guideShowing: Boolean = false

    var focusPending: Boolean = false

    /** 筛选弹窗使用的本地ID */
    var dialogFilterLocalId: Long = 0L
        /**
         * Only initFilterList assigns it, using the saved value or the default local ID.
         */
        private set

    /** 常用筛选条件Box */
    val ccfBoxCache: Box<ContactCommonFilterBean> by lazy {
        // saveCommonFilter, updateCommonFilter and deleteCommonFilter write this Box;
        // getCommonFilterList reads it.
        ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java)
    }

    /** 模板Box */
    private val templateConnectionBox: Box<TemplateConnectionBean> by lazy {
        // Both template lazies load every stored bean but use only the first.
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }

    /**
     * Because the value is lazy, a template stored after the first read is never seen by this view
     * model.
     */
    private val firstTemplateIdLazy: Long by lazy {
        // With no stored template, the cached default template's ID, as the template items fall
        // back to its fields. The ID is read once and cached.
        templateConnectionBox.all.firstOrNull()?.id ?: cacheKv.decodeLong("default_template_data_id", 0L)
    }

    /** 第一个模板ID */
    val firstTemplateId: Long
        get() = firstTemplateIdLazy

    /** 模板项列表（优先取模板，无模板时从本地缓存读取） */
    private val templateItemsLazy: List<JsonObject> by lazy {
        // Read once, on the first getTemplateItems call; later template changes are not picked up.
        val templateBeans = templateConnectionBox.all
        // With no stored template the cached default_template_data string is parsed, and a missing
        // key yields an empty array from "[]".
        val jsonArray = if (templateBeans.isEmpty()) {
            val fieldArrayStr = cacheKv.decodeString("default_template_data", "[]")
            fieldArrayStr.parseJsonArray()
        } else {
            // A stored template whose fieldArray is five characters or shorter produces no array,
            // so the result is an empty list.
            if (templateBeans[0].fieldArray.length > 0 && templateBeans[0].fieldArray.length > 5) {
                templateBeans[0].fieldArray.parseJsonArray()
            } else {
                null
            }
        }
        val filteredItems = mutableListOf<JsonObject>()
        // The cut-off counts every entry, disabled ones included. With fieldNumShowConnection 0
        // collection stops before index 3, with 1 before index 4, with 2 before index 5. A value
        // of 3 stops before index 1 and a value of 4 before index 2, so those modes keep at most
        // one or two entries.
        jsonArray?.forEachIndexed { index, jsonElement ->
            // 到达由显示模式决定的位置时停止收集
            if (index == 3 + settingBean.fieldNumShowConnection
                || (index == 1 && settingBean.fieldNumShowConnection == 3)
                || (index == 2 && settingBean.fieldNumShowConnection == 4)
            ) {
                // Returns from the lazy initializer itself, so no later element is visited.
                return@lazy filteredItems
            }
            // Only entries whose isEnable is the string T are kept.
            if (jsonElement.asJsonObject.hasStringValue("isEnable", "T")) {
                filteredItems.add(jsonElement.asJsonObject)
            }
        }
        // Reached when the array is shorter than the cut-off, or is null, in which case the list
        // is empty.
        filteredItems
    }

    /** 模板项列表 */
    fun getTemplateItems(): List<JsonObject> = templateItemsLazy

    /** 互动记录Box */
    private val interactionBoxLazy: Box<InteractionRecordBean> by lazy {
        // Passed to EventCalendarUtil.getLatestEventTitle when addPersonToList fills a linkEvent
        // field.
        ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }

    /** 互动记录Box */
    private fun getInteractionBox(): Box<InteractionRecordBean> = interactionBoxLazy

    /** 事件Box */
    private val eventBoxLazy: Box<BoxEventDetailBean> by lazy {
        // Also passed to EventCalendarUtil.getLatestEventTitle in addPersonToList.
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }

    /** 事件Box */
    private fun getEventBox(): Box<BoxEventDetailBean> = eventBoxLazy

    /**
     * Builds one row per person. The row's field list follows template order, taking for each
     * template item the person's stored field with the same localId when one exists, or the
     * template item itself otherwise.
     */
    fun addPersonToList(personBean: PersonBean) {
        val filterList = mutableListOf<JsonObject>()
        // A null fieldList counts as empty. Any fieldList under five characters is treated as
        // having no stored fields, so the row shows the template items unchanged.
        if ((personBean.fieldList ?: "").length < 5) {
            getTemplateItems().forEach { templateItem ->
                filterList.add(templateItem)
            }
        } else {
            // fieldList may hold the array itself, or JSON text whose toRawString form parses to
            // the array. Any other shape makes asJsonArray throw.
            val je = JsonParser.parseString(personBean.fieldList!!)
            val existingFilters = if (je.isJsonArray) {
                je.asJsonArray
            } else {
                JsonParser.parseString(je.toRawString()).asJsonArray
            }
            // Template items without a localId cannot be paired and are added unchanged.
            getTemplateItems().forEach { item ->
                if (item.has("localId")) {
                    existingFilters.find {
                        // The first stored entry whose localId string equals the template item's
                        // is used; later duplicates are ignored.
                        it.asJsonObject.hasStringValue("localId", item.getJsonString("localId"))
                    }?.let { key ->
                        if (key.asJsonObject.hasKnownKeywordField() && key.asJsonObject.hasStringValue("keyword", "linkEvent")) {
                            // When hasKnownKeywordField holds and the stored keyword is linkEvent,
                            // val is replaced with the latest event title for this person.
                            key.asJsonObject.addProperty(
                                "val",
                                EventCalendarUtil.getLatestEventTitle(
                                    giftBox,
                                    getEventBox(),
                                    personBox,
                                    personBean.localId,
                                    getInteractionBox()
                                )
                            )
                        } else if (item.hasStringValue("keyword", "relationship")) {
                            // For a relationship template item, val becomes a JSON array of every
                            // relationship bean whose myLocalId equals this person's localId as
                            // text, compared case-sensitively.
                            key.asJsonObject.add(
                                "val", GsonUtil.buildGson().toJsonTree(
                                    relationshipBox.query().equal(
                                        BoxRelationshipBean_.myLocalId,
                                        personBean.localId.toString(),
                                        QueryBuilder.StringOrder.CASE_SENSITIVE
                                    ).build().use { query ->
                                        query.find()
                                    }
                                )
                            )
                        }
                        // The display name always comes from the template, so a renamed template
                        // field shows its new name.
                        key.asJsonObject.addProperty("name", item.getJsonTextOrEmpty("name"))
                        // Unless hasKnownKeywordField holds, a stored field whose type differs
                        // from the template's has its val blanked. For example, a stored type 0
                        // under a template type 2 shows empty.
                        if (!key.asJsonObject.hasKnownKeywordField() && item.getJsonTextOrEmpty("type") != key.asJsonObject.getJsonTextOrEmpty("type")) {
                            key.asJsonObject.addProperty("val", "")
                        }
                        // The stored entry, modified in place, takes the template item's slot in
                        // the row.
                        filterList.add(key.asJsonObject)
                    } ?: filterList.add(item)
                } else {
                    filterList.add(item)
                }
            }
        }
        // A null lastTwo, initials or nickname becomes an empty string, a null isDel becomes F,
        // and a null creation time becomes the current time.
        contactListItems.add(
            ContactListItemData(
                personBean.localId,
                personBean.name,
                personBean.headImg,
                personBean.lastTwo ?: "",
                personBean.initials ?: "",
                personBean.id,
                personBean.mobile,
                personBean.nickname ?: "",
                filterList,
                personBean.isDel ?: "F",
                personBean.localCreateTime ?: Date(),
                personBean.isWatch
            )
        )
    }

    /**
     * Keeps only the parts of value that are digit-only IDs of persons present in personBox,
     * writes them back to value and reports whether any remain. For example, abc becomes empty and
     * returns false, while 12 with person 12 stored stays 12 and returns true. A digit string
     * beyond the Long range makes toLong throw.
     */
    fun filterPersonBean(personFilterBean: PersonFilterBean1): Boolean {
        val valueBuilder = StringBuilder()
        if (personFilterBean.value.contains("§")) {
            personFilterBean.value.split("§").forEach { item ->
                if (item.isNotEmpty() && TextUtils.isDigitsOnly(item) && personBox[item.toLong()] != null) {
                    // Surviving IDs are joined through appendIfAbsent with the § separator.
                    valueBuilder.appendIfAbsent("§").append(item)
                }
            }
        } else if (personFilterBean.value.isNotEmpty() && TextUtils.isDigitsOnly(personFilterBean.value) && personBox[personFilterBean.value.toLong()] != null) {
            valueBuilder.append(personFilterBean.value)
        }
        // value is overwritten even when nothing survives, leaving the caller's bean empty.
        personFilterBean.value = valueBuilder.toString()
        if (valueBuilder.isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     * Saves a common filter bean to the contact common filter Box, then launches a follow-up job.
     * 将常用筛选条件Bean保存到联系人常用筛选Box，然后启动后续任务。
     *
     * @param newName Filter name to save | 要保存的筛选条件名称
     * @param function Callback invoked by the launched job | 后续任务中调用的回调
     */
    fun saveCommonFilter(newName: String, function: () -> Unit) {
        // Conditions are taken from the selected entries of selectedFilterList at call time.
        val conditionArray = buildConditionArray()
        // Creation and update times share one Date instance.
        val now = Date()
        val filterBean = ContactCommonFilterBean(
            EventCalendarUtil.nextSnowflakeId(), 0L, newName, conditionArray.toString(), now, now, null
        )
        // Stored locally before the job starts, so getCommonFilterList lists it even if the job
        // fails.
        ccfBoxCache.put(filterBean)
        // The first lambda runs the callback and then createCommonFilterCoroutine with the saved
        // bean and the same condition array. A thrown error is only printed.
        rxLifeScope.launch({
            function.invoke()
            createCommonFilterCoroutine(filterBean, System.currentTimeMillis(), this@ContactSearchViewModel, {}, conditionArray)
        }, { throwable ->
            throwable.printStackTrace()
        }, {}, {})
    }

    /**
     * Updates and persists a [ContactCommonFilterBean] with the current timestamp,
     * then launches a follow-up job.
     *
     * @param fb the filter bean to update and persist
     */
    fun updateCommonFilter(fb: ContactCommonFilterBean) {
        val currentTime = System.currentTimeMillis()
        // One millisecond value serves both the stored localUpdateTime and the follow-up job, so
        // the two agree.
        val date = DateUtils.millis2Date(currentTime)
        fb.localUpdateTime = date
        // Persisted before the job is launched, so the local change stands even if the job fails.
        ccfBoxCache.put(fb)
        rxLifeScope.launch({
            EditNameCommonFilterCoroutine(fb, currentTime, this@ContactSearchViewModel)
        }, { error ->
            error.printStackTrace()
        }, {}, {})
    }

    /**
     * Selects persons having a field row for this filter item (itemLocalId equal to the bean's
     * localId) whose value contains the given text, or the bean's own value when none is given.
     * The test is a substring match, so 12 also matches 123. The result is intersected into the
     * selection.
     */
    fun applyFilterByIds(filterBean: PersonFilterBean1, value: String? = null) {
        val personIds = pFilterBox.query(
            PersonFilterBean1_.itemLocalId.equal(filterBean.localId).and(
                PersonFilterBean1_.value.contains(value ?: filterBean.value)
            )
        ).build().use { it.property(PersonFilterBean1_.personLocalId).findLongs() }
        setSelectedPersonIds(personIds.toList())
    }

    /**
     * Applies a filter bean according to its field type.
     * Updates [selectedIdsList] with matching person IDs and triggers [setSelectedPersonIds].
     *
     * @param filterBean the filter bean to process
     */
    fun applyFilterByType(filterBean: PersonFilterBean1) {
        // Types 0 and 1 are matched part by part, types 2 through 9 by applyFilterByIds, and any
        // other type adds no condition.
        when (filterBean.type) {
            0, 1 -> {
                // Cleared so IDs from an earlier multi-value condition are not carried over.
                selectedIdsList.clear()
                // Each part is searched as §part§, and the IDs from all parts are pooled (an OR
                // across parts, duplicates kept) before being intersected with earlier conditions.
                if (filterBean.value.contains("§")) {
                    filterBean.value.split("§").forEach { item ->
                        val personIds = findPersonIdsByValue(filterBean, "§$item§")
                        selectedIdsList.addAll(personIds)
                    }
                    setSelectedPersonIds(selectedIdsList)
                } else if (filterBean.value.contains("，")) {
                    // A value separated by the full-width comma is handled the same way, one part
                    // at a time.
                    filterBean.value.split("，").forEach { item ->
                        val personIds = findPersonIdsByValue(filterBean, "§$item§")
                        selectedIdsList.addAll(personIds)
                    }
                    setSelectedPersonIds(selectedIdsList)
                } else {
                    // A single value must be one whole §-separated option of the stored value
                    // (stored as "高" or "高§矮"), not a part of a longer option.
                    val personIds = pFilterBox.query(
                        PersonFilterBean1_.itemLocalId.equal(filterBean.localId).and(
                            PersonFilterBean1_.value.contains(filterBean.value)
                        )
                    ).build().use { it.find() }
                        .filter { "§${it.value}§".contains("§${filterBean.value}§") }
                        .map { it.personLocalId }
                    setSelectedPersonIds(personIds)
                }
            }
            // Plain substring match on the bean's own value.
            2, 3, 4, 5, 6, 7, 8, 9 -> applyFilterByIds(filterBean)
        }
    }

    /**
     * Applies a filter bean by matching its value against filter items in the Box.
     * Routes to the appropriate keyword-specific handling based on the bean's keyword.
     *
     * @param filterBean the filter bean to process
     */
    fun applyFilterByKeyword(filterBean: PersonFilterBean1) {
        // A keyword not listed here leaves the selection unchanged.
        when (filterBean.keyword) {
            "city" -> {
                // Plain substring match on the stored city value.
                applyFilterByIds(filterBean)
            }
            "connectionGroup" -> {
                // Several groups are OR-ed: IDs found for each §group§ are pooled, then the pool
                // is intersected with earlier conditions.
                if (filterBean.value.contains("§")) {
                    selectedIdsList.clear()
                    filterBean.value.split("§").forEach { item ->
                        val personIds = findPersonIdsByValue(filterBean, "§$item§")
                        selectedIdsList.addAll(personIds)
                    }
                    setSelectedPersonIds(selectedIdsList)
                } else {
                    // A single group is searched wrapped in §, so only a whole delimited entry
                    // matches.
                    applyFilterByIds(filterBean, "§" + filterBean.value + "§")
                }
            }
            "connectionLabel" -> {
                // Same handling as connectionGroup, applied to label values.
                if (filterBean.value.contains("§")) {
                    selectedIdsList.clear()
                    filterBean.value.split("§").forEach { item ->
                        val personIds = findPersonIdsByValue(filterBean, "§$item§")
                        selectedIdsList.addAll(personIds)
                    }
                    setSelectedPersonIds(selectedIdsList)
                } else {
                    applyFilterByIds(filterBean, "§" + filterBean.value + "§")
                }
            }
            "relationship" -> {
                // Plain substring match on the stored relationship value.
                applyFilterByIds(filterBean)
            }
            "birth" -> {
                // The bean's value is ignored for birth; only the calendar's date counts.
                calendarCache.set(Calendar.HOUR_OF_DAY, 0)
                calendarCache.set(Calendar.MINUTE, 0)
                calendarCache.set(Calendar.SECOND, 0)
                // Selects persons with a lunar or solar date inside a window of 29 days from the
                // start, both bounds included: 29 × 24 × 60 × 60 × 1000 = 2,505,600,000 ms. There
                // is no itemLocalId condition, so a date on any filter row counts.
                val personIds = pFilterBox.query()
                    .between(PersonFilterBean1_.lunarDate, calendarCache.timeInMillis, calendarCache.timeInMillis + 29 * 24 * 60 * 60 * 1000L)
                    .or()
                    .between(PersonFilterBean1_.solarDate, calendarCache.timeInMillis, calendarCache.timeInMillis + 29 * 24 * 60 * 60 * 1000L)
                    .build()
                    .use { it.property(PersonFilterBean1_.personLocalId).findLongs() }
                setSelectedPersonIds(personIds.toList())
            }
            "companyPosition" -> {
                // Same handling as connectionGroup, applied to company or organization values.
                if (filterBean.value.contains("§")) {
                    selectedIdsList.clear()
                    filterBean.value.split("§").forEach { item ->
                        val personIds = findPersonIdsByValue(filterBean, "§$item§")
                        selectedIdsList.addAll(personIds)
                    }
                    setSelectedPersonIds(selectedIdsList)
                } else {
                    applyFilterByIds(filterBean, "§" + filterBean.value + "§")
                }
            }
            "referrer" -> {
                // The value is cleaned first. When no listed person exists, this condition leaves
                // the selection unchanged. A person's referrer value is one local ID, so each listed
                // ID must equal it, not be part of it.
                if (filterPersonBean(filterBean)) {
                    if (filterBean.value.contains("§")) {
                        selectedIdsList.clear()
                        // Each ID must equal the stored value exactly, because whole is true, so
                        // ID 12 does not match a stored 123.
                        filterBean.value.split("§").forEach { item ->
                            val personIds = findPersonIdsByValue(filterBean, item, true)
                            selectedIdsList.addAll(personIds)
                        }
                        setSelectedPersonIds(selectedIdsList)
                    } else {
                        setSelectedPersonIds(findPersonIdsByValue(filterBean, filterBean.value, true))
                    }
                }
            }
        }
    }

    /**
     * Sets the selected person IDs for filtering. If a previous selection exists,
     * keeps only the IDs present in both lists; otherwise creates a copy.
     */
    fun setSelectedPersonIds(personIds: List<Long>) {
        // For example, a previous selection of [1, 2, 3] and new IDs [2, 3, 4] leave [2, 3].
        // intersect drops duplicates and keeps the previous list's order. A null selection takes a
        // copy, while an empty one stays empty for every later call.
        selectedPersonLocalIds = selectedPersonLocalIds?.let { previousIds ->
            previousIds.intersect(personIds).toList()
        } ?: ArrayList(personIds)
    }

    /**
     * Looks up the local area whose full string equals the given city and, when found,
     * invokes the callback with the area's three name parts.
     * 按完整地区字符串查找本地地区，找到时回调其三级名称。
     */
    fun searchByCity(city: String, back: (String, String, String) -> Unit) {
        // allStr must equal city exactly. When several areas share the string, only the first
        // found reaches the callback.
        val matchedArea = areaBoxCache.query(BoxAreaBean_.allStr.equal(city))
            .build()
            .use { it.findFirst() }
        matchedArea?.let {
            back(it.provinceName, it.cityName, it.areaName)
        }
    }

    /**
     * Builds a JSON condition array from the currently checked filter items.
     *
     * @return JsonArray of condition objects
     */
    fun buildConditionArray(): JsonArray {
        // Entries without isSelect are skipped, so an empty or fully unselected list yields an
        // empty array.
        val conditionArray = JsonArray()
        selectedFilterList.forEach { filterItem ->
            if (filterItem.isSelect) {
                val conditionObj = JsonObject()
                conditionObj.addProperty("conditionFieldLocalId", filterItem.localId)
                conditionObj.addProperty("conditionFieldKeyword", filterItem.keyword)
                // This reads firstTemplateId (the cached default template's when none is stored).
                conditionObj.addProperty("templateId", firstTemplateId)
                // A birth condition is saved with an empty val, since applyFilterByKeyword ignores
                // the value for birth.
                conditionObj.addProperty(
                    "val",
                    if (filterItem.keyword == "birth") "" else filterItem.value
                )
                conditionArray.add(conditionObj)
            }
        }
        return conditionArray
    }

    /**
     * Returns a list of common filters ordered by localUpdateTime descending.
     * 返回按 localUpdateTime 降序排列的常用筛选条件列表。
     */
    fun getCommonFilterList(): List<ContactCommonFilterBean> =
        ccfBoxCache.query()
            .order(ContactCommonFilterBean_.localUpdateTime, QueryBuilder.DESCENDING)
            .build()
            .use { it.find() }

    /**
     * Returns personLocalId of every field row for this filter item whose value contains the text,
     * or equals it when whole is true. Rows are not de-duplicated, so a person with two matching
     * rows appears twice.
     */
    fun findPersonIdsByValue(filterBean: PersonFilterBean1, value: String, whole: Boolean = false): List<Long> {
        val personIds = pFilterBox.query(
            PersonFilterBean1_.itemLocalId.equal(filterBean.localId).and(
                if (whole) PersonFilterBean1_.value.equal(value) else PersonFilterBean1_.value.contains(value)
            )
        ).build().use { it.property(PersonFilterBean1_.personLocalId).findLongs() }
        return personIds.toList()
    }

    /**
     * Unions the given person IDs into searchIdList. A null list is replaced by the given one;
     * otherwise order of first appearance is kept and duplicates are dropped, so [1, 2] then [2,
     * 5] gives [1, 2, 5].
     */
    fun mergeEventIds(newEventIds: List<Long>) {
        searchIdList = searchIdList?.let { previousIds ->
            previousIds.union(newEventIds).toList()
        } ?: newEventIds
    }

    /**
     * Formats a '§'-delimited ID string into a display-friendly
     * '，'-separated list of person names.
     *
     * @param value the ID string (IDs separated by '§')
     * @return '，'-separated name list
     */
    fun formatValueNames(value: String): String {
        if (value.isEmpty()) {
            return ""
        }
        return if (value.contains("§")) {
            val nameBuilder = StringBuilder()
            // Empty parts are skipped and IDs with no stored person are dropped, so 3§§7 with only
            // person 7 stored gives just that person's name.
            value.split("§").forEach { idStr ->
                if (idStr.isNotEmpty()) {
                    personBox[idStr.toLong()]?.let {
                        nameBuilder.appendIfAbsent("，").append(it.name)
                    }
                }
            }
            nameBuilder.toString()
        } else {
            // A value without § must be a number, or toLong throws NumberFormatException.
            personBox[value.toLong()]?.name ?: ""
        }
    }

    /**
     * A null or empty selection returns defaultVal. search passes false when rebuilding the
     * condition-selected list, and conditionFilterList.isEmpty() during keyword matching.
     */
    fun isPersonIdSelected(personId: Long, defaultVal: Boolean): Boolean {
        return if (!selectedPersonLocalIds.isNullOrEmpty()) {
            selectedPersonLocalIds!!.contains(personId)
        } else {
            defaultVal
        }
    }

    fun isSearchIdSelected(personId: Long): Boolean {
        // A null or empty list admits nobody through this check.
        return if (searchIdList.isNullOrEmpty()) {
            false
        } else {
            searchIdList!!.contains(personId)
        }
    }

    fun hasMatchingPerson(): Boolean {
        // The keyword is passed through CryptoUtils.encrypt with the local secret key before the exact
        // comparison with name. Only undeleted persons count.
        val personBean = personBox.query(
            PersonBean_.name.equal(CryptoUtils.encrypt(LocalDataUtils.getSecretKey(), searchKeyword)).and(
                PersonBean_.isDel.equal("F")
            )
        ).build().use { it.findFirst() }
        return personBean != null
    }

    /**
     * Runs only while selectedFilterList is empty, so after the first call later calls change
     * nothing until the list is cleared.
     */
    fun initFilterList() {
        if (selectedFilterList.isEmpty()) {
            val gsonHelper = lazy { Gson() }
            // A saved ID of 0 means none was saved, and the default local ID is used instead.
            val filterLocalId = kv.decodeLong("dialog_contact_filter_local_id", 0L)
            dialogFilterLocalId = if (filterLocalId == 0L) {
                LocalDataUtils.getDefaultLocalId()
            } else {
                filterLocalId
            }
            // Entries come from the cached default_template_data JSON, and a missing key gives an
            // empty list.
            selectedFilterList.addAll(
                gsonHelper.value.fromJson<MutableList<PersonFilterBean1>>(
                    cacheKv.decodeString("default_template_data", "[]"),
                    object : TypeToken<MutableList<PersonFilterBean1>>() {}.type
                )
            )
            // 电话 is inserted at the front first, so 姓名, inserted after it, ends at index 0; both
            // carry type -1.
            selectedFilterList.add(0, PersonFilterBean1().apply { localId = 0L; name = "电话"; type = -1 })
            selectedFilterList.add(0, PersonFilterBean1().apply { localId = 0L; name = "姓名"; type = -1 })
            // Only the first system linkEvent entry is removed, so it is not offered as a
            // condition.
            val linkEventIndex = selectedFilterList.indexOfFirst {
                it.isSys == "T" && it.keyword == "linkEvent"
            }
            if (linkEventIndex > -1) {
                selectedFilterList.removeAt(linkEventIndex)
            }
            searchTextBuilder.clear()
            searchTextBuilder.append("筛选条件：姓名，电话")
            // Reused for each item's resolved names and cleared at the start of every iteration.
            val idJoinBuilder = StringBuilder()
            XLog.tag("filterDataList").json(cacheKv.decodeString("default_template_data", "[]"))
            selectedFilterList.forEach { item ->
                idJoinBuilder.clear()
                if (item.isSys == "T" && item.keyword == "companyPosition") {
                    item.name = "公司/组织"
                }
                // Items with localId 0, the two inserted entries included, take the default local
                // ID, so their state is read from the stored row with that ID.
                if (item.localId == 0L) {
                    item.localId = LocalDataUtils.getDefaultLocalId()
                }
                // The stored filter row with the item's localId supplies isSelect and value; with
                // no row the item keeps the state parsed from JSON.
                pFilterBox[item.localId]?.let { filterBean ->
                    item.isSelect = filterBean.isSelect
                    if (item.isSelect) {
                        item.value = filterBean.value
                        if (filterBean.keyword == "birth") {
                            item.value = ""
                        }
                        // Each selected item's name extends the description after a full-width
                        // comma.
                        searchTextBuilder.append("，").append(item.name)
                        // When oldValue holds IDs, the shown value is rebuilt from names: system
                        // group, label and company IDs are looked up in cgBox, clBox and
                        // companyBox, custom type 0 or 1 IDs in optionBox. IDs with no stored
                        // entry are dropped.
                        if (!filterBean.oldValue.isNullOrEmpty()) {
                            if (filterBean.isSys == "T") {
                                if (filterBean.keyword == "connectionGroup") {
                                    if (filterBean.oldValue!!.contains("§")) {
                                        filterBean.oldValue!!.split("§").forEach { idStr ->
                                            if (idStr.isNotEmpty() && TextUtils.isDigitsOnly(idStr)) {
                                                cgBox[idStr.toLong()]?.let { box ->
                                                    idJoinBuilder.appendIfAbsent("§").append(box.name)
                                                }
                                            }
                                        }
                                        // In the multi-ID case the value is overwritten even if no
                                        // ID resolved, leaving it empty. In the single-ID case the
                                        // stored value stays when the lookup fails.
                                        item.value = idJoinBuilder.toString()
                                    } else {
                                        if (TextUtils.isDigitsOnly(filterBean.oldValue!!)) {
                                            cgBox[filterBean.oldValue!!.toLong()]?.let { box ->
                                                item.value = box.name
                                            }
                                        }
                                    }
                                } else if (filterBean.keyword == "connectionLabel") {
                                    if (filterBean.oldValue!!.contains("§")) {
                                        filterBean.oldValue!!.split("§").forEach { idStr ->
                                            if (idStr.isNotEmpty() && TextUtils.isDigitsOnly(idStr)) {
                                                clBox[idStr.toLong()]?.let { box ->
                                                    idJoinBuilder.appendIfAbsent("§").append(box.name)
                                                }
                                            }
                                        }
                                        item.value = idJoinBuilder.toString()
                                    } else {
                                        if (TextUtils.isDigitsOnly(filterBean.oldValue!!)) {
                                            clBox[filterBean.oldValue!!.toLong()]?.let { box ->
                                                item.value = box.name
                                            }
                                        }
                                    }
                                } else if (filterBean.keyword == "companyPosition") {
                                    if (filterBean.oldValue!!.contains("§")) {
                                        filterBean.oldValue!!.split("§").forEach { idStr ->
                                            if (idStr.isNotEmpty() && TextUtils.isDigitsOnly(idStr)) {
                                                companyBox[idStr.toLong()]?.let { box ->
                                                    idJoinBuilder.appendIfAbsent("§").append(box.name)
                                                }
                                            }
                                        }
                                        item.value = idJoinBuilder.toString()
                                    } else {
                                        if (TextUtils.isDigitsOnly(filterBean.oldValue!!)) {
                                            companyBox[filterBean.oldValue!!.toLong()]?.let { box ->
                                                item.value = box.name
                                            }
                                        }
                                    }
                                }
                            } else if (filterBean.isSys == "F") {
                                if (filterBean.type == 0 || filterBean.type == 1) {
                                    if (filterBean.oldValue!!.contains("§")) {
                                        filterBean.oldValue!!.split("§").forEach { idStr ->
                                            if (idStr.isNotEmpty() && TextUtils.isDigitsOnly(idStr)) {
                                                optionBox[idStr.toLong()]?.let { box ->
                                                    idJoinBuilder.appendIfAbsent("§").append(box.name)
                                                }
                                            }
                                        }
                                        item.value = idJoinBuilder.toString()
                                    } else {
                                        if (TextUtils.isDigitsOnly(filterBean.oldValue!!)) {
                                            optionBox[filterBean.oldValue!!.toLong()]?.let { box ->
                                                item.value = box.name
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every item, selected or not, is tied to dialogFilterLocalId.
                item.itemLocalId = dialogFilterLocalId
            }
            // If nothing beyond the fixed prefix was added, the text is cut back to 筛选条件：.
            if (searchTextBuilder.toString() == "筛选条件：姓名，电话") {
                searchTextBuilder.clear()
                searchTextBuilder.append("筛选条件：")
            }
            // Saved so the next initialization reuses this ID instead of the default.
            kv.encode("dialog_contact_filter_local_id", dialogFilterLocalId)
        }
    }

    /**
     * Removes a common filter bean locally and launches a follow-up job when it has a server id.
     * @param fb the filter bean to delete
     */
    fun deleteCommonFilter(fb: ContactCommonFilterBean) {
        // Removed locally first; an id of 0 or below skips the follow-up job entirely.
        ccfBoxCache.remove(fb)
        if (fb.id > 0) {
            rxLifeScope.launch({
                removeFilterBeanCoroutine(fb, System.currentTimeMillis(), this@ContactSearchViewModel)
            }, { error ->
                error.printStackTrace()
            }, {}, {})
        }
    }

    fun matchesCompanyPosition(personBean: PersonBean, text: String): Boolean {
        if (text.isEmpty()) {
            return false
        }
        // Case-sensitive substring test; a null companyStr never matches.
        return (personBean.companyStr ?: "").contains(text)
    }

    fun matchesName(personBean: PersonBean, text: String): Boolean {
        // The name goes through the same SearchTextUtil.normalize that search applies to the
        // keyword before the substring test.
        return if (text.isEmpty()) false else SearchTextUtil.normalize(personBean.name).contains(text)
    }

    fun matchesPinyin(personBean: PersonBean, text: String): Boolean {
        // search passes the keyword lowercased with Locale.ROOT, while pinyinName is compared as
        // stored.
        return if (text.isEmpty()) false else (personBean.pinyinName ?: "").contains(text)
    }

    /**
     * Runs the contact search on an IO dispatcher and fills [contactListItems].
     *
     * @param reloadFilter whether the condition filters are applied again
     * @param success callback launched in the view model scope when the search finishes
     */
    fun search(reloadFilter: Boolean, success: () -> Unit) {
        // All work runs on Dispatchers.IO. Every branch clears isSearching and posts success
        // through viewModelScope, which runs it on the main dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            isSearching = true
            // str is the normalized keyword. The raw searchKeyword is checked separately below, so
            // a keyword that normalizes to empty takes its own branch.
            val str = SearchTextUtil.normalize(searchKeyword)
            if (reloadFilter) {
                // Reset so the first condition's IDs are copied rather than intersected with a
                // previous search's result.
                selectedPersonLocalIds = null
                if (conditionFilterList.isNotEmpty()) {
                    selectedPersonsList.clear()
                    // A copy of the list is iterated.
                    for (filterBean in conditionFilterList.toMutableList()) {
                        // 已无匹配结果时跳过其余条件
                        if (selectedPersonLocalIds != null && selectedPersonLocalIds.isNullOrEmpty()) {
                            continue
                        }
                        if (filterBean.keyword.isSystemKeyword()) {
                            applyFilterByKeyword(filterBean)
                        } else {
                            applyFilterByType(filterBean)
                        }
                    }
                    // An empty, not null, selection means the conditions matched nobody. The list
                    // is emptied and success is posted without querying persons.
                    if (selectedPersonLocalIds != null && selectedPersonLocalIds!!.isEmpty()) {
                        contactListItems.clear()
                        isSearching = false
                        viewModelScope.launch {
                            success()
                        }
                        return@launch
                    }
                    // If every condition was skipped, the selection stays null, isPersonIdSelected
                    // with false rejects everyone, and the list ends empty.
                    selectedPersonsList.addAll(
                        personBox.query()
                            .equal(PersonBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .filter { personBean -> isPersonIdSelected(personBean.localId, false) }
                            .build()
                            .use { it.find() }
                    )
                } else {
                    // Without conditions nobody is preselected, so an empty keyword shows an empty
                    // list.
                    selectedPersonsList.clear()
                }
            }
            if (reloadFilter) {
                // Keyword-field matches are dropped only on reload, or below when new keyword
                // fields are searched.
                searchIdList = null
            }
            // IDs found across all keyword fields are unioned, so a person matching any one field
            // is admitted.
            if (str.isNotEmpty() && keywordFilterList.isNotEmpty()) {
                searchIdList = null
                for (filterBean in keywordFilterList.toMutableList()) {
                    val personIds = pFilterBox.query()
                        .equal(PersonFilterBean1_.name, filterBean.name, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .contains(PersonFilterBean1_.value, str, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build()
                        .use { it.property(PersonFilterBean1_.personLocalId).findLongs() }
                    mergeEventIds(personIds.toList())
                }
            }
            // With an empty keyword only the condition-selected persons are shown, sorted by
            // deleted flag, name, then localId.
            if (str.isEmpty() && searchKeyword.isEmpty()) {
                contactListItems.clear()
                if (selectedPersonsList.isNotEmpty()) {
                    for (personBean in selectedPersonsList.toMutableList()) {
                        addPersonToList(personBean)
                    }
                    contactListItems.sortWith(
                        compareBy<ContactListItemData>({ it.isDel }, { it.name }, { it.localId })
                    )
                }
                isSearching = false
                viewModelScope.launch {
                    success()
                }
            } else if (searchKeyword.isEmpty()) {
                contactListItems.clear()
                isSearching = false
                viewModelScope.launch {
                    success()
                }
            } else {
                // filterLocalIdList is read in the query below, right after
                // collectMatchedPersonIds runs on str with pFilterBox.
                str.collectMatchedPersonIds(filterLocalIdList, pFilterBox)
                try {
                    // An undeleted person qualifies through any one of five matches: pinyin,
                    // normalized name, company text, keyword-field IDs or filterLocalIdList. They
                    // must also pass the condition selection. When str is empty but searchKeyword
                    // is not, the three text matchers return false, so only the two ID lists can
                    // admit anyone.
                    val personList = personBox.query()
                        .equal(PersonBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .filter { personBean ->
                            (matchesPinyin(personBean, str.lowercase(Locale.ROOT))
                                || matchesName(personBean, str)
                                || matchesCompanyPosition(personBean, str)
                                || isSearchIdSelected(personBean.localId)
                                || filterLocalIdList.contains(personBean.localId))
                                && isPersonIdSelected(personBean.localId, conditionFilterList.isEmpty())
                        }
                        .build()
                        .use { it.find() }
                    contactListItems.clear()
                    if (personList.isNotEmpty()) {
                        for (personBean in personList) {
                            addPersonToList(personBean)
                        }
                    }
                    contactListItems.sortWith(
                        compareBy<ContactListItemData>({ it.isDel }, { it.name }, { it.localId })
                    )
                    isSearching = false
                    viewModelScope.launch {
                        success()
                    }
                } catch (e: Exception) {
                    // Any exception during the query leaves an empty list, and success is still
                    // posted.
                    e.printStackTrace()
                    contactListItems.clear()
                    isSearching = false
                    viewModelScope.launch {
                        success()
                    }
                }
            }
        }
    }
}
