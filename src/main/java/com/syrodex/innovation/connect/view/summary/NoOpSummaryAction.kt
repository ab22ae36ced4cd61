/*
 * Does nothing when invoked, satisfying any () -> Unit parameter.
 */
package com.syrodex.innovation.connect.view.summary

internal object NoOpSummaryAction : () -> Unit {
    override fun invoke() {
    }
}
