package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.ContactListItemBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Fetched through ObjectBox.boxStore() on each invoke; no reference is cached.
 */
object ContactListItemBoxProvider : () -> a_2<ContactListItemBean> {
    override fun invoke(): a_2<ContactListItemBean> {
        return ObjectBox.boxStore().i(ContactListItemBean::class.java)
    }
}
