/*
 * Returns a new array holding the three content icon drawable ids in a fixed order each time it is
 * invoked.
 */
package com.syrodex.innovation.connect.popup.other

import com.syrodex.innovation.connect.R

object IconIdsProvider : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(
        R.drawable.content_icon_all,
        R.drawable.content_icon_far,
        R.drawable.content_icon_high
    )
}
