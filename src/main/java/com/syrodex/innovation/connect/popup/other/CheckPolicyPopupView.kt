/*
 * Builds one tappable text row per policy in the given list, in list order, inside the attached
 * drop-down. Each row shows the policy's title and is sized to its text; a tap passes that
 * policy's url to onSelect and then closes the list.
 */
package com.syrodex.innovation.connect.popup.other

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PolicyBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogCheckPolicyBinding

/**
 * The drop-down under a web page's title that lists the policy documents by title; picking one
 * hands its url to onSelect and closes the list.
 */
class CheckPolicyPopupView(
    context1: Context,
    private val list: List<PolicyBean>,
    private val onSelect: (String) -> Unit
) : AttachPopupView(context1) {
    lateinit var vb: DialogCheckPolicyBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_check_policy

    override fun onCreate() {
        super.onCreate()
        vb = DialogCheckPolicyBinding.bind(popupImplView)
        // Any children the inflated layout already has are dropped, so the container holds exactly
        // one row per policy.
        vb.contentLayout.removeAllViews()
        for (policy in list) {
            val item = TextView(context)
            item.text = policy.title
            item.setTextColor(context.getColor(R.color.account_text))
            // Padding is 16 dp at the sides and 10 dp above and below, converted to pixels for the
            // screen's density.
            item.setPadding(16.dpToPx(), 10.dpToPx(), 16.dpToPx(), 10.dpToPx())
            item.setOnClickListener {
                onSelect(policy.url)
                dismiss()
            }
            vb.contentLayout.addView(
                item,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
