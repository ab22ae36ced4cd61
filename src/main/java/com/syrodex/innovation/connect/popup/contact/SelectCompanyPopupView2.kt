/*
 * Shows a popup that lists the companies in vm.companyFilterList, where tapping a row toggles its
 * name in vm.groupNameList, and each row reads that same list back when drawn to show its check
 * mark. onCreate binds the layout, wires the adapter and the text buttons, then asks the view
 * model to reload, and refreshCompanyList switches between an empty header and the counted list.
 * Tapping the title plays a collapse animation whose end opens a search popup, and that popup's
 * callback plays the expand animation and rebinds the rows. On dismiss the current list size is
 * posted on the "update_company_count" event.
 */
package com.syrodex.innovation.connect.popup.contact

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogSelectCompanyBinding
import com.syrodex.innovation.connect.popup.SearchAnimPopupView
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 选择公司弹窗
 */
class SelectCompanyPopupView2(
    var vm: BaseConnectLabelViewModel,
    private val popupContext: Context
) : SearchAnimPopupView(popupContext) {

    /**
     * Bound in onCreate, and every click handler, animator and reload callback reads it, so none
     * of them may run before onCreate.
     */
    private lateinit var vb: DialogSelectCompanyBinding
    /**
     * Copied from vm.searchKeyword at the end of onCreate; no other code in this class reads it.
     */
    private var searchKeyword = ""

    /**
     * Wraps vm.companyFilterList itself, so when a reload changes that list the rows show it after
     * a notify call.
     */
    private val companyAdapter by lazy {
        CompanyAdapter(data = vm.companyFilterList).apply {
            // Selection is kept by name rather than by position: a name already in groupNameList
            // is removed, otherwise it is added.
            setOnItemClickListener { adapter, view, position ->
                val item = (adapter.data[position] as BoxCompanyBean)
                val name = item.name
                if (vm.groupNameList.contains(name)) {
                    vm.groupNameList.remove(name)
                } else {
                    vm.groupNameList.add(name)
                }
                // Every row is rebound, since other rows may share the clicked name and must
                // show the same check state.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_select_company
    override fun getMaxWidth() = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binds to popupImplView, the view inflated from getImplLayoutId.
        vb = DialogSelectCompanyBinding.bind(popupImplView)
        // 点击关闭弹窗
        vb.confirmText.setOnClickListener { dismiss() }
        vb.companyRecycler.layoutManager = LinearLayoutManager(popupContext)
        vb.companyRecycler.adapter = companyAdapter
        vb.searchContainer.visibility = View.GONE
        vb.spacer.visibility = View.GONE
        vb.companyNameText.visibility = View.GONE
        // Set to true each time the popup is created, whatever value it held before.
        vm.isSelectAll = true
        // 点击弹出新建公司弹窗
        vb.statusText.setOnClickListener { showCreateCompanyPopup() }
        // The empty or list layout is chosen inside the reload callback, not here.
        refreshCompanyList()
        // 点击搜索 → 播放收起动画并隐藏列表
        vb.titleText.setOnClickListener {
            // animUpSet is built on the first tap; the list is hidden at once while the title
            // shrinks and moves up.
            animUpSet.start()
            vb.companyScroll.visibility = View.INVISIBLE
        }
        searchKeyword = vm.searchKeyword
    }

    /** 弹出新建公司弹窗，回调时刷新公司列表 */
    private fun showCreateCompanyPopup() {
        XPopup.Builder(popupContext)
            .popupAnimation(PopupAnimation.TranslateFromBottom)
            .hasShadowBg(false)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .asCustom(CreateCompanyPopupView(vm, popupContext, null, "", null, null) {
                refreshCompanyList()
            })
            .show()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Posts the size as a Long, so five companies post 5L.
        LiveEventBus.get<Any>("update_company_count").post(vm.companyFilterList.size.toLong())
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Runs once the show is complete, so the views have been laid out before syncWidth is
        // given the title and the list.
        vb.confirmText.requestFocus()
        syncWidth(vb.titleText, vb.companyRecycler)
    }

    /**
     * Declared inner so that convert can read vm; every row takes its check state from
     * groupNameList.
     */
    inner class CompanyAdapter(
        layoutResId: Int = 2131493280,
        data: MutableList<BoxCompanyBean>
    ) : BaseQuickAdapter<BoxCompanyBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: BoxCompanyBean) {
            holder.setText(R.id.groupNameText, item.name)
            holder.getView<ImageView>(R.id.selectImg).apply {
                setImageResource(2131231470)
                // Two rows with the same name are both selected or both cleared.
                isSelected = vm.groupNameList.contains(item.name)
            }
        }
    }

    /**
     * Built on first start, so vb must be bound by then. Both animators write to the same searchTv
     * layout params and run together for 300 ms, so width and top margin land at once. For
     * example, at density 2 the top margin moves from 36 to 128 px.
     */
    private val animDownSet: AnimatorSet by lazy {
        val set = AnimatorSet()

        // searchTv 宽度跟随 RecyclerView 展开动画
        val recyclerWidthAnim = createShowAnimator(vb.companyRecycler)
        recyclerWidthAnim.addUpdateListener { animation ->
            val lp = vb.titleText.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = animation.animatedValue as Int
            vb.titleText.requestLayout()
        }
        recyclerWidthAnim.duration = 300

        // searchTv 向下移动 18→64dp
        val countTopAnim = ValueAnimator.ofInt(18.dpToPx(), 64.dpToPx())
        countTopAnim.addUpdateListener { animation ->
            val lp = vb.titleText.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = animation.animatedValue as Int
            vb.titleText.requestLayout()
        }
        countTopAnim.duration = 300

        // Both animators start together, and the set ends when the longer one ends; both take 300
        // ms here.
        set.play(countTopAnim).with(recyclerWidthAnim)
        set.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The list reappears only after the title has reached its lower position.
                vb.companyScroll.visibility = View.VISIBLE
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
            override fun onAnimationStart(animation: android.animation.Animator) {}
        })

        set
    }

    /**
     * Mirrors animDownSet: the top margin returns from 64 dp to 18 dp (128 to 36 px at density 2)
     * while the title width follows the hiding list. Its end listener opens the search popup, so
     * search appears only after the title has settled.
     */
    private val animUpSet: AnimatorSet by lazy {
        val set = AnimatorSet()

        val recyclerWidthAnim = createHideAnimator(vb.companyRecycler)
        recyclerWidthAnim.addUpdateListener { animation ->
            val lp = vb.titleText.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = animation.animatedValue as Int
            vb.titleText.requestLayout()
        }
        recyclerWidthAnim.duration = 300

        // searchTv 向上移动 64→18dp
        val countTopAnim = ValueAnimator.ofInt(64.dpToPx(), 18.dpToPx())
        countTopAnim.addUpdateListener { animation ->
            val lp = vb.titleText.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = animation.animatedValue as Int
            vb.titleText.requestLayout()
        }
        countTopAnim.duration = 300

        set.play(countTopAnim).with(recyclerWidthAnim)
        set.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 动画结束后弹出搜索公司弹窗
                XPopup.Builder(popupContext)
                    .hasShadowBg(false).animationDuration(0).autoOpenSoftInput(false).isDestroyOnDismiss(true).moveUpToKeyboard(false)
                    .asCustom(SearchCompanyPopupView2(vm, popupContext) {
                        // 回调时重新播放展开动画并刷新公司列表
                        animDownSet.start()
                        // Rows are rebound so their check marks reread groupNameList after the
                        // search popup has closed.
                        companyAdapter.notifyDataSetChanged()
                    })
                    .show()
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
            override fun onAnimationStart(animation: android.animation.Animator) {}
        })

        set
    }

    /** 刷新公司列表，根据数量切换空态/列表态 */
    private fun refreshCompanyList() {
        // The branch below runs only when the reload reports back, and it reads the list as it
        // stands at that moment.
        vm.reloadCompanyList {
            if (vm.companyFilterList.isEmpty()) {
                // 空态：隐藏列表和搜索，显示 listHeader
                vb.companyScroll.visibility = View.GONE
                vb.titleText.visibility = View.GONE
                vb.logoIcon.visibility = View.GONE
                vb.listHeader.visibility = View.VISIBLE
                // In the empty state the count text is cleared.
                vb.cancelText.text = ""
            } else {
                // 非空态：显示搜索和列表，隐藏 listHeader
                vb.titleText.visibility = View.VISIBLE
                vb.logoIcon.visibility = View.VISIBLE
                vb.listHeader.visibility = View.GONE
                vb.companyScroll.visibility = View.VISIBLE
                vb.cancelText.visibility = View.VISIBLE
                companyAdapter.notifyDataSetChanged()
                // For example, three entries give "共3个公司/组织".
                vb.cancelText.text = "共${vm.companyFilterList.size}个公司/组织"
            }
        }
    }
}
