package com.syrodex.innovation.connect.base

import oa.a_2

/**
 * Each invoke calls ObjectBox.boxStore again; nothing is cached here.
 */
object ParticipantViewModelPlRelationBox : Function0<a_2<PersonLabelRelation>> {
    override fun invoke(): a_2<PersonLabelRelation> {
        return ObjectBox.boxStore.i(PersonLabelRelation::class.java)
    }
}
