/*
 * Keeps a draft date and time in its own fields, seeded from the view model each time it is shown
 * and copied back only by 完成. Calendar, hour and minute taps update the draft, refresh the
 * highlight and redraw the summary through showChoice. The view model is taken from the hosting
 * CreateEventActivity, so the popup must be built with that activity as its context.
 */
package com.syrodex.innovation.connect.popup.event

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.databinding.DialogEventTime2Binding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.syrodex.innovation.connect.view.event.CreateEventViewModel

/**
 * Bottom sheet of the event editor that picks a day on the month calendar and an hour and a
 * minute (in steps of 5). "完成" writes the choice into the start of the event when
 * [CreateEventViewModel.isPickingStart] is set, otherwise into its end, and then runs [onDone].
 */
@SuppressLint("ViewConstructor")
class EventTimePopupView2(
    private val context1: Context,
    private val onDone: () -> Unit
) : BaseBottomPopupView(context1) {

    private lateinit var vb: DialogEventTime2Binding

    /**
     * Resolved on first use. A context that is not a CreateEventActivity makes that first access
     * throw a ClassCastException.
     */
    private val vm by lazy {
        ViewModelProviders.of(context1 as CreateEventActivity).get(CreateEventViewModel::class.java)
    }

    /**
     * 0 means no date yet; doAfterShow replaces it with the date from the view model.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    private var hour = "00"
    private var minute = "00"

    /**
     * A row is blue when its text equals hour, so a stored hour is marked only if it matches one
     * of the padZero strings exactly.
     */
    private val hourAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_event_time_hour_item,
        (0..23).map { it.padZero() }.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.text, item)
                .setTextColor(R.id.text, if (item == hour) 0xFF4D6FE3.toInt() else 0xFF333333.toInt())
        }
    }

    /**
     * Twelve entries from 0 to 55. A stored minute such as "07" matches none of them, so no minute
     * is marked, but it is kept and saved unless another minute is tapped.
     */
    private val minuteAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_event_time_minute_item,
        (0..55 step 5).map { it.padZero() }.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.textView, item)
                .setTextColor(R.id.textView, if (item == minute) 0xFF4D6FE3.toInt() else 0xFF333333.toInt())
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_event_time2

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogEventTime2Binding.bind(popupImplView)
        vb.hourRecycler.layoutManager = GridLayoutManager(context1, 6)
        vb.hourRecycler.adapter = hourAdapter
        vb.minuteRecycler.layoutManager = LinearLayoutManager(context1, LinearLayoutManager.HORIZONTAL, false)
        vb.minuteRecycler.adapter = minuteAdapter
        hourAdapter.setOnItemClickListener { _, _, position ->
            hour = hourAdapter.data[position]
            // A full rebind, so the old choice loses its highlight and the new one gains it.
            hourAdapter.notifyDataSetChanged()
            showChoice()
        }
        minuteAdapter.setOnItemClickListener { _, _, position ->
            minute = minuteAdapter.data[position]
            minuteAdapter.notifyDataSetChanged()
            showChoice()
        }
        vb.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {}

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                if (calendar == null) return
                year = calendar.year
                month = calendar.month
                day = calendar.day
                showChoice()
            }
        })
        vb.complete.setOnClickListener { apply() }
    }

    /** Starts from the part of the event being picked. */
    override fun doAfterShow() {
        super.doAfterShow()
        // isPickingStart picks which of the view model's field sets to read, and apply later
        // writes to the same set.
        val start = vm.isPickingStart
        year = if (start) vm.year else vm.endYear
        month = if (start) vm.month else vm.endMonth
        day = if (start) vm.day else vm.endDay
        val time = if (start) vm.startTime else vm.endTime
        // Times are read as "HH:mm", so "09:30" gives hour "09" and minute "30". A shorter string
        // leaves the current hour and minute, which are "00" on first show.
        if (time.length >= 5) {
            hour = time.substring(0, 2)
            minute = time.substring(3, 5)
        }
        // The calendar is moved only when a year is stored.
        if (year > 0) vb.calendarView.scrollToCalendar(year, month, day)
        hourAdapter.notifyDataSetChanged()
        minuteAdapter.notifyDataSetChanged()
        showChoice()
    }

    private fun showChoice() {
        vb.selectDateTv.text = "$year-${month.padZero()}-${day.padZero()}"
        vb.selectTimeTv.text = "$hour:$minute"
    }

    private fun apply() {
        if (vm.isPickingStart) {
            vm.year = year
            vm.month = month
            vm.day = day
            vm.startTime = "$hour:$minute"
        } else {
            vm.endYear = year
            vm.endMonth = month
            vm.endDay = day
            vm.endTime = "$hour:$minute"
        }
        // onDone runs after the sheet has closed.
        dismissWith { onDone() }
    }
}
