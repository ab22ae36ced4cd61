package com.syrodex.innovation.connect

/**
 * Singleton no-op action, safe to pass wherever Unit callbacks go.
 */
internal object NoOpUnitActionU3: Function0<Unit> {

    override fun invoke() {}

}
