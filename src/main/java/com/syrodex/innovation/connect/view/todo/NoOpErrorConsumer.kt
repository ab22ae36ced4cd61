/*
 * Singleton error callback that accepts any Throwable and does nothing with it.
 */
package com.syrodex.innovation.connect.view.todo

object NoOpErrorConsumer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ignoreError(error)
    }

    private fun ignoreError(thr: Throwable) {
        // Errors are ignored
    }
}
