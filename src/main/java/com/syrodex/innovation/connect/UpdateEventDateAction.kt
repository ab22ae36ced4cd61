/*
 * Applies the first day of a fresh event list to the view model's cached day groups and week
 * markers. It removes the day's week marker when that day now has no events, adds a marker when a
 * previously empty day gains events, then replaces the cached group for that date. Only
 * dateEvents[0] is read, and dateEventGroups is left unchanged when its date is not cached.
 */
package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.DateEventBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class UpdateEventDateAction(val dateEvents: List<DateEventBean>, val model: MainViewModel):
    Function0<Unit> {

    override fun invoke() {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        if (0 == dateEvents[0].data.size) {
            // The week map key is the date with dashes removed, yyyy-MM-dd to yyyyMMdd.
            model.weekEventMap.remove(dateEvents[0].date.replace("-", ""))
        }
        val index =
            model.dateEventGroups.indexOfFirst { bean -> bean.date == dateEvents[0].date }
        if (index > -1) {
            // A day that had no events gets a marker in the week view
            if (model.dateEventGroups[index].data.size == 0 && dateEvents[0].data.size != 0) {
                val dayCal = Calendar.getInstance()
                dayCal.time = sdf.parse(dateEvents[0].date) ?: Date()
                val day = com.haibin.calendarview.Calendar().apply {
                    setYear(dayCal.get(Calendar.YEAR))
                    // Calendar.MONTH counts from zero, so add one to get 1 to 12.
                    setMonth(dayCal.get(Calendar.MONTH) + 1)
                    setDay(dayCal.get(Calendar.DAY_OF_MONTH))
                    // The scheme text joins id and localId with a tilde, so id 12 and localId 5
                    // give "12~5".
                    val event = com.haibin.calendarview.Calendar.Scheme(
                        -0xffcde6,
                        dateEvents[0].data[0].title,
                        "${dateEvents[0].data[0].id}~${dateEvents[0].data[0].localId}"
                    )
                    setSchemes(mutableListOf(event))
                }
                model.weekEventMap[day.toString()] = day
            }
            model.dateEventGroups[index] = dateEvents[0]
        }
    }

}
