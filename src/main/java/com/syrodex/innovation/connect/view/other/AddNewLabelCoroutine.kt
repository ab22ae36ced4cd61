/*
 * Runs onAdded, submits the JSON operation for a new event label and records optTime. On code 0
 * with non-empty data, it saves the label to elBox under the first returned dataId.
 */
package com.syrodex.innovation.connect.view.other

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.submitOperation

class AddNewLabelCoroutine(
    val onAdded: () -> Unit,
    val json: JsonObject,
    val viewModel: SearchLabelViewModel,
    val optTime: Long,
    val label: BoxEventLabelBean
) {
    suspend fun execute() {
        // onAdded runs before the submission, so it fires even when the operation later fails.
        onAdded()
        val result: OptSuccessBean = json.submitOperation()
        viewModel.mmkv.encode("last_opt_time", optTime)
        if (result.code != 0) return
        if (result.data.isEmpty()) return

        label.id = result.data[0].dataId
        viewModel.elBox.put(label)
    }
}
