/*
 * A no-argument function object whose invocation does nothing.
 */
package com.syrodex.innovation.connect.view.connections

private object AddContactViewModelK1 : () -> Unit {
    override operator fun invoke() {
    }
}
