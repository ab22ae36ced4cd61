package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * Each call asks ObjectBox.boxStore again; this object holds no state.
 */
object EventLabelBoxProvider : () -> Box<BoxEventLabelBean> {
    override fun invoke(): Box<BoxEventLabelBean> {
        return ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java)
    }
}
