/*
 * Has the same effect as DeselectAll: clears isSelect on each participantList entry, changing
 * nothing else.
 */
package com.syrodex.innovation.connect.popup.contact

internal class DeselectAll2(private val view: AddParticipantPopupView) : Function0<Unit> {
    override fun invoke() {
        deselectAll()
    }

    private fun deselectAll() {
        view.vm.participantList.forEach {
            it.isSelect = false
        }
    }
}
