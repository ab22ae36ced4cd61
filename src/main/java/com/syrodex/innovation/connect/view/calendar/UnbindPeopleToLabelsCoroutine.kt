/*
 * Logs a label-unbinding operation, uploads it, and deletes the log entry only after the upload
 * succeeds. If the upload fails, the entry stays saved.
 */
package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.uploadOperation

class UnbindPeopleToLabelsCoroutine(
    private val model: BaseConnectLabelViewModel,
    private val operation: JsonObject,
    private val dataId: Long,
    private val optTime: Long
) {
    suspend fun run() {
       try {
            // Saving first means the operation is still recorded if the upload throws.
            model.saveOptLog(BoxOperationLogBean(operation.toString(),dataId,"connect","modify",optTime))

            uploadOperation(operation)

            // Removes the entry by the optTime it was saved under.
            model.deleteOptLogById(optTime)

        }catch (e:Exception){
            // On any exception, including one from the delete, the entry is saved again and stays
            // pending.
            model.saveOptLog(BoxOperationLogBean(operation.toString(),dataId,"connect","modify",optTime))
        }
    }
}
