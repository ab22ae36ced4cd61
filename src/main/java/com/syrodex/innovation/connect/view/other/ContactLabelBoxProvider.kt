package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * Looks up the contact label box through ObjectBox.boxStore on every call.
 */
object ContactLabelBoxProvider : () -> Box<BoxContactLabelBean> {
    override fun invoke(): Box<BoxContactLabelBean> {
        return ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java)
    }
}
