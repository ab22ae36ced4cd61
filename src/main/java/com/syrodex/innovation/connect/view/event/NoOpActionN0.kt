/*
 * Empty singleton action; invoke delegates to a private empty method.
 */
package com.syrodex.innovation.connect.view.event

private object NoOpActionN0 : () -> Unit {

    private fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
