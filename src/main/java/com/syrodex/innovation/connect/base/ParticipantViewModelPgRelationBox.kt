/*
 * Returns the ObjectBox box for PersonGroupRelation, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelPgRelationBox : Function0<Box<PersonGroupRelation>> {
    override fun invoke(): Box<PersonGroupRelation> {
        return ObjectBox.boxStore.boxFor(PersonGroupRelation::class.java)
    }
}
