/*
 * A no-argument function returning a new empty ArrayList typed as a List of SummaryBean.
 */
package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.base.SummaryBean

class SummaryBeanListFactory : () -> List<SummaryBean> {
    override fun invoke(): List<SummaryBean> = ArrayList()

    companion object {
        val instance = SummaryBeanListFactory()
    }
}
