/*
 * Returns the current calendar year as a decimal string, read on every call.
 */
package com.syrodex.innovation.connect.view.connections

import java.util.Calendar

internal object CurrentYearProvider : () -> String {
    override fun invoke(): String {
        return Calendar.getInstance().get(Calendar.YEAR).toString()
    }
}
