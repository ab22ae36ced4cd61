package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelRelationshipBox : Function0<a_2<BoxRelationshipBean>> {
    override fun invoke(): a_2<BoxRelationshipBean> {
        return ObjectBox.boxStore.i(BoxRelationshipBean::class.java)
    }
}
