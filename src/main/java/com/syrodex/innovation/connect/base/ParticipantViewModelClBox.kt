package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelClBox : Function0<a_2<BoxContactLabelBean>> {
    override fun invoke(): a_2<BoxContactLabelBean> {
        return ObjectBox.boxStore.i(BoxContactLabelBean::class.java)
    }
}
