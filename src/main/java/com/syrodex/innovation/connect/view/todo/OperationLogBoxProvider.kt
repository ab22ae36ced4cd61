package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Each call looks the box up again from the shared ObjectBox.boxStore. No instance is held in this
 * object.
 */
internal object OperationLogBoxProvider : () -> a_2<BoxOperationLogBean> {
    /**
     * This function is used to get the Box instance for the BoxOperationLogBean class.
     */
    override fun invoke(): a_2<BoxOperationLogBean> = ObjectBox.boxStore
        .i(BoxOperationLogBean::class.java)
}
