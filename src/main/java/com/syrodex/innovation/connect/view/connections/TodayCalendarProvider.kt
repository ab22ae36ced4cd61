package com.syrodex.innovation.connect.view.connections

import java.util.Calendar

/** Provides a Calendar set to today's system date. */
object TodayCalendarProvider : Function0<Calendar> {
    /**
     * A new instance per call. The lazy property keeps the first one, fixed at first access.
     */
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
