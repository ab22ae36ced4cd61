/*
 * Loads the change records for one module and turns each record's creation time into a display
 * string. loadRecordList posts the module name and local id through buildEncryptedParams, awaits
 * the parsed reply, formats each returned record with formatDisplayTime and only then swaps the
 * results into recordList. Callers learn the outcome only through the success or failed callback.
 * The request runs in rxLifeScope, so it is tied to the view model's lifecycle.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.rxLifeScope
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.ModifyRecordBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildEncryptedParams
import com.syrodex.innovation.connect.base.formatCalendarDate
import com.syrodex.innovation.connect.base.formatDateOffset
import java.util.Calendar
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class ModifyRecordViewModel : BaseViewModel() {
    /**
     * Filled in place and cleared only after a reply with code 0, so a failed load keeps the
     * previous records.
     */
    val recordList: MutableList<ModifyRecordBean> by lazy { ArrayList<ModifyRecordBean>() }
    /**
     * Read once on first use, so the year checked in formatDisplayTime stays fixed for the life of
     * the view model.
     */
    val todayCal: Calendar by lazy {
        val calendar = Calendar.getInstance()
        calendar
    }
    var currentRecord: ModifyRecordBean? = null

    fun loadRecordList(from: String, localId: Long, success: () -> Unit, failed: () -> Unit) {
        rxLifeScope.launch({
            val response = addCommonParams(RxHttp.postJson("/api/modifyRecord/list"))
                .addAll(
                    buildEncryptedParams(
                        "/api/modifyRecord/list",
                        "moduleLocalId" to localId,
                        "module" to from,
                    )
                )
            // The anonymous SimpleParser subclass keeps the full generic type, so the list inside
            // data is parsed as ModifyRecordBean items.
            val baseNetDataBean: BaseNetDataBean<List<ModifyRecordBean>> = response
                .toAwait(object : SimpleParser<BaseNetDataBean<List<ModifyRecordBean>>>() {})
                .await()

            // When code is 0 but data is null, the module has no records and the list is emptied.
            if (baseNetDataBean.code == 0 && baseNetDataBean.data != null) {
                baseNetDataBean.data!!.forEach {
                    formatDisplayTime(it)
                }
                recordList.clear()
                recordList.addAll(baseNetDataBean.data!!)
                success.invoke()
            } else if (baseNetDataBean.code != 0) {
                failed.invoke()
            } else {
                recordList.clear()
                success.invoke()
            }
        }, {
            // Any thrown error, such as a network or parse failure, lands here and leaves
            // recordList unchanged.
            failed.invoke()
        }, {}, {})
    }

    /**
     * The time string must have the date in characters 0 to 10 and the time in 11 to 16. Anything
     * shorter than 16 characters makes substring throw.
     */
    fun formatDisplayTime(record: ModifyRecordBean) {
        if (record.localCreateTime.isEmpty()) {
            // An empty time is replaced with today's date at midnight so the slicing below has
            // text to cut.
            record.localCreateTime = todayCal.formatCalendarDate() + " 00:00:00"
        }
        val timeStr: String = if (record.localCreateTime.contains(
                todayCal.get(Calendar.YEAR).toString()
            )
        ) {
            // Characters 5 to 10 are the month and day, compared with the strings that
            // formatDateOffset gives for -1 and 0.
            val yesterdayDate = record.localCreateTime.substring(5, 10)
            if (yesterdayDate == (-1).formatDateOffset()) {
                val yesTimeSlice = record.localCreateTime.substring(11, 16)
                "昨天 ${yesTimeSlice.replace("-", ".")}"
            } else if (yesterdayDate == 0.formatDateOffset()) {
                val todayTimeSlice = record.localCreateTime.substring(11, 16)
                todayTimeSlice.replace("-", ".")
            } else {
                // Other days of this year keep month, day and time, so "MM-dd HH:mm" becomes
                // "MM.dd HH:mm".
                val timeSlice = record.localCreateTime.substring(5, 16)
                timeSlice.replace("-", ".")
            }
        } else {
            // Times in another year keep the year in front.
            val timeSlice = record.localCreateTime.substring(0, 16)
            timeSlice.replace("-", ".")
        }
        record.timeStr = timeStr
    }
}
