/*
 * View click callback that ignores the clicked view and runs the supplied action.
 */
package com.syrodex.innovation.connect

import android.view.View

class ViewClickHandler2(val action: () -> Unit) : Function1<View, Unit> {
    override fun invoke(it: View) {
        onViewClick(it)
    }

    fun onViewClick(it: View) {
        this.action.invoke()
    }
}
