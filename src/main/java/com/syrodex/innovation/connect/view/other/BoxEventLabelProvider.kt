package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Looks up the store for BoxEventLabelBean on every call instead of caching it.
 */
internal object BoxEventLabelProvider : () -> a_2<BoxEventLabelBean> {
    override fun invoke(): a_2<BoxEventLabelBean> {
        return ObjectBox.getBoxStore().i(BoxEventLabelBean::class.java)
    }
}
