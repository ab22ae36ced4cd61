/*
 * When the popup shows with a company chosen, it records that company's id and asks the view model
 * for its members, which CompanyMembersCallback then applies.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

internal class CompanyPopupListener(
    private val popupView: SelectContactCyclePopupView
) : SimpleCallback() {

    override fun onShow(popupView: BasePopupView?) {
        super.onShow(popupView)
        if (this.popupView.vm.selectedCompany != null) {
            this.popupView.apply {
                vm.selectedCompanyId = vm.selectedCompany!!.localId
                // The company and label ids are kept exclusive, as LabelPopupListener zeroes
                // selectedCompanyId in the same way.
                vm.currentLocalId = 0L
                vm.getCompanyPersonList(vm.selectedCompany!!, CompanyMembersCallback(this))
            }
        }
    }
}
