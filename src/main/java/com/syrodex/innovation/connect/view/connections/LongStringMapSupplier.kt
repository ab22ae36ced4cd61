/*
 * Builds a new, empty ArrayMap from Long keys to String values on every invocation.
 */
package com.syrodex.innovation.connect.view.connections

import android.util.ArrayMap

object LongStringMapSupplier : () -> ArrayMap<Long, String> {
    override fun invoke(): ArrayMap<Long, String> {
        return ArrayMap()
    }
}
