/*
 * Keeps a person's watch flag and an ordered list of watched local ids in step across the
 * ObjectBox person store, a key-value cache and a server operation log, and prepares the full
 * contact list for display. The id list is loaded from the cache key "watchLocalIds" on first use.
 * setWatchState and clearWatchFlags change that list and the stored PersonBean rows, and
 * updateWatchIds then writes the list to the cache, saves an operation log and submits it in the
 * background. queryWatchedPersons reads the cache again first, so an in-memory change not yet
 * written by updateWatchIds is replaced by the cached list. updateParticipantList sorts persons,
 * assigns colors and attaches group and label text to people who share a name.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.filledData
import com.syrodex.innovation.connect.base.submitOperation
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.objectbox.Box
import io.objectbox.kotlin.equal

class ContactImportViewModel : ParticipantViewModel() {

    var importCount: Int = 0
    var batchSize = 9
    /**
     * Lazy without synchronization, so its first access should come from one thread;
     * clearWatchFlags resets every person in this list.
     */
    val personList: MutableList<PersonBean> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf() }
    val tempPersonList: MutableList<PersonBean> by lazy { mutableListOf() }

    var importSource = ""
    var importStatus = ""
    var importRemark = ""

    val templateConnectionBox: Box<TemplateConnectionBean> by lazy { ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java) }
    val eventBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }
    val interactionBox: Box<InteractionRecordBean> by lazy { ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java) }

    /**
     * Parsed once from the cached JSON array of id strings. Its order is the order in which
     * queryWatchedPersons returns persons, and ids are kept as strings, so every comparison uses
     * localId.toString().
     */
    val watchLocalIds: MutableList<String> by lazy {
        val result = mutableListOf<String>()
        JsonParser.parseString(
            cacheKv.decodeString("watchLocalIds", "[]")
        ).toJsonArray().forEach {
            result.add(it.asString)
        }
        result
    }
    /**
     * Id under which the watch operation log is saved and later deleted; read from the cache,
     * falling back to the result of createLocalId() when the key is absent.
     */
    val watchLocalIdsLocalId: Long by lazy {
        cacheKv.decodeLong("watchLocalIdsLocalId", EventCalendarUtil.instance.createLocalId())
    }

    // Only fills an empty list, with all persons not deleted
    override fun updateParticipantList(list: MutableList<PersonBean>) {
        // A non-empty list is left untouched, so callers must pass an empty list to have it
        // filled.
        if (list.isEmpty()) {
            val allList = personBox.query(PersonBean_.isDel.equal("F"))
                .order(PersonBean_.initials, QueryBuilder.CASE_SENSITIVE).build().use { query: Query<PersonBean> -> query.find() }
            // Entries whose initials are "#" sort last, then by initials and name; e.g. initials
            // A, #, B end up as A, B, #. Equal names with equal initials end up next to each
            // other, which the neighbour check below relies on.
            allList.sortWith(compareBy({ it.initials == "#" }, { it.initials }, { it.name }))
            initialsList.clear()
            // Colors cycle 0, 1, 2 over the sorted list, so the fifth person (index 4) gets color
            // 1.
            var colorIndex = 0
            allList.forEachIndexed { index, pb ->
                pb.isSelect = false
                pb.colorIndex = colorIndex
                colorIndex++
                if (colorIndex == 3) {
                    colorIndex = 0
                }
                // Only adjacent entries are compared, so a name counts as duplicated when the
                // previous or next person in sorted order has it.
                if (index > 0 && pb.name == allList[index - 1].name || (index < allList.size - 1 && pb.name == allList[index + 1].name)) {
                    pb.isHasSameName = true
                    tempSb.clear()
                    // The group value and then the label value are appended with no separator;
                    // tempSb is shared and reused per person, hence the clear above.
                    tempSb.append(pFilterBox.query().equal(PersonFilterBean1_.personLocalId, pb.localId).equal(PersonFilterBean1_.keyword, "connectionGroup", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build().use { it.property(PersonFilterBean1_.value).findString() } ?: "")
                    tempSb.append(pFilterBox.query().equal(PersonFilterBean1_.personLocalId, pb.localId).equal(PersonFilterBean1_.keyword, "connectionLabel", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build().use { it.property(PersonFilterBean1_.value).findString() } ?: "")
                    val groupLabelStr = tempSb.toString().replace("null", "")
                    // An empty result leaves the person's groupLabelList as it was.
                    if (groupLabelStr.isNotEmpty()) {
                        val groupLabelList = mutableListOf<String>()
                        // E.g. group "Work§Home§" and label "VIP" give "Work§Home§VIP", split into
                        // Work, Home and VIP, with empty pieces dropped.
                        if (tempSb.contains("§")) {
                            groupLabelList.addAll(tempSb.toString().split("§").filter { it.isNotEmpty() })
                        } else {
                            groupLabelList.add(tempSb.toString())
                        }
                        pb.groupLabelList = groupLabelList
                    }
                }
                if (!initialsList.contains(pb.initials)) {
                    initialsList.add(pb.initials)
                }
                // A null isWatch counts as not watched; watched persons start selected.
                if ((pb.isWatch ?: "F") == "T") {
                    pb.isSelect = true
                }
                list.add(pb)
            }
        }
    }
    /**
     * Removes each person's id from the in-memory list and stores isWatch "F" for every person in
     * personList; the cache changes only when updateWatchIds runs afterwards.
     */
    fun clearWatchFlags() {
        val list = personList
        list.forEach {
            if (watchLocalIds.contains(it.localId.toString())) {
                watchLocalIds.remove(it.localId.toString())
            }
            it.isWatch = "F"
            personBox.put(it)
            it.filledData(
                contactListBox, giftBox, templateConnectionBox, eventBox,
                personBox, interactionBox, relationshipBox
            )
        }
    }
    /**
     * The callback receives null when no stored person has isWatch "T"; otherwise it receives the
     * watched persons in watchLocalIds order.
     */
    fun queryWatchedPersons(function: (List<PersonBean>?) -> Unit) {
        val latestJson = cacheKv.decodeString("watchLocalIds", "[]")
        val jsonArray = JsonArray()
        watchLocalIds.forEach { jsonArray.add(it) }
        // Comparing serialized forms detects changes written to the cache by other code; when they
        // differ, the cached list replaces the in-memory one.
        if (jsonArray.toString() != latestJson) {
            watchLocalIds.clear()
            JsonParser.parseString(latestJson).toJsonArray().forEach {
                watchLocalIds.add(it.asString)
            }
        }

        // Case-sensitive match on "T", sorted by name so that the same-name check below compares
        // neighbours.
        val list = personBox.query().equal(PersonBean_.isWatch, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .order(PersonBean_.name)
            .build().use {query: Query<PersonBean> ->
                query.find()
            }
        if (list.isNotEmpty()) {
            list.forEachIndexed { index, personBean ->
                if (index > 0 && personBean.name == list[index - 1].name || (index < list.size - 1 && personBean.name == list[index + 1].name)) {
                    personBean.isHasSameName = true
                    tempSb.clear()
                    tempSb.append(pFilterBox.query().equal(PersonFilterBean1_.personLocalId, personBean.localId).equal(PersonFilterBean1_.keyword, "connectionGroup", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build().use { it.property(PersonFilterBean1_.value).findString() } ?: "")
                    tempSb.append(pFilterBox.query().equal(PersonFilterBean1_.personLocalId, personBean.localId).equal(PersonFilterBean1_.keyword, "connectionLabel", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build().use { it.property(PersonFilterBean1_.value).findString() } ?: "")
                    val groupLabelStr = tempSb.toString().replace("null", "")
                    if (groupLabelStr.isNotEmpty()) {
                        var groupLabelList = mutableListOf<String>()
                        if (tempSb.contains("§")) {
                            groupLabelList.addAll(tempSb.toString().split("§").filter { it.isNotEmpty() })
                        } else {
                            groupLabelList.add(tempSb.toString())
                        }
                        personBean.groupLabelList = groupLabelList
                    }
                }
            }
            val newList = mutableListOf<PersonBean>()
            // Order follows watchLocalIds, not the name sort. Ids with no matching person are
            // skipped, and watched persons whose id is not in the list are left out, so newList
            // can be empty even when list is not.
            watchLocalIds.forEach { watchLocalId ->
                val person = list.firstOrNull { it.localId.toString() == watchLocalId }
                if (person != null) {
                    newList.add(person)
                }
            }
            function(newList)
        } else {
            function(null)
        }
    }
    /**
     * Only "T" and "F" change the id list, and an id already present is not added again, so the
     * list holds no duplicates. If no person has this id, only the list changes; updateWatchIds
     * must still be called to persist it.
     */
    fun setWatchState(localId: Long, isWatch: String) {
        if (isWatch == "T" && !watchLocalIds.contains(localId.toString())) {
            watchLocalIds.add(localId.toString())
        } else if (isWatch == "F" && watchLocalIds.contains(localId.toString())) {
            watchLocalIds.remove(localId.toString())
        }
        val bean = personBox.get(localId)
        if (bean != null) {
            bean.isWatch = isWatch
            personBox.put(bean)
            bean.filledData(contactListBox, giftBox,
                templateConnectionBox, eventBox,
                personBox, interactionBox, relationshipBox)
        }
    }
    fun updateWatchIds() {
        val watchJson = JsonArray()
        watchLocalIds.forEach { watchLocalId ->
            watchJson.add(watchLocalId)
        }
        // When the list is unchanged, nothing is written, logged, posted or submitted.
        if (cacheKv.decodeString("watchLocalIds", "[]") == watchJson.toString()) {
            return
        }
        cacheKv.encode("watchLocalIds", watchJson.toString())
        // The log is keyed by watchLocalIdsLocalId, the same id that is passed to deleteOptLogById
        // below.
        val jsonRequest = buildOperationLog("api/connection/watch/localIds", "connect", "watch",
            watchLocalIdsLocalId, System.currentTimeMillis(), 0L)
        val interfaceParam = JsonObject().apply {
            // The id array is sent as a JSON string inside interfaceParam, not as a nested array.
            addProperty("watchLocalIds", watchJson.toString())
            addProperty("isUpdate", "T")
        }
        jsonRequest.add("interfaceParam", interfaceParam)
        // Saved before the network call, so if submitOperation throws, the delete is skipped and
        // the log is kept.
        saveOptLog(
            BoxOperationLogBean(
                jsonRequest.toString(), System.currentTimeMillis(),
                "connect", "watch", watchLocalIdsLocalId
            )
        )
        // Listeners are notified before submission finishes; the posted value is false.
        LiveEventBus.get<Any>("contact_list_update").post(false)
        // Runs on the IO dispatcher in viewModelScope, so it is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                submitOperation(jsonRequest)
                deleteOptLogById(watchLocalIdsLocalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
