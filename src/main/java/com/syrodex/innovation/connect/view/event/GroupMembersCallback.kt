package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints

/** 标签成员加载回调：刷新列表与标题，切换到分组类型样式，并更新全选状态。 */
internal class GroupMembersCallback(private val fragment: SelectParticipantFragment2) : Function1<List<PersonBean>, Unit> {
    override fun invoke(list: List<PersonBean>) {
        SelectParticipantFragment2.searchAdapterOf(fragment).v0(list)
        val vb = fragment.vb
        // Names over 6 chars show 6 code points plus "...", e.g. 8 chars → 6 + "...".
        if (SelectParticipantFragment2.labelViewModelOf(fragment).selectedPostLabel!!.name.length > 6) {
            vb.groupCount.text = safeSubstringByCodePoints(SelectParticipantFragment2.labelViewModelOf(fragment).selectedPostLabel!!.name, 0, 6) + "..."
        } else {
            vb.groupCount.text = SelectParticipantFragment2.labelViewModelOf(fragment).selectedPostLabel!!.name
        }
        fragment.vb.groupSubtitle.text = "（共" + list.size + "人）"
        // Uses the group tab style, where the company callback uses the company style.
        SelectParticipantFragment2.applyTypeTabStyleTo(fragment, fragment.vb.typeGroup, fragment.vb.footerAction)
        // sortMode is reused as a count of selected members and reset before counting.
        SelectParticipantFragment2.labelViewModelOf(fragment).sortMode = 0
        SelectParticipantFragment2.setTotalCount(fragment, list.size)
        for (pb in list) {
            if (pb.isSelect) SelectParticipantFragment2.labelViewModelOf(fragment).sortMode++
        }
        // Select-all is checked only when every listed member is selected; an empty list gives 0
        // == 0, so it is checked.
        fragment.vb.addIcon.isSelected =
            SelectParticipantFragment2.labelViewModelOf(fragment).sortMode == SelectParticipantFragment2.totalCount(fragment)
    }
}
