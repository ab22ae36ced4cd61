package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelPFilterBox : Function0<a_2<PersonFilterBean1>> {
    override fun invoke(): a_2<PersonFilterBean1> {
        return ObjectBox.boxStore.i(PersonFilterBean1::class.java)
    }
}
