/*
 * Shows a full-screen popup for choosing one parent label (a parent group when labelTypeKey is
 * "connectionGroup") from the view model's two-level label list, or choosing none. onCreate binds
 * the layout, attaches the node adapter and, in the callback passed to reloadLabels, fills it from
 * vm.linkList and expands the row that holds the current choice. Row taps either toggle expansion
 * or set vm.currentLabel and dismiss. Tapping the search text plays animUpSet, which opens
 * SearchConnectLabelPopupView, and that popup's callback plays animDownSet to restore the list.
 * State is shared through the view model: currentLabel, selectedIdList and the isExpanded flags on
 * linkList.
 */
package com.syrodex.innovation.connect.popup.contact

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.FirstContactLabelBean
import com.syrodex.innovation.connect.base.SecondContactLabelBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogParentConnectLabelBinding
import com.syrodex.innovation.connect.popup.SearchAnimFullPopupView
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.lxj.xpopup.XPopup

/**
 * 自行选择 父群组 弹窗
 */
class ParentConnectLabelPopupView(val vm: BaseConnectLabelViewModel, private var context1: Context) : SearchAnimFullPopupView(context1) {

    /**
     * Set in onCreate. The animator sets read it when they are first built, and the click handlers
     * read it when they run, so none of them may run before onCreate.
     */
    private lateinit var binding: DialogParentConnectLabelBinding

    inner class LabelAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(LabelItemProvider())
        }

        /**
         * Every row reports type 1, so both FirstContactLabelBean and SecondContactLabelBean rows
         * go to the single LabelItemProvider, which branches on the bean class instead.
         */
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return 1
        }

    }

    inner class LabelItemProvider : BaseNodeProvider() {
        override val itemViewType: Int get() {
            return 1
        }

        override val layoutId: Int get() {
            return R.layout.item_label
        }

        /**
         * Binds one row. The arrow is rotated 90 degrees when the node is expanded. The select
         * icon is checked when the row matches vm.currentLabel by id or by localId; a match on
         * either one is enough.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            (helper.getView<View>(R.id.iv_arrow)).rotation =
                if ((item as BaseExpandNode).isExpanded) 90f else 0f
            val select = helper.getView<ImageView>(R.id.iv_select)
            select.isSelected = vm.currentLabel != null &&
                (vm.currentLabel!!.id == (item as BaseContactLabelBean).id || vm.currentLabel!!.localId == item.localId)

            // Top-level rows hide the arrow when childNode is null or empty and sit flush left.
            // Second-level rows never show an arrow and are indented by 10 dp.
            if (item is FirstContactLabelBean) {
                helper.setText(R.id.tv_label, item.name)
                    .setGone(R.id.iv_arrow, item.childNode?.isEmpty() ?: true)
                helper.getView<TextView>(R.id.tv_label).setPadding(0, 0, 0, 0)
            } else if (item is SecondContactLabelBean) {
                helper.setText(R.id.tv_label, item.name)
                    .setGone(R.id.iv_arrow, true)
                helper.getView<TextView>(R.id.tv_label).setPadding(dpToPx(10), 0, 0, 0)
            }
        }

    }

    private val labelAdapter: LabelAdapter by lazy {
        LabelAdapter().apply {
            // Clicks are handled per child area, so the arrow area and the select area of the same
            // row do different things.
            addChildClickViewIds(R.id.arrow_area, R.id.select_area)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.arrow_area -> { // 点击箭头
                        val label = adapter.data[position] as BaseContactLabelBean
                        // Keeps vm.selectedIdList in step with the tapped label by localId: the id
                        // is removed when isSelect is true and added otherwise.
                        if (label.isSelect) { // 已经选中状态
                            vm.selectedIdList.remove(label.localId)
                        } else {
                            vm.selectedIdList.add(label.localId)
                        }
                        // Flips isExpanded on the top-level bean with the same localId, then
                        // resets the adapter from linkList so the rows are rebuilt. Each entry is
                        // cast to FirstContactLabelBean, so linkList must hold only top-level
                        // beans.
                        vm.linkList.forEach {
                            it as FirstContactLabelBean
                            if (it.localId == label.localId) {
                                val expanded = !it.isExpanded
                                it.isExpanded = expanded
                            }
                        }
                        (adapter as LabelAdapter).setNewInstance(vm.linkList)
                    }

                    R.id.select_area -> {// 点击勾选按钮
                        val label = adapter.data[position] as BaseContactLabelBean
                        // Picking a row makes it the current label, redraws the checks, unchecks
                        // the "no parent" icon and closes the popup.
                        vm.currentLabel = label
                        (adapter as LabelAdapter).notifyDataSetChanged()
                        if (binding.firstIcon.isSelected)
                            binding.firstIcon.isSelected = false
                        dismiss()
                    }
                }
            }
        }

    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_parent_connect_label
    }

    override fun doAfterShow() {
        super.doAfterShow()
        syncWidth(binding.secondText, binding.personal)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DialogParentConnectLabelBinding.bind(popupImplView)
        binding.title.setOnClickListener(this::onCloseClick)
        binding.personal.layoutManager = LinearLayoutManager(context1)
        binding.personal.adapter = labelAdapter
        vm.refreshLabelState()
        // For group labels, the header and the search hint switch to group wording; any other key
        // keeps the layout's own text.
        if (vm.labelTypeKey == "connectionGroup") {
            binding.content.setText("父群组")
            binding.secondText.setHint("搜索群组")
        }
        vm.reloadLabels {
            // An empty list is hidden with INVISIBLE, which keeps its space in the layout;
            // otherwise the adapter gets linkList.
            if (vm.linkList.isEmpty()) {
                binding.personal.visibility = INVISIBLE
            } else {
                binding.personal.visibility = VISIBLE
                labelAdapter.setNewInstance(vm.linkList)
            }
            if (vm.currentLabel != null) {
                var position = -1
                for ((i, item) in labelAdapter.data.withIndex()) {
                    val id = (item as BaseContactLabelBean).localId
                    // Targets the parent row when currentLabel has a pLocalId above 0, and
                    // otherwise the label's own row. For example, localId 7 with pLocalId 3
                    // expands the row whose localId is 3, revealing the chosen child. If no row
                    // matches, position stays -1 and nothing is expanded.
                    if (id == if (vm.currentLabel!!.pLocalId > 0) vm.currentLabel!!.pLocalId else vm.currentLabel!!.localId) {
                        position = i
                        break
                    }
                }
                if (position > -1) {
                    labelAdapter.expand(position)
                }
            }
        }
        binding.secondText.setOnClickListener(this::onLabelTextClick)
        binding.firstText.setOnClickListener(this::onNoLabelClick)
        // With no current label, the "no parent" option starts checked.
        if (vm.currentLabel == null) { // 无父群组
            binding.firstIcon.isSelected = true
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onLabelTextClick(view: View) {
        // Hides the list area while the search text slides up; the end listener of animDownSet
        // shows it again.
        animUpSet.start()
        binding.contentScroll.visibility = INVISIBLE
    }

    /**
     * Moves the search text up by animating its top margin from 70 dp to 18 dp, while its width
     * follows the values from createHideAnimator; both run together for 300 ms.
     */
    private val animUpSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            val widthAnimator = createHideAnimator(binding.personal).apply {
                addUpdateListener { valueAnimator ->
                    (binding.secondText.layoutParams as ViewGroup.MarginLayoutParams).width =
                        valueAnimator.animatedValue as Int
                    binding.secondText.requestLayout()
                }
                duration = 300
            }
            val marginAnimator = ValueAnimator.ofInt(dpToPx(70), dpToPx(18)).apply {
                addUpdateListener {
                    (binding.secondText.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        it.animatedValue as Int
                    binding.secondText.requestLayout()
                }
                duration = 300
            }
            play(marginAnimator).with(widthAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // When the slide finishes, opens the search popup with no shadow, no drag and
                    // no open animation. The mode argument passed is 2 when vm.isEnabled is true
                    // and 1 otherwise.
                    XPopup.Builder(context1)
                        .hasShadowBg(false)
                        .enableDrag(false)
                        .animationDuration(0)
                        .autoOpenSoftInput(false)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(
                            SearchConnectLabelPopupView(vm, context1,
                                if (vm.isEnabled) 2 else 1
                            ) {
                                // 重新执行 动画
                                animDownSet.start()
                                // The search popup's callback plays animDownSet first; if a label
                                // is set by then, this popup closes as well.
                                if (vm.currentLabel != null) {
                                    dismiss()
                                }
                            }
                        )
                        .show()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }
    }

    /**
     * Reverses animUpSet: the top margin goes from 18 dp back to 70 dp and the width follows
     * createShowAnimator, both over 300 ms.
     */
    private val animDownSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            val widthAnimator = createShowAnimator(binding.personal).apply {
                addUpdateListener { valueAnimator ->
                    (binding.secondText.layoutParams as ViewGroup.MarginLayoutParams).width =
                        valueAnimator.animatedValue as Int
                    binding.secondText.requestLayout()
                }
                duration = 300
            }
            val marginAnimator = ValueAnimator.ofInt(dpToPx(18), dpToPx(70)).apply {
                addUpdateListener {
                    (binding.secondText.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        it.animatedValue as Int

                    binding.secondText.requestLayout()
                }
                duration = 300
            }
            play(marginAnimator).with(widthAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // Restores the list and redraws the checks, so a choice made in the search
                    // popup shows here.
                    binding.contentScroll.visibility = VISIBLE
                    labelAdapter.notifyDataSetChanged()
                }

                override fun onAnimationCancel(animator: Animator) {
                }
            })
        }
    }

    private fun onNoLabelClick(view: View) {
        // The "no parent" choice acts only when its icon is unchecked and a label is set; then it
        // clears vm.currentLabel and checks the icon. In every case the popup closes.
        if (!binding.firstIcon.isSelected) { // 没有父群组时，不进行任何点击
            if(vm.currentLabel != null) {
                binding.firstIcon.isSelected = true
                vm.currentLabel = null
                labelAdapter.notifyDataSetChanged()
            }
        }
        dismiss()

    }

}
