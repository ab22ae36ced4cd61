package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * No box is kept here; every invoke goes through ObjectBox.boxStore().
 */
object EventDetailBoxProvider : () -> a_2<BoxEventDetailBean> {
    override fun invoke(): a_2<BoxEventDetailBean> {
        return ObjectBox.boxStore().i(BoxEventDetailBean::class.java)
    }
}
