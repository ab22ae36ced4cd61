/*
 * Wraps failed into an error handler that forwards the throwable unchanged.
 */
package com.syrodex.innovation.connect.base

internal fun getLastVersionError(failed: (Throwable) -> Unit): (Throwable) -> Unit = {
    failed(it)
}
