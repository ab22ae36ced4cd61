/*
 * Reuses a generic bottom-popup layout with its input field hidden. The cancel button becomes
 * "不再提示", and the icon acts as a checkbox whose state lives in its isSelected flag.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogAddNewParticipantTipsBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * Tip shown before a related person's details are replaced by a picked contact. [callback] gets
 * true when "不再提示" was ticked, so the caller stops showing the tip.
 */
@SuppressLint("ViewConstructor")
class AddNewParticipantTipsView(
    private val context1: Context,
    private val callback: (Boolean) -> Unit
) : BaseBottomPopupView(context1) {

    private lateinit var vb: DialogAddNewParticipantTipsBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_add_new_participant_tips

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogAddNewParticipantTipsBinding.bind(popupImplView)
        vb.titleText.text = "提示"
        vb.contentText.text = "选择已有人脉后，已填写的关系人信息将被替换"
        vb.inputField.visibility = View.GONE
        vb.cancelText.text = "不再提示"
        vb.confirmText.text = "知道了"
        // The icon's own selected state serves as the checkbox value, so no field stores it.
        vb.iconView.setOnClickListener { vb.iconView.isSelected = !vb.iconView.isSelected }
        // "不再提示" always reports true, whatever the icon's state.
        vb.cancelText.setOnClickListener {
            dismiss()
            callback(true)
        }
        // "知道了" reports whether the icon was ticked. Both buttons dismiss the popup before calling
        // the callback.
        vb.confirmText.setOnClickListener {
            dismiss()
            callback(vb.iconView.isSelected)
        }
    }
}
