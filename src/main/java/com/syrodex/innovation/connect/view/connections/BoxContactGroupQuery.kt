/*
 * Works as a no-argument function that looks up the BoxContactGroupBean box in ObjectBox.boxStore
 * every time it is invoked.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object BoxContactGroupQuery : () -> Box<BoxContactGroupBean> {
    override fun invoke(): Box<BoxContactGroupBean> {
        return ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java)
    }
}
