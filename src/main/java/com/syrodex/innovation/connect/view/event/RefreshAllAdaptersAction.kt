/*
 * Redraws the selected content, main and filtered adapters in full. It then scrolls the header
 * list to the last filtered entry and updates the selected count.
 */
package com.syrodex.innovation.connect.view.event

/** 刷新所有适配器动作：整体刷新所有列表和 chip 视图。 */
internal class RefreshAllAdaptersAction(private val fragment: SelectParticipantFragment2) : Function0<Unit> {
    override fun invoke() {
        fragment.selectedContentAdapter.notifyDataSetChanged()
        fragment.adapter.notifyDataSetChanged()
        fragment.filteredListAdapter.notifyDataSetChanged()
        // The empty check avoids scrolling to position -1. With 5 entries it scrolls to position
        // 4.
        if (!fragment.filteredListAdapter.data.isEmpty()) {
            fragment.vb.headerList.scrollToPosition(
                fragment.filteredListAdapter.data.size - 1
            )
        }
        fragment.updateSelectedCount()
    }
}
