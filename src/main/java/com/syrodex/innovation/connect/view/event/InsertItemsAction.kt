/*
 * Tells the fragment's adapter that vm.selectedIndex items were inserted at the top, then resets
 * selectedIndex to 0 and clears hasMore.
 */
package com.syrodex.innovation.connect.view.event

class InsertItemsAction(private val fragment: EventFragment2) : () -> Unit {

    override fun invoke() {
        insertItems()
    }

    fun insertItems() {
        fragment.adapter
            .notifyItemRangeInserted(0, fragment.vm.selectedIndex)
        fragment.vm.selectedIndex = 0
        fragment.vm.hasMore = false
    }
}
