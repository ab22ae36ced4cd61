package com.syrodex.innovation.connect.view.calendar

import l4.ContactLabelNode

/**
 * 标签节点列表提供者。
 * 用于提供空的ContactLabelNode列表。
 */
private object LabelListSupplier : () -> List<ContactLabelNode> {
    override fun invoke(): List<ContactLabelNode> {
        // A new list each call, so callers never share one instance.
        return mutableListOf()
    }
}
