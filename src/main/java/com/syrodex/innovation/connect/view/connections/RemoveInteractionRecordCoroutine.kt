/*
 * Posts the given record, then reloads the interaction using the view model's current record id.
 * Any exception is printed and not rethrown, so a failed post also skips the reload.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.postInteractionRecord

suspend fun AddContactViewModel.removeInteractionRecord(
    interactionRecord: JsonObject
) {
    try {
        postInteractionRecord(interactionRecord)
        reloadInteraction(this.interactionRecord.id)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
