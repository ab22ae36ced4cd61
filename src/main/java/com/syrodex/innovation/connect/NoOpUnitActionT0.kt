package com.syrodex.innovation.connect

/**
 * Invoking this singleton performs no work and returns Unit.
 */
internal object NoOpUnitActionT0: Function0<Unit> {

    override fun invoke() {}

}
