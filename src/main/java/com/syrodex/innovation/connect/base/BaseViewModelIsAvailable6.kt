/*
 * Error handler that prints the stack trace, then logs a debug line.
 */
package com.syrodex.innovation.connect.base

import com.elvishew.xlog.XLog

internal val isAvailableError: (Throwable) -> Unit = {
    it.printStackTrace()
    XLog.d("failed()")
}
