package com.syrodex.innovation.connect.popup.contact

import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints

internal class LabelMembersCallback(
    private val popupView: SelectContactCyclePopupView
) : (MutableList<PersonBean>) -> Unit {

    override fun invoke(personList: MutableList<PersonBean>) {
        popupView.apply {
            selectAdapter.setData(personList)
            // length counts UTF-16 units, but the cut keeps 6 code points, e.g. a 9-character name
            // shows its first 6 plus "...".
            if (vm.selectedPostLabel!!.name.length > 6) {
                vb.labelStart.text = "${vm.selectedPostLabel!!.name.safeSubstringByCodePoints(0, 6)}..."
            } else vb.labelStart.text = vm.selectedPostLabel!!.name
            vb.labelEnd.text = "（共${personList.size}人${if (vm.remindLabel == "管理周期提醒") "设置了周期提醒" else ""}）"
            selectType = personList.size
            updateSelectType(vb.typeGroup, vb.imageTime)

            // sortMode is recounted from the loaded members; the select-all icon is on only when
            // every member is selected, and off for an empty list.
            vm.sortMode = 0
            personList.forEach { if (it.isSelect) vm.sortMode++ }
            if (selectType == 0) vb.imageLeading.isSelected = false
            else vb.imageLeading.isSelected = vm.sortMode == selectType
        }
    }
}
