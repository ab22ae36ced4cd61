/*
 * Gives the same boolean key as the other "#" selector: ascending sorts place items with "#"
 * initials after the rest.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactListItemData

object HashSymbolSortKeyAlt : (ContactListItemData) -> Comparable<*> {
    override fun invoke(it: ContactListItemData): Comparable<*> {
        return "#" == it.getInitials()
    }

}
