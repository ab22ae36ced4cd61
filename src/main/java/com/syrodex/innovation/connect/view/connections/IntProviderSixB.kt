/*
 * Returns the result of dpToPx applied to 6, recomputed on every call.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.dpToPx

internal object IntProviderSixB : () -> Int {
    override fun invoke(): Int = dpToPx(6)
}
