/*
 * Returns a fresh Calendar set to the current time, using the default time zone and locale.
 */
package com.syrodex.innovation.connect.view.connections

import java.util.Calendar

object CalendarProvider : () -> Calendar {
    override fun invoke(): Calendar = Calendar.getInstance()
}
