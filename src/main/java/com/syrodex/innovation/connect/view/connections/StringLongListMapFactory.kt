/*
 * Creates an empty ArrayMap from String keys to lists of Long on each call.
 */
package com.syrodex.innovation.connect.view.connections

import android.util.ArrayMap

object StringLongListMapFactory : () -> ArrayMap<String, List<Long>> {
    override fun invoke(): ArrayMap<String, List<Long>> {
        return ArrayMap()
    }
}
