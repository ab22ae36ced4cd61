package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelPgRelationBox : Function0<a_2<PersonGroupRelation>> {
    override fun invoke(): a_2<PersonGroupRelation> {
        return ObjectBox.boxStore.i(PersonGroupRelation::class.java)
    }
}
