package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 公司选择弹窗的回调：加载所选公司下的成员。
 */
internal class CompanyPopupListener(private val fragment: SelectParticipantFragment2) : SimpleCallback() {
    override fun onDismiss(view: BasePopupView) {
        super.onDismiss(view)
        val labelViewModel = SelectParticipantFragment2.labelViewModelOf(fragment)
        // If the popup closed with no company chosen, nothing is loaded.
        if (labelViewModel.selectedCompany != null) {
            SelectParticipantFragment2.labelViewModelOf(fragment).companyLocalId = SelectParticipantFragment2.labelViewModelOf(fragment).selectedCompany!!.localId
            // Company and label filters are exclusive, so choosing a company clears the label id.
            SelectParticipantFragment2.labelViewModelOf(fragment).currentLocalId = 0L
            SelectParticipantFragment2.viewModelOf(fragment).getCompanyPersonList(SelectParticipantFragment2.labelViewModelOf(fragment).selectedCompany!!, CompanyMembersCallback(fragment))
        }
    }
}
