package com.syrodex.innovation.connect.service

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean_
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.OffLineBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonBirthdayBean_
import com.syrodex.innovation.connect.base.ToDoBean_
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.getLazyDateFormat
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import io.objectbox.query.QueryBuilder
import kh.p_2
import ra.a_2
import java.util.ArrayList
import java.util.Date

class InitDataService : JobIntentService() {

    /**
     * Must be assigned before any method here runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var needRefreshBean: NeedRefreshBean

    var lastSyncTime2: Long = 0L

    /**
     * 同步事件标签
     */
    fun syncEventLabels() {
        try {
            val response = p_2.n("/api/eventLabel/list")
                .addCommonParams()
                .h()
                .a() ?: return

            val j = JsonParser.parseString(response.string()).asJsonObject
            if (!j.has("data")) return

            // "data" is read as a string holding JSON, not as a JSON array. An empty value returns
            // before anything is written.
            val dataJson = j.get("data").asString
            if (dataJson.isNullOrEmpty()) return

            val beanType = object : TypeToken<ArrayList<BoxEventLabelBean>>() {}.type
            val list = gson.fromJson<ArrayList<BoxEventLabelBean>>(
                j.get("data").asString.getLazyDateFormat(gson.toJson(response)),
                beanType
            )

            list.forEach {
                // A zero timestamp counts as unset. It falls back to the creation time, or to the
                // current time when that is null.
                if (it.localUpdateTime.time == 0L) {
                    it.localUpdateTime = it.createTime ?: Date()
                }
            }

            // Labels are stamped with lastSyncTime only when the first label still has pId 0 and a
            // sync time exists. The whole batch follows the first item's pId, so mixed batches are
            // not checked item by item.
            if (list.isNotEmpty() && list[0].pId == 0L && lastSyncTime > 0L) {
                list.forEach {
                    it.pId = lastSyncTime
                }
            }

            eventLabelBox.put(list)

            val eventLabel = eventLabelBox.query().q(BoxEventLabelBean_.getAllDataDate, lastSyncTime2)
                .build()
                .use { it.findFirst() }

            // The cleanup query runs whenever the box holds any label, even when the first lookup
            // found nothing. It runs after the put, so the labels just stored are part of what it
            // sees.
            if (eventLabel != null || !eventLabelBox.isEmpty) {
                val getList = eventLabelBox.query().w(BoxEventLabelBean_.getAllDataDate, lastSyncTime2)
                    .build()
                    .use { it.find() }
                eventLabelBox.remove(getList)
            }
            // Reached only when nothing above threw, so a failed sync never raises the refresh
            // flag.
            needRefreshBean.todo = true
        } catch (e: Exception) {
            // Any failure in parsing, the request or the box writes is printed and dropped, and
            // the caller is not told.
            e.printStackTrace()
        }
    }

    fun removeConnectionById(personId: Long) {

        // The person row goes first. Relationships are then matched by the id as a string, on
        // either side of the link.
        personBox.remove(personId)

        relationshipBox.query()
            .equal(
                BoxRelationshipBean_.connectionLocalId,
                personId.toString(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .or()
            .equal(
                BoxRelationshipBean_.myLocalId,
                personId.toString(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .build()
            .remove()

        personBirthdayBox.query().equal(PersonBirthdayBean_.pId, personId).build().find()
            .forEach {
                personBirthdayBox.remove(it)
            }

        eventDetailBox.query(a_2.a(BoxEventDetailBean_.eventConnectionItems, personId.toString()))
            .build().use {
                it.find()
            }.forEach { bean ->

                // Keep every linked connection except the removed one
                val newConnectionArray = JsonArray()
                bean.modifyRecordArray.parseJsonArray().forEach { element ->
                    val json = element.asJsonObject
                    if (json.getNonEmptyLong("localId") != personId) {
                        newConnectionArray.add(element)
                    }
                }
                // The stored field is replaced as a whole by the filtered array, and each event is
                // saved one at a time.
                bean.eventConnectionItems = newConnectionArray.toString()
                eventDetailBox.put(bean)
            }
        needRefreshBean.connection = true
    }

    /**
     * Work is chosen by module, then by optType. Unknown modules or op types are skipped without
     * error. In most branches a localId of 0 or below means there is no local row to touch.
     */
    fun processOffLineList(it: ArrayList<OffLineBean>) {
        if (it.isNotEmpty()) {
            it.forEach { bean ->
                when (bean.module) {
                    "event" -> {
                        when (bean.optType) {
                            "batchDeleteSummary" -> {
                                batchDeleteSummary(bean)
                            }

                            else -> {
                                if (bean.localId > 0) {
                                    eventDetailBox[bean.localId]?.let { item ->
                                        updateNeedRefresh(item)
                                    }
                                } else {
                                    // With no localId on the record, the request's parameters are
                                    // used to find the event. A server "id" wins over "localId"
                                    // when both are present.
                                    JsonParser.parseString(bean.interfaceParam).toJsonObject().also { jo ->
                                        if (jo.has("id")) {
                                            eventDetailBox.query()
                                                .equal(BoxEventDetailBean_.id, jo.getNonEmptyLong("id"))
                                                .build().findFirst()?.let { item ->
                                                    updateNeedRefresh(item)
                                                }
                                        } else if (jo.has("localId")) {
                                            eventDetailBox[jo.getNonEmptyLong("localId")]?.let { item ->
                                                updateNeedRefresh(item)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "eventLabel" -> {
                        if (bean.optType == "batchDelete") {
                            // idArray holds server ids, so each label is looked up by its id
                            // field. Ids with no local match are skipped.
                            JsonParser.parseString(bean.interfaceParam).toJsonObject().get("idArray")
                                .toJsonArray().forEach { jsonId ->
                                    eventLabelBox.query()
                                        .equal(BoxEventLabelBean_.id, jsonId.asLong).build()
                                        .findFirst()?.let { item ->
                                            removeEventLabel(item)
                                        }
                                }
                        } else if (bean.localId > 0) {
                            eventLabelBox[bean.localId]?.let { item ->
                                removeEventLabel(item)
                            }
                        }
                    }

                    "commemoration" -> {
                        if (bean.localId > 0) {
                            memorialDayBox.remove(bean.localId)
                            needRefreshBean.commemoration = true
                        }
                    }

                    "summary" -> {
                        when (bean.optType) {
                            "batchDelete" -> {
                                batchDeleteSummary(bean)
                            }
                        }
                    }

                    "todo" -> {
                        when (bean.optType) {
                            "batchDelete" -> {
                                val jsonElement = JsonParser.parseString(bean.interfaceParam)
                                val paramJson = jsonElement.toJsonObject()
                                // When both arrays are present, only idArray is used and
                                // localIdArray is ignored.
                                if (paramJson.has("idArray")) {
                                    paramJson["idArray"].toJsonArray().forEach {
                                        val todoItem = todoBox.query().equal(
                                            ToDoBean_.id,
                                            it.asLong
                                        ).build().findFirst()
                                        todoItem?.let { it2 ->
                                            if (it2.deadlineLong > 0) {
                                                summaryBox[it2.summary.target.id]?.let { bean ->
                                                    bean.todoCount = bean.todoArray.size - 1
                                                    summaryBox.put(bean)
                                                }
                                                needRefreshBean.operationOver = true
                                            }
                                            todoBox.remove(it2)
                                            needRefreshBean.todoList = true
                                        }
                                    }
                                } else if (paramJson.has("localIdArray")) {
                                    paramJson["localIdArray"].toJsonArray().forEach {
                                        todoBox[it.asLong]?.let { it2 ->
                                            if (it2.deadlineLong > 0) {
                                                summaryBox[it2.summary.target.id]?.let { bean ->
                                                    bean.todoCount = bean.todoArray.size - 1
                                                    summaryBox.put(bean)
                                                }
                                                needRefreshBean.operationOver = true
                                            }
                                            todoBox.remove(it2)
                                            needRefreshBean.todoList = true
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "summaryArranger" -> {

                        if (bean.localId > 0) {
                            arrangerBox.remove(bean.localId)
                        }

                    }

                    "connectPost" -> {
                        if (bean.localId > 0) {
                            // References in persons are cleared before the post row is deleted, so
                            // no person is left pointing at a removed post.
                            postBox[bean.localId]?.let { post ->
                                updatePostInPersons(post, "", true)
                                postBox.remove(post.localId)
                                needRefreshBean.connection = true
                            }
                        }
                    }

                    "connect" -> {
                        when (bean.optType) {
                            "batchDelete" -> {
                                // Server ids are mapped to local persons first, because
                                // removeConnectionById works on the local id.
                                JsonParser.parseString(bean.interfaceParam).toJsonObject().get("idArray")
                                    .toJsonArray().forEach {
                                        personBox.query().equal(PersonBean_.id, it.asLong)
                                            .build()
                                            .use { query ->
                                                query.findFirst()
                                            }?.let { it2 ->
                                                removeConnectionById(it2.localId)
                                            }
                                    }
                                // Raised even when no id in the batch matched a stored person.
                                needRefreshBean.connection = true
                            }

                            else -> {
                                if (bean.localId > 0) {
                                    removeConnectionById(bean.localId)
                                }
                            }
                        }
                    }

                    "connectCompany" -> {
                        if (bean.localId > 0) {
                            // Persons are updated before the company row is removed, which keeps
                            // their references consistent.
                            companyBox[bean.localId]?.let {
                                updateCompanyInPersons(it, "", true)
                                companyBox.remove(it.localId)
                                needRefreshBean.connection = true
                            }
                        }
                    }

                    "connectGroup" -> {
                        if (bean.localId > 0) {
                            contactGroupBox[bean.localId]?.let {
                                detachContactGroup(it)
                                needRefreshBean.connection = true
                            }
                        }
                    }

                    "connectLabel" -> {
                        if (bean.localId > 0) {
                            contactLabelBox[bean.localId]?.let {
                                detachContactLabel(it)
                                needRefreshBean.connection = true
                            }
                        }
                    }

                    "sms" -> {

                        if (bean.localId > 0) {
                            massBox.remove(bean.localId)
                            needRefreshBean.sms = true
                        }

                    }

                    "connectionInteractionRecord" -> {
                        if (bean.localId > 0) {
                            interactionRecordBox.remove(bean.localId)
                            needRefreshBean.connection = true
                        }
                    }

                    "connectionGift" -> {
                        if (bean.localId > 0) {
                            contactGiftBox.remove(bean.localId)
                            needRefreshBean.contactGift = true
                        }
                        // The gift is removed by the record's localId and again by the localId in
                        // the parameters. Either one alone is enough to delete it.
                        val p = JsonParser.parseString(bean.interfaceParam)
                        val re = p.toJsonObject()
                        val localId = re.getNonEmptyLong("localId")
                        if (localId > 0) {
                            contactGiftBox.remove(localId)
                        }
                    }

                    "connectionCondition" -> {

                        if (bean.localId > 0) {
                            contactCommonFilterBox.remove(bean.localId)
                        }

                    }
                }
            }
        }
    }
}
