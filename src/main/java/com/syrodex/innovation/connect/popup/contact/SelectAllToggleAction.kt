/*
 * Applies the select-all icon's current state to the popup's selections. When recyclerView3 is
 * visible, it selects or clears only the members shown there, keeps participantSelectList free of
 * duplicate localIds, and copies isSelect onto the matching participantList entries. Otherwise it
 * selects or clears the whole participant list. Each branch leaves sortMode equal to the number of
 * people it selected.
 */
package com.syrodex.innovation.connect.popup.contact

import android.view.View

internal class SelectAllToggleAction(
    private val popupView: SelectContactCyclePopupView
) : () -> Unit {

    override fun invoke() {
        val binding = popupView.vb
        val recyclerCycle = binding.recyclerView3
        popupView.apply {
            if (binding.imageView1.isSelected && recyclerCycle.visibility == View.VISIBLE) {
                selectAdapter.data.forEach { participant ->
                    participant.isSelect = true
                    // The lookup matches on localId rather than object identity, so a person whose
                    // localId is already in the list is not added again.
                    var index = vm.participantSelectList.indexOfFirst { it.localId == participant.localId }
                    if (index == -1) vm.participantSelectList.add(participant)
                    // 同样需要更新参会人列表上的选中状态
                    index = vm.participantList.indexOfFirst { it.localId == participant.localId }
                    if (index > -1) vm.participantList[index].isSelect = true
                }
                // sortMode now equals the number of listed members, which matches the check the
                // members callbacks use.
                vm.sortMode = selectAdapter.data.size
            } else if (!binding.imageView1.isSelected && recyclerCycle.visibility == View.VISIBLE) {
                selectAdapter.data.forEach { participant ->
                    participant.isSelect = false
                    var index = vm.participantSelectList.indexOfFirst { it.localId == participant.localId }
                    if (index > -1) vm.participantSelectList.removeAt(index)
                    // 同样需要更新参会人列表上的选中状态
                    index = vm.participantList.indexOfFirst { it.localId == participant.localId }
                    if (index > -1) vm.participantList[index].isSelect = false
                }
                vm.sortMode = 0
            } else if (binding.imageView1.isSelected && recyclerCycle.visibility != View.VISIBLE) {
                // Clearing before addAll makes the select list an exact copy of participantList,
                // with no duplicates left over.
                vm.participantSelectList.clear()
                vm.participantList.forEach { it.isSelect = true }
                vm.participantSelectList.addAll(vm.participantList)
                vm.sortMode = vm.participantSelectList.size
            } else if (!binding.imageView1.isSelected && recyclerCycle.visibility != View.VISIBLE) {
                vm.participantSelectList.clear()
                // 这里也要更新参会人列表上的选中状态
                vm.participantList.forEach { it.isSelect = false }
                vm.sortMode = 0
            }
        }
    }
}
