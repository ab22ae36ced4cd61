/*
 * When the popup shows with a post label chosen, it makes that label the current source, clears
 * the company id, and requests the label's members for LabelMembersCallback.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

internal class LabelPopupListener(
    private val popupView: SelectContactCyclePopupView
) : SimpleCallback() {

    override fun onShow(popupView: BasePopupView?) {
        super.onShow(popupView)
        if (this.popupView.vm.selectedPostLabel != null) {
            this.popupView.apply {
                vm.currentLocalId = vm.selectedPostLabel!!.localId
                vm.selectedCompanyId = 0L
                vm.getGroupPersonList(vm.selectedPostLabel!!, LabelMembersCallback(this))
            }
        }
    }
}
