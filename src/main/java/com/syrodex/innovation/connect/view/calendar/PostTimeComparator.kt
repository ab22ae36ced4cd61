/*
 * Sorts posts newest first. With localCreateTime values 3 and 7, compareValues(7, 3) is positive,
 * so 7 comes first.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.BoxPostBean

class PostTimeComparator : Comparator<BoxPostBean> {

    override fun compare(o1: BoxPostBean, o2: BoxPostBean): Int {

        return compareValues(o2.localCreateTime,o1.localCreateTime)
    }
}
