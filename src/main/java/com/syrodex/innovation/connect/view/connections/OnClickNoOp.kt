/*
 * Click listener singleton that ignores the clicked view, for places that need a handler that does
 * nothing.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View

object OnClickNoOp : Function1<View, Unit> {
    override fun invoke(it: View) {}
}
