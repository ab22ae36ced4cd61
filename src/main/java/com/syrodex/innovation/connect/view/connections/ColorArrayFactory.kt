/*
 * Creates a new array of three integers, written as hex literals, on each call.
 */
package com.syrodex.innovation.connect.view.connections

private val ColorArrayFactory: () -> Array<Int> = {
    arrayOf(
        0xff3296fa.toInt(),
        0xffff6600.toInt(),
        0xffffac14.toInt()
    )
}
