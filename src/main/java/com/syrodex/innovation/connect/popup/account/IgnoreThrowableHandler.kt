/*
 * A (Throwable) -> Unit that accepts any throwable and does nothing.
 */
package com.syrodex.innovation.connect.popup.account

object IgnoreThrowableHandler : (Throwable) -> Unit {
    private fun ignoreError(it: Throwable) {}

    override fun invoke(it: Throwable) {
        ignoreError(it)
    }
}
