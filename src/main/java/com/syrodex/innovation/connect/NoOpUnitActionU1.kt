package com.syrodex.innovation.connect

/**
 * A Function0 that ignores every call and changes nothing.
 */
internal object NoOpUnitActionU1: Function0<Unit> {

    override fun invoke() {}

}
