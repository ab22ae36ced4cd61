package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelPersonBox : Function0<a_2<PersonBean>> {
    override fun invoke(): a_2<PersonBean> {
        return ObjectBox.boxStore.i(PersonBean::class.java)
    }
}
