/*
 * When the company popup closes, switches to company scope and starts loading that company's
 * members, which CompanyMembersCallback then shows.
 */
package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 公司选择弹窗的回调：加载所选公司下的成员。
 */
internal class CompanyPopupListener(private val fragment: SelectParticipantFragment2) : SimpleCallback() {
    override fun onDismiss(view: BasePopupView) {
        super.onDismiss(view)
        val labelViewModel = fragment.labelViewModel
        // With no company selected, closing the popup changes nothing.
        if (labelViewModel.selectedCompany != null) {
            fragment.labelViewModel.companyLocalId = fragment.labelViewModel.selectedCompany!!.localId
            // Company and label scopes exclude each other, so the label id is zeroed here, just as
            // GroupPopupListener zeroes the company id.
            fragment.labelViewModel.currentLocalId = 0L
            fragment.vm.getCompanyPersonList(fragment.labelViewModel.selectedCompany!!, CompanyMembersCallback(fragment))
        }
    }
}
