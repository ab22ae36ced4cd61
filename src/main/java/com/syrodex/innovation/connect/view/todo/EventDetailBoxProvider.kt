package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Each call looks the box up again from the shared ObjectBox.boxStore. Nothing is cached here.
 */
internal object EventDetailBoxProvider : () -> a_2<BoxEventDetailBean> {
    /**
     * This function is used to get the Box instance for the BoxEventDetailBean class.
     */
    override fun invoke(): a_2<BoxEventDetailBean> =
        ObjectBox.boxStore.i(BoxEventDetailBean::class.java)
}
