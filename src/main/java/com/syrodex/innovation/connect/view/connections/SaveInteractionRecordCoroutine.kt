/*
 * Posts the record. If the reply has code 0 and at least one data item, the first item's dataId
 * becomes the view model's record id and the record is saved to interactionBox. The interaction is
 * then reloaded.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException
import com.syrodex.innovation.connect.base.postInteractionRecord

suspend fun AddContactViewModel.saveInteractionRecord(
    interactionRecord: JsonObject
) {
    try {
        postInteractionRecord(interactionRecord).let {
            if (it.code == 0 && it.data.isNotEmpty()) {
                this.interactionRecord.id = it.data[0].dataId
                interactionBox.put(this.interactionRecord)
            }
        }
        // The reload runs even when the reply is not a success, but it is skipped if the post
        // throws.
        reloadInteraction(this.interactionRecord.id)
    } catch (e: Exception) {
        // Rethrowing cancellation lets the coroutine stop as usual, while any other error is only
        // printed.
        if (e is CancellationException) throw e
        e.printStackTrace()
    }
}
