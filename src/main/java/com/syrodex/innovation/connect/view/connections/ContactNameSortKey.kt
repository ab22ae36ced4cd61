/*
 * Sort-key selector that orders contact list items by their initials, returned as a Comparable.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactListItemData

object ContactNameSortKey : (ContactListItemData) -> Comparable<*> {
    override fun invoke(it: ContactListItemData): Comparable<*> {
        return it.getInitials()
    }
}
