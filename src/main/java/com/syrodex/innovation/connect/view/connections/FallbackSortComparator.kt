/*
 * Uses the same date-ascending comparison as AscendingSortComparator; queryRepeatingList uses it
 * when no connectionId filter is set.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import java.util.Comparator

class FallbackSortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as BoxMemorialDayBean).date,
            (b as BoxMemorialDayBean).date
        )
    }
}
