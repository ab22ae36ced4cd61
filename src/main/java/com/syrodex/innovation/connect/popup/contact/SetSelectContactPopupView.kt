/*
 * Shows a full-screen list of the people bound to one company, contact label or post, and lets the
 * user change that list through a nested contact picker. onCreate fills the header and loads the
 * people through the view model. The add button opens SelectContactPopupView, whose confirm step
 * writes a changed selection back through vm.bindPersonsToLabel. On dismiss, the popup may notify
 * other screens, runs the caller's callback, and then clears the view model's selection state.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseContactLabelBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.loadHeadImage
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

@SuppressLint("NotifyDataSetChanged", "ViewConstructor")
class SetSelectContactPopupView(
    private val context1: Context,
    val vm: BaseConnectLabelViewModel,
    val companyBean: BoxCompanyBean?,
    val clBean: BaseContactLabelBean? = null,
    val postBean: BoxPostBean? = null,
    val callback: () -> Unit,
): BaseFullScreenPopupView(context1) {

    /**
     * Set only after a bind through the picker has called back. doAfterDismiss reads it to decide
     * whether to post "contact_list_update", so a popup that was only viewed posts nothing.
     */
    private var popupEnabled = false

    private lateinit var vb: DialogSetSelectContactBinding

    /**
     * Starts empty. Every load or bind replaces its contents with setList, so it always reflects
     * the last list the view model returned.
     */
    private val adapter by lazy { SetSelectContactAdapter(data = mutableListOf()) }
    
    /**
     * Indexed by PersonBean.colorIndex in convert, so that index must lie in 0..2.
     */
    private val bgArray by lazy { 
        intArrayOf(
            R.drawable.head_bg_1,
            R.drawable.head_bg_0,
            R.drawable.head_bg_2
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // popupImplView exists only after super.onCreate has inflated getImplLayoutId's layout, so
        // the binding must follow that call.
        vb = DialogSetSelectContactBinding.bind(popupImplView)
        // When more than one bean is given, the first non-null one in the order company, label,
        // post wins. The loading branch below uses the same order, so the title and the list
        // always match.
        when {
            companyBean != null -> {
                vb.textView6.text = companyBean.name
            }
            clBean != null -> {
                vb.textView6.text = clBean.name
            }
            postBean != null -> {
                vb.textView6.text = postBean.name
                // For a post, the add entry is hidden, so the post's people can only be viewed
                // here.
                vb.addText.visibility = View.GONE
            }
        }
        vb.backIcon.setOnClickListener {
            dismiss()
        }
        // The popup draws under the status bar, so the title, back icon and add text are each
        // pushed down by its height.
        val layoutParams0 = vb.textView6.layoutParams as ConstraintLayout.LayoutParams
        layoutParams0.topMargin = StatusBarUtils.getStatusBarHeight()
        val layoutParams1 = vb.backIcon.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.topMargin = StatusBarUtils.getStatusBarHeight()
        val layoutParams2 = vb.addText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.topMargin = StatusBarUtils.getStatusBarHeight()
        vb.recyclerView.adapter = adapter
        if (companyBean != null) {
            vm.selectCompanyPersons(companyBean) {
                adapter.setList(it)
                // listLayout is the empty-state block: it is visible only when the loaded list has
                // no people.
                vb.listLayout.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                vb.textView4.text = "该公司/组织还没有加入人脉"
            }
        } else if (clBean != null) {
            vm.selectLabelPersons(clBean) {
                adapter.setList(it)
                vb.listLayout.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                // The empty message names a label when labelTypeKey is "connectionLabel" and a
                // group for any other key.
                vb.textView4.text = "该" + (if (vm.labelTypeKey == "connectionLabel") "标签"
                else "群组") + "还没有加入人脉"
            }
        } else if (postBean != null) {
            vm.selectPostPersons(postBean) {
                adapter.setList(it)
                vb.listLayout.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                vb.textView4.text = "该职位还没有加入人脉"
            }
        }
        vb.addText.setOnClickListener {
            showSelectContactPopup(it)
        }
    }

    private fun showSelectContactPopup(v: View?) {
        // The picker gets only companyBean. Its confirm lambda compares vm.participantSelectList
        // with the shown list by localId. For example, shown [A, B] and selected [A, C] have equal
        // sizes, but B is not found, so the bind runs.
        val popup = XPopup.Builder(context1)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .asCustom(
                SelectContactPopupView(context1, vm, companyBean) {
                    // Only save when the selection differs from the current list
                    if (adapter.data.size != vm.participantSelectList.size || !adapter.data.all { selectBean -> vm.participantSelectList.find { it.localId == selectBean.localId } != null }) {
                        // The old list, adapter.data, is passed as the last argument. On callback,
                        // the list is rebuilt from participantSelectList, and the returned message
                        // is shown as a toast.
                        vm.bindPersonsToLabel(companyBean, clBean, adapter.data){ it ->
                            vb.listLayout.visibility =
                                if (vm.participantSelectList.isEmpty()) View.VISIBLE else View.GONE
                            adapter.setList(vm.participantSelectList)
                            context1.showToast(it)
                            popupEnabled = true
                        }
                    }
                }
            )
        popup.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_select_contact
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Posts false to "contact_list_update" only if a bind happened during this popup's life.
        if (popupEnabled) {
            LiveEventBus.get<Boolean>("contact_list_update").post(false)
        }
        // Runs before the selection is cleared, so the caller still sees vm's selection state.
        callback.invoke()
        // The members' ticks are dropped after the callback has read them, so the next picker
        // (批量编辑's) starts with none, as BatchEditPopupView does.
        vm.participantList.forEach { it.isSelect = false }
        vm.participantSelectList.clear()
    }


    /**
     * Declared inner so that convert can reach context1 and bgArray.
     */
    inner class SetSelectContactAdapter(
        @LayoutRes layoutResId: Int = R.layout.recycler_item_select_contact,
        data: MutableList<PersonBean>,
    ) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {

        @SuppressLint("ClickableViewAccessibility")
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            // Each bind sets head_img's visibility from the current item, so a recycled row that
            // showed a photo is hidden again when the next person has none.
            holder.setGone(R.id.right_icon, true)
                .setGone(R.id.rel_1, true)
                .setText(R.id.name_text, item.name)
                .setText(R.id.first_char_img, item.lastTwo)
                .setGone(R.id.delete_line, true)
                .setGone(R.id.head_img, item.headImg.isNullOrEmpty())
            if (!item.headImg.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.head_img).loadHeadImage(context1, item.headImg!!)
            }
            // The initials background is set even when a photo is shown.
            holder.getView<TextView>(R.id.first_char_img).setBackgroundResource(bgArray[item.colorIndex])
        }

    }
}
