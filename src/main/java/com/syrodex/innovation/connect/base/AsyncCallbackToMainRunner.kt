/*
 * Holds a no-argument callback and runs it on the calling thread.
 */
package com.syrodex.innovation.connect.base

class AsyncCallbackToMainRunner(val doMain: () -> Unit) {
    fun run() {
        doMain.invoke()
    }
}
