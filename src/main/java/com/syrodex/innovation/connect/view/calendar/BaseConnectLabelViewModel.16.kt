package com.syrodex.innovation.connect.view.calendar

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBirthdayBean_
import com.syrodex.innovation.connect.base.StrListData
import com.syrodex.innovation.connect.base.addCommonHeader
import com.syrodex.innovation.connect.base.createOperation
import com.syrodex.innovation.connect.base.getLongValue
import com.syrodex.innovation.connect.base.paramsOf
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.syncOperation
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import java.text.DateFormatSymbols
import java.util.Calendar

open class BaseConnectLabelViewModel(
    application: Application
) : ParticipantViewModel(application) {

    var startTime = 0L
    var endTime = 0L
    var currentOffset = 0
    var totalCount = 0
    var isSelectAll = false
    var lastSyncTime = 0L

    val refreshLiveData by lazy { MutableLiveData<Boolean>() }
    val loadMoreLiveData by lazy { MutableLiveData<Boolean>() }
    val deleteLiveData by lazy { MutableLiveData<Boolean>() }

    var hasMoreData = true

    val selectLiveData by lazy { MutableLiveData<Boolean>() }
    val emptyLiveData by lazy { MutableLiveData<Boolean>() }
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val errorLiveData by lazy { MutableLiveData<Boolean>() }

    var selectedCompanyName = ""

    val calendar: Calendar by lazy { Calendar.getInstance() }

    val relationshipBox by lazy { boxStore.boxFor(BoxRelationshipBean::class.java) }

    val weekdayNames: Array<String> by lazy { DateFormatSymbols.getInstance().shortWeekdays }

    /**
     * Runs on the IO dispatcher. It removes every selected contact with its relationships,
     * birthdays, event references and labels, then rebuilds the list of kept contacts. A server
     * report is made only when at least one removed contact has a server id.
     */
    fun batchDeleteContact(success: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentTimeMillis = System.currentTimeMillis()
            val operation = createOperation(
                "api/connection/batchDelete", "connect", "batchDelete", 0L, currentTimeMillis
            )
            val idArray = JsonArray()
            val keepList = ArrayList<PersonBean>()
            var colorIndex = 0
            // Cleared first so that it ends up holding only the initials of kept contacts, in list
            // order and without duplicates.
            initialsList.clear()
            personList.forEach { bean ->
                if (bean.isSelected) {
                    // Removes relationships where the contact is on either side.
                    relationshipBox.query()
                        .equal(
                            BoxRelationshipBean_.connectionLocalId,
                            bean.localId.toString(),
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .or()
                        .equal(
                            BoxRelationshipBean_.myLocalId,
                            bean.localId.toString(),
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .build().remove()
                    val list = birthdayBox.query().equal(PersonBirthdayBean_.pId, bean.localId).build().find()
                    list.forEach { birthdayBox.remove(it) }
                    // The contains query matches substrings, so it can return events that only
                    // hold a longer id. The exact localId check below leaves those events' items
                    // unchanged.
                    eventBox.query(BoxEventDetailBean_.eventConnectionItems.contains(bean.localId.toString()))
                        .build().use { it.find() }
                        .forEach { event ->
                            // drop the deleted contact from the event's connection items
                            val eventArray = JsonArray()
                            parseJsonArray(event.eventConnectionItems).forEach { je ->
                                if (getLongValue(je.asJsonObject, "localId") != bean.localId) {
                                    eventArray.add(je)
                                }
                            }
                            event.eventConnectionItems = eventArray.toString()
                            eventBox.put(event)
                        }
                    personLabelBox.remove(bean.localId)
                    personBox.remove(bean)
                    // Contacts with no server id are removed only locally and are never reported.
                    if (bean.serverId > 0L) {
                        idArray.add(bean.serverId)
                    }
                } else {
                    // Kept contacts are recoloured in order, for example five contacts get 0, 1,
                    // 2, 0, 1.
                    bean.isChecked = false
                    bean.colorIndex = colorIndex
                    // color index cycles through 0, 1, 2
                    if (++colorIndex == 3) {
                        colorIndex = 0
                    }
                    if (!initialsList.contains(bean.initial)) {
                        initialsList.add(bean.initial)
                    }
                    keepList.add(bean)
                }
            }
            // The list is replaced after the loop rather than edited while it is being iterated.
            personList.clear()
            personList.addAll(keepList)
            cacheKv.encode("initials_list", StrListData(initialsList))
            if (idArray.size() > 0) {
                operation.add("interfaceParam", JsonObject().apply { add("idArray", idArray) })
                val localId = EventCalendarUtil.generateLocalId()
                // The log is stored before any network call so that the delete survives a failure.
                // It is removed only after the report succeeds.
                saveOperationLog(
                    BoxOperationLogBean(operation.toString(), currentTimeMillis, "connect", "batchDelete", localId, "")
                )
                try {
                    // If no id is stored yet, a fresh one is generated for this run.
                    val watchLocalId = cacheKv.decodeLong("watchLocalIdsLocalId", EventCalendarUtil.generateLocalId())
                    val watchIds = ArrayList<String>()
                    toJsonArray(JsonParser.parseString(cacheKv.decodeString("watchLocalIds", "[]"))).forEach { i ->
                        watchIds.add(i.asString)
                    }
                    val validIds = ArrayList<String>()
                    if (watchIds.isNotEmpty()) {
                        // keep only watch ids of contacts that still exist
                        watchIds.forEach {
                            // The digit check guards toLong, and personBox.get finds contacts that
                            // were deleted above.
                            if (TextUtils.isDigitsOnly(it) && personBox.get(it.toLong()) != null) {
                                validIds.add(it)
                            }
                        }
                        watchIds.clear()
                        watchIds.addAll(validIds)
                        val watchArray = JsonArray().apply {
                            watchIds.forEach { add(it) }
                        }.toString()
                        val operationWatch = createOperation(
                            "api/connection/watch/localIds", "connect", "watch",
                            watchLocalId, System.currentTimeMillis(), 0L
                        )
                        operationWatch.add("interfaceParam", JsonObject().apply {
                            // The ids are sent as a JSON string, not as a nested array.
                            addProperty("watchLocalIds", watchArray)
                            addProperty("isUpdate", "F")
                        })
                        saveOperationLog(
                            BoxOperationLogBean(
                                operationWatch.toString(), System.currentTimeMillis(), "connect", "watch", watchLocalId
                            )
                        )
                        // The cache is updated before syncing. If syncOperation throws, the watch
                        // log is not deleted and the catch below runs.
                        cacheKv.encode("watchLocalIds", watchArray)
                        syncOperation(operationWatch)
                        deleteOperationLog(watchLocalId)
                    }
                    // Only the batchDelete operation is reported here, with 20-second timeouts.
                    addCommonHeader(RxHttp.postJson("/api/operationLog/report"))
                        .addAll(paramsOf("operationLogArray" to JsonArray().apply { add(operation) }))
                        .connectTimeout(20000)
                        .writeTimeout(20000)
                        .readTimeout(20000)
                        .toResponse<Any>()
                        .await()
                    deleteOperationLog(localId)
                } catch (e: Exception) {
                    // on failure the batch delete operation is stored again
                    saveOperationLog(
                        BoxOperationLogBean(operation.toString(), currentTimeMillis, "connect", "batchDelete", localId, "")
                    )
                }
            }
            // viewModelScope uses the main dispatcher, so success runs on the UI thread. It is
            // called even when the report failed.
            viewModelScope.launch { success() }
        }
    }
}
