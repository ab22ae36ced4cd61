/*
 * Deletes an event label from elBox and drops its entry from the JSON label list of each linked
 * event detail. Each changed detail is rewritten and saved before the label itself is removed.
 */
package com.syrodex.innovation.connect.view.other

import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxEventLabelBean_
import com.syrodex.innovation.connect.base.getNonEmptyLong

class RemoveLabelFromEventsAction(
    val labelId: Long,
    val viewModel: SearchLabelViewModel,
    val localId: Long
) : () -> Unit {
    fun execute() {
        // With labelId 0, the label is read by its box key localId; otherwise it is the first
        // label whose id equals labelId.
        var label = if (labelId == 0L) {
            viewModel.elBox.get(localId)
        } else {
            viewModel.elBox.query().equal(BoxEventLabelBean_.id, labelId).build().use { it.findFirst() }
        }
        // If no label is found, the call does nothing.
        if (label != null) {
            if (label.event.size > 0) {
                label.event.forEach { detail ->
                    val eventLabels = JsonParser.parseString(detail.eventLabelItems).asJsonArray
                    // the last matching entry is the one removed
                    val toRemove = eventLabels.lastOrNull { item ->
                        (labelId != 0L && item.asJsonObject.has("labelId") && item.asJsonObject.getNonEmptyLong("labelId") == labelId) ||
                                (labelId != 0L && item.asJsonObject.has("id") && item.asJsonObject.getNonEmptyLong("id") == labelId) ||
                                (item.asJsonObject.has("localId") && item.asJsonObject.getNonEmptyLong("localId") == localId)
                    }
                    if (toRemove != null) {
                        // Only one entry is removed per detail, so any duplicate entries for the
                        // label remain.
                        eventLabels.remove(toRemove.asJsonObject)
                        detail.eventLabelItems = eventLabels.toString()
                        viewModel.eventDetailBox.put(detail)
                    }
                }
            }
            viewModel.elBox.remove(label)
        }
    }

    override fun invoke() {
        execute()
    }
}
