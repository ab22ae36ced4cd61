/*
 * Backs the contact list screen: it turns stored persons and the first connection field template
 * into display rows, applies saved group filters, lays out a three-year birthday list, counts due
 * contact-cycle reminders and saves menu settings and birthday edits. Data moves from ObjectBox
 * boxes into the mutable lists held here, which the screen reads after each callback.
 * loadContactList and loadBirthdayList do their work off the calling thread, report back through
 * callbacks and use flags so two loads never overlap. Filters go through loadFilter or
 * applyGroupFilter into processFilterAndGroups, which expects contactItems to be filled already.
 * Edits are written locally first, logged as pending operations, then sent, and the log entry is
 * removed afterwards.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.buildRequestJson
import com.syrodex.innovation.connect.base.jsonObjectOf
import com.syrodex.innovation.connect.base.requestApi
import com.syrodex.innovation.connect.base.updatePersonBirthday
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import com.elvishew.xlog.XLog
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonBirthdayBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.StrListData
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.appendSeparator
import com.syrodex.innovation.connect.base.clearAll
import com.syrodex.innovation.connect.base.errorCode
import com.syrodex.innovation.connect.base.firstLetter
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.handleError
import com.syrodex.innovation.connect.base.isSysField
import com.syrodex.innovation.connect.base.isValue
import com.syrodex.innovation.connect.base.launchTask
import com.syrodex.innovation.connect.base.makeInterface
import com.syrodex.innovation.connect.base.putSoon
import com.syrodex.innovation.connect.base.sendAndCheckData
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.stringValue
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.toPinyin
import com.syrodex.innovation.connect.base.toWeekDay
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import io.objectbox.kotlin.and
import io.objectbox.kotlin.contains
import io.objectbox.kotlin.equal
import java.text.ParseException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class ContactListViewModel : BaseConnectLabelViewModel() {

    /**
     * Rows that getBirthList reorders in place; the same list object is kept for its whole life.
     */
    val birthList: MutableList<PersonBirthdayBean> by lazy { mutableListOf<PersonBirthdayBean>() }

    /**
     * Fixed menu labels in display order; unlike featureLabels and sortLabelMap it carries no
     * numeric codes.
     */
    val functionNames: List<String> by lazy {
        arrayListOf<String>().apply {
            add("群组速查")
            add("人脉图谱")
            add("联络提醒")
            add("批量编辑")
            add("名牌识别")
            add("导入人脉")
            add("重要关心")
            add("人脉复盘")
            add("群发短信")
        }
    }

    val contactList: MutableList<ContactListItemBean> by lazy { mutableListOf<ContactListItemBean>() }

    /**
     * Maps numeric menu codes to labels; it has code "1" but no "2", while sortLabelMap, which
     * applySortOrder reads, has "2" but no "1".
     */
    val featureLabels: ArrayMap<String, String> by lazy {
        ArrayMap<String, String>().apply {
            put("1", "群组速查")
            put("3", "人脉图谱")
            put("4", "联络提醒")
            put("5", "周期提醒")
            put("6", "批量编辑")
            put("7", "名片识别")
            put("8", "导入人脉")
            put("9", "重要关心")
            put("10", "纪念日")
            put("11", "人脉复盘")
            put("12", "群发短信")
        }
    }

    /**
     * Opened from the shared store on first access; eventBox below opens a box for the same entity
     * type.
     */
    val eventDetailBox: Box<BoxEventDetailBean> by lazy {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }

    val emptyContactList: MutableList<ContactListItemBean> by lazy { mutableListOf<ContactListItemBean>() }

    val symbols: MutableList<String> by lazy { mutableListOf<String>() }

    val cacheIds: MutableList<Long> by lazy { mutableListOf<Long>() }

    /** Prints errors of background work. */
    val printError: (Throwable) -> Unit = { it.printStackTrace() }

    /**
     * Empty callbacks for call sites that need a function value but have no work to do.
     */
    val noAction: () -> Unit = {}

    val noCompletion: () -> Unit = {}

    /**
     * Reorders birthList by the solar date, then the sort time, then the value index, with null
     * keys counted as 0 so they sort first. For example, rows whose millis are null, 5 and 3 end
     * up in the order null, 3, 5. The callback runs at once on the calling thread, and loading3
     * stays true until it returns.
     */
    fun getBirthList(complete: () -> Unit) {
        loading3 = true
        // Sort by solar date, then by sort time, then by value index
        val sortBeans = birthList.sortedWith(
            compareBy(
                { it.currentSolarTimeMillis ?: 0L },
                { it.sortTimeMillis ?: 0L },
                { it.pValIndex ?: 0 }
            )
        )
        // sortedWith returns a new list; copying it back keeps the list object that the screen
        // already holds.
        birthList.clear()
        birthList.addAll(sortBeans)
        // Runs synchronously, so complete() always sees the sorted list, and loading3 is only
        // cleared after it returns.
        val onLoaded = {
            XLog.tag("getBirthList").v("getBirthList")
            complete()
            loading3 = false
        }
        onLoaded()
    }

    /** Puts entries with the "#" letter last, then sorts by letter and sort key. */
    fun sortContacts(list: List<ContactListItemBean>): List<ContactListItemBean> =
        list.sortedWith(compareBy({ it.initials == "#" }, { it.initials }, { it.lastTwo }))

    /**
     * Sends the app settings to the server. Null sort and icon fields are replaced by default code
     * lists before sending, and the other fields are sent as they are.
     */
    fun updateSettings(bean: AppSettingBean) {
        viewModelScope.launch {
            System.currentTimeMillis()
            val json = buildRequestJson("api/setting/addOrEdit", "setting", "addOrEditSetting", 0L, 0L)
            // For example, a null connectionFunctionSort is sent as "1,3,4,6,7,8,9,11,12", and a
            // null isShowConnectionFunctionIcon is sent as "T".
            json.add(
                "interfaceParam", jsonObjectOf(
                    "boosterView" to bean.boosterView,
                    "intervalEvent" to bean.intervalEvent,
                    "buttonPosition" to bean.buttonPosition,
                    "startTimeDayView" to bean.startTimeDayView,
                    "day1WeekMonthView" to bean.day1WeekMonthView,
                    "isShowHoliday" to bean.isShowHoliday,
                    "advanceMinuteEvent" to bean.advanceMinuteEvent,
                    "fieldNumShowConnection" to bean.fieldNumShowConnection,
                    "connectionFunctionSort" to (bean.connectionFunctionSort ?: "1,3,4,6,7,8,9,11,12"),
                    "connectionFunctionSort1" to (bean.connectionFunctionSort1 ?: "1,2,3,4,6,7,8,9,11"),
                    "isShowConnectionFunctionIcon" to (bean.isShowConnectionFunctionIcon ?: "T"),
                    "bottomNavigationSort" to (bean.bottomNavigationSort ?: "1,2,3,4"),
                    "todoListSort" to bean.todoListSort,
                    "doneListSort" to bean.doneListSort
                )
            )
            try {
                // Pending "setting" log entries, matched case-insensitively, are handled before
                // the request is sent.
                val logs = optBox.query()
                    .equal(BoxOperationLogBean_.module, "setting", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().find()
                for (bolb in logs) {
                    deleteOptLog(bolb)
                }
                // If requestApi throws, the catch below prints the error and the lookup that
                // follows is skipped.
                requestApi(json)
                // This lookup compares case-sensitively, unlike the query above; use{} closes the
                // query after findFirst.
                val bolb = optBox.query(BoxOperationLogBean_.module.equal("setting")).build().use { query ->
                    query.findFirst()
                }
                if (bolb != null) {
                    deleteOptLog(bolb)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the prepared person JSON, then rebuilds that person's birthday data locally whether or
     * not the send worked. The pending log entry for the person's localId is removed only after a
     * successful request.
     */
    fun updatePersonByBirth(pb: PersonBean, json: JsonObject) {
        viewModelScope.launch {
            try {
                requestApi(json)
                // Written only when requestApi returned without throwing, so it records the time
                // of the last operation that reached the server.
                kv.putLong("last_opt_time", System.currentTimeMillis())
                deleteOptLogById(pb.localId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even after a failed request. Only persons with a server id (id > 0) lose their
            // stored filter rows, and those rows are matched by the person's localId.
            if (pb.id > 0L) {
                pFilterBox.query().equal(PersonFilterBean1_.personLocalId, pb.localId).build().remove()
            }
            // The first Calendar is today with hour, minute and second set to zero (milliseconds
            // are left as they are); the second is the current moment.
            updatePersonBirthday(
                relationshipBox,
                pb,
                tempSb,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                companyBox,
                birthdayBox,
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                },
                Calendar.getInstance(),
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

    /**
     * Read by saveSettings: true stores isShowConnectionFunctionIcon as "F", and false stores it
     * as "T".
     */
    var femaleFirst = false

    /** Re-entry guard of getBirthList (loadContactList uses loading). */
    var loading3 = false
    var isRefreshing = false

    /** Reminder date of a birthday row in millis, 0 when it has none. */
    private fun PersonBirthdayBean.remindMillis(): Long =
        if (remindDateStr.length >= 10) DateUtils.string2Millis(remindDateStr.substring(0, 10) + " 00:00:00") else 0L
    var showPhoto = false
    var filterType = 0
    /**
     * Recomputed by checkRemindCycles, which resets it only when isShowHolidays() is true.
     */
    var remindCount = 0

    /**
     * 是否有分组筛选
     */
    var hasGroupFilter = false

    /**
     * 联系人在通讯录中的排序方式
     */
    var orderType = 0

    /**
     * 保存自定义的筛选条件
     */
    var filterBean: PersonFilterBean1? = null
        private set

    /**
     * 当前日期的毫秒数
     */
    var todayMillis = 0L
    var birthdayLoading = false
    var pageSize = 10

    // the page the batch-edit actions restart the list from
    var pageNo = 0

    fun changeEditMode(edit: Boolean) {
        editMode = edit
    }

    /**
     * Menu labels in the user's order: applySortOrder fills it and buildMenuCodes turns it back
     * into codes.
     */
    val sortTypes: MutableList<String> by lazy { ArrayList<String>() }
    val interactionBox: Box<InteractionRecordBean> by lazy {
        ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }
    val eventBox: Box<BoxEventDetailBean> by lazy {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
    val templateConnectionBox: Box<TemplateConnectionBean> by lazy {
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }
    val contactJsonList: MutableList<JsonObject> by lazy { ArrayList<JsonObject>() }
    private val warningCycleArray by lazy { ArrayList<JsonObject>() }
    private val relationshipList by lazy { ArrayList<BoxRelationshipBean>() }
    val rouJing: Int by lazy { 3 }
    val careStrength: Int by lazy { 8 }
    private var pendingSearch = ""
    var searchText = ""
    val presetIndexes: Array<Int> by lazy { arrayOf<Int>() }
    val presetLabels: Array<Int> by lazy { arrayOf<Int>() }

    /**
     * 筛选后的联系人集合
     */
    val filteredItems: MutableList<ContactListItemBean> by lazy { ArrayList<ContactListItemBean>() }

    /**
     * 联系人列表数据
     */
    val contactItems: MutableList<ContactListItemBean> by lazy { ArrayList<ContactListItemBean>() }
    private var inputText = ""
    /**
     * Parsed from the "watchLocalIds" cache entry on first access, with "[]" when the entry is
     * absent. reloadCachedSettings refreshes it in place, so references to it stay current.
     */
    val watchLocalIdArray: JsonArray by lazy {
        JsonParser.parseString(cacheKv.decodeString("watchLocalIds", "[]")).toJsonArray()
    }

    /**
     * 选中的分组名字
     */
    val selectedGroups: MutableList<String> by lazy { ArrayList<String>() }

    /**
     * 筛选出的联系人ID
     */
    val filterPersonIds: MutableList<Long> by lazy { ArrayList<Long>() }
    /**
     * Ids of the groups in groupNameList that exist in contactGroupBox; refreshSelectedGroups
     * turns them back into names.
     */
    val groupIds: MutableList<Long> by lazy { ArrayList<Long>() }

    /**
     * 功能编号与名称的对应关系
     */
    val sortLabelMap: ArrayMap<String, String> by lazy {
        // Read by applySortOrder. A code missing from this map is dropped, so "1" never reaches
        // sortTypes.
        ArrayMap<String, String>().apply {
            put("2", "搜索人脉")
            put("3", "人脉图谱")
            put("4", "联络提醒")
            put("5", "周期提醒")
            put("6", "批量编辑")
            put("7", "名片识别")
            put("8", "导入人脉")
            put("9", "重要关心")
            put("10", "纪念日")
            put("11", "人脉复盘")
            put("12", "群发短信")
        }
    }
    /**
     * Filled by loadBirthdayList with last year's, this year's and next year's rows, merged and
     * sorted by date.
     */
    val birthdayList: MutableList<PersonBirthdayBean> by lazy { ArrayList<PersonBirthdayBean>() }
    val defaultText: String by lazy { "" }
    val calendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Read from kv once on first access; if the stored id changes later, this value does not
     * follow it.
     */
    val userId: Long by lazy { kv.decodeLong("userId", 0L) }

    /** Initial of the contact group shown at the top of the list (side bar and sticky header). */
    var selectedInitials = ""

    fun selectIndex(initials: String) {
        selectedInitials = initials
    }

    /**
     * Builds the interfaceParam body for a connection add or modify request. userId and id are
     * sent only when the person has a server id (id > 0), so a new contact sends neither. dataFrom
     * is always 1.
     */
    fun buildJson(bean: PersonBean, array: JsonArray): JsonObject {
        val json = JsonObject()
        json.addProperty("headImg", bean.headImg ?: "")
        json.addProperty("name", bean.name)
        json.addProperty("mobile", bean.mobile)
        json.addProperty("dataFrom", 1)
        json.addProperty("nickname", bean.nickname)
        json.addProperty("localId", bean.localId)
        json.addProperty("remindCycle", bean.remindCycle)
        json.addProperty("remindInitDate", bean.remindInitDate)
        json.addProperty("cardAddress", bean.cardAddress)
        json.add("templateFieldArray", array)
        // Changes the passed bean: its update time becomes now, and that same value is sent.
        // localCreateTime is sent unchanged.
        bean.localUpdateTime.time = System.currentTimeMillis()
        json.addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
        json.addProperty("localCreateTime", DateUtils.millis2String(bean.localCreateTime.time))
        if (bean.id > 0L) {
            json.addProperty("userId", userId)
            json.addProperty("id", bean.id)
        }
        return json
    }

    /**
     * Splits a comma-separated code string and keeps the labels of known codes in order. For
     * example, "1,3,5" becomes the labels for 3 and 5, because "1" is not a key of sortLabelMap.
     */
    fun applySortOrder(sort: String) {
        sortTypes.clear()
        sort.split(",").forEach { item ->
            sortLabelMap[item]?.let { sortTypes.add(it) }
        }
    }

    fun reloadCachedSettings() {
        // Refills the existing array instead of replacing it, so holders of watchLocalIdArray see
        // the new ids.
        watchLocalIdArray.clearAll()
        watchLocalIdArray.addAll(
            JsonParser.parseString(cacheKv.decodeString("watchLocalIds", "[]")).toJsonArray()
        )
        // Cached order codes map to orderType as "2" → 1 and "3" → 2; any other value, including
        // the default "1", gives 0.
        orderType = when (cacheKv.decodeString("connectionOrderType", "1")) {
            "2" -> 1
            "3" -> 2
            else -> 0
        }
    }

    fun loadBirthdayList(function: () -> Unit) {
        // Guards against overlapping loads. The flag is set before the task starts and cleared on
        // both completion and failure.
        if (birthdayLoading) {
            return
        }
        birthdayLoading = true
        launchTask({
            try {
                // Local midnight, which becomes todayMillis. instance1 is then reused as the
                // working calendar for the last-year copies.
                val instance1 = Calendar.getInstance()
                instance1.set(Calendar.HOUR_OF_DAY, 0)
                instance1.set(Calendar.MINUTE, 0)
                instance1.set(Calendar.SECOND, 0)
                instance1.set(Calendar.MILLISECOND, 0)
                todayMillis = instance1.timeInMillis
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val instance = Calendar.getInstance()
                val dateFormat2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Only birthday rows with a non-empty currentSolarMonthDay are loaded; these rows
                // make up this year's list.
                val data = birthdayBox.query()
                    .notEqual(
                        PersonBirthdayBean_.currentSolarMonthDay,
                        "",
                        QueryBuilder.StringOrder.CASE_SENSITIVE
                    )
                    .build()
                    .use { it.find() }
                XLog.tag("PersonBirthdayList").v(data.toString())
                // 去年、今年、明年三份生日数据
                val lastYearList = ArrayList<PersonBirthdayBean>()
                val nextYearList = ArrayList<PersonBirthdayBean>()
                // 今年已处理过的生日，需要从去年的数据中移除
                val handledList = ArrayList<PersonBirthdayBean>()
                // For each row, this year's date gains a weekday, and two copies are moved one
                // year back and one year forward. Each copy gets its own solar string, lunar
                // string and millis.
                data.forEach { el ->
                    el.solarStr = formatWeekDay(el.solarStr, dateFormat)
                    // Last year's values are set on the copy, so el stays unchanged as this year's
                    // row.
                    val lastYearBean = el.copy()
                    if (lastYearBean.currentSolarTimeMillis != null) {
                        instance1.timeInMillis = lastYearBean.currentSolarTimeMillis!!
                        // currentYear must be set whenever currentSolarTimeMillis is. If it is
                        // null, the throw ends the whole load in the catch below.
                        instance1.set(Calendar.YEAR, lastYearBean.currentYear!!.toInt() - 1)
                        lastYearBean.currentYear = instance1.get(Calendar.YEAR).toString()
                        // Reset to 0 so that, when neither date branch applies, the final branch
                        // places the row at the end of the year.
                        lastYearBean.currentSolarTimeMillis = 0L
                        // currentSolarMonthDay holds this year's date ("yyyy-MM-dd", as the birthday row stores it); its
                        // month and day ("MM-dd") are put in the other year.
                        if (lastYearBean.isSolar && lastYearBean.currentSolarMonthDay.isNotEmpty()) {
                            lastYearBean.solarStr = formatWeekDay(
                                instance1.get(Calendar.YEAR).toString() + "-" + lastYearBean.currentSolarMonthDay.takeLast(5),
                                dateFormat
                            )
                            // parse reads only the leading "yyyy-MM-dd" and ignores the weekday
                            // appended after it.
                            val date = dateFormat.parse(lastYearBean.solarStr!!) ?: Date()
                            instance1.timeInMillis = date.time
                            lastYearBean.currentSolarTimeMillis = instance1.timeInMillis
                            // If the reminder date falls after last year's occurrence, that
                            // occurrence counts as handled, and all last-year rows for this person
                            // are dropped later.
                            if (lastYearBean.remindDateStr.isNotEmpty() &&
                                lastYearBean.remindMillis() > lastYearBean.currentSolarTimeMillis!!
                            ) {
                                handledList.add(el)
                            }
                            // Lunar text for the shifted date; Calendar months start at 0, hence
                            // the + 1.
                            lastYearBean.lunarStr = LunarCalendar.getLunarStr(
                                instance1.get(Calendar.YEAR),
                                instance1.get(Calendar.MONTH) + 1,
                                instance1.get(Calendar.DAY_OF_MONTH)
                            )
                        } else if (!lastYearBean.isSolar && lastYearBean.lunarMonthDay.isNotEmpty()) {
                            // The result is used in order as the solar date string, the lunar text
                            // and the solar millis for that year.
                            val lunarDate = LunarCalendar.getLunarToSolarStr(
                                instance1.get(Calendar.YEAR),
                                lastYearBean.lunarMonthDay
                            )
                            lastYearBean.solarStr = formatWeekDay(lunarDate[0], dateFormat)
                            lastYearBean.lunarStr = lunarDate[1]
                            lastYearBean.currentSolarTimeMillis = lunarDate[2].toLong()
                            if (lastYearBean.remindDateStr.isNotEmpty() &&
                                lastYearBean.remindMillis() > lastYearBean.currentSolarTimeMillis!!
                            ) {
                                handledList.add(el)
                            }
                        } else {
                            // A row with neither a solar date nor a lunar date is placed at 23:00
                            // on 31 December of the shifted year (month 11 is December in
                            // Calendar), so it sorts after that year's dated rows.
                            if ((lastYearBean.currentSolarTimeMillis ?: 0L) == 0L) {
                                instance1.set(Calendar.HOUR_OF_DAY, 23)
                                instance1.set(Calendar.MONTH, 11)
                                instance1.set(Calendar.DAY_OF_MONTH, 31)
                                lastYearBean.currentSolarTimeMillis = instance1.timeInMillis
                            }
                        }
                    }
                    lastYearList.add(lastYearBean)
                    val nextYearBean = el.copy()
                    // Same steps as above with one year added, using its own Calendar. There is no
                    // reminder check, so next-year rows are never dropped here.
                    if (nextYearBean.currentSolarTimeMillis != null) {
                        instance.timeInMillis = nextYearBean.currentSolarTimeMillis!!
                        instance.set(Calendar.YEAR, nextYearBean.currentYear!!.toInt() + 1)
                        nextYearBean.currentYear = instance.get(Calendar.YEAR).toString()
                        nextYearBean.currentSolarTimeMillis = 0L
                        if (nextYearBean.isSolar && nextYearBean.currentSolarMonthDay.isNotEmpty()) {
                            nextYearBean.solarStr = formatWeekDay(
                                instance.get(Calendar.YEAR).toString() + "-" + nextYearBean.currentSolarMonthDay.takeLast(5),
                                dateFormat2
                            )
                            val date = dateFormat2.parse(nextYearBean.solarStr!!) ?: Date()
                            instance.timeInMillis = date.time
                            nextYearBean.currentSolarTimeMillis = instance.timeInMillis
                            nextYearBean.lunarStr = LunarCalendar.getLunarStr(
                                instance.get(Calendar.YEAR),
                                instance.get(Calendar.MONTH) + 1,
                                instance.get(Calendar.DAY_OF_MONTH)
                            )
                        } else if (!nextYearBean.isSolar && nextYearBean.lunarMonthDay.isNotEmpty()) {
                            val lunarDate = LunarCalendar.getLunarToSolarStr(
                                instance.get(Calendar.YEAR),
                                nextYearBean.lunarMonthDay
                            )
                            nextYearBean.solarStr = formatWeekDay(lunarDate[0], dateFormat)
                            nextYearBean.lunarStr = lunarDate[1]
                            nextYearBean.currentSolarTimeMillis = lunarDate[2].toLong()
                        } else {
                            if ((nextYearBean.currentSolarTimeMillis ?: 0L) == 0L) {
                                instance.set(Calendar.HOUR_OF_DAY, 23)
                                instance.set(Calendar.MONTH, 11)
                                instance.set(Calendar.DAY_OF_MONTH, 31)
                                nextYearBean.currentSolarTimeMillis = instance.timeInMillis
                            }
                        }
                    }
                    nextYearList.add(nextYearBean)
                }
                // Removes every last-year row whose pId matches a handled row, including
                // duplicates for the same person.
                if (handledList.isNotEmpty()) {
                    handledList.forEach { pbb ->
                        lastYearList.removeIf { it.pId == pbb.pId }
                    }
                }
                // Each list is checked against the year of its own first row, so the three years
                // are handled separately.
                removeLeapDaysOf(lastYearList)
                removeLeapDaysOf(data)
                removeLeapDaysOf(nextYearList)
                // The list is cleared and refilled rather than replaced, so the screen keeps the
                // same object. Rows are ordered by solar millis, then by the currentYear string,
                // then by pId.
                birthdayList.clear()
                birthdayList.addAll(lastYearList)
                birthdayList.addAll(data)
                birthdayList.addAll(nextYearList)
                birthdayList.sortWith(
                    compareBy({ it.currentSolarTimeMillis }, { it.currentYear }, { it.pId })
                )
                XLog.tag("BirthList").v(birthdayList)
                // Must run after sorting, because the year headers go on the first row of each
                // year in the sorted order.
                markBirthdayYearsOf(birthdayList)
            } catch (e: Exception) {
                birthdayLoading = false
                e.printStackTrace()
            }
        }, {
            birthdayLoading = false
            function()
        })
    }

    /**
     * Turns sortTypes labels back into comma-joined codes. An unknown label becomes "1". For
     * example, the labels for 人脉图谱 and 纪念日 give "3,10". An empty sortTypes gives the default list,
     * which also includes 13.
     */
    fun buildMenuCodes(): String {
        val tempSb = StringBuilder()
        sortTypes.forEach {
            tempSb.appendSeparator(",").append(
                when (it) {
                    "纪念日" -> "10"
                    "人脉图谱" -> "3"
                    "人脉复盘" -> "11"
                    "周期提醒" -> "5"
                    "名片识别" -> "7"
                    "导入人脉" -> "8"
                    "批量编辑" -> "6"
                    "搜索人脉" -> "2"
                    "群发短信" -> "12"
                    "联络提醒" -> "4"
                    "重要关心" -> "9"
                    else -> "1"
                }
            )
        }
        return if (tempSb.isNotEmpty()) {
            tempSb.toString()
        } else {
            "1,3,4,6,7,8,9,11,12,13"
        }
    }

    /** A reload asked for while one runs, done once that one ends (a contact added meanwhile would be missed). */
    private var reloadPending = false
    /**
     * True while a load runs; it is cleared on success and on error.
     */
    private var loading = false

    /**
     * Shows cached rows from contactListBox at once and calls success. It then rebuilds
     * contactItems from the template and personBox and calls success again, so success can run
     * twice. Persons are read only when isShowHolidays() was true at the start; otherwise the
     * rebuilt list is empty. A call made during a load only sets reloadPending, and one more load
     * runs after the current one ends.
     */
    fun loadContactList(success: () -> Unit) {
        if (loading) {
            reloadPending = true
            return
        }
        loading = true
        val isShowHolidays = EventCalendarUtil.isShowHolidays()
        if (!contactListBox.isEmpty()) {
            contactItems.clear()
            contactItems.addAll(contactListBox.all)
            // Cached rows are ordered by initials, then lastTwo, then name; the rebuilt list below
            // keeps personBox order.
            contactItems.sortWith(compareBy({ it.initials }, { it.lastTwo }, { it.name }))
            success()
        }
        rxLifeScope.launch({
            var templateArray: JsonArray? = null
            val personList = ArrayList<PersonBean>()
            launchTask({
                // Only the first stored template is read; its field array becomes contactJsonList,
                // which addContactItem lays over every person.
                templateArray = parseJsonArray(templateConnectionBox.all.firstOrNull()?.fieldArray)
                contactJsonList.clear()
                templateArray?.forEach { contactJsonList.add(it.asJsonObject) }
                if (isShowHolidays) {
                    personList.addAll(personBox.all)
                }
            }, {
                // Rebuilt on the main thread, so the list never changes under a shown adapter.
                contactItems.clear()
                initialsList.clear()
                personList.forEach { addContactItem(it) }
                // The distinct initials collected by addContactItem are cached for later use, for
                // example by the side index.
                cacheKv.encode("initials_list", StrListData(initialsList))
                loading = false
                success()
                // The rerun passes the same success callback, so the caller is notified once more
                // with the newer data.
                if (reloadPending) {
                    reloadPending = false
                    loadContactList(success)
                }
            })
        }, { throwable ->
            loading = false
            // With error code 0, the shown list and the cached initials are cleared; with any
            // other code, the rows already shown stay.
            if (throwable.errorCode() == 0) {
                contactItems.clear()
                initialsList.clear()
                cacheKv.encode("initials_list", StrListData(initialsList))
            }
            handleError(throwable, success)
            throwable.printStackTrace()
        }, {}, {})
    }

    /**
     * Loads the saved contact-list filter, or a default enabled "connectionGroup" filter, then
     * collects the local ids of persons in each group of groupNameList. A value matches only when
     * it contains the group name wrapped in § marks, so one name does not match a longer name that
     * contains it.
     */
    fun loadFilter(function: () -> Unit) {
        filterPersonIds.clear()
        val bean = pFilterBox.query(PersonFilterBean1_.type2 equal "contactListFilterBean")
            .build()
            .use { it.findFirst() }
        // 没有保存过筛选条件时使用默认值
        filterBean = bean ?: PersonFilterBean1().apply {
            keyword = "connectionGroup"
            isEnable = "T"
            type2 = "contactListFilterBean"
        }
        val type2Sb = StringBuilder()
        groupNameList.forEach {
            filterPersonIds.addAll(
                pFilterBox.query()
                    .equal(PersonFilterBean1_.keyword, "connectionGroup", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .contains(PersonFilterBean1_.value, "§$it§", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                    .use { query -> query.property(PersonFilterBean1_.personLocalId).findLongs() }
                    .toList()
            )
            // Names are joined with the full-width comma "，", the same separator that
            // applyGroupFilter splits on.
            type2Sb.appendSeparator("，").append(it)
        }
        processFilterAndGroups(type2Sb)
        function()
    }

    /**
     * Replaces groupNameList with the names in value, split on the full-width comma "，". For
     * example, "A，B" gives A and B, and empty pieces from doubled or trailing commas are skipped.
     */
    fun applyGroupFilter(value: String, function: () -> Unit) {
        filterPersonIds.clear()
        val type2Sb = StringBuilder()
        groupNameList.clear()
        (value + "，").split("，").forEach { item ->
            if (item.isNotEmpty()) {
                groupNameList.add(item)
                // Unlike loadFilter, the name is matched without the § marks, so values where it
                // is only part of a longer name also match. The same person can be added once for
                // each group.
                filterPersonIds.addAll(
                    pFilterBox.query(
                        (PersonFilterBean1_.keyword equal "connectionGroup") and
                                (PersonFilterBean1_.value contains item)
                    )
                        .build()
                        .use { query -> query.property(PersonFilterBean1_.personLocalId).findLongs() }
                        .toList()
                )
                type2Sb.appendSeparator("，").append(item)
            }
        }
        processFilterAndGroups(type2Sb)
        function()
    }

    /**
     * 非闰年时移除 02-29 的生日
     */
    fun removeLeapDaysOf(list: MutableList<PersonBirthdayBean>) {
        if (list.isNotEmpty()) {
            if (!isLeapYear((list[0].currentYear ?: "2001").toInt())) {
                val leapDays = list.filter { it.currentSolarMonthDay.contains("02-29") }
                leapDays.forEach {
                    list.remove(it)
                }
            }
        }
    }

    /**
     * 在每个年份的第一条数据上标记年份标题
     */
    fun markBirthdayYearsOf(list: MutableList<PersonBirthdayBean>) {
        // Turns currentYear into HTML year headers. The first row gets its own year, and the first
        // rows of the next three years get theirs. currentYear is overwritten with markup, so
        // running this twice on the same rows makes toInt throw.
        if (list.isNotEmpty() && !list[0].currentYear.isNullOrEmpty()) {
            // A solarStr of exactly ten characters still has no weekday appended, so its first
            // four characters are the year; otherwise currentYear is used.
            var firstYear = if ((list[0].solarStr ?: "").length == 10) {
                (list[0].solarStr ?: "").substring(0, 4)
            } else {
                list[0].currentYear!!
            }.toInt()
            var index = list.indexOfFirst {
                (it.solarStr ?: "").startsWith((firstYear + 1).toString()) ||
                        it.currentYear == (firstYear + 1).toString()
            }
            if (index > -1) {
                list[index].currentYear = "<font color='#4d6fe3'>${firstYear + 1}年</font>"
            }
            index = list.indexOfFirst {
                (it.solarStr ?: "").startsWith((firstYear + 2).toString()) ||
                        it.currentYear == (firstYear + 2).toString()
            }
            if (index > -1) {
                list[index].currentYear = "<font color='#333333'>${firstYear + 2}年</font>"
            }
            // This step checks solarStr only; "@" stands in for null so a missing string never
            // matches. When a row matches, firstYear moves forward by three.
            index = list.indexOfFirst {
                (it.solarStr ?: "@").startsWith((firstYear + 3).toString())
            }
            if (index > -1) {
                firstYear += 3
                list[index].currentYear = "<font color='#333333'>${firstYear}年</font>"
            }
            list[0].currentYear = "<font color='#999999'>" +
                    (if ((list[0].solarStr ?: "").length == 10) {
                        (list[0].solarStr ?: "").substring(0, 4)
                    } else {
                        list[0].currentYear!!
                    }) + "年</font>"
        }
    }

    // 检查周期并弹出提示
    fun checkRemindCycles(function: () -> Unit) {
        if (EventCalendarUtil.isShowHolidays()) {
            remindCount = 0
            val cycleList = personBox.query()
                .notEqual(PersonBean_.remindInitDate, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(PersonBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(PersonBean_.remindCycle, 0L)
                .build()
                .use { it.find() }
            if (cycleList.isNotEmpty()) {
                val calendarThis = Calendar.getInstance()
                calendarThis.timeInMillis = System.currentTimeMillis()
                calendarThis.set(Calendar.HOUR_OF_DAY, 0)
                calendarThis.set(Calendar.MINUTE, 0)
                calendarThis.set(Calendar.SECOND, 0)
                calendarThis.set(Calendar.MILLISECOND, 0)
                val calendarA = Calendar.getInstance()
                calendarA.set(Calendar.MILLISECOND, 0)
                cycleList.forEach {
                    calendarA.timeInMillis = DateUtils.string2Millis(it.remindInitDate + " 00:00:00")
                    // Whole days since the start date, rounded so that a day made shorter or
                    // longer by a clock change still counts as one day. For example, 14 days with
                    // a cycle of 7 gives 0 and counts, while 10 days gives 3 and does not.
                    val cycle = Math.round((calendarThis.timeInMillis - calendarA.timeInMillis) / 86400000.0) % it.remindCycle
                    // The start day itself and days before it are excluded: only a positive
                    // difference is counted.
                    if (calendarThis.timeInMillis - calendarA.timeInMillis > 0L && cycle == 0L) {
                        remindCount += 1
                    }
                }
                if (remindCount > 0) {
                    function()
                }
            }
        }
    }

    /**
     * Requires filterBean to be set, which loadFilter does, and expects contactItems to be loaded.
     * It writes the group names into the filter and saves it, fills filteredItems with contacts
     * whose localId was collected, and resolves group names to ids.
     */
    fun processFilterAndGroups(type2Sb: StringBuilder) {
        filterBean!!.isEnable = "T"
        filterBean!!.type = 123
        filterBean!!.value = type2Sb.toString()
        filteredItems.clear()
        if (filterPersonIds.isNotEmpty()) {
            // filterPersonIds is a list, so each contact is checked against every collected id;
            // the order of contactItems is kept.
            filteredItems.addAll(contactItems.filter { filterPersonIds.contains(it.localId) })
            // Holds the distinct initials of the filtered contacts in order of first appearance.
            // When no ids were collected, it keeps its previous contents.
            selectedGroups.clear()
            filteredItems.forEach {
                if (!selectedGroups.contains(it.initials)) {
                    selectedGroups.add(it.initials)
                }
            }
        }
        pFilterBox.put(filterBean!!)
        groupIds.clear()
        groupNameList.forEach {
            // Group lookup is by exact name; a name without a matching group adds no id.
            val bean = contactGroupBox.query(BoxContactGroupBean_.name equal it)
                .build()
                .use { query -> query.findFirst() }
            if (bean != null) {
                groupIds.add(bean.id)
            }
        }
    }

    /**
     * Saves an edited birthday. For a contact's own birthday, the "birth" entry in the person's
     * field list is replaced. Otherwise the relationship row birthDayId is updated and the owner's
     * whole relationship list is sent. In both cases local storage and events come first, then a
     * pending log entry is saved, the request is sent, and the log is removed.
     */
    fun saveBirthdayInfo(
        birthDayId: Long,
        isCrmBirthday: Boolean,
        newJson: JsonObject,
        mLocalId: Long,
        localUpdateTime: Int
    ) {
        if (!isCrmBirthday) {
            val pb = personBox[mLocalId]
            val array = JsonParser.parseString(pb.fieldList).toJsonArray()
            // The field list must contain a "birth" entry; otherwise the index is -1 and set
            // throws.
            val index = array.indexOfFirst {
                it.asJsonObject.has("keyword") && it.asJsonObject.get("keyword").stringValue() == "birth"
            }
            array.set(index, newJson)
            pb.fieldList = array.toString()
            // A person without a server id (id == 0) is sent as an add, and any other person as a
            // modify.
            val operation = if (pb.id == 0L) {
                makeInterface("api/connection/add", "connect", "add", pb.localId, System.currentTimeMillis(), pb.id)
            } else {
                makeInterface(
                    "api/connection/modify", "connect", "modify", pb.localId,
                    System.currentTimeMillis(), pb.id
                )
            }
            operation.add("interfaceParam", buildJson(pb, array))
            // The log is saved before the send, so the operation stays recorded if the send does
            // not complete.
            saveOptLog(
                BoxOperationLogBean(
                    operation.toString(),
                    System.currentTimeMillis(),
                    "connect",
                    if (pb.id == 0L) "add" else "modify",
                    pb.localId
                )
            )
            personBox.put(pb)
            // A positive localUpdateTime passes the current time; otherwise null is passed.
            putSoon(optionBox, relationshipBox, pb, birthdayBox, birthDayId, if (localUpdateTime > 0) Date() else null)
            LiveEventBus.get<Any>("contact_list_update").post(true)
            LiveEventBus.get<Any>("contact_birth_list_update").post(true)
            LiveEventBus.get<Any>("need_update_main_view_remind_data").post(false)
            // The send runs on the IO dispatcher after local data and events are already updated;
            // the log is removed only once sendAndCheckData returns.
            viewModelScope.launch(Dispatchers.IO) {
                operation.sendAndCheckData()
                deleteOptLogById(pb.localId)
            }
            return
        }
        if (birthDayId > 0L) {
            val rb = relationshipBox.get(birthDayId)
            // Only rows whose myLocalId is longer than five characters are updated; that id is
            // also read as the owner's person id.
            if (rb != null && rb.myLocalId.length > 5) {
                rb.birthVal = newJson.get("birthVal").toJsonObject().toString()
                rb.advanceGiftDay = newJson.getStrNotNull("advanceGiftDay")
                rb.remindType = newJson.getStrNotNull("remindType")
                rb.solarDate = newJson.getStrNotNull("solarDate")
                rb.lunarDate = newJson.getStrNotNull("lunarDate")
                rb.relationshipLocalId = newJson.getStrNotNull("relationshipLocalId")
                relationshipBox.put(rb)
                putSoon(
                    optionBox, relationshipBox, personBox[rb.myLocalId.toLong()],
                    birthdayBox, forceContactCard = true
                )
                LiveEventBus.get<Any>("contact_list_update").post(true)
                LiveEventBus.get<Any>("contact_birth_list_update").post(true)
                LiveEventBus.get<Any>("need_update_main_view_remind_data").post(false)
                val localUserId = EventCalendarUtil.getLocalUserId()
                val operation = makeInterface(
                    "api/relationship/addOrEdit", "relationship", "addOrEdit", localUserId,
                    System.currentTimeMillis(), 0L
                )
                // Every relationship row of the same owner is sent, not only the edited one.
                val relationList = relationshipBox.query()
                    .equal(BoxRelationshipBean_.myLocalId, rb.myLocalId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                    .use { it.find() }
                val jsonRChild = JsonObject()
                val jsonRListChild = JsonArray()
                if (relationList.isNotEmpty()) {
                    relationList.forEach {
                        jsonRListChild.add(GsonUtil.buildGson().toJsonTree(it))
                    }
                }
                jsonRChild.add("relationshipArray", jsonRListChild)
                jsonRChild.addProperty("myLocalId", rb.myLocalId)
                operation.add("interfaceParam", jsonRChild)
                rxLifeScope.launch({
                    saveOptLog(
                        BoxOperationLogBean(
                            operation.toString(),
                            System.currentTimeMillis(),
                            "relationship",
                            "addOrEdit",
                            localUserId
                        )
                    )
                    operation.sendAndCheckData()
                    deleteOptLogById(localUserId)
                }, {}, {}, {})
            }
        }
    }

    /**
     * Rebuilds group names from groupIds, so renamed groups show their new names and deleted
     * groups drop out. If no group is left, hasGroupFilter is cleared. The new value is set on
     * filterBean but not saved to the box here.
     */
    fun refreshSelectedGroups() {
        if (groupNameList.isNotEmpty() && hasGroupFilter) {
            groupNameList.clear()
            val sb = StringBuilder()
            filterBean!!.value = ""
            groupIds.forEach { el ->
                contactGroupBox.get(el)?.let {
                    groupNameList.add(it.name)
                    sb.appendSeparator("，").append(it.name)
                }
            }
            if (groupNameList.isEmpty()) {
                hasGroupFilter = false
            }
            filterBean!!.value = sb.toString()
        }
    }

    // 添加单个人脉列表项
    fun addContactItem(bean: PersonBean) {
        if (bean.name.isEmpty()) {
            bean.name = "未命名人脉"
        }
        val array: JsonArray
        if ((bean.fieldList ?: "").length < 5) {
            array = JsonArray()
            // Without stored fields, each template entry is copied; linkEvent and relationship
            // system fields get live values from the event and relationship boxes.
            contactJsonList.forEach { item ->
                val subData = JsonObject()
                subData.add("type", item.get("type"))
                subData.add("name", item.get("name"))
                subData.add("keyword", item.get("keyword"))
                subData.add("isSys", item.get("isSys"))
                if (item.has("val")) {
                    subData.add("val", item.get("val"))
                }
                if (item.isSysField()) {
                    if (item.isValue("keyword", "linkEvent")) {
                        subData.addProperty(
                            "val",
                            EventCalendarUtil.getLatestEventTitle(
                                giftBox, eventBox, personBox, bean.localId, interactionBox
                            )
                        )
                    } else if (item.isValue("keyword", "relationship")) {
                        val gson = GsonUtil.buildGson()
                        val data = relationshipBox.query()
                            .equal(
                                BoxRelationshipBean_.myLocalId,
                                bean.localId.toString(),
                                QueryBuilder.StringOrder.CASE_SENSITIVE
                            )
                            .build()
                            .use { it.find() }
                        subData.add("val", gson.toJsonTree(data))
                    }
                }
                array.add(subData)
            }
        } else {
            val fields = JsonParser.parseString(bean.fieldList!!).toJsonArray()
            array = JsonArray()
            // With stored fields, each template entry that has a localId is matched to the
            // person's field with the same localId. The field takes the template's name, and its
            // stored type is kept. A template entry without a localId or without a match is added
            // as it is.
            contactJsonList.forEach { item ->
                if (item.has("localId")) {
                    val field = fields.find {
                        it.asJsonObject.isValue("localId", item.getStrNotNull("localId"))
                    }
                    if (field != null) {
                        if (field.asJsonObject.isValue("keyword", "linkEvent")) {
                            field.asJsonObject.addProperty(
                                "val",
                                EventCalendarUtil.getLatestEventTitle(
                                    giftBox, eventBox, personBox, bean.localId, interactionBox
                                )
                            )
                        }
                        // 名称以模板为准
                        field.asJsonObject.addProperty("name", item.getStrNotNull("name"))
                        val subData = JsonObject()
                        subData.add("type", field.asJsonObject.get("type"))
                        subData.add("name", field.asJsonObject.get("name"))
                        subData.add("keyword", field.asJsonObject.get("keyword"))
                        subData.add("isSys", field.asJsonObject.get("isSys"))
                        if (field.asJsonObject.isValue("keyword", "birth")) {
                            subData.add("lunarDate", field.asJsonObject.get("lunarDate"))
                            subData.add("solarDate", field.asJsonObject.get("solarDate"))
                        }
                        if (field.asJsonObject.has("val")) {
                            subData.add("val", field.asJsonObject.get("val"))
                            // 类型变化后清空旧值
                            if (!field.asJsonObject.isSysField() &&
                                item.getStrNotNull("type") != field.asJsonObject.getStrNotNull("type")
                            ) {
                                subData.addProperty("val", "")
                            }
                        }
                        // The relationship value always comes from relationshipBox, replacing any
                        // stored val.
                        if (item.isValue("keyword", "relationship")) {
                            val gson = GsonUtil.buildGson()
                            val data = relationshipBox.query()
                                .equal(
                                    BoxRelationshipBean_.myLocalId,
                                    bean.localId.toString(),
                                    QueryBuilder.StringOrder.CASE_SENSITIVE
                                )
                                .build()
                                .use { it.find() }
                            subData.add("val", gson.toJsonTree(data))
                        }
                        array.add(subData)
                    } else {
                        array.add(item)
                    }
                } else {
                    array.add(item)
                }
            }
        }
        if (bean.pinyinName.isEmpty()) {
            if (bean.name.isNotEmpty()) {
                bean.pinyinName = bean.name.toPinyin()
            } else {
                bean.pinyinName = ""
            }
        }
        // Stored initials are kept. Every item's initials are recorded in initialsList.
        if (bean.initials.isEmpty()) {
            bean.initials = bean.name.firstLetter()
        }
        // initialsList keeps each initial once; loadContactList clears it before a rebuild and
        // caches it afterwards.
        if (!initialsList.contains(bean.initials)) {
            initialsList.add(bean.initials)
        }
        // A null isWatch is shown as "F".
        contactItems.add(
            ContactListItemBean(
                bean.localId,
                bean.name,
                bean.headImg,
                bean.pinyinName,
                bean.initials,
                bean.id,
                bean.mobile,
                bean.nickname,
                array,
                bean.isDel,
                bean.localCreateTime,
                bean.isWatch ?: "F"
            )
        )
    }

    /**
     * Copies only the four connection menu fields into settingBean. A null bean changes nothing,
     * and the callback is not called.
     */
    fun updateSettings(bean: AppSettingBean?, callBack: () -> Unit) {
        if (bean != null) {
            settingBean.connectionFunctionSort = bean.connectionFunctionSort
            settingBean.connectionFunctionSort1 = bean.connectionFunctionSort1
            settingBean.isShowConnectionFunctionIcon = bean.isShowConnectionFunctionIcon
            settingBean.fieldNumShowConnection = bean.fieldNumShowConnection
            callBack()
        }
    }

    /**
     * 日期后追加星期
     */
    @Throws(ParseException::class)
    fun formatWeekDay(text: String?, format: SimpleDateFormat): String? {
        var result = text
        if (!result.isNullOrEmpty() && result.length == 10) {
            // Reuses the shared calendar field, so its time stays at the last parsed date. A
            // malformed ten-character string throws ParseException to the caller.
            calendar.time = format.parse(result) ?: Date()
            result = result + " 周" + calendar.get(Calendar.DAY_OF_WEEK).toWeekDay()
        }
        return result
    }

    /**
     * Stores the menu order and icon flag in kv. The trailing lambda selects the two-argument
     * updateSettings overload, which copies fields into settingBean; the request-sending overload
     * is not called here.
     */
    fun saveSettings(bean: AppSettingBean) {
        bean.isShowConnectionFunctionIcon = if (femaleFirst) "F" else "T"
        bean.connectionFunctionSort = buildMenuCodes()
        kv.encode("settings", bean)
        GlobalScope.launch(Dispatchers.IO) {
            updateSettings(bean) {}
        }
    }

    /**
     * Gregorian rule: 2000 and 2024 are leap years, while 1900 and 2001 are not.
     */
    fun isLeapYear(year: Int): Boolean {
        return (year % 4 == 0) && (year % 100 != 0 || year % 400 == 0)
    }
}
