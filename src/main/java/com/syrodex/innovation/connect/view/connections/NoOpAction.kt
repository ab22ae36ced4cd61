/*
 * Singleton callback that does nothing, for places needing a lambda.
 */
package com.syrodex.innovation.connect.view.connections

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
