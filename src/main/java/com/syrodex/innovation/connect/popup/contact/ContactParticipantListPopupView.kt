/*
 * Shows a full-screen list of the people related to a contact, built from the view model's posted
 * JSON entries, and lets the user select some or all of them and remove them after a confirmation.
 * The lazily built adapter list is the single source of row state. Row taps, the select-all label
 * and the remove button all read and write each bean's isSelect, the shared selectCount and the
 * iconImage selected state. A confirmed removal first hands the unfiltered list to the callback,
 * then keeps only the unselected rows.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.bindTagLayout
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.codePointLength
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.databinding.DialogContactParticipantListBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.AddContactViewModel

@SuppressLint("NotifyDataSetChanged", "ViewConstructor")
class ContactParticipantListPopupView(
    private val context1: Context,
    val vm: AddContactViewModel,
    val callback: (List<PersonBean>) -> Unit
) : BaseFullScreenPopupView(context1) {
    /**
     * Assigned in onCreate, so every handler and doAfterShow relies on onCreate having run first.
     */
    private lateinit var binding: DialogContactParticipantListBinding

    // Linked entries reuse the known participant; others get a placeholder built from the name
    private val adapter: ContactAdapter by lazy {
        ContactAdapter(data = ArrayList<PersonBean>().apply {
            // A null postJson leaves the list empty, and the subtitle then shows a count of zero.
            vm.postJson?.forEach { item ->
                val person = if (item.asJsonObject.getNonEmptyLong("connectionLocalId") > 0) {
                    val connectionId =
                        item.asJsonObject.getNonEmptyLong("connectionLocalId")
                    vm.participantList
                        .find { it.localId == connectionId }
                        ?.also { it.isSelect = false }
                        ?: PersonBean().also { it.name = item.asJsonObject.getJsonStringOrEmpty("name"); it.lastTwo = it.name.lastTwoChars()}
                } else {
                    PersonBean().also { it.name = item.asJsonObject.getJsonStringOrEmpty("name"); it.lastTwo = it.name.lastTwoChars() }
                }

                add(person)
            }
        })
    }
    /**
     * Starts at zero. The row toggle and the select-all handler keep it equal to the number of
     * rows whose isSelect is true.
     */
    private var selectCount = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_contact_participant_list

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DialogContactParticipantListBinding.bind(popupImplView)
        binding.backImage.setClickListener { dismiss() }
        // The full name is set first and is replaced below only when it is too long.
        binding.titleText.text = vm.contactDetail.name
        // A contact name over 8 characters shows only its first 8 code points plus "...", so a
        // 12-character name displays as 8 characters and "...". The same rule is repeated in
        // both dialog texts below.
        if (vm.contactDetail.name.codePointLength() > 8) {
            binding.titleText.text = "${vm.contactDetail.name.safeSubstringByCodePoints(0, 8)}..."
        }
        binding.subtitleText.text = "的全部相关人(${adapter.data.size})"
        binding.participantList.adapter = adapter
        // With animations off, the single-row refresh in the click handler redraws the row without
        // a change animation.
        binding.participantList.itemAnimator = null
        adapter.animationEnable = false
        // Taps on the row background toggle selection, and taps on the same-name tag open a
        // separate popup for that person.
        adapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.sameNameTag)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.sameNameTag) {
                XPopup.Builder(context1)
                    .asCustom(SameNameGLPopupView(context1, vm, adapter.data[position]))
                    .show()
            } else {
                adapter.data[position].let {
                    it.isSelect = !it.isSelect
                    // With 3 rows, selecting two gives a count of 2: the remove text becomes fully
                    // opaque but select-all stays off. Selecting the third makes 3 equal the list
                    // size, so select-all turns on.
                    selectCount = if (it.isSelect) selectCount + 1 else selectCount - 1
                    binding.countText.alpha = if (selectCount > 0) 1f else 0.7f
                    binding.iconImage.isSelected = selectCount == adapter.data.size
                    adapter.setData(position, it)
                }
            }
        }
        // The current select-all state decides the direction, so after every row is ticked one by
        // one, tapping the label clears all of them.
        binding.labelText.setClickListener {
            if (binding.iconImage.isSelected) {
                binding.iconImage.isSelected = false
                selectCount = 0
                adapter.data.forEach { it.isSelect = false }
            } else {
                binding.iconImage.isSelected = true
                selectCount = adapter.data.size
                adapter.data.forEach { it.isSelect = true }
            }
            binding.countText.alpha = if (selectCount > 0) 1f else 0.7f

            // Every row's flag may have changed, so the whole list is redrawn rather than one row.
            adapter.notifyDataSetChanged()
        }
        binding.countText.setClickListener {
            // With nothing selected, the tap does nothing and no confirmation appears.
            if (selectCount > 0) {
                XPopup.Builder(context1)
                    .asConfirm("确定要将所选的人脉从${
                        if (vm.contactDetail.name.codePointLength() > 8) {
                            "${vm.contactDetail.name.safeSubstringByCodePoints(0, 8)}..."
                        } else vm.contactDetail.name}的相关人中移除吗？",
                        "",
                        "取消",
                        "移除",
                        {
                            if (vm.postJson != null) {
                                // The callback runs before filtering, so it receives every row,
                                // including those about to be removed, each still carrying its
                                // isSelect flag.
                                callback(adapter.data)
                            }
                            // Despite its name, this collects the unselected people, which are the
                            // ones that stay.
                            val selectList: ArrayList<PersonBean> = arrayListOf()
                            adapter.data.forEach { person ->
                                if (!person.isSelect) selectList.add(person)
                            }
                            // Replacing the list leaves no row selected, which is why the count
                            // and select-all state are reset right after.
                            adapter.setList(selectList)
                            binding.countText.alpha = 0.7f
                            binding.iconImage.isSelected = false
                            selectCount = 0
                            binding.subtitleText.text = "的全部相关人(${adapter.data.size})"
                            // Once every row has been removed, the bottom panel appears with an
                            // empty-state message built from the same shortened name.
                            if (adapter.data.isEmpty()) {
                                binding.llBottom.visibility = View.VISIBLE
                                binding.confirmText.text = "人脉${
                                    if (vm.contactDetail.name.codePointLength() > 8) {
                                        "${vm.contactDetail.name.safeSubstringByCodePoints(0, 8)}..."
                                    } else vm.contactDetail.name
                                }暂无相关人"
                            }

                        },
                        null,
                        false,
                        R.layout.dialog_confirm_remove)
                    .show()
            }
        }
    }


    inner class ContactAdapter(
        layoutResId: Int = R.layout.item_contact,
        data: MutableList<PersonBean>,
    ) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // The fallback name and initials are written into the bean itself, not only into the
            // view, so they persist after the row is drawn.
            if (item.name.isEmpty()) {
                item.name = "未命名"
                item.lastTwo = "命名"
            }
            // The list reuses a general contact row: the count and icon are hidden, the selection
            // mark is shown, and the title background is fully transparent because its alpha byte
            // is zero.
            holder.setGone(R.id.countLayout, true)
                .setGone(R.id.iconImage, true)
                .setText(R.id.title, item.name)
                .setText(R.id.contactHead, item.lastTwo)
                .setGone(R.id.selectImage, false)
                .setBackgroundColor(R.id.title, 0x00FFFFFF)
                .setGone(R.id.contactImage, item.headImg.isNullOrEmpty())
            // Without a head image, the image view stays gone and the text initials in contactHead
            // remain visible.
            if (!item.headImg.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.contactImage).loadImage(
                    context1,
                    item.headImg!!,
                )
            }
            holder.getView<ImageView>(R.id.selectImage).isSelected = item.isSelect

            // Tags are bound with the padding values held by the view model.
            context1.bindTagLayout(holder, item, vm.glPaddingSE, vm.glPaddingTB)
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Posting defers the change until the view has been laid out. The top margin is then set
        // to the status bar height, so the close text sits below the status bar.
        binding.closeText.post {
            val param = binding.closeText.layoutParams as ConstraintLayout.LayoutParams
            param.topMargin = StatusBarUtils.getStatusBarHeight()
            binding.closeText.requestLayout()
        }
    }

    override fun getMaxWidth(): Int = 0


}
