/*
 * Supplies a person's name as the comparison key, so people are ordered by name.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonBean

object PersonNameSortKey : (PersonBean) -> Comparable<*>? {
    override fun invoke(it: PersonBean): Comparable<*>? {
        return it.name
    }
}
