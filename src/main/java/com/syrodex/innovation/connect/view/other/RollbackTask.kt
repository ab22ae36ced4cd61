/*
 * Asks the server to roll back one backed-up record and writes the returned record into the local
 * ObjectBox store. run posts the model's data id with a numeric type code and waits for the reply.
 * It then branches on the model's type string to decode the JSON as an event, to-do, summary or
 * person. The event, to-do and person branches clear the deleted flag, save the entity with its
 * related rows, mirror the flag on the model's held bean and post a LiveEventBus message so views
 * refresh.
 */
package com.syrodex.innovation.connect.view.other

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.getSurnameInitial
import com.syrodex.innovation.connect.base.jsonParamsOf
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.saveEventLabels
import com.syrodex.innovation.connect.base.savePersonGroups
import com.syrodex.innovation.connect.base.savePersonLabels
import com.syrodex.innovation.connect.base.savePersonOptions
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.updatePersonFilter
import com.syrodex.innovation.connect.util.GsonUtil
import rxhttp.wrapper.parse.SimpleParser
import java.util.Calendar
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class RollbackTask(
    private val isCompatible: String,
    private val model: DataBackupViewModel,
    private val onDone: () -> Unit,
) {
    /**
     * The request is awaited, so a failure thrown by await leaves run before any local write and
     * before onDone.
     */
    suspend fun run() {
        val resultData = RxHttp.postJson("/api/backup/rollback")
            .addCommonParams()
            .addAll(
                jsonParamsOf(
                    "isCompatible" to isCompatible,
                    "dataId" to model.getDataId(),
                    // server-side code of the backup type
                    "type" to when (model.type) {
                        "event" -> 1
                        "summary" -> 2
                        "todo" -> 3
                        else -> 4
                    },
                )
            )
            .toAwait(object : SimpleParser<BaseNetDataBean<JsonObject>>() {})
            .await()
        when (model.type) {
            "event" -> {
                val veve = GsonUtil.buildGson().fromJson<BoxEventDetailBean>(
                    resultData.data, object : TypeToken<BoxEventDetailBean>() {}.type
                )
                // The record is marked as not deleted before it is stored.
                veve.isDel = "F"
                // attach binds the decoded event to the box, which ObjectBox requires before
                // relations of an object that was not read from the box are changed by the helpers
                // below.
                model.eventBox.attach(veve)
                // Labels are saved only when this string is longer than five characters.
                if (veve.eventLabelItems.length > 5) {
                    veve.saveEventLabels(
                        model.elBox,
                        model.eventBox,
                    )
                }
                // Only the first element of the summaries JSON array is decoded and saved,
                // together with this event.
                if (veve.summaries.length > 5) {
                    val arr = JsonParser.parseString(veve.summaries).toJsonArray()
                    var summ = arr[0].toJsonObject()
                    val summary =
                        GsonUtil.buildGson().fromJson<SummaryBean>(
                            summ, object : TypeToken<SummaryBean>() {}.type
                        )
                    model.saveSummary(summary, summ, veve)
                }
                // The event row is written last, after its labels and summary.
                model.eventBox.put(veve)
                // Mirrors the restored state on the bean the model holds, if any.
                model.eventBean?.isDel = "F"
                LiveEventBus.get<Any>("update_event_from_days").post("")
                LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
            }

            "todo" -> {
                val vtod = GsonUtil.buildGson().fromJson<ToDoBean>(
                    resultData.data, object : TypeToken<ToDoBean>() {}.type
                )
                vtod.isDel = "F"
                model.toDoBox.saveToDo(vtod)
                model.todoBean?.isDel = "F"
                LiveEventBus.get<Any>("to_do_list_update").post(false)
            }

            "summary" -> {
                // When the reply has no data, nothing is decoded or saved, but onDone still runs.
                if (resultData.data != null) {
                    val summary =
                        GsonUtil.buildGson().fromJson<SummaryBean>(
                            resultData.data!!, object : TypeToken<SummaryBean>() {}.type
                        )
                    model.saveSummary(summary, resultData.data!!, null)
                }
            }

            else -> {
                val vpers = GsonUtil.buildGson().fromJson<PersonBean>(
                    resultData.data, object : TypeToken<PersonBean>() {}.type
                )
                vpers.isDel = "F"
                // The person is grouped under the surname initial only if it appears in
                // model.initialsList; an initial missing from that list files them under "#".
                val initial = getSurnameInitial(vpers.name)
                vpers.lastTwo = lastTwoChars(vpers.name)
                val found = model.initialsList.any { it == initial }
                vpers.initials = if (found) initial else "#"
                val option = model.optionBox
                val relation = model.relationshipBox
                val birth = model.birthBox
                // Options, labels and groups are saved through their own boxes and link tables
                // before the person row is put.
                option.savePersonOptions(relation, vpers, birth)
                val tagHelper = model.clBox
                val personBox = model.personBox
                val plRel = model.plRelationBox
                vpers.savePersonLabels(tagHelper, personBox, plRel)
                val groupHelper = model.cgBox
                val pgRel = model.pgRelationBox
                vpers.savePersonGroups(groupHelper, pgRel)
                model.personBox.put(vpers)
                model.personBean?.isDel = "F"
                // Deletes this person's existing filter rows by local id, so updatePersonFilter
                // below rebuilds them from none rather than adding to old ones.
                model.pFilterBox
                    .query()
                    .equal(PersonFilterBean1_.personLocalId, vpers.localId)
                    .build()
                    .use { it.remove() }
                // Rebuilds the person's filter data from the saved records, passing a new Calendar
                // for the current time along with the model's own calendar.
                model.relationshipBox.updatePersonFilter(
                    vpers,
                    model.tempSb,
                    GsonUtil.instance.getDateFormat(),
                    model.companyBox,
                    model.birthBox,
                    model.calendar,
                    Calendar.getInstance(),
                    model.pFilterBox,
                    model.postBox,
                    model.personBox,
                    model.clBox,
                    model.cgBox,
                    model.pgRelationBox,
                    model.plRelationBox
                )
                LiveEventBus.get<Any>("contact_list_update").post(false)
            }
        }
        // Signals completion to the caller once the chosen branch has finished its writes and
        // notifications.
        onDone()
    }
}
