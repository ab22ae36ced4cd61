/*
 * A bottom popup for choosing contacts from a relationship label or a company. Tapping either type
 * tab opens a list popup, and when it closes its dismiss callback asks the shared view model for
 * that label's or company's people. A loaded callback then fills the left list, sets the footer
 * name and headcount, and works out how many rows can be chosen. The select-all, remove-all and
 * count methods all change the same state: vm's participantList, participantSelectList and
 * sortMode, plus selectedCount. icon3 shows as selected when sortMode equals selectedCount.
 */
package com.syrodex.innovation.connect.popup.contact

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.codePointLength
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.syrodex.innovation.connect.databinding.DialogSelectRelationshipBinding
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 选择岗位群组弹窗
 */
@SuppressLint("ViewConstructor")
class SelectRelationshipPopupView(
    private val fragment: Fragment,
    private val model: ContactSelectViewModel,
    private val ioManager: IOManager,
    private val onSelectRelationship: (() -> Unit),
    private val contactAdapter: ContactSelectAdapter,
    private val bottomAdapter: SelectedContactAdapter,
) : BottomPopupView(fragment.requireContext()) {
    // 需要隐藏的userId（自己、群组创建人）
    private var needHideIdList = mutableListOf<Long>()

    // 已选中联系人
    private var selectedNames = ArrayList<String>()

    // 倾斜动画
    private var animator: ValueAnimator? = null

    // 选中数量
    private var selectedCount = 0

    // 左侧岗位列表
    private val selectAdapter: SelectAdapter

    // 是否为点击关系，false为点击公司
    private var clickType = true

    /**
     * Bound in onCreate, so the inner callbacks and private methods throw
     * UninitializedPropertyAccessException if they run before the popup is created.
     */
    private lateinit var vb: DialogSelectRelationshipBinding
    /**
     * Stored in the fragment's viewModelStore, so it is created lazily on first access and then
     * reused by every popup that asks that store for the same class; the factory, built with
     * ioManager, only runs when none exists yet.
     */
    val vm by ViewModelLazy(BaseConnectLabelViewModel::class, { fragment.viewModelStore }, factoryProducer = {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BaseConnectLabelViewModel(ioManager) as T
            }
        }
    })

    init {
        // Created at construction, so the adapter exists before onCreate attaches it to rvTab.
        selectAdapter = SelectAdapter()
    }

    override fun getImplLayoutId(): Int {
        // BottomPopupView inflates this layout, and onCreate then binds to its container view.
        return R.layout.dialog_select_relationship
    }

    override fun onCreate() {
        super.onCreate()

        // Must come before any listener below, because every handler reads vb.
        vb = DialogSelectRelationshipBinding.bind(findViewById(R.id.container))

        // 监听关系、公司的PopupView显示，更新UI
        vb.typeGroup.setOnClickListener {
            // LabelShowCallback runs when this list popup is dismissed and only loads people if a
            // label was picked.
            val popupView = XPopup.Builder(fragment.requireContext())
                .popupPosition(PopupPosition.Bottom)
                .isCenterHorizontal(true)
                .asCustom(SelectRelationshipListPopup(fragment, vm, ioManager, model, RelationshipIconIds, LabelShowCallback(this)))
            popupView.show()

            // Rotates the arrow as the list opens; PersonsLoadedCallback calls the same method on
            // the same tab after loading, which turns it back.
            updateTypeTabsOf(vb.typeGroup, vb.hintIcon)
        }

        vb.typeCompany.setOnClickListener {
            val popupView = XPopup.Builder(fragment.requireContext())
                .popupPosition(PopupPosition.Bottom)
                .isCenterHorizontal(true)
                .asCustom(SelectCompanyListPopup(fragment, vm, ioManager, model, CompanyShowCallback(this)))
            // Same flow as the relationship tab, with CompanyShowCallback loading the company's
            // members.
            popupView.show()

            updateTypeTabsOf(vb.typeCompany, vb.statusIcon)
        }

        // 一级类型
        vb.rvTab.adapter = selectAdapter
        vb.rvTab.layoutManager = XLinearLayoutManager(fragment.requireContext())

        vb.llBottom.visibility = View.VISIBLE

        // 移除
        vb.tvRemove.setOnClickListener {
            removeAllContacts()
        }

        // 发起群聊
        vb.tvStart.setOnClickListener {
            onSelectRelationship.invoke()
        }

        // Shared by every click of tvAll and reset at the start of each click, so it records
        // whether that click changed any row.
        var changed = false

        // 全选
        vb.tvAll.setOnClickListener { _ ->
            changed = false

            // A selected icon3 means every choosable row is already picked, so this click
            // deselects; otherwise it selects.
            if (vb.icon3.isSelected) {
                selectAdapter.data.forEach {
                    // The current user and ids in needHideIdList are skipped, so their selection
                    // state is never changed here.
                    if (it.isSelect && it.localId != vm.currentLocalId &&
                        !needHideIdList.contains(it.localId)
                    ) {
                        changed = true

                        // indexOfFirst gives -1 when the person was not in the selected list, and
                        // the guard skips the removal in that case.
                        val position =
                            vm.participantSelectList.indexOfFirst { contact -> contact.localId == it.localId }
                        if (position > -1) {
                            vm.participantSelectList.removeAt(position)
                        }

                        // Assumes each row also exists in participantList; a missing one gives
                        // index -1 and removeAt/get throws.
                        vm.participantList[vm.participantList.indexOfFirst { list -> list.localId == it.localId }].isSelect = false
                    }
                }
                if (changed) {
                    vb.icon3.isSelected = false
                    vm.sortMode = 0
                }
            } else {
                selectAdapter.data.forEach {
                    if (!it.isSelect && it.localId != vm.currentLocalId && !needHideIdList.contains(it.localId)) {
                        changed = true

                        // Only rows not yet selected are added, so a second select-all does not
                        // append duplicates from this list.
                        vm.participantSelectList.add(it)
                        vm.participantList[vm.participantList.indexOfFirst { contact -> contact.localId == it.localId }].isSelect = true
                    }
                }
                if (changed) {
                    // 全选完成，修改排序模式
                    vb.icon3.isSelected = true
                    // refreshSelectedCount below recounts sortMode from the selected rows, so this
                    // value only lasts until that call.
                    vm.sortMode = selectAdapter.data.size
                }
            }

            // When nothing changed (for example, every row is hidden or is the current user), no
            // adapter is refreshed.
            if (changed) {
                // 所有更新后刷新UI
                selectAdapter.notifyDataSetChanged()
                contactAdapter.notifyDataSetChanged()
                bottomAdapter.notifyDataSetChanged()
                refreshSelectedCount()
            }
        }
    }

    // 类型图标资源
    object RelationshipIconIds : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(
                R.drawable.svg_post,
                R.drawable.svg_late,
                R.drawable.svg_company
            )
        }
    }

    /**
     * Runs with the people of vm.selectedPostLabel; the `!!` below relies on LabelShowCallback
     * only requesting a list when that label is non-null.
     */
    inner class PersonsLoadedCallback(private val view: SelectRelationshipPopupView) : (List<PersonBean>) -> Unit {
        @SuppressLint("NotifyDataSetChanged")
        override fun invoke(modelList: List<PersonBean>) {
            view.selectAdapter.setData(modelList)

            // The check and the cut both count code points so a surrogate pair is not
            // split. For example, "ABCDEFGH" becomes "ABCDEF...".
            view.vb.footerLabel.text = if (view.vm.selectedPostLabel!!.name.codePointLength() > 6) {
                view.vm.selectedPostLabel!!.name.safeSubstringByCodePoints(0, 6) + "..."
            } else {
                view.vm.selectedPostLabel!!.name
            }
            // The headcount includes hidden people and the current user, unlike selectedCount.
            view.vb.footerHint.text = "（共${modelList.size}人）"

            view.updateTypeTabsOf(view.vb.typeGroup, view.vb.hintIcon)

            // 更新是否需要按钮为选中状态
            view.vm.sortMode = 0
            // Starts from the full size and subtracts each unselected row that cannot be chosen.
            // Example: 8 people, with 3 selected, one unselected hidden id and the unselected
            // current user, gives selectedCount 6 and sortMode 3, so icon3 is off.
            view.selectedCount = modelList.size

            modelList.forEach {
                // 如果有被选中的，自增
                if (it.isSelect) {
                    view.vm.sortMode++
                } else {
                    // 如果为非选中，且为 不可选，则总数减一
                    if (view.needHideIdList.contains(it.localId)) {
                        view.selectedCount--
                    } else if (it.localId == view.vm.currentLocalId) {
                        // 隐藏当前用户
                        view.selectedCount--
                    }
                }
            }

            // A hidden or current-user row that is already selected counts in sortMode and is not
            // subtracted from selectedCount.
            view.vb.icon3.isSelected = (view.vm.sortMode == view.selectedCount)
        }

    }

    /**
     * On dismiss, records the chosen label and zeroes companyLocalId, so at most one of the two
     * ids is non-zero after a pick.
     */
    inner class LabelShowCallback(private val view: SelectRelationshipPopupView) : SimpleCallback() {
        override fun onDismiss(popupView: BasePopupView) {
            super.onDismiss(popupView)
            if (view.vm.selectedPostLabel != null) {
                view.vm.labelLocalId = view.vm.selectedPostLabel!!.localId
                // Clearing the company id keeps vm pointing at a single source, the label just
                // picked.
                view.vm.companyLocalId = 0
                // 点击类型头部后通知更新关系列表
                view.vm.getGroupPersonList(view.vm.selectedPostLabel!!, PersonsLoadedCallback(view))
            }
        }
    }

    /**
     * Mirrors LabelShowCallback: records the company and zeroes labelLocalId before loading its
     * members.
     */
    inner class CompanyShowCallback(private val view: SelectRelationshipPopupView) : SimpleCallback() {
        override fun onDismiss(popupView: BasePopupView) {
            super.onDismiss(popupView)
            if (view.vm.selectedCompany != null) {
                view.vm.companyLocalId = view.vm.selectedCompany!!.localId
                view.vm.labelLocalId = 0
                // 通知更新公司成员列表
                view.vm.getCompanyPersonList(view.vm.selectedCompany!!, CompanyPersonsLoadedCallback(view))
            }
        }
    }

    /**
     * Same counting as PersonsLoadedCallback, but reads vm.selectedCompany and toggles the company
     * tab's arrow.
     */
    inner class CompanyPersonsLoadedCallback(private val view: SelectRelationshipPopupView) : (List<PersonBean>) -> Unit {
        @SuppressLint("NotifyDataSetChanged")
        override fun invoke(modelList: List<PersonBean>) {
            view.selectAdapter.setData(modelList)

            // Names longer than 6 code points are cut to 6 and get "...", so "ABCDEFGH" is shown
            // as "ABCDEF...".
            view.vb.footerLabel.text = if (view.vm.selectedCompany!!.name.codePointLength() > 6) {
                view.vm.selectedCompany!!.name.safeSubstringByCodePoints(0, 6) + "..."
            } else {
                view.vm.selectedCompany!!.name
            }
            view.vb.footerHint.text = "（共${modelList.size}人）"

            view.updateTypeTabsOf(view.vb.typeCompany, view.vb.statusIcon)

            // 更新是否需要按钮为选中状态
            view.vm.sortMode = 0
            view.selectedCount = modelList.size

            modelList.forEach {
                // 如果有被选中的，自增
                if (it.isSelect) {
                    view.vm.sortMode++
                } else {
                    // 如果为非选中，且为 不可选，则总数减一
                    if (view.needHideIdList.contains(it.localId)) {
                        view.selectedCount--
                    } else if (it.localId == view.vm.currentLocalId) {
                        // 隐藏当前用户
                        view.selectedCount--
                    }
                }
            }

            view.vb.icon3.isSelected = (view.vm.sortMode == view.selectedCount)
        }

    }


    inner class RelationsChangedCallback(private val view: SelectRelationshipPopupView) : (ArrayList<String>) -> Unit {
        override fun invoke(list: ArrayList<String>) {
            // Passes the received name list straight to setSelectedNames, which keeps it by
            // reference.
            view.setSelectedNames(list)
        }
    }

    // 收集联系人名字（去重）
    class DistinctNamesProvider(private val list: List<PersonBean>) : () -> ArrayList<String> {
        /**
         * Keeps first-seen order with a linear contains check per item, so ["A", "B", "A"] gives
         * ["A", "B"].
         */
        override fun invoke(): ArrayList<String> {
            val names = ArrayList<String>()
            list.forEach {
                if (!names.contains(it.realname)) {
                    names.add(it.realname)
                }
            }
            return names
        }
    }

    /**
     * 设置选中的名字列表
     */
    private fun setSelectedNames(nameList: ArrayList<String>) {
        // Stores the caller's list itself, so later changes by the caller show up here.
        this.selectedNames = nameList

        // The count is the number of names passed in, not the size of participantSelectList.
        vb.tvContactCount.text = "选择联系人 (${selectedNames.size}人)"

        if (clickType) {
            // 关系
            vb.icon3.isSelected = (vm.sortMode == selectedCount) // 更新是否需要按钮为选中状态
        } else {
            // 公司
            vb.icon3.isSelected = (vm.sortMode == selectedCount)
        }

        selectedNames.removeIf { !nameList.contains(it) }
        // Each participant whose realname appears in selectedNames ends up selected, and every
        // other participant is cleared, whichever branch runs.
        vm.participantList.forEach {
            if (selectedNames.any { name -> name == it.realname }) {
                it.isSelect = true
            } else if ((nameList.size > 5 && nameList.find { value -> value == it.realname } != null)
                || nameList.size > 18) {
                it.isSelect = false
            } else {
                it.isSelect = false
            }
        }
        // Only the contact list is refreshed here; the left list and the bottom avatars are not.
        contactAdapter.notifyDataSetChanged()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n", "ClickableViewAccessibility")
    private fun updateTypeTabsOf(hintView: TextView, icon: View) {
        // A view with no tag yet counts as collapsed.
        val isExpand = hintView.getTag(R.id.tag_is_expand) as? Boolean ?: false
        fragment.apply {
            // Collapsed goes from 0 to 180 degrees and expanded goes from 180 back to 0, over 150
            // ms, by setting the icon's rotation on each frame.
            animator = ValueAnimator.ofFloat(if(isExpand) 180f else 0f, if(!isExpand) 180f else 0f).apply {
                duration = 150
                addUpdateListener {
                    icon.rotation = it.animatedValue as Float
                }
            }
            animator?.start()
        }
        // Flipping the tag makes the next call on this view rotate the other way.
        hintView.setTag(R.id.tag_is_expand, !isExpand)
    }

    /**
     * 刷新已选择对象数量
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun refreshSelectedCount() {
        // Here the count comes from participantSelectList, while setSelectedNames uses the size of
        // the name list.
        vb.tvContactCount.text = "选择联系人 (${vm.participantSelectList.size}人)"
        // 显示选中的头像
        bottomAdapter.notifyDataSetChanged()

        // 当前选中名字
        if (clickType) {
            // 关系
            vm.sortMode = selectAdapter.data.count { it.isSelect }
            // Example: with selectedCount 6 and 6 rows selected, sortMode is 6 and icon3 lights; a
            // hidden row that is selected would also be counted.
            vb.icon3.isSelected = (vm.sortMode == selectedCount) // 更新是否需要按钮为选中状态
        } else {
            // 公司
            vm.sortMode = selectAdapter.data.count { it.isSelect }
            vb.icon3.isSelected = (vm.sortMode == selectedCount)
        }
    }

    /**
     * 移除所有已选中的联系人
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun removeAllContacts() {
        // Clears the shared selection and every participant's flag, not only the people of the
        // current label or company.
        vm.participantSelectList.clear()
        vm.participantList.forEach {
            it.isSelect = false
        }

        // Also clears the rows shown in the left list, so select-all starts over from nothing.
        selectAdapter.data.forEach {
            if (it.isSelect) {
                it.isSelect = false
            }
        }

        vb.icon3.isSelected = false // 更新是否需要按钮为选中状态
        // Zeroed together with icon3, matching the state that select-all reads on its next click.
        vm.sortMode = 0

        vb.tvContactCount.text = "选择联系人（0人）"
        selectAdapter.notifyDataSetChanged()
        contactAdapter.notifyDataSetChanged()
        // All three adapters are refreshed because participant flags, the selected list and the
        // left list rows were all changed.
        bottomAdapter.notifyDataSetChanged()
    }
}
