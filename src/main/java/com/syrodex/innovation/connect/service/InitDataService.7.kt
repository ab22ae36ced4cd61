package com.syrodex.innovation.connect.service

import androidx.core.app.JobIntentService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.BoxCityBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean_
import com.syrodex.innovation.connect.base.TemplateOptionBean
import com.syrodex.innovation.connect.base.TemplateOptionBean_
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getJsonString
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getLongOrZero
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.hasStringValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.wrapJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import kh.p_2
import x4.e_2

/**
 * Writes connection templates and region data into local boxes and MMKV, and reports edited
 * records to the operation log endpoint.
 */
class InitDataService : JobIntentService() {

    val mmkv = MMKV.defaultMMKV()
    /**
     * Rows whose getAllDataDate differs from this value are purged in saveTemplates. It stays 0
     * until assigned.
     */
    var lastSyncTime2 = 0L
    /**
     * This is assigned only in saveTemplates when the template has fields. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var defaultFieldList: String

    fun reportInteractionRecord(bean: InteractionRecordBean) {
        // The record is saved locally before the path check, so one with images not yet uploaded
        // is kept and only its report is skipped.
        getInteractionRecordBox().put(bean)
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
        // Null images are sent as an empty array.
        classInfo.add("images", JsonParser.parseString(bean.images ?: "[]").toJsonArray())
        classInfo.addProperty("id", bean.id)
        obj.add("interfaceParam", classInfo)
        try {
            p_2.n("/api/operationLog/report")
                .addCommonParams()
                .y(buildSignedParams("operationLogArray" to JsonArray().apply {
                    add(obj)
                }))
                .h()
                .a()
        } catch (e: Exception) {
            // A failed request is only printed; the record stays in the local box and this method
            // does not retry.
            e.printStackTrace()
        }
    }

    fun reportSummary(bean: SummaryBean) {
        getSummaryBox().put(bean)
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
            addProperty("eventId", bean.eId)
            // A missing star flag is sent as "F". Times go out formatted by DateUtils, while
            // reportInteractionRecord sends the raw values.
            addProperty("isStar", bean.isStar ?: "F")
            addProperty("localUpdateTime", DateUtils.formatDateTime(bean.localUpdateTime))
            addProperty("localCreateTime", DateUtils.formatDateTime(bean.localCreateTime))
            add("images", JsonParser.parseString(bean.images ?: "[]").toJsonArray())
        }
        obj.add("interfaceParam", classInfo)
        try {
            p_2.n("/api/operationLog/report")
                .addCommonParams()
                .y(buildSignedParams("operationLogArray" to JsonArray().apply {
                    add(obj)
                }))
                .h()
                .a()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveTemplates(dataList: ArrayList<TemplateConnectionBean>) {
        if (dataList.isNotEmpty()) {
            val array = parseJsonArray(dataList[0].fieldArray)
            e_2.e("TEMPLATE_CONNECTION").y(dataList[0].fieldArray)
            // Option rows are rebuilt from scratch out of the fields of dataList[0]. No other
            // element is read.
            getTemplateOptionBox().removeAll()
            for (explanationObj in array) {
                if (explanationObj.asJsonObject.hasStringValue("keyword", "relationship")) {
                    val options = explanationObj.asJsonObject.getJsonStringOrEmpty("options")
                    // Empty options leave the previously cached value in place.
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
                // Giving the field a localId here, before the options loop and before the array is
                // cached, means every option row gets the same field id and the cached template
                // carries that id. Otherwise getLongOrDefault below would make a new temp id for
                // each option.
                if (!explanationObj.asJsonObject.has("localId")) {
                    explanationObj.asJsonObject.addProperty("localId", EventCalendarUtil.generateTempId())
                }
                if (explanationObj.asJsonObject.hasMeaningfulValue("optionLocalIds")) {
                    val element = explanationObj.asJsonObject["optionLocalIds"]
                    // Each option becomes one row: its own localId (a new temp id if absent), the
                    // owning field's localId, both names, and the template's localId.
                    for (e in element.toJsonArray()) {
                        getTemplateOptionBox().put(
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
                                dataList[0].localId
                            )
                        )
                    }
                }
            }
            if (array.size() > 0) {
                // The cached copy includes any localIds added in the loop above.
                defaultFieldList = array.toString()
                mmkv.encode("default_template_data", defaultFieldList)
                mmkv.encode("default_template_data_id", dataList[0].id)
            }
        }
        // The template is stored only when fieldArray is longer than 5 characters, so values like
        // "[]" or "null" are not saved.
        if (dataList[0].fieldArray.length > 5) {
            getTemplateConnectionBox().put(dataList)
        }
        // 清除非本次同步的数据
        val findIds = getTemplateConnectionBox().query()
            .equal(TemplateConnectionBean_.getAllDataDate, lastSyncTime2).build().use { it.findFirst() }
        // A matching row implies a non-empty box, so this runs whenever the box has rows. If none
        // carries lastSyncTime2, every row is removed.
        if (findIds != null || !getTemplateConnectionBox().isEmpty) {
            val findUnusedList = getTemplateConnectionBox().query()
                .notEqual(TemplateConnectionBean_.getAllDataDate, lastSyncTime2).build().use { it.find() }
            getTemplateConnectionBox().remove(findUnusedList)
        }
        val remindId = getTemplateOptionBox().query().equal(TemplateOptionBean_.getAllDataDate, lastSyncTime2).build()
            .use { it.findFirst() }
        // Same rule as for connections: when the option box has rows, all whose getAllDataDate
        // differs from lastSyncTime2 are removed.
        if (remindId != null || !getTemplateOptionBox().isEmpty) {
            val remindNotUsed = getTemplateOptionBox().query()
                .notEqual(TemplateOptionBean_.getAllDataDate, lastSyncTime2).build().use { it.find() }
            getTemplateOptionBox().remove(remindNotUsed)
        }
    }

    fun fetchRegionList() {
        try {
            val response = p_2.n("/api/region/list")
                .addCommonParams()
                .h()
                .a()
            // A null response leaves every box and cached value unchanged.
            if (response != null) {
                val jsonObject = JsonParser.parseString(response.string()).asJsonObject
                if (jsonObject.has("data")) {
                    if (!jsonObject["data"].jsonElementToString()
                            .isNullOrEmpty()
                    ) {
                        val data = gson.fromJson<JsonArray>(
                            wrapJsonArray(
                                jsonObject["data"].jsonElementToString(),
                                gson.toJson(response)
                            ),
                            object : TypeToken<JsonArray>() {}.type
                        )
                        // Only the city box is cleared here; area rows are added without clearing
                        // the area box first.
                        getCityBox().removeAll()
                        for (ele in data) {
                            getAreaBox().put(
                                BoxAreaBean(
                                    ele.asJsonObject.getLongOrZero("id"),
                                    ele.asJsonObject.getJsonString("name"),
                                    ele.asJsonObject.getJsonString("name"),
                                    pid = ele.asJsonObject.getNonEmptyLong("pid"),
                                    type = ele.asJsonObject.getJsonStringOrEmpty("type")
                                )
                            )
                            // The data has three levels: top entries, their cityArray, and each
                            // city's countryArray. Display names use full-width brackets, so city
                            // "B" under "A" becomes "B（A）" and country "C" under both becomes "C（A
                            // B）".
                            if (ele.asJsonObject.has("cityArray")) {
                                val cityArray1 = ele.asJsonObject["cityArray"]
                                // A cityArray that is not a JSON array is skipped along with all
                                // its cities.
                                if (cityArray1.isJsonArray) {
                                    val cityArray = cityArray1.asJsonArray
                                    for (city in cityArray) {
                                        getAreaBox().put(
                                            BoxAreaBean(
                                                city.asJsonObject.getLongOrZero("id"),
                                                city.asJsonObject.getJsonString("name")
                                                    .toString() + "（" + ele.asJsonObject.getJsonString("name") + "）",
                                                ele.asJsonObject.getJsonString("name"),
                                                cityName = city.asJsonObject.getJsonString("name"),
                                                pid = city.asJsonObject.getNonEmptyLong("pid"),
                                                lat = city.asJsonObject.getJsonStringOrEmpty("lat"),
                                                lon = city.asJsonObject.getJsonStringOrEmpty("lon"),
                                                type = city.asJsonObject.getJsonStringOrEmpty("type")
                                            )
                                        )
                                        if (city.asJsonObject.has("countryArray")) {
                                            for (country in city.asJsonObject["countryArray"].toJsonArray()) {
                                                getAreaBox().put(
                                                    BoxAreaBean(
                                                        country.asJsonObject.getLongOrZero("id"),
                                                        country.asJsonObject.getJsonString("name")
                                                            .toString() + "（" + ele.asJsonObject.getJsonString("name")
                                                            .toString() + " " + city.asJsonObject.getJsonString("name") + "）",
                                                        ele.asJsonObject.getJsonString("name"),
                                                        city.asJsonObject.getJsonString("name"),
                                                        country.asJsonObject.getJsonString("name"),
                                                        pid = country.asJsonObject.getNonEmptyLong("pid"),
                                                        type = country.asJsonObject.getJsonStringOrEmpty("type")
                                                    )
                                                )
                                            }
                                        }
                                        // Each city gets a fresh temp local id on every fetch; the
                                        // server's "id" is stored alongside it.
                                        getCityBox().put(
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
                        // The raw array is cached only after all boxes are written. An exception
                        // earlier skips this and leaves the city box holding only the cities
                        // written so far.
                        mmkv.encode("city_data_array", data.toString())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
