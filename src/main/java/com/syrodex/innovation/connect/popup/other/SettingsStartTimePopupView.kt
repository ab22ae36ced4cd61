/*
 * Full-screen popup for picking a start hour from the 24 whole hours "00:00" to "23:00". A tap
 * writes the chosen string to settingBean.startTimeDayView on the activity's SettingsViewModel and
 * closes the popup. Each row's checkbox is ticked when it equals that value. On open, the list
 * scrolls to the current value. Every dismissal, whether from back or from a pick, then runs
 * callBack.
 */
package com.syrodex.innovation.connect.popup.other

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.databinding.DialogSettingsStartTimeBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.view.other.SettingsActivity
import com.syrodex.innovation.connect.view.other.SettingsViewModel

class SettingsStartTimePopupView(
    private val context1: Context,
    val callBack: () -> Unit
) :
    BaseFullScreenPopupView(context1) {
    private lateinit var vb: DialogSettingsStartTimeBinding
    private val vm: SettingsViewModel by lazy {
        // context1 must be a SettingsActivity or this cast throws on first use. The ViewModel is
        // scoped to that activity, so the value written here is the one the activity reads.
        ViewModelProviders.of(context1 as SettingsActivity).get(SettingsViewModel::class.java)
    }

    override fun getMaxWidth(): Int =0
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callBack()
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId, so the binding must match
        // dialog_settings_start_time.
        vb = DialogSettingsStartTimeBinding.bind(popupImplView)
        vb.run {

            back.setOnClickListener {
                dismiss()
            }
            recyclerView.run {
                layoutManager = LinearLayoutManager(context1)
                adapter = StartTimeAdapter(data = mutableListOf<String>().apply {
                    for (i in 0 until 24) {
                        // Pads single digits: 7 becomes "07:00" and 15 becomes "15:00", matching
                        // the stored string format.
                        if (i < 10) {
                            add("0$i:00")
                        } else {
                            add("$i:00")
                        }
                    }
                }).apply {
                    setOnItemClickListener { adapter, _, position ->
                        vm.settingBean.startTimeDayView = adapter.data[position] as String
                        // Redraws the checkmarks for the new value before the popup closes.
                        adapter.notifyDataSetChanged()
                        dismiss()
                    }
                    // The 30 ms delay lets the list lay out before scrolling. The negative offset
                    // puts the row's top 30dp above the list's top edge. If the stored value
                    // matches no row, index is -1 and no scroll happens.
                    vb.recyclerView.postDelayed({
                        val index = this.data.indexOfFirst {
                            it == vm.settingBean.startTimeDayView
                        }
                        if (index > -1) {
                            (recyclerView.layoutManager as LinearLayoutManager).apply {
                                scrollToPositionWithOffset(index, -dpToPx(30))
                            }
                        }
                    }, 30)
                }
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_settings_start_time

    inner class StartTimeAdapter(
        layoutResId: Int = R.layout.item_start_time,
        data: MutableList<String>
    ) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.title, item)
                .getView<ImageView>(R.id.checkbox).isSelected =
                item == vm.settingBean.startTimeDayView
        }
    }
}
