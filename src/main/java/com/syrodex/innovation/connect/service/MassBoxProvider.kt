package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Fetches the box from the shared ObjectBox.boxStore on every call; nothing is cached here.
 */
object MassBoxProvider : () -> a_2<BoxMassBean> {
    override fun invoke(): a_2<BoxMassBean> =
        ObjectBox.boxStore.i(BoxMassBean::class.java)
}
