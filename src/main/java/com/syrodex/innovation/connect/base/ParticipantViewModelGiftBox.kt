package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelGiftBox : Function0<a_2<ContactGiftBean>> {
    override fun invoke(): a_2<ContactGiftBean> {
        return ObjectBox.boxStore.i(ContactGiftBean::class.java)
    }
}
