/*
 * Hands out the ObjectBox box for PersonLabelRelation entities, asking the shared
 * ObjectBox.boxStore for it anew on each call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonLabelRelation
import io.objectbox.Box

object PersonLabelRelationBoxProvider: () -> Box<PersonLabelRelation> {
    override fun invoke(): Box<PersonLabelRelation> {
        return ObjectBox.boxStore.boxFor(PersonLabelRelation::class.java)
    }
}
