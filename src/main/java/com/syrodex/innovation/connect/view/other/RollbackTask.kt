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

/**
 * Restores one backed-up record from the server into local storage, then calls onDone.
 */
class RollbackTask(
    private val isCompatible: String,
    private val model: DataBackupViewModel,
    private val onDone: () -> Unit,
) {
    suspend fun run() {
        val resultData = RxHttp.postJson("/api/backup/rollback")
            .addCommonParams()
            .addAll(
                jsonParamsOf(
                    "isCompatible" to isCompatible,
                    "dataId" to DataBackupViewModel.getDataId(model),
                    // server-side code of the backup type
                    "type" to when (model.getBackupType()) {
                        "event" -> 1
                        "summary" -> 2
                        "todo" -> 3
                        else -> 4
                    },
                )
            )
            .toAwait(object : SimpleParser<BaseNetDataBean<JsonObject>>() {})
            .await()
        when (model.getBackupType()) {
            "event" -> {
                val veve = GsonUtil.buildGson().fromJson<BoxEventDetailBean>(
                    resultData.data, object : TypeToken<BoxEventDetailBean>() {}.type
                )
                // Rolled-back records are marked "F" before anything is written.
                veve.status = "F"
                DataBackupViewModel.getEventBox(model).attach(veve)
                // A labels string of five characters or fewer is treated as having no labels.
                if (veve.labels.length > 5) {
                    veve.saveEventLabels(
                        DataBackupViewModel.getElBox(model),
                        DataBackupViewModel.getEventBox(model),
                    )
                }
                // Summaries use the same length threshold. Only the first element of the parsed
                // array is restored.
                if (veve.summaries.length > 5) {
                    val arr = JsonParser.parseString(veve.summaries).toJsonArray()
                    var summ = arr[0].toJsonObject()
                    val summary =
                        GsonUtil.buildGson().fromJson<SummaryBean>(
                            summ, object : TypeToken<SummaryBean>() {}.type
                        )
                    DataBackupViewModel.saveSummary(model, summary, summ, veve)
                }
                DataBackupViewModel.getEventBox(model).put(veve)
                // The cached last event, if there is one, gets the same status as the restored
                // record.
                model.getLastEventDetail()?.status = "F"
                LiveEventBus.get("update_event_from_days").post("")
                LiveEventBus.get("event_list_update_by_time").post(0L)
            }

            "todo" -> {
                val vtod = GsonUtil.buildGson().fromJson<ToDoBean>(
                    resultData.data, object : TypeToken<ToDoBean>() {}.type
                )
                // Marked "F" before saveToDo, so the saved copy carries the status.
                vtod.status = "F"
                DataBackupViewModel.getToDoBox(model).saveToDo(vtod)
                // The cached last to-do, if there is one, is kept in step with the restored
                // record.
                model.getLastToDo()?.status = "F"
                LiveEventBus.get("to_do_list_update").post(false)
            }

            "summary" -> {
                // A null payload saves nothing, but onDone still runs below.
                if (resultData.data != null) {
                    val summary =
                        GsonUtil.buildGson().fromJson<SummaryBean>(
                            resultData.data!!, object : TypeToken<SummaryBean>() {}.type
                        )
                    // A standalone summary has no owning event, so null is passed for it.
                    DataBackupViewModel.saveSummary(model, summary, resultData.data!!, null)
                }
            }

            else -> {
                val vpers = GsonUtil.buildGson().fromJson<PersonBean>(
                    resultData.data, object : TypeToken<PersonBean>() {}.type
                )
                vpers.status = "F"
                // The initial is kept only if it is already one of the known first letters.
                // Otherwise the person is filed under "#".
                val initial = getSurnameInitial(vpers.name)
                vpers.shortName = lastTwoChars(vpers.name)
                val found = DataBackupViewModel.getPersonFirstLetters(model).any { it == initial }
                vpers.firstLetter = if (found) initial else "#"
                val option = model.getOptionBox()
                val relation = model.getRelationshipBox()
                val birth = DataBackupViewModel.getBirthBox(model)
                option.savePersonOptions(relation, vpers, birth)
                val tagHelper = model.getClBox()
                val personBox = model.getPersonBox()
                val plRel = model.getPlRelationBox()
                vpers.savePersonLabels(tagHelper, personBox, plRel)
                val groupHelper = model.getCgBox()
                val pgRel = model.getPgRelationBox()
                vpers.savePersonGroups(groupHelper, pgRel)
                model.getPersonBox().put(vpers)
                model.getLastPerson()?.status = "F"
                // Acts on the filter rows for this person's localId before updatePersonFilter
                // runs. use closes the query afterwards, even on an exception.
                model.getPFilterBox()
                    .query()
                    .equal(PersonFilterBean1_.personLocalId, vpers.localId)
                    .build()
                    .use { it.remove() }
                model.getRelationshipBox().updatePersonFilter(
                    vpers,
                    model.getTempSb(),
                    GsonUtil.instance.getDateFormat(),
                    model.getCompanyBox(),
                    DataBackupViewModel.getBirthBox(model),
                    model.getCalendar(),
                    Calendar.getInstance(),
                    model.getPFilterBox(),
                    DataBackupViewModel.getPostBox(model),
                    model.getPersonBox()
                )
                LiveEventBus.get("contact_list_update").post(false)
            }
        }
        // Reached only when every step above returns normally. An exception from the request or
        // parsing propagates and skips it.
        onDone()
    }
}
