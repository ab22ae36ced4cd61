/*
 * Returns the ObjectBox box for PersonLabelRelation, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelPlRelationBox : Function0<Box<PersonLabelRelation>> {
    override fun invoke(): Box<PersonLabelRelation> {
        return ObjectBox.boxStore.boxFor(PersonLabelRelation::class.java)
    }
}
