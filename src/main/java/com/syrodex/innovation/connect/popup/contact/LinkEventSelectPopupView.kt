/*
 * Shows a full-screen popup that lists events day by day, so that the contact held by the
 * AddContactViewModel can be joined to one of them or a new event can be created for that contact.
 * The list adapter draws day headers and event rows from vm.events, and click positions are mapped
 * straight back into that list. LiveEventBus messages about settings, time changes and removals
 * reload the list and then restore the scroll position. Any change sets needsRefresh, and that
 * flag is turned into one "update_link_event_list" post when the popup is dismissed.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.displayImage
import com.syrodex.innovation.connect.base.displayImageWithPlaceholder
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.databinding.DialogLinkEventSelectBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.AddContactViewModel
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import kotlin.jvm.internal.Ref

/**
 * Needs an AppCompatActivity as context1, because the click handlers cast it to one to start
 * CreateEventActivity.
 */
class LinkEventSelectPopupView(
    private val context1: Context, val vm: AddContactViewModel
) : BaseFullScreenPopupView(context1) {

    /**
     * Bound in onCreate from popupImplView, so it must not be touched before onCreate runs.
     */
    private lateinit var binding: DialogLinkEventSelectBinding

    /**
     * Created with vm.events as its data. The click handler indexes vm.events with adapter
     * positions, so the two must keep the same order.
     */
    private val adapter by lazy { EventListAdapter(data = vm.events) }
    /**
     * Set by joins, time updates and removals. It is only read in beforeDismiss, so the parent
     * list is refreshed once on close and not once per change.
     */
    private var needsRefresh = false              // 是否需要更新上级页面，给一个标记，dismiss的时候再执行

    /**
     * Section adapter in which entries flagged as headers use item_event_day and go to
     * convertHeader, while normal entries use the layout passed here and go to convert.
     */
    @SuppressLint("SimpleDateFormat")
    inner class EventListAdapter(layout: Int = R.layout.item_connect_event, data: MutableList<EventBean>) : BaseSectionQuickAdapter<EventBean, BaseViewHolder>(R.layout.item_event_day, data) {

        /**
         * The normal layout can only be passed through setNormalLayout, because the super
         * constructor takes only the header layout.
         */
        init {
            setNormalLayout(layout)
        }

        /**
         * Rows are recycled, so every branch sets the visibility of every optional view
         * explicitly. Leaving a view out of the chains would let state from another row show
         * through.
         */
        override fun convert(holder: BaseViewHolder, item: EventBean) {
            // An empty title marks a day with no events. The row shows a placeholder message in
            // grey, and the early return skips the avatar and image handling below.
            if (item.title.isEmpty()) {
                holder.setText(R.id.content, "暂无事件安排")
                    .setTextColor(R.id.content, 0xFFACACAC.toInt())
                    .setGone(R.id.time, true)
                    .setGone(R.id.go, true)
                    .setGone(R.id.goImage, true)
                    .setGone(R.id.launchSign, true)
                    .setGone(R.id.joinText, true)
                    .setGone(R.id.join, true)
                    .setGone(R.id.calendarSign, true)
                    .setGone(R.id.color, true)
                    .setGone(R.id.myImageContent, true)
                    .setGone(R.id.imageSpace2, true)
                    .setGone(R.id.image1, true)
                    .setGone(R.id.image2, true)
                    .setGone(R.id.image3, true)
                return
            }

            // The calendar sign shows only for events with a nonzero calEventId. The colour strip
            // is hidden when the colour is empty or equals the default string, and an empty colour
            // falls back to that default before parsing. isFuture chooses the active or the faded
            // text colours.
            holder.setGone(R.id.calendarSign, item.calEventId == 0L)
                .setText(R.id.content, item.title)
                .setTextColor(R.id.content, if (item.isFuture) 0xFF333333.toInt() else 0xFF8E90A4.toInt())
                .setTextColor(R.id.timeText, if (item.isFuture) 0xFFFFAC14.toInt() else 0xFF999999.toInt())
                .setTextColor(R.id.goText, if (item.isFuture) 0xFF70CCAB.toInt() else 0xFF999999.toInt())
                .setTextColor(R.id.addText, if (item.isFuture) 0xFF4D6FE3.toInt() else 0xFF999999.toInt())
                .setText(R.id.time, item.duration)
                .setGone(R.id.time, false)
                .setGone(R.id.go, true)
                .setGone(R.id.color, item.color.isNullOrEmpty() || item.color == "#FF4D6FE3")
                .setBackgroundColor(R.id.color, (if (item.color.isEmpty()) "#FF4D6FE3" else item.color).parseHexColor())
                .setGone(R.id.goLayout, true)
                .setGone(R.id.goText, true)
                .setGone(R.id.launchSign, true)
                .setGone(R.id.timeText, true)
                .setGone(R.id.timeLayout, true)
                .setGone(R.id.addLayout, true)
                .setGone(R.id.addText, true)
                .setGone(R.id.joinText, false)
                .setText(
                    R.id.joinText, if (item.calEventId != 0L) "此事件来自手机日历，不可添加参与者"
                    else if (item.isJoin) "共${item.contactCount}个参与者，已加入该事件"
                    else if (item.contactCount <= 0) "未添加参与者，"
                    else "共${item.contactCount}个参与者，"
                )
                .setGone(R.id.join, item.isJoin || item.calEventId != 0L)
                .setGone(R.id.myImageContent, true)
                .setGone(R.id.imageSpace2, false)
                .setGone(R.id.header, true)
                .setGone(R.id.image1, true)
                .setGone(R.id.image2, true)
                .setGone(R.id.image3, true)
            // Length above 5 is a cheap test for a non-trivial JSON array: "[]" (length 2) skips
            // this branch and only resizes the spacers.
            if (item.eventConnectionItems.length > 5) {
                holder.getView<Space>(R.id.imageSpace2).updateLayoutParams { height = dpToPx(26) }
                holder.getView<Space>(R.id.imageSpace1).updateLayoutParams { height = dpToPx(15) }
                val container = holder.getView<LinearLayout>(R.id.myImageContent)
                container.removeAllViews()
                container.visibility = View.VISIBLE
                container.alpha = if (item.isFuture) 1f else 0.7f
                val jsonArray = JsonParser.parseString(item.eventConnectionItems).toJsonArray()
                if (jsonArray.size() > 0) {
                    for ((index, obj) in jsonArray.withIndex()) {
                        // Only the first three connections get an avatar; later entries are
                        // iterated but ignored.
                        if (index < 3) {
                            val headImg = obj.asJsonObject.getStrNotNull("headImg")
                            // A connection with a head image gets an ImageView. Otherwise it gets
                            // a round text badge built from the last two characters of
                            // connectionName, or of name when connectionName yields nothing.
                            if (headImg.isNotEmpty()) {
                                val image = ImageView(context).apply {
                                    setBackgroundResource(R.drawable.ic_head_default)
                                    displayImage(context, obj.asJsonObject.getStrNotNull("headImg"))
                                }
                                container.addView(image, ViewGroup.MarginLayoutParams(dpToPx(26), dpToPx(26)).apply { marginEnd = dpToPx(10) })
                            } else {
                                val textView = TextView(context).apply {
                                    var name = obj.asJsonObject.getStrNotNull("connectionName").lastTwoChars()
                                    if (name.isEmpty()) name = obj.asJsonObject.getStrNotNull("name").lastTwoChars()
                                    text = name
                                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                                    gravity = Gravity.CENTER
                                    setTextColor(Color.WHITE)
                                    setBackgroundResource(R.drawable.shape_event_day)
                                }
                                container.addView(textView, ViewGroup.MarginLayoutParams(dpToPx(26), dpToPx(26)).apply { marginEnd = dpToPx(10) })
                            }
                        }
                    }
                }
            } else {
                // Smaller spacers are used when no avatar strip is shown, so rows without
                // connections stay compact.
                holder.getView<Space>(R.id.imageSpace2).updateLayoutParams { height = dpToPx(13) }
                holder.getView<Space>(R.id.imageSpace1).updateLayoutParams { height = dpToPx(12) }
            }
            // The same length check as above: a null images value becomes "" and is skipped, so
            // parsing only happens for arrays longer than "[]".
            if ((item.images ?: "").length > 5) {
                val array = JsonParser.parseString(item.images ?: "[]").toJsonArray()
                for ((index, obj) in array.withIndex()) {
                    if (index < 3) {
                        // Index 0 maps to image1, 1 to image2 and 2 to image3. The slots stay gone
                        // from the reset above unless an image exists for them.
                        val id = when (index) {
                            1 -> R.id.image2
                            2 -> R.id.image3
                            else -> R.id.image1
                        }
                        holder.getView<ImageView>(id).apply {
                            visibility = View.VISIBLE
                            displayImageWithPlaceholder(context, obj.asString, R.drawable.shape_image_default)
                            alpha = if (item.isFuture) 1f else 0.7f
                        }
                    }
                }
            }
        }

        /**
         * Header text is highlighted when timeStr contains "今天", which also shows todayImage. Past
         * days get a lighter colour and a lighter background.
         */
        override fun convertHeader(helper: BaseViewHolder, item: EventBean) {
            helper.setText(R.id.text, item.timeStr)
                .setTextColor(R.id.text, if (item.timeStr.contains("今天")) 0xFF4D6FE3.toInt() else if (item.isFuture) 0xFF333333.toInt() else 0xFF8E90A4.toInt())
                .setGone(R.id.todayImage, !item.timeStr.contains("今天"))
                .setBackgroundResource(R.id.dayLayout, if (item.timeStr.contains("今天") || item.isFuture) R.drawable.shape_event_day else R.drawable.shape_event_day_light)
        }
    }

    override fun getMaxWidth() = 0

    override fun getImplLayoutId() = R.layout.dialog_link_event_select

    /**
     * Deferred parent refresh: it posts only if something changed while the popup was open.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        if (needsRefresh) {
            LiveEventBus.get<Boolean>("update_link_event_list").post(false)
        }
    }


    /**
     * Scrolls after the show animation, when the RecyclerView has been laid out.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        scrollToToday()
    }

    /**
     * Wires the layout, adapter, click handlers and bus observers, then loads events only when
     * vm.events is still empty.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        // The views sit in a FrameLayout, so each top margin is pushed down by the status bar
        // height, and the list gets a further 72dp.
        binding = DialogLinkEventSelectBinding.bind(popupImplView)
        (binding.captionText.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (binding.back.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (binding.searchImage.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (binding.emptyText.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight() + dpToPx(44)
        (binding.listRecycler.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight() + dpToPx(72)
        // Caption naming the contact whose events are being chosen.
        binding.emptyText.text = "选择“${vm.contactDetail.name}”需要参与的事件"

        // 计算名字超出十一个字的话需要调整列表的顶部距离
        if (vm.contactDetail.name.length > 11) {
            // Posted so emptyText has been measured. Its real height then replaces the fixed 72dp
            // offset when a long name wraps.
            binding.emptyText.post { adjustListTopMargin() }
        }
        binding.back.setOnClickListener { dismiss() }
        binding.searchImage.setOnClickListener { onAddClick() }

        binding.listRecycler.layoutManager = LinearLayoutManager(context1)
        binding.listRecycler.adapter = adapter
        adapter.animationEnable = false
        // Only bg (open the event) and join are dispatched to the child click listener below.
        adapter.addChildClickViewIds(R.id.bg, R.id.join)
        val observerList = mutableListOf<EventBean>()
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.join -> {
                    // Already joined events do nothing. The join button is also gone for them and
                    // for calendar events.
                    if (!vm.events[position].isJoin) {
                        needsRefresh = true
                        val event = vm.events[position]
                        // When several rows share a localId (for example, two rows with localId
                        // 7), updating one row alone would leave the others stale. So the event is
                        // saved and the whole list is reloaded; otherwise the row is updated in
                        // place and then saved.
                        if (vm.events.count { it.localId == event.localId } > 1) {
                            vm.saveEvent(vm.events[position])
                            vm.refreshEvents {
                                adapter.notifyDataSetChanged()
                            }
                        } else {
                            // Updated locally before saving so the row at once shows the new
                            // count, the joined text and the avatar strip from
                            // buildConnectionsJson.
                            event.contactCount += 1
                            event.isJoin = true
                            event.eventConnectionItems = vm.buildConnectionsJson(event)
                            adapter.setData(position, event)
                            vm.saveEvent(vm.events[position])
                        }
                    }
                }

                else -> {
                    // Placeholder rows (empty title) do not open. selectedIndex is remembered so
                    // the removal handler can scroll back near it.
                    if (vm.events[position].title.isNotEmpty()) {
                        vm.selectedIndex = position
                        val act = context1 as AppCompatActivity
                        act.startActivity(Intent(act, CreateEventActivity::class.java).apply {
                            putExtra("id", vm.events[position].id)
                            putExtra("localId", vm.events[position].localId)
                        })
                        act.overridePendingTransition(R.anim.from_right_in, R.anim.no_animate)
                    }
                }
            }
        }

        // 根据右下角创建事件按钮位置进行设置
        updateButtonGravity()
        // Bound to this popup's lifecycle. Gravity is updated only when the button position
        // actually changed.
        LiveEventBus.get("update_setting_bean", AppSettingBean::class.java).observe(this) { t ->
            if (vm.settingBean.buttonPosition != t.buttonPosition) {
                vm.settingBean.buttonPosition = t.buttonPosition
                updateButtonGravity()
            }
        }

        // Captured by the lambda below as a throttle: after an accepted update, later ones within
        // 1000 ms only set needsRefresh. Messages at 0 ms, 500 ms and 1200 ms after an accepted
        // one lead to one skip, then one reload.
        var lastUpdateTime = 0L       // 上次调整时间
        LiveEventBus.get("event_list_update_by_time", Long::class.java).observe(this) {
            needsRefresh = true

            // 避免多次调整
            if (System.currentTimeMillis() - lastUpdateTime > 1000) {
                lastUpdateTime = System.currentTimeMillis()
                // 滑动第一个可见到第一个可见的位置
                val layoutManager = binding.listRecycler.layoutManager as LinearLayoutManager
                // Remembers the first visible position and its pixel top, or offset 0 if no view
                // is found, so the reload can restore the same scroll spot.
                val topIndex = layoutManager.findFirstVisibleItemPosition()
                val view = layoutManager.findViewByPosition(topIndex)
                val i = view?.top ?: 0
                if (vm.isStartTimeBefore2010()) {
                    // The page callback is written to run repeatedly. The first call clears the
                    // old rows, later non-empty pages are prepended at index 0 and the saved
                    // scroll is restored, and a page arriving while the list is empty replaces it.
                    var m = 0
                    vm.loadEventPage { list ->
                        if (m == 0) {
                            m++
                            adapter.data.clear()
                        }
                        if (adapter.data.isNotEmpty()) {
                            if (list.isNotEmpty()) {
                                adapter.addData(0, list)
                                binding.listRecycler.post {
                                    scrollTo(topIndex, layoutManager, i)
                                }
                            }
                        } else {
                            adapter.setList(list)
                        }
                    }
                } else {
                    // The other load path refreshes vm.events in one go and then restores the
                    // saved scroll after layout.
                    vm.refreshEvents {
                        adapter.notifyDataSetChanged()
                        binding.listRecycler.post {
                            scrollTo(topIndex, layoutManager, i)
                        }
                    }
                }
            }
        }

        // After a removal the list is reloaded and selectedIndex is clamped to the new size. For
        // example, index 5 with five rows left becomes 4 before scrolling there.
        LiveEventBus.get("event_list_update_by_remove", Long::class.java).observe(this) {
            needsRefresh = true
            vm.refreshEvents {
                adapter.notifyDataSetChanged()
                if (vm.selectedIndex >= vm.events.size) {
                    vm.selectedIndex = vm.events.size - 1
                }
                binding.listRecycler.post {
                    (binding.listRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(vm.selectedIndex, 0)
                }
            }
        }
        // Mutable counter that the page callback can change. Scrolling to today starts only from
        // the second callback, once an earlier page has been prepended.
        val count = Ref.IntRef()
        // When vm.events already holds data, it is shown as is without a reload.
        if (vm.events.isEmpty()) {
            if (vm.isStartTimeBefore2010()) {
                vm.loadEventPage {
                    count.element++
                    if (adapter.data.isNotEmpty()) {
                        if (it.isNotEmpty()) {
                            adapter.addData(0, it)
                        }
                    } else {
                        adapter.setList(it)
                    }
                    if (count.element > 1) scrollToToday()
                }
            } else {
                vm.refreshEvents {
                    adapter.notifyDataSetChanged()
                    scrollToToday()
                }
            }
        }
        binding.arrowImage.setOnClickListener { onCreateEventClick() }
    }

    /**
     * Places the list 54dp below the measured caption text plus the status bar.
     */
    private fun adjustListTopMargin() {
        (binding.listRecycler.layoutParams as FrameLayout.LayoutParams).topMargin =
            dpToPx(54) + binding.emptyText.height + StatusBarUtils.getStatusBarHeight()
    }

    /**
     * buttonPosition 1 means bottom centre and 2 means bottom start; any other value, including
     * unset, means bottom end.
     */
    private fun updateButtonGravity() {
        when (vm.settingBean.buttonPosition) {
            // 底部居中
            1 -> {
                (binding.arrowImage.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            // 左下
            2 -> {
                (binding.arrowImage.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.START
            }
            // 默认右下
            else -> {
                (binding.arrowImage.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.END
            }
        }
    }

    /**
     * Starts event creation with this contact's localId, so the new event is linked to the
     * contact.
     */
    private fun onCreateEventClick() {
        val act = context1 as AppCompatActivity
        act.startActivity(Intent(act, CreateEventActivity::class.java).apply {
            putExtra("connectionLocalId", vm.contactDetail.localId)
        })
        act.overridePendingTransition(R.anim.from_right_in, R.anim.no_animate)
    }

    /**
     * Opens the search popup on the same vm; it is destroyed on dismiss, so each tap builds a
     * fresh one.
     */
    private fun onAddClick() {
        XPopup.Builder(context1)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .autoOpenSoftInput(true)
            .asCustom(LinkEventSelectSearchPopupView(context1, vm))
            .show()
    }

    /**
     * Finds the first entry with an empty title whose timeStr contains "今天", and puts it at the
     * top. With no match it does nothing.
     */
    private fun scrollToTodayRow() {
        val index = adapter.data.indexOfFirst { it.title.isEmpty() && it.timeStr.contains("今天") }
        if (index > -1) {
            (binding.listRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
    }

    /**
     * Restores a saved position and pixel offset.
     */
    private fun scrollTo(index: Int, layoutManager: LinearLayoutManager, i: Int) {
        // If the saved index is out of range, such as -1 when nothing was visible, or past the end
        // after the list shrank, it falls back to the last item.
        if (index in 0 until adapter.itemCount) {
            layoutManager.scrollToPositionWithOffset(index, i)
        } else {
            layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
        }
    }

    /**
     * Posted so the scroll runs after pending adapter changes have been laid out.
     */
    internal fun scrollToToday() {
        binding.listRecycler.post {
            scrollToTodayRow()
        }
    }
}
