/*
 * Passes tempList to the callback at once, then starts an async reload of the contact's events
 * from the model's event box and gives that result to the same callback, so the callback runs
 * twice. The reload takes the year of the earliest stored start time for the range's first day. It
 * also uses the model's contact localId and filterCallback.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Calendar
import java.util.Date

internal class AddContactViewModelK0(
    private val callback: (List<EventBean>) -> Unit,
    private val model: AddContactViewModel
) : (List<EventBean>) -> Unit {
    override fun invoke(tempList: List<EventBean>) {
        callback(tempList)
        // tempList is delivered before the async job is started. The query sorts ascending by
        // startTime, so findFirst gives the earliest event. For example, an earliest start in
        // March 2015 makes the range begin at "2015-01-01".
        model.runAsyncWithResult(
            inputProducer = {
                val calendar = Calendar.getInstance()
                // Falls back to 2009-01-01 00:00 UTC when no event is stored
                calendar.time = model.eventBox
                    .query()
                    .order(BoxEventDetailBean_.startTime)
                    .build()
                    .findFirst()?.startTime
                    ?: Date(1230739200000L)
                EventCalendarUtil.loadEvents(
                    model.eventBox,
                    model.contactDetail.localId.toString(),
                    "${calendar[Calendar.YEAR]}-01-01",
                    "2009-12-31",
                    model.filterCallback
                )
            },
            callback = { list: List<EventBean> -> callback(list) }
        )
    }
}
