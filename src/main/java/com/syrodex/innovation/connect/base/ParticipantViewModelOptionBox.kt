package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelOptionBox : Function0<a_2<TemplateOptionBean>> {
    override fun invoke(): a_2<TemplateOptionBean> {
        return ObjectBox.boxStore.i(TemplateOptionBean::class.java)
    }
}
