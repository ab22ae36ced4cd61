/*
 * Orders items by BoxMemorialDayBean date ascending; compareValues puts a null date first, and the
 * casts throw ClassCastException for other types.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import java.util.Comparator

class AscendingSortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as BoxMemorialDayBean).date,
            (b as BoxMemorialDayBean).date
        )
    }
}
