/*
 * Mirrors CompanyLoadListener for a post label: after dismissal with a label chosen, it loads that
 * label's persons into selectAdapter. It also sets the title and count hint and marks the footer
 * tab. It then recomputes how many persons are selectable and how many are already selected.
 */
package com.syrodex.innovation.connect.popup.other

import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.base.codePointLength
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.lxj.xpopup.interfaces.SimpleCallback

class GroupLoadListener(private val popup: SelectRecipientPopupView) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
        if (popup.vm.selectedPostLabel != null) {
            popup.vm.currentLocalId = popup.vm.selectedPostLabel!!.localId
            // Zeroing selectedCompanyId drops any company source, so only the label's localId
            // stays active.
            popup.vm.selectedCompanyId = 0
            popup.vm.getGroupPersonList(popup.vm.selectedPostLabel!!) { data ->
                popup.selectAdapter.setList(data)
                val bean = popup.vm.selectedPostLabel!!
                // Names longer than six code points are cut to six code points plus "...".
                popup.binding.selectedTitle.text = if (bean.name.codePointLength() > 6) safeSubstringByCodePoints(bean.name, 0, 6) + "..." else bean.name
                popup.binding.selectedHint.text = "（共${data.size}人）"
                with(popup.binding){
                    // Uses the footer tab views, where the company listener uses the bottom ones.
                    popup.setTabState(footerLabel, footerIcon)
                }
                popup.vm.sortMode = 0
                // Only persons with a phone number can be selected
                popup.maxSelectCount = data.count { !it.mobile.isNullOrEmpty() }
                for (p in data) {
                    if (p.isSelect) {
                        popup.vm.sortMode++
                    }
                }
                // The icon is ticked only when every selectable person is selected and at least
                // one exists.
                popup.binding.selectedIcon.isSelected =
                    popup.vm.sortMode == popup.maxSelectCount && popup.maxSelectCount > 0
            }
        }
    }
}
