package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * No box is kept here; every invoke goes through ObjectBox.boxStore.
 */
object EventDetailBoxProvider : () -> Box<BoxEventDetailBean> {
    override fun invoke(): Box<BoxEventDetailBean> {
        return ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
}
