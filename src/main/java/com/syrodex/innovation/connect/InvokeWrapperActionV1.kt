package com.syrodex.innovation.connect

/**
 * Wraps a block so it can be passed where Function0 is expected.
 */
internal class InvokeWrapperActionV1(val block: () -> Unit) : Function0<Unit> {

    override fun invoke() {
        block()
    }

}
