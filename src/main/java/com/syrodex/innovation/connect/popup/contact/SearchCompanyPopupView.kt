/*
 * Bottom popup that searches one of three lists held by the shared view model and lets the user
 * pick, open or create an entry. The mode is occasions when postTypeKey is "giftOccasion",
 * otherwise companies when companyTypeKey is "company", otherwise posts. onCreate binds the layout
 * and attaches one adapter for the mode. Each edit stores the trimmed text in vm.searchKeyword and
 * triggers the matching vm reload, whose callback passes the list's emptiness to setViewChange.
 * Row taps open child popups whose completion posts false on "contact_list_update" and reloads the
 * same list. When companyState is 1 the popup is a picker, and every dismissal hides the keyboard
 * and then invokes callback.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.showActivityMessage
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogSearchCompanyBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel

/**
 * vm is shared with every child popup opened here. context1 must be a BaseNoModelActivity2,
 * because the create-failure paths cast it to one. callback runs after each dismissal.
 */
class SearchCompanyPopupView(
    val vm: BaseConnectLabelViewModel,
    var context1: Context,
    var callback: () -> Unit
) : BaseBottomPopupView(context1) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_company
    }

    /**
     * Returns 0 instead of inheriting the base popup's maximum width.
     */
    override fun getMaxWidth(): Int {
        return 0
    }


    /**
     * Built lazily, so only the adapter that onCreate attaches for the active mode is created.
     * Each is handed the matching vm list, and setViewChange later only calls notifyDataSetChanged
     * rather than passing new data.
     */
    private val adapter by lazy {
        SearchCompanyAdapter(data = vm.companyList)
    }
    private val postAdapter by lazy {
        PostAdapter(data = vm.postList)
    }
    private val occasionAdapter by lazy {
        OccasionAdapter(data = vm.occasionList)
    }


    /**
     * Assigned in onCreate. The click handlers, the text watcher and doAfterDismiss all read it,
     * so none of them may run before onCreate.
     */
    private lateinit var vb: DialogSearchCompanyBinding

    /**
     * Whole-row tap on an occasion opens CreateCompanyPopupView from the bottom with the occasion
     * as its last argument. The child popup has no shadow, no drag, no automatic keyboard, and it
     * is destroyed on dismiss.
     */
    private fun onOccasionItemClick(
        adapter: BaseQuickAdapter<BoxOccasionBean, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        XPopup.Builder(context1)
            .popupAnimation(PopupAnimation.TranslateFromBottom)
            .hasShadowBg(false)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .asCustom(
                CreateCompanyPopupView(
                    vm,
                    context1,
                    null,
                    "",
                    null,
                    adapter.data[position] as BoxOccasionBean
                ) {
                    // On completion, notifies subscribers of "contact_list_update" with false,
                    // then reloads occasions and reapplies the results or empty state for the new
                    // list.
                    LiveEventBus.get<Boolean>("contact_list_update").post(false)
                    vm.reloadOccasions {
                        setViewChange(vm.occasionList.isEmpty())
                    }
                }
            )
            .show()
    }
    /**
     * Receives clicks on the bg and count_text child views registered in onCreate.
     */
    private fun onCompanyItemChildClick(
        adapter: BaseQuickAdapter<BoxCompanyBean, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Picker mode does not check view.id, so a tap on either child view selects the company.
        if (vm.companyState == 1) {
            // A company whose personBeanList is null or empty cannot be picked: a toast appears
            // and the popup stays open.
            if ((adapter.data[position] as BoxCompanyBean).personBeanList.isNullOrEmpty()) {
                showToast("该公司/组织内暂无人脉")
            } else {
                // Set before dismiss(), so the value is already in place when doAfterDismiss
                // invokes callback.
                vm.selectedCompany = adapter.data[position] as BoxCompanyBean
                dismiss()
            }
        } else {
            // count_text opens the contact selection popup sliding in from the right. Any other
            // registered child (bg) opens CreateCompanyPopupView with this company as its third
            // argument.
            if (view.id == R.id.count_text) {
                // The keyboard is hidden only if the search field holds focus before the side
                // popup opens.
                if (vb.searchInput.hasFocus()) {
                    KeyboardUtils.hideSoftInput(vb.searchInput)
                }
                XPopup.Builder(context1)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(
                        SetSelectContactPopupView(
                            context1,
                            vm,
                            adapter.data[position] as BoxCompanyBean
                        ) {
                            LiveEventBus.get<Boolean>("contact_list_update").post(false)
                            vm.reloadCompanies {
                                setViewChange(vm.companyList.isEmpty())
                            }
                        }
                    ).show()
            } else {
                XPopup.Builder(context1)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .hasShadowBg(false)
                    .enableDrag(false)
                    .autoOpenSoftInput(false)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(
                        CreateCompanyPopupView(
                            vm,
                            context1,
                            adapter.data[position] as BoxCompanyBean,
                            "",
                            null,
                            null
                        ) {
                            LiveEventBus.get<Boolean>("contact_list_update").post(false)
                            vm.reloadCompanies {
                                setViewChange(vm.companyList.isEmpty())
                            }
                        }
                    )
                    .show()
            }
        }
    }

    // Shows either the result list or the empty state with a "create" option
    @SuppressLint("SetTextI18n")
    private fun setViewChange(isEmpty: Boolean) {
        // Occasion mode is tested before companyTypeKey, in the same order as onCreate. Example:
        // if the keyword "abc" yields no occasions, tagLayout replaces the list and the header
        // quotes abc as the name to create.
        if (vm.postTypeKey == "giftOccasion") {
            if (isEmpty) {
                vb.tagLayout.visibility = View.VISIBLE
                vb.recyclerView.visibility = View.GONE
                vb.titleText.text = "无符合条件的场合"
                vb.headerText.text = "直接创建\"${vm.searchKeyword}\""
            } else {
                vb.tagLayout.visibility = View.GONE
                vb.recyclerView.visibility = View.VISIBLE
                occasionAdapter.notifyDataSetChanged()
            }
        } else {
            if (isEmpty) {
                vb.tagLayout.visibility = View.VISIBLE
                vb.recyclerView.visibility = View.GONE
                // The noun in the title depends on companyTypeKey: it uses the company wording for
                // "company" and the post wording otherwise.
                vb.titleText.text = "无符合条件的${if (vm.companyTypeKey == "company") "公司/组织" else "职位"}"
                vb.headerText.text = "直接创建\"${vm.searchKeyword}\""
            } else {
                vb.tagLayout.visibility = View.GONE
                vb.recyclerView.visibility = View.VISIBLE
                // Only the adapter that onCreate attached for this mode is notified; the key test
                // matches the one in onCreate.
                if (vm.companyTypeKey == "company") {
                    adapter.notifyDataSetChanged()
                } else {
                    postAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Post rows split the same way as company rows, but there is no picker mode. The post is
     * passed as the fifth argument both to SetSelectContactPopupView (with the third and fourth
     * arguments null) and to CreateCompanyPopupView.
     */
    private fun onPostItemChildClick(
        adapter: BaseQuickAdapter<BoxPostBean, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        if (view.id == R.id.count_text) {
            if (vb.searchInput.hasFocus()) {
                KeyboardUtils.hideSoftInput(vb.searchInput)
            }

            XPopup.Builder(context1)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(
                    SetSelectContactPopupView(
                        context1,
                        vm,
                        null,
                        null,
                        adapter.data[position] as BoxPostBean
                    ) {
                        LiveEventBus.get<Boolean>("contact_list_update").post(false)
                        vm.reloadPostsByKeyword {
                            setViewChange(vm.postList.isEmpty())
                        }
                    }
                ).show()
        } else {
            XPopup.Builder(context1)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .hasShadowBg(false)
                .enableDrag(false)
                .autoOpenSoftInput(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(
                    CreateCompanyPopupView(
                        vm,
                        context1,
                        null,
                        "",
                        adapter.data[position] as BoxPostBean,
                        null
                    ) {
                        LiveEventBus.get<Boolean>("contact_list_update").post(false)
                        vm.reloadPostsByKeyword {
                            setViewChange(vm.postList.isEmpty())
                        }
                    }
                )
                .show()
        }
    }

    /**
     * Handles a click on the header: creates an entry named vm.searchKeyword in the active mode.
     * On success the popup dismisses. On failure the message goes to showActivityMessage, with
     * context1 cast to BaseNoModelActivity2, which throws ClassCastException for any other
     * context.
     */
    private fun onEmptyCreateClick(view: View) {
        if (vm.postTypeKey == "giftOccasion") {
            // Occasion creation reloads occasions before dismissing and posts nothing on
            // "contact_list_update", unlike the company and post branches.
            vm.addOccasion(vm.searchKeyword, {
                vm.reloadOccasions {
                    dismiss()
                }
            }, {
                showActivityMessage(context1 as BaseNoModelActivity2<*>, it)
            })
        } else {
            if (vm.companyTypeKey == "company") {
                vm.createNewCompany(vm.searchKeyword, {
                    LiveEventBus.get<Boolean>("contact_list_update").post(false)
                    dismiss()
                }, {
                    showActivityMessage(context1 as BaseNoModelActivity2<*>, it)
                })
            } else {
                vm.addPost(vm.searchKeyword, {
                    LiveEventBus.get<Boolean>("contact_list_update").post(false)
                    dismiss()
                }, {
                    showActivityMessage(context1 as BaseNoModelActivity2<*>, it)
                })
            }
        }
    }

    /**
     * Setting empty text fires afterTextChanged, which stores an empty keyword and hides the list,
     * tagLayout and backIcon.
     */
    private fun onClearClick(view: View) {
        vb.searchInput.setText("")
    }

    /**
     * backIcon shows only while the field is focused and the keyword is non-empty. Example: focus
     * leaving the field while it holds "abc" hides the icon. The text watcher, however, shows the
     * icon for any non-empty text regardless of focus.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus && vm.searchKeyword.isNotEmpty()) {
            vb.backIcon.visibility = View.VISIBLE
        } else {
            vb.backIcon.visibility = View.GONE
        }
    }

    /**
     * Runs after every dismissal, whether by picking, creating or a touch on textArtiCle. The
     * keyboard is hidden before callback runs.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(vb.searchInput)
        callback()
    }

    /**
     * A hint is set here only in occasion mode or when companyTypeKey is "post"; company mode
     * keeps the hint from the layout. The keyboard opens only once the popup is shown.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        if (vm.postTypeKey == "giftOccasion") {
            vb.searchInput.hint = "搜索场合名称"
        } else {
            if (vm.companyTypeKey == "post") {
                vb.searchInput.hint = "搜索职位名称"
            }
        }
        KeyboardUtils.showSoftInput(vb.searchInput)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        // Must come first, since every later step in this method goes through vb.
        vb = DialogSearchCompanyBinding.bind(popupImplView)
        // Consumes every touch event by returning true and dismisses on release or cancel. A touch
        // on this view therefore closes the popup without any click handling.
        vb.textArtiCle.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                dismiss()
            }
            true
        }
        // Picker mode hides headerText, the only view wired to onEmptyCreateClick.
        if (vm.companyState == 1) {
            vb.headerText.visibility = View.GONE
        }
        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Example: "  abc " is stored as "abc". Text made only of whitespace counts as
                    // empty and takes the else branch.
                    vm.searchKeyword = toString().trim()
                    val newData = toString().trim().isNotEmpty()
                    if (newData) {
                        if (vm.postTypeKey == "giftOccasion") {
                            vm.reloadOccasions {
                                setViewChange(vm.occasionList.isEmpty())
                            }
                        } else {
                            if (vm.companyTypeKey == "company") {
                                vm.reloadCompanies {
                                    setViewChange(vm.companyList.isEmpty())
                                }
                            } else {
                                vm.reloadPostsByKeyword {
                                    setViewChange(vm.postList.isEmpty())
                                }
                            }
                        }
                        vb.backIcon.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE keeps the list's space in the layout, whereas tagLayout is
                        // removed with GONE.
                        vb.recyclerView.visibility = View.INVISIBLE
                        vb.tagLayout.visibility = View.GONE
                        vb.backIcon.visibility = View.GONE
                    }
                }
            }
        })

        vb.searchInput.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onSearchFocusChanged(v, hasFocus)
            }
        vb.backIcon.setOnClickListener {
            onClearClick(it)
        }
        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        // Only one adapter and one listener are installed, chosen by the same key order as
        // setViewChange. The other lazy adapters are never created.
        if (vm.postTypeKey == "giftOccasion") {
            vb.recyclerView.adapter = occasionAdapter
            // Occasion rows react to a whole-item click, while company and post rows react only to
            // the registered child views.
            occasionAdapter.setOnItemClickListener { adapter, view, position ->
                onOccasionItemClick(
                    adapter as BaseQuickAdapter<BoxOccasionBean, BaseViewHolder>,
                    view, position
                )
            }
        } else {
            if (vm.companyTypeKey == "company") {
                vb.recyclerView.adapter = adapter
                // The bg id comes from the com.lxj.xpopupext R class. Only taps on these two ids
                // reach onCompanyItemChildClick.
                adapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.count_text)
                adapter.setOnItemChildClickListener { adapter, view, position ->
                    onCompanyItemChildClick(
                        adapter as BaseQuickAdapter<BoxCompanyBean, BaseViewHolder>,
                        view, position
                    )
                }
            } else {
                vb.recyclerView.adapter = postAdapter
                postAdapter.addChildClickViewIds(com.lxj.xpopupext.R.id.bg, R.id.count_text)
                postAdapter.setOnItemChildClickListener { adapter, view, position ->
                    onPostItemChildClick(
                        adapter as BaseQuickAdapter<BoxPostBean, BaseViewHolder>,
                        view, position
                    )
                }
            }
        }
        vb.headerText.setOnClickListener {
            onEmptyCreateClick(it)
        }
    }

    /**
     * Inner class, so that convert can read vm.companyState and vm.companyLocalId. setGone(…,
     * false) makes form_icon visible, and the count shows the size of personBeanList.
     */
    inner class SearchCompanyAdapter(
        layoutId: Int = R.layout.item_select_company,
        data: MutableList<BoxCompanyBean>,
    ) : BaseQuickAdapter<BoxCompanyBean, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: BoxCompanyBean) {
            holder.setText(R.id.title_text, item.name)
                .setGone(R.id.form_icon, false)
                .setText(R.id.count_text, item.personBeanList.size.toString())
            // Picker mode greys the count and tints the icon grey, shows the radio button, and
            // selects it only when the row's localId equals vm.companyLocalId. Example: with
            // companyLocalId 7, only the row whose localId is 7 appears selected.
            if (vm.companyState == 1) {
                holder.setTextColor(R.id.count_text, 0xFF999999.toInt())
                    .setGone(R.id.radio_button, false)
                holder.getView<ImageView>(R.id.form_icon)
                    .imageTintList = ColorStateList.valueOf(0xFF999999.toInt())
                holder.getView<ImageView>(R.id.radio_button).isSelected =
                    item.localId == vm.companyLocalId
            }
        }
    }

    /**
     * Uses the same row layout as companies: name, visible icon and count of people, with no
     * picker styling.
     */
    inner class PostAdapter(
        layoutId: Int = R.layout.item_select_company,
        data: MutableList<BoxPostBean>,
    ) : BaseQuickAdapter<BoxPostBean, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: BoxPostBean) {
            holder.setText(R.id.title_text, item.name)
                .setGone(R.id.form_icon, false)
                .setText(R.id.count_text, item.personBeanList.size.toString())
        }
    }

    /**
     * setVisible(…, false) makes the icon and count INVISIBLE rather than GONE, so occasion rows
     * keep the same spacing as the other row types.
     */
    inner class OccasionAdapter(
        layoutId: Int = R.layout.item_select_company,
        data: MutableList<BoxOccasionBean>,
    ) : BaseQuickAdapter<BoxOccasionBean, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: BoxOccasionBean) {
            holder.setText(R.id.title_text, item.name)
                .setVisible(R.id.form_icon, false)
                .setVisible(R.id.count_text, false)
        }
    }

}
