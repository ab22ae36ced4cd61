package com.syrodex.innovation.connect.service

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxBackupOperationLogBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.OptSuccessData
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.getIntOrZero
import com.syrodex.innovation.connect.base.getLongOrZero
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.resolveResponseData
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import io.objectbox.query.QueryBuilder
import kh.p_2
import x4.e_2
import java.util.ArrayList

class InitDataService : JobIntentService() {
    /**
     * Only ever cleared in this file: set to false on a non-zero response code or on any exception
     * while restoring.
     */
    var closeLostOnDone = false
    /**
     * Set when an event result is applied, even if the local event no longer exists.
     */
    var eventChanged = false

    // Sends a page of lost operation logs to the server and applies each returned result to the local boxes.
    fun restoreLostOperationLogs(
        operationLogArray: JsonArray,
        type: String,
        totals: Long,
        batchNum: String,
        page: Int
    ) {
        try {
            val logMsg = JsonObject().apply {
                addProperty("type", type)
                addProperty("totals", totals)
                addProperty("batchNum", batchNum)
                addProperty("page", page)
            }

            e_2.e("resp_log").u(logMsg)

            // A null response returns at once and leaves the flags and the backup rows as they
            // are.
            val resp = addCommonParams(p_2.n("api/operationLog/lost/restore"))
                .y(buildSignedParams(
                    "operationLogArray" to operationLogArray,
                    "type" to type,
                    "totals" to totals,
                    "batchNum" to batchNum,
                ))
                .x(20_000)
                .f(20_000)
                .o(20_000)
                .h()
                .a() ?: return

            val resJson = JsonParser.parseString(resp.string()).asJsonObject
            // Only code 0 counts as accepted; any other code takes the branch that releases this
            // page's backup rows.
            if (getIntOrZero(resJson, "code") == 0) {
                val data = resJson.getStrNotNull("data")
                val body = if (data.isNotEmpty()) {
                    resolveResponseData(resJson.getStrNotNull("data"), gson.toJson(resp))
                } else {
                    ""
                }
                // A body of five characters or fewer is parsed as "[]", so an empty or near-empty
                // payload yields an empty result list.
                val opts: ArrayList<OptSuccessData> = gson.fromJson(
                    if (body.length > 5) body else "[]",
                    object : TypeToken<ArrayList<OptSuccessData>>() {}.type
                )
                // With no results, every backup row still at state -1 is reset to 0, not just the
                // rows sent in this page.
                if (opts.isEmpty()) {
                    val boxBackupOperationLogBeans = backupBox.query().equal(BoxBackupOperationLogBean_.state, -1).build().use { it.find()}
                    boxBackupOperationLogBeans.forEach {
                        it.state = 0
                        it.uniqueStr = "${it.localId}"
                        backupBox.put(it)
                    }
                } else {
                    // The operation log entry is removed whatever the status; only "success"
                    // results are written into the local boxes.
                    for (it in opts) {
                        // A failure while applying one result is only logged; its logs are still cleared below.
                        try {
                            if (it.status == "success") {
                                processOptData(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (it.localId > 0) {
                            optBox.remove(it.localId)
                        }
                        // Matches backup rows whose id equals the result's localId and that are
                        // still at state -1.
                        val backupOperationLogBeans = backupBox.query().equal(BoxBackupOperationLogBean_.id, it.localId).equal(BoxBackupOperationLogBean_.state, -1).build().use { it.find() }
                        backupOperationLogBeans.forEach {
                            it.state = 0
                            it.uniqueStr = "${it.localId}"
                            backupBox.put(it)
                        }
                    }
                }
            } else {
                // Unlike the success path, these rows are reset without a state filter, matched by
                // the localId of each sent log.
                closeLostOnDone = false
                operationLogArray.forEach {
                    val bl = backupBox.query().equal(BoxBackupOperationLogBean_.id, it.asJsonObject.getNonEmptyLong("localId")).build().use { it.find()}
                    bl.forEach {
                        it.state = 0
                        it.uniqueStr = "${it.localId}"
                        backupBox.put(it)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception leaves the backup rows at their current state.
            closeLostOnDone = false
            e.printStackTrace()
        }

    }

    /**
     * Copies the server id (dataId) onto the local record found by localId; modules not listed
     * here are ignored. A missing local record ends the call without changes.
     */
    private fun processOptData(opt: OptSuccessData) {
        when (opt.module) {
            "connect" -> {
                if (opt.optType == "add") {
                    // A dataId of 0 marks a batch add, whose returnExtendData holds an array of
                    // localId/id pairs.
                    if (opt.dataId == 0L) {
                        val returnData = JsonParser.parseString(opt.returnExtendData).toJsonArray()
                        returnData.forEach {
                            // A missing person skips only this pair, not the rest of the array.
                            val b = personBox.get(it.asJsonObject.getLongOrZero("localId")) ?: return@forEach
                            b.id = it.asJsonObject.getLongOrZero("id")
                            personBox.put(b)
                            updatePersonRelated(b)
                        }
                    } else {
                        personBox.get(opt.localId)?.let {
                            it.id = opt.dataId
                            personBox.put(it)
                            updatePersonRelated(it)
                        }
                    }
                }
            }
            "eventLabel" -> {
                if (opt.optType == "add") {
                    val b = eventLabelBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    eventLabelBox.put(b)
                }
            }
            "connectionGift" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = giftBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    giftBox.put(b)
                }
            }
            "connectPost" -> {
                if (opt.optType == "add") {
                    val b = postBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    postBox.put(b)
                }
            }
            "summaryArranger" -> {
                if (opt.optType == "add") {
                    val b = arrangerBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    arrangerBox.put(b)
                }
            }
            "commemoration" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = memorialDayBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    memorialDayBox.put(b)
                }
            }
            "connectGroup" -> {
                if (opt.optType == "add") {
                    val b = contactGroupBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    contactGroupBox.put(b)
                }
            }
            "connectLabel" -> {
                if (opt.optType == "add") {
                    val b = contactLabelBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    contactLabelBox.put(b)
                }
            }
            "connectCompany" -> {
                if (opt.optType == "add") {
                    val b = companyBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    companyBox.put(b)
                }
            }
            "setting" -> {
                // The result module is "setting", but this removes every operation log whose
                // module is "settings", ignoring case.
                optBox.query().equal(BoxOperationLogBean_.module, "settings", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find().forEach {
                    optBox.remove(it)
                }
            }
            "summary" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = summaryBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    // Pending modify records are cleared once the server has accepted the summary.
                    b.modifyRecordArray = ""
                    summaryBox.put(b)
                    if (b.todoCount > 0) {
                        val jsonArray = JsonParser.parseString(opt.returnExtendData).toJsonObject().get("todoArray").toJsonArray()
                        for (it in jsonArray) {
                            if (it.asJsonObject.has("localId") && it.asJsonObject.has("id")) {
                                toDoBox.get(it.asJsonObject.getLongOrZero("localId"))?.apply {
                                    id = it.asJsonObject.getLongOrZero("id")
                                    sId = b.id
                                    summaryName = b.title
                                    summaryLocalId = b.localId
                                    toDoBox.saveToDo(this)
                                }
                            }
                        }
                    }
                }
            }
            "sms" -> {
                if (opt.optType == "addOrEdit") {
                    val b = massBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    massBox.put(b)
                }
            }
            "todo" -> {
                if (opt.optType == "add") {
                    val b = toDoBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    toDoBox.saveToDo(b)
                }
            }
            "connectionInteractionRecord" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = interactionBox.get(opt.localId) ?: return
                    b.id = opt.dataId
                    interactionBox.put(b)
                }
            }
            "event" -> {
                if (opt.optType == "add" || opt.optType == "modify") {
                    val b = eventBox.get(opt.localId)
                    if (b != null) {
                        b.id = opt.dataId
                        // summaryArray is stored as a string; event summaries are saved only when
                        // it is non-empty.
                        b.summaries = JsonParser.parseString(opt.returnExtendData).asJsonObject.get("summaryArray").asString
                        if (b.summaries.isNotEmpty()) saveEventSummaries(b)
                        eventBox.put(b)
                    }
                    eventChanged = true
                }
            }
        }
    }

    /**
     * Refreshes the contact list data built from this person after its id changes.
     */
    private fun updatePersonRelated(person: PersonBean) {
        fillContactListItem(person, contactListBox, giftBox, tcBox, eventBox, personBox, interactionBox, relationshipBox)
    }
}
