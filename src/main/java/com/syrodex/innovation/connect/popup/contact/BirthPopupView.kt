package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.getLongOrDefault
import com.lxj.xpopupext.bean.SelectDateBean
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.syrodex.innovation.connect.popup.PrepGiftDayPopupView
import com.lxj.xpopupext.popup.TimePickerLunarPopup
import com.syrodex.innovation.connect.popup.TimePickerSolarPopup
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.elvishew.xlog.XLog
import java.util.Calendar
import com.lxj.xpopupext.utils.ChinaDate
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.base.calculateAge
import com.syrodex.innovation.connect.base.formatSolarDate
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.goneIf
import com.syrodex.innovation.connect.base.setViewHidden
import com.syrodex.innovation.connect.base.getIntOrDefault
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.getStrNotNullWithDefault
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.lunarDayToInt
import com.syrodex.innovation.connect.base.lunarMonthToInt
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.showErrorToast
import com.syrodex.innovation.connect.base.stringValue
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.ageToBirthDate
import com.syrodex.innovation.connect.base.calculateYearsSince
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.constellation
import com.syrodex.innovation.connect.base.daysUntilBirthday
import com.syrodex.innovation.connect.base.parseIntSkipLeadingZero
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R

/**
 * Bottom popup for setting a contact's birthday.
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView(
    private val context1: Context,
    private val birthData: JsonObject?,
    private val callback: (JsonObject) -> Unit
) : BaseBottomPopupView(context1) {
    /**
     * Created on first access and never refreshed, so the current year it gives minYear and the
     * pickers' upper bound is fixed from that moment for the life of the popup.
     */
    private val currentCalendar by lazy {
        Calendar.getInstance()
    }

    // Earliest selectable year: 111 years before the current one
    private val minYear by lazy {
        // Each picker below takes this as its lower bound and the current year + 1 as its upper
        // bound, so the selectable range spans 113 years inclusive.
        currentCalendar.get(Calendar.YEAR) - 111
    }

    /**
     * Lazily built advance-gift-day picker; it is seeded once with the days of whichever calendar
     * is active on first access (calendarType 0 → advanceDayLunar, otherwise advanceDaySolar).
     * Later changes reach it only through the lastSelect assignments in onPrepGiftToggleClick and
     * setAdvanceGiftDayView.
     */
    private val _agePopup by lazy {
        XPopup.Builder(context1).asCustom(PrepGiftDayPopupView(context1, if (calendarType == 0) advanceDayLunar else advanceDaySolar, DateSelected(this)))
    }

    /**
     * Lunar year picker with labels. Its listener stores the picked bean, refuses a ("1", "1")
     * result with a "pick a date before today" toast, marks both leftSolarSelected and
     * leftLunarSelected, and then hands the strings to applyLunarPick.
     */
    private val _lunarYear by lazy {
        XPopup.Builder(context1).asCustom(TimePickerLunarPopup(context1)
            .setLabelEnabled(true)
            .setType(TimePickerLunarPopup.TimeType.Y)
            .setYearRange(minYear, currentCalendar[Calendar.YEAR] + 1)
            .setListener { lunarStr, solarStr, yearBean ->
                applySelectDate(yearBean)
                // applySelectDate has already run, so even a pick that the check below refuses
                // replaces selectBean.
                XLog.tag("BirthPopupView").v(selectBean)

            if (lunarStr == "1" && solarStr == "1") {
                showToast(context1 as AppCompatActivity, "请选择今日之前的日期")
                return@setListener
            }

            // Only the year pickers set these flags; the tab listeners later copy them onto
            // dayRemindIv.
            setSolarSelected(true)
            setLunarSelected(true)

            applyLunarPick(lunarStr, solarStr)
        })

    }

    /**
     * Lunar month-day picker; it follows the same path as _lunarYear but leaves the left-selected
     * flags alone.
     */
    private val _lunarMd by lazy {
        XPopup.Builder(context1).asCustom(TimePickerLunarPopup(context1)
            .setType(TimePickerLunarPopup.TimeType.MD)
            .setYearRange(minYear, currentCalendar[Calendar.YEAR] + 1)
            .setListener { lunarStr, solarStr, mdBean ->
                applySelectDate(mdBean)
                XLog.tag("BirthPopupView").v(selectBean)

                if (lunarStr == "1" && solarStr == "1") {
                    showToast(context1 as AppCompatActivity, "请选择今日之前的日期")
                    return@setListener
                }

                // The first listener argument is forwarded as applyLunarPick's lunarStr, whose doc
                // gives its "solar yyyy-MM-dd§lunar text" shape.
                applyLunarPick(lunarStr, solarStr)
            })

    }

    /**
     * Solar month-day picker. Its listener receives (solarStr, lunarStr), the reverse of the lunar
     * pickers, and forwards them unchanged to applySolarPick.
     */
    val ageTextView by lazy {
        XPopup.Builder(context1).asCustom(TimePickerSolarPopup(context1)
            .setType(TimePickerSolarPopup.PickerType.MD)
            .setYearRange(minYear, currentCalendar[Calendar.YEAR] + 1)
            .setListener { solarStr, lunarStr, mdBean ->
                applySelectDate(mdBean)
                XLog.tag("BirthPopupView").v(selectBean)

                // This check compares both strings to "1", so the swapped parameter order of the
                // solar listener does not change its outcome.
                if (lunarStr == "1" && solarStr == "1") {
                    showToast(context1 as AppCompatActivity, "请选择今日之前的日期")
                    return@setListener
                }

                applySolarPick(solarStr, lunarStr)
            })

    }

    /**
     * Solar year picker with the guide enabled and linked back to this popup through
     * setBirthPopup. Unlike the others, its listener first rejects a ("2", "2") result, which the
     * toast reports as a year without 29 February.
     */
    private val _solarYear by lazy {
        XPopup.Builder(context1).asCustom(TimePickerSolarPopup(context1)
            .setGuideEnabled(true)
            .setBirthPopup(this)
            .setType(TimePickerSolarPopup.PickerType.Y)
            .setYearRange(minYear, currentCalendar[Calendar.YEAR] + 1)
            .setListener { solarStr, lunarStr, yearBean ->
                if (lunarStr == "2" && solarStr == "2") {
                    showToast(context1 as AppCompatActivity, "此年份没有2月29日")
                    return@setListener
                }
                // The ("2", "2") case returns before this line, so that refusal leaves selectBean
                // untouched, while the ("1", "1") refusal below still replaces it.
                applySelectDate(yearBean)
                XLog.tag("BirthPopupView").v(selectBean)

                if (lunarStr == "1" && solarStr == "1") {
                    showToast(context1 as AppCompatActivity, "请选择今日之前的日期")
                    return@setListener
                }

                setLunarSelected(true)
                setSolarSelected(true)

                // Same hand-off as the month-day solar picker, after both left-selected flags are
                // set.
                applySolarPick(solarStr, lunarStr)
            })

    }

    /**
     * Set when the user answers "year" in the age-mismatch dialog built in onCreate, and cleared
     * by the dismissing answer; showDatePicker reads it for a lunar date in year 2121 with no
     * month-day.
     */
    private var yearPickerShown = false


    /**
     * Written true only by onConfirmClick; doAfterDismiss submits only while it is true and then
     * clears it, so a dismiss by any other route submits nothing.
     */
    private var confirmed = false
    /**
     * Read only by onSolarTabClick, which copies it onto prepRemindIv.
     */
    private var isInitialized = false

    /**
     * Reminder-switch states that the two tab listeners restore onto dayRemindIv: onLunarTabClick
     * uses leftLunarSelected and onSolarTabClick uses leftSolarSelected.
     */
    private var leftLunarSelected = false
    private var leftSolarSelected = false

    /**
     * Flipped by ageModeView; in showDatePicker's solar branch it plays the role that
     * yearPickerShown plays in the lunar branch.
     */
    private var ageMode = false
    /**
     * Read only by onLunarTabClick, which copies it onto prepRemindIv.
     */
    private var ageToggle = false
    /**
     * Also decides which string pair refreshDateViews, validateDate and submitBirth use and which
     * advance-day field the gift toggle edits.
     */
    private var calendarType = 1       // 0: 农历, 1: 公历
    /**
     * Bean from the last picker pick, or rebuilt by restoreEditedValue. In its fields a missing
     * month or day is "0", and updateSelectDateType derives selectDateType from those fields.
     */
    private var selectBean: SelectDateBean? = null
    /**
     * Filled from the saved val/birthVal JSON in bindData and put into giftRemarkEt; submitBirth
     * reads the edit text, not this field.
     */
    private var giftRemark: String = ""
    /**
     * Text pair shown while calendarType is 0; "设置月日" here is the unset marker that validateDate,
     * submitBirth and showPicker test for, and doAfterDismiss restores it.
     */
    private var lunarDisplay: String = "设置月日"
    private var solarDisplay: String = ""
    private var solarDisplay2: String = ""
    /**
     * Text pair shown while calendarType is 1 (lunarDate2 as the main text, lunarDisplay2 beneath
     * it), with the same unset marker.
     */
    private var lunarDate2: String = "设置月日"
    private var advanceEnabled = true
    /**
     * Advance gift days per calendar as strings without "天"; "0" means no advance reminder.
     * Whenever selectDateType is "0" the code copies one into the other so both calendars agree.
     */
    var advanceDaySolar = "0"
    var advanceDayLunar = "0"
    private var ageText       = "F"    // 基本年份 未选择 T/F
    /**
     * Mirrors uncertainBirthView as "T"/"F"; submitBirth sends it as isUncertainBirth unless a
     * per-calendar flag below forces "T".
     */
    private var daySetFlag = "F"
    /**
     * Uncertain-birth flags per calendar: constellationText for calendarType 1 and lunarRemindTime
     * for 0. markUncertainBirth only sets them to "T", while onLunarToggleClick and updateDateView
     * clear them.
     */
    private var constellationText = "F"
    private var lunarRemindTime = "F"
    private var dateType = "year"      // "year"=按出生年, "age"=按年龄
    /**
     * Year and age texts per calendar: lunarYearText and ageHint are shown for calendarType 1, and
     * lunarInputText and ageHintDefault for 0. A text containing "设置" means nothing is set, and
     * updateDateView resets all four when both bean years are 2121.
     */
    private var lunarYearText = "设置年份"
    private var ageHint = "设置年龄"
    private var lunarInputText = "设置年份"
    private var ageHintDefault = "设置年龄"


    companion object {
        /**
         * Switches the year row to age input. If yearSetTv still shows an unset text it becomes
         * "设置年龄"; otherwise it shows the age text kept for the current calendar.
         */
        fun onAgeClick(owner: BirthPopupView, view: View) {
            owner.vb.birthYearOption.setSelected(false)
            owner.vb.ageOption.setSelected(true)
            owner.vb.yearAgeTv.visibility = View.GONE
            // Switching to age mode hides vb.yearAgeTv and moves the selection from birthYearOption to ageOption.
            owner.dateType = "age"
            with(owner.vb.yearSetTv) {
                val current = text.toString()
                // Throughout this class a text containing "设置" is the test for "nothing set yet".
                if (current.contains("设置")) {
                    owner.vb.yearSetTv.setText("设置年龄")
                } else {
                    owner.vb.yearSetTv.setText(
                        if (owner.calendarType == 1) owner.ageHint
                        else owner.ageHintDefault
                    )


                }
            }

        }

        /**
         * Toggles the uncertain-birth mark, which needs a month-day first; while topCalTv still
         * shows an unset text, the toast names the calendar that is missing it instead.
         */
        fun onLunarToggleClick(owner: BirthPopupView, view: View) {
            with(owner.vb.topCalTv) {
                val current = text.toString()
                if (current.contains("设置")) {
                    showToast(
                        owner.context1,
                        if (owner.calendarType == 1) "还未设置公历月日" else "还未设置农历月日"
                    )
                } else {
                    owner.vb.uncertainBirthView.setSelected(!owner.vb.uncertainBirthView.isSelected())
                    // daySetFlag always mirrors the selected state of vb.uncertainBirthView as "T" or "F".
                    owner.daySetFlag = if (owner.vb.uncertainBirthView.isSelected()) "T" else "F"
                    // Clearing resets both per-calendar flags. Setting calls markUncertainBirth,
                    // which raises only the current calendar's flag, and only when
                    // uncertainBirthBtn is selected and the date lacks a year or a part.
                    if (owner.daySetFlag == "F") {
                        owner.constellationText = "F"
                        owner.lunarRemindTime = "F"
                    } else {
                        owner.markUncertainBirth()
                    }
                }
            }
        }

        /**
         * Toggles the uncertain-year mark on uncertainYearView and keeps ageText in step with it.
         */
        fun onLeapToggleClick(owner: BirthPopupView, view: View) {
            with(owner.vb.uncertainYearView) {
                val current = owner.vb.yearSetTv.text.toString()
                // This toggle needs vb.yearSetTv to hold a year or an age first. The toast names
                // whichever one dateType currently asks for.
                if (current.contains("设置")) {
                    showToast(
                        owner.context1,
                        if (owner.dateType == "year") "还未设置年份" else "还未设置年龄"
                    )
                } else {
                    owner.vb.uncertainYearView.setSelected(!owner.vb.uncertainYearView.isSelected())
                    // ageText mirrors the selected state of vb.uncertainYearView as "T" or "F".
                    owner.ageText = if (owner.vb.uncertainYearView.isSelected()) "T" else "F"
                }
            }
        }
    }

    /**
     * Each of these lazies captures its target on the first read of .value, so a later
     * reassignment of selectBean is not reflected in them.
     */
    private val bindingLazy = lazy { vb }
    private val agePickerLazy = lazy { selectBean }
    private val lunarYearPickerLazy = lazy { selectBean }
    private val lunarMonthDayPickerLazy = lazy { selectBean }
    private val ageLabelLazy = lazy { selectBean }

    /**
     * Wires ageSwitch. The age popup's callback receives the chosen age, stores "N岁" as both
     * calendars' age text, rebuilds the birth year from it for the current calendar (keeping month
     * and day when a full date is known, otherwise producing a year-only value with "00" month and
     * day) and then refreshes the views.
     */
    private fun bindAgeSwitch() {
        // 点击岁数：已选中时交给 clearAge()，否则弹出岁数选择，并按岁数推算出生年
        vb.ageSwitch.setOnClickListener {
            if (vb.ageSwitch.isSelected) {
                clearAge()
            } else {
                // The popup is seeded with the current yearSetTv text with "岁" removed, so an
                // existing age opens preselected.
                XPopup.Builder(context)
                    .asCustom(
                        BirthSetAgePopupView(
                            context,
                            vb.yearSetTv.text.toString().replace("岁", ""),
                            this
                        ) {
                            // A first age entry (year text still unset) also marks ageCheck and
                            // sets ageText to "T".
                            if (vb.yearSetTv.text.contains("设置")) {
                                vb.ageCheck.isSelected = true
                                ageText = "T"
                            }
                            // Both calendars' age texts get the same value, so switching tabs
                            // keeps showing it.
                            vb.yearSetTv.text = "${it}岁"
                            ageHint = "${it}岁"
                            ageHintDefault = "${it}岁"
                            // 显示阴历  生日选择岁数
                            if (calendarType == 0) {
                                // The kept-date path needs all three lunar fields to be non-empty
                                // and month and day not both "0"; otherwise the else branch below
                                // builds a year-only value.
                                if (selectBean != null && (selectBean!!.lunarYear.isNotEmpty() && selectBean!!.lunarMonth.isNotEmpty() && selectBean!!.lunarDay.isNotEmpty()
                                            && !(selectBean!!.lunarMonth == "0" && selectBean!!.lunarDay == "0"))
                                ) {
                                    // 之前选的是阴历
                                    var m = (selectBean!!.lunarMonth ?: "1").toInt()
                                    // A "0" month or day is raised to 1 only for the calculation;
                                    // the bean keeps its own "0".
                                    if (m == 0) {
                                        m = 1
                                    }
                                    var d = (selectBean!!.lunarDay ?: "1").toInt()
                                    if (d == 0) {
                                        d = 1
                                    }
                                    // The result becomes the new lunar year and is parsed with
                                    // toInt below, so it must be a plain number string.
                                    val ychinaDateStr = calculateAge(it, m, d, false)
                                    // The old year is kept so that it and its animal-year name can
                                    // be swapped out of the display text.
                                    val oldYear = selectBean!!.lunarYear ?: "1985"
                                    selectBean!!.lunarYear = ychinaDateStr
                                    // This text is rebuilt again a few lines below whenever all
                                    // three lunar fields are non-empty, which the entry condition
                                    // already guarantees.
                                    selectBean!!.lunarStr = (selectBean!!.solarStr ?: "").replace(oldYear, ychinaDateStr)
                                        .replace(
                                            ChinaDate.AnimalsYear(oldYear.toInt()),
                                            ChinaDate.AnimalsYear(ychinaDateStr.toInt())
                                        )

                                    if (selectBean!!.lunarYear.isNotEmpty() && selectBean!!.lunarMonth.isNotEmpty() && selectBean!!.lunarDay.isNotEmpty()) {
                                        // Month and day names are left out when they are "0",
                                        // giving "<animal>年 <year>年<month>月<day>" with only the
                                        // parts that are set.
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
                                    // A rebuilt text of exactly 12 characters is taken as a
                                    // complete lunar date and converted to solar with
                                    // LunarCalendar.lunarToSolar, non-leap.
                                    if ((selectBean!!.lunarStr ?: "").length == 12) {
                                        val get =
                                            LunarCalendar.lunarToSolar(   // 阳历
                                                selectBean!!.lunarYear!!.toInt(),
                                                selectBean!!.lunarMonth!!.toInt(),
                                                selectBean!!.lunarDay!!.toInt(),
                                                false
                                            )
                                        // get holds [year, month, day]; solarStr is rebuilt as a
                                        // zero-padded yyyy-MM-dd from them.
                                        selectBean!!.solarYear = get[0].toString()
                                        selectBean!!.solarMonth = get[1].toString()
                                        selectBean!!.solarDay = get[2].toString()
                                        selectBean!!.solarStr = "${get[0]}-${get[1].padZero()}-${get[2].padZero()}"
                                        // setLunarYearText fills lunarInputText and
                                        // setSolarYearText fills lunarYearText, so each calendar
                                        // gets its own year text.
                                        setLunarYearText("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                        setSolarYearText("${get[0]}年")
                                        // Stores "yyyy-MM-dd§display" for the lunar side;
                                        // updateLunarBirth also forces calendarType to 0.
                                        updateLunarBirth(
                                            "${selectBean!!.lunarYear}-${selectBean!!.lunarMonth!!.toInt().padZero()}-${selectBean!!.lunarDay!!.toInt().padZero()}§${selectBean!!.lunarStr}",
                                            selectBean!!.solarStr!!
                                        )
                                        refreshDateViews()
                                        // Returning from the lambda here skips the shared
                                        // refreshDateViews at its end, because the refresh has
                                        // just run.
                                        return@BirthSetAgePopupView
                                    } else {
                                        // Without a 12-character text only the year and the animal
                                        // name are swapped into the old text, and no solar date is
                                        // derived.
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
                                        // Here the solar year text is set from the lunar year
                                        // number, not from a conversion.
                                        setLunarYearText("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                        setSolarYearText("${ychinaDateStr}年")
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

                                        // This path also refreshes and returns early for the same
                                        // reason as the converted path.
                                        refreshDateViews()
                                        return@BirthSetAgePopupView
                                    }
                                } else {
                                    // No usable lunar date: the year is computed from the age with
                                    // month and day 1.
                                    val ychinaDateStr = calculateAge(it, 1, 1, false)
                                    // restoreEditedValue takes the year and month-day from the
                                    // lunarDate field, not from this JSON; only the display text
                                    // and "selected" come from the object built here.
                                    restoreEditedValue(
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
                                    // With no month-day both year texts name the same computed
                                    // year.
                                    setSolarYearText("${ychinaDateStr}年")
                                    setLunarYearText("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                    // The stored lunar date is "<year>-00-00", the year-only form
                                    // that updateSelectDateType classes as type "2".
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
                                    // Solar counterpart of the branch above, with formatSolarDate
                                    // giving the new year.
                                    var m = (selectBean!!.solarMonth ?: "1").toInt()
                                    if (m == 0) {
                                        m = 1
                                    }
                                    var d = (selectBean!!.solarDay ?: "1").toInt()
                                    if (d == 0) {
                                        d = 1
                                    }
                                    // The result is used as the new solarYear and parsed with
                                    // toInt, so it must be a plain number string.
                                    val ychinaDateStr = formatSolarDate(it, m, d)
                                    // The previous solar year is kept to be replaced in the lunar
                                    // text in the fallback branch.
                                    val r = selectBean!!.solarYear ?: "1985"   // 获取原来的阳历年
                                    // solarStr is rebuilt as year-month-day with month and day
                                    // zero-padded from the bean.
                                    selectBean!!.run {
                                        solarYear = ychinaDateStr
                                        solarStr =
                                            "${solarYear}-${solarMonth.toInt().padZero()}-${solarDay.toInt().padZero()}"
                                    }
                                    // A 10-character yyyy-MM-dd is converted to lunar, and the
                                    // bean's lunar fields and text are replaced from the
                                    // conversion.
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
                                        // The lunar year text uses the converted lunar year, which
                                        // can differ from the solar year near the turn of the
                                        // year.
                                        setLunarYearText("${ChinaDate.AnimalsYear(get[0])}年 ${get[0]}年")
                                        setSolarYearText("${ychinaDateStr}年")
                                        // Both halves are the solar date, so updateSolarBirth puts
                                        // it into solarDate and also into lunarDate2, the text
                                        // shown for calendarType 1.
                                        val res =
                                            "${selectBean!!.solarStr}§${selectBean!!.solarStr}"
                                        updateSolarBirth(
                                            res,
                                            selectBean!!.lunarStr!!
                                        )

                                        refreshDateViews()
                                        return@BirthSetAgePopupView
                                    } else {
                                        // Fallback: only the year is swapped, writing the new year
                                        // into lunarYear and into the lunar text.
                                        selectBean!!.run {
                                            lunarYear = ychinaDateStr
                                            lunarStr = (lunarStr ?: "").replace(
                                                r,
                                                ychinaDateStr
                                            )
                                        }
                                        setLunarYearText("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                        setSolarYearText("${ychinaDateStr}年")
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

                                        refreshDateViews()
                                        return@BirthSetAgePopupView
                                    }
                                } else {
                                    // No usable solar date: the year comes from the age with month
                                    // and day 1.
                                    val ychinaDateStr = formatSolarDate(it, 1, 1)
                                    // The JSON's solarDate is the bare year; restoreEditedValue
                                    // still takes its year-month-day split from the solarDate
                                    // field.
                                    restoreEditedValue(
                                        JsonObject().apply {
                                            addProperty(
                                                "giftRemark",
                                                ""
                                            )
                                            addProperty("selected", "solar")
                                            addProperty("lunarDate", "")
                                            addProperty("solarDate", ychinaDateStr)
                                        })
                                    // Both year texts name the computed solar year here.
                                    setSolarYearText("${ychinaDateStr}年")
                                    setLunarYearText("${ChinaDate.AnimalsYear(ychinaDateStr.toInt())}年 ${ychinaDateStr}年")
                                    // Stores "<year>-00-00" as the solar date and the bare year as
                                    // the calendar-1 display text.
                                    updateSolarBirth(
                                        "$ychinaDateStr-00-00§$ychinaDateStr",
                                        ""
                                    )
                                }
                            }
                            // Reached only by the two year-only branches; every other branch has
                            // already refreshed and returned.
                            refreshDateViews()
                        }).show()
            }

        }
    }

    /**
     * confirmed is set before dismiss() so that it is already true while the popup dismisses. It
     * is cleared again once the dismiss has been handled.
     */
    private val onConfirmClick = View.OnClickListener {
        confirmed = true
        dismiss()
    }

    /**
     * Switches to calendarType 1 with lunarTab marked selected, shows the lunarDate2/lunarDisplay2
     * pair and the solar advance days, and restores the reminder icons from leftLunarSelected and
     * ageToggle.
     */
    private val onLunarTabClick = View.OnClickListener {
        calendarType = 1
        binding.solarTab.isSelected = false
        binding.lunarTab.isSelected = true
        updateDateView(lunarDate2, lunarDisplay2)
        setAdvanceGiftDayView(advanceDaySolar)
        binding.dayRemindIv.isSelected = leftLunarSelected
        binding.prepRemindIv.isSelected = ageToggle
    }

    /**
     * Switches to calendarType 0 with solarTab marked selected, shows lunarDisplay/solarDisplay
     * and the lunar advance days, and restores the icons from leftSolarSelected and isInitialized.
     */
    private val onSolarTabClick = View.OnClickListener {
        calendarType = 0
        binding.solarTab.isSelected = true
        binding.lunarTab.isSelected = false
        updateDateView(lunarDisplay, solarDisplay)
        setAdvanceGiftDayView(advanceDayLunar)
        binding.dayRemindIv.isSelected = leftSolarSelected
        binding.prepRemindIv.isSelected = isInitialized
    }

    /**
     * Confirm-only dialog: an empty cancel text and the isHideCancel argument true leave a single
     * button, and the trailing number is passed as the dialog's layout resource.
     */
    private val showGiftUpgradeTip = View.OnClickListener {
        XPopup.Builder(context)
            .asConfirm(
                "温馨提示",
                "记录礼物已升级为“礼物往来”，记录的数据已为您自动迁移到“礼物往来”列表，请在人脉详情页，右上角「···」中查看",
                "", "好的,我知道了", null, null, true,
                2131493118
            ).show()
    }

    /**
     * Reminder toggles run only when validateDate accepts the current month-day, and they enable
     * saving before toggling.
     */
    private val onDayRemindClick = View.OnClickListener {
        if (validateDate()) {
            binding.saveBtn.isEnabled = true

            // syncSelectState then re-reads lunarSwitch and solarSwitch into the hasClick flags.
            binding.dayRemindIv.isSelected = !binding.dayRemindIv.isSelected
            syncSelectState()
        }
    }

    private val onPrepRemindClick = View.OnClickListener {
        if (validateDate()) {
            binding.saveBtn.isEnabled = true

            binding.prepRemindIv.isSelected = !binding.prepRemindIv.isSelected
            syncSelectState()
        }
    }

    /**
     * Advance-gift toggle, gated by validateDate. Turning it on shows the day views and defaults
     * an unset day count to 5; turning it off resets the count to "0" and hides the remark and day
     * views.
     */
    private val onPrepGiftToggleClick = View.OnClickListener {
        if (!validateDate()) return@OnClickListener

        binding.saveBtn.isEnabled = true

        binding.prepGiftSwitchIv.isSelected = !binding.prepGiftSwitchIv.isSelected
        if (binding.prepGiftSwitchIv.isSelected) {
            binding.prepGiftRemindTv.goneIf(false)
            binding.prepTextIv.goneIf(false)
            binding.prepTextTv.goneIf(false)
            // Only the current calendar's count is defaulted. For a full date with a year (type
            // "0") the other calendar copies it, so both read "5".
            if (advanceDaySolar == "0" && calendarType == 1) {
                advanceDaySolar = "5"
                binding.prepTextTv.setText(advanceDaySolar + "天")
                (_agePopup as PrepGiftDayPopupView).lastSelect = "5"
                // getSelectDateType() is checked against null and then "0", a full date with a
                // year.
                selectBean?.let {
                    if (it.getSelectDateType() != null) {
                        if (it.getSelectDateType() == "0") {
                            advanceDayLunar = advanceDaySolar
                        }
                    }
                }

            }
            if (advanceDayLunar == "0" && calendarType == 0) {
                advanceDayLunar = "5"
                binding.prepTextTv.setText(advanceDayLunar + "天")
                (_agePopup as PrepGiftDayPopupView).lastSelect = "5"
                selectBean?.let {
                    if (it.getSelectDateType() != null) {
                        if (it.getSelectDateType() == "0") {
                            advanceDaySolar = advanceDayLunar
                        }
                    }
                }

            }

        } else {
            // 重置时也需要变成未设置状态
            if (calendarType == 1) {
                // Only the current calendar's count is cleared, except for type "0" below, which
                // clears both.
                advanceDaySolar = "0"
            }
            if (calendarType == 0) {
                advanceDayLunar = "0"
            }
            selectBean?.let {
                if (it.getSelectDateType() != null) {
                    if (it.getSelectDateType() == "0") {
                        advanceDaySolar = "0"
                        advanceDayLunar = "0"
                    }
                }
            }

            binding.giftRemarkTv.goneIf(true)
            binding.giftHistoryTv.goneIf(true)
            binding.giftRemarkEt.goneIf(true)
            binding.remarkLine.goneIf(true)
            binding.prepGiftRemindTv.goneIf(true)
            binding.prepTextIv.goneIf(true)
            binding.prepTextTv.goneIf(true)
        }
    }

    /**
     * Syncs the gift views with a day count: the picker's lastSelect takes the value (null keeps
     * the old one), "0" hides all gift views and deselects the switch, and any other value shows
     * "N天".
     */
    @SuppressLint("SetTextI18n")
    private fun setAdvanceGiftDayView(giftDays: String?) {
        (_agePopup as PrepGiftDayPopupView).apply {
            lastSelect = giftDays ?: lastSelect
        }
        if (giftDays == "0") {
            binding.giftRemarkTv.goneIf(true)
            binding.giftHistoryTv.goneIf(true)
            binding.giftRemarkEt.goneIf(true)
            binding.remarkLine.goneIf(true)
            binding.prepGiftRemindTv.goneIf(true)
            binding.prepTextIv.goneIf(true)
            binding.prepTextTv.goneIf(true)
            binding.prepGiftSwitchIv.isSelected = false
        } else {
            binding.prepGiftRemindTv.goneIf(false)
            binding.prepTextIv.goneIf(false)
            binding.prepTextTv.goneIf(false)
            binding.prepGiftSwitchIv.isSelected = true

            binding.prepTextTv.setText(giftDays + "天")
        }
        // For a full date with a year (type "0") the counts are then aligned: with calendarType 0
        // the lunar count takes the solar value, otherwise the solar count takes the lunar value,
        // even though the text set above shows the passed-in value.
        selectBean?.let {
            if (it.getSelectDateType() != null) {
                if (calendarType == 0) {
                    if (it.getSelectDateType() == "0") {
                        advanceDayLunar = advanceDaySolar
                    }
                } else {
                    if (it.getSelectDateType() == "0") {
                        advanceDaySolar = advanceDayLunar
                    }
                }
            }
        }
    }

    /**
     * Switches the year row back to birth-year input. An unset text becomes "设置年份" with the age
     * line hidden; otherwise the current calendar's year text is shown with its age line beneath,
     * and the age line stays hidden while that year text is itself unset.
     */
    private val onYearSetClick = View.OnClickListener {
        binding.yearCheckIv.isSelected = true
        binding.noYearCheckIv.isSelected = false
        dateType = "year"
        if (binding.yearSetTv.text.contains("设置")) {
            binding.yearSetTv.text = "设置年份"
            binding.yearAgeTv.visibility = View.GONE
        } else {
            binding.yearSetTv.text = if (calendarType == 1) lunarYearText else lunarInputText
            binding.yearAgeTv.visibility = if (binding.yearSetTv.text.contains("设置")) View.GONE else View.VISIBLE
            binding.yearAgeTv.text =
                if (calendarType == 1) ageHint else ageHintDefault
        }

    }

    /**
     * Builds the reminder explanation from the saved AwakenBean. Each time longer than five
     * characters is cut to its first five (e.g. "09:30:00" → "09:30"); a shorter one is replaced
     * by the full default string.
     */
    private val showRemindExplanation = { bean: AwakenBean, _: View ->
        XPopup.Builder(context)
            .asConfirm(
                "提醒说明", "设置农历或公历提醒后，在生日当天" +
                        (bean.getBirthTime()
                            .let { if (it.length > 5) it.subSequence(0, 5) else "10:00:00" }) + "提醒\n" +
                        "设置礼物准备提醒后，在当天的" + (bean.getGiftTime()
                    .let { if (it.length > 5) it.subSequence(0, 5) else "12:00:00" }) + "提醒",
                "", "知道了", null, null, true,

                2131493122
            )
            .show()

    }

    /**
     * Positions the lunar picker from [year, month, day] strings. A value starting with "0" has
     * its zeros removed before parsing (e.g. "05" → 5), while "10" or "12" parse as they are.
     */
    private fun setLunarSelectDate(anniversaryStrList: List<String>) {
        (lunarPopup as TimePickerLunarPopup).setPicker(
            anniversaryStrList[0].toInt(),
            if (anniversaryStrList[1].startsWith("0")) anniversaryStrList[1].replace(
                "0",
                ""
            ).toInt() else (anniversaryStrList[1]).toInt(),
            if (anniversaryStrList[2].startsWith("0")) anniversaryStrList[2].replace(
                "0",
                ""
            ).toInt() else (anniversaryStrList[2]).toInt()
        )
    }

    /**
     * Solar counterpart of setLunarSelectDate with the same zero handling; the list must have at
     * least three parts.
     */
    private fun setSolarSelectDate(anniversaryStrList: List<String>) {
        (solarPopup as TimePickerSolarPopup).setPicker(
            anniversaryStrList[0].toInt(),
            if (anniversaryStrList[1].startsWith("0")) {
                anniversaryStrList[1].replace("0", "").toInt()
            } else {
                (anniversaryStrList[1]).toInt()
            },
            if (anniversaryStrList[2].startsWith("0")) {
                anniversaryStrList[2].replace("0", "").toInt()
            } else {
                (anniversaryStrList[2]).toInt()
            }
        )
    }

/**
 * 生日选择
 */
    private val binding: FragmentBirthBinding get() = vb
    private var isValue: Boolean = false
    private var hasClickSolar: Boolean = false
    private var hasClickSolarAge: Boolean = false
    private var hasClickLunar: Boolean = false
    private var hasClickLunarAge: Boolean = false
    /**
     * syncSelectState, formatDisplayDate and applyLunarInput branch on this field, not on
     * calendarType; 0 selects the solar hasClick pair and the calendar-0 text layout.
     */
    private var calendar: Int = 0
    /**
     * Date strings filled by applySolarInput and applyLunarInput; each may end up holding the
     * other's value when only a year is set.
     */
    private var lunarData: String = ""
    private var solarData: String = ""
    /**
     * Text pairs copied from the last input; applySolarInput and applyLunarInput clear data2/data3
     * or lastData/initialData when the date lacks a year or a part.
     */
    private var initialData: String = ""
    private var lastData: String = ""
    private var data2: String = ""
    private var data3: String = ""
    private var initScorll: Boolean = false
    /**
     * Day counts that the two input methods reset to "0" when a date lacks a part or has year 2121
     * with nothing on the other side.
     */
    private var days = "0"
    private var selectDays = "0"
    private lateinit var selectConstellation: String

    /**
     * Handles a solar pick. solar must contain "§", or reading its second part throws. The part
     * before it goes to lunarData and the part after it is shown by updateDateView, while lunar is
     * kept in solarData and lastData. When the date lacks a month or day, the birthday and gift
     * reminders are switched off and the gift views hidden, because those reminders need a full
     * date.
     */
    fun applySolarInput(solar: String, lunar: String) {
        // A year-2121 pick with no counterpart string resets the matching day count.
        if (solar.isNotEmpty()&&solar.contains("2121")&&lunar.isEmpty()) {
            days = "0"
        }
        if (lunar.isNotEmpty()&&lunar.contains("2121")&&solar.isEmpty()) {
            selectDays = "0"
        }
        // A pick enables the confirm view even if the confirmed value lacks parts.
        binding.confirmView.isEnabled = true
        binding.confirmView.invalidate()
        solarData = lunar
        var solararray = solar.split("§")
        lunarData = solararray[0]
        markUncertainBirth()
        // updateDateView runs before the fields below are updated, so it still sees their previous
        // values.
        updateDateView(solararray[1], lunar)
        initialData = solararray[1]
        if (lunar.isNotEmpty()) {
            solarData = lunar
        }
        lastData = lunar
        // Only a date with a real year and both parts keeps data2/data3 and repositions the solar
        // picker; e.g. "2121-03-05" or "Y-03-00" clears them instead.
        if (!lunarData.startsWith("2121")&&!lunarData.contains("-00")) {

        data2 = initialData
        data3 = lastData

        // solarData holds the lunar argument here, split into [year, month, day] for the picker.
        setSolarSelectDate(solarData.split("-"))

        } else {
        data2 = ""
        data3 = ""

        }
        // When both sides are year-only, the solar string takes lunarData; e.g. lunarData
        // "Y-00-00" with an empty solarData leaves both "Y-00-00", and data3 takes the bean's
        // lunar year.
        if ((solarData.isEmpty()||solarData.contains("00-00"))&&lunarData.contains("00-00")){
            solarData = lunarData
            data3 = selectBean!!.lunarYear
        }
        // A missing month or day ("-00") turns off the lunar switch and the gift switch and hides
        // every gift view.
        if (lunarData.contains("-00")) {
            binding.lunarSwitch.isSelected = false
            binding.prepGiftSwitch.isSelected = false
            selectDays = "0"
            binding.giftRemarkEt.setViewHidden(true)
            binding.giftRemarkTv.setViewHidden(true)
            binding.giftHistoryTv.setViewHidden(true)
            binding.remarkLine.setViewHidden(true)
            binding.prepGiftRemindTv.setViewHidden(true)
            binding.prepTextIv.setViewHidden(true)
            binding.prepTextTv.setViewHidden(true)
        }
        syncSelectState()
    }

    /**
     * Copies the two switch states into the hasClick flags: lunarSwitch feeds the non-Age flags
     * and solarSwitch the Age flags. A full date with a year (type "0") updates both calendars'
     * flags; otherwise only the pair chosen by calendar is updated.
     */
    fun syncSelectState() {
        if (selectBean?.selectDateType != null && selectBean!!.selectDateType == "0") {
            hasClickSolar = binding.lunarSwitch.isSelected
            hasClickLunar = binding.lunarSwitch.isSelected
            hasClickSolarAge = binding.solarSwitch.isSelected
            hasClickLunarAge = binding.solarSwitch.isSelected
            return
        }
        if (calendar == 0) {
            hasClickSolar = binding.lunarSwitch.isSelected
            hasClickSolarAge = binding.solarSwitch.isSelected
        } else {
            hasClickLunar = binding.lunarSwitch.isSelected
            hasClickLunarAge = binding.solarSwitch.isSelected
        }
    }

    /**
     * Handles a lunar pick. solar must contain "§": its first part becomes solarData, its second
     * part is shown and kept in data3, and lunar goes to data2. A full solar date with a real year
     * is converted to a lunar yyyy-MM-dd that repositions the lunar picker.
     */
    fun applyLunarInput(solar: String, lunar: String) {
        // As in applySolarInput, a year-2121 string with an empty counterpart resets a day count,
        // here with the roles of days and selectDays swapped.
        if (lunar.isNotEmpty()&&lunar.contains("2121")&&solar.isEmpty()) {
            days = "0"
        }
        if (solar.isNotEmpty()&&solar.contains("2121")&&lunar.isEmpty()) {
            selectDays = "0"
        }

        binding.confirmView.isEnabled = true
        binding.confirmView.invalidate()
        var solarArray = solar.split("§")
        solarData = solarArray[0]
        markUncertainBirth()

        updateDateView(solarArray[1], lunar)
        data3 = solarArray[1]
        data2 = lunar
        if (!solarData.startsWith("2121")&&!solarData.contains("-00")) {

        // The converted string is split on "-" and parsed, so it must have the yyyy-MM-dd shape.
        val solarToLunarStr = LunarCalendar.getSolarToLunarStr(solarData)
        lunarData = solarToLunarStr
        lastData = data3
        initialData = lunar
        setLunarSelectDate(solarToLunarStr.split("-"))
        } else {
        lastData = ""
        initialData = ""

        }
        // Year-only on both sides: lunarData takes the solar string and initialData becomes
        // "<animal>年 <year>年", with the year taken by removing "-00-00".
        if ((lunarData.isEmpty()||lunarData.contains("00-00"))&&solarData.contains("00-00")){
            lunarData = solarData
            // solarData must be exactly "<year>-00-00" here for toInt to succeed.
            val tianGan = ChinaDate.AnimalsYear(solarData.replace("-00-00","").toInt()) + "年 "
            initialData = tianGan+solarData.replace("-00-00","")+"年"
        }

        // Same reminder and gift shutdown as in applySolarInput, keyed on the solar string.
        if (solarData.contains("-00")) {
            binding.solarSwitch.isSelected = false
            binding.prepGiftSwitch.isSelected = false
            days = "0"
            binding.giftRemarkEt.setViewHidden(true)
            binding.giftRemarkTv.setViewHidden(true)
            binding.giftHistoryTv.setViewHidden(true)
            binding.remarkLine.setViewHidden(true)
            binding.prepGiftRemindTv.setViewHidden(true)
            binding.prepTextIv.setViewHidden(true)
            binding.prepTextTv.setViewHidden(true)
        }

        syncSelectState()

        // For a full date with a year the two day counts are aligned, in the direction chosen by
        // calendar.
        if(selectBean?.selectDateType!=null) {
            if (calendar == 0) {
                if (selectBean!!.selectDateType == "0") {
                    selectDays = days
                }
            } else {
                if (selectBean!!.selectDateType == "0") {
                    days = selectDays
                }
            }
        }
    }

    // Sets the date type code from whether the year is known and which of month and day are "0".
    fun updateSelectDateType(isLunar: Boolean) {
        if (selectBean != null) {
            // Codes: with a real year, both parts set is "0", month only "3", day only "6" and
            // neither "2"; with year 2121 they are "1", "5", "4" and "7". A lunar request with
            // empty lunarData falls through to the solar test, and if solarData is also empty the
            // type stays as it was.
            if (isLunar && lunarData.isNotEmpty()) {
                if (selectBean!!.lunarYear != "2121") {
                    if (selectBean!!.lunarMonth == "0" && selectBean!!.lunarDay != "0") {
                        selectBean!!.selectDateType = "6"
                        return
                    }
                    if (selectBean!!.lunarMonth != "0" && selectBean!!.lunarDay == "0") {
                        selectBean!!.selectDateType = "3"
                        return
                    }
                    if (selectBean!!.lunarMonth == "0" && selectBean!!.lunarDay == "0") {
                        selectBean!!.selectDateType = "2"
                        return
                    }
                    selectBean!!.selectDateType = "0"
                } else {
                    if (selectBean!!.lunarMonth == "0" && selectBean!!.lunarDay != "0") {
                        selectBean!!.selectDateType = "4"
                        return
                    }
                    if (selectBean!!.lunarMonth != "0" && selectBean!!.lunarDay == "0") {
                        selectBean!!.selectDateType = "5"
                        return
                    }
                    if (selectBean!!.lunarMonth == "0" && selectBean!!.lunarDay == "0") {
                        selectBean!!.selectDateType = "7"
                        return
                    }
                    selectBean!!.selectDateType = "1"
                }
            } else if (solarData.isNotEmpty()) {
                // Same table as the lunar side, applied to the solar fields; validateDate accepts
                // only "0" and "1", the two codes with both month and day set.
                if (selectBean!!.solarYear != "2121") {
                    if (selectBean!!.solarMonth == "0" && selectBean!!.solarDay != "0") {
                        selectBean!!.selectDateType = "6"
                        return
                    }
                    if (selectBean!!.solarMonth != "0" && selectBean!!.solarDay == "0") {
                        selectBean!!.selectDateType = "3"
                        return
                    }
                    if (selectBean!!.solarMonth == "0" && selectBean!!.solarDay == "0") {
                        selectBean!!.selectDateType = "2"
                        return
                    }
                    selectBean!!.selectDateType = "0"
                } else {
                    if (selectBean!!.solarMonth == "0" && selectBean!!.solarDay != "0") {
                        selectBean!!.selectDateType = "4"
                        return
                    }
                    if (selectBean!!.solarMonth != "0" && selectBean!!.solarDay == "0") {
                        selectBean!!.selectDateType = "5"
                        return
                    }
                    if (selectBean!!.solarMonth == "0" && selectBean!!.solarDay == "0") {
                        selectBean!!.selectDateType = "7"
                        return
                    }
                    selectBean!!.selectDateType = "1"
                }
            }
        }
    }

    /**
     * Turns a stored date into the month-day text for topCalTv. Which layout applies depends on
     * the field calendar: 0 reads the lunar display text by position, anything else reads
     * dash-separated solar forms by length.
     */
    fun formatDisplayDate(data: String): String {
        var dateString = data
        if(calendar==0){
            // In the lunar layout a text without "年" is returned unchanged.
            if(!data.contains("年")){
                return dateString
            }
            // Texts longer than 11 characters give characters 8–11; texts of 9–11 characters give
            // characters 8–9; shorter ones count as unset.
            if(data.length>11){
                dateString = data.substring(8, 12)
            }
            else{
                if (data.length>8){
                    dateString = data.substring(8,10)
                } else {
                    return "设置月日"
                }
            }
        }else{
            // "yyyy-MM-dd" gives "MM月dd日", e.g. "Y-03-05" → "03月05日".
            if (data.length == 10) {
                    dateString = data.substring(5,10)
                    return dateString.replace("-","月")+"日"

            } else {
                // "yyyy-MM" gives just the month, e.g. "Y-03" → "03月".
                if (data.length == 7) {
                        dateString = data.substring(5,7)
                        return dateString+"月"

                } else {
                        // A bare "MM-dd" becomes "MM月dd日".
                        if (data.length == 5) {
                            return data.replace("-","月")+"日"

                        } else {
                            // A two-character value is a day when solarData has a "-00-" month,
                            // otherwise a month.
                            if (data.length==2){
                                if(solarData.contains("-00-")) {
                                    return data + "日"
                                }else {
                                    return data + "月"
                                }
                            } else {
                            // Six characters are read as "yyyydd" and give the last two as the
                            // day.
                            if (data.length == 6) {
                                    dateString = data.substring(4,6)
                                    return dateString+"日"

                                } else {
                                        // Any other length counts as an unset month-day.
                                        return "设置月日"
                                }
                            }
                    }
                }
            }
        }
        return dateString
    }

/**
 * Bottom popup for entering a birthday as a solar or lunar date.
 */

    lateinit var vb: FragmentBirthBinding
    /**
     * Lunar date as yyyy-MM-dd, possibly with "00" parts or year 2121. restoreEditedValue splits
     * it, and submitBirth and showPicker read it.
     */
    var lunarDate = ""

    /**
     * Fills the popup from saved birthday JSON, and does nothing unless "val" or "birthVal" is
     * present and non-null. Top-level lunarDate/solarDate hold the yyyy-MM-dd forms, and val
     * (preferred) or birthVal holds the display texts, the "selected" calendar, flags and remark.
     * The remind type and advance gift day are read from the top level.
     */
    fun bindData(json: JsonObject) {
        if ((json.has("val") && !json.get("val").isJsonNull) || (json.has("birthVal") && !json.get("birthVal").isJsonNull)) {
            lunarDate = json.getStrNotNullWithDefault("lunarDate", "")
            solarDate = json.getStrNotNullWithDefault("solarDate", "")
            // Flags and remark are read only when the chosen object's text is longer than six
            // characters.
            if (getJsonTextOrEmpty(json, "val").length > 6 || getJsonTextOrEmpty(
                    json,
                    "birthVal"
                ).length > 6
            ) {
                // val wins when its text is long enough; otherwise birthVal is used.
                val chosenDate = if (getJsonTextOrEmpty(json, "val").length > 6) json.get("val")
                    .toJsonObject() else json.get("birthVal").toJsonObject()
                daySetFlag = chosenDate.getStrNotNullWithDefault("isUncertainBirth", "F")
                ageText = chosenDate.getStrNotNullWithDefault("isUncertainYear", "F")
                vb.uncertainBirthView.isSelected = daySetFlag == "T"
                vb.uncertainYearView.isSelected = ageText == "T"
                giftRemark = chosenDate.getStrNotNull("giftRemark")
                if (giftRemark.isNotEmpty()) {
                    vb.giftRemarkEt.setText(giftRemark)
                }
            }

            // The rest runs only when at least one top-level date is present.
            if (lunarDate.isNotEmpty() || solarDate.isNotEmpty()) {
                val chosenDate = if (getJsonTextOrEmpty(json, "val").length > 6) json.get("val")
                    .toJsonObject() else json.get("birthVal").toJsonObject()

                if (solarDate.isEmpty()) {
                    if (chosenDate.getStrNotNullWithDefault("solarDate", "").isNotEmpty()) {
                        solarDate = chosenDate.getStrNotNullWithDefault("solarDate", "")
                    }
                }

                // A missing top-level lunar date is parsed back from a 12-character display text
                // containing "年".
                if (lunarDate.isEmpty()) {
                    if (chosenDate.getStrNotNullWithDefault("lunarDate", "").isNotEmpty()) {
                        val lunarDateStr = chosenDate.getStrNotNullWithDefault("lunarDate", "")
                        if (lunarDateStr.contains("年") && lunarDateStr.length == 12) {
                            // After the first three characters are dropped, the year is read from
                            // the next four, the month name from the sixth and the day name from
                            // the eighth onward. Each name is turned into a number and
                            // zero-padded.
                            val lunarString = lunarDateStr.substring(3, lunarDateStr.length)
                            lunarDate = "${lunarString.substring(0, 4)}-${
                                lunarString.substring(
                                    5,
                                    6
                                ).lunarMonthToInt().padZero()
                            }-${lunarString.substring(7, lunarString.length).lunarDayToInt()
                                .padZero()}"
                        }
                    }
                }
                // "solar" selects calendarType 1 and anything else 0. The chosen object's display
                // date is adjusted for a date missing only its month.
                if (chosenDate.get("selected").jsonElementToString() == "solar") {
                    calendarType = 1
                    if (solarDate.contains("-00-") && !solarDate.contains("-00-00")) {
                        chosenDate.addProperty("solarDate", solarDate.replace("-00-", ""))
                    }
                } else {
                    calendarType = 0
                    // A lunar date with a missing month but a day, and a real year, gets the day's
                    // name appended to its display text.
                    if (lunarDate.contains("-00-") && !lunarDate.contains("-00-00") && !lunarDate.contains(
                            "2121"
                        )
                    ) {
                        val date = chosenDate["lunarDate"].asString
                            .plus(ChinaDate.getChinaDate(lunarDate.substring(8, 10).toInt()))
                        chosenDate.addProperty("lunarDate", date)
                    }
                }

                // Builds selectBean from lunarDate/solarDate and this object; the picker
                // positioning below reads selectBean with !!, so it must run first.
                restoreEditedValue(chosenDate)

                lunarDisplay = chosenDate["lunarDate"].jsonElementToString()
                solarDisplay = chosenDate["solarDate"].jsonElementToString()

                // A display date longer than nine characters (a full date) also fills the
                // calendar-1 pair.
                if (solarDisplay.length > 9) {
                    lunarDisplay2 = lunarDisplay
                    lunarDate2 = solarDisplay
                }
                // For a solar selection the calendar-1 pair comes from the JSON, and the
                // calendar-0 pair copies it only for a full date; otherwise it is reset to unset.
                if (chosenDate["selected"].jsonElementToString() == "solar") {
                    vb.solarOption.isSelected = true
                    vb.lunarOption.isSelected = false
                    calendarType = 1
                    lunarDisplay2 = chosenDate["lunarDate"].jsonElementToString()
                    lunarDate2 = chosenDate["solarDate"].jsonElementToString()
                    if (lunarDate2.length > 9) {
                        lunarDisplay = lunarDisplay2
                        solarDisplay = lunarDate2
                    } else {
                        lunarDisplay = "设置月日"
                        solarDisplay = ""
                    }
                    updateDateView(lunarDate2, lunarDisplay2)
                } else {
                    vb.solarOption.isSelected = false
                    vb.lunarOption.isSelected = true
                    updateDateView(lunarDisplay, solarDisplay)
                }
                // A saved "age" selection restores age mode as onAgeClick does; an age text that
                // is still unset also marks uncertainYearView.
                if (chosenDate.getStrNotNull("selectedYear") == "age") {
                    vb.birthYearOption.isSelected = false
                    vb.ageOption.isSelected = true
                    vb.yearAgeTv.visibility = GONE
                    dateType = "age"
                    if (vb.yearSetTv.text.contains("设置")) {
                        vb.yearSetTv.text = "设置年龄"
                        vb.uncertainYearView.isSelected = true
                    } else {
                        vb.yearSetTv.text = if (calendarType == 1) ageHint
                        else ageHintDefault
                    }
                }
                // Positions the lunar picker from the bean, opening at 1899 for year 2121. This
                // needs the bean's lunar fields to parse as ints; when called from onCreate, an
                // exception here is caught and printed by its try block.
                if (solarDisplay.length > 9) {
                    (lunarPopup as TimePickerLunarPopup).setPicker(
                        if (selectBean!!.lunarYear!! == "2121") 1899 else selectBean!!.lunarYear!!.toInt(),
                        selectBean!!.lunarMonth!!.toInt(),
                        selectBean!!.lunarDay!!.toInt()
                    )
                } else if (lunarDisplay.isNotEmpty() && lunarDisplay != "设置月日"
                ) {
                    (lunarPopup as TimePickerLunarPopup).setPicker(
                        if (selectBean!!.lunarYear!! == "2121") 1899 else selectBean!!.lunarYear!!.toInt(),
                        selectBean!!.lunarMonth!!.toInt(),
                        selectBean!!.lunarDay!!.toInt()
                    )
                }
                // The solar picker is positioned the same way, though the shorter-text branch
                // opens year 2121 at 1985 instead.
                if (lunarDate2.length > 9) {
                    (solarPopup as TimePickerSolarPopup).setPicker(
                        if (selectBean!!.solarYear!! == "2121") 1899 else selectBean!!.solarYear!!.toInt(),
                        selectBean!!.solarMonth!!.toInt(),
                        selectBean!!.solarDay!!.toInt()
                    )
                } else {
                    if (lunarDate2.isNotEmpty() && lunarDate2 != "设置月日") {
                        (solarPopup as TimePickerSolarPopup).setPicker(
                            if (selectBean!!.solarYear!! == "2121") 1985 else selectBean!!.solarYear!!.toInt(),
                            selectBean!!.solarMonth!!.toInt(),
                            selectBean!!.solarDay!!.toInt()
                        )
                    }
                }
                // Remind type 1 and 2 select one button each, 3 selects both and other values
                // select none, matching the values submitBirth sends.
                when (getIntOrDefault(json, "remindType", 0)) {
                    1 -> vb.remindTypeOne.isSelected = true
                    2 -> vb.remindTypeTwo.isSelected = true
                    3 -> {
                        vb.remindTypeOne.isSelected = true
                        vb.remindTypeTwo.isSelected = true
                    }
                }
                // The switch states just restored are copied into the hasClick flags.
                syncSelectState()
                // Non-empty, non-zero advance days (with or without "天") show the gift day views.
                // The count, without "天", goes to the current calendar's field; e.g. "7" shows
                // "7天" and stores "7".
                if (json.has("advanceGiftDay")) {
                    if (json["advanceGiftDay"].jsonElementToString().isNotEmpty()) {
                        // A value of 0 means no advance gift reminder
                        if (json["advanceGiftDay"].jsonElementToString().replace("天", "") != "0") {
                            vb.prepGiftRemindIv.isSelected = true
                            vb.prepGiftRemindTv.setViewHidden(false)
                            vb.prepTextIv.setViewHidden(false)
                            vb.prepTextTv.setViewHidden(false)
                            vb.prepTextTv.text =
                                if (json["advanceGiftDay"].jsonElementToString() == "0") {
                                    "5天"
                                } else if (json["advanceGiftDay"].jsonElementToString()
                                        .contains("天")
                                ) json["advanceGiftDay"].jsonElementToString()
                                else json["advanceGiftDay"].jsonElementToString() + "天"

                            if (!vb.prepTextTv.text.isNullOrEmpty()) {
                                if (calendarType == 0) advanceDayLunar =
                                    vb.prepTextTv.text.toString()
                                        .replace("天", "")
                                else advanceDaySolar = vb.prepTextTv.text.toString().replace("天", "")
                            }
                            // For a full date with a year, the other calendar's count is aligned
                            // to the one just stored.
                            if (selectBean != null) {
                                if (selectBean!!.selectDateType != null) {
                                    if (calendarType == 0) {
                                        if (selectBean!!.selectDateType == "0") {
                                            advanceDaySolar = advanceDayLunar
                                        }
                                    } else {
                                        if (selectBean!!.selectDateType == "0") {
                                            advanceDayLunar = advanceDaySolar
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Year-only fallback: when the selected side's date is "<year>-00-00" and the other is
            // empty or year-only, the other side takes it too, so both calendars show the year.
            if (calendarType == 0) {
                if ((solarDate.isEmpty() || solarDate.contains("00-00")) && lunarDate.contains("00-00")) {
                    solarDate = lunarDate
                    lunarDate2 = selectBean!!.solarYear
                }
            } else {
                // Here lunarDisplay becomes "<animal>年 <year>年" from the bean's lunar year, which
                // restoreEditedValue copied from the solar year when it was empty.
                if (((lunarDate.isEmpty() || lunarDate.contains("00-00")) && solarDate.contains("00-00"))) {
                    lunarDate = solarDate
                    lunarDisplay =
                        "${ChinaDate.AnimalsYear(selectBean!!.lunarYear.toInt())}年 ${selectBean!!.lunarYear}年"
                }
            }
            // Runs even when no date was present, so the views always reflect the current
            // calendarType.
            refreshDateViews()
        }
    }

    /**
     * Text shown beneath lunarDate2 while calendarType is 1.
     */
    private var lunarDisplay2 = ""

    /**
     * Rebuilds selectBean from the lunarDate/solarDate fields (yyyy-MM-dd) and the display texts
     * in valJson. The selected side's field must split into at least three parts.
     */
    fun restoreEditedValue(valJson: JsonObject) {
        // Always a fresh bean, so fields not filled below keep the bean's defaults.
        selectBean = SelectDateBean()
        val isLunar = valJson.get("selected").stringValue() == "lunar"
        //农历日期
        if (isLunar && lunarDate.isNotEmpty()) {
            // 农历 年月日
            var date = lunarDate.split("-")
            val lunarStr = valJson.get("lunarDate").stringValue()
            selectBean!!.lunarStr = lunarStr
            selectBean!!.lunarYear = date[0]
            // "00" becomes "0" (unset), a leading zero is removed (e.g. "05" → "5"), and other
            // values are kept.
            selectBean!!.lunarMonth = if (date[1] == "00") "0" else if (date[1].startsWith("0")) date[1].replace("0", "") else date[1]
            selectBean!!.lunarDay = if (date[2] == "00") "0" else if (date[2].startsWith("0")) date[2].replace("0", "") else date[2]

            // The solar side is filled only when the JSON's solarDate text has dashes; otherwise
            // it keeps the bean's defaults.
            if (solarDate.isNotEmpty()) {
                selectBean!!.solarStr = valJson.get("solarDate").stringValue()
                if (selectBean!!.solarStr!!.contains("-")) {
                    date = selectBean!!.solarStr!!.split("-")
                    selectBean!!.solarYear = date[0]
                    selectBean!!.solarMonth = if (date[1] == "00") "0" else if (date[1].startsWith("0")) date[1].replace("0", "") else date[1]
                    selectBean!!.solarDay = if (date[2] == "00") "0" else if (date[2].startsWith("0")) date[2].replace("0", "") else date[2]
                }
            }

            // A missing solar year copies the lunar year, so both calendars have some year.
            if(selectBean!!.solarYear.isEmpty()){
                selectBean!!.solarYear = selectBean!!.lunarYear
            }
        } else if (solarDate.isNotEmpty()) {
            //公历日期
            // 公历 年月日
            var date = solarDate.split("-")

            // The solar text comes from the JSON, while the split year, month and day come from
            // the solarDate field.
            selectBean!!.solarStr = valJson.get("solarDate").stringValue()
            selectBean!!.solarYear = date[0]
            selectBean!!.solarMonth = if (date[1] == "00") "0" else if (date[1].startsWith("0")) date[1].replace("0", "") else date[1]
            selectBean!!.solarDay = if (date[2] == "00") "0" else if (date[2].startsWith("0")) date[2].replace("0", "") else date[2]

            if (lunarDate.isNotEmpty()) {
                // Here the lunar text is the yyyy-MM-dd field itself, not a display text.
                selectBean!!.lunarStr = lunarDate
                if (selectBean!!.lunarStr!!.contains("-")) {

                    date = selectBean!!.lunarStr!!.split("-")

                    selectBean!!.lunarYear = date[0]
                    selectBean!!.lunarMonth = if (date[1] == "00") "0" else if (date[1].startsWith("0")) date[1].replace("0", "") else date[1]
                    selectBean!!.lunarDay = if (date[2] == "00") "0" else if (date[2].startsWith("0")) date[2].replace("0", "") else date[2]

                }
            }

            // A missing lunar year copies the solar year, as in the lunar branch.
            if(selectBean!!.lunarYear.isEmpty()){
                selectBean!!.lunarYear = selectBean!!.solarYear
            }
        }

        // The type is then derived from the bean's fields for the side named by "selected".
        updateSelectDateType(valJson.get("selected").stringValue() == "lunar")
    }

    /**
     * Gate for the reminder and gift toggles. The current calendar must have a month-day
     * (lunarDisplay for 0, lunarDate2 for 1), and a known selectDateType must be "0" or "1", a
     * full month and day with or without a year. Each failure shows the same error toast and
     * returns false.
     */
    fun validateDate(): Boolean {
        if (calendarType == 0 && lunarDisplay == "设置月日") {
            showErrorToast(
                context,
                "设置具体出生日期后\n才能设置生日提醒",
                "toast_error"
            )
            return false
        } else if (calendarType == 1 && lunarDate2 == "设置月日") {
            showErrorToast(
                context,
                "设置具体出生日期后\n才能设置生日提醒",
                "toast_error"
            )
            return false
        } else if (selectBean != null && selectBean!!.selectDateType != null && !(selectBean!!.selectDateType == "0" || selectBean!!.selectDateType == "1")) {
            showErrorToast(
                context,
                "设置具体出生日期后\n才能设置生日提醒",
                "toast_error"
            )
            return false
        } else {
            return true
        }
    }

    /**
     * Submits only after a confirm click, then clears confirmed and resets both display pairs to
     * their unset values, so validateDate treats the month-day as unset until bindData or a pick
     * fills them again.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        if (confirmed) {
            submitBirth()
        }
        confirmed = false
        lunarDisplay = "设置月日"

        solarDisplay = ""
        lunarDisplay2 = ""
        lunarDate2 = "设置月日"
    }

    private var currentAlarmMode = 1

    private var themeName = ""
    private var themeDesc = ""
    private var reminder1On = false
    private var reminder2On = false
    private var reminder3On = false
    private var name1 = ""
    private var name2 = ""
    private var name3 = ""
    private var time1 = ""
    private var time2 = ""
    private var time3 = ""
    private var repeat1 = "当天"
    private var repeat2 = "当天"
    private var repeat3 = "当天"
    private var gift = false

    /**
     * 初始化视图 & 绑定逻辑
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        // vb is assigned from popupImplView right after super.onCreate; every binding read,
        // including bindAgeSwitch's listener setup, depends on this order.
        super.onCreate()
        vb = FragmentBirthBinding.bind(popupImplView)
        bindAgeSwitch()

        // 初始化文本样式
        vb.defaultSelectedIcon.isSelected = true
        // Starts with the default selection marked.
        vb.defaultSelectedLabel.isSelected = true


        // 加载并处理 数据
        try {
            // Rewrites birthData in place before binding. When an "age" is present its derived
            // year is written into the saved dates, and any exception from these steps is printed
            // and stops the rewrite and binding at that point.
            birthData?.let { birthJson ->
                // 如果有年龄，则根据年龄计算生日
                if (birthJson.getStrNotNull("age").isNotEmpty()) {
                    // newDate is the year computed from the age with month and day 1, used as a
                    // year string throughout.
                    val newDate = ageToBirthDate(birthJson.getStrNotNull("age"), 1, 1)

                    // 如果原来没有值，则默认阳历
                    if (!hasMeaningfulValue(birthJson, "birthVal")) {
                        // No saved birthVal: the date becomes a year-only solar value,
                        // "<year>-00-00" at the top level and the bare year in birthVal.
                        birthJson.addProperty("solarDate", "$newDate-00-00")

                        val data = JsonObject().apply {
                            addProperty("selected", "solar")
                            addProperty("solarDate", newDate)
                            addProperty("lunarDate", "")
                        }
                        birthJson.add("birthVal", data)
                    } else {
                        // 取出上次选中的值
                        val birthValJson = toJsonObject(birthJson["birthVal"])
                        // Three cases follow: a solar selection whose date has year 2121, a lunar
                        // selection with year 2121, or a full 10-character date whose age
                        // disagrees with the stored one.
                        val sign = birthValJson.getStrNotNull("selected") == "solar"

                        // 1. 如果选中阳历，但是阳历保持原来的
                        if (sign && birthJson.getStrNotNull("solarDate").contains("2121")) {
                            // 更新阳历
                            birthJson.addProperty("solarDate", birthJson.getStrNotNull("solarDate").replace("2121", newDate))
                            // birthVal's solar text gets the year put in front, e.g. "03-05" →
                            // "Y-03-05". The lunar date is derived only when the new solar date
                            // has no "-00" part.
                            birthValJson.addProperty("solarDate", "${newDate}-${birthValJson.getStrNotNull("solarDate")}")
                            // 更新农历
                            if (!birthJson.getStrNotNull("solarDate").contains("-00")) {
                                birthJson.addProperty("lunarDate", LunarCalendar.getSolarToLunarStr(birthJson.getStrNotNull("solarDate")))
                                birthValJson.addProperty("lunarDate", LunarCalendar.getLunarStr(birthJson.getStrNotNull("solarDate")))
                            }
                        } else if (birthValJson.getStrNotNull("selected") == "lunar" && birthJson.getStrNotNull("lunarDate").contains("2121")) {
                            // 2. 如果选中农历，但是农历保持原来的
                            // 更新农历
                            birthJson.addProperty("lunarDate", birthJson.getStrNotNull("lunarDate").replace("2121", newDate))
                            // birthVal's lunar text gets "<animal>年 <year>年" put in front; the
                            // solar date is derived only for a full lunar date.
                            birthValJson.addProperty("lunarDate", "${ChinaDate.AnimalsYear(newDate.toInt())}年 ${newDate}年${birthValJson.getStrNotNull("lunarDate")}")
                            // 更新阳历
                            if (!birthJson.getStrNotNull("lunarDate").contains("-00")) {
                                birthJson.addProperty("solarDate", LunarCalendar.lunarToSolar(birthJson.getStrNotNull("lunarDate")))
                                birthValJson.addProperty("solarDate", birthJson.getStrNotNull("solarDate"))
                            }
                        } else if (birthJson.getStrNotNull("solarDate").length == 10 || birthJson.getStrNotNull("lunarDate").length == 10) {

                            // 3. 计算中的年龄和已保存的年龄不等时，弹窗取确认用户的操作
                            // 计算年龄
                            val calculateYearsSince =
                                calculateYearsSince(birthJson.getStrNotNull("solarDate").replace("-00", "-01"), birthJson.getStrNotNull("lunarDate").replace("-00", "-01"), birthValJson.getStrNotNull("selected") == "solar")
                            // The age from the saved date (with "-00" read as "-01") is compared
                            // as a string with the stored age. This dialog opens asynchronously,
                            // so bindData below has already bound the unchanged data by the time
                            // the user answers.
                            if (birthJson.getStrNotNull("age") != calculateYearsSince) {
                                // 年龄不等于计算年龄，弹窗提示
                                XPopup.Builder(context)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(SelectAgeYearUniformlyPopupView(context) { clickType ->
                                        if (clickType == "year") {
                                            // 显示年龄选择框
                                            yearPickerShown = true
                                        } else if (clickType == "age") {
                                            // 更新数据为当前的年
                                            if (birthJson.getStrNotNull("solarDate").isNotEmpty()) {
                                                // The "age" answer writes the age-derived year over
                                                // the first four characters' value in both places,
                                                // re-derives the lunar date for a full solar date,
                                                // and rebinds with bindData.
                                                val solarYear = birthJson.getStrNotNull("solarDate").substring(0, 4)
                                                birthJson.addProperty("solarDate", birthJson.getStrNotNull("solarDate").replace(solarYear, newDate))
                                                birthValJson.addProperty("solarDate", birthValJson.getStrNotNull("solarDate").replace(solarYear, newDate))
                                                // 更新农历
                                                if (!birthJson.getStrNotNull("solarDate").contains("-00")) {
                                                    birthJson.addProperty("lunarDate", LunarCalendar.getSolarToLunarStr(birthJson.getStrNotNull("solarDate")))
                                                    birthValJson.addProperty("lunarDate", LunarCalendar.getLunarStr(birthJson.getStrNotNull("solarDate")))
                                                }
                                            } else if (birthJson.getStrNotNull("lunarDate").isNotEmpty()) {
                                                // Without a solar date the lunar date is updated the
                                                // same way, with no solar derivation.
                                                val lunarYear = birthJson.getStrNotNull("lunarDate").substring(0, 4)
                                                birthJson.addProperty("lunarDate", birthJson.getStrNotNull("lunarDate").replace(lunarYear, newDate))
                                                birthValJson.addProperty("lunarDate", birthValJson.getStrNotNull("lunarDate").replace(lunarYear, newDate))
                                            }
                                            birthJson.add("birthVal", birthValJson)
                                            bindData(birthJson)
                                        } else {
                                            // 隐藏年龄选择框
                                            yearPickerShown = false
                                            // Any other answer clears yearPickerShown and closes
                                            // this popup.
                                            dismiss()
                                        }
                                    }).show()
                            }
                        }
                        // Puts the possibly rewritten birthVal back before the final bindData.
                        birthJson.add("birthVal", birthValJson)
                    }
                }
                // 最后绑定UI
                bindData(birthJson)
            }
        } catch (e: Exception) {
            // Failures are only printed; the listeners below are still wired.
            e.printStackTrace()
        }

        // The reminder times are read once per onCreate; the explanation dialog shows them as they
        // were at that moment, or AwakenBean's defaults when nothing is stored.
        val mmkv = MMKV.defaultMMKV()
        val defValue = AwakenBean()
        val awakenData =
            mmkv.decodeParcelable("awaken_bean", AwakenBean::class.java, defValue)

        vb.remindExplanationView.setOnClickListener {
            showRemindExplanation(awakenData, it)
        }
        vb.yearSetView.setOnClickListener(onYearSetClick)
        // ageView and ageAltView both run onAgeClick.
        vb.ageView.setOnClickListener { onAgeClick(this, it) }
        vb.lunarToggleView.setOnClickListener { onLunarToggleClick(this, it) }
        vb.leapToggleView.setOnClickListener { onLeapToggleClick(this, it) }
        vb.ageAltView.setOnClickListener { onAgeClick(this, it) }
        // ageMode only matters to showDatePicker's solar branch.
        vb.ageModeView.setOnClickListener { ageMode = !ageMode }
        vb.confirmView.setOnClickListener(onConfirmClick)
        // tipView opens the full-date picker and yearPickerView the year picker, each for the
        // current calendarType.
        vb.tipView.setOnClickListener { showPicker() }
        vb.lunarTabView.setOnClickListener(onLunarTabClick)
        vb.solarTabView.setOnClickListener(onSolarTabClick)
        vb.yearPickerView.setOnClickListener { showDatePicker() }

        // 两个入口共用同一个监听
        val giftUpgradeListener = showGiftUpgradeTip
        vb.giftUpgradeView.setOnClickListener(giftUpgradeListener)
        vb.giftUpgradeTipView.setOnClickListener(giftUpgradeListener)

        vb.dayRemindView.setOnClickListener(onDayRemindClick)
        vb.prepRemindView.setOnClickListener(onPrepRemindClick)
        vb.prepGiftToggleView.setOnClickListener(onPrepGiftToggleClick)
        // giftHistoryTv is hidden by the gift-off paths, so this list can only be opened while the
        // gift views are shown.
        vb.giftHistoryTv.setOnClickListener { showGiftHistory() }
    }

    /** 送礼记录: the gifts sent to the contact (礼物往来), each under its date, solar and lunar. */
    private fun showGiftHistory() {
        // Links gifts to the contact by connectionLocalId from birthData, with 0 as the default.
        val localId = birthData.getLongOrDefault("connectionLocalId", 0L)
        val gifts = JsonArray()
        // Every stored ContactGiftBean is read and then filtered in memory to this contact,
        // skipping type "2".
        ObjectBox.boxStore.boxFor(ContactGiftBean::class.java).all.filter { it.connectionLocalId == localId && it.type != "2" }.forEach {
            gifts.add(JsonObject().apply {
                addProperty("solarBirth", it.giftDate)
                // runCatching turns a failed lunar conversion into an empty string, so one bad
                // date does not stop the list.
                addProperty("lunarBirth", runCatching { LunarCalendar.getSolarToMemorialLunarStr(it.giftDate) }.getOrDefault(""))
                addProperty("giftRemark", it.name)
            })
        }
        XPopup.Builder(context1).asCustom(GiftHistoryListPopupView(context1).apply { giftArray = gifts }).show()
    }

    var flag = false

    /**
     * Alias of selectBean; markUncertainBirth reads through it.
     */
    var selectDateBean: SelectDateBean? get() = selectBean; set(value) { selectBean = value }

    /**
     * Builds the result JSON: top-level advanceGiftDay, remindType, lunarDate and solarDate, plus
     * a "val" object with the display texts, the "selected" calendar, the year mode, the flags and
     * the remark. It finally invokes callback, and the current calendarType decides which branch
     * fills the dates.
     */
    fun submitBirth() {
        val params = JsonObject()
        val extParams = JsonObject()
        // The advance days are sent (without "天") only when advanceDayTv shows a value other than
        // "请选择" and advanceGiftBtn is selected; every other case sends "0".
        if (binding.advanceDayTv.text.toString().isNotEmpty()) {
            if (binding.advanceDayTv.text.toString() != "请选择") {
                if (binding.advanceGiftBtn.isSelected) {
                    params.addProperty("advanceGiftDay", binding.advanceDayTv.text.toString().replace("天", ""))
                } else {
                    params.addProperty("advanceGiftDay", "0")
                }
            } else {
                params.addProperty("advanceGiftDay", "0")
            }
        } else {
            params.addProperty("advanceGiftDay", "0")
        }

        extParams.addProperty("giftRemark", binding.giftRemarkEt.text.toString())

        extParams.addProperty("selectedYear", dateType)
        // An uncertain-year mark with no year or age set is dropped.
        if (ageText == "T") {
            if (binding.yearSetTv.text.toString().contains("设置")) {
                ageText = "F"
            }
        }
        // isUncertainBirth may be overwritten to "T" below by the current calendar's flag.
        extParams.addProperty("isUncertainYear", ageText)
        extParams.addProperty("isUncertainBirth", daySetFlag)
        if (calendarType == 0) {
            // With no lunar month-day but a year text, the year text becomes the display; an empty
            // lunarDate then takes "<year>-00-00" from the solar date's first four characters.
            if ((lunarDisplay.isEmpty() || lunarDisplay == "设置月日") && lunarInputText.isNotEmpty()) {
                lunarDisplay = lunarInputText
                if (lunarDate.isEmpty() && solarDate.isNotEmpty()) {
                    lunarDate = solarDate.substring(0, 4) + "-00-00"
                }
            }
            if (lunarRemindTime == "T") {
                extParams.addProperty("isUncertainBirth", "T")
            }
            // "val" is added only when a month-day or a year is set; with both unset only the
            // top-level dates are sent.
            if (lunarDisplay != "设置月日" && !(binding.yearSetTv.text.contains("设置")
                        && binding.topCalTv.text.contains("设置"))
            ) {
                extParams.addProperty("selected", "lunar")
                // A 10-character display without "月" is cut to its first 8 characters.
                if (lunarDisplay.length == 10 && !lunarDisplay.contains("月")) {
                    lunarDisplay = lunarDisplay.substring(0, 8)
                }
                extParams.addProperty("lunarDate", lunarDisplay)
                if (lunarDisplay.contains("年")) {
                    extParams.addProperty("solarDate", solarDisplay)
                } else {
                    extParams.addProperty("solarDate", "")
                }
                params.add("val", extParams)
            }
            // Top-level solarDate is sent only when the lunar display contains "年", otherwise
            // empty.
            params.addProperty("lunarDate", lunarDate)
            if (lunarDisplay.contains("年")) {
                params.addProperty("solarDate", solarDisplay)
            } else {
                params.addProperty("solarDate", "")
            }

        } else {
            // With no solar month-day, the year text without "年" stands in (e.g. "Y年" → "Y"), and
            // an empty solarDate takes "<year>-00-00" from lunarDate.
            if ((lunarDate2.isEmpty() || lunarDate2 == "设置月日") && lunarYearText.isNotEmpty()) {
                lunarDate2 = lunarYearText.replace("年", "")
                if (solarDate.isEmpty() && lunarDate.isNotEmpty()) {
                    solarDate = lunarDate.substring(0, 4) + "-00-00"
                }
            }

            if (constellationText == "T") {
                extParams.addProperty("isUncertainBirth", "T")
            }
            if (lunarDate2 != "设置月日" && !(binding.yearSetTv.text.contains("设置")
                        && binding.topCalTv.text.contains("设置"))
            ) {

                extParams.addProperty("selected", "solar")
                // A solar date missing a part or having year 2121 is sent with an empty lunar
                // text.
                if (solarDate.contains("-00") || solarDate.startsWith("2121")) {
                    extParams.addProperty("lunarDate", "")
                } else {
                    extParams.addProperty("lunarDate", lunarDisplay2)
                }

                // "<year>-00-00" sends just the year; "2121-00-05" sends "05"; otherwise a
                // 6-character lunarDate2 sends its first four characters and anything else is sent
                // whole.
                if (solarDate.contains("-00-00")) {
                    extParams.addProperty("solarDate", solarDate.substring(0, 4))
                } else if (solarDate.contains("2121-00-")) {
                    extParams.addProperty("solarDate", solarDate.replace("2121-00-", ""))
                } else {
                    if (lunarDate2.length == 6) {
                        extParams.addProperty("solarDate", lunarDate2.substring(0, 4))
                    } else {
                        extParams.addProperty("solarDate", lunarDate2)
                    }
                }
                params.add("val", extParams)
            }

            params.addProperty("solarDate", solarDate)
            // The top-level lunar date is likewise empty for an incomplete or year-2121 solar
            // date.
            if (solarDate.contains("-00") || solarDate.startsWith("2121")) {
                params.addProperty("lunarDate", "")
            } else {
                params.addProperty("lunarDate", lunarDate)
            }

        }
        // A bare month-day value gets the placeholder year "2121"
        if (calendarType == 1 && getJsonStringOrEmpty(params, "solarDate").length == 5) {
            // e.g. "03-05" becomes "2121-03-05", and the other calendar's date is cleared.
            params.addProperty("solarDate", "2121-" + getJsonStringOrEmpty(params, "solarDate"))
            params.addProperty("lunarDate", "")
        }
        if (calendarType == 0 && getJsonStringOrEmpty(params, "lunarDate").length == 5) {
            params.addProperty("lunarDate", "2121-" + getJsonStringOrEmpty(params, "lunarDate"))
            params.addProperty("solarDate", "")
        }

        // isShown also needs the button and its parents to be visible, so a hidden button counts
        // as off: primary only gives 1, secondary only 2, both 3 and neither 0.
        val remindType = if (binding.primaryRemindBtn.isShown && binding.primaryRemindBtn.isSelected) {
            if (binding.secondaryRemindBtn.isShown && binding.secondaryRemindBtn.isSelected) {
                3
            } else {
                1
            }
        } else {
            if (binding.secondaryRemindBtn.isShown && binding.secondaryRemindBtn.isSelected) {
                2
            } else {
                0
            }
        }
        params.addProperty("remindType", remindType)
        // Called from doAfterDismiss, after the popup has started closing.
        callback.invoke(params)
    }

    /**
     * Raises the current calendar's uncertain-birth flag to "T" when uncertainBirthBtn is selected
     * and the date has no year, year 2121 or a "-00" part. It never lowers a flag.
     */
    fun markUncertainBirth() {
        if (binding.uncertainBirthBtn.isSelected) {
            if (selectDateBean != null) {
                // No year, the placeholder year or an incomplete date marks the birth as uncertain
                if (calendarType == 0) {
                    if (selectDateBean?.lunarYear.isNullOrEmpty() || selectDateBean?.lunarYear == "2121"
                        || lunarDate.contains("-00")
                    ) {
                        lunarRemindTime = "T"
                    }
                } else if (calendarType == 1) {
                    if (selectDateBean?.solarYear.isNullOrEmpty() || selectDateBean?.solarYear == "2121"
                        || solarDate.contains("-00")
                    ) {
                        constellationText = "T"
                    }
                }
            }
        }
    }

    @Suppress("SetTextI18n", "AutoboxingStateCreation")
    fun updateDateView(dateText: String, subDateText: String) {

        // With both bean years at 2121, all four year and age texts return to their unset values
        // before being recomputed.
        if (selectBean != null && selectBean!!.lunarYear.orEmpty().contains("2121") && selectBean!!.solarYear.orEmpty().contains("2121")) {
            ageHintDefault = "设置年龄"
            lunarInputText = "设置年份"

            ageHint = "设置年龄"
            lunarYearText = "设置年份"
        }

        // The star sign and age are cleared first, so each call starts from blank views.
        binding.starSign.visibility = View.GONE
        binding.starSign.text = ""
        binding.age.text = ""


        if (calendarType == 0) {
            // In calendar 0 the constellation comes from the secondary text; e.g. "Y-03-05" (three
            // parts) and "03-05" (two parts, first of length 2) both give constellation("03",
            // "05").
            val arrA = subDateText.split("-")
            if (arrA.size > 1 && arrA[0].length == 2 || arrA.size > 2) {
                binding.starSign.text = if (arrA.size > 2) constellation(arrA[1], arrA[2]) else constellation(arrA[0], arrA[1])
            }

            // Missing parts count as 01 for the age, e.g. "Y-00-00" is read as "Y-01-01".
            binding.age.text = "${calculateYearsSince("", lunarDate.replace("-00", "-01"), false)}岁"
            // A display with "年" longer than seven characters updates the lunar year text (its
            // first eight characters) and age; with no secondary text the solar year text
            // (characters 3–7) and age are updated too.
            if (dateText.contains("年") && dateText.length >7){

                lunarInputText =  dateText.substring(0,8)
                ageHintDefault = binding.age.text.toString()
                if (subDateText.isEmpty()){
                    lunarYearText = dateText.substring(3,8)
                    ageHint = binding.age.text.toString()
                }
            }

            // yearShowSwitch decides whether the year row shows the year with the age beneath or
            // only the age.
            if (binding.yearShowSwitch.isSelected){
                binding.yearSetTv.text = lunarInputText
                binding.yearAgeTv.text = ageHintDefault
            }else{
                binding.yearSetTv.text = ageHintDefault
            }
        } else {
            val arr = dateText.split("-")
            // Calendar 1 takes the constellation from the main text, with the same two- or
            // three-part rule.
            if (arr.size > 1 && arr[0].length == 2 || arr.size > 2) {
                binding.starSign.text = if (arr.size > 2) constellation(arr[1], arr[2]) else constellation(arr[0], arr[1])
            }

            binding.age.text = "${calculateYearsSince("$solarDate".replace("-00", "-01"), "", true)}岁"
            // A real solar year sets "<year>年" and the age for calendar 1; with no secondary text
            // calendar 0's texts get "<animal>年 <year>年" as well.
            if (solarDate.isNotEmpty() && !solarDate.contains("2121")){
                lunarYearText = solarDate.substring(0, 4)+"年"
                ageHint = binding.age.text.toString()
                if (subDateText.isEmpty()){
                    lunarInputText = ChinaDate.AnimalsYear("${solarDate.substring(0, 4)}".toInt()).toString() + "年 " + solarDate.substring(0, 4) + "年"
                    ageHintDefault = binding.age.text.toString()
                }
            }
            if (binding.yearShowSwitch.isSelected){
                binding.yearSetTv.text = lunarYearText
                binding.yearAgeTv.text = ageHint
            }else{
                binding.yearSetTv.text = ageHint
            }
        }
        // The age line shows only when it holds a "…岁" text longer than one character and
        // yearShowSwitch is selected.
        binding.yearAgeTv.visibility = if (binding.yearAgeTv.text.contains("岁") && binding.yearAgeTv.text.length > 1 && binding.yearShowSwitch.isSelected) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.starSign.visibility = if (!binding.starSign.text.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // With a secondary text both reminder rows and the divider are shown.
        if (subDateText.isNotEmpty()) {
            binding.topCalLayout.visibility = View.VISIBLE
            binding.topCalTv.visibility = View.VISIBLE


            // formatDisplayDate uses the field calendar for its layout, not calendarType.
            binding.topCalTv.text = formatDisplayDate(dateText)
            binding.subDateTv.text = subDateText

            setViewHidden(binding.lunarRemindTv, false)
            setViewHidden(binding.lunarRemindIv, false)
            setViewHidden(binding.remindLine, false)
            setViewHidden(binding.solarRemindTv, false)
            setViewHidden(binding.solarRemindIv, false)

        } else {
            // With no secondary text only the current calendar's reminder row is shown, and the
            // divider is hidden.
            binding.topCalLayout.visibility = View.VISIBLE
            binding.topCalTv.visibility = View.VISIBLE

            binding.topCalTv.text = formatDisplayDate(dateText)
            binding.subDateTv.text = subDateText


            if (subDateText.isEmpty()) {
                if (selectBean != null) {
                    if (selectBean!!.selectDateType != null && dateText.isNotEmpty()) {
                        // Type "1" (month-day without year) or an unset text hides the age line;
                        // any other known type shows the grey "未设置具体日期" notice instead.
                        if ((selectBean!!.selectDateType == "1") || dateText == "设置月日") {
                            binding.age.text = ""
                            binding.age.visibility = View.GONE
                        } else {
                            binding.age.visibility = View.VISIBLE
                            binding.age.text = "未设置具体日期"
                            binding.age.setTextColor(0xff999999.toInt())
                        }
                    }
                }
            }


            if (calendarType == 0) {
                setViewHidden(binding.lunarRemindTv, false)
                setViewHidden(binding.lunarRemindIv, false)

                setViewHidden(binding.solarRemindTv, true)
                setViewHidden(binding.solarRemindIv, true)
            } else {
                setViewHidden(binding.lunarRemindTv, true)
                setViewHidden(binding.lunarRemindIv, true)

                setViewHidden(binding.solarRemindTv, false)
                setViewHidden(binding.solarRemindIv, false)
            }
            setViewHidden(binding.remindLine, true)

        }
        // 月、日都已设置时显示距生日天数
        if ((calendarType == 0 && !selectBean?.lunarMonth.isNullOrEmpty() && selectBean?.lunarMonth != "0"
                    && !selectBean?.lunarDay.isNullOrEmpty() && selectBean?.lunarDay != "0")
            || (calendarType == 1 && !selectBean?.solarMonth.isNullOrEmpty() && selectBean?.solarMonth != "0"
                    && !selectBean?.solarDay.isNullOrEmpty() && selectBean?.solarDay != "0")) {
            // With month and day both set, the age line switches to the blue days-until-birthday
            // text, replacing any notice.
            binding.age.setTextColor(0xff4D6FE3.toInt())
            binding.age.text = daysUntilBirthday(calendarType, selectBean!!)

            binding.age.visibility = View.VISIBLE
        } else if (binding.age.text.toString() != "未设置具体日期") {
            binding.age.visibility = View.GONE
        }

        // 未设置月日时恢复默认文案
        if (dateText == "设置月日" || dateText.isEmpty()) {
            // An empty or unset main text always shows "设置月日" and turns the month-day switch off.
            binding.topCalTv.visibility = View.VISIBLE
            binding.topCalTv.text = "设置月日"
            binding.monthDaySwitch.isSelected = false
        }

        //关联组件：年龄显示开关
        if (binding.yearSetTv.text.contains("设置")){
            // An unset year text also clears ageText, so submitBirth cannot send an uncertain year
            // with no year.
            binding.ageSwitch.isSelected = false
            ageText = "F"
        }

        // An unset month-day clears daySetFlag and the current calendar's uncertain-birth flag.
        if (binding.topCalTv.text.contains("设置")) {//关联组件：月日显示开关
            binding.monthDaySwitch.isSelected = false
            daySetFlag = "F"
            if (calendarType == 0) lunarRemindTime = "F"
            if (calendarType == 1) constellationText = "F"
        }


        // A raised flag turns the month-day switch back on after the resets above.
        if (calendarType == 0 && lunarRemindTime == "T") {
            binding.monthDaySwitch.isSelected = true
        }
        if (calendarType == 1 && constellationText == "T") {
            binding.monthDaySwitch.isSelected = true
        }
        binding.subDateTv.postInvalidate()
    }

    /**
     * Opens the full-date picker of the current calendar at the best-known date: nothing set opens
     * (2121, 0, 0); otherwise the yyyy-MM-dd field is used, then a complete bean, then a partial
     * bean, with year 2121 opening at 1899.
     */
    public fun showPicker() {
        if (calendarType == 0) {
            // 2121 stands for a date without a year; a stored 2121 opens the picker at 1899
            if (vb.topCalTv.text == "设置月日" && lunarInputText == "设置年份") {
                (lunarPopup as TimePickerLunarPopup).setPicker(2121, 0, 0)
            } else if (lunarDate.isNotEmpty()) {
                // e.g. "Y-03-05" opens at (Y, 3, 5); parseIntSkipLeadingZero reads the padded
                // parts.
                val arr = lunarDate.split("-")
                (lunarPopup as TimePickerLunarPopup).setPicker(
                    arr[0].toInt(),
                    arr[1].parseIntSkipLeadingZero(),
                    arr[2].parseIntSkipLeadingZero()
                )
            } else if (selectBean != null
                && selectBean!!.lunarYear.isNotEmpty()
                && selectBean!!.lunarMonth.isNotEmpty()
                && selectBean!!.lunarDay.isNotEmpty()
            ) {
                val popup = lunarPopup as TimePickerLunarPopup
                popup.setPicker(
                    if (selectBean!!.lunarYear!! == "2121") 1899 else selectBean!!.lunarYear!!.toInt(),
                    selectBean!!.lunarMonth!!.toInt(),
                    selectBean!!.lunarDay!!.toInt()
                )
            } else if (selectBean != null) {
                // A partial bean opens its empty month or day at 0.
                val popup = lunarPopup as TimePickerLunarPopup
                popup.setPicker(
                    if (selectBean!!.lunarYear ?: "" != "2121"
                    ) selectBean!!.lunarYear!!.toInt() else 1899,
                    if (selectBean!!.lunarMonth ?: "" == ""
                    ) 0 else selectBean!!.lunarMonth!!.toInt(),
                    if (selectBean!!.lunarDay ?: "" == ""
                    ) 0 else selectBean!!.lunarDay!!.toInt()
                )
            }
            // The picker is shown even when none of the branches positioned it.
            lunarPopup.show()
        } else {
            // Solar counterpart, keyed on lunarYearText, calendar 1's year text.
            if (vb.topCalTv.text == "设置月日" && lunarYearText == "设置年份") {
                (solarPopup as TimePickerSolarPopup).setPicker(2121, 0, 0)
            } else if (solarDate.isNotEmpty()) {
                val arr = solarDate.split("-")
                (solarPopup as TimePickerSolarPopup).setPicker(
                    arr[0].toInt(),
                    arr[1].parseIntSkipLeadingZero(),
                    arr[2].parseIntSkipLeadingZero()
                )
            } else if (selectBean != null
                && selectBean!!.solarYear.isNotEmpty()
                && selectBean!!.solarMonth.isNotEmpty()
                && selectBean!!.solarDay.isNotEmpty()
            ) {
                val popup = solarPopup as TimePickerSolarPopup
                popup.setPicker(
                    if (selectBean!!.solarYear!! == "2121") 1899 else selectBean!!.solarYear!!.toInt(),
                    selectBean!!.solarMonth!!.toInt(),
                    selectBean!!.solarDay!!.toInt()
                )
            } else if (selectBean != null) {
                val popup = solarPopup as TimePickerSolarPopup
                popup.setPicker(
                    if (selectBean!!.solarYear ?: "" != "2121"
                    ) selectBean!!.solarYear!!.toInt() else 1899,
                    if (selectBean!!.solarMonth ?: "" == ""
                    ) 0 else selectBean!!.solarMonth!!.toInt(),
                    if (selectBean!!.solarDay ?: "" == ""
                    ) 0 else selectBean!!.solarDay!!.toInt()
                )
            }
            solarPopup.show()
        }
    }

    /**
     * Written by applySolarPick, applyLunarPick, updateLunarBirth, updateSolarBirth, bindData and
     * submitBirth; "00" parts and year 2121 appear here like in lunarDate.
     */
    var solarDate = "" //公历日期，年-月-日

    /**
     * Today at midnight, created on first access; starYear reads its year.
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
        todayCal.get(Calendar.YEAR)
    }

    private val prepPopup: BasePopupView by lazy {
        XPopup.Builder(context).asConfirm("", "") {}
    }

// --------------- 布局回调 ---------------
    override fun getImplLayoutId(): Int = R.layout.fragment_birth
    /**
     * XPopup reads this as the popup's maximum width.
     */
    override fun getMaxWidth(): Int = 0


    // ======== 农历弹窗 ========
    private val yearLunarPopup by lazy {
        // Lunar picker used by showDatePicker; its pick goes through onFullPick to applyLunarPick.
        XPopup.Builder(context).asCustom(TimePickerLunarPopup(context))
            .also { (it as TimePickerLunarPopup).setListener { lunarStr, solarStr, bean ->
                onFullPick(lunarStr, solarStr, bean) { applyLunarPick(lunarStr, solarStr) } } }
    }

    /**
     * Lunar picker used by showPicker, bindData and setLunarSelectDate.
     */
    private val lunarPopup by lazy {
        // The full-date lunar picker hands its pick on like the year and month-day pickers do.
        XPopup.Builder(context).asCustom(TimePickerLunarPopup(context)
            .setListener { lunarStr, solarStr, bean ->
                onFullPick(lunarStr, solarStr, bean) { applyLunarPick(lunarStr, solarStr) } })
    }

    // ======== 公历弹窗 ========
    private val yearSolarPopup by lazy {
        // Solar picker used by showDatePicker. Its listener swaps the argument order for
        // onFullPick, which only compares both against "1".
        XPopup.Builder(context).asCustom(TimePickerSolarPopup(context))
            .also { (it as TimePickerSolarPopup).setListener { solarStr, lunarStr, bean ->
                onFullPick(lunarStr, solarStr, bean) { applySolarPick(solarStr, lunarStr) } } }
    }

    /**
     * Solar picker used by showPicker, bindData and setSolarSelectDate, linked back to this popup
     * like _solarYear.
     */
    private val solarPopup by lazy {
        // The full-date solar picker hands its pick on like the year and month-day pickers do.
        XPopup.Builder(context).asCustom(TimePickerSolarPopup(context)
            .setBirthPopup(this)
            .setListener { solarStr, lunarStr, bean ->
                onFullPick(lunarStr, solarStr, bean) { applySolarPick(solarStr, lunarStr) } })
    }

    /** The pick of the year and full-date pickers: a date not before today ("1", "1") is refused, others go to [apply]. */
    private fun onFullPick(lunarStr: String, solarStr: String, bean: SelectDateBean, apply: () -> Unit) {
        // The bean is stored before the check, so a refused pick still replaces selectBean.
        applySelectDate(bean)
        if (lunarStr == "1" && solarStr == "1") {
            showToast(context1 as AppCompatActivity, "请选择今日之前的日期")
            return
        }
        apply()
    }

    fun getCalType(): Int {
        return calendarType
    }

    /**
     * Only sets the field; the views follow the next time refreshDateViews or a tab listener runs.
     */
    fun setCalType(calType: Int) {
        calendarType = calType

    }

    // 年份为 2121 时，选择器默认定位到 1985 年
    fun showDatePicker() {
        // 判断是否是农历
        if (calendarType == 0) {
            // A lunar date in year 2121 with no month-day opens the year picker at 1985 while
            // yearPickerShown is set.
            if (lunarDate.contains("2121")) {
                if (vb.tvMonthDay.text.toString() == "设置月日" && yearPickerShown) {
                    (yearLunarPopup as TimePickerLunarPopup).setPicker(1985, 0, 0)
                    yearLunarPopup.show()
                    return
                }
            }
            // Nothing set (neither year nor month-day) also opens at 1985.
            if (vb.tvYear.text == "设置年份") {
                if (vb.tvMonthDay.text.toString() == "设置月日") {
                    (yearLunarPopup as TimePickerLunarPopup).setPicker(1985, 0, 0)
                    yearLunarPopup.show()
                    return
                }
            }
            when {
                // Otherwise the lunarDate field is used first, then a complete bean, then a
                // partial bean whose empty parts open at 0.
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
                    // Without a bean the picker keeps its previous position.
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
            // The solar branch follows the same order, gated by ageMode instead of
            // yearPickerShown.
            if (solarDate.contains("2121")) {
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
                // e.g. "2121-03-05" opens at (1985, 3, 5).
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

    // ---- joins between the pieces: what the picker listeners and the age popup hand on ----

    private fun applySelectDate(bean: SelectDateBean) {
        // Every picker listener calls this before any check, so selectBean always holds the latest
        // pick.
        selectBean = bean
    }

    private fun setSolarSelected(selected: Boolean) {
        leftSolarSelected = selected
    }

    private fun setLunarSelected(selected: Boolean) {
        leftLunarSelected = selected
    }

    /**
     * A solar pick: [solarStr] is "lunar yyyy-MM-dd§solar text", [lunarStr] the solar yyyy-MM-dd.
     * The solar side becomes the selected calendar.
     */
    private fun applySolarPick(solarStr: String, lunarStr: String) {
        // applySolarInput must run first: it fills lunarData, which becomes lunarDate below.
        calendarType = 1
        applySolarInput(solarStr, lunarStr)
        // The solar date goes into both pairs, so the calendar-0 texts show this pick too.
        solarDate = lunarStr
        lunarDate = lunarData
        lunarDate2 = lunarStr
        lunarDisplay2 = selectBean?.lunarStr ?: ""
        solarDisplay = lunarStr
        lunarDisplay = lunarDisplay2
        // The type is derived from the solar fields before the views refresh.
        updateSelectDateType(false)
        refreshDateViews()
    }

    /**
     * A lunar pick: [lunarStr] is "solar yyyy-MM-dd§lunar text", [solarStr] the solar text. The
     * lunar side becomes the selected calendar.
     */
    private fun applyLunarPick(lunarStr: String, solarStr: String) {
        // applyLunarInput fills solarData before it is copied below.
        calendarType = 0
        applyLunarInput(lunarStr, solarStr)
        solarDate = solarData
        selectBean?.let {
            // lunarDate is rebuilt as zero-padded yyyy-MM-dd from the bean, so the bean's month
            // and day must parse as ints.
            lunarDate = "${it.lunarYear}-${it.lunarMonth.toInt().padZero()}-${it.lunarDay.toInt().padZero()}"
            lunarDisplay = it.lunarStr ?: ""
        }
        solarDisplay = solarData
        lunarDisplay2 = lunarDisplay
        lunarDate2 = solarData
        // The lunar display is copied into the calendar-1 pair as well, so both tabs show this
        // pick.
        updateSelectDateType(true)
        refreshDateViews()
    }

    /** Turns the age setting off again. */
    private fun clearAge() {
        // Only the switches and ageText are cleared; the year text and the stored age texts keep
        // their values.
        vb.ageSwitch.isSelected = false
        vb.ageCheck.isSelected = false
        ageText = "F"
    }

    /**
     * Sets calendar 0's year text (lunarInputText).
     */
    private fun setLunarYearText(text: String) {
        lunarInputText = text
    }

    /**
     * Sets calendar 1's year text (lunarYearText).
     */
    private fun setSolarYearText(text: String) {
        lunarYearText = text
    }

    /** "yyyy-MM-dd§display" for the lunar side and the solar date that goes with it. */
    private fun updateLunarBirth(lunar: String, solar: String) {
        // Forces calendarType to 0. Without a "§", substringBefore and substringAfter both return
        // the whole string, so date and display would be equal; e.g. "Y-03-00§text" gives
        // lunarDate "Y-03-00" and lunarDisplay "text".
        calendarType = 0
        lunarDate = lunar.substringBefore("§")
        lunarDisplay = lunar.substringAfter("§")
        // The solar date also becomes calendar 0's secondary text.
        solarDate = solar
        solarDisplay = solar
    }

    /** "yyyy-MM-dd§display" for the solar side and the lunar text that goes with it. */
    private fun updateSolarBirth(solar: String, lunar: String) {
        // Forces calendarType to 1; the solar string is split at "§" like the lunar one, and the
        // lunar text is shown beneath it.
        calendarType = 1
        solarDate = solar.substringBefore("§")
        lunarDate2 = solar.substringAfter("§")
        lunarDisplay2 = lunar
    }

    /** Shows the dates of the selected calendar, as switching to its tab does. */
    private fun refreshDateViews() {
        // Callers set calendarType first, so this shows the pair of the calendar just chosen.
        if (calendarType == 0) updateDateView(lunarDisplay, solarDisplay)
        else updateDateView(lunarDate2, lunarDisplay2)
    }

}
