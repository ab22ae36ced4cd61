/*
 * Supplies the ObjectBox box for InteractionRecordBean from the shared boxStore on each call,
 * holding no state of its own.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

internal object InteractionBoxProvider : () -> Box<InteractionRecordBean> {
    override fun invoke(): Box<InteractionRecordBean> {
        return ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }
}
