/*
 * Delivers the loaded event list to the callback first, then zeroes the model's offset, so later
 * offset-based loads begin at the first event.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean

class EventListResetForwarder(
    private val callback: (List<BoxEventDetailBean>) -> Unit,
    private val model: DataBackupViewModel,
) : (List<BoxEventDetailBean>) -> Unit {
    override fun invoke(it: List<BoxEventDetailBean>) {
        callback(it)
        model.offset = 0L
    }
}
