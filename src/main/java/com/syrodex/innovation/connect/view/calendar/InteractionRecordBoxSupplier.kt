package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * 互动记录Box提供者。
 * 用于提供InteractionRecordBean的Box实例。
 */
private object InteractionRecordBoxSupplier : () -> a_2<InteractionRecordBean> {
    override fun invoke(): a_2<InteractionRecordBean> {
        // Asks boxStore each call and keeps no cached box in this object.
        return ObjectBox.boxStore.i(InteractionRecordBean::class.java)
    }
}
