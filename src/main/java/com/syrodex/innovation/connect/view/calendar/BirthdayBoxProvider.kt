/*
 * A function object that, on each call, asks the shared ObjectBox store for the box holding
 * PersonBirthdayBean entities.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import io.objectbox.Box

private object BirthdayBoxProvider : () -> Box<PersonBirthdayBean> {
    override fun invoke(): Box<PersonBirthdayBean> = ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java)
}
