/*
 * Sort key that is true only for initials "#"; since false orders before true, those items sort
 * after all lettered groups.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactListItemBean

object IndexHashKeySelector : (ContactListItemBean) -> Comparable<*> {

    override fun invoke(it: ContactListItemBean): Comparable<*> {
        return it.initials == "#"
    }
}
