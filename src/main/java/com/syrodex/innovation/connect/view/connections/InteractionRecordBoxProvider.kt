package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.Box

private val InteractionRecordBoxProvider: () -> Box<InteractionRecordBean> =
    { ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java) }
