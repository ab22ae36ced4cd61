/*
 * Lists either companies or positions, chosen by vm.companyTypeKey, with the member count of each
 * row. The adapters are built over vm.companyFilterList and vm.postFilterList, and refresh only
 * notifies them, so the rows follow whatever those lists hold after the view model reloads them.
 * Taps on rows and buttons open child popups (editor, members, search) whose callbacks call
 * refresh. Only refresh(true), used by the editor and member popups, broadcasts counts and a
 * contact-list update over LiveEventBus; the search popup and doAfterShow reload quietly.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.databinding.DialogConnectLabelBinding
import com.syrodex.innovation.connect.popup.SearchAnimFullPopupView
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel

/**
 * Management screen of companies/organisations (vm.companyTypeKey "company") or positions
 * ("post"): the list, create, rename or delete an entry (CreateCompanyPopupView), set its members
 * (SetSelectContactPopupView) and search (SearchCompanyPopupView). [type] is "管理" when opened
 * from a picker.
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class ConnectCompanyPopupView @JvmOverloads constructor(
    private val context1: Context,
    val vm: BaseConnectLabelViewModel,
    val type: String = ""
) : SearchAnimFullPopupView(context1) {

    private lateinit var vb: DialogConnectLabelBinding

    /**
     * isPost reads the view model's key on each use. onCreate picks one adapter from it, and
     * refresh picks the matching list and bus key.
     */
    private val isPost: Boolean get() = vm.companyTypeKey == "post"
    private val kind: String get() = if (isPost) "职位" else "公司/组织"

    /**
     * Lazy, so an adapter is built only when the branch for its kind first touches it.
     */
    private val companyAdapter by lazy {
        object : BaseQuickAdapter<BoxCompanyBean, BaseViewHolder>(R.layout.widget_group_left, vm.companyFilterList) {
            override fun convert(holder: BaseViewHolder, item: BoxCompanyBean) {
                // The row hides the left icon, shows the right arrow and puts personBeanList.size
                // in right_text as the member count.
                holder.setText(R.id.group_name, item.name).setGone(R.id.icon, true)
                    .setGone(R.id.right_icon, false).setText(R.id.right_text, item.personBeanList.size.toString())
            }
        }
    }

    private val postAdapter by lazy {
        object : BaseQuickAdapter<BoxPostBean, BaseViewHolder>(R.layout.widget_group_left, vm.postFilterList) {
            override fun convert(holder: BaseViewHolder, item: BoxPostBean) {
                holder.setText(R.id.group_name, item.name).setGone(R.id.icon, true)
                    .setGone(R.id.right_icon, false).setText(R.id.right_text, item.personBeanList.size.toString())
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_connect_label

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogConnectLabelBinding.bind(popupImplView)
        vb.actionText.text = kind
        vb.hintText.text = "创建$kind"
        vb.captionText.hint = "搜索$kind"
        vb.subtitleText.text = "去创建$kind"
        vb.confirmText.visibility = View.GONE
        vb.contentText.setOnClickListener { dismiss() }
        vb.closeImage.setOnClickListener { dismiss() }
        vb.labelList.layoutManager = LinearLayoutManager(context1)
        if (isPost) {
            vb.labelList.adapter = postAdapter
            // A tap on right_text opens the members; a tap elsewhere on the row (bg) opens the
            // editor. position indexes the same filter list the adapter shows.
            postAdapter.addChildClickViewIds(R.id.bg, R.id.right_text)
            postAdapter.setOnItemChildClickListener { _, view, position ->
                val bean = vm.postFilterList[position]
                if (view.id == R.id.right_text) showMembers(null, bean)
                else showEditPopup(null, bean)
            }
        } else {
            vb.labelList.adapter = companyAdapter
            companyAdapter.addChildClickViewIds(R.id.bg, R.id.right_text)
            companyAdapter.setOnItemChildClickListener { _, view, position ->
                val bean = vm.companyFilterList[position]
                if (view.id == R.id.right_text) showMembers(bean, null)
                else showEditPopup(bean, null)
            }
        }
        // These three views open the editor with neither a company nor a position, which is the
        // create case.
        vb.frameContainer.setOnClickListener { showEditPopup(null, null) }
        vb.hintText.setOnClickListener { showEditPopup(null, null) }
        vb.subtitleText.setOnClickListener { showEditPopup(null, null) }
        vb.captionText.setOnClickListener {
            // The search key is cleared before the search popup opens, and that popup's callback
            // reloads without broadcasting.
            vm.searchKeyword = ""
            XPopup.Builder(context1)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(SearchCompanyPopupView(vm, context1) { refresh(false) })
                .show()
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The list is reloaded each time the popup is shown, so edits made elsewhere appear.
        refresh(false)
        syncWidth(vb.captionText, vb.labelList)
    }

    private fun showEditPopup(company: BoxCompanyBean?, post: BoxPostBean?) {
        XPopup.Builder(context1)
            .popupAnimation(PopupAnimation.TranslateFromBottom)
            .hasShadowBg(false)
            .enableDrag(false)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .asCustom(CreateCompanyPopupView(vm, context1, company, "", post, null) { refresh(true) })
            .show()
    }

    private fun showMembers(company: BoxCompanyBean?, post: BoxPostBean?) {
        XPopup.Builder(context1)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .asCustom(SetSelectContactPopupView(context1, vm, company, null, post) { refresh(true) })
            .show()
    }

    /**
     * changed decides whether listeners are told. For example, after the last remaining position
     * is deleted, size is 0: the list is hidden, the button row shown, the footer reads "暂无职位",
     * the title "共0个职位", and update_post_count receives 0L.
     */
    private fun refresh(changed: Boolean) {
        // show runs only from the view model's completion callback, so the size it receives
        // reflects the reloaded list.
        val show: (Int) -> Unit = { size ->
            if (isPost) postAdapter.notifyDataSetChanged() else companyAdapter.notifyDataSetChanged()
            vb.scrollContainer.visibility = if (size == 0) View.GONE else View.VISIBLE
            vb.buttonRow.visibility = if (size == 0) View.VISIBLE else View.GONE
            vb.footerText.text = if (size == 0) "暂无$kind" else ""
            vb.titleText.text = "共${size}个$kind"
            if (changed) {
                // The count is posted as a Long under the key for the current kind.
                LiveEventBus.get<Any>(if (isPost) "update_post_count" else "update_company_count")
                    .post(size.toLong())
                LiveEventBus.get<Any>("contact_list_update").post(true)
            }
        }
        if (isPost) {
            vm.resetPostList { show(vm.postFilterList.size) }
        } else {
            vm.reloadCompanyList { show(vm.companyFilterList.size) }
        }
    }
}
