/*
 * A bottom popup for searching and picking company, post or gift-occasion names, with the mode
 * chosen from the view model's postTypeKey and companyTypeKey. Typed text is trimmed into
 * vm.pendingSearchKeyword, and a reload is started for the active mode. When the reload finishes,
 * setViewChange shows either the matching list or a prompt to create the keyword as a new entry.
 * Item taps and creations write the selection back into the view model's lists or fields. The
 * dismiss callback lets the caller read those lists and fields after the popup closes.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.showActivityMessage
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.showMessage
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogSearchCompanyBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel

/**
 * The context must be a BaseNoModelActivity2, because the create-failure handlers cast context1 to
 * that type and throw ClassCastException otherwise.
 */
class SearchCompanyPopupView2 (val vm: BaseConnectLabelViewModel, var context1: Context, var callback: () -> Unit) : BaseBottomPopupView(context1) {
    private lateinit var vb: DialogSearchCompanyBinding

    /**
     * Each adapter is created only on first use and wraps the view model's own list for its mode,
     * so the notify calls after a reload redraw from that list.
     */
    private val companyAdapter by lazy { CompanyAdapter(data = vm.companyList) }
    private val postAdapter by lazy { PostAdapter(data = vm.postList) }
    private val occasionAdapter by lazy { OccasionAdapter(data = vm.occasionList) }

    /**
     * Hides the keyboard and then runs the caller's callback, so the callback runs after the
     * selections are final.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(vb.searchInput)
        callback.invoke()
    }

    /**
     * Gift-occasion mode is tested first and wins over companyTypeKey, and the default hint stays
     * when neither branch matches.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        if (vm.postTypeKey == "giftOccasion") {
            vb.searchInput.hint = "搜索场合名称"
        } else if (vm.companyTypeKey == "post") {
            vb.searchInput.hint = "搜索职位名称"
        }
        KeyboardUtils.showSoftInput(vb.searchInput)
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_company
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // vb is bound here, so doAfterShow and doAfterDismiss depend on onCreate having run first.
        vb = DialogSearchCompanyBinding.bind(popupImplView)
        vb.textArtiCle.setOnTouchListener { _, event -> dismissOnTouchRelease(event) }
        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The trimmed keyword is stored even when it is blank, because the focus
                    // listener and the create handlers read it later.
                    vm.pendingSearchKeyword = it.toString().trim()
                    val hasText = it.trim().isNotEmpty()
                    if (hasText) {
                        // The mode is chosen in the same order as in onCreate: gift occasion
                        // first, then company, and any other companyTypeKey falls to posts.
                        if (vm.postTypeKey == "giftOccasion") {
                            vm.reloadOccasions {
                                setViewChange(vm.occasionList.isEmpty())
                            }
                        } else if (vm.companyTypeKey == "company") {
                            vm.reloadCompanies {
                                setViewChange(vm.companyList.isEmpty())
                            }
                        } else {
                            vm.reloadPostsByKeyword {
                                setViewChange(vm.postList.isEmpty())
                            }
                        }
                        vb.backIcon.visibility = View.VISIBLE
                    } else {
                        // Clearing the text hides both the results and the create prompt instead
                        // of reloading with an empty keyword.
                        vb.recyclerView.visibility = View.INVISIBLE
                        vb.tagLayout.visibility = View.GONE
                        vb.backIcon.visibility = View.GONE
                    }
                }
            }
        })
        vb.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && vm.pendingSearchKeyword.isNotEmpty()) {
                vb.backIcon.visibility = View.VISIBLE
            } else {
                vb.backIcon.visibility = View.GONE
            }
        }
        vb.backIcon.setOnClickListener {
            // Setting empty text re-enters afterTextChanged, which hides the results and this
            // icon.
            vb.searchInput.setText("")
        }
        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        if (vm.postTypeKey == "giftOccasion") {
            vb.recyclerView.adapter = occasionAdapter
            occasionAdapter.setOnItemClickListener { adapter, _, position ->
                if (vm.categoryList.contains((adapter.data[position] as BoxOccasionBean).name)) {
                    vm.categoryList.remove((adapter.data[position] as BoxOccasionBean).name)
                } else {
                    // This caps occasions at three: with three names already chosen, size 3 > 2
                    // shows the toast, while a tap on a chosen name still removes it through the
                    // branch above.
                    if (vm.categoryList.size > 2) {
                        showToast("最多只能设置三个送礼场合")
                    } else {
                        vm.categoryList.add((adapter.data[position] as BoxOccasionBean).name)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        } else if (vm.companyTypeKey == "company") {
            vb.recyclerView.adapter = companyAdapter
            companyAdapter.setOnItemClickListener { adapter, _, position ->
                if (vm.isSelectAll) {
                    val name = (adapter.data[position] as BoxCompanyBean).name
                    if (vm.groupNameList.contains(name)) {
                        vm.groupNameList.remove(name)
                    } else {
                        vm.groupNameList.add(name)
                    }
                    adapter.notifyItemChanged(position)
                } else {
                    vm.searchKeyword = (adapter.data[position] as BoxCompanyBean).name
                    adapter.notifyDataSetChanged()
                    dismiss()
                }
            }
        } else {
            vb.recyclerView.adapter = postAdapter
            postAdapter.setOnItemClickListener { adapter, _, position ->
                val optionName = (adapter.data[position] as BoxPostBean).name
                if (vm.optionList.contains(optionName)) {
                    vm.optionList.remove(optionName)
                } else {
                    vm.optionList.add(optionName)
                }
                adapter.notifyDataSetChanged()
            }
        }
        // Creates the pending keyword as a new entry for the active mode, reloads, selects it, and
        // then dismisses. Failures show a message and keep the popup open.
        vb.headerText.setOnClickListener {
            if (vm.postTypeKey == "giftOccasion") {
                vm.addOccasion(name = vm.pendingSearchKeyword, success = {
                    vm.reloadOccasions {
                        // Both checks are needed here: the contains check avoids a duplicate, and
                        // the size check keeps the same three-occasion cap as item taps.
                        if (!vm.categoryList.contains(vm.pendingSearchKeyword) && vm.categoryList.size < 3) {
                            vm.categoryList.add(vm.pendingSearchKeyword)
                        }
                        dismiss()
                    }
                }, failed = {
                    showActivityMessage(context1 as BaseNoModelActivity2<*>, it)
                })
            } else if (vm.companyTypeKey == "company") {
                vm.createNewCompany(name = vm.pendingSearchKeyword, success = {
                    vm.reloadCompanies {
                        // The new company's localId is recorded only when the first reloaded
                        // result has exactly the typed name. Otherwise matchedCompanyId is left as
                        // it was, while searchKeyword is still set.
                        if (vm.companyList.isNotEmpty() && vm.companyList[0].name == vm.pendingSearchKeyword) {
                            vm.matchedCompanyId = vm.companyList[0].localId
                        }
                        vm.searchKeyword = vm.pendingSearchKeyword
                        dismiss()
                    }
                }, failed = {
                    showActivityMessage(context1 as BaseNoModelActivity2<*>, it)
                })
            } else {
                vm.addPost(name = vm.pendingSearchKeyword, success = {
                    vm.reloadPostsByKeyword {
                        if (!vm.optionList.contains(vm.pendingSearchKeyword)) {
                            vm.optionList.add(vm.pendingSearchKeyword)
                        }
                        dismiss()
                    }
                }, failed = {
                    showActivityMessage(context1 as BaseNoModelActivity2<*>, it)
                })
            }
        }
    }

    /**
     * The check mark reflects membership in groupNameList in select-all mode, and in single-pick
     * mode it marks the row whose name equals searchKeyword.
     */
    inner class CompanyAdapter(layoutResId: Int = R.layout.item_input_tag, data: MutableList<BoxCompanyBean>) : BaseQuickAdapter<BoxCompanyBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: BoxCompanyBean) {
            holder.setText(R.id.tag_text, item.name)
            if (vm.isSelectAll) {
                with(holder.getView(R.id.companyInfo) as ImageView) {
                    setImageResource(R.mipmap.common_no_select)
                    isSelected = vm.groupNameList.contains(item.name)
                }
            } else {
                holder.getView<ImageView>(R.id.companyInfo).isSelected = vm.searchKeyword == item.name
            }
        }
    }

    inner class OccasionAdapter(layoutResId: Int = R.layout.item_input_tag, data: MutableList<BoxOccasionBean>) : BaseQuickAdapter<BoxOccasionBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: BoxOccasionBean) {
            holder.setText(R.id.tag_text, item.name)
            // A row is marked when its name is in categoryList, which the item-tap and create
            // handlers keep at no more than three names.
            holder.getView<ImageView>(R.id.companyInfo).apply {
                isSelected = vm.categoryList.contains(item.name)
                setImageResource(R.mipmap.common_no_select)
            }
        }
    }

    inner class PostAdapter(layoutResId: Int = R.layout.item_input_tag, data: MutableList<BoxPostBean>) : BaseQuickAdapter<BoxPostBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: BoxPostBean) {
            holder.setText(R.id.tag_text, item.name)
            // A row is marked when its name is in optionList.
            with(holder.getView(R.id.companyInfo) as ImageView) {
                setImageResource(R.mipmap.common_no_select)
                isSelected = vm.optionList.contains(item.name)
            }
        }
    }

    /**
     * Returns true for every event so the label consumes the whole gesture, and dismisses only
     * when the touch ends or is cancelled.
     */
    private fun dismissOnTouchRelease(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            dismiss()
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun setViewChange(empty: Boolean) {
        if (vm.postTypeKey == "giftOccasion") {
            if (empty) {
                vb.tagLayout.visibility = View.VISIBLE
                vb.recyclerView.visibility = View.GONE
                vb.titleText.text = "无符合条件的场合"
                // In select-all mode the header text is blanked, so no create prompt is shown
                // there.
                if (vm.isSelectAll) {
                    vb.headerText.text = ""
                } else {
                    vb.headerText.text = "直接创建\"${vm.pendingSearchKeyword}\""
                }
            } else {
                vb.tagLayout.visibility = View.GONE
                vb.recyclerView.visibility = View.VISIBLE
                occasionAdapter.notifyDataSetChanged()
            }
        } else {
            if (empty) {
                vb.tagLayout.visibility = View.VISIBLE
                vb.recyclerView.visibility = View.GONE
                // The no-match title names companies/organisations only when companyTypeKey is
                // "company", and names posts for any other key.
                vb.titleText.text = "无符合条件的" + if (vm.companyTypeKey == "company") "公司/组织" else "职位"
                if (vm.isSelectAll) {
                    vb.headerText.text = ""
                } else {
                    vb.headerText.text = "直接创建\"${vm.pendingSearchKeyword}\""
                }
            } else {
                vb.tagLayout.visibility = View.GONE
                vb.recyclerView.visibility = View.VISIBLE
                if (vm.companyTypeKey == "company") {
                    companyAdapter.notifyDataSetChanged()
                } else {
                    postAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
