/*
 * Orders contact items by localCreateTime, largest first, with null times last; a null item throws
 * NullPointerException at the !! checks.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactListItemBean
import java.util.Comparator

class ContactNameComparator : Comparator<ContactListItemBean> {

    override fun compare(o1: ContactListItemBean?, o2: ContactListItemBean?): Int {
        val a = o1!!
        val b = o2!!
        // Arguments are swapped, so the larger time compares as smaller and sorts to the front.
        return compareValues(b.localCreateTime, a.localCreateTime)
    }
}
