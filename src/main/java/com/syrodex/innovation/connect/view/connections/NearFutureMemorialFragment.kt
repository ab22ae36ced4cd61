/*
 * Shows the user's memorial days in a list and keeps it in step with a view model that it shares
 * with NearFutureContactsActivity. initView defers wiring until after layout: it sets up the add
 * button, item clicks and three LiveEventBus listeners, each of which ends in lazyLoad or a button
 * realignment. lazyLoad asks the view model for the list, fills the adapter, scrolls to a target
 * row and hands the same list to the activity. The inner adapter turns each memorial into text,
 * converting between solar and lunar dates and counting how many weekly, monthly or yearly cycles
 * have passed.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseLazyFragment2
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.databinding.FragmentNearFutureMemorialBinding
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView
import com.syrodex.innovation.connect.popup.contact.MemorialSearchPopupView
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class NearFutureMemorialFragment() : BaseLazyFragment2<FragmentNearFutureMemorialBinding>() {

    val viewModel by lazy {
        // Without an activity there is no shared store, so a standalone view model is made;
        // otherwise the activity-scoped instance is used, so the popups and the activity see the
        // same currentBean and data.
        if (activity == null) MemorialDayViewModel()
        else  ViewModelProviders.of(requireActivity() as NearFutureContactsActivity).get(MemorialDayViewModel::class.java)
    }

    /**
     * Created once per fragment and reused by every reload; lazyLoad replaces its contents through
     * setList.
     */
    val adapter by lazy {
        MemorialDayAdapter(data = ArrayList())
    }

    override fun initView(view: View?) {
        // The lifecycle owner is read now, before the post, and the listeners in initViews are
        // tied to it, so they stop when this fragment's view is destroyed.
        val owner = viewLifecycleOwner
        view?.post {
            initViews(view, this, owner)
        }
    }

    /**
     * 显示详情
     */
    fun showMemorialDetail(localId: Long) {
        // Sets the bean that MemorialDetailPopupView is handed through the view model, looked up
        // by localId in memorialBox, before the popup is built.
        viewModel.currentBean = viewModel.memorialBox[localId]
        XPopup.Builder(requireContext())
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .asCustom(MemorialDetailPopupView(requireContext(), viewModel))
            .show()
    }

    /**
     * 显示搜索弹窗
     */
    fun showSearchPopup() {
        // Returns without showing anything if the binding is not ready or the fragment is
        // detached, since requireContext would otherwise throw.
        if (!isVbInitialized || activity == null) return
        XPopup.Builder(requireContext())
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .asCustom(MemorialSearchPopupView(requireContext(), viewModel))
            .show()
    }


    override fun initData() {
        // Hands the memorials to the activity now, for the first tab, though this page may not be shown yet
        lazyLoad()
        // Reported as finished right away; the list itself arrives later through the callback
        // passed to queryRepeatingList.
        onLoadFinished(true)

    }

    companion object {
        private fun initViews(view: View?, fragment: NearFutureMemorialFragment, owner: LifecycleOwner) {
            // Runs from a posted callback, so the fragment may have been detached or its binding
            // not set by then; both cases are a no-op.
            if (view == null || fragment.activity == null) return
            if (!fragment.isVbInitialized) return

            // 添加按钮
            val addView = fragment.vb.firstImage
            setClickListener(addView) {
                // A null currentBean is what marks the detail popup as creating a new memorial
                // rather than editing one.
                fragment.viewModel.currentBean = null
                XPopup.Builder(fragment.requireContext())
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(MemorialDetailPopupView(fragment.requireContext(),fragment.viewModel))
                    .show()
            }

            // 点击查看详情
            fragment.adapter.setOnItemClickListener { _, _, position ->
                fragment.throttleFragmentClick{
                    // The position is resolved against the adapter's current data when the click
                    // runs, so it follows the list most recently passed to setList.
                    fragment.showMemorialDetail(fragment.adapter.data[position].localId)
                }

            }
            fragment.vb.recyclerView.adapter = fragment.adapter
            //接收新增纪念日时间列表
            LiveEventBus.get("update_memorial_time_list", String::class.java)
                .observe(owner) {
                    // isLoading5 tells lazyLoad this reload comes from an event, so it scrolls to
                    // queryTimestamp instead of the near-today row; it is cleared again at the end
                    // of lazyLoad.
                    fragment.viewModel.isLoading5 = true
                    // 重置查询时间
                    fragment.viewModel.queryTimestamp = 0L
                    // 纯数字代表待定位的纪念日
                    if (!it.isNullOrEmpty()) {
                        // A digits-only payload is taken as a localId to scroll to, and only when
                        // the view model reports dateChanged; any other payload reloads without a
                        // scroll target.
                        if (TextUtils.isDigitsOnly(it) && fragment.viewModel.dateChanged) {
                            fragment.viewModel.queryTimestamp = it.toLong()
                        }
                    }
                    fragment.lazyLoad()
                }
            //联系人增删改
            LiveEventBus.get("contact_list_update", Boolean::class.java)
                .observe(owner) {
                    // 重置查询时间
                    fragment.viewModel.isLoading5 = true
                    // Resetting the target means that after a contact change the reload keeps the
                    // list position, as index stays -1.
                    fragment.viewModel.queryTimestamp = 0L
                    fragment.lazyLoad()
                }

            // Places the add button once from the stored setting; the listener below only moves it
            // again when the position value really changes.
            alignAddIcon(
                fragment.vb.container,
                addView,
                R.id.first_image,
                fragment.viewModel.settingBean.buttonPosition.toString()
            )
            //接收设置改变通知
            LiveEventBus.get("update_setting_bean", AppSettingBean::class.java).observe(owner) {
                //按扭切换显示
                if (fragment.viewModel.settingBean.buttonPosition != it.buttonPosition) {
                    //按扭切换显示
                    fragment.viewModel.settingBean.buttonPosition = it.buttonPosition
                    // The stored setting is updated first, so this call and later comparisons use
                    // the new position.
                    alignAddIcon(
                        fragment.vb.container,
                        addView,
                        R.id.first_image,
                        fragment.viewModel.settingBean.buttonPosition.toString()
                    )
                }
            }
        }
    }
    override fun lazyLoad() {
        // All of the list work happens inside this callback, so it runs whenever the view model
        // delivers a result, not at the time lazyLoad is called.
        viewModel.queryRepeatingList { box ->
            vb.titleText.setText("暂无纪念日")
            // The placeholder with the empty text is shown only when there are no memorials.
            vb.frameContainer.visibility = if (box.isEmpty()) View.VISIBLE else View.GONE
            adapter.setList(box)

            //准备需要定位的索引
            var index = -1
            if (!viewModel.isLoading5) {
                // 不是定位到指定纪念日（初始进页面），定位到昨天23点之后的第一条
                val endCal = Calendar.getInstance()
                // Goes back 24 hours and then sets the hour to 23, leaving minutes and seconds as
                // they are: at 10:15 on the 5th the cutoff is 23:15 on the 4th.
                endCal.timeInMillis = endCal.timeInMillis - 86400000L
                endCal.set(Calendar.HOUR_OF_DAY, 23)
                for (i in 0 until box.size) {
                    // A row qualifies when either its own date or its sortDate is after the
                    // cutoff; the list order from the view model decides which matching row comes
                    // first.
                    if (box[i].date.time > endCal.timeInMillis || (box[i].sortDate != null && box[i].sortDate!!.time > endCal.timeInMillis)) {
                        index = i
                        break
                    }

                }

            } else {
                if (viewModel.queryTimestamp > 0) {
                    // 有指定的纪念日
                    for (i in 0 until box.size) {
                        // The event payload is compared against localId, so queryTimestamp holds
                        // an id here despite its name.
                        if (box[i].localId == viewModel.queryTimestamp) {
                            index = i
                            break
                        }

                    }
                }
            }

            // If no row matches, index stays -1 and the scroll position is left unchanged.
            if (index > -1) {
                (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    index, 10.dpToPx()
                )
            }
            // Cleared after every load, so the next reload not raised by an event uses the
            // near-today rule again.
            viewModel.isLoading5 = false


            // The activity receives the same list the adapter shows, but only while the fragment
            // is attached and bound, because the cast needs a live activity.
            if (activity!=null&& isVbInitialized ){
                (activity as NearFutureContactsActivity).updateMemorialList(box)
            }

        }

    }

    /**
     * Each row is rebuilt in convert, which writes oldLocalDate and newLocalDate for the row being
     * bound before getElapsedUnits reads them.
     */
    inner class MemorialDayAdapter(layoutResId: Int = R.layout.item_list_memorial_day,
                                   data: MutableList<BoxMemorialDayBean>
    ) : BaseQuickAdapter<BoxMemorialDayBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Shared by all rows and written again on every bind, so each value is only valid during
         * the current convert call.
         */
        lateinit var oldLocalDate: LocalDate
        lateinit var newLocalDate: LocalDate
        /**
         * Set only for lunar memorials that do not repeat weekly; the monthly and yearly lunar
         * branches read them right after they are set.
         */
        lateinit var tempOldIntArray: IntArray
        lateinit var tempNewIntArray: IntArray
        /**
         * Captured once when the adapter is built, so every row is measured against that day.
         */
        val todayLocalDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val dateFormat =   SimpleDateFormat("yyyy-MM-dd")
        override fun convert(holder: BaseViewHolder, item: BoxMemorialDayBean) {
            // 没有日期类型标识的按公历处理
            oldLocalDate = if ((item.dateType ?: "1") == "2") {
                // A dateType of "2" marks a lunar date, which is turned into a solar date string
                // before parsing; a missing dateType counts as solar.
                LocalDate.parse(LunarCalendar.lunarToSolar(item.commemorationDate))
            } else {
                LocalDate.parse(item.commemorationDate)
            }
            holder
                .setText(R.id.tv_name, item.name)
                .setText(
                    R.id.tv_date,
                    "开始：" + (if ((item.dateType ?: "1") == "2") item.lunarDate else item.commemorationDate) + "（周" + oldLocalDate.dayOfWeek.value.plus(
                        1
                    )
                        .toChineseWeekday() + "）"
                )
                .setGone(R.id.tv_tag, true)
                .setGone(R.id.tv_tag_date, false)
                .setText(
                    R.id.tv_tag_date,
                    if ((item.dateType ?: "1") == "2") "公历" + (if (item.repeatType == "1") LunarCalendar.lunarToSolar(
                            item.commemorationDate
                        ) else (item.sortDate ?: Date()).let {
                            // A lunar memorial shows its solar counterpart: the converted start
                            // date when it does not repeat, otherwise sortDate, or the current
                            // moment if sortDate is null.
                            dateFormat.format(it)
                        })
                    else "农历" + if (item.repeatType == "1") item.lunarDate else item.sortLunarDate
                )

                // 日期类型标签："公历"或"农历"
                .setText(
                    R.id.tv_date_type,
                    when (item.dateType ?: "1") {
                        "2" -> "农历"
                        else -> "公历"
                    }
                )
                .setGone(R.id.tv_frequency, item.repeatType == "1")
                .setGone(R.id.tv_repeat,item.repeatType == "1")
                .setGone(R.id.tv_repeat_text,item.repeatType == "1")
                .setGone(R.id.tv_reminder_days,item.advanceDay == "-1")
                .setGone(R.id.tv_reminder_days_text,item.advanceDay == "-1")
                .setGone(R.id.tv_connections,item.connectionArray.length < 5)
                //单次重复 - 加载倒计时
                .setGone(R.id.tv_reminder, item.repeatType == "1" && !oldLocalDate.isBefore(todayLocalDate))
                //单次重复-定义新的可见性条件
                .setGone(
                    R.id.tv_reminder_text,
                    item.repeatType == "1" &&  item.advanceDay == "-1" && item.connectionArray.length < 5
                )
                .setText(
                    R.id.tv_repeat_text, when (item.repeatType) {
                        "4" -> "每周重复"
                        "5" -> "每月重复"
                        "6" -> "每年重复"
                        else -> "不重复"
                    }
                )
                .setText(
                    R.id.tv_reminder_days_text, item.advanceDay
                        .replace("-1", "不提醒")
                        .replace("0", "当天提醒")
                        .replace("1", "提前1天")
                        .replace("2", "提前2天")
                        .replace("7", "提前1周")

                )
                .setText(R.id.tv_connections, "共" + item.connectionArray.count { it == '{' } + "人")

            //计算起始数据数据
            if (item.repeatType != "1") {
                // For repeating memorials the next occurrence is taken from sortDate in the device
                // time zone; without one it falls back to the start date.
                val eventDate = item.sortDate
                newLocalDate = if (eventDate == null) {
                    LocalDate.parse(item.commemorationDate)
                } else {
                    eventDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                }
                holder.setText(
                    R.id.tv_frequency,
                    item.buildReminderText(todayLocalDate, newLocalDate)
                )
                //多次重复
                holder.setGone(R.id.tv_reminder, !newLocalDate.isBefore(todayLocalDate))
            }

        }

        /**
         * Leaves solar memorials unchanged; for lunar ones the yyyy-MM-dd solar string is
         * rewritten by LunarCalendar into its lunar form.
         */
        fun formatLunarDate(item: BoxMemorialDayBean, date: String): String {
            val text = if ((item.dateType ?: "1") == "2") {
                LunarCalendar.getSolarToMemorialLunarStr(date)

            } else date
            return text
        }

        // 生成纪念日倒计时/已过的提示文本
        fun BoxMemorialDayBean.buildReminderText(todayLocalDate: LocalDate, newLocalDate: LocalDate): String {
            // Today before the occurrence gives a countdown in days, after it gives an "already
            // passed" text, and the same day gives a "today" text; all three use the same cycle
            // count and weekday.
            return when {
                todayLocalDate.isBefore(newLocalDate) -> {
                    "离第${getElapsedUnits(this,oldLocalDate, newLocalDate)}次纪念日 ${
                        formatLunarDate(
                            this,
                            formatter.format(newLocalDate)
                        )
                    }" + "（周${newLocalDate.dayOfWeek.value.plus(1).toChineseWeekday()}）还有${
                        abs(
                            ChronoUnit.DAYS.between(
                                todayLocalDate,
                                newLocalDate
                            )
                        )
                    }天"
                }
                newLocalDate.isBefore(todayLocalDate) -> {
                    "第${getElapsedUnits(this,oldLocalDate, newLocalDate)}次纪念日 ${
                        formatLunarDate(
                            this,
                            formatter.format(newLocalDate)
                        )
                    }（周${newLocalDate.dayOfWeek.value.plus(1).toChineseWeekday()}）已过"
                }
                else -> {
                    "今天是第${getElapsedUnits(this,oldLocalDate, newLocalDate)}次纪念日 ${
                        formatLunarDate(
                            this,
                            formatter.format(newLocalDate)
                        )
                    }（周${newLocalDate.dayOfWeek.value.plus(1).toChineseWeekday()}）"
                }
            }
        }

        /**
         *  计算结束日期与起始日期之间的周期单位数量（每周/月/年）
         */
        fun getElapsedUnits(
            item: BoxMemorialDayBean,
            startDate: LocalDate,
            endDate: LocalDate
        ): String {
            // Holds "0" only until one of the branches below replaces it.
            var result = 0L.toString()
            // Lunar dates are converted at midnight in UTC+8 rather than the device zone, so the
            // lunar lookup does not depend on where the phone is.
            if (item.dateType == "2") {
                if (item.repeatType != "4") {
                    tempOldIntArray = LunarCalendar.solarToLunar(
                        startDate.atStartOfDay(
                            ZoneOffset.ofHours(
                                8
                            )
                        ).toInstant().toEpochMilli()
                    )
                    tempNewIntArray = LunarCalendar.solarToLunar(
                        endDate.atStartOfDay(
                            ZoneOffset.ofHours(
                                8
                            )
                        ).toInstant().toEpochMilli()
                    )
                }
            }

            when {
                item.dateType == "2" -> {
                    when (item.repeatType) {
                        "4" -> {
                            // Weekly counts use the solar dates in both calendars; abs keeps the
                            // count positive when the end date comes before the start date.
                            result = abs(ChronoUnit.WEEKS.between(startDate, endDate)).toString()
                        }

                        "5" -> {
                            // Counts lunar months: start [2020, 10] and end [2021, 3] take the
                            // wrap branch, giving (2021 - 2020 - 1) * 12 + (12 - 10 + 3) = 5.
                            result =
                                (if (tempNewIntArray[1] >= tempOldIntArray[1]) (tempNewIntArray[0] - tempOldIntArray[0]) * 12 + (tempNewIntArray[1] - tempOldIntArray[1])
                                else (tempNewIntArray[0] - tempOldIntArray[0] - 1) * 12 + (12 - tempOldIntArray[1] + tempNewIntArray[1]))
                                    .toString()

                        }

                        else -> {
                            // Yearly lunar cycles compare only the first element, so reaching a
                            // new lunar year counts as one whether or not the day has come yet.
                            result = (tempNewIntArray[0] - tempOldIntArray[0]).toString()
                        }
                    }
                }

                // A solar memorial with no sortDate is reported as its first cycle.
                item.sortDate == null -> {
                    result = "1"
                }

                else -> {
                    // Adds one month when the days of the month differ: from Jan 31 to Apr 30 the
                    // whole-month count is 2 and tag makes it 3, while from Jan 15 to Apr 15 it
                    // stays 3.
                    val tag = if (startDate.dayOfMonth == endDate.dayOfMonth) 0 else 1
                    result = when (item.repeatType) {
                        "4" -> {
                            abs(ChronoUnit.WEEKS.between(startDate, endDate)).toString()
                        }

                        "5" -> {
                            (tag + abs(ChronoUnit.MONTHS.between(startDate, endDate))).toString()
                        }

                        else -> {
                            (endDate.year - startDate.year).toString()
                        }
                    }.trim()

                }
            }
            // The count is returned as text because it is only ever put into the reminder
            // sentence.
            return result

        }
    }
}
