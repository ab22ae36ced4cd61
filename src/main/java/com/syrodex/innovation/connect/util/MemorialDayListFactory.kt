package com.syrodex.innovation.connect.util

import com.syrodex.innovation.connect.base.BoxMemorialDayBean

/**
 * Creates a new empty list of BoxMemorialDayBean objects on each call.
 *
 * @return A list of BoxMemorialDayBean objects.
 */
object MemorialDayListFactory : () -> List<BoxMemorialDayBean> {
    override fun invoke(): List<BoxMemorialDayBean> {
        // Declared as a read-only List, though each call returns a new ArrayList.
        return ArrayList()
    }
}
