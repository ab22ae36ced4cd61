/*
 * Hands out the ObjectBox box for ContactCommonFilterBean entities, asking the shared
 * ObjectBox.boxStore for it anew on each call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object ContactFilterBoxProvider: () -> Box<ContactCommonFilterBean> {
    override fun invoke(): Box<ContactCommonFilterBean> {
        return ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java)
    }
}
