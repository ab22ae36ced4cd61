/*
 * Deletes a contact group. For a group with a positive id, it first posts list-update and
 * label-removal events. It then records a connectGroup delete entry in the operation log, syncs
 * the request JSON, and clears that entry. Afterwards it removes the group through the view model
 * whether or not the id was positive.
 */
package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.syncOperationLog

internal suspend fun removeGroupOperation(
    bean: BaseContactLabelBean,
    viewModel: BaseConnectLabelViewModel,
    rsJson: JsonObject,
    timestamp: Long,
    logId: Long,
) {
    // Groups with an id of zero or less skip the events, logging and sync and go straight to local
    // removal.
    if (bean.id > 0) {
        try {
            LiveEventBus.get<Any>("contact_list_update").post(false)
            LiveEventBus.get<Any>("contact_label_list_remove").post(false)
            viewModel.saveOptLog(
                BoxOperationLogBean(
                    rsJson.toString(),
                    timestamp.toLong(),
                    "connectGroup",
                    "delete",
                    logId,
                    bean.id.toString(),
                )
            )
            syncOperationLog(rsJson)
            // The log entry is cleared only after the sync returns; if any earlier step throws,
            // the catch writes the same entry again so it remains recorded.
            viewModel.deleteOptLogById(logId)
        } catch (e: Exception) {
            viewModel.saveOptLog(
                BoxOperationLogBean(
                    rsJson.toString(),
                    timestamp.toLong(),
                    "connectGroup",
                    "delete",
                    logId,
                    bean.id.toString(),
                )
            )
        }
    }
    viewModel.removeContactGroup(bean)
}
