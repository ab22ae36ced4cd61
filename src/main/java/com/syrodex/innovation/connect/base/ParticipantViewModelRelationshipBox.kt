/*
 * Returns the ObjectBox box for BoxRelationshipBean, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelRelationshipBox : Function0<Box<BoxRelationshipBean>> {
    override fun invoke(): Box<BoxRelationshipBean> {
        return ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java)
    }
}
