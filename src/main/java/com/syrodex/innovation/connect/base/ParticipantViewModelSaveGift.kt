/*
 * Sends gift data through postOperation; when the reply has code 0 and at least one result, the
 * first result's dataId becomes the gift's id and the gift is saved to giftBox.
 */
package com.syrodex.innovation.connect.base

import com.google.gson.JsonObject

suspend fun ParticipantViewModel.submitSaveGift(data: JsonObject) {
    try {
        val response = postOperation(data) as OptSuccessBean
        if (response.code == 0 && response.data.isNotEmpty()) {
            giftBean!!.id = response.data[0].dataId
            giftBox.put(giftBean!!)
        }
        // Runs whether or not an id came back, but is skipped when the send or the cast throws.
        deleteOptLogById(giftBean!!.localId)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
