/*
 * An empty () -> Unit; invoking it has no effect and returns Unit.
 */
package com.syrodex.innovation.connect.view.summary

internal object NoOpSummaryCallback : () -> Unit {
    override fun invoke() {
    }
}
