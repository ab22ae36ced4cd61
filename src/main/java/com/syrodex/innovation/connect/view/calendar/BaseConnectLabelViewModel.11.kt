package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.buildRequestJson
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseConnectLabelViewModel : ParticipantViewModel() {
    val relationshipBoxLazy = lazy { zdmCoreRelationshipBox }
    var pendingSearchText = ""
    var pageSize = 0
    val companyBoxLazy = lazy { zdmCoreCompanyBox }
    val birthdayLazy = lazy { zdmCoreBirthdayBox }
    val personLazy = lazy { zdmCorePersonBox }
    val filterBoxLazy = lazy { ArrayList<String>() }
    val personFilterBoxLazy = lazy { zdmCorePersonFilterBox }
    val groupBoxLazy = lazy { ArrayList<String>() }
    val postBoxLazy = lazy { zdmCorePostBox }


    /**
     * Removes the selected groups from the field lists and group relations of the selected
     * participants, then sends the change as a batch bind request.
     * Field values hold several names separated by "§".
     */
    fun bindContactGroups(function: () -> Unit) {
        var myScale = false
        runAsyncThenMain(this, {
            val groupIdArray = JsonArray()
            val localIdArray = JsonArray()
            val sb = StringBuilder()
            val idList = HashSet<Long>()
            groupNameList2.forEach {
                // The name must match exactly, including case. A name with no stored group is
                // skipped and adds nothing to the request.
                val contactGroupB = contactGroupBox.u().l(BoxContactGroupBean_.name, it, QueryBuilder.b.CASE_SENSITIVE).c().use { query -> query.K() }
                contactGroupB?.let { group ->
                    participantSelectList.forEach { bean ->
                        val fieldList = bean.fieldList

                        if (!fieldList.isNullOrEmpty() && fieldList.length > 5) {
                            val fieldListJson = JsonParser.parseString(fieldList)
                            val fieldListArray = fieldListJson.toJsonArray()

                            fieldListArray.forEach { item ->
                                if (item.asJsonObject.getStrNotNull("keyword") == "connectionGroup") {
                                    var dispose = ""
                                    var resultStr = item.asJsonObject.getStrNotNull("val")
                                    // A value equal to the whole name means this was the only
                                    // entry, so the field becomes empty.
                                    if (resultStr == group.name) {
                                        resultStr = dispose
                                    } else {
                                        // Wrapping in "§" lets a name match exactly at the start,
                                        // middle or end. For example, "a§b§c" minus "b" gives
                                        // "§a§b§c§", then "§a§c§", then "a§c" after the trim.
                                        resultStr = "§$resultStr§"
                                        if (resultStr.contains("§${group.name}§")) {
                                            resultStr = resultStr.replace("§${group.name}§", "§", false)
                                            resultStr = resultStr.substring(1, resultStr.length - 1)
                                        } else {
                                            // A lone "§" marks "name not present", so the test
                                            // below leaves this item untouched.
                                            resultStr = "§"
                                        }
                                    }
                                    if ("§" != resultStr) {
                                        item.asJsonObject.addProperty("val", resultStr)
                                        sb.clear()
                                        // Each remaining name is looked up again so "newVal"
                                        // carries local ids in the same "§"-separated form as
                                        // "val". Names with no matching group are dropped from
                                        // "newVal" but stay in "val".
                                        if (resultStr.contains("§")) {
                                            val split = resultStr.split("§")
                                            for (s in split) {
                                                val b1 = contactGroupBox.u().l(BoxContactGroupBean_.name, s, QueryBuilder.b.CASE_SENSITIVE).c().K()
                                                b1?.let { b2 ->
                                                    sb.appendIfAbsent("§").append(b2.localId)
                                                }
                                            }
                                        } else {
                                            // An empty result gives an empty "newVal", which
                                            // stands for "no groups left".
                                            if (resultStr.isNotEmpty()) {
                                                val b1 = contactGroupBox.u().l(BoxContactGroupBean_.name, resultStr, QueryBuilder.b.CASE_SENSITIVE).c().K()
                                                b1?.let { b2 ->
                                                    sb.append(b2.localId)
                                                }
                                            }
                                        }
                                        // "val" and "newVal" must both be set before the item is
                                        // handed to bindBoxSync.
                                        item.asJsonObject.addProperty("newVal", sb.toString())
                                        bindBoxSync(bean, item.asJsonObject)
                                        myScale = true
                                    }
                                }
                                // A HashSet, so a participant is counted once even when several
                                // groups or items touch it.
                                idList.add(bean.localId)
                            }
                            // The list is written back even when no item changed.
                            bean.fieldList = fieldListArray.toString()
                            if (myScale) {
                                personBox.r(bean)
                                // Derived person filters are rebuilt from the fieldList that was
                                // just replaced.
                                parsePersonFilters(relationshipBox, bean, StringBuilder(), dateFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox)
                                val rsb = pgRelationBox.u().k(PersonGroupRelation_.personLocalId, bean.localId)
                                rsb.k(PersonGroupRelation_.groupLocalId, group.localId).c().use { query -> query.c0() }
                            }
                        }
                    }
                    contactGroupBox.r(group)
                    localIdArray.add(group.localId)
                }
            }
            idList.forEach {
                groupIdArray.add(it)
            }
            // No request is sent when none of the selected names matched a stored group.
            if (!localIdArray.isEmpty) {
                val currentTimeMillis = System.currentTimeMillis()
                val uuid = EventCalendarUtil.generateUuid()
                val bindJson = buildRequestJson("api/connection/bindBatch", "connect", "modify", uuid, currentTimeMillis)
                val params = JsonObject()
                // The label version of this request sends 1 here.
                params.addProperty("type", 2)
                params.addProperty("operateType", 2)
                params.add("connectionLocalIdArray", groupIdArray)
                params.add("localIdArray", localIdArray)
                bindJson.add("interfaceParam", params)
                // The network sync runs on its own IO coroutine and is not awaited. The update
                // event below and the callback can fire before it finishes.
                GlobalScope.launch(Dispatchers.IO) {
                    syncBindBatch(bindJson, currentTimeMillis, uuid)
                }
                // Listeners are told to refresh from local data already changed above.
                LiveEventBus.get<Boolean>("contact_list_update").post(false)
            }
        }, {
            // This callback runs only after the whole first block has finished.
            function()
        })
    }

    /**
     * Removes the selected labels from the field lists and label relations of the selected
     * participants, then sends the change as a batch bind request.
     * Field values hold several names separated by "§".
     */
    fun bindContactLabels(function: () -> Unit) {
        var isUpdate = false
        runAsyncThenMain(this, {
            val groupIdArray = JsonArray()
            val localIdArray = JsonArray()
            val sb = StringBuilder()
            val idList = HashSet<Long>()
            filterNameList2.forEach {
                // Same exact, case-sensitive lookup as for groups. Unmatched label names are
                // skipped.
                val contactLabelB = contactLabelBox.u().l(BoxContactLabelBean_.name, it, QueryBuilder.b.CASE_SENSITIVE).c().use { query -> query.K() }
                contactLabelB?.let { label ->
                    participantSelectList.forEach { bean ->
                        val fieldList = bean.fieldList
                        if (!fieldList.isNullOrEmpty() && fieldList.length > 5) {
                            val fieldListJson = JsonParser.parseString(fieldList)
                            val fieldListArray = fieldListJson.toJsonArray()

                            fieldListArray.forEach { item ->
                                if (item.asJsonObject.getStrNotNull("keyword") == "connectionLabel") {
                                    var dispose = ""
                                    var resultStr = item.asJsonObject.getStrNotNull("val")
                                    // Same "§" trimming as in bindContactGroups. For example,
                                    // "x§y" minus "x" gives "§x§y§", then "§y§", then "y".
                                    if (resultStr == label.name) {
                                        resultStr = dispose
                                    } else {
                                        resultStr = "§$resultStr§"
                                        if (resultStr.contains("§${label.name}§")) {
                                            resultStr = resultStr.replace("§${label.name}§", "§", false)
                                            resultStr = resultStr.substring(1, resultStr.length - 1)
                                        } else {
                                            resultStr = "§"
                                        }
                                    }
                                    if ("§" != resultStr) {
                                        item.asJsonObject.addProperty("val", resultStr)
                                        sb.clear()
                                        // The remaining label names are mapped to their local ids.
                                        // Unknown names are left out of "newVal".
                                        if (resultStr.contains("§")) {
                                            val split = resultStr.split("§")
                                            for (s in split) {
                                                val b1 = contactLabelBox.u().l(BoxContactLabelBean_.name, s, QueryBuilder.b.CASE_SENSITIVE).c().K()
                                                b1?.let { b2 ->
                                                    sb.appendIfAbsent("§").append(b2.localId)
                                                }
                                            }
                                        } else {
                                            if (resultStr.isNotEmpty()) {
                                                val b1 = contactLabelBox.u().l(BoxContactLabelBean_.name, resultStr, QueryBuilder.b.CASE_SENSITIVE).c().K()
                                                b1?.let { b2 ->
                                                    sb.append(b2.localId)
                                                }
                                            }
                                        }
                                        // "newVal" is set before bindBoxSync reads the item.
                                        item.asJsonObject.addProperty("newVal", sb.toString())
                                        bindBoxSync(bean, item.asJsonObject)
                                        isUpdate = true
                                    }
                                }
                            }
                            // Written back whether or not a label item matched.
                            bean.fieldList = fieldListArray.toString()
                            if (isUpdate) {
                                personBox.r(bean)
                                // Filters are recomputed from the updated fieldList.
                                parsePersonFilters(relationshipBox, bean, StringBuilder(), dateFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox)
                                val rsb = plRelationBox.u().k(PersonLabelRelation_.personLocalId, bean.localId)
                                rsb.k(PersonLabelRelation_.labelLocalId, label.localId).c().use { query -> query.c0() }
                            }
                        }
                        // Every selected participant is listed here, including those with no
                        // usable fieldList.
                        idList.add(bean.localId)
                    }
                    contactLabelBox.r(label)
                    localIdArray.add(label.localId)
                }
            }
            idList.forEach {
                groupIdArray.add(it)
            }
            // Only labels actually found produce a request.
            if (!localIdArray.isEmpty) {
                val currentTimeMillis = System.currentTimeMillis()
                val uuid = EventCalendarUtil.generateUuid()
                val bindJson = buildRequestJson("api/connection/bindBatch", "connect", "modify", uuid, currentTimeMillis)
                val params = JsonObject()
                // 1 here, against 2 in the group request.
                params.addProperty("type", 1)
                params.addProperty("operateType", 2)
                params.add("connectionLocalIdArray", groupIdArray)
                params.add("localIdArray", localIdArray)
                bindJson.add("interfaceParam", params)
                // The sync is not awaited, so the refresh event and the callback do not wait for
                // it.
                GlobalScope.launch(Dispatchers.IO) {
                    syncBindBatch(bindJson, currentTimeMillis, uuid)
                }
                LiveEventBus.get<Boolean>("contact_list_update").post(false)
            }
        }, {
            function()
        })
    }
}
