package com.syrodex.innovation.connect.popup.contact

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.gson.JsonObject
import com.lxj.xpopupext.bean.SelectDateBean
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.goneIf
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.syrodex.innovation.connect.popup.PrepGiftDayPopupView
import com.lxj.xpopupext.popup.TimePickerLunarPopup
import com.syrodex.innovation.connect.popup.TimePickerSolarPopup
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView(
    private val context: Context,
    private val birthData: JsonObject,
    private val callback: (JsonObject) -> Unit
) : BaseBottomPopupView(context) {

    lateinit var binding: FragmentBirthBinding

    // selected date tab, 0 or 1
    private var calendarType: Int = 0
    private var leftSolarSelected = false
    private var isInitialized = false
    private var leftLunarSelected = false

    private var solarDisplay: String? = null

    private var lunarDisplay: String? = null
    private var lunarRemindTime: String? = null
    private var lunarDisplay2: String? = null
    private var lunarDate2: String? = null
    private var advanceDaySolar: String? = null
    private var advanceDayLunar: String? = null

    private var lunarYearText: String? = null
    private var lunarInputText: String? = null
    private var ageHint: String? = null
    private var ageHintDefault: String? = null
    /**
     * Stays "" until a year is chosen, after which it becomes "year".
     */
    private var dateType: String = ""
    private var ageToggle = false
    private var advanceEnabled = false

    private var constellationText: String? = null
    private var daySetFlag: String? = null

    private var selectBean: SelectDateBean? = null

    private var confirmed = false

    /**
     * confirmed is set before dismiss() so that it is already true while the popup dismisses. It
     * is never set anywhere else.
     */
    private val onConfirmClick = View.OnClickListener {
        confirmed = true
        dismiss()
    }

    /**
     * Switching tabs restores the reminder selections and gift days stored for that tab. The
     * shared views are reused for both tabs.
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

    private val onSolarTabClick = View.OnClickListener {
        calendarType = 0
        binding.solarTab.isSelected = true
        binding.lunarTab.isSelected = false
        updateDateView(lunarDisplay, solarDisplay)
        setAdvanceGiftDayView(advanceDayLunar)
        binding.dayRemindIv.isSelected = leftSolarSelected
        binding.prepRemindIv.isSelected = isInitialized
    }

    private val showGiftUpgradeTip = View.OnClickListener {
        XPopup.Builder(context)
            .asConfirm(
                "温馨提示",
                "记录礼物已升级为“礼物往来”，记录的数据已为您自动迁移到“礼物往来”列表，请在人脉详情页，右上角「···」中查看",
                "", "好的,我知道了", { onGiftUpgradeTipConfirm() }, { onGiftUpgradeTipCancel() }, true,
                2131493118
            ).show()
    }

    private val onDayRemindClick = View.OnClickListener {
        // The toggle has no effect until validateDate() passes. Save is enabled only after a valid
        // change.
        if (validateDate()) {
            binding.saveBtn.isEnabled = true

            binding.dayRemindIv.isSelected = !binding.dayRemindIv.isSelected
            syncSelectionState()
        }
    }

    private val onPrepRemindClick = View.OnClickListener {
        if (validateDate()) {
            binding.saveBtn.isEnabled = true

            binding.prepRemindIv.isSelected = !binding.prepRemindIv.isSelected
            syncSelectionState()
        }
    }

    private val onPrepGiftToggleClick = View.OnClickListener {
        // The same validateDate() gate applies here as for the reminder toggles.
        if (!validateDate()) return@OnClickListener

        binding.saveBtn.isEnabled = true

        binding.prepGiftSwitchIv.isSelected = !binding.prepGiftSwitchIv.isSelected
        if (binding.prepGiftSwitchIv.isSelected) {
            binding.prepGiftRemindTv.goneIf(false)
            binding.prepTextIv.goneIf(false)
            binding.prepTextTv.goneIf(false)
            // On the lunar tab, turning the switch on while advanceDaySolar is "0" (unset)
            // defaults it to 5 days. When the selected date type is "0", the other field gets the
            // same value so both tabs agree.
            if (advanceDaySolar == "0" && calendarType == 1) {
                advanceDaySolar = "5"
                binding.prepTextTv.setText(advanceDaySolar + "天")
                (getPrepPopup() as PrepGiftDayPopupView).setLastSelect("5")
                selectBean?.let {
                    if (it.getSelectDateType() != null) {
                        if (it.getSelectDateType() == "0") {
                            advanceDayLunar = advanceDaySolar
                        }
                    }
                }

            }
            // This is the solar-tab counterpart of the block above. It uses advanceDayLunar and
            // copies into advanceDaySolar when the date type is "0".
            if (advanceDayLunar == "0" && calendarType == 0) {
                advanceDayLunar = "5"
                binding.prepTextTv.setText(advanceDayLunar + "天")
                (getPrepPopup() as PrepGiftDayPopupView).setLastSelect("5")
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
                // "0" marks the advance-gift reminder as unset. It does not mean zero days ahead.
                advanceDaySolar = "0"
            }
            if (calendarType == 0) {
                advanceDayLunar = "0"
            }
            // With date type "0", both fields are cleared together, whichever tab is active.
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

    @SuppressLint("SetTextI18n")
    private fun setAdvanceGiftDayView(giftDays: String?) {
        (getPrepPopup() as PrepGiftDayPopupView).apply {
            setLastSelect(giftDays)
        }
        // "0" means no advance reminder, so the remark and prep views are hidden and the switch is
        // shown off. Any other value, including null, shows them with a label such as "3天".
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
        // With date type "0", the active tab's value is copied to the other field, keeping
        // advanceDaySolar and advanceDayLunar equal.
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

    private val onYearSetClick = View.OnClickListener {
        binding.yearCheckIv.isSelected = true
        binding.noYearCheckIv.isSelected = false
        dateType = "year"
        // Text containing "设置" is the placeholder. While it shows, the age line stays hidden.
        if (binding.yearSetTv.text.contains("设置")) {
            binding.yearSetTv.text = "设置年份"
            binding.yearAgeTv.visibility = View.GONE
        } else {
            binding.yearSetTv.text = if (calendarType == 1) lunarYearText else lunarInputText
            // The stored text can itself be the placeholder, so visibility is checked again after
            // assigning it.
            binding.yearAgeTv.visibility = if (binding.yearSetTv.text.contains("设置")) View.GONE else View.VISIBLE
            binding.yearAgeTv.text =
                if (calendarType == 1) ageHint else ageHintDefault
        }

    }

    /**
     * Only the first five characters of the time are shown, so "09:30:00" becomes "09:30". A value
     * of five characters or fewer is replaced by the full fallback string.
     */
    private val showRemindExplanation = { bean: AwakenBean, _: View ->
        XPopup.Builder(context)
            .asConfirm(
                "提醒说明", "设置农历或公历提醒后，在生日当天" +
                        (bean.getBirthTime()
                            .let { if (it.length > 5) it.subSequence(0, 5) else "10:00:00" }) + "提醒\n" +
                        "设置礼物准备提醒后，在当天的" + (bean.getGiftTime()
                    .let { if (it.length > 5) it.subSequence(0, 5) else "12:00:00" }) + "提醒",
                "", "知道了", { onRemindTipConfirm() }, { onRemindTipCancel() }, true,

                2131493122
            )
            .show()

    }

    /**
     * Expects [year, month, day] as numeric strings. A leading zero is stripped before parsing, so
     * "2024", "03", "07" gives 2024, 3, 7. Fewer than three entries throws
     * IndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private fun setLunarSelectDate(anniversaryStrList: List<String>) {
        (getLunarPopup() as TimePickerLunarPopup).setPicker(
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
     * Same parsing as setLunarSelectDate, but fed to the solar picker.
     */
    private fun setSolarSelectDate(anniversaryStrList: List<String>) {
        (getSolarPopup() as TimePickerSolarPopup).setPicker(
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
}
