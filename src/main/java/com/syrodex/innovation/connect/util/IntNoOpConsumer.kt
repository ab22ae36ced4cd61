/*
 * Holds a singleton (Int) -> Unit consumer whose invoke has no effect.
 */
package com.syrodex.innovation.connect.util

object IntNoOpConsumer : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
