package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelContactListBox : Function0<a_2<ContactListItemBean>> {
    override fun invoke(): a_2<ContactListItemBean> {
        return ObjectBox.boxStore.i(ContactListItemBean::class.java)
    }
}
