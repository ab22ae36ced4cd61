/*
 * Sorts occasions by localCreateTime in descending order. It compares o2 before o1, the same as
 * OccasionTimeComparator, so both give the same order.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.BoxOccasionBean

class OccasionTimeReverseComparator : Comparator<BoxOccasionBean> {

    override fun compare(o1: BoxOccasionBean, o2: BoxOccasionBean): Int {

        return compareValues(o2.localCreateTime,o1.localCreateTime)
    }
}
