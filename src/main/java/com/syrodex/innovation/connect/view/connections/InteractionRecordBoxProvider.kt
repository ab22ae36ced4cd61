/*
 * A zero-argument supplier, shared through its companion instance, that returns the ObjectBox box
 * for InteractionRecordBean from the shared box store.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
import kotlin.jvm.internal.Lambda

class InteractionRecordBoxProvider : Lambda<Box<InteractionRecordBean>>(0), Function0<Box<InteractionRecordBean>> {
    companion object {
        @JvmField
        val instance: InteractionRecordBoxProvider =
            com.syrodex.innovation.connect.view.connections.InteractionRecordBoxProvider()
    }

    /**
     * The box is looked up from the store on every call rather than held in a field.
     */
    override fun invoke(): Box<InteractionRecordBean> {
        return ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    }
}
