package com.syrodex.innovation.connect.util

import com.syrodex.innovation.connect.base.BoxMemorialDayBean

// A `Comparator` object for `BoxMemorialDayBean`. It compares two BoxMemorialDayBean items based on their `localCreateTime`.
// The comparison is reversed, meaning that the most recent items come first.
object MemorialDayReverseComparator : Comparator<BoxMemorialDayBean> {

/**
 * Compares two BoxMemorialDayBean objects based on their localCreateTime in reverse order.
 *
 * @param o1 The first BoxMemorialDayBean object to compare.
 * @param o2 The second BoxMemorialDayBean object to compare.
 * @return Returns a negative integer, zero, or a positive integer as the first BoxMemorialDayBean object is greater than, equal to, or less than the second one; null values come last.
 */
override fun compare(o1: BoxMemorialDayBean, o2: BoxMemorialDayBean): Int {
    // Same ordering as MemorialDayDescComparator: compareValues puts null first, so swapping the
    // arguments puts newer times first and moves null times to the end.
    return compareValues(o2.localCreateTime, o1.localCreateTime)
}
}
