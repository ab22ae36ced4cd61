package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Each call reaches ObjectBox.boxStore() for InteractionRecordBean; nothing is stored here.
 */
object InteractionRecordBoxProvider : () -> a_2<InteractionRecordBean> {
    override fun invoke(): a_2<InteractionRecordBean> {
        return ObjectBox.boxStore().i(InteractionRecordBean::class.java)
    }
}
