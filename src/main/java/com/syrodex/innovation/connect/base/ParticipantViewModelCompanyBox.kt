package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelCompanyBox : Function0<a_2<BoxCompanyBean>> {
    override fun invoke(): a_2<BoxCompanyBean> {
        return ObjectBox.boxStore.i(BoxCompanyBean::class.java)
    }
}
