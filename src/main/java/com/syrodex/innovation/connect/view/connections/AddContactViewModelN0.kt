/*
 * A no-argument function object whose invocation has no effect.
 */
package com.syrodex.innovation.connect.view.connections

private object AddContactViewModelN0 : () -> Unit {
    override operator fun invoke() {
    }
}
