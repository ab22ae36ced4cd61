package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.buildRequestHead
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseConnectLabelViewModel : ParticipantViewModel() {
    /**
     * Binds each contact in participantSelectList to each name in groupNameList2 that matches a
     * stored group exactly, case included. The work runs through runAsyncThenMain, and function is
     * invoked after it.
     */
    fun bindGroupsToContacts(function: () -> Unit) {
        // Shared across all groups and contacts of one run; it is never reset.
        var isModify = false
        runAsyncThenMain({
            val connectLocalIdList = JsonArray()
            val groupLocalIdList = JsonArray()
            val groupStrBuilder = StringBuilder()
            val connectionIdSet = HashSet<Long>()
            groupNameList2.forEach { groupName ->
                val groupBean = contactGroupBox.query().equal(BoxContactGroupBean_.name, groupName, QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { it.findFirst() }
                if (groupBean != null) {
                    participantSelectList.forEach { personBean ->
                        var modifyVal = ""
                        if (personBean.fieldList.isNullOrEmpty() || personBean.fieldList!!.length < 5) {
                            personBean.fieldList = getFieldArrayStr()
                        }
                        val fieldArray = JsonParser.parseString(personBean.fieldList).toJsonArray()
                        ensureField(fieldArray, "connectionGroup")
                        fieldArray.forEach {
                            if (it.asJsonObject.getStrNotNull("keyword") == "connectionGroup") {
                                // "val" holds group names joined by "\u00a7"; "newVal" gets the matching group ids
                                val existVal = it.asJsonObject.getStrNotNull("val")
                                // An empty "val" takes just this group's name, with no separator.
                                modifyVal = if (existVal.isEmpty()) {
                                    groupBean.name
                                } else if(existVal.isNotEmpty()) {
                                    if (StringBuilder().append("\u00a7").append(existVal).append("\u00a7").toString().contains(StringBuilder().append("\u00a7").append(groupBean.name).append("\u00a7").toString())) {
                                        ""
                                    } else {
                                        StringBuilder().append(existVal).append("\u00a7").append(groupBean.name).toString()
                                    }
                                } else ""

                                if (modifyVal.isNotEmpty()) {
                                    // The builder is shared across iterations, so it is cleared
                                    // and newVal is rebuilt from the full name list each time.
                                    groupStrBuilder.clear()
                                    it.asJsonObject.addProperty("val", modifyVal)
                                    if (modifyVal.contains("\u00a7")) {
                                        val groupNameArray = modifyVal.split("\u00a7")
                                        groupNameArray.forEach {
                                            val groupName2 = contactGroupBox.query().equal(BoxContactGroupBean_.name, it, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                                            if (groupName2 != null) {
                                                groupStrBuilder.appendIfAbsent("\u00a7").append(groupName2.localId)
                                            }
                                        }
                                    } else {
                                        val groupName2 = contactGroupBox.query().equal(BoxContactGroupBean_.name, modifyVal, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                                        if (groupName2 != null) {
                                            groupStrBuilder.append(groupName2.localId)
                                        }
                                    }
                                    it.asJsonObject.addProperty("newVal", groupStrBuilder.toString())
                                    updatePersonFilterBeanToDB(personBean, it.asJsonObject)
                                    isModify = true
                                }

                            }

                        }
                        // The field list is written back even when nothing changed. It is only
                        // persisted if isModify is set.
                        personBean.fieldList = fieldArray.toString()
                        // Because isModify is never reset, once any earlier contact changed, every
                        // later contact in the run is also saved, re-parsed and given a group
                        // relation.
                        if (isModify) {
                            personBox.put(personBean)
                            parsePersonFilters(relationshipBox, personBean, StringBuilder(), dateFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox)
                            // coupleId concatenates the two ids as text, so contact 12 and group 3
                            // give "123".
                            pgRelationBox.put(PersonGroupRelation(connectId = personBean.localId, groupId = groupBean.localId, coupleId = personBean.localId.toString() + groupBean.localId.toString()))
                        }
                        // The set lists a contact once in the request even when it is bound to
                        // several groups.
                        connectionIdSet.add(personBean.localId)
                    }
                    // The group is saved whenever it was found, whether or not any contact
                    // changed.
                    contactGroupBox.put(groupBean)
                    groupLocalIdList.add(groupBean.localId)
                }

            }
            connectionIdSet.forEach {
                connectLocalIdList.add(it)
            }
            // No request is sent and no update event is posted when none of the names matched a
            // stored group.
            if (!groupLocalIdList.isEmpty) {
                val currentTime = System.currentTimeMillis()
                val randomId = EventCalendarUtil.instance.generateRandomId()
                val url = buildRequestHead("api/connection/bindBatch", "connect", "modify", randomId, currentTime)
                val jsonObject = JsonObject().apply {
                    addProperty("type", 2)
                    addProperty("operateType", 1)
                    add("connectionLocalIdArray", connectLocalIdList)
                    add("localIdArray", groupLocalIdList)
                }
                url.add("interfaceParam", jsonObject)
                // The request is not awaited. GlobalScope ties it to no lifecycle, and function
                // may run before it finishes.
                GlobalScope.launch(Dispatchers.IO) {
                    submitBindBatch(url, currentTime, randomId)
                }
                // This is posted before the batch request completes.
                LiveEventBus.get("contact_list_update").post(false)
            }
        }, { function.invoke() })
    }

    var pageSize = 0
    /**
     * Each box is opened on first access from BoxStore.getDefault(), so the default store must
     * already be set by then.
     */
    val filterBoxLazy = lazy { BoxStore.getDefault().boxFor(PersonFilterBean1::class.java) }
    var labelType = "connectionLabel"
    val groupBoxLazy = lazy { BoxStore.getDefault().boxFor(BoxContactGroupBean::class.java) }
    val labelBoxLazy = lazy { BoxStore.getDefault().boxFor(BoxContactLabelBean::class.java) }
    val companyBoxLazy = lazy { BoxStore.getDefault().boxFor(BoxCompanyBean::class.java) }

    val recordBoxLazy = lazy { BoxStore.getDefault().boxFor(BoxPostBean::class.java) }
    val birthdayLazy = lazy { BoxStore.getDefault().boxFor(PersonBirthdayBean::class.java) }
    var pendingSearchText = ""
    val relationshipBoxLazy = lazy { BoxStore.getDefault().boxFor(BoxRelationshipBean::class.java) }

    /**
     * An id above 0 is looked up by that id, otherwise by localId. A labelType other than
     * "connectionLabel" reads groups into the same label bean classes. lev 3 and 2 pick their own
     * bean, and any other lev uses the first-level bean.
     */
    fun loadLabel(id: Long, localId: Long) {
        if (labelType == "connectionLabel") {
            if (id > 0L) {
                val lb = contactLabelBox.query().equal(BoxContactLabelBean_.id, id).build().findFirst()
                if (lb != null) {
                    when (lb.lev) {
                        3 -> {
                            setSelectedLabel(ThirdContactLabelBean())
                        }

                        2 -> {
                            setSelectedLabel(SecondContactLabelBean())
                        }

                        else -> {
                            setSelectedLabel(FirstContactLabelBean())
                        }
                    }
                    copyLabelFields(currentLabel!!, lb)
                }
            } else {
                val lb = contactLabelBox.get(localId)
                if (lb != null) {
                    when (lb.lev) {
                        3 -> {
                            setSelectedLabel(ThirdContactLabelBean())
                        }

                        2 -> {
                            setSelectedLabel(SecondContactLabelBean())
                        }

                        else -> {
                            setSelectedLabel(FirstContactLabelBean())
                        }
                    }
                    copyLabelFields(currentLabel!!, lb)

                }
            }
        } else {
            if (id > 0L) {
                val lb = contactGroupBox.query().equal(BoxContactGroupBean_.id, id).build().findFirst()
                if (lb != null) {
                    when (lb.lev) {
                        3 -> {
                            setSelectedLabel(ThirdContactLabelBean())
                        }

                        2 -> {
                            setSelectedLabel(SecondContactLabelBean())
                        }

                        else -> {
                            setSelectedLabel(FirstContactLabelBean())
                        }
                    }
                    copyGroupFields(currentLabel!!, lb)
                }
            } else {
                val lb = contactGroupBox.get(localId)
                if (lb != null) {
                    when (lb.lev) {
                        3 -> {
                            setSelectedLabel(ThirdContactLabelBean())
                        }

                        2 -> {
                            setSelectedLabel(SecondContactLabelBean())
                        }

                        else -> {
                            setSelectedLabel(FirstContactLabelBean())
                        }
                    }
                    copyGroupFields(currentLabel!!, lb)

                }
            }

        }
    }
}
