/*
 * When the group picker closes with a label chosen, this stores that label's local id as
 * currentLocalId, zeroes companyLocalId and loads the label's people through popup.vm. The load
 * callback fills the adapter, shows the label name and head count, and highlights the group tab.
 * It then counts the selected entries into vm.sortMode to decide the select-all icon.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.base.codePointLength
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.lxj.xpopup.interfaces.SimpleCallback

private class GroupPopupShowCallback(
    private val popup: SelectContactPopupView,
) : SimpleCallback() {
    override fun onDismiss(view: BasePopupView) {
        super.onDismiss(view)
        if (null != popup.vm.selectedPostLabel) {
            popup.vm.currentLocalId = popup.vm.selectedPostLabel!!.localId
            // Zeroed so only the group id is active; the company callback does the reverse.
            popup.vm.companyLocalId = 0L
            popup.vm.getGroupPersonList(
                popup.vm.selectedPostLabel!!
            ) { list ->
                popup.selectAdapter.setList(list) // 塞入数据源
                // A 10-character name shows its first 6 characters plus "..."; length counts
                // code points.
                if(popup.vm.selectedPostLabel!!.name.codePointLength() > 6){
                    popup.vb.selectType.text = safeSubstringByCodePoints(popup.vm.selectedPostLabel!!.name, 0, 6) + "..."
                } else {
                    popup.vb.selectType.text = popup.vm.selectedPostLabel!!.name
                }
                popup.vb.selectTypeCount.text = "（共${list.size}人）"
                popup.selectTotal = list.size
                popup.updateTypeTabs(popup.vb.typeGroup, popup.vb.typeGroupArrow)
                // sortMode is reused as a count of selected entries: 4 of 6 checked gives 4.
                popup.vm.sortMode = 0
                list.forEach {
                    if(it.isSelect){
                        popup.vm.sortMode ++
                    }
                }
                // With no entries, 0 == 0 would light select-all, so it is forced off.
                if(popup.selectTotal == 0){
                    popup.vb.selectAllIv.isSelected = false
                } else {
                    popup.vb.selectAllIv.isSelected = popup.vm.sortMode == popup.selectTotal
                }
            }
        }
    }
}
