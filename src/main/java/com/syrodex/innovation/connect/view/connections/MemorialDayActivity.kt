/*
 * Shows the memorial-day list held by MemorialDayViewModel and opens side popups for choosing the
 * date window, adding, opening, managing and searching entries. initData wires the click handlers
 * and two LiveEventBus observers, and initView asks vm.queryRepeatingList for the rows, fills the
 * adapter, then scrolls. The scroll goes either to the first upcoming entry or to an entry named
 * by an event. The view model is the shared state: startCal/endCal, advanceDays, currentBean,
 * isLoading5 and queryTimestamp are written here, and the same vm is handed to every popup.
 * MemorialDayAdapter turns each BoxMemorialDayBean into a row with its start date, the
 * opposite-calendar date, repeat and reminder labels, a connection count and a countdown.
 */
package com.syrodex.innovation.connect.view.connections

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.alignAddIcon
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.throttleActivityClick
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.databinding.ActivityMemorialDayBinding
import com.syrodex.innovation.connect.popup.contact.MemorialDayCheckPopupView
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView
import com.syrodex.innovation.connect.popup.contact.MemorialManagePopupView
import com.syrodex.innovation.connect.popup.contact.MemorialSearchPopupView
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * 【纪念日】页面
 */
class MemorialDayActivity : BaseActivity2<MemorialDayViewModel, ActivityMemorialDayBinding>() {

    /**
     * Scoped to this activity through ViewModelProviders, so every popup that receives vm works on
     * the same instance that initView reads.
     */
    override fun createViewModel(): MemorialDayViewModel {
        return ViewModelProviders.of(this).get(MemorialDayViewModel::class.java)
    }

    /**
     * Must run before anything that relies on the adapter being attached, since it sets
     * connectionId, registers all listeners and assigns the adapter to the RecyclerView.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // A missing "localId" extra yields 0, and only then does the search icon show.
        vm.connectionId = intent.getLongExtra("localId", 0)
        viewBinding.searchIv.visibility = if (vm.connectionId == 0L) View.VISIBLE else View.GONE

        // 返回
        setClickListener(viewBinding.back) { onBackPressed() }

        // 显示范围
        setClickListener(viewBinding.rangeTv) {
            // The popup is anchored under rangeLayout and preselects vm.advanceDays. Its callback
            // index picks a symmetric window around now, which is stored back into advanceDays,
            // and the list is then reloaded through initView.
            XPopup.Builder(this).atView(viewBinding.rangeLayout).isViewMode(true)
                .asCustom(
                    MemorialDayCheckPopupView(
                        context = this,
                        advanceDays = vm.advanceDays,
                        callback = {
                            when (it) {
                                // Index 0 sets both calendars to the same current instant.
                                0 -> {
                                    vm.startCal.timeInMillis = System.currentTimeMillis()
                                    vm.endCal.timeInMillis = System.currentTimeMillis()
                                    viewBinding.rangeTv.text = "仅显示今日"
                                }
                                1 -> {
                                    // Long arithmetic comes from 1000L. For index 1 the offset is
                                    // 60 × 86,400,000 = 5,184,000,000 ms, which is already beyond
                                    // Int range.
                                    vm.startCal.timeInMillis = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 60
                                    vm.endCal.timeInMillis = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 60
                                    viewBinding.rangeTv.text = "显示今日前后60天内"
                                }
                                2 -> {
                                    vm.startCal.timeInMillis = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 120
                                    vm.endCal.timeInMillis = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 120
                                    viewBinding.rangeTv.text = "显示今日前后120天内"
                                }
                                else -> {
                                    // Any index other than 0, 1 or 2 lands here. The 365-day
                                    // offset is 31,536,000,000 ms.
                                    vm.startCal.timeInMillis = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 365
                                    vm.endCal.timeInMillis = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 365
                                    viewBinding.rangeTv.text = "显示今日前后1年内"
                                }
                            }
                            vm.advanceDays = it

                            initView()
                        }))
                .show()
        }

        // 新增纪念日
        setClickListener(viewBinding.add) {
            // Clears the selection in the shared view model before the detail popup opens, so no
            // earlier row stays selected.
            vm.currentBean = null
            XPopup.Builder(this).hasShadowBg(false).isViewMode(true).popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(
                    MemorialDetailPopupView(
                        context1 = this,
                        vm = vm,
                    )
                )
                .show()
        }

        // ITEM被点击
        this.adapter.setOnItemClickListener { _, _, position ->
            throttleActivityClick {
                val box = vm.memorialBox
                // The row only supplies localId, and the bean is fetched again from vm.memorialBox
                // by that id. The nullable cast lets a lookup that returns null pass through as
                // null.
                vm.currentBean = box[adapter.data[position].localId] as BoxMemorialDayBean?

                XPopup.Builder(this).hasShadowBg(false).isViewMode(true).popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(
                        MemorialDetailPopupView(
                            context1 = this,
                            vm = vm,
                        )
                    )
                    .show()
            }
        }

        // This first use of the lazy adapter property has already happened in
        // setOnItemClickListener above, so the same instance is attached.
        viewBinding.recyclerView.adapter = this.adapter

        // 纪念日列表变更后，刷新列表并定位到相应纪念日
        LiveEventBus.get("update_memorial_time_list", String::class.java).observe(this, Observer {
            // Setting isLoading5 switches initView to "locate a given entry" mode. Resetting
            // queryTimestamp to 0 means an unusable payload leads to index -1 and no scroll.
            vm.isLoading5 = true
            vm.queryTimestamp = 0L

            // The payload becomes the target localId only when it is non-empty, all digits and
            // vm.dateChanged is true. For example, "42" with dateChanged true makes initView
            // scroll to the row whose localId is 42.
            if (!it.isNullOrEmpty()) {
                if (TextUtils.isDigitsOnly(it)) {
                    if (vm.dateChanged) vm.queryTimestamp = it.toLong()
                }
            }
            initView()
        })


        // 按钮位置调整
        alignAddIcon(viewBinding.clBaseView, viewBinding.add, 2131296357, vm.settingBean.buttonPosition.toString())
        // 按钮位置变更后，重新调整按钮位置
        LiveEventBus.get("update_setting_bean", AppSettingBean::class.java).observe(this) {
            // Re-aligns only on a real change, and first copies the new position into
            // vm.settingBean so later events compare against it.
            if (vm.settingBean.buttonPosition != it.buttonPosition) {
                vm.settingBean.buttonPosition = it.buttonPosition
                alignAddIcon(viewBinding.clBaseView, viewBinding.add, 2131296357, vm.settingBean.buttonPosition.toString())
            }
        }

        // 列表管理
        setClickListener(viewBinding.manageIv) {
            // Management popup sliding in from the right. It works on the same vm as this
            // activity.
            XPopup.Builder(this).hasShadowBg(false).isViewMode(true).popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(
                    MemorialManagePopupView(
                        context = this,
                        vm = vm,
                    )
                ).show()
        }

        // 搜索
        setClickListener(viewBinding.searchIv) {
            // Search popup. Its icon is only visible when no connectionId was passed in.
            XPopup.Builder(this).hasShadowBg(false).isViewMode(true).popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(
                    MemorialSearchPopupView(
                        context1 = this,
                        vm = vm,
                    )
                ).show()
        }
    }

    /**
     * Every refresh goes through queryRepeatingList. The callback replaces the adapter data,
     * toggles the empty view and then picks a scroll target.
     */
    override fun initView() {
        vm.queryRepeatingList {
            viewBinding.emptyTv.text = "暂无纪念日"
            viewBinding.emptyLayout.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            this.adapter.setList(it)

            // 找到第一条日期晚于定位时间的纪念日
            val index = run {
                // Normal mode (isLoading5 false) looks for the first entry after a threshold.
                // Event mode looks for the row matching queryTimestamp.
                return@run if (!vm.isLoading5) {
                    // 定位时间为前一天的23:00
                    val currentTimeMillis = Calendar.getInstance().apply {
                        // Only HOUR_OF_DAY is set, so minutes and seconds stay as they are. At
                        // 10:15:30 now, the threshold becomes 23:15:30 of the previous day.
                        timeInMillis -= 1000L * 60 * 60 * 24
                        set(Calendar.HOUR_OF_DAY, 23)
                    }.timeInMillis
                    var tempIndex = 0
                    for (item in it) {
                        // && binds tighter than ||, so a row qualifies when date is after the
                        // threshold, or when sortDate is non-null and after it. The first match in
                        // list order wins, and no match gives -1.
                        if (item.date.time > currentTimeMillis || item.sortDate != null && item.sortDate!!.time > currentTimeMillis) {
                            return@run tempIndex
                        }
                        tempIndex++
                    }
                    -1
                } else {
                    // 定位到指定的纪念日
                    if (vm.queryTimestamp > 0) {
                        var tempIndex = 0
                        for (item in it) {
                            // Matches the row's localId against the id taken from the event
                            // payload.
                            if (item.localId == vm.queryTimestamp) return@run tempIndex
                            tempIndex++
                        }
                        -1
                    } else -1
                }
            }
            // Offset 0 puts the target row at the top. The cast requires the RecyclerView to use a
            // LinearLayoutManager.
            if (index > -1) (viewBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            // Resetting the flag makes the next plain initView, such as after a range change, fall
            // back to the upcoming-entry search.
            vm.isLoading5 = false
        }
    }

    /**
     * Binding relies on shared fields rather than locals: convert sets oldLocalDate, and
     * buildCountdownText then passes that field into buildIntervalText. The order inside convert
     * therefore matters.
     */
    inner class MemorialDayAdapter(layoutId: Int = R.layout.view_item_memorial_day, data: MutableList<BoxMemorialDayBean>) :
        BaseQuickAdapter<BoxMemorialDayBean, BaseViewHolder>(
            layoutId, data
        ) {

        // 当前绑定项的起始日期与本次纪念日期
        lateinit var oldLocalDate: LocalDate
        /**
         * Assigned inside the countdown call's argument via also, just before setGone reads it for
         * iv_connections.
         */
        lateinit var newLocalDate: LocalDate

        /**
         * Captured once when the adapter is created, so every bind compares against that same day.
         */
        private val todayLocalDate: LocalDate = LocalDate.now()
        private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        /**
         * Lunar results of solarToLunar. The month arithmetic treats index 0 as year and index 1
         * as month. They are set only for lunar entries that are not weekly, and read only in the
         * monthly and yearly branches.
         */
        lateinit var tempOldIntArray: IntArray
        lateinit var tempNewIntArray: IntArray

        /**
         * A null dateType counts as "1" (solar). For "2", commemorationDate is converted with
         * lunarToSolar before parsing. dayOfWeek.value runs from 1 (Monday) to 7, and value + 1 is
         * what toChineseWeekday receives.
         */
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: BoxMemorialDayBean) {
            // 解析oldLocalDate值
            oldLocalDate = when (item.dateType ?: "1") {
                "2" -> LocalDate.parse(LunarCalendar.lunarToSolar(item.commemorationDate))
                else -> LocalDate.parse(item.commemorationDate)
            }

            // setGone(id, true) hides a view. The secondary text shows the opposite calendar: the
            // start date for non-repeating ("1") entries, otherwise sortDate/sortLunarDate, with a
            // null sortDate falling back to the current Date. The person count is the number of
            // '{' characters in connectionArray. The advanceDay replacements must run in this
            // order: "-1" is replaced before "1", and "1" before "7", so "7" → "提前1周" isn't
            // rewritten again.
            holder.setText(R.id.tv_title, item.name)
                .setText(R.id.tv_time, "开始：${if ((item.dateType ?: "1") == "2") item.lunarDate else item.commemorationDate}（周${toChineseWeekday(oldLocalDate.dayOfWeek.value + 1)}）")
                .setGone(R.id.ll_content, true)
                .setGone(R.id.et_content, false)
                .setText(
                    R.id.et_content, "${
                        if ((item.dateType ?: "1") == "2") {
                            "公历" + if (item.repeatType == "1") LunarCalendar.lunarToSolar(item.commemorationDate)
                            else simpleDateFormat.format(item.sortDate ?: Date())
                        } else {
                            "农历" + if (item.repeatType == "1") item.lunarDate else item.sortLunarDate
                        }
                    }"
                )
                .setText(R.id.tv_date_type, if ((item.dateType ?: "1") == "2") "农历" else "公历")
                .setGone(R.id.tv_countdown, item.repeatType == "1")
                .setGone(R.id.iv_pin, item.repeatType == "1")
                .setGone(R.id.tv_repetition, item.repeatType == "1")
                .setGone(R.id.iv_remind, item.advanceDay == "-1")
                .setGone(R.id.tv_remind, item.advanceDay == "-1")
                .setGone(R.id.tv_connections, item.connectionArray.length < 5)
                .setGone(R.id.iv_connections, item.repeatType == "1" && !oldLocalDate.isBefore(todayLocalDate))
                .setGone(R.id.tv_content, item.repeatType == "1" && item.advanceDay == "-1" && item.connectionArray.length < 5)
                .setText(
                    R.id.tv_repetition, when (item.repeatType) {
                        "4" -> "每周重复"
                        "5" -> "每月重复"
                        "6" -> "每年重复"
                        else -> "不重复"
                    }
                )
                .setText(
                    R.id.tv_remind,
                    item.advanceDay
                        .replace("-1", "不提醒").replace("0", "当天提醒").replace("1", "提前1天").replace("2", "提前2天").replace("7", "提前1周")
                )
                .setText(R.id.tv_connections, "共${item.connectionArray.count { it == '{' }}人")

            // Only repeating entries get a countdown. The next date is sortDate in the system
            // zone, or commemorationDate when sortDate is null. iv_connections is then
            // re-evaluated against that date, overriding the earlier setGone.
            if (item.repeatType != "1") holder.setText(
                R.id.tv_countdown,
                buildCountdownText(item, todayLocalDate, (if (item.sortDate == null) LocalDate.parse(item.commemorationDate) else item.sortDate!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()).also { newLocalDate = it })
            ).setGone(R.id.iv_connections, !newLocalDate.isBefore(todayLocalDate))
        }

        // 农历纪念日将公历日期字符串转为农历显示
        private fun toDisplayDate(bean: BoxMemorialDayBean, solarStr: String): String {
            // For lunar entries, the solar "yyyy-MM-dd" string is converted for display. Solar
            // entries pass through unchanged.
            return if ((bean.dateType ?: "1") == "2") {
                LunarCalendar.getSolarToMemorialLunarStr(solarStr)
            } else {
                solarStr
            }
        }

        /**
         * Three cases decide the wording: a future date, a past date, or today. For example, a
         * next date 5 days after today gives "…还有5天".
         */
        private fun buildCountdownText(bean: BoxMemorialDayBean, todayLocalDate: LocalDate, newLocalDate: LocalDate): String {
            return when {
                todayLocalDate.isBefore(newLocalDate) -> {
                    /// 未到
                    "离第${this.buildIntervalText(bean, oldLocalDate, newLocalDate)}次纪念日 ${
                        toDisplayDate(
                            bean,
                            formatter.format(newLocalDate)
                        )
                    }（周${toChineseWeekday(newLocalDate.dayOfWeek.value + 1)}）还有${abs(ChronoUnit.DAYS.between(todayLocalDate, newLocalDate))}天"
                }
                newLocalDate.isBefore(todayLocalDate) -> {
                    /// 过期
                    "第${this.buildIntervalText(bean, oldLocalDate, newLocalDate)}次纪念日 ${
                        toDisplayDate(
                            bean,
                            formatter.format(newLocalDate)
                        )
                    }（周${toChineseWeekday(newLocalDate.dayOfWeek.value + 1)}）已过"
                }
                else -> {
                    /// 今天
                    "今天是第${this.buildIntervalText(bean, oldLocalDate, newLocalDate)}次纪念日 ${
                        toDisplayDate(
                            bean,
                            formatter.format(newLocalDate)
                        )
                    }（周${toChineseWeekday(newLocalDate.dayOfWeek.value + 1)}）"
                }
            }
        }

        private fun buildIntervalText(bean: BoxMemorialDayBean, oldLocalDate: LocalDate, newLocalDate: LocalDate): String {
            // Lunar entries count occurrences in lunar terms. Before conversion, both dates are
            // turned into epoch milliseconds at midnight UTC+8.
            return if (bean.dateType == "2") {
                if (bean.repeatType != "4") {
                    // Weekly lunar entries skip this conversion, because the week count uses the
                    // LocalDates directly.
                    tempOldIntArray = LunarCalendar.solarToLunar(oldLocalDate.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli())
                    tempNewIntArray = LunarCalendar.solarToLunar(newLocalDate.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli())
                }
                when (bean.repeatType) {
                    "4" -> {
                        // 相差的周数
                       abs(ChronoUnit.WEEKS.between(oldLocalDate, newLocalDate)).toString()
                    }
                    "5" -> {
                        // Month difference across lunar years, borrowing a year when the new month
                        // is smaller. With old month 11 and new month 2 one year later: (1 − 1) ×
                        // 12 + (12 − 11 + 2) = 3.
                        if (tempNewIntArray[1] >= tempOldIntArray[1])
                            ((tempNewIntArray[0] - tempOldIntArray[0]) * 12 + (tempNewIntArray[1] - tempOldIntArray[1]))
                        else
                            ((tempNewIntArray[0] - tempOldIntArray[0] - 1) * 12 + (12 - tempOldIntArray[1] + tempNewIntArray[1]))
                    }
                    else -> (tempNewIntArray[0] - tempOldIntArray[0])
                }.toString()
            } else {
                // Solar entries without sortDate always count as occurrence "1". Monthly entries
                // add 1 to the full months between when the day-of-month differs: from the 31st to
                // the 28th of the next month, that is 0 + 1 = 1. Yearly entries use the plain year
                // difference.
                if (bean.sortDate == null) "1" else when (bean.repeatType) {
                    "4" -> {
                        // 相差的周数
                        abs(ChronoUnit.WEEKS.between(oldLocalDate, newLocalDate)).toString()
                    }
                    "5" -> {
                        (abs(ChronoUnit.MONTHS.between(oldLocalDate, newLocalDate)) + if (oldLocalDate.dayOfMonth == newLocalDate.dayOfMonth) 0 else 1).toString()
                    }
                    else -> (newLocalDate.year - oldLocalDate.year).toString()
                }.trim()
            }
        }
    }

    /**
     * Created on first access with an empty list. That first access happens in initData, and later
     * data comes from setList in initView.
     */
    val adapter: MemorialDayAdapter by lazy {
        MemorialDayAdapter(data = arrayListOf())
    }
}
