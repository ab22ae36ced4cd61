/*
 * Loads events ordered by start time from the model's offset, reading one page plus the model's
 * prefetch count.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_

class EventListOffsetLoader(
    private val model: DataBackupViewModel,
) : () -> List<BoxEventDetailBean> {
    override fun invoke(): List<BoxEventDetailBean> {
        return model.eventBox.query()
            .order(BoxEventDetailBean_.startTime)
            .build()
            .use {
                // pageSize 10 and prefetchCount 5 give a limit of 15 rows after the offset.
                it.find(
                    model.offset,
                    model.pageSize +
                            model.prefetchCount
                )
            }
    }
}
