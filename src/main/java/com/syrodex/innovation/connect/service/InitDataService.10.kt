package com.syrodex.innovation.connect.service

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lxj.xpopupext.utils.LunarCalendar
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.BoxMemorialDayBean_
import com.syrodex.innovation.connect.base.BoxPersonData
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ContactGiftBean_
import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.InteractionRecordBean_
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.decodeData
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.updatePersonBoxes
import com.syrodex.innovation.connect.util.DateUtils
import java.util.ArrayList
import java.util.Date
import kh.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Pulls the offline data lists from the server and stores them in the local boxes.
class InitDataService : JobIntentService() {

    val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * Must be assigned before syncOfflineData or savePersonData runs. Both set flags on it, and
     * reading it unset throws.
     */
    lateinit var needRefreshBean: NeedRefreshBean
    /**
     * Starts at 0. Every box below filters its getAllDataDate queries against this value.
     */
    var lastSyncTime2: Long = 0L

    fun syncOfflineData() {
        //离线数据拉取
        try {
            // Each list is fetched and stored inside its own try block, so a failed request or a
            // bad response only skips that list and the later lists are still pulled.
            val offlineJson = addCommonParams(p_2.n("/api/connectionTemplate/offline/list"))
                .x(20 * 1000)
                .f(20 * 1000)
                .o(20 * 1000)
                .h().a()
            offlineJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                // The data field must be present and non-empty as a string before it is decoded.
                // Otherwise this list is left as it was.
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    val data =
                        JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(offlineJson)))
                            .asJsonObject
                    val templateConnectionList = gson.fromJson<ArrayList<TemplateConnectionBean>>(
                        data.get("templateArray"), object : TypeToken<ArrayList<TemplateConnectionBean>>() {}.type
                    )
                    // The order is kept as the raw JSON text of orderArray, not as parsed values.
                    mmkv.o("template_sort_list", data.get("orderArray").toString())
                    saveTemplates(templateConnectionList)
                    syncTemplateCategories(templateConnectionList[0].localId)
                }
                // Set whenever a response came back, even when data was empty and nothing was
                // saved.
                needRefreshBean.template = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取全部相关人
        try {
            val allPersonJson = addCommonParams(p_2.n("/api/relationship/list"))
                .x(20 * 1000)
                .f(20 * 1000)
                .o(20 * 1000)
                .h().a()
            allPersonJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    val floatJSON = JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(allPersonJson))).asJsonArray
                    x4.e_2.e("RELATIONSHIP_LIST").v("拉取全部相关人数据")
                    x4.e_2.e("RELATIONSHIP_LIST").y(floatJSON.toString())
                    val boxRelationshipList = gson.fromJson<ArrayList<BoxRelationshipBean>>(
                        floatJSON, object : TypeToken<ArrayList<BoxRelationshipBean>>() {}.type
                    )
                    relationshipBox.s(boxRelationshipList)
                    val lastBook = relationshipBox.u().q(
                        BoxRelationshipBean_.getAllDataDate,
                        lastSyncTime2
                    ).c().use { q -> q.K() }
                    // The second query runs only when the first one returns a row or
                    // relationshipBox.q() is false. The three boxes below follow the same pattern.
                    if (lastBook != null || !relationshipBox.q()) {
                        val updatedBooks =
                            relationshipBox.u().w(BoxRelationshipBean_.getAllDataDate, lastSyncTime2).c()
                                .use { q -> q.F() }
                        relationshipBox.z(updatedBooks)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取联系人记录列表数据
        try {
            val contactRecordsJson = addCommonParams(p_2.n("/api/connectionInteractionRecord/list"))
                .x(20 * 1000)
                .f(20 * 1000)
                .o(20 * 1000)
                .h().a()
            contactRecordsJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    val floatJSON = JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(contactRecordsJson))).asJsonArray
                    val allLogList = gson.fromJson<ArrayList<InteractionRecordBean>>(
                        floatJSON, object : TypeToken<ArrayList<InteractionRecordBean>>() {}.type
                    )
                    interactionRecordBox.s(allLogList)
                    val lastBook =
                        interactionRecordBox.u().q(InteractionRecordBean_.getAllDataDate, lastSyncTime2)
                            .c().use { q -> q.K() }
                    if (lastBook != null || !interactionRecordBox.q()) {
                        val updatedBooks = interactionRecordBox.u()
                            .w(InteractionRecordBean_.getAllDataDate, lastSyncTime2).c()
                            .use { q -> q.F() }
                        interactionRecordBox.z(updatedBooks)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取纪念日
        try {
            val memorialDayJson = addCommonParams(p_2.n("/api/commemoration/list"))
                .x(20 * 1000)
                .f(20 * 1000)
                .o(20 * 1000)
                .h().a()
            memorialDayJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    val floatJSON = JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(memorialDayJson))).asJsonArray
                    val memorialList = gson.fromJson<ArrayList<BoxMemorialDayBean>>(
                        floatJSON, object : TypeToken<ArrayList<BoxMemorialDayBean>>() {}.type
                    )
                    memorialList.forEach {
                        // A missing dateType counts as "1". Only "2" is read as a lunar date and
                        // converted to solar before parsing.
                        if ((it.dateType ?: "1") == "2") {
                            // Both branches parse the date with a fixed " 12:00:00" appended.
                            // lunarDate is filled in either case, from the lunar or the solar
                            // source.
                            it.date = Date(DateUtils.parseToMillis(LunarCalendar.lunarToSolar(it.commemorationDate).plus(" 12:00:00")))
                            it.lunarDate = LunarCalendar.getLunarToMemorialLunarStr(it.commemorationDate)
                        } else {
                            it.date = Date(DateUtils.parseToMillis(it.commemorationDate.plus(" 12:00:00")))
                            it.lunarDate = LunarCalendar.getSolarToMemorialLunarStr(it.commemorationDate)
                        }
                    }
                    memorialDayBox.s(memorialList)
                    val lastBook = memorialDayBox.u().q(BoxMemorialDayBean_.getAllDataDate, lastSyncTime2)
                        .c().use { q -> q.K() }
                    if (lastBook != null || !memorialDayBox.q()) {
                        val updatedBooks = memorialDayBox.u()
                            .w(BoxMemorialDayBean_.getAllDataDate, lastSyncTime2).c().use { q -> q.F() }
                        memorialDayBox.z(updatedBooks)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //获取礼物列表
        try {
            val giftListJson = addCommonParams(p_2.n("/api/connectionGift/list"))
                .x(20 * 1000)
                .f(20 * 1000)
                .o(20 * 1000)
                .h().a()
            giftListJson?.let {
                val floatJsonObject = JsonParser.parseString(it.string()).getAsJsonObject()
                if (floatJsonObject.has("data") && !floatJsonObject.get("data").jsonElementToString().isNullOrEmpty()) {
                    val floatJSON = JsonParser.parseString(floatJsonObject.get("data").jsonElementToString().decodeData(gson.toJson(giftListJson))).asJsonArray

                    val giftList = gson.fromJson<ArrayList<ContactGiftBean>>(
                        floatJSON, object : TypeToken<ArrayList<ContactGiftBean>>() {}.type
                    )
                    contactGiftBox.s(giftList)
                    val lastBook =
                        contactGiftBox.u().q(ContactGiftBean_.getAllDataDate, lastSyncTime2).c().use { q -> q.K() }
                    if (lastBook != null || !contactGiftBox.q()) {
                        val updatedBooks = contactGiftBox.u().w(ContactGiftBean_.getAllDataDate, lastSyncTime2)
                            .c().use { q -> q.F() }
                        contactGiftBox.z(updatedBooks)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun savePersonData(data: BoxPersonData) {
        // With no rows, the person loop and the background job are skipped. The watch ids are
        // still compared below.
        if (data.rows.isNotEmpty()) {
            needRefreshBean.connection = true
            // The list is created only when the background job first adds to it.
            val contactListItems by lazy { ArrayList<ContactListItemBean>() }
            for (person in data.rows) {
                // Each person is merged first, then passed to personBox, then used to update the
                // related boxes, all on the calling thread.
                mergePersonBean(person)
                personBox.a(person)
                personBox.r(person)
                person.updatePersonBoxes(
                    contactListItemBox,
                    contactGiftBox,
                    templateConnectionBox,
                    eventDetailBox,
                    personBox,
                    interactionRecordBox,
                    relationshipBox
                )
            }
            // This job is not tied to the service. It may still be running after savePersonData
            // returns, so contactListItemBox can lag behind personBox.
            GlobalScope.launch(Dispatchers.IO) {
                data.rows.forEach { body ->
                    //本地身高判断并赋值
                    val localHeightCmLength = body.height.split("cm").size
                    // This trim happens after the rows were already passed to personBox above.
                    if (localHeightCmLength > 1) {
                        body.height = body.height.split("cm")[0]
                    }
                    contactListItems.add(fillContactListItem(body))
                }
                // All items are written together in one call after every row is built.
                contactListItemBox.s(contactListItems)
            }
        }
        // When the key is missing, "[]" is used, so a first run compares against an empty JSON
        // array string.
        val watchLocalId = mmkv.h("watchLocalIds", "[]")
        if (data.watchLocalIds != watchLocalId) {
            // An empty value is stored as "[]", the same form as the default read above.
            mmkv.o("watchLocalIds", data.watchLocalIds.ifEmpty { "[]" })
            needRefreshBean.connection = true
        }
    }
}
