/*
 * Wraps a Throwable callback as a function object that forwards each error unchanged.
 */
package com.syrodex.innovation.connect.view.event

private class ErrorCallbackOne(private val callback: (Throwable) -> Unit) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        callback(it)
    }
}
