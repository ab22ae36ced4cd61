/*
 * Shows a full-screen list of memorial days loaded through MemorialDayViewModel, reloading it on
 * each show and on every "update_memorial_time_list" event. Add, row tap and search each open
 * another right-sliding popup that gets the same vm, so vm.currentBean carries the selected row
 * (or null for add) into the detail popup. After each load the list scrolls to the item whose
 * localId equals vm.queryTimestamp, when that value is positive. The inner adapter renders each
 * bean, turning lunar dates into solar dates to work out the weekday.
 */
package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.throttlePopupClick
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.databinding.DialogMemorialManageBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.MemorialDayViewModel
import java.time.LocalDate

class MemorialManagePopupView(private val context: Context, val vm: MemorialDayViewModel) : BaseFullScreenPopupView(context) {
    lateinit var binding: DialogMemorialManageBinding
    /**
     * Starts empty; doAfterShow fills it with setList after each query.
     */
    private val adapter: MemorialAdapter by lazy {
        MemorialAdapter(data = ArrayList())
    }
    /**
     * Reset to 0 on every update event, and set to the event's numeric payload only when
     * vm.dateChanged is true.
     */
    var updateLocalId: Long = 0
    override fun getMaxWidth(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId, so the binding must match
        // dialog_memorial_manage.
        binding = DialogMemorialManageBinding.bind(popupImplView)
        binding.back.setClickListener {
            dismiss()
        }

        // Keep the top bar below the status bar
        val topMargin = StatusBarUtils.getStatusBarHeight()
        (binding.title.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
        (binding.back.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
        (binding.sousuo.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
        (binding.add.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
        binding.add.setClickListener {
            // Cleared before the detail popup opens; onItemClick sets it to a row instead, so this
            // is the only path that opens the detail popup with no bean.
            vm.currentBean = null
            XPopup.Builder(context)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(MemorialDetailPopupView(context, vm))
                .show()
        }


        adapter.setOnItemClickListener(this::onItemClick)
        binding.recyclerView.adapter = adapter
        binding.sousuo.setClickListener {
            XPopup.Builder(context)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(MemorialSearchPopupView(context, vm))
                .show()
        }
        // The popup is the lifecycle owner, so events are delivered only while it is alive; each
        // one goes through onUpdateTimeChanged, which reloads the list.
        LiveEventBus.get("update_memorial_time_list", String::class.java).observe(this, ::onUpdateTimeChanged)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_memorial_manage
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        throttlePopupClick {
            // Reads the lazy adapter field, not the listener's adapter parameter, so index points
            // into the list set by the last setList.
            vm.currentBean = this.adapter.data[index]
            XPopup.Builder(context)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(MemorialDetailPopupView(context, vm))
                .show()
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The callback gets the full list; an empty result shows emptyState and still clears the
        // adapter.
        vm.queryAll {
            binding.emptyState.isVisible = it.isEmpty()
            adapter.setList(it)
            // Example: with queryTimestamp 0 no scroll happens; if the match is at index 3, row 3
            // is pinned to the top (offset 0); indexOfFirst gives -1 when nothing matches, so that
            // case is skipped.
            if (vm.queryTimestamp > 0) {
                val position = it.indexOfFirst { it.localId == vm.queryTimestamp }
                if (position > -1) {
                    (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
    }

    inner class MemorialAdapter(layoutResId: Int = R.layout.todo_item_view, data: MutableList<BoxMemorialDayBean>) :
        BaseQuickAdapter<BoxMemorialDayBean, BaseViewHolder>(layoutResId, data) {
        /**
         * One field is shared by all rows and overwritten on every convert call, so it only holds
         * the item being bound.
         */
        lateinit var oldLocalDate: LocalDate
        override fun convert(holder: BaseViewHolder, item: BoxMemorialDayBean) {
            // A null dateType counts as "1"; for "2" the stored date is converted from lunar to
            // solar before ISO parsing.
            oldLocalDate = if ((item.dateType ?: "1") == "2") {
                LocalDate.parse(LunarCalendar.lunarToSolar(item.commemorationDate))
            } else {
                LocalDate.parse(item.commemorationDate)
            }
            // dayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so toChineseWeekday receives 2
            // to 8. The second-line row is hidden only when the repeat, remind and related parts
            // are all hidden. A connectionArray shorter than 5 characters hides the related text,
            // and the count is the number of '{' characters. "-1" is replaced first so its digit 1
            // is not turned into "提前1天".
            holder.setText(R.id.title_text, item.name)
                .setText(R.id.time_text, "${if((item.dateType ?: "1") == "2")  item.lunarDate else item.commemorationDate}（周${(oldLocalDate.dayOfWeek.value + 1).toChineseWeekday()}）")
                .setText(R.id.lunar_date_text, if((item.dateType ?: "1") == "1") item.lunarDate else LunarCalendar.lunarToSolar(item.commemorationDate))
                .setText(R.id.tab_descriptor_text, if((item.dateType ?: "1") == "1") "公历" else "农历")
                .setGone(R.id.lunar_info_union, true)
                .setGone(R.id.info_union, true)
                .setGone(R.id.lunar_date_text, false)
                .setGone(R.id.repeat_label, item.repeatType == "1")
                .setGone(R.id.repeat_descriptor_text, item.repeatType == "1")
                .setGone(R.id.remind_label, item.advanceDay == "-1")
                .setGone(R.id.remind_content_text, item.advanceDay == "-1")
                .setGone(R.id.related_text, item.connectionArray.length < 5)
                .setGone(R.id.second_line_union, item.repeatType == "1" && item.advanceDay == "-1" && item.connectionArray.length < 5)
                .setText(R.id.repeat_descriptor_text, when(item.repeatType) {
                    "4" -> "每周重复"
                    "5" -> "每月重复"
                    "6" -> "每年重复"
                    else -> "不重复"
                })
                .setText(R.id.remind_content_text, item.advanceDay.replace("-1", "不提醒")
                    .replace("0", "当天提醒")
                    .replace("1", "提前1天")
                    .replace("2", "提前2天")
                    .replace("7", "提前1周"))
                .setText(R.id.related_text, "共${item.connectionArray.count { it == '{' }}人")
        }
    }

    /**
     * The id is kept only for a non-empty, all-digit payload while vm.dateChanged is set.
     */
    private fun onUpdateTimeChanged(string: String?) {
        updateLocalId = 0
        if (string != null && string.isNotEmpty() && TextUtils.isDigitsOnly(string)) {
            if (vm.dateChanged) {
                updateLocalId = string.toLong()
            }
        }
        // Runs for every event, including null or non-numeric payloads, so the list is always
        // requeried.
        doAfterShow()
    }
}
