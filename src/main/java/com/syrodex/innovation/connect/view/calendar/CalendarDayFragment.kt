/*
 * Shows a day timetable: an hour column, a current-time marker, and a frame where the user
 * long-presses to create time blocks, drags to size them, long-presses a block to move or resize
 * it with two handles, and releases to snap it to a half-hour grid. Each block is a TextView in
 * scrollFrame whose geometry lives in timeItems. While one block is edited, its view is hidden and
 * the shared selectionLabel overlay in selectionFrame is driven through itemLayoutParams, then
 * copied back by commitSelection or the next tap. The scrollFrame listener starts and ends
 * gestures, the scrollView listener drags, auto-scrolls and snaps, and the view model carries the
 * flags both share. Blocks that overlap in time are laid out side by side under a shared level
 * number.
 */
package com.syrodex.innovation.connect.view.calendar

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.TimeSelectData
import com.syrodex.innovation.connect.base.dp
import com.syrodex.innovation.connect.base.pxToDp
import com.syrodex.innovation.connect.customize.ScrollLinearLayoutManager
import com.syrodex.innovation.connect.databinding.FragmentCalendarDayBinding
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 时间表界面
 */
class CalendarDayFragment : BaseFragment2<CalendarDayViewModel, FragmentCalendarDayBinding>() {
    /**
     * One row per hour value from the view model, each formatted as a zero-padded "HH:00" label by
     * CalendarDayTimeAdapter.
     */
    private val adapter by lazy {
        CalendarDayTimeAdapter(vm.getHours())
    }

    private var touchDownX = 0f
    /**
     * Position of the last down on scrollFrame; addNewSelection and addHandleViews snap touchDownY
     * to the grid to place the top of a new block.
     */
    private var touchDownY = 0f

    /**
     * Y of the previous move handled by the scroll view listener. Zero means "no reference yet",
     * so the next move only records its position. It is reset on release, on a down on the overlay
     * or a handle, and when edit mode starts.
     */
    private var lastTouchY = 0f
    private var touchDeltaY = 0f

    /**
     * Minute values written by updateTimeLabels from the overlay geometry; the release path
     * compares them with every other block's range to find overlaps.
     */
    private var startMinute = 0
    private var endMinute = 0

    /**
     * Set up by addHandleViews when the first block is created, so any code that reads these
     * handle fields must run after a selection exists.
     */
    private lateinit var topHandleView: View
    private lateinit var topHandleParams: FrameLayout.LayoutParams
    private lateinit var bottomHandleView: View
    private lateinit var bottomHandleParams: FrameLayout.LayoutParams

    /**
     * True from addNewSelection or the long-press edit task until commitSelection or the next down
     * on scrollFrame. While it is set, moves resize or move the overlay, and taps on blocks do not
     * start the edit task.
     */
    private var pendingNewItem = false

    /**
     * Level of the side-by-side group the edited block joined through spreadSelectedItems;
     * mergeSelectedItems clears it to 0 when the block leaves that group.
     */
    private var overlapLevel = 0

    /**
     * Set on ACTION_DOWN by the handle touch listeners and cleared on release, so a move either
     * shifts the top edge, shifts the bottom edge, or, with neither set, moves the whole block.
     */
    private var dragTopHandle = false
    private var dragBottomHandle = false

    /**
     * While set, the matching ticker keeps rescheduling itself; clearing it stops the loop after
     * the tick already posted.
     */
    private var autoScrollDown = false
    private var autoScrollUp = false

    private val vibrator by lazy { activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    private var lastTouchTime = 10000000000000L

    /**
     * Single overlay reused for every block being created or edited; it is added once to
     * selectionFrame in addHandleViews with itemLayoutParams.
     */
    private val selectionLabel by lazy {
        TextView(activity).apply {
            setPadding(6.dp, 6.dp, 0, 0)
            setTextColor(0xFF333333.toInt())
            setBackgroundResource(2131231411)
        }
    }

    /**
     * Rebuilt on release: holds selectedIndex plus every other block whose minutes overlap it, in
     * timeItems order. spreadSelectedItems also reads it.
     */
    private val overlappedIndexes by lazy {
        ArrayList<Int>()
    }

    /**
     * Index into timeItems of the block being created or edited; -1 means none, and
     * updateTimeLabels then skips writing minutes back.
     */
    private var selectedIndex = -1

    /**
     * Placeholder shown in longTouchLayout while the moved overlay is off screen during
     * auto-scroll. Being lazy, it takes its height from itemLayoutParams only once, at first use.
     */
    private val dragPreview by lazy {
        TextView(activity).apply {
            val params = FrameLayout.LayoutParams(-1, itemLayoutParams.height).apply {
                setMargins(0, 0, 0, 0)
            }
            setBackgroundResource(2131099802)
            layoutParams = params
        }
    }

    /**
     * Geometry of the overlay: full width and 31dp tall by default. Every gesture edits this one
     * instance, and commitSelection or the next down copies it into the block's own params.
     */
    private val itemLayoutParams by lazy {
        FrameLayout.LayoutParams(-1, (31).dp)
    }

    /**
     * Start and end labels built by updateTimeLabels and joined as "start-end" in the overlay
     * text.
     */
    private var startTimeText = ""
    private var endTimeText = ""

    /**
     * Reused by every move step for getLocalVisibleRect, so no new Rect is allocated per event.
     */
    private val tempRect by lazy {
        Rect()
    }

    private val scrollTopLocation by lazy {
        val intArray = IntArray(2)
        vb.scrollView.getLocationOnScreen(intArray)
        intArray[1]
    }

    private var scrollViewLocation = IntArray(2)

    /**
     * One entry per created block, holding its view, its layout params, its minutes and its
     * overlap level; selectedIndex points into it.
     */
    private val timeItems by lazy {
        ArrayList<TimeSelectData>()
    }

    /**
     * Each tick scrolls 3dp and resizes a selection that is being added. scheduleScrollUp and
     * scheduleScrollDown repost the tickers every 10ms, which gives about 3dp per 10ms.
     */
    private val scrollUpTicker by lazy {
        Runnable {
            scrollTicker(-3, false)
        }
    }

    private val scrollDownTicker by lazy {
        Runnable {
            scrollTicker(3, true)
        }
    }

    // 长按已有时间段后进入编辑状态
    private val selectionUpdateTask by lazy {
        // Posted 1000ms after a down on an existing block. It copies that block's geometry into
        // itemLayoutParams, places the top handle at x 210dp and the bottom handle at x 60dp, each
        // 5dp above its edge, and shows the overlay and handles in place of the block. The
        // pendingNewItem guard keeps it from running over an edit that is already open.
        Runnable {
            if (!pendingNewItem) {
                vibrateShort()
                pendingNewItem = true
                vb.scrollView.setScroll(false)
                lastTouchY = 0f
                TransitionManager.beginDelayedTransition(vb.scrollFrame)
                // selectedIndex was set by the block's own down listener before this task was
                // posted.
                val data = timeItems[selectedIndex]
                selectionLabel.text = data.view.text
                itemLayoutParams.height = data.params.height
                itemLayoutParams.width = data.params.width
                itemLayoutParams.setMargins(data.params.marginStart, data.params.topMargin, 0, 0)
                topHandleParams.setMargins(
                    (210).dp,
                    itemLayoutParams.topMargin - (5).dp,
                    0,
                    0
                )
                bottomHandleParams.setMargins(
                    (60).dp,
                    itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                    0,
                    0
                )
                selectionLabel.visibility = View.VISIBLE
                topHandleView.visibility = View.VISIBLE
                bottomHandleView.visibility = View.VISIBLE
                // Hides the real block so that only the overlay shows while it is edited; it is
                // shown again when editing ends.
                timeItems[selectedIndex].view.visibility = View.GONE
            }
        }
    }

    /**
     * Text and line of the current-time marker, placed by updateNowIndicator and added to
     * timeLineFrame once.
     */
    private val timeLabel by lazy {
        TextView(activity).apply {
            setTextColor(0xFF1062EC.toInt())
        }
    }

    private val divider by lazy {
        View(activity).apply {
            setBackgroundColor(0xFF1062EC.toInt())
        }
    }

    /**
     * Calls updateNowIndicator(false) on each broadcast, so the existing marker layout params are
     * moved rather than replaced.
     */
    private val timeTickReceiver: TimeTickReceiver by lazy {
        TimeTickReceiver(this::updateNowIndicator)
    }

    /**
     * Attaches the hour list; the adapter already holds its data from vm.getHours().
     */
    override fun initData() {
        vb.timeRecyclerView.layoutManager = ScrollLinearLayoutManager(activity)
        vb.timeRecyclerView.adapter = adapter
        vb.timeRecyclerView.adapter?.notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView(view: View?) {
        val binding = vb
        // Setup is posted so it runs in a later main-thread message, after the view has been
        // attached.
        view?.post {
            with(binding) {
                // Switches the calendar between expanded and shrunk with a 150ms animation, and
                // turns the arrow to 270 or 90 degrees to match.
                arrowView.setOnClickListener {
                    // 切换月/周视图
                    if (calendarLayout.isExpand()) {
                        calendarLayout.shrink(150)
                        arrowView.rotation = 90f
                    } else {
                        calendarLayout.expand(150)
                        arrowView.rotation = 270f
                    }
                }
                // Gives longTouchLayout the scroll view and frame it needs for setScrollTop and
                // for hosting the drag preview.
                longTouchLayout.setScrollView(scrollView)
                longTouchLayout.setScrollFrame(scrollFrame)

                // Passing true builds fresh layout params and attaches the marker the first time.
                updateNowIndicator(true)

                // ACTION_TIME_TICK arrives once a minute; onDestroy unregisters this receiver.
                activity?.registerReceiver(timeTickReceiver, IntentFilter().apply {
                    addAction(Intent.ACTION_TIME_TICK)
                })

                // Marks one fixed sample day on the calendar; the map key is the string form of
                // the same day object.
                val schemeDataMap = mutableMapOf<String, com.haibin.calendarview.Calendar>()
                schemeDataMap[createSchemeDay(2020, 12, 25).toString()] =
                    createSchemeDay(2020, 12, 25)
                // 设置假数据
                calendarView.setSchemeDate(schemeDataMap)

                // Starts and ends gestures on the block area. It returns true, so scrollFrame
                // consumes the down and receives the rest of the gesture.
                scrollFrame.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            lastTouchTime = System.currentTimeMillis()
                            touchDownX = event.x
                            touchDownY = event.y
                            vm.setLongPressEnabled(true)
                            // A down while a block is being edited ends the edit: the overlay
                            // geometry and text are copied back into the block, the block is
                            // shown, and the overlay and handles are hidden.
                            if (pendingNewItem) {
                                scrollView.setScroll(true)
                                pendingNewItem = false
                                timeItems[selectedIndex].params.apply {
                                    height = itemLayoutParams.height
                                    width = itemLayoutParams.width
                                    setMargins(itemLayoutParams.marginStart, itemLayoutParams.topMargin, 0, 0)
                                }
                                timeItems[selectedIndex].view.apply {
                                    text = selectionLabel.text
                                    visibility = View.VISIBLE
                                }
                                topHandleView.visibility = View.GONE
                                bottomHandleView.visibility = View.GONE
                                selectionLabel.visibility = View.GONE
                            } else if (vm.isLongPressEnabled()) {
                                // Creating a block needs the finger to stay down for 200ms. A move
                                // of more than 20px in the scroll view clears the long-press flag
                                // first, and then nothing is added.
                                vm.setTouching(true)
                                scrollView.postDelayed({
                                    if (vm.isLongPressEnabled()) {
                                        addNewSelection()
                                        // If the finger was lifted before 200ms, the up handler's
                                        // 50ms check already found long press still enabled and
                                        // did nothing. Example: release at 100ms, check at 150ms,
                                        // block added at 200ms, so it is committed here at its
                                        // default 31dp height.
                                        if (!vm.isTouching() && !vm.isLongPressEnabled()) {
                                            commitSelection()
                                        }
                                    }
                                }, 200)
                            }
                        }
                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_UP -> {
                            // The 50ms delay lets a pending long-press callback settle. A commit
                            // happens only when the finger is up and long press has been used or
                            // cancelled.
                            vm.setTouching(false)
                            scrollFrame.postDelayed({
                                if (!vm.isTouching() && !vm.isLongPressEnabled()) {
                                    commitSelection()
                                }
                            }, 50)
                        }
                    }
                    true
                }

                // Does the dragging work while the scroll view has scrolling turned off. It
                // returns false, so the scroll view still handles the event itself.
                scrollView.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_MOVE -> {
                            vm.setTouching(true)
                            // The first move after a reset only stores a reference y. A block
                            // narrowed by the side-by-side layout is also widened back to full
                            // width, with a transition, before it is dragged.
                            if (lastTouchY == 0f) {
                                lastTouchY = event.y
                                if (pendingNewItem && vm.isWidthChanged()) {
                                    vm.setWidthChanged(false)
                                    TransitionManager.beginDelayedTransition(selectionFrame)
                                    itemLayoutParams.width = scrollFrame.width
                                    itemLayoutParams.setMargins(0, itemLayoutParams.topMargin, 0, 0)
                                }
                            }
                            // lastTouchY only advances inside the drag block below. During a
                            // normal scroll it stays at the first move's y, so this 20px test
                            // measures total travel from that point.
                            if (abs(lastTouchY - event.y) > 20) {
                                vm.setLongPressEnabled(false)
                            }
                            // Dragging applies only when at least one block exists and the scroll
                            // view's scrolling is off, which addNewSelection and the edit paths
                            // arrange.
                            if (scrollFrame.childCount > 0 && !scrollView.scroll) {
                                touchDeltaY = event.y - lastTouchY

                                // Sizing a new block: anchorTop is the fixed edge. With resize
                                // direction 0 the top stays at the anchor and the block grows
                                // downward; with direction 1 the bottom stays at the anchor and
                                // the block grows upward. Crossing the anchor flips the direction.
                                if (vm.isAdding()) {
                                    // Zero means the anchor is unset; addNewSelection resets it to
                                    // 0 for blocks after the first, so the current top becomes the
                                    // anchor.
                                    if (vm.getAnchorTop() == 0) {
                                        vm.setAnchorTop(itemLayoutParams.topMargin)
                                    }
                                    if (touchDeltaY > 0) {
                                        // Example for direction 0: anchor 400px, height 50px,
                                        // delta +20 gives height 70 with the top still at 400.
                                        if (vm.getResizeDirection() == 0) {
                                            itemLayoutParams.setMargins(0, vm.getAnchorTop(), 0, 0)
                                            itemLayoutParams.height += touchDeltaY.toInt()

                                            // 1300 and 320 are raw y thresholds in the scroll
                                            // view's coordinates. Past them, auto-scroll starts
                                            // once, guarded by its flag.
                                            if (event.y > 1300 && !autoScrollDown) {
                                                autoScrollDown = true
                                                scheduleScrollDown()
                                            }
                                        } else {
                                            // Direction 1 with the finger moving down shrinks the
                                            // block toward the anchor. A step that would leave no
                                            // height flips to direction 0 instead of resizing.
                                            if (itemLayoutParams.height - touchDeltaY.roundToInt() <= 0) {
                                                vm.setResizeDirection(0)
                                            } else {
                                                // Example: anchor 400px, height 50px, delta +20
                                                // gives height 30 and top 370, so the bottom stays
                                                // at 400.
                                                itemLayoutParams.height -= touchDeltaY.roundToInt()
                                                itemLayoutParams.setMargins(
                                                    0,
                                                    vm.getAnchorTop() - itemLayoutParams.height,
                                                    0,
                                                    0
                                                )
                                                // Moving back under the upper threshold clears the
                                                // up flag, and the running up-scroll stops after its
                                                // current tick.
                                                if (event.y > 320 && autoScrollUp) {
                                                    autoScrollUp = false
                                                } else if (event.y > 1300 && !autoScrollDown) {
                                                    // 往下移动超出一定区域，自动往下滚动
                                                    autoScrollDown = true
                                                    scheduleScrollDown()
                                                }
                                            }
                                        }
                                    } else if (touchDeltaY < 0) {
                                        if (vm.getResizeDirection() == 0) {
                                            // Direction 0 with the finger moving up shrinks from
                                            // below. If the height would reach 0 or less, the mode
                                            // switches to growing upward from the anchor.
                                            if (itemLayoutParams.height + touchDeltaY.toInt() <= 0) {
                                                vm.setResizeDirection(1)
                                            } else {
                                                itemLayoutParams.setMargins(0, vm.getAnchorTop(), 0, 0)
                                                itemLayoutParams.height += touchDeltaY.toInt()
                                                if (event.y < 1300 && autoScrollDown) {
                                                    autoScrollDown = false
                                                } else if (event.y < 320 && !autoScrollUp) {
                                                    // 往上移动超出一定区域，自动往上滚动
                                                    autoScrollUp = true
                                                    scheduleScrollUp()
                                                }
                                            }
                                        } else {
                                            // In direction 1 the delta is negative here, so the
                                            // height grows and the top moves up. Example: anchor
                                            // 400px, height 50px, delta -20 gives height 70 and
                                            // top 330.
                                            itemLayoutParams.height -= touchDeltaY.roundToInt()
                                            itemLayoutParams.setMargins(
                                                0,
                                                vm.getAnchorTop() - itemLayoutParams.height,
                                                0,
                                                0
                                            )
                                            if (event.y < 320 && !autoScrollUp) {
                                                // 往上移动超出一定区域，自动往上滚动
                                                autoScrollUp = true
                                                scheduleScrollUp()
                                            }
                                        }
                                    }
                                    // Refreshes the overlay text and the stored minutes after each
                                    // resize step.
                                    updateTimeLabels(selectedIndex)
                                } else {
                                    if (!pendingNewItem) {
                                        // Outside adding and editing, the move only stretches the
                                        // overlay by the delta, and the bottom handle follows the
                                        // lower edge.
                                        itemLayoutParams.height += touchDeltaY.toInt()

                                        bottomHandleParams.setMargins(
                                            (60).dp,
                                            itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                            0,
                                            0
                                        )
                                    } else {
                                        if (dragTopHandle) {
                                            // Top-handle drag: the top moves by the delta and the
                                            // height changes by the opposite amount, so the bottom
                                            // edge stays put. Example: top 300, height 120, delta
                                            // -30 gives top 270 and height 150.
                                            itemLayoutParams.height -= (event.y - lastTouchY).toInt()
                                            itemLayoutParams.setMargins(
                                                itemLayoutParams.marginStart,
                                                itemLayoutParams.topMargin + (event.y - lastTouchY).toInt(),
                                                0,
                                                0
                                            )
                                            topHandleParams.setMargins(
                                                (210).dp,
                                                itemLayoutParams.topMargin - (5).dp,
                                                0,
                                                0
                                            )
                                        } else if (dragBottomHandle) {
                                            // Bottom-handle drag: only the height changes, and the
                                            // bottom handle follows the new lower edge.
                                            itemLayoutParams.height += (event.y - lastTouchY).toInt()
                                            bottomHandleParams.setMargins(
                                                (60).dp,
                                                itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                                0,
                                                0
                                            )
                                        } else {
                                            // Whole-block move. The visible part of the overlay
                                            // shows whether it has reached an edge of the
                                            // viewport.
                                            selectionLabel.getLocalVisibleRect(tempRect)
                                            // A visible bottom smaller than the view's height
                                            // means the lower part is clipped. The overlay is
                                            // hidden, the preview is pinned to the bottom of
                                            // longTouchLayout, and scrolling down starts.
                                            if (tempRect.bottom < selectionLabel.height && selectionLabel.isShown) {
                                                selectionLabel.visibility = View.INVISIBLE
                                                if (longTouchLayout.childCount == 0) {
                                                    // The childCount check keeps at most one preview in
                                                    // longTouchLayout at a time.
                                                    longTouchLayout.addView(dragPreview)
                                                    (dragPreview.layoutParams as FrameLayout.LayoutParams).gravity =
                                                        Gravity.BOTTOM
                                                    if (!autoScrollDown) {
                                                        autoScrollDown = true
                                                        scheduleScrollDown()
                                                    }
                                                }
                                            } else if (tempRect.top > 0 && selectionLabel.isShown) {
                                                // A visible top above 0 means the upper part is
                                                // clipped. The preview is shown with its default top
                                                // placement, and scrolling up starts.
                                                selectionLabel.visibility = View.INVISIBLE
                                                if (longTouchLayout.childCount == 0) {
                                                    longTouchLayout.addView(dragPreview)
                                                    if (!autoScrollUp) {
                                                        autoScrollUp = true
                                                        scheduleScrollUp()
                                                    }
                                                }
                                            } else {
                                                // Neither edge is clipped: the block is shifted by
                                                // the delta with its height unchanged, and both
                                                // handles follow.
                                                itemLayoutParams.setMargins(
                                                    itemLayoutParams.marginStart,
                                                    itemLayoutParams.topMargin + (event.y - lastTouchY).toInt(),
                                                    0,
                                                    0
                                                )
                                                topHandleParams.setMargins(
                                                    (210).dp,
                                                    itemLayoutParams.topMargin - (5).dp,
                                                    0,
                                                    0
                                                )
                                                bottomHandleParams.setMargins(
                                                    (60).dp,
                                                    itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                                    0,
                                                    0
                                                )
                                                updateTimeLabels(selectedIndex)
                                            }

                                            // Reversing direction during an up-scroll stops it,
                                            // removes the preview and reattaches the overlay at
                                            // the top of the currently visible part of
                                            // scrollFrame, with the handles repositioned.
                                            if (!selectionLabel.isShown && autoScrollUp && event.y - lastTouchY > 0) {
                                                autoScrollUp = false
                                                longTouchLayout.removeView(dragPreview)
                                                selectionLabel.visibility = View.VISIBLE
                                                val visibleRect = Rect()
                                                scrollFrame.getLocalVisibleRect(visibleRect)
                                                itemLayoutParams.setMargins(
                                                    itemLayoutParams.marginStart,
                                                    visibleRect.top,
                                                    0,
                                                    0
                                                )
                                                topHandleParams.setMargins(
                                                    (210).dp,
                                                    itemLayoutParams.topMargin - (5).dp,
                                                    0,
                                                    0
                                                )
                                                bottomHandleParams.setMargins(
                                                    (60).dp,
                                                    itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                                    0,
                                                    0
                                                )
                                            } else if (!selectionLabel.isShown && autoScrollDown && event.y - lastTouchY < 0) {
                                                // The mirror case for a down-scroll: the overlay is
                                                // placed so that its bottom sits on the lower edge
                                                // of the visible part of scrollFrame.
                                                autoScrollDown = false
                                                longTouchLayout.removeView(dragPreview)
                                                selectionLabel.visibility = View.VISIBLE
                                                val visibleRect = Rect()
                                                scrollFrame.getLocalVisibleRect(visibleRect)
                                                itemLayoutParams.setMargins(
                                                    itemLayoutParams.marginStart,
                                                    visibleRect.bottom - selectionLabel.height,
                                                    0,
                                                    0
                                                )
                                                topHandleParams.setMargins(
                                                    (210).dp,
                                                    itemLayoutParams.topMargin - (5).dp,
                                                    0,
                                                    0
                                                )
                                                bottomHandleParams.setMargins(
                                                    (60).dp,
                                                    itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                                    0,
                                                    0
                                                )
                                            }
                                        }
                                    }

                                }

                                // Reassigning the params makes the three views pick up this step's
                                // geometry. This y then becomes the reference for the next delta.
                                selectionLabel.layoutParams = itemLayoutParams
                                topHandleView.layoutParams = topHandleParams
                                bottomHandleView.layoutParams = bottomHandleParams
                                selectionLabel.invalidate()
                                topHandleView.invalidate()
                                bottomHandleView.invalidate()

                                lastTouchY = event.y
                            }
                        }
                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            // Releasing during auto-scroll ends it the same way as a reversal: the
                            // preview is removed and the overlay is placed at the visible edge it
                            // was heading for.
                            if (autoScrollUp) {
                                autoScrollUp = false
                                longTouchLayout.removeView(dragPreview)
                                selectionLabel.visibility = View.VISIBLE
                                val visibleRect = Rect()
                                scrollFrame.getLocalVisibleRect(visibleRect)
                                itemLayoutParams.setMargins(itemLayoutParams.marginStart, visibleRect.top, 0, 0)
                                topHandleParams.setMargins((210).dp, itemLayoutParams.topMargin - (5).dp, 0, 0)
                                bottomHandleParams.setMargins(
                                    (60).dp,
                                    itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                    0,
                                    0
                                )
                            } else if (autoScrollDown) {
                                autoScrollDown = false
                                longTouchLayout.removeView(dragPreview)
                                selectionLabel.visibility = View.VISIBLE
                                val visibleRect = Rect()
                                scrollFrame.getLocalVisibleRect(visibleRect)
                                itemLayoutParams.setMargins(
                                    itemLayoutParams.marginStart,
                                    visibleRect.bottom - selectionLabel.height,
                                    0,
                                    0
                                )
                                topHandleParams.setMargins((210).dp, itemLayoutParams.topMargin - (5).dp, 0, 0)
                                bottomHandleParams.setMargins(
                                    (60).dp,
                                    itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                    0,
                                    0
                                )
                            }
                            // The release work below runs only when a drag had scrolling turned
                            // off.
                            if (!scrollView.scroll) {
                                if (!pendingNewItem) {
                                    // Not editing: only the height is snapped. Scrolling comes
                                    // back after 600ms, and only if the binding still exists at
                                    // that point.
                                    snapHeight()
                                    bottomHandleParams.setMargins(
                                        (60).dp,
                                        itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                        0,
                                        0
                                    )
                                    scrollView.postDelayed({
                                        if (isVbInitialized()) scrollView.setScroll(true)
                                    }, 600)
                                } else {
                                    if (!vm.isAdding()) {
                                        // Snap changes are animated while editing an existing
                                        // block, but not while sizing a new one.
                                        TransitionManager.beginDelayedTransition(selectionFrame)
                                    }
                                    // 设置顶部拖拽条
                                    if (dragTopHandle) {
                                        // After a top-handle drag, both the top and the height are
                                        // snapped to the grid.
                                        snapTopAndHeight()
                                        topHandleParams.setMargins(
                                            (210).dp,
                                            itemLayoutParams.topMargin - (5).dp,
                                            0,
                                            0
                                        )
                                        bottomHandleParams.setMargins(
                                            (60).dp,
                                            itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                            0,
                                            0
                                        )
                                        dragTopHandle = false
                                    } else if (dragBottomHandle) {
                                        snapHeight()
                                        bottomHandleParams.setMargins(
                                            (60).dp,
                                            itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                            0,
                                            0
                                        )
                                        dragBottomHandle = false
                                    } else {
                                        // After a whole-block move, the top is snapped down to
                                        // 41dp plus a multiple of 30dp. Example: top 200dp gives
                                        // (200-41)%30 = 9, so the new top is 191dp.
                                        val topSub =
                                            (itemLayoutParams.topMargin.pxToDp() - 41) % 30
                                        itemLayoutParams.setMargins(
                                            itemLayoutParams.marginStart,
                                            (itemLayoutParams.topMargin.pxToDp() - topSub).dp,
                                            0,
                                            0
                                        )
                                        topHandleParams.setMargins(
                                            (210).dp,
                                            itemLayoutParams.topMargin - (5).dp,
                                            0,
                                            0
                                        )
                                        bottomHandleParams.setMargins(
                                            (60).dp,
                                            itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
                                            0,
                                            0
                                        )
                                        overlappedIndexes.clear()
                                        // The selected block is always added, so a list size above
                                        // 1 means at least one other block overlaps it in minutes.
                                        timeItems.forEachIndexed { index, timeSelectData ->
                                            if (overlaps(
                                                    startMinute,
                                                    endMinute,
                                                    timeSelectData.startMinute,
                                                    timeSelectData.endMinute
                                                )
                                                && index != selectedIndex
                                            ) {
                                                overlappedIndexes.add(index)
                                                // The view model keeps the level of the last
                                                // overlapping block found.
                                                vm.setOverlapLevel(timeSelectData.level)
                                            }
                                            if (index == selectedIndex) {
                                                overlappedIndexes.add(index)
                                            }
                                        }

                                        if (overlappedIndexes.size > 1) {
                                            // At least one overlapping block is already in a
                                            // side-by-side group, so the selection is fitted into
                                            // that group's free space instead of starting a new
                                            // group.
                                            if (overlappedIndexes.any {
                                                    timeItems[it].level > 0
                                                }) {
                                                // If the selection's own former group is among the
                                                // overlaps, it is merged out of that group first.
                                                if (overlapLevel > 0 &&
                                                    overlappedIndexes.any { timeItems[it].level == overlapLevel }
                                                ) {
                                                    mergeSelectedItems()
                                                }
                                                // 放到已有叠加项旁边的空位
                                                var occupiedWidth = 0
                                                // The selection is placed beside group members. A
                                                // member that does not start at x 0 leaves room to
                                                // its left, and the selection takes that width.
                                                // Members at x 0 add their width to occupiedWidth.
                                                // On the last other overlapping member, the
                                                // selection takes the rest of the row: frame 1000px
                                                // with a 500px member at 0 puts the selection at x
                                                // 500 with width 500.
                                                for (index in overlappedIndexes) {
                                                    if (timeItems[index].level > 0 && index != selectedIndex) {
                                                        val params = timeItems[index].params
                                                        if (params.marginStart != 0) {
                                                            itemLayoutParams.width = params.marginStart
                                                            itemLayoutParams.setMargins(
                                                                0,
                                                                itemLayoutParams.topMargin,
                                                                0,
                                                                0
                                                            )
                                                            continue
                                                        }
                                                        if (occupiedWidth < params.marginStart) {
                                                            itemLayoutParams.width = params.marginStart - occupiedWidth
                                                            itemLayoutParams.setMargins(
                                                                occupiedWidth,
                                                                itemLayoutParams.topMargin,
                                                                0,
                                                                0
                                                            )
                                                            continue
                                                        }
                                                        occupiedWidth += params.width
                                                        // last { } would throw if no other index existed;
                                                        // the size check above guarantees there is one.
                                                        if (index != overlappedIndexes.last { it != selectedIndex }) {
                                                            continue
                                                        }
                                                        itemLayoutParams.width = scrollFrame.width - occupiedWidth
                                                        itemLayoutParams.setMargins(
                                                            occupiedWidth,
                                                            itemLayoutParams.topMargin,
                                                            0,
                                                            0
                                                        )
                                                    }
                                                }
                                            } else {
                                                // 展开
                                                spreadSelectedItems()
                                            }
                                            // The flag makes the next drag widen the overlay back
                                            // to full width first.
                                            vm.setWidthChanged(true)
                                        } else {
                                            // The block no longer overlaps anything but was in a
                                            // group: it leaves the group and goes back to full
                                            // width.
                                            if (overlapLevel > 0) {
                                                // 展开窄项目变普通项目
                                                mergeSelectedItems()
                                                vm.setWidthChanged(true)
                                                itemLayoutParams.width = scrollFrame.width
                                                itemLayoutParams.setMargins(0, itemLayoutParams.topMargin, 0, 0)
                                            }
                                        }
                                    }
                                }
                                // Commits a block that is being added, then records the final x
                                // and width in the view model.
                                commitSelection()

                                vm.setSelectionStart(itemLayoutParams.marginStart)
                                vm.setSelectionWidth(itemLayoutParams.width)

                                selectionLabel.layoutParams = itemLayoutParams
                                topHandleView.layoutParams = topHandleParams
                                bottomHandleView.layoutParams = bottomHandleParams
                                selectionLabel.invalidate()
                                topHandleView.invalidate()
                                bottomHandleView.invalidate()
                            }
                            // A true tag means a long-press edit task is pending from a tap on a
                            // block. Releasing before the 1000ms delay cancels it.
                            if (selectionLabel.tag is Boolean) {
                                if (selectionLabel.tag as Boolean) {
                                    selectionLabel.removeCallbacks(selectionUpdateTask)
                                    selectionLabel.tag = false
                                }
                            }

                            // Recomputes the label and minutes from the final geometry, and clears
                            // the reference y for the next gesture.
                            updateTimeLabels(selectedIndex)

                            lastTouchY = 0f
                        }
                    }
                    false
                }
            }
        }
    }

    /**
     * One auto-scroll step. It scrolls by scrollY dp, resizes a block being added so that its
     * moving edge follows the content, then schedules the next step.
     */
    private fun scrollTicker(
        scrollY: Int,
        isDown: Boolean
    ) {
        vb.scrollView.scrollBy(0, scrollY.dp)
        if (vm.isAdding()) {
            // Direction 0: scrolling down adds 3dp to the height and scrolling up removes 3dp.
            // When the height would reach 0, the mode switches to direction 1.
            if (vm.getResizeDirection() == 0) {
                itemLayoutParams.setMargins(0, vm.getAnchorTop(), 0, 0)
                if (itemLayoutParams.height - 3.dp * (if (isDown) -1 else 1) <= 0) {
                    vm.setResizeDirection(1)
                } else {
                    itemLayoutParams.height -= 3.dp * if (isDown) -1 else 1
                }
            } else {
                // Direction 1: scrolling up adds 3dp and scrolling down removes 3dp, and the top
                // is recomputed as anchor minus height.
                itemLayoutParams.height += 3.dp * if (isDown) -1 else 1
                itemLayoutParams.setMargins(0, vm.getAnchorTop() - itemLayoutParams.height, 0, 0)
            }
            selectionLabel.invalidate()
        }
        // Rescheduling closes the loop; it ends when the flag is cleared or the schedule method
        // declines.
        if (isDown) {
            scheduleScrollDown()
        } else {
            scheduleScrollUp()
        }
    }

    /**
     * Repeats every 10ms only while autoScrollDown is set and the scroll view has not reached the
     * bottom.
     */
    fun scheduleScrollDown() {
        if (!autoScrollDown) {
            return
        }
        if (vb.scrollView.scrolledToBottom) {
            return
        }
        vb.scrollView.postDelayed(scrollDownTicker, 10L)
    }

    /**
     * Repeats every 10ms only while autoScrollUp is set and the binding still exists.
     */
    fun scheduleScrollUp() {
        if (!autoScrollUp) {
            return
        }
        if (!isVbInitialized()) {
            return
        }
        vb.scrollView.postDelayed(scrollUpTicker, 10L)
    }

    /**
     * Rounds the height by its remainder modulo 31dp. In dp units, a height of 100 leaves 7 and
     * becomes 93; a height of 120 leaves 27, which is over 15, and becomes 120 - 27 + 30 = 123.
     */
    fun snapHeight() {
        var offset = 0
        offset = itemLayoutParams.height % 31.dp
        if (offset > 15.dp) {
            itemLayoutParams.height = itemLayoutParams.height - offset + 30.dp
        } else {
            itemLayoutParams.height = itemLayoutParams.height - offset
        }
    }

    /**
     * The top is snapped down to 41 plus a multiple of 30 (200 gives 191). The height loses its
     * remainder modulo 31dp and always gains 30dp: 70 gives 70 - 8 + 30 = 92.
     */
    fun snapTopAndHeight() {
        var offset = 0
        offset = (itemLayoutParams.topMargin.pxToDp() - 41) % 30

        itemLayoutParams.setMargins(
            itemLayoutParams.marginStart, (itemLayoutParams.topMargin.pxToDp() - offset).dp, 0, 0
        )

        offset = itemLayoutParams.height % 31.dp
        itemLayoutParams.height = itemLayoutParams.height - offset + 30.dp
    }

    /**
     * Places the marker at 1dp per minute and 60dp per hour below a 31dp offset. At 9:15 the label
     * top is 586dp and the line top is 596dp. resetMargin true builds new params; false reuses the
     * ones already attached.
     */
    fun updateNowIndicator(resetMargin: Boolean) {
        var timeMargin = if (resetMargin) {
            FrameLayout.LayoutParams(-1, -2)
        } else {
            timeLabel.layoutParams as FrameLayout.LayoutParams
        }
        var dividerMargin = if (resetMargin) {
            FrameLayout.LayoutParams(-1, 1.dp)
        } else {
            divider.layoutParams as FrameLayout.LayoutParams
        }
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        if (hour >= 0) {
            timeMargin.setMargins((40).dp, (hour * 60 + 31 + minute).dp, 0, 0)
            dividerMargin.setMargins((100).dp, (hour * 60 + 31 + minute + 10).dp, 0, 0)
            timeLabel.layoutParams = timeMargin
            divider.layoutParams = dividerMargin
            // Zero-pads the hour and the minute, so 9:05 shows as "09:05".
            timeLabel.text =
                (if (hour < 10) "0$hour" else "$hour") + ":" + if (minute < 10) "0$minute" else "$minute"
        }
        // The marker is added only once. After 500ms the view scrolls to the current hour.
        if (resetMargin && timeLabel.parent == null) {
            vb.timeLineFrame.addView(timeLabel)
            vb.timeLineFrame.addView(divider)
            vb.timeRecyclerView.postDelayed({
                setScrollTop(hour)
            }, 500)
        }
    }

    private fun setScrollTop(hour: Int) {
        // Scrolls to the hour's row: hour 8 gives (8 * 60 + 31)dp = 511dp.
        vb.longTouchLayout.setScrollTop((hour * 60 + 31).dp)
    }

    private class TimeTickReceiver(
        private val updateTimeline: (Boolean) -> Unit
    ) : BroadcastReceiver() {
        /**
         * Each tick moves the existing marker without re-adding it.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            updateTimeline(false)
        }
    }

    /**
     * Does work only while a block is being added. It clears that state, so further calls do
     * nothing until the next addNewSelection.
     */
    fun commitSelection() {
        if (vm.isAdding()) {
            timeItems[selectedIndex].view.visibility = View.VISIBLE
            selectionLabel.visibility = View.GONE
            // If the finger is still down, a block grown downward gets its top and height snapped,
            // and a block grown upward gets only its height snapped.
            if (vm.isTouching()) {
                if (vm.getResizeDirection() == 0) {
                    snapTopAndHeight()
                } else if (vm.getResizeDirection() == 1) {
                    snapHeight()
                }
            }

            // 更新时间
            updateTimeLabels(selectedIndex)

            // Copies the final overlay geometry and text into the block's own params and view.
            timeItems[selectedIndex].params.height = itemLayoutParams.height
            timeItems[selectedIndex].params.width = itemLayoutParams.width
            timeItems[selectedIndex].params.setMargins(
                itemLayoutParams.marginStart, itemLayoutParams.topMargin, 0, 0
            )
            timeItems[selectedIndex].view.text = selectionLabel.text
            timeItems[selectedIndex].view.invalidate()

            vm.setAdding(false)
            pendingNewItem = false

            // Scrolling comes back 500ms later, and only if the binding still exists.
            if (!vb.scrollView.scroll) {
                vb.scrollView.postDelayed({
                    if (isVbInitialized()) vb.scrollView.scroll = true
                }, 500)
            }
        }
    }

    fun updateTimeLabels(select: Int) {
        // Converts y to a half-hour slot: (y - 41dp) / 30dp. An even slot n gives minutes n*10 and
        // text "n/2:00"; an odd slot gives n*10+5 and text "(n-1)/2:30". Taking 1dp as 1px, top
        // 131 and height 31 give start slot 3 (35, "1:30") and end slot 4 (40, "2:00").
        val startLesson = ((itemLayoutParams.topMargin - 41.dp) / 30.dp).let {
            it * 10 + if (it % 2 == 0) 0 else 5
        }
        val endLesson =
            ((itemLayoutParams.topMargin + itemLayoutParams.height - 41.dp) / 30.dp).let {
                it * 10 + if (it % 2 == 0) 0 else 5
            }
        startMinute = startLesson
        startTimeText = ((itemLayoutParams.topMargin - 41.dp) / 30.dp).let {
            if (it % 2 == 0) {
                "${it / 2}:00"
            } else {
                "${(it - 1) / 2}:30"
            }
        }
        endMinute = endLesson
        endTimeText = ((itemLayoutParams.topMargin + itemLayoutParams.height - 41.dp) / 30.dp).let {
            if (it % 2 == 0) {
                "${it / 2}:00"
            } else {
                "${(it - 1) / 2}:30"
            }
        }
        selectionLabel.text = "$startTimeText-$endTimeText"

        // Writes the minutes into the selected block only when an index is set.
        if (select != -1) {
            timeItems[select].startMinute = startMinute
            timeItems[select].endMinute = endMinute
        }
    }

    /**
     * 添加拖拽条
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addHandleViews() {
        // Runs once, for the first block. It creates the two 40dp handles, snaps the overlay top
        // to the grid from the down position, and adds the overlay and handles to selectionFrame.
        topHandleView = View(activity).apply {
            setBackgroundColor(0xFF1062EB.toInt())
        }
        bottomHandleView = View(activity).apply {
            setBackgroundColor(0xFF1062EB.toInt())
        }
        // Example: a down at 100dp gives (100-41)%30 = 29, so the top becomes 71dp.
        val topSub = (touchDownY.pxToDp() - 41) % 30
        itemLayoutParams.setMargins(0, (touchDownY.pxToDp() - topSub).dp, 0, 0)
        topHandleParams = FrameLayout.LayoutParams((40).dp, (40).dp)
        topHandleParams.setMargins(
            (210).dp,
            itemLayoutParams.topMargin - (5).dp,
            0,
            0
        )
        bottomHandleParams = FrameLayout.LayoutParams((40).dp, (40).dp)
        bottomHandleParams.setMargins(
            (60).dp,
            itemLayoutParams.topMargin + itemLayoutParams.height - (5).dp,
            0,
            0
        )
        vb.selectionFrame.addView(selectionLabel, itemLayoutParams)
        vb.selectionFrame.addView(topHandleView, topHandleParams)
        vb.selectionFrame.addView(bottomHandleView, bottomHandleParams)
        // The handles stay hidden until a block is opened for editing.
        topHandleView.visibility = View.GONE
        bottomHandleView.visibility = View.GONE
        // A down on the overlay while editing turns scrolling off and resets the reference y. With
        // no handle flag set, the next moves shift the whole block.
        selectionLabel.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && pendingNewItem) {
                vb.scrollView.setScroll(false)
                lastTouchY = 0f
            }
            true
        }

        // A down on a handle turns scrolling off and selects which edge the next moves adjust.
        topHandleView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                vb.scrollView.setScroll(false)
                lastTouchY = 0f
                dragTopHandle = true
            }
            true
        }

        bottomHandleView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                vb.scrollView.setScroll(false)
                lastTouchY = 0f
                dragBottomHandle = true
            }
            true
        }
    }

    /**
     * Splits the frame width evenly among overlappedIndexes in list order and gives them all one
     * new level. Example: a 900px frame with 3 blocks gives widths of 300 at x 0, 300 and 600.
     */
    fun spreadSelectedItems() {
        TransitionManager.beginDelayedTransition(vb.scrollFrame)
        val modWidth = vb.scrollFrame.width / overlappedIndexes.size
        var startWidth = 0
        // The level comes from the view model counter plus one, so each spread group gets a
        // distinct level number.
        val matchUpdatedLevel = vm.getLevelCount() + 1
        overlappedIndexes.forEach { item ->
            if (item == selectedIndex) {
                itemLayoutParams.width = modWidth
                itemLayoutParams.setMargins(startWidth, itemLayoutParams.topMargin, 0, 0)
                overlapLevel = matchUpdatedLevel
            } else {
                timeItems[item].params.width = modWidth
                timeItems[item].params.setMargins(startWidth, timeItems[item].params.topMargin, 0, 0)
            }
            timeItems[item].level = matchUpdatedLevel
            startWidth += modWidth
        }
        // 叠加层级累加一
        vm.setLevelCount(vm.getLevelCount() + 1)
        vm.setWidthChanged(true)
        vm.setSpread(true)
    }

    /**
     * Removes the selection from its group and, when the remaining members cover less than the
     * full width, spreads them evenly again.
     */
    fun mergeSelectedItems() {
        timeItems[selectedIndex].level = 0
        val neededProcessedItem = ArrayList<Int>()
        timeItems.forEachIndexed { index, timeSelectData ->
            if (timeSelectData.level == overlapLevel) {
                neededProcessedItem.add(index)
            }
        }
        if (neededProcessedItem.isNotEmpty()) {
            TransitionManager.beginDelayedTransition(vb.scrollFrame)
            var scaleWidth = 0
            var hasInitChecked = 0
            neededProcessedItem.forEach { needWidthIndex ->
                if (timeItems[needWidthIndex].params.marginStart >= hasInitChecked) {
                    scaleWidth += timeItems[needWidthIndex].params.width
                }
                hasInitChecked += timeItems[needWidthIndex].params.marginStart
            }
            if (scaleWidth < vb.scrollFrame.width) {
                var startWidth = 0
                val modWidth = vb.scrollFrame.width / neededProcessedItem.size
                // A single remaining member returns to level 0 and takes the full width.
                if (neededProcessedItem.size == 1) {
                    timeItems[neededProcessedItem[0]].level = 0
                }
                neededProcessedItem.forEach { item ->
                    timeItems[item].params.width = modWidth
                    timeItems[item].params.setMargins(
                        startWidth,
                        timeItems[item].params.topMargin,
                        0,
                        0
                    )
                    startWidth += modWidth
                }
            }
            overlapLevel = 0
        }
    }

    /**
     * Ranges are half-open, so blocks that only touch do not overlap: 30..60 and 60..90 give
     * false.
     */
    private fun overlaps(start: Int, end: Int, otherStart: Int, otherEnd: Int): Boolean {
        return start < otherEnd && end > otherStart
    }

    /**
     * 长按后新增一个时间段
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addNewSelection() {
        // Creates a new block. The adding state and disabled scrolling let the following moves
        // size the block.
        vm.setAdding(true)
        vm.setLongPressEnabled(false)
        vb.scrollView.setScroll(false)
        val labelView = TextView(activity).apply {
            setPadding(6.dp, 6.dp, 0, 0)
            setTextColor(0xFF333333.toInt())
            setBackgroundColor(0x99C7EDCC.toInt())
        }
        val labelViewParams = FrameLayout.LayoutParams(-1, (31).dp)
        vb.scrollFrame.addView(labelView, labelViewParams)
        // The block's own view stays hidden while the overlay stands in for it, and
        // commitSelection shows it.
        labelView.visibility = View.GONE
        // A down on a committed block, when no edit is open, selects it and posts the edit task,
        // which fires after 1000ms unless the release cancels it.
        labelView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !pendingNewItem) {
                vm.setLongPressEnabled(false)
                selectedIndex = timeItems.indexOfFirst { v == it.view }
                selectionLabel.tag = true
                selectionLabel.postDelayed(selectionUpdateTask, 1000)
            }
            true
        }
        // The first block creates the overlay and handles. Later blocks reuse the overlay, reset
        // it to 31dp tall and snap its top.
        if (vb.selectionFrame.childCount == 0) {
            addHandleViews()
        } else {
            // 距离top最近的30的倍数
            val topSub = (touchDownY.pxToDp() - 41) % 30
            itemLayoutParams.height = (31).dp
            itemLayoutParams.setMargins(0, (touchDownY.pxToDp() - topSub).dp, 0, 0)
            selectionLabel.visibility = View.VISIBLE
            selectionLabel.invalidate()

            // A zero anchor lets the first move take the overlay's current top as the anchor.
            vm.setAnchorTop(0)
        }

        // The new block's index is the list size before it is added.
        selectedIndex = timeItems.size
        timeItems.add(
            TimeSelectData(labelView, labelViewParams, 0, 0, 0)
        )
        pendingNewItem = true

        updateTimeLabels(selectedIndex)

        // Stores the starting height in the view model.
        vm.setSelectionHeight(itemLayoutParams.height)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        activity?.unregisterReceiver(timeTickReceiver)
    }

    /**
     * Builds a calendar library day object from the given year, month and day fields.
     */
    fun createSchemeDay(year: Int, monthOfYear: Int, dayOfMonth: Int): com.haibin.calendarview.Calendar {
        val calendarDay = com.haibin.calendarview.Calendar()
        calendarDay.year = year
        calendarDay.month = monthOfYear
        calendarDay.day = dayOfMonth
        return calendarDay
    }

    private fun vibrateShort() {
        // A 100ms one-shot vibration at amplitude 3, on the 1 to 255 scale of VibrationEffect.
        val vibrationEffect = VibrationEffect.createOneShot(100, 3)
        vibrator.vibrate(vibrationEffect)
    }

    /**
     * Hour rows for the left column: 7 shows "07:00" and 14 shows "14:00".
     */
    private inner class CalendarDayTimeAdapter(chaptersList: MutableList<Int>) :
        BaseQuickAdapter<Int, BaseViewHolder>(2131493353, chaptersList) {

        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.setText(androidx.loader.R.id.text, if (item <= 9) "0$item:00" else "$item:00")
        }
    }

    /**
     * The view model is scoped to this fragment.
     */
    override fun createViewModel(): CalendarDayViewModel =
        ViewModelProviders.of(this).get(CalendarDayViewModel::class.java)

}
