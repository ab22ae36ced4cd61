/*
 * Handles removal of one tag from a chosen-tags row and redraws that row. The JSON item's keyword
 * picks the lists. For connectionGroup the name moves from groupNameList2 back to companyNameList,
 * for connectionLabel it moves from filterNameList back to labelNameList, and otherwise it is only
 * removed from the given tags.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.popup.MultipleChoicePopupView
import com.zhy.view.flowlayout.TagFlowLayout

class TagRemovedHandler(
    private val item: JsonObject,
    private val activity: AddContactActivity,
    private val tags: List<String>,
    private val tagLayout: TagFlowLayout,
    private val hintView: View,
    private val rowView: View,
    private val popup: BasePopupView
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        removeTag(p1)
    }

    private fun removeTag(p1: String?) {
        if (item.getJsonStringOrEmpty("keyword") == "connectionGroup") {
            (activity.vm.groupNameList2 as MutableList<String?>).remove(p1)
            activity.vm.companyNameList.add(p1!!)
        } else if (item.getJsonStringOrEmpty("keyword") == "connectionLabel") {
            (activity.vm.filterNameList as MutableList<String?>).remove(p1)
            activity.vm.labelNameList.add(p1!!)
        } else {
            (tags as MutableList<String?>).remove(p1)
        }
        // The row is rebuilt from the same list just edited, so the removed tag no longer appears.
        // Note that remove drops only the first matching entry.
        AddContactActivity.showTagPopup(
            activity = activity,
            tags = if (item.getJsonStringOrEmpty("keyword") == "connectionGroup") {
                activity.vm.groupNameList2
            } else if (item.getJsonStringOrEmpty("keyword") == "connectionLabel") {
                activity.vm.filterNameList
            } else {
                tags
            },
            tagLayout = tagLayout,
            tagHint = hintView,
            p = item,
            view = rowView,
            basePopup = popup
        )
        // A multiple-choice popup also deselects the value so that it matches the row, and the
        // draft is backed up last.
        if (popup is MultipleChoicePopupView) {
            popup.removeSelection(p1!!)
        }
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
    }
}
