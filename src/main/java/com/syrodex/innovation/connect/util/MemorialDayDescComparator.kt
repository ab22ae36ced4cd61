package com.syrodex.innovation.connect.util

import com.syrodex.innovation.connect.base.BoxMemorialDayBean

// `Comparator` for `BoxMemorialDayBean` that orders descending
// by its `localCreateTime`.
object MemorialDayDescComparator : Comparator<BoxMemorialDayBean> {
    // Compares `o2` with `o1`, so later (and non-null) `localCreateTime` values come first;
    // null values are ordered last.
    override fun compare(o1: BoxMemorialDayBean, o2: BoxMemorialDayBean): Int {
        // Swapping the arguments reverses the order; equal times compare as 0, so a stable sort
        // keeps their input order.
        return compareValues(o2.localCreateTime, o1.localCreateTime)
    }
}
