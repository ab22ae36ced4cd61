package com.syrodex.innovation.connect.view.other

/**
 * Swallows the failure, so the error is neither shown nor rethrown.
 */
internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
