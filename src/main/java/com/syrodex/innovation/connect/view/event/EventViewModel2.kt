/*
 * Holds the state of a day-grouped event list and loads windows of events around chosen days.
 * loadEvents moves startCalendar and endCalendar according to a load type, turns them into the
 * startTime and endTime day strings, and reads that range from the local ObjectBox store or from
 * the server. It then rebuilds selectedEvents with a header row before each day's first event.
 * firstEventTime and maxTime bound paging backwards and forwards, and prepareRefresh recomputes
 * both from the stored events whose isDel is "F". The label and edit helpers do their store or
 * network work through runAsyncThenMain before calling back.
 */
package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import androidx.lifecycle.rxLifeScope
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.EventLabel
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.applyCommonParams
import com.syrodex.innovation.connect.base.asJsonText
import com.syrodex.innovation.connect.base.chineseDate
import com.syrodex.innovation.connect.base.formatCalendarDate
import com.syrodex.innovation.connect.base.formatDateOffset
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.paramsOf
import com.syrodex.innovation.connect.base.removeButtonContent
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.base.toGson
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import com.elvishew.xlog.XLog

@SuppressLint("SimpleDateFormat")
class EventViewModel2 : BaseViewModel() {
    /**
     * The type of the running load; a forward request (2) past maxTime can become a backward one
     * (1) inside loadEvents.
     */
    var loadType = 0
    var selectedIndex = 0
    var hasMoreFuture: Boolean = false
    var refreshing: Boolean = false
    var editable: Boolean = false
    var fromCache: Boolean = false
    var allDay: Boolean = false
    var pageCount: Int = 0
    var scrollPosition: Int = 0
    /** Pixel offset of the remembered row from the top of the list. */
    var scrollOffset: Int = 0
    var lastSyncTime: Long = 0L
    var hasMore: Boolean = true
    var dayType = -1
    var weekIndex = -1
    var groupId = "1"
    var monthIndex = -1
    var lastEventId = -1L
    var lastUpdateTime = -1L
    var currentDate = ""
    var filterText = ""
    var lastClickDate = ""
    var useLocalData = true
    /**
     * Read from kv once, on first use, with a new VipInfoBean as the default; later writes under
     * "vip_info_data" are not seen by this instance.
     */
    val vipInfo by lazy {
        kv.decodeParcelable("vip_info_data", VipInfoBean::class.java, VipInfoBean())
    }
    // the list's days ("yyyy-MM-dd"): every caller parses or formats a day with it
    val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }
    var editStartText = ""
    /**
     * Formatting here forces dateFormat into being during construction, so this starts as today's
     * day text.
     */
    var currentTimeText: String? = dateFormat.format(Calendar.getInstance().time)
    var selectedTimeMillis = -1L
    val eventBox: Box<BoxEventDetailBean> by lazy { MyApplication.instance.boxStore.boxFor(BoxEventDetailBean::class.java) }

    val events: MutableList<EventBean> by lazy { mutableListOf() }
    val dayEvents: MutableList<EventBean> by lazy { mutableListOf() }
    val selectedEvents: MutableList<EventBean> by lazy { mutableListOf() }
    val pendingEvents: MutableList<EventBean> by lazy { mutableListOf() }
    val appSettings by lazy {
        kv.decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean())
    }

    /**
     * Passed with every local query in loadEvents and replaced by loadEditEvent.
     */
    var editStartTime: Long = System.currentTimeMillis()
    var editId = ""

    // Earliest start time of the locally stored events, or the default start time
    var firstEventTime =
        if (EventCalendarUtil.instance.isLocalDataEnabled())
            /**
             * Smallest startTime among stored events whose isDel is exactly "F"; eventBox is
             * already initialised because it is declared above.
             */
            eventBox.query().equal(BoxEventDetailBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().property(BoxEventDetailBean_.startTime).min()
        else 631123200000L

    val dayIndexes: Array<Int> by lazy { arrayOf(2131230919, 2131230981, 2131230985) }
    val colorIndexes: Array<Int> by lazy { arrayOf(-13461766, -39168, -21484) }
    val startCalendar: Calendar by lazy { Calendar.getInstance() }
    val endCalendar: Calendar by lazy { Calendar.getInstance() }
    val todayCalendar: Calendar by lazy { Calendar.getInstance() }
    val selectedCalendar: Calendar by lazy { Calendar.getInstance() }
    val weekCalendar: Calendar by lazy { Calendar.getInstance() }
    val monthCalendar: Calendar by lazy { Calendar.getInstance() }
    var startTime = ""
    var endTime = ""
    /**
     * updateMaxTime raises this to the latest stored end time when that lies further ahead.
     */
    var maxTime = todayCalendar.timeInMillis + 157680000000L // 5 years

    val calendar: Calendar by lazy { Calendar.getInstance() }
    val gson: Gson by lazy { Gson() }
    private val type: Type by lazy { object : TypeToken<ArrayList<EventLabel>>() {}.type }

    @SuppressLint("SimpleDateFormat")
    fun formatDateLabel(date: String): String {
        calendar.time =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date.substring(0, 10))
                ?: Date()
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and that number is what
        // toChineseWeekday receives.
        val index = calendar[Calendar.DAY_OF_WEEK]
        return if (date.contains(todayCalendar[Calendar.YEAR].toString())) {
            when (date.substring(5, 10)) {
                (-1).formatDateOffset() -> {
                    "${date.substring(5, 7)}月${date.substring(8, 10)}日 周${index.toChineseWeekday()}"
                }
                0.formatDateOffset() -> {
                    "${date.substring(5, 7)}月${date.substring(8, 10)}日 周${index.toChineseWeekday()} 今天"
                }
                1.formatDateOffset() -> {
                    "${date.substring(5, 7)}月${date.substring(8, 10)}日 周${index.toChineseWeekday()}"
                }
                else -> {
                    "${date.substring(5, 7)}月${date.substring(8, 10)}日 周${index.toChineseWeekday()}"
                }
            }
        } else {
            "${date.substring(0, 4)}年${date.substring(5, 7)}月${date.substring(8, 10)}日 周${index.toChineseWeekday()}"
        }
    }

    /**
     * Sets startTime and endTime from the load type, then fetches that range. selectedEvents holds
     * only the latest result. success runs once the rows are built, and failed runs if the query
     * or request inside the launch throws. Some boundary cases return early without fetching.
     */
    fun loadEvents(
        type: Int,
        success: () -> Unit,
        failed: (Throwable) -> Unit,
    ) {
        loadType = type
        // Each call starts by assuming more pages exist; the boundary checks below may turn this
        // off.
        hasMore = true
        when {
            // Paging forward past maxTime while hasMoreFuture is set either stops (start before
            // firstEventTime, or 50 or more rows already loaded) or pages backwards instead
            // through a recursive call.
            loadType == 2 && endCalendar.timeInMillis > maxTime && hasMoreFuture -> {
                when {
                    startCalendar.timeInMillis < firstEventTime || events.size >= 50 -> {
                        hasMore = false
                    }
                    else -> {
                        loadType = 1
                        loadEvents(loadType, success, failed)
                    }
                }
                return
            }
            // Beyond maxTime a type-4 load fetches nothing; when selectedEvents is empty, neither
            // callback runs.
            loadType == 4 && endCalendar.timeInMillis > maxTime -> {
                hasMore = false
                if (selectedEvents.isNotEmpty()) success()
                return
            }
            loadType == 1 -> {
                // Backward paging ends once the window reaches the earliest stored event; success
                // still runs so the caller can stop waiting.
                if (startCalendar.timeInMillis <= firstEventTime) {
                    hasMore = false
                    success()
                    return
                }
            }
            else -> {}
        }
        when (loadType) {
            // Steps back from the current start. If startCalendar is on day D, endTime becomes D-1
            // and startTime D-61, and startCalendar stays on D-61 for the next page.
            1, 10 -> {
                startCalendar.apply {
                    timeInMillis -= 24 * 3600 * 1000L
                    endTime = this.formatCalendarDate()
                    timeInMillis -= 60 * 24 * 3600 * 1000L
                    startTime = this.formatCalendarDate()
                }
            }
            // Mirrors the backward step: with endCalendar on day D, startTime becomes D+1 and
            // endTime D+61.
            2, 11 -> {
                endCalendar.apply {
                    timeInMillis += 24 * 3600 * 1000L
                    startTime = this.formatCalendarDate()
                    timeInMillis += 60 * 24 * 3600 * 1000L
                    endTime = this.formatCalendarDate()
                }
            }
            // A window of 30 days on each side of selectedCalendar; both calendars are reset, not
            // shifted.
            3 -> {
                startCalendar.apply {
                    timeInMillis = selectedCalendar.timeInMillis - 30L * 24 * 60 * 60 * 1000
                    endCalendar.timeInMillis =
                        selectedCalendar.timeInMillis + 30L * 24 * 60 * 60 * 1000
                    startTime = this.formatCalendarDate()
                    endTime = endCalendar.formatCalendarDate()
                }
            }
            // Widens the current window by 30 days before it and 60 days after it.
            4 -> {
                startCalendar.apply {
                    timeInMillis -= 30L * 24 * 60 * 60 * 1000
                    endCalendar.timeInMillis += 60L * 24 * 60 * 60 * 1000
                    startTime = this.formatCalendarDate()
                    endTime = endCalendar.formatCalendarDate()
                }
            }
            // These types keep the previous startTime and endTime, such as the single day set by
            // resetRange.
            5, 8 -> {}
            // Widens the current window by 60 days on each side.
            7, 9 -> {
                startCalendar.apply {
                    timeInMillis -= 60 * 24 * 3600 * 1000L
                    endCalendar.timeInMillis += 60 * 24 * 3600 * 1000L
                    startTime = this.formatCalendarDate()
                    endTime = endCalendar.formatCalendarDate()
                }
            }
            else -> {
                startCalendar.apply {
                    // Every other type, 0 and 6 included, loads 30 days either side of
                    // todayCalendar.
                    timeInMillis = todayCalendar.timeInMillis - 30L * 24 * 60 * 60 * 1000
                    endCalendar.timeInMillis =
                        todayCalendar.timeInMillis + 30L * 24 * 60 * 60 * 1000
                    startTime = this.formatCalendarDate()
                    endTime = endCalendar.formatCalendarDate()
                }
            }
        }

        rxLifeScope.launch({
            val rList: List<*> = if (useLocalData) {
                EventCalendarUtil.instance.queryEvents(eventBox, startTime, endTime, editStartTime)
            } else {
                val response = RxHttp.postJson("/api/event/listByDates")
                    .applyCommonParams()
                    .addAll(
                        paramsOf(
                            "startTime" to startTime,
                            "endTime" to endTime,
                        )
                    )
                    .toAwait<BaseNetDataBean<List<BoxEventDetailBean>>>()
                    .await()
                // type here is the method's parameter, which hides the TypeToken field of the same
                // name.
                XLog.tag("DATE_EVENT_LIST").d("type = $type")
                XLog.tag("DATE_EVENT_LIST").d((response.data as List<*>?)?.toString() ?: "")
                // A null data field becomes an empty list, so nothing is converted and success is
                // still reported. A server event stands on its start day unless it names one.
                response.data?.onEach { if (it.date.isNullOrEmpty()) it.date = dateFormat.format(it.startTime) } ?: ArrayList<Any>()
            }

            // Emptied before refilling, so each load replaces the selected rows instead of adding
            // to them; events is not changed here.
            selectedEvents.clear()
            // Zero-padded yyyy-MM-dd, so plain string comparison orders days; the header flag
            // below is true for today and later days.
            currentDate =
                "${todayCalendar[Calendar.YEAR]}-${(todayCalendar[Calendar.MONTH] + 1).padZero()}-${todayCalendar[Calendar.DAY_OF_MONTH].padZero()}"

            lastClickDate = "${selectedCalendar[Calendar.YEAR]}-${
                (selectedCalendar[Calendar.MONTH] + 1).padZero()
            }-${selectedCalendar[Calendar.DAY_OF_MONTH].padZero()}"
            // Set only once. calendar holds the last day parsed by formatDateLabel, or the
            // construction time if none was parsed yet.
            if (selectedTimeMillis < 0L) selectedTimeMillis = calendar.timeInMillis

            var eventCount = 0
            runAsyncThenMain({
                // Rows that are not BoxEventDetailBean are only counted, not shown.
                rList.forEach { itt ->
                    if (itt is BoxEventDetailBean) {
                        // Each stored copy stands on one day (its date); the day gets a header row
                        // (title from formatDateLabel) before its first event.
                        if (selectedEvents.none { it.isHeader && it.date == itt.date }) {
                            selectedEvents += EventBean(
                                0L, 0L, "1", ArrayList(), itt.date, itt.date, itt.date, "", itt.date, "",
                                formatDateLabel(itt.date), "-1", 0, 0, -1, "F", "F", "", "#FF4D6FE3", 0L, itt.date, 0, "",
                                "", false, 0, itt.date >= currentDate, true, 0, 0L, "event", -1, "", "", true
                            )
                        }
                        // Converted with its own day, so one stored event can appear under the day
                        // it was listed on.
                        selectedEvents += EventCalendarUtil.toEventBean(itt, itt.date)
                    } else eventCount++
                }
            }, {
                // Runs after the background pass has filled selectedEvents.
                success()
            })
        }, {
            failed(it)
        }, {
        }, {
        })
    }

    /** Set while the list waits to scroll to today once the next load is shown. */
    var scrollToTodayPending = false
    /** The date of the day header held at the top of the list. */
    var stickyDate = ""
    /** The type ("event", ...) of the row last opened. */
    var lastEventType = ""
    /** Set when the list changed while another tab was shown. */
    var needRefresh = false

    /** The row of today's header, or 0. */
    val todayPosition: Int get() = events.indexOfFirst { it.isHeader && it.date == currentDate }.coerceAtLeast(0)

    /** Scrolling past this row loads later events. */
    val loadMorePosition: Int get() = events.size - 4

    /** A reload is about to start: paging waits for it. */
    fun prepareRefresh() {
        // Paging is allowed again, and both bounds are taken from the store as it is now, so newly
        // added or deleted events move them.
        hasMore = true
        updateFirstEventTime()
        updateMaxTime()
    }

    /** Remembers the event [localId] (0 keeps the current one) as the row to return to. */
    fun updateLocalId(localId: Long) {
        if (localId != 0L) lastEventId = localId
    }

    /** Sets the loaded range back to the day in weekCalendar. */
    fun resetRange() {
        // Start and end are the same day, so a following type 5 or 8 load reads just that day.
        startTime = weekCalendar.formatCalendarDate()
        endTime = startTime
    }

    /** Labels were removed ([removedIds]): the shown rows take their labels again from the stored events. */
    fun updateEventLabel(removedIds: String, done: () -> Unit) {
        runAsyncThenMain({
            // Header rows and rows with localId 0 are skipped. A row whose stored event no longer
            // exists keeps its old labels. Rows are changed in place off the main thread, and done
            // runs afterwards.
            events.filter { !it.isHeader && it.localId != 0L }.forEach { event ->
                eventBox.get(event.localId)?.let { stored -> event.labelArray = parseEventLabels(stored.eventLabelItems) }
            }
        }, done)
    }

    /**
     * Text that is null, empty or at most five characters long gives an empty list. Quoted text is
     * parsed as JSON and written out again through asJsonText. Then every "name" in the whole
     * string, values included, becomes "labelName". Malformed JSON makes Gson throw.
     */
    fun parseEventLabels(items: String?): ArrayList<EventLabel> {
        return if (!items.isNullOrEmpty() && items.length > 5) {
            var mJson: String = items
            if (mJson.contains("\"")) {
                val jsonElement: JsonElement = JsonParser.parseString(items)
                mJson = jsonElement.asJsonText()
            }
            mJson = mJson.replace("name", "labelName")
            gson.fromJson(mJson, object : TypeToken<ArrayList<EventLabel>>() {}.type)
        } else {
            arrayListOf()
        }
    }

    fun updateMaxTime() {
        // Largest endTime among stored events whose isDel is "F". The local name hides the
        // property, hence this.maxTime below.
        val maxTime = eventBox.query().equal(BoxEventDetailBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .property(BoxEventDetailBean_.endTime)
            .max()
        // The bound never falls below five years ahead of todayCalendar; a later stored end time
        // replaces it.
        this.maxTime = if (maxTime <= todayCalendar.timeInMillis + 157680000000L)
            todayCalendar.timeInMillis + 157680000000L // 5 years
        else
            maxTime
    }

    fun updateFirstEventTime() {
        firstEventTime =
            if (EventCalendarUtil.instance.isLocalDataEnabled() && !eventBox.isEmpty) //没有启用本地数据默认为初始时间
                eventBox.query().equal(BoxEventDetailBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().property(BoxEventDetailBean_.startTime).min()
            else 631123200000L
    }


    fun loadEditEvent(id: Long) {
        // Ids of 999 or below leave editId and editStartTime unchanged.
        if (id > 999) {
            val event = eventBox.get(id)
            if (event == null) {
                // No stored event under this id: the default repeat type "1" is used, and the
                // start comes from the row's day text.
                editId = "1"
                // editStartText is a row's day (yyyy-MM-dd); text not starting with one throws.
                // Empty text gives 0.
                editStartTime = if (editStartText.isNotEmpty()) {
                    (dateFormat.parse(editStartText) ?: Date()).time
                } else 0L
            } else {
                // A missing repeatType is treated as "1".
                editId = event.repeatType ?: "1"
                editStartTime = event.startTime.time
            }
        }
    }

    /**
     * An id exactly nine characters long reads the labels already held locally; otherwise labels
     * are synced when a network is present, and nothing happens offline. Whatever the block
     * returns is not passed on: success takes no arguments.
     */
    fun loadLabels(id: String?, success: () -> Unit) {
        runAsyncThenMain({
            when {
                id?.length == 9 -> {
                    EventCalendarUtil.instance.getEventLabels()
                }
                EventCalendarUtil.instance.isNetworkConnected() -> {
                    // Every sync starts from label id 0.
                    val lastLabelId = 0L
                    EventCalendarUtil.instance.syncEventLabels(lastLabelId)
                }
                else -> {
                    mutableListOf()
                }
            }
        }, {
            success()
        })
    }
}
