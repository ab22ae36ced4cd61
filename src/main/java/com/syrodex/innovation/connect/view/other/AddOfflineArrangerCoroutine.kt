/*
 * Uploads an offline arranger; on code 0 with data, it stores the first returned dataId on the
 * model's arranger and saves it to the box.
 */
package com.syrodex.innovation.connect.view.other

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.addOfflineArranger

internal suspend fun addOfflineArrangerCoroutine(jsonObject: JsonObject, model: SettingsViewModel) {
    val bean = addOfflineArranger(jsonObject)
    if (bean.code == 0) {
        if (bean.data.isNotEmpty()) {
            model.arranger!!.id = bean.data[0].dataId
            model.arrangerBox.put(model.arranger!!)
        }
    }
    // Runs for any response code, not only on success.
    model.deleteOptLogById(model.arranger!!.localId)
}
