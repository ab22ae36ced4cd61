/*
 * Supplies three drawable resource ids in a fixed order; any caller indexing this array by
 * position depends on that order.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.R

internal object IconResIdsProvider : () -> Array<Int> {
    override fun invoke(): Array<Int> {
        return arrayOf(R.drawable.ic_camera_24, R.drawable.ic_gift_36, R.drawable.ic_cake_white)
    }
}
