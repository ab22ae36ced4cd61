/*
 * Zero-argument action that calls the fragment's onItemSwitch each time it runs.
 */
package com.syrodex.innovation.connect.view.todo

class ResetListAction(private val fragment: ToDoFragment) : () -> Unit {
    override fun invoke() {
        onReset()
    }

    private fun onReset() {
        fragment.onItemSwitch()
    }
}
