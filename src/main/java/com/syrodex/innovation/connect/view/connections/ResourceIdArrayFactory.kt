/*
 * Creates a new array of three drawable resource ids, always in the same fixed order.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.R

private val ResourceIdArrayFactory: () -> Array<Int> = {
    arrayOf(
        R.drawable.empty_review_bg,
        R.drawable.review_got,
        R.drawable.review_miss
    )
}
