/*
 * Saves a common contact filter to the server. It builds an addOrEdit operation call holding the
 * filter's localId, name, timestamps and condition fields, records that call as a pending
 * operation log, and then sends it. The log is written before the request, so it stays stored if
 * the request throws or returns a non-zero code. Only a code of 0 stores the server id in the
 * local cache, closes the edit window and deletes the log, keyed by the filter's localId.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.OptSuccessData
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.requestOperation
import com.syrodex.innovation.connect.util.DateUtils

suspend fun createCommonFilterCoroutine(
    retObj: ContactCommonFilterBean,
    uid: Long,
    viewModel: ContactSearchViewModel,
    dismissCommonFilterEditWindow: () -> Unit,
    filterBean: JsonArray
) {
    val call =
        buildOperationLog("api/connectionCondition/addOrEdit", "connectionCondition", "addOrEdit", retObj.getLocalId(), uid)
    val jsonObject = JsonObject()
    jsonObject.addProperty("localId", retObj.getLocalId())
    jsonObject.addProperty("name", retObj.getName())
    jsonObject.addProperty("localCreateTime", DateUtils.date2String(retObj.getLocalCreateTime()))
    jsonObject.addProperty("localUpdateTime", DateUtils.date2String(retObj.getLocalUpdateTime()))
    jsonObject.add("conditionFieldArray", filterBean)
    call.add("interfaceParam", jsonObject)
    viewModel.saveOptLog(
        BoxOperationLogBean(
            call.toString(),
            uid,
            "connectionCondition",
            "addOrEdit",
            retObj.getLocalId(),
        )
    )
    val result = requestOperation(call) as OptSuccessBean
    if (result.getCode() == 0) {
        // Takes the first returned entry's dataId as the server id, and sets it before the filter
        // is put in the cache, so the cached copy carries it.
        val dataBean = result.data.get(0) as OptSuccessData
        retObj.setId(dataBean.dataId)
        viewModel.ccfBoxCache.put(retObj)
        dismissCommonFilterEditWindow.invoke()
        viewModel.deleteOptLogById(retObj.getLocalId())
    }
}
