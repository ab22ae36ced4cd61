/*
 * Produces a new current-time Calendar per call, never a shared one.
 */
package com.syrodex.innovation.connect

import java.util.Calendar

internal object CalendarSupplierT2: Function0<Calendar> {

    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }

}
