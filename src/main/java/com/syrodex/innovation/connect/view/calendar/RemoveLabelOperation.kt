/*
 * Deletes a contact label. For a label with a positive id, it saves a connectLabel delete entry to
 * the operation log before posting the contact list update and syncing. The entry is cleared once
 * the sync returns. Local removal through the view model runs afterwards in all non-throwing
 * paths.
 */
package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.syncOperationLog

internal suspend fun removeLabelOperation(
    bean: BaseContactLabelBean,
    viewModel: BaseConnectLabelViewModel,
    removeJson: JsonObject,
    labelId: Long,
    requestId: Long,
) {
    // A label id of zero or less skips the log, event and sync steps.
    if (bean.id > 0) {
        try {
            viewModel.saveOptLog(
                BoxOperationLogBean(
                    removeJson.toString(),
                    labelId,
                    "connectLabel",
                    "delete",
                    requestId,
                    bean.id.toString(),
                )
            )
            LiveEventBus.get<Any>("contact_list_update").post(false)
            syncOperationLog(removeJson)
            // Reached only when the save, event and sync all succeed; otherwise the catch writes
            // the entry again.
            viewModel.deleteOptLogById(requestId)
        } catch (e: Exception) {
            viewModel.saveOptLog(
                BoxOperationLogBean(
                    removeJson.toString(),
                    labelId,
                    "connectLabel",
                    "delete",
                    requestId,
                    bean.id.toString(),
                )
            )
        }
    }
    viewModel.removeContactLabel(bean)
}
