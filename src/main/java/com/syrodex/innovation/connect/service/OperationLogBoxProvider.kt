package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Fetches the box from the shared ObjectBox.boxStore on every call; nothing is cached here.
 */
object OperationLogBoxProvider : () -> a_2<BoxOperationLogBean> {
    override fun invoke(): a_2<BoxOperationLogBean> =
        ObjectBox.boxStore.i(BoxOperationLogBean::class.java)
}
