/*
 * An error handler that takes a Throwable and discards it without logging.
 */
package com.syrodex.innovation.connect.view.connections

private object AddContactViewModelM0 : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
    }
}
