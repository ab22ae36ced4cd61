/*
 * Supplies three fixed color integers, converted from hex literals to Int, in a fixed order.
 */
package com.syrodex.innovation.connect.view.connections

internal object ColorPaletteProvider : () -> Array<Int> {
    override fun invoke(): Array<Int> {
        return arrayOf(0xFF3296FA.toInt(), 0xFFFF6700.toInt(), 0xFFFFAC14.toInt())
    }
}
