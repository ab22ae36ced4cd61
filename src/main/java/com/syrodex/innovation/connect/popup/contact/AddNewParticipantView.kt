/*
 * Shows a bottom popup with one text field whose wording depends on type. Only "city_type"
 * switches it to the address-type wording; any other value uses the relation wording. Confirm
 * trims the name, checks it against names and passes it to callback before dismissing. The
 * keyboard opens after the popup is shown and closes after it is dismissed.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogAddNewParticipantBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils

/**
 * Adds a new name to a pick list: a relation for a related person ("participant") or an address
 * type ("city_type"). An empty name or one already in [names] is refused; otherwise [callback]
 * gets the trimmed name.
 */
@SuppressLint("ViewConstructor")
class AddNewParticipantView @JvmOverloads constructor(
    private val context1: Context,
    private val names: List<String>,
    private val type: String = "participant",
    private val callback: (String) -> Unit
) : BaseBottomPopupView(context1) {

    private lateinit var vb: DialogAddNewParticipantBinding

    /**
     * kind is recomputed on each read, but type is fixed at construction, so it always gives the
     * same word.
     */
    private val kind: String get() = if (type == "city_type") "地址类型" else "关系"

    override fun getImplLayoutId(): Int = R.layout.dialog_add_new_participant

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogAddNewParticipantBinding.bind(popupImplView)
        vb.footerText.text = "添加$kind"
        vb.inputField.hint = "输入$kind"
        // The length filter caps the field at 10 characters as text is typed or pasted, so a name
        // passed on never exceeds that.
        vb.inputField.filters = arrayOf(InputFilter.LengthFilter(10))
        bindFocusListener(vb.inputField, vb.iconView)
        vb.iconView.setOnClickListener { vb.inputField.setText("") }
        vb.titleText.setOnClickListener { dismiss() }
        vb.subtitleText.setOnClickListener {
            val name = vb.inputField.text.toString().trim()
            when {
                name.isEmpty() -> showToast("请输入$kind")
                // The duplicate check is exact and applied after trimming. For example, with names
                // = ["同事"], input " 同事 " is refused, while any differing text is accepted.
                names.contains(name) -> showToast("该${kind}已存在")
                else -> {
                    callback(name)
                    dismiss()
                }
            }
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The keyboard is opened once the popup is shown, when the field can take focus.
        KeyboardUtils.showSoftInput(vb.inputField)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(vb.inputField)
    }
}
