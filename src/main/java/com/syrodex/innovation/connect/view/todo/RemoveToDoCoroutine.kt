/*
 * Sends the prepared delete request, then removes the operation log under localId; a throwing send
 * skips that removal.
 */
package com.syrodex.innovation.connect.view.todo

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.sendRequest

internal class RemoveToDoCoroutine(
    private val json: JsonObject,
    private val model: BaseToDoViewModel,
    private val localId: Long
) {
    suspend operator fun invoke() {
        sendRequest(json)
        model.deleteOptLogById(localId)
    }
}
