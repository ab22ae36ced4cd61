/*
 * Renders one day of events: same-day timed events become draggable blocks in a ScheduleView
 * through the inner ScheduleAdapter, while all-day and multi-day events become single-line rows
 * built by hand in two separate containers. refreshEvents reads the day's group from the shared
 * MainViewModel by dayIndex, sends each event to one of those three places and fills timeSlots,
 * which the adapter reads by index, so it must run before the adapter is refreshed. lazyLoad wires
 * the schedule's tap, create and drag listeners; a drag writes new Periods back into timeSlots and
 * then into the view model through updateEventTime. onDayChanged reruns the refresh when the index
 * or the day's data changes, and taps open CreateEventActivity with the event's fields as extras.
 */
package com.syrodex.innovation.connect.view.calendar

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import org.joda.time.Duration
import org.joda.time.Period
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wittyneko.schedule.widget.ScheduleEdit
import com.wittyneko.schedule.widget.ScheduleItem
import com.wittyneko.schedule.widget.ScheduleView
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.DateEventBean
import com.syrodex.innovation.connect.base.EventItemBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.floatDpToPx
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.databinding.FragmentCalendarDayItem2Binding
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.elvishew.xlog.XLog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * SimpleDateFormat is created with fixed patterns in several places, so the lint warning is
 * suppressed for the whole class.
 */
@SuppressLint("SimpleDateFormat")
class CalendarDayItem2Fragment : BaseLazyFragment2<FragmentCalendarDayItem2Binding>() {
    /**
     * Shares the host MainActivity's MainViewModel when attached; otherwise a standalone
     * MainViewModel is created. Because lazy caches the first result, whichever branch runs first
     * stays in use for this fragment's lifetime.
     */
    private val viewModel by lazy {
        return@lazy if (activity != null) {
            ViewModelProviders.of(activity as MainActivity).get(MainViewModel::class.java)
        } else {
            MainViewModel()
        }
    }
    /**
     * Index into viewModel.dateEventGroups for the day shown; set from outside before the load and
     * changed by onDayChanged.
     */
    var dayIndex = 0
    /**
     * Counts rows added by both addTimedEventView and addAllDayEventView during one refreshEvents
     * pass; adjustAllDayHeight caps the container height when it exceeds 3.
     */
    private var allDayCount = 0
    /**
     * Decided in refreshEvents by comparing the day's date with viewModel.pendingCal; selects the
     * text, bar and icon tints used for slots and rows.
     */
    private var isDarkMode = false

    /**
     * Each entry holds start Period, end Period and the event, for events drawn in the
     * ScheduleView. It is filled only by refreshEvents and updated in place by the drag listener
     * in lazyLoad.
     */
    private val timeSlots = ArrayList<Triple<Period, Period, EventItemBean>>()

    /**
     * Lazy because vb is usable only once the view binding exists.
     */
    private val adapter by lazy {
        ScheduleAdapter(scheduleView = vb.calendarDayItemMemoDetailRoot)
    }
    /**
     * startCalendar and endCalendar are scratch calendars shared by refreshEvents, updateEventTime
     * and onCreateClick; each caller sets them before reading, so no values carry over between
     * calls.
     */
    private val startCalendar: Calendar by lazy { Calendar.getInstance() }
    private val endCalendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Parses dateEventGroups dates as yyyy-MM-dd; lazyLoad also formats today's time with it to
     * compare against the group's date.
     */
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    /**
     * Reset by onDayChanged and cleared only once a scroll has actually been applied, so a pass
     * where scheduleView.isLayoutDirty() is true retries on the next load.
     */
    private var needsInitialScroll = true
    /**
     * Copy of the current group's data taken by refreshEvents; onDayChanged compares it with the
     * group's list to detect changed content.
     */
    private val dayEvents by lazy {
        ArrayList<EventItemBean>()
    }
    /**
     * Holds the parsed date of the current group and is used only to decide isDarkMode.
     */
    private val dayCalendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Binds timeSlots entries to ScheduleView children. It reads the outer fragment's timeSlots
     * and isDarkMode directly, so binds reflect the last refreshEvents pass.
     */
    inner class ScheduleAdapter( private val scheduleView : ScheduleView): ScheduleView.Adapter<Triple<Period, Period, EventItemBean>>() {

        /**
         * Fills the edit overlay for an existing slot with its title and times and copies the
         * event's localId onto the view.
         */
        override fun bindEdit(slot: Triple<Period, Period, EventItemBean>, view: ScheduleEdit) {
            with(view) {
                tvContent.text = slot.third.title
                startPeriod = slot.first
                endPeriod = slot.second
                tvContent.gravity = Gravity.START or Gravity.TOP
                localId = slot.third.localId
            }
        }

        /**
         * Draws a normal slot: title, times, a left bar colored from the event with a fallback
         * when the color is empty, and text color and bar alpha chosen by isDarkMode. applyIcons
         * reads startPeriod and endPeriod from the item, so they must be set before it is called.
         */
        override fun bindItem(slot: Triple<Period, Period, EventItemBean>, item: ScheduleItem) {
            with(item) {
                tvContent.text = slot.third.title
                startPeriod = slot.first
                endPeriod = slot.second
                ivLeft.setBackgroundColor(parseHexColor(slot.third.color.ifEmpty { "#FF4D6FE3" }))
                if (isDarkMode) {
                    tvContent.setTextColor(-0xcccccd)
                    ivLeft.alpha = 1f
                } else {
                    tvContent.setTextColor(-0x666667)
                    ivLeft.alpha = 0.5f
                }
                applyIcons(slot.third, item)

            }
        }

        override fun getItemCount(): Int = timeSlots.size

        override fun getItem(i: Int): Triple<Period, Period, EventItemBean> = timeSlots[i]

        /**
         * Placeholder for a create box on empty time; localId 0 is the same value the tap handlers
         * treat as having no local id.
         */
        override fun bindCreateEdit(view: ScheduleEdit) {
            with(view) {
                tvContent.text = "点击创建事件"
                tvContent.gravity = Gravity.CENTER
                localId = 0L
            }
        }

        /**
         * Shows an icon for each of summary, to-do, repeat (any repeatType other than empty or
         * "1") and calendar link, adding 20 dp of right padding per visible icon; summary plus
         * repeat gives 40 dp. That padding is used only for slots of 50 minutes or less; longer
         * slots get a fixed 5 dp right and 20 dp bottom padding and a multi-line title. With no
         * icons the row is hidden and the title may use up to 99 lines.
         */
        fun applyIcons(event: EventItemBean, item: ScheduleItem) {
            var paddingEnd = 0
            if (event.summaryCount > 0 || event.toDoCount > 0 || (event.repeatType.isNotEmpty() && event.repeatType != "1") || event.calEventId > 0) {
                item.iconLayout.visibility = View.VISIBLE
                if (event.summaryCount > 0) {
                    item.summary.visibility = View.VISIBLE
                    paddingEnd += dpToPx(20)
                    item.summary.imageTintList =
                        ColorStateList.valueOf(if (isDarkMode) -0x53ec else -0x666667)
                } else {
                    item.summary.visibility = View.GONE
                }
                if (event.toDoCount > 0) {
                    item.todo.visibility = View.VISIBLE
                    paddingEnd += dpToPx(20)
                    item.todo.imageTintList =
                        ColorStateList.valueOf(if (isDarkMode) -0x8f3355 else -0x666667)
                } else {
                    item.todo.visibility = View.GONE
                }
                if (event.repeatType.isNotEmpty() && event.repeatType != "1") {
                    item.repeat.visibility = View.VISIBLE
                    paddingEnd += dpToPx(20)
                    item.repeat.imageTintList =
                        ColorStateList.valueOf(if (isDarkMode) -0xb2901d else -0x666667)
                } else {
                    item.repeat.visibility = View.GONE
                }
                if (event.calEventId >0) {
                    item.phone.visibility = View.VISIBLE
                    paddingEnd += dpToPx(20)
                } else {
                    item.phone.visibility = View.GONE
                }

                val timeSpan = item.endPeriod.minus(item.startPeriod)
                // The comparison is strict, so a slot of exactly 50 minutes takes the single-line
                // branch.
                if (timeSpan.toStandardDuration().compareTo(Duration.standardMinutes(50L)) > 0) {
                    // Integer arithmetic. With hours = 2 and minutes = 0 the result is (120 + 0 - 30) /
                    // 25 = 3 lines.
                    item.tvContent.maxLines = (((item.endPeriod.minus(item.startPeriod)).hours * 60 + (item.endPeriod.minus(item.startPeriod)).minutes - 30) / 25).coerceAtLeast(1)
                    item.tvContent.setPadding(dpToPx(1), dpToPx(1), dpToPx(5), dpToPx(20))
                } else {
                    item.tvContent.maxLines = 1
                    item.tvContent.setPadding(dpToPx(1), dpToPx(1), paddingEnd, 1)
                }
                item.iconLayout.visibility = View.VISIBLE
            } else {
                item.tvContent.setPadding(dpToPx(1), dpToPx(1), dpToPx(5), 1)
                item.iconLayout.visibility = View.GONE
                item.tvContent.maxLines = 99
            }
            item.localId = event.localId
        }

        /**
         * Closes any open edit overlay, then rebinds all items from timeSlots.
         */
        fun refreshSchedule() {
            if (scheduleView.editView.isShowing) {
                scheduleView.hideEdit()
            }
            scheduleView.notifyDataSetChanged()
        }
    }

    /**
     * Order matters: refreshEvents fills timeSlots before setAdapter and refreshSchedule read it,
     * and the first scroll is attempted only after the adapter is set, so the scroll can use the
     * laid-out schedule.
     */
    override fun lazyLoad() {
        refreshEvents()
        // The bounds check keeps an empty or short group list from throwing; the schedule is
        // marked as today when the group's date string equals today's date in yyyy-MM-dd.
        if (dayIndex < viewModel.dateEventGroups.size && dateFormat.format(System.currentTimeMillis()) == viewModel.dateEventGroups[dayIndex].date) {
            vb.calendarDayItemMemoDetailRoot.setToady(true)
        }
        vb.calendarDayItemMemoDetailRoot.setIntervalEvent(viewModel.settingBean.intervalEvent)
        // The observer is tied to this fragment's lifecycle and applies each new AppSettingBean
        // through onSettingChanged.
        LiveEventBus.get("update_setting_bean", AppSettingBean::class.java)
            .observe(this, { setting ->
                onSettingChanged(setting)
            })
        vb.calendarDayItemMemoDetailRoot.setOnCreateClickListener {
            onCreateClick(it)
        }
        // Tapping a slot opens the editor for its event. A localId of 0 is replaced by
        // viewModel.getEventLengthById for the event id, and the date extra is the group's date at
        // midnight in millis, or the current time if parsing returns null.
        vb.calendarDayItemMemoDetailRoot.setOnItemClickListener { _, position ->
            startCreateEventActivity(
                "id" to timeSlots[position].third.id,
                "localId" to if (timeSlots[position].third.localId == 0L) viewModel.getEventLengthById(timeSlots[position].third.id) else timeSlots[position].third.localId,
                "from" to 0,
                "cal_event_id" to timeSlots[position].third.calEventId,
                "date" to (SimpleDateFormat("yyyy-MM-dd").parse(viewModel.dateEventGroups[dayIndex].date)
                    ?: Date()).time,
                "duration" to  timeSlots[position].third.duration
            )
        }
        // After a drag or resize, the new Periods replace the slot's first two fields (Triple is
        // immutable, hence copy), the schedule is rebound, and then updateEventTime writes the
        // times into the view model's event.
        vb.calendarDayItemMemoDetailRoot.setOnItemChangeListener { itemView, position ->
            timeSlots[position] = timeSlots[position].copy(
                first = itemView.startPeriod,
                second = itemView.endPeriod
            )
            adapter.refreshSchedule()
            updateEventTime(itemView.startPeriod, itemView.endPeriod, timeSlots[position].third)
        }
        vb.calendarDayItemMemoDetailRoot.setAdapter(adapter)
        adapter.refreshSchedule()
        // With no events the offset is itemSpace × viewModel.columnCount; with events at 9:30 and
        // 14:00 the earliest hour is 9, so it scrolls to 9 × itemSpace.
        if (isVbInitialized() && needsInitialScroll) {
            if (isVbInitialized() && !vb.calendarDayItemMemoDetailRoot.isLayoutDirty()) {
                if (timeSlots.isEmpty()) {
                    vb.calendarDayItemMemoDetailScrollView.scrollTo(0, vb.calendarDayItemMemoDetailRoot.itemSpace * viewModel.columnCount)
                } else {
                    // scroll to the earliest start hour of the day's events
                    vb.calendarDayItemMemoDetailScrollView.scrollTo(0, vb.calendarDayItemMemoDetailRoot.itemSpace * timeSlots.minOf { it.first.hours })
                }
                needsInitialScroll = false
            }
        }
        // A second check 30 ms later: if the schedule still reports a dirty layout, a layout pass
        // is requested.
        vb.calendarDayItemMemoDetailRoot.postDelayed(
            {
                requestLayoutIfAttached()
            },
            30
        )
    }

    /**
     * Builds a row in the header container for events that span days, with text tinted by
     * isDarkMode and right padding sized by addIconsAndGetPadding. Tapping the text, not the whole
     * row, opens the editor with the same extras as a slot tap, and the row counts toward
     * allDayCount.
     */
    private fun addTimedEventView(event: EventItemBean) {
        vb.calendarDayItemModeToggleHeadView.visibility = View.VISIBLE
        allDayCount ++
        val layout = FrameLayout(requireActivity()).apply {
            setBackgroundResource(R.drawable.layout_ripple_rect_8)
        }
        val rightPadding = addIconsAndGetPadding(event, layout)
        val text0 = TextView(activity).apply {
            this.text = event.title
            this.setTextColor(if (isDarkMode) -0xcccccd else -0x666667)
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            this.paint.setFakeBoldText(true)
            this.maxLines = 1
            this.ellipsize = TextUtils.TruncateAt.END
            this.setPadding(dpToPx(8), dpToPx(2), rightPadding, dpToPx(2))
            setOnClickListener { view ->
                startCreateEventActivity(
                    "id" to event.id,
                    "localId" to if (event.localId == 0L) viewModel.getEventLengthById(event.id) else event.localId,
                    "from" to 0,
                    "cal_event_id" to event.calEventId,
                    "date" to (SimpleDateFormat("yyyy-MM-dd").parse(viewModel.dateEventGroups[dayIndex].date)
                        ?: Date()).time,
                    "duration" to  event.duration
                )
            }
        }
        layout.addView(text0)
        // The row's layoutParams exist only after it is added to the container, so the height and
        // margins below must come after this call; the final cast relies on the container
        // producing LinearLayout.LayoutParams.
        vb.calendarDayItemToggleContainer.addView(layout)
        val colorBar = View(activity)
        // Same ordering: colorBar gets its layout params from the FrameLayout only after addView.
        layout.addView(colorBar)
        colorBar.setBackgroundColor(parseHexColor(event.color))
        colorBar.alpha = if (isDarkMode) 1f else 0.5f
        layout.layoutParams.height = dpToPx(21)
        colorBar.layoutParams.width = dpToPx(2)
        colorBar.layoutParams.height = dpToPx(21)
        (layout.layoutParams as LinearLayout.LayoutParams).setMargins(0, floatDpToPx(1.5f), dpToPx(5), floatDpToPx(1.5f))
    }

    /**
     * Same row as addTimedEventView but placed in the left all-day column, with the tap listener
     * on the whole FrameLayout rather than the text.
     */
    private fun addAllDayEventView(event: EventItemBean) {
        vb.calendarDayItemLeftLl.visibility = View.VISIBLE
        allDayCount ++
        val layout = FrameLayout(requireActivity()).apply {
            setBackgroundResource(R.drawable.layout_ripple_rect_8)
        }
        val rightPadding = addIconsAndGetPadding(event, layout)
        val text0 = TextView(activity).apply {
            this.text = event.title
            this.setTextColor(if (isDarkMode) -0xcccccd else -0x666667)
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            this.paint.setFakeBoldText(true)
            this.maxLines = 1
            this.ellipsize = TextUtils.TruncateAt.END
            this.setPadding(dpToPx(8), dpToPx(2), rightPadding, dpToPx(2))
        }
        layout.setOnClickListener { view ->
            startCreateEventActivity(
                "id" to event.id,
                "localId" to if (event.localId == 0L) viewModel.getEventLengthById(event.id) else event.localId,
                "from" to 0,
                "cal_event_id" to event.calEventId,
                "date" to (SimpleDateFormat("yyyy-MM-dd").parse(viewModel.dateEventGroups[dayIndex].date)
                    ?: Date()).time,
                "duration" to  event.duration
            )
        }
        layout.addView(text0)
        vb.calendarDayItemNameLl.addView(layout)
        val colorBar = View(activity)
        layout.addView(colorBar)
        colorBar.setBackgroundColor(parseHexColor(event.color))
        colorBar.alpha = if (isDarkMode) 1f else 0.5f
        layout.layoutParams.height = dpToPx(21)
        colorBar.layoutParams.width = dpToPx(2)
        colorBar.layoutParams.height = dpToPx(21)
        (layout.layoutParams as LinearLayout.LayoutParams).setMargins(0, floatDpToPx(1.5f), dpToPx(5), floatDpToPx(1.5f))
    }

    /**
     * Adds the shared icon layout to the row only when at least one icon applies, and returns the
     * title's right padding: 20 dp per visible icon, so to-do plus calendar link gives 40 dp, or 8
     * dp when no icon layout is added.
     */
    private fun addIconsAndGetPadding(event: EventItemBean, layout: FrameLayout): Int {
        var rightPadding = 0
        if (event.toDoCount > 0 || event.summaryCount > 0 || (event.repeatType.isNotEmpty() && event.repeatType != "1") || event.calEventId > 0) {
            // Inflated with the row as parent so it gets matching layout params, but not attached;
            // addView at the end attaches it after the icons are set.
            val iconLayout = LayoutInflater.from(requireActivity()).inflate(R.layout.schedule_edit_item, layout, false)
            if (event.summaryCount > 0) {
                iconLayout.findViewById<ImageView>(R.id.summary).apply {
                    visibility = View.VISIBLE
                    imageTintList =
                        ColorStateList.valueOf(if (isDarkMode) -0x53ec else -0x666667)
                }
                rightPadding = dpToPx(20)
            } else {
                iconLayout.findViewById<View>(R.id.summary).visibility = View.GONE
                rightPadding = 0
            }
            if (event.toDoCount > 0) {
                iconLayout.findViewById<ImageView>(R.id.todo).apply {
                    visibility = View.VISIBLE
                    imageTintList =
                        ColorStateList.valueOf(if (isDarkMode) -0x8f3355 else -0x666667)
                }
                rightPadding += dpToPx(20)
            } else {
                iconLayout.findViewById<View>(R.id.todo).visibility = View.GONE
            }
            if (event.repeatType.isNotEmpty() && event.repeatType != "1") {
                iconLayout.findViewById<ImageView>(R.id.repeat).apply {
                    visibility = View.VISIBLE
                    imageTintList =
                        ColorStateList.valueOf(if (isDarkMode) -0xb2901d else -0x666667)
                }
                rightPadding += dpToPx(20)
            } else {
                iconLayout.findViewById<View>(R.id.repeat).visibility = View.GONE
            }
            if (event.calEventId > 0) {
                iconLayout.findViewById<ImageView>(R.id.video).apply {
                    visibility = View.VISIBLE
                    imageTintList =
                        ColorStateList.valueOf(if (isDarkMode) -0x766001 else -0x666667)
                }
                rightPadding += dpToPx(20)
            } else {
                iconLayout.findViewById<View>(R.id.video).visibility = View.GONE
            }

            layout.addView(iconLayout)
        } else {
            rightPadding = dpToPx(8)
        }
        return rightPadding
    }

    /**
     * Rebuilds the day for dayIndex: empties both row containers and hides their headers, clears
     * timeSlots, copies the group's events and sets isDarkMode. If dayIndex is out of range the
     * exception is caught after dayEvents was cleared, so the day renders empty and isDarkMode
     * keeps its previous value.
     */
    private fun refreshEvents() {
        vb.calendarDayItemNameLl.removeAllViews()
        vb.calendarDayItemToggleContainer.removeAllViews()
        vb.calendarDayItemModeToggleHeadView.visibility = View.GONE
        vb.calendarDayItemLeftLl.visibility = View.GONE
        timeSlots.clear()
        try {
            dayEvents.clear()
            dayEvents.addAll(viewModel.dateEventGroups[dayIndex].data)
            dayCalendar.time = dateFormat.parse(viewModel.dateEventGroups[dayIndex].date)?: Date()
            isDarkMode = dayCalendar.timeInMillis >= viewModel.pendingCal.timeInMillis
        } catch (e: Exception) {
            e.printStackTrace()
        }
        allDayCount = 0
        for (event in dayEvents) {
            startCalendar.time = event.startTime
            endCalendar.time = event.endTime
            // Cross-day events that end at an earlier clock hour than they start go to the header;
            // 22:00 to 02:00 the next day qualifies, since the days differ, 2 < 22 and 2 ≠ 0.
            if (startCalendar[Calendar.DAY_OF_YEAR] != endCalendar[Calendar.DAY_OF_YEAR] &&
                endCalendar[Calendar.HOUR_OF_DAY] < startCalendar[Calendar.HOUR_OF_DAY] &&
                endCalendar[Calendar.HOUR_OF_DAY] != 0) {
                addTimedEventView(event)
            } else if (startCalendar[Calendar.DAY_OF_YEAR] != endCalendar[Calendar.DAY_OF_YEAR] &&
                event.duration != "全天" &&
                ((endCalendar[Calendar.HOUR_OF_DAY] != 0 || endCalendar[Calendar.MINUTE] != 0) ||
                        endCalendar.timeInMillis - startCalendar.timeInMillis >=  1000 * 60 * 60 * 24)) {
                // Other cross-day events also go to the header unless their duration is the
                // all-day literal, or they end exactly at midnight less than 24 hours after
                // starting. Ending at 00:00 after a 10:00 start is 14 hours, so it falls through
                // to the same-day branch.
                addTimedEventView(event)
            } else {
                // Same-day events: all-day markers go to the left column. A duration containing
                // "~00:00" ends at Period.hours(23).withMinutes(60) instead of the end calendar's fields.
                if (event.duration == "全天" || event.duration == "00:00~24:00" || event.isAllDay == "T") {
                    addAllDayEventView(event)
                } else if(event.duration.contains("~00:00")){
                    timeSlots.add(Triple(
                        Period.hours(startCalendar[Calendar.HOUR_OF_DAY]).withMinutes(
                            startCalendar[Calendar.MINUTE]),
                        Period.hours(23).withMinutes(60),
                        event))
                } else {
                    // Start and end come straight from the calendars' hour and minute; an event
                    // from 10:00 to the next day's 00:00 whose duration lacks "~00:00" lands here
                    // with an end Period of 0:00.
                    timeSlots.add(Triple(
                        Period.hours(startCalendar[Calendar.HOUR_OF_DAY]).withMinutes(
                            startCalendar[Calendar.MINUTE]),
                        Period.hours(endCalendar[Calendar.HOUR_OF_DAY]).withMinutes(
                            endCalendar[Calendar.MINUTE]),
                        event))
                }
            }
        }
        // Resizes the all-day area after a 30 ms delay, once the new rows are in place.
        vb.calendarDayItemDetailNestScrollView.postDelayed(
            {
                adjustAllDayHeight()
            },
            30
        )
    }

    /**
     * Finds the event by identity or, when it has one, by matching localId, and rewrites start and
     * end on the event's own date with the new hour and minute. duration becomes an unpadded
     * h:m~h:m string, so 9 h 5 min to 10 h 30 min gives "9:5~10:30". If the times did not change
     * it stops there; otherwise repeating local events go through doEditOnlyOnce and all others
     * through viewModel.updateEventTime.
     */
    private fun updateEventTime(startTime: Period, endTime: Period, event: EventItemBean) {
        val index = viewModel.dateEventGroups[dayIndex].data.indexOfFirst { it === event || (event.localId != 0L && it.localId == event.localId) }
        if (index > -1) {
            startCalendar.timeInMillis = viewModel.dateEventGroups[dayIndex].data[index].startTime.time
            // Old start and end are captured as HH:mm:00 before the event is changed, for the
            // no-change check below.
            val df = SimpleDateFormat("HH:mm")
            val oldStart = df.format(startCalendar.timeInMillis) + ":00"
            startCalendar.timeInMillis = viewModel.dateEventGroups[dayIndex].data[index].endTime.time
            val oldEnd = df.format(startCalendar.timeInMillis) + ":00"
            startCalendar.timeInMillis = viewModel.dateEventGroups[dayIndex].data[index].startTime.time
            startCalendar[Calendar.HOUR_OF_DAY] = startTime.hours
            startCalendar[Calendar.MINUTE] = startTime.minutes
            viewModel.dateEventGroups[dayIndex].data[index].startTime = Date(startCalendar.timeInMillis)
            val newStart = viewModel.monthFormat.format(startCalendar.timeInMillis) + ":00"
            // The end begins as a copy of the new start, so only its hour and minute differ.
            endCalendar.timeInMillis = startCalendar.timeInMillis
            endCalendar[Calendar.HOUR_OF_DAY] = endTime.hours
            endCalendar[Calendar.MINUTE] = endTime.minutes
            if (endCalendar.timeInMillis < startCalendar.timeInMillis) {
                endCalendar[Calendar.YEAR] = startCalendar[Calendar.YEAR]
                endCalendar[Calendar.MONTH] = startCalendar[Calendar.MONTH]
                endCalendar[Calendar.DAY_OF_MONTH] = startCalendar[Calendar.DAY_OF_MONTH]
            }
            viewModel.dateEventGroups[dayIndex].data[index].endTime = Date(endCalendar.timeInMillis)
            val newEnd = viewModel.monthFormat.format(endCalendar.timeInMillis) + ":00"
            viewModel.dateEventGroups[dayIndex].data[index].duration = startTime.hours.toString() + ":" + startTime.minutes.toString() + "~" + endTime.hours.toString() + ":" + endTime.minutes.toString()
            val updateEvent = viewModel.dateEventGroups[dayIndex].data[index]
            // contains is used because the new strings come from viewModel.monthFormat while the
            // old ones are HH:mm:00. The in-memory start, end and duration are already updated
            // even when this returns.
            if (newStart.contains(oldStart) && newEnd.contains(oldEnd)) {
                return
            }
            // Repeating events not linked to a calendar (calEventId 0) keep their time of day but
            // move onto the group's date, parsed with viewModel.weekFormat. The end is the start
            // plus the original span, so a 90-minute event stays 90 minutes.
            if (updateEvent.repeatType.isNotEmpty() && updateEvent.repeatType != "1" && updateEvent.calEventId == 0L) {
                val startCal = Calendar.getInstance()
                startCal.timeInMillis = updateEvent.startTime.time
                val toCal = Calendar.getInstance()
                toCal.timeInMillis = viewModel.weekFormat.parse(viewModel.dateEventGroups[dayIndex].date)?.time?: Date().time
                // Kotlin's indexed assignment with two indices calls Calendar.set(year, month,
                // day), leaving hour and minute untouched.
                startCal[toCal.get(Calendar.YEAR),toCal.get(Calendar.MONTH)] = toCal[Calendar.DAY_OF_MONTH]
                val timeSpan = updateEvent.endTime.time - updateEvent.startTime.time
                updateEvent.startTime = startCal.time
                startCal.timeInMillis += timeSpan
                updateEvent.endTime = startCal.time
                // The callback receives the old and new ids and stores the new id on the entry
                // whose localId equals the old one.
                viewModel.doEditOnlyOnce(viewModel.dateEventGroups[dayIndex].date ,updateEvent) { oldId, newId ->
                    val index = viewModel.dateEventGroups[dayIndex].data.indexOfFirst { it.localId == oldId}
                    if (index> -1) {
                        viewModel.dateEventGroups[dayIndex].data[index].id = newId
                    }
                }
            } else {
                // Passes the formatted start and end strings; the event's calEventId is passed as
                // eventLength.
                viewModel.updateEventTime(viewModel.dateEventGroups[dayIndex].data[index].localId,
                    viewModel.dateEventGroups[dayIndex].data[index].id,
                    newStart,newEnd,
                    eventLength = viewModel.dateEventGroups[dayIndex].data[index].calEventId
                )
            }
        }
    }

    /**
     * Posts the first load to the view's message queue, so lazyLoad runs after the view is
     * attached rather than during view creation.
     */
    override fun initView(view: View?) {
        view?.post { onDataLoaded() }
    }

    override fun initData() {
    }

    /**
     * An exception from lazyLoad is printed and reported to onLoadFinished as false instead of
     * propagating.
     */
    private fun onDataLoaded() {
        val success = try {
            lazyLoad()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        onLoadFinished(success)
    }

    /**
     * Posts updateLayout on the schedule view after each resume; skipped until the binding exists.
     */
    override fun onResume() {
        super.onResume()
        if (isVbInitialized()) {
            vb.calendarDayItemMemoDetailRoot.post { refreshScheduleLayout() }
        }
    }

    /**
     * An open edit overlay is cancelled when the fragment pauses, so it is not left open while
     * paused.
     */
    override fun onPause() {
        super.onPause()
        if (isVbInitialized() && vb.calendarDayItemMemoDetailRoot.editView.isShowing) {
            vb.calendarDayItemMemoDetailRoot.cancelEdit()
        }
    }

    /**
     * Reloads when asked for a different day, or when the current group's list no longer equals
     * dayEvents element by element (ArrayList equality). Passing -1 reloads without changing
     * dayIndex. needsInitialScroll is reset so the next lazyLoad scrolls again.
     */
    fun onDayChanged(dayIndex: Int) {
        if (!isVbInitialized()) {
            return
        }
        if (dayIndex != this.dayIndex || dayEvents != viewModel.dateEventGroups[this.dayIndex].data) {
            if (dayIndex != -1) {
                this.dayIndex = dayIndex
            }
            needsInitialScroll = true
            refreshEvents()
            adapter.refreshSchedule()
        }
    }

    /**
     * Only intervalEvent is applied from the updated settings.
     */
    private fun onSettingChanged(appSettingBean: AppSettingBean) {
        vb.calendarDayItemMemoDetailRoot.setIntervalEvent(appSettingBean.intervalEvent)
    }

    /**
     * Runs through requireLogin with viewModel.isLogin, then builds start and end on the group's
     * date using the create box's hours and minutes and opens the editor. view must be the
     * ScheduleEdit from the schedule, or the cast throws. Calendar is lenient by default, so an
     * end of 23 h 60 min would roll over to 00:00 the next day.
     */
    private fun onCreateClick(view: View) {
        requireLogin(this@CalendarDayItem2Fragment, viewModel.isLogin) {
            startCalendar.time = viewModel.weekFormat.parse(viewModel.dateEventGroups[dayIndex].date) ?: Date()
            endCalendar.timeInMillis = startCalendar.timeInMillis
            startCalendar[Calendar.HOUR_OF_DAY] = (view as ScheduleEdit).startPeriod.hours
            startCalendar[Calendar.MINUTE] = (view as ScheduleEdit).startPeriod.minutes
            endCalendar[Calendar.HOUR_OF_DAY] = (view as ScheduleEdit).endPeriod.hours
            endCalendar[Calendar.MINUTE] = (view as ScheduleEdit).endPeriod.minutes
            startCreateEventActivity(
                "from" to 0,
                "date" to startCalendar.timeInMillis,
                "end_date" to endCalendar.timeInMillis
            )
        }

    }

    // Opens CreateEventActivity, passing each pair as an intent extra
    private fun startCreateEventActivity(vararg params: Pair<String, Any?>) {
        // Requires the fragment to be attached to an AppCompatActivity; with no activity the cast
        // throws.
        val hostActivity = activity as AppCompatActivity
        if (params.isNotEmpty()) {
            val intent = Intent(hostActivity, CreateEventActivity::class.java)
            for (param in params) {
                // Values of any other type, including null, are skipped and never reach the
                // intent.
                when (val value = param.second) {
                    is Int -> intent.putExtra(param.first, value)
                    is String -> intent.putExtra(param.first, value)
                    is Boolean -> intent.putExtra(param.first, value)
                    is Long -> intent.putExtra(param.first, value)
                    is Parcelable -> intent.putExtra(param.first, value)
                }
            }
            hostActivity.startActivity(intent)
            // The no-extras path below passes a different second animation resource.
            hostActivity.overridePendingTransition(2130772027, 2130772029)
        } else {
            hostActivity.startActivity(Intent(hostActivity, CreateEventActivity::class.java))
            hostActivity.overridePendingTransition(2130772027, 2130772028)
        }
    }

    private fun refreshScheduleLayout() {
        if (!isVbInitialized()) {
            return
        }
        vb.calendarDayItemMemoDetailRoot.updateLayout()
    }

    /**
     * Asks for a layout only when the binding exists and the schedule reports a dirty layout.
     */
    private fun requestLayoutIfAttached() {
        if (!isVbInitialized() || !vb.calendarDayItemMemoDetailRoot.isLayoutDirty()) {
            return
        }
        vb.calendarDayItemMemoDetailRoot.requestLayout()
    }

    /**
     * When more than three header and left-column rows exist, caps the scroll container at 95 dp;
     * with three or fewer, the height is left unchanged.
     */
    private fun adjustAllDayHeight() {
        if (!isVbInitialized()) {
            return
        }
        if (allDayCount > 3) {
            XLog.d("allDayCount = $allDayCount")
            (vb.calendarDayItemDetailNestScrollView.layoutParams as LinearLayout.LayoutParams).height = dpToPx(95)
            vb.calendarDayItemDetailNestScrollView.requestLayout()
        }
    }
}
