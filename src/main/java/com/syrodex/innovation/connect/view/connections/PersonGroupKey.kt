/*
 * Uses a person's initials, as stored, for that person's comparison key.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonBean

object PersonGroupKey : (PersonBean) -> Comparable<*>? {
    override fun invoke(it: PersonBean): Comparable<*>? {
        return it.initials
    }
}
