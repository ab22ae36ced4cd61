/*
 * Updates the fragment's list after a load. With loadType 1 it reports selectedIndex items
 * inserted at the top and resets that count; any other type redraws everything. In both cases
 * hasMore is cleared and the empty state is updated.
 */
package com.syrodex.innovation.connect.view.event

class RefreshDataAction(private val fragment: EventFragment2) : () -> Unit {

    override fun invoke() {
        refreshList()
    }

    fun refreshList() {
        val loadType = fragment.vm.loadType
        if (loadType == 1) {
            fragment.adapter
                .notifyItemRangeInserted(0, fragment.vm.selectedIndex)
            fragment.vm.selectedIndex = 0
        } else {
            fragment.adapter.notifyDataSetChanged()
        }
        fragment.vm.hasMore = false
        // The empty state shows when either the adapter data or eventBox is empty, even if the
        // other has items.
        val showEmpty = fragment.adapter.data.isEmpty() ||
                fragment.vm.eventBox.isEmpty()
        fragment.showEmptyState(showEmpty)
    }
}
