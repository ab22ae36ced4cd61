/*
 * Shows a part-shadow popup with four text options tied to indices 0 (cancelText), 1
 * (confirmText), 2 (messageText) and 3 (titleText). The option for lastSelectIndex is tinted, and
 * once the popup is shown iconImage is moved to that row. A tap dismisses the popup and reports
 * the tapped index through function only when it differs from lastSelectIndex. onCreate binds vb,
 * and the later show and click code all read it.
 */
package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import android.widget.FrameLayout
import com.lxj.xpopup.impl.PartShadowPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogContactReviewCheckBinding

class ContactReviewTimeCheckPopupView(
    private val context1: Context,
    var lastSelectIndex: Int,
    val function: (selectIndex: Int) -> Unit
) : PartShadowPopupView(context1) {

    /**
     * Assigned in onCreate; doAfterShow and the click listeners read it afterwards.
     */
    private lateinit var vb: DialogContactReviewCheckBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_contact_review_check

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Move view b down to the row of the current selection
        vb.iconImage.post {
            val lp = (vb.iconImage.layoutParams) as FrameLayout.LayoutParams
            // The offset is 20dp plus 35dp per row, so index 2 gives 20 + 2 × 35 = 90dp, converted
            // to pixels.
            lp.topMargin = dpToPx(20) + (lastSelectIndex) * dpToPx(35)
            vb.iconImage.requestLayout()
        }
    }

    override fun onCreate() {
        super.onCreate()
        vb = DialogContactReviewCheckBinding.bind(popupImplView)
        // Any index other than 1, 2 or 3, including 0 or a negative value, tints cancelText.
        when (lastSelectIndex) {
            1 -> {
                vb.confirmText.setTextColor(0xFF4D6FE3.toInt())
            }

            2 -> {
                vb.messageText.setTextColor(0xFF4D6FE3.toInt())
            }

            3 -> {
                vb.titleText.setTextColor(0xFF4D6FE3.toInt())
            }

            else -> {
                vb.cancelText.setTextColor(0xFF4D6FE3.toInt())
            }
        }
        vb.cancelText.setOnClickListener {
            dismissWithSelection(0)
        }
        vb.confirmText.setOnClickListener {
            dismissWithSelection(1)
        }
        vb.messageText.setOnClickListener {
            dismissWithSelection(2)
        }
        vb.titleText.setOnClickListener {
            dismissWithSelection(3)
        }
    }

    /**
     * Dismisses the popup, then reports the selection if it changed.
     */
    fun dismissWithSelection(selectIndex: Int) {
        // The callback runs as dismissWith's completion action, so the caller hears of the choice
        // only after the popup has closed.
        dismissWith { invokeCallbackIfChanged(selectIndex) }
    }

    private fun invokeCallbackIfChanged(selectIndex: Int) {
        // Tapping the row that is already selected only closes the popup, without invoking
        // function.
        if (selectIndex != lastSelectIndex) {
            function.invoke(selectIndex)
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
    }
}
