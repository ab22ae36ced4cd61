/*
 * Carries a field's edited options over to the PersonFilterBean1 records and passes old-to-new
 * option pairs to saveOptionData. Three filter groups are updated: the filter stored under the
 * field's localId, the filters whose itemLocalId is that id, and unsaved filters rebuilt from
 * contact filters that mention the field. Options joined by '§' are replayed one by one through
 * buildOptionValue and appendOptionValue. A single option is renamed or cleared in place through
 * optionMap.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.ContactCommonFilterBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.toJsonArray

// Background part of TemplateViewModel.saveData: carries changed options of a field over to the stored filters
fun saveDataCoroutine(
    jo: JsonObject,
    viewModel: TemplateViewModel,
    newJo: JsonObject,
    newOptions: String,
    newOptionLocalIds: JsonElement
) {
    val optionValue = jo.getStrNotNull("options")
    // Box.get returns null when no filter is stored under that id. Every later use of pfb checks
    // for null first.
    var pfb = viewModel.pFilterBox[jo.getLongOrDefault("localId", 1111111L)]
    val pbfList: List<PersonFilterBean1> = viewModel.pFilterBox.query(PersonFilterBean1_.itemLocalId.equal(jo.getLongOrDefault("localId", 1111111L)))
        .build().use { query -> query.find() }
    val newPfbBatch: MutableList<PersonFilterBean1> = ArrayList()
    // contains is a substring test on stored JSON text, so id 12 also matches a record mentioning
    // 123. The exact comparison in the loop drops such matches.
    val cfbbBatchSeq = viewModel.contactFilterBox.query(ContactCommonFilterBean_.conditionFieldArray.contains(jo.getLongOrDefault("localId", 1111111L).toString()))
        .build().use { query -> query.find() }.asSequence()
    for (ccfb in cfbbBatchSeq) {
        val pfaObj = JsonParser.parseString(ccfb.conditionFieldArray)
        val tfbJa = pfaObj.toJsonArray()
        // Only the first entry for this field is used. A record without an exact match adds
        // nothing.
        val tfbpfJa = tfbJa.firstOrNull { jsonElement: JsonElement ->
            jsonElement.asJsonObject
                .getNonEmptyLong("conditionFieldLocalId") == jo.getLongOrDefault("localId", 1111111L)
        }
        if (tfbpfJa != null) {
            // The new filter takes the contact filter's localId as its own id and the entry's val
            // as its starting value. It is saved later through savePersonFilter.
            val pfbBatch = PersonFilterBean1().apply { localId = ccfb.localId; value =
                tfbpfJa.asJsonObject["val"].asString;
                itemLocalId = tfbpfJa.asJsonObject.getNonEmptyLong("conditionFieldLocalId") }
            newPfbBatch.add(pfbBatch)
        }
    }
    // Unchanged or empty old options leave every filter and option record untouched.
    if (optionValue != newJo.getStrNotNull("options")) {
        if (optionValue.isNotEmpty()) {
            val appendStream = StringBuilder()
            val oldOptions = JsonArray()
            val newOptions1 = JsonArray()
            if (optionValue.contains("§")) {
                for (opt1 in optionValue.split("§")) {
                    // One appendStream is shared by every buildOptionValue and appendOptionValue
                    // call in this loop, so its contents carry over from one option to the next.
                    if (pfb != null) pfb.value = viewModel.buildOptionValue(appendStream, pfb.value, opt1)
                    if (pbfList.isNotEmpty()) {
                        for (pbfb in pbfList) {
                            pbfb.value = viewModel.buildOptionValue(appendStream, pbfb.value, opt1)
                        }
                    }
                    if (newPfbBatch.isNotEmpty()) {
                        for (pbfb in newPfbBatch) {
                            pbfb.value = viewModel.buildOptionValue(appendStream, pbfb.value, opt1)
                        }
                    }
                    viewModel.appendOptionValue(opt1, jo, appendStream)
                    // Only renamed options are recorded. A key missing from optionMap, or one
                    // mapped to itself, adds no pair, which keeps oldOptions and newOptions1
                    // aligned by index.
                    if (viewModel.optionMap.containsKey(opt1)) {
                        if (opt1 != viewModel.optionMap[opt1]) {
                            oldOptions.add(opt1)
                            newOptions1.add(viewModel.optionMap[opt1])
                        }
                    }
                }
                if (pfb != null) {
                    // Separators become full-width commas before saving, e.g. 'A§B' is stored as
                    // 'A，B'.
                    pfb.value = pfb.value.replace('§'.toString(), '，'.toString())
                    viewModel.pFilterBox.put(pfb)
                }
                if (pbfList.isNotEmpty()) {
                    for (pbfb in pbfList) {
                        // Filters with personLocalId 0 get the comma form. Person-bound filters
                        // keep '§' and are wrapped at both ends, e.g. 'A§B' becomes '§A§B§'.
                        if (pbfb.personLocalId == 0L) {
                            pbfb.value = pbfb.value.replace('§'.toString(), '，'.toString())
                        } else {
                            if (pbfb.value.isNotEmpty()) {
                                if (!pbfb.value.endsWith('§'.toString())) {
                                    pbfb.value = pbfb.value + '§'
                                }
                            }
                            if (pbfb.value.isNotEmpty()) {
                                if (!pbfb.value.startsWith('§'.toString())) {
                                    pbfb.value = "§" + pbfb.value
                                }
                            }
                        }
                        viewModel.pFilterBox.put(pbfb)
                    }
                }
                if (newPfbBatch.isNotEmpty()) {
                    for (pbf in newPfbBatch) {
                        pbf.value = pbf.value.replace('§'.toString(), '，'.toString())
                        viewModel.savePersonFilter(pbf)
                    }
                }
                // With a keyword, jo takes the new options and ids and is saved. Otherwise newJo
                // is saved. Either way this runs even when no pairs were recorded.
                if (jo.getStrNotNull("keyword").isNotEmpty()) {
                    jo.addProperty("options", newOptions)
                    jo.add("optionLocalIds", newOptionLocalIds)
                    viewModel.saveOptionData(jo, oldOptions, newOptions1)
                } else {
                    viewModel.saveOptionData(newJo, oldOptions, newOptions1)
                }
            } else {
                if (pfb != null) {
                    if (pfb.value.contains(optionValue)) {
                        // optionMap returns null for a missing key, and null also differs from
                        // optionValue, so such a filter is cleared. For example, 'Red' with no
                        // entry empties the value, while a 'Red' to 'Blue' entry rewrites 'Red' as
                        // 'Blue'.
                        if (optionValue != viewModel.optionMap[optionValue]) {
                            if (viewModel.optionMap[optionValue].isNullOrEmpty()) {
                                pfb.value = ""
                            } else {
                                pfb.value = pfb.value.replace(optionValue, viewModel.optionMap[optionValue].toString())
                            }
                            viewModel.pFilterBox.put(pfb)
                        }
                    }
                }
                if (pbfList.isNotEmpty()) {
                    for (pbfb in pbfList) {
                        if (pbfb.value.contains(optionValue)) {
                            if (optionValue != viewModel.optionMap[optionValue]) {
                                if (viewModel.optionMap[optionValue].isNullOrEmpty()) {
                                    pbfb.value = ""
                                } else {
                                    pbfb.value = pbfb.value.replace(optionValue, viewModel.optionMap[optionValue].toString())
                                }
                                viewModel.pFilterBox.put(pbfb)
                            }
                        }
                    }
                }
                if (newPfbBatch.isNotEmpty()) {
                    for (pbfb in newPfbBatch) {
                        if (pbfb.value.contains(optionValue)) {
                            if (optionValue != viewModel.optionMap[optionValue]) {
                                if (viewModel.optionMap[optionValue].isNullOrEmpty()) {
                                    pbfb.value = ""
                                } else {
                                    pbfb.value = pbfb.value.replace(optionValue, viewModel.optionMap[optionValue].toString())
                                }
                                // In this branch only changed filters are saved. The multi-option
                                // branch stores every filter it visits.
                                viewModel.savePersonFilter(pbfb)
                            }
                        }
                    }
                }
                viewModel.appendOptionValue(optionValue, jo, appendStream)
                // saveOptionData runs here only for a real rename. A removed option clears filters
                // above without any saveOptionData call.
                if (viewModel.optionMap.containsKey(optionValue)) {
                    if (optionValue != viewModel.optionMap[optionValue]) {
                        oldOptions.add(optionValue)
                        newOptions1.add(viewModel.optionMap[optionValue])
                        if (jo.getStrNotNull("keyword").isNotEmpty()) {
                            jo.addProperty("options", newOptions)
                            jo.add("optionLocalIds", newOptionLocalIds)
                            viewModel.saveOptionData(jo, oldOptions, newOptions1)
                        } else {
                            viewModel.saveOptionData(newJo, oldOptions, newOptions1)
                        }
                    }
                }
            }
        }
    }
}
