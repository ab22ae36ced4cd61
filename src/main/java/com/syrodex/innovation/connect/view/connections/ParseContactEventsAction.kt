/*
 * Rebuilds the view model's event list from a server reply, grouped by date. For each date entry
 * it adds one EventBean built from model.formatDisplayDateFor, then that entry's own events, each
 * stamped with the entry's date and a future flag. The list is cleared first, so it holds only
 * this reply's data, and a null data or eventArray leaves it empty.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.ContactEventBean
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Calendar
import java.util.Date

class ParseContactEventsAction(
    private val model: AddContactViewModel,
    private val it: BaseNetDataBean<ContactEventBean>
) : () -> Unit {
    override fun invoke() {
        model.eventList.clear()
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        it.data?.eventArray?.forEach { event ->
            val eventTime = EventCalendarUtil.dateTimeFormat.parse(event.date) ?: Date()
            calendar1.time = eventTime
            // Moving the time to 23:59:59 makes every event dated today count as future. For
            // example, an event today at 08:00 becomes today at 23:59:59, which is later than the
            // current time held in calendar2.
            calendar1.set(Calendar.HOUR_OF_DAY, 23)
            calendar1.set(Calendar.MINUTE, 59)
            calendar1.set(Calendar.SECOND, 59)
            val isFuture = calendar1.timeInMillis > calendar2.timeInMillis
            model.eventList.add(
                model.formatDisplayDateFor(event.date).let { day ->
                    EventBean(
                        0L, 0L, "1", ArrayList(), "", "", "", "", "", "", "", "", 0, 0, -1, "", "", "", "#FF4D6FE3", 0L,
                        day, 0, "", day, false, 0, isFuture, false, 0, 0L, "0", -1, "", "", true
                    )
                }
            )
            event.data.forEach { e ->
                e.date = event.date
                e.isFuture = isFuture
                model.eventList.add(e)
            }
        }
    }
}
