package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.bean.SelectDateBean
import com.lxj.xpopupext.utils.ChinaDate
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.base.calculateAge
import com.syrodex.innovation.connect.base.formatSolarDate
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * ViewConstructor is suppressed because the view needs a context and a callback and cannot be
 * inflated from XML. SetTextI18n is suppressed because labels are built by concatenating numbers
 * with "岁" and "年".
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView(
    private val context: Context,
    private val callback: (JsonObject) -> Unit
) : BaseBottomPopupView(context) {
    private var calendarType = 0
    private var advanceEnabled: Boolean = false
    private var daySetFlag: String? = null
    private var constellationText: String? = null
    private var lunarYearText: String? = null
    private lateinit var vb: FragmentBirthBinding
    private val bindingLazy = lazy { vb }
    private val agePickerLazy = lazy { selectBean }
    private val lunarYearPickerLazy = lazy { selectBean }
    private val lunarMonthDayPickerLazy = lazy { selectBean }
    private val ageLabelLazy = lazy { selectBean }
    private var ageToggle = false
    private var confirmed = false
    private var selectBean: SelectDateBean? = null
    private var ageMode = false

    init {
        // 点击岁数：已选中时交给 z0()，否则弹出岁数选择，并按岁数推算出生年
        vb.ageSwitch.setOnClickListener {
            if (vb.ageSwitch.isSelected) {
                z0()
            } else {
                // The current label is passed without "岁" so the picker opens at the age already
                // shown.
                XPopup.Builder(context)
                    .asCustom(
                        BirthSetAgePopupView(
                            context,
                            vb.yearSetTv.text.toString().replace("岁", ""),
                            this
                        ) {
                            // A placeholder containing "设置" means no age was set before. Only on
                            // that first set is the checkbox ticked and calendar code "T" applied.
                            if (vb.yearSetTv.text.contains("设置")) {
                                vb.ageCheck.isSelected = true
                                applyCalendarCode("T")
                            }
                            vb.yearSetTv.text = "${it}岁"
                            setAgeText("${it}岁")
                            currentKeyword("${it}岁")
                            // 显示阴历  生日选择岁数
                            if (calType == 0) {
                                // An earlier lunar date is reused only when year, month and day
                                // are all non-empty and not both "0". Otherwise only a year is
                                // derived, in the branch further down.
                                if (selectBean != null && (selectBean!!.lunarYear.isNotEmpty() && selectBean!!.lunarMonth.isNotEmpty() && selectBean!!.lunarDay.isNotEmpty()
                                            && !(selectBean!!.lunarMonth == "0" && selectBean!!.lunarDay == "0"))
                                ) {
                                    // 之前选的是阴历
                                    var m = (selectBean!!.lunarMonth ?: "1").toInt()
                                    // Month "0" means not chosen. It is read as 1 so calculateAge
                                    // still gets a valid date.
                                    if (m == 0) {
                                        m = 1
                                    }
                                    var d = (selectBean!!.lunarDay ?: "1").toInt()
                                    // Day "0" means not chosen. It is read as 1 for the same
                                    // reason as the month.
                                    if (d == 0) {
                                        d = 1
                                    }
                                    val ychinaDateStr = calculateAge(it, m, d, false)
                                    // The old year is kept so its digits and its animal name can
                                    // be replaced in the display string. "1985" is used only when
                                    // lunarYear is null.
                                    val oldYear = selectBean!!.lunarYear ?: "1985"
                                    selectBean!!.lunarYear = ychinaDateStr
                                    selectBean!!.lunarStr = (selectBean!!.solarStr ?: "").replace(oldYear, ychinaDateStr)
                                        .replace(
                                            ChinaDate.AnimalsYear(oldYear.toInt()),
                                            ChinaDate.AnimalsYear(ychinaDateStr.toInt())
                                        )

                                    if (selectBean!!.lunarYear.isNotEmpty() && selectBean!!.lunarMonth.isNotEmpty() && selectBean!!.lunarDay.isNotEmpty()) {
                                        // A month of "0" drops the month part from the display
                                        // string. A day of "0" does the same for the day.
                                        val mm = if (selectBean!!.lunarMonth == "0") {
                                            ""
                                        } else {
                                            "${
                                                ChinaDate.getLunarMonth(
                                                    selectBean!!.lunarMonth.toInt()
                                                )
                                            }月"
                                        }
                                        val dd = if (selectBean!!.lunarDay == "0") {
                                            ""
                                        } else {
                                            ChinaDate.getChinaDate(selectBean!!.lunarDay.toInt())
                                        }
                                        selectBean!!.apply {
                                            lunarStr =
                                                "${ChinaDate.AnimalsYear(lunarYear.toInt())}年 ${lunarYear}年${mm}$dd"
                                        }
                                    }
                                    if ((selectBean!!.lunarStr ?: "").length == 12) {
                                        val get =
                                            LunarCalendar.lunarToSolar(   // 阳历
                                                selectBean!!.lunarYear!!.toInt(),
                                                selectBean!!.lunarMonth!!.toInt(),
                                                selectBean!!.lunarDay!!.toInt(),
                                                false
                                            )
                                        selectBean!!.solarYear = get[0].toString()
                                        selectBean!!.solarMonth = get[1].toString()
                                        selectBean!!.solarDay = get[2].toString()
                                        // The solar string is always yyyy-MM-dd, with month and
                                        // day zero-padded from the lunarToSolar result.
                                        selectBean!!.solarStr = "${get[0]}-${get[1].padZero()}-${get[2].padZero()}"
                                        setLunarYearLabel("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                        getLastSyncTime("${get[0]}年")
                                        // The first argument is "yyyy-MM-dd§display string". The
                                        // second is the converted solar date as yyyy-MM-dd.
                                        updateLunarBirth(
                                            "${selectBean!!.lunarYear}-${selectBean!!.lunarMonth!!.toInt().padZero()}-${selectBean!!.lunarDay!!.toInt().padZero()}§${selectBean!!.lunarStr}",
                                            selectBean!!.solarStr!!
                                        )
                                        unwrapLazyDateEvents(calType == 0)
                                        // This returns early so the trailing unwrapLazyDateEvents
                                        // call is not run a second time.
                                        return@BirthSetAgePopupView
                                    } else {
                                        selectBean!!.run {
                                            lunarYear = ychinaDateStr
                                            lunarStr = (lunarStr ?: "").replace(
                                                oldYear,
                                                ychinaDateStr
                                            ).replace(
                                                ChinaDate.AnimalsYear(oldYear.toInt()),
                                                ChinaDate.AnimalsYear(ychinaDateStr.toInt())
                                            )
                                        }
                                        setLunarYearLabel("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                        // The year label is refreshed even though month or day may
                                        // be missing. Missing parts are written as "00" below.
                                        getLastSyncTime("${ychinaDateStr}年")
                                        // 未选的月、日记为 00
                                        updateLunarBirth(
                                            "$ychinaDateStr-${
                                                if (selectBean!!.lunarMonth.isNullOrEmpty() || selectBean!!.lunarMonth == "0"
                                                ) {
                                                    "00"
                                                } else {
                                                    selectBean!!.lunarMonth!!.toInt()
                                                        .padZero()
                                                }
                                            }-${
                                                if (selectBean!!.lunarDay.isNullOrEmpty() || selectBean!!.lunarDay == "0"
                                                ) {
                                                    "00"
                                                } else {
                                                    selectBean!!.lunarDay!!.toInt()
                                                        .padZero()
                                                }
                                            }§${selectBean!!.lunarStr}",
                                            ""
                                        )

                                        unwrapLazyDateEvents(calType == 0)
                                        return@BirthSetAgePopupView
                                    }
                                } else {
                                    // With no earlier lunar date, the birth year is computed from
                                    // the first day of the first month. Only the year is stored,
                                    // with "00" for month and day.
                                    val ychinaDateStr = calculateAge(it, 1, 1, false)
                                    // The result is sent as a lunar-only selection. solarDate is
                                    // empty because no full date exists to convert.
                                    getTimeFormat(
                                        JsonObject().apply {
                                            addProperty(
                                                "giftRemark",
                                                ""
                                            )
                                            addProperty("selected", "lunar")
                                            addProperty(
                                                "lunarDate",
                                                "${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年"
                                            )
                                            addProperty("solarDate", "")
                                        })
                                    getLastSyncTime("${ychinaDateStr}年")
                                    setLunarYearLabel("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                    updateLunarBirth(
                                        "$ychinaDateStr-00-00§${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年",
                                        ""
                                    )
                                }
                            } else {
                                // 显示阳历   生日选择岁数
                                if (selectBean != null && (selectBean!!.solarYear.isNotEmpty() && selectBean!!.solarMonth.isNotEmpty() && selectBean!!.solarDay.isNotEmpty())
                                    && !(selectBean!!.solarMonth == "0" && selectBean!!.solarDay == "0")
                                ) {
                                    // Solar month "0" means not chosen. It is read as 1 so
                                    // formatSolarDate still gets a valid date.
                                    var m = (selectBean!!.solarMonth ?: "1").toInt()
                                    if (m == 0) {
                                        m = 1
                                    }
                                    // Solar day "0" is read as 1 for the same reason as the month.
                                    var d = (selectBean!!.solarDay ?: "1").toInt()
                                    if (d == 0) {
                                        d = 1
                                    }
                                    val ychinaDateStr = formatSolarDate(it, m, d)
                                    // This keeps the previous solar year, used below to swap the
                                    // year inside the lunar display string.
                                    val r = selectBean!!.solarYear ?: "1985"   // 获取原来的阳历年
                                    selectBean!!.run {
                                        solarYear = ychinaDateStr
                                        // The solar string is rebuilt with padZero from the new
                                        // year and the old month and day, e.g. "1990-05-08".
                                        solarStr =
                                            "${solarYear}-${solarMonth.toInt().padZero()}-${solarDay.toInt().padZero()}"
                                    }
                                    // A length of 10 is the padded yyyy-MM-dd form built just
                                    // above, e.g. "1990-05-08". Only then is the date converted to
                                    // lunar and all lunar fields overwritten.
                                    if ((selectBean!!.solarStr ?: "").length == 10) {   // 直接转换为阴历
                                        val get =
                                            LunarCalendar.solarToLunar(   // 阴历
                                                selectBean!!.solarYear!!.toInt(),
                                                selectBean!!.solarMonth!!.toInt(),
                                                selectBean!!.solarDay!!.toInt()
                                            )
                                        selectBean!!.run {
                                            lunarYear = get[0].toString()
                                            lunarMonth = get[1].toString()
                                            lunarDay = get[2].toString()
                                            lunarStr =
                                                LunarCalendar.getLunarStrByInt(get[0], get[1], get[2])
                                        }
                                        setLunarYearLabel("${ChinaDate.AnimalsYear(get[0])}年 ${get[0]}年")
                                        getLastSyncTime("${ychinaDateStr}年")
                                        // In solar mode both sides of "§" hold the same yyyy-MM-dd
                                        // string.
                                        val res =
                                            "${selectBean!!.solarStr}§${selectBean!!.solarStr}"
                                        // The lunar string passed here comes from the conversion
                                        // just above. It is never null on this path.
                                        updateSolarBirth(
                                            res,
                                            selectBean!!.lunarStr!!
                                        )

                                        unwrapLazyDateEvents(calType == 0)
                                        return@BirthSetAgePopupView
                                    } else {
                                        selectBean!!.run {
                                            lunarYear = ychinaDateStr
                                            lunarStr = (lunarStr ?: "").replace(
                                                r,
                                                ychinaDateStr
                                            )
                                        }
                                        setLunarYearLabel("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                        getLastSyncTime("${ychinaDateStr}年")
                                        // 未选的月、日记为 00
                                        updateSolarBirth(
                                            "$ychinaDateStr-${
                                                if (selectBean!!.solarMonth.isNullOrEmpty() || selectBean!!.solarMonth == "0"
                                                ) {
                                                    "00"
                                                } else {
                                                    selectBean!!.solarMonth!!.toInt()
                                                        .padZero()
                                                }
                                            }-${
                                                if (selectBean!!.solarDay.isNullOrEmpty() || selectBean!!.solarDay == "0"
                                                ) {
                                                    "00"
                                                } else {
                                                    selectBean!!.solarDay!!.toInt().padZero()
                                                }
                                            }§${selectBean!!.solarStr}", ""
                                        )

                                        unwrapLazyDateEvents(calType == 0)
                                        return@BirthSetAgePopupView
                                    }
                                } else {
                                    // With no earlier solar date, the birth year is computed from
                                    // January 1. Only the year is stored and sent.
                                    val ychinaDateStr = formatSolarDate(it, 1, 1)
                                    getTimeFormat(
                                        JsonObject().apply {
                                            addProperty(
                                                "giftRemark",
                                                ""
                                            )
                                            // The result is sent as a solar-only selection.
                                            // lunarDate is empty because only a year is known.
                                            addProperty("selected", "solar")
                                            addProperty("lunarDate", "")
                                            addProperty("solarDate", ychinaDateStr)
                                        })
                                    getLastSyncTime("${ychinaDateStr}年")
                                    setLunarYearLabel("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                    // The key is "year-00-00" and the display part is the bare
                                    // year.
                                    updateSolarBirth(
                                        "$ychinaDateStr-00-00§$ychinaDateStr",
                                        ""
                                    )
                                }
                            }
                            // Only the two paths with no earlier date reach this line. Every other
                            // path returns after making the same call.
                            unwrapLazyDateEvents(calType == 0)
                        }).show()
            }

        }
    }
}
