/*
 * Error handler that discards every Throwable it receives, with one shared instance.
 */
package com.syrodex.innovation.connect.view.other

class IgnoreErrorHandler : (Throwable) -> Unit {
    companion object {
        val instance = IgnoreErrorHandler()
    }
    override fun invoke(it: Throwable) {
    }
}
