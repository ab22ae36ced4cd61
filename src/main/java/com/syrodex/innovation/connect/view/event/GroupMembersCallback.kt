/*
 * Fills the picker after a label's members load. The list goes to the search result adapter, the
 * title shows the label name and head count, and the footer takes the group tab style. The
 * select-all icon shows whether every loaded member is selected.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.codePointLength
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints

/** 标签成员加载回调：刷新列表与标题，切换到分组类型样式，并更新全选状态。 */
internal class GroupMembersCallback(private val fragment: SelectParticipantFragment2) : Function1<List<PersonBean>, Unit> {
    override fun invoke(list: List<PersonBean>) {
        fragment.searchResultAdapter.setList(list)
        val vb = fragment.vb
        // Names over 6 code points show 6 code points plus "...", e.g. 8 → 6 + "...".
        if (fragment.labelViewModel.selectedPostLabel!!.name.codePointLength() > 6) {
            vb.groupCount.text = safeSubstringByCodePoints(fragment.labelViewModel.selectedPostLabel!!.name, 0, 6) + "..."
        } else {
            vb.groupCount.text = fragment.labelViewModel.selectedPostLabel!!.name
        }
        // For 4 members the subtitle reads （共4人）.
        fragment.vb.groupSubtitle.text = "（共" + list.size + "人）"
        fragment.applyTypeTabStyle(fragment.vb.footerLabel, fragment.vb.footerAction)
        // selectedCount, as in the fragment, counts the selected members; reset before counting.
        fragment.labelViewModel.selectedCount = 0
        fragment.totalCount = list.size
        for (pb in list) {
            if (pb.isSelect) fragment.labelViewModel.selectedCount++
        }
        // With 2 of 4 selected the icon stays off. An empty list gives 0 == 0, which selects it.
        fragment.vb.addIcon.isSelected =
            fragment.labelViewModel.selectedCount == fragment.totalCount
    }
}
