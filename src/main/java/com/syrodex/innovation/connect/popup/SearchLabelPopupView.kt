package com.syrodex.innovation.connect.popup

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogAddNewParticipantBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.other.SearchLabelViewModel

/**
 * Names a label on the label search screen: with [labelId] and [localId] both 0 it creates a
 * label called [name], otherwise it renames that label. vm.index picks event labels (0) or contact
 * labels (any other value). The same instance is shown again and again, so the fields are read on
 * every show and cleared after each use. [callback] gets true after a save.
 */
@SuppressLint("ViewConstructor")
class SearchLabelPopupView(
    private val context1: Context,
    val vm: SearchLabelViewModel,
    private val callback: (Boolean) -> Unit
) : BaseBottomPopupView(context1) {

    var labelId: Long = 0L
    var localId: Long = 0L
    var name: String = ""

    private lateinit var vb: DialogAddNewParticipantBinding

    private val isCreate: Boolean get() = labelId == 0L && localId == 0L

    override fun getImplLayoutId(): Int = R.layout.dialog_add_new_participant

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogAddNewParticipantBinding.bind(popupImplView)
        vb.inputField.filters = arrayOf(InputFilter.LengthFilter(20))
        bindFocusListener(vb.inputField, vb.iconView)
        vb.iconView.setOnClickListener { vb.inputField.setText("") }
        vb.titleText.setOnClickListener { dismiss() }
        vb.subtitleText.setOnClickListener { save() }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        vb.footerText.text = if (isCreate) "创建标签" else "编辑标签"
        vb.inputField.hint = "输入标签名称"
        vb.inputField.setText(name)
        vb.inputField.setSelection(vb.inputField.text.length)
        KeyboardUtils.showSoftInput(vb.inputField)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(vb.inputField)
        labelId = 0L
        localId = 0L
        name = ""
    }

    private fun save() {
        val text = vb.inputField.text.toString().trim()
        if (text.isEmpty()) {
            showToast("请输入标签名称")
            return
        }
        val success: () -> Unit = {
            dismiss()
            callback(true)
        }
        val failed: (Int) -> Unit = { code ->
            showToast(if (code == 1001) "该标签名称已存在" else "保存失败")
        }
        if (vm.index == 0) {
            if (isCreate) vm.addEventLabel(text, success, failed)
            else vm.editEventLabel(localId, labelId, text, success, failed)
        } else {
            if (isCreate) vm.addContactLabel(text, success, failed)
            else vm.editContactLabel(localId, labelId, text, success, failed)
        }
    }
}
