package com.syrodex.innovation.connect

/**
 * Does nothing when called; serves as a default completion callback.
 */
internal object NoOpUnitActionV: Function0<Unit> {

    override fun invoke() {}

}
