package com.syrodex.innovation.connect.popup.event

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogEventSearchCheckListBinding

/**
 * Drop-down under the event search bar that picks what the keyword is matched against: 标题,
 * 纪要, 标签 or 全文. The current type is highlighted; picking another one closes the list and
 * hands the new type to [onSelect].
 */
@SuppressLint("ViewConstructor")
class EventSearchCheckListPopupView(
    context1: Context,
    private val current: String,
    private val onSelect: (type: String) -> Unit
) : PartShadowPopupView(context1) {

    private lateinit var vb: DialogEventSearchCheckListBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_event_search_check_list

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogEventSearchCheckListBinding.bind(popupImplView)
        listOf(vb.titleText to "标题", vb.text2 to "纪要", vb.leftText to "标签", vb.rightText to "全文")
            .forEach { (view, type) -> bindType(view, type) }
    }

    private fun bindType(view: TextView, type: String) {
        view.text = type
        view.setTextColor(if (type == current) 0xFF4D6FE3.toInt() else 0xFF333333.toInt())
        view.setOnClickListener {
            dismissWith {
                if (type != current) onSelect(type)
            }
        }
    }
}
