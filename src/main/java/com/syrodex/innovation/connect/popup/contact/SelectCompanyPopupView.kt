/*
 * Shows a bottom list popup in one of three modes, picked from the view model's keys: gift
 * occasions, companies or posts. Each mode binds its own lazily built adapter straight to a filter
 * list owned by `vm`. The adapter's clicks write the selection back into `vm` (company id and
 * keyword, post option names, or occasion category names). `refreshList` reloads the active list
 * through a `vm` callback, then switches between the list and an empty-state header. Tapping the
 * search box plays a collapse animation, opens a separate search popup and replays the expand
 * animation when that popup calls back. When dismissed, it posts the company or post count on an
 * event bus.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogSelectCompanyBinding
import com.syrodex.innovation.connect.popup.SearchAnimPopupView
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class SelectCompanyPopupView(
    var vm: BaseConnectLabelViewModel,
    private var context1: Context
) : SearchAnimPopupView(context1) {

    /**
     * Bound in `onCreate`, so every lazy adapter, animator set and `refreshList` call must come
     * after it.
     */
    private lateinit var vb: DialogSelectCompanyBinding
    /**
     * Snapshot of `vm.searchKeyword` taken at the end of `onCreate`; the search callback compares
     * against it to tell whether a company was picked during the search.
     */
    private var keyword = ""
    /**
     * Kept as fields so `onDismiss` can remove the same observer instances that `onShow`
     * registered.
     */
    private val contactListObserver = Observer<Boolean> { onContactListUpdate(it) }
    private val contactLabelRemoveObserver = Observer<Boolean> { onContactLabelRemove(it) }

    /**
     * Lazy, so only the adapter for the active mode is built. It shares `vm.companyFilterList` by
     * reference, so a reload in `vm` only needs a `notifyDataSetChanged` here.
     */
    private val adapter by lazy {
        val adapter = CompanyAdapter(data = vm.companyFilterList)
        // Picking a company stores both its name and local id in `vm`, then closes the popup at
        // once. It is a single choice, unlike the toggles in the other two modes.
        adapter.setOnItemClickListener { _, _, position ->
            vm.searchKeyword = adapter.data[position].name
            vm.matchedCompanyId = adapter.data[position].localId
            dismiss()
        }
        adapter
    }
    private val postAdapter by lazy {
        val adapter = PostAdapter(data = vm.postFilterList)
        // Toggles the post name in `vm.optionList` with no upper limit, then rebinds every row so
        // the check marks follow the list.
        adapter.setOnItemClickListener { _, _, position ->
            val post = adapter.data[position]
            if (vm.optionList.contains(post.name)) {
                vm.optionList.remove(post.name)
            }else {
                vm.optionList.add(post.name)
            }
            adapter.notifyDataSetChanged()
        }
        adapter
    }
    private val occasionAdapter by lazy {
        val adapter = OccasionAdapter(data = vm.occasionFilterList)
        // Toggles the occasion name in `vm.categoryList`, capped at three. With 3 names already
        // stored, `size > 2` holds, so a fourth tap only shows the toast. With 2 names stored, the
        // name is added, making 3.
        adapter.setOnItemClickListener { _, _, position ->
            val post = adapter.data[position]
            if (vm.categoryList.contains(post.name)) {
                vm.categoryList.remove(post.name)
            }else {
                // Removal is always allowed; the cap is only checked before adding.
                if (vm.categoryList.size > 2) {
                    showToast("最多只能设置三个送礼场合")
                }else {
                    vm.categoryList.add(post.name)
                }
            }
            adapter.notifyDataSetChanged()
        }
        adapter
    }

    private val animDownSet by lazy {
        val set = AnimatorSet()

        // Animates the search box's width with the values from the inherited show animator. The
        // animator is built for `companyRecycler` but applied to `titleText`.
        val bodyRecyclerAnimator = createShowAnimator(vb.companyRecycler)
        bodyRecyclerAnimator.addUpdateListener {
            val layoutParams = vb.titleText.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = (it.animatedValue as Int)
            vb.titleText.requestLayout()
        }
        bodyRecyclerAnimator.duration = 300

        // This moves the search box's top margin from 18dp to 70dp over the same 300 ms as the
        // width change.
        val topAnimator = ValueAnimator.ofInt(dpToPx(18), dpToPx(70))
        topAnimator.addUpdateListener {
            val layoutParams = vb.titleText.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = (it.animatedValue as Int)
            vb.titleText.requestLayout()
        }
        topAnimator.duration = 300

        // Both animators start together and both run 300 ms, so width and margin finish in step.
        set.play(topAnimator).with(bodyRecyclerAnimator)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            // The list area is made visible only once the expand finishes; `onSearchAreaClick` hid
            // it before the collapse.
            override fun onAnimationEnd(animator: Animator) {
                vb.companyScroll.visibility = View.VISIBLE
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })

        set
    }

    /**
     * Reverse of `animDownSet`: shrinks the width and moves the top margin from 70dp back to 18dp.
     */
    private val animUpSet by lazy {
        val set = AnimatorSet()
        val recyclerAnimator = createHideAnimator(vb.companyRecycler)
        recyclerAnimator.addUpdateListener {
            val layoutParams = vb.titleText.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = (it.animatedValue as Int)
            vb.titleText.requestLayout()
        }
        recyclerAnimator.duration = 300

        val topAnimator = ValueAnimator.ofInt(dpToPx(70), dpToPx(18))
        topAnimator.addUpdateListener {
            val layoutParams = vb.titleText.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = (it.animatedValue as Int)
            vb.titleText.requestLayout()
        }
        topAnimator.duration = 300

        set.play(topAnimator).with(recyclerAnimator)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // Once collapsed, opens the search popup. Its callback replays the expand
                // animation and then refreshes the list for the active mode.
                SearchCompanyPopupView2(vm, context1, callback = {
                    animDownSet.start()
                    if (vm.postTypeKey == "giftOccasion") {
                        refreshList()
                    }else if (vm.companyTypeKey == "company") {
                        // In company mode, a changed keyword means a company was chosen in the
                        // search popup. That choice is taken as the selection and closes this
                        // popup. An unchanged keyword only replays the expand animation.
                        if (vm.searchKeyword != keyword) {
                            adapter.notifyDataSetChanged()
                            dismiss()
                        }
                    }else {
                        refreshList()
                    }
                }).run {
                    // Zero animation duration and no shadow let the search popup take over right
                    // after the collapse; it is destroyed on dismiss, so each search builds a new
                    // one.
                    XPopup.Builder(context1)
                        .hasShadowBg(false)
                        .enableDrag(false)
                        .animationDuration(0)
                        .autoOpenSoftInput(false)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(this)
                        .show()
                }
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })

        set
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_company
    }

    /**
     * Mode checks run in a fixed order: `postTypeKey == "giftOccasion"` wins over
     * `companyTypeKey`. Company mode keeps the layout's own texts; the other two modes overwrite
     * them.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        vb = DialogSelectCompanyBinding.bind(popupImplView)
        vb.confirmText.setOnClickListener { onCancelClick(it) }

        vb.companyRecycler.layoutManager = LinearLayoutManager(context1)
        if (vm.postTypeKey == "giftOccasion") {
            vb.companyRecycler.adapter = occasionAdapter
            vb.titleLabel.text = "赠送场合"
            vb.countText.text = "创建场合"
            vb.titleText.hint = "搜索场合名称"
            vb.subtitleText.text = "暂无场合"
            vb.statusText.text = "去创建场合"
        }else if (vm.companyTypeKey == "company") {
            vb.companyRecycler.adapter = adapter
        }else {
            vb.companyRecycler.adapter = postAdapter
            vb.titleLabel.text = "职位"
            vb.countText.text = "创建职位"
            vb.titleText.hint = "搜索职位名称"
            vb.subtitleText.text = "暂无职位"
            vb.statusText.text = "去创建职位"
        }
        // Both the empty-state link and the header button lead to the same creation popup.
        vb.statusText.setOnClickListener { onCreateOccasionClick(it) }
        vb.countText.setOnClickListener { onCreatePostClick(it) }

        refreshList()

        // Opens the management popup over this one, sliding in from the bottom.
        vb.nameText.setClickListener {
            XPopup.Builder(context1)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .hasShadowBg(false)
                .asCustom(ConnectCompanyPopupView(context1, vm, "管理"))
                .show()
        }
        vb.arrowIcon.setOnClickListener { onContactFieldClick(it) }
        vb.titleText.setOnClickListener { onSearchAreaClick(it) }

        // Taken after `refreshList` is started. It holds whatever keyword `vm` has when the popup
        // opens, before any search.
        keyword = vm.searchKeyword
    }

    private fun onCancelClick(forward: View) {
        dismiss()
    }

    private fun onCreateOccasionClick(forward: View) {
        showCreatePopup()
    }

    private fun onCreatePostClick(forward: View) {
        showCreatePopup()
    }

    private fun onContactListUpdate(data: Boolean) {
        refreshList()
    }

    private fun onContactLabelRemove(data: Boolean) {
        refreshList()
    }

    private fun onContactFieldClick(forward: View) {
        XPopup.Builder(context1)
            .moveUpToKeyboard(false)
            .asCustom(ContactFiledGuidePopupView(context1, "companyPosition"))
            .show()
    }

    /**
     * Uses INVISIBLE rather than GONE, so the list keeps its space while the search box animates.
     */
    private fun onSearchAreaClick(forward: View) {
        animUpSet.start()
        vb.companyScroll.visibility = View.INVISIBLE
    }

    /**
     * After creating an item, company mode re-runs `vm.matchCompanyId` so the selection follows
     * the new list. Every mode then reloads and closes this popup.
     */
    private fun showCreatePopup() {
        val content = CreateCompanyPopupView(vm, context1, null, "", null, null, {
            if (vm.companyTypeKey == "company") {
                vm.matchCompanyId()
            }
            refreshList()
            dismiss()
        })
        XPopup.Builder(context1)
            .popupAnimation(PopupAnimation.TranslateFromBottom)
            .hasShadowBg(false)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .asCustom(content)
            .show()
    }
    /**
     * The three branches are the same apart from the source list, adapter and count text. The `vm`
     * load method runs the callback, which does the view updates.
     */
    private fun refreshList() {
        if (vm.postTypeKey == "giftOccasion") {
            vm.loadOccasions {
                // Empty state hides the list, search box and logo and shows the header. It clears
                // the count text but leaves `cancelText`'s visibility as it was.
                if (vm.occasionFilterList.isEmpty()) {
                    vb.companyScroll.visibility = View.GONE
                    vb.titleText.visibility = View.GONE
                    vb.logoIcon.visibility = View.GONE
                    vb.listHeader.visibility = View.VISIBLE
                    vb.cancelText.text = ""
                }else {
                    vb.titleText.visibility = View.VISIBLE
                    vb.logoIcon.visibility = View.VISIBLE
                    vb.listHeader.visibility = View.GONE
                    vb.companyScroll.visibility = View.VISIBLE
                    occasionAdapter.notifyDataSetChanged()
                    vb.cancelText.visibility = View.VISIBLE
                    // With 4 occasions loaded, the count text is built from the template with 4.
                    vb.cancelText.text = "共${vm.occasionFilterList.size}个场合"
                }
            }
        }else if (vm.companyTypeKey == "company") {
            vm.reloadCompanyList {
                if (vm.companyFilterList.isEmpty()) {
                    vb.companyScroll.visibility = View.GONE
                    vb.titleText.visibility = View.GONE
                    vb.logoIcon.visibility = View.GONE
                    vb.listHeader.visibility = View.VISIBLE
                    vb.cancelText.text = ""
                }else {
                    vb.titleText.visibility = View.VISIBLE
                    vb.logoIcon.visibility = View.VISIBLE
                    vb.listHeader.visibility = View.GONE
                    vb.companyScroll.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                    vb.cancelText.visibility = View.VISIBLE
                    vb.cancelText.text = "共${vm.companyFilterList.size}个公司/组织"
                }
            }
        }else {
            vm.resetPostList {
                if (vm.postFilterList.isEmpty()) {
                    vb.companyScroll.visibility = View.GONE
                    vb.titleText.visibility = View.GONE
                    vb.logoIcon.visibility = View.GONE
                    vb.listHeader.visibility = View.VISIBLE
                    vb.cancelText.text = ""
                }else {
                    vb.titleText.visibility = View.VISIBLE
                    vb.logoIcon.visibility = View.VISIBLE
                    vb.listHeader.visibility = View.GONE
                    vb.companyScroll.visibility = View.VISIBLE
                    postAdapter.notifyDataSetChanged()
                    vb.cancelText.visibility = View.VISIBLE
                    vb.cancelText.text = "共${vm.postFilterList.size}个职位"
                }
            }
        }
    }

    /**
     * Occasion mode posts nothing. The other modes publish the list size, as a Long, under the bus
     * key their counterpart listens to.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        if (vm.postTypeKey != "giftOccasion") {
            if (vm.companyTypeKey == "company") {
                LiveEventBus.get<Any>("update_company_count").post(vm.companyFilterList.size.toLong())
            }else {
                LiveEventBus.get<Any>("update_post_count").post(vm.postFilterList.size.toLong())
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // context1 must be an AppCompatActivity or this cast throws. The observers are added on
        // each show and removed when this popup is dismissed.
        LiveEventBus.get("contact_list_update", Boolean::class.java).observe(context1 as AppCompatActivity, contactListObserver)
        LiveEventBus.get("contact_label_list_remove", Boolean::class.java).observe(context1 as AppCompatActivity, contactLabelRemoveObserver)
    }

    /**
     * Pairs with `onShow`, so repeated show and dismiss cycles do not pile up observers.
     */
    override fun onDismiss() {
        super.onDismiss()
        LiveEventBus.get("contact_list_update", Boolean::class.java).removeObserver(contactListObserver)
        LiveEventBus.get("contact_label_list_remove", Boolean::class.java).removeObserver(contactLabelRemoveObserver)
    }

    /**
     * Focus goes to the confirm text rather than the search box, so no field takes input when
     * shown. Widths are synced here, after layout, before any animation uses them.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        vb.confirmText.requestFocus()
        syncWidth(vb.titleText, vb.companyRecycler)
    }

    /**
     * Returns 0 in place of any inherited maximum width.
     */
    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Each row's mark is selected when its `localId` equals `vm.matchedCompanyId`, so at most one
     * company row shows as selected.
     */
    inner class CompanyAdapter(
        layoutResId: Int = R.layout.detail_company_list_item,
        data: MutableList<BoxCompanyBean>
    ) : BaseQuickAdapter<BoxCompanyBean, BaseViewHolder>(
        layoutResId,
        data
    ) {
        override fun convert(holder: BaseViewHolder, item: BoxCompanyBean) {
            holder.setText(R.id.companyNameText, item.name)
            holder.getView<ImageView>(R.id.selectItemImage).isSelected = vm.matchedCompanyId == item.localId
        }
    }

    inner class PostAdapter(
        layoutResId: Int = R.layout.detail_company_list_item,
        data: MutableList<BoxPostBean>
    ) : BaseQuickAdapter<BoxPostBean, BaseViewHolder>(
        layoutResId,
        data
    ) {
        /**
         * The row is marked when the post's name is in `vm.optionList`, so posts with the same
         * name are selected together. The select drawable is set on every bind.
         */
        override fun convert(holder: BaseViewHolder, item: BoxPostBean) {
            holder.setText(R.id.companyNameText, item.name)
            holder.getView<ImageView>(R.id.selectItemImage).apply {
                isSelected = vm.optionList.contains(item.name)
                setImageResource(R.drawable.item_connect_select)
            }
        }
    }

    inner class OccasionAdapter(
        layoutResId: Int = R.layout.detail_company_list_item,
        data: MutableList<BoxOccasionBean>
    ) : BaseQuickAdapter<BoxOccasionBean, BaseViewHolder>(
        layoutResId,
        data
    ) {
        /**
         * Same as the post rows but checked against `vm.categoryList`, the list capped at three by
         * the click handler.
         */
        override fun convert(holder: BaseViewHolder, item: BoxOccasionBean) {
            holder.setText(R.id.companyNameText, item.name)
            holder.getView<ImageView>(R.id.selectItemImage).apply {
                isSelected = vm.categoryList.contains(item.name)
                setImageResource(R.drawable.item_connect_select)
            }
        }
    }
}
