/*
 * Deletes a common contact filter on the server by its server id, following the same pattern as
 * saving. The delete call is built, stored as an operation log keyed by the filter's localId, and
 * then sent. The log is removed only when the response code is 0, so a request that fails or
 * throws leaves it in place. Unlike saving, nothing in the local cache is changed here.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.requestOperation

suspend fun removeFilterBeanCoroutine(
    item: ContactCommonFilterBean,
    uid: Long,
    viewModel: ContactSearchViewModel
) {
    val operation = buildOperationLog(
        "api/connectionCondition/delete",
        "connectionCondition",
        "delete",
        item.getLocalId(),
        uid,
        item.getId()
    )
    val jsonObject = JsonObject()
    jsonObject.addProperty("id", item.getId())
    operation.add("interfaceParam", jsonObject)
    viewModel.saveOptLog(
        BoxOperationLogBean(
            operation.toString(),
            uid,
            "connectionCondition",
            "delete",
            item.getLocalId(),
            item.getId().toString()
        )
    )
    val result = requestOperation(operation) as OptSuccessBean
    if (result.getCode() == 0) {
        viewModel.deleteOptLogById(item.getLocalId())
    }
}
