/*
 * Draws one week of a calendar as seven day columns over an hourly timeline, with timed events
 * placed as views in the columns and all-day events shown as rows in one container per weekday.
 * All data comes from the shared MainViewModel: weekEventGroups[currentWeek] holds the seven day
 * entries, and loadWeekEvents turns each day's timed events into top/height pairs, sorts them, and
 * hands them to the recursive layoutEventColumns, which places them with ConstraintSet side by
 * side when they overlap. The columns must exist before events are drawn, so initWeekView posts
 * initWeekColumns, the current-time indicator, the delayed scroll and loadWeekEvents in that
 * order. A touch listener on the scroll view detects horizontal swipes and publishes their offset
 * through viewModel.opacity, and taps on a column or an event open CreateEventActivity. Every
 * vertical position uses the same scale of 54.5 dp per hour below a fixed top inset.
 */
package com.syrodex.innovation.connect.view.calendar

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.DateEventBean
import com.syrodex.innovation.connect.base.EventItemBean
import com.syrodex.innovation.connect.base.TestTopHeight
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.floatDpToPx
import com.syrodex.innovation.connect.base.getDayOfWeek
import com.syrodex.innovation.connect.databinding.FragmentCalendarWeekItemViewBinding
import com.syrodex.innovation.connect.popup.DateListPopupView
import com.syrodex.innovation.connect.util.ScreenUtils
import com.syrodex.innovation.connect.view.event.CreateEventActivity

import kotlin.jvm.internal.Ref.IntRef
import kotlin.math.abs

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarWeekItemFragment : BaseLazyFragment2<FragmentCalendarWeekItemViewBinding>() {
    /**
     * Shared with the host activity, so the cast requires this fragment to live inside
     * MainActivity.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProviders.of(activity as MainActivity).get(MainViewModel::class.java)
    }
    /**
     * Index into viewModel.weekEventGroups; it stays -1 until loadWeekEvents sets it, and
     * updateCurrentTimeIndicator returns early while it is negative.
     */
    private var currentWeek = -1
    /**
     * Set to the date of the loaded week's first day on each redraw.
     */
    private var selectedDate = ""
    /**
     * startTimeDes skips an all-day event when its id followed by a comma is found in this
     * builder; loadWeekEvents clears it before each redraw.
     */
    private val shownEventIds = StringBuilder()


    /**
     * Each return to the foreground refreshes the time line, schedules the scroll to it and
     * repaints the highlighted day column.
     */
    override fun onResume() {
        super.onResume()
        updateCurrentTimeIndicator()
        scheduleScrollToNow()
        updateSelectedDay()
    }

    override fun initData() {
    }

    /**
    * 刷新状态
    */
    private var needsRefresh = false

    /**
    * 当前时间指示线的显示状态
    */
    private var currentTimeVisible = false

    /**
     * Index into columnLayouts of the highlighted day; -1 until initWeekColumns has built the
     * columns, which also keeps updateSelectedDay from running before then.
     */
    private var selectedIndex = -1
    /**
     * Day column layouts in creation order, so index 0 to 6 lines up with the day entries in
     * weekEventGroups[currentWeek].
     */
    private val columnLayouts: MutableList<View> by lazy { mutableListOf() }

    /**
     * Reused by every column's tap handler to build the start time of a new event.
     */
    private val selectedCalendar: Calendar by lazy { Calendar.getInstance() }

    /**
     * Screen width, used as the starting value when layoutEventColumns looks for the narrowest
     * overlapping event.
     */
    private val maxColumnWidth: Int by lazy { ScreenUtils.getScreenWidth() }


    /**
     * The timeline is set up in a post so it runs after the view has been attached.
     */
    @SuppressLint("ClickableViewAccessibility", "SimpleDateFormat")
    override fun initView(view: View?) {
        if (view != null) {
            view.post { setupTimeline() }
        }


    }

    /**
     * Backed by viewModel.selectedHours, so that list decides how many hour rows the timeline has.
     */
    private val timeAdapter by lazy {
        TimeAdapter(data = viewModel.selectedHours)
    }

    /**
     * One row per hour value, each showing an "HH:00" label.
     */
    inner class TimeAdapter(layoutResId: Int = R.layout.week_des_hour_val_layout, data: MutableList<Int>) :
        BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {

        /**
         * Pads one-digit hours, so 7 becomes "07:00" and 13 stays "13:00"; labels for 0 and 24 are
         * always hidden, and the row whose adapter position equals viewModel.selectedIndex is
         * hidden only while the time line is shown.
         */
        override fun convert(holder: BaseViewHolder, item: Int) {
            // 当前时间指示线所在的小时不显示标签
            holder.setText(R.id.text, if(item > 9) "$item:00" else "0$item:00")
                .setVisible(R.id.text, !(currentTimeVisible && viewModel.selectedIndex == holder.absoluteAdapterPosition) && item != 24 && item != 0)
        }
    }
    /**
    * 设置时间轴
     */
    @SuppressLint("SimpleDateFormat")
    private fun setupTimeline() {
        // 时间轴页面
        if (isViewBindingInitialized()) {

            // Configures the hour list and adds swipe detection on top of normal scrolling.
            vb.recyclerView.layoutManager = LinearLayoutManager(activity)
            vb.recyclerView.adapter = timeAdapter

            // These locals are captured by the listener and keep their values between events;
            // firstMoveY == 0 means no gesture has started yet.
            var firstMoveY = 0f
            var firstMoveX = 0f
            var isHorizontalTouching = false
            var movingDistance = 0f
            var movingDistanceX = 0f

            // The same 10 dp threshold is used for both axes: more than this horizontally and less
            // than this vertically counts as a sideways swipe.
            val minOffset = dpToPx(10)
            var horizontalOffset = 0f
            var horizontalTime: Long = 0

            // The listener always returns false, so the scroll view still receives and handles
            // every event itself.
            vb.scrollView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        // The gesture's origin and start time are taken from the first MOVE, not
                        // from DOWN.
                        if (firstMoveY == 0f) {
                            horizontalTime = System.currentTimeMillis()
                            firstMoveY = event.y
                            firstMoveX = event.x
                        }

                        if (!isHorizontalTouching) {
                            movingDistance = abs(event.y - firstMoveY)
                            movingDistanceX = abs(event.x - firstMoveX)

                            // Example at 3x density (10 dp = 30 px): a move of 40 px across and 5
                            // px down marks the gesture horizontal and locks vertical scrolling
                            // until the finger lifts.
                            if (movingDistanceX > 0 && movingDistance > 0 && movingDistanceX > minOffset && movingDistance < minOffset && movingDistanceX > movingDistance && !isHorizontalTouching) {
                                if (horizontalOffset != 1f) {
                                    // Records the signed horizontal distance at the moment the
                                    // swipe is recognised.
                                    horizontalOffset = event.x - firstMoveX
                                }
                                isHorizontalTouching = true
                                vb.scrollView.setScroll(false)
                            }
                        }
                    }
                    // Because && binds tighter than ||, a quick flick also counts when it was
                    // mostly sideways and ended within 300 ms of the first move, even if it never
                    // crossed the threshold.
                    MotionEvent.ACTION_UP -> {
                        // 横向滑动中或在时间阈值内横向移动较多时，发送横向偏移
                        if (isHorizontalTouching || movingDistanceX > movingDistance && System.currentTimeMillis() - horizontalTime < 300) {
                            // Any stored offset below 2, including every leftward (negative)
                            // value, is replaced by the final distance, so a leftward swipe
                            // reports where the finger lifted and a rightward one reports the
                            // distance at recognition.
                            if (horizontalOffset < 2) {
                                horizontalOffset = event.x - firstMoveX
                            }
                            // The offset is handed to observers through the shared view model.
                            viewModel.opacity.value = horizontalOffset
                        }
                        // Vertical scrolling is restored and the gesture state reset so the next
                        // touch starts fresh.
                        isHorizontalTouching = false
                        vb.scrollView.setScroll(true)
                        // 手指离开屏幕后清空起始坐标
                        firstMoveY = 0f
                        firstMoveX = 0f
                        horizontalOffset = 0f
                    }
                    // A cancelled gesture resets the same state but publishes nothing.
                    MotionEvent.ACTION_CANCEL -> {
                        isHorizontalTouching = false
                        vb.scrollView.setScroll(true)
                        firstMoveY = 0f
                        firstMoveX = 0f
                        horizontalOffset = 0f
                    }
                }
                false
            }
        }
    }

    /**
    * 点击日期列时按点击位置打开新事件
     *
     * @param layoutPosition 列在容器中的位置
     */
    private fun View.openNewEvent(layoutPosition: Int) {
        // The touch listener returns false so the click still fires; it records the y of the
        // lifting touch, which is delivered before the click callback reads it.
        var touchY = 0f
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                "y==${event.y}"
                touchY = event.y
            }
            false
        }
        // Created only on the first tap of this column and then reused for that column.
        val sdf: SimpleDateFormat by lazy {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
        var hour = 0f
        setOnClickListener {
            "weekConstraintList$layoutPosition"
            // 计算时间
            selectedCalendar.time = sdf.parse(viewModel.weekEventGroups[currentWeek][layoutPosition / 2].date) ?: Date()
            // Converts the tap height to fractional hours below the 19 dp inset; the column's
            // child position is halved because day columns sit at even positions 0, 2 … 12 with
            // separators in between.
            hour = (touchY - dpToPx(19)) / floatDpToPx(54.5f)
            selectedCalendar.set(Calendar.HOUR_OF_DAY, hour.toInt())
            // Rounds down to the hour or half hour: a tap at 2.75 hours gives 45 minutes, which is
            // over 30, so 02:30; exactly 2.5 hours gives 30, which is not over 30, so 02:00.
            selectedCalendar.set(Calendar.MINUTE, if ((hour - hour.toInt()) * 60 > 30) 30 else 0)

            (activity as AppCompatActivity).openCreateEvent(
                "from" to 0,
                "date" to selectedCalendar.timeInMillis
            )
        }
    }

    /**
     * 打开事件编辑页，并把参数放入 Intent
     */
    private fun AppCompatActivity.openCreateEvent(vararg params: Pair<String, Any?>) {
        // Only Int, String, Boolean, Long and Parcelable values are copied into the intent; values
        // of other types and nulls are not added.
        if (params.isNotEmpty()) {
            val intent = Intent(this, CreateEventActivity::class.java)
            for ((key, value) in params) {
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                }
            }
            startActivity(intent)
            // With extras and without, the call passes a different second transition id.
            overridePendingTransition(2130772027, 2130772029)
        } else {
            startActivity(Intent(this, CreateEventActivity::class.java))
            overridePendingTransition(2130772027, 2130772028)
        }
    }

    /**
     * 高亮当前选中的日期列
     */
    fun updateSelectedDay() {
        // Repaints the previously highlighted column with the plain color, then the column at
        // viewModel.selectedWeekDay with the highlight color; when both indices are equal the
        // second call wins, so the column stays highlighted.
        if (selectedIndex != -1 && columnLayouts.isNotEmpty()) {
            columnLayouts[selectedIndex].setBackgroundColor(5074915)
            columnLayouts[viewModel.selectedWeekDay].setBackgroundColor(441282531)
            selectedIndex = viewModel.selectedWeekDay
        }
    }

    /**
     * 创建七个日期列及其分隔线
     */
    @SuppressLint("ClickableViewAccessibility", "SimpleDateFormat")
    fun initWeekColumns() {
        // Rebuilds all columns, so calling it again does not stack duplicate views.
        vb.weekColumnLayout.removeAllViews()
        columnLayouts.clear()
        // The 61 dp left margin leaves room for the hour labels; the rest of the recycler width is
        // split into seven. Example at 3x: width 1080 px, 61 dp = 183 px, so each column is (1080
        // − 183) / 7 = 128 px.
        var left = dpToPx(61)
        val columnWidth = ((vb.recyclerView.width - left) / 7f).toInt()
        // Thirteen children: day columns at even i and half-dp separators at odd i, each separator
        // placed at the left edge of the next column after left has moved on.
        for (i in 0 until 13) {
            if (i % 2 == 0) {
                val layout = ConstraintLayout(requireActivity())
                layout.id = View.generateViewId()
                vb.weekColumnLayout.addView(layout)
                // Layout params are changed after addView because the container supplies
                // FrameLayout params, which is what the margin cast expects.
                layout.layoutParams.width = columnWidth
                layout.layoutParams.height = -1
                (layout.layoutParams as FrameLayout.LayoutParams).setMargins(left, 0, 0, 0)
                left += columnWidth
                columnLayouts.add(layout)
                // Passes the child position, not the day index; openNewEvent halves it.
                layout.openNewEvent(i)
            } else {
                val line = View(activity)
                line.setBackgroundColor(-4599842)
                vb.weekColumnLayout.addView(line)
                line.layoutParams.width = floatDpToPx(0.5f)
                line.layoutParams.height = -1
                (line.layoutParams as FrameLayout.LayoutParams).setMargins(left, 0, 0, 0)
            }
        }
        // With no stored choice, today's DAY_OF_WEEK (1 for Sunday to 7 for Saturday) minus one
        // picks the column, so Sunday is column 0.
        if (viewModel.selectedWeekDay == -1) {
            viewModel.selectedWeekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        }
        selectedIndex = viewModel.selectedWeekDay
        columnLayouts[viewModel.selectedWeekDay].setBackgroundColor(441282531)
    }

    /**
     * Runs its steps in a post on the recycler view, whose width sizes the columns, and in the
     * order the later steps need: columns, time line, scroll, then events.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun initWeekView() {
        if (!isViewBindingInitialized()) return
        vb.recyclerView.post {
            initWeekColumns()
            updateCurrentTimeIndicator()
            scheduleScrollToNow()
            loadWeekEvents(currentWeek)
        }
    }

    /**
     * 滚动到当前时间指示线
     *
     */
    fun scheduleScrollToNow() {
        // The binding is checked again inside the one-second delay because the view may be gone by
        // then; the target is the top margin that updateCurrentTimeIndicator gives the time line.
        if (!isViewBindingInitialized()) return
        vb.scrollView.postDelayed({
            if (isViewBindingInitialized()) {
                vb.scrollView.scrollTo(0, (vb.headerLayout.layoutParams as RelativeLayout.LayoutParams).topMargin)
            }
        }, 1000)
    }

    /**
     * 显示或隐藏当前时间指示线
     */
    @SuppressLint("SetTextI18n")
    fun updateCurrentTimeIndicator() {
        // Needs a loaded week; entries 0 and 6 are read as the first and last day, so the week
        // must have seven entries.
        if(!isViewBindingInitialized()) return
        if (currentWeek < 0 || viewModel.weekEventGroups.isEmpty() || viewModel.weekEventGroups[currentWeek].isEmpty())
            return
        val now = Calendar.getInstance()

        val  startDate = viewModel.dateFormat.parse(viewModel.weekEventGroups[currentWeek][0].date) ?: Date()
        val  endDate = viewModel.dateFormat.parse(viewModel.weekEventGroups[currentWeek][6].date) ?: Date()

        // 当前时间在本周内才显示指示线
        if(now.timeInMillis >= startDate.time && now.timeInMillis < Calendar.getInstance().apply { time = endDate; add(Calendar.DATE, 1) }.timeInMillis) {
            vb.headerLayout.visibility = View.VISIBLE
            val hour = now.get(Calendar.HOUR_OF_DAY)
            val minute = now.get(Calendar.MINUTE)

            // 接近整点时记录对应的小时
            val selected = if (minute > 49) hour + 1 else if (minute < 11) hour else -1
            if (selected == -1) {
                viewModel.selectedIndex = selected
            } else {
                if (selected != viewModel.selectedIndex) {
                    viewModel.selectedIndex = selected
                }
            }

            // Every row is rebound so the hidden label moves with the line.
            timeAdapter.notifyDataSetChanged()

            // 设置动态margin
            val marginRightnow = floatDpToPx(54.5f) * hour + floatDpToPx(minute.toFloat() / 60F * 54.5f) + dpToPx(10)
            (vb.headerLayout.layoutParams as RelativeLayout.LayoutParams).setMargins(0, marginRightnow, 0, 0)

            vb.headerLayout.requestLayout()

            // 生成个位数最前用0占位
            vb.headerText.text = "${if (hour < 10) "0$hour" else "$hour"}:${if (minute < 10) "0$minute" else "$minute"}"
            currentTimeVisible = true
        } else {
            // 隐藏当前时间指示线
            vb.headerLayout.visibility = View.GONE
            currentTimeVisible = false
        }
    }
    /**
     * 更新周事件数据
     *
     * @param week 周号参数
     * 加载周事件数据到视图中
     */
    @SuppressLint("ClickableViewAccessibility", "SimpleDateFormat")
    fun loadWeekEvents(week: Int) {
        // Redraws the whole week from viewModel.weekEventGroups[week] and records week as
        // currentWeek for the other methods.
        if (!isViewBindingInitialized()) return
        currentWeek = week
        // The week's first date in viewModel.rightCal forces one redraw, and the date is removed
        // so the flag is used only once.
        if (viewModel.rightCal.isNotEmpty() && viewModel.weekEventGroups.isNotEmpty() && viewModel.rightCal.contains(viewModel.weekEventGroups[currentWeek][0].date)) {
            needsRefresh = true
            viewModel.rightCal.remove(viewModel.weekEventGroups[currentWeek][0].date)
        }
        // Without data or columns nothing is drawn unless a refresh was forced.
        if((viewModel.weekEventGroups.isEmpty() || columnLayouts.isEmpty()) && !needsRefresh) return
        else needsRefresh = false
        selectedDate = viewModel.weekEventGroups[currentWeek][0].date
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()

        // Parses the "start~end" parts of each event's duration; only the hour and minute of the
        // result are used.
        val dura: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        // All-day rows are cleared and the empty placeholder shown again; an all-day event hides
        // it below.
        vb.sundayLinear.removeAllViews()
        vb.mondayLinear.removeAllViews()
        vb.tuesdayLinear.removeAllViews()
        vb.wednesdayLinear.removeAllViews()
        vb.thursdayLinear.removeAllViews()
        vb.fridayLinear.removeAllViews()
        vb.saturdayLinear.removeAllViews()
        vb.divider.visibility = View.GONE
        vb.allDayEmptyView.visibility = View.VISIBLE
        shownEventIds.clear()
        // Day index i fills columnLayouts[i], so the two lists must stay in the same order.
        viewModel.weekEventGroups[currentWeek].forEachIndexed { index, dateEventBean ->
            // 多列显示容器
            val weekConstraintList by lazy { mutableListOf<View>() }
            val columnHeightsList by lazy { mutableListOf<TestTopHeight>() }
            if (columnLayouts.isNotEmpty()) {
                (columnLayouts[index] as ViewGroup).removeAllViews()
            }
            if(dateEventBean.data.isNotEmpty() && columnLayouts.isNotEmpty()) {
                weekConstraintList.clear()
                columnHeightsList.clear()

                dateEventBean.data.forEach { timeItem ->
                    if (timeItem.duration != "\u5168\u5929" && timeItem.duration != "00:00~24:00" && timeItem.isAllDay != "T") {
                        val newView = LayoutInflater.from(activity)
                            .inflate(R.layout.event_item_show_time_layout, (columnLayouts[index]) as ConstraintLayout, false)
                        // The tag carries "id~localId" so layoutEventColumns can rebuild the
                        // editor extras from the view alone.
                        newView.tag = "${timeItem.id}~${timeItem.localId}"
                        // Inner views get fresh ids so repeated inflations in one column do not
                        // share ids.
                        newView.findViewById<View>(R.id.end).id = View.generateViewId()
                        val timeList = timeItem.duration.split("~")
                        startTime.timeInMillis =
                            (dura.parse(timeList[0]) ?: Date()).time
                        endTime.timeInMillis =
                            (dura.parse(timeList[1]) ?: Date()).time
                        start.time = timeItem.startTime
                        end.time = timeItem.endTime
                        // An end hour before the start hour, or an end on another date when the
                        // start hour is not 0, is drawn up to 24:00; "22:00~01:00" becomes 22:00
                        // to 24:00, two hours tall.
                        if (endTime.get(Calendar.HOUR_OF_DAY) < startTime.get(Calendar.HOUR_OF_DAY) || start.get(Calendar.DATE) != end.get(Calendar.DATE) && startTime.get(Calendar.HOUR_OF_DAY) != 0) {
                            endTime.set(Calendar.HOUR_OF_DAY, 24)
                            endTime.set(Calendar.MINUTE, 0)
                        }
                        // 换算marginTop和高度
                        val bean = TestTopHeight(floatDpToPx(54.5f) * startTime.get(Calendar.HOUR_OF_DAY) + floatDpToPx(startTime.get(
                                                            Calendar.MINUTE).toFloat() / 60F * 54.5f) + dpToPx(19),
                                                floatDpToPx(54.5f) * (if (endTime.get(
                                                                        Calendar.HOUR_OF_DAY) == 0) 24 - startTime.get(
                                                                        Calendar.HOUR_OF_DAY) else endTime.get(
                                                            Calendar.HOUR_OF_DAY) - startTime.get(
                                                            Calendar.HOUR_OF_DAY)) + floatDpToPx(
                                                    (endTime.get(Calendar.MINUTE) - startTime.get(
                                                            Calendar.MINUTE)).toFloat() / 60F * 54.5f))

                        // 判断是否小于最小高度，小于替换成最小高度
                        if (bean.height < viewModel.dayOffset) {
                            // viewModel.dayOffset is the smallest height drawn, so short events
                            // still leave room for a title.
                            bean.height = viewModel.dayOffset
                        }
                        val titleText = newView.findViewById<TextView>(R.id.text)
                        titleText.id = View.generateViewId()
                        // 表现标题
                        titleText.text = timeItem.title
                        // One title line per 17 dp of height, so 81.75 dp allows four lines.
                        titleText.maxLines = abs(bean.height / dpToPx(17))
                        // Width 0 means the width comes from the start and end constraints set in
                        // layoutEventColumns.
                        val layoutParams = ConstraintLayout.LayoutParams(0, bean.height)
                        layoutParams.topMargin = bean.top
                        layoutParams.topToTop = (columnLayouts[index]).id
                        newView.layoutParams = layoutParams

                        // 按高度从高到低排列，高度相同时按顶部位置排列
                        var indexOfOverlay = -1
                        for ((innerPosition, innerItem) in columnHeightsList.withIndex()) {
                            if (innerItem.height < bean.height || innerItem.height == bean.height && innerItem.top > bean.top) {
                                indexOfOverlay = innerPosition
                                break
                            }
                        }

                        if (indexOfOverlay == -1) {
                            weekConstraintList.add(newView)
                            columnHeightsList.add(
                                TestTopHeight(bean.top, bean.height))
                        } else {
                            weekConstraintList.add(indexOfOverlay, newView)
                            columnHeightsList.add(
                                indexOfOverlay,
                                TestTopHeight(
                                    bean.top,
                                    bean.height
                                )
                            )
                        }
                    } else {
                        // 全天事件使用TextView显示
                        vb.divider.visibility = View.VISIBLE

                        vb.allDayEmptyView.visibility = View.GONE

                        // getDayOfWeek values 1 to 7 map Sunday to Saturday; any other value drops
                        // the event.
                        val dayOfTheWeek = getDayOfWeek(dateEventBean.date)
                        (when (dayOfTheWeek) {
                            1 -> vb.sundayLinear
                            2 -> vb.mondayLinear
                            3 -> vb.tuesdayLinear
                            4 -> vb.wednesdayLinear
                            5 -> vb.thursdayLinear
                            6 -> vb.fridayLinear
                            7 -> vb.saturdayLinear
                            else -> null
                        })?.let { container ->
                            startTimeDes(timeItem, container)
                        }
                    }
                }

                // 排布当天的事件视图
                layoutEventColumns(
                    IntRef(),
                    ConstraintSet(),
                    mutableListOf(),
                    mutableListOf(),
                    mutableListOf(),
                    lazy { weekConstraintList },
                    lazy { columnHeightsList },
                    IntRef().apply { element = maxColumnWidth },
                    dateEventBean,
                    columnLayouts[index] as ConstraintLayout
                )
            }
        }
    }

    /**
     * 添加全天事件视图，点击进入编辑页
     * @param item
     */
    fun startTimeDes(item: EventItemBean, container: LinearLayout) {
        // A duplicate id is skipped only if it is already in shownEventIds.
        if (!shownEventIds.contains("${item.id},")) {
            val titleText = TextView(activity)
            titleText.text = item.title
            titleText.setTextColor(Color.BLACK)
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            titleText.maxLines = 1
            titleText.ellipsize = TextUtils.TruncateAt.END
            titleText.setPadding(dpToPx(2), dpToPx(5),
                dpToPx(0), dpToPx(5))
            titleText.setBackgroundResource(R.drawable.world_title_left_radius_bg)
            // A localId of 0 is replaced by viewModel.getEventLengthById for the event's id.
            titleText.setOnClickListener {
                (activity as AppCompatActivity).openCreateEvent(
                    "id" to item.id,
                    "cal_event_id" to item.calEventId,
                    "localId" to if(item.localId == 0L) viewModel.getEventLengthById(item.id) else item.localId,
                    "from" to 0
                )
            }
            // 将 TextView 添加到容器中
            container.addView(titleText)
            // 设置外边距
            val margin = floatDpToPx(1.5f)
            (titleText.layoutParams as LinearLayout.LayoutParams).setMargins(margin, margin, margin, margin)
        }
    }

    /**
     * 判断两个时间段是否重叠
     */
    fun isOverlapping(start1: Int, end1: Int, start2: Int, end2: Int): Boolean {
        // Intervals are half-open, so events that only touch do not overlap: 0–100 and 100–150
        // give false.
        return start1 < end2 && end1 > start2
    }

    override fun lazyLoad() {
    }

    /**
     * The week is built on start only when event groups are already loaded.
     */
    override fun onStart() {
        super.onStart()
        if(viewModel.weekEventGroups.isNotEmpty()) {
            initWeekView()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 逐个排布事件视图：与之前的事件重叠时并排显示，重叠超过两个时不显示
     */
    private fun layoutEventColumns(
        index: IntRef,
        constraintSet: ConstraintSet,
        overlappingIndices: MutableList<Int>, // 重叠项的索引
        startXList: MutableList<Int>,
        mutableTLIS: MutableList<Rect>, // 已排布项的可见区域
        weekConstraintList: Lazy<MutableList<View>>,
        columnHeightsList: Lazy<MutableList<TestTopHeight>>,
        maxColumnWidth: IntRef,
        dateEventBean: DateEventBean,
        tvx: ConstraintLayout
    ) {
        // Places the view at index.element, then calls itself with the counter advanced, so each
        // call handles one event in height order and the recursion depth equals the day's number
        // of timed events.
        if (index.element < weekConstraintList.value.size) {
            val ht = weekConstraintList.value[index.element]
            val htz = columnHeightsList.value[index.element]

            // The view is added before cloning so the cloned set includes it.
            tvx.addView(ht)
            constraintSet.clone(tvx)
            // The first view, which is the tallest, spans the full column width.
            if (index.element == 0) {
                constraintSet.connect(ht.id, ConstraintSet.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(ht.id, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END)
                index.element ++
                constraintSet.applyTo(tvx)
                if (index.element < weekConstraintList.value.size)
                    // The recursion runs before this listener is set, so this edit listener
                    // replaces any popup listener that later steps put on the first view.
                    layoutEventColumns(index, constraintSet, overlappingIndices, startXList, mutableTLIS, weekConstraintList, columnHeightsList, maxColumnWidth, dateEventBean, tvx)
                val sp = ht.tag.toString().split("~")
                ht.setOnClickListener {
                    (activity as AppCompatActivity).openCreateEvent(
                        "id" to sp[0].toLong(),
                        "localId" to (if(sp[1].toLong() == 0L) viewModel.getEventLengthById(sp[0].toLong()) else sp[1].toLong()),
                        "from" to 0
                    )
                }
            } else {
                tvx.post { }
                // Scratch lists are shared across calls and emptied for each new view.
                overlappingIndices.clear()
                startXList.clear()
                mutableTLIS.clear()
                val test = mutableListOf<Rect>()
                val tests = mutableListOf<Int>()
                // Only views placed earlier are compared; each one that overlaps vertically is
                // recorded, its on-screen width lowers the narrowest-width tracker, and its left
                // edge is kept once.
                for ((currentIndex, item) in columnHeightsList.value.withIndex()) {
                    if(currentIndex < index.element) {
                        val ts = Rect()
                        weekConstraintList.value[currentIndex].getGlobalVisibleRect(ts)
                        if(isOverlapping(item.top, item.top + item.height, htz.top, htz.top + htz.height)) {
                            overlappingIndices.add(currentIndex)
                            val w = ts.right - ts.left
                            if (w < maxColumnWidth.element) {
                                maxColumnWidth.element = w
                            }
                            if (!startXList.contains(ts.left))
                                startXList.add(ts.left)

                            if (test.isNotEmpty()) {
                                var innerPosition = -1
                                // Inserts before the first rect whose left is at or past the new
                                // one, keeping rects sorted by left, with their view ids in tests
                                // at the same positions.
                                for ((innerIndex, sortedRect) in test.withIndex()) {
                                    if (sortedRect.left >= ts.left) {
                                        innerPosition = innerIndex
                                        break
                                    }
                                }
                                if (innerPosition > -1) {
                                    test.add(innerPosition, ts)
                                    tests.add(innerPosition, weekConstraintList.value[currentIndex].id)
                                } else {
                                    test.add(ts)
                                    tests.add(weekConstraintList.value[currentIndex].id)
                                }
                            } else {
                                test.add(ts)
                                tests.add(weekConstraintList.value[currentIndex].id)
                            }
                        }
                        mutableTLIS.add(ts)
                    }
                }
                // Built only when first shown, listing all of this day's events.
                val datePopup by lazy {
                    XPopup.Builder(activity)
                        .asCustom(
                            DateListPopupView(requireActivity(), dateEventBean.data, dateEventBean.date, 0)
                        )
                }
                var operation = false

                // With no overlap the view takes the full column width and opens the editor.
                if(overlappingIndices.isEmpty()) {
                    constraintSet.connect(ht.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(ht.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    val sp = ht.tag.toString().split("~")
                    ht.setOnClickListener {
                        (activity as AppCompatActivity).openCreateEvent(
                            "id" to sp[0].toLong(),
                            "localId" to (if(sp[1].toLong() == 0L) viewModel.getEventLengthById(sp[0].toLong()) else sp[1].toLong()),
                            "from" to 0
                        )
                    }
                } else if(overlappingIndices.size == 1) {
                    // If the overlapping view starts at the parent and also ends there, its end is
                    // tied to this view's start so the two split the width; if it does not start
                    // at the parent, this view goes to its left instead. Both then open the day
                    // popup.
                    if((weekConstraintList.value[overlappingIndices[0]].layoutParams as ConstraintLayout.LayoutParams).startToStart == ConstraintSet.PARENT_ID) {
                        if ((weekConstraintList.value[overlappingIndices[0]].layoutParams as ConstraintLayout.LayoutParams).endToEnd == ConstraintSet.PARENT_ID) {
                            constraintSet.connect(weekConstraintList.value[overlappingIndices[0]].id, ConstraintSet.END, ht.id, ConstraintSet.START)
                        }
                        constraintSet.connect(ht.id, ConstraintSet.START, weekConstraintList.value[overlappingIndices[0]].id, ConstraintSet.END)
                        constraintSet.connect(ht.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    } else {
                        constraintSet.connect(ht.id, ConstraintSet.END, weekConstraintList.value[overlappingIndices[0]].id, ConstraintSet.START)
                        constraintSet.connect(ht.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    }
                    fun showDatePopup(view: View) {
                        datePopup.show()
                    }
                    weekConstraintList.value[overlappingIndices[0]].setOnClickListener(::showDatePopup)
                    ht.setOnClickListener(::showDatePopup)
                } else if (overlappingIndices.size == 2) {
                    // With two overlaps this view goes to the right of the second one and shows
                    // "..." as its title, which assumes its first child is a TextView; tapping it
                    // opens the popup.
                    constraintSet.connect(weekConstraintList.value[overlappingIndices[1]].id, ConstraintSet.END, ht.id, ConstraintSet.START)
                    constraintSet.connect(ht.id, ConstraintSet.START, weekConstraintList.value[overlappingIndices[1]].id, ConstraintSet.END)
                    constraintSet.connect(ht.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    // 准备更多事件提示框
                    val summaryTextView = (ht as ViewGroup).getChildAt(0) as TextView
                    summaryTextView.text = "..."
                    fun showDatePopup(view: View) {
                        datePopup.show()
                    }
                    ht.setOnClickListener(::showDatePopup)
                } else {
                    // Three or more overlaps mark this view for removal after the constraints are
                    // applied.
                    operation = true
                }

                // The counter advances and the constraints are applied before the recursion, so
                // the next view is placed on top of this layout.
                index.element ++
                constraintSet.applyTo(tvx)
                if(operation)
                    tvx.removeView(ht)
                if (index.element < weekConstraintList.value.size)
                    layoutEventColumns(index, constraintSet, overlappingIndices, startXList, mutableTLIS, weekConstraintList, columnHeightsList, maxColumnWidth, dateEventBean, tvx)
            }
        }
    }
}
