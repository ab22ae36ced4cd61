package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Looks up the store for BoxEventDetailBean on every call instead of caching it.
 */
internal object BoxEventDetailProvider : () -> a_2<BoxEventDetailBean> {
    override fun invoke(): a_2<BoxEventDetailBean> {
        return ObjectBox.getBoxStore().i(BoxEventDetailBean::class.java)
    }
}
