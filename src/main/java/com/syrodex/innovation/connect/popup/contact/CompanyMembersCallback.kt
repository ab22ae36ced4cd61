/*
 * Receives a company's loaded members, shows them in the popup's list, and refreshes the header
 * name, member count, type tab and select-all icon from them.
 */
package com.syrodex.innovation.connect.popup.contact

import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.codePointLength
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints

internal class CompanyMembersCallback(
    private val popupView: SelectContactCyclePopupView
) : (List<PersonBean>) -> Unit {

    override fun invoke(personList: List<PersonBean>) {
        popupView.apply {
            selectAdapter.setList(personList)
            // both the check and the cut count code points, e.g. a 9-character name
            // shows its first 6 plus "...".
            if (vm.selectedCompany!!.name.codePointLength() > 6) {
                vb.textView8.text = "${vm.selectedCompany!!.name.safeSubstringByCodePoints(0, 6)}..."
            } else vb.textView8.text = vm.selectedCompany!!.name
            vb.textView9.text = "（共${personList.size}人${if (vm.remindCycleText == "管理周期提醒") "设置了周期提醒" else ""}）"
            selectType = personList.size
            setTypeTabSelected(vb.textView13, vb.imageView6)

            vm.sortMode = 0
            // sortMode ends as the count of already selected people, and the icon turns on only
            // when that equals the list size, e.g. 4 of 4; an empty list always leaves it off.
            personList.forEach { if (it.isSelect) vm.sortMode++ }
            if (selectType == 0) vb.imageView1.isSelected = false
            else vb.imageView1.isSelected = vm.sortMode == selectType
        }
    }
}
