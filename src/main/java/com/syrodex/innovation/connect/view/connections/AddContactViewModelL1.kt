package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Calls boxStore.i on every invocation; nothing is cached here.
 */
private object AddContactViewModelL1 : () -> a_2<InteractionRecordBean> {
    override operator fun invoke(): a_2<InteractionRecordBean> = ObjectBox.boxStore.i(InteractionRecordBean::class.java)
}
