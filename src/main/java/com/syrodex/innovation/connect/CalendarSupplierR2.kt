/*
 * Supplies a fresh Calendar set to now every time it is invoked.
 */
package com.syrodex.innovation.connect

import java.util.Calendar

internal object CalendarSupplierR2: Function0<Calendar> {

    override fun invoke(): Calendar = Calendar.getInstance()

}
