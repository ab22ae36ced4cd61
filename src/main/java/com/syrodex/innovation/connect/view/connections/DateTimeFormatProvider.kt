/*
 * Creates a new yyyy-MM-dd HH:mm:ss formatter on each call, so callers never share one
 * SimpleDateFormat instance.
 */
package com.syrodex.innovation.connect.view.connections

import java.text.SimpleDateFormat

object DateTimeFormatProvider : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }
}
