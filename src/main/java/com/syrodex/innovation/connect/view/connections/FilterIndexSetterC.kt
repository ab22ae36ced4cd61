/*
 * Writes whatever Int it is given into model.filterIndex, replacing the old value.
 */
package com.syrodex.innovation.connect.view.connections

class FilterIndexSetterC(private val model: AddContactViewModel) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        model.filterIndex = p1
    }
}
