/*
 * Records and posts a batch-delete operation for one to-do known only by its local id. The outer
 * extension just calls a local suspend function of the same name, which builds the operation JSON
 * with localIdArray holding the single local id and 0 as the server id, saves it as a
 * BoxOperationLogBean, posts it, then deletes the saved log.
 */
package com.syrodex.innovation.connect.view.summary

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.postOperation

suspend fun SummaryDetailViewModel.removeToDoByLocalId(localId: Long) {
    suspend fun removeToDoByLocalId(localId: Long) {

        val timestamp = System.currentTimeMillis()
        val opt = buildOperationLog(
            "api/todo/local/logic/batchDelete",
            "todo",
            "batchDelete",
            localId,
            timestamp,
            0
        ).also { opt ->
            val ids = JsonArray().apply { add(localId) }
            val param = JsonObject().apply {
                add("localIdArray", ids)
            }
            opt.add("interfaceParam", param)
        }
        try {
            // deleteOptLogById runs only after postOperation returns; if any call here throws, the
            // exception is printed and the function returns normally.
            saveOptLog(
                BoxOperationLogBean(
                    opt.toString(),
                    timestamp,
                    "todo",
                    "batchDelete",
                    localId,
                    ""
                )
            )
            postOperation(opt)
            deleteOptLogById(localId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    removeToDoByLocalId(localId)
}
