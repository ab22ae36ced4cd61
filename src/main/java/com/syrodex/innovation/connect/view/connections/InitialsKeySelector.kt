/*
 * Sort key selector returning a person's initials, the second key in LoadContactsTask's contact
 * ordering.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonBean

internal object InitialsKeySelector : (PersonBean) -> Comparable<*> {
    override fun invoke(person: PersonBean): Comparable<*> = person.initials
}
