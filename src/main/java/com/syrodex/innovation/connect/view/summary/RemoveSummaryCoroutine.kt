/*
 * Sends the given request, then deletes the operation log for the model's non-null summary bean
 * and calls onDone; a throwing send skips both.
 */
package com.syrodex.innovation.connect.view.summary

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.sendRequest

internal class RemoveSummaryCoroutine(
    private val json: JsonObject,
    private val model: SummaryDetailViewModel,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        sendRequest(json)
        val bean = model.summaryDetailBean!!
        model.deleteOptLogById(bean.localId)
        onDone()
    }
}
