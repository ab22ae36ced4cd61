package com.syrodex.innovation.connect

/**
 * Action that does nothing when invoked; usable as an empty callback.
 */
internal object NoOpUnitAction: Function0<Unit> {

    override fun invoke() {}

}
