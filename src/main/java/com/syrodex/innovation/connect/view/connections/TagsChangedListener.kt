/*
 * Receives the popup's new tag choices and stores that list object in the shared selected cell.
 * Later readers of the cell see it. It then redraws the tag row with it.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.popup.MultipleChoicePopupView
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref.ObjectRef

internal class TagsChangedListener(
    private val selected: ObjectRef<List<String>>,
    private val activity: AddContactActivity,
    private val layout: TagFlowLayout,
    private val view: View,
    private val row: JsonObject,
    private val view1: View,
    private val popup: ObjectRef<MultipleChoicePopupView?>
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        selected.element = it
        // popup.element may be null and is passed on as it is.
        AddContactActivity.showTagPopup(activity, it, layout, view, row, view1, popup.element)
    }
}
