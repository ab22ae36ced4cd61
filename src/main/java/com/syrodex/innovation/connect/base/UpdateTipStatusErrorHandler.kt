/*
 * Error callback that swallows any Throwable passed in and returns Unit.
 */
package com.syrodex.innovation.connect.base

object UpdateTipStatusErrorHandler : (Throwable) -> Unit {
    fun ignoreError(it: Throwable) = Unit
    override fun invoke(it: Throwable) = ignoreError(it)
}
