/*
 * Function object that returns the ObjectBox box for PersonFilterBean1. It reads
 * ObjectBox.boxStore on each invoke, so the store must already be available.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonFilterBean1
import io.objectbox.Box
object PersonFilterBoxProvider : () -> Box<PersonFilterBean1> {
    override fun invoke(): Box<PersonFilterBean1> =
        ObjectBox.boxStore.boxFor(PersonFilterBean1::class.java)
}
