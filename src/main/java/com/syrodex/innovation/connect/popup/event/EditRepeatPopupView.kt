/*
 * Shows a bottom popup of choices for a repeating event. The chosen choice is stored as a numeric
 * code in the CreateEventViewModel shared with the host activity, and the caller is notified after
 * dismissal. onCreate binds the layout and wires the clicks. doAfterShow restyles the texts or
 * layout according to showType, and doAfterDismiss runs callBack.
 */
package com.syrodex.innovation.connect.popup.event

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProviders

import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogEditRepeatBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.syrodex.innovation.connect.view.event.CreateEventViewModel

/*
 * 重复事件的编辑/删除选项弹窗
 * showType 为 "remove" 时显示删除文案，否则为编辑
 */
class EditRepeatPopupView(private val context1: Context, val showType: String = "edit", val calEventId: Long = 0, val callBack: () -> Unit) :
    BaseBottomPopupView(context1) {

    private lateinit var viewBinding: DialogEditRepeatBinding

    /**
     * Lazily casts context1 to CreateEventActivity, so any other context throws ClassCastException
     * on first use. Because the view model is scoped to the activity, the activity can still read
     * eventStatus after the popup closes.
     */
    private val vm by lazy {
        ViewModelProviders.of(context1 as CreateEventActivity).get(CreateEventViewModel::class.java)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // The caller's callback runs only when a choice was made (eventStatus, which the items below
        // set, is non-zero after dismissal), so closing the popup without one does not notify it.
        if (vm.eventStatus != 0)
            callBack.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun doAfterShow() {
        super.doAfterShow()
        // Any value other than "remove", including unknown strings, takes the edit branch.
        if (showType == "remove") {
            viewBinding.actionText.text = "您正在删除重复事件"
            viewBinding.hintText.text = "您要删除此项事件或全部事件，还是当前和以后\n全部事件？"
            // 0xFFF05757 is an ARGB Long literal, and toInt() is needed because it exceeds the Int
            // range.
            viewBinding.itemText.setTextColor(0xFFF05757.toInt())
            viewBinding.labelEnd.setTextColor(0xFFF05757.toInt())
            viewBinding.labelStart.setTextColor(0xFFF05757.toInt())
        } else {
            // Edit mode hides labelEnd and dividerTop, so these heights and margins re-space the
            // remaining rows.
            viewBinding.dividerMiddle.layoutParams.height = dpToPx(120)
            viewBinding.dividerBottom.layoutParams.height = dpToPx(270)
            viewBinding.container.layoutParams.height = dpToPx(331)
            (viewBinding.dividerLast.layoutParams as FrameLayout.LayoutParams).topMargin = dpToPx(175)
            (viewBinding.itemText.layoutParams as FrameLayout.LayoutParams).topMargin = dpToPx(115)
            (viewBinding.labelStart.layoutParams as FrameLayout.LayoutParams).topMargin = dpToPx(175)
            (viewBinding.valueText.layoutParams as FrameLayout.LayoutParams).topMargin = dpToPx(255)
            viewBinding.labelEnd.visibility = View.GONE
            viewBinding.dividerTop.visibility = View.GONE
            // With a positive calEventId, itemText reads "全部", and its click records 3, the same
            // code as labelEnd.
            if (calEventId > 0)
                viewBinding.itemText.text = "全部"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // doAfterShow reads viewBinding, so it relies on this binding having been set here first.
        viewBinding = DialogEditRepeatBinding.bind(popupImplView)
        // Dismisses without setting eventStatus.
        viewBinding.valueText.setOnClickListener {
            dismiss()
        }
        viewBinding.itemText.setOnClickListener {
            // For example, calEventId 5 gives 3, while 0 gives 1.
            vm.eventStatus = if (calEventId > 0) 3 else 1
            dismiss()
        }
        viewBinding.labelStart.setOnClickListener {
            vm.eventStatus = 2
            dismiss()
        }
        viewBinding.labelEnd.setOnClickListener {
            vm.eventStatus = 3
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_repeat
    }

    override fun getMaxWidth(): Int {
        return 0
    }


}
