/*
 * An error callback that prints the stack trace of each Throwable it receives; instance is a
 * shared object.
 */
package com.syrodex.innovation.connect.view.summary

class PrintErrorHandler : (Throwable) -> Unit {
    fun printError(error: Throwable) {
        error.printStackTrace()
    }

    override fun invoke(error: Throwable) {
        printError(error)
    }
    companion object {
        val instance = PrintErrorHandler()
    }
}
