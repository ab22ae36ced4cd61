/*
 * Keeps the view model's arranger record in line with a text value. Non-empty text creates a
 * record when none exists or renames the existing one, and empty text removes any existing record.
 * Records with a positive id also get a delete or modify entry written through saveOptLog. The
 * entry's JSON comes from buildOperationLog, with the request fields added under "interfaceParam".
 * Empty text with no arranger matches no branch, so nothing happens.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.util.DateUtils
import java.util.Date

suspend fun SaveArrangerBeanCoroutine(data: String, viewModel: SettingsViewModel){
    if (data.isNotEmpty() && viewModel.arranger == null) {
        // Both ids start at 0, so calls until a positive id is set take the id <= 0 branches and
        // write no log entries.
        viewModel.arranger = ArrangerBean(0L, 0L, data, null, null, null, null, null, 251, null)
        viewModel.addSummaryArranger(data)
    } else if (data.isEmpty() && viewModel.arranger != null && viewModel.arranger!!.id > 0) {
        // One timestamp serves both the log JSON and the BoxOperationLogBean, so the two carry the
        // same time.
        val createLocalTime = System.currentTimeMillis()
        val logStr = buildOperationLog(
            "api/summaryArranger/delete", "summaryArranger", "delete", viewModel.arranger!!.localId, createLocalTime, viewModel.arranger!!.id
        )
        val param = JsonObject()
        param.addProperty("id", viewModel.arranger!!.id)
        logStr.add("interfaceParam", param)
        // This clears the whole arrangerBox, not just this record.
        viewModel.arrangerBox.removeAll()
        viewModel.saveOptLog(
            BoxOperationLogBean(logStr.toString(), createLocalTime, "summaryArranger", "delete", viewModel.arranger!!.localId, viewModel.arranger!!.id.toString())
        )
        viewModel
            .rxLifeScope
            .launch(
                {
                },
                {},
                {},
                {}
            )
        // The arranger is cleared last because the steps above still read its localId and id.
        viewModel.arranger = null
    }else if (data.isEmpty() && viewModel.arranger != null && viewModel.arranger!!.id <= 0){
        // A record without a positive id is removed locally with no delete log entry.
        viewModel.arrangerBox.removeAll()
        viewModel.arranger = null
    } else if (data.isNotEmpty() && viewModel.arranger != null) {
        viewModel.arranger!!.name = data
        // The update time is set before put, so the stored record and the logged localUpdateTime
        // match.
        viewModel.arranger!!.localUpdateTime = Date()
        val box = viewModel.arrangerBox
        box.put(viewModel.arranger!!)
        if (viewModel.arranger!!.id > 0){
            val createLocalTime = System.currentTimeMillis()
            val logStr = buildOperationLog(
                "api/summaryArranger/modify", "summaryArranger", "modify", viewModel.arranger!!.localId, createLocalTime, viewModel.arranger!!.id
            )
            val param = JsonObject()
            param.addProperty("localId", viewModel.arranger!!.localId)
            param.addProperty("id", viewModel.arranger!!.id)
            param.addProperty("name", viewModel.arranger!!.name)
            param.addProperty("localUpdateTime", DateUtils.millis2String(viewModel.arranger!!.localUpdateTime.time))
            logStr.add("interfaceParam", param)
            viewModel.saveOptLog(
                BoxOperationLogBean(logStr.toString(), createLocalTime, "summaryArranger", "modify", viewModel.arranger!!.localId, viewModel.arranger!!.id.toString())
            )
            viewModel
                .rxLifeScope
                .launch(
                    {
                    },
                    {},
                    {},
                    {}
                )
        }else{
            // If the record has no positive id, addSummaryArranger is called with the new name
            // instead of writing a modify entry.
            viewModel.addSummaryArranger(data)
        }
    }
}
