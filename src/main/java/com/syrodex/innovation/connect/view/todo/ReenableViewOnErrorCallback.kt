/*
 * Error callback that sets its view enabled and clickable again, whatever Throwable it receives.
 */
package com.syrodex.innovation.connect.view.todo

import android.view.View

class ReenableViewOnErrorCallback(private val view: View) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        reenableOnError(error)
    }

    private fun reenableOnError(error: Throwable) {
        view.isEnabled = true
        view.isClickable = true
    }
}
