/*
 * Hands out the ObjectBox box for PersonBirthdayBean entities, asking the shared
 * ObjectBox.boxStore for it anew on each call.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import io.objectbox.Box

object PersonBirthdayBoxProvider: () -> Box<PersonBirthdayBean> {
    override fun invoke(): Box<PersonBirthdayBean> {
        return ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java)
    }
}
