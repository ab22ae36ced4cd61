package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.RemindData

/**
 * The repeat (type 0) or advance-notice (type 1) choice of a memorial day, over the caller's list,
 * whose isSelect flags it sets. Repeat is a single choice and closes the popup; notices may be
 * several, with the first option ("不提醒") standing alone. [callback] runs after every change.
 */
class MemorialRepeatPopupView(
    context: Context,
    private val list: List<RemindData>,
    private val type: Int,
    private val callback: () -> Unit
) : BottomPopupView(context) {

    private val adapter = object : BaseQuickAdapter<RemindData, BaseViewHolder>(R.layout.item_remind_time) {
        override fun convert(holder: BaseViewHolder, item: RemindData) {
            holder.setText(R.id.title, item.str)
                .setVisible(R.id.check, item.isSelect)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_remind_time

    override fun onCreate() {
        super.onCreate()
        val recyclerView = popupImplView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setList(list)
        adapter.setOnItemClickListener { _, _, position ->
            if (type == 0) {
                list.forEachIndexed { i, d -> d.isSelect = i == position }
            } else if (position == 0) {
                list.forEachIndexed { i, d -> d.isSelect = i == 0 }
            } else {
                list[position].isSelect = !list[position].isSelect
                list[0].isSelect = list.drop(1).none { it.isSelect }
            }
            adapter.notifyDataSetChanged()
            callback.invoke()
            if (type == 0) dismiss()
        }
        popupImplView.findViewById<android.view.View>(R.id.close).setOnClickListener { dismiss() }
    }
}
