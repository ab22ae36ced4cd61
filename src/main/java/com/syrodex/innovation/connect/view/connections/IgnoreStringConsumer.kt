/*
 * Accepts a string and discards it, so invoking it has no effect.
 */
package com.syrodex.innovation.connect.view.connections

object IgnoreStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {
        // ignore
    }
}
