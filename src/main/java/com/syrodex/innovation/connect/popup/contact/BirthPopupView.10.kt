package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopupext.bean.SelectDateBean
import com.syrodex.innovation.connect.base.parseIntSkipLeadingZero
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.lxj.xpopupext.popup.TimePickerLunarPopup
import com.syrodex.innovation.connect.popup.TimePickerSolarPopup
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView(
    context: Context
) : BaseBottomPopupView(context) {
    /**
     * 0 opens the lunar picker; any other value opens the solar one.
     */
    var calendarType = 0

    lateinit var vb: FragmentBirthBinding
    /**
     * Empty means no date has been picked yet; otherwise the year, month and day are joined by
     * "-".
     */
    private var lunarDate: String = ""
    private var solarDate: String = ""
    private var lunarYearText: String = ""
    private var lunarInputText: String = ""
    /**
     * Used as the starting date only when the matching date string is empty.
     */
    private var selectBean: SelectDateBean? = null

    /**
     * Sources are tried in order: the placeholder labels, then the held date string, then
     * selectBean. If none applies, the popup is shown without calling setPicker.
     */
    public fun showPicker() {
        if (calendarType == 0) {
            // 2121 stands for a date without a year; a stored 2121 opens the picker at 1899
            if (vb.L.text == "设置月日" && lunarInputText == "设置年份") {
                (getLunarPopup() as TimePickerLunarPopup).setPicker(2121, 0, 0)
            } else if (lunarDate.isNotEmpty()) {
                // "1990-05-08" gives 1990, 5, 8; the month and day may carry a leading zero.
                val arr = lunarDate.split("-")
                (getLunarPopup() as TimePickerLunarPopup).setPicker(
                    arr[0].toInt(),
                    arr[1].parseIntSkipLeadingZero(),
                    arr[2].parseIntSkipLeadingZero()
                )
            } else if (selectBean != null
                && selectBean!!.lunarYear.isNotEmpty()
                && selectBean!!.lunarMonth.isNotEmpty()
                && selectBean!!.lunarDay.isNotEmpty()
            ) {
                // Reached only when all three lunar fields of selectBean are filled.
                val popup = getLunarPopup() as TimePickerLunarPopup
                popup.setPicker(
                    if (selectBean!!.lunarYear!! == "2121") 1899 else selectBean!!.lunarYear!!.toInt(),
                    selectBean!!.lunarMonth!!.toInt(),
                    selectBean!!.lunarDay!!.toInt()
                )
            } else if (selectBean != null) {
                // With partly filled lunar fields, an empty month or day opens the picker at 0.
                val popup = getLunarPopup() as TimePickerLunarPopup
                popup.setPicker(
                    if (selectBean!!.lunarYear ?: "" != "2121"
                    ) selectBean!!.lunarYear!!.toInt() else 1899,
                    if (selectBean!!.lunarMonth ?: "" == ""
                    ) 0 else selectBean!!.lunarMonth!!.toInt(),
                    if (selectBean!!.lunarDay ?: "" == ""
                    ) 0 else selectBean!!.lunarDay!!.toInt()
                )
            }
            getLunarPopup().show()
        } else {
            // Same order as the lunar branch, but the year label is compared through
            // lunarYearText.
            if (vb.L.text == "设置月日" && lunarYearText == "设置年份") {
                (getSolarPopup() as TimePickerSolarPopup).setPicker(2121, 0, 0)
            } else if (solarDate.isNotEmpty()) {
                val arr = solarDate.split("-")
                (getSolarPopup() as TimePickerSolarPopup).setPicker(
                    arr[0].toInt(),
                    arr[1].parseIntSkipLeadingZero(),
                    arr[2].parseIntSkipLeadingZero()
                )
            } else if (selectBean != null
                && selectBean!!.solarYear.isNotEmpty()
                && selectBean!!.solarMonth.isNotEmpty()
                && selectBean!!.solarDay.isNotEmpty()
            ) {
                val popup = getSolarPopup() as TimePickerSolarPopup
                popup.setPicker(
                    if (selectBean!!.solarYear!! == "2121") 1899 else selectBean!!.solarYear!!.toInt(),
                    selectBean!!.solarMonth!!.toInt(),
                    selectBean!!.solarDay!!.toInt()
                )
            } else if (selectBean != null) {
                val popup = getSolarPopup() as TimePickerSolarPopup
                popup.setPicker(
                    if (selectBean!!.solarYear ?: "" != "2121"
                    ) selectBean!!.solarYear!!.toInt() else 1899,
                    if (selectBean!!.solarMonth ?: "" == ""
                    ) 0 else selectBean!!.solarMonth!!.toInt(),
                    if (selectBean!!.solarDay ?: "" == ""
                    ) 0 else selectBean!!.solarDay!!.toInt()
                )
            }
            getSolarPopup().show()
        }
    }
}
