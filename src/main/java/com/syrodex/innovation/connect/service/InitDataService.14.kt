package com.syrodex.innovation.connect.service

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.getSurnameInitial
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.updateFilterField
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.PinyinUtils
import java.util.Locale

class InitDataService : JobIntentService() {
    /**
     * Must be assigned before removeEventLabel runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var needRefreshBean: NeedRefreshBean
    var defaultFieldList: String = ""

    fun updateCompanyInPersons(companyBean: BoxCompanyBean, purged: String, isDelete: Boolean) {
        val mContactCommonFilterBox = getContactCommonFilterBox()
        // Filters holding the old company name are rewritten to purged on both rename and delete,
        // before any person is updated.
        updateFilterField(mContactCommonFilterBox, "companyPosition", oldValue = companyBean.name, newValue = purged)
        if (companyBean.personBeanList.isNotEmpty()) {
            val sb = StringBuilder()
            var jsonArray = JsonArray()
            companyBean.personBeanList.forEach {
                val tempList = JsonParser.parseString(it.fieldList).asJsonArray
                val index = tempList.indexOfFirst { jsonElement ->
                    jsonElement.asJsonObject.has("keyword") && jsonElement.asJsonObject["keyword"].jsonElementToString() == "companyPosition"
                }
                if (index > -1) {
                    val tempObj = tempList[index].asJsonObject
                    if (tempObj.hasMeaningfulValue("val")) {
                        val vText = tempObj["val"].toString()
                        // A val whose text contains "[]", such as an empty list, is left
                        // unchanged, but the person is still saved below.
                        val isEnable = !vText.contains("[]")
                        if (isEnable) {
                            if (isDelete) {
                                // On delete the kept entries are collected afresh for each person,
                                // so one person's entries never carry into the next.
                                jsonArray = JsonArray()
                            }
                            val arr = tempObj["val"].toJsonArray()
                            arr.forEach { it2 ->
                                if (it2.asJsonObject.getJsonStringOrEmpty("company") == companyBean.name) {
                                    it2.asJsonObject.addProperty(
                                        "company", if (isDelete) {
                                            ""
                                        } else {
                                            purged
                                        }
                                    )

                                    if (isDelete && it2.asJsonObject.has("companyLocalId")) {
                                        it2.asJsonObject.remove("companyLocalId")
                                    }
                                }
                                if (isDelete) {
                                    // On delete, an entry left with neither company nor post is
                                    // dropped from the list.
                                    if (it2.asJsonObject.getJsonStringOrEmpty("company").isNotEmpty() || it2.asJsonObject.getJsonStringOrEmpty(
                                            "post"
                                        ).isNotEmpty()
                                    ) {
                                        jsonArray.add(it2)
                                    }
                                }
                            }
                            if (isDelete) {
                                tempObj.addProperty("val", jsonArray.toString())
                            } else {
                                tempObj.addProperty("val", arr.toString())
                            }
                            tempList[index] = tempObj
                            it.fieldList = tempList.toString()
                        }
                    }
                }

                // Every listed person is saved and has filters rebuilt, even when no
                // companyPosition entry changed.
                getPersonBox().put(it)
                // The builder is shared across persons and must start empty for each parse.
                sb.clear()
                getRelationshipBox().parsePersonFilters(
                    it, sb, getTimeFormat(), getCompanyBox(), getPersonBirthdayBox(),
                    getCalendar(), getTempCalendar(), getPersonFilterBox(), getPostBox(), getPersonBox(),
                    getContactLabelBox(), getContactGroupBox(), getPersonGroupRelationBox(), getPersonLabelRelationBox()
                )
            }
        }
    }

    fun updatePostInPersons(postBean: BoxPostBean, purged: String, isDelete: Boolean) {
        if (postBean.personBeanList.isNotEmpty()) {
            var jsonArray = JsonArray()
            postBean.personBeanList.forEach {
                // A missing field list, or one under 5 characters, is replaced with
                // defaultFieldList before parsing.
                if (it.fieldList.isNullOrEmpty() || (it.fieldList ?: "").length < 5) {
                    it.fieldList = defaultFieldList
                }
                val tempList = JsonParser.parseString(it.fieldList).asJsonArray
                val index = tempList.indexOfFirst { jsonElement ->
                    jsonElement.asJsonObject.has("keyword") && jsonElement.asJsonObject["keyword"].jsonElementToString() == "companyPosition"
                }
                if (index > -1) {
                    val tempObj = tempList[index].asJsonObject
                    if (tempObj.hasMeaningfulValue("val")) {
                        val vText = tempObj["val"].toString()
                        val isEnable = !vText.contains("[]")
                        if (isEnable) {
                            if (isDelete) {
                                jsonArray = JsonArray()
                            }
                            val arr = tempObj["val"].toJsonArray()
                            arr.forEach { it2 ->


                                // Several posts are stored in one value, joined by '§'
                                val postl = it2.asJsonObject.getJsonStringOrEmpty("post")
                                // Several posts share one value, so both sides are wrapped in '§'
                                // to match only a whole segment. With post "A§B§C" and name "B",
                                // "§A§B§C§" contains "§B§", but a name "A" never matches "AB§C".
                                // Delete gives "§A§C§" and renaming to "D" gives "§A§D§C§", each
                                // passed through trimSectionMarks.
                                if (postl.contains("§") && "§$postl§".contains("§${postBean.name}§")) {
                                    it2.asJsonObject.addProperty(
                                        "post",
                                        if (isDelete) {
                                            trimSectionMarks("§$postl§".replace("§${postBean.name}§", "§"))
                                        } else {
                                            trimSectionMarks("§$postl§".replace("§${postBean.name}§", "§$purged§"))
                                        }
                                    )
                                    if (isDelete) {

                                        val postLocalId = it2.asJsonObject.getJsonStringOrEmpty("postLocalId")
                                        // Local ids use the same '§'-joined form, and the deleted
                                        // post's localId is cut out the same way.
                                        if (postLocalId.contains("§") && "§$postLocalId§".contains("§${postBean.localId}§")) {
                                            it2.asJsonObject.addProperty("postLocalId", trimSectionMarks("§$postLocalId§".replace("§${postBean.localId}§", "§")))
                                        }
                                    }
                                } else if (postl == postBean.name) {
                                    it2.asJsonObject.addProperty(
                                        "post",
                                        if (isDelete) {
                                            ""
                                        } else {
                                            purged
                                        }
                                    )
                                    if (isDelete && it2.asJsonObject.has("postLocalId")) {
                                        it2.asJsonObject.remove("postLocalId")
                                    }
                                }
                                if (isDelete) {
                                    if (it2.asJsonObject.getJsonStringOrEmpty("company").isNotEmpty() || it2.asJsonObject.getJsonStringOrEmpty(
                                            "post"
                                        ).isNotEmpty()
                                    ) {
                                        jsonArray.add(it2)
                                    }
                                }
                            }
                            if (isDelete) {
                                // val is written back as a string holding the array text, not as a
                                // nested array.
                                tempObj.addProperty("val", jsonArray.toString())
                            } else {
                                tempObj.addProperty("val", arr.toString())
                            }
                            tempList[index] = tempObj
                            it.fieldList = tempList.toString()
                        }
                    }
                }

                getPersonBox().put(it)
                getRelationshipBox().parsePersonFilters(
                    it, StringBuilder(), getTimeFormat(), getCompanyBox(), getPersonBirthdayBox(),
                    getCalendar(), getTempCalendar(), getPersonFilterBox(), getPostBox(), getPersonBox(),
                    getContactLabelBox(), getContactGroupBox(), getPersonGroupRelationBox(), getPersonLabelRelationBox()
                )
            }
        }
    }

    fun saveEventSummaries(it: BoxEventDetailBean, type: String) {
        val entryArr = JsonParser.parseString(it.summaries).asJsonArray
        entryArr.forEach { sum ->
            getSummaryBox()[sum.asJsonObject.getLongOrDefault("localId", 1L)]?.apply {
                id = sum.asJsonObject.getLongOrDefault("id", 0L)
                eventName = it.eventName
                eventLocalId = it.eventLocalId
                eId = it.eId
                getSummaryBox().put(this)
                // Values of 5 characters or fewer, such as [] or "[]", are skipped, so only lists
                // with content update their to-dos.
                if (sum.asJsonObject.has(type) && sum.asJsonObject[type].toString().length > 5) {
                    val arr = sum.asJsonObject[type].toJsonArray()
                    arr.forEach { je ->
                        getToDoBox()[je.asJsonObject.getLongOrDefault("localId", 1L)]?.apply {
                            id = je.asJsonObject.getLongOrDefault("id", 0L)
                            eventId = it.eId
                            eventLocalId = it.eventLocalId
                            eventName = it.eventName
                            getToDoBox().saveToDo(this)
                        }
                    }
                }
            }
        }
    }

    fun PersonBean.mergePersonBean() {

        val isExist = getPersonBox()[localId]
        var oldItem = PersonBean()
        if (isExist != null) {
            oldItem = isExist
        }
        // With no stored record, the comparison is against a default PersonBean. An unchanged name
        // reuses the stored lastTwo, initials and pinyinName.
        if (name == oldItem.name) {
            lastTwo = oldItem.lastTwo
            initials = oldItem.initials
            pinyinName = oldItem.pinyinName
        } else if (name.isNotEmpty()) {
            if (name != oldItem.name) {
                val tmp = getSurnameInitial(name)
                lastTwo = lastTwoChars(name)
                initials = tmp
                // An initial not in getFieldNames() falls back to "#".
                if (!getFieldNames().contains(tmp)) {
                    initials = "#"
                }
                try {
                    // Pinyin is computed only for names under 10 characters, with spaces removed.
                    // On failure pinyinName keeps its previous value.
                    if (name.length < 10) {
                        if (name.contains(" ")) {
                            pinyinName = PinyinUtils.toPinYinMultiple(name.replace(" ", "")).lowercase(Locale.ROOT)
                        } else {
                            pinyinName = PinyinUtils.toPinYinMultiple(name).lowercase(Locale.ROOT)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            lastTwo = ""
            initials = "#"
        }
        // A changed non-empty mobile has its spaces stripped, and a changed null or empty mobile
        // is kept as given.
        if (mobile != oldItem.mobile) {
            if (!mobile.isNullOrEmpty() && mobile != oldItem.mobile) {
                mobile = (mobile ?: "").replace(" ", "")
            }
        } else {
            mobile = oldItem.mobile
        }
        connectionId = id
        connectionName = name
        // A localId of 0 gets a new id here, after the lookup above has already run with 0.
        if (localId == 0L) {
            localId = EventCalendarUtil.nextLocalId()
        }
    }

    fun removeEventLabel(bean: BoxEventLabelBean) {
        // attach binds the label to the box so its event relation can be read.
        getEventLabelBox().attach(bean)
        if (bean.event.size > 0) {
            for (event in bean.event) {
                val json: JsonArray = JsonParser.parseString(event.eventLabelItems).asJsonArray
                var tmp: JsonObject? = null
                // Every item is checked and the last match wins, so at most one item is removed
                // per event. Events with no match are not saved.
                json.forEach { j ->
                    if (j.asJsonObject.has("localId") && j.asJsonObject.getNonEmptyLong("localId") == bean.localId) {
                        tmp = j.asJsonObject
                    } else if (j.asJsonObject.has("labelId") && j.asJsonObject.getNonEmptyLong("labelId") == bean.id) {
                        tmp = j.asJsonObject
                    } else if (j.asJsonObject.has("id") && j.asJsonObject.getNonEmptyLong("id") == bean.id) {
                        tmp = j.asJsonObject
                    }
                }
                if (tmp != null) {
                    json.remove(tmp)
                    val newLabel = json.toString()
                    event.eventLabelItems = newLabel
                    getEventDetailBox().put(event)
                } else {
                    continue
                }
            }
        }

        // The operation-log entry is removed by the label's localId.
        getOperationLogBox().remove(bean.localId)
        getEventLabelBox().remove(bean)
        needRefreshBean.eventLabel = true
    }


}
