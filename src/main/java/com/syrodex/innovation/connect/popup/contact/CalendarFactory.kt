/*
 * Returns a new Calendar set to the current time on each call.
 */
package com.syrodex.innovation.connect.popup.contact

import java.util.Calendar

internal object CalendarFactory : Function0<Calendar> {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
