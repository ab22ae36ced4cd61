/*
 * Shows a string list in a bottom sheet with a title and a cancel action. The adapter works over
 * its own copy of options, and the tapped row's text goes back through the callback.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogPhoneNumListBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * Bottom list titled [title] with one row per option; a tap passes the option's text to
 * [callback] and closes the list. Uses the titled list layout of PhoneNumListPopupView.
 */
@SuppressLint("ViewConstructor")
class SelectTypePopupView(
    private val context1: Context,
    private val title: String,
    private val options: List<String>,
    private val callback: (String) -> Unit
) : BaseBottomPopupView(context1) {

    private lateinit var vb: DialogPhoneNumListBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_phone_num_list

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogPhoneNumListBinding.bind(popupImplView)
        vb.title.text = title
        vb.cancel.setOnClickListener { dismiss() }
        // This copy backs both the adapter and the click lookup, so a tapped position maps to the
        // text that row shows.
        val list = options.toMutableList()
        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        vb.recyclerView.adapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_phone_num_list_item, list) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // The divider is gone on the first row only.
                holder.setText(R.id.phone, item)
                    .setGone(R.id.line, holder.absoluteAdapterPosition == 0)
            }
        }.apply {
            // The listener is set on the adapter inside apply, before the adapter is handed to the
            // RecyclerView.
            setOnItemClickListener { _, _, position ->
                dismiss()
                // Runs straight after dismiss is called, not after the sheet has finished closing.
                callback(list[position])
            }
        }
    }
}
