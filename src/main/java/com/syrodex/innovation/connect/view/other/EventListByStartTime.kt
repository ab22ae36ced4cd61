/*
 * Loads one window of events ordered by start time, starting at the model's offset and reading up
 * to two pages.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_

class EventListByStartTime(
    private val model: DataBackupViewModel,
) : () -> List<BoxEventDetailBean> {
    override fun invoke(): List<BoxEventDetailBean> {
        return model.eventBox.query()
            .order(BoxEventDetailBean_.startTime)
            .build()
            .use {
                // With offset 20 and pageSize 10, the query skips 20 rows and returns at most 20.
                it.find(
                    model.offset,
                    model.pageSize * 2
                )
            }
    }
}
