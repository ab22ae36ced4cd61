/*
 * Zero-argument callback passing its fixed position and the fragment's to-do adapter to
 * onItemSelect when invoked.
 */
package com.syrodex.innovation.connect.view.todo

class DispatchPositionAction(
    private val fragment: ToDoFragment,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        dispatchPosition()
    }

    private fun dispatchPosition() {
        fragment.onItemSelect(position, fragment.toDoAdapter)
    }
}
