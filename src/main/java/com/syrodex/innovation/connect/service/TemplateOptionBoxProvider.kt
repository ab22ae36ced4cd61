/*
 * Function object that returns the ObjectBox box for TemplateOptionBean. Each invoke reads
 * ObjectBox.boxStore, so the store must be open when it is called.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.TemplateOptionBean
import io.objectbox.Box
object TemplateOptionBoxProvider : () -> Box<TemplateOptionBean> {
    override fun invoke(): Box<TemplateOptionBean> =
        ObjectBox.boxStore.boxFor(TemplateOptionBean::class.java)
}
