/*
 * Invoking the object, or calling logError, prints the throwable's stack trace.
 */
package com.syrodex.innovation.connect.view.todo

internal object ErrorPrinter : (Throwable) -> Unit {
    fun logError(throwable: Throwable) = throwable.printStackTrace()

    override fun invoke(throwable: Throwable) = logError(throwable)
}
