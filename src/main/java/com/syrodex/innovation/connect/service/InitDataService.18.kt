package com.syrodex.innovation.connect.service

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.BoxContactCommonFilter
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.BoxSummaryData
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.OffLineBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.decodeResponseData
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.jsonObjectOf
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kh.p_2
import statistic.FunctionCollectStore
import x4.e_2

class InitDataService : JobIntentService() {
    companion object {
        /**
         * Two to-dos count as the same when their ids match, whatever their other fields hold.
         */
        fun isSameToDo(it: ToDoBean, it2: ToDoBean): Boolean {
            return it2.id == it.id
        }
    }

    private var syncRunning = false
    private var connectionDataOver = false
    private lateinit var needRefreshBean: NeedRefreshBean
    private var eventStartTime = 0L
    private var lastSyncTime2 = 0L
    private var eventChanged = false
    private var eventDataInitialized = false

    /**
     * Each box is opened from boxStore on first use and reused after that.
     */
    private val summaryBoxLazy = lazy { boxStore.boxFor(SummaryBean::class.java) }

    private val toDoBoxLazy = lazy { boxStore.boxFor(ToDoBean::class.java) }

    private val eventLabelBoxLazy = lazy { boxStore.boxFor(BoxEventLabelBean::class.java) }
    private val eventLazy = lazy { boxStore.boxFor(TemplateConnectionBean::class.java) }
    private val postBox = lazy {
        boxStore.boxFor(BoxPostBean::class.java)
    }
    private val lazyValueOne = lazy {}
    private val boxStoreHolder = lazy { }
    private val areaBox = lazy {
        boxStore.boxFor(BoxAreaBean::class.java)
    }
    private val personBox2 = lazy {
        boxStore.boxFor(PersonBean::class.java)
    }
    private val arrangerLazy = lazy { }

    private val colorLazy = lazy {
        boxStore.boxFor(PersonBirthdayBean::class.java)
    }

    private val eventBox = lazy {
        boxStore.boxFor(ArrangerBean::class.java)
    }

    private val massBox = lazy { boxStore.boxFor(BoxMassBean::class.java) }
    private val contactCommonFilterBox = lazy {
        boxStore.boxFor(BoxContactCommonFilter::class.java)
    }
    private val companyTypeCache = lazy { }

    private val interactionRecordBox = lazy { }
    private val contactGiftBoxHolder = lazy { }
    private val contactGiftBox = lazy { }
    private val eventColorBox = lazy {
    }
    private val prefStore = lazy {  }

    private val relationshipBox = lazy { boxStore.boxFor(BoxRelationshipBean::class.java) }
    private val contactListItemBox = lazy { }
    private val personBox = lazy {
        boxStore.boxFor(PersonBean::class.java)
    }
    private val personLabelRelationBox = lazy { }

    fun getSummaryBox(): Box<SummaryBean> {
        return summaryBoxLazy.value
    }

    private val syncTimeLazy = lazy { }

    private val backupOperationLogBox = lazy { }

    private lateinit var mmkv: MMKV

    private lateinit var mmkvLazy: Lazy<MMKV>

    private var closeLostOnDone = false

    lateinit var defaultFieldList: String
    private lateinit var lastSyncTime: Lazy<Long>
    private lateinit var gson: Lazy<Gson>
    @SuppressLint("SimpleDateFormat")
    lateinit var dateFormat: SimpleDateFormat
    @SuppressLint("SimpleDateFormat")
    lateinit var dateFormat2: SimpleDateFormat
    private lateinit var gsonLazy: Lazy<Gson>
    private lateinit var calendar: Lazy<Calendar>
    private var batchIndex = 0
    private lateinit var birthdayBoxLazy: Lazy<List<SummaryBean>>
    private var batchSize = 0
    private lateinit var occasionBoxLazy: Lazy<List<PersonBean>>
    private var summaryPhase = 0

    // Deletes the summaries named by server ids ("idArray") or local ids ("localIdArray")
    private fun offlineDeleteSummary(bean: OffLineBean) {
        // Only one key is acted on: when both are present, "idArray" wins and "localIdArray" is
        // ignored. A non-numeric entry makes asLong throw.
        val json = JsonParser.parseString(bean.interfaceParam).toJsonObject()
        if (json.has("idArray")) {
            json["idArray"].toJsonArray().forEach { idStr ->
                getSummaryBox().query().equal(SummaryBean_.id, idStr.asLong).build().findFirst()
                    ?.let {
                        // The summary's to-dos are removed before the summary itself, so none are
                        // left pointing at a deleted summary.
                        if (it.todo.isNotEmpty()) {
                            it.todo.forEach {
                                getToDoBox().remove(it)
                            }
                            needRefreshBean.todo = true
                        }
                        // An eventLocalId of zero or less means no linked event. Otherwise the
                        // event keeps its row, and only its summaries text is cleared.
                        if (it.eventLocalId > 0) {
                            getEventDetailBox().get(it.eventLocalId)?.let {
                                it.summaries = ""
                                getEventDetailBox().put(it)
                            }
                        }
                        getSummaryBox().remove(it)
                        needRefreshBean.summary = true
                    }
            }
        } else if (json.has("localIdArray")) {
            json["localIdArray"].toJsonArray().forEach { idStr ->
                getSummaryBox().get(idStr.asLong)
                    ?.let {
                        if (it.todo.isNotEmpty()) {
                            it.todo.forEach {
                                getToDoBox().remove(it)
                            }
                            needRefreshBean.todo = true
                        }
                        if (it.eventLocalId > 0) {
                            getEventDetailBox().get(it.eventLocalId)?.let {
                                it.summaries = ""
                                getEventDetailBox().put(it)
                            }
                        }
                        getSummaryBox().remove(it)
                        needRefreshBean.summary = true
                    }
            }
        }
    }

    private fun updateAppSetting(bean: AppSettingBean?) {
        bean?.let {
            // The stored settings must be read before encode overwrites them, or every comparison
            // below would be against the new bean. A null bean changes nothing.
            val appSettingBean = getKv().decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean())
            getKv().encode("settings", bean)
            if (appSettingBean != bean) {
                LiveEventBus.get("update_setting_bean").post(bean)
            }
            if (appSettingBean.bottomNavigationSort != bean.bottomNavigationSort) {
                LiveEventBus.get("bottom_navigation_sort_update").post(false)
            }
            if (appSettingBean.isShowHoliday != bean.isShowHoliday) {
                // "T" turns holidays on and fills the cache from the stored off-days list. Any
                // other value empties it. With no stored list the default "[]" caches nothing.
                if (bean.isShowHoliday == "T") {
                    // Cache the off days keyed by date without dashes
                    JsonParser.parseString(mmkv.decodeString("calender_off_days_data", "[]")).toJsonArray().forEach { jsonElement ->
                        EventCalendarUtil.jsonCache[jsonElement.asJsonObject["date"].asString.replace("-", "")] = jsonElement.asJsonObject
                    }
                } else {
                    EventCalendarUtil.jsonCache.clear()
                }
                LiveEventBus.get("update_event_from_days").post("")
                LiveEventBus.get("event_list_update_by_time").post(0L)
            }
            if (appSettingBean.todoListSort != bean.todoListSort ||
                appSettingBean.doneListSort != bean.doneListSort
            ) {
                LiveEventBus.get("to_do_list_update").post(true)
            }
            return
        }
    }

    private fun uploadFunctionCollect() {
        try {
            val functionCollectStore = FunctionCollectStore()
            // Nothing is collected, so no request is sent.
            if (functionCollectStore.isEmpty()) {
                return
            }
            val functionCollectArray = getGson().toJsonTree(functionCollectStore.getFunctionCollectList())
            e_2.e("STATISTIC_FUN_COLLECT").u(functionCollectArray)
            p_2.n("/api/statistic/functionCollect/add")
                .addCommonParams()
                .y(jsonObjectOf("functionCollectArray" to functionCollectArray))
                .h().a()?.let { responseBody ->
                    try {
                        val responseText = responseBody.string()
                        e_2.e("STATISTIC_FUN_COLLECT").v(responseText)
                        val jsonObject = JsonParser.parseString(responseText).toJsonObject()
                        if (jsonObject.getStrNotNull("code") == "0") {
                            // The store is cleared only on code "0". Otherwise, or on an
                            // exception, the entries stay for a later attempt.
                            functionCollectStore.clear()
                            e_2.e("STATISTIC_FUN_COLLECT").v(jsonObject.getStrNotNull("data").decodeResponseData())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e_2.e("STATISTIC_FUN_COLLECT").u(e.printStackTrace())
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun saveMassList(b: ArrayList<BoxMassBean>) {
        // An empty list writes nothing and leaves the sms refresh flag untouched.
        if (b.isNotEmpty()) {
            getMassBox().put(b)
            needRefreshBean.sms = true
        }
    }

    private fun uploadCrashAndOperationLogs() {
        if (!getExceptionCrashBox().isEmpty) {
            // The crash entries are read into memory before the box is cleared, so the loop below
            // still has them.
            val crashList = getExceptionCrashBox().all
            getExceptionCrashBox().removeAll()
            crashList.forEach {
                // Each crash goes up as its own request, with a fixed suffix added to its text.
                p_2.n("/api/user/crash").addCommonParams()
                    .y(jsonObjectOf("crashInfo" to "${it.crashInfo}\n启动app后上报")).h().a()?.let { rb ->
                        try {
                            val jsonObject = JsonParser.parseString(rb.string()).toJsonObject()
                            e_2.e("crashInfo").u(jsonObject)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            }
        }
        // Interaction record logs are sent after all other logs
        val logs = getOperationLogBox().query()
            .notEqual(BoxOperationLogBean_.module, "connectionInteractionRecord", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .order(BoxOperationLogBean_.optTime).build().find()
        val interactionLogs = getOperationLogBox().query()
            .equal(BoxOperationLogBean_.module, "connectionInteractionRecord", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .order(BoxOperationLogBean_.optTime).build().find()
        if (interactionLogs.isNotEmpty()) {
            logs.addAll(interactionLogs)
        }
        if (logs.isNotEmpty()) {
            // A fresh bean means flags left by earlier work cannot trigger the posts below. Only
            // what these uploads set is seen.
            needRefreshBean = NeedRefreshBean()
            var logArray = JsonArray()
            // Reset so the post below reflects only changes made by this run's uploads.
            eventChanged = false
            // Upload in batches of 300 logs
            logs.forEach {
                val json = JsonParser.parseString(it.optData)
                logArray.add(json)
                // For example, 650 logs go out as 300, 300, and then the remaining 50 after the
                // loop.
                if (logArray.size() == 300) {
                    uploadOperationLogs(logArray)
                    logArray = JsonArray()
                }
            }
            // Sends the last partial batch, which the size check in the loop never reaches.
            if (logArray.size() > 0) {
                uploadOperationLogs(logArray)
            }
            if (eventChanged) {
                LiveEventBus.get("operation_event_add_update_id").post("")
            }
            if (needRefreshBean.connection) {
                LiveEventBus.get("contact_list_update").post(false)
            }
            // The logs are kept unless the uploads marked the operation finished. Kept logs are
            // sent again on the next run, together with any new ones.
            if (needRefreshBean.operationOver) {
                getOperationLogBox().removeAll()
            }
        }
    }

    private fun saveSummaryData(data: BoxSummaryData) {
        if (data.rows.isNotEmpty()) {
            data.rows.forEach {
                // A row whose id is not stored yet is inserted as received.
                if (getSummaryBox().get(it.id) == null) {
                    getSummaryBox().put(it)
                } else {
                    // An existing row gets only the fields listed here from the server copy. Every
                    // other field keeps its stored value.
                    val summaryBean = getSummaryBox().get(it.id)
                    summaryBean.eventName = it.eventName
                    summaryBean.htmlTitle = it.htmlTitle
                    summaryBean.isStar = it.isStar
                    summaryBean.images = it.images
                    summaryBean.updateTime = it.updateTime
                    summaryBean.modifyRecordArray = it.modifyRecordArray
                    summaryBean.todoArray = it.todoArray
                    summaryBean.eventId = it.eventId
                    summaryBean.eventLocalId = it.eventLocalId
                    summaryBean.refArrangerId = it.refArrangerId
                    getSummaryBox().put(summaryBean)
                }
                // Set for every row, so any non-empty page triggers a summary refresh.
                needRefreshBean.summary = true
            }
        }
    }

    fun getSummaryList(): List<SummaryBean> {
        return birthdayBoxLazy.value
    }

    fun getTemplateConnectionBox(): Box<TemplateConnectionBean> {
        return eventLazy.value
    }

    fun getCalendarValue(): Calendar {
        return calendar.value
    }


    fun getArrangerBox(): Box<ArrangerBean> {
        return eventBox.value
    }

    fun getToDoBox(): Box<ToDoBean> {
        return toDoBoxLazy.value
    }


}
