/*
 * Error callback that prints the stack trace of any given Throwable.
 */
package com.syrodex.innovation.connect.base

val uploadImgerrorHandler: (Throwable) -> Unit = {
    it.printStackTrace()
}
