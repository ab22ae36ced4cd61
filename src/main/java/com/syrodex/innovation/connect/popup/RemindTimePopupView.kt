package com.syrodex.innovation.connect.popup

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.RemindData

/**
 * A list of reminder (or repeat) options over the caller's own list, whose isSelect flags it sets.
 * The first option ("不提醒"/"不重复") stands alone: choosing it clears the others, choosing any
 * other clears it, and an empty choice falls back to it. [callback] runs after every change.
 */
class RemindTimePopupView(
    context: Context,
    private val list: List<RemindData>,
    private val callback: () -> Unit
) : BottomPopupView(context) {

    /** The option tapped last. */
    private var lastClickPosition = -1

    private val adapter = object : BaseQuickAdapter<RemindData, BaseViewHolder>(R.layout.item_remind_time) {
        override fun convert(holder: BaseViewHolder, item: RemindData) {
            holder.setText(R.id.title, item.str)
                .setVisible(R.id.check, item.isSelect)
        }
    }

    fun setLastClickPosition(position: Int) {
        lastClickPosition = position
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_remind_time

    override fun onCreate() {
        super.onCreate()
        val recyclerView = popupImplView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setList(list)
        adapter.setOnItemClickListener { _, _, position ->
            select(position)
            adapter.notifyDataSetChanged()
            callback.invoke()
        }
        popupImplView.findViewById<android.view.View>(R.id.close).setOnClickListener { dismiss() }
    }

    private fun select(position: Int) {
        lastClickPosition = position
        if (position == 0) {
            list.forEachIndexed { i, d -> d.isSelect = i == 0 }
        } else {
            list[position].isSelect = !list[position].isSelect
            list[0].isSelect = list.drop(1).none { it.isSelect }
        }
    }
}
