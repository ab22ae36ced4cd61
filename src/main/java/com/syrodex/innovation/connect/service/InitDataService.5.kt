package com.syrodex.innovation.connect.service

import android.text.format.Formatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.elvishew.xlog.XLog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxToDoData
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.ToDoBean_
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.buildToDoPayload
import com.syrodex.innovation.connect.base.decodeResponseData
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.saveToDoList
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.toLoadableUrl
import com.syrodex.innovation.connect.customize.calendar.CalendarProviderManager
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.upload
import java.io.File
import java.util.Calendar

class InitDataService : JobIntentService() {
    var isSyncing = false
    lateinit var needRefreshBean: NeedRefreshBean
    var lastSyncTime2: Long = 0
    var isLoaded = false
    val lazyValueOne = lazy {
        instance
    }
    val areaBox = lazy(BoxAreaBoxProvider.instance)
    val mmkv = MMKV.defaultMMKV()
    var defaultFieldList: String? = null
    /**
     * Strips at most one leading and one trailing "§"; text that is empty or has no "§" comes back
     * unchanged. For example, "§ab§" gives "ab", and "a§b" stays "a§b".
     */
    fun trimSectionMarks(text: String): String {
        if (text.isEmpty() || !text.contains("§")) return text
        val start = if (text.startsWith("§")) 1 else 0
        val end = if (text.endsWith("§")) text.length - 1 else text.length
        return text.substring(start, end)
    }

    val calendar by lazy { Calendar.getInstance() }

    fun uploadEventImages(scope: CoroutineScope, bean: BoxEventDetailBean) {
        JsonParser.parseString(bean.images).toJsonArray().forEach { image ->
            // Only local images still need to be uploaded
            if (image.asString.contains("com.syrodex").not() && image.asString.contains("content://media/").not() && image.asString.contains("storage/emulated/").not()) return@forEach
            try {
                val map = RxHttp.postForm("/api/event/uploadImg")
                    .addCommonParams()
                    .connectTimeout(20000)
                    .readTimeout(20000)
                    .writeTimeout(20000)
                val file = File(image.asString)
                XLog.tag("图片压缩").v(FileUtils.sizeOf(file))
                map.addFile("img", file)
                    .upload(scope) { }
                    .execute()
                    .body()?.run {
                        val json = JsonParser.parseString(string()).toJsonObject()
                        // The "data" field is an encoded string and has to be decoded before it is
                        // parsed as JSON.
                        val data = gson.fromJson<JsonObject>(decodeResponseData(json["data"].asString), object : TypeToken<JsonObject>() {}.type)
                        // Swaps this local path for the returned URL inside the images JSON text;
                        // a missing url swaps in an empty string.
                        bean.images = bean.images?.replace(image.asString, data.getStrNotNull("url").orEmpty())
                        // Reported after every image, so a failure later on still keeps the
                        // earlier replacements.
                        reportEventModification(bean)
                        // Warms Glide's cache, keyed by the URL, so showing the image later needs
                        // no new download.
                        Glide.with(MyApplication.requireInstance()).downloadOnly()
                            .load(data.getStrNotNull("url").toLoadableUrl())
                            .signature(ObjectKey(data.getStrNotNull("url")))
                            .preload()
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun syncCalendarEvents() {

        // Imports only when both calendar permissions are granted, the "permission_calendar"
        // setting is on and eventDetailList is still empty.
        if (XXPermissions.isGranted(
                MyApplication.requireInstance().applicationContext,
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"
            ) &&
            eventDetailList.isEmpty() && settingsMmkv.decodeBool("permission_calendar", false)
        ) {
            try {
                CalendarProviderManager.getCalendarAccountID(
                    MyApplication.requireInstance().applicationContext
                ).forEach { accountId ->
                    if (accountId > -1) {
                        val calDataList = CalendarProviderManager.queryAccountEventToBoxEvent(
                            MyApplication.requireInstance().applicationContext,
                            accountId
                        )
                        eventDetailList.addAll(
                            calDataList.filter {
                                // Drops events with a zero or negative start time and those at or
                                // past the fixed upper bound.
                                it.startTime.time in 1L..<4102416000000L
                            })
                    }
                }
                // Earlier imports are removed only when something was read, so an empty read keeps
                // them.
                if (eventDetailList.isNotEmpty()) {
                    // Replace previously imported calendar events
                    eventDetailBox.query()
                        .notEqual(BoxEventDetailBean_.calId, 0)
                        .and()
                        .notEqual(BoxEventDetailBean_.calEventId, 0)
                        .build().remove()
                    // distinctBy keeps the first event for each title, start and end.
                    eventDetailBox.put(eventDetailList.distinctBy { Triple(it.title, it.startTime, it.endTime) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    var batchSize = 0
    var boxPhase = 0
    var summaryPhase = 0

    fun loadOfflineToDos() {
        try {
            // batchSize is sent as the page number and each page asks for 2000 rows.
            val map = RxHttp.postJson("/api/todo/offline/page/list")
                .addCommonParams()
                .addAll(buildSignedParams("current" to batchSize, "rows" to 2000))
                .connectTimeout(20000)
                .readTimeout(20000)
                .writeTimeout(20000)
                .execute()
                .body() ?: return

            JsonParser.parseString(map.string()).asJsonObject.run {
                val data = gson.fromJson(
                    buildToDoPayload(jsonElementToString(get("data")), gson.toJson(map)),
                    BoxToDoData::class.java
                )

                // Rows from every page are buffered in lazyValueTow until the last page has
                // arrived.
                lazyValueTow.addAll(data.rows)
                // Collect every page before storing
                if (data.current < data.pages) {
                    batchSize++
                    loadOfflineToDos()
                    return
                } else {
                    // Rows created locally since lastSyncTime2 are read before the server rows are
                    // saved, then saved again afterwards, so they are written last.
                    val updatedRecords = toDoBox.query().greaterOrEqual(ToDoBean_.localCreateTime, lastSyncTime2).build().use { query -> query.find() }

                    toDoBox.saveToDoList(lazyValueTow)


                    // Emptied so the next sync starts with an empty buffer.
                    lazyValueTow.clear()
                    updatedRecords.takeIf { it.isNotEmpty() }?.let { toDoBox.saveToDoList(it) }

                    // Both branches remove rows whose getAllDataDate is older than lastSyncTime2.
                    // Nothing is removed when the box is empty.
                    if (EventCalendarUtil.isLoadNeeded()) {
                        toDoBox.query().greaterOrEqual(ToDoBean_.getAllDataDate, lastSyncTime2).build().use { query -> query.findFirst() }?.let {
                            toDoBox.query()
                                .lessThan(ToDoBean_.getAllDataDate, lastSyncTime2)
                                .build().use { query -> query.find() }
                                .let { toDoBox.remove(it) }
                        } ?: toDoBox.isEmpty.not().takeIf { it }?.apply {
                            toDoBox.query().lessThan(ToDoBean_.getAllDataDate, lastSyncTime2)
                                .build().use { query -> query.find() }
                                .let { toDoBox.remove(it) }
                        }
                    }

                    // Links each to-do that has a nonzero sId to the summary with that id, on both
                    // sides of the relation. To-dos with no matching summary are left as they are.
                    toDoBox.query()
                        .notEqual(ToDoBean_.sId, 0L)
                        .build().find()
                        .forEach { toDoBean ->
                            summaryBox.query().equal(SummaryBean_.id, toDoBean.sId).build().findFirst()?.let { summaryBean ->
                                toDoBean.summary.target = summaryBean
                                toDoBox.saveToDo(toDoBean)
                                summaryBox.attach(summaryBean)
                                summaryBean.todo.add(toDoBean)
                                summaryBox.put(summaryBean)
                            }
                        }
                    // Set only after the last page has been stored; an exception on any page
                    // leaves it unset.
                    needRefreshBean.todo = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uploadGiftImages(scope: CoroutineScope, bean: ContactGiftBean) {
        JsonParser.parseString(bean.images).toJsonArray().forEach { image ->
            // Only local images still need to be uploaded
            if (!image.asString.contains("com.syrodex") && image.asString.contains("content://media/").not() && image.asString.contains("storage/emulated/").not()) return@forEach

            try {
                RxHttp.postForm("/api/connectionGift/uploadImg")
                    .addCommonParams()
                    .connectTimeout(20000)
                    .readTimeout(20000)
                    .writeTimeout(20000)
                    .addFile("img", File(image.asString).also { XLog.tag("图片压缩").v(FileUtils.sizeOf(it)) })
                    .upload(scope) { }
                    .execute().body()?.let { responseBody ->
                        val json = JsonParser.parseString(responseBody.string()).toJsonObject()
                        val data = gson.fromJson<JsonObject>(decodeResponseData(json["data"].asString), object : TypeToken<JsonObject>() {}.type)

                        // The path replacement is skipped if images has become null.
                        if (bean.images != null) {
                            bean.images = bean.images!!.replace(image.asString, data.getStrNotNull("url").orEmpty())
                        }

                        reportGiftModification(bean)

                        Glide.with(MyApplication.requireInstance()).downloadOnly()
                            .load(data.getStrNotNull("url").toLoadableUrl())
                            .signature(ObjectKey(data.getStrNotNull("url")))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload()
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun startInitialLoad() {
        mmkv.encode("init_person_filter_bean_over", false)
        needRefreshBean = NeedRefreshBean()
        // Taken before any loading starts. Rows created locally after this point are kept by
        // loadOfflineToDos, and rows whose getAllDataDate stays older than it are pruned there.
        lastSyncTime2 = System.currentTimeMillis()
        settingsMmkv.encode("last_update_time", System.currentTimeMillis())
        with(EventCalendarUtil) {
            setRefreshNeeded(false)
            setCacheValid(false)
        }

        // Wipe the local database once it has grown to gigabytes
        if (Formatter.formatFileSize(MyApplication.requireInstance(), ObjectBox.boxStore.sizeOnDisk()).lowercase().contains("gb")) {
            ObjectBox.boxStore.removeAllObjects()
        }
        summaryPhase = 1
        boxPhase = 1
        XLog.tag("INTI_DATA_SERVICE").v("getAllData")
        // Runs on the IO dispatcher without being awaited, so syncCalendarEvents and
        // syncOfflineData2 below run on the calling thread at the same time as these phases.
        GlobalScope.launch(Dispatchers.IO) {
            syncStartTime = System.currentTimeMillis()
            val boxesJob = async {
                loadBoxesPhase(this@InitDataService)
            }
            val eventsJob = async {
                loadEventsPhase(this@InitDataService)
            }
            val summariesJob = async {
                loadSummariesPhase(this@InitDataService)
            }
            // Boxes, events and summaries load in parallel, and all three finish before
            // onBaseDataLoaded. Contacts, gifts, labels and companies start only after that.
            summariesJob.await()
            boxesJob.await()
            eventsJob.await()
            onBaseDataLoaded()
            val contactsJob = async {
                loadContactsPhase(this@InitDataService)
            }
            val giftsJob = async {
                loadGiftsPhase(this@InitDataService)
            }
            val labelsJob = async {
                loadLabelsPhase(this@InitDataService)
            }
            val companiesJob = async {
                loadCompaniesPhase(this@InitDataService)
            }
            contactsJob.await()
            giftsJob.await()
            labelsJob.await()
            companiesJob.await()
            // Runs only once all seven loaders have completed; finishSync comes last.
            runSyncPhases(this)
            finishSync()
        }

        syncCalendarEvents()
        syncOfflineData2()

    }

}
