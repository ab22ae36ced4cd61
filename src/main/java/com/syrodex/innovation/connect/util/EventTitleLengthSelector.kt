package com.syrodex.innovation.connect.util

import com.syrodex.innovation.connect.base.BoxEventDetailBean

/**
 * Selects the length of the duration of a BoxEventDetailBean as a sort key.
 *
 * @return The length of the duration from the BoxEventDetailBean object, or null if it doesn't exist.
 */
object EventTitleLengthSelector : (BoxEventDetailBean) -> Comparable<*>? {
    override fun invoke(it: BoxEventDetailBean): Comparable<*>? {
        // Sorts by the length of duration, not its value. A null duration gives a null key, which
        // compareValues orders before non-null keys.
        return it.duration?.length
    }
}
