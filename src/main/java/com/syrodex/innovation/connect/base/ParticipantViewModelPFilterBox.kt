/*
 * Returns the ObjectBox box for PersonFilterBean1, fetched from the shared store on each call.
 */
package com.syrodex.innovation.connect.base

import io.objectbox.Box
object ParticipantViewModelPFilterBox : Function0<Box<PersonFilterBean1>> {
    override fun invoke(): Box<PersonFilterBean1> {
        return ObjectBox.boxStore.boxFor(PersonFilterBean1::class.java)
    }
}
