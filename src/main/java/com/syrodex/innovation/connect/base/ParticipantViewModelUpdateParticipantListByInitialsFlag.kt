package com.syrodex.innovation.connect.base

object ParticipantViewModelUpdateParticipantListByInitialsFlag : Function1<PersonBean, Comparable<*>> {
    /**
     * The Boolean key sorts false before true, so "#" entries come last.
     */
    override fun invoke(p1: PersonBean): Comparable<*> {
        return p1.initials == "#"
    }
}
