/*
 * A no-argument callback with an empty body, so calling it does nothing.
 */
package com.syrodex.innovation.connect.view.connections

private object AddContactViewModelO0 : () -> Unit {
    override operator fun invoke() {
    }
}
