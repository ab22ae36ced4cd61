/*
 * Each call returns a new, empty mutable BoxPostBean list, exposed as a read-only List.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.BoxPostBean

/**
 * 空Post列表提供者。
 * 用于提供空的BoxPostBean列表。
 */
private object BoxPostListSupplier : () -> List<BoxPostBean> {
    override fun invoke(): List<BoxPostBean> {
        return mutableListOf()
    }
}
