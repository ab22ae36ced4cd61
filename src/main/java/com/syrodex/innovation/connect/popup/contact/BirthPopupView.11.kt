package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.bean.SelectDateBean
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.parseIntSkipLeadingZero
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.lxj.xpopupext.popup.TimePickerLunarPopup
import com.syrodex.innovation.connect.popup.TimePickerSolarPopup
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import java.util.Calendar

@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView(
    private val context: Context,
    val callback: (JsonObject) -> Unit // 回调接口
) : BaseBottomPopupView(context) {

    /**
     * vb must be bound before showDatePicker runs. Otherwise the first vb access throws.
     */
    private lateinit var vb: FragmentBirthBinding

    private var selectBean: SelectDateBean? = null
    private var calendarType: Int = 0//0农历，1公历

    private var advanceDaySolar: String = ""
    private var advanceDayLunar: String = ""
    private var dateType: String = ""

    private var yearPickerShown = false
    private var ageMode = false
    private var lunarDate = "" //农历日期，年-月-日
    var solarDate = "" //公历日期，年-月-日
    private var lunarYearText = ""
    private var ageHint = ""
    private var ageText = ""
    private var constellationText = ""
    private var lunarInputText = ""
    private var advanceEnabled = false
    private var lunarRemindTime = ""
    private var ageHintDefault = ""

    /**
     * This is truncated to midnight and fixed at first access. A popup kept open past midnight
     * still sees the earlier day.
     */
    private val todayCal: Calendar by lazy {
        Calendar.getInstance().apply {
            set(Calendar.MILLISECOND, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.HOUR_OF_DAY, 0)
        }
    }


    private val starYear by lazy {
        // starYear is read from todayCal, so it is fixed at first use as well.
        todayCal.get(Calendar.YEAR)
    }

    private val prepPopup: BasePopupView by lazy {
        XPopup.Builder(context).asConfirm("", "") {}
    }

// --------------- 布局回调 ---------------
    override fun getImplLayoutId(): Int = R.layout.fragment_birth
    override fun getMaxWidth(): Int = 0


    // ======== 农历弹窗 ========
    private val yearLunarPopup by lazy {
        // asCustom returns the view it was given, which is what makes the TimePickerLunarPopup
        // casts below hold. The lazy instance is reused, so the picker keeps its state between
        // shows.
        XPopup.Builder(context).asCustom(TimePickerLunarPopup(context))
    }

    private val lunarPopup by lazy {
        XPopup.Builder(context).asCustom(TimePickerLunarPopup(context))
    }

    // ======== 公历弹窗 ========
    private val yearSolarPopup by lazy {
        // asCustom returns the view it was given, so the TimePickerSolarPopup casts hold. The lazy
        // instance is reused across shows.
        XPopup.Builder(context).asCustom(TimePickerSolarPopup(context))
    }

    private val solarPopup by lazy {
        XPopup.Builder(context).asCustom(TimePickerSolarPopup(context))
    }

    fun getCalType(): Int {
        return calendarType
    }

    /**
     * The value is stored unchecked. showDatePicker treats 0 as lunar and every other value as
     * solar.
     */
    fun setCalType(calType: Int) {
        calendarType = calType

    }

    // 年份为 2121 时，选择器默认定位到 1985 年
    fun showDatePicker() {
        // 判断是否是农历
        if (calendarType == 0) {
            // Any "2121" in the stored date opens the year picker at 1985 with month and day 0,
            // but only when month/day is still the placeholder and yearPickerShown is set.
            if (lunarDate.contains("2121")) {
                if (vb.tvMonthDay.text.toString() == "设置月日" && yearPickerShown) {
                    (yearLunarPopup as TimePickerLunarPopup).setPicker(1985, 0, 0)
                    yearLunarPopup.show()
                    return
                }
            }
            // Placeholder texts are compared literally, so changing the layout or resource wording
            // silently disables these shortcuts.
            if (vb.tvYear.text == "设置年份") {
                if (vb.tvMonthDay.text.toString() == "设置月日") {
                    (yearLunarPopup as TimePickerLunarPopup).setPicker(1985, 0, 0)
                    yearLunarPopup.show()
                    return
                }
            }
            when {
                // The stored lunarDate wins over selectBean. It must be "year-month-day", or
                // split/toInt throw.
                lunarDate.isNotEmpty() -> {
                    val lunarDataArray = lunarDate.split("-")
                    var lunarYear = lunarDataArray[0].toInt()
                    if (lunarYear == 2121) lunarYear = 1985
                    val lunarMonth = lunarDataArray[1].parseIntSkipLeadingZero()
                    val lunarDay = lunarDataArray[2].parseIntSkipLeadingZero()
                    (yearLunarPopup as TimePickerLunarPopup).setPicker(
                        lunarYear,
                        lunarMonth,
                        lunarDay
                    )
                }

                selectBean != null &&
                        selectBean!!.lunarYear.isNotEmpty() &&
                        selectBean!!.lunarMonth.isNotEmpty() &&
                        selectBean!!.lunarDay.isNotEmpty() -> {
                    (yearLunarPopup as TimePickerLunarPopup).setPicker(
                        if (selectBean!!.lunarYear == "2121") 1985 else selectBean!!.lunarYear.toInt(),
                        selectBean!!.lunarMonth.toInt(),
                        selectBean!!.lunarDay.toInt()
                    )
                }

                else -> {
                    // This handles a partly filled selectBean: empty month or day becomes 0. With
                    // a null selectBean the picker keeps its last position.
                    if (selectBean != null) {
                        (yearLunarPopup as TimePickerLunarPopup).setPicker(
                            if (selectBean?.lunarYear == "2121") 1985 else selectBean?.lunarYear?.toInt()
                                ?: 0,
                            if (selectBean?.lunarMonth == "") 0 else selectBean?.lunarMonth?.toInt()
                                ?: 0,
                            if (selectBean?.lunarDay == "") 0 else selectBean?.lunarDay?.toInt()
                                ?: 0
                        )
                    }
                }
            }
            yearLunarPopup.show()
        } else {
            if (solarDate.contains("2121")) {
                // Unlike the lunar branch, this shortcut is gated by ageMode rather than
                // yearPickerShown.
                if (vb.tvMonthDay.text.toString() == "设置月日" && ageMode) {
                    (yearSolarPopup as TimePickerSolarPopup).setPicker(1985, 0, 0)
                    yearSolarPopup.show()
                    return
                }
            }
            if (vb.tvYear.text == "设置年份") {
                if (vb.tvMonthDay.text.toString() == "设置月日") {
                    (yearSolarPopup as TimePickerSolarPopup).setPicker(1985, 0, 0)
                    yearSolarPopup.show()
                    return
                }
            }

            when {
                // The stored solarDate wins over selectBean. It must be "year-month-day", or
                // split/toInt throw.
                solarDate.isNotEmpty() -> {
                    val solarDataArray = solarDate.split("-")
                    var solarYear = solarDataArray[0].toInt()
                    if (solarYear == 2121) solarYear = 1985
                    val solarMonth = solarDataArray[1].parseIntSkipLeadingZero()
                    val solarDay = solarDataArray[2].parseIntSkipLeadingZero()
                    (yearSolarPopup as TimePickerSolarPopup).setPicker(
                        solarYear,
                        solarMonth,
                        solarDay
                    )
                }

                selectBean != null &&
                        selectBean!!.solarYear.isNotEmpty() &&
                        selectBean!!.solarMonth.isNotEmpty() &&
                        selectBean!!.solarDay.isNotEmpty() -> {

                    (yearSolarPopup as TimePickerSolarPopup).setPicker(
                        if (selectBean!!.solarYear == "2121") 1985 else selectBean!!.solarYear.toInt(),
                        selectBean!!.solarMonth.toInt(),
                        selectBean!!.solarDay.toInt()
                    )
                }

                else -> {
                    // This handles a partly filled selectBean: empty month or day becomes 0. With
                    // a null selectBean the picker keeps its last position.
                    if (selectBean != null) (yearSolarPopup as TimePickerSolarPopup).setPicker(
                        if (selectBean?.solarYear == "2121") 1985 else selectBean?.solarYear?.toInt()
                            ?: 0,
                        if (selectBean?.solarMonth == "") 0 else selectBean?.solarMonth?.toInt()
                            ?: 0,
                        if (selectBean?.solarDay == "") 0 else selectBean?.solarDay?.toInt() ?: 0
                    )
                }
            }
            yearSolarPopup.show()
        }
    }
}
