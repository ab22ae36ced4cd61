/*
 * Loads events ordered by start time from the first row, ignoring the model's offset, with a limit
 * of pageSize plus pageSizeRemainder.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_

class EventListRangeLoader(
    private val model: DataBackupViewModel,
) : () -> List<BoxEventDetailBean> {
    override fun invoke(): List<BoxEventDetailBean> {
        return model.eventBox.query()
            .order(BoxEventDetailBean_.startTime)
            .build()
            .use {
                // pageSize 10 and pageSizeRemainder 3 return at most the first 13 events.
                it.find(
                    0L,
                    model.pageSize +
                            model.pageSizeRemainder
                )
            }
    }
}
