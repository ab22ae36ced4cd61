/*
 * Creates a fresh, empty ArrayMap from Long keys to String values on each call.
 */
package com.syrodex.innovation.connect.view.connections

import android.util.ArrayMap

object LongStringMapFactory : () -> ArrayMap<Long, String> {
    override fun invoke(): ArrayMap<Long, String> {
        return ArrayMap()
    }
}
