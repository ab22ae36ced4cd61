package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import oa.Box

/**
 * The box is looked up only when invoked, so ObjectBox.boxStore must be ready by then.
 */
private val TemplateConnectionBoxProvider: () -> Box<TemplateConnectionBean> =
    { ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java) }
