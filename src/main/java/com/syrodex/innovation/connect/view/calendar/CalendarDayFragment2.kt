/*
 * Shows a day-by-day event view: a calendar widget above a horizontal ViewPager2 that has one page
 * for each date in vm.dateEventGroups, beside a column of hour labels. initView runs after layout
 * and sets up touch gestures, the hour list and event-bus observers, then calls loadMonthEvents,
 * whose success builds the pager in setupPager. setupCalendarView links day, week and month
 * changes in the calendar to pager jumps. When those changes reach past the loaded dates,
 * loadMonthData loads more. Page swipes go the other way through pageChangeCallback, which scrolls
 * the calendar or loads the neighbouring month at the list edges. The flags isSkipPageCallback,
 * ignoreCalendarSelect and isInitialLoad, plus the counters listJumps and lastClickTime, keep
 * these two-way updates from looping and drop reload results that are stale or throttled.
 */
package com.syrodex.innovation.connect.view.calendar

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.monthDays
import com.syrodex.innovation.connect.base.optLong
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.base.toDateString
import com.syrodex.innovation.connect.base.toDayString
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.databinding.FragmentCalendarDay2Binding
import com.syrodex.innovation.connect.popup.calendar.SearchCalendarPopupView
import com.elvishew.xlog.XLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The post and load callbacks below check isVbInitialized before touching views, because they can
 * run after the view hierarchy has been torn down.
 */
class CalendarDayFragment2 :
    BaseNoModelFragment2<FragmentCalendarDay2Binding>() {

    /**
     * Taken from the hosting MainActivity, so this state is shared with the activity's other users
     * of MainViewModel, and the cast requires that host. With no activity a fresh MainViewModel is
     * used instead, and because the value is lazy, whichever one the first access picks is kept
     * for the fragment's life.
     */
    private val vm: MainViewModel by lazy {
        activity?.let { ViewModelProviders.of(it as MainActivity).get(MainViewModel::class.java) }
            ?: MainViewModel()
    }
    /**
     * Set before a pager jump made by code, so the next onPageSelected skips its calendar-scroll
     * and edge-loading branches. onPageSelected clears it at its end unless it returns early, and
     * the week and month listeners also clear it after each call.
     */
    private var isSkipPageCallback = false
    /**
     * Set by syncCalendarSelection before a jump to another month, so that the week and month
     * listeners skip their loading for that jump; each of those listeners resets it to false after
     * every call.
     */
    private var ignoreCalendarSelect = false
    /**
     * Stays false until a selection falls outside the loaded dates. From then on, setupPager
     * unregisters the old page callback and starts on the calendar's selected day instead of
     * today.
     */
    private var isInitialLoad = false

    // Counts the jumps that clear the pager's list: a month load begun before one finds the list rebuilt by it
    private var listJumps = 0
    /**
     * One timestamp is shared by several bus observers and refreshEventsForBinding. A reload of
     * one kind is dropped when another kind arrived within the window; a delete's removal by id is not.
     */
    private var lastClickTime = 0L

    /**
     * Set from outside; only used to call showBottomGuideIfNeeded, and when it is null that call
     * is skipped.
     */
    var calendarFragment: CalendarFragment? = null

    /**
     * The last page reported by onPageSelected. It is the centre of the three-page refresh, and it
     * is compared with ±1 to spot single-page swipes. The reload paths treat 0 as unset and
     * replace it with curDay - 1.
     */
    private var currentPageIndex = 0

    /**
     * Fragment-local copy of the selected day, kept apart from vm.selectedDay. The week listener
     * compares its week with lastSelectWeek, and the month listener overwrites its day with 1.
     */
    private val selectedDay: com.haibin.calendarview.Calendar by lazy { com.haibin.calendarview.Calendar() }
    /**
     * toString of the last calendar day that onCalendarSelect handled; a select event that carries
     * the same string skips the date updates.
     */
    var selectedDateStr = ""

    override fun initData() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView(view: View?) {
        with(vb) {
            // Deferred until the view has been laid out. If the view is null, nothing in this
            // block is set up.
            view?.post {
                if (!isVbInitialized()) return@post

                // The week start is applied before any events are loaded or marked.
                updateCalendarMode()

                vm.initDayView()

                calendarDayTvDay.layoutManager = CatchLinearLayoutManager(activity)
                calendarDayTvDay.adapter = timeAdapter

                // Shared by both touch listeners below, so a press on one view and a release on
                // the other are measured against each other.
                var downY = 0f

                // Vertical drag over the calendar layout. A release more than 50 px above the
                // press shrinks an expanded layout, and one more than 50 px below it expands a
                // shrunk one. For example, a press at y=400 and release at y=320 gives 80 > 50 and
                // shrinks. Returning true consumes every event.
                vb.calendarDayCalendarAppLayout.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downY = event.y
                        }
                        // Expanding posts loadingState true first; the observer registered below
                        // shrinks the layout only on false.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            if ((downY - event.y) > 50 && calendarDayCalendarAppLayout.isExpand()) {
                                calendarDayCalendarAppLayout.shrink(150);
                            }
                            if ((downY - event.y) < -50 && !calendarDayCalendarAppLayout.isExpand()) {
                                vm.loadingState.postValue(true)
                                calendarDayCalendarAppLayout.expand(150)
                            }
                        }
                    }
                    true
                }
                // Here any release acts, with no distance threshold. The layout is shrunk if it is
                // expanded, then its state is checked again and it is expanded if not expanded;
                // downY is recorded but not compared.
                calendarDayTvDayLine.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downY = event.y
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            if (calendarDayCalendarAppLayout.isExpand()) {
                                calendarDayCalendarAppLayout.shrink(150)
                            }
                            if (!calendarDayCalendarAppLayout.isExpand()) {
                                vm.loadingState.postValue(true)
                                calendarDayCalendarAppLayout.expand(150)
                            }
                        }
                    }
                    true
                }
                // loadingState is observed only after one second. Since LiveData hands its latest
                // value to a new active observer, a stored false shrinks the layout as soon as
                // observation begins.
                view.postDelayed({
                    vm.loadingState.observe(this@CalendarDayFragment2) {
                        if (!it) {
                            calendarDayCalendarAppLayout.shrink(150)
                        }
                    }
                }, 1000)
                // calendarDayRv is shown during reloads and hidden when they finish. setupPager
                // gives it a touch listener that consumes every touch, so while visible it blocks
                // input to what lies beneath it.
                calendarDayRv.postDelayed({
                    if (isVbInitialized()) {
                        calendarDayRv?.visibility = View.GONE
                    }
                }, 10)

                // selectedDay starts as today. week is made 0-based from Calendar's 1..7
                // Sunday-first numbering, so Sunday becomes 0 and Saturday becomes 6.
                val cal = Calendar.getInstance()
                selectedDay.year = cal.get(Calendar.YEAR)
                selectedDay.month = cal.get(Calendar.MONTH) + 1
                selectedDay.day = cal.get(Calendar.DAY_OF_MONTH)
                selectedDay.week = cal.get(Calendar.DAY_OF_WEEK) - 1
                selectedDay.isCurrentMonth = true
                selectedDay.isCurrentWeek = true
                calendarDayTvDateNum.text =
                    "${cal.get(Calendar.YEAR)}.${(cal.get(Calendar.MONTH) + 1).padZero()}.${(cal.get(Calendar.DAY_OF_MONTH)).padZero()} "

                // Login is required and the click is throttled. The popup starts from
                // vm.selectedDay, writes the picked year, month and day back into it, and
                // syncCalendarSelection then moves the calendar there.
                calendarDayTvDateNum.setOnClickListener {
                    requireLogin(vm.isLogin) {
                        throttleFragmentClick {
                            XPopup.Builder(requireActivity())
                                .hasShadowBg(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(SearchCalendarPopupView(requireActivity(), vm.selectedDay) { year, month, day ->
                                    vm.selectedDay.year = year
                                    vm.selectedDay.month = month
                                    vm.selectedDay.day = day
                                    syncCalendarSelection()
                                }).show()
                        }
                    }
                }
                // loadMonthEvents changes cal to cover the previous through the next month, so cal
                // does not hold today after this call. setupCalendarView is called after the load
                // has been started.
                loadMonthEvents(cal)
                setupCalendarView()

                // Both update events reload the whole loaded range through
                // refreshEventsForBinding; the string payload is ignored.
                LiveEventBus
                    .get("update_event_from_week", String::class.java)
                    .observe(this@CalendarDayFragment2) {
                        refreshEventsForBinding(this@with)
                    }
                LiveEventBus
                    .get("update_event_from_days", String::class.java)
                    .observe(this@CalendarDayFragment2) {
                        refreshEventsForBinding(this@with)
                    }
                // Dropped within 500 ms of lastClickTime. Otherwise the blocking view is shown and
                // vm.updateDayEvent applies the payload. Its callback then refreshes the current
                // page, re-marks event days on the calendar and hides the blocking view.
                LiveEventBus
                    .get("date_update_from_event", String::class.java)
                    .observe(this@CalendarDayFragment2) { jsonStr ->
                        if (System.currentTimeMillis() - lastClickTime < 500) return@observe

                        lastClickTime = System.currentTimeMillis()
                        vb.calendarDayRv.visibility = View.VISIBLE
                        vm.updateDayEvent(jsonStr) {
                            (vm.dayFragments[currentPageIndex] as CalendarDayItem2Fragment?)?.onDayChanged(
                                -1
                            )
                            calendarDayCalendarView.setSchemeDate(vm.weekEventMap)
                            vb.calendarDayRv.visibility = View.GONE
                        }
                    }
                LiveEventBus
                    .get("repeat_date_update_from_event", String::class.java)
                    .observe(this@CalendarDayFragment2) { jsonStr ->
                        val json = JsonParser.parseString(jsonStr).asJsonObject
                        // A reload payload is dropped within 1000 ms of lastClickTime, but a
                        // payload carrying "id" is handled at any time.
                        if (System.currentTimeMillis() - lastClickTime < 1000 && !json.has("id")) return@observe

                        lastClickTime = System.currentTimeMillis()
                        // weekLabels collects dates whose page onPageSelected must refresh with
                        // -1. yearLabels collects dates that a delete left with no events.
                        vm.weekLabels.clear()
                        vm.yearLabels.clear()
                        val calendar = Calendar.getInstance()
                        // A payload with "title" reloads every loaded date, and one with "id"
                        // removes that event locally. If neither applies, only the label clearing
                        // and the timestamp update above take effect.
                        if (json.has("title") && vm.dateEventGroups.isNotEmpty()) {
                            // Remembered so that, after the reload, the calendar can be scrolled
                            // back to this day.
                            val current = calendarDayCalendarView.selectedCalendar
                            // Snapshot of listJumps. If a selection outside the loaded dates
                            // rebuilds the list before success, the counts differ and the result
                            // is dropped.
                            val jumps = listJumps
                            vm.getDayEventByDate(
                                vm.dateEventGroups[0].date,
                                vm.dateEventGroups[vm.dateEventGroups.size - 1].date,
                                onSuccess = {
                                    if (isVbInitialized() && jumps == listJumps) {
                                        if (currentPageIndex == 0) {
                                            currentPageIndex = calendarDayCalendarView.curDay - 1
                                        }
                                        // Posted so that the refresh and scroll run after the
                                        // pager has handled pending updates.
                                        vb.calendarPager.post {
                                            if (isVbInitialized()) {
                                                (vm.dayFragments[currentPageIndex] as CalendarDayItem2Fragment?)?.onDayChanged(
                                                    -1
                                                )
                                                (vm.dayFragments[currentPageIndex + 1] as CalendarDayItem2Fragment?)?.onDayChanged(
                                                    -1
                                                )
                                                (vm.dayFragments[currentPageIndex - 1] as CalendarDayItem2Fragment?)?.onDayChanged(
                                                    -1
                                                )
                                                calendarDayCalendarView.setSchemeDate(vm.weekEventMap)
                                                // The calendar returns to the saved day, and
                                                // showSelectedDay then lines the pager up with it.
                                                calendarDayCalendarView.scrollToCalendar(current.year, current.month, current.day)
                                                showSelectedDay()
                                                vb.calendarPager.invalidate()
                                            }
                                        }
                                    }
                                },
                                onFinished = { },
                                isCalendar = true
                            )

                        } else if (json.has("id")) {
                            val idVal = json.optLong("id")

                            // The first lambda edits vm's event lists, and the second applies the
                            // result to the views.
                            vm.runAsync({
                                var index = -1

                                // In each date group the first event with that localId is removed,
                                // and then a second match is looked for. Each removal adds the
                                // group's date to weekLabels. A second match clears weekLabels
                                // first, so after it only that date is left in the list.
                                vm.dateEventGroups.forEach { bean ->
                                    index = bean.data.indexOfFirst { it.localId == idVal }
                                    if (index != -1) {
                                        bean.data.removeAt(index)
                                        vm.weekLabels.add(bean.date)
                                    }
                                    index = bean.data.indexOfFirst { it.localId == idVal }
                                    if (index != -1) {
                                        bean.data.removeAt(index)
                                        vm.weekLabels.clear()
                                        vm.weekLabels.add(bean.date)
                                    }
                                    // Days left with no events are collected in yearLabels and
                                    // passed to calendarView.removeSchemeDate one at a time.
                                    if (bean.data.isEmpty()) {
                                        vm.yearLabels.add(bean.date)
                                    }
                                }
                            }) {
                                (vm.dayFragments[currentPageIndex] as CalendarDayItem2Fragment?)?.onDayChanged(-1)
                                // Each emptied date loses its mark on the calendar. A null parse
                                // falls back to Date(), which makes the target today.
                                vm.yearLabels.forEach { dateStr ->
                                    val date = vm.weekFormat.parse(dateStr)
                                        ?: Date()
                                    calendar.timeInMillis = date.time
                                    calendarDayCalendarView.removeSchemeDate(
                                        com.haibin.calendarview.Calendar().apply {
                                            year = calendar.get(Calendar.YEAR)
                                            // Calendar.MONTH is 0-based, while com.haibin.calendarview.Calendar.month
                                            // is 1-based.
                                            month = calendar.get(Calendar.MONTH) + 1
                                            day = calendar.get(Calendar.DAY_OF_MONTH)
                                        }
                                    )
                                }
                            }
                        }
                    }

                // Hides the header views; the Boolean value is ignored.
                LiveEventBus
                    .get("show_calendar_day_fragment2", Boolean::class.java)
                    .observe(this@CalendarDayFragment2) {
                        calendarDayTvDay?.visibility = View.GONE
                        calendarDayTvDateNumView?.visibility = View.GONE
                    }
                // Runs once the memo list has been laid out. A positive height that differs from
                // vm.weekCount is stored, along with two more layout heights, and monthIndex
                // becomes half of it, rounded. For example, 125 gives 62.5, which rounds to 63.
                // vm.selectedIndex becomes 1.dpToPx(), and TimeAdapter hides the label of the row
                // at that position.
                calendarDayMemoList.post {
                    if (calendarDayMemoList.layoutParams.height > 0) {
                        if (calendarDayMemoList.layoutParams.height != vm.weekCount) {
                            vm.weekCount = calendarDayMemoList.layoutParams.height
                            vm.dayIndex = calendarDayTvArrowRightTopGroup.layoutParams.height
                            vm.yearIndex = calendarDayDividerView.layoutParams.height
                            vm.selectedIndex = 1.dpToPx()
                            vm.hourIndex = 0
                            vm.monthIndex = (vm.weekCount / 2f).roundToInt()
                        }
                    }
                }
            }
        }
    }

    /**
     * Backed by vm.selectedHours itself, so changes to that list show up once the adapter is
     * notified.
     */
    val timeAdapter: TimeAdapter by lazy {
        TimeAdapter(data = vm.selectedHours)
    }
    /**
     * An inner class, so it can read vm.selectedIndex while binding.
     */
    inner class TimeAdapter :
        BaseQuickAdapter<Int, BaseViewHolder> {

        constructor(
            layoutResId: Int = R.layout.item_time,
            data: MutableList<Int>
        ) : super(layoutResId, data)

        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.bindTimeItem(item)
        }

        private fun BaseViewHolder.bindTimeItem(i: Int) {
            // Two-digit hour labels: 9 gives "09:00", 10 gives "10:00".
            val timeText = if (i > 9) "$i:00" else "0$i:00"
            // The text is shown only when the row's position differs from vm.selectedIndex and the
            // hour is neither 0 nor 24.
            setText(R.id.text, timeText)
                .setVisible(
                    R.id.text,
                    vm.selectedIndex != absoluteAdapterPosition
                            && i != 24
                            && i != 0
                )
        }
    }
    /**
     * Lazy, so the same instance is the one setupPager unregisters and registers again. cal and
     * rightDayCal are scratch calendars reused by every call, and dateFormat parses the group date
     * strings.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            val cal: Calendar = Calendar.getInstance()
            val rightDayCal: Calendar = Calendar.getInstance()
            @SuppressLint("ConstantLocale")
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The latest scroll state is stored in vm for other code to read.
                vm.dayPageState = state
            }

            /**
             * The branches are tried in order: position 1 first, then the last page, then a single
             * step from currentPageIndex. For example, with 92 pages and currentPageIndex 50,
             * selecting 51 moves the calendar one day forward, and selecting 91 loads the next
             * month. A swipe from page 2 to page 1 takes the first branch.
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                if (!isSkipPageCallback) {
                    when (position) {
                    1 -> {
                        // selectedCalendar still holds the day the user swiped away from.
                        // rightDayCal becomes the day before it, and cal becomes one week before
                        // it. For example, with the 2nd selected, cal lands in the previous month,
                        // which is then loaded, and rightDayCal is the 1st.
                        rightDayCal.timeInMillis =
                            vb.calendarDayCalendarView.selectedCalendar.timeInMillis - 24 * 60 * 60 * 1000
                        cal.timeInMillis =
                            vb.calendarDayCalendarView.selectedCalendar.timeInMillis - 7 * 24 * 60 * 60 * 1000
                        // Prepends cal's month, then scrolls the calendar to the day the user
                        // swiped to.
                        loadMonthData(true, cal) {
                            vb.calendarDayCalendarView.scrollToCalendar(
                                rightDayCal.get(Calendar.YEAR),
                                rightDayCal.get(Calendar.MONTH) + 1,
                                rightDayCal.get(Calendar.DAY_OF_MONTH)
                            )
                        }
                    }

                    vm.dateEventGroups.size - 1 -> {

                        // Mirror of the case above: one day and one week ahead, with cal's month
                        // appended.
                        rightDayCal.timeInMillis =
                            vb.calendarDayCalendarView.selectedCalendar.timeInMillis + 24 * 60 * 60 * 1000
                        cal.timeInMillis =
                            vb.calendarDayCalendarView.selectedCalendar.timeInMillis + 7 * 24 * 60 * 60 * 1000
                        loadMonthData(false, cal) {
                            vb.calendarDayCalendarView.scrollToCalendar(
                                rightDayCal.get(Calendar.YEAR),
                                rightDayCal.get(Calendar.MONTH) + 1,
                                rightDayCal.get(Calendar.DAY_OF_MONTH)
                            )
                        }
                    }

                    currentPageIndex - 1 -> {

                        // A one-page swipe moves the calendar by the same single day.
                        cal.timeInMillis =
                            vb.calendarDayCalendarView.selectedCalendar.timeInMillis - 24 * 60 * 60 * 1000
                        vb.calendarDayCalendarView.scrollToCalendar(
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH) + 1,
                            cal.get(Calendar.DAY_OF_MONTH)
                        )
                    }

                    currentPageIndex + 1 -> {

                        cal.timeInMillis =
                            vb.calendarDayCalendarView.selectedCalendar.timeInMillis + 24 * 60 * 60 * 1000
                        vb.calendarDayCalendarView.scrollToCalendar(
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH) + 1,
                            cal.get(Calendar.DAY_OF_MONTH)
                        )
                    }

                    else -> {
                        // Jumps longer than one page, such as the code-made ones, leave the
                        // calendar alone here.
                        XLog.d("onPageSelected else")
                    }
                }}

                // This runs on every selection. The page receives -1 when its date is in
                // weekLabels, and otherwise its position.
                currentPageIndex = position
                (vm.dayFragments[position] as CalendarDayItem2Fragment?)?.onDayChanged(
                    if (vm.weekLabels.contains(vm.dateEventGroups[position].date)) -1 else position
                )
                // After a code-made jump, if the calendar shows a day other than this page's date,
                // the calendar is scrolled to the page's date. The return leaves
                // isSkipPageCallback set for the events caused by that scroll.
                if (isSkipPageCallback && vm.dateEventGroups.isNotEmpty()) {
                    if (vb.calendarDayCalendarView.selectedCalendar.toDayString() != vm.dateEventGroups[position].date) {
                        // If the page date cannot be parsed, the calendar's current selection is
                        // kept.
                        rightDayCal.timeInMillis = dateFormat.parse(vm.dateEventGroups[position].date)?.time
                            ?: vb.calendarDayCalendarView.selectedCalendar.timeInMillis
                        vb.calendarDayCalendarView.scrollToCalendar(
                            rightDayCal.get(Calendar.YEAR),
                            rightDayCal.get(Calendar.MONTH) + 1,
                            rightDayCal.get(Calendar.DAY_OF_MONTH)
                        )
                        return
                    }
                }
                isSkipPageCallback = false
            }
        }
    }

    /**
     * Captured once, at first use. The fragment uses this instance, while scrollToTodayIfNeeded
     * compares against vm.todayCal.
     */
    private val todayCal: Calendar by lazy { Calendar.getInstance() }
    @SuppressLint("ClickableViewAccessibility")
    private fun setupPager() {
        vb.calendarDayRv.setOnTouchListener { _, _ -> true }
        if (isInitialLoad) {
            vb.calendarPager.unregisterOnPageChangeCallback(pageChangeCallback)
            currentPageIndex = vm.dateEventGroups
                .indexOfFirst { it.date == vb.calendarDayCalendarView.selectedCalendar.toDayString() }

        } else {
            currentPageIndex = vm.dateEventGroups
                .indexOfFirst { it.date == todayCal.toDateString() }

        }
        // One page is kept on each side, matching the three-page refresh done after reloads.
        vb.calendarPager.offscreenPageLimit = 1
        vb.calendarPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        vb.calendarPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return CalendarDayItem2Fragment().apply {
                    dayIndex = position
                }.apply {
                    // Each created page is recorded in vm.dayFragments at its position. Other
                    // code reads it back with a nullable cast, so a missing entry is skipped.
                    this@CalendarDayFragment2.vm.dayFragments[position] = this
                }
            }

            // Read live from vm.dateEventGroups, so every change to that list must be followed by
            // a notify call on this adapter.
            override fun getItemCount(): Int = vm.dateEventGroups.size
        }

        // Jumps without animation to the start page.
        vb.calendarPager.setCurrentItem(currentPageIndex, false)

        vb.calendarDayTvDay.post {
            if (isVbInitialized()) {
                vb.calendarDayTvDay?.visibility = View.GONE
                vb.calendarDayTvDateNumView?.visibility = View.GONE
            }
        }
        // Registered after the start page is set, so that first jump is not handled as a swipe.
        vb.calendarPager.registerOnPageChangeCallback(pageChangeCallback)
    }
    /**
     * Moves the calendar to vm.selectedDay. For a different month, ignoreCalendarSelect is set
     * first so that the week and month listeners skip loading during the jump. For the same month
     * and a different day, the calendar scrolls without the flag, and for the same day nothing
     * happens. Exceptions from the scroll are printed and swallowed.
     */
    fun syncCalendarSelection() {
        if (!isVbInitialized()) return
        val current = vb.calendarDayCalendarView.selectedCalendar
        if (current.year != vm.selectedDay.year || current.month != vm.selectedDay.month) {
            try {
                ignoreCalendarSelect = true
                vb.calendarDayCalendarView.scrollToCalendar(
                    vm.selectedDay.year,
                    vm.selectedDay.month,
                    vm.selectedDay.day
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (current.year == vm.selectedDay.year && current.month == vm.selectedDay.month) {
            if (current.day != vm.selectedDay.day) {
                vb.calendarDayCalendarView.scrollToCalendar(
                    vm.selectedDay.year,
                    vm.selectedDay.month,
                    vm.selectedDay.day
                )
            }
        }
    }
    /**
     * Does nothing when no dates are loaded. If today falls strictly between the first and last
     * loaded dates, which are parsed at midnight, the calendar and pager jump to today; a today
     * that is the last loaded date fails this test. Otherwise vm.selectedDay is set to today and
     * syncCalendarSelection makes the move.
     */
    fun scrollToTodayIfNeeded() {
        if (!isVbInitialized()) return

        if (!vm.dateEventGroups.isNullOrEmpty()) {
            if (vm.todayCal.timeInMillis > vm.weekFormat
                    .parse(vm.dateEventGroups[0].date)!!.time && vm.todayCal.timeInMillis < vm.weekFormat.parse(
                    vm.dateEventGroups[vm.dateEventGroups.size - 1].date)!!.time
            ) {
                vb.calendarDayCalendarView.scrollToCurrent(false)
                // Posted so that the calendar's own select handling runs before the pager is
                // placed on today's index.
                vb.calendarPager.post {
                    vb.calendarPager.setCurrentItem(
                        vm.dateEventGroups.indexOfFirst { it.date == todayCal.toDateString() },
                        false
                    )
                }
                return
            }
            vm.selectedDay.year = vm.todayCal.get(Calendar.YEAR)
            vm.selectedDay.month = vm.todayCal.get(Calendar.MONTH) + 1
            vm.selectedDay.day = vm.todayCal.get(Calendar.DAY_OF_MONTH)
            syncCalendarSelection()
        }

    }

    /**
     * Reloads every loaded date unless another reload ran in the last 500 ms; in that case only
     * the blocking view is hidden. b is the binding the observers were set up with, used for the
     * calendar view. With no dates loaded, only the labels and the timestamp change.
     */
    fun refreshEventsForBinding(b: FragmentCalendarDay2Binding) {
        if (isVbInitialized() && System.currentTimeMillis() - lastClickTime < 500) {
            vb.calendarDayRv.visibility = View.GONE
            return
        }

        lastClickTime = System.currentTimeMillis()
        vm.weekLabels.clear()
        vm.yearLabels.clear()
        if (vm.dateEventGroups.isNotEmpty()) {
            vb.calendarDayRv.visibility = View.VISIBLE
            vm.getDayEventByDate(
                vm.dateEventGroups[0].date,
                vm.dateEventGroups[vm.dateEventGroups.size - 1].date,
                onSuccess = {
                    if (isVbInitialized()) {
                        // Pages 0 and ±1 are refreshed, the calendar's event marks are reapplied,
                        // and the pager is lined up with the selected day. The search list is then
                        // told to update, and the blocking view is hidden.
                        if (currentPageIndex == 0) {
                            currentPageIndex = b.calendarDayCalendarView.curDay - 1
                        }
                        (vm.dayFragments[currentPageIndex] as CalendarDayItem2Fragment?)
                            ?.onDayChanged(-1)
                        (vm.dayFragments[currentPageIndex + 1] as CalendarDayItem2Fragment?)
                            ?.onDayChanged(-1)
                        (vm.dayFragments[currentPageIndex - 1] as CalendarDayItem2Fragment?)
                            ?.onDayChanged(-1)
                        b.calendarDayCalendarView.setSchemeDate(vm.weekEventMap)
                        showSelectedDay()
                        LiveEventBus.get<Boolean>("event_list_update_search").post(false)
                        vb.calendarDayRv.visibility = View.GONE
                    }
                },
                onFinished = {
                    vb.calendarDayRv.visibility = View.GONE
                },
                isCalendar = true
            )
        }

    }

    /** After a reload that refreshed the pages without choosing the day again: the pager on the selected day's page. */
    private fun showSelectedDay() {
        // Nothing happens when the selected day is not loaded or its page is already current.
        // Otherwise the skip flag makes onPageSelected only refresh the page and not scroll or
        // load.
        val index = vm.dateEventGroups.indexOfFirst { it.date == vb.calendarDayCalendarView.selectedCalendar.toDayString() }
        if (index < 0 || index == vb.calendarPager.currentItem) return
        isSkipPageCallback = true
        vb.calendarPager.setCurrentItem(index, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadMonthData(isLeft: Boolean, calendar: Calendar, callback: () -> Unit) {
        val jumps = listJumps
            if (isLeft) {
                vm.getDayEventByDate(
                    "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).padZero()}-01",
                    "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).padZero()}-${
                        calendar.get(
                            Calendar.YEAR
                        ).monthDays(calendar.get(Calendar.MONTH) + 1)
                    }",
                    onSuccess = {
                        if (jumps != listJumps) return@getDayEventByDate
                        (vb.calendarPager.adapter as FragmentStateAdapter).notifyItemRangeInserted(
                            0,
                            calendar.get(Calendar.YEAR).monthDays(calendar.get(Calendar.MONTH) + 1).toInt()
                        )
                        vb.calendarDayCalendarView.setSchemeDate(vm.weekEventMap)
                        callback()
                    },
                    onFinished = { }, current = { jumps == listJumps })

            } else {
                vm.getDayEventByDate(
                "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).padZero()}-01",
                "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).padZero()}-${
                    calendar.get(
                        Calendar.YEAR
                    ).monthDays(calendar.get(Calendar.MONTH) + 1)
                }",
                onSuccess = {
                    if (jumps != listJumps) return@getDayEventByDate
                    (vb.calendarPager.adapter as FragmentStateAdapter).notifyDataSetChanged()
                    vb.calendarDayCalendarView.setSchemeDate(vm.weekEventMap)
                    callback()
                },
                onFinished = { }, current = { jumps == listJumps })
        }

    }

    /**
     * A setting of 1 starts weeks on Monday, and any other value starts them on Sunday.
     */
    fun updateCalendarMode() {
        if (isVbInitialized()) {
            if (vm.settingBean.day1WeekMonthView == 1) {
                vb.calendarDayCalendarView.setWeekStarWithMon()
            } else {
                vb.calendarDayCalendarView.setWeekStarWithSun()
            }
        }
    }

    /**
     * Mutates calendar to span from day 01 of the previous month to the last day of the next
     * month. For example, January gives previous-year December to February, November gives October
     * to December, and December gives November to next-year January. On success the pager is
     * rebuilt and event days are marked. The load-over event is posted once, guarded by
     * vm.calendarDayDataOver.
     */
    fun loadMonthEvents(calendar: Calendar) {
        if (calendar.get(Calendar.MONTH) > 0) {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1)
        } else {
            calendar.set(Calendar.MONTH, 11)
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1)
        }
        val start = "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).padZero()}-01"
        if (calendar.get(Calendar.MONTH)<10) {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 2)
        } else {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1)
            if (calendar.get(Calendar.MONTH) == 10) {
                calendar.set(Calendar.MONTH, 0)
            } else {
                calendar.set(Calendar.MONTH, 1)
            }
        }
        val end = "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).padZero()}-${
            calendar.get(
                Calendar.YEAR
            ).monthDays(calendar.get(Calendar.MONTH) + 1)
        }"
        vm.getDayEventByDate(start, end,
            onSuccess = {
                if (isVbInitialized()) {
                    setupPager()
                    vb.calendarDayCalendarView.setSchemeDate(vm.weekEventMap)
                    if (!vm.calendarDayDataOver) {
                        vm.calendarDayDataOver = true
                        LiveEventBus.get<Boolean>("calendar_data_load_over").post(false)
                    }
                }
            },
            onFinished = { },
            isCalendar = true
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupCalendarView() {
        // Starts from the calendar's current selection, so a first select event for that same day
        // changes nothing.
        selectedDateStr = vb.calendarDayCalendarView.selectedCalendar.toString()

        var lastSelectWeek = selectedDay.week

        val cal = Calendar.getInstance()
        vb.calendarDayCalendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {}

            @SuppressLint("SetTextI18n")
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                if (calendar == null) return
                try {
                    if (selectedDateStr != calendar.toString()) {
                        selectedDateStr = calendar.toString()
                        vm.selectedDay.year = calendar.year
                        vm.selectedDay.month = calendar.month
                        vm.selectedDay.day = calendar.day
                        vb.calendarDayTvDateNum.text =
                            "${calendar.year}.${calendar.month.padZero()}.${calendar.day.padZero()} "
                        // lastSelectWeek is saved before selectedDay.week is overwritten with the
                        // new day's weekday.
                        lastSelectWeek = selectedDay.week
                        selectedDay.year = calendar.year
                        selectedDay.month = calendar.month
                        selectedDay.day = calendar.day
                        selectedDay.week = calendar.week
                        selectedDay.isCurrentMonth = calendar.isCurrentMonth
                        selectedDay.isCurrentWeek = calendar.isCurrentWeek

                        val lastSelectStr = selectedDay.toDayString()
                        // Non-click selections come from scrolls or swipes. A loaded date moves
                        // the pager there with the skip flag set. A date that is not loaded clears
                        // the list before notifying, so the adapter sees 0 pages. It then clears
                        // the page fragments, bumps listJumps so that pending loads drop their
                        // results, and loads three months around the date.
                        if (!isClick) {
                            val index =
                                vm.dateEventGroups.indexOfFirst { it.date == lastSelectStr }
                            if (index > -1) {
                                isSkipPageCallback = true
                                vb.calendarPager.setCurrentItem(index, false)

                            } else {
                                vm.dateEventGroups.clear()
                                vb.calendarPager.adapter?.notifyDataSetChanged()
                                vm.dayFragments.clear()
                                cal.timeInMillis = calendar.timeInMillis
                                isInitialLoad = true
                                listJumps++
                                loadMonthEvents(cal)

                            }
                        } else {
                            // The target is looked up inside the post, after the pager has handled
                            // pending updates. A day not loaded (-1) leaves the pager where it is.
                            vb.calendarPager.post {
                                isSkipPageCallback = true
                                val targetIndex =
                                    vm.dateEventGroups.indexOfFirst { it.date == lastSelectStr }
                                if (targetIndex > -1) vb.calendarPager.setCurrentItem(targetIndex, false)
                            }
                        }
                    }
                    // The guide check runs on every select event, repeats included, for days
                    // outside the current month or week.
                    if (!calendar.isCurrentMonth || !calendar.isCurrentWeek) {
                        calendarFragment?.showBottomGuideIfNeeded()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })


        // A timestamp posted here scrolls the calendar to that day, unless that day is already
        // selected.
        vm.eventIdData.observe(this@CalendarDayFragment2) { timeInMillis ->
            val cal = Calendar.getInstance()
            cal.timeInMillis = timeInMillis
            if (selectedDay.toDayString() != cal.toDateString()) {
                try {
                    vb.calendarDayCalendarView.scrollToCalendar(
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH) + 1,
                        cal.get(Calendar.DAY_OF_MONTH)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // A negative offset moves the pager to the next page, and zero or a positive offset moves
        // it to the previous one. Indices past either end are clamped by ViewPager2.
        vm.scaleFactor
            .observe(this@CalendarDayFragment2) { offset ->
                if (offset < 0) {
                    vb.calendarPager.setCurrentItem(currentPageIndex + 1, false)
                } else {
                    vb.calendarPager.setCurrentItem(currentPageIndex - 1, false)
                }
            }

        // Skipped while ignoreCalendarSelect is set. A week that starts before vm.leftDayCal loads
        // that month on the left, then moves the pager back 7 pages. A week that ends at or before
        // vm.rightDayCal is already loaded. Any other week loads its last day's month on the
        // right, with no follow-up.
        vb.calendarDayCalendarView.setOnWeekChangeListener { weekList ->
            if (!ignoreCalendarSelect) {
                if (weekList[0].timeInMillis < vm.leftDayCal.timeInMillis) {
                    cal.timeInMillis = weekList[0].timeInMillis
                    isSkipPageCallback = true
                    loadMonthData(true, cal) {
                            vb.calendarPager.post {
                                vb.calendarPager.setCurrentItem(
                                    vb.calendarPager.currentItem - 7,
                                    false
                                )
                            }
                        }


                } else if (weekList[6].timeInMillis <= vm.rightDayCal.timeInMillis) {
                    isSkipPageCallback = true
                    vb.calendarPager.setCurrentItem( vm.dateEventGroups
                        .indexOfFirst { it.date == vb.calendarDayCalendarView.selectedCalendar.toDayString() },
                        false
                    )
                    // Keeps the weekday when the week changes. For example, if Wednesday (3) was
                    // selected and the calendar now selects Sunday (0), Wednesday of the new week
                    // is looked up and selected through syncCalendarSelection.
                    if (lastSelectWeek != selectedDay.week) {
                        val newWeekSelected = weekList.indexOfFirst { it.week == lastSelectWeek }

                        if (newWeekSelected > -1) {
                            vm.selectedDay.year = weekList[newWeekSelected].year
                            vm.selectedDay.month = weekList[newWeekSelected].month
                            vm.selectedDay.day = weekList[newWeekSelected].day
                            syncCalendarSelection()
                        }
                    }
                } else {
                    cal.timeInMillis =
                        weekList[6].timeInMillis
                    isSkipPageCallback = true
                    loadMonthData(false, cal) {

                        }
                }
            }
            XLog.d("OnWeekChange  ${selectedDay.week}")

            // Both flags and lastSelectWeek are reset after every call. Any load callback that
            // runs after this listener returns therefore sees isSkipPageCallback already false.
            ignoreCalendarSelect = false
            isSkipPageCallback = false
            lastSelectWeek = selectedDay.week
        }
        vb.calendarDayCalendarView.setOnMonthChangeListener { year, month ->
            if (!ignoreCalendarSelect && vb.calendarDayCalendarAppLayout.isExpand()) {
                isSkipPageCallback = true
                selectedDay.month = month
                selectedDay.year = year
                selectedDay.day = 1
                // firstWeek refers to the same object as selectedDay, not a copy, so the posted
                // lookups below read selectedDay as it stands when they run.
                val firstWeek = selectedDay


                // Day 1 before the loaded left edge loads that month on the left. After the right
                // edge it loads on the right. Otherwise only the pager moves, to the selected day (a
                // day selected again leaves selectedDay on day 1).
                if (firstWeek.timeInMillis < vm.leftDayCal.timeInMillis) {
                    cal.timeInMillis = firstWeek.timeInMillis
                    isSkipPageCallback = true
                    loadMonthData(true, cal) {
                            vb.calendarPager.post {
                            vb.calendarPager.setCurrentItem(
                                    vm.dateEventGroups
                                        .indexOfFirst { it.date == selectedDay.toDayString() },
                                false
                            )
                        }
                    }
                } else if (firstWeek.timeInMillis > vm.rightDayCal.timeInMillis) {
                    cal.timeInMillis = firstWeek.timeInMillis
                    isSkipPageCallback = true
                    loadMonthData(false, cal) {
                            vb.calendarPager.post {
                            vb.calendarPager.setCurrentItem(
                                    vm.dateEventGroups
                                        .indexOfFirst { it.date == selectedDay.toDayString() },
                                false
                            )
                        }
                    }

                } else {
                    // The month is already loaded, so only the pager moves.
                    vb.calendarPager.post {
                        vb.calendarPager.setCurrentItem(
                                vm.dateEventGroups
                                    .indexOfFirst { it.date == vb.calendarDayCalendarView.selectedCalendar.toDayString() },
                            false
                        )
                    }


                }
            }
            // As in the week listener, the flags are reset after every call, including calls that
            // skipped the work above.
            ignoreCalendarSelect = false
            isSkipPageCallback = false
        }
    }
}
