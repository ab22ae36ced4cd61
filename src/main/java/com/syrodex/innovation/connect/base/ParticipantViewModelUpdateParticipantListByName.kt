/*
 * Maps a PersonBean to its name, returned as a Comparable key.
 */
package com.syrodex.innovation.connect.base

object ParticipantViewModelUpdateParticipantListByName : Function1<PersonBean, Comparable<*>> {
    override fun invoke(person: PersonBean): Comparable<*> {
        return person.name
    }
}
