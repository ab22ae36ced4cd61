/*
 * Supplies the TemplateConnectionBean box from the shared ObjectBox store, as a zero-arity Kotlin
 * Lambda with one shared instance.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import io.objectbox.Box
import kotlin.jvm.internal.Lambda

class TemplateConnectionBoxProvider : Lambda<Box<TemplateConnectionBean>>(0), Function0<Box<TemplateConnectionBean>> {
    companion object {
        @JvmField
        val instance: TemplateConnectionBoxProvider =
            com.syrodex.innovation.connect.view.connections.TemplateConnectionBoxProvider()
    }

    override fun invoke(): Box<TemplateConnectionBean> {
        return ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }
}
