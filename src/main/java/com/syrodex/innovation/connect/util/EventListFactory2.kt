package com.syrodex.innovation.connect.util

import com.syrodex.innovation.connect.base.EventBean

/**
 * An object that holds a function for creating an empty list of EventBean objects.
 *
 * This function returns a new empty ArrayList of EventBean objects every time it's called.
 */
object EventListFactory2 : () -> MutableList<EventBean> {
    /**
     * Each call returns a new ArrayList, so one caller's changes never reach another.
     */
    override fun invoke() = ArrayList<EventBean>()
}
