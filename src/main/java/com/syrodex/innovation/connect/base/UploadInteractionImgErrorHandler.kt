/*
 * Error callback that prints the stack trace of any given Throwable.
 */
package com.syrodex.innovation.connect.base

val uploadInteractionImgerrorHandler: (Throwable) -> Unit = {
    it.printStackTrace()
}
