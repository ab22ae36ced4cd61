package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonBean

// false sorts before true, so the "#" group goes last
internal object InitialsSelectorSharpLast : (PersonBean) -> Comparable<*> {
    /**
     * Used as the first key of the compareBy chain in LoadContactsTask.
     */
    override fun invoke(person: PersonBean): Comparable<*> = person.initials == "#"
}
