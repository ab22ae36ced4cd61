/*
 * Draws one day of a calendar in a vertical scroll view: an hour ruler, timed events as blocks in
 * a constraint layout, all-day and cross-day rows above them, a current-time line and a movable
 * selection block. layoutEvents builds block views from the shared view model, kept tallest first,
 * and linkLast with linkNext attaches them one by one, placing each beside the linked blocks it
 * overlaps in time. Touch listeners share flags that choose between a day swipe, scrolling, and
 * creating, moving or resizing the selection; setupBlock snaps block pixels to half hours and
 * selectedEndSelection writes changed times back.
 */
package com.syrodex.innovation.connect.view.calendar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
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
import com.syrodex.innovation.connect.base.EventItemBean
import com.syrodex.innovation.connect.base.TestTopHeight
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.floatDpToPx
import com.syrodex.innovation.connect.customize.ControlScrollView
import com.syrodex.innovation.connect.databinding.FragmentCalendarDayItemBinding
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import com.syrodex.innovation.connect.util.ScreenUtils

class CalendarDayItemFragment : BaseLazyFragment2<FragmentCalendarDayItemBinding>() {
    /**
     * Taken from the MainActivity's provider, so every day page in that activity reads and writes
     * the same dateEventGroups, logBuffer, daySwipe and selectedId. The cast means this fragment
     * must be hosted by MainActivity.
     */
    private val vm: MainViewModel by lazy {
        ViewModelProviders.of(activity as MainActivity).get(MainViewModel::class.java)
    }

    /**
     * Binds the hour numbers in vm.selectedHours to the left ruler. Every path that changes
     * vm.logBuffer calls notifyDataSetChanged on it, so the hour labels covered by the selection
     * times are hidden again or restored.
     */
    val timeAdapter: TimeAdapter by lazy {
        TimeAdapter(data = vm.selectedHours)
    }

    /**
     * views and topHeights are parallel lists: one index is one timed event block and its pixel
     * top and height. layoutEvents inserts into both at the same position, and refreshDay clears
     * both together.
     */
    val views by lazy { mutableListOf<View>() }
    /**
     * Screen rects of all blocks, filled by computeRects once the link chain has placed every
     * view. computeOverlaps reads them only when useGlobal is false.
     */
    val rects by lazy { mutableListOf<Rect>() }
    val topHeights by lazy { mutableListOf<TestTopHeight>() }
    val tempCal: Calendar by lazy { Calendar.getInstance() }
    val dpTen by lazy { 10.dpToPx() }
    /**
     * Starting value of minWidth on each rebuild. linkOverlapped also compares it with a rect's
     * right edge to find blocks that reach the right side.
     */
    val SCREEN_WIDTH by lazy { Resources.getSystem().displayMetrics.widthPixels - 130.dpToPx() }
    /**
     * Reused for every link step. It is cloned from eventContainer before each block is connected
     * and applied afterwards, so the connections made to earlier blocks carry over.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Indexes into views of the linked blocks that overlap the block being linked. On the
     * multi-overlap path it is kept in the same left-sorted order as the rect list, and
     * linkOverlapped reads its first entry.
     */
    private val overlapIndexes = mutableListOf<Int>()
    private var minWidth: Int = SCREEN_WIDTH
    /**
     * Holds the id of the block last appended at the right end by linkOverlapped's fallback.
     * connectRight and connectLeft rewire only blocks whose id is in this list.
     */
    private var rightIds = mutableListOf<Int>()
    /**
     * Distinct left edges seen among overlapping blocks. When it grows past lastLeftCount,
     * linkOverlapped rewires neighbouring blocks.
     */
    private val leftsList = mutableListOf<Int>()
    /**
     * Rect of every linked block visited by computeOverlaps. linkOverlapped searches it for the
     * block whose width equals minWidth.
     */
    private val allRects = mutableListOf<Rect>()
    val eventList by lazy { mutableListOf<EventItemBean>() }
    private val dpThree by lazy { 3.dpToPx() }

    private var downTime = 0L
    private var scrollY = 0
    private var selectedOriginal: EventItemBean? = null
    private var isDrag = false

    // number of event views already linked into the constraint layout
    private var linkedCount = 0
    /**
     * Size of leftsList at the last rewiring pass. It is reset to 0 with linkedCount in
     * refreshDay.
     */
    private var lastLeftCount = 0
    /**
     * Server id of the event whose block is selected. selectedEndSelection finds the event by this
     * id when writing back new times.
     */
    private var selectedEventId = 0L
    /**
     * Fractional hour values set from pixels by setupBlock, then snapped. Display and write-back
     * use only the integer part, and a snap past :45 can push endHour to 24.
     */
    private var startHour = 0f
    private var endHour = 0f
    /**
     * Last end time that setupBlock accepted. It is kept so that a call with direction -1 can
     * restore it.
     */
    private var lastEndHour = 0f
    private var startMinute = 0
    var dayIndex = 0
        private set
    private var endMinute = 0
    private var lastEndMinute = 0
    private var haveNowLine = false
    private var dragTop = 0
    /**
     * Snapped selection height in pixels, recomputed from the snapped start and end times on every
     * setupBlock call.
     */
    private var endHeightPx = 0
    /**
     * Unsnapped top and height last passed to setupBlock or layoutTimeBox. The scroll view's MOVE
     * handler adds finger deltas to these, so small moves add up even while the snapped times stay
     * the same.
     */
    private var blockTop = 0
    private var blockHeight = 0
    private var rawTop = 0
    private var isLongPressed = false
    private var isTouchEnd = false
    /**
     * False from onResume until its delayed scroll has run. The scroll listener clears
     * vm.loadingState only after that.
     */
    private var timeReset = false
    /**
     * True while the selection block is a new create-event placeholder made by releaseSelection
     * rather than an existing event. While it is set, setupBlock and layoutTimeBox do not restore
     * an event title.
     */
    private var isDraggingBlock = false
    private var nowHour = 0
    private var isSelecting = false
    private var nowMinute = 0
    private var isDown = false
    /**
     * Set by a DOWN on the empty container while selecting, and by onPause and some release paths.
     * selectedEndSelection treats it, like isTouchEnd, as permission to commit an existing event's
     * moved times.
     */
    private var isTouchStart = false
    private var isTopDragging = false
    private var isBottomDragging = false
    private var deltaMoveY = 0f
    /**
     * Total x and y movement measured from the first MOVE of the gesture. The UP handlers compare
     * them to tell a horizontal day swipe from a vertical drag.
     */
    private var eventTotalDx = 0f
    private var downY = 0f
    private var downX = 0f
    private var lastMoveY = 0f
    /**
     * A value of 0 means no MOVE has been seen in this gesture yet. The first MOVE records the
     * start point here, and UP or CANCEL resets it.
     */
    private var firstMoveY = 0f
    private var firstMoveX = 0f
    /**
     * 0 means no horizontal swipe has been measured. 1f is a marker meaning the empty container
     * already sent this swipe to vm.daySwipe. Any other value is the signed x offset of the swipe.
     */
    private var horizontalDx = 0f
    private var touchFinished = false
    private var isHorizontalTouch = false

    /**
     * Builds the page once. If eventContainer already has children, it returns right after
     * attaching the adapter, so refreshDay removes all children before calling this again.
     * Otherwise it lays out the events, starts the link chain and installs the touch listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun lazyLoad() {
        binding.apply {
            hourRecycler.layoutManager = LinearLayoutManager(activity)
            hourRecycler.adapter = timeAdapter
            timeAdapter.animationEnable = false
            if (eventContainer.childCount > 0) {
                return
            }
            // Posted so the background takes the recycler's height only after a layout pass, when
            // that height is known.
            hourBackground.post {
                hourBackground?.layoutParams?.height = hourRecycler.height
            }

            minWidth = SCREEN_WIDTH
            layoutEvents()
            // linkLast reads views[linkedCount], so it is started only when there is at least one
            // timed block. It then recurses through linkNext until every block is linked.
            if (views.isNotEmpty()) linkLast()
            binding.selectionTitle.setOnClickListener {
                if (binding.selectionTitle.text.toString() == "点击创建事件") createNewEvent()
            }

            // While vm.loadingState is true and onResume's delayed scroll has already run, the
            // first scroll locks scrolling and clears the loading flag.
            scrollView.setOnControlScrollListener(object : ControlScrollView.ControlScrollListener {
                override fun onScroll() {
                    if (vm.loadingState.value as Boolean && isTimeReset()) {
                        scrollView.setScroll(false)
                        vm.loadingState.postValue(false)
                    }
                }
            })
            val calendar = Calendar.getInstance()
            var downTimes = 0

            // The first touch on the title during a selection, after a container DOWN set
            // isTouchStart, clears that flag and locks scrolling. It returns false so the click
            // listener still fires.
            selectionTitle.setOnTouchListener { _, _ ->
                if ((isSelecting || isDraggingBlock) && isTouchStart) {
                    isTouchStart = false
                    binding.scrollView.setScroll(false)
                }
                false
            }

            timeLayout.setOnTouchListener { _, _ ->
                false
            }

            hourBackground.setOnTouchListener { _, _ ->
                false
            }

            // Handles touches on empty parts of the timeline. It returns true, so this listener
            // owns the whole gesture, and on UP it decides between a day swipe and
            // releaseSelection, which either commits, hides or creates the selection block.
            eventContainer.setOnTouchListener { _, event ->
                vm.pendingPosition
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTimes++
                        downTime = System.currentTimeMillis()
                        horizontalDx = 0f
                        touchFinished = false
                        downY = event.y
                        downX = event.x
                        lastMoveY = downY
                        if (isSelecting) {
                            isTouchStart = true
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        touchFinished = true
                        // A tap needs under 300 ms and exactly zero x movement. A 200 ms touch
                        // that drifts by even a fraction of a pixel falls through to the later
                        // branches.
                        if (System.currentTimeMillis() - downTime < 300L && event.x - downX == 0f) {
                            isTouchEnd = true
                            releaseSelection(this@CalendarDayItemFragment, calendar)
                        } else if (!isDraggingBlock && !isSelecting && !isTouchStart && !isTopDragging && !isBottomDragging) {
                            // With no selection state, more than 50 dp of x travel is sent as a
                            // day swipe, and horizontalDx is set to the 1f marker so the scroll
                            // view's UP does not send it again.
                            if (abs(event.x - downX) > 50.dpToPx() && horizontalDx == 0f) {
                                horizontalDx = 1f
                                vm.daySwipe.value = event.x - downX
                            } else {
                                isTouchEnd = true
                                releaseSelection(this@CalendarDayItemFragment, calendar)
                            }
                        } else if (isTouchStart && isSelecting && binding.selectionTitle.text.toString() == "点击创建事件") {
                            isSelecting = false
                            isTouchStart = false
                            isDraggingBlock = false
                            if (binding.selectionBlock.isShown) {
                                binding.selectionBlock.visibility = View.GONE
                                vm.logBuffer.clear()
                                timeAdapter.notifyDataSetChanged()
                            } else {
                                isTouchEnd = true
                                releaseSelection(this@CalendarDayItemFragment, calendar)
                            }
                        } else {
                            isTouchEnd = true
                            releaseSelection(this@CalendarDayItemFragment, calendar)
                        }
                        // Scrolling is re-enabled 300 ms later. The isViewInitialized check is
                        // there because the view may be gone by then.
                        binding.scrollView.postDelayed({
                            if (isViewInitialized()) binding.scrollView.setScroll(true)
                        }, 300L)
                    }

                    // A CANCEL, as sent when a parent takes over the gesture, still counts as a
                    // day swipe, but only past a larger 75 dp threshold.
                    MotionEvent.ACTION_CANCEL -> {
                        if (!isDraggingBlock && !isSelecting && !isTouchStart && !isTopDragging && !isBottomDragging
                            && abs(event.x - downX) > 75.dpToPx() && horizontalDx == 0f
                        ) {
                            horizontalDx = 1f
                            vm.daySwipe.value = event.x - downX
                        }
                    }
                }
                true
            }

            // Placeholder text creates a new event from the selection's times. Any other title
            // opens selectedOriginal, but only when one is set.
            selectionTitle.setOnClickListener {
                if (selectionTitle.text != "点击创建事件") {
                    if (selectedOriginal != null) openSelectedEvent()
                } else {
                    createNewEvent()
                }
            }

            // Returns true so touches on the selection block do not reach the event blocks under
            // it. Scrolling stays locked while selecting.
            selectionBlock.setOnTouchListener { _, event ->
                vm.pendingPosition
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> if (isSelecting) scrollView.setScroll(false)
                    MotionEvent.ACTION_UP -> if (isSelecting) scrollView.setScroll(false)
                }
                true
            }

            // Marks a start-edge drag so the scroll view's MOVE handler resizes the block from the
            // top. UP commits through setTouchFinished.
            topHandle.setOnTouchListener { _, event ->
                vm.pendingPosition
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchFinished = false
                        isTopDragging = true
                        isBottomDragging = false
                        scrollView.setScroll(false)
                    }

                    MotionEvent.ACTION_UP -> setTouchFinished(this)
                }
                true
            }

            bottomHandle.setOnTouchListener { _, event ->
                vm.pendingPosition
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchFinished = false
                        isBottomDragging = true
                        isTopDragging = false
                        scrollView.setScroll(false)
                    }

                    MotionEvent.ACTION_UP -> setTouchFinished(this)
                }
                true
            }

            // Returns false, so the scroll view still receives every event and scrolls whenever
            // setScroll allows it. MOVE either detects a horizontal swipe or moves or resizes the
            // selection block, depending on isTopDragging and isBottomDragging.
            scrollView.setOnTouchListener { _, event ->
                vm.pendingPosition
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> touchFinished = false

                    MotionEvent.ACTION_MOVE -> {
                        // The first MOVE seeds lastMoveY, so its own delta is zero and the block
                        // does not jump.
                        if (firstMoveY == 0f) {
                            lastMoveY = event.y
                            firstMoveY = event.y
                            firstMoveX = event.x
                        }
                        if (!isHorizontalTouch) {
                            if (!isDraggingBlock && !isSelecting && !isTouchStart && !isTopDragging && !isBottomDragging) {
                                deltaMoveY = event.y - firstMoveY
                                eventTotalDx = abs(event.x - firstMoveX)
                                // Flags a horizontal swipe when x has moved more than 10 dp while
                                // y has moved less than 10 dp. For example, dx 12 dp with dy 3 dp
                                // counts and locks scrolling.
                                if (eventTotalDx > 0f && abs(deltaMoveY) > 0f && eventTotalDx > dpTen
                                    && abs(deltaMoveY) < dpTen && eventTotalDx > deltaMoveY && !isHorizontalTouch
                                ) {
                                    if (horizontalDx != 1f) {
                                        horizontalDx = event.x - firstMoveX
                                    }
                                    isHorizontalTouch = true
                                    binding.scrollView.setScroll(false)
                                }
                            }
                            if (!isTouchStart) {
                                isDown = true
                                isTouchEnd = false
                                if (isSelecting) {
                                    scrollView.setScroll(false)
                                }
                                val selecting = isSelecting
                                if (selecting && !isTopDragging && !isBottomDragging) {
                                    // move the whole block
                                    if (event.y < 50.dpToPx()) {
                                        // Within 50 dp of the top edge, each MOVE scrolls up 5 dp
                                        // and shifts the block up the same 5 dp, so the block
                                        // stays under the finger while the view scrolls.
                                        scrollView.scrollBy(0, (-5).dpToPx())
                                        setupBlock(blockTop - 5.dpToPx(), blockHeight)
                                    } else if (event.y > scrollView.height - 100.dpToPx()) {
                                        // Within 100 dp of the bottom, the view scrolls down and
                                        // the block shifts only while the scroll view is not
                                        // already at its bottom.
                                        if (!scrollView.isScrolledToBottom()) {
                                            scrollView.scrollBy(0, 5.dpToPx())
                                            setupBlock(5.dpToPx() + blockTop, blockHeight)
                                        }
                                    } else if (event.y - lastMoveY < 0f) {
                                        // Away from the edges, the block shifts by the finger's
                                        // change since the last MOVE, and its height stays the
                                        // same.
                                        setupBlock(blockTop - abs(event.y - lastMoveY).roundToInt(), blockHeight)
                                    } else {
                                        setupBlock(abs(event.y - lastMoveY).roundToInt() + blockTop, blockHeight)
                                    }
                                } else if (selecting && isTopDragging && !isBottomDragging) {
                                    // drag the start edge
                                    if (event.y < 50.dpToPx()) {
                                        scrollView.scrollBy(0, (-5).dpToPx())
                                        // In a top-edge drag, the edge zones move the top and
                                        // change the height by the same 5 dp, so the bottom edge
                                        // stays where it is.
                                        setupBlock(blockTop - 5.dpToPx(), 5.dpToPx() + blockHeight)
                                    } else if (event.y > scrollView.height - 100.dpToPx()) {
                                        scrollView.scrollBy(0, 5.dpToPx())
                                        setupBlock(5.dpToPx() + blockTop, blockHeight - 5.dpToPx())
                                    } else if (event.y - lastMoveY < 0f) {
                                        setupBlock(
                                            blockTop - abs(event.y - lastMoveY).roundToInt(),
                                            abs(event.y - lastMoveY).roundToInt() + blockHeight
                                        )
                                    } else {
                                        setupBlock(
                                            abs(event.y - lastMoveY).roundToInt() + blockTop,
                                            blockHeight - abs(event.y - lastMoveY).roundToInt()
                                        )
                                        // Once the start edge reaches the end, either in the same
                                        // hour or spanning exactly half an hour such as 9:30 to
                                        // 10:00 (1 hour apart, minutes 30 and 0), the drag
                                        // switches to the bottom edge. Further downward movement
                                        // then extends the end instead of making the start pass
                                        // it.
                                        if (startHour.toInt() == endHour.toInt()
                                            || endHour.toInt() - startHour.toInt() == 1 && endMinute == 0 && startMinute == 30
                                        ) {
                                            isBottomDragging = true
                                            isTopDragging = false
                                        }
                                    }
                                } else if (selecting && !isTopDragging && isBottomDragging) {
                                    // drag the end edge
                                    if (event.y < 50.dpToPx()) {
                                        scrollView.scrollBy(0, (-5).dpToPx())
                                        setupBlock(blockTop, blockHeight - 5.dpToPx())
                                    } else if (event.y > scrollView.height - 100.dpToPx()) {
                                        if (!scrollView.isScrolledToBottom()) {
                                            scrollView.scrollBy(0, 5.dpToPx())
                                            setupBlock(blockTop, 5.dpToPx() + blockHeight)
                                        }
                                    } else if (event.y - lastMoveY < 0f) {
                                        setupBlock(blockTop, blockHeight - abs(event.y - lastMoveY).roundToInt())
                                        // Mirror of the top-edge case: a bottom edge shrunk to
                                        // half an hour or the same hour hands the drag over to the
                                        // top edge.
                                        if (startHour.toInt() == endHour.toInt()
                                            || endHour.toInt() - startHour.toInt() == 1 && endMinute == 0 && startMinute == 30
                                        ) {
                                            isBottomDragging = false
                                            isTopDragging = true
                                        }
                                    } else {
                                        setupBlock(blockTop, abs(event.y - lastMoveY).roundToInt() + blockHeight)
                                    }
                                }
                            }
                        }
                        // Updated on every MOVE so each block shift uses only the change since the
                        // previous event.
                        lastMoveY = event.y
                    }

                    MotionEvent.ACTION_UP -> {
                        touchFinished = true
                        if (!isDraggingBlock && !isSelecting && !isTouchStart && !isTopDragging && !isBottomDragging) {
                            // Treated as a swipe when a horizontal touch was flagged with a
                            // recorded offset, or when a gesture under 300 ms moved more in x than
                            // in y.
                            if (isHorizontalTouch && horizontalDx != 0f
                                || eventTotalDx > deltaMoveY && System.currentTimeMillis() - downTime < 300L
                            ) {
                                val dx = horizontalDx
                                if (dx != 1f) {
                                    // A stored value under 2, such as zero or a leftward offset,
                                    // is replaced by the final x offset. A rightward offset of 2
                                    // or more keeps the value measured when the swipe was
                                    // detected.
                                    if (dx < 2f) {
                                        horizontalDx = event.x - firstMoveX
                                    }
                                    // The swipe is sent only if x travel exceeds 10 dp and beats
                                    // the vertical travel. The selection is hidden and logBuffer
                                    // is cleared so all hour labels show again.
                                    if (abs(eventTotalDx) > dpTen && abs(horizontalDx) > abs(deltaMoveY)) {
                                        vm.daySwipe.value = horizontalDx
                                        binding.selectionBlock.visibility = View.GONE
                                        binding.nowTimeText.visibility = View.VISIBLE
                                        vm.logBuffer.clear()
                                        timeAdapter.notifyDataSetChanged()
                                    }
                                } else {
                                    selectedEndSelection()
                                }
                            } else {
                                selectedEndSelection()
                            }
                        } else if (!binding.scrollView.canScroll) {
                            selectedEndSelection()
                        }
                        if (isSelecting && isDraggingBlock && !binding.scrollView.canScroll) {
                            releaseSelection(this@CalendarDayItemFragment, calendar)
                        }
                        isHorizontalTouch = false
                        isDraggingBlock = false
                        isTopDragging = false
                        isBottomDragging = false
                        isDrag = false
                        isDown = false
                        // Scrolling comes back only if no new touch has started within the 300 ms,
                        // that is, while touchFinished is still true.
                        scrollView.postDelayed({
                            if (isViewInitialized() && touchFinished) {
                                scrollView?.setScroll(true)
                                isHorizontalTouch = false
                            }
                        }, 300L)
                        firstMoveY = 0f
                    }
                }
                false
            }
        }
    }

    /**
     * Collects the linked blocks (index below linkedCount) whose vertical span overlaps height.
     * Their rects, view ids and indexes go into list, ids and overlapIndexes, inserted by
     * ascending left edge. It also tracks the narrowest width in minWidth and the distinct lefts
     * in leftsList. Callers clear these collections first. Example: with lefts 0 and 200 already
     * listed, a rect at left 100 goes in at position 1.
     */
    fun computeOverlaps(
        height: TestTopHeight,
        list: MutableList<Rect>,
        ids: MutableList<Int>,
        useGlobal: Boolean = true,
    ) {
        topHeights.forEachIndexed { index, item ->
            if (index < linkedCount) {
                val rect: Rect
                if (useGlobal) {
                    rect = Rect()
                    // Uses the on-screen rect of the laid-out view. That is why linkLast posts
                    // this work until after layout.
                    views[index].getGlobalVisibleRect(rect)
                } else {
                    rect = rects[index]
                }
                // Only overlapping blocks are sorted into list. Every linked block's rect still
                // goes into allRects below.
                if (isOverlap(item.top, item.top + item.height, height.top, height.top + height.height)) {
                    val right = rect.right
                    val left = rect.left
                    if (right - left < minWidth) {
                        minWidth = right - left
                    }
                    if (!leftsList.contains(left)) {
                        leftsList.add(rect.left)
                    }
                    if (list.isNotEmpty()) {
                        // keep the overlapping rects sorted by their left edge
                        val pos = list.indexOfFirst { it.left >= rect.left }
                        if (pos > -1) {
                            list.add(pos, rect)
                            ids.add(pos, views[index].id)
                            overlapIndexes.add(pos, index)
                        } else {
                            list.add(rect)
                            ids.add(views[index].id)
                            overlapIndexes.add(index)
                        }
                    } else {
                        list.add(rect)
                        ids.add(views[index].id)
                        overlapIndexes.add(index)
                    }
                }
                allRects.add(rect)
            }
        }
    }

    /**
     * Refills eventList from the current day's group. A multi-day event becomes a cross-day row,
     * and an all-day event becomes an all-day row. Each timed event is inflated as a block with
     * its pixel top and height, then added to views and topHeights but not attached; linkLast
     * attaches it. views and topHeights are not cleared here, so refreshDay clears them before
     * rebuilding.
     */
    @SuppressLint("SimpleDateFormat", "ClickableViewAccessibility")
    fun layoutEvents() {
        // With no groups nothing is drawn. Otherwise dayIndex must be a valid index into
        // vm.dateEventGroups.
        if (vm.dateEventGroups.isEmpty()) return
        eventList.clear()
        eventList.addAll(vm.dateEventGroups[dayIndex].events)
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()

        val currCalendar = Calendar.getInstance()
        val eventCalendar = Calendar.getInstance()

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        binding.allDayContainer.removeAllViews()
        binding.crossDayContainer.removeAllViews()
        for (it in eventList) {
            startCalendar.timeInMillis = it.startTime.time
            endCalendar.timeInMillis = it.endTime.time
            // Start and end on different days of the year, unless marked as all-day, goes to the
            // cross-day row.
            if ((startCalendar.get(Calendar.DAY_OF_YEAR) != endCalendar.get(Calendar.DAY_OF_YEAR)) && it.duration != "全天") {
                addWholeEvent(it)
                continue
            }
            // Only events that are not marked all-day, not the full 00:00~24:00 span and whose
            // isAllDay is not "T" become timed blocks. The rest fall through to addAllDayEvent.
            if (it.duration != "全天" && it.duration != "00:00~24:00" && it.isAllDay != "T") {

                val layout = LayoutInflater.from(activity)
                    .inflate(R.layout.item_day_event_block, binding.eventContainer, false)
                layout.tag = it.id
                // End padding leaves room for the icon strip: 10 dp with no icons, otherwise 20 dp
                // per shown icon. For example, summary plus repeat gives 40 dp, and only a to-do
                // gives 20 dp.
                var paddingEnd = 10.dpToPx()

                if (it.summaryCount > 0 || it.toDoCount > 0 || it.repeatType.isNotEmpty() && it.repeatType != "1") {
                    layout.findViewById<View>(R.id.summaryRepeat).visibility = View.VISIBLE
                    if (it.summaryCount > 0) {
                        layout.findViewById<View>(R.id.summary).visibility = View.VISIBLE
                        paddingEnd = 20.dpToPx()
                    } else {
                        paddingEnd = 0
                    }
                    if (it.toDoCount > 0) {
                        layout.findViewById<View>(R.id.todos).visibility = View.VISIBLE
                        paddingEnd += 20.dpToPx()
                    }
                    if (it.repeatType.isNotEmpty() && it.repeatType != "1") {
                        layout.findViewById<View>(R.id.repeat).visibility = View.VISIBLE
                        paddingEnd += 20.dpToPx()
                    }
                }
                layout.setOnClickListener { _ ->
                    scrollY = binding.selectionBlock.top - 30.dpToPx()
                    val params = arrayOf<Pair<String, Any?>>(
                        "id" to it.id,
                        "localId" to (if (it.localId == 0L) vm.findLocalId(it.id) else it.localId),
                        "from" to 0,
                        "cal_event_id" to it.calEventId,
                        "date" to SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .parse(vm.dateEventGroups[dayIndex].date).time,
                        "duration" to it.duration
                    )
                    startCreateEvent(activity as AppCompatActivity, *params)
                }
                layout.findViewById<View>(R.id.time).id = View.generateViewId()

                // duration is "HH:mm~HH:mm", parsed on a fixed day
                val durations = it.duration.split("~")
                // A time that fails to parse falls back to the current time.
                val startTime = format.parse("1949-10-01 " + durations[0]) ?: Date()
                startCalendar.timeInMillis = startTime.time

                val endTime = format.parse("1949-10-01 " + durations[1]) ?: Date()
                endCalendar.timeInMillis = endTime.time

                currCalendar.time = it.endTime
                eventCalendar.time = it.startTime

                // when the event ends on the next day, stretch the end to midnight
                val overHour: Int
                if (endCalendar.get(Calendar.HOUR_OF_DAY) >= startCalendar.get(Calendar.HOUR_OF_DAY)
                    && (currCalendar.get(Calendar.DAY_OF_MONTH) == eventCalendar.get(Calendar.DAY_OF_MONTH)
                            || startCalendar.get(Calendar.HOUR_OF_DAY) == 0)
                ) {
                    overHour = 0
                } else {
                    overHour = endCalendar.get(Calendar.HOUR_OF_DAY)
                    endCalendar.set(Calendar.HOUR_OF_DAY, 24)
                }

                // Pixel top: vm.weekCount per whole hour plus minutes scaled at 54.5 dp per hour,
                // so 9:30 gives 9 × weekCount + 27.25 dp. vm.monthCount is then added as the
                // offset above hour 0.
                val topStart = vm.weekCount * startCalendar.get(Calendar.HOUR_OF_DAY) +
                        (startCalendar.get(Calendar.MINUTE) / 60f * 54.5f).floatDpToPx()
                val timeHour = vm.monthCount + topStart
                // Height is the hour and minute difference on the same scale, plus overHour full
                // hours and vm.heightPadding. For 9:30 to 11:00 it is 2 × weekCount − 27.25 dp +
                // heightPadding.
                val topEnd = vm.weekCount * (endCalendar.get(Calendar.HOUR_OF_DAY) - startCalendar.get(Calendar.HOUR_OF_DAY)) +
                        ((endCalendar.get(Calendar.MINUTE) - startCalendar.get(Calendar.MINUTE)) / 60f * 54.5f).floatDpToPx() +
                        vm.weekCount * overHour + vm.heightPadding
                val height = TestTopHeight(timeHour, topEnd)
                // Short events still get at least vm.dayOffset pixels, so they stay tappable and
                // readable.
                if (height.height < vm.dayOffset) {
                    height.height = vm.dayOffset
                }

                // onResume scrolls to scrollY. It takes the first timed event's position unless
                // already set, and a match with vm.selectedId always overrides it.
                if (scrollY == 0) {
                    scrollY = height.top - 30.dpToPx()
                }

                if (vm.selectedId > 0L && vm.selectedId == it.localId) {
                    scrollY = height.top - 30.dpToPx()
                }
                // Each block keeps its own pixel height object, so a tap or long press can open
                // the selection exactly over this block.
                layout.setOnTouchListener { _, event -> handleEventTouch(event, it, height, layout) }

                layout.setOnLongClickListener { false }
                val textview = layout.findViewById<TextView>(R.id.text)
                textview.id = View.generateViewId()
                textview.text = it.title
                // Lines that fit at 20 dp each: a 70 dp block allows 3 lines, and a block under 20
                // dp gives 0.
                textview.maxLines = abs(height.height / 20.dpToPx())
                textview.tag = height.height / 20.dpToPx()
                // A single-line block centres its text vertically and drops the vertical padding.
                if (textview.maxLines == 1) {
                    (textview.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
                    textview.setPadding(10.dpToPx(), 0, paddingEnd, 0)
                    textview.tag = 1
                } else {
                    textview.setPadding(10.dpToPx(), 6.dpToPx(), paddingEnd, 6.dpToPx())
                }
                // Width 0 lets the constraints that linkLast adds decide the width. Only the top
                // margin is fixed here.
                val params = ConstraintLayout.LayoutParams(0, height.height)
                params.topMargin = height.top
                params.topToTop = binding.eventContainer.id
                params.startToStart = binding.eventContainer.id
                layout.layoutParams = params
                // taller events come first
                val pos = topHeights.indexOfFirst {
                    // Inserts before the first entry that is shorter, or equally tall but lower,
                    // so equal heights stay in top order. For example, heights 120 and 60 (top
                    // 500) with a new 60 at top 300 gives the order 120, new, old.
                    it.height < height.height || ((it.height == height.height) && it.top > height.top)
                }
                if (pos == -1) {
                    views.add(layout)
                    topHeights.add(TestTopHeight(height.top, height.height, it.localId))
                } else {
                    views.add(pos, layout)
                    topHeights.add(pos, TestTopHeight(height.top, height.height, it.localId))
                }
                continue
            }
            addAllDayEvent(it)
        }

        // The divider appears only when cross-day rows exist without any all-day rows.
        if (binding.allDayContainer.childCount > 0) {
            binding.topEventLayout.visibility = View.VISIBLE
            binding.topEventDivider.visibility = View.GONE
        } else if (binding.crossDayContainer.childCount > 0 && binding.allDayContainer.childCount == 0) {
            binding.topEventLayout.visibility = View.VISIBLE
            binding.topEventDivider.visibility = View.VISIBLE
        } else {
            binding.topEventLayout.visibility = View.GONE
            binding.topEventDivider.visibility = View.GONE
        }
    }

    /**
     * Touch handler for one timed block, and it always consumes the event. DOWN arms a 500 ms
     * long-press check. MOVE detects a horizontal swipe. UP sends the swipe, opens the selection
     * on this event, or with a selection already open either opens that event or releases the
     * selection.
     */
    private fun handleEventTouch(
        event: MotionEvent,
        it: EventItemBean,
        height: TestTopHeight,
        layout: View,
    ): Boolean {
        vm.pendingPosition
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchFinished = false
                downY = event.y
                lastMoveY = downY
                // long press opens the selection block
                layout.postDelayed({
                    // touchFinished is still false only if the finger is down after 500 ms,
                    // because every UP path sets it to true.
                    if (!touchFinished && !isSelecting) {
                        isLongPressed = true
                        handleLongPressFromSelection(it, height, layout)
                    }
                }, 500L)
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isDraggingBlock && !isSelecting && !isTouchStart && !isTopDragging && !isBottomDragging) {
                    if (firstMoveY == 0f) {
                        lastMoveY = event.y
                        firstMoveY = event.y
                        firstMoveX = event.x
                    }
                    deltaMoveY = event.y - firstMoveY
                    eventTotalDx = abs(event.x - firstMoveX)
                    if (eventTotalDx > 0f && abs(deltaMoveY) > 0f && eventTotalDx > dpTen
                        && abs(deltaMoveY) < dpTen && eventTotalDx > deltaMoveY && !isHorizontalTouch
                    ) {
                        if (horizontalDx != 1f) {
                            horizontalDx = event.x - firstMoveX
                        }
                        isHorizontalTouch = true
                        binding.scrollView.setScroll(false)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                run {
                    if (!isDraggingBlock && !isSelecting && !isTouchStart && !isTopDragging && !isBottomDragging) {
                        if (isHorizontalTouch && horizontalDx != 0f
                            || eventTotalDx > deltaMoveY && System.currentTimeMillis() - downTime < 300L
                        ) {
                            val dx = horizontalDx
                            if (dx != 1f) {
                                if (dx < 2f) {
                                    horizontalDx = event.x - firstMoveX
                                }
                                if (abs(eventTotalDx) > dpTen && abs(horizontalDx) > abs(deltaMoveY)) {
                                    vm.daySwipe.value = horizontalDx
                                    binding.selectionBlock.visibility = View.GONE
                                    binding.nowTimeText.visibility = View.VISIBLE
                                    vm.logBuffer.clear()
                                    timeAdapter.notifyDataSetChanged()
                                }
                                // Leaves run early, so a horizontal gesture never also selects the
                                // event, even when it is below the swipe threshold.
                                return@run
                            }
                        }
                        if (!isSelecting) {
                            // A tap with no selection open selects this event. fromClick makes it
                            // use the event's exact times instead of snapped ones.
                            handleLongPressFromSelection(it, height, layout, true)
                        }
                    } else if (selectedOriginal != null) {
                        // The tag is the event id set in layoutEvents. Tapping the selected event
                        // again opens it, unless it was selected by long press or the block shows
                        // the placeholder.
                        val tagId = layout.tag as Long
                        if (tagId == selectedOriginal!!.id) {
                            if (!isLongPressed && binding.selectionTitle.text.toString() != "点击创建事件") {
                                openSelectedEvent()
                            } else if (binding.selectionTitle.text.toString() == "点击创建事件") {
                                releaseSelection(this, null)
                            }
                        } else {
                            releaseSelection(this, null)
                        }
                    } else {
                        isTouchStart = true
                        releaseSelection(this, null)
                    }
                }
                touchFinished = true
                isHorizontalTouch = false
                // After 300 ms, scrolling is re-enabled and, during a selection, isTouchEnd is set
                // so a later selectedEndSelection may commit.
                binding.scrollView.postDelayed({
                    if (isViewInitialized()) {
                        binding.scrollView?.setScroll(true)
                    }
                    if (isSelecting && !isTouchStart) {
                        isTouchEnd = true
                    }
                }, 300L)
                firstMoveY = 0f
            }

            MotionEvent.ACTION_CANCEL -> {
                firstMoveY = 0f
            }
        }
        return true
    }

    /**
     * Only Int, String, Boolean, Long and Parcelable values become extras, and any other value,
     * including null, is left out. With no params it opens the screen with no extras.
     */
    private fun startCreateEvent(
        activity: Activity,
        vararg params: Pair<String, Any?>,
    ) {
        if (params.isNotEmpty()) {
            val intent = Intent(activity, CreateEventActivity::class.java)
            params.forEach {
                when (val value = it.second) {
                    is Int -> intent.putExtra(it.first, value)
                    is String -> intent.putExtra(it.first, value)
                    is Boolean -> intent.putExtra(it.first, value)
                    is Long -> intent.putExtra(it.first, value)
                    is Parcelable -> intent.putExtra(it.first, value)
                }
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.activity_up, R.anim.activity_down)
        } else {
            activity.startActivity(Intent(activity, CreateEventActivity::class.java))
            activity.overridePendingTransition(R.anim.activity_up, 2130772028)
        }
    }

    /**
     * Sets isTouchStart first so selectedEndSelection saves any moved or resized times before the
     * editor opens. selectedOriginal is cleared afterwards.
     */
    @SuppressLint("SimpleDateFormat")
    fun openSelectedEvent() {
        isTouchStart = true
        scrollY = binding.selectionBlock.top - 30.dpToPx()
        selectedEndSelection()
        val bean = selectedOriginal
        if (bean != null) {
            val params = arrayOf<Pair<String, Any?>>(
                "id" to bean.id,
                "localId" to (if (bean.localId == 0L) vm.findLocalId(bean.id) else bean.localId),
                "from" to 0,
                "cal_event_id" to bean.calEventId,
                "date" to SimpleDateFormat("yyyy-MM-dd").parse(vm.dateEventGroups[dayIndex].date).time,
                "duration" to bean.duration
            )
            startCreateEvent(activity as AppCompatActivity, *params)
        }
        selectedOriginal = null
    }

    /**
     * Called on a handle's UP. It commits the block if allowed, then resets every drag flag. The
     * binding parameter shadows the fragment's own binding.
     */
    fun setTouchFinished(binding: FragmentCalendarDayItemBinding) {
        selectedEndSelection()
        touchFinished = true
        isHorizontalTouch = false
        isDraggingBlock = false
        isTopDragging = false
        isBottomDragging = false
        isDrag = false
        isDown = false
        binding.scrollView.postDelayed({
            if (isViewInitialized() && touchFinished) {
                binding.scrollView?.setScroll(true)
                isHorizontalTouch = false
            }
        }, 300L)
        firstMoveY = 0f
    }

    /**
     * Adds a one-line, ellipsized row to the cross-day container, with the icon strip's width
     * reserved as end padding. Margins are set after addView because only then do the params take
     * the container's type.
     */
    fun addWholeEvent(bean: EventItemBean) {
        binding.crossDayTitle.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        val layout = FrameLayout(requireActivity())
        layout.setBackgroundResource(2131230860)
        val paddingEnd = addEventIcons(bean, layout)
        val textView = TextView(activity)
        textView.text = bean.title
        textView.setTextColor(0xFF333333.toInt())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.paint.isFakeBoldText = true
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setPadding(8.dpToPx(), 2.dpToPx(), paddingEnd, 2.dpToPx())
        textView.setOnClickListener { openAllDayEvent(bean) }
        layout.addView(textView)
        binding.crossDayContainer.addView(layout)
        (layout.layoutParams as LinearLayout.LayoutParams)
            .setMargins(0, 1.5f.floatDpToPx(), 5.dpToPx(), 1.5f.floatDpToPx())
    }

    /**
     * Builds the same extras as a timed block's click except cal_event_id, and opens the event
     * editor.
     */
    private fun openAllDayEvent(bean: EventItemBean) {
        val params = arrayOf<Pair<String, Any?>>(
            "id" to bean.id,
            "localId" to (if (bean.localId == 0L) vm.findLocalId(bean.id) else bean.localId),
            "from" to 0,
            "date" to SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .parse(vm.dateEventGroups[dayIndex].date).time,
            "duration" to bean.duration
        )
        startCreateEvent(activity as AppCompatActivity, *params)
    }

    @SuppressLint("SetTextI18n", "RtlHardcoded")
    fun layoutTimeBox(top: Int, height: Int, bean: EventItemBean, keepTitle: Boolean) {
        val binding = binding
        binding.selectionBlock.layoutParams.height = 18.dpToPx() + height
        (binding.selectionBlock.layoutParams as RelativeLayout.LayoutParams).topMargin = top - 9.dpToPx()
        binding.selectionTitle.setHeight(height)
        // A block no taller than half an hour's pixels uses single-line gravity and no vertical
        // padding.
        if (height <= vm.weekCount / 2) {
            binding.selectionTitle.gravity = if (binding.selectionTitle.text.toString() != "点击创建事件")
                Gravity.CENTER_VERTICAL or Gravity.LEFT else Gravity.CENTER
            binding.selectionTitle.setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
        } else {
            binding.selectionTitle.gravity = if (binding.selectionTitle.text.toString() != "点击创建事件")
                Gravity.LEFT else Gravity.CENTER
            binding.selectionTitle.setPadding(10.dpToPx(), 6.dpToPx(), 10.dpToPx(), 8.dpToPx())
        }
        val calendar = Calendar.getInstance()
        calendar.time = bean.startTime
        startHour = calendar.get(Calendar.HOUR_OF_DAY).toFloat()
        startMinute = calendar.get(Calendar.MINUTE)
        binding.startTimeText.text = StringBuilder().apply {
            if (startHour < 10f) append("0")
            append(startHour.toInt())
            append(':')
            if (startMinute < 10) append("0")
            append(startMinute)
        }.toString()
        calendar.time = bean.endTime
        endHour = calendar.get(Calendar.HOUR_OF_DAY).toFloat()
        endMinute = calendar.get(Calendar.MINUTE)
        binding.endTimeText.text = StringBuilder().apply {
            if (endHour < 10f) append("0")
            append(endHour.toInt())
            append(':')
            if (endMinute < 10) append("0")
            append(endMinute)
        }.toString()
        if (keepTitle && !isDraggingBlock) {
            val title = bean.title
            if (!title.isNullOrEmpty() && title != "点击创建事件") {
                binding.selectionTitle.text = bean.title
                binding.selectionTitle.gravity = Gravity.LEFT
            }
        }
        binding.topHandle.visibility = View.VISIBLE
        binding.bottomHandle.visibility = View.VISIBLE
        binding.startTimeText.visibility = View.VISIBLE
        binding.endTimeText.visibility = View.VISIBLE
        binding.selectionBlock.visibility = View.VISIBLE
        blockTop = top
        blockHeight = height
        vm.logBuffer.clear()
        // logBuffer holds "HH:mm HH:mm". The ruler hides any hour label whose "HH:00" appears in
        // it.
        vm.logBuffer.append(binding.startTimeText.text).append(" ").append(binding.endTimeText.text)
        timeAdapter.notifyDataSetChanged()
        // The current-time label hides when now is within 20 minutes of the start or end in the
        // same hour. At 10:05 with a 10:20 start, the difference is 15, so it hides.
        if (nowHour == startHour.toInt() && abs(nowMinute - startMinute) < 21
            || nowHour == endHour.toInt() && abs(nowMinute - endMinute) < 21
        ) {
            binding.nowTimeText.visibility = View.INVISIBLE
        } else {
            binding.nowTimeText.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateNowLine() {
        if (isViewInitialized() && vm.dateEventGroups.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            if (dayIndex < vm.dateEventGroups.size
                && vm.weekFormat.format(calendar.time) == vm.dateEventGroups[dayIndex].date
            ) {
                binding.nowLine.visibility = View.VISIBLE
                nowHour = calendar.get(Calendar.HOUR_OF_DAY)
                nowMinute = calendar.get(Calendar.MINUTE)
                // hour label hidden because the current time is close to it
                val lightHour = if (nowMinute > 49) {
                    nowHour + 1
                } else if (nowMinute < 11) {
                    nowHour
                } else {
                    -1
                }
                if (lightHour != vm.selectedIndex) vm.touchPosition = lightHour
                timeAdapter.notifyDataSetChanged()
                (binding.nowLine.layoutParams as RelativeLayout.LayoutParams).setMargins(
                    0,
                    vm.weekCount * nowHour + (nowMinute / 60f * 54.5f).floatDpToPx() + 10.dpToPx(),
                    0,
                    0
                )
                binding.nowLine.requestLayout()
                binding.nowTimeText.text = StringBuilder().apply {
                    if (nowHour < 10) append("0")
                    append(nowHour)
                    append(':')
                    if (nowMinute < 10) append("0")
                    append(nowMinute)
                }.toString()
                haveNowLine = true
            } else {
                haveNowLine = false
                binding.nowLine.visibility = View.GONE
            }
        }
    }

    /**
     * Same row as addWholeEvent, added to the all-day container. Here the whole frame, not only
     * the text, opens the event.
     */
    fun addAllDayEvent(bean: EventItemBean) {
        binding.allDayTitle.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        val layout = FrameLayout(requireActivity())
        layout.setBackgroundResource(2131230860)
        val paddingEnd = addEventIcons(bean, layout)
        val textView = TextView(activity)
        textView.text = bean.title
        textView.setTextColor(0xFF333333.toInt())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.paint.isFakeBoldText = true
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setPadding(8.dpToPx(), 2.dpToPx(), paddingEnd, 2.dpToPx())
        layout.setOnClickListener { openAllDayEvent(bean) }
        layout.addView(textView)
        binding.allDayContainer.addView(layout)
        (layout.layoutParams as LinearLayout.LayoutParams)
            .setMargins(0, 1.5f.floatDpToPx(), 5.dpToPx(), 1.5f.floatDpToPx())
    }

    @SuppressLint("SetTextI18n", "RtlHardcoded")
    fun setupBlock(top: Int, height: Int, title: String? = "", keepTitle: Boolean = true, direction: Int = 0) {
        rawTop = if (top < vm.monthCount) {
            vm.monthCount
        } else {
            top
        }
        // Height is at least vm.dayOffset and is rounded to a multiple of it. With dayOffset 50, a
        // 130 px height becomes 150.
        endHeightPx = if (height < vm.dayOffset) {
            vm.dayOffset
        } else {
            (height.toFloat() / vm.dayOffset).roundToInt() * vm.dayOffset
        }

        // During a bottom-edge drag the start is kept. Otherwise it is read from the top pixel as
        // fractional hours, so 9.8 hours gives minute 48.
        if (!isBottomDragging) {
            val hour = (rawTop.toFloat() - vm.monthCount) / vm.weekCount
            startHour = hour
            startMinute = ((hour - hour.toInt()) * 60).toInt()
        }

        // snap the start to whole or half hours
        val minute = startMinute
        // Under 16 snaps to :00, 16 to 45 to :30, and above 45 to the next hour. So 9:48 becomes
        // 10:00 and 9:20 becomes 9:30.
        if (minute < 16) {
            startMinute = 0
        } else if (minute in 16..45) {
            startMinute = 30
        } else if (minute > 45) {
            startHour += 1f
            startMinute = 0
        }

        if (!isTopDragging) {
            val hour = (rawTop.toFloat() + endHeightPx - vm.monthCount) / vm.weekCount
            endHour = hour
            val endMin = ((hour - hour.toInt()) * 60).toInt()
            endMinute = endMin

            if (endMin < 16) {
                endMinute = 0
            } else if (endMin in 16..45) {
                endMinute = 30
            } else if (endMin > 45) {
                endHour = hour + 1
                endMinute = 0
            }
            // With direction -1 and a changed end minute, the previous end is restored and the
            // height grows by one dayOffset. Any other direction records the new end as the last
            // end.
            if (direction == -1) {
                if (lastEndMinute != endMinute) {
                    endHeightPx += vm.dayOffset
                    endHour = lastEndHour
                    endMinute = lastEndMinute
                }
            } else {
                lastEndHour = endHour
                lastEndMinute = endMinute
            }
        }

        // The drawn top and height are recomputed from the snapped times, so the block sits on
        // half-hour lines whatever pixels came in.
        dragTop = vm.weekCount * startHour.toInt() + (startMinute / 60f * 54.5f).floatDpToPx() + 19.dpToPx()

        endHeightPx = vm.weekCount * endHour.toInt() + (endMinute / 60f * 54.5f).floatDpToPx() + 19.dpToPx() - dragTop
        if (endHeightPx < vm.dayOffset) {
            endHeightPx = vm.dayOffset
        }

        val binding = binding
        binding.selectionBlock.layoutParams.height = endHeightPx + vm.monthCount
        (binding.selectionBlock.layoutParams as RelativeLayout.LayoutParams).topMargin = dragTop - vm.pageCount
        (binding.selectionTitle.layoutParams as FrameLayout.LayoutParams).topMargin = vm.pageCount - vm.yearCount
        (binding.endTimeText.layoutParams as FrameLayout.LayoutParams).bottomMargin = vm.yearCount

        binding.selectionTitle.setHeight(endHeightPx)
        if (endHeightPx <= vm.weekCount / 2) {
            binding.selectionTitle.gravity = if (binding.selectionTitle.text.toString() == "点击创建事件")
                Gravity.CENTER else Gravity.CENTER_VERTICAL or Gravity.LEFT
            binding.selectionTitle.setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
        } else {
            binding.selectionTitle.gravity = if (binding.selectionTitle.text.toString() == "点击创建事件")
                Gravity.CENTER else Gravity.LEFT
            binding.selectionTitle.setPadding(10.dpToPx(), 6.dpToPx(), 10.dpToPx(), 8.dpToPx())
        }

        (binding.startTimeText.layoutParams as FrameLayout.LayoutParams).topMargin = vm.yearCount
        vm.logBuffer.clear()

        binding.startTimeText.text = StringBuilder().apply {
            if (startHour < 10f) append("0")
            append(startHour.toInt())
            append(':')
            if (startMinute < 10) append("0")
            append(startMinute)
        }.toString()
        binding.endTimeText.text = StringBuilder().apply {
            if (endHour < 10f) append("0")
            append(endHour.toInt())
            append(':')
            if (endMinute < 10) append("0")
            append(endMinute)
        }.toString()
        vm.logBuffer.append(binding.startTimeText.text).append(" ").append(binding.endTimeText.text)

        // Existing events keep their title. A placeholder block made by releaseSelection
        // (isDraggingBlock) or a call with keepTitle false shows the create-event text.
        if (keepTitle && !isDraggingBlock) {
            if (!title.isNullOrEmpty() && title != "点击创建事件") {
                binding.selectionTitle.text = title
                binding.selectionTitle.gravity = Gravity.LEFT
            }
        } else if (binding.selectionTitle.text != "点击创建事件") {
            binding.selectionTitle.text = "点击创建事件"
            binding.selectionTitle.gravity = Gravity.CENTER
        }

        blockTop = rawTop
        blockHeight = height
        // The block is shown only within the day and not when both times snap to 00:00.
        if (startHour < 24f && endHour < 25f
            && (startHour.toInt() != 0 || endHour.toInt() != 0 || endMinute != 0 || startMinute != 0)
        ) {
            binding.topHandle.visibility = View.VISIBLE
            binding.bottomHandle.visibility = View.VISIBLE
            binding.startTimeText.visibility = View.VISIBLE
            binding.endTimeText.visibility = View.VISIBLE
            binding.selectionBlock.visibility = View.VISIBLE
            if (nowHour == startHour.toInt() && abs(nowMinute - startMinute) < 21
                || nowHour == endHour.toInt() && abs(nowMinute - endMinute) < 21
            ) {
                binding.nowTimeText.visibility = View.INVISIBLE
            } else {
                binding.nowTimeText.visibility = View.VISIBLE
            }
        }
        timeAdapter.notifyDataSetChanged()
    }

    /**
     * Continues the link chain while unlinked blocks remain. After the last one, it captures every
     * block's screen rect.
     */
    fun linkNext() {
        if (linkedCount < views.size) {
            linkLast()
        } else {
            computeRects()
        }
    }

    /**
     * Commits only an existing event's selection (not the placeholder) when selecting and a start
     * or end touch was recorded. It rewrites that event's start and end on the same date, rebuilds
     * the page and saves the change through the view model. It returns true whenever those
     * conditions hold, even if the event id is not found.
     */
    fun selectedEndSelection(): Boolean {
        if (isSelecting && (isTouchStart || isTouchEnd)
            && binding.selectionTitle.text.toString() != "点击创建事件"
        ) {
            isSelecting = false
            isTouchStart = false
            isTouchEnd = false
            val index = vm.dateEventGroups[dayIndex].events.indexOfFirst { it.id == selectedEventId }
            if (index > -1) {
                tempCal.timeInMillis = vm.dateEventGroups[dayIndex].events[index].startTime.time
                val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                // The old times are captured as "HH:mm:00" before the event is changed, for the
                // later comparison.
                val oldStart = format.format(tempCal.timeInMillis) + ":00"
                tempCal.timeInMillis = vm.dateEventGroups[dayIndex].events[index].endTime.time
                val oldEnd = format.format(tempCal.timeInMillis) + ":00"
                tempCal.timeInMillis = vm.dateEventGroups[dayIndex].events[index].startTime.time
                tempCal.set(Calendar.HOUR_OF_DAY, startHour.toInt())
                tempCal.set(Calendar.MINUTE, startMinute)
                vm.dateEventGroups[dayIndex].events[index].startTime = Date(tempCal.timeInMillis)
                val newStart = vm.timeFormat.format(tempCal.timeInMillis) + ":00"
                tempCal.set(Calendar.HOUR_OF_DAY, endHour.toInt())
                tempCal.set(Calendar.MINUTE, endMinute)
                vm.dateEventGroups[dayIndex].events[index].endTime = Date(tempCal.timeInMillis)
                val newEnd = vm.timeFormat.format(tempCal.timeInMillis) + ":00"
                // The duration text is written unpadded, so 9:00 to 10:30 becomes "9:0~10:30".
                vm.dateEventGroups[dayIndex].events[index].duration =
                    "${startHour.toInt()}:$startMinute~${endHour.toInt()}:$endMinute"
                binding.selectionBlock.visibility = View.GONE
                binding.nowTimeText.visibility = View.VISIBLE
                vm.logBuffer.clear()
                timeAdapter.notifyDataSetChanged()
                // -1 never equals dayIndex, so the page is always rebuilt and stays on the same
                // day.
                refreshDay(-1)
                val bean = vm.dateEventGroups[dayIndex].events[index]
                // Saves only when the new formatted strings no longer contain the old "HH:mm:00"
                // text.
                if (!newStart.contains(oldStart) || !newEnd.contains(oldEnd)) {
                    if (bean.repeatType.isNotEmpty() && bean.repeatType != "1") {
                        // move the repeated occurrence onto the shown day
                        val repeatCal = Calendar.getInstance()
                        repeatCal.timeInMillis = bean.startTime.time
                        val dayCal = Calendar.getInstance()
                        dayCal.timeInMillis = vm.weekFormat.parse(vm.dateEventGroups[dayIndex].date).time
                        // Keeps the new time of day but takes the year, month and day from the
                        // shown page, then puts the end the same duration later.
                        repeatCal.set(dayCal.get(Calendar.YEAR), dayCal.get(Calendar.MONTH), dayCal.get(Calendar.DAY_OF_MONTH))
                        val duration = bean.endTime.time - bean.startTime.time
                        bean.startTime = repeatCal.time
                        repeatCal.timeInMillis = repeatCal.timeInMillis + duration
                        bean.endTime = repeatCal.time
                        // The callback swaps in the local id the view model hands back for the
                        // changed occurrence.
                        vm.updateRepeatEvent(vm.dateEventGroups[dayIndex].date, bean) { oldId: Long, newId: Long ->
                            val pos = vm.dateEventGroups[dayIndex].events.indexOfFirst { it.localId == oldId }
                            if (pos > -1) {
                                vm.dateEventGroups[dayIndex].events[pos].localId = newId
                            }
                        }
                    } else {
                        vm.updateEventTime(
                            vm.dateEventGroups[dayIndex].events[index].localId,
                            vm.dateEventGroups[dayIndex].events[index].id,
                            newStart,
                            newEnd
                        )
                    }
                }
                binding.scrollView.postDelayed({
                    if (isViewInitialized() && touchFinished) {
                        binding.scrollView?.setScroll(true)
                    }
                }, 300L)
            }
            return true
        }
        return false
    }

    /**
     * Returns the text's end padding: 8 dp when there are no to-dos, no summary and no repeat.
     * Otherwise it adds the icon strip and returns 20 dp per visible icon, so to-do plus repeat
     * gives 40 dp.
     */
    fun addEventIcons(bean: EventItemBean, layout: FrameLayout): Int {
        if (bean.toDoCount <= 0 && bean.summaryCount <= 0 && (bean.repeatType.isEmpty() || bean.repeatType == "1")) {
            return 8.dpToPx()
        }
        val view = LayoutInflater.from(requireActivity()).inflate(2131493350, layout, false)
        var paddingEnd: Int
        if (bean.summaryCount > 0) {
            view.findViewById<View>(R.id.summary).visibility = View.VISIBLE
            paddingEnd = 20.dpToPx() + 0
        } else {
            paddingEnd = 0
        }
        if (bean.toDoCount > 0) {
            view.findViewById<View>(R.id.todos).visibility = View.VISIBLE
            paddingEnd += 20.dpToPx()
        }
        if (bean.repeatType.isNotEmpty() && bean.repeatType != "1") {
            view.findViewById<View>(R.id.repeat).visibility = View.VISIBLE
            paddingEnd += 20.dpToPx()
        }
        layout.addView(view)
        return paddingEnd
    }

    /**
     * Attaches views[linkedCount] and constrains its horizontal edges against earlier, taller
     * linked blocks it overlaps in time. The synchronous cases bump linkedCount, apply the set and
     * call linkNext, so the chain recurses until all blocks are placed.
     */
    fun linkLast() {
        val binding = binding
        val view = views[linkedCount]
        val height = topHeights[linkedCount]
        // Removing first makes the view the last child even if it was already attached.
        binding.eventContainer.removeView(view)
        binding.eventContainer.addView(view)
        constraintSet.clone(binding.eventContainer)
        // The first block, or one with no overlap, spans from parent start to parent end.
        if (linkedCount == 0) {
            constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            linkedCount++
            constraintSet.applyTo(binding.eventContainer)
            linkNext()
        } else {
            overlapIndexes.clear()
            topHeights.forEachIndexed { index, item ->
                if (index < linkedCount && isOverlap(item.top, item.top + item.height, height.top, height.top + height.height)) {
                    overlapIndexes.add(index)
                }
            }
            if (overlapIndexes.isEmpty()) {
                constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                linkedCount++
                constraintSet.applyTo(binding.eventContainer)
                linkNext()
            } else if (overlapIndexes.size == 1) {
                val other = views[overlapIndexes[0]]
                // If the single overlapping block starts at the parent, the new block goes to its
                // right, and a full-width neighbour is cut to end where the new one starts.
                // Otherwise the new block fills the space on the left.
                if ((other.layoutParams as ConstraintLayout.LayoutParams).startToStart == ConstraintSet.PARENT_ID) {
                    if ((other.layoutParams as ConstraintLayout.LayoutParams).endToEnd == ConstraintSet.PARENT_ID) {
                        constraintSet.connect(other.id, ConstraintSet.END, view.id, ConstraintSet.START)
                    }
                    constraintSet.connect(view.id, ConstraintSet.START, other.id, ConstraintSet.END)
                    constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                } else {
                    constraintSet.connect(view.id, ConstraintSet.END, other.id, ConstraintSet.START)
                    constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }
                linkedCount++
                constraintSet.applyTo(binding.eventContainer)
                linkNext()
            } else {
                // Two or more overlaps need on-screen rects, so the work is posted until after the
                // pending layout. linkOverlapped continues the chain from there.
                binding.eventContainer.post {
                    overlapIndexes.clear()
                    leftsList.clear()
                    allRects.clear()
                    val overlapRects = ArrayList<Rect>()
                    val overlapIds = ArrayList<Int>()
                    computeOverlaps(height, overlapRects, overlapIds)
                    try {
                        linkOverlapped(view, overlapIds, overlapRects)
                    } catch (e: Exception) {
                        // layout failures are ignored
                    }
                }
            }
        }
    }

    /**
     * Finds the horizontal slot for a block overlapping several linked ones, given their rects and
     * ids sorted by left edge. In order it tries: free space left of the first block, a gap
     * between two neighbours, squeezing in after a wider middle block, and otherwise appending at
     * the right end.
     */
    fun linkOverlapped(view: View, ids: List<Int>, list: List<Rect>) {
        // The first overlapping block does not start at the parent, so the free space before it
        // takes the new block.
        if ((views[overlapIndexes[0]].layoutParams as ConstraintLayout.LayoutParams).startToStart != ConstraintSet.PARENT_ID) {
            constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(view.id, ConstraintSet.END, ids[0], ConstraintSet.START)
        } else {
            var linked = false
            if (list.size > 1) {
                list.forEachIndexed { index, rect ->
                    if (index > 0) {
                        val prev = index - 1
                        // A gap exists when the previous rect ends before this one starts. With
                        // rects 0–100 and 200–300, the new block fits from 100 to 200 unless a
                        // third rect lies in that gap. return@forEachIndexed only skips to the
                        // next rect.
                        if (list[prev].left < rect.left && list[prev].right < rect.right && list[prev].right < rect.left) {
                            // fit into the gap unless another rect already occupies it
                            val blocked = list.size > 2 && list.any {
                                it != list[prev] && it != list[index]
                                        && isOverlap(list[prev].right, list[index].left, it.left, it.right)
                            }
                            if (!blocked) {
                                constraintSet.connect(view.id, ConstraintSet.END, ids[index], ConstraintSet.START)
                                constraintSet.connect(view.id, ConstraintSet.START, ids[prev], ConstraintSet.END)
                                linked = true
                            }
                            return@forEachIndexed
                        }
                    }
                    // A middle rect wider than the narrowest overlap and not reaching the right
                    // edge gives up space. The new block sits after it, and the rect's end is tied
                    // to the narrowest block with the same left, when one exists.
                    if (rect.right != SCREEN_WIDTH && rect.right - rect.left > minWidth && index > 0
                        && index < list.size - 1 && list.size > 2
                    ) {
                        constraintSet.connect(view.id, ConstraintSet.START, ids[index], ConstraintSet.END)
                        val narrowIndex = allRects.indexOfFirst {
                            it.left == rect.left && it.right - it.left == minWidth
                        }
                        if (narrowIndex > -1) {
                            constraintSet.connect(ids[index], ConstraintSet.END, views[narrowIndex].id, ConstraintSet.END)
                        } else {
                            constraintSet.connect(ids[index], ConstraintSet.END, view.id, ConstraintSet.START)
                        }
                        constraintSet.connect(view.id, ConstraintSet.END, ids[index + 1], ConstraintSet.START)
                        if (rightIds.contains(ids[index + 1])) {
                            constraintSet.connect(ids[index + 1], ConstraintSet.START, view.id, ConstraintSet.END)
                        }
                        linked = true
                    }
                }
            } else {
                linked = false
            }
            // Fallback: the new block takes the right end, and the last rect ends where it starts.
            if (!linked) {
                constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(view.id, ConstraintSet.START, ids[ids.size - 1], ConstraintSet.END)
                constraintSet.connect(ids[ids.size - 1], ConstraintSet.END, view.id, ConstraintSet.START)
                // When a new left column appeared, neighbouring blocks are rewired, and the new
                // block's id becomes the only entry in rightIds.
                if (leftsList.size > lastLeftCount) {
                    list.forEachIndexed { index, rect ->
                        if (index < list.size - 1) {
                            connectRight(rect, index, list, ids)
                        }
                        if (index > 0 && index < list.size) {
                            connectLeft(rect, index, list, ids)
                        }
                    }
                    lastLeftCount = leftsList.size
                    if (rightIds.isNotEmpty()) {
                        rightIds.clear()
                    }
                    rightIds.add(view.id)
                }
                // Blocks that reach the right edge are cut to end at the new block's start.
                list.forEachIndexed { index, rect ->
                    if (rect.right >= list[list.size - 1].right && rect.right == SCREEN_WIDTH) {
                        constraintSet.connect(ids[index], ConstraintSet.END, view.id, ConstraintSet.START)
                    }
                }
            }
        }
        // The chain continues only while the view exists. Once the view is gone, linking stops.
        linkedCount++
        if (isViewInitialized()) {
            constraintSet.applyTo(binding.eventContainer)
            linkNext()
        }
    }

    fun computeRects() {
        rects.clear()
        views.forEach {
            val re = Rect()
            it.getGlobalVisibleRect(re)
            rects.add(re)
        }
    }

    /**
     * Ties a block's end to the next block's start when the next lies further right and this
     * block's id is in rightIds. Equal lefts, meaning blocks in the same column, move the check on
     * to the next pair, while at least two rects follow.
     */
    fun connectRight(rect: Rect, index: Int, list: List<Rect>, ids: List<Int>) {
        val left = rect.left
        val next = index + 1
        if (left < list[next].left && rightIds.contains(ids[index])) {
            constraintSet.connect(ids[index], ConstraintSet.END, ids[next], ConstraintSet.START)
        } else if (rect.left == list[next].left && index < list.size - 2) {
            connectRight(rect, next, list, ids)
        }
    }

    /**
     * Rebuilds when switching to another day or when the group's event list no longer equals
     * eventList; -1 keeps dayIndex. It resets the link state and removes all children so lazyLoad
     * does not return early. The selection is always hidden.
     */
    fun refreshDay(position: Int) {
        if (isViewInitialized()) {
            if (position != dayIndex || eventList != vm.dateEventGroups[dayIndex].events) {
                if (position != -1) {
                    dayIndex = position
                    rects.clear()
                }
                linkedCount = 0
                lastLeftCount = 0
                minWidth = SCREEN_WIDTH
                binding.eventContainer.removeAllViews()
                binding.allDayTitle.visibility = View.GONE
                binding.crossDayTitle.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
                views.clear()
                leftsList.clear()
                topHeights.clear()
                lazyLoad()
            }
            binding.selectionBlock.visibility = View.GONE
            binding.nowTimeText.visibility = View.VISIBLE
            vm.logBuffer.clear()
            timeAdapter.notifyDataSetChanged()
            binding.eventContainer.requestFocus()
        }
    }

    /**
     * Mirror of connectRight: ties a block's start to the previous block's end, and steps back
     * through equal lefts only while index is above 2.
     */
    fun connectLeft(rect: Rect, index: Int, list: List<Rect>, ids: List<Int>) {
        val left = rect.left
        val prev = index - 1
        if (left > list[prev].left && rightIds.contains(ids[index])) {
            constraintSet.connect(ids[index], ConstraintSet.START, ids[prev], ConstraintSet.END)
        } else if (rect.left == list[prev].left && index > 2) {
            connectLeft(rect, prev, list, ids)
        }
    }

    /**
     * Opens the selection on an event when no block is shown, the finger has moved less than 100
     * px vertically, the touch is still down, vm.pendingPosition is 0 and no horizontal swipe is
     * under way. The UP path calls this before setting touchFinished, so a tap passes the check.
     */
    fun handleLongPressFromSelection(
        topItem: EventItemBean,
        height: TestTopHeight,
        v: View,
        fromClick: Boolean = false,
    ) {
        if (!binding.selectionBlock.isShown && abs(lastMoveY - downY) < 100f && !touchFinished
            && vm.pendingPosition == 0 && !isHorizontalTouch
        ) {
            selectedOriginal = topItem
            selectedEventId = topItem.id
            binding.scrollView.setScroll(false)
            isDraggingBlock = false
            isSelecting = true
            isTouchStart = false
            // A tap uses the event's exact times through layoutTimeBox, while a long press snaps
            // through setupBlock.
            if (fromClick) {
                layoutTimeBox(height.top, height.height, topItem, true)
            } else {
                setupBlock(height.top, height.height, topItem.title)
            }
            lastMoveY = height.top.toFloat()
            // Dims the chosen event to half opacity while its selection is open.
            v.alpha = 0.5f
        } else if (vm.pendingPosition != 0) {
            binding.selectionBlock.visibility = View.GONE
            binding.nowTimeText.visibility = View.VISIBLE
            vm.logBuffer.clear()
            timeAdapter.notifyDataSetChanged()
            isSelecting = false
        }
    }

    override fun onPause() {
        // Leaving the page with a selection open sets isTouchStart, so any moved times are
        // committed before pausing.
        super.onPause()
        if (isSelecting) {
            isTouchStart = true
            releaseSelection(this, null)
        }
    }

    /**
     * Refreshes the now line, then after 30 ms scrolls either 100 dp above the block for
     * vm.selectedId, or to the stored scrollY, falling back to vm.defaultScrollY when it is 0.
     * timeReset turns true only after that scroll.
     */
    override fun onResume() {
        super.onResume()
        if (isViewInitialized()) {
            timeReset = false
            updateNowLine()
            binding.scrollView.postDelayed({
                if (isViewInitialized()) {
                    if (vm.selectedId > 0L) {
                        val index = topHeights.indexOfFirst { it.itemId == vm.selectedId }
                        if (index > -1) {
                            binding.scrollView.scrollTo(0, topHeights[index].top - 100.dpToPx())
                        } else {
                            binding.scrollView.scrollTo(0, scrollY)
                        }
                        vm.selectedId = 0L
                    } else {
                        if (scrollY == 0) {
                            scrollY = vm.defaultScrollY
                        }
                        binding.scrollView.scrollTo(0, scrollY)
                    }
                }
                timeReset = true
            }, 30L)
        }
    }

    /**
     * Opens the editor with the page's date at the selection's snapped start and end times. An end
     * hour of 24 rolls the lenient Calendar over to the next day's midnight.
     */
    fun createNewEvent() {
        isTouchStart = false
        isDraggingBlock = false
        isSelecting = false
        scrollY = binding.selectionBlock.top - 30.dpToPx()
        tempCal.time = vm.weekFormat.parse(vm.dateEventGroups[dayIndex].date)
        tempCal.set(Calendar.HOUR_OF_DAY, startHour.toInt())
        tempCal.set(Calendar.MINUTE, startMinute)
        val startMillis = tempCal.timeInMillis
        tempCal.set(Calendar.HOUR_OF_DAY, endHour.toInt())
        tempCal.set(Calendar.MINUTE, endMinute)

        val params = arrayOf<Pair<String, Any?>>(
            "from" to 0, "date" to startMillis, "end_date" to tempCal.timeInMillis
        )
        startCreateEvent(activity as AppCompatActivity, *params)
        binding.selectionBlock.visibility = View.GONE
        binding.nowTimeText.visibility = View.VISIBLE
        vm.logBuffer.clear()
        timeAdapter.notifyDataSetChanged()
    }

    /**
     * Runs on taps. It first tries a commit. If there is none and no selection, it makes a
     * placeholder block around the tap point. Otherwise it hides a placeholder that is not being
     * moved and clears the start, drag and original-event state.
     */
    fun releaseSelection(
        fragment: CalendarDayItemFragment,
        calendar: Calendar?,
    ) {
        if (!fragment.selectedEndSelection()) {
            val touchStart = fragment.isTouchStart
            if (!touchStart && !fragment.isSelecting) {
                fragment.isDraggingBlock = true
                fragment.isSelecting = true
                // The top moves up by durationType × dayOffset while the height is the multiplier
                // × dayOffset, so the tap sits in the middle. For example, durationType 1 gives a
                // 2-unit block starting one unit above the tap, and type 0 gives one unit starting
                // at the tap.
                fragment.setupBlock(
                    fragment.downY.toInt() - fragment.vm.setting.durationType * fragment.vm.dayOffset,
                    fragment.vm.dayOffset * fragment.durationMultiplier(),
                    keepTitle = false
                )
            } else if (touchStart || fragment.isSelecting) {
                if (fragment.isSelecting && fragment.binding.selectionTitle.text.toString() == "点击创建事件" && !fragment.isDown) {
                    fragment.isSelecting = false
                    fragment.binding.selectionBlock.visibility = View.GONE
                    fragment.binding.nowTimeText.visibility = View.VISIBLE
                    fragment.vm.logBuffer.clear()
                    fragment.timeAdapter.notifyDataSetChanged()
                }
                if (fragment.isTouchStart) fragment.isTouchStart = false
                if (fragment.isDraggingBlock) fragment.isDraggingBlock = false
                fragment.selectedOriginal = null
            }
        }
    }

    /**
     * Spans touching only at an edge, such as 0–60 and 60–120, do not count as overlapping.
     */
    fun isOverlap(start1: Int, end1: Int, start2: Int, end2: Int): Boolean {
        return start1 < end2 && end1 > start2
    }

    fun isTimeReset(): Boolean = timeReset

    override fun onStart() {
        super.onStart()
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView(view: View) {
    }

    // number of block units for the default event duration
    fun durationMultiplier(): Int {
        // Type 1 gives 2 units, type 2 gives 4, and any other value gives 1. releaseSelection
        // pairs this with a top offset of durationType units.
        return when (vm.setting.durationType) {
            1 -> 2
            2 -> 4
            else -> 1
        }
    }

    /**
     * Ruler adapter. Each row shows an hour as "HH:00" and is hidden when isHourNeedLighten
     * returns true.
     */
    inner class TimeAdapter(
        @LayoutRes layoutResId: Int = R.layout.item_day_time,
        data: MutableList<Int>,
    ) : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {

        fun bindHour(holder: BaseViewHolder, item: Int) {
            val hour = StringBuilder()
            if (item <= 9) hour.append('0')
            holder.setText(R.id.text, hour.append(item).append(":00").toString())
                .setVisible(R.id.text, !isHourNeedLighten(holder.absoluteAdapterPosition, item))
        }

        /**
         * Returns true, meaning the label is hidden, for hours 0 and 24, for the vm.selectedIndex
         * row while the now line shows, and for any hour whose "HH:00" appears in logBuffer. With
         * "09:00 10:30", 09:00 is hidden and 10:00 is shown.
         */
        fun isHourNeedLighten(pos: Int, item: Int): Boolean {
            var lighten = true
            if (!(haveNowLine && vm.selectedIndex == pos) && item != 24 && item != 0) {
                val hour = StringBuilder()
                if (item <= 9) hour.append('0')
                if (!vm.logBuffer.contains(hour.append(item).append(":00").toString())) {
                    lighten = false
                }
            }
            return lighten
        }

        override fun convert(holder: BaseViewHolder, item: Int) {
            bindHour(holder, item)
        }
    }

    private val miniDateLayoutParams: Calendar by lazy { Calendar.getInstance() }

    private val mHeaderList: MutableList<TestTopHeight> by lazy { ArrayList<TestTopHeight>() }

    private val mItemViewList: MutableList<View> by lazy { ArrayList<View>() }

    private val mMaxTimeout: Int by lazy { ScreenUtils.realScreenWidth - dpToPx(15) }

    private val mMinDurationLayoutParams: MutableList<EventItemBean> by lazy { mutableListOf<EventItemBean>() }

    private val mBottomPositionRect: MutableList<Rect> by lazy { ArrayList<Rect>() }

    private val mTopSpaceProvider: Int by lazy { dpToPx(3) }

    private val mRightSpaceProvider: Int by lazy { dpToPx(10) }
}
