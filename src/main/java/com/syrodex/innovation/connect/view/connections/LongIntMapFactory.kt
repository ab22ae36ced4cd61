/*
 * Creates a fresh, empty ArrayMap of Long keys to Int values per call.
 */
package com.syrodex.innovation.connect.view.connections

import android.util.ArrayMap

object LongIntMapFactory : () -> ArrayMap<Long, Int> {
    override fun invoke(): ArrayMap<Long, Int> {
        return ArrayMap()
    }
}
