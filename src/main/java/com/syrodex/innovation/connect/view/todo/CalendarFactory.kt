/*
 * Supplies a new Calendar for the current time, in the default zone and locale.
 */
package com.syrodex.innovation.connect.view.todo

import java.util.Calendar

internal object CalendarFactory : () -> Calendar {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
