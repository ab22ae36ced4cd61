/*
 * Adds every person in the search results to the selected list, or removes them all, depending on
 * the select-all icon's state.
 */
package com.syrodex.innovation.connect.view.event

/** 全选/取消全选操作：对列表中所有人员进行切换。 */
internal class SelectAllAction(private val fragment: SelectParticipantFragment2) : Function0<Unit> {
    override fun invoke() {
        if (fragment.vb.addIcon.isSelected) {
            for (pb in fragment.searchResultAdapter.data) {
                // The contains check skips people already present, so a second run adds nothing
                // more.
                if (!fragment.vm.participantSelectList.contains(pb)) {
                    fragment.vm.participantSelectList.add(pb)
                }
            }
        } else {
            for (pb in fragment.searchResultAdapter.data) {
                // Removal matches by localId, so any entry sharing that id is dropped, not only
                // the same object.
                fragment.vm.participantSelectList.removeIf { it -> it.localId == pb.localId }
            }
        }
    }
}
