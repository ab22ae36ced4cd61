/*
 * Returns a brand-new, empty mutable list of EventBean on every invocation.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.EventBean

object EventBeanListFactory : () -> MutableList<EventBean> {
    override fun invoke(): MutableList<EventBean> {
        return mutableListOf()
    }
}
