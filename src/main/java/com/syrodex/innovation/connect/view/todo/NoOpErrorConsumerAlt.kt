/*
 * Singleton error callback that receives any Throwable and discards it unhandled.
 */
package com.syrodex.innovation.connect.view.todo

object NoOpErrorConsumerAlt : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ignoreError(error)
    }

    private fun ignoreError(thr: Throwable) {
        // Errors are ignored
    }
}
