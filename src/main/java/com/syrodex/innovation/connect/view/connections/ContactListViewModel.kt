package com.syrodex.innovation.connect.view.connections

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.buildRequestJson
import com.syrodex.innovation.connect.base.jsonObjectOf
import com.syrodex.innovation.connect.base.requestApi
import com.syrodex.innovation.connect.base.updatePersonBirthday

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

import logging.Logger

import ra.d

/**
 * Holds the lists and lookup tables for the contact list screen; each lazy member is created on
 * first access.
 */
class ContactListViewModel : BaseViewModel() {

    val birthList: MutableList<PersonBirthdayBean> by lazy { mutableListOf<PersonBirthdayBean>() }

    /**
     * The nine titles follow the ids "1,3,4,6,7,8,9,11,12", the default connectionFunctionSort in
     * updateSettings.
     */
    val functionNames: List<String> by lazy {
        arrayListOf<String>().apply {
            add("群组速查")
            add("人脉图谱")
            add("联络提醒")
            add("批量编辑")
            add("名牌识别")
            add("导入人脉")
            add("重要关心")
            add("人脉复盘")
            add("群发短信")
        }
    }

    val contactList: MutableList<ContactListItemBean> by lazy { mutableListOf<ContactListItemBean>() }

    /**
     * Keys are string ids, not positions; there is no entry for "2".
     */
    val featureLabels: ArrayMap<String, String> by lazy {
        ArrayMap<String, String>().apply {
            put("1", "群组速查")
            put("3", "人脉图谱")
            put("4", "联络提醒")
            put("5", "周期提醒")
            put("6", "批量编辑")
            put("7", "名片识别")
            put("8", "导入人脉")
            put("9", "重要关心")
            put("10", "纪念日")
            put("11", "人脉复盘")
            put("12", "群发短信")
        }
    }

    val eventDetailBox: Box<BoxEventDetailBean> by lazy {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }

    val emptyContactList: MutableList<ContactListItemBean> by lazy { mutableListOf<ContactListItemBean>() }

    val symbols: MutableList<String> by lazy { mutableListOf<String>() }

    val cacheIds: MutableList<Long> by lazy { mutableListOf<Long>() }

    /**
     * Created once, so it holds the time of first access rather than the current time.
     */
    val calendar: Calendar by lazy { Calendar.getInstance() }

    /** Prints errors of background work. */
    val printError: (Throwable) -> Unit = { it.printStackTrace() }

    val noAction: () -> Unit = {}

    val noCompletion: () -> Unit = {}

    /**
     * Must be assigned before updateSettings runs, because its doneListSort is read there.
     */
    lateinit var settingBean: AppSettingBean

    /**
     * Reorders birthList in place and calls complete synchronously. Null keys sort as 0, so
     * entries without a solar date come first.
     */
    fun getBirthList(complete: () -> Unit) {
        loading3 = true
        // Sort by solar date, then by sort time, then by value index
        val sortBeans = birthList.sortedWith(
            compareBy(
                { it.currentSolarTimeMillis ?: 0L },
                { it.sortTimeMillis ?: 0L },
                { it.pValIndex ?: 0 }
            )
        )
        // sortedWith returns a new list, so clearing birthList does not lose the sorted entries,
        // and holders of birthList see the new order.
        birthList.clear()
        birthList.addAll(sortBeans)
        val onLoaded = {
            Logger.e("getBirthList").v("getBirthList")
            complete()
            loading3 = false
        }
        // complete runs while loading3 is still true.
        onLoaded()
    }

    /** Puts entries with the "#" letter last, then sorts by letter and sort key. */
    fun sortContacts(list: List<ContactListItemBean>): List<ContactListItemBean> =
        list.sortedWith(compareBy({ it.letter == "#" }, { it.letter }, { it.sortKey }))

    /**
     * Null sort and icon settings are sent with fixed defaults instead of null.
     */
    fun updateSettings(bean: AppSettingBean) {
        viewModelScope.launch {
            System.currentTimeMillis()
            val json = buildRequestJson("api/setting/addOrEdit", "setting", "addOrEditSetting", 0L, 0L)
            json.add(
                "interfaceParam", jsonObjectOf(
                    "boosterView" to bean.boosterView,
                    "intervalEvent" to bean.intervalEvent,
                    "buttonPosition" to bean.buttonPosition,
                    "startTimeDayView" to bean.startTimeDayView,
                    "day1WeekMonthView" to bean.day1WeekMonthView,
                    "isShowHoliday" to bean.isShowHoliday,
                    "advanceMinuteEvent" to bean.advanceMinuteEvent,
                    "fieldNumShowConnection" to bean.fieldNumShowConnection,
                    "connectionFunctionSort" to (bean.connectionFunctionSort ?: "1,3,4,6,7,8,9,11,12"),
                    "connectionFunctionSort1" to (bean.connectionFunctionSort1 ?: "1,2,3,4,6,7,8,9,11"),
                    "isShowConnectionFunctionIcon" to (bean.isShowConnectionFunctionIcon ?: "T"),
                    "bottomNavigationSort" to (bean.bottomNavigationSort ?: "1,2,3,4"),
                    "todoListSort" to bean.todoListSort,
                    "doneListSort" to settingBean.doneListSort
                )
            )
            // Any failure in the queries or the request is printed and ends this coroutine without
            // rethrowing.
            try {
                // Pending "settings" log entries, matched case-insensitively, are handled before
                // the request is sent.
                val logs = optBox.query()
                    .equal(BoxOperationLogBean_.module, "settings", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().find()
                for (bolb in logs) {
                    handleOperationLog(bolb)
                }
                requestApi(json)
                // use closes the query after the lookup; a null result is skipped.
                val bolb = optBox.query(BoxOperationLogBean_.module.d("setting")).build().use { query ->
                    query.K()
                }
                if (bolb != null) {
                    handleOperationLog(bolb)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The local birthday update runs whether or not the request succeeds; last_opt_time is written
     * only on success.
     */
    fun updatePersonByBirth(pb: PersonBean, json: JsonObject) {
        viewModelScope.launch {
            try {
                requestApi(json)
                kv.putLong("last_opt_time", System.currentTimeMillis())
                onPersonSynced(pb.localId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only persons with an id above zero have their filter rows queried.
            if (pb.id > 0L) {
                pFilterBox.query().k(PersonFilterBean1_.personLocalId, pb.localId).build().c0()
            }
            updatePersonBirthday(
                relationshipBox,
                pb,
                tempSb,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                companyBox,
                birthBox,
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                },
                Calendar.getInstance(),
                pFilterBox,
                postBox,
                personBox
            )
        }
    }
}
