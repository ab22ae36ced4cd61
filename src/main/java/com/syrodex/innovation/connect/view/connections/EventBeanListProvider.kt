/*
 * Supplies a new, empty mutable list of EventBean on each call.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.EventBean

object EventBeanListProvider : () -> MutableList<EventBean> {
    override fun invoke(): MutableList<EventBean> {
        return mutableListOf()
    }
}
