/*
 * Merges the result of the company popup into the contact's list of company entries and redraws
 * that row. When the popup holds changed data, search state is cleared. The entry is then merged
 * by companyItemLocalId into the shared jsonArray, or it is given a new local id and appended. The
 * resulting array feeds vm.labelJson, handleJsonArray, valueObject's val and the row's slot in
 * vm.jsonArray, and then the contact is backed up.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.LinearLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.popup.contact.AddCompanyPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.KeyboardUtils
import kotlin.jvm.internal.Ref.ObjectRef

internal class CompanyPopupResultListener(
    private val popup: ObjectRef<AddCompanyPopupView?>,
    private val original: ObjectRef<JsonObject?>,
    private val activity: AddContactActivity,
    private val jsonArray: ObjectRef<JsonArray?>,
    private val layout: LinearLayout,
    private val view: View,
    private val view1: View,
    private val editing: Boolean,
    private val valueObject: JsonObject
) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        val p = popup.element ?: return
        // Gson compares JsonObjects by content, so a result equal to the stored original does
        // nothing.
        if (p.dataJson != null && p.dataJson != original.element) {
            activity.vm.searchKeyword = ""
            activity.vm.matchedCompanyId = 0L
            activity.vm.optionList.clear()
            val keyword = p.dataJson!!.getNonEmptyLong("companyItemLocalId")
            // A positive id on the data or on the clicked item sends the data through the merge
            // path; otherwise it is added as a new entry.
            if (keyword > 0 || p.clickItemLocalId > 0) {
                val list = mutableListOf<JsonObject>()
                if (jsonArray.element == null) {
                    jsonArray.element = JsonArray()
                }
                // Replace the edited entry, dropping it when neither company nor post is set
                jsonArray.element!!.forEach {
                    // Example: ids [5, 7] with data id 7 and a company set give [5, data]; with
                    // neither company nor post set, the entry is dropped, giving [5].
                    if (it.asJsonObject.getNonEmptyLong("companyItemLocalId") == p.dataJson!!.getNonEmptyLong("companyItemLocalId")) {
                        if (p.dataJson!!.hasMeaningfulValue("company") || p.dataJson!!.hasMeaningfulValue("post")) {
                            list.add(p.dataJson!!)
                        }
                    } else {
                        list.add(it.asJsonObject)
                    }
                }
                val itemLocalIdIndex = list.indexOfFirst {
                    it.asJsonObject.getNonEmptyLong("companyItemLocalId") == p.dataJson!!.getNonEmptyLong("companyItemLocalId")
                }
                // Entry not present yet: insert it at the clicked position or append it
                if (itemLocalIdIndex == -1) {
                    if (p.dataJson!!.hasMeaningfulValue("company") || p.dataJson!!.hasMeaningfulValue("post")) {
                        // clickIndex equal to list.size is a valid insert position. -1 or anything
                        // larger appends instead. Example: list [5, 7] with clickIndex 0 gives
                        // [data, 5, 7].
                        if (p.clickIndex > -1 && p.clickIndex <= list.size) {
                            list.add(p.clickIndex, p.dataJson!!)
                        } else {
                            list.add(p.dataJson!!)
                        }
                    }
                }
                // The array is rebuilt from list, and labelJson gets a deep copy, so later changes
                // to the entries don't reach it.
                jsonArray.element = JsonArray()
                list.forEach { jsonArray.element!!.add(it) }
                activity.vm.labelJson = jsonArray.element?.deepCopy()
                // Every entry view is removed and re-created in array order.
                layout.removeAllViews()
                jsonArray.element?.forEach {
                    AddContactActivity.showCompanyPopup(
                        activity, view, view1, layout, p, it.asJsonObject, editing
                    ) {
                        original.element = it.asJsonObject.deepCopy()
                    }
                }
            } else {
                // The generated id is what later merges match this entry by.
                p.dataJson?.addProperty(
                    "companyItemLocalId", EventCalendarUtil.instance.generateLocalId()
                )
                // If jsonArray is still null, a new array is created before the add.
                if (jsonArray.element == null) {
                    jsonArray.element = JsonArray()
                }
                jsonArray.element?.add(p.dataJson)
                activity.vm.labelJson = jsonArray.element?.deepCopy()
                // Unlike the merge path, the layout isn't cleared; only the new entry's view is
                // added.
                AddContactActivity.showCompanyPopup(
                    activity, view, view1, layout, p, p.dataJson, editing
                ) {
                    p.dataJson?.let {
                        original.element = it.deepCopy()
                    }
                }
            }
            activity.vm.handleJsonArray(jsonArray.element)
            valueObject.add("val", jsonArray.element)
            // The slot is the row view's child index in tagRow minus one.
            activity.vm.jsonArray[activity.vb.tagRow.indexOfChild(view) - 1] = valueObject
            activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
            KeyboardUtils.hideSoftInput(activity)
        }
    }
}
