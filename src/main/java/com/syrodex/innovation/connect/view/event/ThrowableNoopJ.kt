package com.syrodex.innovation.connect.view.event

/**
 * Error callback that discards its Throwable and does nothing.
 */
object ThrowableNoopJ : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

    }
}
