/*
 * Error handler that prints the stack trace, then runs the callback only if the captured JsonArray
 * is non-empty at that moment.
 */
package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonArray

private class UploadErrorHandler(private val array: JsonArray, private val callback: () -> Unit) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
        if (!array.isEmpty) callback()
    }
}
