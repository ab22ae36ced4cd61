package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonBean

/**
 * Last sort key, which orders people by name within one initials group.
 */
internal object NameKeySelector : (PersonBean) -> Comparable<*> {
    override fun invoke(person: PersonBean): Comparable<*> = person.name
}
