package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelCgBox : Function0<a_2<BoxContactGroupBean>> {
    override fun invoke(): a_2<BoxContactGroupBean> {
        return ObjectBox.boxStore.i(BoxContactGroupBean::class.java)
    }
}
