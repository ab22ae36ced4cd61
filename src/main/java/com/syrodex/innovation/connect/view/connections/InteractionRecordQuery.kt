/*
 * Works as a no-argument function that fetches the InteractionRecordBean box from
 * ObjectBox.boxStore whenever it is invoked.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object InteractionRecordQuery : () -> Box<InteractionRecordBean> {
    override fun invoke(): Box<InteractionRecordBean> {
        return ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }
}
