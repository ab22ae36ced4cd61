/*
 * Backs a backup screen with four tabs of locally stored items (events, contacts, to-dos,
 * summaries). Loaders read the ObjectBox boxes on a background thread and hand lists back through
 * callbacks, and some of those lists are also kept in this view model. Choosing an item means
 * setting type and then calling setBackupId. That call fixes the bean that getDataId,
 * observeHistory, setupActions and restoreData work on, and it reads type, so type must be set
 * first. Summaries page through cachedSummaries using summaryOffset and summaryTotal, and
 * LoadSummaryTask refreshes them from the server.
 */
package com.syrodex.innovation.connect.view.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.DataBackupTimeBean
import com.syrodex.innovation.connect.base.EventColorBean
import com.syrodex.innovation.connect.base.HistoryDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.ToDoBean_
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.getIntValue
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.Box
import rxhttp.toClass
import java.util.Calendar
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxSummaryData
import com.syrodex.innovation.connect.base.ContactListItemData
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.mergeJson
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.GsonUtil
import io.objectbox.query.QueryBuilder
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.wrapper.param.RxHttp

/**
 * State of the cloud-backup screen (DataBackupActivity, VIP): its four local lists (events,
 * contacts, to-dos, summaries, deleted ones included), the item whose backed-up versions are shown,
 * the version picked (selectedTime), and the rollback of that item to it.
 */
class DataBackupViewModel : ParticipantViewModel() {

    val titles = listOf("事件", "人脉", "待办", "纪要")
    val currentPage = MutableLiveData<Int>()
    /**
     * Built on first access by TabFragmentsFactory, so the four fragments are created once for
     * each view model.
     */
    val fragments: MutableList<Fragment> by lazy(TabFragmentsFactory)

    /**
     * Centre point for loadEvents in mode 0; it starts at the current time.
     */
    val calendar: Calendar = Calendar.getInstance()
    var lastLoadTime = 0L

    /** "event", "contact", "todo" or "summary": the list the chosen item comes from. */
    var type = "event"
    /**
     * Local id of the chosen item; only setBackupId sets it.
     */
    private var backupId = 0L
    /**
     * Empty means no backup version is picked, and observeHistory then shows the stored copy;
     * otherwise it is sent as the time parameter to getData and checkRollback.
     */
    var selectedTime = ""
    /**
     * setBackupId refreshes only the bean that matches type; the other three keep whatever they
     * last held.
     */
    var eventBean: BoxEventDetailBean? = null
    var personBean: PersonBean? = null
    var todoBean: ToDoBean? = null
    var summaryBean: SummaryBean? = null

    val eventList: MutableList<BoxEventDetailBean> = ArrayList()
    val contactList: MutableList<ContactListItemData> = ArrayList()
    val toDoList: MutableList<ToDoBean> = ArrayList()
    val summaryList: MutableList<SummaryBean> = ArrayList()
    /**
     * loadContacts fills both cachedContacts and contactList with the same sorted items, while
     * loadSummaries pages into cachedSummaries.
     */
    val cachedContacts: MutableList<ContactListItemData> = ArrayList()
    val cachedSummaries: MutableList<SummaryBean> = ArrayList()

    /**
     * Page size for both summaries and to-dos. summaryTotal is the box count after the last
     * refresh and summaryOffset is how many summaries are already in cachedSummaries. For example,
     * a total of 45 gives pages of 20, 20, then 5.
     */
    val summaryLimit = 20L
    var summaryTotal = 0L
    var summaryOffset = 0L
    private var toDoOffset = 0L
    /**
     * Edges of the event window loaded so far, moved outward by loadEvents.
     */
    private var firstEventTime = 0L
    private var lastEventTime = 0L
    /** Paging of the event loaders (EventListOffsetLoader and the rest): 20 a page, 10 more fetched ahead, 5 over. */
    var offset = 0L
    val pageSize = 20L
    var prefetchCount = 10L
    val pageSizeRemainder = 5L

    val paddingHorizontal by lazy { 6.dpToPx() }
    val paddingVertical by lazy { 3.dpToPx() }
    val textColors = listOf(-13461766, -39168, -21484)
    val backgroundRes = listOf(2131230919, 2131230981, 2131230985)
    var colorIndex = 0

    /**
     * observeHistory resets these at each call and sets them from the getData reply, so they
     * describe the last reply that arrived.
     */
    private var recoverable = false
    private var recoverableKey = ""

    /**
     * Each box is opened from the shared ObjectBox store on first use.
     */
    val eventBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }
    val toDoBox: Box<ToDoBean> by lazy { ObjectBox.boxStore.boxFor(ToDoBean::class.java) }
    val summaryBox: Box<SummaryBean> by lazy { ObjectBox.boxStore.boxFor(SummaryBean::class.java) }
    val elBox: Box<BoxEventLabelBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java) }
    val birthBox: Box<PersonBirthdayBean> by lazy { ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java) }
    val postBox: Box<BoxPostBean> by lazy { ObjectBox.boxStore.boxFor(BoxPostBean::class.java) }
    private val colorBox: Box<EventColorBean> by lazy { ObjectBox.boxStore.boxFor(EventColorBean::class.java) }

    /** Keeps the chosen item's id and looks it up in the box of the current type. */
    fun setBackupId(localId: Long) {
        backupId = localId
        when (type) {
            "event" -> eventBean = eventBox.get(localId)
            "contact" -> personBean = personBox.get(localId)
            "todo" -> todoBean = toDoBox.get(localId)
            else -> summaryBean = summaryBox.get(localId)
        }
    }

    /** The server id of the chosen item. */
    fun getDataId(): Long = when (type) {
        "event" -> eventBean?.id
        "contact" -> personBean?.id
        "todo" -> todoBean?.id
        else -> summaryBean?.id
    } ?: 0L

    /**
     * False until observeHistory receives a non-empty backup object.
     */
    fun isRecoverable() = recoverable

    /**
     * The reason string from the last getData reply.
     */
    fun getRecoverableKey() = recoverableKey

    /** The name the user gave an event colour, or "". */
    fun getColorLabel(color: String): String =
        colorBox.all.firstOrNull { it.colorValue == color }?.colorName.orEmpty()

    /**
     * The days on which a backup was made (stored by MyDataViewModel as "data_backup_time_list"),
     * newest first, from the day the item was created on.
     */
    fun loadBackupTimes(createTime: Long, callback: (List<DataBackupTimeBean>) -> Unit) {
        val list = ArrayList<DataBackupTimeBean>()
        try {
            // The stored list defaults to an empty JSON array. An exception stops the scan but
            // keeps the entries already added, and the callback still runs.
            JsonParser.parseString(kv.decodeString("data_backup_time_list", "[]")).toJsonArray().forEach {
                val o = it.toJsonObject()
                val time = EventCalendarUtil.dateTimeFormat.parse(o.getStrNotNull("createTime")) ?: return@forEach
                // One day (86,400,000 ms) before createTime is still accepted. For example, an
                // item created at 10:00 still lists a backup taken at 02:00 the same day.
                if (time.time >= createTime - 24 * 60 * 60 * 1000L) {
                    list.add(DataBackupTimeBean(o.getLongOrDefault("id", 0L), o.getLongOrDefault("type", 0L), time))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sorted newest first; the callback runs synchronously on the caller's thread.
        list.sortByDescending { it.createTime.time }
        callback(list)
    }

    /**
     * The fields of the chosen item: as stored here when no version is picked, otherwise as the
     * backup of selectedTime holds them (/api/backup/getData).
     */
    fun observeHistory(callback: (List<HistoryDetailBean>) -> Unit) {
        // Cleared first so that a flag from an earlier version never outlives a local lookup or a
        // failed request.
        recoverable = false
        recoverableKey = ""
        if (selectedTime.isEmpty()) {
            // With no version picked, the stored bean is serialised with the app's Gson and read
            // through the same keys as a server reply.
            val local: Any? = when (type) {
                "event" -> eventBean
                "contact" -> personBean
                "todo" -> todoBean
                else -> summaryBean
            }
            callback(if (local == null) emptyList() else historyRows(GsonUtil.buildGson().toJsonTree(local).toJsonObject()))
            return
        }
        // The request is tied to the view model's lifetime. On error a toast is shown and the
        // callback is not called.
        rxLifeScope.launch({
            val response = RxHttp.postJson("/api/backup/getData").addCommonParams()
                .addAll(buildSignedParams("dataId" to getDataId(), "type" to backupTypeCode(), "time" to selectedTime))
                .toClass<BaseNetDataBean<JsonObject>>().await()
            val data = response.data ?: JsonObject()
            // An empty or missing data object means there is nothing to restore: recoverable stays
            // false and the callback gets an empty list.
            recoverable = data.size() > 0
            recoverableKey = data.getStrNotNull("reason")
            callback(if (recoverable) historyRows(data) else emptyList())
        }, { showToast(it.getErrorMessage()) })
    }

    /**
     * Turns one item's JSON into display rows, with a fixed set of rows for each type. The third
     * field of a row is filled only for the colour name.
     */
    private fun historyRows(o: JsonObject): List<HistoryDetailBean> {
        val rows = ArrayList<HistoryDetailBean>()
        fun row(title: String, key: String) = rows.add(HistoryDetailBean(title, o.getStrNotNull(key), ""))
        when (type) {
            "event" -> {
                row("标题", "title"); row("开始时间", "startTime"); row("结束时间", "endTime")
                row("地点", "place"); row("备注", "intro")
                rows.add(HistoryDetailBean("事件颜色", o.getStrNotNull("color"), o.getStrNotNull("colorName")))
                rows.add(HistoryDetailBean("图片", o.getStrNotNull("images").ifEmpty { "-" }, ""))
            }
            "contact" -> {
                row("姓名", "name"); row("联系方式", "mobile")
                try {
                    // fieldList is a JSON array held in a string, and each entry becomes a row
                    // titled by its own name. Types 5 and 6 append a marker, so type 5 with val
                    // abc gives abc§5. A parse failure keeps the rows already added.
                    JsonParser.parseString(o.getStrNotNull("fieldList").ifEmpty { "[]" }).toJsonArray().forEach {
                        val f = it.toJsonObject()
                        val value = f.getStrNotNull("val")
                        rows.add(HistoryDetailBean(f.getStrNotNull("name"), when (f.getIntValue("type")) {
                            5 -> "$value§5"
                            6 -> "$value§6"
                            else -> value
                        }, ""))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "todo" -> {
                row("待办内容", "title"); row("截止时间", "deadline")
                // Only isDone equal to T counts as done; any other value, empty included, counts
                // as not done.
                rows.add(HistoryDetailBean("状态", if (o.getStrNotNull("isDone") == "T") "已完成" else "未完成", ""))
            }
            else -> {
                row("标题", "title"); row("所属事件", "eventName")
            }
        }
        return rows
    }

    /**
     * Numeric type sent to the backup API; contact and any unknown type both map to 4.
     */
    private fun backupTypeCode() = when (type) {
        "event" -> 1
        "summary" -> 2
        "todo" -> 3
        else -> 4
    }

    /**
     * Asks the server whether the picked version can be restored as it is (/api/backup/checkRollback):
     * willContinue if so, closeEveryDialog (which offers a partial restore) if not.
     */
    fun setupActions(willContinue: () -> Unit, closeEveryDialog: () -> Unit, finallyFun: () -> Unit) {
        // finallyFun is passed as the finish block, so it runs after either success or failure.
        rxLifeScope.launch({
            val response = RxHttp.postJson("/api/backup/checkRollback").addCommonParams()
                .addAll(buildSignedParams("dataId" to getDataId(), "type" to backupTypeCode(), "time" to selectedTime))
                .toClass<BaseNetDataBean<JsonObject>>().await()
            // Only the string F counts as incompatible; a missing data object or key goes to
            // willContinue.
            if ((response.data ?: JsonObject()).getStrNotNull("isCompatible") == "F") closeEveryDialog() else willContinue()
        }, { showToast(it.getErrorMessage()) }, {}, finallyFun)
    }

    /** Rolls the item back to the picked version (RollbackTask); isTrue "T" accepts an incompatible one. */
    fun restoreData(isTrue: String, onDone: () -> Unit) {
        rxLifeScope.launch({
            RollbackTask(isTrue, this@DataBackupViewModel, onDone).run()
        }, { showToast(it.getErrorMessage()) })
    }

    /**
     * Events around viewModel.calendar, a month at a time: mode 0 the month before and after it,
     * mode 1 the month before those loaded, mode 2 the month after them.
     */
    fun loadEvents(mode: Int, callback: (MutableList<BoxEventDetailBean>) -> Unit) {
        // A month is taken as 30 days.
        val month = 30L * 24 * 60 * 60 * 1000
        // Windows include the start and exclude the end. For example, with firstEventTime at day
        // 100, mode 1 loads days 70 to 100 and moves firstEventTime to day 70.
        val (from, to) = when (mode) {
            1 -> firstEventTime - month to firstEventTime
            2 -> lastEventTime to lastEventTime + month
            else -> calendar.timeInMillis - month to calendar.timeInMillis + month
        }
        // Only the edge that moved is stored, so repeated mode 1 or 2 calls walk outward without
        // overlapping.
        if (mode == 0) {
            firstEventTime = from
            lastEventTime = to
        } else if (mode == 1) firstEventTime = from else lastEventTime = to
        runAsyncWithResult({
            // Reads the whole box and filters it in memory, ordered by start time, earliest first.
            eventBox.all.filter { it.startTime.time >= from && it.startTime.time < to }
                .sortedBy { it.startTime.time }.toMutableList()
        }, callback)
    }

    fun loadContacts(callback: (MutableList<ContactListItemData>) -> Unit) {
        runAsyncThenMain({
            // Missing initials fall back to #, and a null isDel falls back to F.
            val items = personBox.all.map {
                ContactListItemData(
                    it.localId, it.name.orEmpty(), it.headImg, it.lastTwo.orEmpty(), it.initials.orEmpty().ifEmpty { "#" },
                    it.id, it.mobile, it.nickname.orEmpty(), parseFields(it.fieldList), it.isDel ?: "F", it.localCreateTime, it.isWatch
                )
            }.sortedWith(compareBy(ContactHashKey, ContactSortKey))
            // Both lists are replaced inside the background block, before ContactListTask hands
            // cachedContacts to the callback.
            cachedContacts.clear()
            cachedContacts.addAll(items)
            contactList.clear()
            contactList.addAll(items)
        }, ContactListTask(callback, this))
    }

    /**
     * Malformed fieldList JSON gives an empty field list instead of failing the whole contact
     * load.
     */
    private fun parseFields(fieldList: String?): List<JsonObject> = try {
        JsonParser.parseString(fieldList.orEmpty().ifEmpty { "[]" }).toJsonArray().map { it.toJsonObject() }
    } catch (e: Exception) {
        emptyList()
    }

    /** Mode 2 hands on only the page just added; other modes reload and hand on all loaded. */
    fun loadSummaries(mode: Int, callback: (MutableList<SummaryBean>) -> Unit) {
        // Size taken before the task runs, so in mode 2 the sublist from here holds exactly the
        // page LoadSummaryTask appended.
        val before = cachedSummaries.size
        runAsyncThenMain(LoadSummaryTask(mode, this)) {
            // Copied into a new list, so the caller holds no view over cachedSummaries; other
            // modes hand over cachedSummaries itself.
            if (mode == 2) callback(cachedSummaries.subList(before, cachedSummaries.size).toMutableList())
            else SummaryListTask(SummaryListCallback(callback), this).invoke()
        }
    }

    /** To-dos newest first, summaryLimit at a time; mode 2 hands on the next page. */
    fun loadToDos(mode: Int, callback: (MutableList<ToDoBean>) -> Unit) {
        // Any mode other than 2 restarts from the newest to-do.
        if (mode != 2) toDoOffset = 0
        runAsyncWithResult({
            // The query is closed after each page. The offset grows by the rows actually returned,
            // so a short last page leaves it at the end.
            val page = toDoBox.query().order(ToDoBean_.localCreateTime, QueryBuilder.DESCENDING).build()
                .use { it.find(toDoOffset, summaryLimit) }
            toDoOffset += page.size
            page.toMutableList()
        }, callback)
    }

    fun searchEvents(keyword: String, callback: (MutableList<BoxEventDetailBean>) -> Unit) {
        runAsyncWithResult({
            // Latest start time first, via EventDetailComparator; contains is case-sensitive.
            eventBox.all.filter { it.title.contains(keyword) }.sortedWith(EventDetailComparator<Any>()).toMutableList()
        }, callback)
    }

    fun searchContacts(keyword: String, callback: (MutableList<ContactListItemData>) -> Unit) {
        // Searches the in-memory contactList synchronously, so it finds nothing until loadContacts
        // has run.
        callback(contactList.filter { it.name.contains(keyword) || it.mobile.orEmpty().contains(keyword) }.toMutableList())
    }

    fun searchSummaries(keyword: String, callback: (MutableList<SummaryBean>) -> Unit) {
        runAsyncWithResult({
            summaryBox.all.filter { it.title.contains(keyword) }.sortedByDescending { it.localCreateTime.time }.toMutableList()
        }, callback)
    }

    fun searchToDos(keyword: String, callback: (MutableList<ToDoBean>) -> Unit) {
        runAsyncWithResult({
            toDoBox.all.filter { it.title.orEmpty().contains(keyword) }.sortedByDescending { it.localCreateTime.time }.toMutableList()
        }, callback)
    }

    /**
     * Stores a summary restored from a backup (undeleted), under the event it belongs to when one
     * is given; a summary already stored with the same server id keeps its local id.
     */
    fun saveSummary(summary: SummaryBean, json: JsonObject, event: BoxEventDetailBean?) {
        // A restored summary is always stored as not deleted.
        summary.isDel = "F"
        if (event != null) {
            summary.eventLocalId = event.localId
            summary.eId = event.id
            summary.eventName = event.title
        }
        if (summary.todoArray.isEmpty()) summary.todoArray = json.getStrNotNull("todoArray")
        // Matching on server id keeps one local row per server summary: put then overwrites that
        // row instead of adding another.
        summaryBox.query(SummaryBean_.id.equal(summary.id)).build().use { it.findFirst() }?.let { summary.localId = it.localId }
        summaryBox.put(summary)
        // Also marks the summary shown on screen as undeleted in memory, then posts false on
        // summary_list_update.
        summaryBean?.isDel = "F"
        LiveEventBus.get<Any>("summary_list_update").post(false)
    }

    /** Drops the loaded lists when the screen goes. */
    fun release() {
        eventList.clear()
        contactList.clear()
        toDoList.clear()
        summaryList.clear()
        cachedContacts.clear()
        cachedSummaries.clear()
    }

    /**
     * Error handler that only prints the stack trace.
     */
    object PrintErrorAction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}



/**
 * An action that does nothing when invoked.
 */
object NoOpAction32 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction4 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction5 : () -> Unit {
    override fun invoke() { }
}


/**
 * Key that is true for contacts filed under #, so compareBy places them after the lettered ones.
 */
object ContactHashKey : (ContactListItemData) -> Comparable<*> {
    override fun invoke(it: ContactListItemData) = it.initials == "#"
}


object ContactSortKey : (ContactListItemData) -> Comparable<*> {
    override fun invoke(it: ContactListItemData) = it.initials
}


/**
 * Returns a new empty event list on each call.
 */
object EventListFactory : () -> MutableList<BoxEventDetailBean> {
    override fun invoke() = mutableListOf<BoxEventDetailBean>()
}


    /**
     * One DataBackupListFragment per tab, in titles order, each given its type string.
     */
    object TabFragmentsFactory : () -> MutableList<Fragment> {
        override fun invoke(): MutableList<Fragment> {
            return mutableListOf(
                DataBackupListFragment.newInstance("event"),
                DataBackupListFragment.newInstance("contact"),
                DataBackupListFragment.newInstance("todo"),
                DataBackupListFragment.newInstance("summary")
            )
        }
    }

/**
 * Runs inside loadSummaries' background step. It uses the blocking execute call, so it must not
 * run on the main thread.
 */
class LoadSummaryTask(private val mode: Int, private val viewModel: DataBackupViewModel) : () -> Unit {
    override fun invoke() {
        // Mode 2 pages further through the local box; other modes refresh the box from the server first
        if (mode == 2) {
            // Nothing is added once the offset has reached the total.
            if (viewModel.summaryTotal > viewModel.summaryOffset) {
                if (viewModel.summaryTotal - viewModel.summaryOffset > viewModel.summaryLimit) {
                    viewModel.cachedSummaries.addAll(
                        viewModel.summaryBox.query().order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
                            .build().use { query ->
                                query.find(viewModel.summaryOffset, viewModel.summaryLimit)
                            })
                    viewModel.summaryOffset = viewModel.summaryOffset + viewModel.summaryLimit
                } else {
                    // The final short page reads only the remainder; for example, a total of 45
                    // with an offset of 40 reads 5.
                    viewModel.cachedSummaries.addAll(
                        viewModel.summaryBox.query().order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
                            .build().use { query ->
                                query.find(viewModel.summaryOffset, viewModel.summaryTotal - viewModel.summaryOffset)
                            })
                    viewModel.summaryOffset = viewModel.summaryTotal
                }
            }
            return
        }
        // A refresh restarts paging from zero.
        viewModel.cachedSummaries.clear()
        viewModel.summaryOffset = 0
        try {
            val request = RxHttp.postJson("/api/summary/offline/page/list").addCommonParams()
            // Asks for deleted summaries (isDel T), up to 2000 rows in a single page.
            val paramList = buildSignedParams("isDel" to "T", "current" to 1, "rows" to 2000)
            val requestBody = request.addAll(paramList).execute().body
            if (requestBody != null) {
                val payload = JsonParser.parseString(requestBody.string()).toJsonObject()
                // Rows are stored only when the reply has a non-empty data element. A network or
                // parse error is printed, and the local box is still paged below.
                if (payload.has("data") && !payload.get("data").jsonElementToString().isNullOrEmpty()) {
                    val gson = GsonUtil.buildGson()
                    val data = gson.fromJson(
                        payload.get("data").jsonElementToString().mergeJson(GsonUtil.buildGson().toJson(requestBody)),
                        BoxSummaryData::class.java
                    )
                    if (data.rows.isNotEmpty()) {
                        // Server rows are written straight into the local box.
                        viewModel.summaryBox.put(data.rows)
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // The total counts every summary in the box, not only the rows just fetched.
        viewModel.summaryTotal = viewModel.summaryBox.count()
        // With fewer than one page (20), everything is loaded at once and the offset is set to the
        // total; otherwise only the 20 newest are loaded.
        if (viewModel.summaryTotal < viewModel.summaryLimit) {
            viewModel.cachedSummaries.addAll(
                viewModel.summaryBox.query().order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
                    .build().use { query -> query.find() })
            viewModel.summaryOffset = viewModel.summaryTotal
        } else {
            viewModel.cachedSummaries.addAll(
                viewModel.summaryBox.query().order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING)
                    .build().use { query ->
                        query.find(viewModel.summaryOffset, viewModel.summaryLimit)
                    })
            viewModel.summaryOffset = viewModel.summaryOffset + viewModel.summaryLimit
        }
    }
}


/**
 * An action that does nothing when invoked.
 */
object NoOpAction42 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction22 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction6 : () -> Unit {
    override fun invoke() { }
}


object NoOpAction7 : () -> Unit {
    override fun invoke() { }
}


    /**
     * Hands the live cachedSummaries list, not a copy, to the callback.
     */
    class SummaryListTask(
        private val callback: (MutableList<SummaryBean>) -> Unit,
        private val viewModel: DataBackupViewModel
    ) : () -> Unit {
        override fun invoke() {
            callback(viewModel.cachedSummaries)
        }
    }

    /**
     * Forwards its list unchanged to the wrapped callback.
     */
    class SummaryListCallback(
        private val callback: (MutableList<SummaryBean>) -> Unit
    ) : (MutableList<SummaryBean>) -> Unit {
        override fun invoke(data: MutableList<SummaryBean>) {
            callback(data)
        }
    }

class ToDoBeanType2 : TypeToken<ToDoBean>() { }


/**
 * RxHttp parser type for a BaseNetDataBean that wraps a string.
 */
class BaseNetStringType2 : SimpleParser<BaseNetDataBean<String>>() { }


/**
 * Error handler that only prints the stack trace.
 */
object PrintErrorAction2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}


object PrintErrorAction3 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}


    /**
     * Hands cachedContacts itself to the callback, after loadContacts has filled it.
     */
    class ContactListTask(
        private val callback: (MutableList<ContactListItemData>) -> Unit,
        private val viewModel: DataBackupViewModel
    ) : () -> Unit {
        override fun invoke() {
            callback(viewModel.cachedContacts)
        }
    }

/**
 * Forwards its event list unchanged to the wrapped callback.
 */
class EventListCallback(private val callback: (MutableList<BoxEventDetailBean>) -> Unit) : (MutableList<BoxEventDetailBean>) -> Unit {
    override fun invoke(data: MutableList<BoxEventDetailBean>) {
        callback(data)
    }
}


/**
 * Gson type token for parsing a single BoxEventDetailBean.
 */
class EventDetailType : TypeToken<BoxEventDetailBean>() { }


class BaseNetStringType3 : SimpleParser<BaseNetDataBean<String>>() { }


/**
 * Orders events by start time, latest first; the type parameter plays no part in the comparison.
 */
class EventDetailComparator<T> : Comparator<BoxEventDetailBean> {
    override fun compare(o1: BoxEventDetailBean, o2: BoxEventDetailBean): Int {
        return compareValues(o2.startTime, o1.startTime)
    }
}


    /**
     * Forwards its contact list unchanged to the wrapped callback.
     */
    class ContactListCallback(
        private val callback: (MutableList<ContactListItemData>) -> Unit
    ) : (MutableList<ContactListItemData>) -> Unit {
        override fun invoke(data: MutableList<ContactListItemData>) {
            callback(data)
        }
    }

class ToDoBeanType : TypeToken<ToDoBean>() { }


/**
 * Gson type token for parsing a single PersonBean.
 */
class PersonBeanType : TypeToken<PersonBean>() { }


/**
 * RxHttp parser type for a BaseNetDataBean that wraps a string.
 */
class BaseNetStringType : SimpleParser<BaseNetDataBean<String>>() { }

}
