/*
 * Each call builds a new month-day formatter in the default locale, e.g. "12-25".
 */
package com.syrodex.innovation.connect.base

import java.text.SimpleDateFormat
import java.util.Locale

object MonthDayFormatB : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("MM-dd", Locale.getDefault())
    }
}
