/*
 * Returns the ObjectBox box for TemplateOptionBean, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelOptionBox : Function0<Box<TemplateOptionBean>> {
    override fun invoke(): Box<TemplateOptionBean> {
        return ObjectBox.boxStore.boxFor(TemplateOptionBean::class.java)
    }
}
