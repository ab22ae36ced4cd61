/*
 * Writes each Int it receives into the view model's sortMode.
 */
package com.syrodex.innovation.connect.view.connections

class ViewModelIntCallback(private val model: AddContactViewModel) : (Int) -> Unit {
    override fun invoke(i: Int) {
        model.sortMode = i
    }
}
