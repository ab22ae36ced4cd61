package com.syrodex.innovation.connect

/**
 * Empty callback object; invoking it has no effect at all.
 */
internal object NoOpUnitActionR3: Function0<Unit> {

    override fun invoke() {}

}
