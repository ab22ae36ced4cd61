package com.syrodex.innovation.connect.util

import com.syrodex.innovation.connect.base.BoxEventDetailBean

/**
 * `EventKeySelector` is a function that takes a [BoxEventDetailBean] as input
 * and returns a comparable value based on the `duration` field of the event.
 *
 * @return A [Comparable] representing the `duration` of the `BoxEventDetailBean`, or `null` if the `duration` is not set.
 */
object EventKeySelector : (BoxEventDetailBean) -> Comparable<*>? {
    override fun invoke(it: BoxEventDetailBean): Comparable<*>? {
        // Sorts by the duration value itself, using its own natural ordering, unlike
        // EventTitleLengthSelector. A null duration stays null.
        return it.duration
    }
}
