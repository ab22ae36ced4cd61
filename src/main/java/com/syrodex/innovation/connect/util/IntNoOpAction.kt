/*
 * Provides one shared (Int) -> Unit function that discards every integer passed in.
 */
package com.syrodex.innovation.connect.util

object IntNoOpAction : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
