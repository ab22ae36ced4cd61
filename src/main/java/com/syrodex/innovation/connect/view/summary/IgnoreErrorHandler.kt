/*
 * An error callback that discards each Throwable without logging or rethrowing; instance is a
 * shared object.
 */
package com.syrodex.innovation.connect.view.summary

class IgnoreErrorHandler : (Throwable) -> Unit {
    fun ignoreError(error: Throwable) { /* no op */
    }

    override fun invoke(error: Throwable) {
        ignoreError(error)
    }
    companion object {
        val instance = IgnoreErrorHandler()
    }
}
