package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import com.lxj.xpopupext.bean.SelectDateBean
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView : BaseBottomPopupView {
    lateinit var binding: FragmentBirthBinding
    val callback: (JsonObject) -> Unit

    var flag = false

    var selectDateBean: SelectDateBean? = null

    var calendarType = 0

    var lunarDate = ""
    var solarDate = ""
    var giftRemark = ""
    var lunarDisplay = ""
    var solarDisplay = ""
    var lunarDisplay2 = ""
    var lunarDate2 = ""
    var ageText = ""
    var daySetFlag = ""
    var constellationText = ""
    var lunarRemindTime = ""
    var dateType = ""
    var lunarYearText = ""
    var lunarInputText = ""

    fun submitBirth() {
        val params = JsonObject()
        val extParams = JsonObject()
        // This stays "0" unless a day is chosen and the gift button is selected. The day suffix is
        // stripped, so "3天" gives "3".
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

        extParams.addProperty("giftRemark", giftRemark)

        extParams.addProperty("selectedYear", dateType)
        // The year flag drops back to "F" while the year label still shows its placeholder.
        if (ageText == "T") {
            if (binding.yearSetTv.text.toString().contains("设置")) {
                ageText = "F"
            }
        }
        extParams.addProperty("isUncertainYear", ageText)
        extParams.addProperty("isUncertainBirth", daySetFlag)
        // Type 0 takes the lunar path and any other value takes the solar path. Only type 1 gets
        // the year prefix below.
        if (calendarType == 0) {
            if ((lunarDisplay.isEmpty() || lunarDisplay == "设置月日") && lunarInputText.isNotEmpty()) {
                lunarDisplay = lunarInputText
                if (lunarDate.isEmpty() && solarDate.isNotEmpty()) {
                    // This keeps only the year, so "1990-05-12" gives "1990-00-00". solarDate must
                    // have at least four characters.
                    lunarDate = solarDate.substring(0, 4) + "-00-00"
                }
            }
            if (lunarRemindTime == "T") {
                extParams.addProperty("isUncertainBirth", "T")
            }
            // "val" is sent only when the year label and the top calendar label do not both still
            // show the placeholder.
            if (lunarDisplay != "设置月日" && !(binding.yearSetTv.text.contains("设置")
                        && binding.topCalTv.text.contains("设置"))
            ) {
                extParams.addProperty("selected", "lunar")
                // A ten-character display without the month character is cut to its first eight
                // characters.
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
            params.addProperty("lunarDate", lunarDate)
            if (lunarDisplay.contains("年")) {
                params.addProperty("solarDate", solarDisplay)
            } else {
                params.addProperty("solarDate", "")
            }

        } else {
            if ((lunarDate2.isEmpty() || lunarDate2 == "设置月日") && lunarYearText.isNotEmpty()) {
                lunarDate2 = lunarYearText.replace("年", "")
                if (solarDate.isEmpty() && lunarDate.isNotEmpty()) {
                    // This keeps only the year, so "1990-05-12" gives "1990-00-00". lunarDate must
                    // have at least four characters.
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
                // A date with a "-00" part or the placeholder year gets no lunar counterpart.
                if (solarDate.contains("-00") || solarDate.startsWith("2121")) {
                    extParams.addProperty("lunarDate", "")
                } else {
                    extParams.addProperty("lunarDate", lunarDisplay2)
                }

                // A year-only "1990-00-00" is sent as "1990", and "2121-00-15" is sent as "15".
                if (solarDate.contains("-00-00")) {
                    extParams.addProperty("solarDate", solarDate.substring(0, 4))
                } else if (solarDate.contains("2121-00-")) {
                    extParams.addProperty("solarDate", solarDate.replace("2121-00-", ""))
                } else {
                    // A six-character value keeps only its first four characters.
                    if (lunarDate2.length == 6) {
                        extParams.addProperty("solarDate", lunarDate2.substring(0, 4))
                    } else {
                        extParams.addProperty("solarDate", lunarDate2)
                    }
                }
                params.add("val", extParams)
            }

            params.addProperty("solarDate", solarDate)
            if (solarDate.contains("-00") || solarDate.startsWith("2121")) {
                params.addProperty("lunarDate", "")
            } else {
                params.addProperty("lunarDate", lunarDate)
            }

        }
        // A bare month-day value gets the placeholder year "2121"
        if (calendarType == 1 && getJsonStringOrEmpty(params, "solarDate").length == 5) {
            // A bare month-day such as "05-12" (five characters) becomes "2121-05-12", and the
            // other calendar's date is cleared.
            params.addProperty("solarDate", "2121-" + getJsonStringOrEmpty(params, "solarDate"))
            params.addProperty("lunarDate", "")
        }
        if (calendarType == 0 && getJsonStringOrEmpty(params, "lunarDate").length == 5) {
            params.addProperty("lunarDate", "2121-" + getJsonStringOrEmpty(params, "lunarDate"))
            params.addProperty("solarDate", "")
        }

        // The result is 1 for primary only, 2 for secondary only, 3 for both and 0 for neither. A
        // hidden button counts as unselected even if it is selected.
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
        callback.invoke(params)
    }

    /**
     * This only ever sets the uncertain flags and never clears them. It does nothing while the
     * button is unselected or no date is selected.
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
}
