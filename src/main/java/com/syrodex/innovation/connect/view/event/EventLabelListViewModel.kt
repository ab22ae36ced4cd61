/*
 * Keeps the state of the event-label list screen and adds, renames, deletes and loads labels
 * against a local ObjectBox store, while queuing each change for the server. Each change is
 * written locally and success() is called before the network call. sendOperation then sends a JSON
 * operation log, the time is stored as last_opt_time in the MMKV cache, and on failure saveOptLog
 * keeps the log. A label carries a localId and a server id that stays 0 until the server assigns
 * one, and edit and delete look a label up by one or the other. Renames and deletes also rewrite
 * the label items stored as JSON in each linked event, and collect those events' localIds for
 * broadcastLabelUpdate to post.
 */
package com.syrodex.innovation.connect.view.event

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildUpdateOperationLog
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.sendOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Date
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class EventLabelListViewModel : BaseViewModel() {
    var selectedIndex = -1
    val labelList by lazy { mutableListOf<BoxEventLabelBean>() }
    var pageIndex = 0
    /**
     * Server ids of the labels chosen for deletion, 0 for a label that has no server id yet;
     * deleteLabel reads them by index together with pendingLocalIds, so both lists must be filled
     * in the same order.
     */
    var pendingDeleteIds = JsonArray()
    val pendingLocalIds by lazy { mutableListOf<Long>() }
    /**
     * localIds of events whose label items were rewritten by a rename or a delete;
     * broadcastLabelUpdate posts them and then empties the array.
     */
    private val removedIds by lazy { JsonArray() }
    var isEditMode = false
    private val labelBox by lazy { ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java) }
    private val detailBox by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }
    private val cacheStore by lazy { MMKV.mmkvWithID("cache") }
    private val operationLogBox by lazy { ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java) }
    val settings by lazy { kv.decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean()) }

    fun addNewLabel(name: String, success: () -> Unit, failed: (Int) -> Unit) {
        val label = BoxEventLabelBean().apply {
            localId = EventCalendarUtil.nextSnowflakeId()
            this.name = name
            eventCount = 0
            createTime = Date()
        }
        val existing = labelBox.query(BoxEventLabelBean_.name.equal(name)).build().use { it.findFirst() }
        // 1001: a label with this name already exists
        if (existing != null) {
            failed(1001)
            return
        }
        labelBox.put(label)
        val timestamp = System.currentTimeMillis()
        val optLog = buildOperationLog("api/eventLabel/add", "eventLabel", "add", label.localId, timestamp)
        optLog.add("interfaceParam", JsonObject().apply {
            addProperty("name", name)
            addProperty("localId", label.localId)
            addProperty("localUpdateTime", DateUtils.millis2String(label.localUpdateTime.time))
            addProperty("localCreateTime", DateUtils.millis2String(label.localCreateTime.time))
        })
        // Inserted at index 0, which matches the newest-first order that loadLabelList reads in
        // local mode.
        labelList.add(0, label)
        // success runs before sendOperation, so the caller shows the new row even if the network
        // call then fails and the log is queued instead.
        rxLifeScope.launch({
            success()
            val response = sendOperation(optLog)
            cacheStore.encode("last_opt_time", timestamp)
            if (response.code == 0) {
                response.data?.takeIf { it.isNotEmpty() }?.let {
                    // The server id comes from the first dataId in the response. The label keeps
                    // its localId; its row is found by that (a label added meanwhile is first now).
                    label.id = it[0].dataId
                    labelList.find { row -> row.localId == label.localId }?.id = label.id
                    labelBox.put(label)
                }
            }
        }, { throwable ->
            saveOptLog(BoxOperationLogBean(optLog.toString(), timestamp, "eventLabel", "add", label.localId, label.id.toString()))
        }, {}, {})
    }

    fun deleteLabel(success: () -> Unit, failed: (Throwable) -> Unit) {
        val timestamp = System.currentTimeMillis()
        val optLog = buildOperationLog("api/eventLabel/batchDelete", "eventLabel", "batchDelete", 0, timestamp)
        // Only labels with a server id are sent; a label that never reached the server is removed
        // locally only. Example: pendingDeleteIds [12, 0, 40] gives idArray [12, 40].
        val idArray = JsonArray()
        pendingDeleteIds.forEach {
            if (it.asLong > 0) idArray.add(it)
        }
        optLog.add("interfaceParam", JsonObject().apply { add("idArray", idArray) })
        rxLifeScope.launch({
            this@EventLabelListViewModel.runAsync {
                // The index ties each entry to pendingLocalIds: an entry of 0 is read by localId
                // through labelBox.get, and any other entry by its server id.
                pendingDeleteIds.forEachIndexed { index, element ->
                    val label = if (element.asLong == 0L) {
                        labelBox.get(pendingLocalIds[index])
                    } else {
                        labelBox.query().equal(BoxEventLabelBean_.id, element.asLong).build().use { it.findFirst() }
                    }
                    if (label != null) {
                        if (label.event.size > 0) {
                            for (event in label.event) {
                                var matched: JsonObject? = null
                                val items = JsonParser.parseString(event.eventLabelItems).asJsonArray
                                // The loop does not stop at a hit, so when several items match,
                                // the last one is removed; the labelId and id tests apply only
                                // when the label has a server id.
                                for (item in items) {
                                    if (element.asLong > 0 && item.asJsonObject.has("labelId") && item.asJsonObject.getNonEmptyLong("labelId") == element.asLong) {
                                        matched = item.asJsonObject
                                    } else if (element.asLong > 0 && item.asJsonObject.has("id") && item.asJsonObject.getNonEmptyLong("id") == element.asLong) {
                                        matched = item.asJsonObject
                                    } else if (item.asJsonObject.has("localId") && item.asJsonObject.getNonEmptyLong("localId") == pendingLocalIds[index]) {
                                        matched = item.asJsonObject
                                    }
                                }
                                // An event with no matching item is not saved and is not added to
                                // removedIds.
                                if (matched == null) continue
                                items.remove(matched)
                                event.eventLabelItems = items.toString()
                                detailBox.put(event)
                                removedIds.add(event.localId)
                            }
                        }
                        deleteOptLogById(label.localId)
                        labelBox.remove(label)
                    }
                }
                // Both pending lists are reset inside the async block once every label has been
                // handled.
                pendingDeleteIds = JsonArray()
                pendingLocalIds.clear()
            }
            success()
            // Nothing is sent when every chosen label existed only locally.
            if (idArray.size() > 0) {
                sendOperation(optLog)
                cacheStore.encode("last_opt_time", timestamp)
            }
        }, { throwable ->
            if (idArray.size() > 0) {
                // A failed batch is queued only if it held server ids; the queued log gets a fresh
                // snowflake id as its localId.
                saveOptLog(BoxOperationLogBean(optLog.toString(), timestamp, "eventLabel", "batchDelete", EventCalendarUtil.nextSnowflakeId(), "0"))
            }
            // pendingDeleteIds is reset only when getErrorCode gives 0, while pendingLocalIds is
            // cleared in every case.
            if (getErrorCode(throwable) == 0) {
                pendingDeleteIds = JsonArray()
            }
            pendingLocalIds.clear()
            failed(throwable)
        }, {}, {})
    }

    fun editLabel(localId: Long, id: Long, name: String, success: () -> Unit, failed: (Int) -> Unit) {
        // The name check matches any label, including the one being edited, so saving a name that
        // is already in use, even an unchanged one, returns 1001.
        val existing = labelBox.query(BoxEventLabelBean_.name.equal(name)).build().use { it.findFirst() }
        if (existing != null) {
            failed(1001)
            return
        }
        val timestamp = System.currentTimeMillis()
        // With no server id and a positive localId the row is read by localId, otherwise by server
        // id. Example: id 0 and localId 7 read row 7; id 40 queries id 40.
        val label = if (id < 1 && localId > 0) labelBox.get(localId) else labelBox.query().equal(BoxEventLabelBean_.id, id).build().use { it.findFirst() }
        label?.localUpdateTime = Date()
        val optLog = buildUpdateOperationLog("api/eventLabel/modify", "eventLabel", "modify", localId, timestamp, id)
        optLog.add("interfaceParam", JsonObject().apply {
            addProperty("name", name)
            addProperty("localId", localId)
            // The id argument is written first and is replaced by the stored label's id when the
            // label was found.
            addProperty("id", id)
            label?.let {
                addProperty("id", it.id)
                addProperty("localUpdateTime", DateUtils.millis2String(it.localUpdateTime.time))
                addProperty("localCreateTime", DateUtils.millis2String(it.localCreateTime.time))
            }
        })
        // The local rename runs inside the launch, so an exception here also reaches the error
        // handler and the log is queued.
        rxLifeScope.launch({
            label?.let {
                it.name = name
                if (it.event.size > 0) {
                    it.event.forEach { event ->
                        val items = JsonParser.parseString(event.eventLabelItems).asJsonArray
                        // Every item that matches by id, labelId or localId gets both name and
                        // labelName set, unlike a delete, which touches only the last match.
                        items.forEach { item ->
                            if (id > 0 && item.asJsonObject.has("id") && item.asJsonObject.getNonEmptyLong("id") == id) {
                                item.asJsonObject.addProperty("name", name)
                                item.asJsonObject.addProperty("labelName", name)
                            } else if (id > 0 && item.asJsonObject.has("labelId") && item.asJsonObject.getNonEmptyLong("labelId") == id) {
                                item.asJsonObject.addProperty("name", name)
                                item.asJsonObject.addProperty("labelName", name)
                            } else if (item.asJsonObject.has("localId") && item.asJsonObject.getNonEmptyLong("localId") == it.localId) {
                                item.asJsonObject.addProperty("name", name)
                                item.asJsonObject.addProperty("labelName", name)
                            }
                        }
                        event.eventLabelItems = items.toString()
                        detailBox.put(event)
                        // Renamed events are collected in removedIds too, so broadcastLabelUpdate
                        // also reports them.
                        removedIds.add(event.localId)
                    }
                }
                labelBox.put(it)
            }
            success()
            sendOperation(optLog)
            cacheStore.encode("last_opt_time", timestamp)
        }, {
            label?.let {
                // For a label whose id is still 0, the queued log is rewritten into an add. The
                // interface name, packageId and optType are replaced, id is dropped and localId is
                // set, so the later retry sends an add carrying the new name.
                if (it.id == 0L) {
                    optLog.addProperty("interfaceName", "api/eventLabel/add")
                    optLog.addProperty("packageId", packageId)
                    optLog.addProperty("optType", "add")
                    optLog.get("interfaceParam").asJsonObject.remove("id")
                    optLog.get("interfaceParam").asJsonObject.addProperty("localId", localId)
                    saveOptLog(BoxOperationLogBean(optLog.toString(), timestamp, "eventLabel", "add", localId, id.toString()))
                } else {
                    saveOptLog(BoxOperationLogBean(optLog.toString(), timestamp, "eventLabel", "modify", it.localId, it.id.toString()))
                }
            }
        }, {}, {})
    }

    /**
     * Posts the collected event localIds as one JSON string, for example "[5,9]", and then empties
     * the collection; with nothing collected, nothing is posted.
     */
    fun broadcastLabelUpdate() {
        if (removedIds.size() > 0) {
            LiveEventBus.get<String>("event_list_label_update").post(removedIds.toString())
            // The entries are event localIds and never JSON null, so this removes all of them.
            removedIds.removeAll { !it.isJsonNull }
        }
    }

    fun loadLabelList(success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            // In local mode the rows come from ObjectBox, ordered by localCreateTime with flag 1
            // (ObjectBox's DESCENDING, newest first), and eventCount is recomputed from each
            // label's event relation; otherwise the list is fetched from the server.
            val list = if (EventCalendarUtil.isLocalMode()) {
                labelBox.query().order(BoxEventLabelBean_.localCreateTime, 1)
                    .build().find()
                    .apply { forEach { it.eventCount = it.event.size } }
            } else {
                RxHttp.postJson("/api/eventLabel/list").addCommonParams().toAwait(object : ResponseParser<List<BoxEventLabelBean>>() {})
                    .await()
            }
            // The old rows are cleared only when the new list has entries, so an empty result
            // keeps what is already shown.
            if (list.isNotEmpty()) labelList.clear()
            labelList.addAll(list)
            success()
        }, { error ->
            handleErrorWithFallback(error, success, failed)
        }, {}, {})
    }
}
