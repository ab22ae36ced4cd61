/*
 * Returns the ObjectBox box for ContactListItemBean, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelContactListBox : Function0<Box<ContactListItemBean>> {
    override fun invoke(): Box<ContactListItemBean> {
        return ObjectBox.boxStore.boxFor(ContactListItemBean::class.java)
    }
}
