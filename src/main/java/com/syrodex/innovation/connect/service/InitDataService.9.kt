package com.syrodex.innovation.connect.service

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.AllUpdateData
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxPersonData
import com.syrodex.innovation.connect.base.EventColorBean
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.TemplateOptionBean
import com.syrodex.innovation.connect.base.TemplateOptionBean_
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.mergeJsonStrings
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.text.SimpleDateFormat
import java.util.Date
import kh.p_2
import qe.i0_2
import qe.o0_2
import x4.e_2

class InitDataService : JobIntentService() {
    /**
     * Assigned only in updateAllData, so calling saveCompanies before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var needRefreshBean: NeedRefreshBean
    var lastSyncTime2 = 0L
    val gson by lazy { Gson() }
    val appMmkv: MMKV by lazy { MMKV.defaultMMKV() }
    val arrangerBox by lazy { ObjectBox.boxFor(ArrangerBean::class.java) }
    val eventColorBox by lazy { ObjectBox.boxFor(EventColorBean::class.java) }
    val companyBox by lazy { ObjectBox.boxFor(BoxCompanyBean::class.java) }
    val templateOptionBox by lazy { ObjectBox.boxFor(TemplateOptionBean::class.java) }
    val mmkv: MMKV = MMKV.defaultMMKV()
    var defaultFieldList = ""

    @SuppressLint("SimpleDateFormat")
    val dateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var batchIndex = 0

    var boxPhase = 0

    fun updateAllData(time: Long) {
        // This must run before the next line, which passes the same "last_update_time" key with a
        // fresh current time, so the request carries the earlier value.
        val lastUpdateTime = dateFormat1.format(appMmkv.f("last_update_time", System.currentTimeMillis()))
        appMmkv.m("last_update_time", System.currentTimeMillis())
        lastSyncTime2 = System.currentTimeMillis()
        // Listeners on "update_all_data_over" get 2 here, then 1 after every refresh event has
        // been posted, or 3 if anything in the try block throws.
        LiveEventBus.get<Any>("update_all_data_over").post(2)
        try {
            val response = p_2
                .n("/api/trunk/offline/page/list")
                .addCommonParams()
                .y(
                    buildSignedParams(
                        "current" to 1,
                        "rows" to 500,
                        "time" to lastUpdateTime,
                    )
                )
                .h()
                .a()
            val json = JsonParser.parseString(response?.string()).asJsonObject
            val dataStr = json.get("data").jsonElementToString()
            val dataJsonStr = mergeJsonStrings(dataStr, gson.toJson(response))
            val data = gson.fromJson(dataJsonStr, AllUpdateData::class.java)
            val dataObject = JsonParser.parseString(dataJsonStr).toJsonObject()
            // A fresh bean for each run, so flags from an earlier run never trigger events in this
            // one.
            needRefreshBean = NeedRefreshBean()
            saveSummaryData(data.summaryData)
            saveCompanies(data.companies)
            updatePostBeans(data.posts)
            saveToDoData(data.toDoData)
            saveContactLabels(data.contactLabels)
            saveContactGroups(data.contactGroups)
            mergeEventLabels(data.eventLabels)
            handleTemplateConnections(data.templateConnection.list)
            mergeTemplateCategories(data.templateCategories)
            saveInteractionRecords(data.interactionRecords)
            saveMemorialDays(data.memorialDays)
            savePersonData(data.personData)
            saveConnectionRelations(data.connectionRelations)
            saveContactGifts(data.contactGifts)
            mergeEventData(data.eventData)
            mergeContactFilters(data.contactFilters)
            saveGesture(data.gesture)
            processOffLineList(data.offLines)
            // settings is passed only when the raw data object has a meaningful "settings" entry;
            // otherwise the call gets null.
            saveSettings(if (dataObject.hasMeaningfulValue("settings")) data.settings else null)
            saveArrangers(data.arrangers)
            saveMassList(data.massList)
            saveEventColors(data.eventColors)
            // Each flag is set by the save steps above, so each event is posted at most once per
            // run, after every save has finished.
            if (needRefreshBean.mass) {
                LiveEventBus.get<Any>("mass_list_update").post(false)
            }
            if (needRefreshBean.toDo) {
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
            if (needRefreshBean.contact) {
                LiveEventBus.get<Any>("contact_birth_list_update").post(false)
                LiveEventBus.get<Any>("contact_list_update").post(false)
                LiveEventBus.get<Any>("update_contact_cycle_remind_list").post(false)
                LiveEventBus.get<Any>("update_link_event_list").post(true)
                LiveEventBus.get<Any>("update_memorial_time_list").post("")
            }
            if (needRefreshBean.gesture) {
                LiveEventBus.get<Any>("update_gesture_unlock_info_b").post(false)
            }
            if (needRefreshBean.mainRemind) {
                LiveEventBus.get<Any>("need_update_main_view_remind_data").post(false)
            }
            // When contact and memorialDay are both set, "update_memorial_time_list" is posted
            // twice.
            if (needRefreshBean.memorialDay) {
                LiveEventBus.get<Any>("update_memorial_time_list").post("")
            }
            if (needRefreshBean.contactGift) {
                LiveEventBus.get<Any>("update_contact_gift_list").post("")
            }
            LiveEventBus.get<Any>("update_all_data_over").post(1)
        } catch (e: Exception) {
            LiveEventBus.get<Any>("update_all_data_over").post(3)
            e.printStackTrace()
        }
        // This runs after both the success path and the caught-exception path.
        EventCalendarUtil.setUpdatingAllData(false)
    }

    suspend fun getConnectionData(scope: i0_2) {
        e_2.e("INTI_DATA_SERVICE").v("getConnectionData")
        try {
            val time = System.currentTimeMillis()
            val response = p_2
                .n("/api/connection/offline/page/list")
                .addCommonParams()
                .y(
                    buildSignedParams(
                        "current" to boxPhase,
                        "rows" to 300,
                    )
                )
                .x(20000).f(20000).o(20000)
                .h()
                .a() ?: return
            StringBuilder().append("page:").append(boxPhase).append(" time=").append(System.currentTimeMillis() - time).append("ms")
            val jsonObject = JsonParser.parseString(response.string()).asJsonObject
            // With no "data" key or an empty data string, nothing is saved and the page counter
            // does not move.
            if (!jsonObject.has("data")) return
            val dataString = jsonObject.get("data").asString
            if (dataString.isNullOrEmpty()) return
            val mergedData = mergeJsonStrings(jsonObject.get("data").asString, gson.toJson(response))
            val personData = gson.fromJson(mergedData, BoxPersonData::class.java)
            StringBuilder().append("page:").append(boxPhase).append(" time=").append(System.currentTimeMillis() - time).append("ms fromJson")
            val watchList = personData.watchLocalIds
            // An empty watch list is stored as the literal "[]".
            mmkv.o("watchLocalIds", if (watchList.isEmpty()) "[]" else watchList)
            mmkv.o("connectionOrderType", personData.connectionOrderType)
            // Each person has its own try, so one failing row does not stop the rest of the page.
            personData.rows.forEach { person ->
                try {
                    savePerson(person)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            StringBuilder().append("page:").append(boxPhase).append(" time=").append(System.currentTimeMillis() - time).append("ms setPersonAllData")
            personData.rows.clear()

            // With one or two pages, pages are fetched one after another by recursion. For
            // example, pages=2 and current=1 sets boxPhase to 2, and that call returns because 2 <
            // 2 is false.
            if (personData.pages <= 2) {
                if (personData.current < personData.pages) {
                    boxPhase++
                    getConnectionData(scope)
                }
                return
            }
            // Remaining pages are loaded in parallel and awaited in order
            val deferredList = mutableListOf<o0_2<Unit>>()
            // This branch treats the response just saved as page 1. For example, pages=5 starts
            // four tasks, for pages 2 to 5.
            for (p in 2..personData.pages) {
                deferredList.add(launchTask(scope, p))
            }
            for (deferred in deferredList) {
                deferred.a()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveArrangers(list: ArrayList<ArrangerBean>) {
        if (list.isNotEmpty()) {
            list.forEach { arranger ->
                if (arranger.localId > 0) {
                    val existing = arrangerBox.f(arranger.localId)
                    if (existing != null) {
                        arranger.localUpdateTime = Date()
                    }
                    arrangerBox.r(arranger)
                } else {
                    // An id of zero or less is replaced by a new local id before the arranger is
                    // stored.
                    arranger.localId = EventCalendarUtil.nextLocalId()
                    arrangerBox.r(arranger)
                }
            }
        }
    }

    fun saveEventColors(list: ArrayList<EventColorBean>) {
        // An empty list leaves eventColorBox untouched.
        if (list.isNotEmpty()) {
            eventColorBox.s(list)
        }
    }

    fun syncTemplateCategories(time: Long) {
        try {
            val response = p_2
                .n("/api/category/list")
                .addCommonParams()
                .x(20000).f(20000).o(20000)
                .h()
                .a() ?: return

            val jsonObject = JsonParser.parseString(response.string()).asJsonObject
            if (!jsonObject.has("data")) return
            // An empty data string returns early, so the earlier "default_template_category_data"
            // stays as it was.
            if (jsonObject.get("data").jsonElementToString().isNullOrEmpty()) return

            val mergedData = mergeJsonStrings(jsonObject.get("data").jsonElementToString(), gson.toJson(response))
            val dataArray = JsonParser.parseString(mergedData).toJsonArray()

            for (item in dataArray) {
                // The localId is added to the JSON item itself, so the string stored below
                // includes the ids generated here.
                if (!item.asJsonObject.has("localId")) {
                    item.asJsonObject.addProperty("localId", EventCalendarUtil.nextLocalId())
                }
                // Options are stored only for categories whose isEnable is exactly "T" and which
                // have a meaningful optionLocalIds. Each option is stamped with the time argument.
                if (item.asJsonObject.hasMeaningfulValue("optionLocalIds")
                    && item.asJsonObject.getStrNotNull("isEnable") == "T"
                ) {
                    val options = item.asJsonObject.get("optionLocalIds").toJsonArray()
                    for (option in options) {
                        templateOptionBox.r(
                            TemplateOptionBean(
                                option.asJsonObject.getLongOrDefault("localId", EventCalendarUtil.nextLocalId()),
                                item.asJsonObject.getLongOrDefault("localId", EventCalendarUtil.nextLocalId()),
                                option.asJsonObject.getStrNotNull("name"),
                                item.asJsonObject.getStrNotNull("name"),
                                time
                            )
                        )
                    }
                }
            }

            // An empty array keeps the previous defaultFieldList and stored value.
            if (dataArray.size() > 0) {
                defaultFieldList = dataArray.toString()
                mmkv.o("default_template_category_data", defaultFieldList)
            }

            // The cutoff is lastSyncTime2. Only updateAllData sets it, so it stays 0 until that
            // method has run in this instance.
            val query = templateOptionBox.u()
                .q(TemplateOptionBean_.getAllDataDate, lastSyncTime2).c()
            val template = query.use { it.K() }
            if (template == null && templateOptionBox.q()) return

            val allData = templateOptionBox.u()
                .w(TemplateOptionBean_.getAllDataDate, lastSyncTime2).c().use { it.F() }
            templateOptionBox.z(allData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveCompanies(list: ArrayList<BoxCompanyBean>) {
        if (list.isNotEmpty()) {
            list.forEach { company ->
                val existing = companyBox.f(company.localId)
                // The name update goes through the entry returned before companyBox.r runs, and
                // the connection flag is raised only in that case.
                if (existing != null) {
                    updateCompanyInPersons(existing, company.name)
                    needRefreshBean.connection = true
                }
                companyBox.r(company)
            }
        }
    }
}
