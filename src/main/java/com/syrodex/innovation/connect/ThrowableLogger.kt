package com.syrodex.innovation.connect

/**
 * Error callback that only prints the throwable's stack trace and continues.
 */
internal object ThrowableLogger: Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }

}
