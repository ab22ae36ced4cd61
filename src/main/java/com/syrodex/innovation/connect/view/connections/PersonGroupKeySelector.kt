/*
 * Keys a person by whether the initials are exactly "#": true then, false otherwise, and false
 * orders first.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonBean

object PersonGroupKeySelector : (PersonBean) -> Comparable<*>? {
    override fun invoke(it: PersonBean): Comparable<*>? {
        return it.initials == "#"
    }
}
