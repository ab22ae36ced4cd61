/*
 * Returns a new Calendar for the current moment on each invocation.
 */
package com.syrodex.innovation.connect

import java.util.Calendar

internal object CalendarInstanceProvider: Function0<Calendar> {

    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }

}
