/*
 * Zero-argument function that returns a fresh mutable list of four fixed category labels in
 * display order. The shared instance keeps no state, so callers may edit the returned list.
 */
package com.syrodex.innovation.connect.view.connections

import kotlin.jvm.internal.Lambda

class CategoryNameListProvider : Lambda<MutableList<String>>(0), Function0<MutableList<String>> {
    companion object {
        @JvmField
        val instance: CategoryNameListProvider =
            com.syrodex.innovation.connect.view.connections.CategoryNameListProvider()
    }

    override fun invoke(): MutableList<String> {
        val cnl = ArrayList<String>()
        cnl.add("高级模块")
        cnl.add("销售/市场")
        cnl.add("商务")
        cnl.add("更多")
        return cnl
    }
}
