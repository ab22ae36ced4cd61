package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import io.objectbox.Box

/**
 * Fetches the template connection box from the store on every call.
 */
internal object TemplateConnectionBoxProvider : () -> Box<TemplateConnectionBean> {
    override fun invoke(): Box<TemplateConnectionBean> {
        return ObjectBox.getBoxStore().boxFor(TemplateConnectionBean::class.java)
    }
}
