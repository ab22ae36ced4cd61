/*
 * Supplies a new, empty mutable list of BaseNode on each call, typed as a read-only List.
 */
package com.syrodex.innovation.connect.view.calendar

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 空标签节点列表提供者。
 * 用于提供空的ContactLabelNode列表。
 */
private object EmptyLabelListSupplier : () -> List<BaseNode> {
    override fun invoke(): List<BaseNode> {
        return mutableListOf()
    }
}
