package com.syrodex.innovation.connect

/**
 * Stateless do-nothing action for places requiring a Function0 argument.
 */
internal object NoOpUnitActionS0: Function0<Unit> {

    override fun invoke() {}

}
