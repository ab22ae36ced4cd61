package com.syrodex.innovation.connect.popup.other

import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.lxj.xpopup.interfaces.SimpleCallback

class GroupLoadListener(private val popup: SelectRecipientPopupView) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
        if (popup.vm.selectedPostLabel != null) {
            // Loading a group clears companyLocalId, so only one source id stays set at a time.
            popup.vm.currentLocalId = popup.vm.selectedPostLabel!!.localId
            popup.vm.companyLocalId = 0
            popup.vm.getGroupPersonList(popup.vm.selectedPostLabel!!) { data ->
                popup.personAdapter.v0(data)
                val bean = popup.vm.selectedPostLabel!!
                // Names longer than six chars are cut to six code points plus "...".
                popup.vb.labelName.text = if (bean.name.length > 6) safeSubstringByCodePoints(bean.name, 0, 6) + "..." else bean.name
                popup.vb.personCount.text = "（共${data.size}人）"
                with(popup.vb){
                    popup.onTabChanged(typeGroup, typeGroupIndicator)
                }
                // sortMode is reused here to count the selected persons in the loaded list.
                popup.vm.sortMode = 0
                // Only persons with a phone number can be selected
                popup.selectedCount = data.count { !it.mobile.isNullOrEmpty() }
                for (p in data) {
                    if (p.isSelect) {
                        popup.vm.sortMode++
                    }
                }
                // Checked only when the selected count equals the phone-holder count and that
                // count is above zero.
                popup.vb.selectAllIcon.isSelected =
                    popup.vm.sortMode == popup.selectedCount && popup.selectedCount > 0
            }
        }
    }
}
