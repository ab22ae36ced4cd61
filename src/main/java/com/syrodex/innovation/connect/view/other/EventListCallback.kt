/*
 * Wraps a list callback as a function object and passes each list to it unchanged.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean

class EventListCallback(
    private val callback: (List<BoxEventDetailBean>) -> Unit,
) : (List<BoxEventDetailBean>) -> Unit {
    override fun invoke(it: List<BoxEventDetailBean>) {
        callback(it)
    }
}
