/*
 * Singleton (Int) -> Unit callback that ignores its argument and returns Unit.
 */
package com.syrodex.innovation.connect.util

object IntNoOpCallback : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
