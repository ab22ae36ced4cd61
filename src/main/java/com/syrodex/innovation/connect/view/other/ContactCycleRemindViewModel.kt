/*
 * Works out how many days remain until each contact's next periodic reminder, and changes that
 * cycle for selected contacts. updateParticipantList fills an empty list with every non-deleted
 * contact for a picker. queryCycleList returns only contacts with a running cycle, ordered by days
 * left. Both compute residualRemind the same way from remindInitDate, remindCycle and remindHour.
 * queryCycleList reloads remindHour from the stored AwakenBean, so updateParticipantList uses 9
 * until queryCycleList has run. modifyRemindCycle writes the new cycle locally, stores an
 * operation log, posts it and deletes the log once the post returns.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.buildOperationJson
import com.syrodex.innovation.connect.base.postOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import io.objectbox.query.QueryBuilder
import java.time.LocalDate
import java.time.LocalTime
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Calendar

class ContactCycleRemindViewModel: BaseConnectLabelViewModel() {

    /**
     * 通知时间
     *
     */
    var remindHour = 9

    private val pendingList: MutableList<PersonBean> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf() }

    var remindCycleText = ""

    /** The initial of the first contact on screen in the picker, kept in step with its side bar. */
    override var currentLetter = ""

    /** The initial last tapped on the picker's side bar. */
    var sideBarLetter = ""

    val personList: MutableList<PersonBean> by lazy {
        mutableListOf()
    }

    /**
     * Does nothing when list already holds contacts. Otherwise it rebuilds initialsList from
     * scratch, adding each initial once in sorted order, and clears every contact's selection.
     */
    override fun updateParticipantList(list: MutableList<PersonBean>) {
        if(list.isEmpty()){

            //字母分类
            val toSort = personBox.query(PersonBean_.isDel.equal("F"))
                .order(PersonBean_.initials, QueryBuilder.CASE_SENSITIVE)
                .build().use { it.find() }
            // Contacts whose initial is "#" go last, since false sorts before true; the rest are
            // ordered by initial, then by name. This puts equal names with the same initial next
            // to each other, which the same-name check below relies on.
            toSort.sortWith(compareBy({ it.initials == "#" }, { it.initials }, { it.name }))

            //分类初始化
            initialsList.clear()

            //通知时间
            val remindTime = LocalTime.of(remindHour,0,0,0)
            val today = LocalDate.now()
            val nowTime = LocalTime.now()
            // Midnight today, so the difference in milliseconds is a whole number of days, give or
            // take a daylight-saving hour, which the rounding below absorbs.
            val calendarYMD = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Reused for every contact; only its time is overwritten per item.
            val startDateCal = Calendar.getInstance()

            //备注颜色
            var index = 0

            toSort.forEachIndexed { i, item ->

                item.isSelect = false

                // colorIndex cycles 0, 1, 2, 0, ... through the sorted list, so the fourth contact
                // gets 0 again.
                item.colorIndex = index
                index++
                if(index == 3){
                    index = 0
                }

                //就绪天数
                if(item.remindInitDate.isNotEmpty() && item.remindCycle > 0){
                    // The date is parsed as an ISO date here, while string2Millis needs a time
                    // part, so " 00:00:00" is appended for it.
                    val startDate = LocalDate.parse(item.remindInitDate, DateTimeFormatter.ISO_DATE)
                    startDateCal.timeInMillis = DateUtils.string2Millis("${item.remindInitDate} 00:00:00")
                    // day is the position inside the current cycle, rounded to absorb a
                    // daylight-saving hour. With remindCycle 7 and an init date 10 days before
                    // today, round(10.0) % 7 = 3.
                    val day = Math.round((calendarYMD.timeInMillis - startDateCal.timeInMillis) / 86400000.0) % item.remindCycle
                    val period = Period.between(startDate,today)
                    when {
                        // The cycle was set today, so a full cycle remains rather than 0.
                        period.days == 0 && period.months == 0 && period.years == 0 -> {
                            item.residualRemind = item.remindCycle
                        }
                        day == 0L -> {
                            // On a cycle boundary, e.g. 14 days after the start with a cycle of 7,
                            // the reminder shows as due (0) until remindHour. After that hour, the
                            // next full cycle is shown.
                            if(nowTime.isBefore(remindTime)){
                                item.residualRemind = 0
                            }else{
                                item.residualRemind = item.remindCycle
                            }
                        }
                        else -> {
                            // Continuing the example above, 7 - 3 = 4 days left.
                            item.residualRemind = item.remindCycle - day
                        }
                    }
                }

                //同名
                if (i > 0 && item.name == toSort[i - 1].name || i < toSort.size - 1 && item.name == toSort[i + 1].name) {
                    // && binds tighter than ||, so a matching name on either neighbour marks the
                    // contact.
                    item.isHasSameName = true
                    // tempSb is reused across contacts, so it is cleared before the group value
                    // and then the label value are appended.
                    tempSb.clear()
                    tempSb.append(
                        pFilterBox.query()
                            .equal(PersonFilterBean1_.personLocalId, item.localId)
                            .equal(PersonFilterBean1_.keyword, "connectionGroup", QueryBuilder.StringOrder.CASE_SENSITIVE).build()
                            .use { it.property(PersonFilterBean1_.value).findString() } ?: ""
                    )
                    tempSb.append(
                        pFilterBox.query()
                            .equal(PersonFilterBean1_.personLocalId, item.localId)
                            .equal(PersonFilterBean1_.keyword, "connectionLabel", QueryBuilder.StringOrder.CASE_SENSITIVE).build()
                            .use { it.property(PersonFilterBean1_.value).findString() } ?: ""
                    )
                    // A missing group or label is appended as "", and the text "null" is ignored
                    // for this check, so a person with no group and no label gets no list.
                    if(tempSb.toString().replace("null","").isNotEmpty()){
                        val sList = mutableListOf<String>()
                        // Group and label text are joined without a separator, then split on "§"
                        // with empty pieces dropped. For example, "§Work§§Friends" gives [Work,
                        // Friends]; text without "§" is kept as one entry.
                        if(tempSb.contains("§")){
                            sList.addAll(tempSb.toString().split("§").filter { it.isNotEmpty() })
                        }else{
                            sList.add(tempSb.toString())
                        }
                        item.groupLabelList = sList
                    }
                }

                if(!initialsList.contains(item.initials)){
                    initialsList.add(item.initials)
                }
                // Contacts are appended straight into the caller's list.
                list.add(item)
            }
        }
    }

    /**
     * 循环计算
     *
     */
    fun queryCycleList(function: (MutableList<PersonBean>?) -> Unit) {
        //就绪
        val cycleList = personBox.query().notEqual(PersonBean_.remindInitDate,"", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(PersonBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(PersonBean_.remindCycle,0L).build().use { it.find() }

        // Only non-deleted contacts with a start date and a positive cycle reach here. When none
        // match, the callback gets null rather than an empty list.
        if(cycleList.isNotEmpty()) {
            val calculatedList = mutableListOf<PersonBean>()

            //通知时间
            remindHour = MMKV.defaultMMKV()
                .decodeParcelable("awaken_bean", AwakenBean::class.java, AwakenBean())
                .connectCycleTime.split(":")[0].run {
                (if (this == "00") {
                    "0"
                } else if (this.startsWith("0")) {
                    // The hour before ":" loses its leading zero, so "08:30" gives 8 and "00:15"
                    // gives 0. Hours from "10" up are used as they are. When nothing is stored, a
                    // default AwakenBean supplies the text.
                    this.replace("0", "")
                } else {
                    this
                }).toInt()
            }
            val remindTime = LocalTime.of(remindHour,0,0,0)

            val today = LocalDate.now()
            val nowTime = LocalTime.now()
            val calendarYMD = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val startDateCal = Calendar.getInstance()

            //排序
            cycleList.sortWith(compareBy({ it.initials == "#" }, { it.initials }, { it.name }))

            // Unlike in updateParticipantList, no empty-date guard is needed, because the query
            // already excludes empty dates and non-positive cycles.
            cycleList.forEachIndexed { i, item ->
                //起始日期
                val startDate = LocalDate.parse(item.remindInitDate, DateTimeFormatter.ISO_DATE)

                startDateCal.timeInMillis = DateUtils.string2Millis("${item.remindInitDate} 00:00:00")
                val day = Math.round((calendarYMD.timeInMillis - startDateCal.timeInMillis) / 86400000.0) % item.remindCycle
                val period = Period.between(startDate,today)

                when {
                    period.days == 0 && period.months == 0 && period.years == 0 -> {
                        item.residualRemind = item.remindCycle
                    }
                    day == 0L -> {
                        if(nowTime.isBefore(remindTime)){
                            item.residualRemind = 0
                        }else{
                            item.residualRemind = item.remindCycle
                        }
                    }
                    else -> {
                        item.residualRemind = item.remindCycle - day
                    }
                }

                //同名显示备注
                if (i > 0 && item.name == cycleList[i - 1].name || i < cycleList.size - 1 && item.name == cycleList[i + 1].name) {
                    item.isHasSameName = true
                    tempSb.clear()
                    tempSb.append(
                        pFilterBox.query()
                            .equal(PersonFilterBean1_.personLocalId, item.localId)
                            .equal(PersonFilterBean1_.keyword, "connectionGroup", QueryBuilder.StringOrder.CASE_SENSITIVE).build()
                            .use { it.property(PersonFilterBean1_.value).findString() } ?: ""
                    )
                    tempSb.append(
                        pFilterBox.query()
                            .equal(PersonFilterBean1_.personLocalId, item.localId)
                            .equal(PersonFilterBean1_.keyword, "connectionLabel", QueryBuilder.StringOrder.CASE_SENSITIVE).build()
                            .use { it.property(PersonFilterBean1_.value).findString() } ?: ""
                    )
                    if (tempSb.toString().replace("null", "").isNotEmpty()) {
                        val sList = mutableListOf<String>()
                        if (tempSb.contains("§")) {
                            sList.addAll(tempSb.toString().split("§").filter { it.isNotEmpty() })
                        } else {
                            sList.add(tempSb.toString())
                        }
                        item.groupLabelList = sList
                    }
                }
                calculatedList.add(item)
            }

            if (calculatedList.isNotEmpty()) {
                // sortBy is stable, so contacts with the same days left keep the alphabetical
                // order set above. Contacts due today before remindHour (0) come first.
                calculatedList.sortBy{ p -> p.residualRemind }
            }

            // The callback runs on the calling thread, after all database reads are done.
            function.invoke(calculatedList)
        } else {
            function.invoke(null)
        }
    }

    /**
     * 修改循环周期
     *
     */
    fun modifyRemindCycle(remindCycle : Long, cancel : Boolean){
        val localIdArray = JsonArray()
        // today is the first ten characters of the current time as formatted by
        // DateUtils.millis2String. It is stored in remindInitDate and later parsed back as an ISO
        // date.
        val today = DateUtils.millis2String(System.currentTimeMillis()).substring(0,10)
        participantSelectList.forEach {
            localIdArray.add(it.localId)
            //本地修改
            it.remindCycle = remindCycle
            // A cycle above -1 restarts counting from today. -1 clears the start date, so
            // queryCycleList skips the contact.
            it.remindInitDate = if(it.remindCycle > -1) today else ""
            // Each contact is written separately, before any network call.
            personBox.put(it)
        }

        //请求接口
        val systemTime = System.currentTimeMillis()
        // randomId ties the request to its log entry, so that entry can be deleted after posting.
        val randomId = EventCalendarUtil.nextSnowflakeId()
        val apiRequest = buildOperationJson("api/connection/batch/modifyRemindCycle", "connect", "modify", randomId, systemTime)
        val modifyBody = JsonObject()
        modifyBody.add("localIdArray", localIdArray)
        // When cancel is true, the server receives an empty date and -1 whatever remindCycle was
        // passed. The local records above use remindCycle as given.
        modifyBody.addProperty("remindInitDate", if (cancel) "" else today)
        modifyBody.addProperty("remindCycle", if (cancel) -1L else remindCycle)
        apiRequest.add("interfaceParam", modifyBody)

        val operationBeanSuccess = BoxOperationLogBean(apiRequest.toString(), systemTime, "connect", "modify", randomId)

        //同步执行
        saveOptLog(operationBeanSuccess)
        // The log entry was saved before the request is sent and is deleted only after
        // postOperation returns. The error block is empty, so on failure the entry stays stored.
        rxLifeScope.launch({
            postOperation(apiRequest)
            deleteOptLogById(randomId)
        }, {
        }, {}, {})
    }
}
