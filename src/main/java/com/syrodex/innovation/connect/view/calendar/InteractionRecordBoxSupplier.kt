/*
 * Fetches the InteractionRecordBean box from the shared ObjectBox.boxStore on every call, the same
 * lookup CreateNewPersonAction performs inline for its template and event boxes.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * 互动记录Box提供者。
 * 用于提供InteractionRecordBean的Box实例。
 */
private object InteractionRecordBoxSupplier : () -> Box<InteractionRecordBean> {
    override fun invoke(): Box<InteractionRecordBean> {
        return ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }
}
