/*
 * Wraps a callback so it can be run with a suspend call, though the call itself never suspends.
 */
package com.syrodex.innovation.connect.view.calendar

class BatchDeleteContactCoroutine(private val callback: () -> Unit) {
    suspend operator fun invoke() {
        callback()
    }
}
