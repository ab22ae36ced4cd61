package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Each call asks ObjectBox.boxStore() again; this object holds no state.
 */
object EventLabelBoxProvider : () -> a_2<BoxEventLabelBean> {
    override fun invoke(): a_2<BoxEventLabelBean> {
        return ObjectBox.boxStore().i(BoxEventLabelBean::class.java)
    }
}
