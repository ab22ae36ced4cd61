/*
 * Declares a private error handler that ignores the throwable it receives.
 */
package com.syrodex.innovation.connect.base

private fun ignoreError(it:Throwable){

}
