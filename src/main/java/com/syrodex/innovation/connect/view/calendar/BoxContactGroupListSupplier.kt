/*
 * Supplies a new, empty mutable list of BoxContactGroupBean on each call, typed as a read-only
 * List.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.BoxContactGroupBean

/**
 * BoxContactGroupBean列表提供者。
 * 用于提供空的BoxContactGroupBean列表。
 */
private object BoxContactGroupListSupplier : () -> List<BoxContactGroupBean> {
    override fun invoke(): List<BoxContactGroupBean> {
        return mutableListOf()
    }
}
