package com.syrodex.innovation.connect

/**
 * Adapts a lambda to Function0, running it once per invoke.
 */
internal class InvokeWrapperAction(val block: () -> Unit) : Function0<Unit> {

    override fun invoke() {
        block()
    }

}
