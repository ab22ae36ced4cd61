/*
 * Runs onStart, sends params through requestOptSuccess and always records lastOptTime. When code
 * is 0 and data is non-empty, the first entry's dataId becomes template.id and template is put
 * into templateBox.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.requestOptSuccess

object AddNewModelCoroutine {

    suspend operator fun invoke(
        onStart: () -> Unit,
        params: JsonObject,
        model: AddContactViewModel,
        lastOptTime: Long,
        template: TemplateConnectionBean
    ) {
        onStart()
        val bean = params.requestOptSuccess()
        // This write does not depend on the result and runs even when the request fails.
        model.kv.encode("last_opt_time", lastOptTime)
        if (bean.code == 0 && bean.data.isNotEmpty()) {
            template.id = bean.data[0].dataId
            model.templateConnectionBox.put(template)
        }
        model.deleteOptLogById(template.localId)
    }
}
