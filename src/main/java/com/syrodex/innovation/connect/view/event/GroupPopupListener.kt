/*
 * When the label popup closes, switches to label scope and starts loading that label's members,
 * which GroupMembersCallback then shows.
 */
package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/** 标签选择弹窗的回调：加载所选标签下的成员。 */
internal class GroupPopupListener(private val fragment: SelectParticipantFragment2) : SimpleCallback() {
    override fun onDismiss(view: BasePopupView) {
        super.onDismiss(view)
        val labelViewModel = fragment.labelViewModel
        // With no label selected, closing the popup changes nothing.
        if (labelViewModel.selectedPostLabel != null) {
            fragment.labelViewModel.currentLocalId = fragment.labelViewModel.selectedPostLabel!!.localId
            // Clearing the company id keeps only one scope active at a time.
            fragment.labelViewModel.companyLocalId = 0L
            fragment.vm.getGroupPersonList(fragment.labelViewModel.selectedPostLabel!!, GroupMembersCallback(fragment))
        }
    }
}
