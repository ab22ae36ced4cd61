/*
 * Shows the contact labels held in the view model as a swipeable list, where sliding a row reveals
 * a menu to rename or delete that label, and a bottom popup can switch the screen into a
 * multi-select edit mode for bulk deletion. All state is shared through the view model: labelList
 * backs the adapter, editMode drives row rendering, listPosition counts selected rows, and
 * refreshing records that something changed. initView loads the list and initData wires the views,
 * the popups and the bus listener. Each change updates the footer count and calls
 * notifyDataSetChanged, and leaving the screen posts the final label count.
 */
package com.syrodex.innovation.connect.view.connections

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SwipeListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.databinding.ActivityEventLabelListBinding
import com.syrodex.innovation.connect.popup.ContactLabelEditPopupView
import com.syrodex.innovation.connect.popup.EventLabelListBottomPopupView
import com.syrodex.innovation.connect.util.ScreenUtils
import com.syrodex.innovation.connect.util.ViewUtils
import com.syrodex.innovation.connect.view.other.SearchLabelActivity
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.util.getItemView
import com.billy.android.swipe.consumer.SlidingConsumer
import com.fondesa.recyclerviewdivider.dividerBuilder

class ContactLabelListActivity : BaseActivity2<ContactLabelListViewModel, ActivityEventLabelListBinding>() {

    /**
     * The adapter is given vm.labelList itself as its data, so additions, removals and isSelect
     * flips made on the view model list appear after notifyDataSetChanged without copying.
     */
    private val adapter by lazy {
        LabelAdapter(data = vm.labelList)
    }

    /**
     * Full-width footer row that shows the total label count; every path that changes the list
     * rewrites its text before notifying the adapter.
     */
    private val countView by lazy {
        TextView(this@ContactLabelListActivity).apply {
            height = dpToPx(66)
            textSize = 15f
            setTextColor(0xFFADB5C9.toInt())
            width = ScreenUtils.getScreenWidth()
            gravity = Gravity.CENTER
        }
    }

    /**
     * Created on first use; its callback is the only route into edit mode in this file.
     */
    private val bottomPopup by lazy {
        XPopup.Builder(this).asCustom(EventLabelListBottomPopupView(this@ContactLabelListActivity) {
            enterEditMode()
        })
    }

    /**
     * One popup instance is reused for both adding and renaming; the caller sets labelId, name
     * and, for a rename, localId before show(). Its callback refreshes the count and rows.
     */
    private val editPopup by lazy {
        XPopup.Builder(this).asCustom(
            ContactLabelEditPopupView(this@ContactLabelListActivity) { scroll ->
            countView.text = "共${vm.labelList.size}个标签"
            adapter.notifyDataSetChanged()
            // When the callback passes true, the list jumps back to its first position.
            if (scroll) {
                viewBinding.recyclerView.scrollToPosition(0)
            }
            // Marks the screen as changed, so onBackPressed also posts contact_list_update.
            vm.refreshing = true
        })
    }

    /**
     * Every row's swipe wrapper joins this group, so the activity can clear or lock all open row
     * menus at once.
     */
    private val swipeGroup = SwipeConsumerExclusiveGroup2()

    override fun createViewModel(): ContactLabelListViewModel {
        return ViewModelProviders.of(this)[ContactLabelListViewModel::class.java]
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The first callback runs after loading and refreshes the count and rows; the failure
        // callback does nothing, which leaves the list empty.
        vm.getDataList({
            countView.text = "共${vm.labelList.size}个标签"
            adapter.notifyDataSetChanged()
        }) { }
    }

    inner class LabelAdapter(layoutResId: Int = R.layout.item_contact_event_label,
                             data: MutableList<BoxContactLabelBean>):
        BaseQuickAdapter<BoxContactLabelBean, BaseViewHolder>(layoutResId, data) {

        /**
         * The row checkbox shows only in edit mode and mirrors item.isSelect. The usage tip is
         * hidden when connectionCount is 0; for example, 3 shows the tip with 3 in its text.
         */
        override fun convert(holder: BaseViewHolder, item: BoxContactLabelBean) {
            holder.setText(R.id.text, item.name)
                .setGone(R.id.select_image, !vm.editMode)
            holder.getView<ImageView>(R.id.select_image).isSelected = item.isSelect
            // If reading or binding the usage count throws, the tip is hidden instead of leaving
            // stale text from a recycled row.
            try {
                holder.setGone(R.id.tips_text, item.connectionCount == 0L)
                    .setText(R.id.tips_text, "${item.connectionCount}个人脉在用")
            } catch (e: Exception) {
                holder.setGone(R.id.tips_text, true)
            }
        }

        /**
         * Wraps each inflated row in a SmartSwipe wrapper with a sliding consumer and puts the
         * swipe menu in the right drawer. Because the holder is built around the wrapper, child
         * click ids such as delete_layout and modify_layout resolve inside the menu.
         */
        override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val menuView = LayoutInflater.from(context)
                .inflate(R.layout.item_contact_label_swipe_menu, null)
            val swipeWrapper = SmartSwipe.wrap(parent.getItemView(viewType))
                .addConsumer(SlidingConsumer())
                .setRightDrawerView(menuView)
                .addToExclusiveGroup(swipeGroup)
                .addListener(object : SwipeListener {
                    // The row background gets one drawable while a swipe is in progress and is
                    // switched back to the other drawable when the menu closes.
                    override fun onSwipeStart(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int) {
                        if (consumer != null) {
                            consumer.wrapper.findViewById<View>(com.lxj.xpopupext.R.id.bg)
                                .setBackgroundResource(R.drawable.swipe_menu_bg)
                        }
                    }

                    override fun onSwipeClosed(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int) {
                        if (consumer != null) {
                            consumer.wrapper.findViewById<View>(com.lxj.xpopupext.R.id.bg)
                                .setBackgroundResource(R.drawable.swipe_menu_bg_2)
                        }
                    }

                    override fun onSwipeOpened(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int) {
                    }

                    override fun onSwipeRelease(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        direction: Int,
                        progress: Float,
                        xVelocity: Float,
                        yVelocity: Float) { }

                    override fun onConsumerAttachedToWrapper(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?) {}

                    override fun onConsumerDetachedFromWrapper(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?) {}

                    override fun onSwipeProcess(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        direction: Int,
                        settling: Boolean,
                        progress: Float) {}

                    override fun onSwipeStateChanged(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        state: Int,
                        direction: Int,
                        progress: Float) {}

                }).wrapper

            // Uses the adapter's View overload, so the holder's itemView is the swipe wrapper, not
            // the bare row.
            return createBaseViewHolder(swipeWrapper)
        }
    }

    override fun initData() {
        viewBinding.apply {
            actionText.text = "人脉标签"
            closeImage.setOnClickListener(::onBackClicked)
            recyclerView.layoutManager = LinearLayoutManager(this@ContactLabelListActivity)
            recyclerView.adapter = adapter
            // There is one header and one footer, so adapter positions include the header row.
            adapter.addFooterView(countView)
            LayoutInflater.from(this@ContactLabelListActivity)
                .inflate(R.layout.header_label_top, null).also {
                    adapter.setHeaderView(it)
                }
            this@ContactLabelListActivity.dividerBuilder()
                .color(0xFFFAFAFA.toInt())
                .size(10, 1)
                .build().addTo(recyclerView)

            addIv.setOnClickListener(::onAddClicked)
            arrowImage.setOnClickListener(::onSelectClicked)
            actionImage.setOnClickListener(::openSearchLabel)
            // Item child clicks for these four ids all go to listenerItem; the bg id is the same
            // row background that the swipe listener restyles.
            adapter.addChildClickViewIds(R.id.delete_layout, R.id.modify_layout, R.id.select_image, com.lxj.xpopupext.R.id.bg)
            adapter.setOnItemChildClickListener { adapter, view, position ->
                listenerItem(adapter, view, position)
            }

            // Any post on this key reloads the list from the view model and refreshes the count
            // and rows while this activity is observing.
            LiveEventBus.get("contact_label_list_update", String::class.java)
                .observe(this@ContactLabelListActivity) {
                    vm.getDataList({
                                countView.text = "共${vm.labelList.size}个标签"
                                adapter.notifyDataSetChanged()
                    }) { }
                }

            // Positions the add button inside the base layout according to the button position in
            // the view model's settings.
            clBaseView.alignAddIcon(addIv, 2131296357, vm.settingBean.buttonPosition)
        }
    }

    /**
     * Stores the tapped position and clears the swipe group's current row before acting on the
     * clicked view. Background and checkbox taps only toggle selection in edit mode and are
     * ignored outside it.
     */
    private fun listenerItem(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        vm.selectedIndex = position
        swipeGroup.markNoCurrent()
        when (view.id) {
            com.lxj.xpopupext.R.id.bg,
            R.id.select_image -> if (vm.editMode) {
                vm.labelList[position].isSelect = !vm.labelList[position].isSelect
                countView.text = "共${vm.labelList.size}个标签"
                adapter.notifyDataSetChanged()
                // listPosition counts selected rows. For example, with 3 labels, ticking each
                // raises it 0→1→2→3; the first tick enables the delete text (alpha 1) and reaching
                // 3 lights the select-all icon. Unticking one drops it to 2 and clears the icon;
                // returning to 0 dims the delete text again.
                if (vm.labelList[position].isSelect) {
                    if (vm.listPosition == 0) viewBinding.countText.alpha = 1f
                    vm.listPosition++
                    if (vm.labelList.size == vm.listPosition) {
                        viewBinding.iconImage.isSelected = true
                    }
                } else {
                    vm.listPosition--
                    if (viewBinding.iconImage.isSelected) {
                        viewBinding.iconImage.isSelected = false
                    }
                    if (vm.listPosition == 0) viewBinding.countText.alpha = 0.5f
                }
                // Swiping stays locked while in edit mode, so row menus cannot open over the
                // checkboxes.
                swipeGroup.lockAllDirections()
            }

            R.id.modify_layout -> {
                (editPopup as ContactLabelEditPopupView).apply {
                    // Both the local id and the server id go to the popup so it can find the label
                    // to rename.
                    localId = vm.labelList[position].localId
                    labelId = vm.labelList[position].id
                    name = vm.labelList[position].name
                    show()
                }

            }

            R.id.delete_layout -> {
                XPopup.Builder(this).asConfirm(
                    "删除后，标签会从人脉中移除",
                    "此操作不能撤销",
                    "取消",
                    "删除",
                    {
                        // Ids are queued on the view model before deleteLabel runs; the row is
                        // removed from labelList only in its success callback.
                        vm.removeIds.add(vm.labelList[position].localId)
                        vm.selectedIds.add(vm.labelList[position].id)
                        vm.deleteLabel({
                            // Removes by the clicked position, then the footer count and the
                            // refreshing flag are updated.
                            vm.labelList.removeAt(position)
                            countView.text = "共${vm.labelList.size}个标签"
                            adapter.notifyDataSetChanged()
                            vm.refreshing = true
                        }) {}
                    }, {}, false, 2131493122)
                .show()
            }
        }
    }

    /* ---------- 编辑模式 ---------- */
    private fun enterEditMode() {
        // Edit-bar listeners are attached only while the frame is GONE; nothing here sets it back
        // to GONE, since exit only slides it down, so re-entering does not attach them again.
        if (viewBinding.frameLayout.visibility == View.GONE) {
            viewBinding.apply {
                nameText.setOnClickListener(::onToggleSelectClicked)
                iconImage.setOnClickListener(::onToggleSelectTextClicked)
                titleText.setOnClickListener(::onCloseClicked)
                ViewUtils.setClickListener(countText, 2000L) { view -> onDeleteClicked(view) }
            }
        }
        vm.editMode = true
        // Entering edit mode always starts with nothing selected: the flags and counter are
        // cleared, the delete text is dimmed and the select-all icon is off.
        vm.labelList.forEach { it.isSelect = false }
        vm.listPosition = 0
        countView.text = "共${vm.labelList.size}个标签"
        adapter.notifyDataSetChanged()
        swipeGroup.lockAllDirections()
        viewBinding.apply {
            addIv.visibility = View.GONE
            frameLayout.visibility = View.VISIBLE
            frameLayout.translationY = 0f
            countText.alpha = 0.5f
            iconImage.isSelected = false

            val lp = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            // In edit mode the list has no right margin; exitEditMode restores an 18dp right
            // margin.
            lp.setMargins(0, dpToPx(44), 0, 0)
        }
    }

    private fun exitEditMode() {
        if (vm.editMode) {
            // The frame is hidden by sliding it 60dp down while staying VISIBLE. Swiping is
            // unlocked and rows redraw without checkboxes; this does nothing if not in edit mode.
            viewBinding.frameLayout.translationY = dpToPx(60).toFloat()
            viewBinding.addIv.visibility = View.VISIBLE
            swipeGroup.unlockAllDirections()
            vm.editMode = false
            countView.text = "共${vm.labelList.size}个标签"
            adapter.notifyDataSetChanged()
            val lp = viewBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(0, dpToPx(44), dpToPx(18), 0)
        }
    }

    override fun onBackPressed() {
        // After the default back handling, posts the label count as a Long, and posts
        // contact_list_update only if an add, rename or delete happened.
        super.onBackPressed()
        LiveEventBus.get<Any>("update_setting_label_count").post(vm.labelList.size.toLong())
        if (vm.refreshing) {
            LiveEventBus.get<Any>("contact_list_update").post(false)
        }
    }

    /**
     * The select-all icon decides the direction: if it is lit, every label is deselected and the
     * counter goes to 0; otherwise every label is selected and the counter equals the list size,
     * so later single toggles keep counting from there.
     */
    private fun onToggleSelectAll() {
        if (viewBinding.iconImage.isSelected) {
            vm.labelList.forEach { b: BoxContactLabelBean ->
                b.isSelect = false
            }
            viewBinding.iconImage.isSelected = false
            viewBinding.countText.alpha = 0.5f
            vm.listPosition = 0
        } else {
            vm.labelList.forEach { b ->
                b.isSelect = true
            }
            viewBinding.iconImage.isSelected = true
            viewBinding.countText.alpha = 1f
            vm.listPosition = vm.labelList.size
        }
        countView.text = "共${vm.labelList.size}个标签"
        adapter.notifyDataSetChanged()
    }

    // 绑定点击
    private fun onToggleSelectClicked(view: View) {
        onToggleSelectAll()
    }

    private fun onToggleSelectTextClicked(view: View) {
        onToggleSelectAll()
    }

    /**
     * labelId 0 and an empty name open the shared popup for creating a new label rather than
     * renaming one.
     */
    private fun onAddClicked(view: View) {
        (editPopup as ContactLabelEditPopupView).apply {
            labelId = 0
            name = ""
            show()
        }
    }

    private fun onSelectClicked(view: View) {
        exitEditMode()
        bottomPopup.show()
    }

    private fun openSearchLabel(v: View?) {
        exitEditMode()
        val params = arrayOf<Pair<String, Any>>("from" to 1)
        val intent = Intent(this, SearchLabelActivity::class.java)
        // Each extra is put with the Intent overload that matches its runtime type; values of any
        // other type are skipped. Here only "from" = 1 goes in, as an Int.
        for (param in params) {
            when (val value = param.second) {
                is Int -> intent.putExtra(param.first, value)
                is String -> intent.putExtra(param.first, value)
                is Boolean -> intent.putExtra(param.first, value)
                is Long -> intent.putExtra(param.first, value)
                is Parcelable -> intent.putExtra(param.first, value)
            }
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun onCloseClicked(view: View) {
        viewBinding.addIv.visibility = View.VISIBLE
        exitEditMode()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onDeleteClicked(view: View) {
        // A delete text alpha of 1 means at least one row is selected, so taps while it is dimmed
        // do nothing.
        if (viewBinding.countText.alpha == 1f) {
            XPopup.Builder(this).asConfirm(
                "删除后，标签会从事件中移除",
                "此操作不能撤销",
                "取消",
                "删除",
                { deleteSelected() }, {}, false, 2131493122
            ).show()
        }
    }

    private fun deleteSelected() {
        val removeList = ArrayList<BoxContactLabelBean>()
        // Selected items are gathered into a separate list so labelList is not changed while it is
        // being iterated, and their ids are queued for deleteLabel.
        vm.labelList.forEach { b ->
            if (b.isSelect) {
                removeList.add(b)
                vm.selectedIds.add(b.id)
                vm.removeIds.add(b.localId)
            }
        }
        // On success the removed labels leave labelList by reference, and the counter is reset.
        vm.deleteLabel({
                   removeList.forEach { b ->
                       vm.labelList.remove(b)
                   }
                   vm.listPosition = 0
                   countView.text = "共${vm.labelList.size}个标签"
                   vm.refreshing = true
                   // exitEditMode also calls notifyDataSetChanged, which is what redraws the
                   // shortened list.
                   exitEditMode()
        }) {}
    }
}
