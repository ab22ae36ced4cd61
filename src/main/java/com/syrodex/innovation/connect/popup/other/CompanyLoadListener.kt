/*
 * When the popup this callback is attached to is dismissed with a company chosen, it makes that
 * company the active source, loads its persons, and refreshes the shared popup. The load result
 * arrives in a callback. That callback fills selectAdapter, sets the title and count hint,
 * switches the tab state, and recounts selectable and selected persons. It then sets the
 * select-all icon from those counts.
 */
package com.syrodex.innovation.connect.popup.other

import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.base.codePointLength
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.lxj.xpopup.interfaces.SimpleCallback

class CompanyLoadListener(private val popup: SelectRecipientPopupView) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
        if (popup.vm.selectedCompany != null) {
            popup.vm.selectedCompanyId = popup.vm.selectedCompany!!.localId
            // Zeroing currentLocalId drops any group source; GroupLoadListener does the reverse by
            // zeroing selectedCompanyId.
            popup.vm.currentLocalId = 0
            popup.vm.getCompanyPersonList(popup.vm.selectedCompany!!) { data ->
                popup.selectAdapter.setList(data)
                val bean = popup.vm.selectedCompany!!
                popup.binding.run {
                    // Names longer than six code points are shown as their first six code points plus
                    // "...".
                    selectedTitle.text = if (bean.name.codePointLength() > 6) safeSubstringByCodePoints(bean.name, 0, 6) + "..." else bean.name
                    selectedHint.text = "（共${data.size}人）"
                }
                with(popup.binding){
                    popup.setTabState(bottomLabel, bottomIcon)
                }
                // sortMode is reused here as the count of already-selected persons in the loaded
                // list.
                popup.vm.sortMode = 0
                // Only persons with a phone number can be selected
                popup.maxSelectCount = data.count { !it.mobile.isNullOrEmpty() }
                for (p in data) {
                    if (p.isSelect) {
                        popup.vm.sortMode++
                    }
                }
                // Example: 5 persons, 3 with a mobile, all 3 selected gives 3 == 3, so the icon is
                // ticked; an empty list gives maxSelectCount 0, so it stays unticked.
                popup.binding.selectedIcon.isSelected =
                    popup.vm.sortMode == popup.maxSelectCount && popup.maxSelectCount > 0
            }
        }
    }
}
