/*
 * Hands out the ObjectBox box for BoxAreaBean, asking the shared ObjectBox.boxStore for it on each
 * call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object BoxAreaBoxProvider: () -> Box<BoxAreaBean> {
    override fun invoke(): Box<BoxAreaBean> {
        return ObjectBox.boxStore.boxFor(BoxAreaBean::class.java)
    }
}
