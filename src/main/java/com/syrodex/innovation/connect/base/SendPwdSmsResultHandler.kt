/*
 * Sorts a Throwable by its errorCode: 0 runs success and drops the throwable, while any other code
 * hands it to failed.
 */
package com.syrodex.innovation.connect.base

class SendPwdSmsResultHandler(
    private val failed: (Throwable) -> Unit,
    private val success: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it.errorCode == 0) success()
        else failed(it)
    }
}
