package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.Box

/**
 * The box is looked up only when invoked, so ObjectBox.boxStore must be ready by then.
 */
private val EventDetailBoxProvider: () -> Box<BoxEventDetailBean> =
    { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }
