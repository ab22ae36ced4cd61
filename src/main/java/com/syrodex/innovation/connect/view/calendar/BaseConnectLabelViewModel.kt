package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.parsePersonFilters
import io.objectbox.query.QueryBuilder

open class BaseConnectLabelViewModel : ParticipantViewModel() {

    // Stored template of the person field list, as JSON text
    val fieldArrayStr: String by lazy {
        // Falls back to an empty JSON array when no template has been saved.
        kv.getString("default_template_data", "[]")
    }

    /**
     * Parsed once, on first use, from the template text.
     */
    val connectionFieldArr: JsonArray by lazy {
        JsonParser.parseString(fieldArrayStr).toJsonArray()
    }

    fun addGroupsToPersons(contactJsonArray: JsonArray, label: BaseContactLabelBean) {
    // An empty selection returns before any lookup, so nothing is stored.
    if (contactJsonArray.isEmpty) {
        return // 如果没有选择联系人，直接返回
    }
    val groupBean = contactGroupBox.get(label.localId)

    val sb = StringBuilder()

    contactJsonArray.forEach {
        val personBean = personBox.get(it.asLong)
        // Ids with no stored person are skipped without stopping the loop.
        if (personBean == null) return@forEach

        // A field list under 5 characters, such as "[]" (length 2), is treated as having no fields
        // and is replaced by the stored template.
        if (personBean.fieldList.isNullOrEmpty() || personBean.fieldList!!.length < 5) {
            personBean.fieldList = fieldArrayStr
        }

        dirty = false
        val temp = JsonParser.parseString(personBean.fieldList).toJsonArray()
        addConnectionFields(temp, "connectionGroup")

        temp.forEach { item ->
            if(item.asJsonObject.getJsonStringOrEmpty("keyword") == "connectionGroup") {
                val val1 = item.asJsonObject.getJsonStringOrEmpty("val")
                if (val1.isNotEmpty()) {
                    // The builder is shared across persons, so it must be cleared before each
                    // rebuild.
                    sb.clear()
                    item.asJsonObject.addProperty("val", "${val1}§${groupBean.name}")

                    val tips = item.asJsonObject.getJsonStringOrEmpty("val")
                    // Rebuilds newVal from val, keeping only names that exactly match,
                    // case-sensitively, an existing group name. Example: val "A" plus group "B"
                    // gives "A§B", and newVal holds whichever of A and B are found.
                    tips.split("§").forEach { name ->
                        val labelBean = contactGroupBox.query().equal(BoxContactGroupBean_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                        if (labelBean != null) {
                            sb.appendIfAbsent("§").append(labelBean.name)
                        }
                    }
                    item.asJsonObject.addProperty("newVal", sb.toString())
                } else {
                    item.asJsonObject.addProperty("val", groupBean.name)
                    item.asJsonObject.addProperty("newVal", groupBean.localId)
                }
                saveFilterItem(personBean, item.asJsonObject)
            }
        }

        // Writes the edited fields back before the put, so the stored person and the filter
        // parsing both see the new group.
        personBean.fieldList = temp.toString()
        personBox.put(personBean)
        relationshipBox.parsePersonFilters(
            personBean, StringBuilder(), dateFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
        )

        val pgRelationBean = PersonGroupRelation(
            personLocalId = personBean.localId,
            groupLocalId = groupBean.localId,
            personGroupId = "${personBean.localId}${groupBean.localId}"
        )
        pgRelationBox.put(pgRelationBean)

        onPersonClicked(personBean)
    }

    // The group is stored once, after every selected person is processed.
    contactGroupBox.put(groupBean)
}

    fun copyGroupFields(bb: BaseContactLabelBean, lb: BoxContactGroupBean) {
        bb.id = lb.id
        bb.localId = lb.localId
        bb.pid = lb.pid
        bb.pLocalId = lb.pLocalId
        bb.name = lb.name
        bb.createTime = lb.localCreateTime
        bb.connectionCount = lb.connectionCount
        bb.lev = lb.lev
    }

    fun addLabelsToPersons(contactJsonArray: JsonArray, label: BaseContactLabelBean) {
        if (contactJsonArray.isEmpty) {
            return // 如果没有选择联系人，直接返回
        }
        val labelBean = contactLabelBox.get(label.localId)

        val sb = StringBuilder()

        contactJsonArray.forEach {
            val personBean = personBox.get(it.asLong)
            if (personBean == null) return@forEach

            // Same rule as for groups: a list under 5 characters is replaced by the template.
            if (personBean.fieldList.isNullOrEmpty() || (personBean.fieldList ?: "").length < 5) {
                personBean.fieldList = fieldArrayStr
            }

            dirty = false
            val temp = JsonParser.parseString(personBean.fieldList).toJsonArray()
            addConnectionFields(temp, "connectionLabel")

            temp.forEach { item ->
                if(item.asJsonObject.getJsonStringOrEmpty("keyword") == "connectionLabel") {
                    val val1 = item.asJsonObject.getJsonStringOrEmpty("val")
                    if (val1.isNotEmpty()) {
                        sb.clear()
                        item.asJsonObject.addProperty("val", "${val1}§${labelBean.name}")

                        val tips = item.asJsonObject.getJsonStringOrEmpty("val")
                        tips.split("§").forEach { name ->
                            val namedBean = contactLabelBox.query().equal(BoxContactLabelBean_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
                            if (namedBean != null) {
                                sb.appendIfAbsent("§").append(namedBean.name)
                            }
                        }
                        item.asJsonObject.addProperty("newVal", sb.toString())
                    } else {
                        item.asJsonObject.addProperty("val", labelBean.name)
                        item.asJsonObject.addProperty("newVal", labelBean.localId)
                    }
                    saveFilterItem(personBean, item.asJsonObject)
                }
            }

            personBean.fieldList = temp.toString()
            personBox.put(personBean)
            relationshipBox.parsePersonFilters(
                personBean, StringBuilder(), dateFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
            )

            // The key joins both ids with no separator, in the same way as for groups.
            val plRelationBean = PersonLabelRelation(
                personLocalId = personBean.localId,
                labelLocalId = labelBean.localId,
                personLabelId = "${personBean.localId}${labelBean.localId}"
            )
            plRelationBox.put(plRelationBean)

            onPersonClicked(personBean)
        }

        contactLabelBox.put(labelBean)
    }

    fun copyLabelFields(bean: BaseContactLabelBean, bb: BoxContactLabelBean) {
        bean.id = bb.id
        bean.localId = bb.localId
        bean.pid = bb.pid
        bean.pLocalId = bb.pLocalId
        bean.name = bb.name
        // The display bean's createTime is taken from localCreateTime.
        bean.createTime = bb.localCreateTime
        bean.connectionCount = bb.connectionCount
        bean.lev = bb.lev
    }

}
