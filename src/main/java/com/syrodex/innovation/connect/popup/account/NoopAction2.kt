/*
 * A () -> Unit whose invocation does nothing, usable wherever a callback is required.
 */
package com.syrodex.innovation.connect.popup.account

object NoopAction2 : () -> Unit {
    private fun noop() {}

    override fun invoke() {
        noop()
    }
}
