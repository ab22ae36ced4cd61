/*
 * Wraps a callback that takes a PersonBean list as a Function1 and forwards each invoke to it.
 */
package com.syrodex.innovation.connect.base

class ParticipantViewModelGetCompanyPersonList(val function: (MutableList<PersonBean>) -> Unit) :
    Function1<MutableList<PersonBean>, Unit> {

    override fun invoke(list: MutableList<PersonBean>) {
        function(list)
    }
}
