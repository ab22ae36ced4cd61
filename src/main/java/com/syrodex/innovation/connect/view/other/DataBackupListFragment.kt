/*
 * Shows one backup list (events, contacts, summaries or to-dos, chosen by the "type" argument)
 * inside DataBackupActivity, and takes all its data from the activity-scoped DataBackupViewModel.
 * lazyLoad waits until EventCalendarUtil reports all data loaded. It then runs the matching show
 * method, which binds an adapter, loads the first page, copies it into a view-model list and
 * subscribes to a LiveEventBus update channel. setupSearch wires a search box and a scroll
 * listener. The search box swaps the adapter contents between that cached list and view-model
 * search results, and the scroll listener pages in more rows while the box is empty. Tapping a row
 * opens a version-history popup keyed by its localId, and onEventsLoaded scrolls the event list to
 * the entry nearest the view model's calendar time.
 */
package com.syrodex.innovation.connect.view.other

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ContactListItemData
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.formatCalendarDate
import com.syrodex.innovation.connect.base.formatDateOffset
import com.syrodex.innovation.connect.base.formatRelativeTime
import com.syrodex.innovation.connect.base.getIntValue
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.getStr
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasKnownKeywordField
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.hasSelectedDate
import com.syrodex.innovation.connect.base.isIsoDateSeparator
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.customize.SwitchButton
import com.syrodex.innovation.connect.customize.TagFlowLayout2
import com.syrodex.innovation.connect.customize.ratingstar.RatingStarView
import com.syrodex.innovation.connect.databinding.FragmentDataBackupListBinding
import com.syrodex.innovation.connect.popup.other.DataBackupVersionHistoryPopupView
import com.syrodex.innovation.connect.popup.other.LoadingPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.elvishew.xlog.XLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * Every bind, search and paging path branches on type, so only the adapter and view-model list
 * matching that type are touched during the fragment's life.
 */
class DataBackupListFragment : BaseLazyFragment2<FragmentDataBackupListBinding>() {

    /**
     * Scoped to the hosting DataBackupActivity, so the cached lists, the calendar anchor,
     * lastLoadTime and the tag colour index are shared with anything else that gets this view
     * model from that activity; hosting the fragment in another activity makes the cast throw
     * ClassCastException.
     */
    private val viewModel: DataBackupViewModel by lazy {
        ViewModelProviders.of(requireActivity() as DataBackupActivity).get(DataBackupViewModel::class.java)
    }
    /**
     * Falls back to "event" when there are no arguments or no "type" key; lazyLoad treats any
     * value other than event, contact and summary as the to-do list.
     */
    private val type: String by lazy { arguments?.getString("type", "event") ?: "event" }
    /**
     * Last row position that may be visible before bottom paging starts: each load sets it to the
     * row count minus 4, so with 20 rows it is 16 and a visible row 17 requests the next page.
     */
    private var itemThreshold = 0 // 基准偏移量
    private val eventAdapter by lazy {
        EventAdapter(data = arrayListOf())
    }
    private val contactAdapter by lazy {
        ContactAdapter(data = arrayListOf())
    }
    private val summaryAdapter by lazy {
        SummaryAdapter(data = arrayListOf())
    }
    private val toDoAdapter by lazy {
        ToDoAdapter(data = arrayListOf())
    }
    /**
     * Ignores back presses and outside taps, so it stays up until the all-data event dismisses it;
     * the cast is needed because asCustom returns the base popup type and the loading text is set
     * on the concrete view.
     */
    private val loadingPopup: BasePopupView by lazy {
        XPopup.Builder(attachedContext)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(LoadingPopupView(requireActivity())).run {
                this as LoadingPopupView
                setLoadingStr("正在加载...")
                this@run
            }
    }

    companion object {
        /**
         * Carries the list kind in the arguments bundle, which the fragment keeps when it is
         * recreated.
         */
        fun newInstance(type: String): DataBackupListFragment =
            DataBackupListFragment().apply {
                arguments = Bundle().apply { putString("type", type) }
            }
    }

    override fun initData() {}

    override fun initView(view: View?) {
        // Defers setupSearch to the view's message queue, so the search box and scroll listener
        // are wired after initView returns.
        view?.post {
            setupSearch()
        }
    }

    /**
     * Shows the list for type at once, or, while EventCalendarUtil still reports data missing,
     * shows the blocking popup and runs again when "get_all_data_over" is posted.
     */
    override fun lazyLoad() {
        if (EventCalendarUtil.isAllDataLoaded()) {
            XLog.tag("DataBackupListFragment").v(type)
            when (type) {
                "event" -> showEventList()
                "contact" -> showContactList()
                "summary" -> showSummaryList()
                else -> showToDoList()
            }
        } else {
            // 监听加载完成
            LiveEventBus.get("get_all_data_over", Boolean::class.java).observe(this) {
                // Dismissing first means the recursive call, which now takes the loaded branch,
                // builds the list with the popup gone; each pass through the else branch registers
                // another observer.
                loadingPopup.dismiss()
                lazyLoad()
            }
            //加载弹窗
            loadingPopup.show()
        }
    }

    /**
     * Binds eventAdapter, loads page 0 into both the adapter and viewModel.eventList, then scrolls
     * to the event nearest the calendar anchor.
     */
    private fun showEventList() {
        vb.searchEt.setHint(resources.getString(R.string.search_event_hint))
        vb.listView.apply {
            layoutManager = CatchLinearLayoutManager(attachedContext)
            adapter = eventAdapter
        }
        // Both item animations are switched off, so rows prepended or appended by scroll paging,
        // and the later jump to the anchor row, appear without animation.
        eventAdapter.animationEnable = false
        vb.listView.itemAnimator = null

        // 日程选项
        eventAdapter.setOnItemClickListener { adapter, _, position ->
            showVersionHistory(eventAdapter.data[position].localId)
        }
        //加载数据
        viewModel.loadEvents(0) { dataList ->
            viewModel.calendar.set(Calendar.HOUR_OF_DAY, 14)
            // The hour set just above makes 14:00 of the view model's calendar day the time that
            // onEventsLoaded scrolls toward.
            eventAdapter.setList(dataList)
            // The view-model copy is what an emptied search box restores, so it must match the
            // adapter after each load.
            viewModel.eventList.clear()
            viewModel.eventList.addAll(dataList)
            itemThreshold = eventAdapter.data.size - 4
            // 延迟执行
            onEventsLoaded(dataList)
        }
        //监听从日程列表更新
        LiveEventBus.get("update_event_from_days", String::class.java)
            .observe(this, androidx.lifecycle.Observer {
                onEventUpdated(it)
            })
    }

    /**
     * Records the list type on the shared view model, which the popup receives, then opens the
     * version-history popup for the row's localId; the popup is destroyed on dismiss, so each tap
     * builds a new one, and it is not shifted up for the keyboard.
     */
    private fun showVersionHistory(backupId: Long) {
        viewModel.type = type
        XPopup.Builder(attachedContext)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .asCustom(DataBackupVersionHistoryPopupView(attachedContext!!, viewModel, backupId))
            .show()
    }

    /**
     * Finds the row whose localId equals that of viewModel.eventBean, sets its isDel to "F" and
     * rebinds only that row, which hides its line view because EventAdapter shows it only for "T";
     * with no match (index -1), including a null eventBean, nothing changes.
     */
    private fun onEventUpdated(it: String) {
        val index = eventAdapter.data.indexOfFirst {
            it.localId == viewModel.eventBean?.localId
        }
        if (index > -1) {
            eventAdapter.data[index].isDel = "F"
            eventAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Contacts load in one call with no page argument and get no scroll paging; the result is not
     * copied into a view-model list here, so an emptied search box restores whatever
     * viewModel.contactList already holds.
     */
    private fun showContactList() {
        vb.searchEt.setHint(resources.getString(R.string.search_contact_hint))
        vb.listView.apply {
            layoutManager = CatchLinearLayoutManager(attachedContext)
            adapter = contactAdapter
        }
        // 加载数据
        viewModel.loadContacts { dataList ->
            contactAdapter.setList(dataList)
        }
        // 联系人选项
        contactAdapter.setOnItemClickListener { adapter, view, position ->
            showVersionHistory(contactAdapter.data[position].localId)
        }
        //监听联系人列表更新
        LiveEventBus.get("contact_list_update", Boolean::class.java)
            .observe(this, androidx.lifecycle.Observer {
                onContactUpdated(it)
            })
    }

    /**
     * Same marking as onEventUpdated, keyed on viewModel.personBean; ContactAdapter shows the line
     * view only while isDel is "T", so the rebound row loses it.
     */
    private fun onContactUpdated(it: Boolean) {
        val index = contactAdapter.data.indexOfFirst {
            it.localId == viewModel.personBean?.localId
        }
        if (index > -1) {
            contactAdapter.data[index].isDel = "F"
            contactAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Summaries page like events but without the anchor scroll; the list also gets a 10dp top and
     * 18dp right margin, which needs the list's parent to be a ConstraintLayout for the cast, and
     * requestLayout applies it.
     */
    private fun showSummaryList() {
        vb.searchEt.setHint(resources.getString(R.string.search_summary_hint))
        vb.listView.apply {
            layoutManager = CatchLinearLayoutManager(attachedContext)
            adapter = summaryAdapter
        }
        // 加载数据
        viewModel.loadSummaries(0) { dataList ->
            summaryAdapter.setList(dataList)
            viewModel.summaryList.clear()
            viewModel.summaryList.addAll(dataList)
            // setList replaced the adapter contents, so the page size equals the adapter size
            // here.
            itemThreshold = dataList.size - 4
        }
        //设置一些边距
        (vb.listView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, dpToPx(10), dpToPx(18), 0)
        vb.listView.requestLayout()
        summaryAdapter.setOnItemClickListener { adapter, view, position ->
            showVersionHistory(summaryAdapter.data[position].localId)
        }
        //监听总结列表更新
        LiveEventBus.get("summary_list_update", Boolean::class.java)
            .observe(this, androidx.lifecycle.Observer {
                onSummaryUpdated(it)
            })
    }

    /**
     * Marks the row matching viewModel.summaryBean with isDel "F", which hides its line view on
     * rebind.
     */
    private fun onSummaryUpdated(it: Boolean) {
        val index = summaryAdapter.data.indexOfFirst {
            it.localId == viewModel.summaryBean?.localId
        }
        if (index > -1) {
            summaryAdapter.data[index].isDel = "F"
            summaryAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Set up the same way as summaries, with its own hint, adapter, view-model list and update
     * channel.
     */
    private fun showToDoList() {
        vb.searchEt.setHint(resources.getString(R.string.search_todo_hint))
        vb.listView.apply {
            layoutManager = CatchLinearLayoutManager(attachedContext)
            adapter = toDoAdapter
        }
        // 加载数据
        viewModel.loadToDos(0) { dataList ->
            toDoAdapter.setList(dataList)
            viewModel.toDoList.clear()
            viewModel.toDoList.addAll(dataList)
            itemThreshold = dataList.size - 4
        }
        //设置一些边距
        (vb.listView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, dpToPx(10), dpToPx(18), 0)
        vb.listView.requestLayout()
        toDoAdapter.setOnItemClickListener { adapter, view, position ->
            showVersionHistory(toDoAdapter.data[position].localId)
        }
        //监听待办列表更新
        LiveEventBus.get("to_do_list_update", Boolean::class.java)
            .observe(this, androidx.lifecycle.Observer {
                onToDoUpdated(it)
            })
    }

    private fun onToDoUpdated(it: Boolean) {
        val index = toDoAdapter.data.indexOfFirst {
            it.localId == viewModel.todoBean?.localId
        }
        if (index > -1) {
            toDoAdapter.data[index].isDel = "F"
            toDoAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Runs once from initView and wires the clear button, the search watcher and the paging scroll
     * listener for whichever list lazyLoad later shows.
     */
    private fun setupSearch() {
        bindFocusListener(vb.searchEt, vb.clear)

        vb.clear.setOnClickListener {
            vb.searchEt.setText("")
        }
        vb.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Edits made before all data has loaded are dropped, so nothing reaches the
                // adapters before lazyLoad has shown a list.
                if (s == null || !EventCalendarUtil.isAllDataLoaded()) return
                // 设置搜索框清除图标逻辑
                vb.clear.visibility = if (s.trim().isNotEmpty()) View.VISIBLE else View.GONE
                //判断数据状态并显示搜索效果
                when (type) {
                    "event" -> {
                        // A query that is blank after trimming restores the cached rows, including
                        // paged ones, and scrolls back to the anchor; any other query is passed to
                        // searchEvents untrimmed.
                        if (s.trim().isEmpty()) {
                            eventAdapter.setList(viewModel.eventList)
                            onEventsLoaded(viewModel.eventList)
                        } else {
                            viewModel.searchEvents(s.toString()) { dataList ->
                                eventAdapter.setList(dataList)
                                onEventsLoaded(dataList)
                            }
                        }
                    }
                    "contact" -> {
                        // A blank query restores viewModel.contactList; otherwise searchContacts
                        // replaces the rows with its results.
                        if (s.trim().isEmpty()) {
                            contactAdapter.setList(viewModel.contactList)
                        } else {
                            viewModel.searchContacts(s.toString()) { dataList ->
                                contactAdapter.setList(dataList)
                            }
                        }
                    }
                    "summary" -> {
                        if (s.trim().isEmpty()) {
                            summaryAdapter.setList(viewModel.summaryList)
                        } else {
                            viewModel.searchSummaries(s.toString()) { dataList ->
                                summaryAdapter.setList(dataList)
                            }
                        }
                    }
                    "todo" -> {
                        if (s.trim().isEmpty()) {
                            toDoAdapter.setList(viewModel.toDoList)
                        } else {
                            viewModel.searchToDos(s.toString()) { dataList ->
                                toDoAdapter.setList(dataList)
                            }
                        }
                    }
                }
            }
        })
        //列表滚动监听
        var firstVisible = 0
        // Paging runs only while the search box holds no text at all; any query, even whitespace
        // only, stops it, so search results are not mixed with paged rows.
        vb.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (vb.searchEt.text.isNullOrEmpty()) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    when (type) {
                        "event" -> {
                            // For events, a first visible position below 4 asks for earlier events
                            // (mode 1) and returns, so this callback skips the bottom check; every
                            // scroll callback inside that zone sends another request.
                            firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            if (firstVisible < 4) {
                                // 接近顶部时加载更早的日程
                                viewModel.loadEvents(1) { dataList ->
                                    viewModel.calendar.set(Calendar.HOUR_OF_DAY, 14)
                                    // Earlier rows go in front of both the adapter and the cache,
                                    // so the two keep the same order, and the threshold moves with
                                    // the grown size.
                                    eventAdapter.addData(0, dataList)
                                    viewModel.eventList.addAll(0, dataList)
                                    itemThreshold = eventAdapter.data.size - 4
                                    // Re-anchors only if the last scroll-to-anchor was under a
                                    // second ago. For example, a page arriving 300 ms after the
                                    // first jump keeps the anchor row in place, while pages
                                    // fetched later during scrolling leave the position alone.
                                    if (System.currentTimeMillis() - viewModel.lastLoadTime < 1000) {
                                        onEventsLoaded(dataList)
                                    }
                                    XLog.tag("DataBackup").v(viewModel.eventList.size.toString())
                                }
                                return
                            }
                        }
                    }

                    // 接近底部时加载更多
                    if (layoutManager.findLastVisibleItemPosition() > itemThreshold) {
                        when (type) {
                            "event" -> {
                                viewModel.loadEvents(2) { dataList ->
                                    viewModel.calendar.set(Calendar.HOUR_OF_DAY, 14)
                                    // Later events are appended to both the adapter and the cache;
                                    // summaries and to-dos below instead rebuild their cache from
                                    // the whole adapter list.
                                    eventAdapter.addData(dataList)
                                    viewModel.eventList.addAll(dataList)
                                    itemThreshold = eventAdapter.data.size - 4
                                    if (System.currentTimeMillis() - viewModel.lastLoadTime < 1000) {
                                        onEventsLoaded(dataList)
                                    }
                                }
                            }
                            "summary" -> {
                                viewModel.loadSummaries(2) { dataList ->
                                    summaryAdapter.addData(dataList)
                                    // Rebuilding from summaryAdapter.data keeps the cache equal to
                                    // what is displayed after the append.
                                    viewModel.summaryList.clear()
                                    viewModel.summaryList.addAll(summaryAdapter.data)
                                    itemThreshold = summaryAdapter.data.size - 4
                                }
                            }
                            "todo" -> {
                                viewModel.loadToDos(2) { dataList ->
                                    toDoAdapter.addData(dataList)
                                    viewModel.toDoList.clear()
                                    viewModel.toDoList.addAll(toDoAdapter.data)
                                    itemThreshold = toDoAdapter.data.size - 4
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Scrolls so the row whose startTime is closest to viewModel.calendar sits at the top. It
     * searches all adapter rows, and dataList only gates the call by being non-empty. With the
     * anchor at 14:00 and rows at 09:00, 13:30 and 15:00, the distances are 5 h, 30 min and 1 h,
     * so the 13:30 row wins; on a tie indexOfFirst takes the earliest position. The lastLoadTime
     * stamped here is what the paging callbacks compare against.
     */
    private fun onEventsLoaded(dataList: List<BoxEventDetailBean>) {
        if (dataList.isNotEmpty()) {
            vb.listView.post {
                // 先获取最小差值
                val minDiff = eventAdapter.data.minOf {
                    abs(it.startTime.time - viewModel.calendar.timeInMillis)
                }
                // 获取滚动到下标
                val index = eventAdapter.data.indexOfFirst {
                    abs(it.startTime.time - viewModel.calendar.timeInMillis) == minDiff
                }
                val layoutManager = vb.listView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(index, 0)
                viewModel.lastLoadTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Renders a contact row: name, first phone number, avatar and watch marker, plus one detail
     * row per entry of fieldList, chosen by a known keyword first and otherwise by the numeric
     * type.
     */
    inner class ContactAdapter(layoutId: Int = R.layout.data_backup_list_item_contact, data: MutableList<ContactListItemData>) :
        BaseQuickAdapter<ContactListItemData, BaseViewHolder>(layoutId, data) {
        @SuppressLint("InflateParams")
        override fun convert(holder: BaseViewHolder, item: ContactListItemData) {
            // isDel "T" keeps the line view visible; any other value, including the "F" written by
            // onContactUpdated, hides it.
            val isInner = (item.isDel == "T")
            val phoneList = item.mobile
            val householdList = item.headImg
            val avatar = item.headImg
            // A null isWatch counts as "F", which hides the collect icon.
            val stars = item.isWatch ?: "F"
            // rootContainer is hidden on every bind, and the avatar view shows only when headImg
            // is non-empty.
            holder.setGone(R.id.rootContainer, true)
                .setGone(R.id.line, !isInner)
                .setText(R.id.name, item.name)
                .setText(R.id.phone,
                    PhoneNumberUtils.formatNumber(
                        if (phoneList.isNullOrEmpty()) "" else {
                            // Only the part before the first "§" is shown, so "a§b" keeps "a"; it
                            // is then formatted by PhoneNumberUtils for the "CN" region.
                            if (phoneList.contains("§")) phoneList.split("§")[0]
                            else phoneList
                        }, "CN"))
                .setGone(R.id.avatar, householdList.isNullOrEmpty())
                .setGone(R.id.collect, stars == "F")
            // 加载头像
            if (!avatar.isNullOrEmpty() && attachedContext != null)
                holder.getView<ImageView>(R.id.avatar).loadImage(attachedContext!!, avatar)

            // Holders are recycled, so old detail rows are removed before each bind; a null
            // fieldList makes the box INVISIBLE, which keeps its space.
            val tagBox = holder.getView(R.id.data_backup_tag_box) as LinearLayout
            tagBox.removeAllViews()
            tagBox.visibility = View.VISIBLE
            item.fieldList?.run {
                for (any in this) {
                    // Each field gets a freshly inflated detail row, so every bind helper below
                    // starts from the layout's default visibility.
                    val itemView = LayoutInflater.from(requireActivity()).inflate(R.layout.data_backup_list_item_detail, null)
                    itemView.findViewById<TextView>(R.id.user_field_bar_name).text = any.getStr("name")
                    // Keyword fields take precedence over the type number; a keyword not listed
                    // here leaves a row showing only the name.
                    if (any.hasKnownKeywordField()) {
                        when (any.getStr("keyword")) {
                            "relationship" -> bindRelationship(itemView, any)
                            "connectionLabel" -> bindTags(itemView, item, any, true)
                            "connectionGroup" -> bindTags(itemView, item, any)
                            "city" -> bindCity(itemView, any)
                            "birth" -> bindBirth(itemView, any)
                            "referrer" -> bindReferrer(itemView, any)
                            "companyPosition" -> bindCompany(itemView, any)
                            "linkEvent" -> bindSimpleText(itemView, any)
                        }
                    } else {
                        // Types 2, 3, 4, 7 and 9 all show plain first-segment text; 8 and values
                        // outside 0–9 leave only the name.
                        when (any.getIntValue("type")) {
                            0 -> bindText(itemView, any)
                            1 -> bindTags(itemView, item, any)
                            2 -> bindSimpleText(itemView, any)
                            3,4 -> bindSimpleText(itemView, any)
                            5 -> bindRating(itemView, any)
                            6 -> bindSwitch(itemView, any)
                            7,9 -> bindSimpleText(itemView, any)
                            else -> {}
                        }
                    }
                    tagBox.addView(itemView)
                }
            } ?: run { tagBox.visibility = View.INVISIBLE }

        }

        /**
         * Toggles once from the freshly inflated state when val is "1"; any other value leaves the
         * switch as inflated.
         */
        private fun bindSwitch(itemView: View, any: JsonObject) {
            itemView.findViewById<SwitchButton>(R.id.switch_button).apply {
                visibility = View.VISIBLE
                //设置开关状态
                if (any.getStrNotNull("val") == "1") toggle()
            }
        }

        /**
         * A missing or empty val shows 0 stars; otherwise val is read with asFloat, so "3.5" gives
         * 3.5, and a non-numeric string throws NumberFormatException.
         */
        private fun bindRating(itemView: View, any: JsonObject) {
            itemView.findViewById<RatingStarView>(R.id.rating_star_view).apply {
                visibility = View.VISIBLE
                //设置星级状态
                rating = if (any.has("val")) {
                    if (any.getStrNotNull("val").isNotEmpty()) {
                        any.get("val").asFloat
                    } else 0f
                } else 0f
            }
        }

        //简单文本，截取§分割的第一个
        private fun bindSimpleText(itemView: View, any: JsonObject) {
            // val "a§b" shows "a"; when hasMeaningfulValue is false the empty placeholder is shown
            // instead.
            if (any.hasMeaningfulValue("val")) {
                itemView.findViewById<TextView>(R.id.right_value).apply {
                    visibility = View.VISIBLE
                    text = if (any.getStr("val").contains("§")) {
                        any.getStr("val").split("§")[0]
                    } else any.getStr("val")
                }
            } else hideRow(itemView)
        }

        /**
         * Shows how many entries the val array holds with the suffix 位, so three entries give
         * "3位".
         */
        private fun bindRelationship(itemView: View, any: JsonObject) {
            if (any.hasMeaningfulValue("val")) {
                itemView.findViewById<TextView>(R.id.right_value).apply {
                    visibility = View.VISIBLE
                    text = any.get("val").toJsonArray().size().toString() + "位"
                }
            } else hideRow(itemView)
        }

        /**
         * The referrer name comes from the view model; a null or empty name shows the empty
         * placeholder, and long names are cut with an ellipsis at the end.
         */
        private fun bindReferrer(itemView: View, any: JsonObject) {
            val peopleName = viewModel.getPersonName(any)
            if (peopleName.isNullOrEmpty()) hideRow(itemView)
            else itemView.findViewById<TextView>(R.id.right_value).apply {
                visibility = View.VISIBLE
                text = peopleName
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        /**
         * Splits val on "§" into tags, so "a§b" gives tags "a" and "b", in the left
         * TagFlowLayout2; isBusiness selects the rotating colour scheme that connectionLabel uses.
         */
        private fun bindTags(itemView: View, item: ContactListItemData, any: JsonObject, isBusiness: Boolean = false) {
            if (any.hasMeaningfulValue("val")) {
                (itemView.findViewById<TagFlowLayout2>(R.id.tag_flow_layout_left).apply {
                    visibility = View.VISIBLE
                    // Every tag opens AddContactActivity for the row's contact (its id and
                    // localId), not for the tag's text; returning true marks the click as handled.
                    setOnTagClickListener { view, position, parent ->
                        //打开联系人详情
                        val activity: Activity = requireActivity() as AppCompatActivity
                        val extras = arrayOf<Pair<String, Any?>>("id" to item.id, "localId" to item.localId)
                        val intent = Intent(activity, AddContactActivity::class.java)
                        // Extras are added by runtime type, so a value of none of these types,
                        // such as a null id, is left out of the intent.
                        for (extra in extras) {
                            when (val value = extra.second) {
                                is Int -> intent.putExtra(extra.first, value)
                                is String -> intent.putExtra(extra.first, value)
                                is Boolean -> intent.putExtra(extra.first, value)
                                is Long -> intent.putExtra(extra.first, value)
                                is Parcelable -> intent.putExtra(extra.first, value)
                            }
                        }
                        activity.startActivity(intent)
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        true
                    }
                }).adapter = object : TagAdapter<String>(
                        if (any.getStr("val").contains("§")) any.getStr("val").split("§")
                        else arrayListOf(any.getStr("val"))
                    ) {
                        override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                            val textView = TextView(requireActivity()).apply {
                                textSize = 9f
                                setSingleLine()
                                maxWidth =  dpToPx(235)
                                ellipsize = TextUtils.TruncateAt.END
                                setPadding(
                                    viewModel.paddingHorizontal,
                                    viewModel.paddingVertical,
                                    viewModel.paddingHorizontal,
                                    viewModel.paddingVertical
                                )
                                setText(s)
                                gravity = Gravity.CENTER
                                // Plain tags use one fixed grey text colour and the border
                                // background.
                                if (!isBusiness) {
                                    // 设置文字颜色
                                    setTextColor(0xFF414349.toInt())
                                    // 设置背景
                                    setBackgroundResource(R.drawable.shape_tag_border)
                                } else {
                                    // 按顺序循环使用颜色和背景
                                    setTextColor(
                                        viewModel.textColors[viewModel.colorIndex]
                                    )
                                    setBackgroundResource(
                                        viewModel.backgroundRes[viewModel.colorIndex],
                                    )
                                    // colorIndex lives in the shared view model and steps 0→1→2→0
                                    // for each business tag built, across rows and rebinds, so a
                                    // tag's colour depends on how many business tags were built
                                    // before it.
                                    if (viewModel.colorIndex == 2) {
                                        viewModel.colorIndex = 0
                                    } else {
                                        viewModel.colorIndex += 1
                                    }
                                }
                            }
                            return textView
                        }
                    }
            } else hideRow(itemView)
        }

        /**
         * Needs the raw JSON text of val to be longer than 5 characters, then shows the first
         * array element as "company（post）", with each "§" in post turned into "、" and an empty
         * post shown as "-": company "A" with post "x§y" gives "A（x、y）".
         */
        private fun bindCompany(itemView: View, any: JsonObject) {
            if (any.hasMeaningfulValue("val") && any.get("val").toString().length > 5) {
                itemView.findViewById<TextView>(R.id.right_value).apply {
                    visibility = View.VISIBLE
                    val companyItem = any.get("val").toJsonArray().get(0)
                    text = companyItem.asJsonObject.getStrNotNull("company") + '（' +
                        (companyItem.asJsonObject.getStrNotNull("post").let {
                            if (it.isNotEmpty()) it.replace("§", "、") else "-"
                        })  + '）'
                    //单行打省略
                    ellipsize = TextUtils.TruncateAt.END
                }
            } else hideRow(itemView)
        }

        private fun bindText(itemView: View, any: JsonObject) {
            if (any.hasMeaningfulValue("val")) {
                itemView.findViewById<TextView>(R.id.multi_line_text).apply {
                    visibility = View.VISIBLE
                    text = any.getStr("val")
                }
            } else hideRow(itemView)
        }

        /**
         * Reveals the row's empty_value view; the field name set in convert stays visible.
         */
        private fun hideRow(itemView: View) {
            itemView.findViewById<View>(R.id.empty_value).visibility = View.VISIBLE
        }

        /**
         * Shows city followed directly by detailAddress, with no separator, from the first element
         * of the val array.
         */
        private fun bindCity(itemView: View, any: JsonObject) {
            if (any.hasMeaningfulValue("val")) {
                itemView.findViewById<TextView>(R.id.right_value).apply {
                    visibility = View.VISIBLE
                    val companyItem = any.get("val").toJsonArray().get(0)
                    text = companyItem.asJsonObject.getStrNotNull("city") + companyItem.asJsonObject.getStrNotNull("detailAddress")
                }
            } else hideRow(itemView)
        }

        private fun bindBirth(itemView: View, any: JsonObject) {
            // Shown only when the JSON text of val is longer than 6 characters and hasSelectedDate
            // holds; val may be an object or a string that holds JSON, so both forms are handled
            // below.
            if (any.getJsonTextOrEmpty("val").length > 6 && any.get("val").toJsonObject().hasSelectedDate()) {
                itemView.findViewById<TextView>(R.id.right_value).apply {
                    visibility = View.VISIBLE
                    val value: JsonObject = if (any.get("val").isJsonObject) any.get("val").asJsonObject
                        else JsonParser.parseString(any.getStrNotNull("val")).asJsonObject
                    // selected decides which stored date string is shown; any other value hides
                    // the text and shows the empty placeholder.
                    when(value.getStrNotNull("selected")) {
                        "lunar" -> text = value.getStr("lunarDate")
                        "solar" -> text = value.getStr("solarDate")
                        else -> {
                            // 防止错误
                            visibility = View.GONE
                            hideRow(itemView)
                        }
                    }
                }
            } else hideRow(itemView)
        }
    }

    /**
     * Event rows show the title and a time label, which formatTimeRange computes once per bean and
     * caches in bean.date.
     */
    inner class EventAdapter(layoutId: Int = R.layout.day_item_detail, data: MutableList<BoxEventDetailBean>) :
        BaseQuickAdapter<BoxEventDetailBean, BaseViewHolder>(layoutId, data) {
        /**
         * Both calendars are shared by every bind and overwritten at the start of formatTimeRange.
         */
        private val startCalendar by lazy { Calendar.getInstance() }
        private val endCalendar by lazy { Calendar.getInstance() }

        override fun convert(holder: BaseViewHolder, item: BoxEventDetailBean) {
            // Because item.date is filled on the first bind, later binds and search results reuse
            // the stored label.
            holder.setText(R.id.content, item.title)
                .setText(R.id.time, item.date.ifEmpty {
                    formatTimeRange(item)
                })
                .setGone(R.id.line, item.isDel != "T")
        }

        /**
         * Builds "MM月DD日 周X HH:mm - HH:mm" from the start and end times. 昨天 or 今天 is added when
         * the start day matches formatDateOffset(-1) or (0), and the year is prefixed when the
         * start year differs from the view model's calendar. A start at 9:05 matching
         * formatDateOffset(0) and an end at 10:30 give "MM月DD日 周X 今天 09:05 - 10:30". Only the
         * end's hour and minute are shown, not its date.
         */
        private fun formatTimeRange(bean: BoxEventDetailBean): String {
            // 计算时间区间
            startCalendar.time = bean.startTime
            endCalendar.time = bean.endTime
            bean.date =
                if (startCalendar[Calendar.YEAR] == viewModel.calendar[Calendar.YEAR]) {
                    // Characters 5 to 9 of the formatted start date are what get compared with
                    // formatDateOffset; this branch runs only after the year matched.
                    val dateString = (startCalendar.formatCalendarDate()).substring(5, 10)
                    if (dateString == formatDateOffset(-1)) {
                        // 昨天
                        padZero((startCalendar[Calendar.MONTH] + 1)) + "月" + padZero((startCalendar[Calendar.DAY_OF_MONTH])) +
                                "日 周" + (startCalendar[Calendar.DAY_OF_WEEK].toChineseWeekday()) + " 昨天 " +
                                padZero(startCalendar[Calendar.HOUR_OF_DAY]) + ":" + padZero(startCalendar[Calendar.MINUTE]) + " - " +
                                padZero(endCalendar[Calendar.HOUR_OF_DAY]) + ":" + padZero(endCalendar[Calendar.MINUTE])}
                    else if (dateString == formatDateOffset(0)) {
                    // 今天
                    padZero((startCalendar[Calendar.MONTH] + 1)) + "月" + padZero((startCalendar[Calendar.DAY_OF_MONTH])) +
                            "日 周" + (startCalendar[Calendar.DAY_OF_WEEK].toChineseWeekday()) + " 今天 " +
                            padZero(startCalendar[Calendar.HOUR_OF_DAY]) + ":" + padZero(startCalendar[Calendar.MINUTE]) + " - " +
                            padZero(endCalendar[Calendar.HOUR_OF_DAY]) + ":" + padZero(endCalendar[Calendar.MINUTE])}
                    // 显示星期
                    else padZero((startCalendar[Calendar.MONTH] + 1)) + "月" + padZero((startCalendar[Calendar.DAY_OF_MONTH])) +
                            "日 周" + ((startCalendar[Calendar.DAY_OF_WEEK]).toChineseWeekday()) + " " +
                            padZero(startCalendar[Calendar.HOUR_OF_DAY]) + ":" + padZero(startCalendar[Calendar.MINUTE]) + " - " +
                            padZero((endCalendar[Calendar.HOUR_OF_DAY])) + ":" + padZero(endCalendar[Calendar.MINUTE])
                } else (startCalendar[Calendar.YEAR]).toString() + "年" + padZero((startCalendar[Calendar.MONTH] + 1)) + "月" +
                        padZero((startCalendar[Calendar.DAY_OF_MONTH])) + "日 周" + ((startCalendar[Calendar.DAY_OF_WEEK]).toChineseWeekday()) + " " +
                        padZero(startCalendar[Calendar.HOUR_OF_DAY]) + ":" + padZero(startCalendar[Calendar.MINUTE]) + " - " +
                        padZero((endCalendar[Calendar.HOUR_OF_DAY])) + ":" + padZero(endCalendar[Calendar.MINUTE])
            // Returns the value just cached on the bean, so this call and later binds show the
            // same string.
            return bean.date
        }
    }

    /**
     * Summary rows reuse the to-do layout with the star, box and check box hidden. They show the
     * title, a grey "<time> 创建" line and the attachment icon only when isStar.isIsoDateSeparator()
     * is true.
     */
    inner class SummaryAdapter(layoutId: Int = R.layout.to_do_item, data: MutableList<SummaryBean>) :
        BaseQuickAdapter<SummaryBean, BaseViewHolder>(layoutId, data) {
        private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }
        override fun convert(holder: BaseViewHolder, item: SummaryBean) {
            item.apply {
                // item.time caches the relative label built from localCreateTime formatted as
                // "yyyy-MM-dd HH:mm", so formatRelativeTime runs only while time is empty.
                if (this.time.isEmpty())
                    this.time = viewModel.calendar.formatRelativeTime(dateFormat.format(item.localCreateTime))
            }
            holder.setText(R.id.content, item.title)
                .setText(R.id.time, item.time + " 创建")
                .setTextColor(R.id.time, 0xFF999999.toInt())
                .setGone(R.id.star, true)
                .setGone(R.id.box, true)
                .setGone(R.id.check_box, true)
                .setGone(R.id.attachment_icon, !item.isStar.isIsoDateSeparator())
                .setGone(R.id.line, item.isDel != "T")
        }
    }

    /**
     * Same as summary rows but without the attachment icon; the title is dark (0xFF333333) while
     * isDone is "F" and grey for any other value.
     */
    inner class ToDoAdapter(layoutId: Int = R.layout.to_do_item, data: MutableList<ToDoBean>) :
        BaseQuickAdapter<ToDoBean, BaseViewHolder>(layoutId, data) {
        private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }
        override fun convert(holder: BaseViewHolder, item: ToDoBean) {
            item.apply {
                // As in SummaryAdapter, the relative creation label is computed once and then kept
                // on the bean.
                if (this.time.isEmpty())
                    this.time = viewModel.calendar.formatRelativeTime(dateFormat.format(item.localCreateTime))
            }
            holder.setText(R.id.content, item.title)
                .setText(R.id.time, item.time + " 创建")
                .setTextColor(R.id.time, 0xFF999999.toInt())
                .setTextColor(R.id.content, if (item.isDone == "F") 0xFF333333.toInt() else 0xFF999999.toInt())
                .setGone(R.id.star, true)
                .setGone(R.id.box, true)
                .setGone(R.id.check_box, true)
                .setGone(R.id.line, item.isDel != "T")
        }
    }
}
