package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

class BoxEventDetailProvider : () -> a_2<BoxEventDetailBean> {
    /**
     * Each call asks ObjectBox.boxStore again with BoxEventDetailBean's class, and nothing is
     * cached here.
     */
    override fun invoke(): a_2<BoxEventDetailBean> =
        ObjectBox.boxStore.i(BoxEventDetailBean::class.java)

    companion object {
        val instance = BoxEventDetailProvider()
    }
}
