/*
 * Gives callers a new Calendar for the present moment per invocation.
 */
package com.syrodex.innovation.connect

import java.util.Calendar

internal object CurrentCalendarProvider: Function0<Calendar> {

    override fun invoke(): Calendar = Calendar.getInstance()

}
