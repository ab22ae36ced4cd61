package com.syrodex.innovation.connect.view.todo

import android.view.View
import com.syrodex.innovation.connect.base.throttleFragmentClick

/**
 * Selects the item at [position] right away when the list is loaded,
 * otherwise marks it through [throttleFragmentClick].
 */
class HandleItemClickAction(
    private val fragment: ToDoFragment,
    private val position: Int,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        handleItemClick()
    }

    private fun handleItemClick() {
        if (fragment.vm.isListLoaded) {
            // Swipe mode is set before selection, in the same order as the throttled branch.
            fragment.vm.swipeMode = position
            fragment.onItemSelect(position, fragment.toDoAdapter)
        } else {
            // When the list is not loaded, the work is throttled. It marks the item instead of
            // selecting it and leaves the swipe helper with no current item.
            fragment.throttleFragmentClick {
                fragment.vm.swipeMode = position
                fragment.onItemDone(view, position, fragment.toDoAdapter)
                fragment.swipeGroup.markNoCurrent()
            }
        }
    }
}
