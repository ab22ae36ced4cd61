/*
 * Supplies Calendar.getInstance(), which is a new Calendar at the current moment, on each call.
 */
package com.syrodex.innovation.connect.view.connections

import java.util.Calendar

object CalendarProvider2 : () -> Calendar {
    override fun invoke(): Calendar = Calendar.getInstance()
}
