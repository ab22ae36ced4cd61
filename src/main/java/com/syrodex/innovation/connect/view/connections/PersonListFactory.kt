/*
 * Returns a new, empty ArrayList of PersonBean, exposed only as a read-only List.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonBean

object PersonListFactory : () -> List<PersonBean> {
    override fun invoke(): List<PersonBean> {
        return ArrayList()
    }
}
