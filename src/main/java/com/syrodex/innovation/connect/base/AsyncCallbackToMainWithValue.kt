/*
 * Holds a callback with one stored argument; run passes it in and discards the result.
 */
package com.syrodex.innovation.connect.base

class AsyncCallbackToMainWithValue(val doMain: (Any?) -> Any?, val t: Any?) {
    fun run() {
        doMain.invoke(t)
    }
}
