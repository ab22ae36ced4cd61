package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.requireLogin

class MarkItemDoneAction(
    private val fragment: ToDoFragment,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        markItemDone()
    }

    private fun markItemDone() {
        // Swipe mode is set before the login check, so it is recorded whether or not the block
        // below runs.
        fragment.vm.swipeMode = position
        fragment.requireLogin(fragment.vm.isLogin) {
            fragment.swipeGroup.markNoCurrent()
            // A null eventId counts as 0. A positive id (the to-do belongs to an event) shows the
            // delete confirmation that warns about the event, and otherwise the plain one.
            if ((fragment.vm.toDoList[position].eventId ?: 0L) > 0L) {
                fragment.deleteWithSummaryPopup.show()
            } else {
                fragment.deleteConfirmPopup.show()
            }
        }
    }
}
