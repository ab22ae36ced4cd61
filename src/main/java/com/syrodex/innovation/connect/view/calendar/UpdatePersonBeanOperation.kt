/*
 * Rewrites a company name inside each person's stored field list after that company is renamed or
 * deleted, then saves each person and rebuilds its filter data. For every person it parses the
 * field list JSON, finds the companyPosition entry and walks its val array of company and post
 * objects. On rename, matching entries get the new name. On delete, matching entries are blanked
 * and lose companyLocalId, and only entries that still hold a company or a post are kept. One
 * contact_list_update event is posted after all persons are processed.
 */
package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.toJsonArray

internal suspend fun updatePersonBeanOperation(
    box: BoxCompanyBean,
    viewModel: BaseConnectLabelViewModel,
    isDelete: Boolean,
    oldName: String,
    newName: String,
) {
    if (box.personBeanList.size > 0) {
        var array = JsonArray()
        box.personBeanList.forEach { bean ->
            if (bean.fieldList.isNullOrEmpty() || (bean.fieldList?:"").length < 5) {
                bean.fieldList = viewModel.fieldArrayStr
            }
            val valArray = JsonParser.parseString(bean.fieldList).asJsonArray

            // Stays -1 when no entry has keyword companyPosition; entries without a keyword
            // compare as an empty string, and only the first match is used.
            var index = -1
            for (i in 0 until valArray.size()) {
                val keyword = if (valArray[i].asJsonObject.has("keyword")) {
                    jsonElementToString(valArray[i].asJsonObject.get("keyword"))
                }else
                    ""

                if (keyword == "companyPosition") {
                    index = i
                    break
                }
            }

            if (index > -1) {
                val valObject = valArray[index].asJsonObject
                if (hasMeaningfulValue(valObject, "val")) {
                    val valSting = valObject["val"].toString()

                    // A val whose JSON text contains [] anywhere, such as an empty list, is left
                    // untouched.
                    if (!valSting.contains("[]")) {
                        if (isDelete) {
                            // Delete mode starts a fresh array for this person, so entries kept
                            // for an earlier person are not carried over.
                            array = JsonArray()
                        }

                        val finnalArray = toJsonArray(valObject["val"])
                        finnalArray.forEachIndexed { vi, vp ->
                            if (vp.asJsonObject.getStrNotNull("company") == oldName) {
                                vp.asJsonObject.let {
                                    it.addProperty("company", if (isDelete) "" else newName)
                                    if (isDelete && it.has("companyLocalId")) {
                                        it.remove("companyLocalId")
                                    }
                                }
                            }
                            // Example on delete with oldName A: {company:A, post:P} is blanked but
                            // kept for its post, while {company:A, post:""} ends up empty in both
                            // fields and is dropped.
                            if (isDelete && (vp.asJsonObject.getStrNotNull("company").isNotEmpty()
                                    || vp.asJsonObject.getStrNotNull("post").isNotEmpty())
                            ) {
                                array.add(vp)
                            }
                        }
                        if (isDelete) {
                            // In both branches val is written back as a JSON string property, not
                            // as a nested array.
                            valObject.addProperty("val", array.toString())
                        }else {
                            valObject.addProperty("val", finnalArray.toString())
                        }
                        valArray[index] = valObject
                        bean.fieldList = valArray.toString()

                    }
                }
            }
            // Every person is saved and re-filtered, including those with no companyPosition entry
            // or no matching company.
            viewModel.personBox.put(bean)
            parsePersonFilters(
                viewModel.relationshipBox,
                bean,
                StringBuilder(),
                viewModel.dateFormat,
                viewModel.companyBox,
                viewModel.birthdayBox,
                viewModel.todayCal,
                viewModel.tempCal,
                viewModel.pFilterBox,
                viewModel.postBox,
                viewModel.personBox,
                viewModel.contactLabelBox,
                viewModel.contactGroupBox,
            viewModel.pgRelationBox,
                viewModel.plRelationBox,
            )
        }
        LiveEventBus.get<Any>("contact_list_update").post(false)
    }
}
