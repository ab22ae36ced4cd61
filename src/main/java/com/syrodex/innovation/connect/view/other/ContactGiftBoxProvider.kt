package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Holds nothing; each invoke goes to ObjectBox.boxStore() for ContactGiftBean.
 */
object ContactGiftBoxProvider : () -> a_2<ContactGiftBean> {
    override fun invoke(): a_2<ContactGiftBean> {
        return ObjectBox.boxStore().i(ContactGiftBean::class.java)
    }
}
