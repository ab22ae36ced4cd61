/*
 * Produces a new empty list of Long ids on each call.
 */
package com.syrodex.innovation.connect.base

object ParticipantViewModelFilterLocalIdList : Function0<List<Long>> {
    override fun invoke(): List<Long> {
        return arrayListOf()
    }
}
