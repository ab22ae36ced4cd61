/*
 * Each call builds a new month-day formatter in the default locale, e.g. "03-07".
 */
package com.syrodex.innovation.connect.base

import java.text.SimpleDateFormat
import java.util.Locale

object MonthDayFormatA : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("MM-dd", Locale.getDefault())
    }
}
