/*
 * Error callback that makes its view clickable and enabled again; the received Throwable itself is
 * never examined.
 */
package com.syrodex.innovation.connect.view.todo

import android.view.View

class EnableViewOnErrorCallback(private val view: View) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        enableOnError(error)
    }

    private fun enableOnError(error: Throwable) {
        view.isClickable = true
        view.isEnabled = true
    }
}
