package com.syrodex.innovation.connect.view.event

/** 刷新所有适配器动作：整体刷新所有列表和 chip 视图。 */
internal class RefreshAllAdaptersAction(private val fragment: SelectParticipantFragment2) : Function0<Unit> {
    override fun invoke() {
        // Refreshes all three adapters in full; item-level changes are not tracked.
        SelectParticipantFragment2.filteredAdapterOf(fragment).notifyDataSetChanged()
        SelectParticipantFragment2.personAdapterOf(fragment).notifyDataSetChanged()
        SelectParticipantFragment2.selectedChipAdapterOf(fragment).notifyDataSetChanged()
        // The empty check avoids scrolling to -1; otherwise it scrolls to the last chip.
        if (!SelectParticipantFragment2.selectedChipAdapterOf(fragment).data.isEmpty()) {
            fragment.vb.headerList.scrollToPosition(
                SelectParticipantFragment2.selectedChipAdapterOf(fragment).data.size - 1
            )
        }
        // The count is refreshed after the adapters.
        SelectParticipantFragment2.refreshSelectedCountOf(fragment)
    }
}
