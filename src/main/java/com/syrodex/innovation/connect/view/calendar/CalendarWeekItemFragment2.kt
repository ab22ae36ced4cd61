/*
 * Shows one week of events as seven side-by-side day columns in a single FrameLayout, each column
 * a RecyclerView with its own WeekItemAdapter, fed from the week group at index getArgument in the
 * activity-scoped MainViewModel. rebuildWeek lays out the columns, their scroll arrows, the
 * divider lines, a pass-through overlay, a column marker for dragging and a floating popup.
 * onDayTouch then runs a gesture state machine over shared fields: a press arms a delayed drag,
 * moves slide the popup and marker, and a release either selects the day, reports horizontal
 * travel to viewModel.opacity, or moves the event to another day and updates its times. The
 * activity calls intercept(), which is true only while dragging. Building needs lazy loading
 * finished and an index that exists in weekEventGroups.
 */
package com.syrodex.innovation.connect.view.calendar

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.EventItemBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.formatTimeRangeSpan
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.customize.TriangleView
import com.syrodex.innovation.connect.databinding.FragmentCalendarWeekItemView2Binding
import com.syrodex.innovation.connect.util.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class CalendarWeekItemFragment2 : BaseLazyFragment2<FragmentCalendarWeekItemView2Binding>(),
    MainActivity.TouchInterceptor {

    /**
     * Scoped to MainActivity so every week page reads the same weekEventGroups and writes the same
     * LiveData; when there is no activity a new MainViewModel is created instead.
     */
    private val viewModel by lazy {
        activity?.let {
            ViewModelProviders.of(it as MainActivity).get(MainViewModel::class.java)
        } ?: MainViewModel()
    }

    /**
     * Builds only once an index has been assigned. Measuring runs only while weekItemHeight still
     * equals the 90dp default, and it is posted because contentLayout has no height until it has
     * been laid out.
     */
    override fun lazyLoad() {
        if (getArgument > -1) {
            if (weekItemHeight == dpToPx(90)) {
                vb.contentLayout.post {
                    measureWeekHeight()
                }
            }
            rebuildWeek()
        }
    }

    /**
     * The activity asks this to decide whether touches stay with this page. It is true only from
     * showDragView until the release branch of onDayTouch.
     */
    override fun intercept(event: MotionEvent) = dragging
    /**
     * Index of this page's week inside viewModel.weekEventGroups; -1 means none assigned yet,
     * which makes lazyLoad skip building.
     */
    private var getArgument = -1
    /**
     * The index is always stored, but the page rebuilds at once only when it is already loaded and
     * bound and the index exists; otherwise lazyLoad builds it later.
     */
    fun setArgument(n: Int) {
        if (isLazyLoaded() && isVbInitialized()) {
            getArgument = n
            if (n < viewModel.weekEventGroups.size) rebuildWeek()
        } else {
            getArgument = n
        }
    }

    fun getPosition() = getArgument

    @SuppressLint("ClickableViewAccessibility", "SimpleDateFormat")
    fun rebuildWeek() {
        // Returns early before lazy loading, or when the index is out of range, for example index
        // 3 with only three groups.
        if (!isLazyLoaded() || viewModel.weekEventGroups.size <= getArgument) return
        // Clearing the children and all four per-column lists together keeps list index i equal to
        // column i, which the scroll listener and the drop logic rely on.
        vb.contentLayout.removeAllViews()
        lastLayoutTime = System.currentTimeMillis()
        dayRecyclerViews.clear()
        topTriangles.clear()
        bottomBadges.clear()
        dayOffsets.clear()
        val weekFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }
        val cal = Calendar.getInstance()
        for (i in 0..6) {
            // dayOffsets holds each column's right edge. On a 1080px screen the values are 154,
            // 308, …, 925, 1080, so indexOfFirst { it > x } turns an x position into a column
            // index.
            dayOffsets.add(ScreenUtils.getScreenWidth() * (i + 1) / 7)
            // The day's date string sets cal, and cal decides whether the column is drawn in full
            // colour.
            val date = weekFormat.parse(viewModel.weekEventGroups[getArgument][i].date) ?: Date()
            cal.time = date
            //初始化一周的日历，共七个
            val recyclerView = RecyclerView(requireActivity()).also { recyclerView ->
                recyclerView.layoutParams = FrameLayout.LayoutParams(
                    ScreenUtils.getScreenWidth() / 7,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    // Column i starts at screenWidth*i/7 and is screenWidth/7 wide. With 1080px
                    // that is width 154, with column 6 starting at 925.
                    leftMargin = ScreenUtils.getScreenWidth() * i / 7
                }
                recyclerView.layoutManager = CatchLinearLayoutManager(requireActivity())
                // The adapter receives the group's own list, so adding to or removing from
                // adapter.data also changes viewModel.weekEventGroups.
                val adapter = WeekItemAdapter(data = viewModel.weekEventGroups[getArgument][i].data)
                // Days at or after viewModel.pendingCal are drawn in full colour. Earlier days get
                // grey titles and half-alpha details in convert.
                adapter.highlighted = cal.timeInMillis >= viewModel.pendingCal.timeInMillis
                // Each column passes its touches to onDayTouch with its index. Returning true
                // consumes the event, so the list does not scroll while an item is being dragged.
                recyclerView.setOnTouchListener { _, event ->
                    onDayTouch(recyclerView, i, adapter, event)
                }
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // At rest, a column with more than six items shows only the arrow toward
                        // hidden content: the top arrow at the bottom end, the bottom arrow at the
                        // top end. Stopping midway leaves both arrows as they were.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Once scrolling stops, taps may select a day again.
                            skipDayClick = false
                            if (!recyclerView.canScrollVertically(1)) {
                                // The column is found by instance in dayRecyclerViews. The result
                                // is -1 for a list that a rebuild has already dropped.
                                val pos = dayRecyclerViews.indexOf(recyclerView)
                                if (pos > -1) {
                                    val adapter = recyclerView.adapter as WeekItemAdapter
                                    if (adapter.data.size > 6) {
                                        bottomBadges[pos].visibility = View.GONE
                                        topTriangles[pos].visibility = View.VISIBLE
                                    }
                                }
                            } else if (!recyclerView.canScrollVertically(-1)) {
                                val pos = dayRecyclerViews.indexOf(recyclerView)
                                if (pos > -1) {
                                    val adapter = recyclerView.adapter as WeekItemAdapter
                                    if (adapter.data.size > 6) {
                                        topTriangles[pos].visibility = View.GONE
                                        bottomBadges[pos].visibility = View.VISIBLE
                                    }
                                }
                            }
                        } else {
                            // Any drag or settle of the list blocks day selection and stops a
                            // pending showDragView from starting. Long columns show both arrows
                            // while moving.
                            skipDayClick = true
                            val pos = dayRecyclerViews.indexOf(recyclerView)
                            if (pos > -1) {
                                val adapter = recyclerView.adapter as WeekItemAdapter
                                if (adapter.data.size > 6) {
                                    topTriangles[pos].visibility = View.VISIBLE
                                    bottomBadges[pos].visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
                recyclerView.adapter = adapter
                dayRecyclerViews.add(recyclerView)
            }
            // Children draw in the order they are added: each day's list, bottom arrow and top
            // arrow, then the dividers, the overlay and the popup. dragView is inserted at index
            // 0, underneath everything.
            vb.contentLayout.addView(recyclerView)
            //初始化一周的底部箭头，共七个，在recyclerview数量大于6时显示
            LayoutInflater.from(requireActivity()).inflate(R.layout.layout_triangle, null, false)
                .also { trianleView ->
                    trianleView.layoutParams = FrameLayout.LayoutParams(
                        ScreenUtils.getScreenWidth() / 7,
                        dpToPx(15)
                    ).apply {
                        leftMargin = ScreenUtils.getScreenWidth() * i / 7
                        gravity = Gravity.BOTTOM
                    }
                    // The bottom arrow starts visible only for more than six items; seven items
                    // show it, six do not.
                    trianleView.visibility =
                        if (viewModel.weekEventGroups[getArgument][i].data.size > 6) View.VISIBLE else View.GONE
                    bottomBadges.add(trianleView)
                }.let {
                    vb.contentLayout.addView(it)
                }
            //初始化一周的顶部箭头，共七个，默认隐藏
            LayoutInflater.from(requireActivity()).inflate(R.layout.layout_triangle, null, false)
                .also { trianleView ->
                    (trianleView.findViewById(R.id.triangle) as TriangleView).setDirection(0)
                    // Same size as the bottom arrow but anchored at the top by the default
                    // gravity. It stays hidden until the scroll listener reveals it.
                    trianleView.layoutParams = FrameLayout.LayoutParams(
                        ScreenUtils.getScreenWidth() / 7,
                        dpToPx(15)
                    ).apply {
                        leftMargin = ScreenUtils.getScreenWidth() * i / 7
                    }
                    trianleView.visibility = View.GONE
                    topTriangles.add(trianleView)
                }.let {
                    vb.contentLayout.addView(it)
                }
        }
        //初始化一周的分隔线
        for (i in 1..6) {
            // Six 1dp lines on the inner column boundaries, at i = 1..6, in 0xFFF2F6FF.
            View(requireActivity()).apply {
                layoutParams =
                    FrameLayout.LayoutParams(
                        dpToPx(1),
                        FrameLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        leftMargin = ScreenUtils.getScreenWidth() * i / 7
                    }
                setBackgroundColor(0xFFF2F6FF.toInt())
                vb.contentLayout.addView(this)
            }
        }
        //添加一个铺满容器、不消费触摸事件的view
        View(requireActivity()).apply {
            // Covers the whole layout, but its listener returns false, so every touch passes
            // through to the columns beneath.
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            setOnTouchListener { v, event ->
                ignoreTouch(v, event)
            }
            vb.contentLayout.addView(this)
        }
        //添加到父容器中
        if (vb.contentLayout.indexOfChild(dragView) > -1) {
            vb.contentLayout.removeView(dragView)
        }
        vb.contentLayout.addView(dragView, 0)
        if (vb.contentLayout.indexOfChild(popupView) > -1) {
            vb.contentLayout.removeView(popupView)
        }
        // Added last so the dragged popup draws above every column; it stays hidden until
        // showPopup.
        vb.contentLayout.addView(popupView)
        popupView.visibility = View.GONE
        viewModel.weekEventGroups[getArgument][0].date
        vb.contentLayout.requestLayout()
    }

    /**
     * First read on an ACTION_DOWN, after rebuildWeek has attached popupView. Only then does the
     * view have FrameLayout params, because it was inflated without a root. Changing these margins
     * is what moves the popup.
     */
    private val dragParams by lazy {
        popupView.layoutParams as FrameLayout.LayoutParams
    }

    /**
     * -1234 is a sentinel for "no press in progress". ACTION_DOWN picks an item only while it
     * holds, and every release restores it.
     */
    private var touchMarginTop = -1234
    private var touchMarginLeft = -1234
    /**
     * The finger's position and time at press. They feed the 600ms tap threshold, the 10dp
     * movement checks and the popup offsets.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var touchDownTime = 0L
    private var lastLayoutTime = 0L
    /**
     * originColumn is where the press began, anchorColumn is the column the marker last snapped
     * to, and targetColumn is the column under the popup now. A value of -1 means no column edge
     * matched.
     */
    private var originColumn = 0
    private var anchorColumn = 0
    private var targetColumn = 0

    @SuppressLint("ClickableViewAccessibility", "SimpleDateFormat")
    override fun initView(view: View) {}

    /**
     * Returning false means the full-size overlay never consumes a touch.
     */
    private fun ignoreTouch(v: View, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Copies the text and colour strip of the pressed row into the popup and restores the
     * previously dimmed row. The pressed row is then left at half alpha as a placeholder while the
     * popup is lifted 10dp in Z.
     */
    fun showPopup(v: View) {
        highlightedView?.alpha = 1f
        popupView.findViewById<TextView>(R.id.title).text = v.findViewById<TextView>(R.id.title).text
        popupView.findViewById<TextView>(R.id.verb).text = v.findViewById<TextView>(R.id.verb).text
        popupView.findViewById<TextView>(R.id.time_slash).text =
            v.findViewById<TextView>(R.id.time_slash).text
        popupView.findViewById<View>(R.id.color).background =
            v.findViewById<View>(R.id.color).background
        // Undoes the white-on-blue press style. Because it also sets alpha to 1, the dimming to
        // 0.5 has to come after it.
        v.resetViewColors()
        v.alpha = 0.5f
        popupView.visibility = View.VISIBLE
        highlightedView = v
        popupView.translationZ = dpToPx(10).toFloat()
    }

    /**
     * These colours match the non-header branch of convert for a highlighted day.
     */
    private fun View.resetViewColors() {
        alpha = 1f
        findViewById<TextView>(R.id.title).setTextColor(Color.parseColor("#ff333333"))
        findViewById<TextView>(R.id.verb).setTextColor(Color.parseColor("#ff4d6fe3"))
        findViewById<TextView>(R.id.time_slash).setTextColor(Color.parseColor("#ff4d6fe3"))
        findViewById<View>(R.id.bg).setBackgroundColor(Color.parseColor("#fff2f6ff"))
    }

    /**
     * The same white-on-0xFF4D6FE3 style that convert uses for lastIsHeader items.
     */
    private fun View.highlightTouched() {
        alpha = 1f
        findViewById<TextView>(R.id.title).setTextColor(Color.parseColor("#FFFFFFFF"))
        findViewById<TextView>(R.id.verb).setTextColor(Color.parseColor("#FFFFFFFF"))
        findViewById<TextView>(R.id.time_slash).setTextColor(Color.parseColor("#FFFFFFFF"))
        findViewById<View>(R.id.bg).setBackgroundColor(Color.parseColor("#FF4D6FE3"))
    }

    /**
     * pressedView is the row under the finger; touchedItem is a copy of its bean. Both are set on
     * ACTION_DOWN, and touchedItem is cleared on every release.
     */
    private var pressedView: View? = null
    private var touchedItem: EventItemBean? = null

    /**
     * Inner class, so it reads the fragment's weekItemHeight at bind time. highlighted is set
     * before the adapter is attached, so every bind sees the day's state.
     */
    inner class WeekItemAdapter(
        layoutResId: Int = R.layout.layout_week_item2_no_opacity,
        data: MutableList<EventItemBean>
    ) : BaseQuickAdapter<EventItemBean, BaseViewHolder>(layoutResId, data) {
        var highlighted = false
        override fun convert(holder: BaseViewHolder, item: EventItemBean) {
            // Every title gets the same height, so six rows fill a column when weekItemHeight came
            // from measureWeekHeight.
            holder.getView<View>(R.id.title).layoutParams.height = weekItemHeight
            // lastIsHeader selects the solid blue, white-text style. Otherwise text is dark on
            // days marked highlighted and grey with half-alpha details on earlier days.
            if (item.lastIsHeader) {
                holder
                    .setTextColor(R.id.title, Color.WHITE)
                    .setTextColor(R.id.verb, Color.WHITE)
                    .setTextColor(R.id.time_slash, Color.WHITE)
                    .setBackgroundColor(R.id.bg, 0xFF4D6FE3.toInt())
            } else {
                holder
                    .setTextColor(R.id.title, if (highlighted) 0xFF333333.toInt() else 0xFF999999.toInt())
                    .setTextColor(R.id.verb, 0xFF4D6FE3.toInt())
                    .setTextColor(R.id.time_slash, 0xFF4D6FE3.toInt())
                    .setBackgroundColor(R.id.bg, 0xFFF2F6FF.toInt())
                if (highlighted) {
                    holder.getView<TextView>(R.id.verb).alpha = 1f
                    holder.getView<TextView>(R.id.time_slash).alpha = 1f
                } else {
                    holder.getView<TextView>(R.id.verb).alpha = .5f
                    holder.getView<TextView>(R.id.time_slash).alpha = .5f
                }
            }
            // An empty colour falls back to #FF4D6FE3. Unless duration equals the two-character
            // value tested here, it needs at least five characters: "09:30~10:15" shows "09:30",
            // and substring(0, 5) throws on shorter text. The remind icon is hidden when
            // calEventId is 0.
            holder
                .setText(R.id.title, item.title)
                .setBackgroundColor(
                    R.id.color,
                    (if (item.color.isEmpty()) "#FF4D6FE3" else item.color).parseHexColor()
                )
                .setText(
                    R.id.verb,
                    if (item.duration == "全天") item.duration else item.duration.substring(0, 5)
                )
                .setText(
                    R.id.time_slash,
                    if (item.duration == "全天") "" else item.duration.formatTimeRangeSpan()
                )
                .setGone(R.id.remind, item.calEventId == 0L)
            // The colour strip is also dimmed to half alpha on earlier days.
            holder.getView<View>(R.id.color).alpha = if (highlighted) 1f else .5f
            //添加代办和日总结指示器
            if (item.toDoCount == 0 && item.summaryCount == 0) {
                holder.setGone(R.id.todo, true).setGone(R.id.summary, true)
            } else {
                holder.setGone(R.id.summary, item.summaryCount == 0)
                    .setGone(R.id.todo, item.toDoCount == 0)
                if (item.toDoCount == 0 && item.summaryCount > 0) {
                    (holder.getView<View>(R.id.summary).layoutParams as FrameLayout.LayoutParams).marginEnd =
                        dpToPx(1)
                } else {
                    (holder.getView<View>(R.id.summary).layoutParams as FrameLayout.LayoutParams).marginEnd =
                        dpToPx(11)
                }

                if (item.toDoCount > 0) {
                    (holder.getView<ImageView>(R.id.todo)).imageTintList = ColorStateList.valueOf(
                        if (highlighted) 0xFF70CCAB.toInt() else 0xFF999999.toInt()
                    )
                }
                if (item.summaryCount > 0) {
                    (holder.getView<ImageView>(R.id.summary)).imageTintList =
                        ColorStateList.valueOf(if (highlighted) 0xFFFFAC14.toInt() else 0xFF999999.toInt())
                }
            }
            //添加背景，若是默认色则无
            if (item.color.uppercase(Locale.getDefault()) != "#FF4D6FE3") {
                if (highlighted) {
                    holder.setBackgroundColor(
                        R.id.bg,
                        item.color.uppercase(Locale.getDefault()).replace("#FF", "#1C").parseHexColor()
                    )
                } else {
                    holder.setBackgroundColor(
                        R.id.bg,
                        item.color.uppercase(Locale.getDefault()).replace("#FF", "#1A").parseHexColor()
                    )
                }
            }
        }
    }

    //拖拽时标记目标列的视图
    private val dragView by lazy {
        // A marker one column wide (real screen width / 7), hidden until a drag starts.
        // showDragView and ACTION_MOVE set its leftMargin to column * width.
        LayoutInflater.from(requireActivity()).inflate(2131493358, null)
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    ScreenUtils.getRealScreenWidth() / 7,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                visibility = View.GONE
            }
    }

    /**
     * Scratch arrays reused on each press for getLocationOnScreen.
     */
    private val screenLocation by lazy { IntArray(2) }
    private val parentLocation by lazy { IntArray(2) }
    private val dayRecyclerViews by lazy { mutableListOf<RecyclerView>() }
    private val topTriangles by lazy { mutableListOf<View>() }
    private val bottomBadges by lazy { mutableListOf<View>() }
    private val dayOffsets by lazy { mutableListOf<Int>() }
    /**
     * false from ACTION_DOWN until release. It lets the delayed showDragView see that the finger
     * has already lifted.
     */
    private var idle = true
    /**
     * Starts from the week_item_height entry in kv, with 90dp as the default. lazyLoad measures
     * again only while the value still equals that default.
     */
    private var weekItemHeight = kv.getInt("week_item_height", dpToPx(90))
    private var pendingPosition = -1

    @SuppressLint("ClickableViewAccessibility")
    private fun onDayTouch(
        recyclerView: RecyclerView,
        index: Int,
        adapter: WeekItemAdapter,
        event: MotionEvent
    ): Boolean {
        // Each column's touches arrive here, and the return value tells the RecyclerView whether
        // the event was consumed. All gesture state is kept in fragment fields, and these are
        // reset at the end of the release branch.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                idle = false
                touchDownTime = System.currentTimeMillis()
                // Only the first DOWN of a gesture picks an item; later DOWNs merely rebase the
                // offsets.
                if (touchMarginTop == -1234) {//初始为-1234标识开始一次拖拽
                    recyclerView.findChildViewUnder(event.x, event.y)?.let { view ->
                        try {
                            // Null isDel and timeStr are replaced with "" before copying. The copy
                            // is detached, so the header style set on it below leaves the list's
                            // own bean unchanged.
                            adapter.getItem(recyclerView.getChildAdapterPosition(view))
                                .apply {
                                    if (this.isDel == null) this.isDel = ""
                                    if (this.timeStr == null) this.timeStr = ""
                                }
                                .let { touchedItem = it.copy() }
                                .also {
                                    pressedView = view
                                    view.highlightTouched()
                                }
                            // The popup starts exactly over the pressed row. leftMargin is the raw
                            // screen x, the same basis as dayOffsets; topMargin is relative to the
                            // content layout.
                            view.getLocationOnScreen(screenLocation)
                            vb.contentLayout.getLocationOnScreen(parentLocation)
                            dragParams.leftMargin = screenLocation[0]
                            dragParams.topMargin =
                                screenLocation[1] - parentLocation[1] //测量左顶间距
                            // A row at x = 308 with edges 154, 308, 462… maps to index 2, the
                            // first edge greater than 308.
                            val column = dayOffsets.indexOfFirst { offset -> offset > dragParams.leftMargin }
                            originColumn = column
                            anchorColumn = column
                            targetColumn = column
                            touchedItem?.lastIsHeader = true
                            // The long-press start. After 400ms showDragView begins dragging,
                            // unless the finger has lifted or a scroll has started.
                            vb.contentLayout.postDelayed(
                                {
                                    showDragView(view)
                                },
                                400L
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
                // Saves the popup's current margins as the base for the move deltas. On the first
                // DOWN these are the pressed row's position.
                touchMarginTop = dragParams.topMargin
                touchMarginLeft = dragParams.leftMargin
                touchDownY = event.y
                touchDownX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging && !dragBlocked) {
                    // New margin = start margin + finger delta. For example, pressing at x 50 and
                    // moving to 200 with a start left of 154 gives 304.
                    dragParams.topMargin = (event.y - touchDownY + touchMarginTop).toInt()
                    dragParams.leftMargin = (event.x - touchDownX + touchMarginLeft).toInt()
                    popupView.requestLayout()
                    // Adding half a column (width/14) uses the popup's centre. With 1080px, left
                    // 304 + 77 = 381 gives index 2. Dragging past the last edge yields -1, and the
                    // drop below is then skipped.
                    targetColumn = dayOffsets.indexOfFirst { offset ->
                        offset > dragParams.leftMargin + ScreenUtils.getScreenWidth() / 14
                    }
                    if (targetColumn != anchorColumn) {
                        touchedItem?.let {
                            dragView.visibility = View.VISIBLE
                            (dragView.layoutParams as FrameLayout.LayoutParams).leftMargin =
                                ScreenUtils.getRealScreenWidth() / 7 * targetColumn
                        }
                        // Snapping to a new column moves the marker and vibrates once per column
                        // change.
                        anchorColumn = targetColumn
                        (requireActivity() as BaseNoModelActivity2<*>).vibrate2()
                    }
                }
                // While dragging, returning true keeps the list from scrolling under the popup.
                return dragging
            }
            // Runs on every gesture end and always finishes by restoring the idle state below.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressedView?.resetViewColors()
                // Under 600ms the gesture counts as a tap when it moved at most 10dp on both axes,
                // or moved at least as much vertically as horizontally. A tap selects the item and
                // posts the day's parsed date millis, unless a scroll was running. Other short
                // moves report horizontal travel via opacity.
                if (System.currentTimeMillis() - touchDownTime < 600) {
                    if (abs(event.x - touchDownX) <= dpToPx(10) && abs(event.y - touchDownY) <= dpToPx(
                            10
                        )
                        || abs(event.x - touchDownX) <= abs(event.y - touchDownY)
                    ) {
                        if (!skipDayClick) {
                            touchedItem?.let {
                                viewModel.selectedId = it.localId
                            }
                            viewModel.eventIdData.postValue(
                                SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.getDefault()
                                ).parse(viewModel.weekEventGroups[getArgument][index].date).time
                            )
                        }
                    } else
                        viewModel.opacity.value = event.x - touchDownX
                } else {
                    // A longer press either drops the dragged item or, when not dragging, reports
                    // a mostly horizontal move over 10dp as a swipe distance.
                    if (dragging) {
                        touchedItem?.let {
                            if (targetColumn > -1) {
                                //先从目标日历中移除拖拽项
                                val recyclerViewTarget =
                                    dayRecyclerViews[targetColumn].adapter as WeekItemAdapter
                                // Removes the dragged copy from the target column's list before
                                // the moved item is added back.
                                recyclerViewTarget.remove(it)
                                if (targetColumn != originColumn) {
                                    // Finds the real element in the origin day by localId and
                                    // duration, taking the last match. The origin day must hold a
                                    // match, since last throws otherwise.
                                    val find = viewModel.weekEventGroups[getArgument][originColumn].data.last { del ->
                                        del.localId == it.localId && del.duration == it.duration
                                    }
                                    (dayRecyclerViews[originColumn].adapter as WeekItemAdapter)
                                        .let {
                                            // This check runs before the removal. Only a column
                                            // that drops from 7 to 6 items loses its arrows.
                                            if (it.data.size == 7) {//原来的日历为7项时（删除后剩6项），隐藏三角形按钮
                                                // These arrows are per column, so only the origin
                                                // column's arrows are hidden.
                                                topTriangles[originColumn].visibility = View.GONE
                                                bottomBadges[originColumn].visibility = View.GONE
                                            }
                                            //在原来的日历中删除
                                            it.remove(find)
                                        }
                                    //当跨日时，需要更新时间
                                    val newStart = Calendar.getInstance()
                                    // Midnight of the origin day, parsed with
                                    // viewModel.weekFormat.
                                    val originDate = Calendar.getInstance().also { instance ->
                                        val date =
                                            viewModel.weekFormat.parse(viewModel.weekEventGroups[getArgument][originColumn].date)
                                        instance.timeInMillis = date.time
                                    }
                                    // A repeating event (repeatType not empty and not "1") is made
                                    // single ("1") and rebuilt from the origin date, keeping its
                                    // time of day. Other events shift both times by whole days:
                                    // moving from column 1 to 4 adds 3 * 86,400,000 ms. Six days,
                                    // 518,400,000 ms, still fits in an Int.
                                    if (it.repeatType.isNotEmpty() && it.repeatType != "1") {
                                        //可能是循环事件，跨日需置为不循环状态
                                        find.repeatType = "1"
                                        //更新事件时间
                                        newStart.also { instance ->
                                            instance.timeInMillis = find.startTime.time
                                            // A start beginning with "00:00~" first moves the
                                            // origin date back one day, so the rebuilt start lands
                                            // on the day before the origin column and is then
                                            // shifted.
                                            if (find.duration.startsWith("00:00~")) originDate.timeInMillis =
                                                originDate.timeInMillis - 1000 * 60 * 60 * 24
                                            instance.set(
                                                originDate.get(Calendar.YEAR),
                                                originDate.get(Calendar.MONTH),
                                                originDate.get(Calendar.DAY_OF_MONTH)
                                            )
                                            // The original length is kept, so a 90-minute event
                                            // stays 90 minutes after the move.
                                            val duration = find.endTime.time - find.startTime.time
                                            find.startTime.time =
                                                instance.timeInMillis + (targetColumn - originColumn) * 1000 * 60 * 60 * 24
                                            find.endTime.time = find.startTime.time + duration
                                        }
                                    } else {
                                        find.startTime.time =
                                            find.startTime.time + (targetColumn - originColumn) * 1000 * 60 * 60 * 24
                                        find.endTime.time =
                                            find.endTime.time + (targetColumn - originColumn) * 1000 * 60 * 60 * 24
                                    }
                                    (dayRecyclerViews[targetColumn].adapter as WeekItemAdapter)
                                        .let { adapter ->
                                            adapter.data.add(find)
                                            // Sorts by duration length first, so the two-character
                                            // value precedes "HH:mm~HH:mm" text. Then the
                                            // zero-padded duration text orders by start time, and
                                            // createTime breaks ties.
                                            adapter.data.sortWith(compareBy(
                                                { t: EventItemBean -> t.duration.length },
                                                { t: EventItemBean -> t.duration },
                                                { t: EventItemBean -> t.createTime }
                                            ))
                                            adapter.notifyDataSetChanged()
                                            // Posted so the list has bound the new data before
                                            // scrolling to the moved item.
                                            this@CalendarWeekItemFragment2.dayRecyclerViews[targetColumn].post {
                                                dayRecyclerViews[targetColumn].smoothScrollToPosition(
                                                    adapter.data.indexOf(find)
                                                )
                                            }
                                            // Syncs only for logged-in users. The check reads the
                                            // copy's repeatType because find's was already set to
                                            // "1". A repeating item with calEventId 0 goes through
                                            // doEditOnlyOnce, and the returned id is written onto
                                            // the target-day item with the same localId; anything
                                            // else sends its new times via updateEventTime.
                                            if (viewModel.isLogin) {
                                                if (it.repeatType.isNotEmpty() && it.repeatType != "1" && find.calEventId == 0L) {
                                                    //在云端更新为不循环
                                                    viewModel.doEditOnlyOnce(
                                                        SimpleDateFormat(
                                                            "yyyy-MM-dd",
                                                            Locale.getDefault()
                                                        ).format(originDate.time),
                                                        find
                                                    ) { localId, id ->
                                                        viewModel.weekEventGroups[getArgument][targetColumn].data
                                                            .indexOfFirst { item -> item.localId == localId }
                                                            .let { index ->
                                                                if (index > -1) {
                                                                    viewModel.weekEventGroups[getArgument][targetColumn].data[index].id = id
                                                                }
                                                            }
                                                    }
                                                } else {
                                                    //需要更新服务器中新起始和终止时间
                                                    viewModel.updateEventTime(
                                                        find.localId,
                                                        find.id,
                                                        viewModel.monthFormat.format(find.startTime.time) + ":00",
                                                        viewModel.monthFormat.format(find.endTime.time) + ":00",
                                                        "week", find.calEventId
                                                    )
                                                }
                                            }
                                        }
                                }
                            }
                        }
                        // Restores the placeholder row that showPopup dimmed.
                        highlightedView?.alpha = 1f
                    } else if (abs(event.x - touchDownX) > dpToPx(10) || abs(event.y - touchDownY) > dpToPx(10)) {
                        if (abs(event.x - touchDownX) > abs(event.y - touchDownY)) {
                            viewModel.opacity.value = event.x - touchDownX
                        }
                    }
                }
                popupView.visibility = View.GONE
                dragView.visibility = View.GONE
                // The sentinel lets the next ACTION_DOWN pick a fresh item. The remaining resets
                // clear the drag, scroll-block and pressed-item state.
                touchMarginTop = -1234
                dragging = false
                popupView.translationZ = 0f
                idle = true
                skipDayClick = false
                touchedItem = null
            }
        }
        return dragging
    }

    /**
     * Started by the 400ms delayed post. It does nothing if the finger already lifted, a list is
     * scrolling, or the user is not logged in, so only logged-in users can drag.
     */
    private fun showDragView(v: View) {
        if (idle || skipDayClick || !viewModel.isLogin) return
        dragView.visibility = View.VISIBLE
        (dragView.layoutParams as FrameLayout.LayoutParams).leftMargin =
            ScreenUtils.getRealScreenWidth() / 7 * originColumn
        showPopup(v)
        dragging = true
        (requireActivity() as BaseNoModelActivity2<*>).vibrate2()
    }

    /**
     * 测量周Item的大小
     */
    private fun measureWeekHeight() {
        // Splits the layout height minus 65dp into six rows: a 1000px layout with 65dp = 195px
        // gives (1000 - 195) / 6 = 134. The value is saved under week_item_height, so later
        // lazyLoad calls skip measuring.
        if (isLazyLoaded()) {
            weekItemHeight =
                (vb.contentLayout.height - dpToPx(65)) / 6
            kv.encode(
                "week_item_height",
                weekItemHeight
            )
        }
    }

    /**
     * dragging is true only between showDragView and release. skipDayClick is true while a column
     * scrolls. highlightedView is the row currently dimmed behind the popup.
     */
    private var dragging = false
    private var dragBlocked = false
    private var skipDayClick = false
    private var highlightedView: View? = null
    /**
     * A white-on-blue instance of the row layout. Its bg is one column wide and as tall as
     * weekItemHeight at the moment of first use.
     */
    private val popupView: View by lazy {
        LayoutInflater.from(requireActivity()).inflate(R.layout.layout_week_item2_no_opacity, null)
            .also { view ->
                (view.findViewById(R.id.title) as TextView).apply {
                    paint.isFakeBoldText = false
                    setTextColor(Color.WHITE)
                    setBackgroundColor(Color.TRANSPARENT)
                }
                (view.findViewById(R.id.verb) as TextView).setTextColor(Color.WHITE)
                (view.findViewById(R.id.time_slash) as TextView).setTextColor(Color.WHITE)
                view.findViewById<View>(R.id.bg).let { bg ->
                    bg.setBackgroundColor(0xFF4D6FE3.toInt())
                    bg.layoutParams =
                        FrameLayout.LayoutParams(
                            ScreenUtils.getRealScreenWidth() / 7,
                            weekItemHeight
                        )
                }
            }
    }

    /**
     * A resumed page whose layout was never filled posts 1L on "event_list_update_by_time" before
     * the normal resume.
     */
    override fun onResume() {
        if (isVbInitialized() && vb.contentLayout.childCount == 0) {
            LiveEventBus.get<Long>("event_list_update_by_time").post(1L)
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initData() {

    }

    /**
     * Sets the index without rebuilding, unlike setArgument. The new week appears on the next
     * rebuildWeek or lazyLoad.
     */
    fun setPositionSilently(position: Int) {
        getArgument = position
    }
}
