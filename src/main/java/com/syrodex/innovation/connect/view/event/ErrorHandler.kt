/*
 * Error callback that ignores any Throwable passed to it, so failures go unreported.
 */
package com.syrodex.innovation.connect.view.event

object ErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // 忽略错误
    }
}
