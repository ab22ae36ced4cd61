/*
 * Each invocation asks ObjectBox.boxStore for the box of BoxEventDetailBean entities and returns
 * it to the caller unchanged.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object BoxEventDetailQuery : () -> Box<BoxEventDetailBean> {
    override fun invoke(): Box<BoxEventDetailBean> {
        return ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
}
