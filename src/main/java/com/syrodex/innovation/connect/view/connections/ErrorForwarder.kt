/*
 * Prints each error's stack trace first, then passes that same error to the callback.
 */
package com.syrodex.innovation.connect.view.connections

class ErrorForwarder(private val callback: (Throwable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        callback.invoke(it)
    }
}
