/*
 * Builds a new year-month-day formatter using Chinese date characters and the default locale on
 * every call.
 */
package com.syrodex.innovation.connect

import java.text.SimpleDateFormat
import java.util.Locale

internal object ChineseDateFormatProvider: Function0<SimpleDateFormat> {

    override fun invoke(): SimpleDateFormat =
        SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

}
