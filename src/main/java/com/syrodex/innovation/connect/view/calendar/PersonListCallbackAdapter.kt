/*
 * Wraps a person-list callback as a function object that passes each list to it unchanged.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.PersonBean

private class PersonListCallbackAdapter(
    private val callback: (List<PersonBean>) -> Unit,
) : (List<PersonBean>) -> Unit {
    override fun invoke(list: List<PersonBean>) {
        callback(list)
    }
}
