/*
 * Shared zero-argument function that returns a new empty androidx ArrayMap of String to String on
 * each invoke, so each caller gets its own map.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.collection.ArrayMap
import kotlin.jvm.internal.Lambda

class StringMapProvider : Lambda<ArrayMap<String, String>>(0), Function0<ArrayMap<String, String>> {
    companion object {
        @JvmField
        val instance: StringMapProvider =
            com.syrodex.innovation.connect.view.connections.StringMapProvider()
    }

    override fun invoke(): ArrayMap<String, String> {
        return ArrayMap()
    }
}
