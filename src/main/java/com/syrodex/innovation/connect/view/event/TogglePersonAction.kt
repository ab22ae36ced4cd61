/*
 * Reads the person's isSelect flag and brings three view model collections in line with it: the
 * selected list, the matching participantList entry's flag, and postLocalIds. Entries in the lists
 * are found by localId, not by object identity.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.PersonBean

/** 同步人员选中状态的动作：未选中则从已选列表移除，已选中则加入。 */
internal class TogglePersonAction(private val person: PersonBean, private val fragment: SelectParticipantFragment2) : Function0<Unit> {
    override fun invoke() {
        if (!person.isSelect) {
            // The entry to remove is the first with the same localId, so a different object
            // carrying that id is the one removed.
            fragment.vm.participantSelectList.remove(
                fragment.vm.participantSelectList[
                    fragment.vm.participantSelectList.indexOfFirst { it.localId == person.localId }
                ]
            )
            fragment.vm.participantList[
                fragment.vm.participantList.indexOfFirst { it.localId == person.localId }
            ].isSelect = false
        } else {
            // Selecting appends the given object itself, while participantList only has its
            // existing entry's flag set.
            fragment.vm.participantSelectList.add(person)
            fragment.vm.participantList[
                fragment.vm.participantList.indexOfFirst { it.localId == person.localId }
            ].isSelect = true
        }
        // For localId 7, selecting adds 7 to postLocalIds and unselecting removes 7.
        if (person.isSelect) {
            fragment.vm.postLocalIds.add(person.localId)
        } else {
            fragment.vm.postLocalIds.remove(person.localId)
        }
    }
}
