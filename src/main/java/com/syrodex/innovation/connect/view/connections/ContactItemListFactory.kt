/*
 * Creates a new, empty mutable list of contact list items on each call.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactListItemData

private val ContactItemListFactory: () -> MutableList<ContactListItemData> = { mutableListOf<ContactListItemData>() }
