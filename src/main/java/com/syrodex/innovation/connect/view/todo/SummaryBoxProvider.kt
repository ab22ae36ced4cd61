package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import io.objectbox.Box
/**
 * Each call looks the box up again from the shared ObjectBox.boxStore. Nothing is kept in this
 * object.
 */
internal object SummaryBoxProvider : () -> Box<SummaryBean> {
    /**
     * This function is used to get the Box instance for the SummaryBean, which is used for interacting with the ObjectBox database.
     */
    override fun invoke(): Box<SummaryBean> = ObjectBox.boxStore.boxFor(SummaryBean::class.java)
}
