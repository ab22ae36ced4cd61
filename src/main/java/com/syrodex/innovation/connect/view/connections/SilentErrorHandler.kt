/*
 * Error callback with an empty body, so every Throwable passed in is discarded.
 */
package com.syrodex.innovation.connect.view.connections

object SilentErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {

    }
}
