package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

object ObjectBoxEventBoxProvider {
    /**
     * Each call asks ObjectBox.boxStore for the box of BoxEventDetailBean.
     */
    val instance: () -> a_2<BoxEventDetailBean> = {
        ObjectBox.boxStore.i(BoxEventDetailBean::class.java)
    }
}
