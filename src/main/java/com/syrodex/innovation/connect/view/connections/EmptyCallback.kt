/*
 * Zero-argument callback that returns immediately without doing anything.
 */
package com.syrodex.innovation.connect.view.connections

object EmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
