/*
 * Hands out the ObjectBox box for PersonGroupRelation entities, asking the shared
 * ObjectBox.boxStore for it anew on each call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonGroupRelation
import io.objectbox.Box

object PersonGroupRelationBoxProvider: () -> Box<PersonGroupRelation> {
    override fun invoke(): Box<PersonGroupRelation> {
        return ObjectBox.boxStore.boxFor(PersonGroupRelation::class.java)
    }
}
