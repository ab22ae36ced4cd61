/*
 * Third letter-ordering key: returns name, ordering items that share the same initials.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactListItemBean

object SortFieldKeySelector : (ContactListItemBean) -> Comparable<*> {
    override fun invoke(it: ContactListItemBean): Comparable<*> {
        return it.name
    }
}
