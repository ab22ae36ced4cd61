/*
 * Supplies a new, empty mutable list of BoxContactLabelBean on each call, typed as a read-only
 * List.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.BoxContactLabelBean

/**
 * BoxContactLabelBean列表提供者。
 * 用于提供空的BoxContactLabelBean列表。
 */
private object BoxContactLabelListSupplier : () -> List<BoxContactLabelBean> {
    override fun invoke(): List<BoxContactLabelBean> {
        return mutableListOf()
    }
}
