/*
 * Shows a full-screen popup that lists events under date headers, where the user picks one event
 * to attach the summary held in SummaryShareViewModel. onCreate binds the views, wires the back,
 * search and add buttons, subscribes to two LiveEventBus channels and may open a loading popup.
 * doAfterShow then calls loadEvents, which fills the adapter either from repeated observeEvents
 * batches or from one fetchEvents result; onEventsLoaded then closes the loader and scrolls to
 * today's placeholder. The inner EventAdapter draws header rows and event cards, switching colours
 * and visibility on isFuture, calEventId, color and the participant and image JSON strings.
 * Choosing an event, here or through the search popup, runs callback and then dismisses this
 * popup.
 */
package com.syrodex.innovation.connect.popup.summary

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.loadXCircle
import com.syrodex.innovation.connect.base.loadXImage
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.databinding.DialogSummaryEventSelectBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.popup.other.LoadingPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel

/**
 * Lint's ViewConstructor check is suppressed because the only constructor also needs the view
 * model and callback, which layout inflation cannot supply.
 */
@SuppressLint("ViewConstructor")
class SummaryEventSelectPopupView(
    private val context1: Context, val vm: SummaryShareViewModel, val callback: () -> Unit
) : BaseFullScreenPopupView(context1) {

    /**
     * Created lazily with an empty list; loadEvents is what fills it.
     */
    private val adapter: EventAdapter by lazy { EventAdapter(data = arrayListOf()) }
    /**
     * Assigned in onCreate; any use before that throws because the property is lateinit.
     */
    private lateinit var vb: DialogSummaryEventSelectBinding
    /**
     * Created only when the events span more than five years; otherwise it stays null and every ?.
     * call on it does nothing.
     */
    private var loadingPopup: LoadingPopupView? = null

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        // The binding is made from popupImplView after super.onCreate, so that view exists by this
        // point.
        vb = DialogSummaryEventSelectBinding.bind(popupImplView)
        // offset the views below the status bar
        (vb.emptyText.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (vb.backIcon.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (vb.arrowIcon.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (vb.subtitle.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight() + 44.dpToPx()
        (vb.list.layoutParams as FrameLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight() + 72.dpToPx()

        vb.closeIcon.visibility = View.GONE
        vb.backIcon.setOnClickListener { dismiss() }
        vb.arrowIcon.setOnClickListener {
            // The search popup slides in from the right and is destroyed on dismiss; its selection
            // callback also runs this popup's callback and dismiss, so both popups close.
            XPopup.Builder(context1).popupAnimation(PopupAnimation.TranslateFromRight).isDestroyOnDismiss(true).moveUpToKeyboard(false).autoOpenSoftInput(true)
                .asCustom(SummaryEventSelectSearchPopupView(context1, vm) {
                    callback()
                    dismiss()
                }).show()
        }
        vb.list.layoutManager = CatchLinearLayoutManager(context1)
        vb.list.adapter = adapter
        adapter.animationEnable = false
        // Both the card background and the add button report clicks, and both record yearIndex,
        // but only the add button attaches the summary.
        adapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.add_event_btn)
        adapter.setOnItemChildClickListener { _, v, position ->
            vm.yearIndex = position
            if (v.id == R.id.add_event_btn) {
                context1.showToast("已添加到事件")
                // The summary is linked by the localId of the clicked row; position indexes
                // adapter.data directly, and header rows are part of that list.
                vm.updateSummaryFromEvent(adapter.data[position].localId)
                // callback and dismiss run 300 ms after the toast, posted through backIcon's
                // handler.
                vb.backIcon.postDelayed({
                    callback()
                    dismiss()
                }, 300L)
            }
        }

        // A local captured by the observer lambda, so the throttle state lasts as long as this
        // popup's subscription.
        var lastUpdateTime = 0L
        // The subscription is tied to this popup's lifecycle, so it stops when the popup is
        // destroyed.
        LiveEventBus.get("event_list_update_by_time", Long::class.java)
            .observe(this) {
                // throttled to one refresh of the visible range per second
                if (it > 0L && System.currentTimeMillis() - lastUpdateTime > 1000L) {
                    // Values of zero or less are ignored. Example: with a refresh at 1000 ms, an
                    // event at 1500 ms is dropped because 500 is not over 1000; one at 2100 ms
                    // passes.
                    lastUpdateTime = System.currentTimeMillis()
                    val start = (vb.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val end = (vb.list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // findFirst/LastVisibleItemPosition return -1 when no rows are laid out, and
                    // indexing adapter.data with it would throw.
                    if (start < 0 || end < 0) return@observe
                    // The dates of the first and last visible rows, headers included, set the
                    // range that the view model refreshes.
                    val startDate = adapter.data[start].date
                    val endDate = adapter.data[end].date
                    // Every row is rebound once the view model reports that the range has been
                    // updated.
                    vm.updateSummaryInRange(startDate, endDate) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }

        // Any removal notice reloads the whole list, whatever its value.
        LiveEventBus.get("event_list_update_by_remove", Long::class.java)
            .observe(this) {
                loadEvents()
            }

        // Clearing vm.events makes the emptiness check in doAfterShow pass, so the list loads once
        // the popup is on screen.
        vm.events.clear()
        // Only long spans get a loader. It ignores back presses and outside touches, so only the
        // load paths can close it.
        if (vm.spansMoreThanFiveYears()) {
            loadingPopup = XPopup.Builder(context1).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(LoadingPopupView(context1)) as LoadingPopupView
            loadingPopup?.setLoadingStr("正在加载...")
            loadingPopup?.show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_summary_event_select

    /**
     * Loading waits until the show animation is done and runs only while vm.events is empty.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        if (vm.events.isEmpty()) {
            loadEvents()
        }
    }

    /**
     * Also called when an event-removal notice arrives, so it must handle an adapter that already
     * has data.
     */
    fun loadEvents() {
        if (vm.isBefore2010()) {
            // Counts batches for this call only; each reload starts again at zero.
            var batchCount = 0
            // the first batch replaces the list, later batches are prepended
            vm.observeEvents { newList ->
                if (batchCount == 0) {
                    // Only the first batch clears the old rows, so a reload does not mix old and
                    // new data.
                    adapter.data.clear()
                }
                batchCount++
                if (adapter.data.isNotEmpty()) {
                    if (newList.isNotEmpty()) {
                        adapter.addData(0, newList)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    loadingPopup?.dismiss()
                    adapter.setList(newList)
                }
                // onEventsLoaded runs on the second batch and on every later one; after only one
                // batch it is not called from here.
                if (batchCount > 1) {
                    onEventsLoaded()
                }
            }
        } else {
            // This path delivers one list that replaces the adapter data outright.
            vm.fetchEvents { newList ->
                adapter.setList(newList)
                loadingPopup?.dismiss()
                onEventsLoaded()
            }
        }
    }

    /**
     * Also dismisses the loader, since the batch path reaches this point without the dismiss that
     * fetchEvents does.
     */
    private fun onEventsLoaded() {
        loadingPopup?.dismiss()
        // Posting waits until the list has handled the new data, so the scroll target exists.
        vb.list.post {
            if (adapter.data.isNotEmpty()) {
                // scroll to today's empty placeholder entry
                val i = adapter.data.indexOfFirst { it.title.isEmpty() && it.timeStr.contains("今天") }
                if (i > -1) {
                    (vb.list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
                }
            }
        }
    }

    override fun getMaxWidth(): Int = 0

    /**
     * A section adapter: header rows use item_event_time and other rows use layoutResId, and
     * EventBean supplies the header flag through the adapter's type bound.
     */
    @SuppressLint("SimpleDateFormat")
    inner class EventAdapter(layoutResId: Int = R.layout.item_event_card_select, data: MutableList<EventBean>) :
        BaseSectionQuickAdapter<EventBean, BaseViewHolder>(R.layout.item_event_time, data) {

        init {
            // Registers the card layout for the non-header rows.
            setNormalLayout(layoutResId)
        }

        /**
         * Today's header is blue with its mark icon shown, past headers are grey and future ones
         * dark; the label background is blue-tinted for today or future and grey otherwise.
         */
        override fun convertHeader(helper: BaseViewHolder, item: EventBean) {
            helper.setText(R.id.text, item.timeStr).setTextColor(
                R.id.text, if (item.timeStr.contains("今天")) {
                    0xFF4D6FE3.toInt()
                } else if (!item.isFuture) {
                    0xFF8E90A4.toInt()
                } else {
                    0xFF333333.toInt()
                }
            ).setGone(R.id.mark_icon, !item.timeStr.contains("今天"))
                .setBackgroundResource(R.id.time_label, if (item.timeStr.contains("今天") || item.isFuture) R.drawable.bg_corner99_alpha_30_4d6fe3 else R.drawable.bg_corner99_alpha_30_8f939c)
        }

        override fun convert(holder: BaseViewHolder, item: EventBean) {
            // An empty title marks a placeholder day: it shows a light-grey no-events text and
            // hides every other element, since recycled holders may still show them from an
            // earlier event.
            if (item.title.isEmpty()) {
                holder.setText(com.lxj.xpopupext.R.id.content, "暂无事件安排").setTextColor(com.lxj.xpopupext.R.id.content, 0xFFACACAC.toInt())
                    .setGone(R.id.time, true).setGone(R.id.calendar_icon, true).setGone(R.id.metting_icon, true)
                    .setGone(R.id.meeting_label, true).setGone(R.id.participant_content, true).setGone(R.id.add_event_btn, true)
                    .setGone(R.id.bg2, true).setGone(R.id.seize_icon, true).setGone(R.id.participant_layout, true)
                    .setGone(R.id.participant_layout_divider, true).setGone(R.id.participant_layout_divider2, true)
                    .setGone(R.id.image1, true).setGone(R.id.image2, true).setGone(R.id.image3, true)
            } else {
                // A zero calEventId means an app event: the seize icon is hidden, the participant
                // text is shown and the add button appears; a non-zero id shows a message that the
                // event comes from the phone calendar and cannot take a summary.
                holder.setGone(R.id.seize_icon, item.calEventId == 0L).setText(com.lxj.xpopupext.R.id.content, item.title)
                    .setTextColor(
                        com.lxj.xpopupext.R.id.content, if (item.isFuture) {
                            // Future events get dark text and colour labels; past events get grey
                            // text and labels.
                            0xFF333333.toInt()
                        } else {
                            0xFF8E90A4.toInt()
                        }
                    ).setTextColor(
                        R.id.orange_label, if (item.isFuture) {
                            0xFFFFAC14.toInt()
                        } else {
                            0xFF999999.toInt()
                        }
                    ).setTextColor(
                        R.id.green_label, if (item.isFuture) {
                            0xFF70CCAB.toInt()
                        } else {
                            0xFF999999.toInt()
                        }
                    ).setTextColor(
                        R.id.blue_label, if (item.isFuture) {
                            0xFF4D6FE3.toInt()
                        } else {
                            0xFF999999.toInt()
                        }
                    ).setText(R.id.time, item.duration).setGone(R.id.time, false).setGone(R.id.calendar_icon, true)
                    .setGone(R.id.bg2, item.color.isNullOrEmpty() || item.color == "#FF4D6FE3")
                    .setBackgroundColor(R.id.bg2, item.color.ifEmpty { "#FF4D6FE3" }.parseHexColor())
                    .setGone(R.id.green_label_icon, true).setGone(R.id.green_label, true)
                    .setGone(R.id.meeting_label, true).setGone(R.id.orange_label, true)
                    .setGone(R.id.orange_label_icon, true).setGone(R.id.blue_label_icon, true)
                    .setGone(R.id.blue_label, true).setGone(R.id.participant_content, false).setText(
                        R.id.participant_content, if (item.calEventId == 0L) {
                            // For app events the line shows the participant count, or a
                            // no-participants text when the count is zero or less.
                            if (item.contactCount > 0) {
                                "共" + item.contactCount + "个参与者，"
                            } else {
                                "无参与者，"
                            }
                        } else {
                            "此事件来自手机日历，纪要无法添加到该事件"
                        }
                    ).setGone(R.id.add_event_btn, item.calEventId != 0L).setText(R.id.add_event_btn, "添加到该事件")
                    .setGone(R.id.participant_layout, true).setGone(R.id.participant_layout_divider, true)
                    .setGone(R.id.participant_layout_divider2, false)
                    .setGone(R.id.image1, true).setGone(R.id.image2, true).setGone(R.id.image3, true)
                // A length test on the raw JSON string: "[]" has length 2, so only a longer string
                // is parsed as participants. Avatar rows get the taller spacers, 26dp and 15dp,
                // against 13dp and 12dp otherwise.
                if (item.eventConnectionItems.length > 5) {
                    holder.getView<Space>(R.id.participant_layout_divider2).apply {
                        val params = layoutParams
                        params.height = 26.dpToPx()
                        layoutParams = params
                    }
                    holder.getView<Space>(R.id.participant_layout_mark).apply {
                        val params = layoutParams
                        params.height = 15.dpToPx()
                        layoutParams = params
                    }
                    holder.getView<LinearLayout>(R.id.participant_layout).apply {
                        // The holder is recycled, so old avatars are removed before new ones are
                        // added.
                        removeAllViews()
                        visibility = View.VISIBLE
                        // Past events are drawn at 70% opacity, both here and for the images
                        // below.
                        alpha = if (item.isFuture) 1f else 0.7f
                        val array = JsonParser.parseString(item.eventConnectionItems).toJsonArray()
                        if (array.size() > 0) {
                            // at most three participant avatars
                            array.forEachIndexed { i, mItem ->
                                if (i < 3) {
                                    // An item with a head image becomes a circular picture;
                                    // otherwise a text badge shows the last two characters of
                                    // connectionName, falling back to name.
                                    if (mItem.asJsonObject.getJsonStringOrEmpty("headImg").isNotEmpty()) {
                                        val view = ImageView(this@EventAdapter.context).apply { setBackgroundResource(R.drawable.bg_circle_white) }
                                        view.loadXCircle(
                                            view.context, mItem.asJsonObject.getJsonStringOrEmpty("headImg")
                                        )
                                        // Each avatar is a 26dp square with a 10dp end margin, so
                                        // three fit side by side.
                                        val params = ViewGroup.MarginLayoutParams(26.dpToPx(), 26.dpToPx())
                                        params.marginEnd = 10.dpToPx()
                                        addView(view, params)
                                    } else {
                                        val view = TextView(this@EventAdapter.context).apply {
                                            text = mItem.asJsonObject.getJsonStringOrEmpty("connectionName").lastTwoChars()
                                                .ifEmpty { mItem.asJsonObject.getJsonStringOrEmpty("name").lastTwoChars() }
                                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                                            gravity = Gravity.CENTER
                                            setTextColor(0xffffffff.toInt())
                                            setBackgroundResource(R.drawable.bg_corner99_alpha_30_4d6fe3)
                                        }
                                        val params = ViewGroup.MarginLayoutParams(26.dpToPx(), 26.dpToPx())
                                        params.marginEnd = 10.dpToPx()
                                        addView(view, params)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    holder.getView<Space>(R.id.participant_layout_divider2).apply {
                        val params = layoutParams
                        params.height = 13.dpToPx()
                        layoutParams = params
                    }
                    holder.getView<Space>(R.id.participant_layout_mark).apply {
                        val params = layoutParams
                        params.height = 12.dpToPx()
                        layoutParams = params
                    }
                }
                // A null images value counts as empty. Only the first three images are shown, in
                // image1 to image3; views for missing images stay hidden from the earlier setGone
                // calls.
                if ((item.images ?: "").length > 5) {
                    JsonParser.parseString(item.images ?: "[]").toJsonArray().forEachIndexed { i, mItem ->
                        if (i < 3) {
                            holder.getView<ImageView>(
                                when (i) {
                                    // Index 0 and 1 map to their own views; because of the i < 3
                                    // check, else is reached only for index 2.
                                    0 -> {
                                        R.id.image1
                                    }

                                    1 -> {
                                        R.id.image2
                                    }

                                    else -> {
                                        R.id.image3
                                    }
                                }
                            ).apply {
                                visibility = View.VISIBLE
                                loadXImage(
                                    context, mItem.asString, R.drawable.shape_default_img
                                )
                                alpha = if (item.isFuture) 1f else 0.7f
                            }
                        }
                    }
                }
            }
        }
    }
}
