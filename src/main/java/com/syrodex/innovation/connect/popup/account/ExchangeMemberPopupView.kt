/*
 * Shows a centred code-entry dialog, 80% of the screen wide, on a layout whose texts are
 * relabelled in onCreate. A TextWatcher ties the clear icon's visibility to the field's content.
 * The confirm button trims the code, refuses an empty one and passes it to onConfirm before
 * dismissing.
 */
package com.syrodex.innovation.connect.popup.account

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.databinding.DialogExchangeMemberBinding
import com.syrodex.innovation.connect.util.ScreenUtils

/**
 * Asks for a VIP redemption code in the member center and hands the trimmed code to onConfirm;
 * an empty code is refused here.
 */
class ExchangeMemberPopupView(
    context1: Context,
    private val onConfirm: (String) -> Unit
) : CenterPopupView(context1) {
    lateinit var vb: DialogExchangeMemberBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_exchange_member

    /**
     * For example, on a 1080 px wide screen the width is (1080 * 0.8f).toInt() = 864 px.
     */
    override fun getPopupWidth(): Int = (ScreenUtils.getScreenWidth() * 0.8f).toInt()

    override fun onCreate() {
        super.onCreate()
        vb = DialogExchangeMemberBinding.bind(popupImplView)
        vb.titleText.text = "兑换会员"
        vb.editText.hint = "请输入兑换码"
        vb.nameText.text = "取消"
        vb.roleText.text = "兑换"
        // The clear icon starts hidden because the field starts empty; afterTextChanged shows it
        // as soon as text is typed.
        vb.arrowImage.visibility = View.GONE
        // setText("") fires the watcher below, which hides the icon again.
        vb.arrowImage.setOnClickListener { vb.editText.setText("") }
        vb.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                vb.arrowImage.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        vb.nameText.setOnClickListener { dismiss() }
        vb.roleText.setOnClickListener {
            // Because of the trim, a code of only spaces counts as empty and gets the toast
            // instead of reaching onConfirm.
            val code = vb.editText.text.toString().trim()
            if (code.isEmpty()) {
                showToast2("请输入兑换码")
                return@setOnClickListener
            }
            // onConfirm runs before dismiss, so the caller receives the code while the popup is
            // still showing.
            onConfirm(code)
            dismiss()
        }
    }
}
