/*
 * Returns a new array of three drawable resource ids, in a fixed order, each time it is invoked.
 */
package com.syrodex.innovation.connect.popup.contact

import com.syrodex.innovation.connect.R

internal object SelectContactCycleIconIds : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(
        R.drawable.yiqiluokong_icon,
        R.drawable.shiqingnaozhong_icon,
        R.drawable.guanliqi_icon
    )
}
