/*
 * Returns, on each call, the ObjectBox box for reading and writing BoxAreaBean entities in
 * ObjectBox.boxStore.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object BoxAreaQuery : () -> Box<BoxAreaBean> {
    override fun invoke(): Box<BoxAreaBean> {
        return ObjectBox.boxStore.boxFor(BoxAreaBean::class.java)
    }
}
