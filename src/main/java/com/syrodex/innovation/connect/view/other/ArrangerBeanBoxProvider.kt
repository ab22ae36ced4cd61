package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Looks up the store for ArrangerBean on every call instead of caching the result.
 */
internal object ArrangerBeanBoxProvider : () -> a_2<ArrangerBean> {
    override fun invoke(): a_2<ArrangerBean> {
        return ObjectBox.getBoxStore().i(ArrangerBean::class.java)
    }
}
