/*
 * Each call returns a new array holding the three default temporary-group icon resource ids, in
 * order.
 */
package com.syrodex.innovation.connect.popup.contact

import com.syrodex.innovation.connect.R

internal object IconResIds : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(
            R.mipmap.ct_default_temp_group_icon1,
            R.mipmap.ct_default_temp_group_icon2,
            R.mipmap.ct_default_temp_group_icon3
        )
    }
}
