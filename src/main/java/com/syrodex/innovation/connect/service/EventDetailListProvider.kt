package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxEventDetailBean

object EventDetailListProvider: () -> List<BoxEventDetailBean> {
    override fun invoke(): List<BoxEventDetailBean> {
        // Each call returns a new empty mutable list, exposed as List.
        return emptyList<BoxEventDetailBean>().toMutableList()
    }
}
