/*
 * Runs onStart, sends params through requestOptSuccess, and acts only when code is 0 and the first
 * data entry has status "success". In that case it copies that entry's dataId into label.id,
 * records lastOptTime and stores label.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.requestOptSuccess

object AddNewLabelCoroutine {

    suspend operator fun invoke(
        onStart: () -> Unit,
        params: JsonObject,
        label: BoxContactLabelBean,
        model: AddContactViewModel,
        lastOptTime: Long
    ) {
        onStart()
        val bean = params.requestOptSuccess()
        if (bean.code == 0 && bean.data.firstOrNull()?.status == "success") {
            label.id = bean.data[0].dataId
            model.kv.encode("last_opt_time", lastOptTime)
            model.contactLabelBox.put(label)
        }
        // This call runs on every path, including a failed request, and is keyed by label.localId.
        model.deleteOptLogById(label.localId)
    }
}
