package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Each call asks the shared ObjectBox store again, so no box is held here between calls.
 */
object FilterBeanBoxSupplier : () -> a_2<ContactCommonFilterBean> {
    override fun invoke(): a_2<ContactCommonFilterBean> {
        return ObjectBox.boxStore.i(ContactCommonFilterBean::class.java)

    }
}
