/*
 * Shows a bottom popup that edits one line of text. onCreate binds the layout, prefills the field
 * and wires the buttons. The keyboard opens after the popup is shown and closes after it is
 * dismissed. Confirm passes the trimmed text to callback before dismissing; cancel only dismisses.
 */
package com.syrodex.innovation.connect.popup

import android.annotation.SuppressLint
import android.content.Context
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.databinding.DialogAddNewParticipantBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils

/**
 * Edits one line of text (e.g. a gift remark) titled [title] and prefilled with [text]; [callback]
 * gets the trimmed text on confirm. Uses the single-line input layout of AddNewParticipantView.
 */
@SuppressLint("ViewConstructor")
class EditTextSigleLinePopupView(
    private val context1: Context,
    private val title: String,
    private val text: String,
    private val callback: (String) -> Unit
) : BaseBottomPopupView(context1) {

    private lateinit var vb: DialogAddNewParticipantBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_add_new_participant

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogAddNewParticipantBinding.bind(popupImplView)
        vb.footerText.text = title
        // The hint is built from title; for example, title 礼物备注 gives 请输入礼物备注.
        vb.inputField.hint = "请输入$title"
        vb.inputField.setText(text)
        // Puts the cursor at the end of the prefilled text; for example, text "abc" puts it at 3.
        vb.inputField.setSelection(vb.inputField.text.length)
        bindFocusListener(vb.inputField, vb.iconView)
        vb.iconView.setOnClickListener { vb.inputField.setText("") }
        vb.titleText.setOnClickListener { dismiss() }
        vb.subtitleText.setOnClickListener {
            // Trimming means a field holding only spaces reaches callback as an empty string; no
            // emptiness check is made here.
            callback(vb.inputField.text.toString().trim())
            dismiss()
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        KeyboardUtils.showSoftInput(vb.inputField)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(vb.inputField)
    }
}
