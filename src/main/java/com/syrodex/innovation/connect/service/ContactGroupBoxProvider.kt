/*
 * Hands out the ObjectBox box for BoxContactGroupBean entities, asking the shared
 * ObjectBox.boxStore for it anew on each call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object ContactGroupBoxProvider: () -> Box<BoxContactGroupBean> {
    override fun invoke(): Box<BoxContactGroupBean> {
        return ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java)
    }
}
