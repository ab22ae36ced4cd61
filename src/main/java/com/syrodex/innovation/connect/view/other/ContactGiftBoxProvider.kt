package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * Holds nothing; each invoke goes to ObjectBox.boxStore for ContactGiftBean.
 */
object ContactGiftBoxProvider : () -> Box<ContactGiftBean> {
    override fun invoke(): Box<ContactGiftBean> {
        return ObjectBox.boxStore.boxFor(ContactGiftBean::class.java)
    }
}
