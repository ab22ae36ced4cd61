/*
 * Returns the screen height minus 74 dp in pixels, recomputed on every call.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.util.ScreenUtils

 object ContentHeightProvider : () -> Int {
    override fun invoke(): Int {
        return ScreenUtils.getScreenHeight() - dpToPx(74)
    }
}
