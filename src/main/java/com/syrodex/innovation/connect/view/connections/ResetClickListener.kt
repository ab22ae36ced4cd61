/*
 * Clears the current selection and the company search state, then resets the shared company popup
 * and shows it.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.popup.contact.AddCompanyPopupView
import kotlin.jvm.internal.Ref.ObjectRef

internal class ResetClickListener(
    private val selected: ObjectRef<JsonObject?>,
    private val activity: AddContactActivity,
    private val popup: ObjectRef<AddCompanyPopupView>
) : (View) -> Unit {
    override fun invoke(view: View) {
        selected.element = null
        activity.vm.searchKeyword = ""
        activity.vm.matchedCompanyId = 0L
        activity.vm.optionList.clear()
        // Clearing clickIndex, clickItemLocalId and dataJson before show() makes the popup open as
        // a new, unplaced entry instead of keeping the previous one.
        popup.element.clickIndex = -1
        popup.element.clickItemLocalId = -1L
        popup.element.dataJson = null
        popup.element.show()
        activity.vm.hidden = true
    }
}
