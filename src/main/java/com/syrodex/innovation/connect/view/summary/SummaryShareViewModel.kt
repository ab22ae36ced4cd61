package com.syrodex.innovation.connect.view.summary

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.addCommonHeaders
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.jsonBodyOf
import com.syrodex.innovation.connect.base.requestOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.tencent.mmkv.MMKV
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import widemouthlibrary.wmview.WMToolItem

/**
 * Base of the summary editors (summary detail, the event editor's summary part) and of the summary list.
 * It holds the summary being worked on, its images, the arranger (collator) used when a summary is shared,
 * the share action, the pick-a-summary lists used by the event editor, and the event lists used to link a
 * summary to an event. Every change is written to the boxes first and queued as an operation log.
 */
open class SummaryShareViewModel : ParticipantViewModel() {

    val summaryBox: Box<SummaryBean> by lazy { ObjectBox.boxStore.boxFor(SummaryBean::class.java) }

    val toDoBox: Box<ToDoBean> by lazy { ObjectBox.boxStore.boxFor(ToDoBean::class.java) }

    val operationLogBox: Box<BoxOperationLogBean> by lazy { ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java) }

    private val arrangerBox: Box<ArrangerBean> by lazy { ObjectBox.boxStore.boxFor(ArrangerBean::class.java) }

    private val linkEventBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }

    /** Server ids of to-dos whose add was confirmed, keyed by the to-do's localId. */
    val todoIdMmkv: MMKV by lazy { MMKV.mmkvWithID("cache") }

    /** Reused map of analytics event parameters. */
    val eventParams: HashMap<String, Any> by lazy { HashMap() }

    /** The summary being edited, shared or linked. */
    var summaryDetailBean: SummaryBean? = null

    /** localId of the summary being edited, or the one picked in the summary lists. */
    var summaryLocalId: Long = 0

    // keyboardHeight (height of the soft keyboard, 0 while hidden) comes from ParticipantViewModel.

    /** Image paths or urls of the summary; while any image shows, the last entry is the empty "add" slot. */
    val selectedTitles: MutableList<String> by lazy { ArrayList() }

    /** Local path of an image that is uploading or uploaded, to its url. */
    val titleMap: HashMap<String, String> by lazy { HashMap() }

    /**
     * Puts the image list being edited into the summary: the uploaded url in place of each local path that
     * has one, without the empty "add" slot.
     */
    fun syncInput() {
        val bean = summaryDetailBean ?: return
        val list = selectedTitles.filter { it.isNotEmpty() }.map { titleMap[it] ?: it }
        bean.images = JsonArray().apply { list.forEach { add(it) } }.toString()
    }

    // ---- arranger (collator) ----

    class ArrangerInfo(
        /** True while no arranger is stored, so the name must be asked for before sharing. */
        var needSelect: Boolean = true,
        val arrangers: MutableList<ArrangerBean> = ArrayList(),
    )

    var arranger: ArrangerBean? = null

    val arrangerInfo: ArrangerInfo
        get() {
            val list = arrangerBox.all
            return ArrangerInfo(list.isEmpty(), list)
        }

    /** Stores the name typed in the collator popup as the arranger (new or renamed), then calls [success]. */
    fun organizePerson(name: String, success: () -> Unit) {
        val stored = arrangerBox.all.firstOrNull()
        arranger = stored ?: ArrangerBean()
        saveArrangerName(name, success)
    }

    /**
     * Gives [arranger] the [name], stores it and queues its add (no server id yet) or modify log; the
     * log is sent at once and [success] runs once the server answered or failed.
     */
    fun saveArrangerName(name: String, success: () -> Unit) {
        val bean = arranger ?: ArrangerBean().also { arranger = it }
        bean.name = name
        bean.localUpdateTime = Date()
        arrangerBox.put(bean)
        val time = System.currentTimeMillis()
        val add = bean.id <= 0L
        val operation = buildOperation(
            if (add) "api/summaryArranger/add" else "api/summaryArranger/modify",
            "summaryArranger", if (add) "add" else "modify", bean.localId, time, bean.id
        )
        operation.add("interfaceParam", JsonObject().apply {
            if (!add) addProperty("id", bean.id)
            addProperty("localId", bean.localId)
            addProperty("name", name)
            addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
            addProperty("localCreateTime", DateUtils.millis2String(bean.localCreateTime.time))
        })
        val log = BoxOperationLogBean(operation.toString(), time, "summaryArranger", if (add) "add" else "modify", bean.localId, bean.id.toString())
        saveOptLog(log)
        rxLifeScope.launch({
            val result = requestOperation(operation)
            if (result.data.isNotEmpty() && result.data[0].dataId > 0L) {
                bean.id = result.data[0].dataId
                arrangerBox.put(bean)
            }
            deleteOptLog(log)
            success()
        }, {
            success()
        }, {}, {})
    }

    // ---- share ----

    /** State of the editor's tool bar at the last save. */
    var toolState: List<WMToolItem> = emptyList()

    /** Text selected in the editor to share. */
    var shareText: String = ""

    /** Title typed in the share popup; cleared when the popup closes. */
    var title: String = ""

    /** Id of the share record the server gave for the current share, sent as "sId" in the link. */
    var summaryId: Long = 0

    /**
     * Records the share of [summaryDetailBean] ([actionType] 0 WeChat, 1 copied link) on the server, keeps
     * the share id it returns in [summaryId], then runs [task]. The task runs even when the server fails.
     */
    fun runAction(actionType: Int, task: () -> Unit) {
        val bean = summaryDetailBean
        if (bean == null) {
            task()
            return
        }
        rxLifeScope.launch({
            val data = RxHttp.postJson("/api/summaryShare/add")
                .addCommonHeaders()
                .addAll(jsonBodyOf("summaryId" to bean.id, "arrangerId" to (arranger?.id ?: 0L), "type" to actionType, "title" to title))
                .toParser(object : SimpleParser<BaseNetDataBean<JsonElement>>() {})
                .await()
                .data
            summaryId = shareIdOf(data)
            task()
        }, {
            task()
        }, {}, {})
    }

    private fun shareIdOf(data: JsonElement?): Long = try {
        when {
            data == null || data.isJsonNull -> summaryId
            data.isJsonPrimitive -> data.asString.toLongOrNull() ?: summaryId
            data.isJsonObject && data.asJsonObject.has("id") -> data.asJsonObject.get("id").asLong
            else -> summaryId
        }
    } catch (e: Exception) {
        summaryId
    }

    /** Set while the image picker or preview is open, so leaving the screen for it does not count as leaving the editor. */
    var isShareAllowed: Boolean = false

    // ---- images ----

    /** Uploads the picked image [media] (its compressed file when there is one); [done] gets the url on success. */
    fun uploadImage(media: LocalMedia, index: Int, done: (String) -> Unit) {
        val path = (if (media.isCompressed) media.compressPath else media.path) ?: return
        rxLifeScope.launch({
            val url = com.syrodex.innovation.connect.base.uploadImage(path)
            if (url.isNotEmpty()) {
                if (index in selectedTitles.indices && selectedTitles[index] == path) selectedTitles[index] = url
                done(url)
            }
        }, {}, {}, {})
    }

    // ---- picking a summary for an event ----

    /** The summaries that belong to no event, newest first. */
    val summaries: MutableList<SummaryBean> by lazy { ArrayList() }

    val filteredSummaries: MutableList<SummaryBean> by lazy { ArrayList() }

    var searchKeyword: String = ""

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /** Loads [summaries] and calls [changed] once they are in. */
    fun setOnSummariesChanged(changed: () -> Unit) {
        rxLifeScope.launch({
            val list = withContext(Dispatchers.IO) { freeSummaries("") }
            summaries.clear()
            summaries.addAll(list)
            changed()
        }, {}, {}, {})
    }

    /** Fills [filteredSummaries] with the free summaries whose text contains [searchKeyword]. */
    fun searchSummary(done: () -> Unit) {
        val word = searchKeyword
        rxLifeScope.launch({
            val list = withContext(Dispatchers.IO) { freeSummaries(word) }
            filteredSummaries.clear()
            filteredSummaries.addAll(list)
            done()
        }, {}, {}, {})
    }

    private fun freeSummaries(word: String): List<SummaryBean> =
        summaryBox.query(SummaryBean_.eventLocalId.less(1L).and(SummaryBean_.title.contains(word)))
            .order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
            .build().use { it.find() }

    /** Sets the shown creation time of [item]: "今天 HH:mm", "昨天 HH:mm", "MM.dd HH:mm" this year, else "yyyy.MM.dd HH:mm". */
    fun formatSummaryDate(item: SummaryBean) {
        val created = item.localCreateTime
        val text = timeFormat.format(created)
        item.createTime = text
        val now = Calendar.getInstance()
        val day = Calendar.getInstance().apply { time = created }
        val hm = text.substring(11, 16)
        item.time = when {
            sameDay(now, day) -> "今天 $hm"
            sameDay((now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }, day) -> "昨天 $hm"
            now[Calendar.YEAR] == day[Calendar.YEAR] -> text.substring(5, 16).replace("-", ".")
            else -> text.substring(0, 16).replace("-", ".")
        }
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.DAY_OF_YEAR] == b[Calendar.DAY_OF_YEAR]

    // ---- linking a summary to an event ----

    /** Rows of the event picker: a header per day, then its events; today always shows. */
    val events: MutableList<EventBean> by lazy { ArrayList() }

    /** Row of today in the last event list built. */
    var yearIndex: Int = 0

    /** A new formatter each call: the list builders run on the IO pool at the same time. */
    private fun dayFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private fun storedEvents(): List<BoxEventDetailBean> = linkEventBox.all.filter { it.isDel != "T" }

    private fun firstEventDate(): Date = storedEvents().minOfOrNull { it.startTime } ?.takeIf { it.before(Date()) } ?: Date()

    private fun lastEventDate(): Date = storedEvents().maxOfOrNull { it.endTime }?.takeIf { it.after(Date()) } ?: Date()

    /** The stored events reach back before 2010, so the list is built in batches. */
    fun isBefore2010(): Boolean = Calendar.getInstance().apply { time = firstEventDate() }[Calendar.YEAR] < 2010

    /** The stored events cover more than five years, long enough to show a loading hint. */
    fun spansMoreThanFiveYears(): Boolean =
        lastEventDate().time - firstEventDate().time > 5L * 366 * 24 * 3600 * 1000

    /** Builds the whole event list at once and hands it to [done]. */
    fun fetchEvents(done: (List<EventBean>) -> Unit) {
        rxLifeScope.launch({
            val list = withContext(Dispatchers.IO) { eventRows(dayFormat().format(firstEventDate()), dayFormat().format(lastEventDate())) }
            events.clear()
            events.addAll(list)
            yearIndex = todayIndex(events)
            done(list)
        }, {}, {}, {})
    }

    /**
     * Builds the event list in five-year batches: the first batch ends at the last event, each later one is
     * older and goes before the rows already given. [batch] gets each batch.
     */
    fun observeEvents(batch: (List<EventBean>) -> Unit) {
        rxLifeScope.launch({
            val first = firstEventDate()
            val end = Calendar.getInstance().apply { time = lastEventDate() }
            events.clear()
            while (!end.time.before(first)) {
                val start = (end.clone() as Calendar).apply { add(Calendar.YEAR, -5); add(Calendar.DAY_OF_MONTH, 1) }
                if (start.time.before(first)) start.time = first
                val from = dayFormat().format(start.time)
                val to = dayFormat().format(end.time)
                val list = withContext(Dispatchers.IO) { eventRows(from, to) }
                events.addAll(0, list)
                yearIndex = todayIndex(events)
                batch(list)
                end.time = start.time
                end.add(Calendar.DAY_OF_MONTH, -1)
            }
        }, {}, {}, {})
    }

    /** Rebuilds the rows of [startDate] to [endDate] ("yyyy-MM-dd") in [events], then calls [done]. */
    fun updateSummaryInRange(startDate: String, endDate: String, done: () -> Unit) {
        rxLifeScope.launch({
            val from = minOf(startDate, endDate)
            val to = maxOf(startDate, endDate)
            val list = withContext(Dispatchers.IO) { eventRows(from, to) }
            val first = events.indexOfFirst { it.date >= from }
            if (first < 0) {
                events.addAll(list)
            } else {
                var last = first
                while (last < events.size && events[last].date <= to) last++
                events.subList(first, last).clear()
                events.addAll(first, list)
            }
            yearIndex = todayIndex(events)
            done()
        }, {}, {}, {})
    }

    /** The events whose title contains [keyword], each under its day header; null when none matches. */
    fun searchEvents(keyword: String, done: (List<EventBean>?) -> Unit) {
        rxLifeScope.launch({
            val list = withContext(Dispatchers.IO) {
                eventRows(dayFormat().format(firstEventDate()), dayFormat().format(lastEventDate()), keyword)
            }
            yearIndex = todayIndex(list).coerceAtLeast(0)
            done(if (list.any { !it.isHeader && it.title.isNotEmpty() }) list else null)
        }, {}, {}, {})
    }

    private fun todayIndex(list: List<EventBean>): Int {
        val today = dayFormat().format(Date())
        val i = list.indexOfFirst { it.date >= today }
        return if (i < 0) (list.size - 1).coerceAtLeast(0) else i
    }

    /** Header and event rows of [from]..[to], oldest day first; without a [keyword] today gets an empty row. */
    private fun eventRows(from: String, to: String, keyword: String = ""): List<EventBean> {
        val today = dayFormat().format(Date())
        val byDay = EventCalendarUtil.loadEvents(linkEventBox, "0", from, to) {
            it.title.contains(keyword) && it.date in from..to
        }.groupBy { it.date }.toSortedMap()
        if (keyword.isEmpty() && today in from..to && !byDay.containsKey(today)) {
            byDay[today] = listOf(dayRow(today, today, false))
        }
        val rows = ArrayList<EventBean>()
        for ((date, list) in byDay) {
            rows.add(dayRow(date, today, true))
            rows.addAll(list.sortedBy { it.startTime })
        }
        return rows
    }

    private fun dayTitle(date: String, today: String): String {
        val cal = Calendar.getInstance().apply { time = dayFormat().parse(date) ?: Date() }
        val week = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[cal[Calendar.DAY_OF_WEEK] - 1]
        val text = "${date.replace("-", ".")} $week"
        return if (date == today) "今天 $text" else text
    }

    /** A day header ([header]) or the empty row of a day without events. */
    private fun dayRow(date: String, today: String, header: Boolean): EventBean = EventBean(
        0L, 0L, "1", ArrayList(), date, date, date, "", date, "", "", "-1", 0, 0, -1, "F", "F", "", "#FF4D6FE3", 0L,
        date, 0, "", dayTitle(date, today), false, 0, date >= today, true, 0, 0L, "event", -1, "", "", header
    )

    /**
     * Links [summaryDetailBean] to the stored event [eventLocalId]: the summary and its to-dos take the
     * event, the event lists the summary, and a modify log (an add log for a summary the server does not
     * know yet) is queued and sent.
     */
    fun updateSummaryFromEvent(eventLocalId: Long) {
        val summary = summaryDetailBean ?: return
        val event = linkEventBox.get(eventLocalId) ?: return
        summaryBox.attach(summary)
        summary.eventLocalId = event.localId
        summary.eId = event.id
        summary.eventName = event.title
        summary.event.target = event
        summary.localUpdateTime = Date()
        summary.todo.forEach {
            it.eventLocalId = event.localId
            it.eventId = event.id
            it.eventName = event.title
            toDoBox.put(it)
        }
        summaryBox.put(summary)
        val entry = JsonObject().apply {
            addProperty("id", summary.id)
            addProperty("localId", summary.localId)
            addProperty("title", summary.title)
            addProperty("htmlTitle", summary.htmlTitle ?: "")
            addProperty("isStar", summary.isStar ?: "F")
            addProperty("images", summary.images ?: "[]")
        }
        val linked = runCatching { JsonParser.parseString(event.summaries ?: "[]") }.getOrNull()?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        event.summaries = JsonArray().apply {
            linked.filter { !(it.isJsonObject && it.asJsonObject.get("localId")?.asLong == summary.localId) }.forEach { add(it) }
            add(entry)
        }.toString()
        linkEventBox.put(event)

        val time = System.currentTimeMillis()
        val add = summary.id <= 0L
        val operation = buildOperation(
            if (add) "api/summary/add" else "api/summary/modify", "summary", if (add) "add" else "modify",
            summary.localId, time, summary.id
        )
        operation.add("interfaceParam", JsonObject().apply {
            if (!add) addProperty("id", summary.id)
            addProperty("localId", summary.localId)
            addProperty("title", summary.title)
            addProperty("htmlTitle", summary.htmlTitle ?: "")
            addProperty("isStar", summary.isStar ?: "F")
            addProperty("eventId", event.id)
            addProperty("eventLocalId", event.localId)
            add("images", JsonParser.parseString(summary.images ?: "[]").let { if (it.isJsonArray) it else JsonArray() })
            addProperty("localUpdateTime", DateUtils.date2String(summary.localUpdateTime))
            addProperty("localCreateTime", DateUtils.date2String(summary.localCreateTime))
        })
        val log = BoxOperationLogBean(operation.toString(), time, "summary", if (add) "add" else "modify", summary.localId, summary.id.toString())
        saveOptLog(log)
        if (!add) {
            rxLifeScope.launch({
                requestOperation(operation)
                deleteOptLog(log)
            }, {}, {}, {})
        }
    }
}
