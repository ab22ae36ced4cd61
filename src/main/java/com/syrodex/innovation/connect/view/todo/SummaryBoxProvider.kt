package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import oa.a_2

/**
 * Each call looks the box up again from the shared ObjectBox.boxStore. Nothing is kept in this
 * object.
 */
internal object SummaryBoxProvider : () -> a_2<SummaryBean> {
    /**
     * This function is used to get the Box instance for the SummaryBean, which is used for interacting with the ObjectBox database.
     */
    override fun invoke(): a_2<SummaryBean> = ObjectBox.boxStore.i(SummaryBean::class.java)
}
