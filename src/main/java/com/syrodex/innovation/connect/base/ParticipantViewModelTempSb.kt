/*
 * Produces a new empty StringBuilder on each call.
 */
package com.syrodex.innovation.connect.base

object ParticipantViewModelTempSb : Function0<StringBuilder> {
    override fun invoke(): StringBuilder {
        return StringBuilder()
    }
}
