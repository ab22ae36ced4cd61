/*
 * Returns the ObjectBox box that holds common contact filter beans, fetched from the shared
 * ObjectBox.boxStore on each invocation.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
object FilterBeanBoxSupplier : () -> Box<ContactCommonFilterBean> {
    override fun invoke(): Box<ContactCommonFilterBean> {
        return ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java)

    }
}
