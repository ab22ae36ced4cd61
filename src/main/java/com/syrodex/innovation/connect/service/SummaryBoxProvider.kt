/*
 * Hands out the ObjectBox box for SummaryBean, asking the shared ObjectBox.boxStore for it on each
 * call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import io.objectbox.Box

object SummaryBoxProvider: () -> Box<SummaryBean> {
    override fun invoke(): Box<SummaryBean> {
        return ObjectBox.boxStore.boxFor(SummaryBean::class.java)
    }
}
