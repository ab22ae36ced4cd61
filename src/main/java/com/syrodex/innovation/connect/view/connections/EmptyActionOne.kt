/*
 * Callback that does nothing when invoked; it can be passed wherever a () -> Unit is required.
 */
package com.syrodex.innovation.connect.view.connections

object EmptyActionOne : () -> Unit {
    override fun invoke() {
    }
}
