/*
 * Returns the ObjectBox box for BoxContactGroupBean, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelCgBox : Function0<Box<BoxContactGroupBean>> {
    override fun invoke(): Box<BoxContactGroupBean> {
        return ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java)
    }
}
