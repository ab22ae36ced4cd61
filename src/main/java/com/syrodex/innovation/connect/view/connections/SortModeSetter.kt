/*
 * Callback that writes each Int it receives straight into model.sortMode2.
 */
package com.syrodex.innovation.connect.view.connections

class SortModeSetter(private val model: AddContactViewModel) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        model.sortMode2 = p1
    }
}
