/*
 * Keeps one memorial day record under edit (currentBean, with originalBean as its snapshot) and
 * stores records in memorialBox, the ObjectBox store that every method here reads or writes.
 * Saving and deleting each build an operation log, save it through saveOptLog, post on the
 * update_memorial_time_list event channel and upload the operation on a GlobalScope IO coroutine.
 * Deleting skips the log and upload for records without a positive server id. Queries hand their
 * results to a callback, and queryRepeatingList does its work through runAsyncWithResult.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.BoxMemorialDayBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.formatCalendarDate
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.uploadOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MemorialDayViewModel : BaseConnectLabelViewModel() {

    /**
     * Supplied lazily by MemorialBoxProvider on first access; every query, put and remove below
     * goes through it.
     */
    val memorialBox: Box<BoxMemorialDayBean> by lazy(MemorialBoxProvider)

    /**
     * Record being edited. deleteCurrent returns without acting when it is null, and so does
     * saveCurrent unless originalBean is set, in which case currentBean!! throws;
     * loadConnectedPersons always throws on null.
     */
    var currentBean: BoxMemorialDayBean? = null

    /**
     * Snapshot of the record before editing; null makes saveCurrent treat currentBean as new, skip
     * its change check and set dateChanged to true.
     */
    var originalBean: BoxMemorialDayBean? = null

    var isLoading5: Boolean = false

    var queryTimestamp: Long = 0L

    var connectionId: Long = 0L

    /**
     * Reset and recomputed on each saveCurrent that gets past its early returns: true for a new
     * record or a changed commemorationDate or repeatType, otherwise false.
     */
    var dateChanged: Boolean = false

    /**
     * Default advance-day count; minAdvanceDays and maxAdvanceDays below give the range 1 to 12.
     */
    var advanceDays: Int = 3

    var searchKeyword3: String = ""

    var calendarType: String = "1"

    val nowCalendar: Calendar by lazy(TodayCalendarProvider)

    val minAdvanceDays: Int by lazy {
        1
    }

    val maxAdvanceDays: Int by lazy {
        12
    }

    /**
     * startCal and endCal bound the range query in queryRepeatingList; endCal is the current date
     * moved to the year 2101.
     */
    val startCal: Calendar by lazy(StartCalendarProvider)

    val endCal: Calendar by lazy(MaxYearCalendarProvider)

    val upcomingReminders: List<RemindData> by lazy(ReminderListProvider)

    val pastReminders: List<RemindData> by lazy(PastReminderListProvider)

    /**
     * Matches the name exactly and case-sensitively, and a hit counts only when its localId
     * differs from id, so passing the edited record's own localId ignores that record. Example: a
     * name stored once under localId 4 gives false for id 4 and true for id 0.
     */
    fun hasConflictingName(name: String, id: Long): Boolean {
        val results = memorialBox.query()
            .equal(BoxMemorialDayBean_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().use { it.find() }
        var found = false
        results.forEach { bean ->
            if (!found && bean.localId != id) {
                found = true
            }
        }
        return found
    }

    /**
     * Removes the record locally first, then posts an empty payload on update_memorial_time_list
     * so listeners refresh.
     */
    fun deleteCurrent() {
        val bean = currentBean ?: return
        val operationTime = System.currentTimeMillis()
        val operation = buildOperationLog(
            "api/commemoration/delete",
            "commemoration",
            "delete",
            bean.localId,
            operationTime,
            bean.id
        )
        val params = JsonObject()
        params.addProperty("id", bean.id)
        operation.add("interfaceParam", params)
        memorialBox.remove(bean.localId)
        LiveEventBus.get<Any>("update_memorial_time_list").post("")
        // Only records with a positive server id are logged and uploaded as deletes; a record with
        // id 0 is removed locally and nothing more.
        if (bean.id > 0) {
            saveOptLog(
                BoxOperationLogBean(
                    operation.toString(),
                    System.currentTimeMillis(),
                    "commemoration",
                    "delete",
                    bean.localId
                )
            )
            GlobalScope.launch(Dispatchers.IO) {
                uploadOperation(operation)
            }
        }
    }


    /**
     * Persists currentBean as an add or a modify. With originalBean set, it returns when name,
     * commemorationDate, repeatType, connectionArray and advanceDay all match the snapshot; an
     * empty name also stops the save.
     */
    fun saveCurrent() {
        val original = originalBean
        if (original != null) {
            val current = currentBean!!
            val changed = original.name != current.name ||
                original.commemorationDate != current.commemorationDate ||
                original.repeatType != current.repeatType ||
                original.connectionArray != current.connectionArray ||
                original.advanceDay != current.advanceDay
            if (!changed) return
        }
        val bean = currentBean ?: return
        if (bean.name.isEmpty()) return
        if (bean.id == 0L) {
            // A zero id is refreshed from the stored copy, so an id written there since
            // currentBean was loaded makes this save go out as a modify rather than an add.
            bean.id = memorialBox.get(bean.localId)?.id ?: 0L
        }
        dateChanged = false
        if (originalBean != null && originalBean!!.commemorationDate != bean.commemorationDate) {
            dateChanged = true
        } else if (originalBean != null && originalBean!!.repeatType != bean.repeatType) {
            dateChanged = true
        } else if (originalBean == null) {
            dateChanged = true
        }

        // A positive id selects the modify endpoint and operation name; otherwise add, with 0
        // passed as the log's server id.
        val apiPath =
            if (bean.id > 0) "api/commemoration/modify" else "api/commemoration/add"
        val optName = if (bean.id > 0) "modify" else "add"
        val operation =
            buildOperationLog(apiPath, "commemoration", optName, bean.localId, System.currentTimeMillis(), if (bean.id > 0) bean.id else 0L)
        // localCreateTime is set only on the first save, while localUpdateTime changes on every
        // save.
        if (bean.localCreateTime.isEmpty()) {
            bean.localCreateTime = DateUtils.millis2String(System.currentTimeMillis())
        }
        bean.localUpdateTime = DateUtils.millis2String(System.currentTimeMillis())
        val params = JsonObject()
        params.addProperty("commemorationDate", bean.commemorationDate)
        params.addProperty("name", bean.name)
        params.addProperty("advanceDay", bean.advanceDay)
        params.addProperty("repeatType", bean.repeatType)
        params.addProperty("dateType", bean.dateType)
        params.addProperty("localId", bean.localId)
        params.addProperty("eventLocalId", bean.eventLocalId ?: 0L)
        params.addProperty("localCreateTime", bean.localCreateTime)
        params.addProperty("localUpdateTime", bean.localUpdateTime)
        // Strings of 5 characters or fewer, such as "[]", are sent unparsed as a plain string
        // property; longer ones are parsed and sent as a JSON array.
        if (bean.connectionArray.length > 5) {
            val arr = JsonParser.parseString(bean.connectionArray)
            params.add("connectionArray", toJsonArray(arr))
        } else {
            params.addProperty("connectionArray", bean.connectionArray)
        }
        if (bean.id > 0) {
            params.addProperty("id", bean.id)
        }
        operation.add("interfaceParam", params)
        // A null dateType counts as "1"; only "2" treats commemorationDate as lunar and converts
        // it to solar before parsing. Both branches fix the time at 12:00:00 and fill lunarDate.
        if ((bean.dateType ?: "1") == "2") {
            val cal = DateUtils.string2Millis(LunarCalendar.lunarToSolar(bean.commemorationDate) + " 12:00:00")
            bean.date = Date(cal)
            bean.lunarDate = LunarCalendar.getLunarToMemorialLunarStr(bean.commemorationDate)
        } else {
            val cal = DateUtils.string2Millis(bean.commemorationDate + " 12:00:00")
            bean.date = Date(cal)
            bean.lunarDate = LunarCalendar.getSolarToMemorialLunarStr(bean.commemorationDate)
        }
        // The record is stored before the log is saved and the upload starts; the event below
        // carries localId as text, unlike the empty payload sent by deleteCurrent.
        memorialBox.put(bean)
        saveOptLog(
            BoxOperationLogBean(
                operation.toString(),
                System.currentTimeMillis(),
                "commemoration",
                if (bean.id > 0) "modify" else "add",
                bean.localId
            )
        )
        LiveEventBus.get<Any>("update_memorial_time_list").post(bean.localId.toString())
        GlobalScope.launch(Dispatchers.IO) {
            uploadOperation(operation)
        }
    }

    /**
     * Case-insensitive substring match on name, ordered by the commemorationDate property; it runs
     * on the calling thread and invokes function synchronously.
     */
    fun searchByName(kw: String, function: (List<BoxMemorialDayBean>) -> Unit) {
        val results = memorialBox.query()
            .contains(BoxMemorialDayBean_.name, kw, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .order(BoxMemorialDayBean_.commemorationDate)
            .build().use { it.find() }
        function.invoke(results)
    }



    /**
     * Marks and collects the linked persons that still exist. Links whose person is missing are
     * skipped, as are links without a localId. Throws if currentBean is null.
     */
    fun loadConnectedPersons() {
        val bean = currentBean!!
        // Connection strings of 5 characters or fewer are treated as having no links.
        if (bean.connectionArray.length > 5) {
            val arr = JsonParser.parseString(bean.connectionArray)
            val links = toJsonArray(arr)
            links.forEach {
                val link = it.asJsonObject
                val person = personBox.get(getNonEmptyLong(link, "localId"))
                if (person != null) {
                    person.isSelect = true
                    // participantSelectList is appended to here and is not cleared first.
                    participantSelectList.add(person)
                }
            }
        }
    }

    /**
     * Loads the repeating memorial days together with those falling between [startCal] and [endCal]
     * (limited to [connectionId] when set) and drops links to persons that no longer exist.
     */
    fun queryRepeatingList(function: (List<BoxMemorialDayBean>) -> Unit) {
        // The query block runs through runAsyncWithResult with this view model, and function
        // receives the list the block returns.
        runAsyncWithResult<List<BoxMemorialDayBean>>(
            this,
            {
                var results: MutableList<BoxMemorialDayBean>
                val finalList: List<BoxMemorialDayBean>
                // With connectionId set, both queries match it as a substring of the stored
                // connectionArray text rather than parsing the links.
                if (connectionId > 0) {
                    results = memorialBox.query()
                        .equal(
                            BoxMemorialDayBean_.repeatType,
                            "1",
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .contains(
                            BoxMemorialDayBean_.connectionArray,
                            connectionId.toString(),
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .build().use { it.find() }.toMutableList()
                    val dateRange = EventCalendarUtil.getMemorialDaysInRange(
                        memorialBox,
                        formatCalendarDate(startCal),
                        formatCalendarDate(endCal),
                        connectionId
                    )
                    if (dateRange.isNotEmpty()) results.addAll(dateRange)
                    // The combined list is sorted by date ascending, with localId breaking ties so
                    // records with equal dates keep a fixed order.
                    val sorted = results.sortedWith(
                        AscendingSortComparator<BoxMemorialDayBean>().thenBy { it.localId }
                    )
                    finalList = sorted
                } else {
                    results = memorialBox.query()
                        .equal(
                            BoxMemorialDayBean_.repeatType,
                            "1",
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .build().use { it.find() }.toMutableList()
                    val dateRange = EventCalendarUtil.getMemorialDaysInRange(
                        memorialBox,
                        formatCalendarDate(startCal),
                        formatCalendarDate(endCal)
                    )
                    if (dateRange.isNotEmpty()) results.addAll(dateRange)
                    val sorted = results.sortedWith(
                        FallbackSortComparator<BoxMemorialDayBean>().thenBy { it.localId }
                    )
                    finalList = sorted
                }
                // Drops links whose person is missing from personBox; this rewrites
                // connectionArray on the returned beans only, and nothing is put back into
                // memorialBox here.
                finalList.forEach { bean ->
                    if (bean.connectionArray.isNotEmpty() && bean.connectionArray.length > 5) {
                        val validArray = JsonArray()
                        val arr = JsonParser.parseString(bean.connectionArray)
                        toJsonArray(arr).forEach { el ->
                            val link = el.asJsonObject
                            if (personBox.get(getNonEmptyLong(link, "localId")) != null) {
                                validArray.add(el)
                            }
                        }
                        bean.connectionArray = validArray.toString()
                    }
                }
                finalList
            },
            { function(it) }
        )
    }

    /**
     * Loads every record, sorts by date and then by localId, and calls function on the calling
     * thread; compareValues puts null dates first.
     */
    fun queryAll(function: (List<BoxMemorialDayBean>) -> Unit) {
        val sorted = memorialBox.all.sortedWith(
            compareBy<BoxMemorialDayBean> { it.date }.thenBy { it.localId }
        )
        function.invoke(sorted)
    }
}
