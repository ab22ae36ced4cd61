package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.JsonObject
import com.lxj.xpopupext.bean.SelectDateBean
import com.syrodex.innovation.connect.base.showErrorToast
import com.syrodex.innovation.connect.base.stringValue
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView(
    private val context: Context,
) : BaseBottomPopupView() {
    private var selectBean: SelectDateBean? = null
    private var calendarType = 0

    private var solarDate = ""
    private var lunarDate = ""

    // Texts reset to their defaults once the popup is dismissed
    private var lunarDisplay = "设置月日"
    private var solarDisplay = ""
    private var lunarDisplay2 = ""
    private var lunarDate2 = "设置月日"

    private var advanceEnabled = false

    fun restoreEditedValue(valJson: JsonObject) {
        selectBean = SelectDateBean()
        // The lunar branch runs only when "selected" is "lunar" and lunarDate is already set.
        // Otherwise the solar branch runs if solarDate is set.
        val isLunar = valJson.get("selected").stringValue() == "lunar"
        //农历日期
        if (isLunar && lunarDate.isNotEmpty()) {
            // 农历 年月日
            var date = lunarDate.split("-")
            val lunarStr = valJson.get("lunarDate").stringValue()
            selectBean!!.lunarStr = lunarStr
            selectBean!!.lunarYear = date[0]
            // "00" is mapped to "0" before the leading-zero strip, because replace("0", "") would
            // turn "00" into an empty string. For example, "05" becomes "5" and "12" stays as is.
            selectBean!!.lunarMonth = if (date[1] == "00") "0" else if (date[1].startsWith("0")) date[1].replace("0", "") else date[1]
            selectBean!!.lunarDay = if (date[2] == "00") "0" else if (date[2].startsWith("0")) date[2].replace("0", "") else date[2]

            if (solarDate.isNotEmpty()) {
                selectBean!!.solarStr = valJson.get("solarDate").stringValue()
                if (selectBean!!.solarStr!!.contains("-")) {
                    date = selectBean!!.solarStr!!.split("-")
                    selectBean!!.solarYear = date[0]
                    selectBean!!.solarMonth = if (date[1] == "00") "0" else if (date[1].startsWith("0")) date[1].replace("0", "") else date[1]
                    selectBean!!.solarDay = if (date[2] == "00") "0" else if (date[2].startsWith("0")) date[2].replace("0", "") else date[2]
                }
            }

            // When no solar date was parsed, the solar year falls back to the lunar year so the
            // picker still has a year.
            if(selectBean!!.solarYear.isEmpty()){
                selectBean!!.solarYear = selectBean!!.lunarYear
            }
        } else if (solarDate.isNotEmpty()) {
            //公历日期
            // 公历 年月日
            var date = solarDate.split("-")

            selectBean!!.solarStr = valJson.get("solarDate").stringValue()
            selectBean!!.solarYear = date[0]
            selectBean!!.solarMonth = if (date[1] == "00") "0" else if (date[1].startsWith("0")) date[1].replace("0", "") else date[1]
            selectBean!!.solarDay = if (date[2] == "00") "0" else if (date[2].startsWith("0")) date[2].replace("0", "") else date[2]

            if (lunarDate.isNotEmpty()) {
                selectBean!!.lunarStr = lunarDate
                if (selectBean!!.lunarStr!!.contains("-")) {

                    date = selectBean!!.lunarStr!!.split("-")

                    selectBean!!.lunarYear = date[0]
                    selectBean!!.lunarMonth = if (date[1] == "00") "0" else if (date[1].startsWith("0")) date[1].replace("0", "") else date[1]
                    selectBean!!.lunarDay = if (date[2] == "00") "0" else if (date[2].startsWith("0")) date[2].replace("0", "") else date[2]

                }
            }

            // Mirrors the lunar branch: with no parsed lunar date, the lunar year takes the solar
            // year.
            if(selectBean!!.lunarYear.isEmpty()){
                selectBean!!.lunarYear = selectBean!!.solarYear
            }
        }

        updateSelectDateType(valJson.get("selected").stringValue() == "lunar")
    }

    fun validateDate(): Boolean {
        // "设置月日" is the unset marker. calendarType 0 checks lunarDisplay and calendarType 1 checks
        // lunarDate2.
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

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Submitting happens before the reset below, so submitBirth still sees the values chosen
        // in this session.
        if (advanceEnabled) {
            submitBirth()
        }
        lunarDisplay = "设置月日"

        solarDisplay = ""
        lunarDisplay2 = ""
        lunarDate2 = "设置月日"
    }

}
