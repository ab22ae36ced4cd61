/*
 * Runs a bottom-sheet search popup over a shared BaseConnectLabelViewModel. It lists either
 * contact groups or contact labels, picked once in onCreate from vm.labelTypeKey, and the matching
 * adapter is backed by the view model's own list. Each edit of the search field stores the trimmed
 * text in vm.searchKeyword and asks the view model to reload, and the reload callback switches
 * between the result list and an empty-state layout. Row taps either hand a copied level bean back
 * through view-model fields (currentLabel, currentLabel2, selectedPostLabel) or open a follow-up
 * popup, after which counts or lists are refreshed and "contact_label_list_update" is posted.
 * Dismissal hides the keyboard and then calls callback.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.ThirdContactLabelBean
import com.syrodex.innovation.connect.base.showTipDialog
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogSearchConnectLabelBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

/**
 * type selects the tap behaviour: 0 opens an edit popup for the tapped row and offers a
 * create-from-keyword header when nothing matches, while any other value stores the row in
 * vm.currentLabel and closes.
 */
class SearchConnectLabelPopupView(
    val vm: BaseConnectLabelViewModel,
    var context1: Context,
    var type: Int = 0,
    var callback: () -> Unit
) : BaseBottomPopupView(context1) {

    /**
     * Bound in onCreate, so every handler below assumes onCreate has already run.
     */
    private lateinit var binding: DialogSearchConnectLabelBinding

    /**
     * Both adapters are created on first use from the view model's lists; updateEmptyState
     * notifies both, so that call creates the unattached one too.
     */
    private val adapter: LabelAdapter by lazy { LabelAdapter(data = vm.contactLabelList) }
    private val groupAdapter: GroupAdapter by lazy { GroupAdapter(data = vm.contactGroupList) }

    /**
     * Returns true for every event, so the title view consumes all touches and closes the popup
     * once the finger lifts or the gesture is cancelled.
     */
    private fun dismissOnTouchUp(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            dismiss()
        }
        return true
    }

    /**
     * Handles taps on the bg and right_text child views of a group row, with three modes checked
     * in order: companyState == 1, then a right_text tap, then vm.isLoaded multi-select, with type
     * deciding the last fallback.
     */
    private fun onGroupItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view1: View,
        position: Int
    ) {
        // In company mode any tapped child view picks the group as vm.selectedPostLabel, carrying
        // only name and localId in a FirstContactLabelBean, unless its connectionCount is 0, which
        // shows a toast instead.
        if (vm.companyState == 1) {
            if (groupAdapter.data[position].connectionCount == 0L) {
                showToast("该群组内暂无人脉")
            } else {
                val bean = FirstContactLabelBean()
                bean.name = groupAdapter.data[position].name
                bean.localId = groupAdapter.data[position].localId
                vm.selectedPostLabel = bean
                dismiss()
            }
        } else {
            if (view1.id == R.id.right_text) {
                // The bean class follows the row level: lev 2 gives SecondContactLabelBean, 3
                // gives ThirdContactLabelBean, and any other value, such as 1 or 0, gives
                // FirstContactLabelBean; the fields are then copied one by one.
                val bean = when (((adapter.data[position] as BoxContactGroupBean).lev)) {
                    2 -> SecondContactLabelBean()
                    3 -> ThirdContactLabelBean()
                    else -> FirstContactLabelBean()
                }
                val data = adapter.data[position] as BoxContactGroupBean
                bean.id = data.id
                bean.localId = data.localId
                bean.pid = data.pid
                bean.pLocalId = data.pLocalId
                bean.name = data.name
                bean.createTime = data.createTime
                bean.connectionCount = data.connectionCount
                // Hides the keyboard before the participant popup slides in from the right, so the
                // keyboard does not stay over the next screen.
                if (binding.searchInput.hasFocus()) {
                    KeyboardUtils.hideSoftInput(binding.searchInput)
                }
                XPopup.Builder(context1)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(SetSelectContactPopupView(context1, vm, null, bean) {
                        // Runs after the selection popup closes and reads the row again at the
                        // position captured when it was clicked. The shown count becomes the size
                        // of vm.participantSelectList.
                        val groupBean = adapter.data[position] as BoxContactGroupBean
                        if (groupBean.connectionCount != vm.participantSelectList.size.toLong()) {
                            groupBean.connectionCount = vm.participantSelectList.size.toLong()
                            // Only rows that already show a combined text are rewritten: for
                            // example, 5 selected participants with childConnectionCount 7 gives
                            // connectionCount 5 and the text "5 含子级共12".
                            if (groupBean.allConnectionCountStr.isNotEmpty()) {
                                groupBean.allConnectionCountStr =
                                    "${groupBean.connectionCount} 含子级共${groupBean.childConnectionCount + groupBean.connectionCount}"
                            }
                            adapter.notifyDataSetChanged()
                        }
                    })
                    .show()
            } else {
                // When vm.isLoaded is set, a row tap toggles multi-selection. isSelect and the names
                // in groupNameList2 are kept in step. Rows with no connections open a tip and are
                // never selected.
                if (vm.isLoaded) {
                    // Indexes vm.contactGroupList directly, which is the list groupAdapter was
                    // built on, so the position matches the tapped row.
                    if (vm.contactGroupList[position].connectionCount == 0L) {
                        showTipDialog(context1 as AppCompatActivity, "还没有人脉使用该群组")
                    }else{
                        if (vm.contactGroupList[position].isSelect) {
                            vm.contactGroupList[position].setIsSelect(false)
                            vm.groupNameList2.remove(vm.contactGroupList[position].name)
                        } else {
                            vm.contactGroupList[position].setIsSelect(true)
                            vm.groupNameList2.add(vm.contactGroupList[position].name)
                        }
                        adapter.notifyDataSetChanged()
                    }

                } else {
                    // A nonzero type returns the copied bean to the caller through vm.currentLabel
                    // and closes this popup at once.
                    if (type != 0) {
                        val bean = when (((adapter.data[position] as BoxContactGroupBean).lev)) {
                            2 -> SecondContactLabelBean()
                            3 -> ThirdContactLabelBean()
                            else -> FirstContactLabelBean()
                        }
                        val data = adapter.data[position] as BoxContactGroupBean
                        bean.id = data.id
                        bean.localId = data.localId
                        bean.pid = data.pid
                        bean.pLocalId = data.pLocalId
                        bean.name = data.name
                        bean.createTime = data.createTime
                        bean.connectionCount = data.connectionCount
                        vm.currentLabel = bean
                        dismiss()
                    } else {
                        val bean = when (((adapter.data[position] as BoxContactGroupBean).lev)) {
                            2 -> SecondContactLabelBean()
                            3 -> ThirdContactLabelBean()
                            else -> FirstContactLabelBean()
                        }
                        val data = adapter.data[position] as BoxContactGroupBean
                        bean.id = data.id
                        bean.localId = data.localId
                        bean.pid = data.pid
                        bean.pLocalId = data.pLocalId
                        bean.name = data.name
                        bean.createTime = data.createTime
                        bean.connectionCount = data.connectionCount
                        // With type 0 the bean goes into vm.currentLabel2 and is also passed to
                        // the edit popup, whose completion reloads the groups and broadcasts the
                        // update.
                        vm.currentLabel2 = bean
                        XPopup.Builder(context1)
                            .popupAnimation(PopupAnimation.TranslateFromRight)
                            .hasShadowBg(false)
                            .enableDrag(false)
                            .autoOpenSoftInput(false)
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .asCustom(
                                CreateConnectLabelPopupView(vm, context1, bean) {
                                    // Reloads through vm.loadGroups(type), then re-checks the
                                    // empty state against the refreshed list so the empty-state
                                    // layout appears if the edit left no matches.
                                    vm.loadGroups(type) {
                                        updateEmptyState(vm.contactGroupList.isEmpty())
                                    }
                                    LiveEventBus.get<Any>("contact_label_list_update").post("")
                                })
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Mirrors the group handler for labels, without the company mode and multi-select branches:
     * right_text opens participant selection, and any other child view returns or edits the label
     * depending on type.
     */
    private fun onLabelItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view1: View,
        position: Int
    ) {
        if (view1.id == R.id.right_text) {
            // Same level mapping as for groups: 2 to Second, 3 to Third, anything else to First.
            val bean = when (((baseQuickAdapter.data[position] as BoxContactLabelBean).lev)) {
                2 -> SecondContactLabelBean()
                3 -> ThirdContactLabelBean()
                else -> FirstContactLabelBean()
            }
            val data = baseQuickAdapter.data[position] as BoxContactLabelBean
            bean.id = data.id
            bean.localId = data.localId
            bean.pid = data.pid
            bean.pLocalId = data.pLocalId
            bean.name = data.name
            bean.createTime = data.createTime
            bean.connectionCount = data.connectionCount
            if (binding.searchInput.hasFocus()) {
                KeyboardUtils.hideSoftInput(binding.searchInput)
            }
            XPopup.Builder(context1)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(SetSelectContactPopupView(context1, vm, null, bean) {
                    // Re-reads the row at the captured position after participant selection and
                    // sets its count to vm.participantSelectList.size, refreshing the list only
                    // when the count changed.
                    val labelBean = baseQuickAdapter.data[position] as BoxContactLabelBean
                    if (labelBean.connectionCount != vm.participantSelectList.size.toLong()) {
                        labelBean.connectionCount = vm.participantSelectList.size.toLong()
                        if (labelBean.allConnectionCountStr.isNotEmpty()) {
                            labelBean.allConnectionCountStr =
                                "${labelBean.connectionCount} 含子级共${labelBean.childConnectionCount + labelBean.connectionCount}"
                        }
                        baseQuickAdapter.notifyDataSetChanged()
                    }
                })
                .show()
        } else {
            // A nonzero type hands the label back through vm.currentLabel; type 0 stores it in
            // vm.currentLabel2 and opens the edit popup for it.
            if (type != 0) {
                val bean = when (((baseQuickAdapter.data[position] as BoxContactLabelBean).lev)) {
                    2 -> SecondContactLabelBean()
                    3 -> ThirdContactLabelBean()
                    else -> FirstContactLabelBean()
                }
                val data = baseQuickAdapter.data[position] as BoxContactLabelBean
                bean.id = data.id
                bean.localId = data.localId
                bean.pid = data.pid
                bean.pLocalId = data.pLocalId
                bean.name = data.name
                bean.createTime = data.createTime
                bean.connectionCount = data.connectionCount
                vm.currentLabel = bean
                dismiss()
            } else {
                val bean = when (((baseQuickAdapter.data[position] as BoxContactLabelBean).lev)) {
                    2 -> SecondContactLabelBean()
                    3 -> ThirdContactLabelBean()
                    else -> FirstContactLabelBean()
                }
                val data = baseQuickAdapter.data[position] as BoxContactLabelBean
                bean.id = data.id
                bean.localId = data.localId
                bean.pid = data.pid
                bean.pLocalId = data.pLocalId
                bean.name = data.name
                bean.createTime = data.createTime
                bean.connectionCount = data.connectionCount
                vm.currentLabel2 = bean
                XPopup.Builder(context1)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .hasShadowBg(false)
                    .enableDrag(false)
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(CreateConnectLabelPopupView(vm, context1, bean) {
                        // After an edit, labels are reloaded with the same type and the empty
                        // state is re-evaluated before the update event goes out.
                        vm.loadLabels(type) { updateEmptyState(vm.contactLabelList.isEmpty()) }
                        LiveEventBus.get<Any>("contact_label_list_update").post("")
                    })
                    .show()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_connect_label
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.tagLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            if (vm.labelTypeKey == "connectionGroup") {
                binding.titleText.text = "无符合条件的群组"
            } else {
                binding.titleText.text = "无符合条件的标签"
            }
            // The header becomes a create-from-keyword prompt only for type 0, for example
            // "直接创建\"abc\"" for keyword abc; other types blank it, though the header stays
            // clickable unless company mode hid it in onCreate.
            if (type == 0) {
                binding.headerText.text = "直接创建\"${vm.searchKeyword}\""
            } else {
                binding.headerText.text = ""
            }
        } else {
            binding.tagLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
            groupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Opens the create popup with no existing bean and the current keyword as the name; on
     * completion this search popup also closes and the shared update event is posted.
     */
    private fun onCreateButtonClick(v: View) {
        XPopup.Builder(context1)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .hasShadowBg(false)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .asCustom(CreateConnectLabelPopupView(vm, context1, null, vm.searchKeyword) {
                dismiss()
                LiveEventBus.get<Any>("contact_label_list_update").post("")
            })
            .show()
    }

    private fun onClearSearchClick(v: View) {
        // Setting empty text triggers afterTextChanged, which clears vm.searchKeyword and hides
        // the list, tag layout and clear icon.
        binding.searchInput.setText("")
    }

    private fun onSearchFocusChange(v: View, hasFocus: Boolean) {
        // The clear icon shows only while the field has focus and a keyword is stored; losing
        // focus hides it even with text present.
        if (hasFocus && vm.searchKeyword.isNotEmpty()) {
            binding.backIcon.visibility = View.VISIBLE
        } else {
            binding.backIcon.visibility = View.GONE
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // The keyboard is hidden before callback runs, so the caller acts after the popup and its
        // keyboard are gone.
        KeyboardUtils.hideSoftInput(binding.searchInput)
        callback!!()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Opens the keyboard only after the show animation ends, so the field can take input right
        // away.
        KeyboardUtils.showSoftInput(binding.searchInput)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        // Binds to the inflated popup view first, because every listener set below goes through
        // binding.
        binding = DialogSearchConnectLabelBinding.bind(popupImplView)
        binding.titleText.setOnTouchListener { v: View, event: MotionEvent ->
            dismissOnTouchUp(v, event)
        }
        // Company mode never offers the create-from-keyword header.
        if (vm.companyState == 1) {
            binding.headerText.visibility = View.GONE
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Trims the text before storing it: "  ab " becomes "ab" and starts a reload, while "
            // " becomes "", which skips the reload and hides the result views.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    vm.searchKeyword = s.toString().trim()
                    if (s.toString().trim().isNotEmpty()) {
                        // Chooses the loader with the same labelTypeKey test that chose the
                        // adapter in onCreate, so the reloaded list is the one on screen.
                        if (vm.labelTypeKey == "connectionGroup") {
                            vm.loadGroups(type) {
                                updateEmptyState(vm.contactGroupList.isEmpty())
                            }
                        } else {
                            vm.loadLabels(type) {
                                updateEmptyState(vm.contactLabelList.isEmpty())
                            }
                        }
                        binding.backIcon.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE keeps the list's space in the layout while hiding stale
                        // results, unlike the GONE used for the tag layout.
                        binding.recyclerView.visibility = View.INVISIBLE
                        binding.tagLayout.visibility = View.GONE
                        binding.backIcon.visibility = View.GONE
                    }
                }
            }
        })
        binding.searchInput.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                onSearchFocusChange(
                    v,
                    hasFocus
                )
            }
        binding.backIcon.setOnClickListener { v: View -> onClearSearchClick(v) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context1)
        // The list kind is fixed here for the popup's lifetime, and only the group mode changes
        // the search hint.
        if (vm.labelTypeKey == "connectionGroup") {
            binding.searchInput.hint = "搜索群组"
            binding.recyclerView.adapter = groupAdapter
            // bg and right_text are both registered as child-click views; the handlers check only
            // for right_text, so bg taps take the other paths.
            groupAdapter.addChildClickViewIds(R.id.bg, R.id.right_text)
            groupAdapter.setOnItemChildClickListener { baseQuickAdapter, view1, position ->
                onGroupItemChildClick(
                    baseQuickAdapter,
                    view1,
                    position
                )
            }
        } else {
            binding.recyclerView.adapter = adapter
            adapter.addChildClickViewIds(R.id.bg, R.id.right_text)
            adapter.setOnItemChildClickListener { baseQuickAdapter, view1, position ->
                onLabelItemChildClick(
                    baseQuickAdapter,
                    view1,
                    position
                )
            }
        }

        // The header is the create entry point that updateEmptyState fills with the keyword
        // prompt.
        binding.headerText.setOnClickListener { v: View -> onCreateButtonClick(v) }
    }

    /**
     * Shows the label name, keeps the right icon visible and prefers allConnectionCountStr over
     * the bare connectionCount whenever that string is non-empty.
     */
    inner class LabelAdapter(layoutResId: Int = R.layout.widget_group_left, data: MutableList<BoxContactLabelBean>) : BaseQuickAdapter<BoxContactLabelBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: BoxContactLabelBean) {
            holder.setText(R.id.group_name, item.name)
                .setGone(R.id.right_icon, false)
                .setText(
                    R.id.right_text,
                    if (item.allConnectionCountStr.isEmpty()) item.connectionCount.toString() else item.allConnectionCountStr
                )
        }
    }

    /**
     * In isLoaded mode it shows the selection icon instead of the right icon and skips the count;
     * in company mode it tints the count text and arrow with one color constant.
     */
    inner class GroupAdapter(layoutResId: Int = R.layout.widget_group_left, data: MutableList<BoxContactGroupBean>) : BaseQuickAdapter<BoxContactGroupBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: BoxContactGroupBean) {
            holder.setText(R.id.group_name, item.name)
                .setGone(R.id.icon, !vm.isLoaded)
                .setGone(R.id.right_icon, vm.isLoaded)
            if (vm.isLoaded) {
                // Selection is matched by group name against groupNameList2, so groups sharing a
                // name show the same checked state.
                holder.getView<ImageView>(R.id.icon).isSelected =
                    vm!!.groupNameList2.contains(item.name)
            } else {
                holder.setText(
                    R.id.right_text,
                    if (item.allConnectionCountStr.isEmpty()) item.connectionCount.toString() else item.allConnectionCountStr
                )
            }
            if (vm!!.companyState == 1) {
                holder.setTextColor(R.id.right_text, -0x666667)
                    .setGone(R.id.postion_checked, false)
                holder.getView<ImageView>(R.id.right_icon).imageTintList =
                    ColorStateList.valueOf(-0x666667)
                // In company mode the check mark is selected for the group whose localId equals
                // vm.currentLocalId, marking the group already chosen.
                holder.getView<ImageView>(R.id.postion_checked).isSelected =
                    item.localId == vm.currentLocalId
            }
        }
    }
}
