package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.TemplateOptionBean
import oa.a_2

/**
 * Fetches the box from the shared ObjectBox.boxStore on every call; nothing is cached here.
 */
object TemplateOptionBoxProvider : () -> a_2<TemplateOptionBean> {
    override fun invoke(): a_2<TemplateOptionBean> =
        ObjectBox.boxStore.i(TemplateOptionBean::class.java)
}
