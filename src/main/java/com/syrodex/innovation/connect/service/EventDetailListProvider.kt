/*
 * Produces a new, empty, mutable list of BoxEventDetailBean on each call, so no two callers share
 * one list.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxEventDetailBean

object EventDetailListProvider: () -> MutableList<BoxEventDetailBean> {
    override fun invoke(): MutableList<BoxEventDetailBean> {
        return emptyList<BoxEventDetailBean>().toMutableList()
    }
}
