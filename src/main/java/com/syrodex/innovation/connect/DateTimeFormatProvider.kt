/*
 * Creates a new 24-hour year-month-day hour:minute:second formatter per call, so no
 * SimpleDateFormat instance is shared.
 */
package com.syrodex.innovation.connect

import java.text.SimpleDateFormat
import java.util.Locale

internal object DateTimeFormatProvider: Function0<SimpleDateFormat> {

    override fun invoke(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

}
