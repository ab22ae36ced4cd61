/*
 * Shows one week at a time in two linked views: a CalendarView strip in week mode and a ViewPager2
 * whose pages are CalendarWeekItemFragment2 instances, one per entry in the shared view model's
 * weekEventGroups. A week change in the strip moves the pager one page, and a page change in the
 * pager scrolls the strip one week. The flags suppressWeekChange and scrollHandled record which
 * side started a move, so the other side does not echo it back. Reaching page 1 or the last page
 * asks the view model for more weeks, then resets or extends the adapter. Event-bus messages and
 * the title's date-search popup reload events and refresh the strip's scheme marks; a full rebuild
 * unregisters the page callback, drops the adapter and calls setupPager once loading ends.
 */
package com.syrodex.innovation.connect.view.calendar

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.databinding.FragmentCalendarWeekBinding
import com.syrodex.innovation.connect.popup.calendar.SearchCalendarPopupView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarWeekFragment : BaseNoModelFragment2<FragmentCalendarWeekBinding>() {

    /**
     * Kept so the prepend path in onPageSelected can reattach the same adapter; it is replaced on
     * every setupPager call.
     */
    private var pagerAdapter: FragmentStateAdapter? = null
    /**
     * Pager index taken as the visible week. onPageSelected compares a new position against it to
     * tell a one-page step forward or back. It is set to 3 by setupPager and to 0 by
     * resetWeekIfOutOfRange.
     */
    var currentPage = 0 // 初始页
    /**
     * Set just before the pager scrolls the strip. The week-change listener then skips moving the
     * pager back, and clears the flag itself.
     */
    private var suppressWeekChange = false

    private val viewModel: MainViewModel by lazy {
        // Without an activity, a new unshared MainViewModel is created. Otherwise the
        // activity-scoped instance is shared with the rest of MainActivity, which assumes the host
        // is a MainActivity.
        if (activity == null) MainViewModel() else ViewModelProviders.of(activity as MainActivity).get(MainViewModel::class.java)
    }

    /**
     * Start time of the last week the strip reported. The week-change listener compares the new
     * week's first day with it to pick the direction.
     */
    private var selectedTime = System.currentTimeMillis()
    private var lastSelectedIndex = -1

    // 由周视图切换触发的翻页，onPageSelected 中不再反向滚动日历
    private var scrollHandled = false

    /**
     * Lazy, so one instance exists and the register and unregister calls always refer to the same
     * object; its lastPosition survives re-registration.
     */
    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            private var lastPosition = 0
            private var updateEnabled = true

            override fun onPageSelected(position: Int) {
                // A repeated selection of the same page does nothing, so it neither scrolls the
                // strip nor loads weeks twice.
                if (position == lastPosition) return
                lastPosition = position
                if (!scrollHandled) {
                    // Only single steps from currentPage scroll the strip. A jump, such as
                    // setupPager moving to page 3 after setting currentPage to 3, leaves the strip
                    // where it is.
                    if (currentPage + 1 == position) {
                        suppressWeekChange = true
                        vb.weekCalendarView.scrollToNext(true)
                    }
                    if (currentPage - 1 == position) {
                        suppressWeekChange = true
                        vb.weekCalendarView.scrollToPre(true)
                    }
                }
                // Cleared on every selection, so a strip-driven move suppresses only the one page
                // change it caused.
                scrollHandled = false
                when {
                    // Page 1 is the edge for earlier weeks. The load adds three weeks at the
                    // front, so the page shown moves from index 1 to 4, and currentPage shifts by
                    // the same 3.
                    position == 1 -> {
                        viewModel.loadMoreWeekDates(position) {
                            // Stops the check at the end of onPageSelected from overwriting the
                            // shifted currentPage with position once; that check then sets the
                            // flag back to true.
                            updateEnabled = false
                            pageOffset += 3
                            currentPage += 3
                            vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
                            // Set again rather than notified: ViewPager2 1.0.0 throws "Design assumption violated" when
                            // RecyclerView 1.3 rebinds pages still attached; set again, every page is made anew.
                            vb.weekVp.adapter = pagerAdapter
                            vb.weekVp.setCurrentItem(4, false)
                        }
                    }
                    // Last page: later weeks are appended. For example, with 10 weeks and position
                    // 9, a load to 13 weeks inserts 3 items starting at index 10.
                    position == viewModel.weekEventGroups.size - 1 -> {
                        viewModel.loadMoreWeekDates(position) {
                            // Only the weeks added after the last page are new (pages still attached are not rebound).
                            pagerAdapter?.notifyItemRangeInserted(position + 1, viewModel.weekEventGroups.size - position - 1)
                            vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
                        }
                    }

                    else -> {
                        // Middle pages reuse the fragment that createFragment stored under this
                        // index, if any, and tell it its position.
                        val weekItemFragment =
                            viewModel.calendarFragments[position] as CalendarWeekItemFragment2?
                        weekItemFragment?.setArgument(position)
                    }
                }
                if (updateEnabled) {
                    currentPage = position
                } else {
                    updateEnabled = true
                }
                currentPage.toString()
            }
        }
    }

    private val dateFormat by lazy { SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()) }

    // 向前加载时累加的页偏移
    private var pageOffset = 3

    /**
     * Returns the first (index 0) or last (other index) day of the week holding timeMillis, moved
     * back offset weeks, formatted as yyyy年MM月dd日. DAY_OF_WEEK runs Sunday=1 to Saturday=7. With a
     * Monday start it is shifted down so Monday=1 and Sunday=7. For a Wednesday with a Sunday
     * start, dow=4, so the deltas are -3 (Sunday) and +3 (Saturday). With a Monday start, dow=3,
     * so they are -2 (Monday) and +4 (Sunday).
     */
    private fun weekDateAt(timeMillis: Long, index: Int, offset: Int): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeMillis
        var dow = cal.get(Calendar.DAY_OF_WEEK)
        if (viewModel.settingBean.day1WeekMonthView == 1) dow -= 1
        if (dow <= 0) dow = 7
        val delta = (if (index == 0) (1 - dow) else (7 - dow)) - offset * 7
        cal.add(Calendar.DAY_OF_MONTH, delta)
        return dateFormat.format(cal.time)
    }

    /** 计算显示的完整日期范围，如 2023.10.25-11.01 / 2023.10.25-30 / 2023.12.28-2024.01.03 */
    private fun formatTitle(timeMillis: Long): String {
        // endDateText receives the first day of the week and currentDate the last. The title and
        // startDateText are both built from these view-model fields.
        viewModel.endDateText = weekDateAt(timeMillis, index = 0, offset = 0)
        // startDateText is filled only while empty, so only the first week formatted turns it into
        // a dashed date such as 2024-03-03; jumpToSelectedDate looks for it later.
        if (viewModel.startDateText.isEmpty()) {
            viewModel.startDateText = viewModel.endDateText
                .replace("年", "-")
                .replace("月", "-")
                .replace("日", "")
        }
        viewModel.currentDate = weekDateAt(timeMillis, index = 1, offset = 0)
        // The 11-character format places the year at 0..4, the month at 5..7 and "dd日" at 8..11.
        // So 2024年03月03日 to 2024年03月09日 gives "2024.03.03-09 ", and the string always ends with a
        // space.
        return buildString {
            append(
                viewModel.endDateText.substring(0, 11)
                    .replace("年", ".")
                    .replace("月", ".")
                    .replace("日", "")
            )

            append('-')

            when {
                // 同年同月：只显示 DD
                viewModel.endDateText.substring(
                    0,
                    4
                ) == viewModel.currentDate.substring(
                    0,
                    4
                ) && viewModel.endDateText.substring(
                    5,
                    7
                ) == viewModel.currentDate.substring(
                    5,
                    7
                ) -> append(
                    viewModel.currentDate.substring(8, 11)
                        .replace("日", "")
                )

                // 同年不同月：显示 MM.DD
                viewModel.endDateText.substring(
                    0,
                    4
                ) == viewModel.currentDate.substring(
                    0,
                    4
                ) && viewModel.endDateText.substring(5, 7) != viewModel.currentDate.substring(5, 7) -> append(
                    viewModel.currentDate.substring(5, 11).replace("月", ".")
                        .replace("日", "")
                )

                // 其他情况：显示 YYYY.MM.DD
                else -> append(
                    viewModel.currentDate.substring(0, 11)
                        .replace("年", ".")
                        .replace("月", ".")
                        .replace("日", "")
                )

            }
        } + ' '
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View?) {
        // Posted, so the calendar and pager are set up after the view is attached.
        view?.post { initCalendar(this) }
    }

    private fun initCalendar(weekFragment: CalendarWeekFragment) {
        viewModel.weekEventGroups.clear()
        // The pager is told the list is now empty before refreshWeekView rebuilds it.
        vb.weekVp.adapter?.notifyDataSetChanged()
        weekFragment.refreshWeekView()
        vb.weekTitle.text = formatTitle(viewModel.selectedDay.timeInMillis)
        vb.weekTitle.setOnClickListener {
            // Opening the date-search popup requires login and is throttled. A picked date
            // replaces selectedDay, and the week is rebuilt only if that date falls outside the
            // week shown.
            requireLogin(weekFragment, viewModel.isLogin) {
                throttleFragmentClick {
                    XPopup.Builder(requireActivity())
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(SearchCalendarPopupView(
                            requireActivity(),
                            viewModel.selectedDay, { year, month, day ->
                                viewModel.selectedDay.year = year
                                viewModel.selectedDay.month = month
                                viewModel.selectedDay.day = day

                                resetWeekIfOutOfRange()
                            }
                        ))
                        .show()
                }
            }
        }
        vb.weekCalendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) = Unit
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                calendar ?: return
                vb.weekTitle.text = formatTitle(calendar.timeInMillis)
                // Stores the library's week value for the picked day. Only real clicks post the
                // time to eventIdData; programmatic selections update only the title.
                viewModel.scrollPosition = calendar.week
                if (isClick) {
                    viewModel.eventIdData.postValue(calendar.timeInMillis)
                }
            }
        })
        vb.weekCalendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) = Unit
            // Every date is reported as intercepted, and the matching click callback above does
            // nothing.
            override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?) = true
        })

        // CalendarView 的周变化驱动 ViewPager 前/后翻页
        vb.weekCalendarView.setOnWeekChangeListener { weeks ->
            if (!suppressWeekChange) {
                weeks[0].toString()
                // Marks the coming page change as strip-driven, so onPageSelected does not scroll
                // the strip again. A week starting at the same time as selectedTime moves no page.
                scrollHandled = true
                if (weeks[0].timeInMillis > selectedTime) {
                    vb.weekVp.setCurrentItem(currentPage + 1, false)
                } else if (weeks[0].timeInMillis < selectedTime) {
                    vb.weekVp.setCurrentItem(currentPage - 1, false)
                }
            }
            // Cleared on every week change, whether or not it was skipped, so one pager-driven
            // scroll consumes it.
            suppressWeekChange = false
            selectedTime = weeks[0].timeInMillis
            vb.weekTitle.text = formatTitle(weeks[0].timeInMillis)
            // If selectedDay lies outside the new week (weeks[0] to weeks[6]), it snaps to that
            // week's first day, so rebuilds and the title follow the visible week.
            if (viewModel.selectedDay.timeInMillis < weeks[0].timeInMillis
                || viewModel.selectedDay.timeInMillis > weeks[6].timeInMillis) {
                viewModel.selectedDay.year = weeks[0].year
                viewModel.selectedDay.month = weeks[0].month
                viewModel.selectedDay.day = weeks[0].day
            }
        }
        viewModel.opacity.observe(weekFragment) {
            if (it.toFloat() < 0) {
                // A negative opacity value goes to the next page, and any other value goes to the
                // previous one. Stepping back from page 2 lands on page 1, which loads earlier
                // weeks, and that step is not animated.
                vb.weekVp.setCurrentItem(currentPage + 1, true)
            } else {
                vb.weekVp.setCurrentItem(
                    currentPage - 1,
                    if (currentPage == 2) false else true
                )
            }
        }
        // Initial load: events first, then the view model's scroll to today, then the pager is
        // built and the strip's marks are set.
        viewModel.loadEventsInWeek {
            viewModel.scrollToToday {
                setupPager()
                vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
            }
        }

        // 事件更新：空值时重新加载本周事件，否则只刷新日历标记
        LiveEventBus.get("update_event_from_week", String::class.java).observe(weekFragment) { type ->
            if (type.isNullOrEmpty()) {
                // An empty or null message reloads the week's events and rebuilds the current
                // page's fragment. Any other value only rebuilds the date cache and marks.
                viewModel.loadEventsInWeek(true) {
                    (viewModel.calendarFragments[currentPage] as CalendarWeekItemFragment2?)?.rebuildWeek()
                    vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
                }
            } else {
                viewModel.rebuildDateCache {
                    vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
                }
            }
        }

        // 日期删除：按当前周范围刷新日历标记
        LiveEventBus.get("date_del_from_event", String::class.java).observe(weekFragment) {
            // The update range is the first and seventh day of the week the strip currently shows.
            val calendars = vb.weekCalendarView.getCurrentWeekCalendars()
            viewModel.updateWeekEvent(
                "${calendars[0].year}-${padZero(calendars[0].month)}-${padZero(calendars[0].day)}",
                "${calendars[6].year}-${padZero(calendars[6].month)}-${padZero(calendars[6].day)}"
            ) {
                vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
            }
        }

        // 日期更新：刷新日历标记和当前页
        LiveEventBus.get("date_update_from_event", String::class.java).observe(weekFragment) {
            val calendars = vb.weekCalendarView.getCurrentWeekCalendars()
            viewModel.updateWeekEvent(
                "${calendars[0].year}-${padZero(calendars[0].month)}-${padZero(calendars[0].day)}",
                "${calendars[6].year}-${padZero(calendars[6].month)}-${padZero(calendars[6].day)}"
            ) {
                vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
                (viewModel.calendarFragments[currentPage] as CalendarWeekItemFragment2?)?.rebuildWeek()
            }
        }

        // 按时间刷新事件列表
        LiveEventBus.get("event_list_update_by_time", Long::class.java).observe(weekFragment) {
            viewModel.loadEventsInWeek(true) {
                // The reload may finish after the binding is gone, or before a fragment exists for
                // currentPage, so both cases return early.
                if (!isVbInitialized()) return@loadEventsInWeek
                if (viewModel.calendarFragments.size() <= currentPage) return@loadEventsInWeek
                val item = viewModel.calendarFragments[currentPage] as CalendarWeekItemFragment2?
                item?.rebuildWeek()
                vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
            }
        }

        // 重复日期更新：重新加载本周事件
        LiveEventBus.get("repeat_date_update_from_event", String::class.java).observe(weekFragment) {
            // Unlike the handler above, this one looks up calendarFragments[currentPage] without a
            // size check.
            viewModel.loadEventsInWeek(true) {
                val item = viewModel.calendarFragments[currentPage] as CalendarWeekItemFragment2?
                item?.rebuildWeek()
                vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
            }
        }
    }

    /**
     * Rebuilds from selectedDay: it applies the week-start setting, moves the strip, drops the
     * pages, and reloads. The page callback is unregistered first, so page changes during the
     * rebuild do not scroll the strip or load weeks; setupPager registers it again.
     */
    fun refreshWeekView() {
        if (!isVbInitialized()) return
        // A value of 1 means Monday first, which matches the shift in weekDateAt.
        if (viewModel.settingBean.day1WeekMonthView == 1) {
            vb.weekCalendarView.setWeekStarWithMon()
        } else {
            vb.weekCalendarView.setWeekStarWithSun()
        }
        vb.weekTitle.text = formatTitle(viewModel.selectedDay.timeInMillis)
        vb.weekVp.unregisterOnPageChangeCallback(pageChangeCallback)
        viewModel.weekEventGroups.clear()
        vb.weekCalendarView.scrollToCalendar(
            viewModel.selectedDay.year,
            viewModel.selectedDay.month,
            viewModel.selectedDay.day
        )
        // The old pages go with their adapter (setupPager sets a new one); notifying it instead let the pager
        // rebind pages still attached once the reload refilled the list ("Design assumption violated").
        vb.weekVp.adapter = null
        viewModel.loadEventsInWeek(type = false) {
            if (!isVbInitialized()) return@loadEventsInWeek
            setupPager()
            vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
        }
    }

    /**
     * Does nothing while selectedDay is inside the strip's current week (days 0 to 6). Otherwise
     * it rebuilds like refreshWeekView, adding the view model's scroll to today.
     */
    fun resetWeekIfOutOfRange() {
        if (!isVbInitialized()) return
        if (vb.weekCalendarView.currentWeekCalendars[0].timeInMillis > viewModel.selectedDay.timeInMillis
            || vb.weekCalendarView.currentWeekCalendars[6].timeInMillis < viewModel.selectedDay.timeInMillis) {
            viewModel.weekEventGroups.clear()
            // As in refreshWeekView: the old pages go with their adapter, which setupPager sets anew.
            vb.weekVp.adapter = null
            vb.weekTitle.text = formatTitle(viewModel.selectedDay.timeInMillis)
            vb.weekVp.unregisterOnPageChangeCallback(pageChangeCallback)
            vb.weekCalendarView.scrollToCalendar(
                viewModel.selectedDay.year,
                viewModel.selectedDay.month,
                viewModel.selectedDay.day
            )
            // Reset before the reload so onPageSelected does not treat the move to page 3 as a
            // step from an old index.
            currentPage = 0
            viewModel.loadEventsInWeek(type = false) {
                viewModel.scrollToToday {
                    if (!isVbInitialized()) return@scrollToToday
                    // Set to the new day, so the next week change is compared with the rebuilt
                    // week and not the one left behind.
                    selectedTime = viewModel.selectedDay.timeInMillis
                    setupPager()
                    vb.weekCalendarView.setSchemeDate(viewModel.monthEventMap)
                }
            }
        }
    }

    fun jumpToSelectedDate() {
        try {
            if (!isVbInitialized()) return
            // Looks for the week whose first date equals startDateText, the dashed date stored the
            // first time the title was formatted.
            val index = viewModel.weekEventGroups.indexOfFirst {
                it[0].date == viewModel.startDateText
            }
            if (index > -1) {
                // A date that fails to parse gives null, which falls back to 0.
                selectedTime = viewModel.weekFormat.parse(viewModel.weekEventGroups[index][0].date)?.time ?: 0
                vb.weekVp.setCurrentItem(index, false)
                vb.weekCalendarView.scrollToCurrent(false)
            } else {
                // Calendar.MONTH is zero-based, while selectedDay uses 1-based months, as shown by
                // copying weeks[0].month into it, hence the +1.
                viewModel.selectedDay.year = viewModel.todayCal.get(Calendar.YEAR)
                viewModel.selectedDay.month = viewModel.todayCal.get(Calendar.MONTH) + 1
                viewModel.selectedDay.day = viewModel.todayCal.get(Calendar.DAY_OF_MONTH)
                resetWeekIfOutOfRange()
            }
        } catch (e: Exception) {
            // Any exception from the lookup, the parsing or the reset is printed and swallowed.
            e.printStackTrace()
        }
    }

    private fun setupPager() {
        vb.run {
            // Swiping is off, so pages change only through the strip's week changes, the opacity
            // observer or the jump methods.
            weekVp.isUserInputEnabled = false
            weekVp.setPageTransformer(MarginPageTransformer(0))
            weekVp.offscreenPageLimit = 1
            weekVp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            if (!isVbInitialized()) return
            // Each created page records its position and is stored in calendarFragments under that
            // index. The event-bus handlers and onPageSelected find the visible page's fragment
            // this way.
            pagerAdapter = object : FragmentStateAdapter(this@CalendarWeekFragment) {
                override fun createFragment(position: Int): Fragment {
                    return CalendarWeekItemFragment2().apply {
                        setPositionSilently(position)
                        this@CalendarWeekFragment.viewModel.calendarFragments[position] = this
                    }
                }

                override fun getItemCount(): Int {
                    // The page count follows weekEventGroups directly, so that list must be filled
                    // before the adapter is set.
                    return viewModel.weekEventGroups.size
                }
            }
            weekVp.adapter = pagerAdapter

            // The jump to page 3 is posted, so it runs after the callback below is registered and
            // reaches onPageSelected. currentPage is set to 3 first, so that pass does not scroll
            // the strip.
            weekVp.post(Runnable {
                if (!isVbInitialized()) return@Runnable
                weekVp?.apply {
                    currentPage = 3
                    setCurrentItem(currentPage, false)
                }
            })
            weekVp.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {}
}
