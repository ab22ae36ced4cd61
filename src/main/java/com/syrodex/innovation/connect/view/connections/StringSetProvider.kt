/*
 * Shared zero-argument function that returns a fresh empty HashSet of String on every call.
 */
package com.syrodex.innovation.connect.view.connections

import kotlin.jvm.internal.Lambda

class StringSetProvider : Lambda<HashSet<String>>(0), Function0<HashSet<String>> {
    companion object {
        @JvmField
        val instance: StringSetProvider = StringSetProvider()
    }

    override fun invoke(): HashSet<String> {
        return HashSet()
    }
}
