package com.syrodex.innovation.connect.service

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean_
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ContactGiftBean_
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonBirthdayBean_
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.addCommonJsonParams
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.decryptText
import com.syrodex.innovation.connect.base.encryptText
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.labelsToJsonArray
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.toLoadableUrl
import com.syrodex.innovation.connect.util.AppSettingsValues
import com.syrodex.innovation.connect.util.FileUtils
import com.syrodex.innovation.connect.util.toDateTimeString
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import java.io.File
import kh.p_2
import kh.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import x4.e_2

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
class InitDataService : JobIntentService() {
    var lastSyncTime2: Long = 0

    var connectionDataOver = false

    val boxStoreHolder = lazy { CityBoxProvider.instance }
    val contactGiftBoxDelegate = lazy { ContactGiftBoxLoader.instance }
    val gsonLazy = lazy { GsonLoader.instance }
    val mmkv: MMKV = MMKV.q()

    fun uploadSummaryImages(scope: CoroutineScope, bean: SummaryBean) {
        val images = JsonParser.parseString(bean.images).toJsonArray()
        images.forEach {
            // Only strings carrying one of these local-path markers are uploaded; entries that are
            // already remote urls are left alone.
            if (it.asString.contains("com.syrodex") ||
                it.asString.contains("content://media/") ||
                it.asString.contains("storage/emulated/")
            ) {
                // Each image has its own try, so one failed upload leaves its local path in place
                // and the loop goes on with the rest.
                try {
                    val request =
                        p_2.m("/api/summary/uploadImg").addCommonParams()
                            .x(20000)
                            .f(20000).o(20000)
                    val file = File(it.asString)
                    e_2.e("图片压缩").v(FileUtils.getFileInfo(file))
                    val responseBody = u_2.b(request.y("img", file), scope) { }

                    val response = responseBody.h().a()
                    // Inside this let, `it` is still the forEach element (the local path), because
                    // the response is bound to `body`.
                    response?.let { body ->
                        var result = JsonParser.parseString(body.string()).toJsonObject()
                        result = getGson().fromJson(
                            result.get("data").asString.decryptText(),
                            object : TypeToken<JsonObject>() {}.type
                        )
                        // Only this path is rewritten in the stored JSON string. A response
                        // without a url turns it into an empty entry rather than keeping the local
                        // path.
                        val images = bean.images?.replace(
                            it.asString,
                            result.getJsonStringOrEmpty("url") ?: ""
                        )

                        bean.images = images
                        // Reported once per uploaded image, so a bean with three local images is
                        // reported three times, each with one more path swapped.
                        reportSummary(bean)

                        // Keying the cache on the returned url means later loads of that url hit
                        // the preloaded copy.
                        Glide.with(MyApplication.getInstance()).downloadOnly()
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

    fun uploadInteractionImages(scope: CoroutineScope, bean: InteractionRecordBean) {
        val images = JsonParser.parseString(bean.images).toJsonArray()
        images.forEach {
            if (it.asString.contains("com.syrodex") ||
                it.asString.contains("content://media/") ||
                it.asString.contains("storage/emulated/")
            ) {
                try {
                    val request =
                        p_2.m("/api/connectionInteractionRecord/uploadImg")
                            .addCommonParams()
                            .x(20000)
                            .f(20000).o(20000)
                    val file = File(it.asString)
                    e_2.e("图片压缩").v(FileUtils.getFileInfo(file))
                    val responseBody = u_2.b(request.y("img", file), scope) { }

                    val response = responseBody.h().a()
                    // Same flow as the summary upload: only the matching local path is swapped,
                    // and the bean is reported after each image.
                    response?.let { body ->
                        var result = JsonParser.parseString(body.string()).toJsonObject()
                        result = getGson().fromJson(
                            result.get("data").asString.decryptText(),
                            object : TypeToken<JsonObject>() {}.type
                        )
                        val images = bean.images?.replace(
                            it.asString,
                            result.getJsonStringOrEmpty("url") ?: ""
                        )

                        bean.images = images
                        reportInteractionRecord(bean)

                        Glide.with(MyApplication.getInstance()).downloadOnly()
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
     * Any exception here is only printed. The caller does not learn whether the cleanup ran.
     */
    fun migratePersonDataDates() = try {

        // When this holds, the filter init is marked finished and onConnectionDataLoaded is not
        // called.
        if (getPersonBox().q()) {
            connectionDataOver = true
            mmkv.q("init_person_filter_bean_over", true)
            finishPersonFilterInit()
        } else {
            if (AppSettingsValues.isAllDataLoaded()) {
                var person =
                    getPersonBox().u()
                        .q(PersonBean_.getAllDataDate, lastSyncTime2)
                        .c()
                        .use { it.K() }

                person = if (person == null && getPersonBox().q()) {
                    null
                } else {
                    // Person and birthday rows matched against lastSyncTime2 are removed together,
                    // so the two boxes stay consistent.
                    val removePersonList =
                        getPersonBox().u()
                            .w(PersonBean_.getAllDataDate, lastSyncTime2)
                            .c()
                            .use { it.F() }
                    e_2.e("PersonAllData").v("removeCount:${removePersonList.size}")
                    getPersonBox().z(removePersonList)
                    val removePersonBirthdayList =
                        getPersonBirthdayBox()
                            .u()
                            .w(PersonBirthdayBean_.getAllDataDate, lastSyncTime2)
                            .c()
                            .use { it.F() }
                    getPersonBirthdayBox().z(removePersonBirthdayList)
                    // The flag is set after the birthday removal so the lunar birthdays get
                    // recomputed on the next pass.
                    getMmkv().q("need_change_error_birth_lunar", true)
                    null
                }
            }
            // Called whether or not all data was loaded, so the loading state advances either way.
            onConnectionDataLoaded(4)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    fun uploadGiftImages() {
        getContactGiftBox().h()
        // Runs on GlobalScope, so the uploads are not tied to the service and can outlive it.
        GlobalScope.launch(Dispatchers.IO) {
            // The three contains-conditions are joined with F(). The "com.syrodex" match is case
            // sensitive, the two path markers are not.
            val giftBeans = giftBox
                .u()
                .h(
                    ContactGiftBean_.images,
                    "com.syrodex",
                    QueryBuilder.b.CASE_SENSITIVE
                )
                .F()
                .h(
                    ContactGiftBean_.images,
                    "storage/emulated/",
                    QueryBuilder.b.CASE_INSENSITIVE
                )
                .F()
                .h(
                    ContactGiftBean_.images,
                    "content://media/",
                    QueryBuilder.b.CASE_INSENSITIVE
                )
                .c()
                .use { box -> box.F() }

            // Each upload gets this launch's scope, so all of them share the one IO coroutine.
            giftBeans.forEach { bean ->
                uploadGiftImage(this, bean)
            }
        }
    }

    fun uploadPersonHeadImage(scope: CoroutineScope, bean: PersonBean): String {
        try {
            val request = p_2.m("api/connection/uploadHeadImg").addCommonParams()
                .x(20000)
                .f(20000)
                .o(20000)

            val jsonParams = JsonObject().apply {
                addProperty("localId", bean.localId)
            }.toString()

            // The localId goes as encrypted JSON in "params", next to the image file as "headImg".
            val response =
                u_2.b(
                    request.b("params", jsonParams.encryptText())
                        .y("headImg", File(bean.headImg.orEmpty()).also {
                            e_2.e("图片压缩").v(FileUtils.getFileInfo(it))
                        }),
                    scope
                ) { }.h().a()

            if (response != null) {
                val result = JsonParser.parseString(response.string()).toJsonObject()
                val data: JsonObject = getGson().fromJson(
                    result.get("data").asString.decryptText(),
                    object : TypeToken<JsonObject>() {}.type
                )
                // A response without a url yields an empty string, not the local path
                return data.getJsonStringOrEmpty("url") ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached on a null response or any exception, so the caller gets the local path back and
        // can tell the upload did not happen.
        return bean.headImg.orEmpty()
    }

    /**
     * The caller owns the returned Query and has to close it.
     */
    fun queryBackupOperationLogs(
        code: String,
        beginTime: Long,
        endTime: Long
    ): Query<BoxBackupOperationLogBean> =
        if (code == "1") {
            // beginTime of zero or less means no time window; otherwise optTime is limited by
            // beginTime and endTime.
            if (beginTime > 0) {
                getBackupOperationLogBox()
                    .u()
                    .k(BoxBackupOperationLogBean_.state, -1)
                    .q(BoxBackupOperationLogBean_.optTime, beginTime)
                    .y(BoxBackupOperationLogBean_.optTime, endTime)
                    .c()
            } else {
                getBackupOperationLogBox()
                    .u()
                    .k(BoxBackupOperationLogBean_.state, -1)
                    .c()
            }
        } else if (beginTime > 0) {
            getBackupOperationLogBox()
                .u()
                .D(BoxBackupOperationLogBean_.state, 2)
                .q(BoxBackupOperationLogBean_.optTime, beginTime)
                .y(BoxBackupOperationLogBean_.optTime, endTime)
                .c()
        } else {
            getBackupOperationLogBox().u()
                .D(BoxBackupOperationLogBean_.state, 2)
                .c()
        }

    fun reportEventModification(bean: BoxEventDetailBean) {
        // The local save happens first and always, even when the report below is skipped.
        getEventDetailBox().r(bean)
        // Events whose images still hold local paths are not reported here. They are reported once
        // the images are uploaded and replaced by urls.
        if (!bean.images.orEmpty().contains("com.syrodex")
            && !bean.images.orEmpty().contains("content://media/")
            && !bean.images.orEmpty().contains("storage/emulated/")
        ) {
            val time = System.currentTimeMillis()
            val operationLogBean =
                buildOperationLog("api/event/modify", "event", "modify", bean.localId, time, bean.id)
            operationLogBean.add(
                "interfaceParam", buildJsonParams(
                    "id" to bean.id,
                    "localId" to bean.localId,
                    "title" to bean.title,
                    "startTime" to bean.startTime.time.toDateTimeString(),
                    "endTime" to bean.endTime.time.toDateTimeString(),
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
                        // A null finishRepeatTime is sent as null, not as an empty date string.
                        bean.finishRepeatTime!!.time.toDateTimeString()
                    },
                    "localCreateTime" to bean.localCreateTime.time.toDateTimeString(),
                    "localUpdateTime" to bean.localUpdateTime.time.toDateTimeString()
                )
            )

            try {
                val request = p_2.n("/api/operationLog/report")
                val reportLogBybassString = request.addCommonJsonParams()
                    .y(
                        buildSignedParams(
                            "operationLogArray" to JsonArray().apply { add(operationLogBean) }
                        )
                    )
                // The response is not read. A failed report is only printed, and the local save
                // stays in place.
                reportLogBybassString.h().a()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun reportGiftModification(bean: ContactGiftBean) {
        // Saved locally before the image check, so unreported edits are still kept.
        getContactGiftBox().r(bean)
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
                // A null images field is sent as an empty array, not omitted.
                it.add("images", JsonParser.parseString(bean.images ?: "[]").toJsonArray())
                it.addProperty("id", bean.id)
            }
            operationLogBean.add("interfaceParam", interfaceParams)

            try {
                // The log goes as a one-element operationLogArray inside the signed params.
                val request = p_2.n("/api/operationLog/report")
                val reportLogBybassString = request.addCommonJsonParams().y(
                    buildSignedParams(
                        "operationLogArray" to JsonArray().apply { add(operationLogBean) }
                    )
                )
                reportLogBybassString.h().a()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
