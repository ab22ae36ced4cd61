/*
 * Selects a contact item's name as its comparison key; the key may be null.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactListItemData

private val ItemKeySelector: (ContactListItemData) -> Comparable<*>? = { it: ContactListItemData -> it.name }
