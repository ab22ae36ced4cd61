package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.view.View
import com.lxj.xpopupext.bean.SelectDateBean
import com.lxj.xpopupext.utils.ChinaDate
import com.syrodex.innovation.connect.base.calculateYearsSince
import com.syrodex.innovation.connect.base.constellation
import com.syrodex.innovation.connect.base.daysUntilBirthday
import com.syrodex.innovation.connect.base.setViewHidden
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView

@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView : BaseBottomPopupView {
    lateinit var binding: FragmentBirthBinding
    private var calendarType = 0 //日历类型：0-阴历，1-阳历
    private var selectBean: SelectDateBean? = null

    private var lunarDate: String = "-"
    private var solarDate: String = "-"

    private var advanceEnabled: Boolean = false
    private var ageHint: String? = null
    private var ageHintDefault: String? = null
    private var ageText: String? = null
    private var advanceDaySolar: String? = null
    private var lunarYearText: String? = null
    private var lunarInputText: String? = null
    private var lunarRemindTime: String? = null
    private var daySetFlag: String? = null
    private var constellationText: String? = null

    @Suppress("SetTextI18n", "AutoboxingStateCreation")
    fun updateDateView(dateText: String, subDateText: String) {

        // When both the lunar and the solar year contain "2121", the year and age texts go back to
        // the "设置" prompts.
        if (selectBean != null && selectBean!!.lunarYear.orEmpty().contains("2121") && selectBean!!.solarYear.orEmpty().contains("2121")) {
            ageHintDefault = "设置年龄"
            lunarInputText = "设置年份"

            ageHint = "设置年龄"
            lunarYearText = "设置年份"
        }

        // Clear the star sign and age first so values from an earlier date never linger when the
        // new date does not yield them.
        binding.starSign.visibility = View.GONE
        binding.starSign.text = ""
        binding.age.text = ""


        if (calendarType == 0) {
            val arrA = subDateText.split("-")
            // && binds tighter than ||, so this reads (two parts with a two-char first part) or
            // (three or more parts). "1990-05-12" and "05-12" both give constellation("05", "12").
            if (arrA.size > 1 && arrA[0].length == 2 || arrA.size > 2) {
                binding.starSign.text = if (arrA.size > 2) constellation(arrA[1], arrA[2]) else constellation(arrA[0], arrA[1])
            }

            // "-00" becomes "-01" before the age is worked out, so "1990-00-00" is passed as
            // "1990-01-01".
            binding.age.text = "${calculateYearsSince("", lunarDate.replace("-00", "-01"), false)}岁"
            // The length check guards substring(0, 8) just below. substring(3, 8) then needs no
            // extra check.
            if (dateText.contains("年") && dateText.length >7){

                lunarInputText =  dateText.substring(0,8)
                ageHintDefault = binding.age.text.toString()
                if (subDateText.isEmpty()){
                    lunarYearText = dateText.substring(3,8)
                    ageHint = binding.age.text.toString()
                }
            }

            if (binding.yearShowSwitch.isSelected){
                binding.yearSetTv.text = lunarInputText
                binding.yearAgeTv.text = ageHintDefault
            }else{
                binding.yearSetTv.text = ageHintDefault
            }
        } else {
            val arr = dateText.split("-")
            if (arr.size > 1 && arr[0].length == 2 || arr.size > 2) {
                binding.starSign.text = if (arr.size > 2) constellation(arr[1], arr[2]) else constellation(arr[0], arr[1])
            }

            binding.age.text = "${calculateYearsSince("$solarDate".replace("-00", "-01"), "", true)}岁"
            if (solarDate.isNotEmpty() && !solarDate.contains("2121")){
                // The first four characters are taken as the year, so "1990-05-12" gives "1990年".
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
        // A lone "岁" means the age came out empty, so the text must be longer than one character
        // to show.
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

        // With a sub-date both reminder rows and the divider show. Without one, only the row for
        // the current calendar type shows.
        if (subDateText.isNotEmpty()) {
            binding.topCalLayout.visibility = View.VISIBLE
            binding.topCalTv.visibility = View.VISIBLE


            binding.topCalTv.text = formatDisplayDate(dateText)
            binding.subDateTv.text = subDateText

            setViewHidden(binding.lunarRemindTv, false)
            setViewHidden(binding.lunarRemindIv, false)
            setViewHidden(binding.remindLine, false)
            setViewHidden(binding.solarRemindTv, false)
            setViewHidden(binding.solarRemindIv, false)

        } else {
            binding.topCalLayout.visibility = View.VISIBLE
            binding.topCalTv.visibility = View.VISIBLE

            binding.topCalTv.text = formatDisplayDate(dateText)
            binding.subDateTv.text = subDateText


            if (subDateText.isEmpty()) {
                if (selectBean != null) {
                    if (selectBean!!.selectDateType != null && dateText.isNotEmpty()) {
                        // Type "1" or the "设置月日" prompt hides the age. Otherwise a grey "未设置具体日期"
                        // notice is shown instead.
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
            // Once month and day are both set, the days-until-birthday text replaces any age or
            // notice set above.
            binding.age.setTextColor(0xff4D6FE3.toInt())
            binding.age.text = daysUntilBirthday(calendarType, selectBean!!)

            binding.age.visibility = View.VISIBLE
        } else if (binding.age.text.toString() != "未设置具体日期") {
            binding.age.visibility = View.GONE
        }

        // 未设置月日时恢复默认文案
        if (dateText == "设置月日" || dateText.isEmpty()) {
            binding.topCalTv.visibility = View.VISIBLE
            binding.topCalTv.text = "设置月日"
            binding.monthDaySwitch.isSelected = false
        }

        //关联组件：年龄显示开关
        if (binding.yearSetTv.text.contains("设置")){
            binding.ageSwitch.isSelected = false
            ageText = "F"
        }

        // The "F" flags are written before the "T" checks below. A prompt text therefore leaves
        // the switch off for the current calendar type.
        if (binding.topCalTv.text.contains("设置")) {//关联组件：月日显示开关
            binding.monthDaySwitch.isSelected = false
            daySetFlag = "F"
            if (calendarType == 0) lunarRemindTime = "F"
            if (calendarType == 1) constellationText = "F"
        }


        if (calendarType == 0 && lunarRemindTime == "T") {
            binding.monthDaySwitch.isSelected = true
        }
        if (calendarType == 1 && constellationText == "T") {
            binding.monthDaySwitch.isSelected = true
        }
        binding.subDateTv.postInvalidate()
    }

}
