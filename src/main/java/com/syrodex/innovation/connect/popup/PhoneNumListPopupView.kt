/*
 * Shows a bottom popup listing the given numbers. onCreate drops the empty strings and shows the
 * rest as rows. Tapping a row hands that number to the dialer, runs callback and closes the popup.
 */
package com.syrodex.innovation.connect.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.databinding.DialogPhoneNumListBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * Lists the numbers of a contact that has several ("a§b§c" split by the caller). Tapping one opens
 * the dialer with it (ACTION_DIAL, no call is placed) and runs [callback].
 */
@SuppressLint("ViewConstructor")
class PhoneNumListPopupView(
    private val context1: Context,
    private val numbers: List<String>,
    private val callback: () -> Unit
) : BaseBottomPopupView(context1) {

    private lateinit var vb: DialogPhoneNumListBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_phone_num_list

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogPhoneNumListBinding.bind(popupImplView)
        vb.title.text = "选择号码"
        vb.cancel.setOnClickListener { dismiss() }
        // The filtered list is both the adapter's data and what the click handler reads, so row
        // positions match indexes. For example, [a, "", b] shows two rows, and tapping the second
        // dials b.
        val list = numbers.filter { it.isNotEmpty() }.toMutableList()
        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        vb.recyclerView.adapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_phone_num_list_item, list) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // The divider is hidden on the first row, so lines appear only between numbers.
                holder.setText(R.id.phone, item)
                    .setGone(R.id.line, holder.absoluteAdapterPosition == 0)
            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                context1.startActivity(Intent(Intent.ACTION_DIAL).apply {
                    // Builds a tel: URI from the raw number, as shown in the row.
                    data = Uri.parse("tel:" + list[position])
                })
                // callback runs right after the dialer is started and before the popup is
                // dismissed.
                callback()
                dismiss()
            }
        }
    }
}
