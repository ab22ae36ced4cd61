/*
 * Looks up the ObjectBox Box for ContactGiftBean from the shared ObjectBox.boxStore on each call,
 * so callers get entity access without holding the store.
 */
package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

internal object ContactGiftBoxProvider : Function0<Box<ContactGiftBean>> {

    override fun invoke(): Box<ContactGiftBean> =
        ObjectBox.boxStore.boxFor(ContactGiftBean::class.java)

}
