/*
 * Hands a loaded event list to the callback, then sets the model's offset back to 0, so the
 * callback still sees the old offset.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean

class EventListForwarder(
    private val callback: (List<BoxEventDetailBean>) -> Unit,
    private val model: DataBackupViewModel,
) : (List<BoxEventDetailBean>) -> Unit {
    override fun invoke(it: List<BoxEventDetailBean>) {
        callback(it)
        model.offset = 0L
    }
}
