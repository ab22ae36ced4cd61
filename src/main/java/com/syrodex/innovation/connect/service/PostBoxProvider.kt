/*
 * Hands out the ObjectBox box for BoxPostBean, asking the shared ObjectBox.boxStore for it on each
 * call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object PostBoxProvider: () -> Box<BoxPostBean> {
    override fun invoke(): Box<BoxPostBean> {
        return ObjectBox.boxStore.boxFor(BoxPostBean::class.java)
    }
}
