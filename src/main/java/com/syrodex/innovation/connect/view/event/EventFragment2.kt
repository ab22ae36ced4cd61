/*
 * Shows a vertical, sectioned list of events, with a header row per date. It loads pages of
 * earlier or later events as the user nears either end, and scrolls to a chosen day, to today, or
 * to the row last tapped. State lives in EventViewModel2 (the event lists, range calendars and
 * flags such as hasMore and refreshing), while MainViewModel, shared with the host activity,
 * carries the selected day. Every load goes through vm.loadEvents with a numeric load type, and
 * its callback copies the loaded rows into vm.events, notifies the adapter, updates the empty
 * state and clears vm.hasMore, which onScrolled and updateListByTime require to be false before
 * they start another load. Broadcasts on LiveEventBus keys trigger reloads, most of them throttled
 * through lastUpdateTime, and taps on rows open CreateEventActivity or an image preview.
 */
package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.checkLogin
import com.syrodex.innovation.connect.base.dp
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.loadAvatar
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.safeClick
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.syncPendingEvents
import com.syrodex.innovation.connect.base.toColor
import com.syrodex.innovation.connect.base.toDateStr
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toShortName
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.customize.FlowLayout
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.FragmentEventBinding
import com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.LocalDataUtils
import com.syrodex.innovation.connect.view.other.WebActivity

import com.lxj.xpopup.enums.PopupPosition

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The InflateParams suppression covers footView, which is inflated with a null parent.
 */
@SuppressLint("InflateParams")
class EventFragment2 : BaseFragment2<EventViewModel2, FragmentEventBinding>() {

    /**
     * Scoped to the host activity, so selectedDay and selectedIdIndex are shared with it;
     * selectedDay keeps a 1-based month, as the +1 and -1 conversions below show. The cast
     * requires the fragment to be hosted by MainActivity.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity as MainActivity)[MainViewModel::class.java]
    }

    /**
     * Scoped to this fragment, so the list, ranges and flags outlive a rebuilt view and are read
     * again in initView and initData.
     */
    override fun createViewModel(): EventViewModel2 {
        return ViewModelProviders.of(this)[EventViewModel2::class.java]
    }

    /**
     * Picks the event whose parsed time is nearest to the target, taking the first on a tie. For
     * example, event times 100, 200 and 300 with a target of 220 give differences 120, 20 and 80,
     * so closestDiff is 20 and bestIndex is 1. Nothing scrolls while scrollEnabled is false.
     */
    fun scrollToTime(time: Long) {
        if (vm.events.isNotEmpty() && scrollEnabled) {
            var closestDiff = vm.events.minOf { Math.abs(getEventTime(it) - time) }
            var bestIndex = vm.events.indexOfFirst { Math.abs(getEventTime(it) - time) == closestDiff }
            // dayType of -1 means no row was tapped, so the saved row and pixel offsets are
            // dropped; otherwise a row 2 below its header at bestIndex 5 gives scrollPosition 2,
            // and the list lands on position 7.
            if (vm.dayType == -1) {
                vm.scrollPosition = 0
                vm.scrollOffset = 0
            }
            if (bestIndex > -1) {
                // Marks the coming scroll as programmatic, so the first onScrolled it causes skips
                // the page-load check.
                vm.refreshing = true
                scrollToPositionWithDelay(bestIndex + vm.scrollPosition, vm.scrollOffset)
            }
            // Cleared whether or not a scroll happened, which ends the load that called this.
            vm.hasMore = false
        }
        // A suppressed call re-enables scrolling, so setting scrollEnabled to false skips exactly
        // one scroll.
        scrollEnabled = true
    }

    /**
     * Finds the row to return to after a reload and scrolls there; it may return -1 when no row
     * matches. A remembered lastEventId is matched by localId when editId is "1" or empty;
     * otherwise the first row whose date equals editStartText is used, and the pixel offset is
     * reset.
     */
    fun findTargetPosition(): Int {
        var selectIndex = -1
        val adapterV = if (vm.lastEventId != 0L && (vm.editId == "1" || vm.editId.isEmpty())) {
            vm.events.indexOfFirst { it.localId == vm.lastEventId }
        } else {
            vm.scrollOffset = 0
            vm.events.indexOfFirst {
                vm.editStartText == it.date
            }
        }
        selectIndex = adapterV
        // Falls back to the first event strictly later than the parsed editStartText, or to the
        // current time when parsing yields null.
        if (selectIndex == -1 && vm.editStartText.isNotEmpty()) {
            val time = vm.dateFormat.parse(vm.editStartText)?.time ?: Date().time
            selectIndex = vm.events.indexOfFirst { (getEventTime(it) - time) > 0 }
        }
        vm.refreshing = true
        scrollToPositionWithDelay(selectIndex, vm.scrollOffset)
        return selectIndex
    }

    /**
     * Runs only when both bindings exist, no load is running and the user is logged in; it reloads
     * around MainViewModel's selected day and sets editId to "1", so the later lookup goes by
     * localId.
     */
    fun updateListByTime() {
        if (isVbInitialized && isVmInitialized && !vm.hasMore && vm.isLogin) {
            vm.scrollOffset = 0
            vm.editId = "1"
            vm.editStartTime = mainViewModel.selectedDay.timeInMillis
            refreshEvents(0L)
        }
    }

    /**
     * Defers the scroll past the current layout pass. It nudges the list by -1 px, then on the
     * next frame positions the row with the given pixel offset from the top. Each step rechecks
     * the binding, because the view may be destroyed before a posted callback runs.
     */
    fun scrollToPositionWithDelay(index: Int, offset: Int) {
        if (isVbInitialized) {
            vb.recyclerView.postDelayed({
                if (isVbInitialized) {
                    vb.recyclerView.scrollBy(0, -1)
                    vb.recyclerView.post {
                        if (isVbInitialized) {
                            (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, offset)
                            vb.recyclerView.scrollTo(0, 1)
                            // Clears the offsets saved from a tap, so that a later scroll does not
                            // reuse them.
                            vm.scrollOffset = 0
                            vm.scrollPosition = 0
                        }
                    }
                }
            }, 1)
        }
    }

    /**
     * Scrolls to the row dated today if it is loaded. Otherwise it moves the selected day to today
     * and reloads around it.
     */
    fun scrollToToday() {
        if (vm.events.isNotEmpty() && vm.isLogin) {
            val date =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(vm.todayCalendar.time)
            val entIndex =
                vm.events.indexOfFirst {
                    it.date == date
                }
            if (entIndex > -1) {
                vm.refreshing = true
                scrollToPositionWithDelay(entIndex, 0)
                vm.hasMore = false
                return
            }

            // Reloading around today with editId "1" makes findTargetPosition match by lastEventId
            // if one is remembered.
            vm.scrollOffset = 0
            vm.editId = "1"
            vm.editStartTime = vm.todayCalendar.timeInMillis
            // Calendar.MONTH is 0-based while selectedDay stores a 1-based month, hence the +1.
            mainViewModel.selectedDay.year = vm.todayCalendar[Calendar.YEAR]
            mainViewModel.selectedDay.month = vm.todayCalendar[Calendar.MONTH] + 1
            mainViewModel.selectedDay.day = vm.todayCalendar[Calendar.DATE]
            refreshEvents(0L)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showEmptyState(show: Boolean) {
        // Shows or hides the empty-state icon and text, and hides the sticky header while the
        // empty state is visible.
        if (isVbInitialized) {
            val roomType = show
            vb.statusIcon.visibility = if (roomType) View.VISIBLE else View.GONE
            vb.statusText.visibility = if (roomType) View.VISIBLE else View.GONE
            if (roomType) {
                vb.statusText.movementMethod = LinkMovementMethod.getInstance()
                // The span covers characters 2 to 5 of the six-character text (the end index 6 is
                // exclusive), and a tap opens WebActivity with a help page.
                vb.statusText.text = SpannableString("查看使用手册").apply {
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openActivity<WebActivity>(
                                "url" to "https://www.product.example/docs/#/article/event-manage"
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Overriding without calling super sets only the colour, so the link
                            // text is drawn without the default underline.
                            ds.color = 0xFF4D6FE3.toInt()
                        }
                    }, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            vb.stickyHeadContainer.visibility = if (show) View.GONE else View.VISIBLE

            // Clears the adapter's rows so that no stale rows stay behind the empty state.
            if (show && adapter.data.isNotEmpty()) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshEvents(lastEventId: Long) {
        vm.prepareRefresh()
        vm.updateLocalId(lastEventId)

        // Values of 10 or less act as "no time given" markers (the remove broadcast passes 2), so
        // weekCalendar moves only for real timestamps, snapped to midnight.
        if (vm.editStartTime > 10)
            vm.weekCalendar.run {
                timeInMillis = vm.editStartTime
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }

        // && binds tighter than ||, so the range branch runs either when weekCalendar lies
        // strictly inside the loaded range with editId "1" and more than 10 events, or whenever
        // editStartTime is below 10.
        if (vm.weekCalendar.timeInMillis > vm.startCalendar.timeInMillis && vm.weekCalendar.timeInMillis < vm.endCalendar.timeInMillis && vm.editId == "1" && vm.events.size > 10 ||
            vm.editStartTime < 10) {
            // Rebuilds the range from the first and last loaded dates, then widens it to include
            // weekCalendar. For example, rows spanning the 3rd to the 20th with weekCalendar on
            // the 25th move endCalendar and endTime to the 25th.
            if (vm.events.isNotEmpty() && vm.events[vm.events.size - 1].date.isNotEmpty()) {
                vm.startCalendar.timeInMillis = vm.dateFormat.parse(vm.events[0].date)?.time ?: Date().time
                vm.endCalendar.timeInMillis = vm.dateFormat.parse(vm.events[vm.events.size - 1].date)?.time ?: Date().time
                vm.startTime =
                    vm.startCalendar.toDateStr()
                vm.endTime =
                    vm.endCalendar.toDateStr()
                if (vm.endCalendar.timeInMillis < vm.weekCalendar.timeInMillis) {
                    vm.endCalendar.timeInMillis = vm.weekCalendar.timeInMillis
                    vm.endTime =
                        vm.endCalendar.toDateStr()
                }
                if (vm.startCalendar.timeInMillis > vm.weekCalendar.timeInMillis) {
                    vm.startCalendar.timeInMillis = vm.weekCalendar.timeInMillis
                    vm.startTime =
                        vm.startCalendar.toDateStr()
                }
            }
            vm.loadEvents(8, {
                val view: View?
                if (vm.dayType > -1) {
                    view = vb.recyclerView.layoutManager?.findViewByPosition(vm.dayType)
                    val top = view?.top ?: 0
                    vm.scrollOffset = top
                }
                vm.events.clear()
                vm.events.addAll(vm.selectedEvents)
                adapter.notifyDataSetChanged()
                // Scrolls only when a real time was given; for marker values the list stays where
                // it was.
                if (vm.editStartTime > 10) {
                    scrollToTime(vm.weekCalendar.timeInMillis)
                }
                // The empty state shows when the list is empty or vm.eventBox.isEmpty() is true.
                showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty() || false)
                vm.lastSyncTime = System.currentTimeMillis()
                // The load ends here, also when scrollToTime did nothing (an empty list, a scroll suppressed).
                vm.hasMore = false
            }, {})
        } else {
            // Narrows the range to the single day in weekCalendar.
            vm.resetRange()
            vm.startCalendar.timeInMillis = vm.weekCalendar.timeInMillis
            vm.endCalendar.timeInMillis = vm.weekCalendar.timeInMillis

            vm.loadEvents(9, {
                // For load type 9 the day's rows come from selectedEvents; for types 10 and 11
                // they come from pendingEvents.
                when (vm.loadType) {
                    9 -> {
                        vm.dayEvents.clear()
                        vm.dayEvents.addAll(vm.selectedEvents)
                    }
                    10, 11 -> {
                        vm.dayEvents.clear()
                        vm.dayEvents.addAll(vm.pendingEvents)
                    }
                }
                // When the day is empty, the list is left untouched and only the flag is cleared
                // (loadEvents has just set the flag, so it cannot tell a page load here).
                if (vm.dayEvents.isEmpty()) {
                    vm.hasMore = false
                } else {
                    vm.events.clear()
                    vm.events.addAll(vm.dayEvents)
                    adapter.notifyDataSetChanged()
                    scrollToTime(vm.weekCalendar.timeInMillis)
                }
                showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty() || false)
                vm.lastSyncTime = System.currentTimeMillis()
            }, {})

        }

        // With calendar sync on and a logged-in user, pending events are pushed after every
        // reload.
        if (attachedContext != null && LocalDataUtils.isCalendarSyncOn && vm.isLogin) {
            syncPendingEvents(attachedContext!!, isShowPending = true)
        }
    }

    // Runs the action now, or retries a second later while a sync has just finished
    fun runAfterSync(action: () -> Unit) {
        try {
            // For example, a sync stamped 400 ms ago defers the action by one second; on the retry
            // 1400 ms have passed, so it runs. Logged-out users never wait, and any exception from
            // the action is printed and swallowed.
            if (System.currentTimeMillis() - vm.lastSyncTime <= 1000 && vm.isLogin) {
                if (isVbInitialized) {
                    vb.recyclerView.postDelayed({
                        if (isVbInitialized) {
                            runAfterSync(action)
                        }
                    }, 1000)
                }
            } else {
                action()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Walks back from the given position to the section header it belongs to
    fun findHeaderPosition(position: Int): Int {
        // Rows H, E, E, with H a header, give 0 for position 2: the method steps 2, 1, then 0. A
        // walk that passes the first row returns 0.
        var index = position
        if (index < 0) {
            index = 0
        } else if (!vm.events[index].isHeader) {
            index--
            index = findHeaderPosition(index)
        }
        return index
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // After a row was tapped and more than 12 rows are loaded, load type 5 reuses the current
        // first and last dates as the range.
        if (vm.dayType > -1 && vm.events.size > 12) {
            vm.loadType = 5
            vm.startTime = vm.events.first().date
            vm.endTime = vm.events.last().date
        }

        if (vm.isLogin) {
            // When vm.eventBox.isEmpty() is true, only the empty state is updated and nothing loads.
            if (vm.eventBox.isEmpty()) {
                showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty() || false)
                // no load runs, so the list takes the next update (the flag starts set)
                vm.hasMore = false
            } else {
                // Stamps the throttle, so broadcasts arriving in the next second are ignored while
                // this reload runs.
                lastUpdateTime = System.currentTimeMillis()

                vm.editStartTime = vm.todayCalendar.timeInMillis
                refreshEvents(0L)
            }

        } else if (!vm.hasMore) {
            // For users who are not logged in, this load runs only when no other load is running.
            // It reads from the cache when calendar sync is on, and marks today as the scroll
            // target.
            vm.fromCache = LocalDataUtils.isCalendarSyncOn
            vm.scrollToTodayPending = true
            vm.loadEvents(vm.loadType, {
                // For type 2, vm.events is left as it is and only the adapter is notified.
                if (vm.loadType == 2) {
                    adapter.notifyDataSetChanged()
                    vm.hasMore = false
                    showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty())
                } else {
                    if (vm.dayType > -1) {
                        vm.events.clear()
                        vm.events.addAll(vm.selectedEvents)
                        adapter.notifyDataSetChanged()
                        showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty())
                        vb.recyclerView.postDelayed({
                            // Waits 30 ms for layout, then findTargetPosition scrolls. Fewer than
                            // 8 rows below the target start a type 7 load: for example, 20 rows
                            // with a target at 15 leave 5. dayType is reset to -1 only after that
                            // load finishes.
                            if (vm.events.size - findTargetPosition() < 8) {
                                vm.hasMore = true
                                vb.recyclerView.postDelayed({
                                    vm.loadType = 7
                                    vm.loadEvents(7, {
                                        adapter.notifyDataSetChanged()
                                        showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty())
                                        findTargetPosition()
                                        vm.dayType = -1
                                        vm.hasMore = false
                                    }, {})
                                }, 100)
                            } else {
                                vm.dayType = -1
                                vm.hasMore = false
                            }
                        }, 30)
                    } else if (vm.loadType == 3) {
                        // Type 3 is set by the update broadcast. It is reset to 0 here, and after
                        // 100 ms the list scrolls to the first row dated lastClickDate, if any.
                        vm.loadType = 0
                        vm.events.clear()
                        vm.events.addAll(vm.selectedEvents)
                        adapter.notifyDataSetChanged()
                        showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty())
                        vb.recyclerView.postDelayed({
                            val createPosition = vm.events.indexOfFirst { it.date == vm.lastClickDate }
                            if (createPosition > -1 && isVbInitialized) {
                                vm.refreshing = true
                                scrollToPositionWithDelay(createPosition, 0)
                            }
                            vm.hasMore = false
                        }, 100)
                    } else if (vm.scrollToTodayPending) {
                        vm.events.clear()
                        vm.events.addAll(vm.selectedEvents)
                        adapter.notifyDataSetChanged()
                        showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty())
                        vm.scrollToTodayPending = false
                        vb.recyclerView.postDelayed({
                            vm.hasMore = false
                            vm.refreshing = true
                            // hasMore was cleared just above, so with fewer than 10 rows a type 7
                            // load runs before scrolling to today; otherwise the list scrolls at
                            // once, and the 1 px smooth scroll fires the scroll callbacks.
                            if (vm.events.size < 10 && !vm.hasMore) {
                                vm.loadType = 7
                                vm.loadEvents(7, {
                                    vm.events.clear()
                                    vm.events.addAll(vm.selectedEvents)
                                    adapter.notifyDataSetChanged()
                                    vm.hasMore = false
                                    showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty())
                                    scrollToToday()
                                }, {})
                            } else {
                                scrollToToday()
                                vb.recyclerView.smoothScrollBy(0, 1)
                            }
                        }, 100)
                    } else {
                        vm.events.clear()
                        vm.events.addAll(vm.selectedEvents)
                        adapter.notifyDataSetChanged()
                        vm.hasMore = false
                        showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty())
                    }
                    // After a load that followed a scroll, jumps to the row nearest
                    // MainViewModel's selected day, using the same nearest-time rule as
                    // scrollToTime, but without the row offset.
                    if (isScrolling && vm.events.isNotEmpty()) {
                        isScrolling = false
                        vb.recyclerView.postDelayed({
                            vm.weekCalendar.set(
                                mainViewModel.selectedDay.year,
                                mainViewModel.selectedDay.month - 1,
                                mainViewModel.selectedDay.day,
                                0, 0, 0
                            )
                            val time = vm.weekCalendar.timeInMillis
                            val closestDiff = vm.events.minOf { Math.abs(getEventTime(it) - time) }
                            val bestIndex = vm.events.indexOfFirst { Math.abs(getEventTime(it) - time) == closestDiff }
                            if (bestIndex > -1 && isVbInitialized) {
                                vm.refreshing = true
                                scrollToPositionWithDelay(bestIndex, 0)
                                vm.hasMore = false
                            }
                        }, 100)
                    }
                }
            }, {})
        }
    }

    /**
     * Lazy, so vm is ready before the adapter is first used; the adapter is built over vm.events,
     * the list the load callbacks refill.
     */
    internal val adapter by lazy { EventAdapter(data = vm.events) }

    /**
     * Added once as the list footer; its child view is made invisible, so the footer keeps its
     * space without showing it.
     */
    private val footView by lazy {
        LayoutInflater.from(activity).inflate(2131493130, null).apply {
            findViewById<View>(2131296996).visibility = View.INVISIBLE
        }
    }

    /**
     * Shared throttle stamp for three of the broadcasts and for initData: an update is handled
     * only when more than 1000 ms have passed since the last stamp.
     */
    var lastUpdateTime = 0L
    var isScrolling = false
    /**
     * Set to false by the remove broadcast value 2, so the next scrollToTime keeps the list in
     * place.
     */
    var scrollEnabled = true

    @SuppressLint("SimpleDateFormat", "NotifyDataSetChanged")
    override fun initView(view: View?) {
        // All wiring waits until the view has been laid out, and is skipped if the binding is gone
        // by then.
        view?.post {
            if (!isVbInitialized) return@post
            vb.arrowIcon.setOnClickListener {
                checkLogin(vm.isLogin) {
                    vm.dayType = -1
                    openActivity<CreateEventActivity>()
                }
            }
            vb.recyclerView.layoutManager = CatchLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            vb.recyclerView.adapter = adapter
            // Paints the pinned header from the header row at the given position. Titles with the
            // marker text get the highlight colour and the extra divider, future dates get dark
            // text, and past dates get grey text with another background. stickyDate records the
            // date shown.
            vb.stickyHeadContainer.setDataCallback { position ->
                if (vm.events.isNotEmpty()) {
                    val title = vm.events[position].title
                    if (title.contains("今天")) {
                        vb.stickyHeadText.setTextColor(0xFF4D6FE3.toInt())
                        vb.secondDivider.visibility = View.VISIBLE
                        vb.thirdDivider.setBackgroundResource(2131230884)
                    } else if (vm.events[position].isFuture) {
                        vb.stickyHeadText.setTextColor(0xFF333333.toInt())
                        vb.secondDivider.visibility = View.GONE
                        vb.thirdDivider.setBackgroundResource(2131230884)
                    } else {
                        vb.stickyHeadText.setTextColor(0xFF8E90A4.toInt())
                        vb.secondDivider.visibility = View.GONE
                        vb.thirdDivider.setBackgroundResource(2131230883)
                    }
                    vb.stickyHeadText.text = title
                    vm.stickyDate = vm.events[position].date
                } else {
                    vb.stickyHeadContainer.visibility = View.GONE
                }
            }
            // Drives the pinned header container; onInVisible hides it, and onScrollable shifts it
            // by the offset, which keeps it in step with the scroll.
            val decoration = StickyItemDecoration(vb.stickyHeadContainer, -99)
            decoration.setOnStickyChangeListener(object : OnStickyChangeListener {
                override fun onInVisible() {
                    vb.stickyHeadContainer.reset()
                    vb.stickyHeadContainer.visibility = View.INVISIBLE
                }

                override fun onScrollable(offset: Int) {
                    if (vm.events.isNotEmpty()) {
                        vb.stickyHeadContainer.scrollChild(offset)
                        vb.stickyHeadContainer.visibility = View.VISIBLE
                        vb.stickyHeadContainer.requestLayout()
                    }
                }
            })
            vb.recyclerView.addItemDecoration(decoration)
            // The durations are zeroed, and then the animator is removed, so notifyDataSetChanged
            // swaps rows with no animation.
            vb.recyclerView.itemAnimator?.changeDuration = 0L
            vb.recyclerView.itemAnimator?.addDuration = 0L
            vb.recyclerView.itemAnimator?.moveDuration = 0L
            vb.recyclerView.itemAnimator?.removeDuration = 0L
            (vb.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            vb.recyclerView.itemAnimator = null
            // Kept outside the listener object; it is refreshed on each onScrolled that passes the
            // load check.
            var firstVisiblePosition = 0
            vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When the list settles while a jump to today is pending, it scrolls to
                    // vm.todayPosition once and clears the request.
                    if (vm.scrollToTodayPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        vm.refreshing = true
                        scrollToPositionWithDelay(vm.todayPosition, 0)
                        vm.scrollToTodayPending = false
                    }
                }

                // A page load ends: an earlier page (loadType 1, which a later-days load past the last event turns
                // into) goes above the rows, a later one below; with none left (hasMore already cleared) the rows
                // stay as they are.
                private val addPage = {
                    if (vm.hasMore) vm.events.addAll(if (vm.loadType == 1) 0 else vm.events.size, vm.selectedEvents)
                    vm.hasMore = false
                    adapter.notifyDataSetChanged()
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Page loads start only when none is running and the scroll was not caused by
                    // the code.
                    if (!vm.hasMore && !vm.refreshing) {
                        firstVisiblePosition =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // A first visible row under 4 (positions 0 to 3) loads earlier events; a
                        // last visible row beyond vm.loadMorePosition loads later ones.
                        if (firstVisiblePosition < 4) {
                            // near the top: load earlier events
                            vm.loadType = 1
                            vm.loadEvents(1, addPage, {})
                        } else if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            > vm.loadMorePosition) {
                            // near the bottom: load later events
                            vm.loadType = 2
                            vm.loadEvents(2, addPage, {})
                        }
                    }
                    // Cleared on every callback, so the refreshing mark set before a programmatic
                    // scroll covers only the first scroll event.
                    vm.refreshing = false
                }
            })
            adapter.addFooterView(footView)
            val calendar = Calendar.getInstance()
            // The row background and the three image views report taps; the image views map to
            // preview start indexes 0, 1 and 2.
            adapter.addChildClickViewIds(R.id.bg, 2131297165, 2131297166, 2131297167)
            val imgShowList = ArrayList<LocalMedia>()
            adapter.setOnItemChildClickListener { _, clickedView, position ->
                safeClick {
                    val id = clickedView.id
                    if (id != R.id.bg) {
                        when (id) {
                            2131297165, 2131297166, 2131297167 -> {
                                imgShowList.clear()
                                // images holds a JSON array of paths; a null value parses as an
                                // empty array, so no preview opens.
                                JsonParser.parseString(adapter.data[position].images ?: "[]").toJsonArray().forEach {
                                    imgShowList.add(LocalMedia().apply {
                                        path = it.asString
                                    })
                                }
                                if (imgShowList.isNotEmpty()) {
                                    PictureSelector.create(attachedContext)
                                        .openPreview()
                                        .isHidePreviewDownload(true)
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .startActivityPreview(
                                            when (clickedView.id) {
                                                2131297166 -> 1
                                                2131297167 -> 2
                                                else -> 0
                                            }, false, imgShowList
                                        )
                                }
                            }
                        }
                    } else if (position < vm.events.size) {
                        val bean = vm.events[position]
                        if (!bean.isHeader) {
                            // A placeholder row for today with no title opens an empty create
                            // screen.
                            if (bean.title.isNullOrEmpty() && bean.date == vm.dateFormat.format(vm.todayCalendar.time)) {
                                vm.dayType = -1
                                openActivity<CreateEventActivity>()
                            } else {
                                // Saves the tapped row's adapter position, its distance from its
                                // header, its pixel top and its ids, which findTargetPosition and
                                // scrollToTime use to restore the position after editing.
                                vm.dayType = (vb.recyclerView.layoutManager as LinearLayoutManager)
                                    .getPosition(clickedView.parent as View)
                                vm.editStartText = bean.date
                                vm.scrollPosition = vm.dayType - findHeaderPosition(vm.dayType)
                                vm.scrollOffset = clickedView.top
                                vm.lastEventId = bean.localId
                                vm.lastEventType = bean.type
                                // A row with no localId takes it from the first eventBox record
                                // with the same id, if one exists.
                                if (bean.localId == 0L) {
                                    val detailBean = vm.eventBox.query()
                                        .equal(BoxEventDetailBean_.id, bean.id).build().findFirst() as BoxEventDetailBean?
                                    if (detailBean != null) {
                                        bean.localId = detailBean.localId
                                    }
                                }
                                // A new event keeps the current time of day on the row's date: a
                                // tap at 14:30 yields that date at 14:30. yyyy-MM-dd parses only
                                // the leading date part of startTime.
                                calendar.timeInMillis = System.currentTimeMillis()
                                val hour = calendar[Calendar.HOUR_OF_DAY]
                                val minute = calendar[Calendar.MINUTE]
                                val date = if (bean.date.isNotEmpty()) {
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(bean.date) ?: Date()
                                } else {
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(bean.startTime) ?: Date()
                                }
                                calendar.time = date
                                // A row with neither id, or with an empty title, opens the create
                                // screen; any other row opens with its ids, date and duration for
                                // editing.
                                if (bean.id == 0L && bean.localId == 0L || bean.title.isEmpty()) {
                                    calendar[Calendar.HOUR_OF_DAY] = hour
                                    calendar[Calendar.MINUTE] = minute
                                    openActivity<CreateEventActivity>("date" to calendar.timeInMillis)
                                } else {
                                    openActivity<CreateEventActivity>(
                                        "id" to bean.id,
                                        "localId" to bean.localId,
                                        "cal_event_id" to bean.calEventId,
                                        "date" to calendar.timeInMillis,
                                        "duration" to bean.duration,
                                        "cal_event_id" to bean.calEventId
                                    )
                                }
                            }
                        }
                    }
                }
            }
            vb.rootLayout.alignAddIcon(vb.arrowIcon, 2131296351, vm.appSettings.buttonPosition)
            // Moves the add button only when the broadcast carries a different position from the
            // stored one.
            LiveEventBus.get("update_setting_bean", AppSettingBean::class.java).observe(this) { bean ->
                if (vm.appSettings.buttonPosition != bean.buttonPosition) {
                    vm.appSettings.buttonPosition = bean.buttonPosition
                    vb.rootLayout.alignAddIcon(vb.arrowIcon, 2131296351, vm.appSettings.buttonPosition)
                }
            }
            LiveEventBus.get("event_list_label_update", String::class.java).observe(this) { label ->
                vm.updateEventLabel(label) {
                    adapter.notifyDataSetChanged()
                    showEmptyState(adapter.data.isEmpty() || vm.eventBox.isEmpty())
                }
            }
            LiveEventBus.get("event_list_update_item_info", Long::class.java).observe(this) {
                // Only stores the id; the next reload uses it to find the row to return to.
                vm.lastEventId = it
            }
            LiveEventBus.get("event_list_update_by_time", Long::class.java).observe(this) { localId ->
                // ignore repeated updates within a second
                if (System.currentTimeMillis() - lastUpdateTime > 1000) {
                    lastUpdateTime = System.currentTimeMillis()
                    runAfterSync {
                        refreshEvents(localId)
                    }
                }
            }
            LiveEventBus.get("event_list_update_by_remove", Long::class.java).observe(this) { timeMillis ->
                if (System.currentTimeMillis() - lastUpdateTime > 1000) {
                    lastUpdateTime = System.currentTimeMillis()
                    // Value 2 suppresses the next scroll and, being under 10, also counts as "no
                    // time", so refreshEvents loads the range without scrolling. Value 1 reloads
                    // around vm.currentDate and re-enables scrolling; any other value is used as
                    // the start time.
                    if (timeMillis == 2L) {
                        scrollEnabled = false
                    }
                    if (timeMillis != 1L) {
                        vm.editStartTime = timeMillis
                    } else {
                        scrollEnabled = true
                        vm.dayType = -1
                        vm.editStartTime = vm.dateFormat.parse(vm.currentDate)?.time ?: 0L
                    }
                    refreshEvents(0L)
                }
            }
            LiveEventBus.get("event_list_update", Long::class.java).observe(this) {
                // Handled only when nothing is loading. Value 2 also forgets the remembered event,
                // and hasMore is set before initData.
                if (System.currentTimeMillis() - lastUpdateTime > 1000 && !vm.hasMore) {
                    lastUpdateTime = System.currentTimeMillis()
                    if (it == 2L) {
                        vm.lastEventId = 0L
                    }
                    vm.resetRange()
                    // Unless value 1 arrives with no tapped row, load type 3 targets a date:
                    // values above the threshold are used as a timestamp, and smaller ones fall
                    // back to vm.currentDate.
                    if (it != 1L || vm.dayType != -1) {
                        vm.loadType = 3
                        if (it > 42346687000L) {
                            vm.selectedCalendar.timeInMillis = it
                        } else {
                            vm.selectedCalendar.timeInMillis = (vm.dateFormat.parse(vm.currentDate) ?: Date()).time
                        }
                    } else {
                        // For value 1 with no tapped row, the first visible row is remembered
                        // instead, stepping past a header, so the reload can return to it with its
                        // pixel top.
                        vm.dayType = (vb.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if (vm.dayType !in adapter.data.indices) {
                            vm.dayType = -1
                        } else {
                            if (adapter.data[vm.dayType].isHeader) {
                                vm.dayType = vm.dayType + 1
                            }
                            vm.editStartText = adapter.data[vm.dayType].date
                            vm.scrollOffset = adapter.getViewByPosition(vm.dayType, 2131296611)?.top ?: 0
                            vm.lastEventId = adapter.data[vm.dayType].localId
                            vm.lastEventType = adapter.data[vm.dayType].type
                        }
                    }
                    vm.editable = false
                    vm.selectedIndex = -1
                    vm.lastClickDate = ""
                    vm.hasMore = true
                    initData()
                    // When MainViewModel's selectedIdIndex is not 2, vm.needRefresh is set after
                    // the reload.
                    if (mainViewModel.selectedIdIndex != 2) {
                        vm.needRefresh = true
                    }
                    if (attachedContext != null && LocalDataUtils.isCalendarSyncOn && vm.isLogin) {
                        syncPendingEvents(attachedContext!!, isShowPending = true)
                    }
                }
            }
            LiveEventBus.get("vip_info_update", VipInfoBean::class.java).observe(this) { bean ->
                vm.vipInfo.validStatusType = bean.validStatusType
            }
            vb.actionIcon.setOnClickListener {
                openActivity<SearchEventActivity>()
            }
            vb.subtitleText.setOnClickListener {
                // The drawer popup is destroyed when dismissed, so each tap builds a new one.
                XPopup.Builder(requireActivity()).popupPosition(PopupPosition.Left).isDestroyOnDismiss(true)
                    .asCustom(LeftDrawerPopupView(requireActivity())).show()
            }
        }
    }

    // Starts the activity with the given extras, using the slide-in transition
    private inline fun <reified T : Activity> openActivity(vararg params: Pair<String, Any?>) {
        // Calls with extras use one exit transition and calls without extras use another. The host
        // activity must be an AppCompatActivity.
        val act: Activity = activity as AppCompatActivity
        if (params.isNotEmpty()) {
            val intent = Intent(act, T::class.java)
            params.forEach {
                // Only Int, String, Boolean, Long and Parcelable values become extras; null and
                // other types are skipped without notice.
                when (val value = it.second) {
                    is Int -> intent.putExtra(it.first, value)
                    is String -> intent.putExtra(it.first, value)
                    is Boolean -> intent.putExtra(it.first, value)
                    is Long -> intent.putExtra(it.first, value)
                    is Parcelable -> intent.putExtra(it.first, value)
                }
            }
            act.startActivity(intent)
            act.overridePendingTransition(2130772027, 2130772029)
        } else {
            act.startActivity(Intent(act, T::class.java))
            act.overridePendingTransition(2130772027, 2130772028)
        }
    }

    fun getEventTime(item: EventBean): Long {
        // Uses startTime when date is empty. A null parse gives the current time and a thrown
        // exception gives 0, so such a row counts as the farthest from any recent target in
        // scrollToTime.
        try {
            return vm.dateFormat.parse(item.date.ifEmpty { item.startTime })
                ?.time ?: Date().time
        } catch (e: Exception) {
            return 0L
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds header rows from one layout and event rows from another. The event rows are filled by
     * convert, which hides or reveals each optional part from the event's fields.
     */
    inner class EventAdapter(@LayoutRes sectionHeadResId: Int = 2131492981, data: MutableList<EventBean>
    ) : BaseSectionQuickAdapter<EventBean, BaseViewHolder>(sectionHeadResId, data) {

        init {
            setNormalLayout(2131492983)
        }
        var lastPosition: Int = 0
        var columnCount: Int = 2
        val tagBackgrounds = arrayOf(
            2131230892,
            2131230876,
            2131230977
        )

        override fun convert(holder: BaseViewHolder, item: EventBean) {
            // A null or empty title marks a placeholder row: only the two placeholder views stay
            // visible and every detail view is hidden.
            val templateId = item.title
            if (templateId.isNullOrEmpty()) {
                holder
                    .setGone(2131296880, false)
                    .setGone(2131296887, false)
                    .setGone(R.id.content, true)
                    .setGone(R.id.time, true)
                    .setGone(2131296993, true)
                    .setGone(2131296643, true)
                    .setGone(2131297625, true)
                    .setGone(2131296873, true)
                    .setGone(2131298058, true)
                    .setGone(2131298071, true)
                    .setGone(2131298214, true)
                    .setGone(2131298219, true)
                    .setGone(2131297992, true)
                    .setGone(2131296456, true)
                    .setGone(2131297984, true)
                    .setGone(2131296454, true)
                    .setGone(2131297165, true)
                    .setGone(2131297166, true)
                    .setGone(2131297167, true)
            } else {
                // For a titled row, the colour strip is hidden when the colour is empty or the
                // default value. The calendar, repeat and reminder icons hide when calEventId is
                // 0, repeatType is "1" and advanceMinute is "-1"; their container hides only when
                // both the repeat and the reminder are off. Connection and image views start
                // hidden, because holders are reused, and are shown again below only when there is
                // data.
                holder
                    .setText(
                        R.id.content,
                        item.title
                    )
                    .setTextColor(R.id.content, if (item.isFuture) 0xFF333333.toInt() else 0xFF8E90A4.toInt())
                    .setTextColor(2131298071, if (item.isFuture) 0xFFFFAC14.toInt() else 0xFF999999.toInt())
                    .setTextColor(2131298219, if (item.isFuture) 0xFF70CCAB.toInt() else 0xFF999999.toInt())
                    .setText(R.id.time, item.duration)
                    .setGone(2131296880, true)
                    .setGone(2131296887, true)
                    .setGone(
                        2131296643,
                        item.color.isEmpty() || item.color == "#FF4D6FE3"
                    )
                    .setBackgroundColor(
                        2131296643,
                        item.color.ifEmpty { "#FF4D6FE3" }.toColor()
                    )
                    .setGone(R.id.time, false)
                    .setGone(R.id.content, false)
                    .setGone(2131297625, item.calEventId == 0L)
                    .setGone(2131298214, item.repeatType == "1")
                    .setGone(2131298219, item.repeatType == "1")
                    .setGone(2131298058, item.advanceMinute == "-1")
                    .setGone(2131298071, item.advanceMinute == "-1")
                    .setGone(2131297992, item.advanceMinute == "-1" && item.repeatType == "1")
                    .setGone(2131297984, true)
                    .setGone(2131296456, true)
                    .setGone(2131296454, true)
                    .setGone(2131297165, true)
                    .setGone(2131297166, true)
                    .setGone(2131297167, true)
                // Past events dim the colour strip to half opacity.
                if (item.isFuture) {
                    holder.getView<View>(2131296643).alpha = 1f
                } else {
                    holder.getView<View>(2131296643).alpha = 0.5f
                }
                holder.getView<ImageView>(2131298058).imageTintList = ColorStateList.valueOf(
                    if (item.isFuture) 0xFFFFAC14.toInt() else 0xFF999999.toInt())
                holder.getView<ImageView>(2131298214).imageTintList = ColorStateList.valueOf(
                    if (item.isFuture) 0xFF70CCAB.toInt() else 0xFF999999.toInt())

                // Labels are rebuilt on every bind: the flow layout is emptied first, because the
                // holder may carry views from another row.
                if (item.labelArray.isNullOrEmpty()) {
                    holder.setGone(2131296993, true).setGone(2131296873, true)
                } else {
                    val flowLayout = holder.setGone(2131296993, false).getView<FlowLayout>(2131296993)
                    flowLayout.removeAllViews()
                    // Future labels cycle through three colour and background pairs: five labels
                    // use pairs 0, 1, 2, 0, 1. Past labels all use grey.
                    var textColor = 0
                    item.labelArray.forEach {
                        val textView = TextView(this@EventFragment2.activity).apply {
                            text = it.labelName
                            if (item.isFuture) {
                                setTextColor(vm.colorIndexes[textColor])
                                setBackgroundResource(vm.dayIndexes[textColor])
                            } else {
                                setTextColor(0xFF8E90A4.toInt())
                                setBackgroundResource(2131231741)
                            }
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            gravity = Gravity.CENTER_VERTICAL
                            setPadding(6.dp, 5.dp, 6.dp, 5.dp)
                            textColor += 1
                            if (textColor == 3) {
                                textColor = 0
                            }
                        }
                        flowLayout.addView(textView, ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT).apply {
                            marginEnd = 10.dp
                            topMargin = 10.dp
                        })
                    }
                }
                // Anything of 5 characters or fewer, such as "[]", is skipped. Otherwise up to 6
                // entries are drawn, each as an avatar when headImg is set, else as a short name
                // from connectionName, or from name when connectionName gives nothing.
                if (item.eventConnectionItems.length > 5) {
                    holder.setGone(2131297984, false)
                    val llContent = holder.getView<LinearLayout>(2131296456).apply {
                        removeAllViews()
                        this.visibility = View.VISIBLE
                        this.alpha = if (item.isFuture) 1f else 0.7f
                    }
                    val cpElement = JsonParser.parseString(item.eventConnectionItems)
                    val cp = cpElement.toJsonArray()
                    if (cp.size() > 0) {
                        cp.forEachIndexed { index, je ->
                            if (index < 6) {
                                if (je.asJsonObject.getStrNotNull("headImg").isNotEmpty()) {
                                    val iv = ImageView(this.context).apply {
                                        setBackgroundResource(2131230901)
                                        loadAvatar(context, je.asJsonObject.getStrNotNull("headImg"))
                                    }
                                    llContent.addView(iv, ViewGroup.MarginLayoutParams(
                                        26.dp,
                                        26.dp).apply {
                                        marginEnd = 10.dp
                                    })
                                } else {
                                    val tv = TextView(this.context).apply {
                                        text =
                                            je.asJsonObject.getStrNotNull("connectionName").toShortName()
                                                .ifEmpty { je.asJsonObject.getStrNotNull("name").toShortName() }
                                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                                        gravity = Gravity.CENTER
                                        setTextColor(Color.WHITE)
                                        setBackgroundResource(2131230884)
                                    }
                                    llContent.addView(tv, ViewGroup.MarginLayoutParams(
                                        26.dp,
                                        26.dp).apply {
                                        marginEnd = 10.dp
                                    })
                                }
                            }
                        }
                        // The count uses the full array size, so 8 connections show 6 avatars and
                        // a count of 8.
                        holder.setGone(2131296454, false).setText(2131296454, "共${cp.size()}人")
                    }
                }
                // Up to three images fill the three image views in order; further entries are
                // ignored, and past events are drawn at 0.7 alpha.
                if ((item.images ?: "").length > 5) {
                    JsonParser.parseString(item.images ?: "[]").toJsonArray().forEachIndexed { index, je ->
                        if (index < 3) {
                            with(holder.getView<ImageView>(when (index) { 1 -> 2131297166; 2 -> 2131297167; else -> 2131297165 })) {
                                this.visibility = View.VISIBLE
                                this.loadImage(context, je.asString, 2131230950)
                                this.alpha = if (item.isFuture) 1f else 0.7f
                            }
                        }
                    }
                }
            }
            // Records the adapter position of the holder just bound.
            lastPosition = holder.absoluteAdapterPosition
        }

        override fun convertHeader(helper: BaseViewHolder, item: EventBean) {
            // Appends a holiday name looked up by the date with its dashes removed (yyyy-MM-dd
            // becomes yyyyMMdd); without a holiday the text is the title plus a trailing space.
            // The marker dot shows only for titles containing the marker text, and past non-marked
            // headers get the other background.
            helper.setText(
                R.id.text,
                "${item.title} ${
                    if (EventCalendarUtil.instance.holidayMap.containsKey(item.date.replace("-", "")))
                        EventCalendarUtil.instance.holidayMap[item.date.replace("-", "")]!!.getStrNotNull("name")
                    else ""
                }"
            )
                .setTextColor(
                    R.id.text,
                    if (item.title.contains("今天")) 0xFF4D6FE3.toInt() else if (item.isFuture) 0xFF333333.toInt() else 0xFF8E90A4.toInt()
                )
                .setGone(2131297562, !item.title.contains("今天"))
                .setBackgroundResource(
                    2131297563,
                    if (!item.title.contains("今天") && !item.isFuture) 2131230883 else 2131230884
                )
        }
    }
}
