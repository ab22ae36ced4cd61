package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.JsonObject
import com.lxj.xpopupext.bean.SelectDateBean
import com.lxj.xpopupext.utils.ChinaDate
import com.syrodex.innovation.connect.base.getIntOrDefault
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.getStrNotNullWithDefault
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.lunarDayToInt
import com.syrodex.innovation.connect.base.lunarMonthToInt
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.setViewHidden
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.lxj.xpopupext.popup.TimePickerLunarPopup
import com.syrodex.innovation.connect.popup.TimePickerSolarPopup
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * Bottom popup for entering a birthday as a solar or lunar date.
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView(
    context: Context,
) : BaseBottomPopupView(context) {

    lateinit var vb: FragmentBirthBinding

    var selectBean: SelectDateBean? = null

    var isInitialized = false
    var ageToggle = false

    // 0 = lunar, 1 = solar
    var calendarType = 0

    var ageHintDefault: String = ""
    var ageHint: String = ""
    var dateType = "date"
    var constellationText = ""
    var ageText = ""
    var solarDate = ""
    var daySetFlag = "F"
    var lunarDate = ""
    var giftRemark = ""
    var advanceDayLunar = "5天"
    var advanceDaySolar = "5天"
    var solarDisplay = ""
    var lunarDisplay = ""
    var lunarDate2 = ""
    var lunarDisplay2 = ""

    fun bindData(json: JsonObject) {
        // Nothing is bound unless val or birthVal is present and non-null.
        if ((json.has("val") && !json.get("val").isJsonNull) || (json.has("birthVal") && !json.get("birthVal").isJsonNull)) {
            lunarDate = json.getStrNotNullWithDefault("lunarDate", "")
            solarDate = json.getStrNotNullWithDefault("solarDate", "")
            // The length test runs on the text form, so a short or empty val/birthVal skips
            // restoring the uncertain flags and the gift remark. When both are long enough, val
            // wins.
            if (getJsonTextOrEmpty(json, "val").length > 6 || getJsonTextOrEmpty(
                    json,
                    "birthVal"
                ).length > 6
            ) {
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

            if (lunarDate.isNotEmpty() || solarDate.isNotEmpty()) {
                // Same choice as above: val if its text is longer than 6 characters, otherwise
                // birthVal.
                val chosenDate = if (getJsonTextOrEmpty(json, "val").length > 6) json.get("val")
                    .toJsonObject() else json.get("birthVal").toJsonObject()

                if (solarDate.isEmpty()) {
                    if (chosenDate.getStrNotNullWithDefault("solarDate", "").isNotEmpty()) {
                        solarDate = chosenDate.getStrNotNullWithDefault("solarDate", "")
                    }
                }

                if (lunarDate.isEmpty()) {
                    if (chosenDate.getStrNotNullWithDefault("lunarDate", "").isNotEmpty()) {
                        val lunarDateStr = chosenDate.getStrNotNullWithDefault("lunarDate", "")
                        // Only a 12-character text containing 年 is converted. The first 3
                        // characters are dropped. Of the rest, the first 4 characters become the
                        // year, the character at offset 5 the month and everything from offset 7
                        // the day. This gives a zero-padded yyyy-MM-dd string.
                        if (lunarDateStr.contains("年") && lunarDateStr.length == 12) {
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
                if (chosenDate.get("selected").jsonElementToString() == "solar") {
                    calendarType = 1
                    if (solarDate.contains("-00-") && !solarDate.contains("-00-00")) {
                        chosenDate.addProperty("solarDate", solarDate.replace("-00-", ""))
                    }
                } else {
                    calendarType = 0
                    if (lunarDate.contains("-00-") && !lunarDate.contains("-00-00") && !lunarDate.contains(
                            "2121"
                        )
                    ) {
                        // Appends the day, taken from the dd part (offsets 8 to 10) of the
                        // yyyy-MM-dd lunarDate, in ChinaDate form to chosenDate's lunarDate text.
                        // The lunarDate field itself is left unchanged.
                        val date = chosenDate["lunarDate"].asString
                            .plus(ChinaDate.getChinaDate(lunarDate.substring(8, 10).toInt()))
                        chosenDate.addProperty("lunarDate", date)
                    }
                }

                // Runs after the -00- rewrites above, so it receives the adjusted chosenDate.
                restoreSelection(chosenDate)

                lunarDisplay = chosenDate["lunarDate"].jsonElementToString()
                solarDisplay = chosenDate["solarDate"].jsonElementToString()

                // A complete yyyy-MM-dd is 10 characters, so a length above 9 means a full solar
                // date is present.
                if (solarDisplay.length > 9) {
                    lunarDisplay2 = lunarDisplay
                    lunarDate2 = solarDisplay
                }
                if (chosenDate["selected"].jsonElementToString() == "solar") {
                    vb.solarOption.isSelected = true
                    vb.lunarOption.isSelected = false
                    calendarType = 1
                    lunarDisplay2 = chosenDate["lunarDate"].jsonElementToString()
                    lunarDate2 = chosenDate["solarDate"].jsonElementToString()
                    // Without a full solar date, the placeholder text is shown and solarDisplay is
                    // cleared. The pickers below then skip positioning because of that
                    // placeholder.
                    if (lunarDate2.length > 9) {
                        lunarDisplay = lunarDisplay2
                        solarDisplay = lunarDate2
                    } else {
                        lunarDisplay = "设置月日"
                        solarDisplay = ""
                    }
                    // The selected calendar's text is passed first: solar then lunar here, lunar
                    // then solar in the other branch.
                    showSelectedDate(lunarDate2, lunarDisplay2)
                } else {
                    vb.solarOption.isSelected = false
                    vb.lunarOption.isSelected = true
                    showSelectedDate(lunarDisplay, solarDisplay)
                }
                if (chosenDate.getStrNotNull("selectedYear") == "age") {
                    vb.birthYearOption.isSelected = false
                    vb.ageOption.isSelected = true
                    vb.yearAgeTv.visibility = GONE
                    dateType = "age"
                    // While the year text still holds the setup prompt, it switches to the age
                    // prompt and marks the year as uncertain.
                    if (vb.yearSetTv.text.contains("设置")) {
                        vb.yearSetTv.text = "设置年龄"
                        vb.uncertainYearView.isSelected = true
                    } else {
                        vb.yearSetTv.text = if (calendarType == 1) ageHint
                        else ageHintDefault
                    }
                }
                // Positioning the picker dereferences selectBean and its lunar fields with !!, so
                // they must be set by this point or this throws.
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
                if (lunarDate2.length > 9) {
                    (solarPopup as TimePickerSolarPopup).setPicker(
                        if (selectBean!!.solarYear!! == "2121") 1899 else selectBean!!.solarYear!!.toInt(),
                        selectBean!!.solarMonth!!.toInt(),
                        selectBean!!.solarDay!!.toInt()
                    )
                } else {
                    // In this partial-date branch a year of 2121 maps to 1985. The full-date
                    // branch above maps it to 1899.
                    if (lunarDate2.isNotEmpty() && lunarDate2 != "设置月日") {
                        (solarPopup as TimePickerSolarPopup).setPicker(
                            if (selectBean!!.solarYear!! == "2121") 1985 else selectBean!!.solarYear!!.toInt(),
                            selectBean!!.solarMonth!!.toInt(),
                            selectBean!!.solarDay!!.toInt()
                        )
                    }
                }
                // 3 selects both reminders. Any other value, including the default 0, selects
                // nothing, and earlier selections are not cleared.
                when (getIntOrDefault(json, "remindType", 0)) {
                    1 -> vb.remindTypeOne.isSelected = true
                    2 -> vb.remindTypeTwo.isSelected = true
                    3 -> {
                        vb.remindTypeOne.isSelected = true
                        vb.remindTypeTwo.isSelected = true
                    }
                }
                refreshPreviouslySelectedRadio()
                if (json.has("advanceGiftDay")) {
                    if (json["advanceGiftDay"].toString().isNotEmpty()) {
                        // A value with "0" but not "10" means no advance gift reminder
                        if (!(json["advanceGiftDay"].toString().contains("0") && !json["advanceGiftDay"].toString()
                                .contains(
                                    "10"
                                ))
                        ) {
                            vb.prepGiftRemindIv.isSelected = true
                            vb.prepGiftRemindTv.setViewHidden(false)
                            vb.prepTextIv.setViewHidden(false)
                            vb.prepTextTv.setViewHidden(false)
                            // A value without 天 gets it appended, for example 7 becomes 7天.
                            vb.prepTextTv.text =
                                if (json["advanceGiftDay"].jsonElementToString() == "0") {
                                    "5天"
                                } else if (json["advanceGiftDay"].jsonElementToString()
                                        .contains("天")
                                ) json["advanceGiftDay"].jsonElementToString()
                                else json["advanceGiftDay"].jsonElementToString() + "天"

                            // The stored advance days drop the suffix (7天 becomes 7) and go to the
                            // field of the active calendar.
                            if (!vb.prepTextTv.text.isNullOrEmpty()) {
                                if (calendarType == 0) advanceDayLunar =
                                    vb.prepTextTv.text.toString()
                                        .replace("天", "")
                                else advanceDaySolar = vb.prepTextTv.text.toString().replace("天", "")
                            }
                            // When selectDateType is "0", the other calendar's advance days are
                            // copied from the active one so both match.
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
            // If the active calendar's date has no month/day (00-00) and the other date is empty
            // or also 00-00, the active date is copied across. selectBean must be non-null here.
            if (calendarType == 0) {
                if ((solarDate.isEmpty() || solarDate.contains("00-00")) && lunarDate.contains("00-00")) {
                    solarDate = lunarDate
                    lunarDate2 = selectBean!!.solarYear
                }
            } else {
                if (((lunarDate.isEmpty() || lunarDate.contains("00-00")) && solarDate.contains("00-00"))) {
                    lunarDate = solarDate
                    // The display is built from the zodiac animal of the lunar year followed by
                    // the year itself.
                    lunarDisplay =
                        "${ChinaDate.AnimalsYear(selectBean!!.lunarYear.toInt())}年 ${selectBean!!.lunarYear}年"
                }
            }
            refreshDateViews()
        }
    }
}
