/*
 * Returns the ObjectBox box for BoxCompanyBean, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelCompanyBox : Function0<Box<BoxCompanyBean>> {
    override fun invoke(): Box<BoxCompanyBean> {
        return ObjectBox.boxStore.boxFor(BoxCompanyBean::class.java)
    }
}
