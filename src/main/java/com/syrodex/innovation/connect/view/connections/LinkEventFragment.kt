/*
 * Shows one contact's interaction timeline as a sectioned list, where header rows group event rows
 * by time. The list can be filtered by time range, and the fragment offers ways to add a record or
 * open a tapped entry. An AddContactViewModel passed to create() holds the shared state: the event
 * list, tabIndex, pageCount and the scroll-restore fields groupLocalId, totalCount, sortMode2 and
 * isExported. initView posts initViews, which wires the clicks and the bus observer. initData
 * posts scrollToTarget, which loads events, fills EventAdapter and restores the scroll position.
 * Popups and CreateEventActivity receive the same view model, and some of them report back through
 * LiveEventBus events that trigger a reload.
 */
package com.syrodex.innovation.connect.view.connections

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.exitFragmentToActivity
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.loadAvatar
import com.syrodex.innovation.connect.base.loadPhoto
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.FlowLayout
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.databinding.FragmentLinkEventBinding
import com.syrodex.innovation.connect.popup.contact.GiftDetailPopupView
import com.syrodex.innovation.connect.popup.contact.InteractionRecordPopupView
import com.syrodex.innovation.connect.popup.contact.InteractiveHeatMapPopupView
import com.syrodex.innovation.connect.popup.contact.InteractiveListCheckPopupView
import com.syrodex.innovation.connect.popup.contact.LinkEventSelectPopupView
import com.syrodex.innovation.connect.popup.contact.SelectTypePopupView
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The static-looking helpers below live in the companion object as extension functions on this
 * class, so they reach vb, adapter and viewModel as if they were members.
 */
class LinkEventFragment : BaseNoModelFragment2<FragmentLinkEventBinding>() {

    /**
     * Set only through create(). The back handling, popups, adapter and loader all read it with
     * !!, so the fragment expects it to be assigned before its view is built.
     */
    var viewModel: AddContactViewModel? = null

    /**
     * Starts with an empty list. scrollToTarget later replaces its contents with
     * viewModel.eventList through setList.
     */
    val adapter by lazy { EventAdapter(data = ArrayList()) }

    /**
     * Lazy so that initViews registers the same instance that onDestroy later removes. When
     * pageCount is 3, back closes the whole activity; otherwise it leaves this fragment through
     * exitFragmentToActivity. onBackClick repeats the same rule for the on-screen back icon.
     */
    private val callBack by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel?.pageCount == 3) {
                    activity?.finish()
                } else {
                    exitFragmentToActivity()
                }

            }
        }
    }

    companion object {
        /**
         * The only place viewModel gets assigned, so obtain instances through this factory rather
         * than the bare constructor.
         */
        fun create(acVM: AddContactViewModel): LinkEventFragment {
            val fragment = LinkEventFragment()
            fragment.viewModel = acVM
            return fragment
        }

        /**
         * Runs once, posted from initView, after the view exists. It registers back handling, the
         * list adapter, the title and add menus and the reload observer. Nearly everything sits
         * inside viewModel?.let, so with a null view model only the callback and footer text are
         * set up.
         */
        private fun LinkEventFragment.initViews() {
            // Registered with the activity's dispatcher, not the fragment's lifecycle, which is
            // why onDestroy has to call callBack.remove() explicitly.
            activity?.onBackPressedDispatcher?.addCallback(
                callBack
            )
            vb.footerText.text = "互动记录"
            viewModel?.let {
                vb.backImage.setOnClickListener {
                    onBackClick()
                }
                vb.detailText.text = "记录了您和${it.contactDetail.name}的互动记录"
                // The check counts UTF-16 chars, but the cut is by code points. An 11-character
                // name therefore shows its first 10 code points plus an ellipsis, and a name of 10
                // or fewer chars is shown whole.
                if (it.contactDetail.name.length > 10) {
                    vb.detailText.text = "记录了您和${it.contactDetail.name.safeSubstringByCodePoints(0, 10)}...的互动记录"
                }
                vb.eventRecyclerView.layoutManager = LinearLayoutManager(activity)
                vb.eventRecyclerView.adapter = adapter
                vb.addImage.setOnClickListener {
                    showAddMenu()
                }
                // Only these four child views send taps to onItemChildClick: the row background
                // and the three thumbnail slots.
                adapter.addChildClickViewIds(R.id.bg, R.id.iv1, R.id.iv2, R.id.iv3)
                // One list is captured by the click lambda and reused. onItemChildClick clears it
                // before each preview, so it never mixes images from different rows.
                val imgShowList = ArrayList<LocalMedia>()
                adapter.setOnItemChildClickListener { adapter, view, position ->
                    onItemChildClick(
                        imgShowList,
                        adapter,
                        view,
                        position
                    )
                }
                // Sets the range label from the current tabIndex before any data arrives.
                updateRangeTitle()
                // The range picker is anchored under labelText. Choosing a range stores the new
                // tabIndex, relabels the title and reloads through initData, so the list refilters
                // to that range.
                vb.titleText.setClickListener {
                    requireActivity().let { activity ->
                        val popupBuilder = XPopup.Builder(activity)
                            .atView(vb.labelText)
                            .isDestroyOnDismiss(true)
                        popupBuilder.asCustom(
                            InteractiveListCheckPopupView(
                                requireActivity(),
                                viewModel!!.tabIndex
                            ) { tabIndex ->
                                viewModel!!.tabIndex = tabIndex
                                updateRangeTitle()
                                initData()
                            }
                        ).show()
                    }
                }
                // The heat map popup gets the whole view model rather than a copy of the list.
                vb.moreImage.setClickListener {
                    requireActivity().let { activity ->
                        XPopup.Builder(activity)
                            .asCustom(InteractiveHeatMapPopupView(requireActivity(), viewModel!!))
                            .show()
                    }
                }
                // Held in the observer's closure. Any bus event that arrives within 1000 ms of the
                // last handled one is dropped. For example, if two events are posted 400 ms apart,
                // only the first triggers a reload.
                var lastUpdateTime = 0L
                LiveEventBus.get("update_link_event_list", Boolean::class.java)
                    .observe(this@initViews) { b ->
                        if (System.currentTimeMillis() - lastUpdateTime > 1000) {
                            // Notifies other listeners on update_link_event_item before this list
                            // reloads.
                            LiveEventBus.get<Boolean>("update_link_event_item").post(false)
                            // The posted Boolean is stored as isExported. When it is true,
                            // scrollToTarget skips jumping to today's header on this one reload
                            // and then resets the flag.
                            viewModel!!.isExported = b
                            initData()
                            // Only when the fragment runs as its own page (pageCount 3) is the
                            // contact list told to refresh too.
                            if (viewModel!!.pageCount == 3) LiveEventBus.get<Boolean>("contact_list_update")
                                .post(false)
                            lastUpdateTime = System.currentTimeMillis()
                        }
                    }
            }
        }

        /**
         * Handles the toolbar back icon with the same pageCount rule as the system back callback.
         */
        private fun LinkEventFragment.onBackClick() {
            if (viewModel!!.pageCount == 3) {
                activity?.finish()
            } else {
                exitFragmentToActivity()
            }
        }

        /**
         * 显示添加互动记录的菜单
         */
        private fun LinkEventFragment.showAddMenu() {
            // Offers two ways to add a record. The choice is matched by comparing the returned
            // string with the first option label, so the list entry and the comparison must stay
            // identical.
            XPopup.Builder(requireActivity())
                .asCustom(
                    SelectTypePopupView(
                        requireActivity(),
                        "选择添加方式",
                        arrayListOf("从已有事件中添加", "自定义添加")
                    ) { clickStr ->
                        if (activity != null) {
                            // Opens a picker that links an existing event to this contact, sliding
                            // in from the right.
                            if (clickStr == "从已有事件中添加") {
                                XPopup.Builder(requireActivity())
                                    .popupAnimation(PopupAnimation.TranslateFromRight)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(
                                        LinkEventSelectPopupView(
                                            requireActivity(),
                                            viewModel!!
                                        )
                                    ).show()
                            } else {
                                // Passes 0L as the record id, which InteractionRecordPopupView
                                // receives for a new entry. The edit path below passes the row's
                                // localId instead.
                                XPopup.Builder(requireActivity())
                                    .moveUpToKeyboard(false)
                                    .asCustom(
                                        InteractionRecordPopupView(
                                            requireActivity(),
                                            viewModel!!,
                                            0L
                                        )
                                    ).show()
                            }
                        }
                    }
                ).show()
        }

        /**
         * Routes taps on a row's background or thumbnails. The background opens a detail or editor
         * that depends on the row type. The thumbnails open a full-screen preview of the row's
         * images.
         */
        private fun LinkEventFragment.onItemChildClick(
            imgShowList: ArrayList<LocalMedia>,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // The whole handler runs inside throttleFragmentClick, so rapid repeat taps are
            // filtered before any popup or activity opens.
            throttleFragmentClick {
                when (view.id) {
                    R.id.bg -> {
                        // this.adapter is the fragment's EventAdapter. The adapter parameter is
                        // the listener's generic copy and is not used for data.
                        val eventBean = this.adapter.data[position]
                        // Header rows carry an empty title. Returning here also skips saving
                        // groupLocalId and totalCount below, so tapping a header never changes the
                        // restore position.
                        if (eventBean.title.isNullOrEmpty()) return@throttleFragmentClick
                        // Gift rows are marked by this place value. The gift is looked up by
                        // localId and its giver or receiver by connectionLocalId, and both are
                        // stored on the view model for GiftDetailPopupView to read.
                        if (eventBean.place == "ContactGift§") {
                            with(viewModel!!) {
                                giftBean = getGiftById(eventBean.localId)
                                if (giftBean == null) {
                                    // A missing gift only shows a toast. giftPb is left as it was.
                                    showToast("礼物已删除")
                                } else {
                                    giftPb = viewModel!!.getPerson(giftBean!!.connectionLocalId)
                                    XPopup.Builder(this@onItemChildClick.attachedContext)
                                        .hasShadowBg(false)
                                        .isDestroyOnDismiss(true)
                                        .moveUpToKeyboard(false)
                                        .popupAnimation(PopupAnimation.TranslateFromRight)
                                        .isViewMode(true)
                                        .asCustom(
                                            GiftDetailPopupView(requireActivity(), viewModel!!)
                                        ).show()
                                }
                            }
                        } else if (eventBean.place == "InteractionRecord§"
                            && eventBean.intro.length == 1) {
                            XPopup.Builder(requireActivity())
                                .moveUpToKeyboard(false)
                                .asCustom(
                                    InteractionRecordPopupView(
                                        requireActivity(),
                                        viewModel!!,
                                        eventBean.localId
                                    )
                                ).show()
                        }
                        else {
                            // Bundles the event's identifiers, the contact, the calendar event id,
                            // the date as epoch millis parsed from yyyy-MM-dd, and the duration
                            // for CreateEventActivity.
                            val pairs = arrayOf(
                                "id" to eventBean.id,
                                "localId" to eventBean.localId,
                                "person_bean" to viewModel!!.contactDetail,
                                "cal_event_id" to eventBean.calEventId,
                                "date" to (SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.getDefault()
                                ).parse(eventBean.date) ?: Date()).time,
                                "duration" to eventBean.duration,
                            )
                            val hostActivity = activity as AppCompatActivity
                            if (pairs.isNotEmpty()) {
                                val intent = Intent(hostActivity, CreateEventActivity::class.java)
                                // 按值的类型放入 Intent 参数
                                for ((key, value) in pairs) {
                                    // Each value is put with the overload that matches its runtime
                                    // type. A value of any other type is not added to the intent.
                                    when (value) {
                                        is Int -> intent.putExtra(key, value)
                                        is String -> intent.putExtra(key, value)
                                        is Boolean -> intent.putExtra(key, value)
                                        is Long -> intent.putExtra(key, value)
                                        is Parcelable -> intent.putExtra(key, value)
                                    }
                                }
                                // The slide animation is applied right after starting the activity
                                // so it takes effect for this transition.
                                hostActivity.startActivity(intent)
                                hostActivity.overridePendingTransition(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left_half
                                )
                            } else {
                                hostActivity.startActivity(Intent(hostActivity, CreateEventActivity::class.java))
                                hostActivity.overridePendingTransition(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                )
                            }
                        }
                        // These are saved after any of the three branches so that scrollToTarget,
                        // on the next reload, can scroll this event back to where it was.
                        // totalCount holds the row's top pixel offset, or 0 if the row is not
                        // currently laid out.
                        viewModel!!.groupLocalId = eventBean.localId
                        viewModel!!.totalCount = vb.eventRecyclerView.findViewHolderForAdapterPosition(
                            position
                        )?.itemView?.top ?: 0
                    }
                    // The tapped slot picks the starting index in the preview: iv1 opens at 0, iv2
                    // at 1, iv3 at 2.
                    R.id.iv1, R.id.iv2, R.id.iv3 -> {
                        imgShowList.clear()
                        // images is a JSON array of path strings, and null is treated as an empty
                        // array. Each entry becomes a LocalMedia with only its path set.
                        for (je in JsonParser.parseString(
                            this.adapter.data[position].images ?: "[]"
                        ).toJsonArray()) {
                            val media = LocalMedia()
                            media.path = je.asString
                            imgShowList.add(media)
                        }
                        // With no paths, nothing opens.
                        if (imgShowList.isNotEmpty()) {
                            PictureSelector.create(this.attachedContext)
                                .openPreview().isHidePreviewDownload(true)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .startActivityPreview(
                                    when (view.id) {
                                        R.id.iv2 -> 1
                                        R.id.iv3 -> 2
                                        else -> 0
                                    }, false, imgShowList
                                )

                        }
                    }
                }
            }
        }

        /**
         * 加载互动记录并刷新列表，之后滚动到需要定位的项
         */
        private fun LinkEventFragment.scrollToTarget() {
            // Asks the view model to load events. On success it updates the empty state, the
            // days-since-last-contact line, the list and its count. After a 300 ms delay it
            // scrolls to the remembered row or to today's header. The failure callback is empty,
            // so a failed load leaves the screen unchanged.
            viewModel?.let {
                it.loadEventList({
                    // The load is asynchronous. The view may already be torn down when it
                    // finishes, so the binding is checked first, and checked again inside the
                    // delayed scroll.
                    if (isVbInitialized()) {
                        // Inside with, this is the Boolean "list is empty". It drives both the
                        // empty icon and the empty message.
                        with(viewModel!!.eventList.isEmpty()) {
                            vb.iconImage.visibility =
                                if (this) View.VISIBLE else View.GONE
                            vb.timeText.visibility =
                                if (this) View.VISIBLE else View.GONE
                            // The message follows tabIndex just as updateRangeTitle does: 0 means
                            // all, 365 means the past year, and any other value is a day count.
                            // For example, tabIndex 30 gives the 30-day variant.
                            if (this) vb.timeText.text = (if (viewModel!!.tabIndex == 0) "无互动记录" else if (viewModel!!.tabIndex == 365) "近一年内无互动记录"
                            else "近${viewModel!!.tabIndex}天内无互动记录")
                        }
                        var interval = 0
                        viewModel!!.eventList.let { q ->
                            if (q.isNotEmpty()) {
                                // Computed only when no header contains the marker for today (今天).
                                // In that case the last item with lastLinkDay above -1 supplies
                                // the day count.
                                if (q.indexOfFirst { e -> e.timeStr.contains("今天") } == -1)
                                    q.lastOrNull { f -> f.lastLinkDay > -1 }?.apply {
                                        interval = lastLinkDay
                                        vb.dateText.text = "距离上次互动已经过去${lastLinkDay}天"
                                    }
                            }
                        }
                        // If today has entries, or no item has a positive lastLinkDay, interval
                        // stays 0 and the line is hidden.
                        vb.dateText.visibility = if (interval > 0) View.VISIBLE else View.GONE
                        // Any footer is cleared before setList so none carries over from an
                        // earlier load.
                        if (adapter.hasFooterLayout()) adapter.removeAllFooterView()
                        adapter.setList(viewModel!!.eventList)

                        vb.labelText.text = ""
                        // Headers have empty titles and a repeating event can appear under several
                        // headers. Counting distinct localIds with a title therefore gives unique
                        // events. For example, rows A, A and B plus two headers count as 2.
                        if (adapter.data.isNotEmpty()) {
                            vb.labelText.text =
                                "共${adapter.data.distinctBy { q -> q.localId }
                                    .filter { e -> e.title.isNotEmpty() }.size}条"
                        }
                        // The delay gives the RecyclerView time to lay out the new list, so
                        // scrollToPositionWithOffset lands on real positions.
                        vb.eventRecyclerView.postDelayed({
                            if (isVbInitialized()) {
                                var layoutManager: LinearLayoutManager
                                // A positive groupLocalId means the user opened a row before this
                                // reload. Its new index is found again by localId, then scrolled
                                // to at the saved pixel offset. If the event disappeared, the
                                // index is -1 and no scroll happens.
                                if (viewModel!!.groupLocalId > 0) {
                                    viewModel!!.loadedCount = adapter.data.indexOfFirst { e ->
                                        e.localId == viewModel!!.groupLocalId
                                    }

                                    if (viewModel!!.loadedCount > -1) {
                                        layoutManager =
                                            vb.eventRecyclerView.layoutManager as LinearLayoutManager
                                        layoutManager.scrollToPositionWithOffset(
                                            viewModel!!.loadedCount,
                                            viewModel!!.totalCount
                                        )
                                    }
                                } else {
                                    // Without a remembered row, the list jumps to today's header
                                    // unless the reload came from an export event. If no today
                                    // header exists, sortMode2 keeps its previous value as the
                                    // target index.
                                    if (!viewModel!!.isExported) {
                                        val todayIndex = adapter.data.indexOfFirst { e ->
                                            e.timeStr.contains("今天")
                                        }
                                        if (todayIndex > -1) {
                                            viewModel!!.sortMode2 = todayIndex
                                        }
                                        layoutManager =
                                            vb.eventRecyclerView.layoutManager as LinearLayoutManager
                                        layoutManager.scrollToPositionWithOffset(
                                            viewModel!!.sortMode2,
                                            viewModel!!.totalCount
                                        )
                                    }
                                }
                                // These are one-shot values. Clearing them after each load stops a
                                // later plain reload from scrolling back to the same row or
                                // skipping today's jump again.
                                viewModel!!.totalCount = 0
                                viewModel!!.groupLocalId = 0
                                viewModel!!.isExported = false
                            }
                        }, 300)
                    }
                }) { }
            }
        }
    }

    /**
     * Maps tabIndex to the title: 0 is all, 365 is one year, any other value is shown as N days.
     * It must match the empty-state text in scrollToTarget.
     */
    fun updateRangeTitle() {
        when (viewModel!!.tabIndex) {
            0 -> vb.titleText.text = "全部"
            365 -> vb.titleText.text = "近一年内互动"
            else -> vb.titleText.text = "近${viewModel!!.tabIndex}天内互动"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View?) {
        // Posting defers setup until the view is attached, so the activity and layout are ready
        // when initViews runs.
        view?.post {
            this@LinkEventFragment.initViews()
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initData() {
        // On the standalone page (pageCount 3) loading starts at once; elsewhere it waits 300 ms.
        // The delay is decided when initData is called, so a reload from the range picker or the
        // bus follows the same rule.
        vb.eventRecyclerView.postDelayed({
            this@LinkEventFragment.scrollToTarget()
        }, if (isVbInitialized() && viewModel?.pageCount == 3) 0L else 300L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends a bus event as the fragment goes away, then removes the activity-level back
        // callback so back presses no longer reach this fragment.
        LiveEventBus.get<Any>("change_edit_iv_is_need_show").post(false)
        callBack.remove()
    }

    /**
     * The section adapter inflates item_event_header for header beans and layoutResId for normal
     * rows. convert and convertHeader bind each kind.
     */
    @SuppressLint("SimpleDateFormat")
    inner class EventAdapter(
        layoutResId: Int = R.layout.item_connect_option_1,
        data: MutableList<EventBean>
    ) :
        BaseSectionQuickAdapter<EventBean, BaseViewHolder>(R.layout.item_event_header, data) {
        init {
            setNormalLayout(layoutResId)
        }

        /**
         * Captured on first use and never refreshed, so formatDate compares years against that
         * moment rather than the current time.
         */
        val currentCalendar: Calendar by lazy { Calendar.getInstance() }
        val tmpCal: Calendar by lazy { Calendar.getInstance() }
        /**
         * These lazily created formatters are shared by all rows. Parsing uses the yyyy-MM-dd form
         * stored in eventDate.
         */
        val isoDateFormat: SimpleDateFormat by lazy {
            SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            )
        }
        val sdfYMD: SimpleDateFormat by lazy {
            SimpleDateFormat(
                "yyyy年MM月dd日",
                Locale.getDefault()
            )
        }
        val sdfMD: SimpleDateFormat by lazy {
            SimpleDateFormat(
                "MM月dd日",
                Locale.getDefault()
            )
        }

        /**
         * Turns an ISO date into a display label. A date in the same year as currentCalendar gets
         * the month-day pattern; any other year gets year-month-day. A null or unparseable input
         * is caught by runCatching and replaced with the current time, so it renders as today's
         * month and day.
         */
        fun formatDate(isoDate: String?): String {
            tmpCal.time = runCatching { isoDateFormat.parse(isoDate) }.getOrNull() ?: Date()

            return if (tmpCal.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
                sdfMD.format(tmpCal.time)
            } else {
                sdfYMD.format(tmpCal.time)
            }
        }

        /**
         * Views are recycled, so every branch explicitly sets the visibility of each optional
         * view. An empty title marks a placeholder row, where only fl1 and view are shown and
         * every content element is hidden.
         */
        override fun convert(holder: BaseViewHolder, item: EventBean) {
            if (item.title.isEmpty()) {
                holder.setGone(R.id.fl1, false)
                    .setGone(R.id.view, false)
                    .setGone(R.id.content, true)
                    .setGone(R.id.time, true)
                    .setGone(R.id.contentLabel, true)
                    .setGone(R.id.colorBar, true)
                    .setGone(R.id.calIv, true)
                    .setGone(R.id.labelSpace, true)
                    .setGone(R.id.summaryIv, true)
                    .setGone(R.id.summaryTv, true)
                    .setGone(R.id.todoIv, true)
                    .setGone(R.id.todoTv, true)
                    .setGone(R.id.dividerLine, true)
                    .setGone(R.id.typeIv, true)
                    .setGone(R.id.typeTv, true)
                    .setGone(R.id.repeatDate, true)
                    .setGone(R.id.repeatTv, true)
                    .setGone(R.id.repeatIv, true)
                    .setGone(R.id.calIv, true)
                    .setGone(R.id.iconContainer, true)
                    .setGone(R.id.reminder, true)
                    .setGone(R.id.giftMark, true)
                    .setGone(R.id.reminderText, true)
                    .setGone(R.id.iv1, true)
                    .setGone(R.id.iv2, true)
                    .setGone(R.id.iv3, true)
            } else {
                holder.setGone(R.id.calIv, item.calEventId == 0L)
                    .setGone(R.id.fl1, true)
                    .setGone(R.id.view, true)
                    .setGone(R.id.content, false)
                    .setText(R.id.content, item.title)
                    .setTextColor(
                        R.id.content,
                        if (item.isFuture) 0xFF333333.toInt() else 0xFF8E90A4.toInt()
                    )
                    .setTextColor(
                        R.id.summaryTv,
                        if (item.isFuture) 0xFFFFAC14.toInt() else 0xFF999999.toInt()
                    )
                    .setTextColor(
                        R.id.todoTv,
                        if (item.isFuture) 0xFF70CCAB.toInt() else 0xFF999999.toInt()
                    )
                    .setTextColor(
                        R.id.repeatTv,
                        if (item.isFuture) 0xFF4D6FE3.toInt() else 0xFF999999.toInt()
                    )
                    .setText(R.id.time, item.duration)
                    .setGone(R.id.time, false)
                    .setGone(R.id.typeTv, true) // 互动类型
                    .setGone(R.id.typeIv, true)
                    .setGone(
                        R.id.colorBar,
                        item.color.isNullOrEmpty() || item.color == "#FF4D6FE3"
                    )
                    .setBackgroundColor(
                        R.id.colorBar,
                        (if (item.color.isEmpty()) "#FF4D6FE3" else item.color).parseHexColor()
                    )
                    .setGone(R.id.todoIv, item.todoCount == 0)
                    .setGone(R.id.todoTv, item.todoCount == 0)
                    .setGone(R.id.summaryIv, item.summaryCount == 0)
                    .setGone(R.id.summaryTv, item.summaryCount == 0)
                    .setGone(
                        R.id.dividerLine,
                        !(item.summaryCount != 0 || item.todoCount != 0 || (
                                item.repeatType != ""
                                        && item.repeatType != "1"))
                    )
                    .setGone(R.id.repeatIv, item.repeatType == "" || item.repeatType == "1")
                    .setGone(R.id.repeatTv, item.repeatType == "" || item.repeatType == "1")
                    .setGone(R.id.repeatDate, item.repeatType == "" || item.repeatType == "1")
                    .setText(R.id.repeatDate, "于${formatDate(item.eventDate)}开始重复")
                    .setGone(R.id.iconContainer, true)
                    .setGone(R.id.reminder, true)
                    .setGone(R.id.giftMark, true)
                    .setGone(R.id.reminderText, true)
                    .setGone(R.id.iv1, true)
                    .setGone(R.id.iv2, true)
                    .setGone(R.id.iv3, true)
                // Icon tints follow the same future-or-past colours as their text counterparts set
                // above.
                holder.getView<ImageView>(R.id.summaryIv).imageTintList =
                    ColorStateList.valueOf(
                        if (item.isFuture) 0xFFFFAC14.toInt() else 0xFF999999.toInt()
                    )
                holder.getView<ImageView>(R.id.todoIv).imageTintList =
                    ColorStateList.valueOf(
                        if (item.isFuture) 0xFF70CCAB.toInt() else 0xFF999999.toInt()
                    )
                holder.getView<ImageView>(R.id.repeatIv).imageTintList =
                    ColorStateList.valueOf(
                        if (item.isFuture) 0xFF4D6FE3.toInt() else 0xFF999999.toInt()
                    )
                // With no labels, both the label flow and its spacer are hidden so the row does
                // not leave a blank gap.
                if (item.labelArray.isEmpty()) {
                    holder.setGone(R.id.contentLabel, true).setGone(R.id.labelSpace, true)
                } else {
                    val labelLayout = holder.setGone(R.id.contentLabel, false)
                        .getView<FlowLayout>(R.id.contentLabel)
                        .apply {
                            // Old label views from a recycled holder are removed before new ones
                            // are added.
                            removeAllViews()
                        }
                    // 标签配色在三种样式间循环
                    var styleIndex = 0
                    // styleIndex cycles 0, 1, 2. For future events it indexes viewModel.sizes as a
                    // text colour and viewModel.ids as a background resource. For example, four
                    // labels use styles 0, 1, 2, 0. Past events use one gray style for every
                    // label.
                    for (e in item.labelArray) {
                        val tv = TextView(activity).apply {
                            text = e.labelName
                            if (item.isFuture) {
                                setTextColor(viewModel!!.sizes[styleIndex])
                                setBackgroundResource(viewModel!!.ids[styleIndex].toInt())
                            } else {
                                setTextColor(0xFF8E90A4.toInt())
                                setBackgroundResource(R.drawable.bg_round_drawable_f2f2f2)
                            }
                            textSize = 12f
                            gravity = Gravity.CENTER_VERTICAL
                            setPadding(6.dpToPx(), 5.dpToPx(), 6.dpToPx(), 5.dpToPx())
                        }
                        styleIndex++
                        if (styleIndex == 3) styleIndex = 0
                        // Each label is wrap-width with a 10 dp end and top margin, which gives
                        // FlowLayout its spacing between chips and rows.
                        val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            marginEnd = 10.dpToPx()
                            topMargin = 10.dpToPx()
                        }
                        labelLayout.addView(tv, params)
                    }
                }

                // For a manual interaction record, intro holds a code from 1 to 6 that becomes the
                // contact-type text. Any other single character shows an empty type. time is cut
                // to the first five characters of duration, so duration is expected to be at least
                // that long here.
                if (item.place == "InteractionRecord§"
                    && item.intro.length == 1){
                    holder.setImageResource(
                        R.id.typeIv,
                        if (item.isFuture) R.drawable.ic_interactive_calendar else R.drawable.ic_interactive_calendar_gray
                    )
                        .setGone(R.id.typeIv, false)
                        .setGone(R.id.typeTv, false)
                        .setText(R.id.time, item.duration.substring(0,5)) // 时间
                        .setText(R.id.typeTv,
                            when(item.intro) {
                                "1" -> "电话联系"
                                "2" -> "微信联系"
                                "3" -> "邮件联系"
                                "4" -> "短信联系"
                                "5" -> "当面联系"
                                "6" -> "其他"
                                else -> ""
                        })
                    // The type icon width differs between this branch and the gift branch below
                    // (45 dp versus 43 dp).
                    holder.getView<ImageView>(R.id.typeIv).layoutParams.width = 45.dpToPx()
                }else if (item.place == "ContactGift§") {
                    // For gifts, intro chooses the direction label: "11" is a planned gift to
                    // them, "12" is a gift already given, and any other value is a gift received.
                    // It replaces the duration text in the time view.
                    holder.setText(
                        R.id.time,
                        if (item.intro == "11") "我送Ta 计划送"
                        else if (item.intro == "12") "我送Ta 已送"
                        else "Ta送我"
                    )
                        .setGone(R.id.typeTv, true)
                        .setGone(R.id.typeIv, false)
                        .setGone(R.id.giftMark, false)
                        .setImageResource(
                            R.id.typeIv,
                            if (item.isFuture) R.drawable.ic_gift_calendar else R.drawable.ic_gift_calendar_gray
                        )
                    holder.getView<ImageView>(R.id.typeIv).layoutParams.width = 43.dpToPx()
                }
                // A string of five characters or fewer cannot hold a JSON array with an object in
                // it, so the parse is skipped. For example, "[]" or an empty string leaves the
                // avatars hidden.
                if (item.eventConnectionItems.length > 5) {
                    holder.setGone(R.id.reminder, false)
                    val iconContainer = holder.getView<LinearLayout>(R.id.iconContainer)
                    with(iconContainer) {
                        removeAllViews()
                        visibility = View.VISIBLE
                        // Past events show their participants faded at 70% opacity, matching the
                        // gray text.
                        alpha = if (item.isFuture) 1.0f else 0.7f // 添加透明度设置
                    }
                    val connectionArray = JsonParser.parseString(item.eventConnectionItems).toJsonArray()
                    // At most six avatars are drawn, but the total comes from the full array. For
                    // example, eight people give six icons and a count of 8 in reminderText.
                    if (connectionArray.size() > 0) {
                        connectionArray.forEachIndexed { i, je ->
                            if (i < 6) {
                                val jsonObject = je.asJsonObject
                                val headImgPhone = jsonObject.getStrNotNull("headImg")
                                // A non-empty headImg is shown as a photo through the view model's
                                // URL normalising. Without it, the last two characters of
                                // connectionName are shown in a blue circle, falling back to name
                                // when connectionName gives nothing.
                                if (headImgPhone.isNotEmpty()) {
                                    // 添加头像图标
                                    val icon = ImageView(context).apply {
                                        setBackgroundResource(R.drawable.round_gray_bg)
                                        loadAvatar(
                                            context,
                                            viewModel?.normalizeImageUrl(
                                                jsonObject,
                                                headImgPhone
                                            ) ?: ""
                                        )
                                    }
                                    val params = ViewGroup.MarginLayoutParams(26.dpToPx(), 26.dpToPx())
                                    params.marginEnd = 10.dpToPx()
                                    iconContainer.addView(icon, params)
                                } else {
                                    val tvIco = TextView(context).apply {
                                        val fullName =
                                            jsonObject.getStrNotNull("connectionName")
                                        var lastTwoChars = fullName.lastTwoChars()
                                        if (lastTwoChars.isEmpty()) {
                                            lastTwoChars =
                                                jsonObject.getStrNotNull("name").lastTwoChars()
                                        }
                                        text = lastTwoChars
                                        textSize = 10f
                                        gravity = Gravity.CENTER
                                        setTextColor(Color.WHITE)
                                        setBackgroundResource(R.drawable.circle_4d6fe3_bg)
                                    }
                                    val params = ViewGroup.MarginLayoutParams(26.dpToPx(), 26.dpToPx())
                                    params.marginEnd = 10.dpToPx()
                                    iconContainer.addView(tvIco, params)
                                }
                            }
                        }
                        holder.setGone(R.id.reminderText, false)
                            .setText(R.id.reminderText, "共${connectionArray.size()}人")
                    }
                }
                // Shown only when images is longer than five characters. Entries 0 to 2 fill iv1
                // to iv3 in order and later entries are ignored. These slots are the same ids that
                // onItemChildClick maps back to preview indexes 0 to 2.
                if ((item.images ?: "").length > 5) {
                    val imageArray = JsonParser.parseString(item.images ?: "[]").toJsonArray()
                    imageArray.forEachIndexed { i, je ->
                        if (i < 3) {
                            holder.getView<ImageView>(
                                when (i) {
                                    1 -> R.id.iv2
                                    2 -> R.id.iv3
                                    else -> R.id.iv1
                                }
                            ).apply {
                                visibility = View.VISIBLE
                                loadPhoto(context, je.asString, R.drawable.ic_image_placeholder)
                                alpha = if (item.isFuture) 1.0f else 0.7f
                            }
                        }
                    }
                }
            }
        }

        /**
         * A header containing the marker for today (今天) is blue and shows its connecting line.
         * Other future headers are dark, and past headers are gray. The dot is blue for today or
         * any future header and gray only for past ones.
         */
        override fun convertHeader(helper: BaseViewHolder, item: EventBean) {
            helper.setText(R.id.text, item.timeStr)
                .setTextColor(
                    R.id.text,
                    when {
                        item.timeStr.contains("今天") -> 0xFF4D6FE3.toInt()
                        item.isFuture -> 0xFF333333.toInt()
                        else -> 0xFF8E90A4.toInt()
                    }
                )
                .setGone(R.id.line, !item.timeStr.contains("今天"))
                .setBackgroundResource(
                    R.id.lineDot,
                    if (!item.timeStr.contains("今天") && !item.isFuture) R.drawable.circle_gray_bg else R.drawable.circle_4d6fe3_bg
                )
        }
    }
}
