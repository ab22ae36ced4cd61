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
            val isAll = if (popup.vb.selectRecyclerView.visibility == View.VISIBLE) {
                popup.personAdapter.data.size
            } else {
                popup.selectGroupAdapter.data.size
            }
            // Fewer selectable than listed means some entries lack a phone; for example, 3 of 5
            // shows the toast.
            if (selectedCount.element < isAll) {
                showToast("无法选择没有手机号的收件人")
            }
        } else {
            popup.vb.selectAllIcon.isSelected = !popup.vb.selectAllIcon.isSelected
        }
        // All adapters refresh on both branches.
        popup.run {
            personAdapter.notifyDataSetChanged()
            selectGroupAdapter.notifyDataSetChanged()
            reclePersonAdapter.notifyDataSetChanged()
            // Skipped on an empty list, where size - 1 would be -1.
            if (reclePersonAdapter.data.isNotEmpty()) {
                vb.pickedRecyclerView.scrollToPosition(reclePersonAdapter.data.size - 1)
            }
            refreshSelectedState()
        }
    }
}
