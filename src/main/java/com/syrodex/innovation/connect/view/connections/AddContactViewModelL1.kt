/*
 * Gets the InteractionRecordBean box from the shared ObjectBox.boxStore on every call, so no box
 * reference is kept here.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
private object AddContactViewModelL1 : () -> Box<InteractionRecordBean> {
    override operator fun invoke(): Box<InteractionRecordBean> = ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
}
