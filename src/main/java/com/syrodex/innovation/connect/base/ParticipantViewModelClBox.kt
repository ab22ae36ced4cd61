/*
 * Returns the ObjectBox box for BoxContactLabelBean, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelClBox : Function0<Box<BoxContactLabelBean>> {
    override fun invoke(): Box<BoxContactLabelBean> {
        return ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java)
    }
}
