package com.syrodex.innovation.connect.view.todo

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.listener.SimpleSwipeListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.UserInfo
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.floatDpToPx
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.showErrorToast
import com.syrodex.innovation.connect.base.updateWidgetState
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager
import com.syrodex.innovation.connect.customize.CustomLoadMoreView
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.databinding.FragmentToDoBinding
import com.syrodex.innovation.connect.popup.ToDoTopRightGuidePopupView
import com.syrodex.innovation.connect.popup.ToDoTopRightPopupView
import com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView
import com.syrodex.innovation.connect.popup.todo.ToDoMorePopupView
import com.syrodex.innovation.connect.popup.todo.ToDoOrderTypePopupView
import com.syrodex.innovation.connect.view.other.WebActivity
import com.lxj.xpopup.enums.PopupPosition
import com.chad.library.adapter.base.module.LoadMoreModule
import java.util.Calendar
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.util.getItemView
import com.billy.android.swipe.consumer.SlidingConsumer

class ToDoFragment : BaseFragment2<ToDoViewModel, FragmentToDoBinding>() {

    /**
     * Hint text in the list header; updateEmptyHint, batchDeleteSelected, onItemSwitch and
     * removeLastDoneItemIfNeeded rewrite it for the open, today-only or done case.
     */
    private var emptyText: TextView? = null
    private var emptyContainer: View? = null
    /**
     * Extra header part that the done-list hint shows and that updateEmptyHint hides again for the
     * open list.
     */
    private var emptyFooter: View? = null
    /**
     * Merges refreshes triggered by bus events: it is set true only just before initData runs from
     * an update event and cleared in both initData callbacks. While it is true, further events
     * only set vm.listChanged and start no second fetch.
     */
    private var pendingRefresh = false
    /**
     * Gate for showGuideIfNeeded, set through setUseGuide.
     */
    private var useGuide = false
    /**
     * One sixth of sixthText's width, used as the popup's upward offset; e.g. a width of 120 gives
     * 120 / 3f = 40, times 1 = 40, divided by 2 = 20. Being lazy, it is measured on first use,
     * which is after layout because only a click shows the popup.
     */
    private val thirdWidth by lazy { (vb.sixthText.width / 3f * 1 / 2).toInt() }
    /**
     * A quarter of sixthText's width, e.g. 120 gives 30, used as the top-right popup's horizontal
     * offset.
     */
    private val quarterWidth by lazy { (vb.sixthText.width / 4f * 1).toInt() }

    internal val toDoAdapter by lazy { ToDoAdapter(data = vm.toDoList) }

    /**
     * Built once and reused. Confirming runs batchDeleteSelected, which deletes the selected rows
     * when vm.boosterView > 0 and the row at vm.swipeMode otherwise.
     */
    internal val deleteConfirmPopup by lazy {
        XPopup.Builder(activity)
            .asConfirm("确定删除此待办吗？", "", "取消", "删除", {
                batchDeleteSelected()
            }, {}, false, R.layout.custom_confirm_popup)
    }

    /**
     * Used when the item belongs to a summary, and warns that deleting also removes it from that
     * summary.
     */
    internal val deleteWithSummaryPopup by lazy {
        XPopup.Builder(activity)
            .asConfirm("确定删除此待办吗？", "删除后，该待办将从所属纪要中删除", "取消", "删除", {
                batchDeleteSelected()
            }, {}, false, 2131493122)
    }

    /**
     * Menu anchored below thirdImage. Its first callback reloads the current list and its second
     * toggles batch mode.
     */
    private val topRightPopup by lazy {
        XPopup.Builder(activity)
            .atView(vb.thirdImage)
            .popupPosition(PopupPosition.Bottom)
            .offsetX(quarterWidth)
            .offsetY(-thirdWidth)
            .asCustom(ToDoTopRightPopupView(requireActivity(), vm, {
                initData()
            }, {
                triggerToggleBatch()
            }))
    }

    /**
     * Anchored under the add button, with no shadow. It can only be closed from inside the popup,
     * because back presses and outside touches are ignored, and it is destroyed when dismissed.
     */
    private val guidePopup by lazy {
        XPopup.Builder(activity).atView(vb.firstImage).hasShadowBg(false)
            .popupPosition(PopupPosition.Bottom)
            .offsetY(dpToPx(0)).offsetX(dpToPx(5))
            .isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(ToDoTopRightGuidePopupView(requireActivity(), ""))
    }

    internal val swipeGroup = SwipeConsumerExclusiveGroup2()

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so it outlives view
     * recreation but not the fragment.
     */
    override fun createViewModel(): ToDoViewModel {
        return ViewModelProviders.of(this).get(ToDoViewModel::class.java)
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun initView(view: View?) {
        try {
            vm.listSortOption = when (vm.settings.todoListSort) {
                1 -> "按截止时间正序"
                2 -> "按截止时间倒序"
                else -> "按创建时间"
            }
            vm.doneSortOption = when (vm.settings.doneListSort) {
                1 -> "按完成时间"
                2 -> "按截止时间正序"
                3 -> "按截止时间倒序"
                else -> "按创建时间"
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // All wiring runs after the first layout pass, so views have their sizes and the lazy
        // widths above are not zero.
        view?.post {
            // Top margin of the refresh layout in open mode. The done mode uses only dpToPx(74)
            // because it hides the today-filter row.
            vm.top = dpToPx(74) + dpToPx(50)
            // Selects the open list. It acts only when the done list is showing (listMode 1),
            // moving the indicator to START and swapping the two tab colors.
            vb.thirdText.setOnClickListener {
                requireLogin(vm.isLogin) {
                    // If batch mode was on, this tap only leaves batch mode and does not switch
                    // lists.
                    if (!exitBatchModeIfActive() && vm.listMode == 1) {
                        TransitionManager.beginDelayedTransition(vb.frameLayout2)
                        val layoutParams = vb.plainView1.layoutParams as FrameLayout.LayoutParams
                        layoutParams.gravity = Gravity.START
                        vb.plainView1.layoutParams = layoutParams
                        vb.thirdText.setTextColor(-11702301)
                        vb.fourthText.setTextColor(-13421773)
                        onItemSwitch()
                    }
                }
            }
            // Mirror of the tab above: it acts only from listMode 0, moves the indicator to END
            // and switches to the done list.
            vb.fourthText.setOnClickListener {
                requireLogin(vm.isLogin) {
                    if (!exitBatchModeIfActive() && vm.listMode == 0) {
                        TransitionManager.beginDelayedTransition(vb.frameLayout2)
                        val layoutParams = vb.plainView1.layoutParams as FrameLayout.LayoutParams
                        layoutParams.gravity = Gravity.END
                        vb.plainView1.layoutParams = layoutParams
                        vb.thirdText.setTextColor(-13421773)
                        vb.fourthText.setTextColor(-11702301)
                        onItemSwitch()
                    }
                }
            }
            // Opens CreateToDoActivity. args is empty, so the else branch always runs, which is
            // the one that uses the out_right transition.
            vb.firstImage.setOnClickListener {
                requireLogin(vm.isLogin) {
                    val args: Array<Pair<String, *>> = arrayOf()
                    val hostActivity = activity as AppCompatActivity
                    val extras = arrayOf(*args)
                    val intent = Intent(hostActivity, CreateToDoActivity::class.java)
                    if (extras.isNotEmpty()) {
                        for (pair in extras) {
                            when (val second = pair.second) {
                                is Int -> intent.putExtra(pair.first, second)
                                is String -> intent.putExtra(pair.first, second)
                                is Boolean -> intent.putExtra(pair.first, second)
                                is Long -> intent.putExtra(pair.first, second)
                                is Parcelable -> intent.putExtra(pair.first, second)
                            }
                        }
                        hostActivity.startActivity(intent)
                        hostActivity.overridePendingTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_in_right)
                    } else {
                        hostActivity.startActivity(intent)
                        hostActivity.overridePendingTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_out_right)
                    }
                }
            }
            // Opens the search screen in the same way as the create button.
            vb.seventhImage.setOnClickListener {
                requireLogin(vm.isLogin) {
                    val args: Array<Pair<String, *>> = arrayOf()
                    val hostActivity = activity as AppCompatActivity
                    val extras = arrayOf(*args)
                    val intent = Intent(hostActivity, SearchToDoActivity::class.java)
                    if (extras.isNotEmpty()) {
                        for (pair in extras) {
                            when (val second = pair.second) {
                                is Int -> intent.putExtra(pair.first, second)
                                is String -> intent.putExtra(pair.first, second)
                                is Boolean -> intent.putExtra(pair.first, second)
                                is Long -> intent.putExtra(pair.first, second)
                                is Parcelable -> intent.putExtra(pair.first, second)
                            }
                        }
                        hostActivity.startActivity(intent)
                        hostActivity.overridePendingTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_in_right)
                    } else {
                        hostActivity.startActivity(intent)
                        hostActivity.overridePendingTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_out_right)
                    }
                    // When batch mode is on, opening search also leaves it.
                    if (vm.isListLoaded) triggerToggleBatch()
                }
            }
            vb.thirdImage.setOnClickListener {
                requireLogin(vm.isLogin) {
                    topRightPopup.show()
                }
            }
            // consume clicks so they do not reach the views below
            vb.plainView3.setOnClickListener { }
            vb.plainView4.setOnClickListener { }
            // Toggles the today-only filter. The icon's selected state is the source of
            // vm.isTodayOnly, and the list is refetched with the new filter.
            vb.firstText.setClickListener {
                vb.fourthImage.isSelected = !vb.fourthImage.isSelected
                vm.isTodayOnly = vb.fourthImage.isSelected
                updateEmptyHint()
                initData()
            }
            // Places the add button according to the stored buttonPosition, and again whenever a
            // settings event carries a different position.
            vb.contentLayout.alignAddIcon(vb.firstImage, R.id.cardView, vm.settings.buttonPosition)
            LiveEventBus.get("update_setting_bean", AppSettingBean::class.java).observe(this) {
                if (vm.settings.buttonPosition != it.buttonPosition) {
                    vm.settings.buttonPosition = it.buttonPosition
                    vb.contentLayout.alignAddIcon(vb.firstImage, R.id.cardView, vm.settings.buttonPosition)
                }
            }
            // A delete request from elsewhere runs the same deletion as the confirm popups, using
            // the current selection or vm.swipeMode.
            LiveEventBus.get("to_do_list_update_del", Boolean::class.java).observe(this) {
                batchDeleteSelected()
            }
            // The payload tells whether settings changed. When it is true, the sort labels are
            // rebuilt from the newly stored settings before the list reloads.
            LiveEventBus.get("to_do_list_update", Boolean::class.java).observe(this) { isSettingUpdate ->
                if (isSettingUpdate) {
                    vm.settings = kv.decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean())
                    vm.listSortOption = when (vm.settings.todoListSort) {
                        1 -> "按截止时间正序"
                        2 -> "按截止时间倒序"
                        else -> "按创建时间"
                    }
                    vm.doneSortOption = when (vm.settings.doneListSort) {
                        1 -> "按完成时间"
                        2 -> "按截止时间正序"
                        3 -> "按截止时间倒序"
                        else -> "按创建时间"
                    }
                    // Only the label of the mode currently showing is put on secondText; the other
                    // label waits for onItemSwitch.
                    if (vm.listMode == 0) {
                        vb.secondText.text = vm.listSortOption
                    } else {
                        vb.secondText.text = vm.doneSortOption
                    }
                }
                // Marks the other mode's cache as stale, so onItemSwitch clears it and refetches
                // when the user switches.
                vm.listChanged = true
                if (!pendingRefresh) {
                    pendingRefresh = true
                    initData()
                }
            }
            // The feedback dot starts visible only when the stored tipFeedback is exactly "T";
            // later bus events override it.
            vb.plainView2.visibility =
                if (kv.decodeParcelable("awaken_bean", AwakenBean::class.java, AwakenBean()).tipFeedback == "T") View.VISIBLE else View.GONE
            LiveEventBus.get("show_feedback_red_point", Boolean::class.java).observe(this) { isNeedShow ->
                vb.plainView2.visibility = if (isNeedShow) View.VISIBLE else View.GONE
            }
            // Both caches are dropped, so the current list reloads now and the other one reloads
            // on the next switch, because onItemSwitch fetches when its cache is empty.
            LiveEventBus.get("to_do_list_update_from_event", Boolean::class.java).observe(this) {
                vm.undoneList.clear()
                vm.doneList.clear()
                initData()
            }
            // Same merged refresh as the list-update event, but settings are never reloaded here.
            LiveEventBus.get("to_do_list_update_item", ToDoBean::class.java).observe(this) {
                vm.listChanged = true
                if (!pendingRefresh) {
                    pendingRefresh = true
                    initData()
                }
            }
            initRecyclerView()
            // Opens the left drawer; throttleFragmentClick guards against a quick second tap.
            vb.sixthText.setOnClickListener {
                throttleFragmentClick {
                    XPopup.Builder(requireActivity())
                        .popupPosition(PopupPosition.Left)
                        .isDestroyOnDismiss(true)
                        .asCustom(LeftDrawerPopupView(requireActivity()))
                        .show()
                }
            }
            // The sort popup receives the current mode and the current label, and
            // OrderTypeSelectedCallback handles the choice.
            vb.secondText.setClickListener {
                XPopup.Builder(requireActivity())
                    .asCustom(ToDoOrderTypePopupView(requireActivity(), vm.listMode, vb.secondText.text.toString(), OrderTypeSelectedCallback(this@ToDoFragment))).show()
            }
            // The refresh layout's own load-more is off, because paging is done by the adapter's
            // load-more module.
            vb.refreshLayout.setHeaderMaxDragRate(1.0f)
            vb.refreshLayout.setEnableLoadMore(false)
            // finishRefresh(1000) is called right after initData starts, so closing the header
            // does not wait for the fetch callbacks.
            vb.refreshLayout.setOnRefreshListener {
                initData()
                vb.refreshLayout.finishRefresh(1000)
            }
            swipeGroup.unlockAllDirections()
            // Sets the sort label for whichever mode is showing when the view is built.
            if (vm.listMode == 0) {
                vb.secondText.text = vm.listSortOption
            } else {
                vb.secondText.text = vm.doneSortOption
            }
        }
    }

    /**
     * Configures the list, its header, the row click and long-press routing, and paging. It is
     * called once from initView.
     */
    @SuppressLint("InflateParams", "NotifyDataSetChanged", "SetTextI18n")
    private fun initRecyclerView() {
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll-state change clears the group's current swipe row.
                swipeGroup.markNoCurrent()
            }
        })

        vb.recyclerView.layoutManager = CatchLinearLayoutManager(activity)

        // With no animator, the later itemAnimator?.endAnimations() calls do nothing unless an
        // animator is set again.
        vb.recyclerView.itemAnimator = null

        vb.recyclerView.adapter = toDoAdapter

        // The header is only built while the fragment is attached, because inflation needs the
        // activity.
        if (activity != null) {
            val headerView =
                LayoutInflater.from(activity).inflate(R.layout.recycler_footer_layout, null)
            // The footer layout is reused as the list header; emptyContainer, emptyFooter and
            // emptyText keep references to its views for later updates.
            emptyContainer = headerView.findViewById(R.id.textContainer)
            emptyContainer?.setPadding(floatDpToPx(18.5f), 0, 0, 0)
            emptyFooter = headerView.findViewById(R.id.swipeRight)
            emptyContainer?.visibility = if (vm.toDoList.isEmpty()) View.VISIBLE else View.GONE
            headerView.findViewById<ImageView>(R.id.secondImage).setImageResource(R.drawable.ic_empty_list_icon)
            emptyText = headerView.findViewById(R.id.secondText)
            emptyText?.setPadding(0, dpToPx(3), 0, 0)
            updateEmptyHint()
            toDoAdapter.setHeaderView(headerView)
        }

        // Only views registered here reach the child-click listener below; each id has its own
        // branch in the when.
        toDoAdapter.addChildClickViewIds(
            2131297568, R.id.bg, 2131297308,
            R.id.top, 2131297765, 2131297898,
            2131296927, 2131296943
        )
        toDoAdapter.setOnItemChildClickListener { _, view, position ->
            requireLogin(vm.isLogin) {
                // A row whose id is below 1 is given an id from vm.getServerId before any action
                // uses it.
                if (vm.toDoList[position].id < 1L) {
                    vm.toDoList[position].id = vm.getServerId(vm.toDoList[position])
                }
                when (view.id) {
                    // Tapping the row body toggles its selection in batch mode and opens the
                    // detail screen otherwise, throttled against double taps.
                    R.id.bg -> {
                        vm.swipeMode = position
                        if (vm.isListLoaded) {
                            onItemSelect(position, toDoAdapter)
                        } else {
                            throttleFragmentClick {
                                OpenToDoDetailAction(this, position).invoke()
                            }
                        }
                    }
                    // Both the icon and the text of the summary/event link open the linked item.
                    2131296927, 2131296943 -> {
                        vm.swipeMode = position
                        requireLogin(vm.isLogin) {
                            OpenItemDetailAction(this, position).invoke()
                        }
                    }
                    2131297568 -> {
                        // The done row leaves the list at swipeMode, as in the other row actions.
                        vm.swipeMode = position
                        requireLogin(vm.isLogin) {
                            onItemDone(view, position, toDoAdapter)
                        }
                    }
                    // The warning popup is chosen when the row has a summaryName; both popups end
                    // in batchDeleteSelected, which deletes the row at vm.swipeMode.
                    2131297765 -> {
                        throttleFragmentClick {
                            vm.swipeMode = position
                            if (!vm.toDoList[position].summaryName.isNullOrEmpty()) {
                                deleteWithSummaryPopup.show()
                            } else {
                                deleteConfirmPopup.show()
                            }
                        }
                    }
                    // The checkbox view, visible only in batch mode, toggles selection like a tap
                    // on the body.
                    2131297898 -> {
                        vm.swipeMode = position
                        requireLogin(vm.isLogin) {
                            onItemSelect(position, toDoAdapter)
                        }
                    }
                    // R.id.top is labelled pin or unpin per row, and onItemMove chooses between
                    // setTop and cancelTop from istop.
                    R.id.top -> {
                        vm.swipeMode = position
                        requireLogin(vm.isLogin) {
                            onItemMove(position, toDoAdapter)
                        }
                    }
                }
            }
        }
        toDoAdapter.addChildLongClickViewIds(R.id.bg)
        // Long press opens the action menu, but only outside batch mode. vm.swipeMode is set first
        // because the delete and done paths act on that index.
        toDoAdapter.setOnItemChildLongClickListener { _, view, position ->
            requireLogin(vm.isLogin) {
                if (vm.toDoList[position].id < 1L) {
                    vm.toDoList[position].id = vm.getServerId(vm.toDoList[position])
                }
                if (!vm.isListLoaded) {
                    vm.swipeMode = position
                    val popup = XPopup.Builder(requireActivity())
                    popup.asCustom(ToDoMorePopupView(
                        requireActivity(),
                        vm.listMode,
                        vm.toDoList[position].istop
                    ) {
                        // The menu returns 0 for the next to-do, 1 for done, 2 for delete and 3 for toggling the pin.
                        when (it) {
                            // Choosing "next to-do" simulates a tap on the add button, so the same
                            // login check and launch apply.
                            0 -> vb.firstImage.performClick()
                            1 -> {
                                onItemDone(view, position, toDoAdapter)
                            }
                            2 -> {
                                if (!vm.toDoList[position].summaryName.isNullOrEmpty()) {
                                    deleteWithSummaryPopup.show()
                                } else {
                                    deleteConfirmPopup.show()
                                }
                            }
                            3 -> {
                                onItemMove(position, toDoAdapter)
                            }
                        }
                    }).show()
                }
            }
            // The listener returns false in every case.
            false
        }
        // preLoadNumber 4 lets the load-more module ask for the next page while a few rows are
        // still left to scroll.
        toDoAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        toDoAdapter.loadMoreModule.preLoadNumber = 4
        // The module is marked complete before the request. The callback's flag is true when there
        // is nothing more to load (loadMoreEnd); otherwise the list is redrawn with the appended
        // rows.
        toDoAdapter.loadMoreModule.setOnLoadMoreListener {
            toDoAdapter.loadMoreModule.loadMoreComplete()
            vm.loadToDoList({
                if (!it) {
                    vb.recyclerView.itemAnimator?.endAnimations()
                    toDoAdapter.notifyDataSetChanged()
                } else {
                    toDoAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }, {})
        }
    }

    /**
     * Deletes either every selected row, when vm.boosterView > 0, or the single row at
     * vm.swipeMode. It collects the ids into a JsonArray and the local ids into vm.idList, then
     * updates the lists and the UI only in the success callback. The failure callback is empty, so
     * a failed delete leaves the lists and batch mode as they were.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun batchDeleteSelected() {
        // vm.idList is rebuilt on every call, so it holds only the local ids of this deletion.
        vm.idList.clear()
        val ids = JsonArray()
        val selectAllList = ArrayList<ToDoBean>()
        // Decided once, before the async call, so the success callback handles the same case that
        // was collected here.
        val isBatch = vm.boosterView > 0
        if (isBatch) {
            for (bean in vm.toDoList) {
                if (bean.isSelect) {
                    // A row with id 0 gets its id from vm.getServerIdOf(localId) before being
                    // added to the request.
                    if (bean.id == 0L) {
                        bean.id = vm.getServerIdOf(bean.localId)
                    }
                    ids.add(bean.id)
                    vm.idList.add(bean.localId)
                    selectAllList.add(bean)
                }
            }
        } else if (vm.swipeMode < vm.toDoList.size) {
            // Single delete: the index check skips the collection step when vm.swipeMode is beyond
            // the list.
            if (vm.toDoList[vm.swipeMode].id == 0L) {
                vm.toDoList[vm.swipeMode].id = vm.getServerIdOf(vm.toDoList[vm.swipeMode].localId)
            }
            ids.add(vm.toDoList[vm.swipeMode].id)
            vm.idList.add(vm.toDoList[vm.swipeMode].localId)
        }
        vm.batchDelete(ids, {
            if (isBatch) {
                vm.isListLoaded = false
                vb.refreshLayout.setEnableRefresh(true)
                vb.firstImage.visibility = View.VISIBLE
                // Removes the same bean objects that were collected, e.g. 3 selected out of 10
                // rows leaves 7.
                for (bean in selectAllList) {
                    vm.toDoList.remove(bean)
                }
                vb.recyclerView.itemAnimator?.endAnimations()
                toDoAdapter.notifyDataSetChanged()
                // After a select-all, the whole list is cleared, which also drops any row that was
                // not a to-do, such as the done list's trailing row.
                if (vm.isAllSelected) {
                    vm.isAllSelected = false
                    vm.toDoList.clear()
                    vb.recyclerView.itemAnimator?.endAnimations()
                    toDoAdapter.notifyDataSetChanged()
                }
                // The current mode's cache is replaced by the remaining rows, so a later switch
                // back shows the result without refetching.
                if (vm.listMode == 0) {
                    vm.undoneList.clear()
                    vm.undoneList.addAll(vm.toDoList)
                    updateEmptyHint()
                } else {
                    vm.doneList.clear()
                    vm.doneList.addAll(vm.toDoList)
                    emptyText?.text = "暂无已完成待办\n   "
                    emptyFooter?.visibility = View.VISIBLE
                }
                // Leaving batch mode resets the count, hides the action bar, unlocks swiping and
                // restores the list's top margin.
                vm.boosterView = 0
                (activity as MainActivity).hideBatchActionBar()
                swipeGroup.unlockAllDirections()
                val refreshParams =
                    vb.refreshLayout.layoutParams as ConstraintLayout.LayoutParams
                refreshParams.setMargins(0, vm.top, dpToPx(18), 0)
                vb.refreshLayout.requestLayout()
            } else if (vm.swipeMode < vm.toDoList.size) {
                vm.toDoList.removeAt(vm.swipeMode)
                vb.recyclerView.itemAnimator?.endAnimations()
                toDoAdapter.notifyDataSetChanged()
                if (vm.listMode == 0) {
                    vm.undoneList.removeAt(vm.swipeMode)
                    updateEmptyHint()
                } else {
                    // If the only row left in the done list is the isOverFirst row, it is cleared
                    // as well.
                    if (vm.toDoList.size == 1 && vm.toDoList[0].isOverFirst) {
                        vm.toDoList.clear()
                        vb.recyclerView.itemAnimator?.endAnimations()
                        toDoAdapter.notifyDataSetChanged()
                    }
                    vm.doneList.removeAt(vm.swipeMode)
                    emptyText?.text = "暂无已完成待办\n   "
                    emptyFooter?.visibility = View.VISIBLE
                }
            }
            // Runs on both delete paths, so the empty hint always matches the final list.
            emptyContainer?.visibility = if (vm.toDoList.isEmpty()) View.VISIBLE else View.GONE
            // Other screens are told to refresh their summary lists.
            LiveEventBus.get<Any>("summary_list_update").post(false)
            // Event screens are notified only when vm.lastDeadlineTime was set, and the value is
            // then reset to 0 so the next delete does not repeat the notice.
            if (vm.lastDeadlineTime > 0L) {
                LiveEventBus.get<Any>("update_event_from_days").post("")
                LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
                vm.lastDeadlineTime = 0L
            }
            updateWidgetState(attachedContext!!, isOnline = !vm.isOffline)
        }, {})
    }

    /**
     * Removes a completed or reverted to-do from the screen and from its cache list; it does not
     * add it to the other list. isDone picks the branch: "T" is handled as a done-list row and
     * anything else as an open-list row.
     */
    private fun moveItemBetweenLists(toDo: ToDoBean) {
        if (toDo.isDone == "T") {
            // Matches by server id only when that id is positive, otherwise by local id. For
            // example, id 0 with localId 7 matches only the row whose localId is 7.
            val removeIndex = vm.doneList.indexOfFirst { item ->
                (item.id == toDo.id && item.id > 0L) || item.localId == toDo.localId
            }
            if (removeIndex > -1) {
                vm.doneList.removeAt(removeIndex)
            }
            toDoAdapter.remove(toDo)
            // Once the done cache is empty, the last remaining adapter row is also removed,
            // because it can only be the row that is not a to-do.
            if (vm.doneList.isEmpty() && vm.toDoList.isNotEmpty()) {
                toDoAdapter.removeAt(vm.toDoList.size - 1)
            }
            emptyContainer?.visibility = if (vm.toDoList.isEmpty()) View.VISIBLE else View.GONE
            return
        }
        // The open-list path removes the adapter row at vm.swipeMode, so the caller must set that
        // index first, as every row action does.
        toDoAdapter.removeAt(vm.swipeMode)
        val removeIndex = vm.undoneList.indexOfFirst { item ->
            (item.id == toDo.id && item.id != 0L) || item.localId == toDo.localId
        }
        if (removeIndex > -1) {
            vm.undoneList.removeAt(removeIndex)
        }
        emptyContainer?.visibility = if (vm.toDoList.isEmpty()) View.VISIBLE else View.GONE
        // When either list runs empty, the open-list hint is restored and the header is forced
        // visible.
        if (vm.toDoList.isEmpty() || vm.undoneList.isEmpty()) {
            updateEmptyHint()
            emptyContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Safe to call before the view exists, because isVbInitialized guards the access.
     */
    fun scrollToTop() {
        if (isVbInitialized()) {
            vb.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Picks the open-list hint: a plain line for today-only mode, otherwise a line with a
     * clickable link. The done-list footer is hidden in both cases.
     */
    private fun updateEmptyHint() {
        emptyFooter?.visibility = View.GONE
        if (vm.isTodayOnly) {
            emptyText?.text = "今日暂无待办\n点击下方“ + ”按钮快速新建"
        } else {
            // The link span only gets taps when the TextView has LinkMovementMethod set.
            emptyText?.movementMethod = LinkMovementMethod.getInstance()
            emptyText?.apply {
                val spanStr = SpannableString("查看使用手册\n  ")
                // "使用手册" opens the manual page
                spanStr.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val url = "https://help.example/docs/#/article/todo-manage"
                        val args: Array<Pair<String, *>> = arrayOf("url" to url)
                        val hostActivity = activity as AppCompatActivity
                        val extras = arrayOf(*args)
                        val intent = Intent(hostActivity, WebActivity::class.java)
                        if (extras.isNotEmpty()) {
                            for (pair in extras) {
                                when (val second = pair.second) {
                                    is Int -> intent.putExtra(pair.first, second)
                                    is String -> intent.putExtra(pair.first, second)
                                    is Boolean -> intent.putExtra(pair.first, second)
                                    is Long -> intent.putExtra(pair.first, second)
                                    is Parcelable -> intent.putExtra(pair.first, second)
                                }
                            }
                            hostActivity.startActivity(intent)
                            hostActivity.overridePendingTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_in_right)
                        } else {
                            hostActivity.startActivity(intent)
                            hostActivity.overridePendingTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_out_right)
                        }
                    }

                    // super is not called, so only the color is applied and the span does not get
                    // ClickableSpan's default underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = -11702301
                    }

                }, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spanStr
            }
        }
    }

    /**
     * The guide overlay appears once per install. The "guide_to_do_show" flag defaults to true and
     * is written false before the overlay is shown. It also requires login, useGuide and at least
     * one row.
     */
    fun showGuideIfNeeded() {
        if (isVbInitialized() && vm.isLogin && useGuide && toDoAdapter.data.isNotEmpty() && kv.decodeBool("guide_to_do_show", true)) {
            // The overlay shows after 300 ms and hides when tapped.
            kv.encode("guide_to_do_show", false)
            vb.recyclerView.postDelayed({
                vb.frameLayout1.visibility = View.VISIBLE
                vb.frameLayout1.setClickListener {
                    vb.frameLayout1.visibility = View.GONE
                }
            }, 300L)
            // The long-press tip is marked "F" both through vm.updateTipStatus and in the stored
            // user_info, so both agree.
            vm.updateTipStatus("tipTodoLeftSideLongPress", "F")
            val userInfo = kv.decodeParcelable("user_info", UserInfo::class.java, UserInfo())
            userInfo.tipTodoLeftSideLongPress = "F"
            kv.encode("user_info", userInfo)
        }
    }

    /**
     * Used after a done to-do is reverted. If the only row left is the isOverFirst row, that row
     * and the done cache are cleared and the done-list empty hint is shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun removeLastDoneItemIfNeeded(adapter: BaseQuickAdapter<*, *>) {
        if (vm.toDoList.size == 1) {
            if (vm.toDoList[0].isOverFirst) {
                vm.toDoList.clear()
                vm.doneList.clear()
                vb.recyclerView.itemAnimator?.endAnimations()
                adapter.notifyDataSetChanged()
                emptyText?.text = "暂无已完成待办\n   "
                emptyFooter?.visibility = View.VISIBLE
                emptyContainer?.visibility = if (vm.toDoList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Clears the current swipe row when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        swipeGroup.markNoCurrent()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // The paging cursor of the list loaded is reset so the refetch starts from the first page.
        if (vm.listMode == 0) vm.pageOffset = 0L else vm.donePageOffset = 0L
        // The page number, load counter and lastDeadlineTime are reset for both modes, while only
        // the current mode's offset was reset above.
        vm.pageNumber = 1
        vm.loadCount = 0
        vm.lastDeadlineTime = 0L
        if (vm.listMode == 0) {
            vb.recyclerView.itemAnimator?.endAnimations()
            // Shows the cached open rows while the fetch is running.
            toDoAdapter.setList(vm.undoneList)
            vm.getToDoList({
                vb.recyclerView.itemAnimator?.endAnimations()
                toDoAdapter.setList(vm.toDoList)
                emptyContainer?.visibility = if (vm.toDoList.isEmpty()) View.VISIBLE else View.GONE
                vb.recyclerView.scrollToPosition(0)
                // The guide check runs only after the open list has loaded, since it requires
                // rows.
                showGuideIfNeeded()
                updateWidgetState(attachedContext!!, isOnline = !vm.isOffline)
                pendingRefresh = false
            }, {
                // An error toast appears only while a context exists, so a failure after detaching
                // only clears the flag.
                context?.let { ctx ->
                    showErrorToast(ctx, toastPopup, getErrorMessage(it))
                }
                pendingRefresh = false
            })
        } else {
            vb.recyclerView.itemAnimator?.endAnimations()
            toDoAdapter.setList(vm.doneList)
            vm.getOverList({
                vb.recyclerView.itemAnimator?.endAnimations()
                toDoAdapter.setList(vm.toDoList)
                emptyContainer?.visibility = if (vm.toDoList.isEmpty()) View.VISIBLE else View.GONE
                vb.recyclerView.scrollToPosition(0)
                updateWidgetState(attachedContext!!, isOnline = !vm.isOffline)
                pendingRefresh = false
            }, {
                context?.let { ctx ->
                    showErrorToast(ctx, toastPopup, getErrorMessage(it))
                }
                pendingRefresh = false
            })
        }
    }

    /**
     * Returns true when it has just left batch mode, so callers such as the tab handlers skip
     * their own action for that tap.
     */
    fun exitBatchModeIfActive(): Boolean {
        if (vm.isListLoaded) {
            triggerToggleBatch()
            return true
        }
        return false
    }

    /**
     * Toggles batch mode. Leaving it clears every selection and restores refresh, the add button
     * and swiping. Entering it, which only happens when the list has rows, disables refresh, hides
     * the add button and shows the host activity's batch bar with select-all, cancel and delete
     * callbacks. The casts assume the host is MainActivity.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun triggerToggleBatch() {
        if (vm.isListLoaded) {
            vb.refreshLayout.setEnableRefresh(true)
            vm.isListLoaded = false
            vm.isAllSelected = false
            for (bean in vm.toDoList) {
                bean.isSelect = false
            }
            vm.boosterView = 0
            (activity as MainActivity).hideBatchActionBar()
            vb.recyclerView.itemAnimator?.endAnimations()
            toDoAdapter.notifyDataSetChanged()
            vb.firstImage.visibility = View.VISIBLE
            swipeGroup.unlockAllDirections()
            val refreshParams = vb.refreshLayout.layoutParams as ConstraintLayout.LayoutParams
            refreshParams.setMargins(0, vm.top, dpToPx(18), 0)
            vb.refreshLayout.requestLayout()
        } else if (vm.toDoList.isNotEmpty()) {
            // Refresh is disabled while in batch mode, so a pull cannot reload the list under the
            // selection.
            vb.refreshLayout.setEnableRefresh(false)
            vm.isListLoaded = true
            vb.firstImage.visibility = View.GONE
            val refreshParams = vb.refreshLayout.layoutParams as ConstraintLayout.LayoutParams
            refreshParams.setMargins(0, vm.top, dpToPx(18), 0)
            vb.refreshLayout.requestLayout()
            vb.recyclerView.itemAnimator?.endAnimations()
            toDoAdapter.notifyDataSetChanged()
            (activity as MainActivity).showBatchActionBar(
                {
                    // select all / unselect all
                    if (vm.isAllSelected) {
                        (activity as MainActivity).setSelectAllState(false)
                        vm.isAllSelected = false
                        for (bean in vm.toDoList) {
                            bean.isSelect = false
                        }
                        vb.recyclerView.itemAnimator?.endAnimations()
                        toDoAdapter.notifyDataSetChanged()
                        vm.boosterView = 0
                        (activity as MainActivity).setBatchBarAlpha(0.5f)
                        vb.refreshLayout.setEnableRefresh(true)
                        val refreshParams = vb.refreshLayout.layoutParams as ConstraintLayout.LayoutParams
                        refreshParams.setMargins(0, vm.top, dpToPx(18), 0)
                        vb.refreshLayout.requestLayout()
                    } else {
                        (activity as MainActivity).setSelectAllState(true)
                        (activity as MainActivity).setBatchBarAlpha(1.0f)
                        vm.isAllSelected = true
                        for (bean in vm.toDoList) {
                            bean.isSelect = true
                        }
                        vb.recyclerView.itemAnimator?.endAnimations()
                        toDoAdapter.notifyDataSetChanged()
                        // In done mode one row is not counted; e.g. 5 rows give a count of 4.
                        // onItemSelect uses the same size - 1 rule to detect a full selection.
                        vm.boosterView = if (vm.listMode == 0) vm.toDoList.size else vm.toDoList.size - 1
                    }
                },
                {
                    // cancel batch mode
                    (activity as MainActivity).setSelectAllState(false)
                    vm.isListLoaded = false
                    vb.firstImage.visibility = View.VISIBLE
                    vm.isAllSelected = false
                    for (bean in vm.toDoList) {
                        bean.isSelect = false
                    }
                    vb.recyclerView.itemAnimator?.endAnimations()
                    toDoAdapter.notifyDataSetChanged()
                    vm.boosterView = 0
                    swipeGroup.unlockAllDirections()
                    vb.refreshLayout.setEnableRefresh(true)
                    val refreshParams = vb.refreshLayout.layoutParams as ConstraintLayout.LayoutParams
                    refreshParams.setMargins(0, vm.top, dpToPx(18), 0)
                    vb.refreshLayout.requestLayout()
                },
                {
                    // delete the selected items
                    if (vm.boosterView > 0) {
                        // The confirm popup is shown only when at least one row is selected, and
                        // confirming also resets the activity's select-all state.
                        XPopup.Builder(activity)
                            .asConfirm("确定删除所选待办吗？", "", "取消", "删除", {
                                batchDeleteSelected()
                                (activity as MainActivity).setSelectAllState(false)
                            }, {}, false, R.layout.custom_confirm_popup)
                            .show()
                    }
                }
            )
        }
    }

    /**
     * Completes an open to-do or reverts a done one. The button is disabled until either callback
     * runs, so a second tap cannot send a second request. The size check is repeated inside the
     * callbacks because the list can change while the request is pending.
     */
    internal fun onItemDone(doneView: View, position: Int, adapter: BaseQuickAdapter<*, *>) {
        vm.listChanged = true
        doneView.isClickable = false
        doneView.isEnabled = false
        if (vm.toDoList.size > position) {
            if (vm.toDoList[position].isDone == "F") {
                vm.finishToDo(position, {
                    if (vm.toDoList.size > position) {
                        vm.toDoList[position].isBlue = false
                        // isDone is forced to "F" on the copy so that moveItemBetweenLists takes
                        // the open-list branch and removes the row at vm.swipeMode.
                        val itemMock = vm.toDoList[position].copy()
                        itemMock.isDone = "F"
                        moveItemBetweenLists(itemMock)
                        updateWidgetState(attachedContext!!, isOnline = !vm.isOffline)
                    }
                    doneView.isClickable = true
                    doneView.isEnabled = true
                }, {
                    doneView.isClickable = true
                    doneView.isEnabled = true
                })
            } else {
                vm.revertToDo(position, {
                    if (vm.toDoList.size > position) {
                        // Setting "T" makes moveItemBetweenLists take the done-list branch, which
                        // removes the row from doneList and the adapter.
                        vm.toDoList[position].isDone = "T"
                        vm.toDoList[position].copy().apply {
                            isOverFirst = false
                        }
                        // The trailing row is cleared first, then the index is checked again,
                        // because clearing can leave nothing at the position.
                        removeLastDoneItemIfNeeded(adapter)
                        if (vm.toDoList.size > position) {
                            moveItemBetweenLists(vm.toDoList[position])
                        }
                        updateWidgetState(attachedContext!!, isOnline = !vm.isOffline)
                    }
                    doneView.isEnabled = true
                    doneView.isClickable = true
                }, {
                    doneView.isClickable = true
                    doneView.isEnabled = true
                })
            }
        }
    }

    /**
     * Toggles selection of row i and keeps vm.boosterView, the select-all state and the batch
     * bar's alpha in step. E.g. in open mode with 3 rows, selecting the third raises the count
     * from 2 to 3, which equals the size, so select-all turns on.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun onItemSelect(i: Int, adapter: BaseQuickAdapter<*, *>) {
        vm.toDoList[i].isSelect = !vm.toDoList[i].isSelect
        vb.recyclerView.itemAnimator?.endAnimations()
        adapter.notifyDataSetChanged()
        if (vm.toDoList[i].isSelect) {
            // The bar becomes fully opaque on the first selection, and drops back to 0.5 when the
            // count returns to 0.
            if (vm.boosterView == 0) {
                (activity as MainActivity).setBatchBarAlpha(1.0f)
            }
            vm.boosterView++
            if (vm.listMode == 0) {
                if (vm.boosterView == vm.toDoList.size) {
                    (activity as MainActivity).setSelectAllState(true)
                    vm.isAllSelected = true
                }
            } else if (vm.boosterView == vm.toDoList.size - 1) {
                (activity as MainActivity).setSelectAllState(true)
                vm.isAllSelected = true
            }
        } else {
            // Any deselection turns off select-all.
            vm.boosterView--
            if (vm.isAllSelected) {
                (activity as MainActivity).setSelectAllState(false)
                vm.isAllSelected = false
            }
            if (vm.boosterView == 0) {
                (activity as MainActivity).setBatchBarAlpha(0.5f)
            }
        }
        // Locks swiping on every toggle, so rows cannot be swiped open during selection.
        swipeGroup.lockAllDirections()
    }

    /**
     * Switches between the open and done lists. It first leaves batch mode, then flips listMode,
     * updates the header controls, the hint and the top margin, and shows the target cache or
     * fetches it when the cache is empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun onItemSwitch() {
        // Batch state is cleared without a transition, because selections would not match the
        // other list.
        if (vm.isListLoaded) {
            vm.isListLoaded = false
            vb.firstImage.visibility = View.VISIBLE
            vm.isAllSelected = false
            for (bean in vm.toDoList) {
                bean.isSelect = false
            }
            vb.recyclerView.itemAnimator?.endAnimations()
            toDoAdapter.notifyDataSetChanged()
            vm.boosterView = 0
            (activity as MainActivity).hideBatchActionBar()
            swipeGroup.unlockAllDirections()
            vb.refreshLayout.setEnableRefresh(true)
        }
        if (vm.listMode == 0) {
            // A change made in the open list marks the done cache stale. Clearing it here forces
            // the empty check below to refetch, e.g. after completing an item.
            if (vm.listChanged) {
                vm.doneList.clear()
                vm.listChanged = false
            }
            vm.listMode = 1
            vb.secondText.text = vm.doneSortOption
            vb.firstText.visibility = View.GONE
            vb.fourthImage.visibility = View.GONE
            vb.plainView3.visibility = View.GONE
            // The done list has no today-filter row, so its top margin is only dpToPx(74).
            vm.top = dpToPx(74)
            emptyText?.text = "暂无已完成待办\n   "
            emptyFooter?.visibility = View.VISIBLE
            emptyContainer?.visibility = View.VISIBLE
            // An empty cache means either a first visit or a stale cache, and both cases fetch
            // through initData.
            if (vm.doneList.isEmpty()) {
                initData()
            } else {
                vm.toDoList.clear()
                vm.toDoList.addAll(vm.doneList)
                emptyContainer?.visibility = if (vm.toDoList.isEmpty()) View.VISIBLE else View.GONE
                vb.recyclerView.itemAnimator?.endAnimations()
                toDoAdapter.notifyDataSetChanged()
                vb.recyclerView.scrollToPosition(0)
            }
        } else {
            // Mirror of the case above for returning to the open list.
            if (vm.listChanged) {
                vm.undoneList.clear()
                vm.listChanged = false
            }
            vm.listMode = 0
            vb.secondText.text = vm.listSortOption
            vb.firstText.visibility = View.VISIBLE
            vb.fourthImage.visibility = View.VISIBLE
            vb.plainView3.visibility = View.VISIBLE
            vm.top = dpToPx(74) + dpToPx(50)
            updateEmptyHint()
            emptyContainer?.visibility = View.VISIBLE
            if (vm.undoneList.isEmpty()) {
                initData()
            } else {
                vm.toDoList.clear()
                vm.toDoList.addAll(vm.undoneList)
                emptyContainer?.visibility = if (vm.toDoList.isEmpty()) View.VISIBLE else View.GONE
                vb.recyclerView.itemAnimator?.endAnimations()
                toDoAdapter.notifyDataSetChanged()
                vb.recyclerView.scrollToPosition(0)
            }
        }
        // Applies the new vm.top on either path.
        val refreshParams = vb.refreshLayout.layoutParams as ConstraintLayout.LayoutParams
        refreshParams.setMargins(0, vm.top, dpToPx(18), 0)
        vb.refreshLayout.requestLayout()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun onItemMove(i: Int, adapter: BaseQuickAdapter<ToDoBean, BaseViewHolder>) {
        // istop 0 means not pinned, so the row is pinned; any other value unpins it.
        if (vm.toDoList[i].istop == 0L) {
            vm.setTop(i, {
                // A pinned row goes to index 0 of both lists, and the list scrolls up to show it.
                vb.contentLayout.postDelayed({
                    val oldV = vm.toDoList[i]
                    if (vm.listMode == 0) {
                        vm.undoneList.removeAt(i)
                    } else {
                        vm.doneList.removeAt(i)
                    }
                    vm.toDoList.removeAt(i)
                    oldV.istop = 1L
                    if (vm.listMode == 0) {
                        vm.undoneList.add(0, oldV)
                    } else {
                        vm.doneList.add(0, oldV)
                    }
                    vm.toDoList.add(0, oldV)
                    vb.recyclerView.itemAnimator?.endAnimations()
                    adapter.notifyDataSetChanged()
                    vb.recyclerView.post {
                        vb.recyclerView.scrollToPosition(0)
                    }
                    showToast2("置顶成功")
                    updateWidgetState(attachedContext!!, isOnline = true)
                }, 300L)
            }, {})
        } else {
            vm.cancelTop(i, {
                vb.contentLayout.postDelayed({
                    val oldV = vm.toDoList[i]
                    // When timeLong is 0, vm.formatDates runs first, before timeLong is used for
                    // ordering.
                    if (oldV.timeLong == 0L) {
                        vm.formatDates(oldV, Calendar.getInstance(), System.currentTimeMillis())
                    }
                    if (vm.listMode == 0) {
                        vm.undoneList.removeAt(i)
                    } else {
                        vm.doneList.removeAt(i)
                    }
                    vm.toDoList.removeAt(i)
                    oldV.istop = 0L
                    // put it before the first unpinned item that is older
                    var index: Int
                    // The unpinned row is inserted before the first unpinned row with a smaller
                    // timeLong, or at the end if there is none. E.g. with a cache of [pinned t=90,
                    // t=40, t=30] and timeLong 35, index 2 is chosen, giving [90, 40, 35, 30].
                    if (vm.listMode == 0) {
                        index = vm.undoneList.indexOfFirst {
                            it.timeLong < oldV.timeLong && it.istop == 0L
                        }
                        if (index == -1) {
                            index = vm.undoneList.size
                        }
                        vm.undoneList.add(index, oldV)
                    } else {
                        index = vm.doneList.indexOfFirst {
                            it.timeLong < oldV.timeLong && it.istop == 0L
                        }
                        if (index == -1) {
                            index = vm.doneList.size
                        }
                        vm.doneList.add(index, oldV)
                    }
                    vm.toDoList.add(index, oldV)
                    vb.recyclerView.itemAnimator?.endAnimations()
                    adapter.notifyDataSetChanged()
                }, 300L)
            }, {})
        }
    }

    /**
     * Sets useGuide, which showGuideIfNeeded requires.
     */
    fun setUseGuide(enabled: Boolean) {
        useGuide = enabled
    }

    /**
     * Inner class, so convert can read vm.isListLoaded and createBaseViewHolder can join the
     * fragment's swipeGroup. LoadMoreModule supplies the loadMoreModule used for paging.
     */
    inner class ToDoAdapter(layoutId: Int = R.layout.recyclerview_item2, data: MutableList<ToDoBean>) :
        BaseQuickAdapter<ToDoBean, BaseViewHolder>(layoutId, data), LoadMoreModule {

        @SuppressLint("SetTextI18n", "ResourceType")
        override fun convert(holder: BaseViewHolder, item: ToDoBean) {
            // Rows flagged isOverFirst or isLoadMore are not to-dos. They use the else branch,
            // which hides every to-do view.
            if (!item.isOverFirst && !item.isLoadMore) {
                val title: CharSequence = item.title
                // An empty title is shown as "未命名待办". Done rows show their finish time and hide
                // the pin button, and the created time is always shown.
                holder.setText(R.id.content, if (title.isEmpty()) "未命名待办" else title)
                    .setText(R.id.time, item.time + " 创建")
                    .setText(2131297574, item.overTime + " 完成")
                    .setGone(2131298248, item.istop == 0L || item.isDone == "T")
                    .setGone(R.id.top, item.isDone == "T")
                    .setGone(2131297765, false)
                    .setText(R.id.top, if (item.istop == 0L) "置顶" else "取消置顶")
                    .setTextColor(R.id.content, if (item.isDone == "F") -13421773 else -6710887)
                    .setTextColor(R.id.time, -6710887)
                    .setGone(2131297575, true)
                    .setGone(R.id.bg, false)
                    .setGone(R.id.content, false)
                    .setGone(R.id.time, false)
                    .setGone(2131297574, item.isDone == "F")
                    .setGone(2131297568, false)
                    .setGone(2131297564, false)
                    .setGone(2131296768, item.deadlineLong == 0L)
                    .setGone(2131296771, item.deadlineLong == 0L)
                    .setText(2131296768, item.deadlineTime + " 截止")
                    .setGone(2131297308, true)
                    .setGone(2131297898, !vm.isListLoaded)
                    .setGone(2131296943, item.summaryName.isNullOrEmpty() && item.eventName.isEmpty())
                    .setGone(2131296927, item.summaryName.isNullOrEmpty() && item.eventName.isEmpty())
                    .setImageResource(
                        2131296927,
                        if (item.summaryName.isNullOrEmpty() && item.eventName.isNotEmpty()) R.drawable.ic_transfer else R.drawable.ic_summary
                    )
                    .setText(
                        2131296943,
                        if (!item.summaryName.isNullOrEmpty()) {
                            "所属纪要：" + item.summaryName
                        } else if (item.eventName.isEmpty()) {
                            ""
                        } else {
                            "所属事件：" + item.eventName
                        }
                    )
                    .setTextColor(2131296943, if (item.isDone == "T") -6710887 else -11702301)
                // A deadline is only colored when one is set. An open to-do whose deadline is
                // before now gets a different color on both the text and the icon.
                if (item.deadlineLong > 0L) {
                    if (item.isDone == "F" && item.deadlineLong < System.currentTimeMillis()) {
                        holder.getView<TextView>(2131296768).setTextColor(-1026217)
                        holder.getView<ImageView>(2131296771).imageTintList = ColorStateList.valueOf(-1026217)
                    } else {
                        holder.getView<TextView>(2131296768).setTextColor(-6710887)
                        holder.getView<ImageView>(2131296771).imageTintList = ColorStateList.valueOf(-6710887)
                    }
                }
                holder.getView<ImageView>(2131297898).isSelected = item.isSelect
                holder.getView<ImageView>(2131296927).imageTintList = if (item.isDone == "T")
                    ColorStateList.valueOf(-6710887)
                else
                    ColorStateList.valueOf(-11702301)
                // isBlue rows show the blue dot as selected. Otherwise the button's selected state
                // follows isDone.
                if (item.isBlue) {
                    holder.setImageResource(2131297564, R.drawable.ic_blue_dot)
                    holder.getView<ImageView>(2131297564).isSelected = true
                } else {
                    holder.setImageResource(2131297564, R.drawable.todo_button_orange)
                    holder.getView<ImageView>(2131297564).isSelected = item.isDone == "T"
                }
            } else {
                // The view with id 2131297575 is shown only on the isOverFirst row and 2131297308
                // only on the isLoadMore row; everything else is hidden.
                holder.setGone(2131297575, !item.isOverFirst)
                    .setGone(R.id.top, true).setGone(2131297765, true).setGone(R.id.bg, true)
                    .setGone(R.id.content, true).setGone(2131298248, true)
                    .setGone(R.id.time, true).setGone(2131297574, true).setGone(2131297568, true)
                    .setGone(2131296768, true).setGone(2131296771, true).setGone(2131297568, true)
                    .setGone(2131297564, true).setGone(2131297308, !item.isLoadMore).setGone(2131297898, true)
                    .setGone(2131296943, true).setGone(2131296927, true)
            }
        }

        /**
         * Each row is wrapped so that swiping reveals the right-side view, and joins swipeGroup so
         * the fragment can lock, unlock and reset swipes across all rows.
         */
        @SuppressLint("InflateParams")
        override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val rightView =
                LayoutInflater.from(context).inflate(R.layout.recyclerview_item_right, null)
            // item wrapped with a right-side swipe drawer
            val wrapper: SmartSwipeWrapper =
                SmartSwipe.wrap(parent.getItemView(viewType))
                    .addConsumer(SlidingConsumer())
                    .setRightDrawerView(rightView)
                    .addToExclusiveGroup(swipeGroup)
                    .addListener(object : SimpleSwipeListener() {})
                    .wrapper

            // The wrapper, not the raw item view, becomes the holder's root.
            return createBaseViewHolder(wrapper)
        }
    }

}
