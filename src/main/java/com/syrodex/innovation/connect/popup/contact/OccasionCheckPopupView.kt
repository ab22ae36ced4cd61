/*
 * Shows the given strings as a tappable list in a drop-down under its anchor, with the entry at
 * index marked in blue and by its icon. The tap result is delivered through dismissWith, after the
 * menu has closed.
 */
package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogOccasionCheckBinding

/**
 * A drop-down filter of the gift library (occasion or budget): the chosen entry is ticked. Tapping
 * an entry reports its index; tapping the chosen one again clears the filter and reports -1.
 */
class OccasionCheckPopupView(
    private val context1: Context,
    private val index: Int,
    private val list: List<String>,
    private val callback: (Int) -> Unit
) : PartShadowPopupView(context1) {

    private lateinit var vb: DialogOccasionCheckBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_occasion_check

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogOccasionCheckBinding.bind(popupImplView)
        // The adapter gets its own copy of list, so later changes to the caller's list do not
        // reach the rows.
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_occasion_check_item, list.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // An index of -1 or past the end matches no row, so nothing is marked.
                val chosen = holder.bindingAdapterPosition == index
                holder.setText(R.id.name, item)
                    .setTextColor(R.id.name, if (chosen) 0xFF4D6FE3.toInt() else 0xFF333333.toInt())
                    .setVisible(R.id.icon, chosen)
            }
        }
        // With index 2, tapping row 2 reports -1 and tapping row 0 reports 0.
        adapter.setOnItemClickListener { _, _, position ->
            dismissWith { callback.invoke(if (position == index) -1 else position) }
        }
        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        vb.recyclerView.adapter = adapter
    }
}
