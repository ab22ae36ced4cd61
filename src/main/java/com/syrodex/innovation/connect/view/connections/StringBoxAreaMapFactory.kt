/*
 * Creates a new, empty ArrayMap on every call, with String keys and BoxAreaBean values.
 */
package com.syrodex.innovation.connect.view.connections

import android.util.ArrayMap
import com.syrodex.innovation.connect.base.BoxAreaBean

object StringBoxAreaMapFactory : () -> ArrayMap<String, BoxAreaBean> {
    override fun invoke(): ArrayMap<String, BoxAreaBean> {
        return ArrayMap()
    }
}
