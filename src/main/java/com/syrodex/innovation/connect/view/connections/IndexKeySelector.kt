/*
 * Second letter-ordering key: returns initials, so after the "#" check items group by their
 * first-letter value.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactListItemBean

object IndexKeySelector : (ContactListItemBean) -> Comparable<*> {
    override fun invoke(it: ContactListItemBean): Comparable<*> {
        return it.initials
    }
}
