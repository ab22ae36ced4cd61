package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopupext.bean.SelectDateBean
import com.lxj.xpopupext.utils.ChinaDate
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.base.setViewHidden
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

/**
 * 生日选择
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView(context: Context) : BaseBottomPopupView(context) {
    private lateinit var binding: FragmentBirthBinding
    private var selectBean: SelectDateBean? = null
    private var isValue: Boolean = false
    private var hasClickSolar: Boolean = false
    private var hasClickSolarAge: Boolean = false
    private var hasClickLunar: Boolean = false
    private var hasClickLunarAge: Boolean = false
    private var calendar: Int = 0
    private var lunarData: String = ""
    private var solarData: String = ""
    private var initialData: String = ""
    private var lastData: String = ""
    private var data2: String = ""
    private var data3: String = ""
    private var initScorll: Boolean = false
    private var days = "0"
    private var selectDays = "0"
    private lateinit var selectConstellation: String

    fun applySolarInput(solar: String, lunar: String) {
        if (solar.isNotEmpty()&&solar.contains("2121")&&lunar.isEmpty()) {
            days = "0"
        }
        if (lunar.isNotEmpty()&&lunar.contains("2121")&&solar.isEmpty()) {
            selectDays = "0"
        }
        // Any input enables confirm, whether the date is complete or partial.
        binding.confirmView.isEnabled = true
        binding.confirmView.invalidate()
        solarData = lunar
        // Precondition: solar must hold a "§" separator, or solararray[1] below throws. The part
        // before it becomes lunarData and the part after is the display text.
        var solararray = solar.split("§")
        lunarData = solararray[0]
        markUncertainBirth()
        updateDateView(solararray[1], lunar)
        initialData = solararray[1]
        if (lunar.isNotEmpty()) {
            solarData = lunar
        }
        lastData = lunar
        // Only a complete date, one not starting with "2121" and with no "-00" part, keeps
        // data2/data3 and moves the picker; anything partial clears them.
        if (!lunarData.startsWith("2121")&&!lunarData.contains("-00")) {

        data2 = initialData
        data3 = lastData

        setSolarSelectDate(solarData.split("-"))

        } else {
        data2 = ""
        data3 = ""

        }
        if ((solarData.isEmpty()||solarData.contains("00-00"))&&lunarData.contains("00-00")){
            solarData = lunarData
            // selectBean must already be set here, or the !! throws.
            data3 = selectBean!!.lunarYear
        }
        // A date with an unknown part switches off lunarSwitch and the gift option and hides every
        // gift field, and selectDays is reset with them.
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

    fun syncSelectState() {
        // With type "0" both switches apply to solar and lunar alike; for any other type only the
        // flags of the current calendar are updated.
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

    fun applyLunarInput(solar: String, lunar: String) {
        if (lunar.isNotEmpty()&&lunar.contains("2121")&&solar.isEmpty()) {
            days = "0"
        }
        if (solar.isNotEmpty()&&solar.contains("2121")&&lunar.isEmpty()) {
            selectDays = "0"
        }

        binding.confirmView.isEnabled = true
        binding.confirmView.invalidate()
        // Same contract as applySolarInput: without a "§" in solar, solarArray[1] throws.
        var solarArray = solar.split("§")
        setSolarDate(solarArray[0])
        markUncertainBirth()

        updateDateView(solarArray[1], lunar)
        data3 = solarArray[1]
        data2 = lunar
        if (!solarData.startsWith("2121")&&!solarData.contains("-00")) {

        val solarToLunarStr = LunarCalendar.getSolarToLunarStr(solarData)
        lunarData = solarToLunarStr
        lastData = data3
        initialData = lunar
        setLunarSelectDate(solarToLunarStr.split("-"))
        } else {
        lastData = ""
        initialData = ""

        }
        if ((lunarData.isEmpty()||lunarData.contains("00-00"))&&solarData.contains("00-00")){
            lunarData = solarData
            // Only a bare year may remain after "-00-00" is stripped, e.g. "1990-00-00" gives 1990
            // for the year label; any other leftover makes toInt throw.
            val tianGan = ChinaDate.AnimalsYear(solarData.replace("-00-00","").toInt()) + "年 "
            initialData = tianGan+solarData.replace("-00-00","")+"年"
        }

        // Mirror of the partial-date handling in applySolarInput, but here solarSwitch is switched
        // off and days is reset.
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

        // For type "0" the reminder days are shared, so the value of the calendar not in use is
        // copied from the active one.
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

    fun formatDisplayDate(data: String): String {
        var dateString = data
        if(calendar==0){
            // Solar text without "年" is returned unchanged. Longer text keeps characters 8 to 11,
            // shorter text keeps 8 to 9.
            if(!data.contains("年")){
                return dateString
            }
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
            // The length picks the shape of the input: "1990-05-12" gives "05月12日", "1990-07"
            // gives "07月" and "05-12" gives "05月12日".
            if (data.length == 10) {
                    dateString = data.substring(5,10)
                    return dateString.replace("-","月")+"日"

            } else {
                if (data.length == 7) {
                        dateString = data.substring(5,7)
                        return dateString+"月"

                } else {
                        if (data.length == 5) {
                            return data.replace("-","月")+"日"

                        } else {
                            // Two characters alone are ambiguous, so solarData decides: a "-00-"
                            // month means they are a day, otherwise a month.
                            if (data.length==2){
                                if(solarData.contains("-00-")) {
                                    return data + "日"
                                }else {
                                    return data + "月"
                                }
                            } else {
                            // Six characters such as "1990-5" keep the last two as the day.
                            if (data.length == 6) {
                                    dateString = data.substring(4,6)
                                    return dateString+"日"

                                } else {
                                        return "设置月日"
                                }
                            }
                    }
                }
            }
        }
        return dateString
    }


}
