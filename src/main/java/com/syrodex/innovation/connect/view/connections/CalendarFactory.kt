/*
 * Returns a new Calendar holding the current time on each call.
 */
package com.syrodex.innovation.connect.view.connections

import java.util.Calendar

object CalendarFactory : () -> Calendar {
    override fun invoke() = Calendar.getInstance()
}
