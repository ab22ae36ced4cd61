/*
 * Full-screen popup that searches memorial days by name as the user types and lists the matches.
 * Each text change stores the trimmed keyword in the shared view model and calls
 * refreshSearchResults, which asks vm.searchByName and feeds the rows into the inner adapter. An
 * "update_memorial_time_list" event reruns the same search. Tapping a row sets vm.currentBean and
 * opens MemorialDetailPopupView with the same vm, so both popups share selection and keyword
 * state. onCreate must run first, because the later callbacks use vb.
 */
package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.bindClearIconToEditText
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.throttlePopupClick
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.databinding.DialogMemorialSearchBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.MemorialDayViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import java.time.LocalDate

class MemorialSearchPopupView(private val context1: Context, val vm: MemorialDayViewModel) : BaseFullScreenPopupView(context1) {

    inner class MemorialDayAdapter(
        layoutResId: Int = R.layout.hud_connected, data: MutableList<BoxMemorialDayBean>
    ) : BaseQuickAdapter<BoxMemorialDayBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Solar date of the row being bound; it is overwritten on every convert call and read only
         * within that call.
         */
        private lateinit var oldLocalDate: LocalDate

        override fun convert(holder: BaseViewHolder, item: BoxMemorialDayBean) {
            // A null dateType counts as "1". Only "2" sends commemorationDate through lunarToSolar
            // before parsing, and parse throws unless the string is an ISO yyyy-MM-dd date.
            oldLocalDate = if ((item.dateType ?: "1") == "2") {
                LocalDate.parse(LunarCalendar.lunarToSolar(item.commemorationDate))
            } else {
                LocalDate.parse(item.commemorationDate)
            }
            // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so toChineseWeekday receives
            // 2 to 8; a Monday date passes 2.
            holder.setText(R.id.tv_memorial_day_name, item.name)
                .setText(
                    R.id.tv_memorial_day_date,
                    "${if ((item.dateType ?: "1") == "2") item.lunarDate else item.commemorationDate}（周${(oldLocalDate.dayOfWeek.value + 1).toChineseWeekday()}）"
                )
                .setText(R.id.tv_memorial_day_tips, if ((item.dateType ?: "1") == "1") item.lunarDate else LunarCalendar.lunarToSolar(item.commemorationDate))
                .setText(R.id.tv_memorial_day_date_type, if ((item.dateType ?: "1") == "1") "公历" else "农历")
                .setGone(R.id.ll_memorial_day_extra, true)
                .setGone(R.id.tv_memorial_day_tips_label, true)
                .setGone(R.id.tv_memorial_day_tips, false)
                .setGone(R.id.ll_repeat, item.repeatType == "1")
                .setGone(R.id.tv_repeat, item.repeatType == "1")
                .setGone(R.id.iv_advance, item.advanceDay == "-1")
                .setGone(R.id.tv_advance, item.advanceDay == "-1")
                .setGone(R.id.tv_connections, item.connectionArray.length < 5)
                .setGone(R.id.view_connections, item.repeatType == "1" && item.advanceDay == "-1" && item.connectionArray.length < 5)
                .setText(
                    R.id.tv_repeat,
                    when (item.repeatType) {
                        "4" -> "每周重复"
                        "5" -> "每月重复"
                        "6" -> "每年重复"
                        else -> "不重复"
                    })
                .setText(
                    R.id.tv_advance,
                    item.advanceDay.replace("-1", "不提醒").replace("0", "当天提醒").replace("1", "提前1天提醒").replace("2", "提前2天提醒").replace("7", "提前1周提醒")
                )
                .setText(R.id.tv_connections, "共${item.connectionArray.count { it == '{' }}人")
        }
    }

    private lateinit var vb: DialogMemorialSearchBinding
    /**
     * Lazy and empty at first; onCreate attaches it to the RecyclerView.
     */
    private val adapter: MemorialDayAdapter by lazy { MemorialDayAdapter(data = ArrayList()) }

    override fun getImplLayoutId(): Int = R.layout.dialog_memorial_search

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        vb = DialogMemorialSearchBinding.bind(popupImplView)
        vb.cancel.setClickListener { dismiss() }
        // The layout params are changed in place, so the search bar's top margin equals the status
        // bar height.
        vb.searchLine.let {
            val statusBarHeight = StatusBarUtils.getStatusBarHeight()
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = statusBarHeight
        }
        vb.searchInput.bindClearIconToEditText(vb.clear)
        vb.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming means input made only of spaces counts as empty and clears the list.
                val content = s?.toString().orEmpty().trim()
                vm.searchKeyword = content
                refreshSearchResults()
            }

        })

        // The observer is tied to this popup's lifecycle and reruns the search for the current
        // keyword when the event fires.
        LiveEventBus.get("update_memorial_time_list", String::class.java).observe(this) {
            refreshSearchResults()
        }
        adapter.setOnItemClickListener { _, _, position ->
            throttlePopupClick {
                // The selection goes into the shared vm before the detail popup is built, because
                // that popup receives the same vm.
                vm.currentBean = adapter.data[position]
                XPopup.Builder(context1)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(MemorialDetailPopupView(context1, vm))
                    .show()
            }
        }

        vb.recyclerView.adapter = adapter
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The keyboard opens 300 ms after the popup shows. The cast throws if the popup was
        // created with a Context that is not an AppCompatActivity.
        vb.searchInput.postDelayed({
            KeyboardUtils.showSoftInput(context1 as AppCompatActivity, vb.searchInput)
        }, 300L)
    }

    override fun doAfterDismiss() {
        // The keyboard is hidden before the base class finishes the dismiss.
        KeyboardUtils.hideSoftInput(vb.searchInput)
        super.doAfterDismiss()
    }

    private fun refreshSearchResults() {
        // The clear icon shows only while the input has focus and the keyword is non-empty.
        vb.clear.visibility =
            if (vb.searchInput.hasFocus() && vm.searchKeyword.isNotEmpty()) View.VISIBLE else View.GONE
        if (vm.searchKeyword.isNotEmpty()) {
            vm.searchByName(vm.searchKeyword.trim()) { memorialDays ->
                adapter.setList(memorialDays)
                // containerLayout is visible only when the search returned no rows.
                vb.containerLayout.visibility = if (memorialDays.isEmpty()) View.VISIBLE else View.GONE
            }
        } else {
            // An empty keyword clears the list without calling the view model and leaves
            // containerLayout's visibility as it was.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
    }

}
