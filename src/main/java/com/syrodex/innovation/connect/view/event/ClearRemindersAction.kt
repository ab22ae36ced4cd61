package com.syrodex.innovation.connect.view.event

/**
 * Runs when the reminder choice changes. Selections are cleared only if the first option is chosen
 * and the event has a server version above zero.
 */
class ClearRemindersAction(private val activity: CreateEventActivity) : () -> Unit {
    override fun invoke() {
        // Deselect every reminder when the first option is chosen on an already saved event
        if (activity.vm.remindList[0].isSelect && activity.vm.calendarEventId > 0) {
            val it = activity.vm.remindList.iterator()
            while (it.hasNext()) {
                it.next().isSelect = false
            }
        }
        // Reminders are refreshed on every call, even when the condition above left the selections
        // untouched.
        CreateEventActivity.Companion.refreshReminders(activity)
    }
}
