/*
 * Deletes one event locally and records the deletion as an operation log, sending it to the server
 * only when the event has a server id and the user is logged in. The JSON built by
 * buildOperationLog, with the server id added as interfaceParam, is stored before any send. If any
 * step throws, the same log is saved again carrying the server id as its error text.
 */
package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.buildJsonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.sendOperation

internal suspend fun deleteEventCoroutine(bean: BoxEventDetailBean, viewModel: MainViewModel) {
    val localId = bean.localId
    // One timestamp is shared by the operation JSON and every log record.
    val opTime = System.currentTimeMillis()
    val api = "api/event/logic/delete"
    val operation = buildOperationLog(
        api,
        "event",
        "delete",
        bean.localId, opTime,
        bean.id
    )
    val interfaceParam = buildJsonParams(Pair("id", bean.id))
    operation.add("interfaceParam", interfaceParam)
    // Serialized before the try so the catch block can store the same JSON.
    val operationJson = operation.toString()
    try {
        viewModel.forwardGetEventBox().deleteEventById(localId)
        viewModel.forwardU0BoxEvent(bean)
        viewModel.saveOptLog(BoxOperationLogBean(operationJson, opTime, "event", "delete", localId))
        // Only events already known to the server are sent when logged in
        if (bean.id > 0 && viewModel.isLogin()) {
            operation.let { sendOperation(it) }
        }
        // Reached whether or not the operation was sent; any exception above skips it and goes to
        // the catch.
        viewModel.deleteOptLogById(localId)
    } catch (ex: Exception) {
        ex.printStackTrace()
        val errorMessage = bean.id.toString()
        viewModel.saveOptLog(
            BoxOperationLogBean(
                operationJson, opTime, "event", "delete",
                localId, errorMessage
            )
        )
    }
}
