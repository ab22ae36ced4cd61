/*
 * Function object that returns the ObjectBox box for BoxOperationLogBean. It reads
 * ObjectBox.boxStore on every invoke, so the store must already be available.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
object OperationLogBoxProvider : () -> Box<BoxOperationLogBean> {
    override fun invoke(): Box<BoxOperationLogBean> =
        ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
}
