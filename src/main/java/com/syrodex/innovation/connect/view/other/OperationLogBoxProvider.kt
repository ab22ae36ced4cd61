package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * Resolves the operation log box from ObjectBox.boxStore whenever invoked.
 */
object OperationLogBoxProvider : () -> Box<BoxOperationLogBean> {
    override fun invoke(): Box<BoxOperationLogBean> {
        return ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
    }
}
