/*
 * Builds a new date formatter on each call: a four-digit year and a two-digit month and day, each
 * followed by its Chinese unit.
 */
package com.syrodex.innovation.connect.view.account

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.functions.Function0

object DateFormatFactory : Function0<SimpleDateFormat> {
    override operator fun invoke() = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
}
