/*
 * Wraps a no-argument callback as a Function0 that runs it on invoke.
 */
package com.syrodex.innovation.connect.base

class ParticipantViewModelUpdateParticipantSelectListCompanyAndGroup(val function: () -> Unit) :
    Function0<Unit> {

    override fun invoke() {
        function()
    }

}
