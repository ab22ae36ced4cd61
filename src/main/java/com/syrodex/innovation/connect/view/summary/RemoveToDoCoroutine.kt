package com.syrodex.innovation.connect.view.summary

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.postOperation

suspend fun SummaryDetailViewModel.removeToDo(
    localId: Long,
    onRemoved: () -> Unit,
    serverId: Long
) {
    suspend fun removeToDo(localId: Long, onRemoved: () -> Unit, serverId: Long) {
        if (localId > 0 && toDoBox.get(localId) != null) {
            if (recordSb.isNotEmpty()) {
                recordSb.append("\n")
            }
            recordSb.append("删除了待办“${toDoBox.get(localId).title}”。")

            // summaryDetailBean must be non-null here, or the !! throws.
            summaryBox.attach(summaryDetailBean!!)
            summaryDetailBean!!.todo.removeById(localId)
            summaryDetailBean!!.todoCount = summaryDetailBean!!.todo.size
            summaryBox.put(summaryDetailBean!!)

            toDoBox.remove(localId)
        }
        if (localId == cachedTime) {
            fromToDoDetail = true
        }
        onRemoved.invoke()
        if (serverId > 0) {
            val timestamp = System.currentTimeMillis()
            val optLog = buildOperationLog(
                "api/todo/batchDelete",
                "todo",
                "batchDelete",
                localId,
                timestamp,
                serverId
            ).also { opt ->
                val ids = JsonArray().apply { add(serverId) }
                val param = JsonObject().apply {
                    // idArray is sent as the array's JSON text, so serverId 42 gives the string
                    // [42].
                    addProperty("idArray", ids.toString())
                }
                opt.add("interfaceParam", param)
            }
            try {
                saveOptLog(
                    BoxOperationLogBean(
                        optLog.toString(),
                        timestamp,
                        "todo",
                        "batchDelete",
                        localId,
                        serverId.toString()
                    )
                )
                postOperation(optLog)
                deleteOptLogById(localId)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // If saving, posting or deleting the log fails, the same log entry is saved again.
                saveOptLog(
                    BoxOperationLogBean(
                        optLog.toString(),
                        timestamp,
                        "todo",
                        "batchDelete",
                        localId,
                        serverId.toString()
                    )
                )
            }
        }
    }

    removeToDo(localId, onRemoved, serverId)
}
