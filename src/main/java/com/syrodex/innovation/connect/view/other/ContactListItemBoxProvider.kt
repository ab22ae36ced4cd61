package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * Fetched through ObjectBox.boxStore on each invoke; no reference is cached.
 */
object ContactListItemBoxProvider : () -> Box<ContactListItemBean> {
    override fun invoke(): Box<ContactListItemBean> {
        return ObjectBox.boxStore.boxFor(ContactListItemBean::class.java)
    }
}
