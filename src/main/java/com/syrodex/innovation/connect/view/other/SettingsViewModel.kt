/*
 * Backs a settings screen: it runs account actions (logout, password and phone changes, account
 * deletion, payment unsigning), keeps an arranger record in a local box, and stores app settings
 * locally before uploading them as operation logs. Most network actions call rxLifeScope.launch
 * with a suspending block, an error handler and two do-nothing callbacks from the objects below.
 * Any success callback runs only after the awaited request returns. Both arranger and settings
 * uploads first write a BoxOperationLogBean row with the same timestamp as the JSON they send.
 * After a settings upload, setting rows up to that time are pruned. Calendar toggles rewrite the
 * event store or the holiday map, then post two LiveEventBus messages so views refresh.
 */
package com.syrodex.innovation.connect.view.other

import rxhttp.toParser
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.uploadArrangerBean
import com.syrodex.innovation.connect.customize.calendar.CalendarProviderManager
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.handleErrorOrRun
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.submitOperationLog
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * kv, settingBean, postBox, companyBox, optBox, saveOptLog and deleteOptLog are used here but not
 * declared in this class.
 */
open class SettingsViewModel : BaseConnectLabelViewModel() {

    // Looks up the secret for the given content and stores it in currentText.
    suspend fun fetchSecretCoroutine(lookKey: String, onSuccess: () -> Unit) {
        // The key is sent through buildSignedParams with the common params. If await throws,
        // currentText keeps its old value and onSuccess is not called, so the launch's error
        // handler gets the failure.
        val result: JsonObject = RxHttp.postJson("/api/secretLog/view")
            .addCommonParams()
            .addAll(buildSignedParams("content" to lookKey))
            .toParser(JsonObjectResponseParser())
            .await()
        currentText = result.getStrNotNull("secret")
        onSuccess()
    }

    // Uploads the arranger data, then reports the saved arranger bean.
    suspend fun uploadArrangerFirst(json: JsonObject) {
        uploadArrangerBean(json)
        // The !! throws NullPointerException if no arranger has been loaded, for example when
        // loadFirstArranger found an empty box, and the coroutine ends with that exception.
        val bean = arranger!!
        onArrangerSaved(bean.id)
    }

    // Uploads the arranger data, then reports the saved arranger bean.
    suspend fun uploadArrangerSecond(json: JsonObject) {
        uploadArrangerBean(json)
        val bean = arranger!!
        onArrangerSaved(bean.id)
    }

    // Keeps the id the server gave the uploaded arranger and stores it.
    private fun onArrangerSaved(id: Long) {
        // When arranger is null this does nothing. Otherwise it writes the id into the bean and
        // puts that same bean back into arrangerBox.
        arranger?.let {
            it.id = id
            arrangerBox.put(it)
        }
    }

    /**
     * This is a function object so it can be handed to lazy, and remindList keeps only the first
     * list it returns. Each number is the minute offset named by its label: -1 for no reminder, 0
     * for on time, 1440 = 24×60 for one day, 10080 = 7×1440 for one week. Only the first entry has
     * its flag set to true.
     */
    object DefaultRemindList : () -> List<RemindData> {
        override fun invoke(): List<RemindData> {
            return mutableListOf(
                RemindData("不提醒", -1L, true),
                RemindData("准时", 0L, false),
                RemindData("提前5分钟", 5L, false),
                RemindData("提前10分钟", 10L, false),
                RemindData("提前15分钟", 15L, false),
                RemindData("提前30分钟", 30L, false),
                RemindData("提前1小时", 60L, false),
                RemindData("提前2小时", 120L, false),
                RemindData("提前1天", 1440L, false),
                RemindData("提前2天", 2880L, false),
                RemindData("提前1周", 10080L, false)
            )
        }
    }

    /**
     * Each of these is passed as one of the last two arguments of an rxLifeScope.launch call in
     * this class, two per call site. For example, First and Second go with saveContent and Fifth
     * and Sixth with writeOff.
     */
    object NoOpActionFirst : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionSecond : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionThird : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionFourth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionFifth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionSixth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionSeventh : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionEighth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionNinth : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpActionTenth : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * This handler ignores the throwable completely.
     */
    object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
        }
    }

    object ArrangerFirstLeadingAction : () -> Unit {
        override fun invoke() {
        }
    }

    object ArrangerFirstErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
        }
    }

    object ArrangerFirstTrailingAction : () -> Unit {
        override fun invoke() {
        }
    }

    object ArrangerSecondLeadingAction : () -> Unit {
        override fun invoke() {
        }
    }

    object ArrangerSecondErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
        }
    }

    object ArrangerSecondTrailingAction : () -> Unit {
        override fun invoke() {
        }
    }

    // Passes a non-zero error code to onCode, otherwise calls onOther.
    class ErrorCodeHandler(
        private val onCode: (Int) -> Unit,
        private val onOther: () -> Unit
    ) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // A non-zero code goes to onCode, and a code of 0 runs onOther instead. In writeOff,
            // onOther is the success callback, so a failure whose code reads as 0 runs success.
            if (throwable.getErrorCode() != 0) {
                onCode(throwable.getErrorCode())
            } else {
                onOther()
            }
        }
    }

    // When enabled, imports the events of every calendar account into the box;
    // otherwise removes the stored events selected by the calEventId condition.
    class RefreshCalendarEventsAction(val enabled: Boolean, val model: SettingsViewModel) :
        () -> Unit {
        override fun invoke() {
            if (enabled) {
                // Each account id is queried on its own. Ids below 0 are skipped by the check that
                // follows, so only ids of 0 or more reach the event import.
                val idList = CalendarProviderManager.getCalendarAccountID(
                    MyApplication.instance.applicationContext
                )
                for (calId in idList) {
                    if (calId > -1L) {
                        val list = CalendarProviderManager.queryAccountEventToBoxEvent(
                            MyApplication.instance.applicationContext, calId
                        )
                        // Every imported list is put into the event box for its account. The two
                        // bus posts after the loop then tell observers to reload both the day
                        // views and the time-ordered list.
                        model.eventDetailBox.put(list)
                    }
                }
                LiveEventBus.get<String>("update_event_from_days").post("")
                LiveEventBus.get<Long>("event_list_update_by_time").post(0L)
            } else {
                // Only events whose calEventId is not 0 are removed. Events stored with calEventId
                // 0 stay in the box.
                val query = model.eventDetailBox
                    .query(BoxEventDetailBean_.calEventId.notEqual(0L))
                    .build()
                // use closes the query once find has built the list, even if find throws.
                val list = query.use { it.find() }
                model.eventDetailBox.remove(list)
                LiveEventBus.get<String>("update_event_from_days").post("")
                LiveEventBus.get<Long>("event_list_update_by_time").post(0L)
            }
        }
    }

    /**
     * These subclasses fix the type argument of each parser, so call sites can create them without
     * generics.
     */
    class StringResponseParser : ResponseParser<String>()

    class StringNetDataBeanType : SimpleParser<BaseNetDataBean<String>>()

    class JsonObjectResponseParser : ResponseParser<JsonObject>()

    val eventLabelBox by lazy(BoxEventLabelProvider)
    val arrangerBox by lazy(ArrangerBeanBoxProvider)
    var currentText = ""
    var arranger: ArrangerBean? = null
    /**
     * This is read from kv once, on first access, with an empty VipInfoBean as the default. Later
     * writes to "vip_info_data" are not seen by this instance.
     */
    val vipBean by lazy {
        val default = VipInfoBean()
        kv.decodeParcelable("vip_info_data", VipInfoBean::class.java, default)
    }
    lateinit var appSetting: AppSettingBean
    /**
     * This is read once on first access and defaults to "".
     */
    val phoneStr by lazy {
        kv.decodeString("phone_num_*", "")
    }
    /**
     * All three start at 61. Because they are MutableLiveData, observers receive any later values
     * that are set.
     */
    var rangeDays = MutableLiveData<Int>(61)
    var listCount = MutableLiveData<Int>(61)
    var todoCount = MutableLiveData<Int>(61)
    val remindList by lazy(DefaultRemindList)
    /**
     * This is private, but RefreshCalendarEventsAction reaches it through model because nested
     * classes can read the outer class's private members.
     */
    private val eventDetailBox by lazy(BoxEventDetailProvider)

    /**
     * Nothing happens when the box is empty. Otherwise the first stored bean becomes arranger,
     * which addSummaryArranger and the upload methods depend on, and success gets its name.
     */
    fun loadFirstArranger(success: (name: String) -> Unit) {
        if (!arrangerBox.isEmpty()) {
            arranger = arrangerBox.getAll()[0]
            arranger?.let {
                success(it.name)
            }
        }
    }

    fun addSummaryArranger(name: String) {
        // One timestamp serves as the log's time in the JSON, the saved row and the upload. This
        // keeps the row and the request tied together.
        val currentTimeMillis = System.currentTimeMillis()
        // Every arranger!! here throws if arranger is null, so loadFirstArranger must have found a
        // bean before this is called.
        val addObj: JsonObject = buildOperationLog(
            "api/summaryArranger/add",
            "summaryArranger", "add",
            arranger!!.localId, currentTimeMillis, arranger!!.id,
        ).apply {
            // The local update and create times are sent as text produced by
            // DateUtils.millis2String.
            add("interfaceParam", JsonObject().apply {
                addProperty("name", name)
                addProperty("localId", arranger!!.localId)
                addProperty("localUpdateTime", DateUtils.millis2String(arranger!!.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(arranger!!.localCreateTime.time))
            })
        }
        // The log row is stored before the upload is launched, so it stays in optBox even if the
        // upload later fails.
        saveOptLog(
            BoxOperationLogBean(
                addObj.toString(),
                currentTimeMillis,
                "summaryArranger",
                "add",
                arranger!!.localId,
                arranger!!.id.toString()
            )
        )
        // Failures go to IgnoreErrorHandler.instance, so the caller gets no signal that the upload
        // failed.
        rxLifeScope.launch(
            { addOfflineArrangerCoroutine(addObj, this@SettingsViewModel) }, IgnoreErrorHandler.instance,
            NoOpActionD,
            NoOpActionE
        )
    }

    /**
     * success only runs from inside fetchSecretCoroutine after the secret has been stored, and
     * failures go to ErrorToastHandler.
     */
    fun saveContent(content: String, success: () -> Unit) {
        rxLifeScope.launch(
            { fetchSecretCoroutine(content, success) }, ErrorToastHandler,
            NoOpActionFirst,
            NoOpActionSecond
        )
    }

    /**
     * No success callback exists here; errors go to ErrorToastHandler.
     */
    fun saveName(name: String) {
        rxLifeScope.launch(
            { SaveArrangerBeanCoroutine(name, this@SettingsViewModel) },
            ErrorToastHandler,
            NoOpActionB0,
            NoOpActionC0
        )
    }

    fun submitPhoneChange(
        phoneNum: String,
        pwd: String,
        content: String,
        success: () -> Unit
    ) {
        // Failures go to handleErrorOrRun together with success, just as in changePassword,
        // changePhoneContent and checkPassword.
        rxLifeScope.launch(
            { forgetPasswordCoroutine(phoneNum, pwd, content, success) },
            { handleErrorOrRun(it, success) },
            NoOpActionThird,
            NoOpActionFourth
        )
    }

    fun changePassword(
        oldPwd: String,
        newPwd: String,
        success: () -> Unit
    ) {
        rxLifeScope.launch(
            { changePasswordCoroutine(oldPwd, newPwd, this@SettingsViewModel, success) },
            { handleErrorOrRun(it, success) },
            NoOpActionH,
            NoOpActionI
        )
    }

    fun writeOff(
        content: String,
        success: () -> Unit,
        failed: (Int) -> Unit
    ) {
        rxLifeScope.launch({
            // The mobile number comes from kv key "phone_num" with "" as default. The device name
            // joins the platform's brand and model with a space.
            val lib = RxHttp.postJson("/api/user/destroy")
            val main1 = lib.addCommonParams()
                .addAll(
                    buildSignedParams(
                        "mobile" to kv.decodeString("phone_num", ""),
                        "deviceName" to "${Build.BRAND} ${Build.MODEL}",
                        "content" to content
                    )
                )
            val main2 = main1.toParser(StringNetDataBeanType())
            // The parsed body is not used. Only whether await returns or throws decides between
            // success and the ErrorCodeHandler.
            main2.await()
            success()
        }, ErrorCodeHandler(failed, success), NoOpActionFifth, NoOpActionSixth)
    }

    fun changePhoneContent(
        phoneNum: String,
        oldContent: String,
        newContent: String,
        success: () -> Unit
    ) {
        rxLifeScope.launch(
            { updateMobileCoroutine(phoneNum, oldContent, newContent, success) },
            { handleErrorOrRun(it, success) },
            NoOpActionF0,
            NoOpActionG0
        )
    }

    fun loginOut(success: () -> Unit) {
        rxLifeScope.launch({
            // The only extra parameter is the device type that DeviceTypeHelper derives from kv.
            val lib = RxHttp.postJson("/api/user/loginOut")
            val main1 = lib.addCommonParams()
                .addAll(
                    buildSignedParams(
                        "type" to DeviceTypeHelper.instance.getDeviceType(kv),
                    )
                )
            val main2 = main1.toParser(StringResponseParser())
            main2.await()
            success()
        }, { e ->
            // 1012: the session is already gone on the server, so just log out locally
            if (e.getErrorCode() == 1012) {
                // In this branch "is_login" is cleared in kv before success runs. The normal path
                // and the other error path leave it alone here.
                kv.encode("is_login", false)
                success()
            } else {
                handleErrorOrRun(e, success)
            }
        }, NoOpActionSeventh, NoOpActionEighth)
    }

    fun checkPassword(pwd: String, success: () -> Unit) {
        // Failures follow the same handleErrorOrRun path as the other password and phone actions.
        rxLifeScope.launch({ setPasswordCoroutine(pwd, this@SettingsViewModel, success) },
            { e -> handleErrorOrRun(e, success) },
            NoOpActionJ0,
            NoOpActionK0
        )
    }

    fun unSign(success: () -> Unit, failed: () -> Unit) {
        rxLifeScope.launch({
            val lib = RxHttp.postJson("/api/pay/unSign")
            val main1 = lib.addCommonParams()
                .addAll(
                    buildSignedParams(
                        "payType" to 1,
                        "externalAgreementNo" to (vipBean.externalAgreementNo ?: "")
                    )
                )
            val main2 = main1.toParser(ResetPasswordResultParser())
            val head = main2.await()
            // A response can arrive without throwing and still carry a non-zero code, which runs
            // failed. Thrown errors reach failed through FailureCallbackHandler.
            if (head.code != 0) {
                failed()
            } else {
                success()
            }
        }, FailureCallbackHandler(failed), NoOpActionNinth, NoOpActionTenth)
    }

    fun updateSettings() {
        // The settings are written to kv first, on the calling thread, so the local copy changes
        // even if the upload below fails.
        kv.encode("settings", settingBean)
        // GlobalScope is not tied to the ViewModel, so this upload keeps running after the screen
        // is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            val currentTimeMillis = System.currentTimeMillis()
            val addObj: JsonObject = buildOperationLog(
                "api/setting/addOrEdit",
                "setting", "addOrEditSetting",
                // the log row's id, by which a sync or restore answer finds the row
                EventCalendarUtil.currentUserId(), 0,
            ).apply {
                // Null sort fields are replaced before sending. For example, a null
                // bottomNavigationSort goes out as "1,2,3,4", and a null icon flag as "T".
                add(
                    "interfaceParam",
                    buildJsonParams(
                        "boosterView" to settingBean.boosterView,
                        "intervalEvent" to settingBean.intervalEvent,
                        "buttonPosition" to settingBean.buttonPosition,
                        "startTimeDayView" to settingBean.startTimeDayView,
                        "day1WeekMonthView" to settingBean.day1WeekMonthView,
                        "advanceMinuteEvent" to settingBean.advanceMinuteEvent,
                        "isShowHoliday" to settingBean.isShowHoliday,
                        "fieldNumShowConnection" to settingBean.fieldNumShowConnection,
                        "connectionFunctionSort" to (settingBean.connectionFunctionSort
                            ?: "1,3,4,6,7,8,9,11,12"),
                        "isShowConnectionFunctionIcon" to (settingBean.isShowConnectionFunctionIcon
                            ?: "T"),
                        "bottomNavigationSort" to (settingBean.bottomNavigationSort
                            ?: "1,2,3,4"),
                        "todoListSort" to settingBean.todoListSort,
                        "doneListSort" to settingBean.doneListSort
                    )
                )
            }

            // If saving or submitting throws, the stack trace is printed and the launch returns.
            // The pruning below is then skipped, so any saved setting rows stay in optBox.
            try {
                saveOptLog(
                    BoxOperationLogBean(
                        addObj.toString(),
                        currentTimeMillis,
                        "setting",
                        "addOrEditSetting",
                        EventCalendarUtil.currentUserId(),
                        "",
                        0L
                    )
                )
                addObj.submitOperationLog()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            // the upload went through, so the setting logs queued up to this one are no longer needed
            try {
                // The module match ignores case, so rows stored as "Setting" or "SETTING" are also
                // pruned.
                optBox.query().equal(
                    BoxOperationLogBean_.module,
                    "setting",
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                ).build().use { it.find() }.forEach {
                    // find() returns a complete list first, so deleting entries does not disturb
                    // this loop. A later change's log waits for its own send.
                    if (it.optTime <= currentTimeMillis) deleteOptLog(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun saveSettings() {
        // This stores the settings only locally; no operation log is built or sent.
        kv.encode("settings", settingBean)
    }

    fun syncOffDays(isSync: Boolean) {
        if (isSync) {
            // A missing key falls back to "[]", which gives an empty array and adds nothing.
            val offDays = JsonParser.parseString(
                kv.decodeString("calender_off_days_data", "[]")
            )
            // Keys are the date with dashes removed, so "YYYY-MM-DD" becomes "YYYYMMDD". Entries
            // overwrite ones with the same key, and keys absent from the data stay, because the
            // map is not cleared first.
            offDays.toJsonArray().forEach { offDay ->
                EventCalendarUtil.instance.holidayMap[offDay.asJsonObject.get("date").asString.replace("-", "")] =
                    offDay.asJsonObject
            }
        } else {
            // Turning sync off empties the whole holiday map, including entries not loaded by this
            // method.
            EventCalendarUtil.instance.holidayMap.clear()
        }
        // update the calendar view
        LiveEventBus.get<Any>("update_event_from_days").post("")
        LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
    }

    fun toggleHolidayDisplay(isSync: Boolean) {
        // The calendar switch imports the phone calendar's events (or removes them); the holiday
        // switch has syncOffDays.
        runAsync(RefreshCalendarEventsAction(isSync, this))
    }

    /**
     * This counts every row in postBox with no filter.
     */
    fun getTotalCount2(): Long = postBox.count()

    fun getEventLabelTotal(): Long {
        return eventLabelBox.count()
    }

    fun getFirstTotal(): Long {
        // This counts every row in companyBox with no filter.
        return companyBox.count()
    }
}
