package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

internal object EventLabelBoxProvider : () -> a_2<BoxEventLabelBean> {
    /**
     * Looks the box up on every call, so nothing is cached here.
     */
    override fun invoke(): a_2<BoxEventLabelBean> {
        return ObjectBox.boxStore.i(BoxEventLabelBean::class.java)
    }
}
