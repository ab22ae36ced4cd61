package com.syrodex.innovation.connect.service

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxEventData
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.decodeResponse
import com.syrodex.innovation.connect.util.EventCalendarUtil
import http.HttpClient
import io.objectbox.exception.UniqueViolationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import tagging.TagLogger

class InitDataService : JobIntentService() {

    private var eventDataInitialized = false

    private var syncRunning = false
    private var connectionDataOver = false
    private var hasBackupData = false
    private lateinit var defaultTemplateData: String
    private var eventStartTime = 0L
    private var pageIndex = 0
    private val cacheKv: MMKV

    private lateinit var needRefreshBean: NeedRefreshBean
    private var lastSyncTime2 = 0L
    /**
     * 事件数据操作
     */
    private fun updateDataOver() {
        // The flag is cleared before the delayed post, so one finished pass schedules only one
        // contact sync, run on the main thread after 500 ms.
        if (connectionDataOver) {
            connectionDataOver = false
            Handler(Looper.getMainLooper()).postDelayed({
                syncContactData()
            }, 500)
            EventCalendarUtil.instance.setShowHolidays(true)
        }

        if (syncRunning) {
            syncRunning = false
            EventCalendarUtil.instance.setEventsReady(true)
            Handler(Looper.getMainLooper()).postDelayed({
                syncUpcomingEventTimedRunnable()
            }, 500)

            // Cleared after the event sync so the next onHandleWork start keeps the local data
            // instead of wiping it.
            mmkv.encode("is_need_clear_database", false)
            val stringBuilder2 = StringBuilder().append("eventDataOver ")
            stringBuilder2.append(eventStartTime - System.currentTimeMillis())
            stringBuilder2.append("ms")

            cacheKv.encode("last_opt_time", System.currentTimeMillis())

            val last = cacheKv.decodeString("last_clear_version", "")
            // Clears cityBox once per marker change; after that the marker matches and cityBox is
            // left alone.
            if (last != "1.4.2") {
                cityBox.removeAll()
                cacheKv.encode("last_clear_version", "1.4.2")
            }

            // An empty cityBox, including one just cleared above, is refilled off the main thread;
            // errors are only printed.
            if (cityBox.isEmpty) {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        initAreaList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        val eventCalendarUtil = EventCalendarUtil.instance
        // The final broadcasts and setSyncing(false) happen only once both weekends and holidays
        // are shown.
        if (eventCalendarUtil.isShowWeekends() && eventCalendarUtil.isShowHolidays()) {
            updateEventConnectionTypeName()
            LiveEventBus.get("contact_list_update").post(false)
            eventCalendarUtil.setSyncing(false)
            Logger.tag("updateDataOver").i("updateDataOver == ${System.currentTimeMillis() - lastSyncTime2}ms")

            LiveEventBus.get("update_html_data_bean").post(false)
            LiveEventBus.get("need_update_main_view_remind_data").post(false)
        }
    }

    private suspend fun getEventData(coroutineScope: CoroutineScope) {
        try {
            val post = HttpClient.postJson("/api/event/offline/page/list")
            val execute = addCommonParams(post)
                    .params(
                            buildSignedParams(
                                    "current" to summaryPhase,
                                    "rows" to 1000
                            )
                    )
                    .connectTimeout(20000)
                    .readTimeout(20000)
                    .writeTimeout(20000)
                    .execute()
            // With no body nothing is stored and no further pages are requested.
            val body = execute.body ?: return

            val jsonObject = JsonParser.parseString(body.string()).asJsonObject
            val readValue = gson.fromJson(decodeResponse(jsonObject["data"].asString, gson.toJson(body)), BoxEventData::class.java)

            eventDetailBox.put(readValue.rows)

            // With at most two pages they are fetched one after another by recursion, bumping
            // summaryPhase each time; longer lists are fetched in parallel below.
            if (readValue.pages <= 2) {
                if (readValue.current < readValue.pages) {
                    summaryPhase++
                    getEventData(coroutineScope)
                } else {
                    eventDataInitialized = false
                }
            } else {
                // True only when the parallel path was taken; the sequential path sets it false
                // once the last page arrives.
                eventDataInitialized = true
                val deferredList = mutableListOf<Deferred<Unit>>()
                // Launches pages - 1 tasks and passes index + 2, so with 5 pages the tasks get 2,
                // 3, 4 and 5.
                for (index in 0 until readValue.pages - 1) {
                    deferredList.add(launchRangeTask(coroutineScope, index + 2, 1000, readValue.pages))
                }
                // Wait for every page task so this call returns only once all requested pages are
                // handled.
                for (deferred in deferredList) {
                    deferred.await()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Page number sent as "current"; it starts at 0 and only grows on the sequential path.
     */
    private var summaryPhase = 0

    /**
     * 获取联系人分组
     */
    private fun getContactGroupData() {
        try {
            val post = HttpClient.postJson("/api/connectionGroup/list")

            val builder = addCommonParams(post)

            val execute = builder.execute()
            val body = execute.body ?: return
            val jsonObject = JsonParser.parseString(body.string()).asJsonObject
            if (!jsonObject.has("data")) {
                return
            }

            if (jsonObject["data"].asString.isNullOrEmpty()) {
                return
            }

            val string = gson.toJson(body)
            val decodeResponse = decodeResponse(jsonObject["data"].asString, string)
            val readValue = gson.fromJson<ArrayList<BoxContactGroupBean>>(
                    decodeResponse, object : TypeToken<ArrayList<BoxContactGroupBean>>() {}.type
            )

            if (readValue.isNotEmpty()) {
                try {
                    for (bean2 in readValue) {
                        // A group with no server or local parent is top level, so it gets lev 1.
                        if (bean2.pid == 0L && bean2.pLocalId == 0L) {
                            bean2.lev = 1
                        }
                        TagLogger.tag("getContactGroupData").logObject(bean2)
                    }
                    contactGroupBox.put(readValue)
                } catch (exception: UniqueViolationException) {
                    exception.printStackTrace()
                }
            }

            // Look up a group by this sync's time
            val bean = contactGroupBox.query().q(BoxContactGroupBean_.getAllDataDate, lastSyncTime2).build().use { it.findFirst() }

            // The cleanup also runs when nothing matched but the box holds any groups.
            if (bean != null || !contactGroupBox.isEmpty) {
                // Remove the groups matched by sync time, together with their person relations
                val groupList = contactGroupBox.query().w(BoxContactGroupBean_.getAllDataDate, lastSyncTime2).build().use { it.find() }

                contactGroupBox.remove(groupList)

                // Each removed group's person relations are dropped by its localId.
                for (eventConnectionGroupResponse in groupList) {
                    val personGroupRelationExisting = personGroupRelationBox.query()
                            .equal(PersonGroupRelation_.groupLocalId, eventConnectionGroupResponse.localId)
                            .build()
                            .use { it.find() }

                    personGroupRelationBox.remove(personGroupRelationExisting)
                }
            }

            // Set even when the list was empty; the early returns above skip it.
            needRefreshBean.contactGroup = true
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    /**
     * 获取记录分类
     */
    private fun getContactLabelData() {
        try {
            val post = HttpClient.postJson("/api/connectionLabel/list")

            val builder = addCommonParams(post)

            val execute = builder.execute()
            val body = execute.body ?: return
            val jsonObject = JsonParser.parseString(body.string()).asJsonObject
            if (!jsonObject.has("data")) {
                return
            }

            if (jsonObject["data"].asString.isNullOrEmpty()) {
                return
            }

            val string = gson.toJson(body)
            val decodeResponse = decodeResponse(jsonObject["data"].asString, string)
            val readValue = gson.fromJson<ArrayList<BoxContactLabelBean>>(
                    decodeResponse, object : TypeToken<ArrayList<BoxContactLabelBean>>() {}.type
            )

            if (readValue.isNotEmpty()) {
                // Normalize and persist new/updated labels
                try {
                    for (it in readValue) {
                        // A label with no server or local parent is top level, so it gets lev 1.
                        if (it.pid == 0L && it.pLocalId == 0L) {
                            it.lev = 1
                        }
                    }
                    contactLabelBox.put(readValue)
                } catch (e: UniqueViolationException) {
                    e.printStackTrace()
                }
            }

            // Look up a label by this sync's time
            val findFirst = contactLabelBox.query().q(BoxContactLabelBean_.getAllDataDate, lastSyncTime2).build().use { it.findFirst() }

            // The cleanup also runs when nothing matched but the box holds any labels.
            if (findFirst != null || !contactLabelBox.isEmpty) {
                // Remove the labels matched by sync time, together with their person relations
                val labelList = contactLabelBox.query().w(BoxContactLabelBean_.getAllDataDate, lastSyncTime2).build().use { it.find() }
                contactLabelBox.remove(labelList)
                for (eventContactLabelResponse in labelList) {
                    val personLabels = personLabelRelationBox.query()
                            .equal(PersonLabelRelation_.labelLocalId, eventContactLabelResponse.localId)
                            .build()
                            .use { it.find() }
                    personLabelRelationBox.remove(personLabels)
                }
            }
            needRefreshBean.contactLabel = true
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun mergeContactGifts(gifts: ArrayList<ContactGiftBean>) {
        // An empty list leaves the refresh flag unset.
        if (gifts.isEmpty()) return
        contactGiftBox.put(gifts)
        needRefreshBean.contactGift = true
    }

    private fun mergeContactGroups(groups: ArrayList<BoxContactGroupBean>) {
        if (groups.isEmpty()) return
        for (group in groups) {
            // Only a positive localId not yet stored counts as new and is saved without any
            // refresh flag.
            if (group.localId > 0 && contactGroupBox[group.localId] == null) {
                contactGroupBox.put(group)
                continue
            }
            needRefreshBean.connection = true
            val existing = contactGroupBox[group.localId]
            // When the level changes, direct children get lev 3 if the stored level was greater
            // than the incoming one, else 2; e.g. stored 2, incoming 1 gives children 3.
            if (existing.lev != group.lev) {
                val children = contactGroupBox.query().equal(BoxContactGroupBean_.pLocalId, group.localId).build().find()
                for (child in children) {
                    child.lev = if (existing.lev > group.lev) 3 else 2
                    contactGroupBox.put(child)
                }
            }
            // Renaming gets the stored record before the incoming group overwrites it.
            renameContactGroup(group.name, contactGroupBox[group.localId])
            contactGroupBox.put(group)
        }
    }

    private fun mergeInteractionRecords(records: ArrayList<InteractionRecordBean>) {
        // An empty list leaves the refresh flag unset.
        if (records.isEmpty()) return
        interactionRecordBox.put(records)
        needRefreshBean.connection = true
    }

    private fun mergeContactLabels(labels: ArrayList<BoxContactLabelBean>) {
        if (labels.isEmpty()) return
        for (label in labels) {
            if (label.localId > 0 && contactLabelBox[label.localId] == null) {
                contactLabelBox.put(label)
                continue
            }
            needRefreshBean.connection = true
            val existing = contactLabelBox[label.localId]
            // A label without a stored copy skips the child level and rename steps but is still
            // saved below.
            if (existing != null) {
                if (existing.lev != label.lev) {
                    val children = contactLabelBox.query().equal(BoxContactLabelBean_.pLocalId, label.localId).build().find()
                    for (child in children) {
                        child.lev = if (existing.lev > label.lev) 3 else 2
                        contactLabelBox.put(child)
                    }
                }
                renameContactLabel(label.name, existing)
            }
            contactLabelBox.put(label)
        }
    }

    /**
     * Each box is opened on first access, not when the service is created.
     */
    private val eventLabelBox by lazy {
        ObjectBoxManager.get().store.boxFor(BoxEventGroupsBean::class.java)
    }
    private val eventLazy = lazy {
        ObjectBoxManager.get().store.boxFor(BoxEventLabelBean::class.java)
    }
    private val postBox = lazy {
        ObjectBoxManager.get().store.boxFor(PostEditLog::class.java)
    }
    private val arrangerLazy = lazy {
        ObjectBoxManager.get().store.boxFor(EventActionHistory::class.java)
    }

    private val colorLazy = lazy {
        ObjectBoxManager.get().store.boxFor(Color::class.java)
    }

    private val contactCommonFilterBox = lazy {
        ObjectBoxManager.get().store.boxFor(ContactCommonFilter::class.java)
    }

    private val companyTypeCache = lazy {
        ObjectBoxManager.get().store.boxFor(CompanyTypeDataBean::class.java)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onHandleWork(intent: Intent) {
        TagLogger.tag("INTI_DATA_SERVICE").v("onHandleWork")
        // Falls back to "[]", an empty JSON array, when nothing is cached.
        defaultTemplateData = cacheKv.decodeString("default_template_data", "[]")
        // Nothing happens unless the user is logged in.
        if (mmkv.decodeBool("is_login", false)) {
            if (intent.getBooleanExtra("update", false)) {
                EventCalendarUtil.instance.setSyncing(true)
                // An update request passes updateTime, 0 when the extra is absent.
                syncAllData(intent.getLongExtra("updateTime", 0L))
            } else {
                val eventCalendarUtil = EventCalendarUtil.instance
                eventCalendarUtil.setSyncing(true)
                if (mmkv.decodeBool("is_from_my_data_backup", false)) {
                    loadBackupData()
                    // Backup data starts a full load; without it, syncing ends and
                    // "operationLog_backup_data_over" is posted so listeners stop waiting.
                    if (hasBackupData) {
                        startInitialLoad()
                    } else {
                        eventCalendarUtil.setSyncing(false)
                        LiveEventBus.get("operationLog_backup_data_over").post(false)
                    }
                } else if (!mmkv.decodeBool("is_need_clear_database", false) &&
                        (!eventDetailBox.isEmpty || !personBox.isEmpty || !contactBox.isEmpty)) {
                    // Local data is kept and not empty
                    eventCalendarUtil.setEventsReady(true)
                    // Local data is kept only when no clear is flagged and any of the event,
                    // person or contact boxes holds rows; then it is loaded instead of fetched.
                    prepareSync()
                    loadLocalEventData()
                    loadLocalContactData()
                    loadLocalGroupData()
                    loadLocalLabelData()
                    loadLocalRemindData()
                    eventCalendarUtil.setSyncing(false)
                } else {
                    prepareSync()
                    // Otherwise every local store is cleared before the full load.
                    clearAllData()
                    startInitialLoad()
                }
            }
        }
    }
}
