/*
 * Runs when select-all is pressed. If the shared IntRef count is positive, it compares the count
 * with the size of the visible list and warns with a toast when not all entries could be chosen.
 * Otherwise it only flips the select-all icon. In both cases it redraws all three adapters,
 * scrolls the contact list to its last item, and updates the label.
 */
package com.syrodex.innovation.connect.popup.other

import android.view.View
import com.syrodex.innovation.connect.base.showToast
import kotlin.jvm.internal.Ref

class SelectAllToggle(
    private val selectedCount: Ref.IntRef,
    private val popup: SelectRecipientPopupView
) : () -> Unit {
    override fun invoke() {
        if (selectedCount.element > 0) {
            // 判断是否已经满选
            val isAll = if (popup.binding.selectedList.visibility == View.VISIBLE) {
                popup.adapter.data.size
            } else {
                popup.selectAdapter.data.size
            }
            // Example: 3 selectable of 5 shown gives 3 < 5, so the toast appears.
            if (selectedCount.element < isAll) {
                showToast("无法选择没有手机号的收件人")
            }
        } else {
            popup.binding.selectedIcon.isSelected = !popup.binding.selectedIcon.isSelected
        }
        popup.run {
            adapter.notifyDataSetChanged()
            selectAdapter.notifyDataSetChanged()
            bottomAdapter.notifyDataSetChanged()
            if (bottomAdapter.data.isNotEmpty()) {
                binding.contactList.scrollToPosition(bottomAdapter.data.size - 1)
            }
            updateSelectedLabel()
        }
    }
}
