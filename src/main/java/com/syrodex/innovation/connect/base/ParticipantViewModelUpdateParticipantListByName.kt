package com.syrodex.innovation.connect.base

/**
 * The key is returned as is; its own compareTo decides the order.
 */
object ParticipantViewModelUpdateParticipantListByName : Function1<PersonBean, Comparable<*>> {
    override fun invoke(p1: PersonBean): Comparable<*> {
        return p1.name
    }
}
