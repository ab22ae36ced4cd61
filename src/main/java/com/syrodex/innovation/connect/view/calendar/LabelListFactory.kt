/*
 * Returns a new empty BaseNode list on each call, so callers never share a list. The instance
 * field holds one factory that callers can reuse.
 */
package com.syrodex.innovation.connect.view.calendar

import com.chad.library.adapter.base.entity.node.BaseNode

class LabelListFactory : () -> MutableList<BaseNode> {
    companion object {
        val instance = LabelListFactory()
    }

    override fun invoke(): MutableList<BaseNode> {
        return mutableListOf()
    }
}
