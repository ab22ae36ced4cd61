/*
 * Removes one tag from the shared selection and redraws the tag row through
 * AddContactActivity.showTagPopup with the shortened list. It then deselects the same tag in the
 * multiple-choice popup taken from the lazy holder.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.popup.MultipleChoicePopupView
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref.ObjectRef

internal class TagRemoveListener(
    private val selected: ObjectRef<List<String>>,
    private val activity: AddContactActivity,
    private val layout: TagFlowLayout,
    private val view: View,
    private val row: JsonObject,
    private val view1: View,
    private val popup: Lazy<BasePopupView?>
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        // The selected list is removed from in place
        (selected.element as MutableCollection<String?>).remove(s)
        AddContactActivity.showTagPopup(
            activity,
            selected.element,
            layout,
            view,
            row,
            view1,
            AddContactActivity.popupFromLazyA(popup) as MultipleChoicePopupView
        )
        (AddContactActivity.popupFromLazyA(popup) as MultipleChoicePopupView).removeSelection(s!!)
        if (selected.element.isEmpty()) {
        }
    }
}
