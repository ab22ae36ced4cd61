package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/** 标签选择弹窗的回调：加载所选标签下的成员。 */
internal class GroupPopupListener(private val fragment: SelectParticipantFragment2) : SimpleCallback() {
    override fun onDismiss(view: BasePopupView) {
        super.onDismiss(view)
        val labelViewModel = SelectParticipantFragment2.labelViewModelOf(fragment)
        // If the popup closed with no label chosen, nothing is loaded.
        if (labelViewModel.selectedPostLabel != null) {
            // Choosing a label clears the company id, so only one filter is active.
            SelectParticipantFragment2.labelViewModelOf(fragment).currentLocalId = SelectParticipantFragment2.labelViewModelOf(fragment).selectedPostLabel!!.localId
            SelectParticipantFragment2.labelViewModelOf(fragment).companyLocalId = 0L
            SelectParticipantFragment2.viewModelOf(fragment).getGroupPersonList(SelectParticipantFragment2.labelViewModelOf(fragment).selectedPostLabel!!, GroupMembersCallback(fragment))
        }
    }
}
