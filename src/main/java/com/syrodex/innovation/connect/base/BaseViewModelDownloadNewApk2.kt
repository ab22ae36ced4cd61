/*
 * Builds an error handler that calls failed before printing the stack trace.
 */
package com.syrodex.innovation.connect.base

internal fun downloadNewApkError(failed: () -> Unit): (Throwable) -> Unit = {
    failed()
    it.printStackTrace()
}
