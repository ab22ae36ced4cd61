/*
 * Failure handler that ignores the throwable and only runs the supplied callback.
 */
package com.syrodex.innovation.connect.view.other

internal class FailureCallbackHandler(private val callback: () -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback()
    }
}
