/*
 * Supplies the pixel value that dpToPx gives for 2 dp.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.dpToPx

object DefaultCountSupplier : () -> Int {
    override fun invoke(): Int {
        return dpToPx(2)
    }
}
