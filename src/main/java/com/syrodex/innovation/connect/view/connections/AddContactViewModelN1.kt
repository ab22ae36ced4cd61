/*
 * Builds three ARGB colour ints, using toInt() to narrow the Long hex literals to Int bits.
 */
package com.syrodex.innovation.connect.view.connections

private object AddContactViewModelN1 : () -> Array<Int> {
    override operator fun invoke() = arrayOf(0xFF3296FA.toInt(), 0xFFFF6700.toInt(), 0xFFFFAC14.toInt())
}
