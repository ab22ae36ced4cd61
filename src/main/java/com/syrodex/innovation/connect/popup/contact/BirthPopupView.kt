package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.lxj.xpopupext.bean.SelectDateBean
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.syrodex.innovation.connect.popup.PrepGiftDayPopupView
import com.lxj.xpopupext.popup.TimePickerLunarPopup
import com.syrodex.innovation.connect.popup.TimePickerSolarPopup
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import logging.Logger
import java.util.Calendar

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
     * Lazy, so the current year is fixed when first read and does not move while the popup stays
     * alive.
     */
    private val currentCalendar by lazy {
        Calendar.getInstance()
    }

    // Earliest selectable year: 111 years before the current one
    private val minYear by lazy {
        // The year range runs from minYear up to one past the current year. With a current year Y,
        // the bounds passed are Y-111 and Y+1.
        currentCalendar.get(Calendar.YEAR) - 111
    }

    private val _agePopup by lazy {
        XPopup.Builder(context1).asCustom(PrepGiftDayPopupView(context1, if (calType == 0) yearTitle else ageTitle, DateSelected()))
    }

    private val _lunarYear by lazy {
        XPopup.Builder(context1).asCustom(TimePickerLunarPopup(context1)
            .setLabelEnabled(true)
            .setType(TimePickerLunarPopup.TimeType.Y)
            .setYearRange(minYear, currentCalendar[Calendar.YEAR] + 1)
            .setListener { lunarStr, solarStr, yearBean ->
                applySelectDate(yearBean)
                Logger.tag("BirthPopupView").log(selectBean)

            // A "1"/"1" pair means the date is not before today. applySelectDate has already run
            // above, so selectBean and the log hold the rejected pick.
            if (lunarStr == "1" && solarStr == "1") {
                // The cast throws if context1 is not an AppCompatActivity, so this popup must be
                // built from an activity.
                showToast(context1 as AppCompatActivity, "请选择今日之前的日期")
                return@setListener
            }

            setSolarSelected(true)
            setLunarSelected(true)

            applyLunarSolar(lunarStr, solarStr)
        })

    }

    private val _lunarMd by lazy {
        XPopup.Builder(context1).asCustom(TimePickerLunarPopup(context1)
            .setType(TimePickerLunarPopup.TimeType.MD)
            .setYearRange(minYear, currentCalendar[Calendar.YEAR] + 1)
            .setListener { lunarStr, solarStr, mdBean ->
                applySelectDate(mdBean)
                Logger.tag("BirthPopupView").log(selectBean)

                if (lunarStr == "1" && solarStr == "1") {
                    showToast(context1 as AppCompatActivity, "请选择今日之前的日期")
                    return@setListener
                }

                applyLunarSolar(lunarStr, solarStr)
            })

    }

    val ageTextView by lazy {
        XPopup.Builder(context1).asCustom(TimePickerSolarPopup(context1)
            .setType(TimePickerSolarPopup.PickerType.MD)
            .setYearRange(minYear, currentCalendar[Calendar.YEAR] + 1)
            .setListener { solarStr, lunarStr, mdBean ->
                applySelectDate(mdBean)
                Logger.tag("BirthPopupView").log(selectBean)

                if (lunarStr == "1" && solarStr == "1") {
                    showToast(context1 as AppCompatActivity, "请选择今日之前的日期")
                    return@setListener
                }

                applySolarLunar(solarStr, lunarStr)
            })

    }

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
                applySelectDate(yearBean)
                Logger.tag("BirthPopupView").log(selectBean)

                if (lunarStr == "1" && solarStr == "1") {
                    showToast(context1 as AppCompatActivity, "请选择今日之前的日期")
                    return@setListener
                }

                setLunarSelected(true)
                setSolarSelected(true)

                applySolarLunar(solarStr, lunarStr)
            })

    }

    private var yearPickerShown = false


    private var confirmed = false
    private var isInitialized = false

    private var leftLunarSelected = false
    private var leftSolarSelected = false

    private var ageMode = false
    private var ageToggle = false
    private var calendarType = 1       // 0: 农历, 1: 公历
    private lateinit var vb: FragmentBirthBinding
    private var lunarDate: String = ""
    private var solarDate: String = ""
    private var selectBean: SelectDateBean? = null
    private var giftRemark: String = ""
    private var lunarDisplay: String = "设置月日"
    private var solarDisplay: String = ""
    private var solarDisplay2: String = ""
    private var lunarDate2: String = "设置月日"
    private var advanceEnabled = true
    private var advanceDaySolar = "0"
    private var advanceDayLunar = "0"
    private var ageText       = "F"    // 基本年份 未选择 T/F
    private var daySetFlag = "F"
    private var constellationText = "F"
    private var lunarRemindTime = "F"
    private var dateType = "year"      // "year"=按出生年, "age"=按年龄
    private var lunarYearText = "设置年份"
    private var ageHint = "设置年龄"
    private var lunarInputText = "设置年份"
    private var ageHintDefault = "设置年龄"


    companion object {
        fun onAgeClick(owner: BirthPopupView, view: View) {
            owner.vb.d0.setSelected(false)
            owner.vb.c.setSelected(true)
            owner.vb.X.visibility = View.GONE
            // Switching to age mode hides vb.X and moves the selection from d0 to c.
            owner.dateType = "age"
            with(owner.vb.c0) {
                val current = text.toString()
                // Any text containing "设置" counts as the unset placeholder, so an unset field
                // stays on the age placeholder.
                if (current.contains("设置")) {
                    owner.vb.c0.setText("设置年龄")
                } else {
                    // calendarType 1 (公历) shows ageHint. Every other value shows ageHintDefault.
                    owner.vb.c0.setText(
                        if (owner.calendarType == 1) owner.ageHint
                        else owner.ageHintDefault
                    )


                }
            }

        }

        fun onLunarToggleClick(owner: BirthPopupView, view: View) {
            with(owner.vb.L) {
                val current = text.toString()
                // The day toggle only works once the month-day label has left its placeholder.
                // Until then it shows a toast and changes nothing.
                if (current.contains("设置")) {
                    showToast(
                        owner.context1,
                        if (owner.calendarType == 1) "还未设置公历月日" else "还未设置农历月日"
                    )
                } else {
                    owner.vb.e.setSelected(!owner.vb.e.isSelected())
                    // daySetFlag always mirrors the selected state of vb.e as "T" or "F".
                    owner.daySetFlag = if (owner.vb.e.isSelected()) "T" else "F"
                    // Turning the flag off also resets constellationText and lunarRemindTime to
                    // "F".
                    if (owner.daySetFlag == "F") {
                        owner.constellationText = "F"
                        owner.lunarRemindTime = "F"
                    } else {
                        owner.markUncertainBirth()
                    }
                }
            }
        }

        fun onLeapToggleClick(owner: BirthPopupView, view: View) {
            with(owner.vb.Y) {
                val current = owner.vb.c0.text.toString()
                // This toggle needs vb.c0 to hold a year or an age first. The toast names
                // whichever one dateType currently asks for.
                if (current.contains("设置")) {
                    showToast(
                        owner.context1,
                        if (owner.dateType == "year") "还未设置年份" else "还未设置年龄"
                    )
                } else {
                    owner.vb.Y.setSelected(!owner.vb.Y.isSelected())
                    // ageText mirrors the selected state of vb.Y as "T" or "F".
                    owner.ageText = if (owner.vb.Y.isSelected()) "T" else "F"
                }
            }
        }
    }
}
