/*
 * Invoking the wrapper prints the throwable's stack trace first, then passes the same throwable on
 * to the supplied callback.
 */
package com.syrodex.innovation.connect.view.todo

internal class ErrorCallbackWrapper(
    private val userCallback: (Throwable) -> Unit
) : (Throwable) -> Unit {

    fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        userCallback(throwable)
    }

    override fun invoke(throwable: Throwable) = handleError(throwable)
}
