/*
 * Supplies the ObjectBox Box for ContactCommonFilterBean through one shared static instance of a
 * zero-argument function. Every call looks the box up on ObjectBox.boxStore again rather than
 * keeping a reference.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
import kotlin.jvm.internal.Lambda

class ContactCommonFilterBoxProvider : Lambda<Box<ContactCommonFilterBean>>(0), Function0<Box<ContactCommonFilterBean>> {
    companion object {
        @JvmField
        val instance: ContactCommonFilterBoxProvider =
            com.syrodex.innovation.connect.view.connections.ContactCommonFilterBoxProvider()
    }

    override fun invoke(): Box<ContactCommonFilterBean> {
        return ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java)
    }
}
