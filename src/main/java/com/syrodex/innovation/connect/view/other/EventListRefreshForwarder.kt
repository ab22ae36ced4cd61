/*
 * Passes a loaded event list straight to the wrapped callback and leaves the model's offset as it
 * is.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean

class EventListRefreshForwarder(
    private val callback: (List<BoxEventDetailBean>) -> Unit,
    private val model: DataBackupViewModel,
) : (List<BoxEventDetailBean>) -> Unit {
    override fun invoke(it: List<BoxEventDetailBean>) {
        callback(it)
        model.prefetchCount = model.prefetchCount
    }
}
