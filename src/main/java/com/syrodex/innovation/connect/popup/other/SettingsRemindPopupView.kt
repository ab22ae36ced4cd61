package com.syrodex.innovation.connect.popup.other

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.databinding.DialogSettingsEventItemBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.view.other.SettingsActivity
import com.syrodex.innovation.connect.view.other.SettingsViewModel

/**
 * Settings > 事件 > 默认提醒: picks the lead times (SettingsViewModel.remindList) a new event is
 * reminded at. "不提醒" (-1) stands alone; the others can be combined. On dismiss the choice is
 * written to AppSettingBean.advanceMinuteEvent as comma-joined minutes, then callback runs.
 */
@SuppressLint("ViewConstructor")
class SettingsRemindPopupView(private val context1: Context, private val callback: () -> Unit) :
    BaseFullScreenPopupView(context1) {

    private val vm by lazy {
        ViewModelProviders.of(context1 as SettingsActivity).get(SettingsViewModel::class.java)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_settings_remind

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.remindBack).setOnClickListener { dismiss() }
        val list = findViewById<RecyclerView>(R.id.remindList)
        list.layoutManager = LinearLayoutManager(context1)
        list.adapter = RemindAdapter(vm.remindList)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        val chosen = vm.remindList.filter { it.isSelect && it.minute > -1 }
        vm.settingBean.advanceMinuteEvent = if (chosen.isEmpty()) "-1" else chosen.joinToString(",") { it.minute.toString() }
        callback()
    }

    private fun choose(items: List<RemindData>, item: RemindData) {
        if (item.minute == -1L) {
            items.forEach { it.isSelect = it === item }
        } else {
            item.isSelect = !item.isSelect
            items.filter { it.minute == -1L }.forEach { none -> none.isSelect = items.none { it.isSelect && it.minute > -1 } }
        }
    }

    inner class RemindAdapter(private val items: List<RemindData>) : RecyclerView.Adapter<RemindAdapter.Holder>() {
        inner class Holder(val vb: DialogSettingsEventItemBinding) : RecyclerView.ViewHolder(vb.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DialogSettingsEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.vb.text.text = item.str
            holder.vb.icon.isSelected = item.isSelect
            holder.vb.root.setOnClickListener {
                choose(items, item)
                notifyDataSetChanged()
            }
        }
    }
}
