/*
 * Shows a month calendar page, keeps a window of events loaded around the visible month and turns
 * taps on days into selections shared through the activity's MainViewModel. After the view is
 * posted, initView wires the calendar's intercept, select and month-change listeners and the
 * event-bus observers, then loads events from the month before to the month after the selected
 * day. The listeners share year, month, clickCal and the view model's selectedDay, leftCal,
 * rightCal2, dayEvents and autoRefresh. Programmatic jumps switch autoRefresh off for 500 ms, and
 * scrollToSelected also switches off monthChangeEnabled, so the month-change listener reloads
 * around selectedDay instead of treating the move as a swipe.
 */
package com.syrodex.innovation.connect.view.calendar

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.getDaysInMonthString
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.databinding.FragmentCalendarMonthBinding
import com.syrodex.innovation.connect.popup.calendar.SearchCalendarPopupView
import com.elvishew.xlog.XLog
import java.util.Calendar

class CalendarMonthFragment : BaseNoModelFragment2<FragmentCalendarMonthBinding>() {

    /**
     * Shares the activity's view model when attached; without an activity it builds a separate
     * MainViewModel of its own.
     */
    val viewModel: MainViewModel by lazy {
        if (activity != null) {
            ViewModelProviders.of(activity as MainActivity)
                .get(MainViewModel::class.java)
        } else {
            MainViewModel()
        }
    }
    /**
     * Year and 1-based month of the page last handled by the month-change listener, compared with
     * each new page to tell a backward move from a forward one.
     */
    private var year: Int = 0
    private var month: Int = 0
    /**
     * Taken once on first use and never refreshed, so it keeps the day on which the fragment first
     * read it.
     */
    private val todayCalendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Scratch calendars for the ends of the load window, set to selectedDay minus or plus 31 days
     * before each window load.
     */
    private val prevMonthCalendar: Calendar by lazy { Calendar.getInstance() }
    private val nextMonthCalendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * False while a scrollToSelected jump is in progress; the month listener sets it back to true
     * once it has handled a programmatic change.
     */
    private var monthChangeEnabled: Boolean = true


    @SuppressLint("SetTextI18n")
    override fun initView(view: View?) {
        // Copied to a local so the posted lambda and the listeners all refer to this binding.
        val vb = vb
        // Deferred until the view has been laid out; with a null view none of these listeners or
        // loads are set up.
        view?.post {
            updateCalendarMode()
            vb.tvMonthDay.setOnClickListener {
                scrollToSelected()
            }
            vb.tvMonthDay.setOnClickListener {
                requireLogin(viewModel.isLogin) {
                    throttleFragmentClick {
                        // The search popup opens only for a logged-in user and is throttled
                        // against repeated taps; the chosen date is written into selectedDay
                        // before scrollToSelected moves the page.
                        XPopup.Builder(requireActivity())
                            .dismissOnTouchOutside(false)
                            .hasShadowBg(false)
                            .asCustom(SearchCalendarPopupView(requireActivity(), viewModel.selectedDay) { year, month, day ->
                                viewModel.selectedDay.year = year
                                viewModel.selectedDay.month = month
                                viewModel.selectedDay.day = day
                                scrollToSelected()
                            })
                            .show()
                    }
                }

            }
            vb.monthCalendarView.setSelectSingleMode()
            // Day last passed to onCalendarInterceptClick as a click; the bus observer and the
            // select listener read and clear it.
            var clickCal: com.haibin.calendarview.Calendar? = null
            vb.monthCalendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
                // Today can always be selected, other days only when the view model allows it
                override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?): Boolean {
                    // com.haibin.calendarview.Calendar months run 1 to 12, hence the +1 on Calendar.MONTH.
                    if (calendar != null
                        && calendar.year == todayCalendar.get(Calendar.YEAR)
                        && calendar.month == todayCalendar.get(Calendar.MONTH) + 1
                        && calendar.day == todayCalendar.get(Calendar.DAY_OF_MONTH)
                    ) {
                        return false
                    }
                    return viewModel.isEnabled
                }

                // Stores an intercepted tapped day so the later bus event carrying the tap
                // position can act on it.
                override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                    if (calendar != null) {
                        if (isClick) {
                            clickCal = calendar
                        }
                    }
                }
            })
            // Set when onCalendarSelect posts a day; the next bus event that finds a clickCal then
            // skips its own post and only clears this flag.
            var isTodayClick = false
            // The Float is compared against thresholds up to 1 and treated as the tap's relative
            // position inside the day cell.
            LiveEventBus.get     ("fragment_calendar_month_click", Float::class.java).observe(this@CalendarMonthFragment) {
                val clicked = clickCal
                if (clicked != null) {
                    if (!clicked.schemes.isNullOrEmpty()) {
                        // Map the tap position inside the day cell to one of its event schemes
                        viewModel.selectedId = clicked.schemes[when {
                            // Bands ending at 0.34, 0.52, 0.7, 0.88 and 1 pick schemes 0 to 4,
                            // each only if that many schemes exist, else index 0. Example: 0.6
                            // with three schemes picks index 2, but with two schemes falls through
                            // to else and picks 0. The id is the text after the first "~" of that
                            // scheme's other field.
                            it < 0.34f -> 0
                            it < 0.52f && clicked.schemes.size > 1 -> 1
                            it < 0.7f && clicked.schemes.size > 2 -> 2
                            it < 0.88f && clicked.schemes.size > 3 -> 3
                            it < 1f && clicked.schemes.size > 4 -> 4
                            else -> 0
                        }].other.split("~")[1].toLong()

                    }
                    if (isTodayClick) {
                        isTodayClick = false
                    } else {
                        XLog.d("dayViewScrollTo 109")
                        // Posts the tapped day's millis, then clears clickCal so a later position
                        // event without a new tap does nothing.
                        viewModel.eventIdData.postValue(clickCal?.timeInMillis)
                        clickCal = null
                    }
                }
            }
            vb.monthCalendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                @SuppressLint("SetTextI18n")
                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                    // Only user clicks post a day; selections not made by a click are ignored
                    // here.
                    if (calendar != null) {
                        if (isClick) {
                            isTodayClick = true
                            XLog.d("dayViewScrollTo 124")
                            viewModel.eventIdData.postValue(calendar.timeInMillis)
                            clickCal = null
                        }
                    }
                }

                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
                }
            })
            vb.monthCalendarView.setOnMonthChangeListener { newYear: Int, newMonth: Int ->
                // A jump made by code turns autoRefresh off for its 500 ms; it is not a swipe either.
                if (monthChangeEnabled && viewModel.autoRefresh) {
                    // Finds the direction of the move from the previous page, then steps year and
                    // month one more month that way to the neighbour month. Example: moving back
                    // to month 1 of year Y gives month 12 of Y-1; moving forward to month 12 gives
                    // month 1 of Y+1.
                    if (newYear < year || newYear == year && newMonth < month) {
                        if (newMonth == 1) {
                            year = newYear - 1
                            month = 12
                        } else {
                            year = newYear
                            month = newMonth - 1
                        }
                    } else {
                        if (newMonth == 12) {
                            year = newYear + 1
                            month = 1
                        } else {
                            year = newYear
                            month = newMonth + 1
                        }
                    }
                    vb.tvMonthDay.text = "$newYear.${newMonth.padZero()} "
                    // Load the neighbouring month when it lies outside the loaded range
                    if (year < viewModel.leftCal.get(Calendar.YEAR)
                        || year == viewModel.leftCal.get(Calendar.YEAR) && month < viewModel.leftCal.get(Calendar.MONTH) + 1
                        || year > viewModel.rightCal2.get(Calendar.YEAR)
                        || year == viewModel.rightCal2.get(Calendar.YEAR) && month > viewModel.rightCal2.get(Calendar.MONTH) + 1
                    ) {
                        // Loads the whole neighbour month from its 1st to its last day and adds
                        // the returned schemes when done.
                        viewModel.loadEventsByDate("$year-${month.padZero()}-01", "$year-${month.padZero()}-${getDaysInMonthString(year, month)}",
                            true, {
                                vb.monthCalendarView.addSchemeDate(viewModel.dateEventMap)
                            }, {})
                    }
                    // Only now does the tracked page become the new one, and selectedDay moves to
                    // its 1st day.
                    year = newYear
                    month = newMonth
                    viewModel.selectedDay.year = year
                    viewModel.selectedDay.month = month
                    viewModel.selectedDay.day = 1
                } else {
                    // Programmatic change: reload only when the tracked page differs from
                    // selectedDay or dayEvents is empty, which scrollToSelected ensures by
                    // clearing it.
                    if (year != viewModel.selectedDay.year
                            || month != viewModel.selectedDay.month
                            || viewModel.dayEvents.isEmpty()
                    ) {

                        prevMonthCalendar.timeInMillis = viewModel.selectedDay.timeInMillis - 60 * 60 * 24 * 31 * 1000L
                        nextMonthCalendar.timeInMillis = viewModel.selectedDay.timeInMillis + 60 * 60 * 24 * 31 * 1000L
                        // The loaded range is reset to today before reloading the window of whole
                        // months around selectedDay.
                        viewModel.leftCal.timeInMillis = viewModel.todayCal.timeInMillis
                        viewModel.rightCal2.timeInMillis = viewModel.todayCal.timeInMillis

                        viewModel.loadEventsByDate("${prevMonthCalendar.get(Calendar.YEAR)}-${(prevMonthCalendar.get(Calendar.MONTH) + 1).padZero()}-01",
                                "${nextMonthCalendar.get(Calendar.YEAR)}-${(nextMonthCalendar.get(Calendar.MONTH) + 1).padZero()}-${
                                    getDaysInMonthString(nextMonthCalendar.get(Calendar.YEAR),
                                        nextMonthCalendar.get(Calendar.MONTH) + 1)
                                }", false,
                                {
                                    vb.monthCalendarView.addSchemeDate(viewModel.dateEventMap)
                                }, {})

                        // The tracked page follows selectedDay, while the label shows the page the
                        // view reports.
                        this.year = viewModel.selectedDay.year
                        this.month = viewModel.selectedDay.month
                        vb.tvMonthDay.text = "$newYear.${newMonth.padZero()} "
                    }

                    // Re-arms swipe handling once a programmatic change has been handled, whether
                    // or not it reloaded.
                    monthChangeEnabled = true
                }
            }
            this.year = viewModel.selectedDay.year
            month = viewModel.selectedDay.month
            vb.tvMonthDay.text = "$year.${month.padZero()} "
            // Example: a selectedDay in the middle of month M gives a window from the 1st of M-1
            // to the last day of M+1.
            prevMonthCalendar.timeInMillis = viewModel.selectedDay.timeInMillis - 60 * 60 * 24 * 31 * 1000L
            nextMonthCalendar.timeInMillis = viewModel.selectedDay.timeInMillis + 60 * 60 * 24 * 31 * 1000L
            viewModel.loadEventsByDate("${prevMonthCalendar.get(Calendar.YEAR)}-${(prevMonthCalendar.get(Calendar.MONTH) + 1).padZero()}-01",
                    "${nextMonthCalendar.get(Calendar.YEAR)}-${(nextMonthCalendar.get(Calendar.MONTH) + 1).padZero()}-${
                        getDaysInMonthString(nextMonthCalendar.get(Calendar.YEAR),
                            nextMonthCalendar.get(Calendar.MONTH) + 1)
                    }", false,
                    {
                        vb.monthCalendarView.addSchemeDate(viewModel.dateEventMap)
                        // calendarMonthDataOver makes the load-over event post only once per view
                        // model.
                        if (!viewModel.calendarMonthDataOver) {
                            viewModel.calendarMonthDataOver = true
                            LiveEventBus.get<Boolean>("calendar_data_load_over").post(false)
                        }
                    }, {})


            // Week, days and repeat updates all reload the month data around the selected day.
            LiveEventBus.get("update_event_from_week", String::class.java).observe(this@CalendarMonthFragment) {
                updateMonthData(vb)
            }

            LiveEventBus.get("update_event_from_days", String::class.java).observe(this@CalendarMonthFragment) {
                updateMonthData(vb)
            }

            LiveEventBus.get("date_update_from_event", String::class.java).observe(this@CalendarMonthFragment) {
                // Reloads around the given date, redraws all schemes and jumps to leftCal's day
                // with autoRefresh off for 500 ms so the month listener takes its programmatic
                // branch.
                viewModel.loadMonthEvents(it) {
                    vb.monthCalendarView.clearSchemeDate()
                    vb.monthCalendarView.addSchemeDate(viewModel.dateEventMap)
                    viewModel.autoRefresh = false
                    vb.monthCalendarView.scrollToCalendar(viewModel.leftCal.get(Calendar.YEAR),
                        viewModel.leftCal.get(Calendar.MONTH) + 1,
                        viewModel.leftCal.get(Calendar.DAY_OF_MONTH))
                    vb.monthCalendarView.postDelayed({ viewModel.autoRefresh = true }, 500)
                }
            }

            LiveEventBus.get("repeat_date_update_from_event", String::class.java).observe(this@CalendarMonthFragment) {
                updateMonthData(vb)
            }
        }
    }



    override fun initData() {}

    fun updateMonthData(binding: FragmentCalendarMonthBinding) {
        // The date is built from the view's selected calendar without zero padding, for example
        // year-3-7.
        viewModel.loadMonthEvents("${vb.monthCalendarView.selectedCalendar.year}-"
            + "${vb.monthCalendarView.selectedCalendar.month}-"
            + "${vb.monthCalendarView.selectedCalendar.day}") {
            try {
                vb.monthCalendarView.clearSchemeDate()
                vb.monthCalendarView.addSchemeDate(viewModel.dateEventMap)
                // An exception while redrawing is printed and swallowed; the 500 ms restore of
                // autoRefresh still runs.
                viewModel.autoRefresh = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            vb.monthCalendarView.postDelayed({ viewModel.autoRefresh = true }, 500)
        }
    }

    fun scrollToSelected() {
        // Does nothing until the binding exists, so outside callers may invoke it early.
        if (isVbInitialized()) {
            vb.monthCalendarView.let {
                monthChangeEnabled = false
                viewModel.autoRefresh = false
                // Emptying dayEvents forces the month listener's programmatic branch to reload
                // even when the page itself does not change.
                viewModel.dayEvents.clear()
                it.scrollToCalendar(viewModel.selectedDay.year,
                    viewModel.selectedDay.month,
                    viewModel.selectedDay.day
                )
                it.postDelayed({
                    viewModel.autoRefresh = true
                    monthChangeEnabled = true
                }, 500)
            }
        }
    }

    fun updateSelectedDate() {
        if (isVbInitialized()) {
            // The parse calls below use weekFormat with !!, so an unparsable first or last date
            // throws.
            vb.monthCalendarView.let {
                // When today lies strictly between the first and last loaded day, only scrollToCurrent(false) is
                // called. Otherwise the card adapter moves to today and the view jumps there.
                if (viewModel.dayEvents.isNotEmpty()
                    && viewModel.todayCal.timeInMillis > viewModel.weekFormat.parse(viewModel.dayEvents[0].date)!!.time
                    && viewModel.todayCal.timeInMillis < viewModel.weekFormat.parse(viewModel.dayEvents[viewModel.dayEvents.size - 1].date)!!.time
                ) {
                    it.scrollToCurrent(false)
                } else {
                    // Calendar.MONTH is 0-based while selectedDay uses months 1 to 12.
                    viewModel.selectedDay.year = viewModel.todayCal.get(Calendar.YEAR)
                    viewModel.selectedDay.month = viewModel.todayCal.get(Calendar.MONTH) + 1
                    viewModel.selectedDay.day = viewModel.todayCal.get(Calendar.DAY_OF_MONTH)
                    scrollToSelected()
                }
            }
        }
    }

    fun updateCalendarMode() {
        if (isVbInitialized()) {
            vb.monthCalendarView.let {
                // calendarMode 1 calls setWeekStarWithMon(), and every other value calls setWeekStarWithSun().
                if (viewModel.settingBean.day1WeekMonthView == 1) {
                    it.setWeekStarWithMon()
                } else {
                    it.setWeekStarWithSun()
                }
            }
        }
    }
}
