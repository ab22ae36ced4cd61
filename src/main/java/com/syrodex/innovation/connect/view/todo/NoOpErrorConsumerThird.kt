/*
 * Singleton error callback that takes any Throwable and leaves it unhandled.
 */
package com.syrodex.innovation.connect.view.todo

object NoOpErrorConsumerThird : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ignoreError(error)
    }

    private fun ignoreError(thr: Throwable) {
        // Errors are ignored
    }
}
