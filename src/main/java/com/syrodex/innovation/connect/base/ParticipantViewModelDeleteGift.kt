/*
 * Sends the data through postOperation, then removes the operation log entry keyed by giftBean's
 * localId; any exception is printed, not rethrown.
 */
package com.syrodex.innovation.connect.base

import com.google.gson.JsonObject

suspend fun ParticipantViewModel.submitDeleteGift(data: JsonObject) {
    try {
        postOperation(data)
        // Reached only when postOperation returns normally, so a failed send leaves the log entry
        // in place.
        deleteOptLogById(giftBean!!.localId)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
