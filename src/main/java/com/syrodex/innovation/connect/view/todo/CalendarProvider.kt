/*
 * Returns a fresh Calendar.getInstance() on each call, set to the current moment.
 */
package com.syrodex.innovation.connect.view.todo

import java.util.Calendar

internal object CalendarProvider : () -> Calendar {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
