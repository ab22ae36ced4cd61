/*
 * Stores each Int it receives into model.filterIndex, overwriting the previous value.
 */
package com.syrodex.innovation.connect.view.connections

class FilterIndexSetter(private val model: AddContactViewModel) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        model.filterIndex = p1
    }
}
