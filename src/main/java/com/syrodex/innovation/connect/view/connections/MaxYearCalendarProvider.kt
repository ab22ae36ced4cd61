package com.syrodex.innovation.connect.view.connections

import java.util.Calendar

/** Provides a Calendar whose year is set to 2101. */
object MaxYearCalendarProvider : Function0<Calendar> {
    /**
     * Only the year changes; month, day and time keep the current values.
     */
    override fun invoke(): Calendar {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, 2_101)
        return cal
    }
}
