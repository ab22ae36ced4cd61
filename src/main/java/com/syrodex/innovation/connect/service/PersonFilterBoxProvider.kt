package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonFilterBean1
import oa.a_2

/**
 * Fetches the box from the shared ObjectBox.boxStore on every call; nothing is cached here.
 */
object PersonFilterBoxProvider : () -> a_2<PersonFilterBean1> {
    override fun invoke(): a_2<PersonFilterBean1> =
        ObjectBox.boxStore.i(PersonFilterBean1::class.java)
}
