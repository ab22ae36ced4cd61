/*
 * Fills the picker after a company's members load. The list goes to the search result adapter, the
 * title shows the company name and head count, and the footer takes the company tab style. The
 * select-all icon shows whether every loaded member is selected.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.codePointLength
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints

/**
 * 公司成员加载回调：刷新列表与标题（名称超过 6 个字符时截断），
 * 切换到公司类型样式，并统计已选人数以更新全选状态。
 */
internal class CompanyMembersCallback(private val fragment: SelectParticipantFragment2) : Function1<List<PersonBean>, Unit> {
    override fun invoke(list: List<PersonBean>) {
        fragment.searchResultAdapter.setList(list)
        val vb = fragment.vb
        // Names over 6 code points show 6 code points plus "...", e.g. 8 code points → 6 + "...".
        if (fragment.labelViewModel.selectedCompany!!.name.codePointLength() > 6) {
            vb.groupCount.text = safeSubstringByCodePoints(fragment.labelViewModel.selectedCompany!!.name, 0, 6) + "..."
        } else {
            vb.groupCount.text = fragment.labelViewModel.selectedCompany!!.name
        }
        // For 12 members the subtitle reads （共12人）.
        fragment.vb.groupSubtitle.text = "（共" + list.size + "人）"
        fragment.applyTypeTabStyle(fragment.vb.footerText, fragment.vb.footerIcon)
        // selectedCount, as in the fragment, counts the selected members; reset before counting.
        fragment.labelViewModel.selectedCount = 0
        fragment.totalCount = list.size
        for (pb in list) {
            if (pb.isSelect) fragment.labelViewModel.selectedCount++
        }
        // With 3 of 3 selected the icon lights. An empty list gives 0 == 0, so the icon is
        // selected there too.
        fragment.vb.addIcon.isSelected =
            fragment.labelViewModel.selectedCount == fragment.totalCount
    }
}
