/*
 * Keeps the device's ObjectBox data in step with the server inside a JobIntentService:
 * onHandleWork chooses one of four paths. These are an incremental update (syncAllData), a resend
 * of backed-up operation logs followed by a full load, a refresh of the screens from local data,
 * or a wipe followed by a full load (startInitialLoad). The full load stamps lastSyncTime, then
 * runs its loaders in two waves of GlobalScope coroutines; each loader stores the server rows and
 * removes rows whose getAllDataDate is before lastSyncTime, and every paged loader keeps its page
 * number in a field reset at the start. Local edits travel the other way as queued operation logs,
 * uploaded in batches, whose results write server ids back onto rows found by localId.
 * needRefreshBean collects which lists changed so LiveEventBus notices go only to those, and the
 * flags connectionDataOver and syncRunning let updateDataOver close the sync once the contact and
 * event halves have both finished.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxPersonData
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.mergeResponseData
import io.objectbox.Box
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import android.annotation.SuppressLint
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxBackupFileBean
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean
import com.syrodex.innovation.connect.base.NeedRefreshBean
import java.text.SimpleDateFormat
import java.util.Locale
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.OptSuccessData
import com.syrodex.innovation.connect.base.TemplateOptionBean
import com.syrodex.innovation.connect.base.combineJsonStrings
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.getIntOrZero
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getLongOrZero
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.reportOperationLogs
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.query.QueryBuilder
import com.elvishew.xlog.XLog
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxSummaryData
import com.syrodex.innovation.connect.base.BoxToDoData
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.getSafeAsString
import com.syrodex.innovation.connect.base.paramsOf
import com.syrodex.innovation.connect.base.refreshPersonData
import com.syrodex.innovation.connect.base.resolveData
import com.syrodex.innovation.connect.base.safeAsJsonArray
import com.syrodex.innovation.connect.base.safeAsString
import com.syrodex.innovation.connect.base.updateByKeyword
import com.syrodex.innovation.connect.base.withCommonParams
import java.util.ArrayList
import android.text.format.Formatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.hjq.permissions.XXPermissions
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ToDoBean_
import com.syrodex.innovation.connect.base.buildToDoPayload
import com.syrodex.innovation.connect.base.decodeResponseData
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.saveToDoList
import com.syrodex.innovation.connect.base.toLoadableUrl
import com.syrodex.innovation.connect.customize.calendar.CalendarProviderManager
import com.syrodex.innovation.connect.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.coroutineScope
import com.syrodex.innovation.connect.base.refreshWidgetsByProviderIds
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.upload
import java.io.File
import java.util.Calendar
import com.syrodex.innovation.connect.base.ContactGiftBean_
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.PersonBirthdayBean_
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.addCommonJsonParams
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.decryptText
import com.syrodex.innovation.connect.base.encryptText
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.labelsToJsonArray
import io.objectbox.query.Query
import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.BoxCityBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean_
import com.syrodex.innovation.connect.base.TemplateOptionBean_
import com.syrodex.innovation.connect.base.getJsonString
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.hasStringValue
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.wrapJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxOccasionBean_
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxPostBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.combineResponseData
import com.syrodex.innovation.connect.base.forEachPersonInRange
import com.syrodex.innovation.connect.base.updatePersonDerivedData
import io.objectbox.BoxStore
import io.objectbox.exception.UniqueViolationException
import com.google.gson.Gson
import com.syrodex.innovation.connect.base.AllUpdateData
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.EventColorBean
import com.syrodex.innovation.connect.base.mergeJsonStrings
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.BoxMemorialDayBean_
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.InteractionRecordBean_
import com.syrodex.innovation.connect.base.decodeData
import com.syrodex.innovation.connect.base.updatePersonBoxes
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxEventData
import com.syrodex.innovation.connect.base.decodeResponse
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean_
import com.syrodex.innovation.connect.base.OffLineBean
import com.syrodex.innovation.connect.base.getLazyDateFormat
import com.syrodex.innovation.connect.base.ArrangerBean_
import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.BoxMassBean_
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_
import com.syrodex.innovation.connect.base.GestureBean
import com.syrodex.innovation.connect.base.encryptParams
import com.syrodex.innovation.connect.base.linkEventLabels
import com.syrodex.innovation.connect.base.getSurnameInitial
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.updateFilterField
import com.syrodex.innovation.connect.util.PinyinUtils
import com.syrodex.innovation.connect.base.refreshPersonBirthdays
import com.syrodex.innovation.connect.base.replaceCommonFilterValue
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.base.getJsonStringOrDefault
import kotlin.math.ceil
import com.syrodex.innovation.connect.base.resolveResponseData
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.jsonObjectOf
import statistic.FunctionCollectStore
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ExceptionCrashBean
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation

/**
 * The boxes, page counters, buffers and flags below are plain fields shared by onHandleWork's
 * thread and by the coroutines that startInitialLoad and the upload methods launch; the order in
 * which the loaders are started and awaited decides which values each one sees.
 */
class InitDataService : JobIntentService() {

   // 拉取一页离线人员数据（每页 300 条）并写入本地库
   fun CoroutineScope.getConnectionDataAsync(page: Int) = async {
      // Runs as one Deferred on the caller's scope; getConnectionData starts one per page from 2
      // upward through launchTask and awaits them in order. Every failure, network or parsing, is
      // only printed, so the Deferred always completes normally and a lost page simply leaves its
      // persons out of this load.
      try {
         // Requests page `page` with 300 persons, the same page size getConnectionData uses, so
         // the page numbers match the page count getConnectionData read from page 1; connect, read
         // and write timeouts are 20 s each.
         val res = RxHttp.postJson("/api/connection/offline/page/list")
            .addCommonParams()
            .addAll(
               buildSignedParams(
                  "current" to page,
                  "rows" to 300,
               )
            )
            .connectTimeout(20 * 1000)
            .readTimeout(20 * 1000)
            .writeTimeout(20 * 1000)
            .execute().body

         if (res != null) {
            try {
               // The "data" field is a string; mergeResponseData combines it with the serialized
               // response body into the JSON of a BoxPersonData. A JSON null in "data" makes
               // asString throw, which the inner catch prints.
               val json = JsonParser.parseString( res.string()).asJsonObject
               if(json.has("data")){
                  // 获取data字段的值
                  val dataValue = json.get("data").asString
                  // An empty string means the page carries nothing to store, and the method ends
                  // without touching the box.
                  if (!dataValue.isNullOrEmpty()) {
                     // data不为空，获取其字符串形式的值
                     gson.fromJson(
                        json.get("data").asString.mergeResponseData(gson.toJson(res)),
                        BoxPersonData::class.java
                     ).setPersonAllData()
                  }
               }
            }catch (e:Exception){
               e.printStackTrace()
            }
         }
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }

   /**
    * Saves every row through savePerson, so each person gets the same name, pinyin and mobile
    * handling and the same derived rows as on the sequential path, then empties rows so the page's
    * objects are not held after storing.
    */
   private fun BoxPersonData.setPersonAllData() {
      for(item in rows){
         savePerson(item)
      }
      rows.clear()
   }
   // 在使用的地方通过 personBox 调用 BoxStore.boxFor(PersonBean::class.java)
   val personBox: Box<PersonBean> by lazy {
      // Opened on first use from the shared ObjectBox store; every method here that reads or
      // writes persons goes through this one box.
      ObjectBox.boxStore.boxFor(PersonBean::class.java)
   }

    /**
     * Set by addLocalRelationshipData once the events are linked; updateDataOver consumes it,
     * setting it back to false, so the event half of the closing work runs once for each time it
     * is set.
     */
    private var syncRunning = false
    /**
     * Set when the contact data is in (onConnectionDataLoaded with n above 3, or
     * migratePersonDataDates on an empty person box); updateDataOver consumes it to run the
     * contact half of the closing work once.
     */
    private var connectionDataOver = false
    /**
     * Only read for the elapsed times written to the log.
     */
    private var eventStartTime = 0L

    /**
     * Reset before a batch upload in uploadCrashAndOperationLogs and set by any add or modify
     * result of the event module; when it is set after the batches, one
     * "operation_event_add_update_id" notice goes out.
     */
    private var eventChanged = false
    /**
     * Guard for syncEventData: it runs only while this is false and then sets it to true.
     * getEventData sets it back to false once its pages are in, so loadEventsPhase's order,
     * getEventData then syncEventData, prunes and links events once per load.
     */
    private var eventDataInitialized = false
    private val gsonInstance = lazy(SummaryBoxProvider)
    private val boxStoreHolder = lazy(CityBoxProvider)
    private val contactGiftBoxHolder = lazy(ContactGiftBoxLoader)
    /**
     * Opens the user's backup store on first use, keyed by the stored userId as text ("0" when
     * none is stored), the same way backupOperationLogBox does, and returns its box of backup
     * files.
     */
    private val backupFileBox = lazy {
        if (ObjectBox.INSTANCE.backupBoxStore == null) {
            ObjectBox.INSTANCE.initBackupBoxStore(
                MyApplication.instance.applicationContext,
                mmkv.decodeLong("userId", 0L).toString()
            )
        }
        ObjectBox.INSTANCE.backupBoxStore!!.boxFor(BoxBackupFileBean::class.java)
    }


    /**
     * Starts true; restoreLostOperationLogs sets it to false when a page fails or the server
     * answers with a nonzero code, which makes uploadLostOperationLogs skip the closing request
     * for type "2".
     */
    private var closeLostOnDone = true
    /**
     * JSON array text of the default template fields. It starts as "[]" and is replaced by
     * saveTemplates, mergeTemplateCategories and syncTemplateCategories; the rename and detach
     * methods put it into any person whose fieldList is empty or shorter than 5 characters before
     * they parse it.
     */
    private var defaultFieldList = "[]"
    /**
     * Read once on first access; syncEventLabels stamps it onto labels that arrive without a user
     * id, and only when it is above 0.
     */
    private val storedUserId by lazy {
        mmkv.decodeLong("userId", 0L)
    }

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Shared through timeFormat with refreshPersonData and parsePersonFilters, which rebuild the
     * persons' search rows.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Page number for loadSummaryData; startInitialLoad resets it to 1 and each page that is not
     * the last raises it by one before the next request.
     */
    private var batchIndex = 1
    private val birthdayBoxLazy = lazy(PersonBirthdayBoxProvider)
    /**
     * Page number for loadOfflineToDos, not a size: startInitialLoad resets it to 1 and every page
     * that is not the last raises it by one.
     */
    private var batchSize = 1
    private val occasionBoxLazy = lazy(OccasionBoxProvider)
    // The initials the contact list groups by; any other initial is shown under "#".
    private val fieldNames by lazy { ('A'..'Z').map { it.toString() } }


    /**
     * Page number for getConnectionData's sequential path; startInitialLoad resets it to 1.
     */
    private var boxPhase = 1
    private val tempBuilderBox = lazy(TempBuilderProvider)
    private val scratchBuilderBox = lazy(ScratchBuilderProvider)

    // 农历月份名,下标 1..12
    private val lunarNumerals = arrayOf("", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")

    /**
     * Page number for getEventData's sequential path; startInitialLoad resets it to 1.
     */
    private var summaryPhase = 1


    companion object {
        /**
         * Posts false on the contact and birthday list keys so both lists reload. The birthday
         * rebuild (changeErrorBirthLunar) runs while the flag is true, and the flag defaults to
         * true, so the first call on a device runs it; migratePersonDataDates sets the flag again
         * after it prunes persons, so the next call rebuilds once more.
         */
        fun refreshContactLists(service: InitDataService) {
            LiveEventBus.get<Any>("contact_list_update").post(
                false
            )//通知联系人列表刷新数据
            LiveEventBus.get<Any>("contact_birth_list_update").post(
                false
            )//通知生日列表刷新数据
            if (service.mmkv.decodeBool("need_change_error_birth_lunar", true)) {
                service.changeErrorBirthLunar()
                // Cleared only after the rebuild returns; if the rebuild throws, the flag stays
                // set and the next call runs it again.
                service.mmkv.encode("need_change_error_birth_lunar", false)
            }
        }

        fun refreshEventLists(service: InitDataService) {
            // Sends the full set of refresh notices, used at the end of a full load's first wave
            // and when local data is shown without a download.
            LiveEventBus.get<Any>("update_event_from_days").post("")//通知日历事件控件刷新数据
            LiveEventBus.get<Any>("event_list_update_by_time").post(
                2L
            )//通知事件列表刷新数据
            LiveEventBus.get<Any>("summary_list_update").post(
                true
            )//通知收藏列表刷新数据
            LiveEventBus.get<Any>("to_do_list_update").post(
                false
            )//通知待办列表刷新数据
            LiveEventBus.get<Any>("get_all_data_over").post(
                false
            )//通知数据获取完成
            LiveEventBus.get<Any>("operationLog_backup_data_over").post(
                true
            )//通知操作日志备份完成
            service.mmkv.decodeLong(
                "from_html_data_bean_local_id", 0L
            )
            // The stored local id is removed here, so it is not carried into the next refresh.
            service.mmkv.removeValueForKey("from_html_data_bean_local_id")
        }

        /**
         * Two to-dos count as the same when their server ids match; two to-dos that both still
         * have id 0 also match, so saveToDoData does not add a second unsynced to-do to a summary
         * that already links one.
         */
        fun isSameToDo(todo: ToDoBean, other: ToDoBean): Boolean {
            return other.id == todo.id
        }
    }

    /**
     * Flags for which lists changed, created anew by startInitialLoad, updateAllData and
     * uploadCrashAndOperationLogs (when logs are queued). It is lateinit, so a method that sets a
     * flag before any of these has run throws UninitializedPropertyAccessException.
     */
    lateinit var needRefreshBean: NeedRefreshBean

    // Applies the results the server reports for uploaded operations to the local boxes.
    fun uploadOperationLogs(array: JsonArray) {
        // Only used for the elapsed time logged when the request fails.
        val startTime = System.currentTimeMillis()
        try {
            // Sends the batch as "operationLogArray"; a null body returns at once and leaves every
            // log queued for the next upload.
            val result = RxHttp.postJson("/api/operationLog/report").addCommonParams()
                .addAll(buildSignedParams("operationLogArray" to array)).connectTimeout(20*1000).readTimeout(20*1000)
                .writeTimeout(20*1000).execute().body ?: return
            val json = JsonParser.parseString(result.string()).asJsonObject
            // Only code 0 is applied; any other code skips all results and ends the method with
            // the queued logs unchanged.
            val code = json.getIntOrZero("code")
            if (code == 0) {
                // The "data" string is combined with the serialized response body into a JSON
                // array of OptSuccessData, one entry per reported log.
                val type = object : TypeToken<ArrayList<OptSuccessData>>(){}.type
                val resultList = gson.fromJson<ArrayList<OptSuccessData>>(
                    json.get("data").asString.combineJsonStrings(gson.toJson(result)), type)
                // For each result, a success writes the server id (dataId) onto the local row
                // whose localId the result names, per module; then, whatever the status, the
                // queued log stored under that localId is removed and its backup entries are
                // reset.
                resultList.forEach {
                    try {
                        if (it.status == "success") {
                            when (it.module) {
                                "summary" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        // Add and modify both carry the server id;
                                        // modifyRecordArray is cleared because the server now
                                        // holds those edits.
                                        val b = summaryBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            b.modifyRecordArray = ""
                                            summaryBox.put(b)
                                            if (b.todoCount > 0) {
                                                val msg = JsonParser.parseString(it.returnExtendData)
                                                //更新待办的ID
                                                for (data in msg.toJsonObject().get("todoArray").toJsonArray()) {
                                                    if (data.asJsonObject.has("localId") && data.asJsonObject.has("id")) {
                                                        // A to-do missing locally is skipped; each found one
                                                        // gets its server id and is tied to this summary by
                                                        // server id, local id and title.
                                                        val d = toDoBox.get(data.asJsonObject.getLongOrZero("localId")) ?: continue
                                                        d.id = data.asJsonObject.getLongOrZero("id")
                                                        d.sId = b.id
                                                        d.summaryName = b.title
                                                        d.summaryLocalId = b.localId
                                                        saveToDo(toDoBox, d)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                "sms" -> {
                                    // Short-message results use the single operation type
                                    // "addOrEdit".
                                    if (it.optType == "addOrEdit") {
                                        val b = massBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            massBox.put(b)
                                        }
                                    }
                                }
                                "todo" -> {
                                    if (it.optType == "add") {
                                        val b = toDoBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            saveToDo(toDoBox,b)
                                        }
                                    }
                                }
                                "connectionInteractionRecord" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        val b = interactionBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            interactionBox.put(b)
                                        }
                                    }
                                }
                                "event" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        val b = eventBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            // returnExtendData carries the event's summaries as a
                                            // string; when it is not empty, saveEventSummaries
                                            // writes the server ids of those summaries and of
                                            // their to-dos (key "modify") before the event is
                                            // saved.
                                            b.summaries = JsonParser.parseString(it.returnExtendData).asJsonObject.get("summaryArray").asString
                                            if (b.summaries.isNotEmpty()){
                                                saveEventSummaries(b, "modify")
                                            }
                                            eventBox.put(b)
                                        }
                                        // Set even when the local event no longer exists, so the
                                        // event notice still goes out after the batch.
                                        eventChanged = true
                                    }
                                }
                                "connect" -> {
                                    if (it.optType == "add") {
                                        // A dataId of 0 marks a batch add: returnExtendData is
                                        // then an array of {localId, id} pairs, one per person;
                                        // persons missing locally are skipped and each found one
                                        // gets its id and a rebuilt contact list item.
                                        if (it.dataId == 0L){
                                            val ids = JsonParser.parseString(it.returnExtendData).toJsonArray()
                                            ids.forEach {data->
                                                val oldPerson = personBox.get(data.asJsonObject.getLongOrZero("localId")) ?: return@forEach
                                                oldPerson.id = data.asJsonObject.getLongOrZero("id")
                                                personBox.put(oldPerson)
                                                fillContactListItem(oldPerson,contactListBox,giftBox,templateConnectionBox,eventBox,personBox,interactionBox,relationshipBox)

                                            }
                                        }else{
                                            // A single add: the person named by localId gets
                                            // dataId and its contact list item is rebuilt from the
                                            // related boxes.
                                            val b = personBox.get(it.localId)
                                            if (b != null) {
                                                b.id = it.dataId
                                                personBox.put(b)
                                                fillContactListItem(b,contactListBox,giftBox,templateConnectionBox,eventBox,personBox,interactionBox,relationshipBox)
                                            }
                                        }

                                        // Set for both kinds of add, even when no local person
                                        // matched.
                                        needRefreshBean.connection = true
                                    }
                                }
                                "eventLabel" -> {
                                    if (it.optType == "add") {
                                        val b = eventLabelBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            eventLabelBox.put(b)
                                        }
                                    }
                                }
                                "connectionGift" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        val b =
                                            giftBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            giftBox.put(b)
                                        }
                                    }
                                }
                                "connectPost" -> {
                                    if (it.optType == "add") {
                                        val b = postBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            postBox.put(b)
                                        }
                                    }
                                }
                                "summaryArranger" -> {
                                    if (it.optType == "add") {
                                        val b = arrangerBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            arrangerBox.put(b)
                                        }
                                    }
                                }
                                "commemoration" -> {
                                    if (it.optType == "add" || it.optType == "modify") {
                                        val b =
                                            memorialDayBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            memorialDayBox.put(b)
                                        }
                                    }
                                }
                                "connectGroup" -> {
                                    if (it.optType == "add") {
                                        val b = contactGroupBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            contactGroupBox.put(b)
                                        }
                                    }
                                }
                                "connectLabel" -> {
                                    if (it.optType == "add") {
                                        val b = contactLabelBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            contactLabelBox.put(b)
                                        }
                                    }
                                }
                                "connectCompany" -> {
                                    if (it.optType == "add") {
                                        val b = companyBox.get(it.localId)
                                        if (b != null) {
                                            b.id = it.dataId
                                            companyBox.put(b)
                                        }
                                    }
                                }
                                "setting"->{
                                    //直接删除所有设置操作记录
                                    operationLogBox.query().equal(
                                        BoxOperationLogBean_.module,"setting",
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find().forEach { log->
                                         operationLogBox.remove(log)
                                    }
                                }
                                else -> {}
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while applying one result is only printed; the log removal and
                        // backup reset below still run for it.
                        e.printStackTrace()
                    }
                    //移除操作记录
                    if (it.localId > 0) {
                        // The result's localId doubles as the key of the queued log in
                        // operationLogBox; ids of 0 or below are not removed.
                        operationLogBox.remove(it.localId)
                    }
                    //将备份中状态为-1的操作记录重置为0
                    val query = backupOperationLogBox.query().equal(
                        BoxBackupOperationLogBean_.id, it.localId
                    ).equal(BoxBackupOperationLogBean_.state, -1L).build()
                    // Backup entries whose id is this localId and whose state is -1 go back to
                    // state 0, with uniqueStr set to their own localId.
                    val backups = query.use { q -> q.find() }
                    backups.forEach { log ->
                        log.state = 0
                        log.uniqueStr = log.localId.toString()
                        backupOperationLogBox.put(log)
                    }
                    query.close()
                }
                // Returning here keeps the catch below, which clears operationOver, for failures
                // only.
                return
            }
        } catch (e: java.lang.Exception) {
            XLog.tag("doOperationOnePage_timeout").v("${System.currentTimeMillis() - startTime}ms")
            // A failed request sets operationOver to false; uploadCrashAndOperationLogs removes
            // all queued logs only when that flag is true.
            needRefreshBean.operationOver = false
            e.printStackTrace()
        }
    }


    // Merges the template category data received from the server into the cached template list.
    fun mergeTemplateCategories(categories: ArrayList<JsonObject>) {
        // Nothing to merge: the cached category list and the option box stay as they are.
        if (categories.isEmpty()){
            return
        }
        //更新分组选项数据，重新插入关联关系
        val innovator = templateConnectionBox.all?.firstOrNull()
        // Option rows are tagged with the first stored template connection's localId, or 0 when no
        // template is stored.
        val innovatorId = innovator?.localId ?: 0L
        // The cached category list is the base: only categories already in it are updated, matched
        // by localId compared as text, and incoming categories with no match are ignored.
        val categoryList = JsonParser.parseString(mmkv.decodeString("default_template_category_data","[]")).toJsonArray()
        for (i in categories.indices) {
            val index = categoryList.indexOfFirst {
                it.asJsonObject.getStrNotNull("localId") == categories[i].getStrNotNull("localId")
            }
            if (index > -1) {
                val categoryItem = categoryList.get(index).asJsonObject
                // The four fields replace the cached ones wholesale; a field missing from the
                // incoming category becomes a JSON null entry.
                categoryItem.add("optionLocalIds", categories[i].get("optionLocalIds"))
                categoryItem.add("isEnable", categories[i].get("isEnable"))
                categoryItem.add("isSibling", categories[i].get("isSibling"))
                categoryItem.add("options", categories[i].get("options"))
                categoryList[index] = categoryItem
            }
        }
        // Only enabled categories (isEnable "T") with a meaningful optionLocalIds array get option
        // rows; each option becomes one TemplateOptionBean, its localId falling back to
        // EventCalendarUtil.getDefaultLong() when none is set.
        categoryList.forEach {
            if (!it.asJsonObject.hasMeaningfulValue("optionLocalIds") || it.asJsonObject.getStrNotNull("isEnable") != "T") {
                return@forEach
            }
            it.asJsonObject.get("optionLocalIds").toJsonArray().forEach { optionId->
                templateOptionBox.put(
                    TemplateOptionBean(
                    optionId.asJsonObject.getLongOrDefault("localId",EventCalendarUtil.getDefaultLong()),
                    it.asJsonObject.getLongOrDefault("localId",EventCalendarUtil.getDefaultLong()),
                        optionId.asJsonObject.getStrNotNull("name"),it.asJsonObject.getStrNotNull("name"),innovatorId, Date()
                    )
                )
            }
        }
        // The merged list is cached and becomes defaultFieldList only when it has entries.
        if (categoryList.size() > 0) {
            defaultFieldList = categoryList.toString()
            mmkv.encode("default_template_category_data", defaultFieldList)
        }
        // Set even when no category matched, so the contact screens reload after every non-empty
        // merge.
        needRefreshBean.connection = true
    }


    // 联系人组改变
    fun renameContactGroup(newName: String, groupBean: BoxContactGroupBean?) {
        // A null group means nothing to rename. The common filters, person fields and selected
        // filter below are all matched on the group's old name, so the group row takes the new
        // name last.
        groupBean ?: return
        contactCommonFilterBox.updateByKeyword("connectionGroup", oldValue = groupBean.name, newValue = newName)
        // Only persons linked to the group through PersonGroupRelation are touched; relations
        // pointing at a person no longer stored are skipped.
        val list = personGroupRelationBox.query().equal(PersonGroupRelation_.groupLocalId, groupBean.localId).build()
            .use { it.find() }
        if (list.isNotEmpty()) {
            for (relation in list) {
                val bean = personBox.get(relation.personLocalId) ?: continue
                // A fieldList shorter than 5 characters counts as empty and is replaced by
                // defaultFieldList before parsing.
                if (bean.fieldList.isNullOrEmpty() || (bean.fieldList ?: "").length < 5) {
                    bean.fieldList = defaultFieldList
                }
                val array = JsonParser.parseString(bean.fieldList).asJsonArray
                // Finds the first field whose keyword is "connectionGroup"; a person without it is
                // still saved and refreshed, unchanged.
                val index = array.indexOfFirst {
                    if (it.asJsonObject.has("keyword")) {
                        val keyword = it.asJsonObject.get("keyword")
                        keyword.safeAsString() == "connectionGroup"
                    } else {
                        false
                    }
                }
                if (index > -1) {
                    val obj = array[index].asJsonObject
                    if (obj.has("val")) {
                        val str = obj.getSafeAsString("val")
                        // Values holding several groups are joined by §. If the value starts with
                        // the old name, its first occurrence is replaced, otherwise the first
                        // "§old" is. Example: renaming B to C turns "A§B" into "A§C". A value
                        // without § holds one group and becomes the new name.
                        val newStr = if (str.contains("§")) {
                            if (str.startsWith(groupBean.name)) {
                                str.replaceFirst(groupBean.name, newName)
                            } else {
                                str.replaceFirst("§${groupBean.name}", "§$newName")
                            }
                        } else {
                            newName
                        }
                        obj.addProperty("val", newStr)
                        array[index] = obj
                        bean.fieldList = array.toString()
                    }
                }
                // Every linked person is saved and refreshPersonData rebuilds its derived rows,
                // whether or not the field changed.
                personBox.put(bean)
                refreshPersonData(
                    relationshipBox,
                    bean,
                    StringBuilder(),
                    timeFormat,
                    companyBox,
                    personBirthdayBox,
                    todayCal,
                    weekLimitCal,
                    personFilterBox,
                    postBox,
                    personBox,
                    contactLabelBox,
                    contactGroupBox,
                    personGroupRelationBox,
                    personLabelRelationBox
                )
            }
        }
        // The selected system filter on connectionGroup with a non-empty value, if any, lists
        // group names separated by full-width commas.
        val groupFilter = personFilterBox.query()
            .equal(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(PersonFilterBean1_.keyword, "connectionGroup", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(PersonFilterBean1_.isSelect, true)
            .notEqual(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()
        if (groupFilter != null) {
            // The commas become § and one § is appended so every name ends in §. Example: "A，B" →
            // "A§B§" → renaming B to C → "A§C§" → trailing § dropped → "A§C" → "A，C".
            val sb = StringBuilder(groupFilter.value.replace("，", "§"))
            sb.append("§")
            if (sb.contains(groupBean.name)) {
                var newValue = sb.toString().replace("${groupBean.name}§", "$newName§")
                newValue = newValue.substring(0, newValue.length.minus(1))
                newValue = newValue.replace("§", "，")
                groupFilter.value = newValue
                personFilterBox.put(groupFilter)
            }
        }
        // The group row gets the new name only after persons and filters were rewritten using the
        // old one.
        groupBean.name = newName
        contactGroupBox.put(groupBean)
    }

    /**
     * Loads the server's summaries page by page (2000 rows a page, page number in batchIndex),
     * gathers them in summaryList, and stores all pages together once the last has arrived. Each
     * page that is not the last calls the method again, so the recursion is as deep as the page
     * count. Any failure is printed and leaves summaryList holding what arrived so far.
     */
    @SuppressLint("SimpleDateFormat")
    fun loadSummaryData() {
        try {
            XLog.tag("INTI_DATA_SERVICE").v("getSummaryData")
            val url = RxHttp.postJson("/api/summary/offline/page/list")
            val message = withCommonParams(url)
                .addAll(paramsOf("current" to batchIndex, "rows" to 2000))
                .writeTimeout(20 * 1000)
                .connectTimeout(20 * 1000)
                .readTimeout(20 * 1000)
                .execute()
                .body
                ?: return
            val result = JsonParser.parseString(message.string()).asJsonObject
            // resolveData turns the "data" string, together with the serialized response body,
            // into the JSON of one BoxSummaryData page.
            val dataBean = gson.fromJson(result["data"].safeAsString().resolveData(gson.toJson(message)), BoxSummaryData::class.java)
            summaryList.addAll(dataBean.rows)
            // Example: a page with current 1 and pages 3 raises batchIndex to 2 and recurses; page
            // 3 reaches the store branch.
            if (dataBean.current < dataBean.pages) {
                batchIndex++
                loadSummaryData()
            } else {
                // All pages go into the box in one put, then the buffer is emptied for the next
                // load.
                summaryBox.put(summaryList)
                summaryList.clear()
                val isSame = EventCalendarUtil.isSameDay()
                // When EventCalendarUtil.isSameDay() is false, old rows are kept and only the
                // refresh flag is set.
                if (!isSame) {
                    needRefreshBean.summary = true
                    return
                }

                val newerSummary = summaryBox.query().greater(SummaryBean_.getAllDataDate, lastSyncTime).build()
                    .use { it.findFirst() }
                // With an empty box there is nothing to prune.
                if (newerSummary == null && summaryBox.isEmpty()) {
                    needRefreshBean.summary = true
                    return
                }
                // Removes summaries whose getAllDataDate is before lastSyncTime, the start of this
                // load.
                val list = summaryBox.query().less(SummaryBean_.getAllDataDate, lastSyncTime).build()
                    .use { it.find() }
                summaryBox.remove(list)
                needRefreshBean.summary = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty list leaves the stored templates and the refresh flag untouched.
     */
    fun handleTemplateConnections(connectList: ArrayList<TemplateConnectionBean>) {
        if (connectList.isNotEmpty()) {
            saveTemplates(connectList)
            needRefreshBean.template = true
        }
    }

    // 标签组改变
    fun renameContactLabel(newName: String, groupBean: BoxContactLabelBean?) {
        // Same steps as renameContactGroup, on the "connectionLabel" field, PersonLabelRelation
        // and the label filter; a null label returns at once.
        groupBean ?: return
        contactCommonFilterBox.updateByKeyword("connectionLabel", oldValue = groupBean.name, newValue = newName)
        val list = personLabelRelationBox.query().equal(PersonLabelRelation_.labelLocalId, groupBean.localId).build()
            .use { it.find() }
        if (list.isNotEmpty()) {
            for (relation in list) {
                val bean = personBox.get(relation.personLocalId) ?: continue
                if (bean.fieldList.isNullOrEmpty() || (bean.fieldList ?: "").length < 5) {
                    bean.fieldList = defaultFieldList
                }
                val array = JsonParser.parseString(bean.fieldList).asJsonArray
                val index = array.indexOfFirst {
                    if (it.asJsonObject.has("keyword")) {
                        val keyword = it.asJsonObject.get("keyword")
                        keyword.safeAsString() == "connectionLabel"
                    } else {
                        false
                    }
                }
                if (index > -1) {
                    val obj = array[index].asJsonObject
                    if (obj.has("val")) {
                        val str = obj.getSafeAsString("val")
                        // Example: renaming label B to C turns "A§B" into "A§C"; a value holding
                        // one label becomes the new name.
                        val newStr = if (str.contains("§")) {
                            if (str.startsWith(groupBean.name)) {
                                str.replaceFirst(groupBean.name, newName)
                            } else {
                                str.replaceFirst("§${groupBean.name}", "§$newName")
                            }
                        } else {
                            newName
                        }
                        obj.addProperty("val", newStr)
                        array[index] = obj
                        bean.fieldList = array.toString()
                    }
                }
                personBox.put(bean)
                refreshPersonData(
                    relationshipBox,
                    bean,
                    StringBuilder(),
                    timeFormat,
                    companyBox,
                    personBirthdayBox,
                    todayCal,
                    weekLimitCal,
                    personFilterBox,
                    postBox,
                    personBox,
                    contactLabelBox,
                    contactGroupBox,
                    personGroupRelationBox,
                    personLabelRelationBox
                )
            }
        }

        val labelFilter = personFilterBox.query()
            .equal(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(PersonFilterBean1_.keyword, "connectionLabel", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(PersonFilterBean1_.isSelect, true)
            .notEqual(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()
        if (labelFilter != null) {
            // Example: filter value "A，B", renaming A to X → "A§B§" → "X§B§" → "X§B" → "X，B".
            val sb = StringBuilder(labelFilter.value.replace("，", "§"))
            sb.append("§")
            if (sb.contains(groupBean.name)) {
                var newValue = sb.toString().replace("${groupBean.name}§", "$newName§")
                newValue = newValue.substring(0, newValue.length.minus(1))
                newValue = newValue.replace("§", "，")
                labelFilter.value = newValue
                personFilterBox.put(labelFilter)
            }
        }

        // Renamed last, because the steps above match on the old name.
        groupBean.name = newName
        contactLabelBox.put(groupBean)
    }

    fun saveToDoData(data: BoxToDoData) {
        if (data.rows.isNotEmpty()) {
            for (entity in data.rows) {
                // A record without a positive local id, or one that is not stored yet, is saved as
                // it is. Any other record has its fields copied onto the stored row with the same
                // local id, which keeps that row's own relations.
                if (entity.localId <= 0L || toDoBox.get(entity.localId) == null) {
                    toDoBox.saveToDo(entity)
                } else {
                    // Only the fields below are copied onto the stored row; everything else
                    // stored, relations included, stays.
                    val oldData = toDoBox.get(entity.localId)
                    oldData.title = entity.title
                    oldData.istop = entity.istop
                    oldData.intro = entity.intro
                    oldData.isDone = entity.isDone
                    oldData.deadline = entity.deadline
                    oldData.deadlineTime = entity.deadlineTime
                    oldData.finishTime = entity.finishTime
                    oldData.isDel = entity.isDel
                    oldData.advanceMinute = entity.advanceMinute
                    oldData.eventLocalId = entity.eventLocalId
                    oldData.updateTime = entity.updateTime
                    oldData.summaryLocalId = entity.summaryLocalId
                    oldData.sId = entity.sId
                    toDoBox.saveToDo(oldData)
                }

                // 搜索关联的summaryBean
                if (entity.sId > 0L || entity.summaryLocalId > 0L) {
                    // The summary is looked up by local id when one is given, otherwise by its
                    // server id sId.
                    val summaryBean = if (entity.summaryLocalId > 0L) {
                        summaryBox.get(entity.summaryLocalId)
                    } else {
                        summaryBox.query().equal(SummaryBean_.id, entity.sId).build().findFirst()
                    }
                    if (summaryBean != null) {
                        // The to-do is read back from the box, so the stored row, not the incoming
                        // object, gets the summary link.
                        val toDo = toDoBox.get(entity.localId)
                        toDo.summary.setTarget(summaryBean)
                        toDoBox.saveToDo(toDo)
                        summaryBox.attach(summaryBean)
                        summaryBean.todoCount = summaryBean.todo.size
                        if (!summaryBean.todo.any { isSameToDo(toDo, it) }) {
                            summaryBean.todo.add(toDo)
                            summaryBean.todoCount = summaryBean.todoCount + 1
                        }
                        summaryBox.put(summaryBean)
                    }
                    // Set whenever the to-do names a summary, even when that summary is not
                    // stored.
                    needRefreshBean.summary = true
                }

            }
            needRefreshBean.todo = true
        }
    }

    //新增关联的联系人数据
    fun linkEventConnections(bean: BoxEventDetailBean) {
        // eventConnectionItems is a JSON array; each item is matched to a person by connectionId,
        // else by id (both server ids), else by localId, in that order. Items with no matching
        // person are kept as they are.
        val element = JsonParser.parseString(bean.eventConnectionItems)
        val jsonArray = element.safeAsJsonArray()
        for (obj in jsonArray) {
            if (obj.asJsonObject.has("connectionId")) {
                val query = personBox.query()
                    .equal(PersonBean_.id, obj.asJsonObject.get("connectionId").asLong).build()
                val personBean = query.findFirst() ?: continue
                // Writing the found person's localId into the item lets later code find the person
                // locally without the server id.
                obj.asJsonObject.addProperty("localId", personBean.localId)
                personBox.attach(personBean)
                // The event is added to the person's personEvents relation; attach is needed
                // before that relation can be changed on a row read by a query.
                personBean.personEvents.add(bean)
                personBox.put(personBean)
            } else if (obj.asJsonObject.has("id")) {
                val query = personBox.query()
                    .equal(PersonBean_.id, obj.asJsonObject.get("id").asLong).build()
                val personBean = query.findFirst() ?: continue
                obj.asJsonObject.addProperty("localId", personBean.localId)
                personBox.attach(personBean)
                personBean.personEvents.add(bean)
                personBox.put(personBean)
            } else if (obj.asJsonObject.has("localId")) {
                val query = personBox.query()
                    .equal(PersonBean_.localId, obj.asJsonObject.get("localId").asLong).build()
                val personBean = query.findFirst() ?: continue
                obj.asJsonObject.addProperty("localId", personBean.localId)
                personBox.attach(personBean)
                personBean.personEvents.add(bean)
                personBox.put(personBean)
            }
        }

        // The updated array is only written to the bean; migrateEventConnectionItems puts the
        // event right after this call.
        bean.eventConnectionItems = jsonArray.toString()
    }

    var isSyncing = false
    /**
     * Every loader removes rows whose getAllDataDate is before this value; startInitialLoad and
     * updateAllData set it to the current time when they begin.
     */
    var lastSyncTime: Long = 0
    /** The full load's coroutine (startInitialLoad): while it runs, an update leaves its syncing flag and its cutoff lastSyncTime alone. */
    private var initialLoad: Job? = null
    var isLoaded = false
    /**
     * Drops one leading and one trailing §, keeping the inner separators. Example: "§A§B§" →
     * "A§B"; text without any §, and an empty string, come back unchanged.
     */
    fun trimSectionMarks(text: String): String {
        if (text.isEmpty() || !text.contains("§")) return text
        val start = if (text.startsWith("§")) 1 else 0
        val end = if (text.endsWith("§")) text.length - 1 else text.length
        return text.substring(start, end)
    }

    /**
     * One Calendar instance, shared with parsePersonFilters through this field and
     * getCalendarValue.
     */
    val calendar by lazy { Calendar.getInstance() }

    /**
     * Uploads each local image of an event, one request per image, and swaps the local path for
     * the returned url in bean.images. Each success calls reportEventModification, which saves the
     * event every time but reports it only once no local path is left, so the log goes out after
     * the last image.
     */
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
                XLog.tag("图片压缩").v(FileUtils.formatFileSize(file))
                map.addFile("img", file)
                    .upload(scope) { }
                    .execute()
                    .body?.run {
                        val json = JsonParser.parseString(string()).toJsonObject()
                        // decodeResponseData turns the "data" string into an object whose "url" is
                        // the uploaded image's address; a missing url replaces the local path with
                        // an empty string.
                        val data = gson.fromJson<JsonObject>(decodeResponseData(json["data"].asString), object : TypeToken<JsonObject>() {}.type)
                        bean.images = bean.images?.replace(image.asString, data.getStrNotNull("url").orEmpty())
                        reportEventModification(bean)
                        // Preloads the uploaded image into Glide's cache, keyed by its url so
                        // later loads of that url find it there.
                        Glide.with(MyApplication.instance).downloadOnly()
                            .load(data.getStrNotNull("url").toLoadableUrl())
                            .signature(ObjectKey(data.getStrNotNull("url")))
                            .preload()
                    }
            } catch (e: Exception) {
                // A failure keeps the local path in bean.images, so the next uploadEventImages()
                // run picks the event up again.
                e.printStackTrace()
            }
        }
    }

    /**
     * Imports the phone calendar's events into eventBox. It runs only with both calendar
     * permissions granted, the stored "permission_calendar" flag set, and eventDetailList still
     * empty.
     */
    fun syncCalendarEvents() {

        if (XXPermissions.isGranted(
                MyApplication.instance.applicationContext,
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"
            ) &&
            eventDetailList.isEmpty() && mmkv.decodeBool("permission_calendar", false)
        ) {
            try {
                CalendarProviderManager.getCalendarAccountID(
                    MyApplication.instance.applicationContext
                ).forEach { accountId ->
                    if (accountId > -1) {
                        val calDataList = CalendarProviderManager.queryAccountEventToBoxEvent(
                            MyApplication.instance.applicationContext,
                            accountId
                        )
                        eventDetailList.addAll(
                            calDataList.filter {
                                // Keeps events whose start time in milliseconds lies from 1 up to,
                                // not including, 4102416000000; events starting at 0 or earlier
                                // are dropped.
                                it.startTime.time in 1L..<4102416000000L
                            })
                    }
                }
                // Only when something was read are earlier imports replaced: every event with both
                // a non-zero calId and a non-zero calEventId is deleted first.
                if (eventDetailList.isNotEmpty()) {
                    // Replace previously imported calendar events
                    eventBox.query()
                        .notEqual(BoxEventDetailBean_.calId, 0)
                        .and()
                        .notEqual(BoxEventDetailBean_.calEventId, 0)
                        .build().remove()
                    // Events with the same title, start and end are collapsed, keeping the first
                    // one read.
                    eventBox.put(eventDetailList.distinctBy { Triple(it.title, it.startTime, it.endTime) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Loads the server's to-dos page by page (2000 a page, page number in batchSize) into
     * lazyValueTow, then stores them together, removes old rows and relinks to-dos to summaries.
     * It reads summaryBox, which is why loadSummariesPhase runs it after loadSummaryData.
     */
    fun loadOfflineToDos() {
        try {
            val map = RxHttp.postJson("/api/todo/offline/page/list")
                .addCommonParams()
                .addAll(buildSignedParams("current" to batchSize, "rows" to 2000))
                .connectTimeout(20000)
                .readTimeout(20000)
                .writeTimeout(20000)
                .execute()
                .body ?: return

            JsonParser.parseString(map.string()).asJsonObject.run {
                val data = gson.fromJson(
                    buildToDoPayload(jsonElementToString(get("data")), gson.toJson(map)),
                    BoxToDoData::class.java
                )

                lazyValueTow.addAll(data.rows)
                // Collect every page before storing
                if (data.current < data.pages) {
                    // Example: current 2 of pages 3 moves batchSize to 3 and loads page 3 in a
                    // nested call.
                    batchSize++
                    loadOfflineToDos()
                    return
                } else {
                    // Rows created locally since lastSyncTime are read before the server rows are
                    // saved, then saved again afterwards, so they are written last.
                    val updatedRecords = toDoBox.query().greaterOrEqual(ToDoBean_.localCreateTime, lastSyncTime).build().use { query -> query.find() }

                    toDoBox.saveToDoList(lazyValueTow)


                    lazyValueTow.clear()
                    updatedRecords.takeIf { it.isNotEmpty() }?.let { toDoBox.saveToDoList(it) }

                    // Both branches remove rows whose getAllDataDate is older than lastSyncTime.
                    // Nothing is removed when the box is empty.
                    if (EventCalendarUtil.isLoadNeeded()) {
                        toDoBox.query().greaterOrEqual(ToDoBean_.getAllDataDate, lastSyncTime).build().use { query -> query.findFirst() }?.let {
                            toDoBox.query()
                                .less(ToDoBean_.getAllDataDate, lastSyncTime)
                                .build().use { query -> query.find() }
                                .let { toDoBox.remove(it) }
                        } ?: toDoBox.isEmpty.not().takeIf { it }?.apply {
                            toDoBox.query().less(ToDoBean_.getAllDataDate, lastSyncTime)
                                .build().use { query -> query.find() }
                                .let { toDoBox.remove(it) }
                        }
                    }

                    // Every to-do holding a summary server id is linked again to the stored
                    // summary with that id; to-dos whose summary is not stored keep their link as
                    // is.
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
                    needRefreshBean.todo = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same per-image upload as uploadEventImages, for a gift; reportGiftModification saves the
     * gift each time and reports it once no local path is left.
     */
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
                    .addFile("img", File(image.asString).also { XLog.tag("图片压缩").v(FileUtils.formatFileSize(it)) })
                    .upload(scope) { }
                    .execute().body?.let { responseBody ->
                        val json = JsonParser.parseString(responseBody.string()).toJsonObject()
                        val data = gson.fromJson<JsonObject>(decodeResponseData(json["data"].asString), object : TypeToken<JsonObject>() {}.type)

                        // A gift whose images are null keeps null; the report below still runs.
                        if (bean.images != null) {
                            bean.images = bean.images!!.replace(image.asString, data.getStrNotNull("url").orEmpty())
                        }

                        reportGiftModification(bean)

                        // Unlike the other preloads here, this one has Glide keep both the
                        // original and the transformed image on disk (DiskCacheStrategy.ALL).
                        Glide.with(MyApplication.instance).downloadOnly()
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

    /**
     * Runs the first full download: resets page counters and buffers, stamps lastSyncTime, and
     * starts a coroutine that loads in two waves, then returns at once. The calendar import and
     * syncOfflineData2 run right after on the calling thread, alongside that coroutine.
     */
    fun startInitialLoad() {
        // Cleared until onConnectionDataLoaded or migratePersonDataDates has built the contact
        // search rows again.
        mmkv.encode("init_person_filter_bean_over", false)
        needRefreshBean = NeedRefreshBean()
        // The cutoff for every prune of this load: rows whose getAllDataDate is before this moment
        // are the ones the loaders remove.
        lastSyncTime = System.currentTimeMillis()
        // Also the start of the next incremental request: updateAllData reads this key from the
        // default store as the "time" it sends.
        mmkv.encode("last_update_time", System.currentTimeMillis())
        with(EventCalendarUtil) {
            setUpdatingAllData(false)
            setCacheEnabled(false)
            // Neither part is in yet: updateDataOver ends the sync only once this load's events and contacts are, as in a new process.
            instance.setEventsReady(false)
            instance.setShowHolidays(false)
        }

        // Wipe the local database once it has grown to gigabytes
        if (Formatter.formatFileSize(MyApplication.instance, ObjectBox.boxStore.sizeOnDisk()).lowercase().contains("gb")) {
            // Example: a store whose size formats as "1.2 GB" is emptied entirely, every box of
            // the main store, before the download refills it.
            ObjectBox.boxStore.removeAllObjects()
        }
        // Page counters and page buffers start over, so a second full load in the same instance
        // begins at page 1 with empty buffers.
        summaryPhase = 1
        boxPhase = 1
        batchIndex = 1
        batchSize = 1
        summaryList.clear()
        lazyValueTow.clear()
        XLog.tag("INTI_DATA_SERVICE").v("getAllData")
        // Kept in initialLoad so updateAllData and syncAllData can tell a load is still running.
        // GlobalScope lets the job outlive onHandleWork, which returns right after this method.
        initialLoad = GlobalScope.launch(Dispatchers.IO) {
            syncStartTime = System.currentTimeMillis()
            // First wave, run in parallel: event labels, events with their parallel pages, and
            // summaries followed by to-dos.
            val boxesJob = async {
                loadBoxesPhase(this@InitDataService)
            }
            val eventsJob = async {
                loadEventsPhase(this@InitDataService)
            }
            val summariesJob = async {
                loadSummariesPhase(this@InitDataService)
            }
            // All three must finish before the lists are refreshed; the order of the awaits does
            // not change when that happens.
            summariesJob.await()
            boxesJob.await()
            eventsJob.await()
            // The event screens reload from the first wave's data before the contacts arrive.
            onBaseDataLoaded()
            // Second wave: companies, positions and occasions; contact groups and labels; persons;
            // and the offline lists (templates, relationships, interaction records, memorial days,
            // gifts).
            val companiesJob = async {
                loadCompaniesPhase(this@InitDataService)
            }
            val labelsJob = async {
                loadLabelsPhase(this@InitDataService)
            }
            val contactsJob = async {
                // The persons' phase gets the companies and labels jobs, so it can wait for them
                // before building the search rows.
                loadContactsPhase(this@InitDataService, companiesJob, labelsJob)
            }
            val giftsJob = async {
                loadGiftsPhase(this@InitDataService)
            }
            contactsJob.await()
            giftsJob.await()
            labelsJob.await()
            companiesJob.await()
            // Runs once everything is stored: events are linked to their people and the image
            // uploads start.
            runSyncPhases(this)
            // Clears the updating flag and tries to close the sync; updateDataOver closes it only
            // when its checks pass.
            finishSync()
        }

        // These run on the calling thread while the coroutine loads; both use lastSyncTime,
        // already stamped above.
        syncCalendarEvents()
        syncOfflineData2()

    }

// Members used here and declared elsewhere in the class:
// fun reportInteractionRecord(bean: InteractionRecordBean)
// fun reportSummary(bean: SummaryBean)
// fun onConnectionDataLoaded(state: Int)
// fun finishPersonFilterInit()
// fun getBackupOperationLogBox(): Box<BoxBackupOperationLogBean>
// fun getPersonBox(): Box<PersonBean>
// fun getPersonBirthdayBox(): Box<PersonBirthdayBean>
// fun getEventDetailBox(): Box<BoxEventDetailBean>
// fun getContactGiftBox(): Box<ContactGiftBean>
// fun getGson(): Gson
// fun getMmkv(): MMKV
// private val giftBox: Box<ContactGiftBean>
// private fun uploadGiftImage(scope: CoroutineScope, bean: ContactGiftBean)
    val contactGiftBoxDelegate = lazy(ContactGiftBoxLoader)

    /**
     * Uploads each local image of a summary and reports the summary through reportSummary, which
     * stores it every time and sends the log only once no local path remains. The response "data"
     * is decrypted with decryptText; a missing url replaces the local path with an empty string.
     */
    fun uploadSummaryImages(scope: CoroutineScope, bean: SummaryBean) {
        val images = JsonParser.parseString(bean.images).toJsonArray()
        images.forEach {
            if (it.asString.contains("com.syrodex") ||
                it.asString.contains("content://media/") ||
                it.asString.contains("storage/emulated/")
            ) {
                try {
                    val request =
                        RxHttp.postForm("/api/summary/uploadImg").addCommonParams()
                            .writeTimeout(20000)
                            .connectTimeout(20000).readTimeout(20000)
                    val file = File(it.asString)
                    XLog.tag("图片压缩").v(FileUtils.formatFileSize(file))
                    val responseBody = request.addFile("img", file).upload(scope) { }

                    val response = responseBody.execute().body
                    response?.let { body ->
                        var result = JsonParser.parseString(body.string()).toJsonObject()
                        result = gson.fromJson(
                            result.get("data").asString.decryptText(),
                            object : TypeToken<JsonObject>() {}.type
                        )
                        val images = bean.images?.replace(
                            it.asString,
                            result.getJsonStringOrEmpty("url") ?: ""
                        )

                        bean.images = images
                        reportSummary(bean)

                        Glide.with(MyApplication.instance).downloadOnly()
                            .load(result.getJsonStringOrEmpty("url").toLoadableUrl())
                            .signature(ObjectKey(result.getJsonStringOrEmpty("url")))
                            .preload()
                    }
                } catch (e: Exception) {
                    // A failure keeps that image's local path, so a later uploadSummaryImages()
                    // picks the summary up again.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same flow as uploadSummaryImages, for an interaction record reported through
     * reportInteractionRecord.
     */
    fun uploadInteractionImages(scope: CoroutineScope, bean: InteractionRecordBean) {
        val images = JsonParser.parseString(bean.images).toJsonArray()
        images.forEach {
            if (it.asString.contains("com.syrodex") ||
                it.asString.contains("content://media/") ||
                it.asString.contains("storage/emulated/")
            ) {
                try {
                    val request =
                        RxHttp.postForm("/api/connectionInteractionRecord/uploadImg")
                            .addCommonParams()
                            .writeTimeout(20000)
                            .connectTimeout(20000).readTimeout(20000)
                    val file = File(it.asString)
                    XLog.tag("图片压缩").v(FileUtils.formatFileSize(file))
                    val responseBody = request.addFile("img", file).upload(scope) { }

                    val response = responseBody.execute().body
                    response?.let { body ->
                        var result = JsonParser.parseString(body.string()).toJsonObject()
                        result = gson.fromJson(
                            result.get("data").asString.decryptText(),
                            object : TypeToken<JsonObject>() {}.type
                        )
                        val images = bean.images?.replace(
                            it.asString,
                            result.getJsonStringOrEmpty("url") ?: ""
                        )

                        bean.images = images
                        reportInteractionRecord(bean)

                        Glide.with(MyApplication.instance).downloadOnly()
                            .load(result.getJsonStringOrEmpty("url").toLoadableUrl())
                            .signature(ObjectKey(result.getJsonStringOrEmpty("url")))
                            .preload()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs after the persons are loaded. With no persons it ends the contact half at once;
     * otherwise it removes old persons and birthday rows when EventCalendarUtil.isAllDataLoaded()
     * allows, then starts the search-row rebuild through onConnectionDataLoaded(4). A failure is
     * printed and the rebuild is then not started.
     */
    fun migratePersonDataDates() = try {

        if (personBox.isEmpty()) {
            connectionDataOver = true
            mmkv.encode("init_person_filter_bean_over", true)
            // finishPersonFilterInit posts the done notice and calls updateDataOver, which sees
            // connectionDataOver set just above.
            finishPersonFilterInit()
        } else {
            if (EventCalendarUtil.isAllDataLoaded()) {
                var person =
                    personBox.query()
                        .greater(PersonBean_.getAllDataDate, lastSyncTime)
                        .build()
                        .use { it.findFirst() }

                // In this branch the box is not empty, so the condition is false and the prune
                // always runs; person ends as null either way.
                person = if (person == null && personBox.isEmpty()) {
                    null
                } else {
                    // Person and birthday rows matched against lastSyncTime are removed together,
                    // so the two boxes stay consistent.
                    val removePersonList =
                        personBox.query()
                            .less(PersonBean_.getAllDataDate, lastSyncTime)
                            .build()
                            .use { it.find() }
                    XLog.tag("PersonAllData").v("removeCount:${removePersonList.size}")
                    // Persons whose getAllDataDate is before lastSyncTime, the start of this load,
                    // are removed.
                    personBox.remove(removePersonList)
                    val removePersonBirthdayList =
                        personBirthdayBox
                            .query()
                            .less(PersonBirthdayBean_.getAllDataDate, lastSyncTime)
                            .build()
                            .use { it.find() }
                    personBirthdayBox.remove(removePersonBirthdayList)
                    // Set so the next refreshContactLists rebuilds every person's birthdays from
                    // the pruned data.
                    mmkv.encode("need_change_error_birth_lunar", true)
                    null
                }
            }
            // Any n above 3 starts the rebuild; smaller values do nothing.
            onConnectionDataLoaded(4)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    /**
     * Finds every gift whose images still hold a local path and uploads them one after another on
     * a background coroutine; the call itself returns at once.
     */
    fun uploadGiftImages() {
        giftBox.getAll()
        GlobalScope.launch(Dispatchers.IO) {
            // The three contains-conditions are joined with F(). The "com.syrodex" match is case
            // sensitive, the two path markers are not.
            val giftBeans = giftBox
                .query()
                .contains(
                    ContactGiftBean_.images,
                    "com.syrodex",
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .or()
                .contains(
                    ContactGiftBean_.images,
                    "storage/emulated/",
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                .or()
                .contains(
                    ContactGiftBean_.images,
                    "content://media/",
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                .build()
                .use { box -> box.find() }

            // Each gift runs the per-image upload with this coroutine as its upload scope.
            giftBeans.forEach { bean ->
                uploadGiftImages(this, bean)
            }
        }
    }

    /**
     * Uploads a person's local head image and returns the value to store. A response without a url
     * gives an empty string; a null body or any failure gives back the local path, so the person
     * still matches the local-path query and is tried again next time.
     */
    fun uploadPersonHeadImage(scope: CoroutineScope, bean: PersonBean): String {
        try {
            val request = RxHttp.postForm("api/connection/uploadHeadImg").addCommonParams()
                .writeTimeout(20000)
                .connectTimeout(20000)
                .readTimeout(20000)

            // The person's localId goes as a JSON object, encrypted with encryptText, in the
            // "params" form field next to the file.
            val jsonParams = JsonObject().apply {
                addProperty("localId", bean.localId)
            }.toString()

            val response =
                request.add("params", jsonParams.encryptText())
                        .addFile("headImg", File(bean.headImg.orEmpty()).also {
                            XLog.tag("图片压缩").v(FileUtils.formatFileSize(it))
                        }).upload(
                    scope
                ) { }.execute().body

            if (response != null) {
                val result = JsonParser.parseString(response.string()).toJsonObject()
                val data: JsonObject = gson.fromJson(
                    result.get("data").asString.decryptText(),
                    object : TypeToken<JsonObject>() {}.type
                )
                // A response without a url yields an empty string, not the local path
                return data.getJsonStringOrEmpty("url") ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bean.headImg.orEmpty()
    }

    /**
     * Builds, without running, the query for backup operation logs to send again. Code "1" takes
     * only entries in state -1; any other code takes every entry not in state 2. A positive
     * beginTime adds the window beginTime < optTime ≤ endTime: begin 1000 and end 5000 keep
     * optTime 1001 to 5000. The caller must close the returned query.
     */
    fun queryBackupOperationLogs(
        code: String,
        beginTime: Long,
        endTime: Long
    ): Query<BoxBackupOperationLogBean> =
        if (code == "1") {
            if (beginTime > 0) {
                backupOperationLogBox
                    .query()
                    .equal(BoxBackupOperationLogBean_.state, -1)
                    .greater(BoxBackupOperationLogBean_.optTime, beginTime)
                    .lessOrEqual(BoxBackupOperationLogBean_.optTime, endTime)
                    .build()
            } else {
                backupOperationLogBox
                    .query()
                    .equal(BoxBackupOperationLogBean_.state, -1)
                    .build()
            }
        } else if (beginTime > 0) {
            backupOperationLogBox
                .query()
                .notEqual(BoxBackupOperationLogBean_.state, 2)
                .greater(BoxBackupOperationLogBean_.optTime, beginTime)
                .lessOrEqual(BoxBackupOperationLogBean_.optTime, endTime)
                .build()
        } else {
            backupOperationLogBox.query()
                .notEqual(BoxBackupOperationLogBean_.state, 2)
                .build()
        }

    /**
     * Saves the event, then, once its images hold no local path, sends one "modify" operation log
     * with the full event straight to the report endpoint. While local images remain it only
     * saves, so the upload loop sends the report after its last image.
     */
    fun reportEventModification(bean: BoxEventDetailBean) {
        eventBox.put(bean)
        if (!bean.images.orEmpty().contains("com.syrodex")
            && !bean.images.orEmpty().contains("content://media/")
            && !bean.images.orEmpty().contains("storage/emulated/")
        ) {
            val time = System.currentTimeMillis()
            val operationLogBean =
                buildOperationLog("api/event/modify", "event", "modify", bean.localId, time, bean.id)
            // interfaceParam carries every event field; dates go out through
            // DateUtils.millis2String and dataFrom defaults to 1. The connection items are renamed
            // by plain text replacement, connectionId to id and connectionName to name, wherever
            // those words appear in the string.
            operationLogBean.add(
                "interfaceParam", buildJsonParams(
                    "id" to bean.id,
                    "localId" to bean.localId,
                    "title" to bean.title,
                    "startTime" to DateUtils.millis2String(bean.startTime.time),
                    "endTime" to DateUtils.millis2String(bean.endTime.time),
                    "intro" to bean.intro,
                    "place" to bean.place,
                    "color" to bean.color,
                    "isAllDay" to bean.isAllDay,
                    "advanceMinute" to bean.advanceMinute,
                    "dataFrom" to (bean.dataFrom ?: 1),
                    "repeatType" to bean.repeatType,
                    "images" to bean.images,
                    "connectionArray" to bean.eventConnectionItems.replace(
                        "connectionId",
                        "id"
                    ).replace("connectionName", "name"),
                    "eventLabelArray" to labelsToJsonArray(bean.eventLabelItems),
                    "summaryArray" to bean.summaries,
                    "hideDays" to bean.hideDays,
                    "finishRepeatTime" to bean.finishRepeatTime?.let {
                        DateUtils.millis2String(bean.finishRepeatTime!!.time)
                    },
                    "localCreateTime" to DateUtils.millis2String(bean.localCreateTime.time),
                    "localUpdateTime" to DateUtils.millis2String(bean.localUpdateTime.time)
                )
            )

            // The response body is not read and failures are only printed.
            try {
                val request = RxHttp.postJson("/api/operationLog/report")
                val reportLogBybassString = request.addCommonJsonParams()
                    .addAll(
                        buildSignedParams(
                            "operationLogArray" to JsonArray().apply { add(operationLogBean) }
                        )
                    )
                reportLogBybassString.execute().body
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as reportEventModification for a gift: saved every time, reported only when no image is
     * local. images goes out as a parsed JSON array, "[]" when null.
     */
    fun reportGiftModification(bean: ContactGiftBean) {
        giftBox.put(bean)
        if (!bean.images.orEmpty().contains("com.syrodex")
            && !bean.images.orEmpty().contains("content://media/")
            && !bean.images.orEmpty().contains("storage/emulated/")
        ) {
            val time = System.currentTimeMillis()
            val operationLogBean =
                buildOperationLog(
                    "api/connectionGift/modify",
                    "connectionGift",
                    "modify",
                    bean.localId,
                    time,
                    bean.id
                )
            val interfaceParams = JsonObject().also {
                it.addProperty("type", bean.type)
                it.addProperty("name", bean.name)
                it.addProperty("state", bean.state)
                it.addProperty("giftDate", bean.giftDate)
                it.addProperty("priceRange", bean.priceRange)
                it.addProperty("remark", bean.remark)
                it.addProperty("localId", bean.localId)
                it.addProperty("connectionLocalId", bean.connectionLocalId)
                it.addProperty("connectionId", bean.connectionId)
                it.addProperty("localCreateTime", bean.localCreateTime)
                it.addProperty("localUpdateTime", bean.localUpdateTime)
                it.add("images", JsonParser.parseString(bean.images ?: "[]").toJsonArray())
                it.addProperty("id", bean.id)
            }
            operationLogBean.add("interfaceParam", interfaceParams)

            try {
                val request = RxHttp.postJson("/api/operationLog/report")
                val reportLogBybassString = request.addCommonJsonParams().addAll(
                    buildSignedParams(
                        "operationLogArray" to JsonArray().apply { add(operationLogBean) }
                    )
                )
                reportLogBybassString.execute().body
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Saves the record, then reports it as a modify log once its images are remote.
     * connectionLocalIds is parsed as JSON outside the try, so text that is not valid JSON throws
     * out of this method.
     */
    fun reportInteractionRecord(bean: InteractionRecordBean) {
        interactionBox.put(bean)
        // 图片仍为本地路径时不上报
        if ((bean.images ?: "").contains("com.syrodex") || (bean.images ?: "").contains("content://media/")
            || (bean.images ?: "").contains("storage/emulated/")
        ) return

        val logTime = System.currentTimeMillis()
        val obj = buildOperationLog(
            "api/connectionInteractionRecord/modify", "connectionInteractionRecord",
            "modify", bean.localId, logTime, bean.id
        )
        val classInfo = JsonObject()
        classInfo.addProperty("connectionId", bean.connectionId)
        classInfo.addProperty("connectionLocalId", bean.connectionLocalId)
        classInfo.add("connectionLocalIds", JsonParser.parseString(bean.connectionLocalIds))
        classInfo.addProperty("interactionTime", bean.interactionTime)
        classInfo.addProperty("type", bean.type)
        classInfo.addProperty("content", bean.content)
        classInfo.addProperty("localId", bean.localId)
        classInfo.addProperty("localCreateTime", bean.localCreateTime)
        classInfo.addProperty("localUpdateTime", bean.localUpdateTime)
        classInfo.add("images", JsonParser.parseString(bean.images ?: "[]").toJsonArray())
        classInfo.addProperty("id", bean.id)
        obj.add("interfaceParam", classInfo)
        try {
            RxHttp.postJson("/api/operationLog/report")
                .addCommonParams()
                .addAll(buildSignedParams("operationLogArray" to JsonArray().apply {
                    add(obj)
                }))
                .execute()
                .body
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the summary, then reports it as a modify log once its images are remote; isStar
     * defaults to "F" and both times go out through DateUtils.date2String.
     */
    fun reportSummary(bean: SummaryBean) {
        summaryBox.put(bean)
        // 图片仍为本地路径时不上报
        if ((bean.images ?: "").contains("com.syrodex") || (bean.images ?: "").contains("content://media/")
            || (bean.images ?: "").contains("storage/emulated/")
        ) return

        val logTime = System.currentTimeMillis()
        val obj = buildOperationLog(
            "api/summary/modify", "summary",
            "modify", bean.localId, logTime, bean.id
        )
        val classInfo = JsonObject().apply {
            addProperty("id", bean.id)
            addProperty("localId", bean.localId)
            addProperty("title", bean.title)
            addProperty("eventLocalId", bean.eventLocalId)
            // The summary's eId is sent under the key "eventId".
            addProperty("eventId", bean.eId)
            addProperty("isStar", bean.isStar ?: "F")
            addProperty("localUpdateTime", DateUtils.date2String(bean.localUpdateTime))
            addProperty("localCreateTime", DateUtils.date2String(bean.localCreateTime))
            add("images", JsonParser.parseString(bean.images ?: "[]").toJsonArray())
        }
        obj.add("interfaceParam", classInfo)
        try {
            RxHttp.postJson("/api/operationLog/report")
                .addCommonParams()
                .addAll(buildSignedParams("operationLogArray" to JsonArray().apply {
                    add(obj)
                }))
                .execute()
                .body
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores template connections and rebuilds the option rows from the first template's
     * fieldArray only; the other templates in the list are stored but their fields are not read
     * here. Afterwards template and option rows older than lastSyncTime are removed.
     */
    fun saveTemplates(dataList: ArrayList<TemplateConnectionBean>) {
        if (dataList.isNotEmpty()) {
            val array = parseJsonArray(dataList[0].fieldArray)
            XLog.tag("TEMPLATE_CONNECTION").json(dataList[0].fieldArray)
            // All options are removed first, so the option box then holds only what this call and
            // later merges put.
            templateOptionBox.removeAll()
            for (explanationObj in array) {
                // The relationship field's options are cached as participant_options and the city
                // field's as city_type, each only when not empty.
                if (explanationObj.asJsonObject.hasStringValue("keyword", "relationship")) {
                    val options = explanationObj.asJsonObject.getJsonStringOrEmpty("options")
                    if (options.length > 0) {
                        mmkv.encode("participant_options", options)
                    }
                }
                if (explanationObj.asJsonObject.hasStringValue("keyword", "city")) {
                    val options = explanationObj.asJsonObject.getJsonStringOrEmpty("options")
                    if (options.length > 0) {
                        mmkv.encode("city_type", options)
                    }
                }
                if (!explanationObj.asJsonObject.has("localId")) {
                    // A field without localId gets a temporary one, written into the JSON so the
                    // cached default list carries it too.
                    explanationObj.asJsonObject.addProperty("localId", EventCalendarUtil.generateTempId())
                }
                if (explanationObj.asJsonObject.hasMeaningfulValue("optionLocalIds")) {
                    val element = explanationObj.asJsonObject["optionLocalIds"]
                    for (e in element.toJsonArray()) {
                        // Each option row pairs the option's localId and name with its field's
                        // localId and name and the template's localId; missing localIds fall back
                        // to generateTempId().
                        templateOptionBox.put(
                            TemplateOptionBean(
                                e.asJsonObject.getLongOrDefault(
                                    "localId",
                                    EventCalendarUtil.generateTempId()
                                ),
                                explanationObj.asJsonObject.getLongOrDefault(
                                    "localId",
                                    EventCalendarUtil.generateTempId()
                                ),
                                e.asJsonObject.getJsonStringOrEmpty("name"),
                                explanationObj.asJsonObject.getJsonStringOrEmpty("name"),
                                dataList[0].localId, Date()
                            )
                        )
                    }
                }
            }
            if (array.size() > 0) {
                defaultFieldList = array.toString()
                // The template's readers (contact screen, template screens, filters) read the "cache" store.
                MMKV.mmkvWithID("cache").encode("default_template_data", defaultFieldList)
                MMKV.mmkvWithID("cache").encode("default_template_data_id", dataList[0].id)
            }
        }
        // Templates are stored only when the first one's fieldArray is longer than 5 characters.
        if (dataList.isNotEmpty() && dataList[0].fieldArray.length > 5) {
            templateConnectionBox.put(dataList)
        }
        // 清除非本次同步的数据
        val findIds = templateConnectionBox.query()
            .greaterOrEqual(TemplateConnectionBean_.getAllDataDate, lastSyncTime).build().use { it.findFirst() }
        // Rows stored before this sync began are removed once the box has rows.
        if (findIds != null || !templateConnectionBox.isEmpty) {
            val findUnusedList = templateConnectionBox.query()
                .less(TemplateConnectionBean_.getAllDataDate, lastSyncTime).build().use { it.find() }
            templateConnectionBox.remove(findUnusedList)
        }
        val remindId = templateOptionBox.query().greaterOrEqual(TemplateOptionBean_.getAllDataDate, lastSyncTime).build()
            .use { it.findFirst() }
        // Same rule as for connections: option rows stored before this sync began are removed.
        if (remindId != null || !templateOptionBox.isEmpty) {
            val remindNotUsed = templateOptionBox.query()
                .less(TemplateOptionBean_.getAllDataDate, lastSyncTime).build().use { it.find() }
            templateOptionBox.remove(remindNotUsed)
        }
    }

    /**
     * Downloads the region tree and flattens it into areaBox: one row per province, city and
     * country entry, each with a display name naming its parents. cityBox is rebuilt with one row
     * per city, and the raw array is cached as city_data_array.
     */
    fun fetchRegionList() {
        try {
            val response = RxHttp.postJson("/api/region/list")
                .addCommonParams()
                .execute()
                .body
            if (response != null) {
                val jsonObject = JsonParser.parseString(response.string()).asJsonObject
                if (jsonObject.has("data")) {
                    if (!jsonObject["data"].jsonElementToString()
                            .isNullOrEmpty()
                    ) {
                        val data = gson.fromJson<JsonArray>(
                            mergeJsonStrings(
                                jsonObject["data"].jsonElementToString(),
                                gson.toJson(response)
                            ),
                            object : TypeToken<JsonArray>() {}.type
                        )
                        // cityBox is cleared first; areaBox is not cleared, its rows are put again
                        // from the tree.
                        cityBox.removeAll()
                        for (ele in data) {
                            areaBox.put(
                                BoxAreaBean(
                                    ele.asJsonObject.getLongOrZero("id"),
                                    ele.asJsonObject.getJsonString("name"),
                                    ele.asJsonObject.getJsonString("name"),
                                    "", "", 0L,
                                    ele.asJsonObject.getNonEmptyLong("pid"),
                                    "", "",
                                    ele.asJsonObject.getJsonStringOrEmpty("type")
                                )
                            )
                            if (ele.asJsonObject.has("cityArray")) {
                                val cityArrayElement = ele.asJsonObject["cityArray"]
                                if (cityArrayElement.isJsonArray) {
                                    val cityArray = cityArrayElement.asJsonArray
                                    for (city in cityArray) {
                                        // A city's display name is "City（Province）", with
                                        // full-width parentheses.
                                        areaBox.put(
                                            BoxAreaBean(
                                                city.asJsonObject.getLongOrZero("id"),
                                                city.asJsonObject.getJsonString("name")
                                                    .toString() + "（" + ele.asJsonObject.getJsonString("name") + "）",
                                                ele.asJsonObject.getJsonString("name"),
                                                city.asJsonObject.getJsonString("name"),
                                                "", 0L,
                                                city.asJsonObject.getNonEmptyLong("pid"),
                                                city.asJsonObject.getJsonStringOrEmpty("lon"),
                                                city.asJsonObject.getJsonStringOrEmpty("lat"),
                                                city.asJsonObject.getJsonStringOrEmpty("type")
                                            )
                                        )
                                        if (city.asJsonObject.has("countryArray")) {
                                            for (country in city.asJsonObject["countryArray"].toJsonArray()) {
                                                // A country entry's display name is
                                                // "Country（Province City）".
                                                areaBox.put(
                                                    BoxAreaBean(
                                                        country.asJsonObject.getLongOrZero("id"),
                                                        country.asJsonObject.getJsonString("name")
                                                            .toString() + "（" + ele.asJsonObject.getJsonString("name")
                                                            .toString() + " " + city.asJsonObject.getJsonString("name") + "）",
                                                        ele.asJsonObject.getJsonString("name"),
                                                        city.asJsonObject.getJsonString("name"),
                                                        country.asJsonObject.getJsonString("name"),
                                                        0L,
                                                        country.asJsonObject.getNonEmptyLong("pid"),
                                                        "", "",
                                                        country.asJsonObject.getJsonStringOrEmpty("type")
                                                    )
                                                )
                                            }
                                        }
                                        // City rows get a new temporary local id on every run,
                                        // paired with the city's server id and its province name.
                                        cityBox.put(
                                            BoxCityBean(
                                                EventCalendarUtil.generateTempId(),
                                                city.asJsonObject.getNonEmptyLong("id"),
                                                city.asJsonObject["name"].jsonElementToString(),
                                                ele.asJsonObject.getJsonStringOrEmpty("name")
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        mmkv.encode("city_data_array", data.toString())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Default MMKV store, read here for the saved contact filter id.
     */
    private val prefStore by lazy { MMKV.defaultMMKV() }

    /**
     * Called with 4 once persons are stored; any n of 3 or less does nothing. It ends the contact
     * half through updateDataOver, then rebuilds every person's filter rows on a background
     * coroutine and posts the contact, occasion, event, calendar and summary refreshes when done.
     */
    fun onConnectionDataLoaded(n: Int) {
        if (n > 3) {
            XLog.tag("updateDataOver").i("getConnectionData == ${System.currentTimeMillis() - lastSyncTime}ms")
            connectionDataOver = true
            refreshDataViews()

            GlobalScope.launch(Dispatchers.IO) {
                // Filter rows whose itemLocalId is the id stored under
                // dialog_contact_filter_local_id are kept; every other filter row is deleted and
                // rebuilt by the walk below.
                val filterId = prefStore.decodeLong("dialog_contact_filter_local_id", 0L)
                val filterList = arrayListOf<PersonFilterBean1>()
                if (filterId > 0L) {
                    val filterBeanList = personFilterBox.query()
                        .equal(PersonFilterBean1_.itemLocalId, filterId).build().use {
                            it.find()
                        }
                    filterList.addAll(filterBeanList)
                }
                personFilterBox.removeAll()
                personFilterBox.put(filterList)
                val stringBuilder = lazy { StringBuilder() }
                val doCount = kotlin.jvm.internal.Ref.IntRef()
                val personBoxTG = personBox
                // The walk over all persons counts them and builds each one's search rows again
                // (PersonRecordProcessor), which the company, position and search lists read.
                forEachPersonInRange(
                    0L, personBoxTG.count(),
                    personBoxTG, PersonRecordProcessor(doCount, this@InitDataService, stringBuilder))
                "doCount ${doCount.element}"
                // Marked done only after the walk; startInitialLoad cleared this flag when the
                // load began.
                mmkv.encode("init_person_filter_bean_over", true)
                LiveEventBus.get<Boolean>("init_person_filter_bean_over").post(false)
                refreshPersonTabs()
                refreshOccasionTabs()
                refreshEventTabs()
                refreshCalendarTabs()
                refreshSummaryTabs()
            }
        }
    }

    /**
     * Links every event that has connection items (neither empty nor "[]") to its persons and
     * saves it; runSyncPhases runs this once all persons are stored.
     */
    fun migrateEventConnectionItems() {
        val list = eventBox.query()
            .notEqual(BoxEventDetailBean_.eventConnectionItems, "",
                QueryBuilder.StringOrder.CASE_SENSITIVE)
            .notEqual(BoxEventDetailBean_.eventConnectionItems, "[]",
                QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().find()
        if (list.isNotEmpty()) {
            for (bean in list){
                linkEventConnections(bean)
                eventBox.put(bean)
            }
        }
    }

    /**
     * Removes old events once per load and starts the local linking of events;
     * eventDataInitialized lets it run only after getEventData has finished.
     */
    fun syncEventData() {
        if (eventDataInitialized) return
        eventDataInitialized = true
        // Pruning happens only when EventCalendarUtil.isSyncEnabled() allows it; events older than
        // lastSyncTime go.
        if (EventCalendarUtil.isSyncEnabled()) {
            val bean = eventBox.query().greater(
                BoxEventDetailBean_.getAllDataDate, lastSyncTime
            ).build().use { it.findFirst() }
            if (bean != null || !eventBox.isEmpty()) {
                val beanList = eventBox.query().less(
                    BoxEventDetailBean_.getAllDataDate, lastSyncTime
                ).build().use { it.find() }
                eventBox.remove(beanList)
            }
        }
        XLog.tag("EventDataPage").v(
            "oldCount=${eventBox.count()} " +
                    "time=${System.currentTimeMillis() - eventStartTime}ms"
        )
        // The linking runs on its own coroutine; when it ends it sets syncRunning and calls
        // updateDataOver.
        addLocalRelationshipData()
    }

    /**
     * Normalizes the person against its stored row, stores it, then updates the derived rows such
     * as birthdays; mergePersonBean runs before put so the stored row already carries the derived
     * name fields and a local id.
     */
    fun savePerson(bean: PersonBean) {
        bean.let {
            it.mergePersonBean()
            personBox.put(it)
            updatePersonDerivedData(
                templateOptionBox,
                relationshipBox,
                it,
                personBirthdayBox
            )
        }
    }

    /**
     * Loads companies, positions and occasions in turn, each stored and then pruned by
     * lastSyncTime. All three share one try, so a failure in one list skips the lists after it.
     */
    fun fetchServerData() {
        try {
            //获取公司列表
            // start companyList
            RxHttp.postJson("/api/connectionCompany/list").addCommonParams().execute().body
                ?.let {
                    val companyJson = JsonParser.parseString(it.string()).asJsonObject
                    if (companyJson.has("data")) {
                        if (!companyJson.get("data").asString.isNullOrEmpty()) {
                            val companyList: ArrayList<BoxCompanyBean> =
                                gson.fromJson(
                                    combineResponseData(
                                        companyJson.get("data").asString,
                                        gson.toJson(it)
                                    ),
                                    object : TypeToken<ArrayList<BoxCompanyBean>>() {}.type
                                )
                            // the fixed timestamp marks a local time that was not set yet
                            for (company in companyList) {
                                if (company.localCreateTime.time == 2631064748000L) {
                                    company.localCreateTime = company.createTime
                                }
                            }
                            if (companyList.isNotEmpty()) {
                                try {
                                    // A unique-constraint violation is printed and the prune below
                                    // still runs.
                                    companyBox.put(companyList)
                                } catch (e: io.objectbox.exception.UniqueViolationException) {
                                    e.printStackTrace()
                                }
                            }

                            // Companies whose getAllDataDate is before lastSyncTime are removed
                            // whenever the box is not empty.
                            val bean = companyBox.query().greater(
                                BoxCompanyBean_.getAllDataDate, lastSyncTime
                            ).build().use { query -> query.findFirst() }
                            if (bean != null || !companyBox.isEmpty()) {
                                val beans = companyBox.query().less(
                                    BoxCompanyBean_.getAllDataDate, lastSyncTime
                                ).build().use { query -> query.find() }
                                companyBox.remove(beans)
                            }
                            needRefreshBean.company = true
                        }
                    }
                }
            // end companyList

            //获取职位列表
            // start postList
            RxHttp.postJson("/api/connectionPost/list").addCommonParams().execute().body?.let {
                val postJson = JsonParser.parseString(it.string()).asJsonObject
                if (postJson.has("data")) {
                    if (!postJson.get("data").asString.isNullOrEmpty()) {
                        val postList: ArrayList<BoxPostBean> =
                            gson.fromJson(
                                combineResponseData(
                                    postJson.get("data").asString,
                                    gson.toJson(it)
                                ),
                                object : TypeToken<ArrayList<BoxPostBean>>() {}.type
                            )
                        if (postList.isNotEmpty()) {
                            // the fixed timestamp marks local times that were not set yet
                            postList.forEach { post ->
                                if (post.localCreateTime.time == 2631064748000L) {
                                    // Both local times are replaced here, while companies only
                                    // have their create time replaced.
                                    post.localCreateTime = post.createTime
                                    post.localUpdateTime = post.updateTime
                                }
                            }

                            try {
                                postBox.put(postList)
                            } catch (e: io.objectbox.exception.UniqueViolationException) {
                                e.printStackTrace()
                            }
                        }

                        val bean = postBox.query().greater(
                            BoxPostBean_.getAllDataDate, lastSyncTime
                        ).build().use { query -> query.findFirst() }
                        if (bean != null || !postBox.isEmpty()) {
                            val beans = postBox.query().less(
                                BoxPostBean_.getAllDataDate, lastSyncTime
                            ).build().use { query -> query.find() }
                            postBox.remove(beans)
                        }
                        needRefreshBean.post = true
                    }
                }
            }
            // end postList


            // 	重要日子
            // start occasionList
            RxHttp.postJson("/api/connectionGiftOccasion/list").addCommonParams()
                .execute().body?.let {
                    val occasionJson = JsonParser.parseString(it.string()).asJsonObject
                    if (occasionJson.has("data")) {
                        if (!occasionJson.get("data").asString.isNullOrEmpty()) {
                            val occasionList: ArrayList<BoxOccasionBean> =
                                gson.fromJson(
                                    combineResponseData(
                                        occasionJson.get("data").asString,
                                        gson.toJson(it)
                                    ),
                                    object : TypeToken<ArrayList<BoxOccasionBean>>() {}.type
                                )
                            if (occasionList.isNotEmpty()) {
                                try {
                                    occasionBox.put(occasionList)
                                } catch (e: UniqueViolationException) {
                                    e.printStackTrace()
                                }
                            }

                            val bean = occasionBox.query().greater(
                                BoxOccasionBean_.getAllDataDate, lastSyncTime
                            ).build().use { query -> query.findFirst() }
                            if (bean != null || !occasionBox.isEmpty()) {
                                val beans = occasionBox.query().less(
                                    BoxOccasionBean_.getAllDataDate, lastSyncTime
                                ).build().use { query -> query.find() }
                                occasionBox.remove(beans)
                            }
                            needRefreshBean.occasion = true
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built by GsonUtil; every parse of server data in this class goes through it.
     */
    val gson by lazy { GsonUtil.buildGson() }
    val appMmkv: MMKV by lazy { MMKV.defaultMMKV() }
    val arrangerBox by lazy { ObjectBox.boxStore.boxFor(ArrangerBean::class.java) }
    /**
     * Default MMKV store: login state, user id, caches and flags read in this class live here.
     */
    val mmkv: MMKV = MMKV.defaultMMKV()

    @SuppressLint("SimpleDateFormat")
    val updateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Incremental update: asks the server for what changed since the previous update's time,
     * merges each kind of data in turn, and posts only the notices whose flags were set.
     * "update_all_data_over" gets 2 at the start, 1 on success and 3 on failure.
     */
    fun updateAllData(time: Long) {
        // The previous update's time (now, when none is stored), formatted as yyyy-MM-dd HH:mm:ss,
        // is the "time" sent below.
        val lastUpdateTime = updateTimeFormat.format(appMmkv.decodeLong("last_update_time", System.currentTimeMillis()))
        // Overwritten before the request, so a failed update still moves the next update's start
        // forward.
        appMmkv.encode("last_update_time", System.currentTimeMillis())
        if (initialLoad?.isActive != true) lastSyncTime = System.currentTimeMillis()
        LiveEventBus.get<Any>("update_all_data_over").post(2)
        try {
            // One page of 500 rows is requested; there is no paging loop here.
            val response = RxHttp
                .postJson("/api/trunk/offline/page/list")
                .addCommonParams()
                .addAll(
                    buildSignedParams(
                        "current" to 1,
                        "rows" to 500,
                        "time" to lastUpdateTime,
                    )
                )
                .execute()
                .body
            val json = JsonParser.parseString(response?.string()).asJsonObject
            val dataStr = json.get("data").jsonElementToString()
            // mergeJsonStrings combines the "data" text with the serialized response body into the
            // JSON of an AllUpdateData; it is also parsed raw below to see whether settings were
            // sent.
            val dataJsonStr = mergeJsonStrings(dataStr, gson.toJson(response))
            val data = gson.fromJson(dataJsonStr, AllUpdateData::class.java)
            val dataObject = JsonParser.parseString(dataJsonStr).toJsonObject()
            // Fresh flags, so only what this update changes is announced below.
            needRefreshBean = NeedRefreshBean()
            // The order matters where one step reads another's rows: companies and positions are
            // stored before persons, and event labels before the events that link to them.
            saveSummaryData(data.summaryData)
            saveCompanies(data.companies)
            updatePostBeans(data.posts)
            saveToDoData(data.toDoData)
            mergeContactLabels(data.contactLabels)
            mergeContactGroups(data.contactGroups)
            processLabels(data.eventLabels)
            handleTemplateConnections(data.templateConnection.list)
            mergeTemplateCategories(data.templateCategories)
            mergeInteractionRecords(data.interactionRecords)
            saveMemorialDays(data.memorialDays)
            savePersonData(data.personData)
            saveConnectionRelations(data.connectionRelations)
            mergeContactGifts(data.contactGifts)
            mergeEventData(data.eventData)
            mergeContactFilters(data.contactFilters)
            saveGesture(data.gesture)
            processOffLineList(data.offLines)
            // Settings are applied only when the payload holds a meaningful "settings" value;
            // otherwise updateAppSetting gets null and does nothing.
            updateAppSetting(if (dataObject.hasMeaningfulValue("settings")) data.settings else null)
            saveArrangers(data.arrangers)
            saveMassList(data.massList)
            saveEventColors(data.eventColors)
            if (needRefreshBean.sms) {
                LiveEventBus.get<Any>("mass_list_update").post(false)
            }
            if (needRefreshBean.todo) {
                LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
            }
            if (needRefreshBean.summary) {
                LiveEventBus.get<Any>("summary_list_update").post(false)
            }
            if (needRefreshBean.event) {
                LiveEventBus.get<Any>("event_list_update_by_time").post(1L)
                val titleObject = JsonObject()
                titleObject.addProperty("title", "")
                LiveEventBus.get<Any>("repeat_date_update_from_event").post(titleObject.toString())
            }
            if (needRefreshBean.connection) {
                LiveEventBus.get<Any>("contact_birth_list_update").post(false)
                LiveEventBus.get<Any>("contact_list_update").post(false)
                LiveEventBus.get<Any>("update_contact_cycle_remind_list").post(false)
                LiveEventBus.get<Any>("update_link_event_list").post(true)
                LiveEventBus.get<Any>("update_memorial_time_list").post("")
            }
            if (needRefreshBean.gesture) {
                LiveEventBus.get<Any>("update_gesture_unlock_info_b").post(false)
            }
            if (needRefreshBean.remind) {
                LiveEventBus.get<Any>("need_update_main_view_remind_data").post(false)
            }
            if (needRefreshBean.commemoration) {
                LiveEventBus.get<Any>("update_memorial_time_list").post("")
            }
            if (needRefreshBean.contactGift) {
                LiveEventBus.get<Any>("update_contact_gift_list").post("")
            }
            // Success signal; the catch sends 3 instead.
            LiveEventBus.get<Any>("update_all_data_over").post(1)
        } catch (e: Exception) {
            LiveEventBus.get<Any>("update_all_data_over").post(3)
            e.printStackTrace()
        }
        // Runs after both outcomes, so the updating flag is cleared either way.
        EventCalendarUtil.setUpdatingAllData(false)
    }

    /**
     * Loads persons page by page, 300 a page. Page 1 decides the path: with two pages or fewer the
     * next page comes by a recursive call; with more, pages 2 to the last are requested in
     * parallel through getConnectionDataAsync and awaited. Persons are saved one by one, so one
     * bad row skips only that person.
     */
    suspend fun getConnectionData(scope: CoroutineScope) {
        XLog.tag("INTI_DATA_SERVICE").v("getConnectionData")
        try {
            val time = System.currentTimeMillis()
            val response = RxHttp
                .postJson("/api/connection/offline/page/list")
                .addCommonParams()
                .addAll(
                    buildSignedParams(
                        "current" to boxPhase,
                        "rows" to 300,
                    )
                )
                .writeTimeout(20000).connectTimeout(20000).readTimeout(20000)
                .execute()
                .body ?: return
            StringBuilder().append("page:").append(boxPhase).append(" time=").append(System.currentTimeMillis() - time).append("ms")
            val jsonObject = JsonParser.parseString(response.string()).asJsonObject
            // A response without "data", or with an empty one, ends the load quietly.
            if (!jsonObject.has("data")) return
            val dataString = jsonObject.get("data").asString
            if (dataString.isNullOrEmpty()) return
            val mergedData = mergeJsonStrings(jsonObject.get("data").asString, gson.toJson(response))
            val personData = gson.fromJson(mergedData, BoxPersonData::class.java)
            StringBuilder().append("page:").append(boxPhase).append(" time=").append(System.currentTimeMillis() - time).append("ms fromJson")
            val watchList = personData.watchLocalIds
            // The watched persons' local ids are cached as given, "[]" when empty, together with
            // the sort type.
            mmkv.encode("watchLocalIds", if (watchList.isEmpty()) "[]" else watchList)
            mmkv.encode("connectionOrderType", personData.connectionOrderType)
            personData.rows.forEach { person ->
                try {
                    savePerson(person)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            StringBuilder().append("page:").append(boxPhase).append(" time=").append(System.currentTimeMillis() - time).append("ms setPersonAllData")
            personData.rows.clear()

            // Example: pages 2 and current 1 moves boxPhase to 2 and loads page 2 recursively; a
            // single page just returns.
            if (personData.pages <= 2) {
                if (personData.current < personData.pages) {
                    boxPhase++
                    getConnectionData(scope)
                }
                return
            }
            // Remaining pages are loaded in parallel and awaited in order
            val deferredList = mutableListOf<Deferred<Unit>>()
            // Example: pages 5 starts four jobs for pages 2 to 5 on the caller's scope; awaiting
            // them in order waits for all, as each job swallows its own errors.
            for (p in 2..personData.pages) {
                deferredList.add(scope.launchTask(p))
            }
            for (deferred in deferredList) {
                deferred.await()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores arrangers from an update. One with a positive localId is stored under it, with its
     * local update time set to now when it already exists; one without gets a new local id.
     */
    fun saveArrangers(list: ArrayList<ArrangerBean>) {
        if (list.isNotEmpty()) {
            list.forEach { arranger ->
                if (arranger.localId > 0) {
                    val existing = arrangerBox.get(arranger.localId)
                    if (existing != null) {
                        arranger.localUpdateTime = Date()
                    }
                    arrangerBox.put(arranger)
                } else {
                    arranger.localId = EventCalendarUtil.nextLocalId()
                    arrangerBox.put(arranger)
                }
            }
        }
    }

    /**
     * Stores the event colors as received; nothing is pruned afterwards.
     */
    fun saveEventColors(list: ArrayList<EventColorBean>) {
        if (list.isNotEmpty()) {
            eventColorBox.put(list)
        }
    }

    /**
     * Loads the template categories, adds option rows for the enabled ones, caches the list as
     * default_template_category_data and removes options older than lastSyncTime. The time
     * argument fills the option's template slot, where saveTemplates puts the template's localId;
     * syncOfflineData passes the first template's localId, or 0.
     */
    fun syncTemplateCategories(time: Long) {
        try {
            val response = RxHttp
                .postJson("/api/category/list")
                .addCommonParams()
                .writeTimeout(20000).connectTimeout(20000).readTimeout(20000)
                .execute()
                .body ?: return

            val jsonObject = JsonParser.parseString(response.string()).asJsonObject
            if (!jsonObject.has("data")) return
            if (jsonObject.get("data").jsonElementToString().isNullOrEmpty()) return

            val mergedData = mergeJsonStrings(jsonObject.get("data").jsonElementToString(), gson.toJson(response))
            val dataArray = JsonParser.parseString(mergedData).toJsonArray()

            for (item in dataArray) {
                // A category without localId gets a new one, written into the JSON so the cached
                // list keeps it.
                if (!item.asJsonObject.has("localId")) {
                    item.asJsonObject.addProperty("localId", EventCalendarUtil.nextLocalId())
                }
                if (item.asJsonObject.hasMeaningfulValue("optionLocalIds")
                    && item.asJsonObject.getStrNotNull("isEnable") == "T"
                ) {
                    val options = item.asJsonObject.get("optionLocalIds").toJsonArray()
                    for (option in options) {
                        templateOptionBox.put(
                            TemplateOptionBean(
                                option.asJsonObject.getLongOrDefault("localId", EventCalendarUtil.nextLocalId()),
                                item.asJsonObject.getLongOrDefault("localId", EventCalendarUtil.nextLocalId()),
                                option.asJsonObject.getStrNotNull("name"),
                                item.asJsonObject.getStrNotNull("name"),
                                time, Date()
                            )
                        )
                    }
                }
            }

            if (dataArray.size() > 0) {
                defaultFieldList = dataArray.toString()
                mmkv.encode("default_template_category_data", defaultFieldList)
            }

            // The cutoff is lastSyncTime. Only updateAllData sets it, so it stays 0 until that
            // method has run in this instance.
            val query = templateOptionBox.query()
                .greater(TemplateOptionBean_.getAllDataDate, lastSyncTime).build()
            val template = query.use { it.findFirst() }
            // An empty box has nothing to prune.
            if (template == null && templateOptionBox.isEmpty()) return

            val allData = templateOptionBox.query()
                .less(TemplateOptionBean_.getAllDataDate, lastSyncTime).build().use { it.find() }
            templateOptionBox.remove(allData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the companies of an update; a company already stored under the same localId first has
     * its old name replaced by the new one in every linked person's field (updateCompanyInPersons
     * with isDelete false).
     */
    fun saveCompanies(list: ArrayList<BoxCompanyBean>) {
        if (list.isNotEmpty()) {
            list.forEach { company ->
                val existing = companyBox.get(company.localId)
                if (existing != null) {
                    updateCompanyInPersons(existing, company.name, false)
                    needRefreshBean.connection = true
                }
                companyBox.put(company)
            }
        }
    }

// Pulls the offline data lists from the server and stores them in the local boxes.

    fun syncOfflineData() {
        //离线数据拉取
        try {
            // Each of the five lists below has its own try, so one failing request does not stop
            // the others. The template list comes first: its templates, sort order and categories
            // are stored.
            val offlineJson = addCommonParams(RxHttp.postJson("/api/connectionTemplate/offline/list"))
                .writeTimeout(20 * 1000)
                .connectTimeout(20 * 1000)
                .readTimeout(20 * 1000)
                .execute().body
            offlineJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    // decodeData turns the "data" text, together with the serialized response
                    // body, into the JSON object holding templateArray and orderArray.
                    val data =
                        JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(offlineJson)))
                            .asJsonObject
                    val templateConnectionList = gson.fromJson<ArrayList<TemplateConnectionBean>>(
                        data.get("templateArray"), object : TypeToken<ArrayList<TemplateConnectionBean>>() {}.type
                    )
                    mmkv.encode("template_sort_list", data.get("orderArray").toString())
                    saveTemplates(templateConnectionList)
                    // Categories load right after the templates and are tagged with the first
                    // template's localId.
                    syncTemplateCategories(templateConnectionList.firstOrNull()?.localId ?: 0L)
                }
                // Set whenever a body arrives, even with empty data.
                needRefreshBean.template = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取全部相关人
        try {
            val allPersonJson = addCommonParams(RxHttp.postJson("/api/relationship/list"))
                .writeTimeout(20 * 1000)
                .connectTimeout(20 * 1000)
                .readTimeout(20 * 1000)
                .execute().body
            allPersonJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    val floatJSON = JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(allPersonJson))).asJsonArray
                    com.elvishew.xlog.XLog.tag("RELATIONSHIP_LIST").v("拉取全部相关人数据")
                    com.elvishew.xlog.XLog.tag("RELATIONSHIP_LIST").json(floatJSON.toString())
                    val boxRelationshipList = gson.fromJson<ArrayList<BoxRelationshipBean>>(
                        floatJSON, object : TypeToken<ArrayList<BoxRelationshipBean>>() {}.type
                    )
                    // Relationships are stored, then those older than lastSyncTime are removed.
                    relationshipBox.put(boxRelationshipList)
                    val lastBook = relationshipBox.query().greater(
                        BoxRelationshipBean_.getAllDataDate,
                        lastSyncTime
                    ).build().use { q -> q.findFirst() }
                    // The second query runs only when the first one returns a row or
                    // relationshipBox.isEmpty() is false. The three boxes below follow the same pattern.
                    if (lastBook != null || !relationshipBox.isEmpty()) {
                        val updatedBooks =
                            relationshipBox.query().less(BoxRelationshipBean_.getAllDataDate, lastSyncTime).build()
                                .use { q -> q.find() }
                        relationshipBox.remove(updatedBooks)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取联系人记录列表数据
        try {
            val contactRecordsJson = addCommonParams(RxHttp.postJson("/api/connectionInteractionRecord/list"))
                .writeTimeout(20 * 1000)
                .connectTimeout(20 * 1000)
                .readTimeout(20 * 1000)
                .execute().body
            contactRecordsJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    val floatJSON = JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(contactRecordsJson))).asJsonArray
                    val allLogList = gson.fromJson<ArrayList<InteractionRecordBean>>(
                        floatJSON, object : TypeToken<ArrayList<InteractionRecordBean>>() {}.type
                    )
                    interactionBox.put(allLogList)
                    val lastBook =
                        interactionBox.query().greater(InteractionRecordBean_.getAllDataDate, lastSyncTime)
                            .build().use { q -> q.findFirst() }
                    if (lastBook != null || !interactionBox.isEmpty()) {
                        val updatedBooks = interactionBox.query()
                            .less(InteractionRecordBean_.getAllDataDate, lastSyncTime).build()
                            .use { q -> q.find() }
                        interactionBox.remove(updatedBooks)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取纪念日
        try {
            val memorialDayJson = addCommonParams(RxHttp.postJson("/api/commemoration/list"))
                .writeTimeout(20 * 1000)
                .connectTimeout(20 * 1000)
                .readTimeout(20 * 1000)
                .execute().body
            memorialDayJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    val floatJSON = JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(memorialDayJson))).asJsonArray
                    val memorialList = gson.fromJson<ArrayList<BoxMemorialDayBean>>(
                        floatJSON, object : TypeToken<ArrayList<BoxMemorialDayBean>>() {}.type
                    )
                    memorialList.forEach {
                        // dateType "2" marks a lunar date, converted to its solar date for `date`;
                        // any other type, null included, is taken as solar. Both are set to
                        // 12:00:00 on that day, and lunarDate gets the display text.
                        if ((it.dateType ?: "1") == "2") {
                            it.date = Date(DateUtils.string2Millis(LunarCalendar.lunarToSolar(it.commemorationDate).plus(" 12:00:00")))
                            it.lunarDate = LunarCalendar.getLunarToMemorialLunarStr(it.commemorationDate)
                        } else {
                            it.date = Date(DateUtils.string2Millis(it.commemorationDate.plus(" 12:00:00")))
                            it.lunarDate = LunarCalendar.getSolarToMemorialLunarStr(it.commemorationDate)
                        }
                    }
                    memorialDayBox.put(memorialList)
                    val lastBook = memorialDayBox.query().greater(BoxMemorialDayBean_.getAllDataDate, lastSyncTime)
                        .build().use { q -> q.findFirst() }
                    if (lastBook != null || !memorialDayBox.isEmpty()) {
                        val updatedBooks = memorialDayBox.query()
                            .less(BoxMemorialDayBean_.getAllDataDate, lastSyncTime).build().use { q -> q.find() }
                        memorialDayBox.remove(updatedBooks)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取礼物列表
        try {
            val giftListJson = addCommonParams(RxHttp.postJson("/api/connectionGift/list"))
                .writeTimeout(20 * 1000)
                .connectTimeout(20 * 1000)
                .readTimeout(20 * 1000)
                .execute().body
            giftListJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    val floatJSON = JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(giftListJson))).asJsonArray

                    val giftList = gson.fromJson<ArrayList<ContactGiftBean>>(
                        floatJSON, object : TypeToken<ArrayList<ContactGiftBean>>() {}.type
                    )
                    giftBox.put(giftList)
                    val lastBook =
                        giftBox.query().greater(ContactGiftBean_.getAllDataDate, lastSyncTime).build().use { q -> q.findFirst() }
                    if (lastBook != null || !giftBox.isEmpty()) {
                        val updatedBooks = giftBox.query().less(ContactGiftBean_.getAllDataDate, lastSyncTime)
                            .build().use { q -> q.find() }
                        giftBox.remove(updatedBooks)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Merges the persons of an update: each is normalized, stored and its related boxes refreshed,
     * then the contact list rows are rebuilt on a background coroutine. The watched ids are
     * compared even when no person came.
     */
    fun savePersonData(data: BoxPersonData) {
        if (data.rows.isNotEmpty()) {
            needRefreshBean.connection = true
            val contactListItems by lazy { ArrayList<ContactListItemBean>() }
            for (person in data.rows) {
                person.mergePersonBean()
                // attach binds the incoming object to the box so its relations can be read and
                // changed after the put.
                personBox.attach(person)
                personBox.put(person)
                person.updatePersonBoxes(
                    contactListBox,
                    giftBox,
                    templateConnectionBox,
                    eventBox,
                    personBox,
                    interactionBox,
                    relationshipBox
                )
            }
            // This job is not tied to the service. It may still be running after savePersonData
            // returns, so contactListBox can lag behind personBox.
            GlobalScope.launch(Dispatchers.IO) {
                data.rows.forEach { body ->
                    //本地身高判断并赋值
                    val localHeightCmLength = body.height.split("cm").size
                    if (localHeightCmLength > 1) {
                        body.height = body.height.split("cm")[0]
                    }
                    contactListItems.add(fillContactListItem(body))
                }
                contactListBox.put(contactListItems)
            }
        }
        val watchLocalId = mmkv.decodeString("watchLocalIds", "[]")
        // A change in the watched list, compared as text, is cached ("[]" when empty) and reloads
        // the contact screens.
        if (data.watchLocalIds != watchLocalId) {
            mmkv.encode("watchLocalIds", data.watchLocalIds.ifEmpty { "[]" })
            needRefreshBean.connection = true
        }
    }

    /**
     * Set by loadBackupData: true when the backup store holds operation logs to send again.
     */
    private var hasBackupData = false
    /**
     * The cached default template fields, read from the "cache" store when work starts.
     */
    private lateinit var defaultTemplateData: String
    private var pageIndex = 0
    /**
     * 事件数据操作
     */
    private fun updateDataOver() {
        // Called when the contact part or the event part of a load finishes, and after a load that
        // had no persons. Each half runs once for each time its flag was set; the closing step at
        // the end runs only when EventCalendarUtil reports both isShowWeekends and isShowHolidays.
        if (connectionDataOver) {
            connectionDataOver = false
            // The contact lists reload 500 ms later on the main thread; the holiday flag set next
            // is one of the two the closing step checks.
            Handler(Looper.getMainLooper()).postDelayed({
                syncContactData()
            }, 500)
            EventCalendarUtil.instance.setShowHolidays(true)
        }

        if (syncRunning) {
            syncRunning = false
            // Marks the events ready, refreshes reminders and widgets 500 ms later on the main
            // thread, and clears the stored request to wipe the database.
            EventCalendarUtil.instance.setEventsReady(true)
            Handler(Looper.getMainLooper()).postDelayed({
                syncUpcomingEventTimedRunnable()
            }, 500)

            mmkv.encode("is_need_clear_database", false)
            val timingMessage = StringBuilder().append("eventDataOver ")
            timingMessage.append(eventStartTime - System.currentTimeMillis())
            timingMessage.append("ms")

            // Records when the last sync ended.
            cacheKv.encode("last_opt_time", System.currentTimeMillis())

            val last = cacheKv.decodeString("last_clear_version", "")
            // The city box is emptied whenever the stored marker differs from this literal, and
            // the literal is then stored, so the reset happens once per marker value.
            if (last != "1.4.2") {
                cityBox.removeAll()
                cacheKv.encode("last_clear_version", "1.4.2")
            }

            // An empty city box triggers the region download on a background coroutine.
            if (cityBox.isEmpty) {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        fetchRegionList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        val eventCalendarUtil = EventCalendarUtil.instance
        if (eventCalendarUtil.isShowWeekends() && eventCalendarUtil.isShowHolidays()) {
            // The closing step: the people on events show current person names, the contact list
            // reloads, syncing ends and the main view refreshes.
            updateEventConnectionTypeName()
            LiveEventBus.get<Any>("contact_list_update").post(false)
            eventCalendarUtil.setSyncing(false)
            XLog.tag("updateDataOver").i("updateDataOver == ${System.currentTimeMillis() - lastSyncTime}ms")

            LiveEventBus.get<Any>("update_html_data_bean").post(false)
            LiveEventBus.get<Any>("need_update_main_view_remind_data").post(false)
        }
    }

    /**
     * Loads events, 1000 a page. With at most two pages the next page comes by recursion; with
     * more, pages 2 to the last load in parallel through rangeLoader and are awaited. Rows are put
     * as received; syncEventData removes old ones afterwards.
     */
    private suspend fun getEventData(coroutineScope: CoroutineScope) {
        try {
            val post = RxHttp.postJson("/api/event/offline/page/list")
            val execute = addCommonParams(post)
                    .addAll(
                            buildSignedParams(
                                    "current" to summaryPhase,
                                    "rows" to 1000
                            )
                    )
                    .connectTimeout(20000)
                    .readTimeout(20000)
                    .writeTimeout(20000)
                    .execute()
            val body = execute.body ?: return

            val jsonObject = JsonParser.parseString(body.string()).asJsonObject
            val readValue = gson.fromJson(decodeResponse(jsonObject["data"].asString, gson.toJson(body)), BoxEventData::class.java)

            eventBox.put(readValue.rows)

            if (readValue.pages <= 2) {
                if (readValue.current < readValue.pages) {
                    summaryPhase++
                    getEventData(coroutineScope)
                } else {
                    // Cleared on the last sequential page so the syncEventData call that follows
                    // runs.
                    eventDataInitialized = false
                }
            } else {
                // Cleared here as on the sequential path, so syncEventData runs once these pages
                // are in.
                eventDataInitialized = false
                val deferredList = mutableListOf<Deferred<Unit>>()
                // Example: pages 4 gives indices 0 to 2, loading pages 2, 3 and 4; the middle
                // argument carries the page size 1000.
                for (index in 0 until readValue.pages - 1) {
                    deferredList.add(coroutineScope.launchRangeTask(index + 2, 1000, readValue.pages))
                }
                for (deferred in deferredList) {
                    deferred.await()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 获取联系人分组
     */
    private fun getContactGroupData() {
        // Loads all contact groups, marks top-level ones as level 1, stores them, and removes
        // groups older than lastSyncTime together with their person relations.
        try {
            val post = RxHttp.postJson("/api/connectionGroup/list")

            val builder = addCommonParams(post)

            val execute = builder.execute()
            val body = execute.body ?: return
            val jsonObject = JsonParser.parseString(body.string()).asJsonObject
            if (!jsonObject.has("data")) {
                return
            }

            // A JSON null "data" makes asString throw, which the outer catch prints.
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
                    for (group in readValue) {
                        // A group with neither a parent id nor a parent local id is top level.
                        if (group.pid == 0L && group.pLocalId == 0L) {
                            group.lev = 1
                        }
                        XLog.tag("getContactGroupData").v(group)
                    }
                    // A unique-constraint violation is printed and the prune below still runs.
                    contactGroupBox.put(readValue)
                } catch (exception: UniqueViolationException) {
                    exception.printStackTrace()
                }
            }

            // Look up a group by this sync's time
            val bean = contactGroupBox.query().greater(BoxContactGroupBean_.getAllDataDate, lastSyncTime).build().use { it.findFirst() }

            if (bean != null || !contactGroupBox.isEmpty) {
                // Remove the groups matched by sync time, together with their person relations
                val groupList = contactGroupBox.query().less(BoxContactGroupBean_.getAllDataDate, lastSyncTime).build().use { it.find() }

                contactGroupBox.remove(groupList)

                // Relations to each removed group are deleted too, so no person keeps pointing at
                // it.
                for (eventConnectionGroupResponse in groupList) {
                    val personGroupRelationExisting = personGroupRelationBox.query()
                            .equal(PersonGroupRelation_.groupLocalId, eventConnectionGroupResponse.localId)
                            .build()
                            .use { it.find() }

                    personGroupRelationBox.remove(personGroupRelationExisting)
                }
            }

            needRefreshBean.contactGroup = true
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    /**
     * 获取记录分类
     */
    private fun getContactLabelData() {
        // Same flow as getContactGroupData, for contact labels and PersonLabelRelation.
        try {
            val post = RxHttp.postJson("/api/connectionLabel/list")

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
            val findFirst = contactLabelBox.query().greater(BoxContactLabelBean_.getAllDataDate, lastSyncTime).build().use { it.findFirst() }

            if (findFirst != null || !contactLabelBox.isEmpty) {
                // Remove the labels matched by sync time, together with their person relations
                val labelList = contactLabelBox.query().less(BoxContactLabelBean_.getAllDataDate, lastSyncTime).build().use { it.find() }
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

    /**
     * Stored as received; the gift lists reload.
     */
    private fun mergeContactGifts(gifts: ArrayList<ContactGiftBean>) {
        if (gifts.isEmpty()) return
        giftBox.put(gifts)
        needRefreshBean.contactGift = true
    }

    /**
     * Merges groups from an update. A group with a positive localId not stored yet is inserted as
     * is. Otherwise, when the stored level differs, its child groups get level 3 if the stored
     * level was higher than the new one, else 2; then persons and filters take the new name and
     * the incoming group overwrites the stored one. Example: stored level 2, new level 1 gives
     * children level 3.
     */
    private fun mergeContactGroups(groups: ArrayList<BoxContactGroupBean>) {
        if (groups.isEmpty()) return
        for (group in groups) {
            if (group.localId > 0 && contactGroupBox[group.localId] == null) {
                contactGroupBox.put(group)
                continue
            }
            needRefreshBean.connection = true
            val existing = contactGroupBox[group.localId]
            if (existing != null && existing.lev != group.lev) {
                val children = contactGroupBox.query().equal(BoxContactGroupBean_.pLocalId, group.localId).build().find()
                for (child in children) {
                    child.lev = if (existing.lev > group.lev) 3 else 2
                    contactGroupBox.put(child)
                }
            }
            // renameContactGroup saves the stored row under the new name; the put after it
            // replaces that row with the incoming one.
            renameContactGroup(group.name, contactGroupBox[group.localId])
            contactGroupBox.put(group)
        }
    }

    /**
     * Stored as received; the contact screens reload.
     */
    private fun mergeInteractionRecords(records: ArrayList<InteractionRecordBean>) {
        if (records.isEmpty()) return
        interactionBox.put(records)
        needRefreshBean.connection = true
    }

    /**
     * Same as mergeContactGroups for labels, except persons and filters are renamed only when a
     * stored label exists.
     */
    private fun mergeContactLabels(labels: ArrayList<BoxContactLabelBean>) {
        if (labels.isEmpty()) return
        for (label in labels) {
            if (label.localId > 0 && contactLabelBox[label.localId] == null) {
                contactLabelBox.put(label)
                continue
            }
            needRefreshBean.connection = true
            val existing = contactLabelBox[label.localId]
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
    private val arrangerLazy = lazy(ArrangerBoxProvider)

    private val colorLazy = lazy(PersonBirthdayBoxProvider)

    /**
     * Entry point, run on the JobIntentService's background thread; does nothing unless the user
     * is logged in. An "update" intent runs the incremental sync with its "updateTime". Otherwise
     * a pending backup restore resends the backed-up logs and then loads everything; local data
     * that need not be wiped is shown as is after the queued logs are sent; in every other case
     * queued logs are sent, the boxes emptied and everything loaded.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onHandleWork(intent: Intent) {
        XLog.tag("INTI_DATA_SERVICE").v("onHandleWork")
        defaultTemplateData = MMKV.mmkvWithID("cache").decodeString("default_template_data", "[]")
        if (mmkv.decodeBool("is_login", false)) {
            if (intent.getBooleanExtra("update", false)) {
                EventCalendarUtil.instance.setSyncing(true)
                syncAllData(intent.getLongExtra("updateTime", 0L))
            } else {
                val eventCalendarUtil = EventCalendarUtil.instance
                eventCalendarUtil.setSyncing(true)
                if (mmkv.decodeBool("is_from_my_data_backup", false)) {
                    loadBackupData()
                    if (hasBackupData) {
                        startInitialLoad()
                    } else {
                        // No backup to resend: syncing ends and the restore listeners get false.
                        eventCalendarUtil.setSyncing(false)
                        LiveEventBus.get<Any>("operationLog_backup_data_over").post(false)
                    }
                } else if (!mmkv.decodeBool("is_need_clear_database", false) &&
                        (!eventBox.isEmpty || !personBox.isEmpty || !contactListBox.isEmpty)) {
                    // Local data is kept and not empty
                    eventCalendarUtil.setEventsReady(true)
                    // Queued logs go up first, and no download follows in this branch.
                    prepareSync()
                    loadLocalEventData()
                    loadLocalContactData()
                    loadLocalGroupData()
                    loadLocalLabelData()
                    loadLocalRemindData()
                    eventCalendarUtil.setSyncing(false)
                } else {
                    // prepareSync runs before clearAllData, so queued logs are sent before the
                    // data they refer to is deleted.
                    prepareSync()
                    clearAllData()
                    startInitialLoad()
                }
            }
        }
    }

    /**
     * 同步事件标签
     */
    fun syncEventLabels() {
        // Loads all event labels, stores them and removes labels older than lastSyncTime;
        // getLazyDateFormat turns the "data" text, with the serialized response body, into the
        // label array.
        try {
            val response = RxHttp.postJson("/api/eventLabel/list")
                .addCommonParams()
                .execute()
                .body ?: return

            val responseJson = JsonParser.parseString(response.string()).asJsonObject
            if (!responseJson.has("data")) return

            val dataJson = responseJson.get("data").asString
            if (dataJson.isNullOrEmpty()) return

            val beanType = object : TypeToken<ArrayList<BoxEventLabelBean>>() {}.type
            val list = gson.fromJson<ArrayList<BoxEventLabelBean>>(
                responseJson.get("data").asString.getLazyDateFormat(gson.toJson(response)),
                beanType
            )

            list.forEach {
                // A label without a local update time takes its creation time, or now when that is
                // null too.
                if (it.localUpdateTime.time == 0L) {
                    it.localUpdateTime = it.createTime ?: Date()
                }
            }

            // Labels are stamped with storedUserId only when the first label still has userId 0
            // and a user id is stored. The whole batch follows the first item's userId, so mixed
            // batches are not checked item by item.
            if (list.isNotEmpty() && (list[0].userId ?: 0L) == 0L && storedUserId > 0L) {
                list.forEach {
                    it.userId = storedUserId
                }
            }

            eventLabelBox.put(list)

            val eventLabel = eventLabelBox.query().greater(BoxEventLabelBean_.getAllDataDate, lastSyncTime)
                .build()
                .use { it.findFirst() }

            if (eventLabel != null || !eventLabelBox.isEmpty) {
                val getList = eventLabelBox.query().less(BoxEventLabelBean_.getAllDataDate, lastSyncTime)
                    .build()
                    .use { it.find() }
                eventLabelBox.remove(getList)
            }
            needRefreshBean.todo = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes the person with this local id and what refers to it: relationships on either side,
     * birthday rows, and its entry in every event's connection items.
     */
    fun removeConnectionById(personId: Long) {

        personBox.remove(personId)

        // Relationship rows hold both local ids as text, so the id is compared as a string.
        relationshipBox.query()
            .equal(
                BoxRelationshipBean_.connectionLocalId,
                personId.toString(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .or()
            .equal(
                BoxRelationshipBean_.myLocalId,
                personId.toString(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .build()
            .remove()

        personBirthdayBox.query().equal(PersonBirthdayBean_.pId, personId).build().find()
            .forEach {
                personBirthdayBox.remove(it)
            }

        // The contains match is on text, so events holding the id only inside a longer number are
        // read too; the filter below keeps every item whose localId differs, so those events are
        // saved with the same items. Example: id 12 also matches items with 123.
        eventBox.query(BoxEventDetailBean_.eventConnectionItems.contains(personId.toString()))
            .build().use {
                it.find()
            }.forEach { bean ->

                // Keep every linked connection except the removed one
                val newConnectionArray = JsonArray()
                bean.eventConnectionItems.parseJsonArray().forEach { element ->
                    val json = element.asJsonObject
                    // Items whose localId is this person are dropped; all others stay in order.
                    if (json.getNonEmptyLong("localId") != personId) {
                        newConnectionArray.add(element)
                    }
                }
                bean.eventConnectionItems = newConnectionArray.toString()
                eventBox.put(bean)
            }
        needRefreshBean.connection = true
    }

    /**
     * Applies the deletions listed in an update: per module, the named rows are removed locally
     * along with their dependents, and the matching refresh flag is set. Rows are named by
     * localId, or for batch deletes by ids inside interfaceParam.
     */
    fun processOffLineList(it: ArrayList<OffLineBean>) {
        if (it.isNotEmpty()) {
            it.forEach { bean ->
                when (bean.module) {
                    "event" -> {
                        when (bean.optType) {
                            "batchDeleteSummary" -> {
                                offlineDeleteSummary(bean)
                            }

                            else -> {
                                // Any other event operation deletes the event, found by localId,
                                // else by "id" or "localId" inside interfaceParam.
                                if (bean.localId > 0) {
                                    eventBox[bean.localId]?.let { item ->
                                        updateNeedRefresh(item)
                                    }
                                } else {
                                    JsonParser.parseString(bean.interfaceParam).toJsonObject().also { jo ->
                                        if (jo.has("id")) {
                                            eventBox.query()
                                                .equal(BoxEventDetailBean_.id, jo.getNonEmptyLong("id"))
                                                .build().findFirst()?.let { item ->
                                                    updateNeedRefresh(item)
                                                }
                                        } else if (jo.has("localId")) {
                                            eventBox[jo.getNonEmptyLong("localId")]?.let { item ->
                                                updateNeedRefresh(item)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "eventLabel" -> {
                        if (bean.optType == "batchDelete") {
                            // Batch deletes list server ids; each label found is removed from its
                            // events' label items and deleted.
                            JsonParser.parseString(bean.interfaceParam).toJsonObject().get("idArray")
                                .toJsonArray().forEach { jsonId ->
                                    eventLabelBox.query()
                                        .equal(BoxEventLabelBean_.id, jsonId.asLong).build()
                                        .findFirst()?.let { item ->
                                            removeEventLabel(item)
                                        }
                                }
                        } else if (bean.localId > 0) {
                            eventLabelBox[bean.localId]?.let { item ->
                                removeEventLabel(item)
                            }
                        }
                    }

                    "commemoration" -> {
                        if (bean.localId > 0) {
                            memorialDayBox.remove(bean.localId)
                            needRefreshBean.commemoration = true
                        }
                    }

                    "summary" -> {
                        when (bean.optType) {
                            "batchDelete" -> {
                                offlineDeleteSummary(bean)
                            }
                        }
                    }

                    "todo" -> {
                        when (bean.optType) {
                            "batchDelete" -> {
                                val jsonElement = JsonParser.parseString(bean.interfaceParam)
                                val paramJson = jsonElement.toJsonObject()
                                if (paramJson.has("idArray")) {
                                    paramJson["idArray"].toJsonArray().forEach {
                                        // Batch deletes name to-dos by server id in "idArray" or
                                        // by local id in "localIdArray".
                                        val todoItem = toDoBox.query().equal(
                                            ToDoBean_.id,
                                            it.asLong
                                        ).build().findFirst()
                                        todoItem?.let { it2 ->
                                            if (it2.deadlineLong > 0) {
                                                it2.summary.target?.let { t -> summaryBox[t.localId] }?.let { bean ->
                                                    bean.todoCount = bean.todo.size - 1
                                                    summaryBox.put(bean)
                                                }
                                                // operationOver is set only for to-dos that had a
                                                // deadline.
                                                needRefreshBean.operationOver = true
                                            }
                                            toDoBox.remove(it2)
                                            needRefreshBean.todo = true
                                        }
                                    }
                                } else if (paramJson.has("localIdArray")) {
                                    paramJson["localIdArray"].toJsonArray().forEach {
                                        toDoBox[it.asLong]?.let { it2 ->
                                            if (it2.deadlineLong > 0) {
                                                it2.summary.target?.let { t -> summaryBox[t.localId] }?.let { bean ->
                                                    bean.todoCount = bean.todo.size - 1
                                                    summaryBox.put(bean)
                                                }
                                                needRefreshBean.operationOver = true
                                            }
                                            toDoBox.remove(it2)
                                            needRefreshBean.todo = true
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "summaryArranger" -> {

                        if (bean.localId > 0) {
                            arrangerBox.remove(bean.localId)
                        }

                    }

                    "connectPost" -> {
                        if (bean.localId > 0) {
                            postBox[bean.localId]?.let { post ->
                                updatePostInPersons(post, "", true)
                                postBox.remove(post.localId)
                                needRefreshBean.connection = true
                            }
                        }
                    }

                    "connect" -> {
                        when (bean.optType) {
                            "batchDelete" -> {
                                // Batch deletes name persons by server id; each is resolved to its
                                // localId and removed with everything that points to it.
                                JsonParser.parseString(bean.interfaceParam).toJsonObject().get("idArray")
                                    .toJsonArray().forEach {
                                        personBox.query().equal(PersonBean_.id, it.asLong)
                                            .build()
                                            .use { query ->
                                                query.findFirst()
                                            }?.let { it2 ->
                                                removeConnectionById(it2.localId)
                                            }
                                    }
                                needRefreshBean.connection = true
                            }

                            else -> {
                                if (bean.localId > 0) {
                                    removeConnectionById(bean.localId)
                                }
                            }
                        }
                    }

                    "connectCompany" -> {
                        if (bean.localId > 0) {
                            companyBox[bean.localId]?.let {
                                updateCompanyInPersons(it, "", true)
                                companyBox.remove(it.localId)
                                needRefreshBean.connection = true
                            }
                        }
                    }

                    "connectGroup" -> {
                        if (bean.localId > 0) {
                            contactGroupBox[bean.localId]?.let {
                                detachContactGroup(it)
                                needRefreshBean.connection = true
                            }
                        }
                    }

                    "connectLabel" -> {
                        if (bean.localId > 0) {
                            contactLabelBox[bean.localId]?.let {
                                detachContactLabel(it)
                                needRefreshBean.connection = true
                            }
                        }
                    }

                    "sms" -> {

                        if (bean.localId > 0) {
                            massBox.remove(bean.localId)
                            needRefreshBean.sms = true
                        }

                    }

                    "connectionInteractionRecord" -> {
                        if (bean.localId > 0) {
                            interactionBox.remove(bean.localId)
                            needRefreshBean.connection = true
                        }
                    }

                    "connectionGift" -> {
                        if (bean.localId > 0) {
                            giftBox.remove(bean.localId)
                            needRefreshBean.contactGift = true
                        }
                        // The gift named inside interfaceParam is removed as well, so a log whose
                        // localId is 0 still deletes its gift.
                        val paramElement = JsonParser.parseString(bean.interfaceParam)
                        val paramJson = paramElement.toJsonObject()
                        val localId = paramJson.getNonEmptyLong("localId")
                        if (localId > 0) {
                            giftBox.remove(localId)
                        }
                    }

                    "connectionCondition" -> {

                        if (bean.localId > 0) {
                            contactCommonFilterBox.remove(bean.localId)
                        }

                    }
                }
            }
        }
    }

// Merges data synced from the server into the local boxes and sets the
// matching refresh flags.


    fun mergeEventData(data: BoxEventData) {
        // Merges events from an update. A new event is stored and linked to labels and summaries
        // whose JSON text is longer than 5 characters. A stored event gets the listed fields
        // copied, and its summaries and labels are linked again only when their text changed.
        if (data.rows.isNotEmpty()) {
            data.rows.forEach { body ->
                val eventBean = eventBox.get(body.localId)
                // Any reminder value other than "-1" makes the reminders reload.
                if (body.advanceMinute != null && body.advanceMinute != "-1") {
                    needRefreshBean.remind = true
                }
                if (eventBean == null) {
                    eventBox.put(body)
                    if (body.eventLabelItems.length > 5) {
                        linkEventLabels(body, eventLabelBox, eventBox)
                        needRefreshBean.eventLabel = true
                    }
                    if (body.summaries.length > 5) {
                        linkSummaries(body)
                        needRefreshBean.summary = true
                    }
                    if (body.eventConnectionItems.isNotEmpty()) {
                        needRefreshBean.connection = true
                    }
                } else {
                    eventBean.finishRepeatTime = body.finishRepeatTime
                    eventBean.dataFrom = body.dataFrom
                    eventBean.calId = body.calId
                    eventBean.repeatType = body.repeatType
                    eventBean.images = body.images
                    eventBean.startTime = body.startTime
                    eventBean.endTime = body.endTime
                    eventBean.intro = body.intro
                    eventBean.color = body.color
                    eventBean.advanceMinute = body.advanceMinute
                    eventBean.isAllDay = body.isAllDay
                    eventBean.place = body.place
                    eventBean.localUpdateTime = body.localUpdateTime
                    eventBean.hideDays = body.hideDays

                    // The people lists reload when the connection items change, or when the title
                    // changes on an event with people; both are compared before being copied.
                    if (eventBean.eventConnectionItems != body.eventConnectionItems || ((eventBean.title) != body.title && body.eventConnectionItems.isNotEmpty())) {
                        needRefreshBean.connection = true
                    }
                    eventBean. title = body.title
                    eventBean.eventConnectionItems = body.eventConnectionItems

                    if (body.summaries != eventBean.summaries) {
                        eventBox.attach(eventBean)
                        eventBean.summaries = body.summaries

                        // Summaries were removed: detach their to-dos
                        if (eventBean.summaries.length < 5 && eventBean.summary.isNotEmpty()) {
                            eventBean.summary.forEach { summary ->
                                summary.todo.forEach { toDo ->
                                    toDo.deadlineLong = 0L
                                    toDo.summaryLocalId = 0L
                                    toDo.time = ""
                                    toDoBox.put(toDo)
                                    needRefreshBean.todo = true
                                }
                            }
                        }

                        eventBean.summary.clear()

                        // Longer text is linked again from summaryBox by the event's server id.
                        if (eventBean.summaries.length > 5) {
                            linkSummaries(eventBean)
                            needRefreshBean.summary = true
                        }

                    } else {
                        if (body.summaries.isNotEmpty()) {
                            needRefreshBean.summary = true
                        }
                    }

                    // Labels are linked again from scratch when their text changed.
                    if (body.eventLabelItems != eventBean.eventLabelItems) {
                        eventBean.eventLabelItems = body.eventLabelItems
                        eventBox.attach(eventBean)
                        eventBean.label.clear()

                        if (eventBean.eventLabelItems.isNotEmpty() && eventBean.eventLabelItems.length > 5) {
                            linkEventLabels(eventBean, eventLabelBox, eventBox)
                            needRefreshBean.eventLabel = true
                        }
                    }
                    eventBox.put(eventBean)
                }
            }
            needRefreshBean.event = true
        }
    }

    /**
     * Merges event labels from an update. A new one is stored; a stored one takes the new name and
     * time, and every event carrying it gets that name written into its embedded label items,
     * matched by "id" or "labelId" equal to the label's server id.
     */
    fun processLabels(rows: ArrayList<BoxEventLabelBean>) {
        if (rows.isNotEmpty()) {
            rows.forEach { body ->
                val eventLabelBean = eventLabelBox.get(body.localId)
                if (eventLabelBean == null) {
                    eventLabelBox.put(body)
                } else {
                    eventLabelBean.localUpdateTime = body.localUpdateTime
                    eventLabelBean.name = body.name
                    eventLabelBox.put(eventLabelBean)
                    // Rename the label inside the events that carry it
                    if (eventLabelBean.event.size > 0) {
                        eventLabelBean.event.forEach { element ->
                            val parser = JsonParser.parseString(element.eventLabelItems).asJsonArray
                            parser.forEach { sub ->
                                if (sub.asJsonObject.has("id") && sub.asJsonObject.getNonEmptyLong("id") == body.id) {
                                    sub.asJsonObject.addProperty("name", eventLabelBean.name)
                                    sub.asJsonObject.addProperty("labelName", eventLabelBean.name)
                                } else if (sub.asJsonObject.has("labelId") && sub.asJsonObject.getNonEmptyLong("labelId") == body.id) {
                                    sub.asJsonObject.addProperty("name", eventLabelBean.name)
                                    sub.asJsonObject.addProperty("labelName", eventLabelBean.name)
                                }
                            }
                            element.eventLabelItems = parser.toString()
                            eventBox.put(element)
                        }
                        needRefreshBean.event = true
                    }
                }
            }
            needRefreshBean.eventLabel = true
        }
    }

    /**
     * A filter with condition fields is stored whole; one without only renames the stored filter
     * found by the incoming id, and is ignored when none is stored.
     */
    fun mergeContactFilters(rows: ArrayList<ContactCommonFilterBean>) {
        if (rows.isNotEmpty()) {
            rows.forEach { row ->
                if (row.conditionFieldArray.isNotEmpty() && row.conditionFieldArray.length > 0) {
                    contactCommonFilterBox.put(row)
                } else {
                    val bean = contactCommonFilterBox.get(row.id)
                    if (null != bean) {
                        bean.name = row.name
                        contactCommonFilterBox.put(bean)
                    }
                }
            }
        }
    }

    /**
     * A gesture with a positive id overwrites five fields of the stored gesture (a new GestureBean
     * when none is stored) and reloads the unlock screens.
     */
    fun saveGesture(data: GestureBean) {
        if (data.id > 0) {
            val gesture = mmkv.decodeParcelable(
                "gesture_bean",
                GestureBean::class.java,
                GestureBean()
            )!!
            gesture.id = data.id
            gesture.isTrajectory = data.isTrajectory
            gesture.gesture = data.gesture
            gesture.type = data.type
            gesture.localUpdateTime = data.localUpdateTime
            mmkv.encode("gesture_bean", gesture)
            needRefreshBean.gesture = true
        }
    }

    /**
     * Loads arrangers, short-message lists, contact filter conditions and event colors in one
     * request, storing each and removing rows of the first three that are older than lastSyncTime.
     */
    fun syncOfflineData2() {
        try {
            val parseDate = RxHttp.postJson("/api/trunk/limitDataOffline/list")
            val putResponse = parseDate
                .addCommonParams()
                .execute()
            val body = putResponse.body
            if (body != null) {
                val jsonObject = JsonParser.parseString(body.string()).asJsonObject
                if (jsonObject.has("data")) {
                    val data = jsonObject.get("data")
                    var enCodeData = data.jsonElementToString()
                    if (enCodeData.isNullOrEmpty()) {
                        return
                    }
                    enCodeData = jsonObject.get("data").jsonElementToString()
                    // The payload is decoded with the serialized response body as key
                    val key = gson.toJson(body)
                    val deCodeData = encryptParams(enCodeData, key)
                    val responseData = JsonParser.parseString(deCodeData).asJsonObject
                    val summaryArranger: ArrayList<ArrangerBean> =
                        gson.fromJson(
                            responseData.get("summaryArranger"),
                            object : TypeToken<ArrayList<ArrangerBean>>() {}.type
                        )
                    if (summaryArranger.isNotEmpty()) {
                        arrangerBox.put(summaryArranger)
                    }

                    // Drop entries older than the last sync once newer data is present
                    var syncTime: Any? = arrangerBox.query()
                        .greater(ArrangerBean_.getAllDataDate, lastSyncTime)
                        .build().use { it.findFirst() }
                    // A match in the query implies the box is non-empty, so pruning runs whenever
                    // the box holds any row. With lastSyncTime = 0, nothing is removed.
                    if (syncTime != null || !arrangerBox.isEmpty) {
                        val deleteData = arrangerBox.query()
                            .less(ArrangerBean_.getAllDataDate, lastSyncTime)
                            .build().use { it.find() }
                        arrangerBox.remove(deleteData)
                    }

                    val smsList: ArrayList<BoxMassBean> =
                        gson.fromJson(
                            responseData.get("smsList"),
                            object : TypeToken<ArrayList<BoxMassBean>>() {}.type
                        )
                    if (smsList.isNotEmpty()) {
                        massBox.put(smsList)
                    }
                    syncTime = massBox.query()
                        .greater(BoxMassBean_.getAllDataDate, lastSyncTime)
                        .build().use { it.findFirst() }
                    if (syncTime != null || !massBox.isEmpty) {
                        val deleteData = massBox.query()
                            .less(BoxMassBean_.getAllDataDate, lastSyncTime)
                            .build().use { it.find() }
                        massBox.remove(deleteData)
                    }

                    val connectionConditionList: ArrayList<ContactCommonFilterBean> =
                        gson.fromJson(
                            responseData.get("connectionConditionList"),
                            object : TypeToken<ArrayList<ContactCommonFilterBean>>() {}.type
                        )
                    if (connectionConditionList.isNotEmpty()) {
                        contactCommonFilterBox.put(connectionConditionList)
                    }
                    syncTime = contactCommonFilterBox.query()
                        .greater(ContactCommonFilterBean_.getAllDataDate, lastSyncTime)
                        .build().use { it.findFirst() }
                    if (syncTime != null || !contactCommonFilterBox.isEmpty) {
                        val deleteData = contactCommonFilterBox.query()
                            .less(ContactCommonFilterBean_.getAllDataDate, lastSyncTime)
                            .build().use { it.find() }
                        contactCommonFilterBox.remove(deleteData)
                    }

                    val eventColorArray: ArrayList<EventColorBean> =
                        gson.fromJson(
                            responseData.get("eventColorArray"),
                            object : TypeToken<ArrayList<EventColorBean>>() {}.type
                        )

                    // Eight fixed colors are stored first, each under a new local id, then the
                    // server's colors.
                    eventColorBox.put(EventColorBean(EventCalendarUtil.nextLocalId(), "", "#FF4D6FE3", Date(), Date()))
                    eventColorBox.put(EventColorBean(EventCalendarUtil.nextLocalId(), "", "#FF9459F6", Date(), Date()))
                    eventColorBox.put(EventColorBean(EventCalendarUtil.nextLocalId(), "", "#FF16C0FF", Date(), Date()))
                    eventColorBox.put(EventColorBean(EventCalendarUtil.nextLocalId(), "", "#FF00D5B8", Date(), Date()))
                    eventColorBox.put(EventColorBean(EventCalendarUtil.nextLocalId(), "", "#FFF94545", Date(), Date()))
                    eventColorBox.put(EventColorBean(EventCalendarUtil.nextLocalId(), "", "#FFFF8802", Date(), Date()))
                    eventColorBox.put(EventColorBean(EventCalendarUtil.nextLocalId(), "", "#FFFFC60C", Date(), Date()))
                    eventColorBox.put(EventColorBean(EventCalendarUtil.nextLocalId(), "", "#FFB4B7BD", Date(), Date()))

                    if (eventColorArray.isNotEmpty()) {
                        eventColorBox.put(eventColorArray)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores memorial days from an update with the same date handling as syncOfflineData: type "2"
     * is lunar and converted, any other solar, both at 12:00:00.
     */
    fun saveMemorialDays(list: ArrayList<BoxMemorialDayBean>) {
        if (list.isNotEmpty()) {
            list.forEach { item ->
                val dateType = item.dateType ?: "1"
                if (dateType == "2") {
                    item.date = Date(DateUtils.string2Millis(LunarCalendar.lunarToSolar(item.commemorationDate) + " 12:00:00"))
                    item.lunarDate = LunarCalendar.getLunarToMemorialLunarStr(item.commemorationDate)
                } else {
                    item.date = Date(DateUtils.string2Millis(item.commemorationDate + " 12:00:00"))
                    item.lunarDate = LunarCalendar.getSolarToMemorialLunarStr(item.commemorationDate)
                }
                memorialDayBox.put(item)
            }
            needRefreshBean.commemoration = true
        }
    }

    fun linkSummaries(event: BoxEventDetailBean) {
        for (item in JsonParser.parseString(event.summaries).toJsonArray()) {
            summaryBox.query().equal(SummaryBean_.eId, event.id)
                .build().find().forEach {
                    eventBox.attach(event)
                    event.toDoCount = it.todoCount
                    it.event.target = event
                    summaryBox.put(it)
                    event.summary.add(it)
                    eventBox.put(event)
                }
        }
    }

    /**
     * Rewrites a company inside every linked person's "companyPosition" field and rebuilds their
     * search rows. With isDelete false, entries naming the company get `purged` as the new name;
     * with true, their company is blanked, companyLocalId dropped, and entries left with neither
     * company nor post removed. Example: deleting A from [{company:A, post:P}, {company:A}] leaves
     * [{company:"", post:P}].
     */
    fun updateCompanyInPersons(companyBean: BoxCompanyBean, purged: String, isDelete: Boolean) {
        val mContactCommonFilterBox = contactCommonFilterBox
        updateFilterField(mContactCommonFilterBox, "companyPosition", oldValue = companyBean.name, newValue = purged)
        if (companyBean.personBeanList.isNotEmpty()) {
            val sb = StringBuilder()
            var jsonArray = JsonArray()
            companyBean.personBeanList.forEach {
                val tempList = JsonParser.parseString(it.fieldList).asJsonArray
                val index = tempList.indexOfFirst { jsonElement ->
                    jsonElement.asJsonObject.has("keyword") && jsonElement.asJsonObject["keyword"].jsonElementToString() == "companyPosition"
                }
                if (index > -1) {
                    val tempObj = tempList[index].asJsonObject
                    if (tempObj.hasMeaningfulValue("val")) {
                        val vText = tempObj["val"].toString()
                        // A value whose text contains "[]" is left alone.
                        val isEnable = !vText.contains("[]")
                        if (isEnable) {
                            if (isDelete) {
                                jsonArray = JsonArray()
                            }
                            val arr = tempObj["val"].toJsonArray()
                            arr.forEach { it2 ->
                                if (it2.asJsonObject.getJsonStringOrEmpty("company") == companyBean.name) {
                                    it2.asJsonObject.addProperty(
                                        "company", if (isDelete) {
                                            ""
                                        } else {
                                            purged
                                        }
                                    )

                                    if (isDelete && it2.asJsonObject.has("companyLocalId")) {
                                        it2.asJsonObject.remove("companyLocalId")
                                    }
                                }
                                if (isDelete) {
                                    if (it2.asJsonObject.getJsonStringOrEmpty("company").isNotEmpty() || it2.asJsonObject.getJsonStringOrEmpty(
                                            "post"
                                        ).isNotEmpty()
                                    ) {
                                        jsonArray.add(it2)
                                    }
                                }
                            }
                            if (isDelete) {
                                // The field's "val" is stored as the JSON text of the array, not
                                // as an array.
                                tempObj.addProperty("val", jsonArray.toString())
                            } else {
                                tempObj.addProperty("val", arr.toString())
                            }
                            tempList[index] = tempObj
                            it.fieldList = tempList.toString()
                        }
                    }
                }

                // Every linked person is saved and re-indexed, even when nothing in its fields
                // changed.
                personBox.put(it)
                sb.clear()
                relationshipBox.parsePersonFilters(
                    it, sb, timeFormat, companyBox, personBirthdayBox,
                    calendar, tempCal, personFilterBox, postBox, personBox,
                    contactLabelBox, contactGroupBox, personGroupRelationBox, personLabelRelationBox
                )
            }
        }
    }

    /**
     * Same rewrite as updateCompanyInPersons for positions, where one entry's "post" may hold
     * several names joined by §. Example: deleting B from "A§B" gives "§A§" and then "A"; renaming
     * B to C gives "A§C". A post equal to the name is blanked or renamed, and on delete
     * postLocalId is cleaned the same way.
     */
    fun updatePostInPersons(postBean: BoxPostBean, purged: String, isDelete: Boolean) {
        if (postBean.personBeanList.isNotEmpty()) {
            var jsonArray = JsonArray()
            postBean.personBeanList.forEach {
                // Persons with an empty field list, or one shorter than 5 characters, get
                // defaultFieldList first.
                if (it.fieldList.isNullOrEmpty() || (it.fieldList ?: "").length < 5) {
                    it.fieldList = defaultFieldList
                }
                val tempList = JsonParser.parseString(it.fieldList).asJsonArray
                val index = tempList.indexOfFirst { jsonElement ->
                    jsonElement.asJsonObject.has("keyword") && jsonElement.asJsonObject["keyword"].jsonElementToString() == "companyPosition"
                }
                if (index > -1) {
                    val tempObj = tempList[index].asJsonObject
                    if (tempObj.hasMeaningfulValue("val")) {
                        val vText = tempObj["val"].toString()
                        val isEnable = !vText.contains("[]")
                        if (isEnable) {
                            if (isDelete) {
                                jsonArray = JsonArray()
                            }
                            val arr = tempObj["val"].toJsonArray()
                            arr.forEach { it2 ->


                                // Several posts are stored in one value, joined by '§'
                                val postl = it2.asJsonObject.getJsonStringOrEmpty("post")
                                if (postl.contains("§") && "§$postl§".contains("§${postBean.name}§")) {
                                    it2.asJsonObject.addProperty(
                                        "post",
                                        if (isDelete) {
                                            trimSectionMarks("§$postl§".replace("§${postBean.name}§", "§"))
                                        } else {
                                            trimSectionMarks("§$postl§".replace("§${postBean.name}§", "§$purged§"))
                                        }
                                    )
                                    if (isDelete) {

                                        val postLocalId = it2.asJsonObject.getJsonStringOrEmpty("postLocalId")
                                        if (postLocalId.contains("§") && "§$postLocalId§".contains("§${postBean.localId}§")) {
                                            it2.asJsonObject.addProperty("postLocalId", trimSectionMarks("§$postLocalId§".replace("§${postBean.localId}§", "§")))
                                        }
                                    }
                                } else if (postl == postBean.name) {
                                    it2.asJsonObject.addProperty(
                                        "post",
                                        if (isDelete) {
                                            ""
                                        } else {
                                            purged
                                        }
                                    )
                                    if (isDelete && it2.asJsonObject.has("postLocalId")) {
                                        it2.asJsonObject.remove("postLocalId")
                                    }
                                }
                                if (isDelete) {
                                    if (it2.asJsonObject.getJsonStringOrEmpty("company").isNotEmpty() || it2.asJsonObject.getJsonStringOrEmpty(
                                            "post"
                                        ).isNotEmpty()
                                    ) {
                                        jsonArray.add(it2)
                                    }
                                }
                            }
                            if (isDelete) {
                                tempObj.addProperty("val", jsonArray.toString())
                            } else {
                                tempObj.addProperty("val", arr.toString())
                            }
                            tempList[index] = tempObj
                            it.fieldList = tempList.toString()
                        }
                    }
                }

                personBox.put(it)
                relationshipBox.parsePersonFilters(
                    it, StringBuilder(), timeFormat, companyBox, personBirthdayBox,
                    calendar, tempCal, personFilterBox, postBox, personBox,
                    contactLabelBox, contactGroupBox, personGroupRelationBox, personLabelRelationBox
                )
            }
        }
    }

    /**
     * Writes server ids and event details onto the summaries listed in the event's summaries JSON,
     * and onto their to-dos listed under the key `type`. Missing localIds fall back to 1 and
     * missing ids to 0; summaries or to-dos not stored are skipped.
     */
    fun saveEventSummaries(it: BoxEventDetailBean, type: String) {
        val entryArr = JsonParser.parseString(it.summaries).asJsonArray
        entryArr.forEach { sum ->
            summaryBox[sum.asJsonObject.getLongOrDefault("localId", 1L)]?.apply {
                id = sum.asJsonObject.getLongOrDefault("id", 0L)
                eventName = it.title
                eventLocalId = it.localId
                eId = it.id
                summaryBox.put(this)
                // The to-do list is read only when its text is longer than 5 characters.
                if (sum.asJsonObject.has(type) && sum.asJsonObject[type].toString().length > 5) {
                    val arr = sum.asJsonObject[type].toJsonArray()
                    arr.forEach { je ->
                        toDoBox[je.asJsonObject.getLongOrDefault("localId", 1L)]?.apply {
                            id = je.asJsonObject.getLongOrDefault("id", 0L)
                            eventId = it.id
                            eventLocalId = it.localId
                            eventName = it.title
                            toDoBox.saveToDo(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepares a person for storing by comparing it with the stored row of the same localId, or
     * with an empty PersonBean. An unchanged name reuses the stored lastTwo, initials and pinyin;
     * a new non-empty name recomputes them; an empty name gives lastTwo "" and initials "#".
     */
    fun PersonBean.mergePersonBean() {

        val isExist = personBox[localId]
        var oldItem = PersonBean()
        if (isExist != null) {
            oldItem = isExist
        }
        if (name == oldItem.name) {
            lastTwo = oldItem.lastTwo
            initials = oldItem.initials
            pinyinName = oldItem.pinyinName
        } else if (name.isNotEmpty()) {
            if (name != oldItem.name) {
                val tmp = getSurnameInitial(name)
                lastTwo = lastTwoChars(name)
                initials = tmp
                // An initial not in fieldNames falls back to "#".
                if (!fieldNames.contains(tmp)) {
                    initials = "#"
                }
                try {
                    // Pinyin is computed only for names under 10 characters, spaces removed first;
                    // longer names keep the pinyin that came with the row.
                    if (name.length < 10) {
                        if (name.contains(" ")) {
                            pinyinName = PinyinUtils.toPinyinAbbreviation(name.replace(" ", "")).lowercase(Locale.ROOT)
                        } else {
                            pinyinName = PinyinUtils.toPinyinAbbreviation(name).lowercase(Locale.ROOT)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            lastTwo = ""
            initials = "#"
        }
        // A changed, non-empty mobile has its spaces removed; an unchanged one takes the stored
        // value.
        if (mobile != oldItem.mobile) {
            if (!mobile.isNullOrEmpty() && mobile != oldItem.mobile) {
                mobile = (mobile ?: "").replace(" ", "")
            }
        } else {
            mobile = oldItem.mobile
        }
        // connectionId and connectionName mirror id and name.
        connectionId = id
        connectionName = name
        // A person without a local id gets a new one.
        if (localId == 0L) {
            localId = EventCalendarUtil.nextLocalId()
        }
    }

    /**
     * Removes an event label: each linked event drops the embedded item matching it by localId,
     * labelId or id, and if several match, the last one is dropped. Then the queued log under the
     * label's localId and the label itself are deleted.
     */
    fun removeEventLabel(bean: BoxEventLabelBean) {
        eventLabelBox.attach(bean)
        if (bean.event.size > 0) {
            for (event in bean.event) {
                val json: JsonArray = JsonParser.parseString(event.eventLabelItems).asJsonArray
                var tmp: JsonObject? = null
                json.forEach { j ->
                    if (j.asJsonObject.has("localId") && j.asJsonObject.getNonEmptyLong("localId") == bean.localId) {
                        tmp = j.asJsonObject
                    } else if (j.asJsonObject.has("labelId") && j.asJsonObject.getNonEmptyLong("labelId") == bean.id) {
                        tmp = j.asJsonObject
                    } else if (j.asJsonObject.has("id") && j.asJsonObject.getNonEmptyLong("id") == bean.id) {
                        tmp = j.asJsonObject
                    }
                }
                if (tmp != null) {
                    json.remove(tmp)
                    val newLabel = json.toString()
                    event.eventLabelItems = newLabel
                    eventBox.put(event)
                } else {
                    continue
                }
            }
        }

        operationLogBox.remove(bean.localId)
        eventLabelBox.remove(bean)
        needRefreshBean.eventLabel = true
    }

    /** Stores the given posts; posts that already exist are renamed first. */
    fun updatePostBeans(serverList: java.util.ArrayList<BoxPostBean>) {
        if (serverList.isNotEmpty()) {
            for (bean in serverList) {
                val post = postBox.get(bean.localId)
                if (post != null) {
                    // The rename works on the stored row, whose persons still hold the old name,
                    // before the incoming row replaces it.
                    updatePostInPersons(post, bean.name, false)
                    needRefreshBean.connection = true
                }
                postBox.put(bean)
            }
        }
    }

    /** Removes a contact label from the persons' field lists and the filters, then deletes it. */
    fun detachContactLabel(bean: BoxContactLabelBean) {
        // Filter values holding the label's name are blanked first.
        contactCommonFilterBox.replaceCommonFilterValue("connectionLabel", oldValue = bean.name, newValue = "")
        val todoList = personLabelRelationBox.query().equal(PersonLabelRelation_.labelLocalId, bean.localId).build().use { it.find() }
        if(todoList.isNotEmpty()){
            for (item in todoList) {
                val person = personBox.get(item.personLocalId)
                if (person != null) {
                    if (person.fieldList.isNullOrEmpty()) {
                        person.fieldList = defaultFieldList
                    } else {
                        val fieldList = person.fieldList ?: ""
                        if (fieldList.length < 5) {
                            person.fieldList = defaultFieldList
                        }
                    }
                    val jsonArray = JsonParser.parseString(person.fieldList).asJsonArray
                    //获取指定字段
                    var cfi = -1
                    for ((key, value) in jsonArray.withIndex()) {
                        if (value.asJsonObject.has("keyword") && value.asJsonObject.get("keyword")
                                .jsonElementToString() == "connectionLabel"
                        ) {
                            cfi = key
                            break
                        }
                    }
                    if (cfi > -1) {
                        val jsonObject = jsonArray[cfi].asJsonObject
                        var `val` = jsonObject.getJsonStringOrEmpty("val")
                        var newVal = jsonObject.getJsonStringOrEmpty("newVal")
                        // val holds names and newVal local ids, both joined by §. Example:
                        // removing B from "A§B" gives "A", and from "B§A" gives "A"; a single
                        // value becomes empty, and both keys are then removed.
                        if (`val`.contains("§")) {
                            if (`val`.startsWith(bean.name)) {
                                `val` = `val`.replaceFirst("${bean.name}§", "")
                            }else{
                                `val` = `val`.replaceFirst("§${bean.name}", "")
                            }
                        }else{
                            `val` = ""
                        }
                        if (newVal.contains("§")) {
                            if (newVal.startsWith(bean.localId.toString())) {
                                newVal = newVal.replaceFirst("${bean.localId}§", "")
                            }else{
                                newVal = newVal.replaceFirst("§${bean.localId}", "")
                            }
                        }else{
                            newVal = ""
                        }
                        if (`val`.isNotEmpty()) {
                            jsonObject.addProperty("val", `val`)
                            jsonObject.addProperty("newVal", newVal)
                        } else {
                            jsonObject.remove("val")
                            jsonObject.remove("newVal")
                        }
                        jsonArray[cfi] = jsonObject
                        person.fieldList = jsonArray.toString()
                    }
                    personBox.put(person)
                }
            }
        }

        val oldFilter = personFilterBox.query().equal(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(PersonFilterBean1_.keyword, "connectionLabel", QueryBuilder.StringOrder.CASE_SENSITIVE).equal(
            PersonFilterBean1_.isSelect, true).notEqual(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE).build()
            .findFirst()
        if (null != oldFilter) {
            val sb = StringBuilder()
            sb.append(oldFilter.value.replace("，", "§"))
            sb.append("§")
            // Example: filter value "A，B" without A: "A§B§" → "B§" → "B"; a value of only "A"
            // leaves nothing and becomes empty.
            if (sb.contains(bean.name)) {
                val remaining = sb.toString().replace("${bean.name}§", "")
                if (remaining.length > 1) {
                    oldFilter.value = remaining.substring(0, remaining.length - 1).replace("§", "，")
                } else {
                    oldFilter.value = ""
                }
                personFilterBox.put(oldFilter)
            }
        }

        operationLogBox.remove(bean.localId)
        contactLabelBox.remove(bean)
        // Relations to the label are deleted last.
        personLabelRelationBox.query().equal(PersonLabelRelation_.labelLocalId, bean.localId).build()
            .use { it.remove() }
    }

    /** Removes a contact group from the persons' field lists and the filters, then deletes it. */
    fun detachContactGroup(bean: BoxContactGroupBean?) {
        // Same steps as detachContactLabel, for the group field, PersonGroupRelation and the group
        // filter; a null group does nothing.
        if (null != bean) {
            contactCommonFilterBox.replaceCommonFilterValue("connectionGroup", oldValue = bean.name, newValue = "")
            val todoList = personGroupRelationBox.query().equal(PersonGroupRelation_.groupLocalId, bean.localId).build().use { it.find() }
            if(todoList.isNotEmpty()){
                for (item in todoList) {
                    val person = personBox.get(item.personLocalId)
                    if (person != null) {
                        if (person.fieldList.isNullOrEmpty()) {
                            person.fieldList = defaultFieldList
                        } else {
                            val fieldList = person.fieldList ?: ""
                            if (fieldList.length < 5) {
                                person.fieldList = defaultFieldList
                            }
                        }
                        val jsonArray = JsonParser.parseString(person.fieldList).asJsonArray
                        //获取指定字段
                        var cfi = -1
                        for ((key, value) in jsonArray.withIndex()) {
                            if (value.asJsonObject.has("keyword") && value.asJsonObject.get("keyword")
                                    .jsonElementToString() == "connectionGroup"
                            ) {
                                cfi = key
                                break
                            }
                        }
                        if (cfi > -1) {
                            val jsonObject = jsonArray[cfi].asJsonObject
                            var `val` = jsonObject.getJsonStringOrEmpty("val")
                            var newVal = jsonObject.getJsonStringOrEmpty("newVal")
                            if (`val`.contains("§")) {
                                if (`val`.startsWith(bean.name)) {
                                    `val` = `val`.replaceFirst("${bean.name}§", "")
                                }else{
                                    `val` = `val`.replaceFirst("§${bean.name}", "")
                                }
                            }else{
                                `val` = ""
                            }
                            if (newVal.contains("§")) {
                                if (newVal.startsWith(bean.localId.toString())) {
                                    newVal = newVal.replaceFirst("${bean.localId}§", "")
                                }else{
                                    newVal = newVal.replaceFirst("§${bean.localId}", "")
                                }
                            }else{
                                newVal = ""
                            }
                            if (`val`.isNotEmpty()) {
                                jsonObject.addProperty("val", `val`)
                                jsonObject.addProperty("newVal", newVal)
                            } else {
                                jsonObject.remove("val")
                                jsonObject.remove("newVal")
                            }
                            jsonArray[cfi] = jsonObject
                            person.fieldList = jsonArray.toString()
                        }
                        personBox.put(person)
                    }
                }
            }

            val oldFilter = personFilterBox.query().equal(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(PersonFilterBean1_.keyword, "connectionGroup", QueryBuilder.StringOrder.CASE_SENSITIVE).equal(
                PersonFilterBean1_.isSelect, true).notEqual(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE).build()
                .findFirst()
            if (null != oldFilter) {
                val sb = StringBuilder()
                sb.append(oldFilter.value.replace("，", "§"))
                sb.append("§")
                if (sb.contains(bean.name)) {
                    val remaining = sb.toString().replace("${bean.name}§", "")
                    if (remaining.length > 1) {
                        oldFilter.value = remaining.substring(0, remaining.length - 1).replace("§", "，")
                    } else {
                        oldFilter.value = ""
                    }
                    personFilterBox.put(oldFilter)
                }
            }

            operationLogBox.remove(bean.localId)
            contactGroupBox.remove(bean)
            personGroupRelationBox.query().equal(PersonGroupRelation_.groupLocalId, bean.localId).build()
                .use { it.remove() }
        }
    }

    /** Replaces the stored relationships of each person and rebuilds the summaries of all affected persons. */
    fun saveConnectionRelations(relationships: java.util.ArrayList<JsonObject>) {
        if (relationships.isNotEmpty()) {
            needRefreshBean.connection = true
            // Person ids to re-index, in first-seen order without repeats.
            val touchedPersonIds = LinkedHashSet<Long>()
            for (relationship in relationships) {
                val myLocalId = relationship.getJsonStringOrEmpty("myLocalId")
                // Ids of 5 characters or fewer are not taken as person ids; longer ones are parsed
                // as numbers.
                if (myLocalId.isNotEmpty() && myLocalId.length > 5) {
                    touchedPersonIds.add(myLocalId.toLong())
                }
                val array = relationship["relationshipArray"].toJsonArray()
                // All relations this person owns are deleted before the new ones are stored.
                val toDelData = relationshipBox.query().equal(BoxRelationshipBean_.myLocalId,
                    myLocalId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { it.find() }
                toDelData.forEach {
                    if (it.connectionLocalId.isNotEmpty() && it.connectionLocalId.length > 5) {
                        touchedPersonIds.add(it.connectionLocalId.toLong())
                    }
                    relationshipBox.remove(it)
                }

                val tempRecordList = ArrayList<BoxRelationshipBean>()
                val tempConnectionLocalIdList = ArrayList<String>()
                var hasRepetition = false
                if (array.size() > 0) {
                    for (item in array){
                        val bean = GsonUtil.buildGson().fromJson(item, BoxRelationshipBean::class.java)
                        bean.myLocalId = myLocalId
                        // A relation with a valid connection has its personal fields blanked
                        // before storing.
                        if (bean.connectionLocalId.isNotEmpty() && bean.connectionLocalId.length > 5) {
                            touchedPersonIds.add(bean.connectionLocalId.toLong())
                            tempConnectionLocalIdList.add(bean.connectionLocalId)
                            bean.lunarDate = ""
                            bean.solarDate = ""
                            bean.remindType = "0"
                            bean.advanceGiftDay = "0"
                            bean.birthVal = ""
                            bean.name = ""

                            // the relationship as stored from the connected person's side
                            val odlQuery = relationshipBox.query().equal(BoxRelationshipBean_.myLocalId, bean.connectionLocalId,
                                QueryBuilder.StringOrder.CASE_SENSITIVE).equal(BoxRelationshipBean_.connectionLocalId, myLocalId,
                                QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { it.find() }

                            var exits = false
                            // No reverse relation: one is created with this relationshipLocalId.
                            // Several: all but the first are deleted. The kept one takes this
                            // relationshipLocalId.
                            if (odlQuery.isNullOrEmpty()) {
                                exits = false
                                relationshipBox.put(BoxRelationshipBean(EventCalendarUtil.nextLocalId(), "", myLocalId, "", "", "", "", bean.relationshipLocalId, bean.connectionLocalId, "0", "", "0", Date()))
                            }else if (odlQuery.size>1) {
                                exits = true
                                for ((ii, value) in odlQuery.withIndex()) {
                                    if (ii > 0) {
                                        relationshipBox.remove(odlQuery[ii])
                                    }
                                }
                            }else {
                                exits = true
                            }
                            if (exits) {
                                odlQuery[0].relationshipLocalId = bean.relationshipLocalId
                                relationshipBox.put(odlQuery[0])
                            }
                        }else{
                            // A short connection id still stores the relation and makes the
                            // owner's birthdays be rebuilt below.
                            hasRepetition = true
                        }
                        tempRecordList.add(bean)
                    }
                    if(tempRecordList.isNotEmpty()) {
                        relationshipBox.put(tempRecordList)
                        if(hasRepetition){
                            val person = personBox.get(myLocalId.toLong())
                            refreshPersonBirthdays(templateOptionBox, relationshipBox, person, personBirthdayBox)
                        }
                    }
                }

                // Reverse relations to this person from someone not in the new list are removed.
                val reverseRelations = relationshipBox.query().equal(BoxRelationshipBean_.connectionLocalId,
                    myLocalId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { it.find() }
                reverseRelations.forEach {
                    if (!tempConnectionLocalIdList.contains(it.myLocalId)) {
                        relationshipBox.remove(it)
                    }
                }

            }
            val queue = StringBuilder()
            // Every touched person still stored is re-indexed, sharing one StringBuilder.
            for (i in touchedPersonIds) {
                val person = personBox[i] ?: continue

                parsePersonFilters(relationshipBox, person, queue, timeFormat, companyBox, personBirthdayBox, calendar, tempCal, personFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, personGroupRelationBox, personLabelRelationBox)
            }
        }
    }

    // 补传丢失的操作日志
    fun uploadLostOperationLogs() {
        // Resends backed-up operation logs chosen by the saved condition (type and time window),
        // 50 per request, and for type "2" closes the restore on the server when no page failed.
        // The restore flag is cleared first, so a later start does not repeat it.
        mmkv.encode("is_from_my_data_backup", false)
        val sp = JsonParser.parseString(
            cacheKv.decodeString("operation_lost_condition_result", "{}")
        ).toJsonObject()
        val type = sp.getJsonStringOrDefault("type", "1") ?: "1"
        // The user id, as text, is sent as batchNum.
        val phone = EventCalendarUtil.userId.toString()
        val startTime = sp.getJsonStringOrEmpty("startTime") ?: ""
        // Empty times give 0, which drops the time window from the query.
        val startMillis = if (startTime.isNotEmpty()) {
            DateUtils.string2Millis(startTime)
        } else {
            0L
        }
        val endTime = sp.getJsonStringOrEmpty("endTime") ?: ""
        val endMillis = if (endTime.isNotEmpty()) {
            DateUtils.string2Millis(endTime)
        } else {
            0L
        }
        val condition = queryBackupOperationLogs(type, startMillis, endMillis)
        val count = condition.count()
        var array = JsonArray()
        if (count > 50L) {
            // 分页
            val totalPage = ceil(count.toDouble() / 50)
            val allItems = condition.find()
            for (i in 0 until totalPage.toInt()) {
                val itemList =
                    allItems.drop(i * 50).take(50)
                itemList.forEach {
                    array.add(JsonParser.parseString(it.operationLogArray))
                }
                restoreLostOperationLogs(array, type, count, phone, i)
                array.size()
                array = JsonArray()
            }
        } else {
            // 50 or fewer go in one request as page 0, even when there are none.
            val list = condition.find()
            list.forEach {
                array.add(JsonParser.parseString(it.operationLogArray))
            }
            restoreLostOperationLogs(array, type, count, phone, 0)
        }
        condition.close()

        if (closeLostOnDone && type == "2") {
            try {
                RxHttp.postJson("/api/operationLog/lost/close")
                    .addCommonParams()
                    .execute().close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    // 删除日程及其复盘、待办，并标记需要刷新的数据
    fun updateNeedRefresh(it: BoxEventDetailBean) {
        // Deletes an event with its summaries and their to-dos, setting the flag for each kind
        // removed.
        if (it.summary.isNotEmpty()) {
            // 删除待办
            it.summary.forEach { s ->
                s.todo.forEach { t ->
                    toDoBox.remove(t.localId)
                    needRefreshBean.todo = true
                }

                // 删除复盘
                summaryBox.remove(s.localId)
                needRefreshBean.summary = true
            }
        }
        // The people lists reload when the event had connection items.
        if (it.eventConnectionItems.isNotEmpty()) {
            needRefreshBean.connection = true
        }
        eventBox.remove(it.localId)
        needRefreshBean.event = true
    }

    // Sends a page of lost operation logs to the server and applies each returned result to the local boxes.
    fun restoreLostOperationLogs(
        operationLogArray: JsonArray,
        type: String,
        totals: Long,
        batchNum: String,
        page: Int
    ) {
        // page appears only in the log line; the request sends the other four values.
        try {
            val logMsg = JsonObject().apply {
                addProperty("type", type)
                addProperty("totals", totals)
                addProperty("batchNum", batchNum)
                addProperty("page", page)
            }

            XLog.tag("resp_log").v(logMsg)

            val resp = addCommonParams(RxHttp.postJson("api/operationLog/lost/restore"))
                .addAll(buildSignedParams(
                    "operationLogArray" to operationLogArray,
                    "type" to type,
                    "totals" to totals,
                    "batchNum" to batchNum,
                ))
                .writeTimeout(20_000)
                .connectTimeout(20_000)
                .readTimeout(20_000)
                .execute()
                .body ?: return

            val resJson = JsonParser.parseString(resp.string()).asJsonObject
            // On code 0 each result is applied like a normal upload; any other code marks the run
            // failed and resets this page's backups to state 0.
            if (getIntOrZero(resJson, "code") == 0) {
                val data = resJson.getStrNotNull("data")
                val body = if (data.isNotEmpty()) {
                    resolveResponseData(resJson.getStrNotNull("data"), gson.toJson(resp))
                } else {
                    ""
                }
                // A body of 5 characters or fewer is read as an empty list.
                val opts: ArrayList<OptSuccessData> = gson.fromJson(
                    if (body.length > 5) body else "[]",
                    object : TypeToken<ArrayList<OptSuccessData>>() {}.type
                )
                // No results: every backup entry in state -1, not only this page's, goes back to
                // state 0.
                if (opts.isEmpty()) {
                    val boxBackupOperationLogBeans = backupOperationLogBox.query().equal(BoxBackupOperationLogBean_.state, -1).build().use { it.find()}
                    boxBackupOperationLogBeans.forEach {
                        it.state = 0
                        it.uniqueStr = "${it.localId}"
                        backupOperationLogBox.put(it)
                    }
                } else {
                    for (it in opts) {
                        // A failure while applying one result is only logged; its logs are still cleared below.
                        try {
                            if (it.status == "success") {
                                processOptData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // As in uploadOperationLogs, the result's localId keys both the queued log
                        // and the backup entry.
                        if (it.localId > 0) {
                            operationLogBox.remove(it.localId)
                        }
                        val backupOperationLogBeans = backupOperationLogBox.query().equal(BoxBackupOperationLogBean_.id, it.localId).equal(BoxBackupOperationLogBean_.state, -1).build().use { it.find() }
                        backupOperationLogBeans.forEach {
                            it.state = 0
                            it.uniqueStr = "${it.localId}"
                            backupOperationLogBox.put(it)
                        }
                    }
                }
            } else {
                // The close request is skipped after any failed page.
                closeLostOnDone = false
                operationLogArray.forEach {
                    // Each log of the page is matched to its backup by the log's "localId".
                    val bl = backupOperationLogBox.query().equal(BoxBackupOperationLogBean_.id, it.asJsonObject.getNonEmptyLong("localId")).build().use { it.find()}
                    bl.forEach {
                        it.state = 0
                        it.uniqueStr = "${it.localId}"
                        backupOperationLogBox.put(it)
                    }
                }
            }
        } catch (e: Exception) {
            closeLostOnDone = false
            e.printStackTrace()
        }

    }

    /**
     * Applies one successful restore result, writing dataId onto the local row per module as
     * uploadOperationLogs does, but setting no refresh flag other than eventChanged. A missing
     * local row ends the call for that result.
     */
    private fun processOptData(opt: OptSuccessData) {
        when (opt.module) {
            "connect" -> {
                if (opt.optType == "add") {
                    // dataId 0 is a batch add whose localId and id pairs come in returnExtendData.
                    if (opt.dataId == 0L) {
                        val returnData = JsonParser.parseString(opt.returnExtendData).toJsonArray()
                        returnData.forEach {
                            val b = personBox.get(it.asJsonObject.getLongOrZero("localId")) ?: return@forEach
                            b.id = it.asJsonObject.getLongOrZero("id")
                            personBox.put(b)
                            updatePersonRelated(b)
                        }
                    } else {
                        personBox.get(opt.localId)?.let {
                            it.id = opt.dataId
                            personBox.put(it)
                            updatePersonRelated(it)
                        }
                    }
                }
            }
            "eventLabel" -> {
                if (opt.optType == "add") {
                    val b = eventLabelBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    eventLabelBox.put(b)
                }
            }
            "connectionGift" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = giftBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    giftBox.put(b)
                }
            }
            "connectPost" -> {
                if (opt.optType == "add") {
                    val b = postBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    postBox.put(b)
                }
            }
            "summaryArranger" -> {
                if (opt.optType == "add") {
                    val b = arrangerBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    arrangerBox.put(b)
                }
            }
            "commemoration" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = memorialDayBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    memorialDayBox.put(b)
                }
            }
            "connectGroup" -> {
                if (opt.optType == "add") {
                    val b = contactGroupBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    contactGroupBox.put(b)
                }
            }
            "connectLabel" -> {
                if (opt.optType == "add") {
                    val b = contactLabelBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    contactLabelBox.put(b)
                }
            }
            "connectCompany" -> {
                if (opt.optType == "add") {
                    val b = companyBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    companyBox.put(b)
                }
            }
            "setting" -> {
                // Removes every operation log whose module is "setting", ignoring case.
                operationLogBox.query().equal(BoxOperationLogBean_.module, "setting", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find().forEach {
                    operationLogBox.remove(it)
                }
            }
            "summary" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = summaryBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    b.modifyRecordArray = ""
                    summaryBox.put(b)
                    if (b.todoCount > 0) {
                        val jsonArray = JsonParser.parseString(opt.returnExtendData).toJsonObject().get("todoArray").toJsonArray()
                        for (it in jsonArray) {
                            if (it.asJsonObject.has("localId") && it.asJsonObject.has("id")) {
                                toDoBox.get(it.asJsonObject.getLongOrZero("localId"))?.apply {
                                    id = it.asJsonObject.getLongOrZero("id")
                                    sId = b.id
                                    summaryName = b.title
                                    summaryLocalId = b.localId
                                    toDoBox.saveToDo(this)
                                }
                            }
                        }
                    }
                }
            }
            "sms" -> {
                if (opt.optType == "addOrEdit") {
                    val b = massBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    massBox.put(b)
                }
            }
            "todo" -> {
                if (opt.optType == "add") {
                    val b = toDoBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    toDoBox.saveToDo(b)
                }
            }
            "connectionInteractionRecord" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = interactionBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    interactionBox.put(b)
                }
            }
            "event" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = eventBox.get(opt.localId)
                    if (b != null) {
                        b.id = opt.dataId
                        b.summaries = JsonParser.parseString(opt.returnExtendData).asJsonObject.get("summaryArray").asString
                        if (b.summaries.isNotEmpty()) saveEventSummaries(b, "modify")
                        eventBox.put(b)
                    }
                    eventChanged = true
                }
            }
        }
    }

    /**
     * Rebuilds the person's contact list item from the related boxes.
     */
    private fun updatePersonRelated(person: PersonBean) {
        fillContactListItem(person, contactListBox, giftBox, templateConnectionBox, eventBox, personBox, interactionBox, relationshipBox)
    }

    val toDoBox: Box<ToDoBean> by lazy { ObjectBox.boxStore.boxFor(ToDoBean::class.java) }

    val templateConnectionBox: Box<TemplateConnectionBean> by lazy { ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java) }

    // Deletes the summaries named by server ids ("idArray") or local ids ("localIdArray")
    private fun offlineDeleteSummary(bean: OffLineBean) {
        val json = JsonParser.parseString(bean.interfaceParam).toJsonObject()
        if (json.has("idArray")) {
            json["idArray"].toJsonArray().forEach { idStr ->
                summaryBox.query().equal(SummaryBean_.id, idStr.asLong).build().findFirst()
                    ?.let {
                        // A summary's to-dos are deleted with it.
                        if (it.todo.isNotEmpty()) {
                            it.todo.forEach {
                                toDoBox.remove(it)
                            }
                            needRefreshBean.todo = true
                        }
                        // The event that owned the summary keeps its row; only its summaries text
                        // is cleared.
                        if (it.eventLocalId > 0) {
                            eventBox.get(it.eventLocalId)?.let {
                                it.summaries = ""
                                eventBox.put(it)
                            }
                        }
                        summaryBox.remove(it)
                        needRefreshBean.summary = true
                    }
            }
        } else if (json.has("localIdArray")) {
            json["localIdArray"].toJsonArray().forEach { idStr ->
                summaryBox.get(idStr.asLong)
                    ?.let {
                        if (it.todo.isNotEmpty()) {
                            it.todo.forEach {
                                toDoBox.remove(it)
                            }
                            needRefreshBean.todo = true
                        }
                        if (it.eventLocalId > 0) {
                            eventBox.get(it.eventLocalId)?.let {
                                it.summaries = ""
                                eventBox.put(it)
                            }
                        }
                        summaryBox.remove(it)
                        needRefreshBean.summary = true
                    }
            }
        }
    }

    /**
     * Stores settings from an update and posts only what changed: the whole bean, the bottom bar
     * order, the holiday display (filling or clearing the holiday map) and the to-do sort orders.
     * The old bean is read before the new one is written.
     */
    private fun updateAppSetting(bean: AppSettingBean?) {
        bean?.let {
            val appSettingBean = mmkv.decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean())
            mmkv.encode("settings", bean)
            if (appSettingBean != bean) {
                LiveEventBus.get<Any>("update_setting_bean").post(bean)
            }
            if (appSettingBean.bottomNavigationSort != bean.bottomNavigationSort) {
                LiveEventBus.get<Any>("bottom_navigation_sort_update").post(false)
            }
            if (appSettingBean.isShowHoliday != bean.isShowHoliday) {
                // Turned on ("T"): holidays are read from the cached off-days list.
                if (bean.isShowHoliday == "T") {
                    // Cache the off days keyed by date without dashes
                    JsonParser.parseString(mmkv.decodeString("calender_off_days_data", "[]")).toJsonArray().forEach { jsonElement ->
                        EventCalendarUtil.instance.holidayMap[jsonElement.asJsonObject["date"].asString.replace("-", "")] = jsonElement.asJsonObject
                    }
                } else {
                    EventCalendarUtil.instance.holidayMap.clear()
                }
                LiveEventBus.get<Any>("update_event_from_days").post("")
                LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
            }
            if (appSettingBean.todoListSort != bean.todoListSort ||
                appSettingBean.doneListSort != bean.doneListSort
            ) {
                LiveEventBus.get<Any>("to_do_list_update").post(true)
            }
            return
        }
    }

    /**
     * Sends the collected feature-use counts; the store is cleared only when the server answers
     * code "0", so unsent counts stay for the next sync.
     */
    private fun uploadFunctionCollect() {
        try {
            val functionCollectStore = FunctionCollectStore()
            if (functionCollectStore.isEmpty()) {
                return
            }
            val functionCollectArray = gson.toJsonTree(functionCollectStore.getFunctionCollectList())
            XLog.tag("STATISTIC_FUN_COLLECT").v(functionCollectArray)
            RxHttp.postJson("/api/statistic/functionCollect/add")
                .addCommonParams()
                .addAll(jsonObjectOf("functionCollectArray" to functionCollectArray))
                .execute().body?.let { responseBody ->
                    try {
                        val responseText = responseBody.string()
                        XLog.tag("STATISTIC_FUN_COLLECT").v(responseText)
                        val jsonObject = JsonParser.parseString(responseText).toJsonObject()
                        if (jsonObject.getStrNotNull("code") == "0") {
                            functionCollectStore.clear()
                            XLog.tag("STATISTIC_FUN_COLLECT").v(jsonObject.getStrNotNull("data").decodeResponseData())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        XLog.tag("STATISTIC_FUN_COLLECT").v(e.printStackTrace())
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stored as received; the short-message list reloads.
     */
    private fun saveMassList(b: ArrayList<BoxMassBean>) {
        if (b.isNotEmpty()) {
            massBox.put(b)
            needRefreshBean.sms = true
        }
    }

    /**
     * Sends stored crash reports one by one, then uploads all queued operation logs in batches of
     * 300 and posts the notices their results call for.
     */
    private fun uploadCrashAndOperationLogs() {
        if (!exceptionCrashBox.isEmpty) {
            // The crash entries are read into memory; each one is removed from the box once its
            // request has gone out.
            val crashList = exceptionCrashBox.all
            crashList.forEach {
                try {
                    RxHttp.postJson("/api/user/crash").addCommonParams()
                        .addAll(jsonObjectOf("crashInfo" to "${it.crashInfo}\n启动app后上报")).execute().body?.let { rb ->
                            try {
                                val jsonObject = JsonParser.parseString(rb.string()).toJsonObject()
                                XLog.tag("crashInfo").v(jsonObject)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    // A report is removed only when its request returned; an exception keeps it
                    // for the next run.
                    exceptionCrashBox.remove(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Interaction record logs are sent after all other logs
        val logs = operationLogBox.query()
            .notEqual(BoxOperationLogBean_.module, "connectionInteractionRecord", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .order(BoxOperationLogBean_.optTime).build().find()
        val interactionLogs = operationLogBox.query()
            .equal(BoxOperationLogBean_.module, "connectionInteractionRecord", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .order(BoxOperationLogBean_.optTime).build().find()
        if (interactionLogs.isNotEmpty()) {
            logs.addAll(interactionLogs)
        }
        if (logs.isNotEmpty()) {
            // Fresh flags, filled by uploadOperationLogs from the results.
            needRefreshBean = NeedRefreshBean()
            var logArray = JsonArray()
            eventChanged = false
            // Upload in batches of 300 logs
            logs.forEach {
                val json = JsonParser.parseString(it.operationLogArray)
                logArray.add(json)
                // Example: 650 logs go out as 300, 300 and 50.
                if (logArray.size() == 300) {
                    uploadOperationLogs(logArray)
                    logArray = JsonArray()
                }
            }
            if (logArray.size() > 0) {
                uploadOperationLogs(logArray)
            }
            if (eventChanged) {
                LiveEventBus.get<Any>("operation_event_add_update_id").post("")
            }
            if (needRefreshBean.connection) {
                LiveEventBus.get<Any>("contact_list_update").post(false)
            }
            // When the flag is set, every queued log is removed after the batches.
            if (needRefreshBean.operationOver) {
                operationLogBox.removeAll()
            }
        }
    }

    /**
     * Merges summaries from an update; for stored ones only the fields below are copied, so fields
     * such as title keep their stored value.
     */
    private fun saveSummaryData(data: BoxSummaryData) {
        if (data.rows.isNotEmpty()) {
            data.rows.forEach {
                // A row whose local id is not stored yet is inserted as received.
                if (summaryBox.get(it.localId) == null) {
                    summaryBox.put(it)
                } else {
                    val summaryBean = summaryBox.get(it.localId)
                    summaryBean.eventName = it.eventName
                    summaryBean.htmlTitle = it.htmlTitle
                    summaryBean.isStar = it.isStar
                    summaryBean.images = it.images
                    summaryBean.updateTime = it.updateTime
                    summaryBean.modifyRecordArray = it.modifyRecordArray
                    summaryBean.todoArray = it.todoArray
                    summaryBean.eId = it.eId
                    summaryBean.eventLocalId = it.eventLocalId
                    summaryBean.refArrangerId = it.refArrangerId
                    summaryBox.put(summaryBean)
                }
                needRefreshBean.summary = true
            }
        }
    }

    // Summary rows of all offline pages, held until the last page has arrived.
    private val summaryList = ArrayList<SummaryBean>()

    // To-do rows of all offline pages, held until the last page has arrived.
    private val lazyValueTow = ArrayList<ToDoBean>()

    fun getCalendarValue(): Calendar {
        return calendar
    }

    // The operation-log backups live in the user's own store, as BaseViewModel writes them.
    val backupOperationLogBox: Box<BoxBackupOperationLogBean> by lazy {
        // The backup store is opened for the stored userId, "0" when none, before its box is
        // returned.
        if (ObjectBox.INSTANCE.backupBoxStore == null) {
            ObjectBox.INSTANCE.initBackupBoxStore(
                MyApplication.instance.applicationContext,
                mmkv.decodeLong("userId", 0L).toString()
            )
        }
        ObjectBox.INSTANCE.backupBoxStore!!.boxFor(BoxBackupOperationLogBean::class.java)
    }

    private val operationLogBox: Box<BoxOperationLogBean> by lazy { ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java) }

    val postBox: Box<BoxPostBean> by lazy { ObjectBox.boxStore.boxFor(BoxPostBean::class.java) }

    private val giftBox: Box<ContactGiftBean> by lazy { ObjectBox.boxStore.boxFor(ContactGiftBean::class.java) }

    private val memorialDayBox: Box<BoxMemorialDayBean> by lazy { ObjectBox.boxStore.boxFor(BoxMemorialDayBean::class.java) }

    val contactLabelBox: Box<BoxContactLabelBean> by lazy { ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java) }
    val contactGroupBox: Box<BoxContactGroupBean> by lazy { ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java) }
    val companyBox: Box<BoxCompanyBean> by lazy { ObjectBox.boxStore.boxFor(BoxCompanyBean::class.java) }
    val eventLabelBox: Box<BoxEventLabelBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java) }

    private val occasionBox: Box<BoxOccasionBean> by lazy { ObjectBox.boxStore.boxFor(BoxOccasionBean::class.java) }

    private val cityBox: Box<BoxCityBean> by lazy { ObjectBox.boxStore.boxFor(BoxCityBean::class.java) }

    private val areaBox: Box<BoxAreaBean> by lazy { ObjectBox.boxStore.boxFor(BoxAreaBean::class.java) }

    private val templateOptionBox: Box<TemplateOptionBean> by lazy { ObjectBox.boxStore.boxFor(TemplateOptionBean::class.java) }

    val personFilterBox: Box<PersonFilterBean1> by lazy { ObjectBox.boxStore.boxFor(PersonFilterBean1::class.java) }

    val personBirthdayBox: Box<PersonBirthdayBean> by lazy { ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java) }

    val summaryBox: Box<SummaryBean> by lazy { ObjectBox.boxStore.boxFor(SummaryBean::class.java) }

    val eventBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }

    private val massBox: Box<BoxMassBean> by lazy { ObjectBox.boxStore.boxFor(BoxMassBean::class.java) }

    private val contactCommonFilterBox: Box<ContactCommonFilterBean> by lazy { ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java) }

    private val interactionBox: Box<InteractionRecordBean> by lazy { ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java) }

    val relationshipBox: Box<BoxRelationshipBean> by lazy { ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java) }

    private val todoListLazy = lazy { mutableListOf<ToDoBean>() }
    private val exceptionCrashBox: Box<ExceptionCrashBean> by lazy { ObjectBox.boxStore.boxFor(ExceptionCrashBean::class.java) }

    private val calendarLazy = lazy { Calendar.getInstance() }
    /**
     * todayCal and weekLimitCal are passed to refreshPersonData, tempCal to parsePersonFilters.
     */
    val todayCal: Calendar by lazy { Calendar.getInstance() }
    val tempCal: Calendar by lazy { Calendar.getInstance() }
    private val weekLimitCal: Calendar by lazy { Calendar.getInstance() }

    private val contactListBox: Box<ContactListItemBean> by lazy { ObjectBox.boxStore.boxFor(ContactListItemBean::class.java) }

    private val fieldNamesLazy = lazy { arrayOf("name", "workUnit", "position", "spec", "remark", "phone", "email", "qq", "wechat") }

    private val eventColorBox: Box<EventColorBean> by lazy { ObjectBox.boxStore.boxFor(EventColorBean::class.java) }

    val personGroupRelationBox: Box<PersonGroupRelation> by lazy { ObjectBox.boxStore.boxFor(PersonGroupRelation::class.java) }

    /**
     * Loaded once on first read and sorted by occasion; records written afterwards do not show up
     * in this list.
     */
    // The phone-calendar events read by syncCalendarEvents, gathered before they are stored.
    private val eventDetailList by lazy(EventDetailListProvider)

    private val gsonLazy = lazy { Gson() }

    val personLabelRelationBox: Box<PersonLabelRelation> by lazy { ObjectBox.boxStore.boxFor(PersonLabelRelation::class.java) }
    /**
     * Each read returns the same shared SimpleDateFormat.
     */
    val timeFormat get() = dateTimeFormat

    private val todoList: List<ToDoBean> get() = todoListLazy.value

    private val mmkvLazy = lazy { MMKV.defaultMMKV() }
    /**
     * Default MMKV store, used here for last_opt_time, last_clear_version and
     * operation_lost_condition_result.
     */
    private val cacheKv: MMKV = MMKV.defaultMMKV()

    private val initTimeLazy = lazy { System.currentTimeMillis() }
    private val initTime get() = initTimeLazy.value

    // Each upload job picks the records whose images still point to local files.
    private fun uploadEventImages() {
        // Finds events with a local image, matching the first marker case-sensitively and the
        // other two ignoring case, then uploads them one after another; the call returns at once.
        GlobalScope.launch(Dispatchers.IO) {
            val localSummaryList = eventBox.query().contains(BoxEventDetailBean_.images, "com.syrodex", QueryBuilder.StringOrder.CASE_SENSITIVE).or()
                .contains(BoxEventDetailBean_.images, "storage/emulated/", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                .contains(BoxEventDetailBean_.images, "content://media/", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.find() }
            for (boxEventDetailBean in localSummaryList) {
                uploadEventImages(this, boxEventDetailBean)
            }
        }
    }

    private fun uploadHeadImgs() {
        // Same search over head images; each upload result, url or local path, is stored and the
        // contact list item rebuilt, and one avatar notice follows the last person.
        GlobalScope.launch(Dispatchers.IO) {
            val localAvatarList = personBox.query().contains(PersonBean_.headImg, "com.syrodex", QueryBuilder.StringOrder.CASE_SENSITIVE).or()
                .contains(PersonBean_.headImg, "storage/emulated/", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                .contains(PersonBean_.headImg, "content://media/", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.find() }
            for (person in localAvatarList) {
                person.headImg = uploadPersonHeadImage(this, person)
                personBox.put(person)

                fillContactListItem(person, contactListBox, giftBox, templateConnectionBox, eventBox, personBox, interactionBox, relationshipBox)
            }
            LiveEventBus.get<Any>("update_contact_avatar").post(false)
        }
    }

    private fun uploadInteractionImages() {
        // Same as uploadEventImages(), for interaction records.
        GlobalScope.launch(Dispatchers.IO) {
            val list = interactionBox.query().contains(InteractionRecordBean_.images, "com.syrodex", QueryBuilder.StringOrder.CASE_SENSITIVE).or()
                .contains(InteractionRecordBean_.images, "storage/emulated/", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                .contains(InteractionRecordBean_.images, "content://media/", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.find() }
            for (interactionRecordBean in list) {
                uploadInteractionImages(this, interactionRecordBean)
            }
        }
    }

    private fun uploadSummaryImages() {

        // Same as uploadEventImages(), for summaries.
        GlobalScope.launch(Dispatchers.IO) {
            val localSummaryList = summaryBox.query().contains(SummaryBean_.images, "com.syrodex", QueryBuilder.StringOrder.CASE_SENSITIVE).or()
                .contains(SummaryBean_.images, "storage/emulated/", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                .contains(SummaryBean_.images, "content://media/", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.find() }
            for (summaryBean in localSummaryList) {
                uploadSummaryImages(this, summaryBean)
            }
        }
    }

    /**
     * Each page of persons is loaded by getConnectionDataAsync on this scope.
     */
    private fun CoroutineScope.launchTask(index: Int): Deferred<Unit> = getConnectionDataAsync(index)

    /**
     * The names differ from rangeLoader's: start is the page, end the page size, size the page
     * count.
     */
    private fun CoroutineScope.launchRangeTask(start: Int, end: Int, size: Int): Deferred<Unit> = async(Dispatchers.IO) { rangeLoader(start, end, size) }

    private fun addLocalRelationshipData() {
        // Both linking jobs run in parallel and must finish before the event half is marked done
        // and updateDataOver runs.
        GlobalScope.launch(Dispatchers.IO) {
            val eventLabelCleanup = async { eventLabelCleanupCoroutine() }
            val summaryEventLink = async { summaryEventLinkCoroutine() }
            eventLabelCleanup.await()
            summaryEventLink.await()
            syncRunning = true
            com.elvishew.xlog.XLog.tag("updateDataOverEvent").i("addLocalRelationshipData == ${System.currentTimeMillis() - eventStartTime}ms")
            finishDataSync()
        }
    }

    // ---- The steps onHandleWork, startInitialLoad and the loaders name ----

    private var syncStartTime = 0L

    /** Rebuilds the birthday rows of every person, so lunar birthdays are worked out again. */
    fun changeErrorBirthLunar() {
        // Loads every person into memory and rebuilds each one's birthday rows.
        personBox.all.forEach { refreshPersonBirthdays(templateOptionBox, relationshipBox, it, personBirthdayBox) }
    }

    /** A manual or incremental sync: queued changes go up first, then the server's changes come down. */
    private fun syncAllData(updateTime: Long) {
        // Queued logs go up before the server's changes come down.
        prepareSync()
        EventCalendarUtil.setUpdatingAllData(true)
        updateAllData(updateTime)
        // Syncing stays on while a full load runs; that load ends it.
        if (initialLoad?.isActive != true) EventCalendarUtil.instance.setSyncing(false)
    }

    /** Sends what waits on this device (crash reports, usage counts, queued operation logs). */
    private fun prepareSync() {
        // Crash reports and operation logs first, then usage counts.
        uploadCrashAndOperationLogs()
        uploadFunctionCollect()
    }

    /**
     * Empties the local data before the first full download. The queued operation logs and crash
     * reports stay, so nothing the server has not confirmed is lost.
     */
    private fun clearAllData() {
        // cityBox and areaBox are not in this list either, so the region data survives.
        listOf<Box<*>>(
            personBox, contactListBox, personFilterBox, personBirthdayBox, personLabelRelationBox,
            personGroupRelationBox, eventBox, summaryBox, toDoBox, eventLabelBox, contactLabelBox,
            contactGroupBox, companyBox, postBox, occasionBox, giftBox, memorialDayBox, interactionBox,
            relationshipBox, templateConnectionBox, templateOptionBox, massBox, contactCommonFilterBox,
            arrangerBox, eventColorBox
        ).forEach { it.removeAll() }
    }

    /** Restores the operation logs kept in the user's backup store (MyData "restore"). */
    private fun loadBackupData() {
        // Any backup entry means a resend runs; with none the restore flag is cleared so the next
        // start does not try again.
        hasBackupData = !backupOperationLogBox.isEmpty
        if (hasBackupData) {
            uploadLostOperationLogs()
        } else {
            mmkv.encode("is_from_my_data_backup", false)
        }
    }

    private fun loadLocalEventData() {
        refreshEventLists(this)
    }

    private fun loadLocalContactData() {
        // Marks the holidays shown before the contact lists reload.
        EventCalendarUtil.instance.setShowHolidays(true)
        refreshContactLists(this)
    }

    private fun loadLocalGroupData() {
        LiveEventBus.get<Any>("update_setting_group_count").post(contactGroupBox.count())
    }

    private fun loadLocalLabelData() {
        LiveEventBus.get<Any>("update_setting_label_count").post(contactLabelBox.count())
        LiveEventBus.get<Any>("contact_label_list_update").post("")
    }

    private fun loadLocalRemindData() {
        LiveEventBus.get<Any>("need_update_main_view_remind_data").post(false)
    }

    // The phases of the first download (startInitialLoad).
    private fun loadBoxesPhase(service: InitDataService) {
        // Only the event labels are loaded in this phase.
        service.syncEventLabels()
    }

    private suspend fun loadEventsPhase(service: InitDataService) = coroutineScope {
        // coroutineScope waits for the parallel event pages before syncEventData prunes and links.
        service.getEventData(this)
        service.syncEventData()
    }

    private fun loadSummariesPhase(service: InitDataService) {
        // Summaries first: loadOfflineToDos links to-dos to stored summaries.
        service.loadSummaryData()
        service.loadOfflineToDos()
    }

    private fun onBaseDataLoaded() {
        refreshEventLists(this)
    }

    /** The persons' search rows, built at the end, link each person to the stored companies, positions, groups and labels: they come first. */
    private suspend fun loadContactsPhase(service: InitDataService, companies: Deferred<Unit>, labels: Deferred<Unit>) = coroutineScope {
        // Persons load while companies and labels may still be loading; the two awaits come before
        // the search rows are built.
        service.getConnectionData(this)
        companies.await()
        labels.await()
        service.migratePersonDataDates()
    }

    private fun loadGiftsPhase(service: InitDataService) {
        // Templates, relationships, interaction records, memorial days and gifts.
        service.syncOfflineData()
    }

    private fun loadLabelsPhase(service: InitDataService) {
        // Groups, then labels, each removing the relations of the rows it prunes.
        service.getContactGroupData()
        service.getContactLabelData()
    }

    private fun loadCompaniesPhase(service: InitDataService) {
        service.fetchServerData()
    }

    /** After every list is in: events are linked to their people and local images go up. */
    private fun runSyncPhases(scope: CoroutineScope) {
        // Runs on the load's coroutine; the five uploads start their own GlobalScope jobs and are
        // not awaited.
        migrateEventConnectionItems()
        uploadEventImages()
        uploadHeadImgs()
        uploadInteractionImages()
        uploadSummaryImages()
        uploadGiftImages()
        // The scope only appears in the log line.
        XLog.tag("INTI_DATA_SERVICE").v("getAllData ${System.currentTimeMillis() - syncStartTime}ms $scope")
    }

    private fun finishSync() {
        // The updating flag is cleared before updateDataOver tries to close the sync.
        EventCalendarUtil.setUpdatingAllData(false)
        updateDataOver()
    }

    /** No person to index: the contact search rows are done. */
    private fun finishPersonFilterInit() {
        LiveEventBus.get<Any>("init_person_filter_bean_over").post(false)
        // Closes the contact half, since connectionDataOver was set just before this call.
        updateDataOver()
    }

    /**
     * Both names only run updateDataOver.
     */
    private fun refreshDataViews() = updateDataOver()

    private fun finishDataSync() = updateDataOver()

    private fun syncContactData() = refreshContactLists(this)

    private fun syncUpcomingEventTimedRunnable() {
        // Refreshes the main view's reminders and every widget.
        LiveEventBus.get<Any>("need_update_main_view_remind_data").post(false)
        refreshWidgetsByProviderIds(MyApplication.instance.applicationContext)
    }

    private fun refreshPersonTabs() {
        LiveEventBus.get<Any>("contact_list_update").post(false)
        LiveEventBus.get<Any>("contact_birth_list_update").post(false)
    }

    private fun refreshOccasionTabs() {
        LiveEventBus.get<Any>("update_memorial_time_list").post("")
    }

    private fun refreshEventTabs() {
        LiveEventBus.get<Any>("event_list_update_by_time").post(2L)
    }

    private fun refreshCalendarTabs() {
        LiveEventBus.get<Any>("update_event_from_days").post("")
    }

    private fun refreshSummaryTabs() {
        LiveEventBus.get<Any>("summary_list_update").post(true)
    }

    /** The names shown on the events' people follow the names the people have now. */
    private fun updateEventConnectionTypeName() {
        // Events with people get each embedded connectionName set to the linked person's current
        // name; events whose names all match are not saved.
        eventBox.query().notEqual(BoxEventDetailBean_.eventConnectionItems, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().use { it.find() }.forEach { event ->
                val items = event.eventConnectionItems.parseJsonArray()
                var changed = false
                items.forEach { item ->
                    val obj = item.toJsonObject()
                    // Items whose localId has no stored person are left unchanged.
                    val person = personBox[obj.getLongOrDefault("localId", 0L)] ?: return@forEach
                    if (obj.getJsonStringOrEmpty("connectionName") != person.name) {
                        obj.addProperty("connectionName", person.name)
                        changed = true
                    }
                }
                if (changed) {
                    event.eventConnectionItems = items.toString()
                    eventBox.put(event)
                }
            }
    }

    /** Loads one page of events ([current], [rows] a page; [pages] in all) into the event box. */
    private fun rangeLoader(current: Int, rows: Int, pages: Int) {
        try {
            // A page that fails is only printed, so its events are missing until the next load.
            val body = addCommonParams(RxHttp.postJson("/api/event/offline/page/list"))
                .addAll(buildSignedParams("current" to current, "rows" to rows))
                .connectTimeout(20000).readTimeout(20000).writeTimeout(20000)
                .execute().body ?: return
            val jsonObject = JsonParser.parseString(body.string()).asJsonObject
            val page = gson.fromJson(decodeResponse(jsonObject["data"].asString, gson.toJson(body)), BoxEventData::class.java)
            eventBox.put(page.rows)
            XLog.tag("EventDataPage").v("page $current of $pages")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
