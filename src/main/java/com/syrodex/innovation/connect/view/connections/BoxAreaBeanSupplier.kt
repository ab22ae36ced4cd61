package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Each call asks the shared ObjectBox store again, so no box is held here between calls.
 */
object BoxAreaBeanSupplier : () -> a_2<BoxAreaBean> {
    override fun invoke(): a_2<BoxAreaBean> {
        // The box type follows the class token passed in, so the result is tied to BoxAreaBean.
        return ObjectBox.boxStore.i(BoxAreaBean::class.java)
    }
}
