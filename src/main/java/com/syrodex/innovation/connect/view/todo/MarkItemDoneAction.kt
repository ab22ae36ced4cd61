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
        fragment.getViewModel().setSwipeMode(position)
        fragment.requireLogin(fragment.getViewModel().isLogin()) {
            fragment.getSwipeHelper().markNoCurrent()
            // A null eventId counts as 0. A positive id shows the cancel-reminder popup, and
            // otherwise the set-reminder popup is shown.
            if ((fragment.getViewModel().toDoList[position].eventId ?: 0L) > 0L) {
                fragment.getCancelRemindPopup().show()
            } else {
                fragment.getSetRemindPopup().show()
            }
        }
    }
}
