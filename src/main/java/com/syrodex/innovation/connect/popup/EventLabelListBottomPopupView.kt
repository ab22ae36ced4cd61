package com.syrodex.innovation.connect.popup

import android.annotation.SuppressLint
import android.content.Context
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogEventLabelListBottomBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * Bottom menu of the label list screens (event labels, contact labels): "批量编辑" switches the
 * list to edit mode through [edit]; "取消" closes the menu.
 */
@SuppressLint("ViewConstructor")
class EventLabelListBottomPopupView(
    private val context1: Context,
    private val edit: () -> Unit
) : BaseBottomPopupView(context1) {

    private lateinit var vb: DialogEventLabelListBottomBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_event_label_list_bottom

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogEventLabelListBottomBinding.bind(popupImplView)
        vb.rightText.text = "批量编辑"
        vb.leftText.text = "取消"
        vb.rightText.setOnClickListener {
            dismiss()
            edit()
        }
        vb.leftText.setOnClickListener { dismiss() }
    }
}
