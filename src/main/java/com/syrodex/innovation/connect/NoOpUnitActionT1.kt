package com.syrodex.innovation.connect

/**
 * Placeholder callback whose invoke body is intentionally left empty.
 */
internal object NoOpUnitActionT1: Function0<Unit> {

    override fun invoke() {}

}
