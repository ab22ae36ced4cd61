/*
 * Supplies a new Calendar for the current time on each call.
 */
package com.syrodex.innovation.connect.view.other

import java.util.Calendar

object CalendarProvider {
    val instance: () -> Calendar = { Calendar.getInstance() }
}
