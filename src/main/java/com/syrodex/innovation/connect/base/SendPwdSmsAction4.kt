/*
 * No-op callback: invoking it calls doNothing, which returns at once.
 */
package com.syrodex.innovation.connect.base

object SendPwdSmsAction4 : () -> Unit {
    fun doNothing() {}
    override fun invoke() = doNothing()
}
