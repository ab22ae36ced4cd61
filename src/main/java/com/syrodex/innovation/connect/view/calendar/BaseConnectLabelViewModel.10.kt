package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.BoxPostBean_
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import io.objectbox.query.QueryBuilder

open class BaseConnectLabelViewModel : ParticipantViewModel() {

    /**
     * Each box is opened on first access, not when the view model is created.
     */
    val birthdayLazy = lazy {
        ConnectApplication.getObjectBox().boxFor(PersonBirthdayBean::class.java)
    }
    var searchKeyword = ""
    val groupBoxLazy = lazy {
        ConnectApplication.getObjectBox().boxFor(BoxContactGroupBean::class.java)
    }
    val contactLabelBox = lazy {
        ConnectApplication.getObjectBox().boxFor(BoxContactLabelBean::class.java)
    }
    val companyBoxLazy = lazy {
        ConnectApplication.getObjectBox().boxFor(BoxCompanyBean::class.java)
    }
    val relationshipBoxLazy = lazy {
        ConnectApplication.getObjectBox().boxFor(BoxRelationshipBean::class.java)
    }

    fun removeCompanyFromPersons(personIdList: JsonArray, delCompanies: BoxCompanyBean) {
        // An empty list returns before the company is attached or stored.
        if (personIdList.isEmpty()) return
        // attach so the company's relations can be changed before it is put again
        companyBox.attach(delCompanies)
        personIdList.forEach {
            val personId = it.asLong
            // Ids with no stored person are skipped.
            val personBean = personBox[personId] ?: return@forEach
            val p = JsonParser.parseString(personBean.fieldList).toJsonArray()
            p.forEach { item ->
                val itemObj = item.asJsonObject
                if (itemObj.getStrNotNull("keyword") == "companyPosition") {
                    val valueJson = JsonParser.parseString(item.asJsonObject.getJsonStringOrEmpty("val"))
                    val value = valueJson.toJsonArray()
                    // Only the first entry naming this company is removed. Further entries with
                    // the same name stay.
                    val index = value.indexOfFirst { v ->
                        v.toJsonObject().getStrNotNull("company") == delCompanies.name
                    }
                    if (index > -1) value.remove(index)
                    // The array is written back even when no entry matched.
                    item.asJsonObject.add("val", value)
                    saveFilterItem(personBean, itemObj)
                }
            }
            personBean.fieldList = p.toString()
            // The link is removed on both sides. The company side only becomes persistent with the
            // put after the loop.
            delCompanies.personBeanList.removeById(personBean.localId)
            personBean.personCompanies.removeById(delCompanies.localId)
            // The person is stored before its filters are rebuilt from the updated fieldList.
            personBox.put(personBean)
            parsePersonFilters(
                relationshipBox,
                personBean,
                StringBuilder(),
                dateFormat,
                companyBox,
                birthBox,
                todayCal,
                tempCal,
                pFilterBox,
                postBox,
                personBox,
                contactLabelBoxs,
                contactGroupBox,
                pgRelationBox,
                plRelationBox
            )
        }
        // The company is stored once, after every person has been unlinked.
        companyBox.put(delCompanies)
    }

    fun reloadPostsByKeyword(function: () -> Unit) {
        val posts = postBox.query(BoxPostBean_.name.contains(searchKeyword)).build().find()
        // The list is cleared even when nothing matches. The callback always runs afterwards.
        postList.clear()
        if (posts.isNotEmpty()) {
            postList.addAll(posts)
        }
        function()
    }

    fun updatePersonsConnectionGroup(
        personIdList: JsonArray,
        contactLabels: BaseContactLabelBean
    ) {
        if (personIdList.isEmpty()) return
        val sb = StringBuilder()
        val delGroupBean = contactGroupBox[contactLabels.localId]
        personIdList.forEach {
            // Ids with no stored person are skipped.
            val personBean = personBox[it.asLong] ?: return@forEach
            val p = JsonParser.parseString(personBean.fieldList).toJsonArray()
            p.forEach { item ->
                val itemObj = item.asJsonObject
                if (itemObj.getStrNotNull("keyword") == "connectionGroup") {
                    val connectionGroup = item.asJsonObject.getStrNotNull("val")
                    if (connectionGroup.contains("§")) {
                        // sb is shared across all persons and items, so it is reset before each
                        // rebuild of newVal.
                        sb.clear()
                        // drop the deleted group's name from the §-separated names
                        val replaced = "§${connectionGroup}§".replace("§${delGroupBean.name}§", "§")
                        item.asJsonObject.addProperty("val", replaced.substring(1, replaced.length - 1))
                        if (item.asJsonObject.getStrNotNull("val").contains("§")) {
                            item.asJsonObject.getStrNotNull("val").split("§").forEach { group ->
                                val bean = contactGroupBox.query()
                                    .equal(BoxContactGroupBean_.name, group, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .build()
                                    .findFirst()
                                    ?: return@forEach
                                // Names with no stored group are skipped, so newVal can hold fewer
                                // ids than val has names. Ids keep the order of the names.
                                sb.appendIfAbsent("§").append(bean.localId)
                            }
                        } else {
                            val bean = contactGroupBox.query()
                                .equal(
                                    BoxContactGroupBean_.name,
                                    item.asJsonObject.getStrNotNull("val"),
                                    QueryBuilder.StringOrder.CASE_SENSITIVE
                                )
                                .build()
                                .findFirst()
                            if (bean != null) {
                                sb.append(bean.localId)
                            }
                        }
                        item.asJsonObject.addProperty("newVal", sb.toString())
                    } else {
                        // A value with no § holds one name. It is cleared outright and its newVal
                        // removed, without comparing it to the deleted group's name.
                        item.asJsonObject.addProperty("val", "")
                        item.asJsonObject.remove("newVal")
                    }
                    saveFilterItem(personBean, itemObj)
                }
            }
            personBean.fieldList = p.toString()
            pgRelationBox.query()
                .equal(PersonGroupRelation_.personLocalId, personBean.localId)
                .equal(PersonGroupRelation_.personLocalId, personBean.localId)
                .build()
                .use { it.find() }
            personBox.put(personBean)
            parsePersonFilters(
                relationshipBox,
                personBean,
                StringBuilder(),
                dateFormat,
                companyBox,
                birthBox,
                todayCal,
                tempCal,
                pFilterBox,
                postBox,
                personBox,
                contactLabelBoxs,
                contactGroupBox,
                pgRelationBox,
                plRelationBox
            )
        }
        // The group bean is stored once, after every person has been processed.
        contactGroupBox.put(delGroupBean)
    }

    fun updatePersonsConnectionLabel(
        personIdList: JsonArray,
        contactLabels: BaseContactLabelBean
    ) {
        if (personIdList.isEmpty()) return
        val sb = StringBuilder()
        val delLabelBean = contactLabelBoxs[contactLabels.localId]
        personIdList.forEach {
            // Ids with no stored person are skipped.
            val personBean = personBox[it.asLong] ?: return@forEach
            val p = JsonParser.parseString(personBean.fieldList).toJsonArray()
            p.forEach { item ->
                val itemObj = item.asJsonObject
                if (itemObj.getStrNotNull("keyword") == "connectionLabel") {
                    val connectionLabel = item.asJsonObject.getStrNotNull("val")
                    if (connectionLabel.contains("§")) {
                        sb.clear()
                        // drop the deleted label's name from the §-separated names
                        val replaced = "§${connectionLabel}§".replace("§${delLabelBean.name}§", "§")
                        item.asJsonObject.addProperty("val", replaced.substring(1, replaced.length - 1))
                        if (item.asJsonObject.getStrNotNull("val").contains("§")) {
                            item.asJsonObject.getStrNotNull("val").split("§").forEach { label ->
                                val bean = contactLabelBoxs.query()
                                    .equal(BoxContactLabelBean_.name, label, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .build()
                                    .findFirst()
                                    ?: return@forEach
                                // Names with no stored label are skipped, so newVal can hold fewer
                                // ids than val has names.
                                sb.appendIfAbsent("§").append(bean.localId)
                            }
                        } else {
                            val bean = contactLabelBoxs.query()
                                .equal(
                                    BoxContactLabelBean_.name,
                                    item.asJsonObject.getStrNotNull("val"),
                                    QueryBuilder.StringOrder.CASE_SENSITIVE
                                )
                                .build()
                                .findFirst()
                            if (bean != null) {
                                sb.append(bean.localId)
                            }
                        }
                        item.asJsonObject.addProperty("newVal", sb.toString())
                    } else {
                        // A value with no § holds one name. It is cleared outright and its newVal
                        // removed, without comparing it to the deleted label's name.
                        item.asJsonObject.addProperty("val", "")
                        item.asJsonObject.remove("newVal")
                    }
                    saveFilterItem(personBean, itemObj)
                }
            }
            personBean.fieldList = p.toString()
            plRelationBox.query()
                .equal(PersonLabelRelation_.personLocalId, personBean.localId)
                .equal(PersonLabelRelation_.labelLocalId, delLabelBean.localId)
                .build()
                .use { it.remove() }
            personBox.put(personBean)
            parsePersonFilters(
                relationshipBox,
                personBean,
                StringBuilder(),
                dateFormat,
                companyBox,
                birthBox,
                todayCal,
                tempCal,
                pFilterBox,
                postBox,
                personBox,
                contactLabelBoxs,
                contactGroupBox,
                pgRelationBox,
                plRelationBox
            )
        }
        // The label bean is stored once, after every person has been processed.
        contactLabelBoxs.put(delLabelBean)
    }
}
