/*
 * Puts a contact callback in a named class that can be passed wherever a () -> Unit is expected.
 */
package com.syrodex.innovation.connect.view.calendar

class ContactCallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    fun runCallback() {
        callback()
    }

    override fun invoke() {
        runCallback()
    }
}
