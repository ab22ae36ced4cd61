/*
 * Forwards a non-null person to the fragment's addPerson. A null argument is ignored.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.PersonBean

/** 添加人员回调：人员不为空时交给 Fragment 处理。 */
internal class PersonSelectedCallback(private val fragment: SelectParticipantFragment2) : Function1<PersonBean?, Unit> {
    override fun invoke(person: PersonBean?) {
        if (person != null) {
            fragment.addPerson(person)
        }
    }
}
