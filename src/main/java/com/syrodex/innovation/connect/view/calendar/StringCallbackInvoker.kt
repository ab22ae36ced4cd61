package com.syrodex.innovation.connect.view.calendar

import kotlin.jvm.internal.Ref

/**
 * Defers a string callback, reading the shared reference only when invoked, so later writes to it
 * are seen.
 */
private class StringCallbackInvoker(
    private val callback: (String) -> Unit,
    private val value: Ref.ObjectRef<String>,
) : () -> Unit {
    override fun invoke() {
        callback(value.element)
    }
}
