package com.syrodex.innovation.connect.service

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.refreshPersonBirthdays
import com.syrodex.innovation.connect.base.replaceCommonFilterValue
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.GsonUtil
import io.objectbox.query.QueryBuilder

class InitDataService : JobIntentService() {

    /** Stores the given posts; posts that already exist are renamed first. */
    fun updatePostBeans(serverList: java.util.ArrayList<BoxPostBean>) {
        if (serverList.isNotEmpty()) {
            for (bean in serverList) {
                val post = postBox.get(bean.localId)
                if (post != null) {
                    // An existing post is renamed before it is overwritten, while its old name is
                    // still available. Doing so also flags the connection view for refresh.
                    renamePost(post, bean.name)
                    needRefreshBean.connection = true
                }
                postBox.put(bean)
            }
        }
    }

    /** Removes a contact label from the persons' field lists and the filters, then deletes it. */
    fun detachContactLabel(bean: BoxContactLabelBean) {
        contactCommonFilterBox.replaceCommonFilterValue("connectionLabel", oldValue = bean.name, newValue = "")
        val todoList = personLabelRelationBox.query().equal(PersonLabelRelation_.labelLocalId, bean.localId).build().use { it.find() }
        if(todoList.isNotEmpty()){
            for (item in todoList) {
                val person = personBox.get(item.personLocalId)
                if (person != null) {
                    if (person.fieldList.isNullOrEmpty()) {
                        person.fieldList = defaultFieldList
                    } else {
                        val fieldList = person.fieldList ?: ""
                        // Any field list shorter than 5 characters is treated as unusable and
                        // replaced by the default, so the JSON parse below has an array to read.
                        if (fieldList.length < 5) {
                            person.fieldList = defaultFieldList
                        }
                    }
                    val jsonArray = JsonParser.parseString(person.fieldList).asJsonArray
                    //获取指定字段
                    var cfi = -1
                    for ((key, value) in jsonArray.withIndex()) {
                        if (value.asJsonObject.has("keyword") && value.asJsonObject.get("keyword")
                                .jsonElementToString() == "connectionLabel"
                        ) {
                            cfi = key
                            break
                        }
                    }
                    if (cfi > -1) {
                        val jsonObject = jsonArray[cfi].asJsonObject
                        var `val` = jsonObject.getJsonStringOrEmpty("val")
                        var newVal = jsonObject.getJsonStringOrEmpty("newVal")
                        // The val field holds "§"-joined label names. The leading entry carries
                        // its "§" after it and any other entry carries it before. For example,
                        // removing B from "A§B§C" gives "A§C", and removing A gives "B§C".
                        if (`val`.contains("§")) {
                            if (`val`.startsWith(bean.name)) {
                                `val` = `val`.replaceFirst("${bean.name}§", "")
                            }else{
                                `val` = `val`.replaceFirst("§${bean.name}", "")
                            }
                        }else{
                            // Without a "§" the field holds a single label, which must be this
                            // one, so it is cleared.
                            `val` = ""
                        }
                        // The newVal field holds the matching "§"-joined localIds and is trimmed
                        // by the same rule.
                        if (newVal.contains("§")) {
                            if (newVal.startsWith(bean.localId.toString())) {
                                newVal = newVal.replaceFirst("${bean.localId}§", "")
                            }else{
                                newVal = newVal.replaceFirst("§${bean.localId}", "")
                            }
                        }else{
                            newVal = ""
                        }
                        // Once no label is left, both keys are dropped together instead of being
                        // stored as empty strings.
                        if (`val`.isNotEmpty()) {
                            jsonObject.addProperty("val", `val`)
                            jsonObject.addProperty("newVal", newVal)
                        } else {
                            jsonObject.remove("val")
                            jsonObject.remove("newVal")
                        }
                        jsonArray[cfi] = jsonObject
                        person.fieldList = jsonArray.toString()
                    }
                    // The person is saved even when no connectionLabel entry exists, because its
                    // field list may have just been reset to the default.
                    personBox.put(person)
                }
            }
        }

        val oldFilter = personFilterBox.query().equal(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(PersonFilterBean1_.keyword, "connectionLabel", QueryBuilder.StringOrder.CASE_SENSITIVE).equal(
            PersonFilterBean1_.isSelect, true).notEqual(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE).build()
            .findFirst()
        if (null != oldFilter) {
            val sb = StringBuilder()
            // The filter stores names joined by a full-width comma. They are rewritten to "§" and
            // a trailing "§" is added so every name, the last one too, ends in "§" and matches the
            // "name§" pattern. For example, "A，B" becomes "A§B§", and removing B gives "A§", which
            // becomes "A".
            sb.append(oldFilter.value.replace("，", "§"))
            sb.append("§")
            if (sb.contains(bean.name)) {
                val remaining = sb.toString().replace("${bean.name}§", "")
                // Anything of one character or less can only be a lone "§", so the filter value is
                // cleared.
                if (remaining.length > 1) {
                    oldFilter.value = remaining.substring(0, remaining.length - 1).replace("§", "，")
                } else {
                    oldFilter.value = ""
                }
                personFilterBox.put(oldFilter)
            }
        }

        operationLogBox.remove(bean.localId)
        contactLabelBox.remove(bean)
        // The relation rows are deleted last, because the person loop above reads them to find the
        // affected persons.
        personLabelRelationBox.query().equal(PersonLabelRelation_.labelLocalId, bean.localId).build()
            .use { it.remove() }
    }

    /** Removes a contact group from the persons' field lists and the filters, then deletes it. */
    fun detachContactGroup(bean: BoxContactGroupBean?) {
        // A null group does nothing.
        if (null != bean) {
            contactCommonFilterBox.replaceCommonFilterValue("connectionGroup", oldValue = bean.name, newValue = "")
            val todoList = personGroupRelationBox.query().equal(PersonGroupRelation_.groupLocalId, bean.localId).build().use { it.find() }
            if(todoList.isNotEmpty()){
                for (item in todoList) {
                    val person = personBox.get(item.personLocalId)
                    if (person != null) {
                        if (person.fieldList.isNullOrEmpty()) {
                            person.fieldList = defaultFieldList
                        } else {
                            val fieldList = person.fieldList ?: ""
                            if (fieldList.length < 5) {
                                person.fieldList = defaultFieldList
                            }
                        }
                        val jsonArray = JsonParser.parseString(person.fieldList).asJsonArray
                        //获取指定字段
                        var cfi = -1
                        for ((key, value) in jsonArray.withIndex()) {
                            if (value.asJsonObject.has("keyword") && value.asJsonObject.get("keyword")
                                    .jsonElementToString() == "connectionGroup"
                            ) {
                                cfi = key
                                break
                            }
                        }
                        if (cfi > -1) {
                            val jsonObject = jsonArray[cfi].asJsonObject
                            var `val` = jsonObject.getJsonStringOrEmpty("val")
                            var newVal = jsonObject.getJsonStringOrEmpty("newVal")
                            // Same "§" trimming rule as for labels: names in val, localIds in
                            // newVal.
                            if (`val`.contains("§")) {
                                if (`val`.startsWith(bean.name)) {
                                    `val` = `val`.replaceFirst("${bean.name}§", "")
                                }else{
                                    `val` = `val`.replaceFirst("§${bean.name}", "")
                                }
                            }else{
                                `val` = ""
                            }
                            if (newVal.contains("§")) {
                                if (newVal.startsWith(bean.localId.toString())) {
                                    newVal = newVal.replaceFirst("${bean.localId}§", "")
                                }else{
                                    newVal = newVal.replaceFirst("§${bean.localId}", "")
                                }
                            }else{
                                newVal = ""
                            }
                            if (`val`.isNotEmpty()) {
                                jsonObject.addProperty("val", `val`)
                                jsonObject.addProperty("newVal", newVal)
                            } else {
                                jsonObject.remove("val")
                                jsonObject.remove("newVal")
                            }
                            jsonArray[cfi] = jsonObject
                            person.fieldList = jsonArray.toString()
                        }
                        personBox.put(person)
                    }
                }
            }

            val oldFilter = personFilterBox.query().equal(PersonFilterBean1_.isSys, "T", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(PersonFilterBean1_.keyword, "connectionGroup", QueryBuilder.StringOrder.CASE_SENSITIVE).equal(
                PersonFilterBean1_.isSelect, true).notEqual(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE).build()
                .findFirst()
            if (null != oldFilter) {
                val sb = StringBuilder()
                // Same full-width comma to "§" round trip as for labels.
                sb.append(oldFilter.value.replace("，", "§"))
                sb.append("§")
                if (sb.contains(bean.name)) {
                    val remaining = sb.toString().replace("${bean.name}§", "")
                    if (remaining.length > 1) {
                        oldFilter.value = remaining.substring(0, remaining.length - 1).replace("§", "，")
                    } else {
                        oldFilter.value = ""
                    }
                    personFilterBox.put(oldFilter)
                }
            }

            operationLogBox.remove(bean.localId)
            contactGroupBox.remove(bean)
            personGroupRelationBox.query().equal(PersonGroupRelation_.groupLocalId, bean.localId).build()
                .use { it.remove() }
        }
    }


    lateinit var  needRefreshBean: NeedRefreshBean

    /** Replaces the stored relationships of each person and rebuilds the summaries of all affected persons. */
    fun saveConnectionRelations(relationships: java.util.ArrayList<JsonObject>) {
        if (relationships.isNotEmpty()) {
            needRefreshBean.connection = true
            // This collects every person touched by the batch, from either side of a relation. The
            // set removes duplicates so each summary is rebuilt once.
            val re = LinkedHashSet<Long>()
            for (relationship in relationships) {
                val myLocalId = relationship.getJsonStringOrEmpty("myLocalId")
                // Ids of five characters or fewer are treated as absent and are never parsed to
                // Long.
                if (myLocalId.isNotEmpty() && myLocalId.length > 5) {
                    re.add(myLocalId.toLong())
                }
                val array = relationship["relationshipArray"].toJsonArray()
                // All stored relations of this person are replaced by the incoming array, not
                // merged with it.
                val toDelData = relationshipBox.query().equal(BoxRelationshipBean_.myLocalId,
                    myLocalId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { it.find() }
                toDelData.forEach {
                    if (it.connectionLocalId.isNotEmpty() && it.connectionLocalId.length > 5) {
                        re.add(it.connectionLocalId.toLong())
                    }
                    relationshipBox.remove(it)
                }

                val tempRecordList = ArrayList<BoxRelationshipBean>()
                val tempConnectionLocalIdList = ArrayList<String>()
                var hasRepetition = false
                if (array.size() > 0) {
                    for (item in array){
                        val bean = GsonUtil.buildGson2().fromJson(item, BoxRelationshipBean::class.java)
                        bean.myLocalId = myLocalId
                        if (bean.connectionLocalId.isNotEmpty() && bean.connectionLocalId.length > 5) {
                            re.add(bean.connectionLocalId.toLong())
                            tempConnectionLocalIdList.add(bean.connectionLocalId)
                            // Birthday, reminder and name details are cleared only on relations
                            // that have a usable connectionLocalId.
                            bean.lunarDate = ""
                            bean.solarDate = ""
                            bean.remindType = "0"
                            bean.advanceGiftDay = "0"
                            bean.birthVal = ""
                            bean.name = ""

                            // the relationship as stored from the connected person's side
                            val odlQuery = relationshipBox.query().equal(BoxRelationshipBean_.myLocalId, bean.connectionLocalId,
                                QueryBuilder.StringOrder.CASE_SENSITIVE).equal(BoxRelationshipBean_.connectionLocalId, myLocalId,
                                QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { it.find() }

                            var exits = false
                            if (odlQuery.isNullOrEmpty()) {
                                exits = false
                                relationshipBox.put(BoxRelationshipBean(myLocalId = myLocalId, relationshipLocalId = bean.relationshipLocalId, connectionLocalId = bean.connectionLocalId))
                            }else if (odlQuery.size>1) {
                                exits = true
                                for ((ii, value) in odlQuery.withIndex()) {
                                    if (ii > 0) {
                                        relationshipBox.remove(odlQuery[ii])
                                    }
                                }
                            }else {
                                exits = true
                            }
                            if (exits) {
                                odlQuery[0].relationshipLocalId = bean.relationshipLocalId
                                relationshipBox.put(odlQuery[0])
                            }
                        }else{
                            // An entry with no usable connectionLocalId is still stored with its
                            // details kept. This flag triggers a birthday refresh for this person
                            // after the put.
                            hasRepetition = true
                        }
                        tempRecordList.add(bean)
                    }
                    if(tempRecordList.isNotEmpty()) {
                        relationshipBox.put(tempRecordList)
                        if(hasRepetition){
                            val person = personBox.get(myLocalId.toLong())
                            refreshPersonBirthdays(templateOptionBox, relationshipBox, person, personBirthdayBox)
                        }
                    }
                }

                // These rows point back at this person. Any row whose owner is not among this
                // batch's connections is removed. For an empty array, all such rows are removed.
                val toDelData2 = relationshipBox.query().equal(BoxRelationshipBean_.connectionLocalId,
                    myLocalId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().use { it.find() }
                toDelData2.forEach {
                    if (!tempConnectionLocalIdList.contains(it.myLocalId)) {
                        relationshipBox.remove(it)
                    }
                }

            }
            val queue = StringBuilder()
            for (i in re) {
                // Ids whose person no longer exists are skipped.
                val person = personBox[i] ?: continue

                // One queue is shared across all affected persons in this pass.
                parsePersonFilters(relationshipBox, person, queue, timeFormat, companyBox, personBirthdayBox, calendar, tempCal, personFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, personGroupRelationBox, personLabelRelationBox)
            }
        }
    }


    var  defaultFieldList: String? = null
}
