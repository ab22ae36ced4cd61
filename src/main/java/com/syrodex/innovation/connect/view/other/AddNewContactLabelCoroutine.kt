/*
 * Submits the JSON operation for a new contact label and records optTime. If the result code is 0
 * and data is non-empty, it saves the label to clBox under the first returned dataId.
 */
package com.syrodex.innovation.connect.view.other

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.submitOperation

class AddNewContactLabelCoroutine(
    val json: JsonObject,
    val viewModel: SearchLabelViewModel,
    val optTime: Long,
    val label: BoxContactLabelBean
) {
    suspend fun execute() {
        val result: OptSuccessBean = json.submitOperation()
        // The time is stored before the result is checked, so failed submissions update it too.
        viewModel.mmkv.encode("last_opt_time", optTime)
        if (result.code != 0) return
        if (result.data.isEmpty()) return
        label.id = result.data[0].dataId
        viewModel.clBox.put(label)
    }
}
