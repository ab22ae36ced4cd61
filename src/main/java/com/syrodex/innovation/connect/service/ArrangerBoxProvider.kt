/*
 * Hands out the ObjectBox box for ArrangerBean, asking the shared ObjectBox.boxStore for it on
 * each call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object ArrangerBoxProvider: () -> Box<ArrangerBean> {
    override fun invoke(): Box<ArrangerBean> {
        return ObjectBox.boxStore.boxFor(ArrangerBean::class.java)
    }
}
