/*
 * Returns the ObjectBox box for ContactGiftBean, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelGiftBox : Function0<Box<ContactGiftBean>> {
    override fun invoke(): Box<ContactGiftBean> {
        return ObjectBox.boxStore.boxFor(ContactGiftBean::class.java)
    }
}
