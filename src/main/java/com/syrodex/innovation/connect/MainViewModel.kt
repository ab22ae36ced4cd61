package com.syrodex.innovation.connect

import androidx.lifecycle.MutableLiveData
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.UserInfo
import androidx.fragment.app.Fragment
import com.syrodex.innovation.connect.base.EventItemBean
import com.syrodex.innovation.connect.base.EventLabel
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.runAsync
import androidx.lifecycle.rxLifeScope
import com.syrodex.innovation.connect.base.Url
import kotlin.jvm.internal.Ref
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.DateEventBean
import com.syrodex.innovation.connect.base.LeftDrawerBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.buildOptJson
import com.syrodex.innovation.connect.base.uploadOptLog
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.DateUtils
import java.util.Calendar
import java.util.Date
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.GestureBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.view.calendar.CalendarWeekItemFragment2
import android.util.SparseArray
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import io.objectbox.Box
import rxhttp.wrapper.parse.SimpleParser
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.BoxMemorialDayBean_
import com.syrodex.innovation.connect.base.InvitationBenefitBean
import com.syrodex.innovation.connect.base.RemindBean
import com.syrodex.innovation.connect.base.TipQuestionSurveyBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.paramsOf
import com.syrodex.innovation.connect.base.put
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.service.InitDataService
import com.syrodex.innovation.connect.service.JobIntentService
import com.syrodex.innovation.connect.service.OperationLogBoxProvider
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/**
 * State shared by the main screen; local writes go to kv or ObjectBox first, then an operation log
 * is uploaded.
 */
class MainViewModel : BaseViewModel() {
    val selectedTab = MutableLiveData(0)
    val selectedDate = MutableLiveData<Date>(Date())
    val currentPackage = MutableLiveData("全部")
    /**
     * Read once at construction and defaults to true; later changes to the stored flag are not
     * picked up here.
     */
    var isTradition: Boolean = kv.getBoolean("is_traditional_calendar_v1", true)
    val showCalendarExpanded = MutableLiveData<Boolean?>(false)
    val showPackageMenu = MutableLiveData<Boolean?>(false)
    val leftDrawerItems: List<LeftDrawerBean> by lazy {
        val leftDrawerBeans = mutableListOf<LeftDrawerBean>()
        leftDrawerBeans.add(LeftDrawerBean("全局搜索"))
        leftDrawerBeans.add(LeftDrawerBean("设置"))
        leftDrawerBeans.add(LeftDrawerBean("效率助手"))
        leftDrawerBeans.add(LeftDrawerBean("数据导出"))
        leftDrawerBeans.add(LeftDrawerBean("帮助中心"))
        leftDrawerBeans.add(LeftDrawerBean("交流与反馈"))

        val packageManager = MyApplication.instance.packageManager
        val version = packageManager.getPackageInfo(
            MyApplication.instance.packageName,
            0
        ).versionName

        // Appended last, after the fixed entries, so the version row always ends the drawer list.
        leftDrawerBeans.add(LeftDrawerBean("当前版本", "V$version"))
        leftDrawerBeans
    }
    var gesture: GestureBean = GestureBean()

    val personBirthdayBox by lazy { ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java) }
    val memorialDayBox by lazy { ObjectBox.boxStore.boxFor(BoxMemorialDayBean::class.java) }
    val eventCacheKv: MMKV by lazy { MMKV.mmkvWithID("event_cache") }
    val memorialRemindKv: MMKV by lazy { MMKV.mmkvWithID("memorial_remind") }
    val dateEvents: List<DateEventBean> by lazy { mutableListOf<DateEventBean>() }
    /** The days the day view has loaded, in date order, each with its events. */
    val dateEventGroups: MutableList<DateEventBean> = ArrayList()
    val calendar: Calendar by lazy { Calendar.getInstance() }
    val currentCalendar: Calendar by lazy { Calendar.getInstance() }

    fun initPackageNames() {
        // Overwrites any stored list with just "全部", the same value currentPackage starts with.
        kv.put<MutableList<String?>?>("package_names_v1", mutableListOf<String?>("全部"))
    }

    fun initEventPackages() {
        kv.put("event_package_v1", mutableListOf<EventPackageBean?>(EventPackageBean(true)))
    }

    fun getGestureData() {
        val gestureData = DbManager.getGestureData()
        // A null result keeps the current gesture instead of resetting it.
        if (gestureData != null) {
            this.gesture = gestureData
        }
    }

    fun addOrEditGesture(inputGesture: String) {
        // An empty input forces type 1 while the empty string is still stored as the gesture.
        if (inputGesture.isEmpty()) {
            gesture.type = 1
        }
        gesture.gesture = inputGesture

        // Taken once so the saved log and its JSON share one optTime.
        val time = System.currentTimeMillis()
        gesture.localUpdateTime = Date()

        // Stored locally before any upload, so the local value holds even if the upload fails.
        kv.put<GestureBean?>("gesture_bean", gesture)
        val boxOperationLogBean = buildOptJson(
            "api/gesture/addOrEdit",
            "gesture",
            "addOrEditGesture",
            gesture.id,
            time
        )

        val interfaceParam = JsonObject()
        interfaceParam.addProperty("type", gesture.type)
        interfaceParam.addProperty("gesture", gesture.gesture)
        interfaceParam.addProperty("isTrajectory", gesture.isTrajectory)
        interfaceParam.addProperty(
            "localUpdateTime",
            DateUtils.millis2String(gesture.localUpdateTime?.time ?: Date().time)
        )
        interfaceParam.addProperty(
            "localCreateTime",
            DateUtils.millis2String(gesture.localCreateTime?.time ?: Date().time)
        )
        boxOperationLogBean.add("interfaceParam", interfaceParam)

        // The log is saved before the upload and removed only after it succeeds; a failure saves
        // it again under the same gesture.id.
        saveOptLog(
            BoxOperationLogBean(
                boxOperationLogBean.toString(),
                time,
                "gesture",
                "addOrEditGesture",
                gesture.id, ""
            )
        )
        rxLifeScope.launch({
            uploadOptLog(boxOperationLogBean)
            deleteOptLogById(gesture.id)
        }, {
            saveOptLog(
                BoxOperationLogBean(
                    boxOperationLogBean.toString(),
                    time,
                    "gesture",
                    "addOrEditGesture",
                    gesture.id,
                    ""
                )
            )
        }, {}, {})
    }

    fun updateSort(items: MutableList<EventPackageBean?>?) {
        val time = System.currentTimeMillis()
        // Each non-null item's index becomes its list position, e.g. the third item gets index 2;
        // null entries keep their slot.
        items?.forEachIndexed { index, item ->
            item?.apply {
                this.index = index
            }
        }

        // Each calendar mode keeps its own order, so the same list can be stored under two keys.
        if (isTradition) {
            kv.put<MutableList<EventPackageBean?>?>("event_package_v1", items)
        } else {
            kv.put<MutableList<EventPackageBean?>?>("event_package_gre", items)
        }

        val datasJsonArray = JsonArray()
        // With null items, null is stored and an empty "datas" array is still sent.
        items?.forEach { bean ->
            bean?.let {
                val eventPackageJson = JsonObject()
                eventPackageJson.addProperty("name", it.name)
                eventPackageJson.addProperty("index", it.index)
                eventPackageJson.addProperty("type", it.type)
                // 1 marks the traditional calendar, 2 the other mode, matching the top-level
                // calendarType.
                eventPackageJson.addProperty("calendarType", if (isTradition) 1 else 2)
                // Every item's updateTime is reset to now, even if its position did not change; a
                // missing createTime is sent as now.
                it.updateTime = Date()
                eventPackageJson.addProperty(
                    "updateTime",
                    DateUtils.millis2String(it.updateTime?.time ?: Date().time)
                )
                eventPackageJson.addProperty(
                    "createTime",
                    DateUtils.millis2String(it.createTime?.time ?: Date().time)
                )
                datasJsonArray.add(eventPackageJson)
            }
        }

        val boxOperationLogBean = buildOptJson(
            Constant.CONNECT_TEMPLATE_ACTION,
            "connectTemplate",
            "sort",
            EventCalendarUtil.nextSnowflakeId(),
            time
        )
        val intfConnectParam = JsonObject()
        intfConnectParam.add("datas", datasJsonArray)
        intfConnectParam.add("calendarType", JsonPrimitive(if (isTradition) 1 else 2))
        boxOperationLogBean.add("intfConnectParam", intfConnectParam)

        rxLifeScope.launch({
            uploadOptLog(boxOperationLogBean)
            deleteOptLogById(time)
        }, {
            // reuse a pending sort log if one exists, otherwise save a new one
            val boxOperationLog =
                OperationLogBoxProvider().query(
                    BoxOperationLogBean_.module.equal("connectTemplate")
                        .and(BoxOperationLogBean_.optType.equal("sort"))
                ).build().findFirst()
            if (boxOperationLog == null) {
                saveOptLog(
                    BoxOperationLogBean(
                        boxOperationLogBean.toString(),
                        time,
                        "connectTemplate",
                        "sort",
                        EventCalendarUtil.nextSnowflakeId(),
                        ""
                    )
                )
            } else {
                // Only the newest order is kept in the pending log, since a later sort replaces an
                // earlier one.
                boxOperationLog.operationLogArray = boxOperationLogBean.toString()
                boxOperationLog.optTime = time
                saveOptLog(boxOperationLog)
            }
        }, {

        }, {})
    }

    // ========== Main screen: tabs, locks, start-up requests (MainActivity, the drawer) ==========

    /** Position of each tab in the bottom navigation menu, by the tab's item id (MainActivity.initBottomNavigation). */
    val navigationIndexMap: HashMap<Int, Int> = HashMap()

    /** Menu position of the tab on show. */
    var selectedIdIndex = 0

    /** Item id of the tab on show; 0 until the first tab is chosen. */
    var lastSelectId = 0

    /** Attempts left on the lock screen (MMKV "gesture_error_unlock_num", reset every minute). */
    var gestureErrorUnlockNum = 5

    /** Set when an unlock has to be asked for again on the next return to the contacts tab. */
    var isRelockPending = false

    /** Set when the gesture setting changed elsewhere (a sync) and the lock is checked on the next restart. */
    var isGestureCheckPending = false

    /** Set when the screen was opened from a notification; the next start shows the calendar day. */
    var isOpenedFromNotification = false

    /** Set once the version check has answered. */
    var isVersionChecked = false

    /** Set by the calendar tab's day, week and month views when their first data is on screen ("calendar_data_load_over"). */
    var calendarDayDataOver = false
    var calendarWeekDataOver = false
    var calendarMonthDataOver = false

    /** Set while the left drawer is open. */
    var isLoading2 = false

    /** Set when the VIP detail has to be loaded again ("need_vip_info_update", the drawer). */
    var enabled = false

    /** The member's VIP detail (MMKV "vip_info_data"); every screen that shows it follows "vip_info_update". */
    var vipInfo: VipInfoBean = VipInfoBean()
        set(value) {
            field = value
            LiveEventBus.get<Any>("vip_info_update").post(value)
        }

    /** The last answer of /api/user/awaken. */
    var awaken: AwakenBean = AwakenBean()

    /** The expiry of the VIP membership in the drawer. */
    val dateTimeFormat: SimpleDateFormat by lazy(DateTimeFormatProvider)

    /** The invitation reward (/api/invite/list) once loaded. */
    var invitationBenefit: InvitationBenefitBean? = null

    /** Today's reminders that MainActivity still has to show, in the order they fall. */
    val reminders: MutableList<RemindBean> = ArrayList()

    /** The timers MainActivity armed for [reminders]. */
    val remindRunnables: MutableList<Runnable> = ArrayList()

    /** The reminders of the last [loadReminders]. */
    val remindLiveData = MutableLiveData<List<RemindBean>>()

    /** The [loadReminders] still running, if any. */
    private var remindersLoad: Job? = null

    /** The delay of the reminder on show; the reminders that share it follow one after another. */
    var pendingPosition = 0L

    /** A survey is offered once: it counts as shown when one is stored under "tipQuestionSurvey". */
    fun isSurveyShown(): Boolean =
        kv.decodeParcelable("tipQuestionSurvey", TipQuestionSurveyBean::class.java)?.isShow == "T"

    /** Counts an app start (/api/user/startTimes); a failure is ignored. */
    fun starTimes() {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/startTimes")
                .addCommonParams()
                .addAll(paramsOf("type" to DeviceTypeHelper.instance.getDeviceType(kv)))
                .toResponse<Any>()
                .await()
        }, {}, {}, {})
    }

    /** Reports the launch of a signed-in session (/api/user/launch), then [done], also when offline. */
    fun loadStartupData(done: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/launch")
                .addCommonParams()
                .addAll(paramsOf("type" to DeviceTypeHelper.instance.getDeviceType(kv)))
                .toResponse<Any>()
                .await()
        }, {}, {}, { done() })
    }

    /** Runs [start] (the start of a sync) in this view model's scope, after the work on hand. */
    fun launchSync(start: () -> Unit) {
        rxLifeScope.launch({ start() }, {}, {}, {})
    }

    /**
     * Loads the gesture setting kept on the server (/api/gesture/offline/detail) into MMKV "gesture_bean"
     * when the server has one, then calls [done]; offline the stored setting stays and [done] runs all the same.
     */
    fun loadGestureSetup(done: () -> Unit) {
        rxLifeScope.launch({
            val result = RxHttp.postJson("/api/gesture/offline/detail")
                .addCommonParams()
                .toAwait(GestureDataType())
                .await()
            result.data?.let {
                if (it.id > 0) kv.encode("gesture_bean", it)
            }
        }, {}, {}, { done() })
    }

    /** Reloads the VIP detail (/api/user/vip/detail) when [enabled] is set, and hands it on to [vipInfo]. */
    fun updateVipInfo() {
        if (!enabled) return
        enabled = false
        rxLifeScope.launch({
            val detail = RxHttp.postJson("/api/user/vip/detail")
                .addCommonParams()
                .toResponse<VipInfoBean>()
                .await()
            kv.encode("vip_info_data", detail)
            vipInfo = detail
        }, {}, {}, {})
    }

    /** Sends the push device token with the device type (/api/user/awaken carries it), then [done]. */
    fun uploadDeviceToken(done: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/awaken")
                .addCommonParams()
                .addAll(
                    paramsOf(
                        "deviceToken" to kv.decodeString("device_token", ""),
                        "type" to DeviceTypeHelper.instance.getDeviceType(kv),
                        "miRegId" to kv.decodeString("mi_reg_id", "")
                    )
                )
                .toResponse<Any>()
                .await()
            done()
        }, {}, {}, {})
    }

    /**
     * Today's reminders from the local store into [reminders], then [done] on the main thread: each timed
     * event of today (type 0) and each to-do due today (type 2) whose reminder ("advanceMinute" before the
     * start or the deadline, "-1" for none) is still to come, with its delay from now. A newer call cancels a
     * load still running, so that a load begun before a save never replaces the list of a later one.
     */
    fun loadReminders(done: () -> Unit) {
        remindersLoad?.cancel()
        remindersLoad = rxLifeScope.launch({
            val found = withContext(Dispatchers.IO) {
                val now = System.currentTimeMillis()
                val list = ArrayList<RemindBean>()
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val eventBox = ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
                EventCalendarUtil.queryDateEvents(eventBox, today, today, 2, 0L).forEach { day ->
                    day.data.forEach { event ->
                        advanceMinutes(event.advanceMinute).forEach { minutes ->
                            val at = event.startTime.time - minutes * 60_000L
                            if (at >= now) {
                                list.add(RemindBean(event.localId, 0, minutes, true, true, 0, at - now, false, 0L, event.calEventId, minutes > 0))
                            }
                        }
                    }
                }
                ObjectBox.boxStore.boxFor(ToDoBean::class.java).all
                    .filter { it.isDel != "T" && it.deadlineDate != null }
                    .forEach { todo ->
                        advanceMinutes(todo.advanceMinute).forEach { minutes ->
                            val at = todo.deadlineDate!!.time - minutes * 60_000L
                            if (at >= now && today == SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(at))) {
                                list.add(RemindBean(todo.localId, 2, minutes, true, true, 0, at - now, false, 0L, 0L, minutes > 0))
                            }
                        }
                    }
                list.sortedBy { it.delayMillis }
            }
            reminders.clear()
            reminders.addAll(found)
            remindLiveData.value = found
            done()
        }, {}, {}, {})
    }

    /** The minutes of a reminder setting such as "0", "15" or "0,30"; "-1" or nothing means none. */
    private fun advanceMinutes(advance: String?): List<Int> =
        (advance ?: "").split(",").mapNotNull { it.trim().toIntOrNull() }.filter { it >= 0 }

    /** The memorial day of a notification, by its server id or its local id. */
    fun findMemorialDay(id: Long): BoxMemorialDayBean? =
        memorialDayBox.query(BoxMemorialDayBean_.id.equal(id)).build().findFirst() ?: memorialDayBox.get(id)

    /** Stores a new order of the event packages sent as JSON ("model_sort_update"). */
    fun updateModelSort(json: String) {
        val items: MutableList<EventPackageBean?> =
            Gson().fromJson(json, object : TypeToken<MutableList<EventPackageBean?>>() {}.type)
        updateSort(items)
    }

    /** Loads the invitation reward (/api/invite/list) into [invitationBenefit], then [done]. */
    fun loadInvitationBenefit(done: () -> Unit) {
        rxLifeScope.launch({
            invitationBenefit = RxHttp.postJson("/api/invite/list")
                .addCommonParams()
                .toResponse<InvitationBenefitBean>()
                .await()
        }, {}, {}, { done() })
    }

    /** Loads the QR code of the WeChat official account to bind (/api/weChat/officialAccount/getQrUrl); a refusal is shown as a toast. */
    fun launchWithErrorHandler(success: (String) -> Unit) {
        rxLifeScope.launch({
            val url = RxHttp.postJson("/api/weChat/officialAccount/getQrUrl")
                .addCommonParams()
                .toResponse<String>()
                .await()
            success(url)
        }, { showToast2(it.getErrorMessage()) }, {}, {})
    }

    /** Whether the account has bound the WeChat official account (/api/weChat/officialAccount/getBindState "T"). */
    fun weChatBindState(done: (Boolean) -> Unit) {
        rxLifeScope.launch({
            done(RxHttp.postJson("/api/weChat/officialAccount/getBindState").addCommonParams().toResponse<String>().await() == "T")
        }, {}, {}, {})
    }

    /** Unbinds the WeChat official account (/api/weChat/officialAccount/unbind), then [success]; a refusal is shown as a toast. */
    fun unbindWeChat(success: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/weChat/officialAccount/unbind").addCommonParams().toResponse<Any>().await()
            success()
        }, { showToast2(it.getErrorMessage()) }, {}, {})
    }

    /** The key changes left this year (/api/secretLog/remainTimes), for ChangeKeyPopupView; a refusal is shown as a toast. */
    fun keyRemainTimes(done: (String) -> Unit) {
        rxLifeScope.launch({
            done(RxHttp.postJson("/api/secretLog/remainTimes").addCommonParams().toResponse<String>().await())
        }, { showToast2(it.getErrorMessage()) }, {}, {})
    }

    /** Changes the data secret key (/api/secretLog/modify), then [success]; a refusal is shown as a toast. */
    fun changePassword(oldSecret: String, newSecret: String, success: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/secretLog/modify")
                .addCommonParams()
                .addAll(buildSignedParams("oldSecret" to oldSecret, "secret" to newSecret))
                .toResponse<Any>()
                .await()
            success()
        }, { showToast2(it.getErrorMessage()) }, {}, {})
    }

    /** Restores the last awaken answer kept in MMKV ("awaken_bean") when the screen starts without a login. */
    fun refreshData() {
        awaken = kv.decodeParcelable("awaken_bean", AwakenBean::class.java, AwakenBean()) ?: AwakenBean()
    }

    /**
     * On every start and reconnection: asks for the server's changes since the last sync (InitDataService
     * with "update"), unless a sync is running, in which case [needRepeatRefresh] has MainActivity try again.
     */
    fun refreshOnStart() {
        if (!isLogin || EventCalendarUtil.instance.isSyncing()) return
        JobIntentService.enqueueWork(
            MyApplication.instance, InitDataService::class.java, 1, Intent().putExtra("update", true)
        )
    }

    /** Whether a sync is running, so that the start refresh has to be tried again shortly. */
    fun needRepeatRefresh(): Boolean = EventCalendarUtil.instance.isSyncing()


    // ========== Calendar tab: day, week and month views ==========

    /** The app settings ("settings") as the calendar views read them; [applySettings] replaces them. */
    var settingBean: AppSettingBean = kv.decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean())

    /** The signed-in user ("user_info"). */
    val userInfo: UserInfo by lazy { kv.decodeParcelable("user_info", UserInfo::class.java, UserInfo()) }

    /** A day (time in milliseconds) that every calendar view moves to. */
    val eventIdData = MutableLiveData<Long>()

    /** Posted when the day view's month calendar is opened or closed by a swipe. */
    val loadingState = MutableLiveData<Boolean>()

    /** A horizontal swipe over the day view: negative moves to the next day, else to the previous one. */
    val scaleFactor = MutableLiveData<Int>()

    /** The horizontal drag of an event in the week view. */
    val opacity = MutableLiveData<Float>()

    /** The day selected in the calendar views. */
    val selectedDay: com.haibin.calendarview.Calendar = com.haibin.calendarview.Calendar().apply {
        val today = Calendar.getInstance()
        year = today.get(Calendar.YEAR)
        month = today.get(Calendar.MONTH) + 1
        day = today.get(Calendar.DAY_OF_MONTH)
    }

    /** The day pages that the day view has created, by position. */
    val dayFragments = SparseArray<Fragment>()

    /** The week pages that the week view has created, by position. */
    val calendarFragments: SparseArray<CalendarWeekItemFragment2> by lazy(CalendarWeekFragmentSparseArrayProvider)

    /** Dates of the day view whose events changed, and dates that were left without events. */
    val weekLabels: MutableList<String> = ArrayList()
    val yearLabels: MutableList<String> = ArrayList()

    /** Now, and the start of today (days from it on are drawn at full strength). */
    val todayCal: Calendar = Calendar.getInstance()
    val pendingCal: Calendar = Calendar.getInstance()

    val weekFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val monthFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /** The first and last day loaded for the day view. */
    val leftDayCal: Calendar = Calendar.getInstance()
    val rightDayCal: Calendar = Calendar.getInstance()

    /** The first and last day loaded for the month view. */
    val leftCal: Calendar = Calendar.getInstance()
    val rightCal2: Calendar = Calendar.getInstance()

    /** The hour rows of the day view (0 to 24). */
    val selectedHours: MutableList<Int> = ArrayList()

    /** Layout sizes of the day view, kept while they stay the same. */
    var selectedIndex = -1
    var weekCount = 0
    var dayIndex = 0
    var yearIndex = 0
    var hourIndex = 0
    var monthIndex = 0
    var dayPageState = 0

    /** The hour the day view opens at ("startTimeDayView", e.g. "8:00"). */
    val columnCount: Int get() = settingBean.startTimeDayView.substringBefore(":").toIntOrNull() ?: 8

    /** The month view follows month changes only while this is on. */
    var autoRefresh = true

    /** Whether the month view takes a tap on a day other than today as a refresh (nothing turns it on). */
    val isEnabled: Boolean = false

    /** The week of the day last selected in the week view. */
    var scrollPosition = 0

    /** The event last tapped in the week or month view. */
    var selectedId = 0L

    /** The week view's first shown day, its first loaded day, and its last shown day. */
    var startDateText = ""
    var endDateText = ""
    var currentDate = ""

    private val eventDetailBox: Box<BoxEventDetailBean> by lazy(BoxEventDetailBoxProvider)

    fun applySettings(bean: AppSettingBean) {
        settingBean = bean
    }

    /** The holidays kept on the device ("calender_off_days_data", a JSON array; "[]" when none). */
    fun getLocalHolidayJsonStr(): String = MMKV.defaultMMKV().decodeString("calender_off_days_data", "[]") ?: "[]"

    /** Holidays from the server (kept as "calender_off_days_data"), shown when "isShowHoliday" is "T"; offline the kept list. */
    fun loadHolidays() {
        val holidayArray = Ref.ObjectRef<JsonArray>().apply { element = JsonArray() }
        rxLifeScope.launch({
            holidayArray.element = RxHttp.postJson(Url.CALENDER_OFF_DAYS).addCommonParams().toAwait(LocalHolidayTypeToken()).await().data ?: JsonArray()
            kv.encode("calender_off_days_data", holidayArray.element.toString())
            if (settingBean.isShowHoliday == "T") holidayArray.element.forEach {
                EventCalendarUtil.instance.holidayMap[it.asJsonObject["date"].asString.replace("-", "")] = it.asJsonObject
            }
        }, HolidayErrorHandler(holidayArray, this), {}, {})
    }

    /** Moves "now" and "the start of today" to the current time. */
    fun initCurrentTimeOffset() {
        todayCal.timeInMillis = System.currentTimeMillis()
        pendingCal.timeInMillis = System.currentTimeMillis()
        pendingCal.set(Calendar.HOUR_OF_DAY, 0)
        pendingCal.set(Calendar.MINUTE, 0)
        pendingCal.set(Calendar.SECOND, 0)
        pendingCal.set(Calendar.MILLISECOND, 0)
    }

    /** Starts the calendar tab on today; [force] also drops what the views loaded. */
    fun refreshCalendarEvents(force: Boolean) {
        initCurrentTimeOffset()
        if (force) {
            dateEventGroups.clear()
            weekEventGroups.clear()
            dayEvents.clear()
        }
    }

    /** Fills the hour rows of the day view. */
    fun initDayView() {
        initCurrentTimeOffset()
        if (selectedHours.isEmpty()) selectedHours.addAll(0..24)
    }

    /** The events of [start] to [end] ("yyyy-MM-dd"), one entry a day, repeats included. */
    private fun loadDays(start: String, end: String): List<DateEventBean> =
        EventCalendarUtil.queryDateEvents(eventDetailBox, start, end, 0, 0L).map { day ->
            DateEventBean(day.date, day.data.map { toEventItem(it) }.toMutableList())
        }

    private fun toEventItem(bean: BoxEventDetailBean): EventItemBean {
        val summaries = try {
            com.google.gson.JsonParser.parseString(bean.summaries.ifEmpty { "[]" }).asJsonArray.size()
        } catch (e: Exception) {
            0
        }
        val labels: ArrayList<EventLabel> = try {
            Gson().fromJson(bean.eventLabelItems.ifEmpty { "[]" }, object : TypeToken<ArrayList<EventLabel>>() {}.type)
        } catch (e: Exception) {
            ArrayList()
        }
        return EventItemBean(
            bean.id, bean.localId, bean.repeatType ?: "1", labels, dateTimeFormat.format(bean.localCreateTime),
            bean.startTime, weekFormat.format(bean.startTime), bean.duration ?: "", bean.endTime, bean.intro ?: "",
            bean.title, bean.advanceMinute ?: "-1", summaries, 0, -1, bean.isDel, bean.isAllDay, bean.place ?: "",
            bean.color, bean.calEventId, "", false, bean.toDoCount
        )
    }

    /** Puts [days] into [dateEventGroups]: a loaded date is replaced, the others go before or after. */
    private fun mergeDays(days: List<DateEventBean>) {
        val fresh = days.filter { d -> dateEventGroups.none { it.date == d.date } }
        days.forEach { d ->
            val index = dateEventGroups.indexOfFirst { it.date == d.date }
            if (index > -1) dateEventGroups[index] = d
        }
        if (fresh.isNotEmpty()) {
            // in date order: a month loaded into a cleared list lies inside the range loaded next
            dateEventGroups.addAll(fresh)
            dateEventGroups.sortBy { it.date }
        }
        if (dateEventGroups.isNotEmpty()) {
            leftDayCal.time = weekFormat.parse(dateEventGroups.first().date) ?: Date()
            rightDayCal.time = weekFormat.parse(dateEventGroups.last().date) ?: Date()
        }
    }

    /** Marks in [weekEventMap] the days of [days] that have events, and unmarks the others. */
    private fun markDays(days: List<DateEventBean>) {
        days.forEach { d ->
            val day = com.haibin.calendarview.Calendar()
            val cal = Calendar.getInstance().apply { time = weekFormat.parse(d.date) ?: Date() }
            day.year = cal.get(Calendar.YEAR)
            day.month = cal.get(Calendar.MONTH) + 1
            day.day = cal.get(Calendar.DAY_OF_MONTH)
            if (d.data.isNullOrEmpty()) weekEventMap.remove(day.toString()) else weekEventMap[day.toString()] = day
        }
    }

    /** Loads [start] to [end] for the day view and marks the days with events in [weekEventMap], unless [current] then says no. */
    @JvmOverloads fun getDayEventByDate(
        start: String,
        end: String,
        onSuccess: () -> Unit,
        onFinished: () -> Unit,
        isCalendar: Boolean = false,
        current: () -> Boolean = { true }
    ) {
        runAsync({ loadDays(start, end) }) { days ->
            try {
                if (!current()) return@runAsync
                markDays(days)
                mergeDays(days)
                onSuccess()
            } finally {
                onFinished()
            }
        }
    }

    /** Reloads the day [date] ("yyyy-MM-dd") of the day view. */
    fun updateDayEvent(date: String, done: () -> Unit) {
        runAsync({ loadDays(date, date) }) { days ->
            if (days.isNotEmpty()) UpdateEventDateAction(days, this).invoke()
            done()
        }
    }

    /** Loads [start] to [end] for the month view; [append] keeps what was loaded and widens the range. */
    fun loadEventsByDate(start: String, end: String, append: Boolean, onSuccess: () -> Unit, onFinished: () -> Unit) {
        runAsync({ LoadEventDaysTask(loadDays(start, end), weekFormat, false).invoke() }) { days ->
            try {
                val first = weekFormat.parse(start) ?: Date()
                val last = weekFormat.parse(end) ?: Date()
                if (!append || first.before(leftCal.time)) leftCal.time = first
                if (!append || last.after(rightCal2.time)) rightCal2.time = last
                if (!append) dayEvents.clear()
                ApplyLoadedDaysCallback(true, weekFormat, !append, onSuccess).invoke(days)
            } finally {
                onFinished()
            }
        }
    }

    /** Reloads the month view's range around [date] ("yyyy-M-d"). */
    fun loadMonthEvents(date: String, done: () -> Unit) {
        val cal = Calendar.getInstance()
        cal.time = try { weekFormat.parse(date) } catch (e: Exception) { null } ?: Date()
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.add(Calendar.MONTH, -1)
        val start = weekFormat.format(cal.time)
        cal.add(Calendar.MONTH, 3)
        cal.add(Calendar.DAY_OF_MONTH, -1)
        val end = weekFormat.format(cal.time)
        runAsync({ LoadEventDaysTask(loadDays(start, end).also { dateEventMap.clear() }, weekFormat, false).invoke() }) { days ->
            leftCal.time = weekFormat.parse(start) ?: Date()
            rightCal2.time = weekFormat.parse(end) ?: Date()
            dayEvents.clear()
            dayEvents.addAll(days)
            done()
        }
    }

    /** The first day of the week of [cal], as the settings start weeks (1 Monday, else Sunday). */
    private fun weekStart(cal: Calendar): Calendar = (cal.clone() as Calendar).apply {
        var dow = get(Calendar.DAY_OF_WEEK)
        if (settingBean.day1WeekMonthView == 1) dow -= 1
        if (dow <= 0) dow = 7
        add(Calendar.DAY_OF_MONTH, 1 - dow)
    }

    private fun selectedCal(): Calendar = Calendar.getInstance().apply {
        set(selectedDay.year, selectedDay.month - 1, selectedDay.day, 0, 0, 0)
    }

    /** Loads [weeks] whole weeks from [first] for the week view ([refresh]: replace the loaded weeks). */
    private fun loadWeeks(first: Calendar, weeks: Int, refresh: Boolean, done: () -> Unit) {
        val start = weekFormat.format(first.time)
        val end = weekFormat.format((first.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, weeks * 7 - 1) }.time)
        runAsync({
            val days = loadDays(start, end)
            LoadEventDaysTask(days, weekFormat, true).invoke()
        }) { days ->
            if (refresh) {
                days.chunked(7).forEach { LoadDaysTask(it, true).invoke() }
            } else {
                LoadDaysTask(days, false).invoke()
            }
            AppendCachedDaysCallback(refresh, done).invoke()
        }
    }

    /**
     * Loads the week view: three weeks before the week of [selectedDay] to three after; [type] reloads
     * the weeks already loaded instead.
     */
    fun loadEventsInWeek(type: Boolean = false, done: () -> Unit) {
        if (type && weekEventGroups.isNotEmpty()) {
            val first = Calendar.getInstance().apply { time = weekFormat.parse(weekEventGroups[0][0].date) ?: Date() }
            loadWeeks(first, weekEventGroups.size, true, done)
        } else {
            val first = weekStart(selectedCal()).apply { add(Calendar.DAY_OF_MONTH, -21) }
            loadWeeks(first, 7, false, done)
        }
    }

    /** Loads three more weeks before the first loaded week (page 1) or after the last one. */
    fun loadMoreWeekDates(position: Int, done: () -> Unit) {
        if (weekEventGroups.isEmpty()) return
        val first = Calendar.getInstance()
        if (position <= 1) {
            first.time = weekFormat.parse(weekEventGroups.first()[0].date) ?: Date()
            first.add(Calendar.DAY_OF_MONTH, -21)
        } else {
            first.time = weekFormat.parse(weekEventGroups.last()[6].date) ?: Date()
            first.add(Calendar.DAY_OF_MONTH, 1)
        }
        loadWeeks(first, 3, false, done)
    }

    /** Marks again the days with events of the loaded weeks. */
    fun rebuildDateCache(done: () -> Unit) {
        if (weekEventGroups.isEmpty()) {
            done()
            return
        }
        loadEventsInWeek(true, done)
    }

    /** Reloads the week [start] to [end] ("yyyy-M-d") of the week view. */
    fun updateWeekEvent(start: String, end: String, done: () -> Unit) {
        val from = Calendar.getInstance().apply { time = try { weekFormat.parse(start) } catch (e: Exception) { null } ?: Date() }
        loadWeeks(weekStart(from), 1, true, done)
    }

    /** Notes the first day of the week of [selectedDay] as the week view's target. */
    fun scrollToToday(done: () -> Unit) {
        startDateText = weekFormat.format(weekStart(selectedCal()).time)
        done()
    }

    /** The stored local id of the event with the server id [id], or 0. */
    fun getEventLengthById(id: Long): Long =
        eventDetailBox.all.firstOrNull { it.id == id }?.localId ?: 0L

    /** Moves the event [localId] to [startTime] - [endTime] ("yyyy-MM-dd HH:mm:ss") and queues the change. */
    fun updateEventTime(
        localId: Long,
        id: Long,
        startTime: String,
        endTime: String,
        from: String = "day",
        eventLength: Long = 0L
    ) {
        val bean = eventDetailBox.get(localId) ?: return
        bean.startTime = dateTimeFormat.parse(startTime) ?: bean.startTime
        bean.endTime = dateTimeFormat.parse(endTime) ?: bean.endTime
        saveEventChange(bean)
        LiveEventBus.get<Any>(if (from == "week") "update_event_from_week" else "update_event_from_days").post("")
    }

    /**
     * Edits only the occurrence on [date] of the repeating [event]: the day is hidden in its series and
     * a single event takes the new times. [done] gets the series' local id and the new event's id.
     */
    fun doEditOnlyOnce(date: String, event: EventItemBean, done: (Long, Long) -> Unit) {
        val series = eventDetailBox.get(event.localId) ?: return
        series.hideDays = listOf(series.hideDays ?: "", date).filter { it.isNotEmpty() }.joinToString(",")
        saveEventChange(series)
        val now = Date()
        val single = series.copy(
            0L, EventCalendarUtil.newLocalId(), "1", null, series.createTime, event.startTime, event.endTime,
            series.intro, series.title, series.advanceMinute, series.isAllDay, series.duration, series.place,
            series.eventLabelItems, series.eventConnectionItems, series.summaries, series.color, now, now, "",
            series.toDoCount, series.userId, series.isDel, date, series.calId, 0L, series.rRule, series.rRuleStr,
            series.dataFrom, series.modifyRecordArray, series.summaryModifyRecordArray, series.allDataDate,
            series.images, series.colorName
        )
        eventDetailBox.put(single)
        val time = System.currentTimeMillis()
        val operation = buildOperationLog("api/event/add", "event", "add", single.localId, time)
        operation.add("interfaceParam", buildJsonParams(
            "localId" to single.localId, "title" to single.title,
            "startTime" to dateTimeFormat.format(single.startTime), "endTime" to dateTimeFormat.format(single.endTime),
            "isAllDay" to single.isAllDay, "repeatType" to "1", "color" to single.color
        ))
        saveOptLog(BoxOperationLogBean(operation.toString(), time, "event", "add", single.localId))
        done(event.localId, single.id)
    }

    /** Stores [bean] and queues its change for the backend. */
    private fun saveEventChange(bean: BoxEventDetailBean) {
        eventDetailBox.put(bean)
        val time = System.currentTimeMillis()
        val operation = buildOperationLog("api/event/modify", "event", "modify", bean.localId, time, bean.id)
        operation.add("interfaceParam", buildJsonParams(
            "id" to bean.id, "localId" to bean.localId, "title" to bean.title,
            "startTime" to dateTimeFormat.format(bean.startTime), "endTime" to dateTimeFormat.format(bean.endTime),
            "isAllDay" to bean.isAllDay, "repeatType" to bean.repeatType, "hideDays" to bean.hideDays
        ))
        saveOptLog(BoxOperationLogBean(operation.toString(), time, "event", "modify", bean.localId))
    }

    // ========== Calendar Data (内存缓存) ==========

    // 卡片模式下有事件的日历标记（含事件标注）
    val monthEventMap: HashMap<String, com.haibin.calendarview.Calendar> = HashMap()

    // 非卡片模式下有事件的日历标记（含事件标注，月视图画出）
    val dateEventMap: HashMap<String, com.haibin.calendarview.Calendar> = HashMap()

    // 周数据加载时维护的日历标记
    val weekEventMap: HashMap<String, com.haibin.calendarview.Calendar> = HashMap()

    // ========== Observable Lists ==========

    // 按天的日期+事件列表
    val dayEvents: MutableList<DateEventBean> = ArrayList()

    // 按周组合的事件列表（每组 7 天）
    val weekEventGroups: MutableList<List<DateEventBean>> = ArrayList()

    // 按天的日期+事件列表（非首次加载时合并）
    val calendarCloudData: ArrayList<DateEventBean> = ArrayList()

    // ========== Calendar Seed ==========

    // Calendar for parsing day strings of week data (created once, reused)
    private val calendarSeed: Calendar by lazy { Calendar.getInstance() }

    // ========== Cached Days ==========

    // 待并入 weekEventGroups 的周数据
    private val cachedDays: MutableList<List<DateEventBean>> = ArrayList()

    // ========== UI State Flags ==========

    // true 时 cachedDays 插入到 weekEventGroups 前部，否则追加到末尾
    private var eventsLoaded: Boolean = true

    private var isLoadingMore: Boolean = false

    private var detailLoaded: Boolean = false

    /**
     * 将有事件的日期解析为日历标记：
     * 各日附带其事件标注，卡片模式写入 [monthEventMap]，否则写入 [dateEventMap]。
     *
     * @return 传入的列表
     */
    inner class LoadEventDaysTask(
        private val bList: List<DateEventBean>,
        private val sdf: SimpleDateFormat,
        private val isCard: Boolean
    ) : () -> List<DateEventBean> {

        override fun invoke(): List<DateEventBean> {
            val holidayCache = Calendar.getInstance()
            val sdf = SimpleDateFormat(this.sdf.toPattern(), Locale.getDefault())

            for (dayBean in bList) { if (!dayBean.data.isNullOrEmpty()) {
                try {
                    // A parse failure falls back to the current time, so the marker lands on
                    // today.
                    holidayCache.time = sdf.parse(dayBean.date) ?: Date()
                } catch (e: Exception) {
                    holidayCache.time = Date()
                }
                val day = com.haibin.calendarview.Calendar()
                day.setYear(holidayCache.get(Calendar.YEAR))
                // Calendar.MONTH is zero-based, so 1 is added to give 1–12.
                day.setMonth(holidayCache.get(Calendar.MONTH) + 1)
                day.setDay(holidayCache.get(Calendar.DAY_OF_MONTH))
                    val items: ArrayList<com.haibin.calendarview.Calendar.Scheme> = ArrayList()
                    for (ev in dayBean.data) {
                        // Events with an empty color use this default.
                        val color = if (ev.color.isEmpty()) "#FF4D6FE3" else ev.color
                        items.add(com.haibin.calendarview.Calendar.Scheme(
                            color.parseHexColor(),
                            ev.title,
                            ev.id.toString() + '~' + ev.localId + '~' + ev.duration + '~' +
                                    (if (ev.summaryCount > 0) "§summary" else "") +
                                    '~' + (if (ev.toDoCount > 0) "§todo" else "")
                        ))
                    }
                    day.setSchemes(items)
                if (isCard) {
                    this@MainViewModel.monthEventMap[day.toString()] = day
                } else {
                    this@MainViewModel.dateEventMap[day.toString()] = day
                }
            } }
            // The input is returned unchanged, so it can be fed straight to
            // ApplyLoadedDaysCallback.
            return bList
        }
    }

    /**
     * 将加载到的日期列表按时间先后插入 [dayEvents]（首次）或 [calendarCloudData]，
     * 然后调用回调。
     */
    inner class ApplyLoadedDaysCallback(
        private val isInitial: Boolean,
        private val sdf: SimpleDateFormat,
        private val clearFirst: Boolean,
        private val callback: () -> Unit
    ) : (List<DateEventBean>) -> Unit {

        override fun invoke(bList: List<DateEventBean>) = applyResult(bList)

        /**
         * 执行缓存刷新与列表排序插入操作。
         */
        fun applyResult(bList: List<DateEventBean>) {
            if (isInitial) {
                if (dayEvents.isEmpty()) {
                    dayEvents.addAll(bList)
                } else {
                    val firstTime = (sdf.parse(dayEvents[0].date) ?: Date()).time
                    // The batch is placed only if it lies wholly before or wholly after the
                    // current days. An overlapping batch is not added. With an empty bList and a
                    // non-empty dayEvents, bList[bList.size - 1] throws here, and nothing catches
                    // it in this branch.
                    if (firstTime > (sdf.parse(bList[bList.size - 1].date) ?: Date()).time) {
                        dayEvents.addAll(0, bList)
                    } else {
                        val lastTime = (sdf.parse(dayEvents[dayEvents.size - 1].date) ?: Date()).time
                        if (lastTime < (sdf.parse(bList[0].date) ?: Date()).time) {
                            dayEvents.addAll(bList)
                        }
                    }
                }
                // Reset after every initial load, whether or not the batch was inserted.
                detailLoaded = false
            } else {
                // Exceptions here, including parse failures, are only logged, so callback still
                // runs.
                try {
                    if (clearFirst) {
                        // When clearFirst is set, the incoming batch replaces the existing
                        // contents instead of extending them.
                        calendarCloudData.clear()
                    }
                    if (calendarCloudData.isEmpty()) {
                        calendarCloudData.addAll(bList)
                    } else {
                        val firstTime = (sdf.parse(calendarCloudData[0].date) ?: Date()).time
                        if (firstTime > (sdf.parse(bList[bList.size - 1].date) ?: Date()).time) {
                            calendarCloudData.addAll(0, bList)
                        } else {
                            val lastTime = (sdf.parse(calendarCloudData[calendarCloudData.size - 1].date) ?: Date()).time
                            if (lastTime < (sdf.parse(bList[0].date) ?: Date()).time) {
                                calendarCloudData.addAll(bList)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This is reached in both branches, but not if the initial branch throws.
            callback()
        }
    }

    /**
     * 处理周数据：维护 [weekEventMap] 中的日历标记。
     * refresh 为 true 时替换首日相同的已有周；否则按 7 天分组，
     * 列表为空时直接加入 [weekEventGroups]，不为空时按时间先后暂存到 [cachedDays]。
     *
     * @param days    按天排列的日期数据
     * @param refresh 是否刷新已有周
     */
    inner class LoadDaysTask(
        private val days: List<DateEventBean>,
        private val refresh: Boolean
    ): () -> Unit {
        override fun invoke() {
                // The same pattern is used to parse the incoming days and the stored groups'
                // dates.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                var targetMonth = -1
                for (day in days) {
                    if (!day.data.isNullOrEmpty()) {
                        try {
                            // If parsing fails, the exception is swallowed, and the day is neither
                            // added to weekEventMap nor removed from it.
                            this@MainViewModel.calendarSeed.time = sdf.parse(day.date) ?: Date()
                            val calendarDay = com.haibin.calendarview.Calendar()
                            calendarDay.setYear(this@MainViewModel.calendarSeed.get(Calendar.YEAR))
                            calendarDay.setMonth(this@MainViewModel.calendarSeed.get(Calendar.MONTH) + 1)
                            calendarDay.setDay(this@MainViewModel.calendarSeed.get(Calendar.DAY_OF_MONTH))
                            this@MainViewModel.weekEventMap[calendarDay.toString()] = calendarDay
                        } catch (e: Exception) { }
                    } else {
                        // Days without events drop the key built by stripping dashes, so
                        // "yyyy-MM-dd" becomes "yyyyMMdd".
                        val key = day.date.replace("-", "")
                        this@MainViewModel.weekEventMap.remove(key)
                    }
                    // The search repeats for each day until a week starting on that day is found,
                    // and then stops. The matched week is replaced by the whole days list.
                    if (refresh && targetMonth == -1) {
                        this@MainViewModel.run {
                            targetMonth = weekEventGroups.indexOfFirst { it[0].date == day.date }
                            if (targetMonth > -1) { weekEventGroups[targetMonth] = days }
                        }
                    }
                }
                if (!refresh) {
                    // Cleared first so weeks pending from an earlier load are not merged a second
                    // time.
                    this@MainViewModel.cachedDays.clear()
                    // Only full weeks are kept. For example, 20 days give 2 groups, and the last 6
                    // days are ignored.
                    val size = days.size / 7
                    if (this@MainViewModel.weekEventGroups.isEmpty()) {
                        var j = 0
                        for (i in 0 until size) {
                            // subList returns views backed by days, not copies.
                            this@MainViewModel.weekEventGroups.add(days.subList(j, j + 7))
                            j += 7
                        }
                    } else {
                        // runCatching yields null instead of throwing if the first or last group
                        // is empty.
                        val firstDate = runCatching { this@MainViewModel.weekEventGroups.first().first().date }.getOrNull()
                        val lastDate = runCatching { this@MainViewModel.weekEventGroups.last().last().date }.getOrNull()
                        val minDate = days.firstOrNull()?.date
                        val maxDate = days.lastOrNull()?.date
                        if (firstDate != null && maxDate != null) {
                            val first = (sdf.parse(firstDate) ?: Date()).time
                            val max = (sdf.parse(maxDate) ?: Date()).time
                            // The new days lie wholly before the first week. They are queued to be
                            // prepended, and the method returns early, so it resets isLoadingMore
                            // itself.
                            if (first > max) {
                                var j = 0
                                for (i in 0 until size) {
                                    this@MainViewModel.cachedDays.add(days.subList(j, j + 7))
                                    j += 7
                                }
                                eventsLoaded = true
                                isLoadingMore = false
                                return
                            }
                        }
                        if (lastDate != null && minDate != null) {
                            val last = (sdf.parse(lastDate) ?: Date()).time
                            val min = (sdf.parse(minDate) ?: Date()).time
                            // The new days lie wholly after the last week and are queued to be
                            // appended. If they overlap on both sides, cachedDays stays empty and
                            // nothing is merged.
                            if (last < min) {
                                var j = 0
                                for (i in 0 until size) {
                                    this@MainViewModel.cachedDays.add(days.subList(j, j + 7))
                                    j += 7
                                }
                                eventsLoaded = false
                            }
                        }
                    }
                }
                isLoadingMore = false
            }
        }

    /**
     * 将 [cachedDays] 并入 [weekEventGroups]（前置或追加），然后调用回调。
     *
     * @param refresh 为 true 时不合并
     * @param done    合并后的回调
     */
    inner class AppendCachedDaysCallback(
        private val refresh: Boolean,
        private val done: () -> Unit
    ) : () -> Unit {

        override fun invoke() { this@MainViewModel.run {
                // With refresh set, LoadDaysTask leaves cachedDays untouched, so merging is
                // skipped. eventsLoaded, set by that task, picks the front or the back.
                if (!refresh && cachedDays.isNotEmpty()) {
                    if (eventsLoaded) {
                        weekEventGroups.addAll(0, cachedDays)
                    } else {
                        weekEventGroups.addAll(cachedDays)
                    }
                }
                done()
        }
        }
    }

    /**
     * Placeholder callbacks for common operations
     */
    object NoOpCallback : () -> Unit {
        fun noOp() {}
        override fun invoke() {
            noOp()
        }
    }

    object NoOpCallbackB : () -> Unit {
        fun noOp() {}
        override fun invoke() {
            noOp()
        }
    }

    object NoOpCallbackC : () -> Unit {
        fun noOp() {}
        override fun invoke() {
            noOp()
        }
    }

    object ErrorLogCallback : (Throwable) -> Unit {
        fun onError(t: Throwable) {
            // Intentionally empty
        }

        override fun invoke(p1: Throwable) {
            onError(p1)
        }
    }

    object NoOpCallbackD : () -> Unit {
        fun noOp() {}
        override fun invoke() {
            noOp()
        }
    }

    object CalendarInstanceProvider2 : () -> Calendar {
        override fun invoke(): Calendar {
            return Calendar.getInstance()
        }
    }

    object CalendarInstanceProviderB : () -> Calendar {
        override fun invoke(): Calendar {
            return Calendar.getInstance()
        }
    }

    object CalendarInstanceProviderC : () -> Calendar {
        override fun invoke(): Calendar {
            return Calendar.getInstance()
        }
    }

    /**
     * 调用传入的回调。
     *
     * @param done 要调用的回调
     */
    class InvokeCallbackRunner(
        private val done: () -> Unit
    ): () -> Unit {
        override fun invoke() { done() }
    }

    /**
     * 出错时调用传入的回调。
     *
     * @param callback 出错时调用的回调
     */
    class CallbackOnErrorRunner(private val callback: () -> Unit): (Throwable) -> Unit {
        /**
         * The Throwable is discarded. Only the callback runs.
         */
        override fun invoke(t: Throwable) { callback() }
    }

    object InteractionRecordBoxProvider : () -> Box<InteractionRecordBean> {
        /**
         * The box is looked up from the store on every call.
         */
        override fun invoke(): Box<InteractionRecordBean> = ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }

    object BoxEventDetailBoxProvider : () -> Box<BoxEventDetailBean> {
        override fun invoke(): Box<BoxEventDetailBean> = ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }

    object BoxEventLabelBoxProvider : () -> Box<BoxEventLabelBean> {
        override fun invoke(): Box<BoxEventLabelBean> = ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java)
    }

    object CalendarWeekFragmentSparseArrayProvider : () -> SparseArray<CalendarWeekItemFragment2> {
        /**
         * Each call returns a new, empty SparseArray.
         */
        override fun invoke(): SparseArray<CalendarWeekItemFragment2> = SparseArray()
    }

    // 携带 BaseNetDataBean<GestureBean> 泛型参数的空子类
    class GestureDataType : SimpleParser<BaseNetDataBean<GestureBean>>()
}
