package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Resolves the operation log box from ObjectBox.boxStore() whenever invoked.
 */
object OperationLogBoxProvider : () -> a_2<BoxOperationLogBean> {
    override fun invoke(): a_2<BoxOperationLogBean> {
        return ObjectBox.boxStore().i(BoxOperationLogBean::class.java)
    }
}
