/*
 * Click handler for a View that ignores every click, shared as one singleton object.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View

object EmptyClickListener : (View) -> Unit {

    override fun invoke(v: View) {
        // no op
    }
}
