/*
 * Bottom popup that shows dataList in a RecyclerView through FilterNameAdapter and edits the
 * entries in place. A delete tap tells vm about the entry, removes it from the adapter and
 * refreshes every row. A rename tap opens EditNameFilterPopupView, stores the new name and tells
 * vm. After each real change, callback receives the adapter's current list. Tapping emptyText
 * closes the popup without calling callback.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.databinding.DialogContactSearchFilterNameBinding
import com.syrodex.innovation.connect.popup.EditNameFilterPopupView
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.view.connections.ContactSearchViewModel

/**
 * Bottom popup listing filter entries. imageView taps pass the entry to vm.deleteCommonFilter and adapter.n0, and
 * imageView1 taps rename it. Every change hands the adapter's data list to callback, with
 * isResetLabel true only when the tapped entry's name equalled vm.displayText.
 */
class ContactSearchFilterNamePopupView(
    private val context1: Context,
    private val vm: ContactSearchViewModel,
    private val dataList: MutableList<ContactCommonFilterBean>,
    val callback: (list: MutableList<ContactCommonFilterBean>, isResetLabel: Boolean) -> Unit
) : BaseBottomPopupView(context1) {
    /**
     * Bound in onCreate; the click handlers read vb.recyclerView.adapter through it.
     */
    private lateinit var vb: DialogContactSearchFilterNameBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_contact_search_filter_name

    override fun getMaxWidth(): Int = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        vb = DialogContactSearchFilterNameBinding.bind(popupImplView)
        vb.emptyText.setOnClickListener {
            dismiss()
        }
        vb.recyclerView.layoutManager = CatchLinearLayoutManager(context1)
        vb.recyclerView.adapter = FilterNameAdapter(data = dataList).apply {
            animationEnable = false
            // Only taps on these two child views reach the listener below.
            addChildClickViewIds(R.id.imageView, R.id.imageView1)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.imageView) {
                    // The entry is still in the list here, so vm.deleteCommonFilter gets the item
                    // that is about to be removed.
                    vm.deleteCommonFilter(data[position])
                    // Compared by name. On a match, vm.displayText is set to an empty string before
                    // n0, and the callback is flagged as a reset.
                    val isResetLabel = vm.displayText == data[position].name
                    if (isResetLabel) {
                        vm.displayText = ""
                        adapter.removeAt(position)
                        // Every row is rebound because the first, last and single-row backgrounds
                        // and the divider depend on position. For example, deleting the last of
                        // three rows makes row 1 the new last row, so it gets bottom corners and a
                        // hidden divider.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                        callback.invoke((vb.recyclerView.adapter as FilterNameAdapter).data, true)
                    } else {
                        adapter.removeAt(position)
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                        callback.invoke((vb.recyclerView.adapter as FilterNameAdapter).data, false)
                    }
                } else if (view.id == R.id.imageView1) {
                    showNamePopup(data[position].name) {
                        // If the submitted name equals the current one, nothing is stored, vm is
                        // not told and callback is not called.
                        if (data[position].name != it) {
                            // This is checked before the name is overwritten, so displayText
                            // follows the rename only when it showed the old name.
                            if (vm.displayText == data[position].name) {
                                vm.displayText = it
                            }
                            data[position].name = it
                            notifyItemChanged(position)
                            // vm.updateCommonFilter receives the entry after the new name is stored in it.
                            vm.updateCommonFilter(data[position])
                            callback.invoke((vb.recyclerView.adapter as FilterNameAdapter).data, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps EditNameFilterPopupView and forwards the string it returns to function.
     */
    private fun showNamePopup(textStr: String, function: (str: String) -> Unit) {
        XPopup.Builder(context1)
            .asCustom(
                EditNameFilterPopupView(
                    context1,
                    textStr,
                    {
                        function.invoke(it)
                    }
                )
            ).show()
    }

    inner class FilterNameAdapter(
        layoutResId: Int = R.layout.dialog_contact_search_filter_name_item,
        data: MutableList<ContactCommonFilterBean>
    ) : BaseQuickAdapter<ContactCommonFilterBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Picks the row background from its position: top corners for the first row, bottom
         * corners for the last and plain for the rest. With three items, rows 0, 1 and 2 get top,
         * normal and bottom, and only row 2 hides its divider view.
         */
        override fun convert(holder: BaseViewHolder, item: ContactCommonFilterBean) {
            holder
                .setText(R.id.textView, item.name)
                .setGone(R.id.view, holder.absoluteAdapterPosition == data.size - 1)
                .setBackgroundResource(
                    R.id.linearLayout, when (holder.absoluteAdapterPosition) {
                        0 -> {
                            R.drawable.shape_common_white_top_corner0
                        }

                        data.size - 1 -> {
                            R.drawable.shape_common_white_bottom_corner0
                        }

                        else -> {
                            R.drawable.shape_common_white_normal_corner0
                        }
                    }
                )
            // With one item, position 0 matches the first branch and gets top corners, so this
            // line replaces that background with the single-row shape.
            if (data.size == 1) {
                holder.setBackgroundResource(R.id.linearLayout, R.drawable.shape_common_white_one_corner0)
            }
        }
    }
}
