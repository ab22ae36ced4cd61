/*
 * Returns a new array on each call holding three drawable resource ids in a fixed order, so
 * callers may change it.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.R

private object AddContactViewModelM1 : () -> Array<Int> {
    override operator fun invoke() = arrayOf(
        R.drawable.img_connect_bg_default_avatar,
        R.drawable.img_mine_bg_default_avatar,
        R.drawable.img_sex_male_avatar
    )
}
