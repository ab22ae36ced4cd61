/*
 * Supplies the ObjectBox Box for BoxEventDetailBean as a zero-argument function, shared through
 * one static instance. Each invoke asks ObjectBox.boxStore for the box again instead of caching
 * it.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
import kotlin.jvm.internal.Lambda

class BoxEventDetailBoxProvider : Lambda<Box<BoxEventDetailBean>>(0), Function0<Box<BoxEventDetailBean>> {
    companion object {
        @JvmField
        val instance: BoxEventDetailBoxProvider =
            com.syrodex.innovation.connect.view.connections.BoxEventDetailBoxProvider()
    }

    override fun invoke(): Box<BoxEventDetailBean> {
        return ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
}
