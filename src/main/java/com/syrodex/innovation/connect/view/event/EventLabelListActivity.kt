/*
 * Shows the event labels, lets the user create or edit one through a reusable popup, and deletes
 * labels one at a time from a row's swipe drawer or in bulk from an edit mode. The data lives in
 * vm.labelList, which the adapter is built on. Handlers change that list or its isSelect flags,
 * then reset the footer count and call notifyDataSetChanged. In edit mode vm.pageIndex serves as
 * the count of selected rows: it drives the select-all icon and the alpha of the delete control,
 * where 1 means something is selected and 0.5 means nothing is. swipeGroup is locked while in edit
 * mode so rows cannot slide open during selection. Changes reach other screens through
 * LiveEventBus posts and vm.broadcastLabelUpdate.
 */
package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.billy.android.swipe.SmartSwipeWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.databinding.ActivityEventLabelListBinding
import com.syrodex.innovation.connect.popup.EventLabelEditPopupView
import com.syrodex.innovation.connect.popup.EventLabelListBottomPopupView
import com.syrodex.innovation.connect.util.ScreenUtils
import com.syrodex.innovation.connect.util.ViewUtils
import com.syrodex.innovation.connect.view.other.SearchLabelActivity
import com.billy.android.swipe.consumer.SlidingConsumer
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SwipeListener
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.util.getItemView
import com.fondesa.recyclerviewdivider.dividerBuilder

/**
 * 功能：事件标签管理页
 */
@SuppressLint("SetTextI18n")
class EventLabelListActivity : BaseActivity2<EventLabelListViewModel, ActivityEventLabelListBinding>() {
    /**
     * Built over vm.labelList. Every handler changes vm.labelList and then calls
     * notifyDataSetChanged on this adapter, so the two must stay the same list.
     */
    private val adapter by lazy {
        EventLabelAdapter(data = vm.labelList)
    }
    /**
     * Footer row, 66dp high and as wide as the screen, showing the total label count. Nothing
     * updates it on its own, so each path that changes the list resets its text.
     */
    private val countText by lazy {
        TextView(this).apply {
            height = 66.dpToPx
            textSize = 15f
            setTextColor(0xFFADB5C9.toInt())
            width = ScreenUtils.getScreenWidth()
            gravity = Gravity.CENTER
        }
    }
    /**
     * The only callback from this popup switches the page into edit mode.
     */
    private val bottomPopup by lazy {
        XPopup.Builder(this)
            .asCustom(EventLabelListBottomPopupView(this) { showEditMode() })
    }
    /**
     * One popup instance serves both create and edit, so callers must set localId, labelId and
     * name before show. On return the count and rows refresh, the list scrolls to the top only
     * when success is true, and an update is posted for other listeners either way.
     */
    private val editPopup by lazy {
        XPopup.Builder(this)
            .asCustom(EventLabelEditPopupView(this) { success ->
                countText.text = "共" + vm.labelList.size + "个标签"
                adapter.notifyDataSetChanged()
                if (success) viewBinding.recyclerView.scrollToPosition(0)
                LiveEventBus.get<Long>("event_list_update_by_time").post(1)
            })
    }
    /**
     * Every row's swipe wrapper joins this group in onCreateDefViewHolder, so locking or unlocking
     * it affects all rows at once.
     */
    private val swipeGroup = SwipeConsumerExclusiveGroup2()

    override fun createViewModel() = ViewModelProviders.of(this).get(EventLabelListViewModel::class.java)

    /**
     * closeImage also calls this, so the final label count is posted whichever way the page is
     * left.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LiveEventBus.get<Long>("update_setting_label_count").post(vm.labelList.size.toLong())
    }

    /**
     * Runs on every stop, including when SearchLabelActivity is opened on top of this page.
     */
    override fun onStop() {
        super.onStop()
        vm.broadcastLabelUpdate()
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        viewBinding.closeImage.setOnClickListener { onBackPressed() }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        adapter.addFooterView(countText)

        // Inflated without a parent and set as the adapter's empty view, shown when vm.labelList
        // has no items.
        val headerView = LayoutInflater.from(this).inflate(R.layout.item_no_data, null)
        headerView.findViewById<ImageView>(R.id.dataImage).setImageResource(R.drawable.ic_no_event_label)
        headerView.findViewById<TextView>(R.id.dataText).text = "暂无事件标签，可快速新建"
        adapter.setEmptyView(headerView)
        val decoration = dividerBuilder()
            .color(0xFFFAFAFA.toInt())
            .size(10, 1)
            .build()
        decoration.addTo(viewBinding.recyclerView)
        // The popup fields are reset here because the shared popup would otherwise keep the values
        // of the last label that was edited.
        viewBinding.addIv.setOnClickListener {//新建事件标签
            (editPopup as EventLabelEditPopupView).localId = 0
            (editPopup as EventLabelEditPopupView).labelId = 0
            (editPopup as EventLabelEditPopupView).name = ""
            (editPopup as EventLabelEditPopupView).show()
        }
        // Edit mode is left before the popup opens, so selections are cleared and swiping is
        // unlocked.
        viewBinding.arrowImage.setOnClickListener {//更多
            if (vm.isEditMode)
                exitEditMode()
            bottomPopup.show()
        }
        // Leaves edit mode first, then opens search with extra "from" set to 0 and a bottom-in
        // animation.
        viewBinding.actionImage.setOnClickListener {//搜索
            if (vm.isEditMode)
                exitEditMode()
            startActivity(Intent(this, SearchLabelActivity::class.java).apply {
                putExtra("from", 0)
            })
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_no)
        }
        // bg comes from the xpopupext resources and is the row's tappable background, which the
        // swipe listener also recolours.
        adapter.addChildClickViewIds(R.id.deleteText, R.id.editImage, R.id.iconImage, com.lxj.xpopupext.R.id.bg)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, index ->
            vm.selectedIndex = index
            when (view.id) {
                // Outside edit mode a tap on the row or its icon does nothing here. Inside edit
                // mode it toggles isSelect and updates the counter in pageIndex.
                com.lxj.xpopupext.R.id.bg, R.id.iconImage -> {//点击选中
                    if (vm.isEditMode) {
                        vm.labelList[index].isSelect = !vm.labelList[index].isSelect
                        baseQuickAdapter.notifyDataSetChanged()
                        if (vm.labelList[index].isSelect) {
                            // Example with 3 labels and none selected: the first tap raises the
                            // alpha to 1 and sets pageIndex to 1. Selecting the other two brings
                            // pageIndex to 3, which equals the size, so the select-all icon turns
                            // on. Deselecting one then gives 2 and turns the icon off. The alpha
                            // drops back to 0.5 only when the count reaches 0.
                            if (vm.pageIndex == 0) {
                                viewBinding.countText.alpha = 1f
                            }
                            vm.pageIndex++
                            if (vm.labelList.size == vm.pageIndex) {
                                viewBinding.iconImage.isSelected = true
                            }
                        } else {
                            vm.pageIndex--
                            if (viewBinding.iconImage.isSelected) {
                                viewBinding.iconImage.isSelected = false
                            }
                            if (vm.pageIndex == 0) {
                                viewBinding.countText.alpha = 0.5f
                            }
                        }
                        // Locks swiping again after each toggle, so no row can be dragged open
                        // while in edit mode.
                        swipeGroup.lockAllDirections()
                    }
                }
                // Loads the popup with this row's identifiers and name. On save, the popup
                // callback refreshes the list.
                R.id.editImage -> {
                    swipeGroup.markNoCurrent()

                    (editPopup as EventLabelEditPopupView).localId = vm.labelList[index].localId
                    (editPopup as EventLabelEditPopupView).labelId = vm.labelList[index].id
                    (editPopup as EventLabelEditPopupView).name = vm.labelList[index].name
                    (editPopup as EventLabelEditPopupView).show()
                }
                // Asks for confirmation first. Only on confirm are the label's id and localId
                // queued in the pending lists and vm.deleteLabel started. The row is removed at
                // the index captured on click, and only in the success callback.
                R.id.deleteText -> {
                    swipeGroup.markNoCurrent()
                    XPopup.Builder(this)
                        .asConfirm(
                            "删除后，标签会从事件中移除",
                            "此操作不能撤销",
                            "取消",
                            "删除",
                            {
                                // 记下要删除的id
                                vm.pendingDeleteIds.add(vm.labelList[index].id)
                                vm.pendingLocalIds.add(vm.labelList[index].localId)

                                vm.deleteLabel({
                                    vm.labelList.removeAt(index)
                                    countText.text = "共" + vm.labelList.size + "个标签"
                                    baseQuickAdapter.notifyDataSetChanged()
                                }, {})
                            },
                            {}, false, R.layout.popup_alert_3_lines
                        ).show()
                }
            }
        }
        // Tied to this activity's lifecycle. Any post on this key reloads the whole list from the
        // view model and refreshes the count.
        LiveEventBus.get("event_label_list_update", Boolean::class.java)
            .observe(this) {//刷新页面
                vm.loadLabelList({
                    countText.text = "共" + vm.labelList.size + "个标签"
                    adapter.notifyDataSetChanged()
                }, {})
            }

        // Places the add button according to the buttonPosition setting, passed as a string.
        alignAddIcon(viewBinding.clBaseView, viewBinding.addIv, R.id.innerLayout, vm.settings.buttonPosition.toString())
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // First load of the list. The footer count and rows fill in only when the success callback
        // runs.
        vm.loadLabelList({
            countText.text = "共" + vm.labelList.size + "个标签"
            adapter.notifyDataSetChanged()
        }, {})
    }

    /**
     * Undoes showEditMode. It offsets the action bar by 60dp, clears every isSelect, resets the
     * counter to 0, unlocks swiping and restores the 18dp right margin that edit mode removes.
     * frameLayout stays VISIBLE here.
     */
    private fun exitEditMode() {
        viewBinding.frameLayout.translationY = 60.dpToPx.toFloat()
        vm.isEditMode = false
        vm.labelList.forEach {
            it.isSelect = false
        }
        vm.pageIndex = 0
        viewBinding.iconImage.isSelected = false
        countText.text = "共" + vm.labelList.size + "个标签"
        adapter.notifyDataSetChanged()
        swipeGroup.unlockAllDirections()
        (viewBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 44.dpToPx, 18.dpToPx, 0)
    }

    /**
     * The icon's selected state decides the direction. pageIndex is set to 0 or to the list size,
     * so later single-row toggles keep counting from a value that matches the rows.
     */
    private fun toggleSelectAll() {
        if (viewBinding.iconImage.isSelected) {
            vm.labelList.forEach {
                it.isSelect = false
            }
            viewBinding.iconImage.isSelected = false
            viewBinding.countText.alpha = .5f
            vm.pageIndex = 0
            // 记录选择项数目
        } else {
            vm.labelList.forEach {
                it.isSelect = true
            }
            viewBinding.iconImage.isSelected = true
            viewBinding.countText.alpha = 1f
            vm.pageIndex = vm.labelList.size
        }
        countText.text = "共" + vm.labelList.size + "个标签"
        adapter.notifyDataSetChanged()
    }

    /**
     * The listeners are attached only while frameLayout is GONE. exitEditMode never sets it back
     * to GONE, so they are registered once and reused on later entries.
     */
    private fun showEditMode() {
        if (viewBinding.frameLayout.visibility == View.GONE) {
            viewBinding.nameText.setOnClickListener { toggleSelectAll() }
            viewBinding.iconImage.setOnClickListener { toggleSelectAll() }
            viewBinding.titleText.setOnClickListener {
                viewBinding.addIv.visibility = View.VISIBLE
                exitEditMode()
            }
            ViewUtils.setClickListener(viewBinding.countText, 2000L) {
                // 有选中项时才可删除
                if (viewBinding.countText.alpha == 1f) {
                    XPopup.Builder(this)
                        .asConfirm(
                            "删除后，标签会从事件中移除",
                            "此操作不能撤销",
                            "取消",
                            "删除",
                            {
                                // Selected items are collected first and removed only after
                                // vm.deleteLabel succeeds. This keeps vm.labelList unchanged while
                                // the forEach runs.
                                val listA = ArrayList<BoxEventLabelBean>()
                                vm.labelList.forEach {
                                    if (it.isSelect) {
                                        listA.add(it)
                                        // 要删除的id
                                        vm.pendingDeleteIds.add(it.id)
                                        vm.pendingLocalIds.add(it.localId)
                                    }
                                }
                                vm.deleteLabel({
                                    listA.forEach {
                                        vm.labelList.remove(it)
                                    }
                                    // exitEditMode then clears the remaining flags, refreshes the
                                    // footer count and redraws the rows.
                                    vm.pageIndex = 0
                                    exitEditMode()
                                }, {})
                            },
                            {}, false, R.layout.popup_alert_3_lines
                        ).show()
                }
            }
        }

        // Runs on every entry. Rows redraw with their select icons shown, the add button hides and
        // the delete control starts dimmed.
        vm.isEditMode = true
        countText.text = "共" + vm.labelList.size + "个标签"
        adapter.notifyDataSetChanged()
        swipeGroup.lockAllDirections()
        viewBinding.addIv.visibility = View.GONE
        viewBinding.frameLayout.visibility = View.VISIBLE
        viewBinding.frameLayout.translationY = 0f
        viewBinding.countText.alpha = 0.5f

        (viewBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 44.dpToPx, 0, 0)
    }

    /**
     * An inner class so convert can read vm.isEditMode and onCreateDefViewHolder can reach
     * swipeGroup.
     */
    inner class EventLabelAdapter(@LayoutRes private val layoutId: Int = R.layout.item_event_label, data: MutableList<BoxEventLabelBean>) :
        BaseQuickAdapter<BoxEventLabelBean, BaseViewHolder>(layoutId, data) {
        /**
         * The usage line is hidden when eventCount is 0. The select icon shows only in edit mode,
         * and its selected state mirrors isSelect.
         */
        override fun convert(helper: BaseViewHolder, item: BoxEventLabelBean) {
            helper.setText(R.id.nameText, item.name)
                .setText(R.id.countText, "${item.eventCount}个事件在用")
                .setGone(R.id.countText, item.eventCount == 0)
                .setGone(R.id.iconImage, !vm.isEditMode)
            val view = helper.getView<ImageView>(R.id.iconImage)
            view.isSelected = item.isSelect
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Inflated for each new holder, so every row gets its own right-drawer view.
            val extendView = LayoutInflater.from(context).inflate(R.layout.item_event_label_swipe, null)

            // Each row layout is wrapped in a SmartSwipe wrapper with a sliding consumer and the
            // drawer on the right. It joins swipeGroup and this listener before the wrapper
            // becomes the holder's item view.
            return createBaseViewHolder(
                SmartSwipe.wrap(parent.getItemView(layoutId))
                    .addConsumer(SlidingConsumer())
                    .setRightDrawerView(extendView)
                    .addToExclusiveGroup(swipeGroup)
                    .addListener(EventItemSwipeListener())
                    .wrapper
            )
        }

        /**
         * Only swipe start and close do anything: they switch the row's bg background while the
         * row is moving and restore it when closed. The other callbacks are empty.
         */
        private inner class EventItemSwipeListener : SwipeListener {
            override fun onSwipeRelease(
                wrapper: SmartSwipeWrapper,
                swipeWrap: SwipeConsumer?,
                direction: Int,
                progress: Float,
                swipeVelocityX: Float,
                swipeVelocityY: Float
            ) { }

            override fun onSwipeClosed(
                wrapper: SmartSwipeWrapper,
                swipeWrap: SwipeConsumer?,
                direction: Int
            ) {
                if (swipeWrap != null) {
                    // Restores the row background once the drawer has fully closed.
                    swipeWrap.wrapper.findViewById<View>(com.lxj.xpopupext.R.id.bg).setBackgroundResource(R.drawable.ripple_white_0_color_white_oval)
                }
            }

            override fun onSwipeOpened(
                wrapper: SmartSwipeWrapper,
                swipeWrap: SwipeConsumer?,
                direction: Int
            ) { }

            override fun onSwipeProcess(
                wrapper: SmartSwipeWrapper,
                swipeWrap: SwipeConsumer?,
                direction: Int,
                isClosing: Boolean,
                progress: Float
            ) { }

            override fun onSwipeStart(
                wrapper: SmartSwipeWrapper,
                swipeWrap: SwipeConsumer?,
                direction: Int
            ) {
                if (swipeWrap != null) {
                    // Changes the row background as soon as a drag begins. onSwipeClosed undoes
                    // this.
                    swipeWrap.wrapper.findViewById<View>(com.lxj.xpopupext.R.id.bg).setBackgroundResource(R.drawable.ripple_white_0_color_f6_4_0)
                }
            }

            override fun onSwipeStateChanged(
                wrapper: SmartSwipeWrapper,
                swipeWrap: SwipeConsumer?,
                state: Int,
                direction: Int,
                progress: Float
            ) { }

            override fun onConsumerDetachedFromWrapper(
                wrapper: SmartSwipeWrapper,
                swipeWrap: SwipeConsumer?
            ) { }

            override fun onConsumerAttachedToWrapper(
                wrapper: SmartSwipeWrapper,
                swipeWrap: SwipeConsumer?
            ) { }
        }
    }
}
