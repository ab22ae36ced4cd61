/*
 * Shows a full-screen popup for batch-editing a chosen set of contacts that live in a shared
 * ContactListViewModel. Rows come from vm.participantSelectList after SelectContactPopupView
 * closes. The user can drop single rows, clear them all, add or remove groups and labels through
 * ConnectLabelPopupView2 for at most 50 contacts, or delete every listed contact after a confirm
 * dialog. All state is held on vm: the selection list, participantList with its isSelect flags,
 * and the label lists and paging fields reset before each label popup. Deleting posts
 * contact_list_update, which this popup also observes to reload contacts.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogBatchEditBinding
import com.syrodex.innovation.connect.popup.ConnectLabelPopupView2
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.popup.other.LoadingPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.ContactListViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * context1 must be an AppCompatActivity, because onCreate casts it to one to scope the event
 * observer; any other Context fails that cast.
 */
class BatchEditPopupView(private val context1: Context, val vm: ContactListViewModel) :
    BaseFullScreenPopupView(context1) {

    /**
     * Bound in onCreate from the inflated layout; refreshCount and every click handler read it, so
     * none of them may run before onCreate.
     */
    lateinit var vb: DialogBatchEditBinding

    /**
     * Starts empty and is filled only through setList in the selector and label callbacks. It is
     * built lazily, so the inner adapter can reach context1, vm and bgArray.
     */
    private val adapter by lazy {

        PersonAdapter(
            data = arrayListOf()

        )
    }

    /**
     * Built once and reused by all five actions, with the text swapped by casting back to
     * LoadingPopupView. Back press and outside taps cannot close it, so only the completion
     * callbacks dismiss it.
     */
    private val loadingPopup: BasePopupView = XPopup.Builder(context1)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asCustom(LoadingPopupView(context1))

    /**
     * The base popup inflates this layout into popupImplView, which onCreate binds to vb.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_batch_edit
    }

    /**
     * Leaves edit mode as soon as the dismiss starts, before the selection itself is cleared in
     * doAfterDismiss.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        vm.changeEditMode(false)
    }

    /**
     * The isSelect flags are reset inside runAsync(vm), while the selection list and both local
     * ids are reset right away after the call, so reopening starts with nothing selected and both
     * ids at 0.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        runAsync(vm) {
            vm.participantList.forEach {
                it.isSelect = false
            }

        }
        vm.participantSelectList.clear()
        vm.currentLocalId = 0
        vm.companyLocalId = 0
    }

    /**
     * Refreshes group and label data on each show; the empty callback means no row is rebuilt
     * here.
     */
    override fun doAfterShow() {
        super.doAfterShow()

        vm.updateParticipantGroupAndLabel {}
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        vb = DialogBatchEditBinding.bind(popupImplView)

        // Pushes the title and the back icon down by the status bar height, since the popup covers
        // the full screen behind the status bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight().toInt()
        val paramsTitle = vb.selectCount.layoutParams as ConstraintLayout.LayoutParams
        paramsTitle.topMargin = statusBarHeight
        val paramsIcon = vb.back.layoutParams as ConstraintLayout.LayoutParams
        paramsIcon.topMargin = statusBarHeight
        setClickListener(vb.back) {
            dismiss()
        }
        // Edit mode is turned on and the contacts are reloaded from the store before opening the
        // selector. After selection, group and label data are refreshed before the rows and count
        // are rebuilt.
        setClickListener(vb.selectCount) {
            vm.changeEditMode(true)
            vm.participantList.clear()
            vm.updateParticipantList()
            XPopup.Builder(context1)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(SelectContactPopupView(context1, vm, null){
                    vm.updateParticipantGroupAndLabel{
                        adapter.setList(vm.participantSelectList)
                        refreshCount()
                    }

                }).show()

        }
        // Only these two child views report clicks. The label area opens the same-name group/label
        // popup for that row, and the action icon removes the row.
        vb.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.action_image, R.id.comp_label_layout)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.comp_label_layout) {
                XPopup.Builder(context1)
                    .asCustom(SameNameGLPopupView(context1, vm, adapter.data[position]))
                    .show()

            } else {
                // Both lookups read adapter.data[position], so they must run before removeAt.
                // After it, the position would point at the next row. Each list is expected to
                // hold a contact with the row's localId.
                vm.participantSelectList.remove(vm.participantSelectList.get(
                    vm.participantSelectList.indexOfFirst { mit ->
                        mit.localId == adapter.data[position].localId
                    }
                ))
                vm.participantList.get(vm.participantList.indexOfFirst { mit ->
                    mit.localId == adapter.data[position].localId
                }).isSelect = false
                adapter.removeAt(position)
                refreshCount()
            }

        }
        // Empties the selection, the selected flags and the rows together, so the three stay in
        // step; refreshCount then shows the empty state.
        setClickListener(vb.clearList) {
            vm.participantSelectList.clear()
            vm.participantList.forEach {
                it.isSelect = false
            }
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            refreshCount()
        }

        // Applies the same two guards as the other group and label actions: nothing listed gives a
        // toast, and more than 50 rows (for example 51) opens the limit dialog instead.
        setClickListener(vb.addGroup) {
            if (adapter.data.isEmpty()) {
                showToast("请先选择要编辑的人脉")
                return@setClickListener
            }else if(adapter.data.size>50){
                showLimitDialog()
                return@setClickListener
            }
            // Clears the shared group and company lists and rewinds paging on vm, and sets the
            // type key that ConnectLabelPopupView2 reads, so the picker starts from page 0 with an
            // empty choice.
            vm.groupNameList2.clear()
            vm.companyNameList.clear()
            vm.labelTypeKey = "connectionGroup"
            vm.pageNo = 0

            vm.isLoaded = false
            XPopup.Builder(context1)
                .moveUpToKeyboard(false)
                .asCustom(ConnectLabelPopupView2(context1, vm) {
                    // When the picker closes, groupNameList2 holds the chosen groups. A non-empty
                    // list runs bindGroupsToContacts behind the loading popup, and an empty list
                    // only reloads the rows.
                    vm.refreshSelectedParticipants()

                    if (vm.groupNameList2.isNotEmpty()) {
                        (loadingPopup as LoadingPopupView).setLoadingStr("编辑中...")
                        loadingPopup.show()
                        vm.bindGroupsToContacts{
                            loadingPopup.dismiss()
                            showToast("操作成功")
                            vm.updateParticipantGroupAndLabel {
                                adapter.setList(vm.participantSelectList)
                            }
                        }
                    } else {
                        vm.updateParticipantGroupAndLabel {
                            adapter.setList(vm.participantSelectList)
                        }
                    }
                }).show()
        }

        // Follows the same steps as addGroup, but binds the choice with bindContactGroups.
        setClickListener(vb.deleteGroup) {
            if (adapter.data.isEmpty()) {
                showToast("请先选择要编辑的人脉")
                return@setClickListener
            }else if(adapter.data.size>50){
                showLimitDialog()
                return@setClickListener
            }
            vm.groupNameList2.clear()
            vm.companyNameList.clear()

            vm.labelTypeKey = "connectionGroup"
            vm.pageNo = 0

            vm.isLoaded = false
            XPopup.Builder(context1)
                .moveUpToKeyboard(false)
                .asCustom(ConnectLabelPopupView2(context1, vm) {
                    vm.refreshSelectedParticipants()

                    if (vm.groupNameList2.isNotEmpty()) {
                        (loadingPopup as LoadingPopupView).setLoadingStr("编辑中...")
                        loadingPopup.show()
                        vm.bindContactGroups {
                            loadingPopup.dismiss()
                            showToast("操作成功")
                            vm.updateParticipantGroupAndLabel {
                                adapter.setList(vm.participantSelectList)
                            }
                        }
                    } else {
                        vm.updateParticipantGroupAndLabel {
                            adapter.setList(vm.participantSelectList)
                        }
                    }
                }).show()
        }

        // Uses the label type key, and the chosen labels land in filterNameList, not
        // groupNameList2, so that is the list tested after the picker closes.
        setClickListener(vb.addLabel) {
            if (adapter.data.isEmpty()) {
                showToast("请先选择要编辑的人脉")
                return@setClickListener
            }else if(adapter.data.size>50){
                showLimitDialog()
                return@setClickListener
            }
            vm.filterNameList.clear()
            vm.labelNameList.clear()
            vm.labelTypeKey = "connectionLabel"
            vm.pageNo = 0

            vm.isLoaded = false
            XPopup.Builder(context1)
                .moveUpToKeyboard(false)
                .asCustom(ConnectLabelPopupView2(context1, vm) {
                    // A non-empty filterNameList runs bindConnectionLabels behind the loading
                    // popup; with no label chosen, only the rows are reloaded.
                    vm.refreshSelectedParticipants()

                    if (vm.filterNameList.isNotEmpty()) {
                        (loadingPopup as LoadingPopupView).setLoadingStr("编辑中...")
                        loadingPopup.show()
                        vm.bindConnectionLabels{
                            loadingPopup.dismiss()
                            showToast("操作成功")
                            vm.updateParticipantGroupAndLabel {
                                adapter.setList(vm.participantSelectList)
                            }
                        }
                    } else {
                        vm.updateParticipantGroupAndLabel {
                            adapter.setList(vm.participantSelectList)
                        }
                    }
                }).show()
        }

        // Follows the same steps as addLabel, but binds the choice with bindContactLabels.
        setClickListener(vb.deleteLabel) {
            if (adapter.data.isEmpty()) {
                showToast("请先选择要编辑的人脉")
                return@setClickListener
            }else if(adapter.data.size>50){
                showLimitDialog()
                return@setClickListener
            }
            vm.filterNameList.clear()
            vm.labelNameList.clear()
            vm.labelTypeKey = "connectionLabel"
            vm.pageNo = 0

            vm.isLoaded = false
            XPopup.Builder(context1)
                .moveUpToKeyboard(false)
                .asCustom(ConnectLabelPopupView2(context1, vm) {
                    vm.refreshSelectedParticipants()

                    if (vm.filterNameList.isNotEmpty()) {
                        (loadingPopup as LoadingPopupView).setLoadingStr("编辑中...")
                        loadingPopup.show()
                        vm.bindContactLabels{
                            loadingPopup.dismiss()
                            showToast("操作成功")
                            vm.updateParticipantGroupAndLabel {
                                adapter.setList(vm.participantSelectList)
                            }
                        }
                    } else {
                        vm.updateParticipantGroupAndLabel {
                            adapter.setList(vm.participantSelectList)
                        }
                    }
                }).show()
        }
        // Set on confirm; the deletion itself runs once the confirm popup is dismissed
        var isDelete = false
        // Only the empty check applies here; deletion has no 50-row limit.
        setClickListener(vb.deleteContact) {
            if (adapter.data.isEmpty()) {
                showToast("请先选择要编辑的人脉")
                return@setClickListener
            }
            // onDismiss runs on both cancel and confirm, so isDelete decides whether
            // batchDeleteContact runs.
            XPopup.Builder(context1).setPopupCallback(object :SimpleCallback(){
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    if(isDelete){
                        // After the delete, both vm lists and the rows are emptied, and
                        // contact_list_update is posted. This popup's own observer then reloads
                        // participantList through onContactListChanged.
                        vm.batchDeleteContact {
                            // Uses the same more-than-300 test as the confirm action, so the
                            // loading popup is dismissed only when it was shown.
                            if (vm.selectedCount>300) {
                                loadingPopup.dismiss()
                            }
                            adapter.notifyDataSetChanged()
                            vm.participantSelectList.clear()
                            vm.participantList.clear()
                            adapter.data.clear()
                            adapter.notifyDataSetChanged()
                            refreshCount()
                            LiveEventBus.get<Boolean>("contact_list_update").post(
                                false)
                        }

                    }
                }

            }
            ).asConfirm(
                "确定将这${adapter.data.size}个人脉删除吗？",
                "",
                "取消",
                "删除",
                {
                    // Shows the loading popup only for large deletions: 301 selected shows it, 300
                    // does not.
                    if (vm.selectedCount>300) {
                        (loadingPopup as LoadingPopupView).setLoadingStr("正在删除...")
                        loadingPopup.show()
                    }
                    isDelete = true
                },
                null,
                false,R.layout.layout_delete_popup

            ).show()
        }

        // The observer is tied to the activity's lifecycle, so it stays registered after this
        // popup is dismissed.
        LiveEventBus.get("contact_list_update", Boolean::class.java)
            .observe(context1 as AppCompatActivity) {
                onContactListChanged(it)
            }
    }

    /**
     * The true argument hides the cancel button, leaving a single acknowledge button; the delete
     * confirm passes false to keep both.
     */
    private fun showLimitDialog() {
        XPopup.Builder(context1)
            .asConfirm(
                "人脉数量超过限制",
                "批量操作群组或标签时，最多可选50人",
                "",
                "知道了",
                null,
                null,
                true,R.layout.layout_tip_popup
            ).show()
    }

    /**
     * The event value is ignored. Any post clears participantList, reloads group and label
     * data and refills the list from the store.
     */
    private fun onContactListChanged(b: Boolean?) {
        vm.participantList.clear()
        vm.updateParticipantGroupAndLabel { vm.updateParticipantList() }
    }

    /**
     * Reads the count from the adapter rows, not from vm. For example, 3 rows show (3) in the
     * title, reveal the clear button and hide the empty view, while 0 does the reverse.
     */
    private fun refreshCount() {
        val count = adapter.data.size
        vb.selectCount.text = "选择要编辑的人脉 ($count)"
        vb.clearList.visibility = if (count > 0) View.VISIBLE else View.GONE
        vb.empty.visibility = if (count == 0) View.VISIBLE else View.GONE

    }

    /**
     * Each row hides the checkbox and identity images and shows the action icon used for removal.
     * The item's groups and labels appear as a tag flow, or a hint when there are none.
     */
    inner class PersonAdapter(layoutId: Int = R.layout.item_person, data: MutableList<PersonBean>) :
        BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // setGone(id, true) hides a view. 0xFFFFFF has a zero alpha byte, so these backgrounds
            // are fully transparent.
            holder
                .setGone(R.id.idcard_image, true)
                .setGone(R.id.name_image, true)
                .setText(R.id.name_text, item.name)
                .setText(R.id.tx_textView, item.lastTwo)
                .setGone(R.id.check_image, true)
                .setGone(R.id.action_image, false)
                .setBackgroundColor(R.id.name_text, 0xFFFFFF)
            // The avatar is hidden and not loaded when headImg is null or empty, so loadImage only
            // ever gets a non-empty path.
            holder.setGone(R.id.head_imageView, item.headImg.isNullOrEmpty())
                .setBackgroundColor(R.id.more_image, 0xFFFFFF)
            if (!item.headImg.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.head_imageView).loadImage(context1, item.headImg!!)
            }
            holder.getView<ImageView>(R.id.check_image).isSelected = item.isSelect
            // colorIndex must be 0, 1 or 2 to index the three-entry bgArray.
            holder.getView<TextView>(R.id.tx_textView).setBackgroundResource(bgArray[item.colorIndex])
            // connection_textView shows only when the item has no groups or labels. The flow
            // layout and the clickable label area show only when it has some.
            holder.setGone(R.id.connection_textView,item.groupLabelList.isNullOrEmpty().not())
                .setGone(R.id.group_flowlayout,item.groupLabelList.isNullOrEmpty())
                .setGone(R.id.comp_label_layout,item.groupLabelList.isNullOrEmpty())
            if(item.groupLabelList.isNullOrEmpty().not()){
                val groupFlowLayout = holder.getView<TagFlowLayout>(R.id.group_flowlayout)
                groupFlowLayout
                    .adapter =
                    object : TagAdapter<String>(item.groupLabelList) {
                        // Builds a horizontal LinearLayout per tag, holding a text view followed
                        // by an icon that stays hidden.
                        override fun getView(parent: FlowLayout, position: Int, label: String?): View {
                            val layout = LinearLayout(groupFlowLayout.context)

                            val labelImageView =
                                ImageView(groupFlowLayout.context)
                            val labelTextView =
                                TextView(groupFlowLayout.context)
                            labelImageView
                                .setImageResource(R.drawable.group_label_icon)

                            labelTextView.setSingleLine()
                            // Single line with end ellipsis, capped at 100dp, so a long label is
                            // cut rather than wrapped.
                            labelTextView.maxWidth = 100.dpToPx()
                            labelTextView.ellipsize =
                                TextUtils.TruncateAt.END
                            labelTextView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                11f
                            )
                            labelTextView.setPadding(
                                vm.glPaddingSE,
                                vm.glPaddingTB,
                                vm.glPaddingSE,
                                vm.glPaddingTB
                            )
                            labelTextView.text = label
                            labelTextView.gravity = Gravity.CENTER
                            labelTextView.setTextColor(-9670534)
                            labelTextView
                                .setBackgroundResource(com.lxj.xpopupext.R.drawable.bg_f2f6ff_radius6_rectangle)

                            layout.addView(labelTextView)
                            layout.addView(labelImageView)
                            // The cast works only after addView, since LinearLayout assigns
                            // LinearLayout.LayoutParams to a child as it is added.
                            val labelParams = labelImageView
                                .layoutParams as LinearLayout.LayoutParams
                            labelParams.width = 6.dpToPx()
                            labelParams.height = 10.dpToPx()
                            labelParams.gravity = Gravity.CENTER_VERTICAL
                            labelParams.marginStart = 6.dpToPx()
                            labelImageView
                                .layoutParams = labelParams
                            labelImageView.visibility =
                                View.GONE
                            return layout
                        }
                    }
            }
            // The hint text appears only when groupLabelList is null or empty, matching the
            // visibility rules set above.
            if(item.groupLabelList.isNullOrEmpty()){
                holder.setGone(R.id.tv_tip, false)
                    .setText(R.id.tv_tip, "暂未设置群组和标签")
            }else{
                holder.setGone(R.id.tv_tip, true)
            }

        }

    }

    /**
     * Holds the three avatar backgrounds picked by each item's colorIndex in convert.
     */
    private val bgArray by lazy {
        intArrayOf(
            R.drawable.avatar1,
            R.drawable.avatar2,
            R.drawable.avatar3,
        )
    }

}
