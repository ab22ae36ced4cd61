/*
 * Throwable handler singleton that discards every error passed to it.
 */
package com.syrodex.innovation.connect.view.other

object ErrorIgnoringHandler : (Throwable) -> Unit {
    fun handleError(it: Throwable) {}

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }
}
