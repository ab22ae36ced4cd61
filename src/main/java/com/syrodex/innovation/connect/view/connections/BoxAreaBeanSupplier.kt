/*
 * Returns the ObjectBox box for area beans, fetched from the shared ObjectBox.boxStore on each
 * invocation.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
object BoxAreaBeanSupplier : () -> Box<BoxAreaBean> {
    override fun invoke(): Box<BoxAreaBean> {
        return ObjectBox.boxStore.boxFor(BoxAreaBean::class.java)
    }
}
