/*
 * Loads every event from the model's event box as one list ordered by start time, with no offset
 * or limit.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_

class AllEventsLoader(
    private val model: DataBackupViewModel,
) : () -> List<BoxEventDetailBean> {
    override fun invoke(): List<BoxEventDetailBean> {
        return model.eventBox.query()
            .order(BoxEventDetailBean_.startTime)
            .build()
            .use {
                // use closes the built query once find returns.
                it.find()
            }
    }
}
