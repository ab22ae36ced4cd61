package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.SummaryBean_

// Links every summary that carries an event id to its event and copies the to-do count over.
suspend fun InitDataService.summaryEventLinkCoroutine() {
    // An eId of 0 means no event, so those summaries are skipped.
    val summaries = summaryBox.query().notEqual(SummaryBean_.eId, 0L).build().find()
    for (summary in summaries) {
        val relatedEvent = eventBox.query().equal(BoxEventDetailBean_.id, summary.eId).build().findFirst()
            ?: continue
        summary.event.target = relatedEvent
        summaryBox.put(summary)
        eventBox.attach(relatedEvent)
        relatedEvent.summary.add(summary)
        relatedEvent.toDoCount = summary.todoCount
        eventBox.put(relatedEvent)
    }
}
