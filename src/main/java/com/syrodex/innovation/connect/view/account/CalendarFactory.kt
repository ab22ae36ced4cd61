/*
 * Supplies a new Calendar for the default time zone and locale on each call.
 */
package com.syrodex.innovation.connect.view.account

import java.util.Calendar
import kotlin.jvm.functions.Function0

object CalendarFactory : Function0<Calendar> {
    override operator fun invoke() = Calendar.getInstance()
}
