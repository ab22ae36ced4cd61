/*
 * Each invoke creates a separate Calendar holding the current time.
 */
package com.syrodex.innovation.connect

import java.util.Calendar

internal object CalendarSupplierS2: Function0<Calendar> {

    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }

}
