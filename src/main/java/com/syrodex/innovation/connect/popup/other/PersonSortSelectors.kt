package com.syrodex.innovation.connect.popup.other

import com.syrodex.innovation.connect.base.PersonBean

// Sort key: whether the person is indexed under "#"
object OtherLetterLastSelector : (PersonBean) -> Comparable<*>? {
    /**
     * false sorts before true, so "#" entries come last under an ascending sort.
     */
    override fun invoke(person: PersonBean): Comparable<*>? = person.initials == "#"
}

// Sort key: the person's index letter
object IndexLetterSelector : (PersonBean) -> Comparable<*>? {
    override fun invoke(person: PersonBean): Comparable<*>? = person.initials
}
