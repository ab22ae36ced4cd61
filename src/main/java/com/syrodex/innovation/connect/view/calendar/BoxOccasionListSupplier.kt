/*
 * Each call returns a new, empty mutable list of BoxOccasionBean, exposed through the read-only
 * List type.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.BoxOccasionBean

/**
 * 空Occasion列表提供者。
 * 用于提供空的BoxOccasionBean列表。
 */
private object BoxOccasionListSupplier : () -> List<BoxOccasionBean> {
    override fun invoke(): List<BoxOccasionBean> {
        return mutableListOf()
    }
}
