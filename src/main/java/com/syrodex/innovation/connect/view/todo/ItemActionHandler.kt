package com.syrodex.innovation.connect.view.todo

/**
 * Invoking this marks the swipe helper as not current and triggers the adapter action for the selected position.
 */
class ItemActionHandler(
    private val fragment: ToDoFragment,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        handleItemAction()
    }

    private fun handleItemAction() {
        // The current swipe is cleared first, so performItemAction runs with no row marked
        // current.
        fragment.swipeGroup.markNoCurrent()
        fragment.onItemMove(position, fragment.toDoAdapter)
    }
}
