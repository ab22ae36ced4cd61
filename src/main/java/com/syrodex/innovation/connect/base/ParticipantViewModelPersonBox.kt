/*
 * Returns the ObjectBox box for PersonBean, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelPersonBox : Function0<Box<PersonBean>> {
    override fun invoke(): Box<PersonBean> {
        return ObjectBox.boxStore.boxFor(PersonBean::class.java)
    }
}
