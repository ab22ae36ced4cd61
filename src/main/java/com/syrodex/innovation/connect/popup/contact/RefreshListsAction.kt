/*
 * Redraws all three of the popup's lists after a selection change, then refreshes its
 * selected-count display.
 */
package com.syrodex.innovation.connect.popup.contact

internal class RefreshListsAction(
    private val popupView: SelectContactCyclePopupView
) : () -> Unit {

    override fun invoke() {
        popupView.apply {
            selectAdapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
            updateSelectedCount()
        }
    }
}
