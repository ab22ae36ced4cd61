package com.syrodex.innovation.connect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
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
import com.syrodex.innovation.connect.util.CommonUtils
import com.syrodex.innovation.connect.util.DateUtils
import java.util.Calendar
import java.util.Date
import ra.d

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

        val packageManager = MyApplication.requireInstance().packageManager
        val version = packageManager.getPackageInfo(
            MyApplication.requireInstance().packageName,
            0
        ).versionName

        // Appended last, after the fixed entries, so the version row always ends the drawer list.
        leftDrawerBeans.add(LeftDrawerBean("当前版本", "V$version"))
        leftDrawerBeans
    }
    var gesture: GestureBean = GestureBean()

    val personBirthdayBox by lazy { ObjectBox.boxStore.i(PersonBirthdayBean::class.java) }
    val memorialDayBox by lazy { ObjectBox.boxStore.i(BoxMemorialDayBean::class.java) }
    val eventCacheKv: MMKV by lazy { MMKV.mmkvWithID("event_cache") }
    val memorialRemindKv: MMKV by lazy { MMKV.mmkvWithID("memorial_remind") }
    val dateEvents: List<DateEventBean> by lazy { mutableListOf<DateEventBean>() }
    val dayEvents: List<DateEventBean> by lazy { mutableListOf<DateEventBean>() }
    val dateEventGroups: List<List<DateEventBean>> by lazy { mutableListOf<List<DateEventBean>>() }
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
            DateUtils.formatDateTime(gesture.localUpdateTime?.time ?: Date().time)
        )
        interfaceParam.addProperty(
            "localCreateTime",
            DateUtils.formatDateTime(gesture.localCreateTime?.time ?: Date().time)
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
                    DateUtils.formatDateTime(it.updateTime?.time ?: Date().time)
                )
                eventPackageJson.addProperty(
                    "createTime",
                    DateUtils.formatDateTime(it.createTime?.time ?: Date().time)
                )
                datasJsonArray.add(eventPackageJson)
            }
        }

        val boxOperationLogBean = buildOptJson(
            Constant.CONNECT_TEMPLATE_ACTION,
            "connectTemplate",
            "sort",
            CommonUtils.nextSnowflakeId(),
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
                forwardGetDateBox().v(
                    BoxOperationLogBean_.module.d("connectTemplate")
                        .a(BoxOperationLogBean_.optType.d("sort"))
                ).c().K()
            if (boxOperationLog == null) {
                saveOptLog(
                    BoxOperationLogBean(
                        boxOperationLogBean.toString(),
                        time,
                        "connectTemplate",
                        "sort",
                        CommonUtils.nextSnowflakeId(),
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
}
