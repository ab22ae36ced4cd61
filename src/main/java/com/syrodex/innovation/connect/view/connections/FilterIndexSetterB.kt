/*
 * Int callback that assigns the received value directly to model.filterIndex, with no range check.
 */
package com.syrodex.innovation.connect.view.connections

class FilterIndexSetterB(private val model: AddContactViewModel) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        model.filterIndex = p1
    }
}
