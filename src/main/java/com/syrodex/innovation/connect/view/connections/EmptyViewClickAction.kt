/*
 * Click listener that ignores every click on the given View.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View

object EmptyViewClickAction : (View) -> Unit {
    private fun ignoreClick(view: View) {
    }

    override fun invoke(p1: View) {
        ignoreClick(p1)
    }
}
