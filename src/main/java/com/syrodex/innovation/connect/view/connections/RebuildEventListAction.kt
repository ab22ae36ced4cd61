/*
 * Clears the view model's event list and refills it from EventCalendarUtil.queryEvents, using the
 * model's boxes, time fields and tab index. If both eventBox and interactionBox are empty, the
 * list stays empty. Any Int the query reports through ViewModelIntCallback is written to
 * model.sortMode.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.util.EventCalendarUtil

class RebuildEventListAction(private val model: AddContactViewModel) : () -> Unit {
    override fun invoke() {
        model.eventList.clear()
        if (model.eventBox.isEmpty() && model.interactionBox.isEmpty()) return
        model.eventList.addAll(
            EventCalendarUtil.queryEvents(
                model.giftBox,
                model.interactionBox,
                model.eventBox,
                model.personBox,
                model.eventTime,
                model.lastSyncTime,
                model.tabIndex,
                ViewModelIntCallback(model)
            )
        )
    }
}
