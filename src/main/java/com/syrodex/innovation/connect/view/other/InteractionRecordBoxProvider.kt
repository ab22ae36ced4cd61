package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * Each call reaches ObjectBox.boxStore for InteractionRecordBean; nothing is stored here.
 */
object InteractionRecordBoxProvider : () -> Box<InteractionRecordBean> {
    override fun invoke(): Box<InteractionRecordBean> {
        return ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }
}
