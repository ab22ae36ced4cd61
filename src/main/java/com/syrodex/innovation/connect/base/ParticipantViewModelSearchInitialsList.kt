/*
 * Produces a new empty list of String values on each call.
 */
package com.syrodex.innovation.connect.base

object ParticipantViewModelSearchInitialsList : Function0<List<String>> {
    override fun invoke(): List<String> {
        return arrayListOf()
    }
}
