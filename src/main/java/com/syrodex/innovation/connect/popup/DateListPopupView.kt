/*
 * Shows a centered popup that is built once in onCreate. The layout is bound, the date fills the
 * header, and an adapter renders one row per event. A row tap closes the popup first and opens the
 * event screen only after that.
 */
package com.syrodex.innovation.connect.popup

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.EventItemBean
import com.syrodex.innovation.connect.databinding.DialogDateListBinding
import com.syrodex.innovation.connect.view.event.CreateEventActivity

/**
 * The events of one day that overlap in a calendar cell: the date on top, one row per event with
 * its time, title and summary and to-do counts. A row opens the event; [from] goes to the event
 * page as its "from" extra.
 */
class DateListPopupView(
    private val context1: Context,
    private val data: List<EventItemBean>,
    private val date: String,
    private val from: Int
) : CenterPopupView(context1) {

    /**
     * Set in onCreate; reading it before onCreate throws because it is lateinit.
     */
    private lateinit var vb: DialogDateListBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_date_list

    override fun onCreate() {
        super.onCreate()
        vb = DialogDateListBinding.bind(popupImplView)
        vb.timeText.text = date
        vb.headerText.setOnClickListener { dismiss() }
        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        // The adapter gets its own mutable copy of data, so adding or removing rows inside the
        // adapter leaves the caller's list as it was.
        val adapter = object : BaseQuickAdapter<EventItemBean, BaseViewHolder>(R.layout.dialog_date_list_item, data.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: EventItemBean) {
                holder.setText(R.id.title, item.title)
                    .setText(R.id.time, item.timeStr)
                    .setText(R.id.summaryText, item.summaryCount.toString())
                    .setText(R.id.todoText, item.toDoCount.toString())
                    .setGone(R.id.summary, item.summaryCount == 0)
                    .setGone(R.id.summaryText, item.summaryCount == 0)
                    .setGone(R.id.todo, item.toDoCount == 0)
                    .setGone(R.id.todoText, item.toDoCount == 0)
            }
        }
        adapter.setOnItemClickListener { a, _: View, position ->
            val item = a.data[position] as EventItemBean
            // dismissWith runs the block once dismissal is done, so the event screen starts after
            // the popup has closed.
            dismissWith {
                context1.startActivity(
                    Intent(context1, CreateEventActivity::class.java)
                        .putExtra("id", item.id)
                        .putExtra("localId", item.localId)
                        .putExtra("from", from)
                )
            }
        }
        vb.recyclerView.adapter = adapter
    }
}
