package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Looks up the contact label box through ObjectBox.boxStore() on every call.
 */
object ContactLabelBoxProvider : () -> a_2<BoxContactLabelBean> {
    override fun invoke(): a_2<BoxContactLabelBean> {
        return ObjectBox.boxStore().i(BoxContactLabelBean::class.java)
    }
}
