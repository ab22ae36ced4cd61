/*
 * Receives a list of tag strings and forwards them to AddContactActivity.showTagPopup. The layout,
 * views and JSON object it stored at construction go along with them.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.popup.ConnectLabelPopupView2
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class TagsSelectedCallback(
    private val activity: AddContactActivity,
    private val layout: TagFlowLayout,
    private val anchorView: View,
    private val jsonObject: JsonObject,
    private val extraView: View,
    private val popupRef: Ref.ObjectRef<ConnectLabelPopupView2?>
) : Function1<List<String>, Unit> {
    override fun invoke(tags: List<String>) {
        onTagsSelected(tags)
    }

    private fun onTagsSelected(tags: List<String>) {
        // popupRef.element is read at call time, so a popup stored after this callback was built
        // is passed, or null if none is set.
        AddContactActivity.showTagPopup(activity, tags, layout, anchorView, jsonObject, extraView, popupRef.element)
    }
}
