/*
 * Maps a PersonBean to true when its initials are "#"; since false orders before true, those
 * persons come last in ascending order.
 */
package com.syrodex.innovation.connect.base

object ParticipantViewModelUpdateParticipantListByInitialsFlag : Function1<PersonBean, Comparable<*>> {
    override fun invoke(person: PersonBean): Comparable<*> {
        return person.initials == "#"
    }
}
