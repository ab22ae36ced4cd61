package com.syrodex.innovation.connect

/**
 * Prints the stack trace of any throwable passed in, nothing more.
 */
internal object ThrowableLoggerU: Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) { it.printStackTrace() }

}
