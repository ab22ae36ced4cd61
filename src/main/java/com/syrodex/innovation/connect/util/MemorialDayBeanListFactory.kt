package com.syrodex.innovation.connect.util

import com.syrodex.innovation.connect.base.BoxMemorialDayBean

/**
 * Generates and returns a new instance of an ArrayList of BoxMemorialDayBean objects
 * each time it is invoked.
 *
 * @return ArrayList containing objects of type BoxMemorialDayBean.
 */
object MemorialDayBeanListFactory : () -> MutableList<BoxMemorialDayBean> {
    /**
     * Each call allocates a separate mutable list, so callers can add to it without affecting each
     * other.
     */
    override fun invoke() = ArrayList<BoxMemorialDayBean>()
}
