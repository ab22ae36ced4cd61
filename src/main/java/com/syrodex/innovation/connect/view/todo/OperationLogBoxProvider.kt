package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * Each call looks the box up again from the shared ObjectBox.boxStore. No instance is held in this
 * object.
 */
internal object OperationLogBoxProvider : () -> Box<BoxOperationLogBean> {
    /**
     * This function is used to get the Box instance for the BoxOperationLogBean class.
     */
    override fun invoke(): Box<BoxOperationLogBean> = ObjectBox.boxStore
        .boxFor(BoxOperationLogBean::class.java)
}
