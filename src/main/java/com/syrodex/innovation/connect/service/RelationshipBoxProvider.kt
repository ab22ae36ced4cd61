/*
 * Hands out the ObjectBox box for BoxRelationshipBean entities, asking the shared
 * ObjectBox.boxStore for it anew on each call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object RelationshipBoxProvider: () -> Box<BoxRelationshipBean> {
    override fun invoke(): Box<BoxRelationshipBean> {
        return ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java)
    }
}
