/*
 * Shows a full-screen contact picker whose rows come from vm.participantList, with a letter side
 * bar, a sticky letter header, a search list and per-row selection. vm.importRemark picks the
 * mode: in "批量取消重要关心" each toggle only moves the vm.importCount counter, and the confirm dialog
 * copies the selected rows into vm.personList; in any other mode each toggle writes a "T" or "F"
 * watch state through vm.setWatchState. onCreate wires the views and listeners, and doAfterShow
 * rebuilds the list on each show. The changed flag links them to doAfterDismiss, which calls
 * vm.updateWatchIds and posts "contact_list_import_update" only when a row was clicked or a
 * selection was confirmed.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.filterPersonLocalIds
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.DialogSelectContactImportBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.other.ContactImportViewModel
import com.lxj.xpopup.XPopup

/**
 * 选择联系人导入 - 全屏弹窗
 *
 * 提供联系人列表浏览、搜索筛选、批量选中/取消等功能
 * 业务场景由 importRemark 区分，如：
 *   - 设置重要关心的人脉
 *   - 批量取消重要关心
 */
@SuppressLint("ViewConstructor")
class SelectContactImportPopupView(
    private val context1: Context,
    val vm: ContactImportViewModel
) : BaseFullScreenPopupView(context1) {

    // region 属性字段

    /** 是否发生了选中状态变更 */
    private var changed: Boolean = false

    /** ViewBinding */
    private lateinit var vb: DialogSelectContactImportBinding

    /** 联系人列表适配器 */
    private val adapter by lazy { ContactAdapter(data = vm.participantList) }
    /** 搜索结果列表适配器 */
    private val searchAdapter by lazy { SearchAdapter(data = mutableListOf()) }

    // endregion
    // region Myself
    @SuppressLint("NotifyDataSetChanged")
    override fun doAfterShow() {
        // Runs on each show, after onCreate has bound vb. It resets changed and rebuilds
        // participantList from scratch, so earlier contents never carry over between showings.
        super.doAfterShow()
        changed = false
        vm.participantList.clear()
        // The batch-cancel mode lists vm.tempPersonList with every row cleared first, so the
        // counter can start at zero. Any other mode lets the view model refill the list.
        if (vm.importRemark == "批量取消重要关心") {
            vm.tempPersonList.forEach { it.isSelect = false }
            vm.participantList.addAll(vm.tempPersonList)
        } else {
            vm.updateParticipantList(vm.participantList)
        }
        // Must follow the rebuild, because refreshSideBar reads participantList and initialsList
        // to size and fill the side bar.
        refreshSideBar()
        adapter.notifyDataSetChanged()
        vm.importCount = 0
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()

        // ViewBinding
        vb = DialogSelectContactImportBinding.bind(getPopupImplView())
        vb.topCenterTv.text = vm.importRemark

        // 状态栏适配
        (vb.topCenterTv.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()
        (vb.back.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight()

        // 初始化
        vb.bottomBg.setOnClickListener { onEmptyClick(it) }
        // Any mode except "设置重要关心的人脉" gets the bottom bar, the cancel button and the select-all
        // controls, and the contact list moves down 10dp to make room.
        if (vm.importRemark != "设置重要关心的人脉") {
            vb.bottomBg.visibility = View.VISIBLE
            vb.cancelCycle.visibility = View.VISIBLE
            vb.allSelectIv.visibility = View.VISIBLE
            vb.allSelectTv.visibility = View.VISIBLE
            (vb.recyclerView.layoutParams as ConstraintLayout.LayoutParams).topMargin = dpToPx(10)
        }
        vb.allSelectTv.setOnClickListener { onSelectAllClick(it) }
        // Precondition: context1 must be an AppCompatActivity, or this cast throws. The callback
        // keeps vm.keyboardHeight current, and both scroll listeners below read it.
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) { height -> onKeyboardStateChanged(height) }

        vb.searchRecyclerView.layoutManager = LinearLayoutManager(context1)
        vb.searchRecyclerView.adapter = searchAdapter
        // Both adapters report clicks on the same two child views. A click on 2131297057 opens
        // SameNameGLPopupView, and a click on the other view toggles selection.
        searchAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, 2131297057)
        searchAdapter.setOnItemChildClickListener { _, view, position ->
            onSearchItemChildClick(view, position)
        }
        adapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, 2131297057)
        adapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
        vb.searchRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging either list hides the soft keyboard, but only while vm.keyboardHeight
                // says it is open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (vm.keyboardHeight > 0) {
                        KeyboardUtils.hideSoftInput(vb.searchEt)
                    }
                }
            }
        })

        // 联系人列表
        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (vm.keyboardHeight > 0) {
                        KeyboardUtils.hideSoftInput(vb.searchEt)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps the side bar in step with scrolling. The side bar moves only when the
                // first visible row's initials differ from vm.importSource. Example: importSource
                // "B" and first visible row "C" select the index of "C" in initialsList, and
                // importSource becomes "C".
                if (vm.participantList.isNotEmpty()) {
                    val findFirstVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (vm.participantList[findFirstVisibleItemPosition].initials != vm.importSource) {
                        val importSource = vm.participantList[findFirstVisibleItemPosition].initials
                        vb.sideBarLayout.updateSelectIndex(vm.initialsList.indexOfFirst { it == importSource })
                        vm.importSource = importSource
                    }
                }
            }
        })
        vb.container.setDataCallback { pos -> onSideBarHintChanged(pos) }
        // ContactAdapter.getItemViewType returns 1 for the first row of each initials group and 2
        // for the rest. The same 1 is passed here.
        vb.recyclerView.addItemDecoration(
            StickyItemDecoration(
                vb.container,
                1
            ).apply {
                setOnStickyChangeListener(object : OnStickyChangeListener {
                    override fun onScrollable(top: Int) {
                        // The sticky header shows only when there are more than 8 rows and the
                        // mode is not batch cancel. With exactly 8 rows it never appears.
                        if (vm.participantList.size > 8 && vm.importRemark != "批量取消重要关心") {
                            vb.container.scrollChild(top)
                            vb.container.visibility = View.VISIBLE
                            vb.container.requestLayout()
                        }
                    }

                    // Resets the sticky container and hides it, but keeps its space (INVISIBLE,
                    // not GONE).
                    override fun onInVisible() {
                        vb.container.reset()
                        vb.container.visibility = View.INVISIBLE
                    }
                })
            }
        )

        // 按钮事件
        vb.back.setOnClickListener { onCloseClick(it) }
        vb.cancelCycle.setOnClickListener { onCancelImportantClick(it) }
        vb.searchClear.setOnClickListener { onClearSearchClick(it) }
        vb.searchEt.bindFocusListener(vb.searchClear)

        // 搜索：监听文本变化，实时过滤联系人列表
        vb.searchEt.setSingleLine()
        vb.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Name and mobile are matched against the trimmed query as typed. Pinyin is
                // matched against its lowercased form, so "Zh" is tested as "zh".
                val query = s.toString().trim()
                if (query.isEmpty()) {
                    // 搜索框为空时，恢复默认列表
                    vb.recyclerView.visibility = View.VISIBLE
                    vb.sideBarLayout.visibility = View.VISIBLE
                    vb.searchRecyclerView.visibility = View.GONE
                    vb.searchClear.visibility = View.GONE
                    // The empty hint here reflects the full list, not the last search result.
                    vb.contactEmpty.visibility = if (vm.participantList.isEmpty()) View.VISIBLE else View.GONE
                    vb.cancelCycle.visibility = View.GONE
                    vb.searchClear.visibility = View.GONE
                    if (vm.importRemark != "批量取消重要关心") {
                        vb.container.visibility = View.VISIBLE
                    }
                    // 恢复完整列表
                    adapter.notifyDataSetChanged()
                } else {
                    // 显示搜索结果
                    vb.searchClear.visibility = View.VISIBLE
                    // The main list, side bar and header are hidden only on the first non-empty
                    // keystroke; later keystrokes find recyclerView already hidden.
                    if (vb.recyclerView.isShown) {
                        vb.recyclerView.visibility = View.GONE
                        vb.sideBarLayout.visibility = View.GONE
                        vb.container.visibility = View.GONE
                    }
                    filterPersonLocalIds(query, vm.filterLocalIdList, vm.pFilterBox)
                    val keys = query.lowercase()
                    val filter = mutableListOf<PersonBean>()
                    // A row matches on name or mobile with the trimmed query, on pinyin with the
                    // lowercased query, or on a local id collected in filterLocalIdList. A null
                    // mobile counts as an empty string.
                    vm.participantList.filter {
                        it.name.contains(query)
                                || vm.filterLocalIdList.contains(it.localId)
                                || it.pinyinName.contains(keys)
                                || (it.mobile ?: "").contains(query)
                    }.forEach { filter.add(it) }
                    // 搜索结果为空时显示提示
                    if (filter.isEmpty()) {
                        vb.searchClear.visibility = View.VISIBLE
                        vb.cancelCycle.visibility = View.VISIBLE
                        vb.contactEmpty.visibility = View.VISIBLE
                        vb.searchRecyclerView.visibility = View.GONE
                    } else {
                        vb.searchClear.visibility = View.VISIBLE
                        vb.contactEmpty.visibility = View.GONE
                        vb.cancelCycle.visibility = View.GONE
                        vb.searchRecyclerView.visibility = View.VISIBLE
                        searchAdapter.data.clear()
                        searchAdapter.setList(filter)
                    }
                }
                // 特殊业务：批量取消重要关心模式下，隐藏侧边栏与粘性头部
                if (vm.importRemark == "批量取消重要关心") {
                    vb.sideBarLayout.visibility = View.GONE
                    vb.container.visibility = View.GONE
                    // These read the raw text s, not the trimmed query. Typing only spaces
                    // restores the full list, yet the select-all controls stay hidden.
                    vb.allSelectIv.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
                    vb.allSelectTv.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        })

        // Shows the empty hint when the list is already empty at creation time.
        if (vm.participantList.isEmpty()) {
            vb.contactEmpty.visibility = View.VISIBLE
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Nothing is refreshed or broadcast unless a row was clicked or a selection was confirmed
        // while the popup was open.
        if (changed) {
            vm.updateWatchIds()
            LiveEventBus.get<Any>("contact_list_import_update").post(false)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_select_contact_import

    override fun getMaxWidth(): Int = 0

    // endregion
    // region NonPublic
    /** 刷新侧边索引栏：计算高度并更新数据 */
    private fun refreshSideBar() {
        if (vm.participantList.isEmpty()) {
            vb.sideBarLayout.visibility = View.GONE
        } else {
            vb.sideBarLayout.visibility = View.VISIBLE
            // The side bar height is 35dp per initial plus 10dp, capped at contentLayout's height
            // minus 150dp. Fewer than 3 initials then force 130dp, and 3 or 4 force 160dp,
            // whatever the cap. Example: 4 initials give 150dp, which is then replaced by 160dp.
            // 10 initials give 360dp unless the cap is lower.
            val maxHeight: Int = vb.contentLayout.height - dpToPx(150)
            var sideBarMaxHeight = dpToPx(35) * vm.initialsList.size + dpToPx(10)
            sideBarMaxHeight = if (sideBarMaxHeight >= maxHeight) {
                maxHeight
            } else {
                sideBarMaxHeight
            }
            sideBarMaxHeight = if (vm.initialsList.size < 3) {
                dpToPx(130)
            } else if (vm.initialsList.size < 5) {
                dpToPx(160)
            } else {
                sideBarMaxHeight
            }
            vb.sideBarLayout.layoutParams.height = sideBarMaxHeight
            // Precondition: vm.initialsList must be an ArrayList at runtime, or this cast throws.
            vb.sideBarLayout.updateList(vm.initialsList as ArrayList<String>)
            if (vm.initialsList.isNotEmpty()) {
                // Starts scroll tracking at the first letter, so onScrolled compares against it.
                vm.importSource = vm.initialsList[0]
            }
            vb.sideBarLayout.setSideBarLayout { str ->
                onLetterSelected(str)
            }
        }
        // 特殊业务：批量取消重要关心模式
        if (vm.importRemark == "批量取消重要关心") {
            // The batch-cancel mode never shows the side bar or the sticky header, even when the
            // list is not empty.
            vb.sideBarLayout.visibility = GONE
            vb.container.visibility = GONE
        }
    }

    /** 切换搜索结果列表中某个联系人的选中状态 */
    @SuppressLint("SetTextI18n")
    private fun toggleSearchItemSelected(position: Int) {
        // Finds the matching row in participantList by localId and flips it. The search list holds
        // the same PersonBean objects that participantList.filter returned, so the lines below see
        // the new isSelect through searchAdapter.data.
        vm.participantList[vm.participantList.indexOfFirst { it.localId == searchAdapter.data[position].localId }].apply {
            isSelect = !searchAdapter.data[position].isSelect
        }
        searchAdapter.notifyDataSetChanged()
        // Both lists are redrawn because both show the changed object.
        adapter.notifyDataSetChanged()
        if (vm.importRemark != "批量取消重要关心") {
            // Outside batch cancel, each toggle stores "T" for selected or "F" for cleared, both
            // on the row and through vm.setWatchState.
            val watch = if (searchAdapter.data[position].isSelect) "T" else "F"
            searchAdapter.data[position].isWatch = watch
            vm.setWatchState(searchAdapter.data[position].localId, watch)
        } else {
            // The batch counter moves by one per toggle. Example: with 3 rows, selecting all three
            // one by one reaches 3 and checks the select-all icon, and any later deselect unchecks
            // it.
            if (searchAdapter.data[position].isSelect) {
                vm.importCount++
                if (vm.importCount == vm.participantList.size) {
                    vb.allSelectIv.isSelected = true
                }
            } else {
                vm.importCount--
                if (vb.allSelectIv.isSelected) {
                    vb.allSelectIv.isSelected = false
                }
            }
            vb.cancelCycle.text = "取消重要关心（${vm.importCount}）"
        }
    }

    /** 切换联系人列表中某个联系人的选中状态 */
    @SuppressLint("SetTextI18n")
    private fun toggleItemSelected(position: Int, quickAdapter: BaseQuickAdapter<*, *>) {
        // position indexes participantList directly, so adapter rows must be in participantList
        // order.
        vm.participantList[position].apply {
            isSelect = !vm.participantList[position].isSelect
        }
        quickAdapter.notifyDataSetChanged()
        if (vm.importRemark != "批量取消重要关心") {
            val watch = if (vm.participantList[position].isSelect) "T" else "F"
            vm.participantList[position].isWatch = watch
            vm.setWatchState(vm.participantList[position].localId, watch)
        } else {
            if (vm.participantList[position].isSelect) {
                vm.importCount++
                if (vm.importCount == vm.participantList.size) {
                    vb.allSelectIv.isSelected = true
                }
            } else {
                vm.importCount--
                if (vb.allSelectIv.isSelected) {
                    vb.allSelectIv.isSelected = false
                }
            }
            vb.cancelCycle.text = "取消重要关心（${vm.importCount}）"
        }
    }
    // endregion
    // region Inner
    /** 联系人列表适配器 */
    inner class ContactAdapter(layoutResId: Int = 2131493285, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.setGone(R.id.letterSelect, true)
            if (vm.importRemark == "批量取消重要关心") {
                holder.setGone(R.id.letter, true)
            } else {
                // A letter header is drawn when a row's initials differ from the previous row's.
                // The first row gets one only if its id is above 0. Example: rows A, A, B show
                // headers on rows 0 and 2.
                if ((holder.absoluteAdapterPosition > 0 && item.initials != data[holder.absoluteAdapterPosition - 1].initials)
                    || (holder.absoluteAdapterPosition == 0 && item.id > 0L)
                ) {
                    holder.setVisible(R.id.letter, true).setText(R.id.letter, item.initials)
                } else {
                    holder.setGone(R.id.letter, true)
                }
                holder.setImageResource(R.id.select, 2131231059)
            }
            holder.setText(R.id.name, item.name)
            .setText(R.id.familyName, item.lastTwo)
            .setGone(R.id.select, false)
            .setGone(R.id.avatar, !(item.headImg != null && item.headImg!!.isNotEmpty()))
            if (item.headImg != null && item.headImg!!.isNotEmpty()) {
                loadImage(holder.getView(R.id.avatar), context1, item.headImg!!)
            }
            holder.getView<ImageView>(R.id.select).isSelected = item.isSelect
            bindTagLayout(context1, holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }

        override fun getItemViewType(position: Int): Int {
            // Returns 1 for the first row of each initials group and 2 for the others. Positions
            // outside the data fall back to the base adapter's type.
            return if (data.isNotEmpty() && position < data.size) {
                if (position == 0 || data[position].initials != data[position - 1].initials) {
                    1
                } else {
                    2
                }
            } else {
                super.getItemViewType(position)
            }
        }
    }

    /** 搜索结果列表适配器 */
    inner class SearchAdapter(layoutResId: Int = 2131493285, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Search rows never show a letter header, because the results are not grouped by initials.
         */
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.setGone(R.id.letterSelect, true)
                .setGone(R.id.letter, true)
                .setText(R.id.name, item.name)
                .setText(R.id.familyName, item.lastTwo)
                .setGone(R.id.select, false)
                .setBackgroundColor(R.id.name, 0xFFFFFF)
                .setGone(R.id.avatar, !(item.headImg != null && item.headImg!!.isNotEmpty()))
            if (item.headImg != null && item.headImg!!.isNotEmpty()) {
                loadImage(holder.getView(R.id.avatar), context1, item.headImg!!)
            }
            holder.getView<ImageView>(R.id.select).isSelected = item.isSelect
            if (vm.importRemark != "批量取消重要关心") {
                holder.setImageResource(R.id.select, 2131231059)
            }
            bindTagLayout(context1, holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }
    }
    // endregion
    // region ClickHandler

    /** 底部背景点击（拦截点击事件） */
    private fun onEmptyClick(view: View) {
        // 什么都不做
    }

    /** 关闭按钮点击 */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /** 取消重要关心按钮点击 */
    private fun onCancelImportantClick(view: View) {
        // The confirm dialog appears only when at least one row is counted. Its positive button
        // runs confirmSelection, and its other button does nothing.
        if (vm.importCount > 0) {
            XPopup.Builder(context1)
                .asConfirm(
                    "确定取消设置的重要关心吗？",
                    "取消后，对应的人脉将从“重要关心的人脉”列表中移除",
                    "暂不取消", "确定取消",
                    { confirmSelection() },
                    {  },
                    false, 2131493122
                )
                .show()
        } else {
            showToast(context1, "请先选择人脉")
        }
    }

    /** 全选/取消全选 */
    private fun onSelectAllClick(view: View) {
        // Flips the icon, then sets the counter to the full size or 0 and marks every row to
        // match. The button label is updated only in batch cancel mode.
        vb.allSelectIv.isSelected = !vb.allSelectIv.isSelected
        vm.importCount = if (vb.allSelectIv.isSelected) vm.participantList.size else 0
        vm.participantList.forEach { it.isSelect = vb.allSelectIv.isSelected }
        adapter.notifyDataSetChanged()
        if (vm.importRemark == "批量取消重要关心") {
            vb.cancelCycle.text = "取消重要关心（${vm.importCount}）"
        }
    }

    /** 键盘高度变化回调 */
    private fun onKeyboardStateChanged(height: Int) {
        // When the keyboard closes (height 0 or less), the text colour is reset. The cursor shows
        // only while the keyboard is up.
        if (height <= 0) {
            vb.searchEt.setTextColor(0xFF333333.toInt())
        }
        vb.searchEt.isCursorVisible = height > 0
        vm.keyboardHeight = height
    }

    /** 搜索结果列表项点击 */
    private fun onSearchItemChildClick(view: View, position: Int) {
        // Set before either branch, so opening the same-name popup also counts as a change when
        // the picker is dismissed.
        changed = true
        if (view.id == 2131297057) {
            XPopup.Builder(context1)
                .asCustom(SameNameGLPopupView(context1, vm, searchAdapter.data[position]))
                .show()
        } else {
            // The limit warning appears only when selecting a currently cleared row outside batch
            // cancel while vm.isWatchListFull() is true. Its confirm button toggles anyway, and
            // cancelling leaves the row unchanged.
            if (vm.importRemark != "批量取消重要关心"
                && !searchAdapter.data[position].isSelect && vm.isWatchListFull()
            ) {
                // 超过重要关心人数上限，弹出提示
                XPopup.Builder(context1)
                    .asConfirm(
                        "重要关心的人脉已超过20人，建议调整后再操作",
                        "重要关心的人脉保持在20人以内，可以更聚焦的投入精力在最有价值的人脉上",
                        "取消", "忽略并继续设置",
                        { toggleSearchItemSelected(position) },
                        null,
                        false, 2131493122
                    )
                    .show()
            } else {
                toggleSearchItemSelected(position)
            }
        }
    }

    /** 联系人列表项点击 */
    private fun onItemChildClick(view: View, position: Int) {
        // Mirrors onSearchItemChildClick, but positions come from the main adapter and the toggle
        // goes through toggleItemSelected.
        changed = true
        if (view.id == 2131297057) {
            XPopup.Builder(context1)
                .asCustom(SameNameGLPopupView(context1, vm, adapter.data[position]))
                .show()
        } else {
            if (vm.importRemark != "批量取消重要关心"
                && !adapter.data[position].isSelect && vm.isWatchListFull()
            ) {
                // 超过重要关心人数上限，弹出提示
                XPopup.Builder(context1)
                    .asConfirm(
                        "重要关心的人脉已超过20人，建议调整后再操作",
                        "重要关心的人脉保持在20人以内，可以更聚焦的投入精力在最有价值的人脉上",
                        "取消", "忽略并继续设置",
                        { toggleItemSelected(position, adapter) },
                        null,
                        false, 2131493122
                    )
                    .show()
            } else {
                toggleItemSelected(position, adapter)
            }
        }
    }

    /** 粘性头部同步当前拼音首字母 */
    private fun onSideBarHintChanged(position: Int) {
        if (vm.participantList.isNotEmpty()) {
            // position indexes participantList; the sticky container supplies it through
            // setDataCallback.
            vb.containerLetter.text = vm.participantList[position].initials
        }
    }

    /** 清除搜索输入框 */
    private fun onClearSearchClick(view: View) {
        // Setting empty text triggers afterTextChanged with an empty query, which restores the
        // full list.
        vb.searchEt.setText("")
    }
    // endregion

    /** 侧边栏选中字母时滚动到对应位置 */
    private fun onLetterSelected(str: String) {
        // Repeated touches on the same letter are ignored. Otherwise the list scrolls the first
        // row with those initials to the top, and a letter with no rows scrolls nothing.
        if (str != vm.importStatus) {
            vm.importStatus = str
            val position = adapter.data.indexOfFirst { it.initials == str }
            if (position > -1) {
                (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /** 保存选中的人脉并关闭弹窗 */
    private fun confirmSelection() {
        // Replaces vm.personList with the selected rows, then clears the view model's watch flags.
        // Setting changed makes doAfterDismiss broadcast the update.
        vm.personList.clear()
        // true compares greater than false, so this keeps only rows whose isSelect is true.
        vm.personList.addAll(vm.participantList.filter { it.isSelect > false })
        vm.clearWatchFlags()
        changed = true
        dismiss()
    }
}
