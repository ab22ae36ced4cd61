/*
 * Runs as an InitDataService extension that queries eventBox for events holding label text. It
 * lets linkEventLabels rebuild each event's label links against eventLabelBox, then stores the
 * event again.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.linkEventLabels
import io.objectbox.query.QueryBuilder

// Relinks the labels of every event whose label list is neither "" nor "[]".
suspend fun InitDataService.eventLabelCleanupCoroutine() {
    // The two notEqual conditions must both hold and compare case-sensitively.
    val eventsToRelink = eventBox.query().notEqual(BoxEventDetailBean_.eventLabelItems, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
        .notEqual(BoxEventDetailBean_.eventLabelItems, "[]", QueryBuilder.StringOrder.CASE_SENSITIVE)
        .build().find()
    if (eventsToRelink.isNotEmpty()) {
        for (item in eventsToRelink) {
            item.linkEventLabels(eventLabelBox, eventBox)
            // Each event is written back right after it is relinked, so the changes from
            // linkEventLabels are kept.
            eventBox.put(item)
        }
    }
}
