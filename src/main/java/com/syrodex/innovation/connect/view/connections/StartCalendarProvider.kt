package com.syrodex.innovation.connect.view.connections

import java.util.Calendar

/** Provides a Calendar whose year is set to 1900, the start of the widest memorial-day range. */
object StartCalendarProvider : Function0<Calendar> {
    /**
     * Only the year changes; month, day and time keep the current values.
     */
    override fun invoke(): Calendar {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, 1_900)
        return cal
    }
}
